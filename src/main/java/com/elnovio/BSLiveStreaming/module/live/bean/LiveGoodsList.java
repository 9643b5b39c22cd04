/*
 * Wraps one page's records; getRecords() returns null when none were set.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import java.util.List;

/**
 * One page of goods.
 */
public class LiveGoodsList {
    private List<LiveGoods> records;

    public List<LiveGoods> getRecords() {
        return records;
    }
}
