package com.bisinuolan.app.frame.utils;

import android.widget.Toast;

import com.bisinuolan.app.frame.app.BaseApplication;

/**
 * Stand-in for the maker's toast helper.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        showShort(BaseApplication.getContext().getString(resId));
    }
}
