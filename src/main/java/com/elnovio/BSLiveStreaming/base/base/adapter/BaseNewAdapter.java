/*
 * Serves as the base RecyclerView adapter. It hands view-holder creation and binding to subclasses
 * and holders, counts pages for paged loading, and links an optional SmoothRefreshLayout so that
 * pull-to-refresh and load-more both end in one OnRefreshPageListener.onLoadPage call. A refresh
 * resets page_no to startPage and asks for data with prepare true. A load-more asks with prepare
 * false, and each setNewData or addData then moves page_no on by one. Clicks reach the base class
 * first and are then passed on with the holder and the data item. Calls that use getRecyclerView()
 * expect the adapter to be bound to a RecyclerView already.
 */
package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

public abstract class BaseNewAdapter<T> extends BaseDiscardAdapter<T, BaseNewViewHolder> {


    /**
     * These private listener fields hide the base class fields of the same name;
     * getOnItemClickListener and getOnItemLongClickListener read the base class fields through
     * super, not these.
     */
    private OnItemClickListener mOnItemClickListener;
    public OnItemOtherClickListener mOnItemOtherClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    public OnItemOtherLongClickListener mOnItemOtherLongClickListener;

    public BaseNewAdapter() {
        super(null);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final BaseNewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    private Context context;

    @Override
    protected final BaseNewViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (parent.getContext() != null)
            context = parent.getContext();
        BaseNewViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.context = context;
        return holder;
    }

    public abstract BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    @Override
    protected final BaseNewViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // layoutResId is dropped; every holder is built by the one-argument overload.
        return createBaseViewHolder(parent);
    }

    private int realFirstPosition = -1;

    @Override
    protected void convert(BaseNewViewHolder helper, T item) {
        // The first non-empty holder bind sets realFirstPosition (-1 until then); it then stays
        // fixed.
        if (!(helper instanceof EmptyHolder) && realFirstPosition == -1)
            realFirstPosition = helper.getCurPosition();
        // Binding is handed to the holder, with its own current position.
        helper.convert(item, helper.getCurPosition());
    }

    @Deprecated
    @Override
    protected final void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
    }

    @Deprecated
    @Override
    protected final void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        super.setOnLoadMoreListener(requestLoadMoreListener);
    }


    /**
     * The refreshLayout parameter hides the field, so the listeners below act on the layout passed
     * in. A load-more request first disables load-more on that layout, then asks for the next page
     * with prepare false. A pull-to-refresh goes through onRefreshing, which resets the page and
     * asks with prepare true.
     */
    public void setRefreshPageListenner(SmoothRefreshLayout refreshLayout, RecyclerView recyclerView, OnRefreshPageListener listener) {
        setRefreshLayout(refreshLayout);
        this.listener = listener;
        this.refreshLayout = refreshLayout;
        setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (refreshLayout != null)
                    refreshLayout.setDisableLoadMore(true);
                BaseNewAdapter.this.onLoadPage();
            }
        }, recyclerView);

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                @Override
                public void onRefreshing() {
                    BaseNewAdapter.this.onRefreshing();
                }
            });
        }

    }

    public void setRefreshPageListenner(OnRefreshPageListener listener) {
        // Reuses the stored layout and the bound RecyclerView, so call setRefreshLayout and bind
        // the adapter before this.
        setRefreshPageListenner(refreshLayout, getRecyclerView(), listener);
    }

    private OnRefreshPageListener listener;

    @Deprecated
    @Override
    protected void loadMoreComplete() {
        loadMoreComplete(true);
    }

    /**
     * Ends the adapter's load-more state, then passes delomore to the layout's refreshComplete;
     * the no-argument form passes true.
     */
    public void loadMoreComplete(boolean delomore) {
        super.loadMoreComplete();
        if (refreshLayout != null)
            refreshLayout.refreshComplete(delomore);
    }

    public void autoRefresh() {
        // Takes the same path as a pull-to-refresh without touching the layout, and does nothing
        // if no listener is set.
        onRefreshing();
    }

    private void onRefreshing() {
        if (this.listener != null) {
            // The page is reset only when a listener is present; without one, page_no keeps its
            // value.
            resetPage();
            listener.onLoadPage(true);
        }
    }

    private void onLoadPage() {
        if (this.listener != null) {
            listener.onLoadPage(false);
        }
    }

    public interface OnRefreshPageListener {
        void onLoadPage(boolean prepare);
    }

    /**
     * 这里定义开始页
     */
    public int startPage = 1;

    /**
     * Only page_no's next reset uses this; page_no was set from startPage once, at construction,
     * so setStartPage(0) leaves page_no at 1 until resetPage runs.
     */
    public void setStartPage(int page) {
        this.startPage = page;
    }

    /**
     * 当前所在页
     */
    public int page_no = startPage;

    /**
     * 重置页
     */
    public void resetPage() {
        page_no = startPage;
    }

    /**
     * 这里定义每页的大小
     */
    public int page_size = 10;

    /**
     * 定义每页的大小
     */
    public void setPageSize(int pageSize) {
        this.page_size = pageSize;
    }


    /**
     * 当前显示第几页
     */
    @Override
    public void setNewData(@Nullable List<T> newData) {
        // Replacing the data counts as one loaded page, even for a null or empty list. Worked
        // example with startPage 1: refresh sets page_no to 1, the listener loads page 1,
        // setNewData makes it 2, the next load-more asks while it is 2, and addData makes it 3.
        super.setNewData(newData);
        page_no++;
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        super.addData(newData);
        page_no++;
    }


    @Override
    public void loadMoreEnd(boolean gone) {
        if (getRecyclerView() == null)
            throw new RuntimeException("please bind recyclerView first!");
        // The base class is always told true, whatever gone is. The layout is updated only after
        // twice its header-close duration: load-more is disabled according to gone, no-more-data
        // is shown, and the footer row is redrawn. Any exception from that redraw is printed and
        // ignored.
        super.loadMoreEnd(true);
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout == null)
                        return;
                    refreshLayout.setDisableLoadMore(gone);
                    refreshLayout.setEnableNoMoreData(true);
                    try {
                        notifyItemChanged(getLoadMoreViewPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, refreshLayout.getDurationToCloseHeader() * 2);
        }
    }

    @Override
    public void loadMoreEnd() {
        // Defaults gone to false, so the layout keeps load-more enabled.
        loadMoreEnd(false);
    }

    /**
     * 修改底层数据不在去重绘item,不会闪了
     */
    public void notifyItemRangeChanged() {
        // Turns off change animations, then notifies positions 0 to data size minus one, so rows
        // redraw without a flash. Without a bound RecyclerView it falls back to a full data-set
        // notify.
        if (getRecyclerView() != null) {
            ((SimpleItemAnimator) getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
            notifyItemRangeChanged(0, getData().size());
        } else {
            notifyDataSetChanged();
        }
    }


    /**
     * 根据位置得到当前的ViewHolder
     *
     * @param position 当前的位置
     */
    public BaseNewViewHolder getViewHolder(int position) {
        if (getRecyclerView() != null)
            return (BaseNewViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);

        return null;
    }


    private SmoothRefreshLayout refreshLayout;


    public int getRealFirstPosition() {
        // Stays -1 until a holder that is not an EmptyHolder is bound.
        return realFirstPosition;
    }

    /*****重写OnItemClickListener*****/
    /*外部未设置监听器时,返回空实现*/
    @Override
    protected final BaseDiscardAdapter.OnItemClickListener getOnItemClickListener() {
        // Never returns null; when no base listener is set, a no-op is returned instead.
        if (super.mOnItemClickListener == null)
            return new BaseDiscardAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseDiscardAdapter adapter, @NonNull View view, int position) {

                }
            };
        return super.getOnItemClickListener();
    }

    @Override
    protected final BaseDiscardAdapter.OnItemLongClickListener getOnItemLongClickListener() {
        // Likewise returns a long-click listener that reports false when none is set.
        if (super.mOnItemLongClickListener == null)
            return new BaseDiscardAdapter.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(@NonNull BaseDiscardAdapter adapter, @NonNull View view, int position) {
                    return false;
                }

            };
        return super.getOnItemLongClickListener();
    }


    @Override
    protected void setOnItemClick(View v, int position) {
        // The base handling runs first, then this class's listener receives the holder and the
        // data item at that position.
        super.setOnItemClick(v, position);
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(getViewHolder(position), getData().get(position));
    }

    public final void setOnItemClickListener(@Nullable final OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected boolean setOnItemLongClick(View v, int position) {
        // When this class's listener is set, its result decides the event and the base class is
        // skipped.
        if (mOnItemLongClickListener != null)
            return mOnItemLongClickListener.onItemLongClick(getViewHolder(position), getData().get(position));
        return super.setOnItemLongClick(v, position);
    }

    public final void setOnItemLongClickListener(@Nullable final OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * 其他地方的点击事件
     *
     * @param view     这里写自己必须要用的
     */
    protected void setOnItemOtherClick(View view, int position) {
        // Holders call this for clicks on inner views; without a listener the click is dropped.
        if (mOnItemOtherClickListener != null)
            mOnItemOtherClickListener.onItemOtherClick(getViewHolder(position), view, getData().get(position));
    }

    public final void setOnItemOtherClickListener(@Nullable final OnItemOtherClickListener listener) {
        this.mOnItemOtherClickListener = listener;
    }

    /**
     * 其他地方的长按事件
     *
     * @param view     这里写自己必须要用的
     */
    protected boolean setOnItemOtherLongClick(View view, int position) {
        // Reports the long click as unhandled when no listener is set.
        if (mOnItemOtherLongClickListener != null)
            return mOnItemOtherLongClickListener.onItemOtherLongClick(getViewHolder(position), view, getData().get(position));
        return false;
    }

    public final void setOnItemOtherLongClickListener(@Nullable final OnItemOtherLongClickListener listener) {
        this.mOnItemOtherLongClickListener = listener;
    }

    public interface OnItemClickListener<H extends BaseNewViewHolder, T> {
        void onItemClick(H holder, T data);
    }

    public interface OnItemOtherClickListener<H extends BaseNewViewHolder, T> {
        /**
         * 其他地方的点击事件
         *
         * @param view 这里写自己必须要用的
         */
        void onItemOtherClick(H holder, View view, T data);
    }

    public interface OnItemLongClickListener<H extends BaseNewViewHolder, T> {
        boolean onItemLongClick(H holder, T data);
    }

    public interface OnItemOtherLongClickListener<H extends BaseNewViewHolder, T> {
        /**
         * 其他地方的长按事件
         *
         * @param view 这里写自己必须要用的
         */
        boolean onItemOtherLongClick(H holder, View view, T data);
    }

    /**
     * Disables the layout's own load-more and over-scroll and enables no-more-data. Nested
     * scrolling is turned off only if a RecyclerView is already bound. Passing null just clears
     * the field.
     */
    public void setRefreshLayout(SmoothRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        if (refreshLayout != null) {

            refreshLayout.setDisableLoadMore(true);
            refreshLayout.setEnableNoMoreData(true);
            refreshLayout.setEnableOverScroll(false);
            if (getRecyclerView() != null)
                getRecyclerView().setNestedScrollingEnabled(false);
        }

    }

    @Override
    public void onViewAttachedToWindow(BaseNewViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Lifecycle events reach the holder after the base class has handled them.
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseNewViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BaseNewViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }


}
