/*
 * Holds one view reference for a presenter. Presenters reach the view through mView, which is null
 * after detachView, so an answer that arrives later should check isViewAttached first.
 */
package com.pelsaren.qczzhsy.network;

/**
 * Base of every presenter. The view is attached by the screen after it creates the presenter and
 * let go when the screen ends.
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
