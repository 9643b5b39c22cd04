/*
 * Robolectric tests of a live room's IM link to the test broker. Received messages are listed,
 * tracked as MSG_RECEIVE events and checked for a ban when tapped. The IM token is requested every
 * 2 s until the server answers with one. A pending retry still connects after the goods screen has
 * paused the room. A dropped client is logged as MQTT_FAIL and subscribes again.
 */
package com.elnovio.BSLiveStreaming.module.live;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bisinuolan.module.sensorsdata.BsnlBaseSensorsDataSDK;
import com.elnovio.BSLiveStreaming.BaseAppTest;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.view.LiveRoomActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveIMTest extends BaseAppTest {

    /**
     * Collects the payloads of tracked events whose LOG_TYPE equals type, in the order TRACKED
     * iterates; an event without LOG_TYPE gives an empty string through optString, so it never
     * matches a non-empty type.
     */
    private static List<JSONObject> logged(String type) {
        List<JSONObject> events = new ArrayList<>();
        for (Map.Entry<String, JSONObject> event : BsnlBaseSensorsDataSDK.Event.TRACKED) {
            if (type.equals(event.getValue().optString("LOG_TYPE"))) {
                events.add(event.getValue());
            }
        }
        return events;
    }

    private int tokenCalls() {
        return Collections.frequency(server.requests, "live/im/token");
    }

    @Test
    public void aRoomShowsLogsAndChecksTheMessagesItReceives() throws Exception {
        LiveRoomActivity room = openRoom("2001");
        // Two messages from different users are published; the test expects one row each, shown as
        // name：content, and one MSG_RECEIVE event each that records the topic.
        server.publish("live/2001/receive", "{\"type\":1,\"content\":\"你好\",\"userId\":\"u1004\",\"userName\":\"观众小李\",\"roomId\":\"2001\"}");
        server.publish("live/2001/receive", "{\"type\":1,\"content\":\"在吗\",\"userId\":\"u1002\",\"userName\":\"助理小明\",\"roomId\":\"2001\"}");
        LinearLayout messages = room.findViewById(R.id.layout_messages);
        waitFor(() -> messages.getChildCount() == 2);
        assertEquals("观众小李：你好", ((TextView) messages.getChildAt(0)).getText().toString());
        List<JSONObject> received = logged("MSG_RECEIVE");
        assertEquals(2, received.size());
        assertEquals("你好", received.get(0).getString("content"));
        assertEquals("live/2001/receive", received.get(0).getString("receTopic"));

        TextView forbidden = room.findViewById(R.id.tv_forbidden);
        // Tapping a row checks whether its sender is banned: u1004 is expected to be, u1002 not.
        // Waiting on the name prefix keeps the second check from reading the first result.
        click(messages.getChildAt(0));
        waitFor(() -> forbidden.length() > 0);
        assertEquals("观众小李 已被禁言：你好", forbidden.getText().toString());
        click(messages.getChildAt(1));
        waitFor(() -> forbidden.getText().toString().startsWith("助理小明"));
        assertEquals("助理小明 未被禁言：在吗", forbidden.getText().toString());
    }

    @Test
    public void theTokenIsAskedForEvery2sUntilTheServerAnswers() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent());
        View row = roundRow(home, "冬季护肤专场");
        // The server is turned off before the round opens, so the first token request fails.
        server.available = false;
        click(row);
        next(home);
        // Each pass waits for the next request, idles 1.9 s and asserts that no extra request
        // came, then idles the last 0.1 s to reach the 2 s retry. Requests 1 and 2 fail while the
        // server is down, request 3 is answered without data, and request 4 succeeds, after which
        // the room subscribes.
        for (int calls = 1; calls <= 4; calls++) {
            // A copy is needed because the lambda may only capture an effectively final variable.
            int expected = calls;
            waitFor(() -> tokenCalls() == expected);
            // Real time passes for the failed call before the looper's virtual clock is moved on.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertEquals(calls, tokenCalls());
            if (calls == 2) {
                server.available = true;
                server.noData = "live/im/token";
            }
            if (calls == 3) {
                server.noData = null;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        waitFor(() -> server.subscribed.contains("live/2001/receive"));
    }

    @Test
    public void aTokenRetryStillWaitingWhenTheGoodsOpenEndsAndIMConnects() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent());
        View row = roundRow(home, "冬季护肤专场");
        server.available = false;
        click(row);
        LiveRoomActivity room = next(home);
        waitFor(() -> tokenCalls() == 1);
        Thread.sleep(300);
        // With a 1 s delay, the second token request is still open when the goods button pauses
        // the room. The server then recovers, and IM is expected to subscribe even before the room
        // resumes.
        server.delay = 1000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> tokenCalls() == 2);
        click(room.findViewById(R.id.btn_goods));
        controller(room).pause();
        next(room);
        server.available = true;
        server.delay = 0;
        waitFor(() -> server.subscribed.contains("live/2001/receive"));
        controller(room).resume();
    }

    @Test
    public void aLostConnectionIsReportedAndMadeAgain() throws Exception {
        openRoom("2001");
        // The subscription log is cleared so the later wait sees only the reconnect's
        // subscription.
        server.subscribed.clear();
        // Dropping the client that holds the current chat token should log one MQTT_FAIL carrying
        // the round, reconnect count 1 and the broker URL.
        server.dropClient(LiveDataUtils.getInstance().getChatTokenBean().getClientId());
        waitFor(() -> logged("MQTT_FAIL").size() == 1);
        JSONObject fail = logged("MQTT_FAIL").get(0);
        assertEquals("2001", fail.getString("roundId"));
        assertEquals(1, fail.getInt("reconnectTimes"));
        assertEquals(server.brokerUrl(), fail.getString("endPoint"));
        // After 2 s of looper time the client is expected to connect and subscribe to the receive
        // topic again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> server.subscribed.contains("live/2001/receive"));
    }
}
