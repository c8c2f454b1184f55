/*
 * Presenter base holding a view: attach stores it and detach sets it back to null.
 */
package com.pelsaren.qczzhsy.ui;

import android.app.Activity;

public abstract class BasePresent<T> {

    public T view;

    public void attach(T view, Activity activity) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }
}
