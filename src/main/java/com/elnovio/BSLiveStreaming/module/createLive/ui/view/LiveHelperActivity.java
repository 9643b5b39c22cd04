/*
 * Starts the helper screen. start puts the room id and a copied helper list in the intent, and
 * initView hands both to a LiveHelperFragment placed in layout_fragment.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.content.Context;
import android.content.Intent;

import com.bisinuolan.app.frame.mvp.IPresenter;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the helper screen for a live room, or, with a room id of 0 or below, for a live still
 * being created. The screen gets its own copy of the helper list.
 */
public class LiveHelperActivity extends BaseMVPActivity<IPresenter> {

    public static void start(Context context, int roomId, List<HelperPersonInfo> list) {
        // A null list becomes an empty one, so the fragment always receives a list, and the
        // caller's list is never the one it changes.
        context.startActivity(new Intent(context, LiveHelperActivity.class)
                .putExtra("room_id", roomId)
                .putExtra("list", list == null ? new ArrayList<HelperPersonInfo>() : new ArrayList<>(list)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_helper;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        setMyTitle("选择助理");
        // The fragment is added only when the container is empty. After re-creation, the one the
        // fragment manager restored is kept instead of a second one being stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_fragment) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_fragment, LiveHelperFragment.getInstance(getIntent().getIntExtra("room_id", -1),
                            (List<HelperPersonInfo>) getIntent().getSerializableExtra("list")))
                    .commit();
        }
    }
}
