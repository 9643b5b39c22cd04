/*
 * Holds the launch answer's version fields. force() is true only when is_force is exactly 1; 0 or
 * any other value gives false.
 */
package com.elnovio.BSLiveStreaming.module.splash.entity;

/**
 * The launch answer: the newest app version and where to download it.
 */
public class Launch {
    public String android_download_url;
    public String version;
    public String update_message;
    public int is_force;

    public boolean force() {
        return is_force == 1;
    }
}
