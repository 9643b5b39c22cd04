package me.dkzwm.widget.srl;

/**
 * Stand-in for the SmoothRefreshLayout library (the served 1.7.x is AndroidX): told when a pull
 * starts a refresh.
 */
public abstract class RefreshingListenerAdapter {

    public void onRefreshing() {
    }
}
