/*
 * Ties the MVP view role to BaseActivity. The loading callbacks open and close BaseActivity's
 * posting dialog, and onDestroy detaches the presenter before the activity itself is torn down.
 */
package com.pelsaren.qczzhsy.ui;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.BaseView;

/**
 * description:带MVP的Activity基类
 * Subclasses create mPresenter themselves and attach this view; bindAutoDispose comes from
 * BaseActivity.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    protected T mPresenter;

    @Override
    public void showLoading(String msg) {
        showPostingDialog(msg);
    }

    @Override
    public void hideLoading() {
        dismissPostingDialog();
    }

    @Override
    protected void onDestroy() {
        // The presenter may never have been created (WebViewActivity with given content).
        if (mPresenter != null) {
            // Detaching clears mView, so isViewAttached reports false for any answer that arrives
            // afterwards.
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
