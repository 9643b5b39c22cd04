/*
 * Lets the user edit one text and hand it back over RxBus. start puts the current text in the
 * "text" extra, initView loads it into the edit box, and onConfirm posts the edited string under
 * getBusType() and then closes. getBusType() also picks the screen title, so overriding it changes
 * both the bus type and the caption together.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;

/**
 * Edits the live title: opens with the current text; confirming posts it (RxBus 768) and closes.
 */
public class CreateTitleActivity extends BaseMVPActivity<IPresenter> {
    @BindView(R2.id.edt_text)
    EditText edt_text;

    public static void start(Context context, String text) {
        context.startActivity(new Intent(context, CreateTitleActivity.class).putExtra("text", text));
    }

    /**
     * The RxBus type the text is posted under.
     */
    protected int getBusType() {
        return 768;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_text;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Type 768 gets the title caption; any other value from an override gets the second
        // caption.
        setMyTitle(getBusType() == 768 ? "直播标题" : "直播简介");
        edt_text.setText(getIntent().getStringExtra("text"));
    }

    @OnClick(R2.id.btn_confirm)
    public void onConfirm() {
        // The text is read at the moment of the tap, and the event is posted before finish().
        RxBus.getDefault().post(new BaseBus<>(getBusType(), edt_text.getText().toString()));
        finish();
    }
}
