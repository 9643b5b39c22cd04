/*
 * Dialog base that sets its content from getLayoutId and binds the views during onCreate.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * A dialog that shows getLayoutId() and binds its views when it is created.
 */
public abstract class BaseBsnlDialog extends Dialog {

    public BaseBsnlDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Read in onCreate, so it must not depend on state that a subclass sets later.
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be in the content before ButterKnife looks them up.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }
}
