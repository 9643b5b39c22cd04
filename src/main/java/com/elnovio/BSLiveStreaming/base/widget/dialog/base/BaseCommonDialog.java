/*
 * Dialog with fixed texts captured at construction and applied in onCreate. Each button runs its
 * action first and then decides about dismissing. Cancel always dismisses. Confirm dismisses only
 * when action.isDismiss() returns true after onConfirm.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elnovio.BSLiveStreaming.base.R;

/**
 * A title, a message and up to two buttons. Cancel closes the dialog; confirm closes it when the
 * action says so. A cancel button without text is not shown.
 */
public class BaseCommonDialog extends BaseBsnlDialog {
    private final String title, content, cancelText, confirmText;
    private final IBaseDialogAction action;
    /**
     * Used only when cancelText is non-empty. A subclass must set it before the first show,
     * because onCreate reads it.
     */
    protected int cancelVisibility = View.VISIBLE;

    public interface IBaseDialogAction {
        void onCancel();

        void onConfirm();

        boolean isDismiss();
    }

    public BaseCommonDialog(Context context, String title, String content, String cancelText, String confirmText,
                            IBaseDialogAction action) {
        // The theme is always CommonBottomDialogStyle.
        super(context, R.style.CommonBottomDialogStyle);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.action = action;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs on the first show, so the texts shown are the ones given to the constructor.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView cancel = findViewById(R.id.btn_cancel);
        cancel.setText(cancelText);
        // Example: a null cancelText gives GONE whatever cancelVisibility is. A cancelText with
        // cancelVisibility INVISIBLE hides the button but keeps its space.
        cancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : cancelVisibility);
        // The action runs before dismiss, while the dialog is still showing.
        cancel.setOnClickListener(v -> {
            action.onCancel();
            dismiss();
        });
        TextView confirm = findViewById(R.id.btn_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            action.onConfirm();
            // isDismiss is asked after onConfirm, so onConfirm can change its answer.
            if (action.isDismiss()) {
                dismiss();
            }
        });
    }

    /**
     * The first show triggers onCreate, which fills the views.
     */
    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
