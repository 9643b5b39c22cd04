package com.bisinuolan.app.frame.mvp;

/**
 * Stand-in for the maker's MVP framework: a presenter is attached to its view by the base screens.
 */
public interface IPresenter<V extends IView> {

    void attachView(V view);

    void detachView();
}
