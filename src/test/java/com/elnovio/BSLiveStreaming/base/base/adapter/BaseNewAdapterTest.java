/*
 * Tests the shared paging list adapter through LiveHelperAdapter, both on its own and as the list
 * of a started LiveHelperActivity. Most tests build rows with helpers and open the helper screen
 * with helperList, then wait for rows to be laid out before they look at view holders. Together
 * they cover page counting, click listeners, the load-more row, and smooth scrolling with
 * ScrollSpeedLinearLayoutManger, whose scroll time can be set or left unset.
 */
package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnovio.BSLiveStreaming.BaseAppTest;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.widget.ScrollSpeedLinearLayoutManger;
import com.elnovio.BSLiveStreaming.module.createLive.adapter.LiveHelperAdapter;
import com.elnovio.BSLiveStreaming.module.createLive.adapter.viewHolder.LiveHelperVH;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.HelperPersonInfo;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.LiveHelperActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class BaseNewAdapterTest extends BaseAppTest {

    /**
     * Builds count distinct helpers whose uid runs "u0", "u1" and so on, so rows can be told apart
     * by identity; a count of 0 gives an empty list.
     */
    private static ArrayList<HelperPersonInfo> helpers(int count) {
        ArrayList<HelperPersonInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            HelperPersonInfo helper = new HelperPersonInfo();
            helper.uid = "u" + i;
            helper.nickname = "助理" + i;
            list.add(helper);
        }
        return list;
    }

    /** The helper screen's own list, holding the given helpers. */
    private RecyclerView helperList(int count) {
        // A room id of -1 and the helpers passed as the "list" extra open the screen on a given
        // list, so the tests need no server round for the rows.
        LiveHelperActivity screen = start(LiveHelperActivity.class,
                new Intent().putExtra("room_id", -1).putExtra("list", helpers(count)));
        return screen.findViewById(R.id.rv_check);
    }

    @Test
    public void pagesAreCountedAsTheyArrive() {
        LiveHelperAdapter adapter = new LiveHelperAdapter();
        // The counter starts at 1, and each delivered page moves it on by one, even an empty page:
        // 1 goes to 2 after setNewData, then to 3 after an empty addData.
        assertEquals(1, adapter.page_no);
        adapter.setNewData(helpers(3));
        assertEquals(2, adapter.page_no);
        adapter.addData(new ArrayList<HelperPersonInfo>());
        assertEquals(3, adapter.page_no);
        // resetPage goes back to whatever setStartPage last set, so with a start page of 0 the
        // counter reads 0 rather than the default 1.
        adapter.setStartPage(0);
        adapter.resetPage();
        assertEquals(0, adapter.page_no);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listenersGetTheRowsHolderViewAndItem() throws Exception {
        RecyclerView list = helperList(3);
        LiveHelperAdapter adapter = (LiveHelperAdapter) list.getAdapter();
        Object[] got = new Object[3];
        adapter.setOnItemClickListener((holder, item) -> {
            got[0] = holder;
            got[1] = item;
        });
        adapter.setOnItemOtherClickListener((holder, view, item) -> got[2] = view);
        // Rows only exist after layout has run on the looper, so the holder for position 1 is
        // awaited before it is read.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        LiveHelperVH row = (LiveHelperVH) list.findViewHolderForAdapterPosition(1);
        click(row.itemView);
        assertSame(row, got[0]);
        assertSame(adapter.getData().get(1), got[1]);
        View button = row.itemView.findViewById(R.id.btn_action);
        click(button);
        // The row click reports the holder and the item at that position, while the inner button
        // reaches the other-click listener with the exact view that was tapped.
        assertSame(button, got[2]);
    }

    @Test
    public void loadMoreEndsOnlyWithABoundList() throws Exception {
        // Ending load-more before a RecyclerView is bound must throw a RuntimeException with this
        // exact message.
        try {
            new LiveHelperAdapter().loadMoreEnd();
            fail();
        } catch (RuntimeException e) {
            assertEquals("please bind recyclerView first!", e.getMessage());
        }
        RecyclerView list = helperList(3);
        LiveHelperAdapter adapter = (LiveHelperAdapter) list.getAdapter();
        List<Boolean> loads = new ArrayList<>();
        adapter.setRefreshPageListenner(null, list, loads::add);
        adapter.setNewData(helpers(3));
        // Once the refresh listener is bound, three items count as four, because the load-more row
        // is added after the data.
        assertEquals(4, adapter.getItemCount());
        waitFor(() -> loads.size() == 1);
        // The listener gets one call with false, which the test treats as a load-more request
        // rather than a refresh.
        assertEquals(false, loads.get(0));
        adapter.loadMoreEnd();
        // loadMoreEnd takes the extra row away, so the count falls back to the three items.
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void aSmoothScrollEndsWithTheTargetAtTheTop() throws Exception {
        RecyclerView list = helperList(50);
        ScrollSpeedLinearLayoutManger manager = new ScrollSpeedLinearLayoutManger(list.getContext());
        // A scroll time of 50 is set so the smooth scroll finishes well inside the five seconds of
        // looper time idled below.
        manager.setTime(50);
        list.setLayoutManager(manager);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(30, manager.findFirstVisibleItemPosition());
        // The target should not only be the first visible row but sit with its top exactly at the
        // list's top edge.
        assertEquals(0, manager.findViewByPosition(30).getTop());

        // A manager with no time set must still reach its target, here position 20 out of 50.
        ScrollSpeedLinearLayoutManger unset = new ScrollSpeedLinearLayoutManger(list.getContext());
        list.setLayoutManager(unset);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(20, unset.findFirstVisibleItemPosition());
    }
}
