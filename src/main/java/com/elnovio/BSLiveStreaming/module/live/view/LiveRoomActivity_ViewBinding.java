/*
 * Binds the room screen's views and click handlers by id. The constructor fills the two view
 * fields and wires the helper and goods buttons to openHelpers and openGoods, and unbind() undoes
 * all of it, once.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.R;

public class LiveRoomActivity_ViewBinding implements Unbinder {
    private LiveRoomActivity target;

    private View viewHelper;
    private View viewGoods;

    @UiThread
    public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes these lookups throw with the field named
        // in the message.
        target.layout_messages = Utils.findRequiredViewAsType(source, R.id.layout_messages, "field 'layout_messages'",
                LinearLayout.class);
        target.tv_forbidden = Utils.findRequiredViewAsType(source, R.id.tv_forbidden, "field 'tv_forbidden'", TextView.class);
        viewHelper = Utils.findRequiredView(source, R.id.btn_helper, "method 'openHelpers'");
        // DebouncingOnClickListener ignores further clicks until a posted re-enable runs; the
        // tests let it run by idling the main looper.
        viewHelper.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openHelpers();
            }
        });
        viewGoods = Utils.findRequiredView(source, R.id.btn_goods, "method 'openGoods'");
        viewGoods.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openGoods();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRoomActivity target = this.target;
        // A second unbind() throws, because the target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_messages = null;
        target.tv_forbidden = null;
        // Clearing the listeners drops the buttons' references to the screen.
        viewHelper.setOnClickListener(null);
        viewHelper = null;
        viewGoods.setOnClickListener(null);
        viewGoods = null;
    }
}
