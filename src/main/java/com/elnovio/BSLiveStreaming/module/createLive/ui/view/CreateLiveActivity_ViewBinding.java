/*
 * Binds CreateLiveActivity's views and clicks. The constructor assigns nineteen required views to
 * the activity's fields. It then gives eleven clickable views each a debounced listener that
 * routes by view id to the activity's handlers. unbind removes those listeners and clears every
 * field. A second unbind throws.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.R;

public class CreateLiveActivity_ViewBinding implements Unbinder {
    private CreateLiveActivity target;

    /**
     * The three view fields hold views used only as click targets, found again under their method
     * names; unbind clears them.
     */
    private View view2131493178;
    private View view2131493192;
    private View view2131493251;
    /**
     * The views that received listeners, kept so unbind can remove them.
     */
    private View[] clickViews;

    @UiThread
    public CreateLiveActivity_ViewBinding(final CreateLiveActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, naming the field, if the id is
        // missing from the layout.
        target.tg_open = Utils.findRequiredViewAsType(source, R.id.tg_open, "field 'tg_open'", ToggleButton.class);
        target.iv_live_pic = Utils.findRequiredViewAsType(source, R.id.iv_live_pic, "field 'iv_live_pic'", ImageView.class);
        target.iv_share_pic = Utils.findRequiredViewAsType(source, R.id.iv_share_pic, "field 'iv_share_pic'", ImageView.class);
        target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", TextView.class);
        target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", TextView.class);
        target.edt_goods = Utils.findRequiredViewAsType(source, R.id.edt_goods, "field 'edt_goods'", TextView.class);
        target.edt_helper = Utils.findRequiredViewAsType(source, R.id.edt_helper, "field 'edt_helper'", TextView.class);
        target.edt_start = Utils.findRequiredViewAsType(source, R.id.edt_start, "field 'edt_start'", TextView.class);
        target.edt_end = Utils.findRequiredViewAsType(source, R.id.edt_end, "field 'edt_end'", TextView.class);
        target.edt_end_tip = Utils.findRequiredViewAsType(source, R.id.edt_end_tip, "field 'edt_end_tip'", TextView.class);
        target.layout_live_add = Utils.findRequiredView(source, R.id.layout_live_add, "field 'layout_live_add'");
        target.layout_share_add = Utils.findRequiredView(source, R.id.layout_share_add, "field 'layout_share_add'");
        target.tv_share_modify = Utils.findRequiredView(source, R.id.tv_share_modify, "field 'tv_share_modify'");
        target.tv_live_modify = Utils.findRequiredView(source, R.id.tv_live_modify, "field 'tv_live_modify'");
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.layout_end_time = Utils.findRequiredView(source, R.id.layout_end_time, "field 'layout_end_time'");
        target.layout_show_status = Utils.findRequiredView(source, R.id.layout_show_status, "field 'layout_show_status'");
        target.recyclerview_tag = Utils.findRequiredViewAsType(source, R.id.recyclerview_tag, "field 'recyclerview_tag'", RecyclerView.class);

        // iv_live_pic and iv_share_pic are the same views as the fields bound above, and
        // layout_show_status likewise.
        view2131493178 = Utils.findRequiredView(source, R.id.iv_live_pic, "method 'toSelectPic'");
        view2131493192 = Utils.findRequiredView(source, R.id.iv_share_pic, "method 'getSharePic'");
        view2131493251 = Utils.findRequiredView(source, R.id.layout_show_status, "method 'chooseStatus'");
        // The array order does not matter, because doClick dispatches on the clicked view's id,
        // not on its index.
        clickViews = new View[]{view2131493178, target.tv_live_modify, view2131493192, target.tv_share_modify,
                target.edt_start, target.edt_goods, target.edt_content, target.edt_helper, target.edt_title,
                view2131493251, target.btn_submit};
        for (View view : clickViews) {
            // ButterKnife's debouncing is shared by all such listeners, so after one accepted
            // click a second click on any of these views is ignored until the first click's
            // handling has finished.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Both the picture and its modify label lead to the same handler, e.g.
                    // tv_live_modify calls toSelectPic just as iv_live_pic does.
                    int id = p0.getId();
                    if (id == R.id.iv_live_pic || id == R.id.tv_live_modify) {
                        target.toSelectPic();
                    } else if (id == R.id.iv_share_pic || id == R.id.tv_share_modify) {
                        target.getSharePic();
                    } else if (id == R.id.edt_start) {
                        target.openTimePicker();
                    } else if (id == R.id.edt_goods) {
                        target.openSetGoods();
                    } else if (id == R.id.edt_content) {
                        target.openSetContent();
                    } else if (id == R.id.edt_helper) {
                        target.openLiveHelper();
                    } else if (id == R.id.edt_title) {
                        target.openSetTitle();
                    } else if (id == R.id.layout_show_status) {
                        target.chooseStatus();
                    } else {
                        // btn_submit is the only listed view not matched above, so it reaches
                        // onCreateLive. edt_end and layout_end_time are not in the list and get no
                        // click here.
                        target.onCreateLive();
                    }
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateLiveActivity target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed while clickViews still reaches the views; only then is the array
        // dropped.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        view2131493178 = null;
        view2131493192 = null;
        view2131493251 = null;

        target.tg_open = null;
        target.iv_live_pic = null;
        target.iv_share_pic = null;
        target.edt_title = null;
        target.edt_content = null;
        target.edt_goods = null;
        target.edt_helper = null;
        target.edt_start = null;
        target.edt_end = null;
        target.edt_end_tip = null;
        target.layout_live_add = null;
        target.layout_share_add = null;
        target.tv_share_modify = null;
        target.tv_live_modify = null;
        target.btn_submit = null;
        target.tv_status = null;
        target.layout_end_time = null;
        target.layout_show_status = null;
        target.recyclerview_tag = null;
    }
}
