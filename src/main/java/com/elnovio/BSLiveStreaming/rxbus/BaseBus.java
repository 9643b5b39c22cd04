/*
 * Generic RxBus event with a public type code and a payload; the one-argument constructor leaves
 * data null.
 */
package com.elnovio.BSLiveStreaming.rxbus;

/**
 * An RxBus event: its type code and its payload.
 */
public class BaseBus<T> {
    public int type;
    public T data;

    public BaseBus(int type) {
        this.type = type;
    }

    public BaseBus(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
