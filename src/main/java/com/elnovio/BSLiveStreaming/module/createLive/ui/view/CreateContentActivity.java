/*
 * Variant of the title editor, opened with the text to edit. It differs from CreateTitleActivity
 * only in the bus type it returns.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.content.Context;
import android.content.Intent;

/**
 * Edits the live intro: as the title screen, posting RxBus 769.
 */
public class CreateContentActivity extends CreateTitleActivity {

    /**
     * The current text travels under the extra key "text".
     */
    public static void start(Context context, String text) {
        context.startActivity(new Intent(context, CreateContentActivity.class).putExtra("text", text));
    }

    /**
     * The only override: everything else is CreateTitleActivity's behaviour.
     */
    @Override
    protected int getBusType() {
        return 769;
    }
}
