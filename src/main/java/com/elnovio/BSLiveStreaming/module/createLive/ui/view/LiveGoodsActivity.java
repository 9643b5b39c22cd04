/*
 * Shows paged goods in one RecyclerView and switches between lists with a tab bar whose position
 * becomes type. Every tab change, refresh or load-more goes through loadPage to the presenter,
 * which answers with setListData or onListError. Taps on a row's two buttons go to onGoodsAction,
 * which picks the request from type, source and the goods' flags. The success callbacks then
 * update the rows, selectGoods and the shared RoomNumber.goods_num. With source 1, selectGoods
 * starts from the intent's list and confirm hands a copy back. Otherwise selectGoods is replaced
 * by the round's list on each refresh of type 0.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.util.StringUtil;
import com.elnovio.BSLiveStreaming.base.widget.MyViewPagerAdapter;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveGoodsContract;
import com.elnovio.BSLiveStreaming.module.live.presenter.LiveGoodsPresenter;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Goods lists by type: 0 the live round's goods, 1 to 3 the catalogues. Source 1 chooses goods
 * for a new live (confirm posts RxBus 265 with the choice); otherwise goods are added to and
 * managed in the live round given.
 */
public class LiveGoodsActivity extends BaseMVPActivity<LiveGoodsPresenter> implements ILiveGoodsContract.View {
    @BindView(R2.id.tab)
    SmartTabLayout tab;
    @BindView(R2.id.refresh_layout)
    SmoothRefreshLayout refresh_layout;
    @BindView(R2.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R2.id.btn_confirm)
    Button btn_confirm;

    /**
     * A title's index is the type its tab loads, and the pager gets one page per title.
     */
    private static final String[] TAB_TITLES = {"直播商品", "商品库", "平台商品", "自营商品"};
    /**
     * The selected tab, 0 to 3. It is read by loadPage, onGoodsAction, the holder, and the
     * presenter through getType().
     */
    private int type;
    /**
     * 1 only when started with a goods list; the other start leaves the extra out, so this reads
     * the default 0.
     */
    private int source;
    private String roundId;
    /**
     * Goods chosen, or already in the round. The presenter reads it through getLiveSelectGoods(),
     * and addGoodsSuc and delGoodsSuc keep it in step with the rows.
     */
    private List<LiveGoods> selectGoods;

    private final BaseNewAdapter<LiveGoods> adapter = new BaseNewAdapter<LiveGoods>() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new GoodsHolder(parent);
        }
    };

    /**
     * Chooses goods for a new live, starting from a copy of the current choice.
     */
    public static void start(Context context, List<LiveGoods> liveGoods) {
        // A null list becomes an empty one, so in source 1 selectGoods starts non-null and the
        // caller's list is never the one edited.
        context.startActivity(new Intent(context, LiveGoodsActivity.class).putExtra("source", 1)
                .putExtra("goods", liveGoods == null ? new ArrayList<LiveGoods>() : new ArrayList<>(liveGoods)));
    }

    /**
     * Manages the goods of a live round.
     */
    public static void start(Context context, String roundId) {
        // No "source" extra is put, so the screen runs with source 0 and this roundId.
        context.startActivity(new Intent(context, LiveGoodsActivity.class).putExtra("round_id", roundId));
    }

    @Override
    protected LiveGoodsPresenter createPresenter() {
        return new LiveGoodsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_goods;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        setMyTitle("选择商品");
        source = getIntent().getIntExtra("source", 0);
        roundId = getIntent().getStringExtra("round_id");
        // Only source 1 carries the "goods" extra, so only then is it read back.
        selectGoods = source == 1 ? (List<LiveGoods>) getIntent().getSerializableExtra("goods") : new ArrayList<>();
        btn_confirm.setVisibility(source == 1 ? View.VISIBLE : View.GONE);
        List<Fragment> pages = new ArrayList<>();
        // The pages are empty fragments. The pager only gives the tab bar its titles and page
        // changes; the goods themselves show in rv_goods.
        for (String ignored : TAB_TITLES) {
            pages.add(new Fragment());
        }
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), TAB_TITLES, pages));
        tab.setViewPager(viewPager);
        // The round's goods come first when managing a round; a new live has none, so it opens on
        // the first catalogue.
        type = source == 1 ? 1 : 0;
        viewPager.setCurrentItem(type);
        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rv_goods);
        // Refresh and load-more both call loadPage, which reads the adapter's page_no and
        // page_size at call time.
        adapter.setRefreshPageListenner(refresh_layout, rv_goods, this::loadPage);
        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<GoodsHolder, LiveGoods>() {
            @Override
            public void onItemOtherClick(GoodsHolder holder, View view, LiveGoods goods) {
                // btn_action means the main action. The only other registered id, btn_bubble,
                // counts as the second action. The row position is passed on so the success
                // callback can change that row.
                onGoodsAction(view.getId() == R.id.btn_action, goods, holder.getCurPosition());
            }
        });
    }

    @Override
    protected void initListener() {
        tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // type changes before the refresh, so the reload asks for the newly selected tab's
                // list.
                type = position;
                adapter.autoRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        adapter.autoRefresh();
    }

    private void loadPage(boolean isRefresh) {
        // Types 2 and 3 use getList, which returns a plain list. Types 0 and 1 use
        // getLiveGoodsList, which returns a page of records. roundId is null in source 1.
        if (type == 2 || type == 3) {
            mPresenter.getList(isRefresh, adapter.page_no, adapter.page_size, roundId);
        } else {
            mPresenter.getLiveGoodsList(isRefresh, adapter.page_no, adapter.page_size, roundId);
        }
    }

    /**
     * In type 0 the main action deletes the round entry by getId(), and the second action toggles
     * the bubble. In types 1 to 3 the second action deletes the catalogue goods by goods_id. The
     * main action un-chooses the goods when source is 1 and it is already selected, and adds it
     * otherwise. Example: type 2, source 1, is_select 1 calls delGoods(goods_id, position).
     */
    private void onGoodsAction(boolean isAction, LiveGoods goods, int position) {
        if (type == 0) {
            if (isAction) {
                mPresenter.delGoods(goods.getId(), position);
            } else if (goods.getIs_bubble() == 1) {
                mPresenter.delBubbleGoods(goods, roundId);
            } else {
                mPresenter.updateBubbleGoods(goods, roundId);
            }
        } else if (!isAction) {
            mPresenter.delPlatformGoods(goods.getGoods_id());
        } else if (source == 1 && goods.getIs_select() == 1) {
            mPresenter.delGoods(goods.getGoods_id(), position);
        } else {
            mPresenter.addGoods(goods, roundId);
        }
    }

    @OnClick(R2.id.btn_confirm)
    public void onConfirm() {
        // The receiver gets a new list, so later changes to selectGoods don't alter what was
        // posted.
        RxBus.getDefault().post(new BaseBus<>(265, new ArrayList<>(selectGoods)));
        finish();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public List<LiveGoods> getLiveSelectGoods() {
        return selectGoods;
    }

    @Override
    public void setNullListData() {
        // An empty refresh that also ends loading. On type 0 it sets goods_num to 0.
        setListData(true, new ArrayList<LiveGoods>(), true);
    }

    @Override
    public void setListData(boolean isRefresh, List<LiveGoods> list, boolean isEnd) {
        if (isRefresh) {
            adapter.setNewData(list);
            if (type == 0) {
                // Only the round's own list (type 0) sets the count, from the size of the
                // refreshed page.
                RoomNumber.goods_num = list.size();
                // In a round, the goods the round holds are the ones already added.
                if (source != 1) {
                    selectGoods = adapter.getData();
                }
            }
        } else {
            adapter.addData(list);
        }
        // isEnd stops further load-more; otherwise the next page can still be loaded.
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete(true);
        }
        refresh_layout.refreshComplete(true);
    }

    @Override
    public void onListError(String message) {
        // On failure the rows already shown stay, and only the refresh indicator stops.
        refresh_layout.refreshComplete(false);
        ToastUtils.showShort(message);
    }

    @Override
    public void addGoodsSuc(LiveGoods liveGoods) {
        // The tapped goods is marked and kept, and the count goes up by one. The whole list is
        // redrawn because no row position comes back.
        liveGoods.setIs_select(1);
        selectGoods.add(liveGoods);
        RoomNumber.goods_num++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delGoodsSuc(String id, int position) {
        // Type 0 rows are the round's own entries, so the row at the tapped position is removed
        // outright and the count drops by one.
        if (type == 0) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
            RoomNumber.goods_num--;
            return;
        }
        // Every selected goods with this goods_id is dropped, duplicates included. The row stays
        // in the list but is redrawn as not chosen.
        for (Iterator<LiveGoods> it = selectGoods.iterator(); it.hasNext(); ) {
            if (it.next().getGoods_id().equals(id)) {
                it.remove();
            }
        }
        adapter.getData().get(position).setIs_select(0);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void delPlatformGoods(String goodsId) {
        // Only the first matching row is removed, and the return stops the scan before the removal
        // can shift later indexes.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getGoods_id().equals(goodsId)) {
                adapter.getData().remove(i);
                adapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public void delBubbleGoodsSuc(LiveGoods liveGoods) {
        // Clears only this goods' flag; other rows keep theirs.
        liveGoods.setIs_bubble(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateBubbleGoodsSuc(LiveGoods liveGoods) {
        // At most one row stays bubbled, matched by object identity. Example: rows A, B, C with B
        // set; updating C leaves only C at 1.
        for (LiveGoods goods : adapter.getData()) {
            goods.setIs_bubble(goods == liveGoods ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * One goods: its action (choose, add, or remove from the round) and, where the type has one,
     * its second action (the round's bubble, or deleting a catalogue item).
     */
    class GoodsHolder extends BaseNewViewHolder<LiveGoods> {
        /**
         * btn_action and btn_bubble are the two buttons whose clicks initView registers.
         */
        TextView tv_title, tv_price, btn_action, btn_bubble;

        GoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_goods);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            btn_action = itemView.findViewById(R.id.btn_action);
            btn_bubble = itemView.findViewById(R.id.btn_bubble);
        }

        @Override
        public void initView() {
            addOnClickListener(R.id.btn_action);
            addOnClickListener(R.id.btn_bubble);
        }

        @Override
        protected void convert(LiveGoods item, int position) {
            tv_title.setText(item.getTitle());
            tv_price.setText(StringUtil.formatPrice(item.getPrice()));
            // In type 0 the main button removes the goods and the second button toggles the
            // bubble. Elsewhere the main button shows cancel or added when the goods is selected,
            // and choose or add when it is not, depending on source.
            if (type == 0) {
                btn_action.setText("移除");
                btn_bubble.setText(item.getIs_bubble() == 1 ? "取消讲解" : "讲解");
            } else {
                btn_action.setText(item.getIs_select() == 1 ? (source == 1 ? "取消" : "已添加") : (source == 1 ? "选择" : "添加"));
                btn_bubble.setText("删除");
            }
            // Type 0 always shows the second button. Types 2 and 3 show it only outside source 1,
            // and type 1 never does. Example: type 3 with source 0 is shown; type 3 with source 1
            // is gone.
            btn_bubble.setVisibility(type == 0 || (type > 1 && source != 1) ? View.VISIBLE : View.GONE);
        }
    }
}
