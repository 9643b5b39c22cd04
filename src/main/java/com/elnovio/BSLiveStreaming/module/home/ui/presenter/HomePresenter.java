/*
 * Runs the contract's five requests. Each method takes an Observable from HomeModel, composes it
 * with the scheduler transformer built from the presenter's lifecycle provider, and subscribes a
 * MyBaseObserver whose callbacks forward the payload to the View. getView() is passed to the
 * observer and called again inside the callbacks, so a view must be attached when a request
 * starts. Failure handling differs per request: the view may receive null data, an error, both, or
 * nothing.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IHomeContract;
import com.elnovio.BSLiveStreaming.module.home.ui.model.HomeModel;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;

import java.util.List;

public class HomePresenter extends BasePresenter<IHomeContract.Model, IHomeContract.View> implements IHomeContract.Presenter {
    @Override
    protected IHomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void liveUserHomeDetail(){
        getModel().liveUserHomeDetail()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<UserInfo>(getView(),true,true) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> data) {
                        super.onSuccess(data);
                        getView().onLiveUserHomeDetail(data.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The view receives null before the error, so its callback runs on both
                        // paths.
                        getView().onLiveUserHomeDetail(null);
                        getView().showError(msg, isNetError);
                    }
                });
    }


    @Override
    public void getPersonMy(boolean isShowLoading, boolean isToast) {
        getModel().getPersonMy()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PersonMy>(getView(), isShowLoading) {

                    @Override
                    public void onSuccess(BaseHttpResult<PersonMy> data) {
                        getView().onShowMyInfo(data.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onShowMyInfo(null);
                        // With isToast false, a failure only produces onShowMyInfo(null) and shows
                        // no error.
                        if (isToast)
                            getView().showError(msg, isNetError);
                    }
                });

    }

    @Override
    public void getAppDownUrl() {
        getModel().getAppDownUrl()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult data) {
                        // The untyped payload is passed on as its toString text.
                        getView().onGetAppDownUrl(data.getData().toString());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {


                    }
                });

    }

    @Override
    public void getLiveSetting() {
        getModel().getLiveSetting()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<LiveSetting>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<LiveSetting>> data) {
                        getView().onGetLiveSetting(data.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Only the error is reported; onGetLiveSetting is not called on failure.
                        getView().showError(msg, isNetError);

                    }
                });
    }

    @Override
    public void getLiveRecords() {
        getModel().getLiveRecords()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<LiveRecordsBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<LiveRecordsBean>> data) {
                        getView().onGetLiveRecords(data.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Same order as liveUserHomeDetail: a null list first, then showError.
                        getView().onGetLiveRecords(null);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
