/*
 * Keeps, in one shared instance, the player's state code and its pull and playback URLs as public
 * fields that callers write and read directly.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.content.Context;

/**
 * What the live player last reported: its state code and the URLs it really played. The player
 * itself (Tencent's) is not part of this build, so these keep what they are given.
 */
public class TXPlayerUtils {
    private static TXPlayerUtils instance;
    public int lastStateCode;
    public String realPullUrl;
    public String realPlaybackUrl;

    /**
     * Created on the first call under the class lock, so threads that race here still get one
     * instance.
     */
    public static synchronized TXPlayerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TXPlayerUtils();
        }
        return instance;
    }
}
