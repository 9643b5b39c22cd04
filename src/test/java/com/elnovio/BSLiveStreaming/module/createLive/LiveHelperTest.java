/*
 * Runs the helper screen of live room 2001 against the test server: listing, searching by phone,
 * adding and removing helpers. Each change is checked both in the list and in the room's helper
 * array on the server. Removals from an open room also publish a message on the room's send topic.
 */
package com.elnovio.BSLiveStreaming.module.createLive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.BaseAppTest;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.LiveHelperActivity;
import com.elnovio.BSLiveStreaming.module.live.view.LiveRoomActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LiveHelperTest extends BaseAppTest {

    @Test
    public void aRoomsHelpersAreListedAddedAndRemoved() throws Exception {
        LiveRoomActivity room = openRoom("2001");
        click(room.findViewById(R.id.btn_helper));
        LiveHelperActivity helpers = next(room);
        RecyclerView list = helpers.findViewById(R.id.rv_check);
        JsonArray onServer = server.rounds.get("2001").getAsJsonArray("helpers");
        // The room starts with one helper, so the list is awaited until it holds that row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        searchHelper(helpers, "13800000003");
        View card = helpers.findViewById(R.id.layout_add);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("助理小刚", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        TextView action = card.findViewById(R.id.btn_action);
        click(action);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Adding from the search card updates the server's helper array directly, which the test
        // reads as onServer.
        assertTrue(onServer.contains(new JsonPrimitive("u1003")));

        // After adding, the same card button turns into a remove button, and pressing it again
        // removes the same user.
        assertEquals("移除助理", action.getText().toString());
        click(action);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, onServer.size());
        waitFor(() -> !server.publishedOn("live/2001/send").isEmpty());
        JsonObject message = JsonParser.parseString(server.publishedOn("live/2001/send").get(0)).getAsJsonObject();
        // A removal publishes a type 202 message whose content is the removed uid, sent with the
        // anchor's own user id and name.
        assertEquals(202, message.get("type").getAsInt());
        assertEquals("u1003", message.get("content").getAsString());
        assertEquals("u1001", message.get("userId").getAsString());
        assertEquals("主播小红", message.get("userName").getAsString());

        // a row's own button removes through the server as well
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_action));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, onServer.size());
        // The row's removal is the second message on the send topic.
        waitFor(() -> server.publishedOn("live/2001/send").size() == 2);
        // the search card still adds its own user, not the helper just removed
        click(action);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("u1003", onServer.get(0).getAsString());
    }

    @Test
    public void anUnknownPhoneShowsNotFound() throws Exception {
        LiveRoomActivity room = openRoom("2001");
        click(room.findViewById(R.id.btn_helper));
        LiveHelperActivity helpers = next(room);
        searchHelper(helpers, "13900000009");
        // A phone with no user gives a toast and shows the empty-search layout instead of the
        // result card.
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, helpers.findViewById(R.id.layout_search_empty).getVisibility());
    }
}
