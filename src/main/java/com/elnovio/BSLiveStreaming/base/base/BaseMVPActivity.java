/*
 * Activity base built on the framework's MVP activity. It adds one CompositeDisposable whose
 * subscriptions end with the screen, and a setTitle wrapper.
 */
package com.elnovio.BSLiveStreaming.base.base;

import com.bisinuolan.app.frame.base.BaseMvpActivity;
import com.bisinuolan.app.frame.mvp.IPresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The app's screen base: the framework's, plus subscriptions that end with the screen and a title.
 */
public abstract class BaseMVPActivity<P extends IPresenter> extends BaseMvpActivity<P> {
    /**
     * Add each subscription this screen starts, so that none of them outlives onDestroy.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public void setMyTitle(String title) {
        setTitle(title);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no request callback reaches a screen that is being
        // torn down. Anything added to the disposed composite afterwards is disposed at once.
        disposables.dispose();
        super.onDestroy();
    }
}
