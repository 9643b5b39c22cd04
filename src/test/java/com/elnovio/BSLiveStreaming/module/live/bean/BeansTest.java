/*
 * Deserialises LiveGoods and LiveRecordsBean with Gson from JSON whose numbers arrive as strings.
 * Each getter is checked both when its text parses and when the text is missing, blank or not a
 * number of the right kind.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The getters that parse what the server sends as text.
 */
@RunWith(RobolectricTestRunner.class)
public class BeansTest {
    private final Gson gson = new Gson();

    private LiveGoods goods(String json) {
        return gson.fromJson(json, LiveGoods.class);
    }

    private LiveRecordsBean round(String json) {
        return gson.fromJson(json, LiveRecordsBean.class);
    }

    @Test
    public void goodsTextParsesOrFallsBack() {
        LiveGoods parsed = goods("{\"from_type\":\"2\",\"goods_type\":\"3\",\"type\":\"4\",\"price\":\"12.50\",\"vip_price\":\"9.9\",\"status\":\"0\",\"platform\":\"SHOP\"}");
        assertEquals(2, parsed.getFrom_type());
        assertEquals(3, parsed.getGoods_type());
        assertEquals(4, parsed.getType());
        assertEquals(12.5, parsed.getPrice(), 0);
        assertEquals(9.9, parsed.getVip_price(), 0);
        assertEquals(0, parsed.getStatus());
        assertEquals("SHOP", parsed.getPlatform());

        // "2.0" is not an integer, and fields that are missing or blank fall back: from_type,
        // goods_type and status give 1, type and price give 0, and platform gives BIXUAN.
        LiveGoods fallback = goods("{\"from_type\":\"2.0\",\"type\":\"x\",\"platform\":\"\"}");
        assertEquals(1, fallback.getFrom_type());
        assertEquals(1, fallback.getGoods_type());
        assertEquals(0, fallback.getType());
        assertEquals(0, fallback.getPrice(), 0);
        assertEquals(1, fallback.getStatus());
        assertEquals("BIXUAN", fallback.getPlatform());
    }

    @Test
    public void roundTextParsesOrFallsBack() {
        // The list comes from new_mult_pull_url for status 3 (2 entries) and from
        // new_mult_playback_url for status 5 (1 entry); text that is not a JSON array gives null.
        String urls = "\"new_mult_pull_url\":\"[{},{}]\",\"new_mult_playback_url\":\"[{}]\"";
        assertEquals(2, round("{\"live_status\":3," + urls + "}").getMultPullUrl().size());
        assertEquals(1, round("{\"live_status\":5," + urls + "}").getMultPullUrl().size());
        assertNull(round("{\"live_status\":3,\"new_mult_pull_url\":\"x\"}").getMultPullUrl());

        // An unparseable real_end_time "x" gives end_time 200, yet a missing one gives 100, the
        // same as begin_time; real_begin_time "12:00" falls back to 100.
        LiveRecordsBean times = round("{\"begin_time\":100,\"end_time\":200,\"real_begin_time\":\"150\",\"real_end_time\":\"x\"}");
        assertEquals(150, times.getReal_begin_time());
        assertEquals(200, times.getReal_end_time());
        LiveRecordsBean missing = round("{\"begin_time\":100,\"end_time\":200,\"real_begin_time\":\"12:00\"}");
        assertEquals(100, missing.getReal_begin_time());
        assertEquals(100, missing.getReal_end_time());

        // An absent pause_count_down gives 0, and delete_flag is true for "0" but false for "00",
        // so it compares text rather than a parsed number.
        assertEquals(Long.valueOf(30), round("{\"pause_count_down\":\"30\"}").getPause_count_down());
        assertEquals(Long.valueOf(0), round("{}").getPause_count_down());
        assertTrue(round("{\"delete_flag\":\"0\"}").isDeleteFlag());
        assertFalse(round("{\"delete_flag\":\"00\"}").isDeleteFlag());
        // isEnd is expected to be true for statuses 5 to 7 and false for 1 to 4 and 8.
        for (int status = 1; status <= 8; status++) {
            assertEquals(status >= 5 && status <= 7, round("{\"live_status\":" + status + "}").isEnd());
        }
    }
}
