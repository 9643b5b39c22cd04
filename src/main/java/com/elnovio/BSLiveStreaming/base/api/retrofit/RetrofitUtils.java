/*
 * Keeps one ApiService, built lazily and rebuilt whenever the configured base URL changes. A new
 * URL saved in preferences therefore takes effect on the next call, without a restart.
 */
package com.elnovio.BSLiveStreaming.base.api.retrofit;

import com.bisinuolan.app.frame.app.BaseApplication;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.base.util.SharedPreUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service for the base URL setting: the "api_base_url" preference, else the
 * api_base_url string resource. Each request carries the signed-in token.
 */
public class RetrofitUtils {
    /**
     * Preference key that overrides the packaged api_base_url resource.
     */
    public static final String KEY_BASE_URL = "api_base_url";
    private static ApiService service;
    private static String serviceUrl;

    /**
     * synchronized keeps service and serviceUrl consistent, so two threads never build clients at
     * the same time or see a URL and a service that don't match.
     */
    public static synchronized ApiService getRetrofitService() {
        String url = SharedPreUtils.getString(KEY_BASE_URL,
                BaseApplication.getContext().getString(R.string.api_base_url));
        // Example: if the preference changes from URL A to URL B, the next call sees B different
        // from serviceUrl A and rebuilds. Calls with an unchanged URL reuse the cached service.
        // Retrofit requires the base URL to end with "/".
        if (service == null || !url.equals(serviceUrl)) {
            // The interceptor reads the token for every request, not once at build time, so a
            // token saved after sign-in is sent without a rebuild. header() replaces any token
            // header already on the request.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", PersonInfoUtils.getToken()).build()))
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }
}
