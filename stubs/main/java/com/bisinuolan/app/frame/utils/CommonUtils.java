package com.bisinuolan.app.frame.utils;

import com.bisinuolan.app.frame.app.BaseApplication;

/**
 * Stand-in for the maker's helpers: a string resource of the app.
 */
public class CommonUtils {

    public static String getString(int resId) {
        return BaseApplication.getContext().getString(resId);
    }
}
