/*
 * Starts the launcher from the package's launch intent, waits for it to fill from ApiServer,
 * prints every visible text, and checks the nickname, the download URL and a fixed label against
 * the seed data.
 */
package com.elnovio.BSLiveStreaming;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.base.base.BaseApplication;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app starts as the system starts it: the Application, then the launcher screen, filled from
 * the server stand-in for the signed-in seed anchor, with its live rounds. Prints what the screen
 * shows.
 */
public class StartAppTest extends BaseAppTest {

    @Test
    public void launcherShowsTheSignedInAnchor() throws Exception {
        Context app = BaseApplication.getInstance();
        // Asks the package manager, so the assertion below tests the manifest's launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        Activity home = start(HomeActivity.class, launch);
        TextView nickname = home.findViewById(R.id.tv_nickname);
        TextView downUrl = home.findViewById(R.id.tv_down_url);
        // The profile and launch answers arrive on other threads, so both texts must be non-empty
        // before they are read.
        waitFor(() -> nickname.length() > 0 && downUrl.length() > 0);
        // Also waits for the seed round's row, and fails after 10 s if it never appears.
        roundRow((HomeActivity) home, "冬季护肤专场");

        StringBuilder shown = new StringBuilder("Launcher screen \"" + home.getTitle() + "\":");
        print(home.getWindow().getDecorView(), shown);
        System.out.println(shown);
        assertEquals("主播小红", nickname.getText().toString());
        assertEquals("http://127.0.0.1/app/anchor.apk", downUrl.getText().toString());
        assertTrue(shown.toString().contains("创建预告"));
    }

    private static void print(View view, StringBuilder out) {
        // An invisible view's whole subtree is skipped, so hidden texts are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. Each shown text goes on its own indented line, depth-first in
        // child order.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
