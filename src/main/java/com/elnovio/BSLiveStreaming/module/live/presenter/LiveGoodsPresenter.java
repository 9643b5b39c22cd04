/*
 * Loads, adds, deletes and updates the goods shown in a live room. Each server call goes through
 * the model, runs on the framework's schedulers bound to the view's lifecycle, and reports back to
 * the view. Failures of every call end in the view's onListError. When the view reports source 1,
 * goods adds and deletes change only the view and skip the server, and the paged list for view
 * type 0 is replaced by an empty one. Before any list reaches the view, its items are marked
 * against the view's own selected goods. Some successful changes are also broadcast through the
 * message helper as typed messages.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoodsList;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveGoodsContract;
import com.elnovio.BSLiveStreaming.module.live.model.LiveGoodsModel;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.google.gson.Gson;

import java.util.List;

public class LiveGoodsPresenter extends BasePresenter<ILiveGoodsContract.Model, ILiveGoodsContract.View> implements ILiveGoodsContract.Presenter {

    @Override
    protected ILiveGoodsContract.Model createModel() {
        return new LiveGoodsModel();
    }

    @Override
    public void getLiveGoodsList(final boolean isRefresh, final int pageNum, final int pageSize, final String id) {
        // The model's type is copied from the view before each list request, so the request uses
        // the type the view holds at that moment. delPlatformGoods does the same, while the add,
        // delete and bubble calls do not.
        getModel().setType(getView().getType());
        // For view type 0 with source 1 no request is made, and the view only receives
        // setNullListData.
        if (getView().getType() == 0 && getView().getSource() == 1) {
            getView().setNullListData();
            return;
        }
        getModel().getLiveGoodsList(pageNum, pageSize, id).compose(RxSchedulers.<BaseHttpResult<LiveGoodsList>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveGoodsList>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveGoodsList> t) {
                        super.onSuccess(t);
                        // A missing body or missing data goes to this observer's own onFailure.
                        // The view therefore sees it as a list error with the generic
                        // unknown-error text.
                        if (t == null || t.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        List<LiveGoods> list = t.getData().getRecords();
                        // Selection flags are set on the records before they reach the view, so a
                        // record whose goods_id is in the view's selected list arrives already
                        // marked.
                        judgeSelect(list);
                        // The end of paging is inferred from a short page. With pageSize 20, a
                        // page of 13 records reports the last page. A full page of 20 reports more
                        // data even if nothing follows, so the next request may come back empty.
                        getView().setListData(isRefresh, list, list.size() < pageSize);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().onListError(message);
                    }
                });
    }

    @Override
    public void getList(final boolean isRefresh, final int pageNum, final int pageSize, final String id) {
        getModel().setType(getView().getType());
        getModel().getList(pageNum, pageSize, id).compose(RxSchedulers.<BaseHttpResult<List<LiveGoods>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<LiveGoods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<LiveGoods>> t) {
                        super.onSuccess(t);
                        if (t == null || t.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        List<LiveGoods> list = t.getData();
                        judgeSelect(list);
                        // This endpoint returns a bare list, so a page counts as the last one only
                        // when it is empty. For example, a page of 5 items reports more data, and
                        // the following request decides.
                        boolean isEnd = list.size() == 0;
                        // For types 2 and 3 the list is reported as finished after one load,
                        // whatever its length.
                        if (getView().getType() == 2 || getView().getType() == 3) {
                            getView().setListData(isRefresh, list, true);
                        } else {
                            getView().setListData(isRefresh, list, isEnd);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().onListError(message);
                    }
                });
    }

    @Override
    public void addGoods(final LiveGoods liveGoods, final String roundId) {
        // With source 1 the add stays local: the view is told of success at once, and no request
        // or message is sent.
        if(getView().getSource() == 1){
            getView().addGoodsSuc(liveGoods);
        } else {
            getModel().addGoods(liveGoods, roundId).compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver(getView(), true) {
                        @Override
                        public void onSuccess(BaseHttpResult t) {
                            super.onSuccess(t);
                            //第一次添加商品，发送商品广播
                            if (RoomNumber.goods_num == 0) {
                                // Message type 108 carries the added goods serialized to JSON with
                                // Gson. The broadcast goes out before the view is told of the add.
                                ImDealUtils.getInstance().sendMsg(108, new Gson().toJson(liveGoods));
                            }
                            getView().addGoodsSuc(liveGoods);
                        }

                        @Override
                        public void onFailure(String message, boolean isNetError) {
                            getView().onListError(message);
                        }
                    });
        }
    }

    @Override
    public void delGoods(final String id, final int position) {
        // Source 1 skips the server here too and reports the deletion directly with the same id
        // and position.
        if (getView().getSource() == 1) {
            getView().delGoodsSuc(id, position);
        } else {
            getModel().delGoods(id)
                    .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver(getView(), true) {
                        @Override
                        public void onSuccess(BaseHttpResult t) {
                            super.onSuccess(t);
                            // The position captured at call time is handed back unchanged, so it
                            // only matches if the view's list still has the same order when the
                            // response arrives.
                            getView().delGoodsSuc(id, position);
                        }

                        @Override
                        public void onFailure(String message, boolean isNetError) {
                            getView().onListError(message);
                        }
                    });
        }
    }

    @Override
    public void delPlatformGoods(final String goodsId) {
        // Unlike delGoods, this call sets the model type first and has no local path for source 1.
        getModel().setType(getView().getType());
        getModel().delPlatformGoods(goodsId)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult t) {
                        super.onSuccess(t);
                        getView().delPlatformGoods(goodsId);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().onListError(message);
                    }
                });
    }

    @Override
    public void delBubbleGoods(final LiveGoods liveGoods, final String roundId) {
        getModel().delBubbleGoods(liveGoods, roundId)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult t) {
                        super.onSuccess(t);
                        // The view is updated before message type 112 is sent, and that message
                        // carries a null payload.
                        getView().delBubbleGoodsSuc(liveGoods);
                        ImDealUtils.getInstance().sendMsg(112, null);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().onListError(message);
                    }
                });
    }

    @Override
    public void updateBubbleGoods(final LiveGoods liveGoods, String roundId) {
        getModel().updateBubbleGoods(liveGoods, roundId)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult t) {
                        super.onSuccess(t);
                        getView().updateBubbleGoodsSuc(liveGoods);
                        // The updated goods go out as JSON under message type 108, the same type
                        // addGoods uses.
                        ImDealUtils.getInstance().sendMsg(108, new Gson().toJson(liveGoods));
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().onListError(message);
                    }
                });
    }

    /**
     * Marks items in place with is_select 1 when their goods_id equals that of any goods in the
     * view's selected list. It never clears a flag, and items already at 1 are skipped. A null or
     * empty list, or no selection, leaves everything untouched. For example, if the list holds ids
     * A and B and the selection holds B, only B is set to 1.
     */
    private void judgeSelect(List<LiveGoods> list){
        if (list == null || list.isEmpty() || getView().getLiveSelectGoods() == null || getView().getLiveSelectGoods().isEmpty()) return;
        for (LiveGoods goods : list) {
            if (goods.getIs_select() == 1) continue;
            for (LiveGoods selectGoods : getView().getLiveSelectGoods()) {
                if (goods.getGoods_id().equals(selectGoods.getGoods_id())) {
                    goods.setIs_select(1);
                }
            }
        }
    }
}
