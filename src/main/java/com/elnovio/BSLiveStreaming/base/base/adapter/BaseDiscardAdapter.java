/*
 * Keeps rows in mData and runs the footer through a small state machine: DEFAULT, then LOADING,
 * then back to DEFAULT or on to END. Binding the footer while DEFAULT switches to LOADING and
 * posts one onLoadMoreRequested. The owner then answers with loadMoreComplete for another page or
 * loadMoreEnd for the last one. setNewData and setOnLoadMoreListener reset the state to DEFAULT.
 * Rows are always view type 0 and the footer is LOADING_VIEW, so subclasses only ever create
 * holders for type 0.
 */
package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list, with row clicks and a load-more footer: once a load-more
 * listener is set, the footer follows the rows and asks for the next page when it is shown.
 */
public abstract class BaseDiscardAdapter<T, K extends BaseNewViewHolder> extends RecyclerView.Adapter<K> {
    public static final int LOADING_VIEW = 0x00000222;
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_END = 3;

    private List<T> mData;
    private RecyclerView mRecyclerView;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * DEFAULT means the next footer bind asks for more, LOADING means a request is open, and END
     * means no more pages.
     */
    private int loadMoreStatus = STATUS_DEFAULT;
    /**
     * Only read together with STATUS_END: true drops the footer from the item count.
     */
    private boolean loadMoreEndGone;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;

    public BaseDiscardAdapter(List<T> data) {
        // A null list becomes an empty one. Otherwise the caller's list itself is kept, and
        // addData appends to it.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseDiscardAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseDiscardAdapter adapter, View view, int position);
    }

    protected abstract void convert(K helper, T item);

    protected abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract K createBaseViewHolder(ViewGroup parent, int layoutResId);

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The footer view is wrapped in an EmptyHolder and cast to K.
        return (K) new EmptyHolder(view);
    }

    public List<T> getData() {
        return mData;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * setAdapter makes RecyclerView call onAttachedToRecyclerView, which records mRecyclerView for
     * the posted load-more call.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * 0 with no listener or no rows, 0 once ended with gone=true, otherwise 1. Example: 10 rows,
     * listener set, LOADING gives 1, so getItemCount returns 11.
     */
    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || mData.isEmpty()) {
            return 0;
        }
        return loadMoreStatus == STATUS_END && loadMoreEndGone ? 0 : 1;
    }

    /**
     * The footer always sits right after the last row, at index mData.size().
     */
    public int getLoadMoreViewPosition() {
        return mData.size();
    }

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or after the last row is the footer.
        return position < mData.size() ? 0 : LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(parent.getContext());
            footer.setPadding(0, 24, 0, 24);
            footer.setGravity(android.view.Gravity.CENTER);
            return createBaseViewHolder(footer);
        }
        K holder = onCreateDefViewHolder(parent, viewType);
        holder.adapter = this;
        // The position is read at click time, not captured at creation, because holders are
        // reused. NO_POSITION, for a row being removed or not yet laid out, is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                setOnItemClick(v, holder.getAdapterPosition());
            }
        });
        // Returns false without calling the listener for NO_POSITION, so the long click is not
        // consumed.
        holder.itemView.setOnLongClickListener(v -> holder.getAdapterPosition() != RecyclerView.NO_POSITION
                && setOnItemLongClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != LOADING_VIEW) {
            convert(holder, mData.get(position));
            return;
        }
        // Only DEFAULT triggers a request, so rebinding the footer while LOADING never asks twice.
        // The call is posted because the listener may change data, which RecyclerView does not
        // allow during a bind. The footer then shows the end text when ENDED and the loading text
        // otherwise.
        if (loadMoreStatus == STATUS_DEFAULT) {
            loadMoreStatus = STATUS_LOADING;
            mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
        }
        ((TextView) holder.itemView).setText(loadMoreStatus == STATUS_END ? "没有更多了" : "加载中...");
    }

    /**
     * Lets the owner supply the RecyclerView before the adapter is attached, since the footer bind
     * posts to mRecyclerView.
     */
    protected void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        if (recyclerView != null) {
            mRecyclerView = recyclerView;
        }
        setOnLoadMoreListener(requestLoadMoreListener);
    }

    protected void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        // A new listener starts from DEFAULT, so the first footer bind asks for a page.
        loadMoreStatus = STATUS_DEFAULT;
    }

    /**
     * Does nothing when no footer is shown. Otherwise it resets to DEFAULT and rebinds the footer,
     * which asks for the next page at once if the footer is still on screen.
     */
    protected void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * Checked before the state changes, so the footer still exists at getLoadMoreViewPosition.
     * gone=true removes its row. gone=false rebinds it to show the end text.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreStatus = STATUS_END;
        loadMoreEndGone = gone;
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * Replaces the rows and clears both END and the gone flag, so paging starts over.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreStatus = STATUS_DEFAULT;
        loadMoreEndGone = false;
        notifyDataSetChanged();
    }

    /**
     * Example: 10 rows plus 5 new ones notifies an insert of 5 at index 10, and the footer moves
     * from 10 to 15.
     */
    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    protected OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    protected OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    /**
     * Called from the row click set in onCreateViewHolder.
     */
    protected void setOnItemClick(View v, int position) {
        getOnItemClickListener().onItemClick(this, v, position);
    }

    protected boolean setOnItemLongClick(View v, int position) {
        return getOnItemLongClickListener().onItemLongClick(this, v, position);
    }

    /**
     * A click on a view that a row gave to addOnClickListener.
     */
    protected void setOnItemOtherClick(View view, int position) {
    }
}
