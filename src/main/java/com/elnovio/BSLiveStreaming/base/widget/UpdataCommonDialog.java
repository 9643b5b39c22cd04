/*
 * Update prompt built on BaseCommonDialog. The version goes into the title, and isForce decides
 * whether a cancel button exists and whether confirm closes the dialog.
 */
package com.elnovio.BSLiveStreaming.base.widget;

import android.content.Intent;
import android.net.Uri;

import com.bisinuolan.app.frame.base.BaseMvpActivity;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;

/**
 * Offers a new version: update hands the download URL to the system; a forced update has no
 * cancel button and stays open.
 */
public class UpdataCommonDialog extends BaseCommonDialog {

    public UpdataCommonDialog(BaseMvpActivity activity, String newVersion, String newMsg, boolean isForce, String downloadUrl) {
        // A forced update passes a null cancel text, which BaseCommonDialog turns into a hidden
        // cancel button.
        super(activity, "发现新版本 " + newVersion, newMsg, isForce ? null : "暂不更新", "立即更新",
                new IBaseDialogAction() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Throws ActivityNotFoundException if no installed app handles the URL.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }

                    @Override
                    public boolean isDismiss() {
                        // When forced, confirm leaves the dialog open, so the user can only tap
                        // update again.
                        return !isForce;
                    }
                });
    }
}
