package me.dkzwm.widget.srl;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Stand-in for the SmoothRefreshLayout library (the served 1.7.x is AndroidX): pull to refresh is
 * handed on to the support library's SwipeRefreshLayout. Load more is the adapter's own footer, so
 * this layout has no footer, over-scroll or no-more-data state for the flags to change.
 */
public class SmoothRefreshLayout extends SwipeRefreshLayout {

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshingListenerAdapter listener) {
        super.setOnRefreshListener(listener::onRefreshing);
    }

    public void refreshComplete(boolean isSuccessful) {
        setRefreshing(false);
    }

    /**
     * Always 300 here; the library returns the close-header duration the layout was set to.
     */
    public int getDurationToCloseHeader() {
        return 300;
    }

    public void setDisableLoadMore(boolean disable) {
    }

    public void setEnableNoMoreData(boolean enable) {
    }

    public void setEnableOverScroll(boolean enable) {
    }
}
