/*
 * Smooth scrolls in this LinearLayoutManager use an inner scroller whose speed comes from the
 * outer, settable time value and which brings the target item to the start edge when the scroll is
 * vertical. smoothScrollToPosition builds a new scroller for each call, gives it the target and
 * starts it. The scroller reads time through calculateSpeedPerPixel, so a value set with setTime
 * before a scroll starts governs that scroll.
 */
package com.elnovio.BSLiveStreaming.base.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    public ScrollSpeedLinearLayoutManger(Context context) {
        // Vertical, and the layout is not reversed.
        super(context, VERTICAL, false);
    }
    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        this.position=position;
        LinearTopSmoothScroller linearSmoothScroller =
                new LinearTopSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    private int position;
    private class LinearTopSmoothScroller extends LinearSmoothScroller {
        LinearTopSmoothScroller(Context context) {
            super(context);
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the layout manager, so the direction vector takes the orientation and
            // reverse-layout setting into account.
            return ScrollSpeedLinearLayoutManger.this
                    .computeScrollVectorForPosition(targetPosition);
        }
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: with time 25 and densityDpi 480 this is about 0.052 ms per
            // pixel, and doubling time halves the speed.
            return time/displayMetrics.densityDpi;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START puts the target item's top edge at the list's top edge rather than
            // scrolling it just into view.
            return SNAP_TO_START;
        }
    }

    // LinearSmoothScroller's own speed until setTime is called.
    private float time = 25f;
    public float getTime() {
        return time;
    }

    /**
     * A larger value gives a slower scroll, because it is divided by the screen density to get
     * milliseconds per pixel.
     */
    public void setTime(float time) {
        this.time = time;
    }

}
