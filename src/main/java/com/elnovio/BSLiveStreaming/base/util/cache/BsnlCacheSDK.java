/*
 * Static front over SharedPreUtils for cached objects and the sign-in token. The token is stored
 * under its own fixed key.
 */
package com.elnovio.BSLiveStreaming.base.util.cache;

import com.elnovio.BSLiveStreaming.base.util.SharedPreUtils;

/**
 * The signed-in user's cache: Serializable objects and the token, kept in SharedPreUtils.
 */
public class BsnlCacheSDK {
    private static final String KEY_TOKEN = "tag_cache_token";

    /**
     * Returns whatever SharedPreUtils holds for key; the caller casts it to the type that was put.
     */
    public static Object getObject(String key) {
        return SharedPreUtils.get(key);
    }

    public static void putObject(String key, Object object) {
        SharedPreUtils.put(key, object);
    }

    /**
     * Returns "" when no token has been saved.
     */
    public static String getTokenBySP() {
        return SharedPreUtils.getString(KEY_TOKEN, "");
    }

    public static void saveTokenBySP(String token) {
        SharedPreUtils.putString(KEY_TOKEN, token);
    }
}
