/*
 * Holds a string key and its value; Serializable, so a setting can travel whole.
 */
package com.elnovio.BSLiveStreaming.module.home.entity;

import java.io.Serializable;

/**
 * One live setting from the server, such as binding_hours.
 */
public class LiveSetting implements Serializable {
    public String key;
    public String value;
}
