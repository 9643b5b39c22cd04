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
     * getLiveUserSuc receives the message's content and sender name back alongside the Forbidden
     * result, as Presenter.getLiveUser was given them.
     */
    interface View extends IView {
        FragmentActivity getActivity();
        /**
         * @param forbidden    状态
         * @param imContent    消息内容
         * @param imName       发送者昵称
         */
        void getLiveUserSuc(Forbidden forbidden, String imContent, String imName);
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
     * getLiveUser takes the message's content and sender name on top of the two values the model
     * request sends, and hands them on to the view.
     */
    interface Presenter extends IPresenter<ILiveIMContract.View> {
        /**
         * @param roomId IM聊天室
         */
        void getChatToken(String roomId);

        /**
         * @param liveId       直播间Id
         * @param banImUserIds 禁言用户列表
         * @param imContent    消息内容
         * @param imName       发送者昵称
         */
        void getLiveUser(String liveId, String banImUserIds, String imContent, String imName);
    }
}
