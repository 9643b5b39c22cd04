/*
 * Builds the Retrofit requests behind the live goods screens. setType chooses which list the
 * paging, catalogue and platform-removal calls use, while adding, removing and bubble changes act
 * on one round by id. The type is kept between calls, so set it before reading a list; until then
 * it is 0, which means the round's own goods.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoodsList;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveGoodsContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * The type set last picks the list: 0 the round's goods (id is the round id), else that
 * catalogue.
 */
public class LiveGoodsModel extends BaseModel implements ILiveGoodsContract.Model {
    /**
     * Read by getLiveGoodsList, getList and delPlatformGoods; only setType writes it.
     */
    private int type;

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Observable<BaseHttpResult<LiveGoodsList>> getLiveGoodsList(int pageNum, int pageSize, String id) {
        // Type 0 pages the round named by id. Any other type pages that catalogue and sends no id,
        // e.g. type 2, page 1, size 20 becomes getGoodsPage(2, 1, 20).
        if (type == 0) {
            return RetrofitUtils.getRetrofitService().getRoundGoods(id, pageNum, pageSize);
        }
        return RetrofitUtils.getRetrofitService().getGoodsPage(type, pageNum, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<List<LiveGoods>>> getList(int pageNum, int pageSize, String id) {
        // Fetches the whole catalogue of the current type in one answer; pageNum, pageSize and id
        // are not sent.
        return RetrofitUtils.getRetrofitService().getGoodsList(type);
    }

    @Override
    public Observable<BaseHttpResult> addGoods(LiveGoods liveGoods, String roundId) {
        return RetrofitUtils.getRetrofitService().addRoundGoods(roundId, liveGoods.getGoods_id());
    }

    @Override
    public Observable<BaseHttpResult> delGoods(String id) {
        return RetrofitUtils.getRetrofitService().delRoundGoods(id);
    }

    @Override
    public Observable<BaseHttpResult> delPlatformGoods(String goodsId) {
        return RetrofitUtils.getRetrofitService().delPlatformGoods(type, goodsId);
    }

    @Override
    public Observable<BaseHttpResult> delBubbleGoods(LiveGoods liveGoods, String roundId) {
        // Both bubble calls use one endpoint, and only the last argument tells them apart: 0 here,
        // 1 in updateBubbleGoods.
        return RetrofitUtils.getRetrofitService().setBubbleGoods(roundId, liveGoods.getGoods_id(), 0);
    }

    @Override
    public Observable<BaseHttpResult> updateBubbleGoods(LiveGoods liveGoods, String roundId) {
        return RetrofitUtils.getRetrofitService().setBubbleGoods(roundId, liveGoods.getGoods_id(), 1);
    }
}
