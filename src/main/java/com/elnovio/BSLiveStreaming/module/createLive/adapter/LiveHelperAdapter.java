/*
 * A list adapter of HelperPersonInfo entries that builds every row with LiveHelperVH and leaves
 * data handling to BaseNewAdapter.
 */
package com.elnovio.BSLiveStreaming.module.createLive.adapter;

import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.module.createLive.adapter.viewHolder.LiveHelperVH;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;

public class LiveHelperAdapter extends BaseNewAdapter<HelperPersonInfo> {
    public LiveHelperAdapter() {
        super();
    }


    /**
     * viewType is ignored, so all rows use the same holder.
     */
    @Override
    public LiveHelperVH onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveHelperVH(parent);
    }
}
