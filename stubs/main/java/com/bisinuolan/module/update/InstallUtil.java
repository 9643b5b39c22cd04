package com.bisinuolan.module.update;

import android.content.Context;

/**
 * Stand-in for the maker's update module: the authority of the app's FileProvider.
 */
public class InstallUtil {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
