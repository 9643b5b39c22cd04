/*
 * Drives the create-live screen. It subscribes to CreateLiveModel's create request and its
 * live-setting request, passes each through the scheduler transformer built from the lifecycle
 * provider, and reports the result to the view. Create reports a success flag plus the created
 * data, while settings report only the list. Both send failures to the view's showError.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.CreateLive;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ICreateLiveContract;
import com.elnovio.BSLiveStreaming.module.createLive.ui.model.CreateLiveModel;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;

import java.util.List;
import java.util.Map;

public class CreateLivePresenter extends BasePresenter<ICreateLiveContract.Model, ICreateLiveContract.View> implements ICreateLiveContract.Presenter {

    @Override
    protected CreateLiveModel createModel() {
        return new CreateLiveModel();
    }


    @Override
    public void onCreateLive(Map<String, Object> params) {
        // params goes to the model unchanged, and the caller decides its keys.
        getModel().onCreateLive(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<CreateLive>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<CreateLive> o) {
                        // The base observer's own success handling runs first, and only then does
                        // the view get the created data.
                        super.onSuccess(o);
                        getView().createLiveStatus(true, o.getData());
                    }

                    // The view is told about the failure, with null in place of data, before the
                    // error message is shown.
                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().createLiveStatus(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }


    @Override
    public void getLiveSetting() {
        getModel().getLiveSetting()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<LiveSetting>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<LiveSetting>> o) {
                        getView().onGetLiveSetting(o.getData());
                    }

                    // On failure only the error is shown and onGetLiveSetting is not called, so
                    // the view keeps whatever settings it already had.
                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }


}
