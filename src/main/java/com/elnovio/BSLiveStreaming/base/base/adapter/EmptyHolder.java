/*
 * Holder for rows without an item of their own. It takes a ready view, so there is no inflation or
 * ButterKnife binding, and convert does nothing.
 */
package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.view.View;

/**
 * A row with no item of its own, such as the load-more footer.
 */
public class EmptyHolder extends BaseNewViewHolder<Object> {

    public EmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void convert(Object item, int position) {
    }
}
