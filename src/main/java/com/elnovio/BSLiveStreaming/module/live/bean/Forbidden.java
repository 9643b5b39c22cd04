/*
 * A single public flag, false unless something sets it.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * Whether a user is banned from the round's chat.
 */
public class Forbidden {
    public boolean forbidden;
}
