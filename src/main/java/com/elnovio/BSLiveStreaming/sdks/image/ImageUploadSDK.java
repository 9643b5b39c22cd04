/*
 * Chains one Retrofit upload per path with concatMap, so uploads run one after another and URLs
 * come back in path order, e.g. paths [a, b] give [urlA, urlB].
 */
package com.elnovio.BSLiveStreaming.sdks.image;

import android.content.Context;

import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads image files one by one; the listener gets, on the main thread, the paths and the URL of
 * each, or onError if any upload fails.
 */
public class ImageUploadSDK {

    public interface OnListener {
        void onSuccess(List<String> listPath, List<String> list);

        void onError();
    }

    public static void uploadsRealTime(Context context, List<String> paths, OnListener listener) {
        Observable.fromIterable(paths)
                .concatMap(path -> RetrofitUtils.getRetrofitService()
                        .uploadImage(RequestBody.create(MediaType.parse("image/*"), new File(path))))
                .map(result -> {
                    // An answer that is not a success becomes an error that ends the chain, so the
                    // listener gets onError and no list.
                    if (!result.isSuccess()) {
                        throw new IllegalStateException(result.msg);
                    }
                    return result.getData();
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(urls -> listener.onSuccess(paths, urls), e -> listener.onError());
    }
}
