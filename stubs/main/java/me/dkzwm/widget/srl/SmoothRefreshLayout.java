package me.dkzwm.widget.srl;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Stand-in for the SmoothRefreshLayout library (the served 1.7.x is AndroidX): pull to refresh is
 * handed on to the support library's SwipeRefreshLayout; load more is the adapter's own footer, so
 * this layout only keeps its load-more flags.
 */
public class SmoothRefreshLayout extends SwipeRefreshLayout {
    private boolean disableLoadMore, enableNoMoreData, enableOverScroll;

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshingListenerAdapter listener) {
        super.setOnRefreshListener(listener::onRefreshing);
    }

    public void refreshComplete(boolean isSuccessful) {
        setRefreshing(false);
    }

    public int getDurationToCloseHeader() {
        return 300;
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    public void setEnableNoMoreData(boolean enable) {
        enableNoMoreData = enable;
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }
}
