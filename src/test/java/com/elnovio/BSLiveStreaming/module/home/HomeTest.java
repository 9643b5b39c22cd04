/*
 * Robolectric tests of the home screen against the test server set up by BaseAppTest. They check
 * that the anchor's profile is shown and cached, and that an RxBus event 1025 makes the screen
 * fetch it again. They check that the launch check offers an update only for a newer version, and
 * falls back to app_config.json when the server is unavailable. The last test shows that an
 * unknown token is refused with a toast.
 */
package com.elnovio.BSLiveStreaming.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.BaseAppTest;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseApplication;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.widget.UpdataCommonDialog;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.CreateLiveActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.LiveSettingSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends BaseAppTest {

    /**
     * Scans every dialog Robolectric has recorded as shown and returns the first
     * UpdataCommonDialog, or null when none was shown, so tests can poll it inside waitFor.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdataCommonDialog) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Starts HomeActivity and waits until tv_down_url holds text, so callers assert on a screen
     * that has finished that part of its loading.
     */
    private HomeActivity openHome() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent());
        TextView downUrl = home.findViewById(R.id.tv_down_url);
        waitFor(() -> downUrl.length() > 0);
        return home;
    }

    @Test
    public void homeShowsAndCachesTheAnchorAndReloadsAfterANewLive() throws Exception {
        HomeActivity home = openHome();
        TextView nickname = home.findViewById(R.id.tv_nickname);
        // The uid is polled first because the nickname assertions below read the text only once
        // and would fail if the profile had not arrived yet.
        waitFor(() -> "u1001".equals(PersonInfoUtils.getPersonInfo().uid));
        assertEquals("主播小红", nickname.getText().toString());
        assertEquals("主播小红", PersonInfoUtils.getNickName());
        // binding_hours reaches LiveSettingSDK after the screen opens, so it is polled rather than
        // asserted straight away.
        waitFor(() -> "3".equals(LiveSettingSDK.get("binding_hours")));

        // Changing the nickname on the server and then posting BaseBus code 1025 must make the
        // screen fetch the profile again; the wait fails if the old text stays.
        server.user("uid", "u1001").addProperty("nickname", "主播小红红");
        RxBus.getDefault().post(new BaseBus(1025));
        waitFor(() -> "主播小红红".contentEquals(nickname.getText()));

        // getNextStartedActivity returns the intent Robolectric recorded instead of launching it,
        // so the test only checks which screen the button asks for.
        click(home.findViewById(R.id.btn_create_live));
        assertEquals(CreateLiveActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOffersTheUpdate() throws Exception {
        // 1.2.0 is set as the launch version so it counts as newer; theSameVersionOffersNothing
        // shows that the default launch answer brings no dialog.
        server.launch.addProperty("version", "1.2.0");
        HomeActivity home = openHome();
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("发现新版本 1.2.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Confirming is expected to hand the download link to an ACTION_VIEW intent rather than
        // download inside the app.
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/app/anchor.apk", view.getDataString());
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        openHome();
        // The request being logged does not prove its answer was handled, so the test sleeps and
        // then runs the queued main-looper work before checking that no dialog appeared.
        waitFor(() -> server.requests.contains("app/launch"));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(updateDialog());
    }

    @Test
    public void withoutTheServerTheRemoteConfigOffersTheUpdate() throws Exception {
        // The config file is written before start, so with the server unavailable the update comes
        // from these common/blive keys; newFouce set to true is expected to hide the cancel
        // button.
        try (FileWriter config = new FileWriter(new File(BaseApplication.getInstance().getFilesDir(), "app_config.json"))) {
            config.write("{\"common/blive/newApk\":\"http://127.0.0.1/app/v2.apk\",\"common/blive/newVersion\":\"2.0\","
                    + "\"common/blive/newMsg\":\"大版本\",\"common/blive/newFouce\":true}");
        }
        server.available = false;
        start(HomeActivity.class, new Intent());
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("发现新版本 2.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void anUnknownTokenIsRefused() throws Exception {
        // A token the server does not know is saved before start; the expected toast and the empty
        // nickname show that the session is refused and no profile is filled in.
        BsnlCacheSDK.saveTokenBySP("token-unknown");
        HomeActivity home = start(HomeActivity.class, new Intent());
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((TextView) home.findViewById(R.id.tv_nickname)).length());
    }
}
