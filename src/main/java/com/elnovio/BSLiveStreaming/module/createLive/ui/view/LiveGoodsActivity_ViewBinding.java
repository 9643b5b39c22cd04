/*
 * Butter Knife binding for LiveGoodsActivity. The constructor looks up the tab bar, refresh
 * layout, list and confirm button into the activity's fields, and wires the button to onConfirm()
 * through a debouncing listener. unbind() clears the listener and the fields.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class LiveGoodsActivity_ViewBinding implements Unbinder {
    private LiveGoodsActivity target;

    @UiThread
    public LiveGoodsActivity_ViewBinding(final LiveGoodsActivity target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'",
                SmoothRefreshLayout.class);
        target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
        // The confirm button is both a field and a click target, so no separate view field is kept
        // for it.
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onConfirm'",
                Button.class);
        target.btn_confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGoodsActivity target = this.target;
        // Clearing target first makes a repeated unbind() fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listener must come off before btn_confirm is nulled, because the button is only
        // reachable through that field.
        target.btn_confirm.setOnClickListener(null);
        target.tab = null;
        target.refresh_layout = null;
        target.rv_goods = null;
        target.btn_confirm = null;
    }
}
