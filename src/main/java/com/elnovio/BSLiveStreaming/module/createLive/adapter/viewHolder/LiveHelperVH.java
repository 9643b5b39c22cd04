/*
 * A list row shows a helper's round avatar and nickname, then either a tip label or an action
 * button depending on the entry's status.
 */
package com.elnovio.BSLiveStreaming.module.createLive.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bisinuolan.app.frame.glide.GlideUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;

public class LiveHelperVH extends BaseNewViewHolder<HelperPersonInfo> {
    @BindView(R2.id.iv_pic)
    ImageView iv_pic;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_tips)
    TextView tv_tips;
    @BindView(R2.id.btn_action)
    TextView btn_action;

    public LiveHelperVH(ViewGroup parent) {
        super(parent, R.layout.item_live_helper);
    }


    @Override
    public void initView() {
        super.initView();
        // Registers btn_action through the base holder so clicks on the button are reported for
        // this row.
        addOnClickListener(R.id.btn_action);
    }


    @Override
    protected void convert(HelperPersonInfo data, int position) {
        // TextUtils.isEmpty covers null and "", and in both cases the app logo is drawn in place
        // of an avatar.
        if (TextUtils.isEmpty(data.headimgurl)) {
            GlideUtils.loadCircleImage(context, iv_pic, R.mipmap.icon_app_logo, -1);
        } else {
            GlideUtils.loadCircleImage(context, iv_pic, data.headimgurl, -1);

        }
        tv_name.setText(data.nickname);

        // Status 1 shows the tip and hides the button, and any other value does the reverse; both
        // branches set both views because a recycled holder would otherwise keep the previous
        // row's visibility.
        if(data.getStatus() == 1) {
            tv_tips.setVisibility(View.VISIBLE);
            btn_action.setVisibility(View.GONE);
        }else{
            tv_tips.setVisibility(View.GONE);
            btn_action.setVisibility(View.VISIBLE);
        }
    }

}
