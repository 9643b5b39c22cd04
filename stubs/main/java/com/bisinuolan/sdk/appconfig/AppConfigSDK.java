package com.bisinuolan.sdk.appconfig;

import com.bisinuolan.app.frame.app.BaseApplication;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;

/**
 * Stand-in for the maker's remote config SDK (no config service is reached): the config is the
 * JSON object in the local file app_config.json of the app's files folder.
 */
public class AppConfigSDK {
    private static final AppConfigSDK INSTANCE = new AppConfigSDK();

    public static AppConfigSDK getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getT(String key, T defaultValue) {
        File file = new File(BaseApplication.getContext().getFilesDir(), "app_config.json");
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            Object value = new JSONObject(new String(bytes, 0, Math.max(read, 0), "UTF-8")).opt(key);
            if (value != null && (defaultValue == null || defaultValue.getClass().isInstance(value))) {
                return (T) value;
            }
        } catch (Exception e) {
            // no config file, or not JSON: the default stands
        }
        return defaultValue;
    }
}
