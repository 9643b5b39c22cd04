/*
 * A single static counter; LiveGoodsActivity sets, increments and decrements it.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * Counts of the live round on screen: goods_num is how many goods it has.
 */
public class RoomNumber {
    public static int goods_num;
}
