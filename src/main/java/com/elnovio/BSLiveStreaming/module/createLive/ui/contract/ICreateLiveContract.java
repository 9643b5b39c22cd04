/*
 * MVP contract: the model returns request Observables without subscribing. The presenter
 * subscribes to them and passes the results to the view through createLiveStatus and
 * onGetLiveSetting.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.CreateLive;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * MVP contract for the create-live form: submit a new live preview and load the live settings.
 */
public interface ICreateLiveContract {

    interface Model extends IModel {

        /**
         * Each map entry is sent as one form field of the create request.
         */
        Observable<BaseHttpResult<CreateLive>> onCreateLive(Map<String, Object> params);

        Observable<BaseHttpResult<List<LiveSetting>>> getLiveSetting();
    }

    interface View extends IView {

        /**
         * status is false, with a null createLive, when the request failed.
         */
        void createLiveStatus(boolean status, CreateLive createLive);

        /**
         * Receives the list from the live settings request.
         */
        void onGetLiveSetting(List<LiveSetting> list);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * Builds nothing itself: the params are handed to the model unchanged.
         */
        void onCreateLive(Map<String, Object> params);

        void getLiveSetting();
    }
}
