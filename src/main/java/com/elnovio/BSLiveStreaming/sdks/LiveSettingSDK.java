/*
 * Stores server settings in shared preferences, with one prefix on every key. saveNewVersion
 * writes each entry of the list, and get reads one entry back.
 */
package com.elnovio.BSLiveStreaming.sdks;

import com.elnovio.BSLiveStreaming.base.util.SharedPreUtils;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;

import java.util.List;

/**
 * The live settings last sent by the server, kept on the device. A setting never sent reads "0".
 */
public class LiveSettingSDK {
    private static final String PREFIX = "live_setting_";

    public static void saveNewVersion(List<LiveSetting> list) {
        for (LiveSetting setting : list) {
            // For example, key x is stored as live_setting_x. A key repeated in the list keeps its
            // later value, and keys missing from a later list keep their old value.
            SharedPreUtils.putString(PREFIX + setting.key, setting.value);
        }
    }

    public static String get(String key) {
        return SharedPreUtils.getString(PREFIX + key, "0");
    }
}
