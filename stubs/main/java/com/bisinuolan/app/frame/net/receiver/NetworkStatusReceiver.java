package com.bisinuolan.app.frame.net.receiver;

/**
 * Stand-in for the maker's network framework: only its network type is used.
 */
public class NetworkStatusReceiver {

    public enum NetType {
        WIFI, NET4G, NET3G, NET2G, UN_KNOWN
    }
}
