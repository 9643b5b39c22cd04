/*
 * Wraps two Retrofit calls for a live room's chat: fetching a room's IM token, and looking up a
 * live user against a list of banned IM user ids. Each returns the request's Observable without
 * subscribing, so the caller picks threads and subscribes.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveIMContract;

import io.reactivex.Observable;

public class LiveIMModel extends BaseModel implements ILiveIMContract.Model {

    @Override
    public Observable<BaseHttpResult<ChatTokenBean>> getChatToken(String roomId) {
        return RetrofitUtils.getRetrofitService().getChatToken(roomId);
    }

    @Override
    public Observable<BaseHttpResult<Forbidden>> getLiveUser(String liveId, String banImUserIds) {
        // banImUserIds is passed on unchanged as one string.
        return RetrofitUtils.getRetrofitService().getLiveUser(liveId, banImUserIds);
    }
}
