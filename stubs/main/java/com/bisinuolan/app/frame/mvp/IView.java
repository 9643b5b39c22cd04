package com.bisinuolan.app.frame.mvp;

/**
 * Stand-in for the maker's MVP framework: what every contract's View can do for MyBaseObserver.
 */
public interface IView {

    void showLoading(boolean cancelable);

    void hideLoading();

    void showError(String msg, boolean isNetError);
}
