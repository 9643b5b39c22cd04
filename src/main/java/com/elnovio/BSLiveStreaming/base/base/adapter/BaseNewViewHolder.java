/*
 * ViewHolder base for BaseDiscardAdapter rows. The layout constructor inflates the row, binds it
 * with ButterKnife and then calls initView. The view constructor only records the context.
 * addOnClickListener sends sub-view clicks back through the adapter link that BaseDiscardAdapter
 * sets.
 */
package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A row: inflates its layout, binds its views, then runs initView. Views given to
 * addOnClickListener report their clicks to the adapter's other-click listener.
 */
public abstract class BaseNewViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    /**
     * Set by BaseDiscardAdapter.onCreateViewHolder for rows. The footer holder never gets it, so
     * it stays null there.
     */
    BaseDiscardAdapter adapter;

    public BaseNewViewHolder(ViewGroup parent, int layoutResId) {
        // The view constructor runs first and sets context. Binding follows, and initView comes
        // last, so an override already sees bound views.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        ButterKnife.bind(this, itemView);
        initView();
    }

    public BaseNewViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    protected abstract void convert(T item, int position);

    public void initView() {
    }

    /**
     * The id must exist in this row's layout. Clicks are dropped while the row has no adapter
     * position or no adapter link.
     */
    protected void addOnClickListener(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(v -> {
            if (adapter != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.setOnItemOtherClick(v, getAdapterPosition());
            }
        });
    }

    /**
     * The layout position can lag behind the adapter position while updates are pending.
     */
    public int getCurPosition() {
        return getLayoutPosition();
    }

    protected void onViewAttachedToWindow() {
    }

    protected void onViewDetachedFromWindow() {
    }

    protected void onViewRecycled() {
    }
}
