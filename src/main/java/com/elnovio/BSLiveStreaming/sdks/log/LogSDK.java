/*
 * Writes debug lines to logcat under one fixed tag.
 */
package com.elnovio.BSLiveStreaming.sdks.log;

import android.util.Log;

public class LogSDK {
    private static final String TAG = "BSLive";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
