/*
 * Declares nothing of its own; Serializable so it can pass through intents.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import java.io.Serializable;

public class MultPullUrl implements Serializable {
}
