/*
 * BaseCommonDialog that takes button texts as string resources and a visibility for the cancel
 * button.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.content.Context;

/**
 * BaseCommonDialog with its button texts as string resources; a cancel text of 0 means no cancel
 * button.
 */
public class CommonDialog extends BaseCommonDialog {

    public CommonDialog(Context context, String title, String content, int cancelRes, int confirmRes,
                        int cancelVisibility, IBaseDialogAction action) {
        // cancelRes 0 becomes a null text, so the cancel button is GONE. confirmRes must be a real
        // string resource.
        super(context, title, content, cancelRes == 0 ? null : context.getString(cancelRes),
                context.getString(confirmRes), action);
        // Set after the superclass constructor but before onCreate, which is where it is read.
        this.cancelVisibility = cancelVisibility;
    }
}
