/*
 * Robolectric tests of the goods screen. They cover paging a catalogue ten items at a time, and
 * switching between the round tab (0) and catalogue tabs 1 and 2. They check adding, explaining
 * and removing goods in live round 2001, with the IM message each step publishes. They also check
 * marking goods the round already holds, and the error for an unknown round. The helpers click a
 * tab, scroll to a row and read its labels, and count requests and published messages on the test
 * server.
 */
package com.elnovio.BSLiveStreaming.module.live;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.BaseAppTest;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.CreateLiveActivity;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.LiveGoodsActivity;
import com.elnovio.BSLiveStreaming.module.live.view.LiveRoomActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveGoodsTest extends BaseAppTest {

    /**
     * Reaches the tab at position through the first child of R.id.tab, which is expected to hold
     * one child view per tab.
     */
    private static void tab(LiveGoodsActivity goods, int position) {
        click(((ViewGroup) ((ViewGroup) goods.findViewById(R.id.tab)).getChildAt(0)).getChildAt(position));
    }

    /**
     * Scrolls so the holder at position gets bound and waits for it, since a row off screen has no
     * holder until a layout pass runs; then returns the view with the given id.
     */
    private static TextView row(RecyclerView list, int position, int id) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Unlike row, it neither scrolls nor waits, and returns an empty string while no holder is
     * bound, so it can be polled inside waitFor.
     */
    private static String label(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Counts how often a path appears in the server's request log, so each repeated request counts
     * once.
     */
    private int calls(String path) {
        return Collections.frequency(server.requests, path);
    }

    /**
     * Messages the server saw published on round 2001's send topic; the tests index them by the
     * step that sent them.
     */
    private List<String> sent() {
        return server.publishedOn("live/2001/send");
    }

    @Test
    public void aCatalogueOf25PagesInBy10() throws Exception {
        CreateLiveActivity form = start(CreateLiveActivity.class, new Intent());
        click(form.findViewById(R.id.edt_goods));
        LiveGoodsActivity goods = next(form);
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        // Each size marks one more page: 10, then 20, then 25 after a short last page of 5.
        // Scrolling to the last row is what is expected to ask for the next page.
        for (int size : new int[]{10, 20, 25}) {
            waitFor(() -> ((BaseNewAdapter<?>) list.getAdapter()).getData().size() == size);
            row(list, list.getAdapter().getItemCount() - 1, R.id.tv_title);
        }
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("精选好物 25", row(list, 24, R.id.tv_title).getText().toString());
        // Idling another second must not load again, so exactly three page requests remain: two
        // full pages and the short one that ends the list.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(3, calls("live/goods/page"));

        // a whole catalogue ends at once, and a new live's round list is empty without a request
        tab(goods, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        tab(goods, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(1, calls("live/goods/list"));
        assertEquals(0, calls("live/round/goods"));
    }

    @Test
    public void aRoundsGoodsAreAddedExplainedAndRemoved() throws Exception {
        LiveRoomActivity room = openRoom("2001");
        click(room.findViewById(R.id.btn_goods));
        LiveGoodsActivity goods = next(room);
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        JsonArray onServer = server.rounds.get("2001").getAsJsonArray("goods");
        // The round's goods are requested once on opening; tab 1 is catalogue "1", where goods are
        // added from.
        waitFor(() -> calls("live/round/goods") == 1);

        tab(goods, 1);
        // Adding the first catalogue item is expected to put g1-1 into the round on the server and
        // publish one message of type 108, after which the button reads 已添加.
        click(row(list, 0, R.id.btn_action));
        waitFor(() -> sent().size() == 1);
        assertEquals("g1-1", onServer.get(0).getAsJsonObject().get("goods_id").getAsString());
        assertEquals(108, JsonParser.parseString(sent().get(0)).getAsJsonObject().get("type").getAsInt());
        waitFor(() -> "已添加".equals(label(list, 0, R.id.btn_action)));

        tab(goods, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The bubble button toggles explaining. The first tap sets is_bubble to 1 and sends type
        // 108, and the label becomes 取消讲解. The second tap sets it back to 0 and sends type 112.
        click(row(list, 0, R.id.btn_bubble));
        waitFor(() -> sent().size() == 2);
        assertEquals(1, onServer.get(0).getAsJsonObject().get("is_bubble").getAsInt());
        assertEquals(108, JsonParser.parseString(sent().get(1)).getAsJsonObject().get("type").getAsInt());
        waitFor(() -> "取消讲解".equals(label(list, 0, R.id.btn_bubble)));
        click(row(list, 0, R.id.btn_bubble));
        waitFor(() -> sent().size() == 3);
        assertEquals(0, onServer.get(0).getAsJsonObject().get("is_bubble").getAsInt());
        assertEquals(112, JsonParser.parseString(sent().get(2)).getAsJsonObject().get("type").getAsInt());
        // On the round tab the action button removes the goods, which empties both the list and
        // the server's array.
        click(row(list, 0, R.id.btn_action));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, onServer.size());

        tab(goods, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // On catalogue tab 2 the bubble button removes the item from the catalogue itself: 3 rows
        // become 2, both on screen and in server.catalogues.
        click(row(list, 0, R.id.btn_bubble));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, server.catalogues.get("2").size());
    }

    @Test
    public void goodsTheRoundHoldsShowAsAddedInTheCatalogue() throws Exception {
        // A deep copy of catalogue 1's second item, with only its id changed to rg1, is put into
        // round 2001 before opening. The round tab therefore shows 1 row, and catalogue row 1 must
        // read 已添加 while row 0 stays 添加.
        JsonObject held = server.catalogues.get("1").get(1).deepCopy();
        held.addProperty("id", "rg1");
        server.rounds.get("2001").getAsJsonArray("goods").add(held);
        LiveRoomActivity room = openRoom("2001");
        click(room.findViewById(R.id.btn_goods));
        LiveGoodsActivity goods = next(room);
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tab(goods, 1);
        // row is called here only to scroll row 1 into view, so that label can read it.
        row(list, 1, R.id.btn_action);
        waitFor(() -> "已添加".equals(label(list, 1, R.id.btn_action)));
        assertEquals("添加", label(list, 0, R.id.btn_action));
    }

    @Test
    public void anUnknownRoundShowsTheError() throws Exception {
        // Round 9999 does not exist on the server, so opening the screen straight from an intent
        // must show the error toast.
        start(LiveGoodsActivity.class, new Intent().putExtra("round_id", "9999"));
        waitFor(() -> "直播场次不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
