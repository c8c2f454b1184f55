/*
 * Callbacks shared by every screen view: a loading indicator, an AutoDispose converter for binding
 * streams, and error messages.
 */
package com.pelsaren.qczzhsy.network;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void onError(String msg);

}
