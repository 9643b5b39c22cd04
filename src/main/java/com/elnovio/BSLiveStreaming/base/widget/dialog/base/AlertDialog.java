/*
 * A dialog with a background image, a title, a content text and one button, bound by ButterKnife
 * to the dialog_alert layout and shown with the bottom dialog style. The three-argument
 * constructor stores the title and content, and onCreate writes them to the views along with a
 * button that dismisses. The setWait, setApplyWait and setApplySuccess setters write to the same
 * views directly and return the dialog for chaining, so they rely on the views already being
 * bound. onCreate and the setters touch the same title, content and button listener, so whichever
 * runs last decides what is shown.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;

public class AlertDialog extends BaseBsnlDialog {
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_content)
    TextView tv_content;
    @BindView(R2.id.btn_submit)
    Button btn_submit;
    private String title, content;
    @BindView(R2.id.iv_bg)
    ImageView iv_bg;

    public AlertDialog(@NonNull Context context) {
        super(context, R.style.CommonBottomDialogStyle);
    }

    /**
     * Uses the wait image with caller-given texts and button action; the click listener replaces
     * any earlier one on the button.
     */
    public AlertDialog setWait(String title, String content, String btnText, View.OnClickListener clickListener) {
        iv_bg.setImageResource(R.mipmap.dialog_apply_wait);
        tv_title.setText(title);
        tv_content.setText(content);
        btn_submit.setText(btnText);
        btn_submit.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Fixed Chinese texts telling the user that an anchor application was submitted and is under
     * review.
     */
    public AlertDialog setApplyWait(View.OnClickListener clickListener) {
        iv_bg.setImageResource(R.mipmap.dialog_apply_wait);
        tv_title.setText("您的主播申请已提交");
        tv_content.setText("预计3个工作日内审核完毕，审核结果会短信通知到您的手机上。");
        btn_submit.setText("好的");
        btn_submit.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Same as the wait setter but with the success image and fixed texts for an accepted
     * application.
     */
    public AlertDialog setApplySuccess(View.OnClickListener clickListener) {
        iv_bg.setImageResource(R.mipmap.dialog_apply_success);
        tv_title.setText("恭喜您~成为碧选大主播！");
        tv_content.setText("您已满足 开通主播的条件");
        btn_submit.setText("进入主播首页");
        btn_submit.setOnClickListener(clickListener);
        return this;
    }

    public AlertDialog(@NonNull Context context, String title, String
            content) {
        super(context, R.style.CommonBottomDialogStyle);
        this.title = title;
        this.content = content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText(title);
        tv_content.setText(content);
        // Sets the button to dismiss the dialog, replacing any listener a setter put on it
        // earlier.
        btn_submit.setOnClickListener(v -> dismiss());
    }

}
