/*
 * Renders one selectable tag in a list. Each bind sets the label from a ReportBean and switches
 * the background and text color based on its selected flag.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.ReportBean;

public class CreatLiveTagHolder extends BaseNewViewHolder<ReportBean> {


    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.layout_content)
    View layout_content;


    public CreatLiveTagHolder(ViewGroup parent) {
        super(parent, R.layout.item_create_live_tag);
    }

    /**
     * This runs on every bind, so both branches set the background and the text color; otherwise a
     * recycled view would keep the previous item's styling.
     */
    @Override
    protected void convert(ReportBean item, int position) {
        tv_name.setText(item.getName());
        // Selected tags get white text, and unselected ones get dark gray text.
        if (item.isSelect()) {
            //选中
            tv_name.setBackgroundResource(R.drawable.bg_round_live_end);
            tv_name.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tv_name.setBackgroundResource(R.drawable.bg_round_gray4);
            tv_name.setTextColor(Color.parseColor("#666666"));
        }
    }


}
