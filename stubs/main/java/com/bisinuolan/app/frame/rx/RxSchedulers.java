package com.bisinuolan.app.frame.rx;

import android.support.v4.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the maker's Rx helpers: work on an io thread, results on the main thread, and
 * only until the given screen (a fragment: its view) is destroyed; a null provider binds nothing.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers(LifecycleProvider provider) {
        return upstream -> {
            io.reactivex.Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            Object end = provider instanceof Fragment ? FragmentEvent.DESTROY_VIEW : ActivityEvent.DESTROY;
            return provider == null ? observable : observable.compose(provider.<T>bindUntilEvent(end));
        };
    }
}
