package com.bisinuolan.app.frame.utils;

import android.content.Context;

/**
 * Stand-in for the maker's app helpers: the installed versionName, "" when it can't be read.
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
