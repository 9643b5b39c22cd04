/*
 * Model half of the create-live contract. Each method hands the call straight to the current
 * ApiService, so nothing is cached and subscribing runs the request.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.CreateLive;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ICreateLiveContract;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CreateLiveModel extends BaseModel implements ICreateLiveContract.Model {

    @Override
    public Observable<BaseHttpResult<CreateLive>> onCreateLive(Map<String, Object> params) {
        // The service is fetched on every call, so a changed base URL is picked up here.
        return RetrofitUtils.getRetrofitService().createLive(params);
    }

    @Override
    public Observable<BaseHttpResult<List<LiveSetting>>> getLiveSetting() {
        return RetrofitUtils.getRetrofitService().getLiveSetting();
    }
}
