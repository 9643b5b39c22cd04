package com.bisinuolan.app.frame.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bisinuolan.app.frame.net.receiver.NetworkStatusReceiver.NetType;

/**
 * Stand-in for the maker's network helpers: the active network's kind from ConnectivityManager.
 */
public class NetworkUtils {

    public static NetType getNetStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.UN_KNOWN;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetType.NET4G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NetType.NET2G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NetType.UN_KNOWN;
            default:
                return NetType.NET3G;
        }
    }
}
