/*
 * The view asks the presenter for lists and changes, and the presenter calls the model, which
 * returns Observables of BaseHttpResult. The view exposes type, source and its selected goods so
 * the presenter can read them. It gets the results back through setListData, onListError and one
 * success callback per change. Model.setType lets the model know which list is wanted before a
 * load.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoodsList;

import io.reactivex.Observable;

import java.util.List;

/**
 * MVP contract for the goods lists: type 0 is the live round's goods, types 1 to 3 the goods
 * catalogues. Source 1 chooses goods for a new live, without requests for adding or deleting.
 */
public interface ILiveGoodsContract {

    interface Model extends IModel {

        void setType(int type);

        /**
         * Answers with a page object whose records hold the goods.
         */
        Observable<BaseHttpResult<LiveGoodsList>> getLiveGoodsList(int pageNum, int pageSize, String id);

        /**
         * Answers with the goods list directly, not wrapped in a page.
         */
        Observable<BaseHttpResult<List<LiveGoods>>> getList(int pageNum, int pageSize, String id);

        Observable<BaseHttpResult> addGoods(LiveGoods liveGoods, String roundId);

        Observable<BaseHttpResult> delGoods(String id);

        Observable<BaseHttpResult> delPlatformGoods(String goodsId);

        Observable<BaseHttpResult> delBubbleGoods(LiveGoods liveGoods, String roundId);

        Observable<BaseHttpResult> updateBubbleGoods(LiveGoods liveGoods, String roundId);
    }

    interface View extends IView {

        int getType();

        int getSource();

        /**
         * In LiveGoodsActivity this returns the selectGoods field itself, so changes made through
         * it show on screen.
         */
        List<LiveGoods> getLiveSelectGoods();

        /**
         * In LiveGoodsActivity this is an empty refresh that also ends load-more.
         */
        void setNullListData();

        void setListData(boolean isRefresh, List<LiveGoods> list, boolean isEnd);

        void onListError(String message);

        void addGoodsSuc(LiveGoods liveGoods);

        /**
         * Receives the id and row position that were passed to delGoods, so the view can update
         * that row.
         */
        void delGoodsSuc(String id, int position);

        void delPlatformGoods(String goodsId);

        void delBubbleGoodsSuc(LiveGoods liveGoods);

        void updateBubbleGoodsSuc(LiveGoods liveGoods);
    }

    interface Presenter extends IPresenter<View> {

        void getLiveGoodsList(boolean isRefresh, int pageNum, int pageSize, String id);

        void getList(boolean isRefresh, int pageNum, int pageSize, String id);

        void addGoods(LiveGoods liveGoods, String roundId);

        /**
         * position is only carried through to delGoodsSuc; the model's delGoods takes the id
         * alone.
         */
        void delGoods(String id, int position);

        void delPlatformGoods(String goodsId);

        void delBubbleGoods(LiveGoods liveGoods, String roundId);

        void updateBubbleGoods(LiveGoods liveGoods, String roundId);
    }
}
