/*
 * Defines the contract for managing a live room's helpers. The view triggers presenter calls, the
 * presenter subscribes to the model's observables, and the results come back through view
 * callbacks. Add and delete take a HelperPersonInfo so that the status callback can hand it back
 * with the success flag.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelper;

import io.reactivex.Observable;

import java.util.List;

public interface ILiveHelperContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<HelperPersonInfo>> searchUser(String phone);

        /**
         * The response body is untyped, and LiveHelperPresenter uses only whether the call
         * succeeded or failed.
         */
        Observable<BaseHttpResult> addLiveHelper(int roomId, String uId);

        Observable<BaseHttpResult> delLiveHelper(int roomId, String uId);

        //获取场控列表
        Observable<BaseHttpResult<LiveHelper>> getLiveHelperList(int room_id, int pageNo, int pageSize);
    }

    interface Presenter extends IPresenter<ILiveHelperContract.View> {

        void searchUser(String phone);

        void getLiveHelper(int roomId);

        //添加助手
        void onAddHelper(int roomId, String uId, HelperPersonInfo info);

        void onDelHelper(int roomId, String uId, HelperPersonInfo info);
    }

    interface View extends IView {

        void onSearchUserStatus(HelperPersonInfo personInfo);

        void onAddHelperStatus(boolean isSuccess, HelperPersonInfo info);

        void onDelHelperStatus(boolean isSuccess, HelperPersonInfo info);

        /**
         * This receives null when the request fails or the server returns no data, so
         * implementations must handle a null list.
         */
        void onGetLiveHelperList(List<HelperPersonInfo> list);

    }
}
