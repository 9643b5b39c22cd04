/*
 * Tests CreateLiveActivity end to end: each field filled through its sub-screen, the order of the
 * submit checks, the server's refusals and overlaps, and helpers chosen before a room exists.
 * pickStart drives the start-time picker dialog, and pickAndCrop feeds a picked image through the
 * uCrop request. filledForm and addPreview set up a valid form and existing previews. A submitted
 * form is stored in the server's previews, keyed by the anchor u1001. The server's binding_hours
 * setting decides how far the end time lies after the start.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.BaseAppTest;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.module.home.ui.view.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCrop;

import org.jaaksi.pickerview.widget.PickerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateLiveTest extends BaseAppTest {
    /**
     * Start and end times are shown and stored in this minute-precision format, so seconds left in
     * a Calendar do not affect comparisons.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Always a day ahead, so the time can never count as already past; minutes are zeroed to match
     * the quarter-hour minute column.
     */
    private static Calendar tomorrowAt(int hour) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        return time;
    }

    /** Picks the time in the start-time picker and confirms. */
    private static void pickStart(CreateLiveActivity form, Calendar time) {
        click(form.findViewById(R.id.edt_start));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout columns = (LinearLayout) shadowOf(picker).getView();
        // Column values by position: year, month counted from 1, day, hour, and the quarter-hour
        // index of the minute, so minute 45 gives 3.
        int[] values = {time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE) / 15};
        for (int i = 0; i < columns.getChildCount(); i++) {
            PickerView column = (PickerView) columns.getChildAt(i);
            assertEquals(3, column.getVisibleItemCount());
            if ((Integer) column.getTag() == 2) {
                // the month column shows 1-12 and opens on this month
                assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, column.getValue());
            }
            // Column tags are powers of two, so the count of trailing zeros picks the value: tag 8
            // gives index 3, the hour.
            column.setValue(values[Integer.numberOfTrailingZeros((Integer) column.getTag())]);
        }
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Picks an image for the cover or the poster, and gives back the crop that uCrop was asked for. */
    private void pickAndCrop(CreateLiveActivity form, int id, int aspectX) throws Exception {
        click(form.findViewById(id));
        // Clicking the image area first sends a content-picking request; its result must arrive
        // before the crop request exists.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(form.getCacheDir(), "picked.png");
        try (InputStream in = form.getResources().openRawResource(R.mipmap.icon_app_logo);
             FileOutputStream out = new FileOutputStream(image)) {
            byte[] bytes = new byte[4096];
            out.write(bytes, 0, in.read(bytes));
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        // The crop's x aspect tells which target asked: 359 for the cover and 750 for the poster.
        assertEquals(aspectX, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The file that the crop would have written is made from the picked image, so the form
        // uploads real image bytes.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(java.nio.file.Files.readAllBytes(image.toPath()));
        }
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    private static View row(RecyclerView list, int position, int id) throws Exception {
        // Rows appear only after layout, so the holder is awaited before the view inside it is
        // looked up.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aFormFilledThroughItsScreensIsStored() throws Exception {
        // A two-hour binding makes the end time two hours after the start, which the end tip then
        // reports.
        server.liveSettings.addProperty("binding_hours", "2");
        HomeActivity home = start(HomeActivity.class, new Intent());
        click(home.findViewById(R.id.btn_create_live));
        CreateLiveActivity form = next(home);
        // The form reads live settings on opening, so the request is awaited before it continues.
        waitFor(() -> server.requests.contains("live/settings"));

        click(form.findViewById(R.id.edt_title));
        CreateTitleActivity title = next(form);
        ((EditText) title.findViewById(R.id.edt_text)).setText("冬季直播");
        click(title.findViewById(R.id.btn_confirm));
        click(form.findViewById(R.id.edt_content));
        CreateTitleActivity intro = next(form);
        ((EditText) intro.findViewById(R.id.edt_text)).setText("好物推荐");
        click(intro.findViewById(R.id.btn_confirm));
        assertTrue(title.isFinishing() && intro.isFinishing());
        assertEquals("冬季直播", text(form, R.id.edt_title));

        RecyclerView tags = form.findViewById(R.id.recyclerview_tag);
        // Row 0 is toggled on, off and on again, so both tags end up chosen in the stored order
        // checked below.
        click(row(tags, 0, R.id.layout_content));
        click(row(tags, 1, R.id.layout_content));
        click(row(tags, 0, R.id.layout_content));
        click(row(tags, 0, R.id.layout_content));

        // The end time depends on the setting that arrived, so it must be loaded before the start
        // is picked.
        waitFor(() -> "2".equals(com.elnovio.BSLiveStreaming.sdks.LiveSettingSDK.get("binding_hours")));
        Calendar start = tomorrowAt(20);
        pickStart(form, start);
        assertEquals(FORMAT.format(start.getTime()), text(form, R.id.edt_start));
        start.add(Calendar.HOUR_OF_DAY, 2);
        assertEquals(FORMAT.format(start.getTime()), text(form, R.id.edt_end));
        assertEquals("直播时长最多2小时", text(form, R.id.edt_end_tip));

        pickAndCrop(form, R.id.iv_live_pic, 359);
        waitFor(() -> form.findViewById(R.id.tv_live_modify).getVisibility() == View.VISIBLE);
        pickAndCrop(form, R.id.iv_share_pic, 750);
        waitFor(() -> form.findViewById(R.id.tv_share_modify).getVisibility() == View.VISIBLE);

        click(form.findViewById(R.id.edt_goods));
        LiveGoodsActivity goods = next(form);
        RecyclerView goodsList = goods.findViewById(R.id.rv_goods);
        // Two goods are chosen; the stored JSON is expected to mark only the first as bubble.
        click(row(goodsList, 0, R.id.btn_action));
        click(row(goodsList, 1, R.id.btn_action));
        click(goods.findViewById(R.id.btn_confirm));
        assertEquals("已选择2件商品", text(form, R.id.edt_goods));

        click(form.findViewById(R.id.edt_helper));
        LiveHelperActivity helpers = next(form);
        searchHelper(helpers, "13800000002");
        waitFor(() -> helpers.findViewById(R.id.layout_add).getVisibility() == View.VISIBLE);
        click(helpers.findViewById(R.id.layout_add).findViewById(R.id.btn_action));
        assertEquals("已选择1位助理", text(form, R.id.edt_helper));

        click(form.findViewById(R.id.layout_show_status));
        // Choosing the second item sets the shown status, which is stored as showApp "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("否", text(form, R.id.tv_status));

        click(form.findViewById(R.id.btn_submit));
        waitFor(form::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.previews.get("u1001").get(0);
        assertEquals("冬季直播", stored.get("liveTitle").getAsString());
        assertEquals("好物推荐", stored.get("intro").getAsString());
        assertEquals("母婴,美妆", stored.get("liveTags").getAsString());
        assertEquals(FORMAT.format(tomorrowAt(20).getTime()), stored.get("beginTimeRound").getAsString());
        assertEquals(FORMAT.format(start.getTime()), stored.get("endTimeRound").getAsString());
        assertEquals("2", stored.get("showApp").getAsString());
        assertEquals("[\"u1002\"]", stored.get("assistantItemsJson").getAsString());
        JsonArray chosen = JsonParser.parseString(stored.get("goodsItemsJson").getAsString()).getAsJsonArray();
        assertEquals("g1-1", chosen.get(0).getAsJsonObject().get("goods_id").getAsString());
        assertEquals(1, chosen.get(0).getAsJsonObject().get("is_bubble").getAsInt());
        assertEquals("g1-2", chosen.get(1).getAsJsonObject().get("goods_id").getAsString());
        assertEquals(0, chosen.get(1).getAsJsonObject().get("is_bubble").getAsInt());
        // Both images must have been uploaded to the test server and be served back with the
        // picked image's leading bytes.
        for (String url : new String[]{stored.get("coverImg").getAsString(), stored.get("shareImg").getAsString()}) {
            assertTrue(url, url.startsWith(server.url() + "files/"));
            try (InputStream served = new java.net.URL(url).openStream()) {
                assertEquals(0x89, served.read());
                assertEquals('P', served.read());
            }
        }

        // the launcher lists the new preview, with its helpers and goods, and its room opens
        JsonObject round = server.rounds.get("2002");
        assertEquals("[\"u1002\"]", round.get("helpers").toString());
        assertEquals(2, round.getAsJsonArray("goods").size());
        click(roundRow(home, "冬季直播"));
        assertEquals("冬季直播", next(home).getTitle().toString());
        waitFor(() -> server.subscribed.contains("live/2002/receive"));
    }

    /** Fills the form as its screens would, with a start tomorrow at the given hour. */
    private static CreateLiveActivity filledForm(CreateLiveActivity form, int hour) {
        // Sets the image URLs and tag directly, without the picker and crop round trips, which the
        // full-form test covers.
        form.livePicUrl = "http://127.0.0.1/cover.png";
        form.sharePicUrl = "http://127.0.0.1/share.png";
        form.edt_title.setText("晚场");
        form.edt_content.setText("简介");
        form.liveTags.add("美妆");
        pickStart(form, tomorrowAt(hour));
        return form;
    }

    /**
     * Stores a one-hour preview for u1001 tomorrow at the given hour, which counts toward the
     * daily and weekly limits and the overlap check.
     */
    private void addPreview(String title, int hour) {
        JsonObject preview = new JsonObject();
        preview.addProperty("liveTitle", title);
        preview.addProperty("beginTimeRound", FORMAT.format(tomorrowAt(hour).getTime()));
        preview.addProperty("endTimeRound", FORMAT.format(tomorrowAt(hour + 1).getTime()));
        server.previews.computeIfAbsent("u1001", k -> new java.util.ArrayList<>()).add(preview);
    }

    @Test
    public void submitChecksComeInOrder() throws Exception {
        // With binding_hours at 0, the test expects the end tip to say three hours.
        server.liveSettings.addProperty("binding_hours", "0");
        CreateLiveActivity form = start(CreateLiveActivity.class, new Intent());
        String[] toasts = {"请上传主播封面", "请上传分享海报", "请输入直播标题", "请输入直播简介", "请选择开播时间",
                "您要穿越直播了吗?", "请选择直播标签"};
        Runnable[] fills = {
                () -> form.livePicUrl = "http://127.0.0.1/cover.png",
                () -> form.sharePicUrl = "http://127.0.0.1/share.png",
                () -> form.edt_title.setText("晚场"),
                () -> {
                    form.edt_content.setText("简介");
                    // Picking the current time is refused at once with a toast and leaves the end
                    // time hidden, so the next submit still asks for a start time.
                    pickStart(form, Calendar.getInstance());
                    assertEquals("您要穿越直播了吗?", ShadowToast.getTextOfLatestToast());
                    assertEquals(View.GONE, form.findViewById(R.id.layout_end_time).getVisibility());
                },
                () -> {
                    // A start time set directly in the past passes the empty check but is refused
                    // at submit with the same past-time toast.
                    form.startTime = "2020/01/01 10:00";
                    form.startTimeDate = new Date(0);
                },
                () -> pickStart(form, tomorrowAt(20)),
                () -> form.liveTags.add("美妆")};
        // Each pass submits, expects the next toast in order, then fills exactly that field, so
        // every check is only reached once all earlier ones pass.
        for (int i = 0; i < toasts.length; i++) {
            click(form.findViewById(R.id.btn_submit));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
        assertEquals("直播时长最多3小时", text(form, R.id.edt_end_tip));
        click(form.findViewById(R.id.btn_submit));
        waitFor(form::isFinishing);
    }

    @Test
    public void eachAnswerCodeHasItsOutcome() throws Exception {
        // Five previews tomorrow at 8, 10, 12, 14 and 16 hit the daily limit; the submit shows the
        // AlertDialog, and its button closes the form.
        for (int i = 0; i < 5; i++) {
            addPreview("早场" + i, 8 + 2 * i);
        }
        CreateLiveActivity form = filledForm(start(CreateLiveActivity.class, new Intent()), 20);
        click(form.findViewById(R.id.btn_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.elnovio.BSLiveStreaming.base.widget.dialog.base.AlertDialog);
        Dialog daily = ShadowDialog.getLatestDialog();
        assertEquals("本日直播次数已用完", ((TextView) daily.findViewById(R.id.tv_title)).getText().toString());
        click(daily.findViewById(R.id.btn_submit));
        assertTrue(form.isFinishing());

        // reset clears the earlier previews and settings, so each case starts on its own.
        server.reset();
        // A weekly limit of 1 with one preview already stored gives the weekly-limit dialog, which
        // must be a new dialog, not the daily one.
        server.settings.addProperty("weekly_live_limit", 1);
        addPreview("早场", 8);
        form = filledForm(start(CreateLiveActivity.class, new Intent()), 20);
        click(form.findViewById(R.id.btn_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() != daily && ShadowDialog.getLatestDialog()
                instanceof com.elnovio.BSLiveStreaming.base.widget.dialog.base.AlertDialog);
        assertEquals("本周直播次数已用完", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

        server.reset();
        // A preview from 21 to 22 overlaps the new 20 start, so a CommonDialog names it.
        // Confirming only closes the dialog, and nothing new is stored.
        addPreview("早场", 21);
        form = filledForm(start(CreateLiveActivity.class, new Intent()), 20);
        click(form.findViewById(R.id.btn_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog);
        Dialog overlap = ShadowDialog.getLatestDialog();
        assertEquals("该时间段已有直播预告：早场", ((TextView) overlap.findViewById(R.id.tv_content)).getText().toString());
        TextView confirm = overlap.findViewById(R.id.btn_confirm);
        assertEquals("我知道了", confirm.getText().toString());
        click(confirm);
        assertFalse(overlap.isShowing());
        assertFalse(form.isFinishing());
        assertEquals(1, server.previews.get("u1001").size());
    }

    @Test
    public void helpersChosenOnTheFormAreCheckedChangedAndSubmitted() throws Exception {
        CreateLiveActivity form = filledForm(start(CreateLiveActivity.class, new Intent()), 20);
        click(form.findViewById(R.id.edt_helper));
        LiveHelperActivity helpers = next(form);
        // Ten digits fail the phone format check, and the anchor's own number is refused with its
        // own toast.
        searchHelper(helpers, "1380000000");
        assertEquals("输入正确手机号码格式", ShadowToast.getTextOfLatestToast());
        searchHelper(helpers, "13800000001");
        assertEquals("不能添加自己为助理", ShadowToast.getTextOfLatestToast());
        View card = helpers.findViewById(R.id.layout_add);
        searchHelper(helpers, "13800000004");
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        // This user is found but cannot be added: the card hides its button and shows a tip
        // instead.
        assertEquals(View.GONE, card.findViewById(R.id.btn_action).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_tips).getVisibility());

        // Two helpers are added in two rounds to check that removal in the first round leaves the
        // list empty and able to take them again.
        for (int round = 0; round < 2; round++) {
            for (String phone : new String[]{"13800000002", "13800000003"}) {
                searchHelper(helpers, phone);
                waitFor(() -> card.getVisibility() == View.VISIBLE);
                click(card.findViewById(R.id.btn_action));
            }
            assertEquals("已选择2位助理", text(form, R.id.edt_helper));
            if (round == 0) {
                // without a room, a row's button and the found card's button both change the list only
                ViewGroup tabs = (ViewGroup) ((ViewGroup) helpers.findViewById(R.id.tab)).getChildAt(0);
                click(tabs.getChildAt(0));
                click(row(helpers.findViewById(R.id.rv_check), 0, R.id.btn_action));
                assertEquals("已选择1位助理", text(form, R.id.edt_helper));
                click(tabs.getChildAt(1));
                // The card still shows the last user searched, so its button removes that user
                // from the chosen list.
                click(card.findViewById(R.id.btn_action));
                assertEquals("", text(form, R.id.edt_helper));
            }
        }
        // Without a room, removals only change the form's list and never call the server's delete
        // endpoint.
        assertFalse(server.requests.contains("live/helper/delete"));
        click(form.findViewById(R.id.btn_submit));
        waitFor(form::isFinishing);
        assertEquals("[\"u1002\",\"u1003\"]", server.previews.get("u1001").get(0).get("assistantItemsJson").getAsString());
    }
}
