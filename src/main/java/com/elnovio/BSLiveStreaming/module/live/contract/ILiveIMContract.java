package com.elnovio.BSLiveStreaming.module.live.contract;

import android.support.v4.app.FragmentActivity;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;

import io.reactivex.Observable;

public interface ILiveIMContract {

    /**
     * getLiveUserSuc receives liveId and banImUserIds back alongside the Forbidden result, the
     * same two values Model.getLiveUser takes.
     */
    interface View extends IView {
        FragmentActivity getActivity();
        /**
         * @param forbidden    状态
         * @param liveId       直播间Id
         * @param banImUserIds 禁言用户列表
         */
        void getLiveUserSuc(Forbidden forbidden, String liveId, String banImUserIds);
    }

    interface Model extends IModel {

        /**
         * 获取IM账户信息
         *
         * @param roomId 直播间ID
         */
        Observable<BaseHttpResult<ChatTokenBean>> getChatToken(String roomId);

        /**
         * 获取直播状态
         *
         * @param liveId       直播间Id
         * @param banImUserIds 禁言用户列表
         */
        Observable<BaseHttpResult<Forbidden>> getLiveUser(String liveId, String banImUserIds);
    }

    /**
     * getLiveUser takes a channel user id and token on top of the two values the model request
     * sends.
     */
    interface Presenter extends IPresenter<ILiveIMContract.View> {
        /**
         * @param roomId IM聊天室
         */
        void getChatToken(String roomId);

        /**
         * @param liveId       直播间Id
         * @param banImUserIds 禁言用户列表
         * @param fid          声网频道用户频道id
         * @param liveToken    声网频道用户token
         */
        void getLiveUser(String liveId, String banImUserIds, String fid, String liveToken);
    }
}
