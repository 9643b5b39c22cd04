package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for the XPopup library (not served by a registry): a centred list is a dialog that
 * lists the items; a choice closes it and reaches the listener.
 */
public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns a platform AlertDialog, where XPopup returns its CenterListPopupView; either
         * needs show().
         */
        public AlertDialog asCenterList(String title, String[] items, OnSelectListener listener) {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(items, (dialog, which) -> listener.onSelect(which, items[which]))
                    .create();
        }
    }
}
