/*
 * One ProgressDialog is made on the first showLoading and reused. onDestroy hides it and detaches
 * the presenter before unbinding the views, and showError toasts the message whatever isNetError
 * is.
 */
package com.bisinuolan.app.frame.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Stand-in for the maker's screen base: inflates getLayoutId(), binds the views, creates the
 * presenter and attaches this screen to it, then runs initView, initListener and initData.
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends RxAppCompatActivity implements IView {
    protected P mPresenter;
    protected Context context;
    private Unbinder unbinder;
    private ProgressDialog loading;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void showLoading(boolean cancelable) {
        if (loading == null) {
            loading = new ProgressDialog(this);
        }
        loading.setCancelable(cancelable);
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void showError(String msg, boolean isNetError) {
        ToastUtils.showShort(msg);
    }
}
