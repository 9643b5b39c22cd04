/*
 * Adapts RxJava's four Observer callbacks for a BaseHttpResult stream into two outcomes, onSuccess
 * and onFailure, and ties the optional loading indicator to that lifecycle. onSubscribe shows the
 * indicator. Each way the stream can end hides it: onNext, onError and onComplete. Subclasses must
 * implement onFailure and may override onSuccess.
 */
package com.elnovio.BSLiveStreaming.base.api.net;

import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps an API answer: a success code reaches onSuccess, any other code onFailure with the
 * server's message, and a failed request onFailure(message, true). With isShowLoading the view
 * shows its loading while the request runs. The view may be null.
 */
public abstract class MyBaseObserver<T> implements Observer<BaseHttpResult<T>> {
    private final IView view;
    private final boolean isShowLoading;
    private final boolean cancelable;

    public MyBaseObserver(IView view) {
        this(view, false);
    }

    public MyBaseObserver(IView view, boolean isShowLoading) {
        this(view, isShowLoading, false);
    }

    /**
     * cancelable is only passed on to view.showLoading; it has no effect when isShowLoading is
     * false.
     */
    public MyBaseObserver(IView view, boolean isShowLoading, boolean cancelable) {
        this.view = view;
        this.isShowLoading = isShowLoading;
        this.cancelable = cancelable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isShowLoading && view != null) {
            view.showLoading(cancelable);
        }
    }

    /**
     * The indicator is hidden before the subclass callback runs, so the callback sees no loading.
     * A single request usually reaches both onNext and onComplete, so hideLoading can run twice
     * for one request.
     */
    @Override
    public void onNext(BaseHttpResult<T> result) {
        hideLoading();
        if (result.isSuccess()) {
            onSuccess(result);
        } else {
            onFailure(result.msg, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // Some exceptions have no message, so toString is used instead, which at least gives the
        // exception class. isNetError=true separates this case from a server reply with a failure
        // code.
        onFailure(e.getMessage() == null ? e.toString() : e.getMessage(), true);
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (isShowLoading && view != null) {
            view.hideLoading();
        }
    }

    /**
     * This default does nothing, so subclasses that only care about errors need to override just
     * onFailure.
     */
    public void onSuccess(BaseHttpResult<T> result) {
    }

    public abstract void onFailure(String msg, boolean isNetError);
}
