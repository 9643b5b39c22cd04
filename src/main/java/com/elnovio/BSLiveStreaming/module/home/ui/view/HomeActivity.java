/*
 * Anchor home screen. initData fires the presenter's requests all at once, and each answers on its
 * own callback. The callbacks fill the views, cache the user info and personal info under tags,
 * save the live settings and rebuild the round rows. An RxBus subscription for type 1025 repeats
 * the home detail and rounds requests; it is added to disposables with the activity's other
 * subscriptions.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.glide.GlideUtils;
import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.util.UpdateUtils;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.CreateLiveActivity;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IHomeContract;
import com.elnovio.BSLiveStreaming.module.home.ui.presenter.HomePresenter;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.view.LiveRoomActivity;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.LiveSettingSDK;

import java.util.List;

/**
 * The anchor's home, the launcher: the anchor's detail, the app download address, the live
 * settings and the update check, the way to a new live preview, and the anchor's live rounds,
 * each opening its room.
 */
public class HomeActivity extends BaseMVPActivity<HomePresenter> implements IHomeContract.View {
    @BindView(R2.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R2.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R2.id.tv_down_url)
    TextView tv_down_url;
    @BindView(R2.id.layout_rounds)
    LinearLayout layout_rounds;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initListener() {
        // A live preview was created: the home detail and the rounds are loaded again.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .filter(baseBus -> baseBus.type == 1025)
                .subscribe(baseBus -> {
                    mPresenter.liveUserHomeDetail();
                    mPresenter.getLiveRecords();
                }));
    }

    @Override
    protected void initData() {
        mPresenter.liveUserHomeDetail();
        mPresenter.getPersonMy(false, true);
        mPresenter.getAppDownUrl();
        mPresenter.getLiveSetting();
        mPresenter.getLiveRecords();
        // The update check runs apart from the presenter and reports nothing back to this screen.
        UpdateUtils.getInstance().request();
    }

    @OnClick(R2.id.btn_create_live)
    public void openCreateLive() {
        startActivity(new Intent(context, CreateLiveActivity.class));
    }

    @Override
    public void onLiveUserHomeDetail(UserInfo userInfo) {
        // A null answer leaves the shown name, the avatar and the cache as they were.
        if (userInfo == null) {
            return;
        }
        tv_nickname.setText(userInfo.nickname);
        GlideUtils.loadCircleImage(context, iv_avatar,
                TextUtils.isEmpty(userInfo.headimgurl) ? R.mipmap.icon_app_logo : userInfo.headimgurl, -1);
        BsnlCacheSDK.putObject("tag_cache_user_info", userInfo);
    }

    @Override
    public void onShowMyInfo(PersonMy personMy) {
        if (personMy != null) {
            BsnlCacheSDK.putObject("tag_cache_my", personMy);
        }
    }

    @Override
    public void onGetAppDownUrl(String url) {
        tv_down_url.setText(url);
    }

    @Override
    public void onGetLiveSetting(List<LiveSetting> settingList) {
        // A null or empty answer keeps whatever settings were saved before.
        if (!CollectionUtil.isEmptyOrNull(settingList)) {
            LiveSettingSDK.saveNewVersion(settingList);
        }
    }

    @Override
    public void onGetLiveRecords(List<LiveRecordsBean> list) {
        // Null keeps the old rows; an empty list clears them all.
        if (list == null) {
            return;
        }
        // Rows are rebuilt from scratch, so a reload after bus event 1025 doesn't add duplicates.
        layout_rounds.removeAllViews();
        for (LiveRecordsBean bean : list) {
            TextView row = new TextView(context);
            row.setText(bean.getLive_title());
            row.setPadding(0, 30, 0, 30);
            // Each row captures its own bean, so a tap opens that round's room.
            row.setOnClickListener(v -> LiveRoomActivity.start(context, bean));
            layout_rounds.addView(row);
        }
    }
}
