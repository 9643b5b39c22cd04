/*
 * Opens the system content picker for images and turns the result into file paths. setMageSelect
 * sets the listener and start() records the application context, and the host Activity must pass
 * its onActivityResult through. All of these live in static fields, so one pick at a time is
 * served.
 */
package com.elnovio.BSLiveStreaming.sdks.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images with the system's picker. The chosen image reaches the listener as a file path;
 * content the picker shares is first copied into the app's cache.
 */
public class ImageSelectSDK {
    public static final int REQUEST_CODE = 0x1a5e;
    private static IIMageSelect listener;
    private static Context context;

    public interface IIMageSelect {
        void onSelect(List<String> list);
    }

    public static void setMageSelect(IIMageSelect select) {
        listener = select;
    }

    public static void start(Activity activity, int maxCount) {
        context = activity.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Only asks the picker to allow several images when maxCount is above 1; the count itself
        // is not passed on.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, cancelled picks, empty data, or no listener are
        // dropped without calling the listener.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || listener == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            list.add(uri.getPath());
        } else {
            // The cache file is named by the current milliseconds, so each pick gets its own file.
            File file = new File(context.getCacheDir(), "select_" + System.currentTimeMillis());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The path is added only after the whole copy. A failed copy leaves the list
                // empty, and the listener still receives it.
                list.add(file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listener.onSelect(list);
    }
}
