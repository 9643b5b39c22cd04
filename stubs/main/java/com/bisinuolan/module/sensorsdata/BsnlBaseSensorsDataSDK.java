package com.bisinuolan.module.sensorsdata;

import android.util.Log;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's analytics SDK (no analytics service is reached): each event is kept in
 * memory, where it can be read back, and written to the log.
 */
public class BsnlBaseSensorsDataSDK {

    public static class Event {
        public static final List<Map.Entry<String, JSONObject>> TRACKED = new ArrayList<>();

        public static void base(String eventName, JSONObject properties) {
            TRACKED.add(new AbstractMap.SimpleEntry<>(eventName, properties));
            Log.i("SensorsData", eventName + " " + properties);
        }
    }
}
