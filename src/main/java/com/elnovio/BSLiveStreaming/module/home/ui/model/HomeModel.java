/*
 * Implements the contract's Model by passing each call to the matching method of the Retrofit
 * service from RetrofitUtils and returning its Observable unchanged. No threading, caching or
 * error mapping happens here; HomePresenter adds scheduling and the subscription.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IHomeContract;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel extends BaseModel implements IHomeContract.Model {
    @Override
    public Observable<BaseHttpResult<UserInfo>> liveUserHomeDetail() {
        // The service is looked up on every call rather than kept in a field, so the model holds
        // no state of its own.
        return RetrofitUtils.getRetrofitService().liveUserHomeDetail();
    }

    @Override
    public Observable<BaseHttpResult<PersonMy>> getPersonMy() {
        return RetrofitUtils.getRetrofitService().getPersonMy();
    }

    @Override
    public Observable<BaseHttpResult> getAppDownUrl() {
        // Raw BaseHttpResult, as the contract declares, so the payload type is left to the
        // presenter.
        return RetrofitUtils.getRetrofitService().getAppDownUrl();
    }

    @Override
    public Observable<BaseHttpResult<List<LiveSetting>>> getLiveSetting() {
        return RetrofitUtils.getRetrofitService().getLiveSetting();
    }

    @Override
    public Observable<BaseHttpResult<List<LiveRecordsBean>>> getLiveRecords() {
        return RetrofitUtils.getRetrofitService().getLiveRecords();
    }
}
