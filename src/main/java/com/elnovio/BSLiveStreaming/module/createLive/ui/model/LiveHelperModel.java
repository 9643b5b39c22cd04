/*
 * Maps each helper-contract request one-to-one onto the shared Retrofit service from RetrofitUtils
 * and passes the arguments through unchanged. No method here subscribes, transforms results or
 * catches errors. Scheduling, lifecycle binding and error handling are left to the presenter that
 * subscribes to the returned Observable.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ILiveHelperContract;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelper;

import io.reactivex.Observable;

public class LiveHelperModel extends BaseModel implements ILiveHelperContract.Model {

    @Override
    public Observable<BaseHttpResult<HelperPersonInfo>> searchUser(String phone) {
        return RetrofitUtils.getRetrofitService().searchUser(phone);
    }

    @Override
    public Observable<BaseHttpResult> addLiveHelper(int roomId, String uId) {
        return RetrofitUtils.getRetrofitService().addLiveHelper(roomId, uId);
    }

    @Override
    public Observable<BaseHttpResult> delLiveHelper(int roomId, String uId) {
        return RetrofitUtils.getRetrofitService().delLiveHelper(roomId, uId);
    }

    /**
     * The caller chooses the paging, and LiveHelperPresenter always asks for page 1 with size 100.
     */
    @Override
    public Observable<BaseHttpResult<LiveHelper>> getLiveHelperList(int room_id, int pageNo, int pageSize) {
        return RetrofitUtils.getRetrofitService().getLiveHelperList(room_id, pageNo, pageSize);
    }

}
