/*
 * Butter Knife binding for CreateTitleActivity. The constructor looks up the edit box into the
 * activity's field and wires the confirm button to onConfirm() through a debouncing listener.
 * unbind() reverses both steps.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnovio.BSLiveStreaming.R;

public class CreateTitleActivity_ViewBinding implements Unbinder {
    private CreateTitleActivity target;

    /**
     * The button is kept in this field only so that unbind() can take its listener off again.
     */
    private View viewConfirm;

    @UiThread
    public CreateTitleActivity_ViewBinding(final CreateTitleActivity target, View source) {
        this.target = target;

        target.edt_text = Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'edt_text'", EditText.class);
        viewConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateTitleActivity target = this.target;
        // target is cleared before anything else, so a second unbind() fails here instead of
        // touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_text = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
