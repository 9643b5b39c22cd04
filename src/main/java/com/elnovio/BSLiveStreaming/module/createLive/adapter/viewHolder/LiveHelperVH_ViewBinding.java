/*
 * LiveHelperVH's four view fields are bound by id from a source view and cleared again on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.elnovio.BSLiveStreaming.module.createLive.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.base.R;

public class LiveHelperVH_ViewBinding implements Unbinder {
  private LiveHelperVH target;

  @UiThread
  public LiveHelperVH_ViewBinding(LiveHelperVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and uses
    // the quoted field name in the message.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.btn_action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btn_action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHelperVH target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so any later call takes the exception
    // path above.
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
    target.tv_tips = null;
    target.btn_action = null;
  }
}
