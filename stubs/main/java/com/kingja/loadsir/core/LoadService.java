package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

/**
 * Stand-in for the LoadSir library (not served by a registry): a layout put in the target's place
 * that shows either the target or one page state.
 */
public class LoadService {
    private final FrameLayout loadLayout;
    private final View target;
    private final List<Callback> callbacks;

    LoadService(View target, List<Callback> callbacks) {
        this.target = target;
        this.callbacks = callbacks;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(-1, -1));
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /**
     * A type that was never added to the builder is silently skipped here; LoadSir throws
     * IllegalArgumentException for it.
     */
    public void showCallback(Class<? extends Callback> type) {
        for (Callback callback : callbacks) {
            if (type.isInstance(callback)) {
                showSuccess();
                target.setVisibility(View.GONE);
                loadLayout.addView(callback.getRootView(target.getContext()), new FrameLayout.LayoutParams(-1, -1));
                return;
            }
        }
    }

    public void showSuccess() {
        loadLayout.removeViews(1, loadLayout.getChildCount() - 1);
        target.setVisibility(View.VISIBLE);
    }
}
