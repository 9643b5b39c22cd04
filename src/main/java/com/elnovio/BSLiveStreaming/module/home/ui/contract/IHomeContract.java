/*
 * Declares the MVP contract that ties five server requests together. Model returns RxJava
 * Observables of BaseHttpResult-wrapped data. Presenter has one trigger per request. View gets
 * each result through a matching callback. A presenter calls a Model method, subscribes to it, and
 * hands the unwrapped payload to the paired View method, so every request has one method in each
 * of the three interfaces.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<UserInfo>> liveUserHomeDetail();

        Observable<BaseHttpResult<PersonMy>> getPersonMy();

        /**
         * Untyped result; its payload reaches the view as a String through onGetAppDownUrl.
         */
        Observable<BaseHttpResult> getAppDownUrl();

        Observable<BaseHttpResult<List<LiveSetting>>> getLiveSetting();

        Observable<BaseHttpResult<List<LiveRecordsBean>>> getLiveRecords();

    }

    interface View extends IView {
        void onLiveUserHomeDetail(UserInfo userInfo);

        void onShowMyInfo(PersonMy personMy);

        void onGetAppDownUrl(String url);

        /**
         * HomePresenter calls this only on success and never passes null here.
         */
        void onGetLiveSetting(List<LiveSetting> settingList);

        /**
         * The signed-in anchor's live rounds; also receives null when the request fails.
         */
        void onGetLiveRecords(List<LiveRecordsBean> list);

    }

    interface Presenter extends IPresenter<View> {
        void liveUserHomeDetail();

        /**
         * In HomePresenter isToast decides whether a failure is shown through showError, and
         * isLoading is handed to the request observer.
         */
        void getPersonMy(boolean isLoading, boolean isToast);

        void getAppDownUrl();

        void getLiveSetting();

        void getLiveRecords();

    }
}
