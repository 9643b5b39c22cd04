/*
 * Finds the holder's two views inside the item view and writes them into its fields, then sets
 * those fields back to null on unbind.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class CreatLiveTagHolder_ViewBinding implements Unbinder {
    private CreatLiveTagHolder target;

    @UiThread
    public CreatLiveTagHolder_ViewBinding(CreatLiveTagHolder target, View source) {
        this.target = target;

        // ButterKnife throws if either view id is missing from source, or if the tv_name view is
        // not a TextView; the message names the field.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CreatLiveTagHolder target = this.target;
        // A second unbind fails here, because the first unbind already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.layout_content = null;
    }
}
