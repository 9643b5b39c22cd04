package com.bisinuolan.app.frame.utils;

/**
 * Stand-in for the maker's string helpers, the base of the app's StringUtil.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
