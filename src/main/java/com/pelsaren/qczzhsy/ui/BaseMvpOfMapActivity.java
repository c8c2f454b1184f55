/*
 * Gives map screens the MVP wiring on top of BaseOfMapActivity. The BaseView loading calls are
 * routed to the posting dialog. The presenter a subclass creates is detached in onDestroy before
 * the parent tears down.
 */
package com.pelsaren.qczzhsy.ui;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.BaseView;

/**
 * description:带MVP的地图Activity基类
 * Like BaseOfMapActivity it sets no layout; subclasses create mPresenter after super.onCreate.
 */
public abstract class BaseMvpOfMapActivity<T extends BasePresenter> extends BaseOfMapActivity implements BaseView {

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
        // mPresenter stays null until a subclass assigns it, so a screen destroyed before that
        // skips the detach.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
