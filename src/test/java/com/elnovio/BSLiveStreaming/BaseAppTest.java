/*
 * Runs each test in Robolectric against ApiServer. Before each test it resets the server, points
 * SharedPreUtils at the new Application, clears tracked sensor events and signs in. start() and
 * next() open screens and record their controllers, which are torn down in reverse after the test.
 * Requests answer on other threads, so the helpers drive the main looper, and waitFor polls until
 * a condition holds.
 */
package com.elnovio.BSLiveStreaming;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bisinuolan.module.sensorsdata.BsnlBaseSensorsDataSDK;
import com.elnovio.BSLiveStreaming.base.base.BaseApplication;
import com.elnovio.BSLiveStreaming.base.util.SharedPreUtils;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;
import com.elnovio.BSLiveStreaming.module.live.view.LiveRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;
import stubserver.SignIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test: the server stand-in at its seed state, the seed anchor u1001 signed in, and the
 * screens it opened closed afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseAppTest {
    protected ApiServer server;
    /**
     * Every screen opened through start(), in opening order, so that closeScreens can tear them
     * down newest first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        server = ApiServer.get();
        server.reset();
        // The host makes a new Application for every test, while SharedPreUtils keeps the first.
        Field baseApp = SharedPreUtils.class.getDeclaredField("baseApp");
        baseApp.setAccessible(true);
        baseApp.set(null, BaseApplication.getInstance());
        Field preferences = SharedPreUtils.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        // Clearing the cached preferences makes the next read open them against the Application
        // set just above.
        preferences.set(null, null);
        // Events tracked in an earlier test must not count in this one.
        BsnlBaseSensorsDataSDK.Event.TRACKED.clear();
        SignIn.as(server, "u1001");
    }

    @After
    public void closeScreens() {
        // lets a click's posted re-enable run (ButterKnife ignores clicks until it does)
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first, so a screen opened from another one ends before the screen that opened it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, as a real launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the screen that the given one asked for last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each call gives the next screen
        // asked for; with none left this fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The controller of a screen that start() opened. */
    protected ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started: " + activity);
    }

    /** Waits for the launcher to list the round with this title, and gives its row. */
    protected static View roundRow(HomeActivity home, String title) throws InterruptedException {
        ViewGroup rounds = home.findViewById(R.id.layout_rounds);
        // A one-element array lets the lambda hand the row out; a later row with the same title
        // replaces an earlier one.
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rounds.getChildCount(); i++) {
                if (title.contentEquals(((TextView) rounds.getChildAt(i)).getText())) {
                    row[0] = rounds.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Opens the live room of a round by tapping its row on the launcher, and waits for its IM. */
    protected LiveRoomActivity openRoom(String roundId) throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent());
        click(roundRow(home, server.rounds.get(roundId).get("live_title").getAsString()));
        LiveRoomActivity room = next(home);
        // The room counts as open once the server sees a subscription to the round's receive
        // topic, e.g. round r1 gives live/r1/receive.
        waitFor(() -> server.subscribed.contains("live/" + roundId + "/receive"));
        return room;
    }

    /** Searches a phone on the helper screen's search tab. */
    protected static void searchHelper(Activity helpers, String phone) {
        // The search tab is the second child of the first child of the tab strip.
        click(((ViewGroup) ((ViewGroup) helpers.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1));
        EditText mobile = helpers.findViewById(R.id.edt_mobile);
        mobile.setText(phone);
        // Fires the keyboard's search action, as a user pressing search would.
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Clicks, then lets the main looper run what the click posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: requests answer from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows ten seconds of wall time. Each pass idles the main looper, then sleeps 10 ms so
        // other threads can answer.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
