/*
 * Drives the static ErrorCallback setters over a LoadSir error page registered on a live room's
 * message list. The test reads what they show and the error events they record in the shared
 * TRACKED list of the analytics SDK. That list is shared across calls, so it is cleared before
 * each step whose reports are counted. The network is set to a connected wifi so the recorded
 * netStatus can be checked.
 */
package com.elnovio.BSLiveStreaming.base.widget.loadsir.callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bisinuolan.module.sensorsdata.BsnlBaseSensorsDataSDK;
import com.elnovio.BSLiveStreaming.BaseAppTest;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.BXSensorsDataSDK;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.view.LiveRoomActivity;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrorCallbackTest extends BaseAppTest {
    private final List<Map.Entry<String, JSONObject>> tracked = BsnlBaseSensorsDataSDK.Event.TRACKED;

    /** The app's LoadSir error page, shown over the room's message list. */
    private static View errorPage(LiveRoomActivity room) {
        // Registering on the message layout and showing ErrorCallback gives back the load layout
        // whose children the setters fill in.
        LoadService service = LoadSir.getDefault().register(room.findViewById(R.id.layout_messages));
        service.showCallback(ErrorCallback.class);
        return service.getLoadLayout();
    }

    @Test
    public void eachLiveStateShowsItsTextAndReportsItsFailure() throws Exception {
        LiveRoomActivity room = openRoom("2001");
        shadowOf((ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        View page = errorPage(room);
        // Indexed by error code: the title each code shows (code 0 shows none), and the log type
        // it records, or null for no report. For example, code 3 shows play_back_error and records
        // VIDEO_FAIL.
        int[] titles = {0, R.string.live_error, R.string.live_net_error, R.string.play_back_error, R.string.play_back_error,
                R.string.live_pause, R.string.live_end, R.string.live_error, R.string.live_playback_create, R.string.live_delect};
        String[] reports = {null, "PULL_FAIL", "PULL_FAIL", "VIDEO_FAIL", "VIDEO_FAIL", null, null, "PULL_FAIL", null, null};
        int[] retried = {0};
        for (int code = 0; code < 10; code++) {
            tracked.clear();
            ErrorCallback.setLiveError(room, page, code, v -> retried[0]++, null);
            TextView title = page.findViewById(R.id.tv_title);
            View retry = page.findViewById(R.id.tv_retry);
            // Code 0 hides the title, and codes 0, 5, 6, 8 and 9 also hide the retry button.
            assertEquals(code == 0 ? View.GONE : View.VISIBLE, title.getVisibility());
            if (code > 0) {
                assertEquals(room.getString(titles[code]), title.getText().toString());
            }
            assertEquals(code == 0 || code == 5 || code == 6 || code == 8 || code == 9 ? View.GONE : View.VISIBLE, retry.getVisibility());
            assertEquals(reports[code] == null ? 0 : 1, tracked.size());
            if (reports[code] != null) {
                // Each report is one event carrying the log type, the open room id "2001" and the
                // wifi network status set above.
                assertEquals(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, tracked.get(0).getKey());
                assertEquals(reports[code], tracked.get(0).getValue().getString("LOG_TYPE"));
                assertEquals("2001", tracked.get(0).getValue().getString("roundId"));
                assertEquals("wifi", tracked.get(0).getValue().getString("netStatus"));
            }
            // Code 2 also records the room's pull URL, and its retry button runs the listener that
            // was passed in.
            if (code == 2) {
                assertEquals("rtmp://127.0.0.1/live/2001", tracked.get(0).getValue().getString("pullUrl"));
                retry.performClick();
                assertEquals(1, retried[0]);
            }
        }
        // Without the room's data bean, codes 1 to 4 show their pages but record nothing, because
        // the report needs that bean.
        LiveDataUtils.getInstance().setBean(null);
        tracked.clear();
        for (int code = 1; code <= 4; code++) {
            ErrorCallback.setLiveError(room, page, code, null, null);
        }
        assertTrue(tracked.isEmpty());
    }

    @Test
    public void theGoodsErrorIsOneTapTarget() throws Exception {
        LiveRoomActivity room = openRoom("2001");
        View page = errorPage(room);
        int[] taps = {0};
        ErrorCallback.setLiveGoodsError(room, page, v -> taps[0]++);
        // The goods error page's whole first child of ll_error takes the tap and runs the listener
        // once.
        click(((android.view.ViewGroup) page.findViewById(R.id.ll_error)).getChildAt(0));
        assertEquals(1, taps[0]);
    }

    @Test
    public void theWebErrorShowsItsIconAndTextWithoutAButton() throws Exception {
        LiveRoomActivity room = openRoom("2001");
        View page = errorPage(room);
        // A null listener is passed, and the web error page shows a fixed text and icon and hides
        // the action button.
        ErrorCallback.setWebViewError(room, page, null);
        assertEquals(room.getString(R.string.empty_error2), ((TextView) page.findViewById(R.id.loadsir_tv_title)).getText().toString());
        assertEquals(R.mipmap.icon_empty2, shadowOf(((ImageView) page.findViewById(R.id.loadsir_iv_logo)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, page.findViewById(R.id.btn_action).getVisibility());
    }
}
