/*
 * Handles helper management for a live room: it searches for a user, adds or removes a helper, and
 * loads the current helper list. Each action subscribes to a LiveHelperModel observable through
 * the scheduler transformer built from the lifecycle provider. Every request reports to the view
 * on both success and failure, and failures also go to showError. Add and remove send the caller's
 * HelperPersonInfo back with the status flag, and the list request converts the server's
 * LiveHelper page into HelperPersonInfo objects.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ILiveHelperContract;
import com.elnovio.BSLiveStreaming.module.createLive.ui.model.LiveHelperModel;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelper;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelperPerson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveHelperPresenter extends BasePresenter<ILiveHelperContract.Model, ILiveHelperContract.View> implements ILiveHelperContract.Presenter {

    @Override
    protected LiveHelperModel createModel() {
        return new LiveHelperModel();
    }

    /**
     * The view gets the found person on success and null on failure; a successful response whose
     * data is null is also passed on as null.
     */
    @Override
    public void searchUser(String phone) {
        getModel().searchUser(phone)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HelperPersonInfo>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<HelperPersonInfo> o) {
                         getView().onSearchUserStatus(o.getData());
                    }
                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onSearchUserStatus(null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void onAddHelper(int roomId, String uId, HelperPersonInfo personInfo) {
        // delay holds back the result by 100 ms after the response arrives, and because it sits
        // before compose, the delayed emission still goes through the transformer.
        getModel().addLiveHelper(roomId, uId)
                .delay(100, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView()) {
                    // personInfo is captured from the call and returned unchanged with true, so
                    // the view gets back the same object it supplied.
                    @Override
                    public void onSuccess(BaseHttpResult o) {
                        getView().onAddHelperStatus(true, personInfo);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onAddHelperStatus(false, personInfo);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void onDelHelper(int roomId, String uId, HelperPersonInfo personInfo) {
        // Works the same way as onAddHelper, with the same 100 ms delay and the same return of
        // personInfo, but reports through onDelHelperStatus.
        getModel().delLiveHelper(roomId, uId)
                .delay(100, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult o) {
                        getView().onDelHelperStatus(true, personInfo);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onDelHelperStatus(false, personInfo);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getLiveHelper(int roomId) {
        // Only page 1 with page size 100 is requested, so the view receives at most that one page
        // of records.
        getModel().getLiveHelperList(roomId, 1, 100)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveHelper>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveHelper> o) {
                        // Null data is reported as a null list, the same as a failed request, so
                        // the view cannot tell the two cases apart from the argument alone.
                        if (o.getData() != null) {
                            List<HelperPersonInfo> list = new ArrayList<>();
                            // Each record becomes a new HelperPersonInfo that holds only user_id
                            // (as uid), nickname and headimgurl, with its other fields left as the
                            // constructor sets them; the list keeps the order of records.
                            for (LiveHelperPerson person : o.getData().records) {
                                HelperPersonInfo info = new HelperPersonInfo();
                                info.uid = person.user_id;
                                info.nickname = person.nickname;
                                info.headimgurl = person.headimgurl;
                                list.add(info);
                            }
                            getView().onGetLiveHelperList(list);
                        }else{
                            getView().onGetLiveHelperList(null);
                        }
                    }

                    // Reports null before showing the error, the same as in the null-data case.
                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetLiveHelperList(null);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
