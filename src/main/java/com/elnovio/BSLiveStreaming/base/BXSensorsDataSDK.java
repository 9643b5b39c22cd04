/*
 * Holds analytics event name constants, nested under Valus and then Event.
 */
package com.elnovio.BSLiveStreaming.base;

/**
 * The app's analytics event names.
 */
public class BXSensorsDataSDK {

    public static class Valus {

        public static class Event {
            public static final String ERRLOG_BX_LIVE = "ErrLog_BX_Live";
        }
    }
}
