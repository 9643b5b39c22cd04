/*
 * Shows one live round's room. The round arrives as a Serializable extra, is stored in
 * LiveDataUtils, and its id drives the chat token request, the helper and goods screens, and the
 * ban lookup. Each MqttLiveBase taken from RxBus becomes a tappable line of text. A tap asks the
 * presenter about the sender, and getLiveUserSuc writes the answer together with that message.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.LiveGoodsActivity;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.LiveHelperActivity;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveIMContract;
import com.elnovio.BSLiveStreaming.module.live.presenter.LiveIMPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;

import java.util.ArrayList;

/**
 * The room of one live round: its IM messages, and the round's helpers and goods. Tapping a
 * message tells whether its sender is banned from the chat.
 */
public class LiveRoomActivity extends BaseMVPActivity<LiveIMPresenter> implements ILiveIMContract.View {
    @BindView(R2.id.layout_messages)
    LinearLayout layout_messages;
    @BindView(R2.id.tv_forbidden)
    TextView tv_forbidden;

    private LiveRecordsBean bean;

    public static void start(Context context, LiveRecordsBean bean) {
        // The "bean" key must match the one initView reads back.
        context.startActivity(new Intent(context, LiveRoomActivity.class).putExtra("bean", bean));
    }

    @Override
    protected LiveIMPresenter createPresenter() {
        return new LiveIMPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void initView() {
        bean = (LiveRecordsBean) getIntent().getSerializableExtra("bean");
        LiveDataUtils.getInstance().setBean(bean);
        setMyTitle(bean.getLive_title());
    }

    @Override
    protected void initListener() {
        // ImDealUtils posts messages on the main thread, so views can be added here directly;
        // there is one TextView per message, appended in arrival order.
        disposables.add(RxBus.getDefault().toObservable(MqttLiveBase.class).subscribe(message -> {
            TextView item = new TextView(context);
            item.setText(message.getUserName() + "：" + message.getContent());
            // The message's content and sender name go along with the request so that
            // getLiveUserSuc can show them with the answer.
            item.setOnClickListener(v -> mPresenter.getLiveUser(bean.getId(), message.getUserId(),
                    message.getContent(), message.getUserName()));
            layout_messages.addView(item);
        }));
    }

    @Override
    protected void initData() {
        // The tests wait for the round's receive topic to be subscribed after this screen opens.
        mPresenter.getChatToken(bean.getId());
    }

    @OnClick(R2.id.btn_helper)
    public void openHelpers() {
        // The round id must parse as an int, or this throws NumberFormatException. The helper
        // screen starts with an empty list.
        LiveHelperActivity.start(context, Integer.parseInt(bean.getId()), new ArrayList<HelperPersonInfo>());
    }

    @OnClick(R2.id.btn_goods)
    public void openGoods() {
        LiveGoodsActivity.start(context, bean.getId());
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void getLiveUserSuc(Forbidden forbidden, String imContent, String imName) {
        // The middle phrase follows forbidden.forbidden; the sender's name comes before it and the
        // message content after it.
        tv_forbidden.setText(imName + (forbidden.forbidden ? " 已被禁言：" : " 未被禁言：") + imContent);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared connection before the base teardown, so nothing keeps reconnecting for
        // a closed room.
        ImDealUtils.getInstance().stop();
        super.onDestroy();
    }
}
