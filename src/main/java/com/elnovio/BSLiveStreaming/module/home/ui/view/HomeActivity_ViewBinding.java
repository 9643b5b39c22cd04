/*
 * Butter Knife binding for HomeActivity. The constructor looks up the avatar, nickname, download
 * URL text and rounds container into the activity's fields. It also wires the create-live button
 * to openCreateLive() through a debouncing listener. unbind() clears the fields and removes that
 * listener.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Kept only so unbind() can reach the button again; the activity has no field for it.
     */
    private View viewCreateLive;

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_down_url = Utils.findRequiredViewAsType(source, R.id.tv_down_url, "field 'tv_down_url'", TextView.class);
        target.layout_rounds = Utils.findRequiredViewAsType(source, R.id.layout_rounds, "field 'layout_rounds'", LinearLayout.class);
        viewCreateLive = Utils.findRequiredView(source, R.id.btn_create_live, "method 'openCreateLive'");
        viewCreateLive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCreateLive();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // target is cleared before the views are released, so a second unbind() throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_avatar = null;
        target.tv_nickname = null;
        target.tv_down_url = null;
        target.layout_rounds = null;
        // Removing the listener lets the button stop holding the anonymous class that points back
        // to the activity.
        viewCreateLive.setOnClickListener(null);
        viewCreateLive = null;
    }
}
