/*
 * Shows the app's own AlertDialog over a started HomeActivity and checks the texts, background
 * image and submit button that each setup method applies. The one-argument dialog is reused across
 * calls, so each setter overwrites the texts, image and listener of the one before. image reads
 * back the resource id a view's drawable was created from.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.content.Intent;
import android.widget.ImageView;

import com.elnovio.BSLiveStreaming.BaseAppTest;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AlertDialogTest extends BaseAppTest {

    @Test
    public void eachKindSetsItsTextsImageAndButton() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        AlertDialog dialog = new AlertDialog(home, "标题", "内容");
        dialog.show();
        assertEquals("标题", dialog.tv_title.getText().toString());
        assertEquals("内容", dialog.tv_content.getText().toString());
        click(dialog.btn_submit);
        // With no listener given, the submit button of the title-and-content dialog closes it.
        assertFalse(dialog.isShowing());

        int[] clicks = {0};
        dialog = new AlertDialog(home);
        dialog.show();
        dialog.setApplyWait(v -> clicks[0]++);
        assertEquals("您的主播申请已提交", dialog.tv_title.getText().toString());
        assertEquals(R.mipmap.dialog_apply_wait, image(dialog.iv_bg));
        dialog.setApplySuccess(v -> clicks[0]++);
        assertEquals("进入主播首页", dialog.btn_submit.getText().toString());
        assertEquals(R.mipmap.dialog_apply_success, image(dialog.iv_bg));
        // The count of exactly 10 shows that setWait replaced the listeners set by setApplyWait
        // and setApplySuccess, since only the last one runs.
        dialog.setWait("等待", "审核中", "好", v -> clicks[0] += 10);
        assertEquals("审核中", dialog.tv_content.getText().toString());
        click(dialog.btn_submit);
        assertEquals(10, clicks[0]);
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
