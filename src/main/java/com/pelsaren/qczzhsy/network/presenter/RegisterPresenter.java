/*
 * Drives the sign-up screen: it requests an SMS code, then registers either an ordinary or a
 * full-time account. The two register paths call the same register endpoint and differ only in the
 * type number and the address and tag values. Both also attach the push registration id and the
 * value from QcApp.getCode(), both read from the application class. Every call reports through the
 * view's loading and success or failure callbacks.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.RegisterContract;

/**
 * 注册
 */

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    /**
     * Sends the phone number to getPhoneCode. On success the view gets the server's info text, not
     * a data object.
     */
    @Override
    public void getCode(String phone) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi().getPhoneCode(phone)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Success and failure both forward data.getInfo(), so the view can show
                        // the server's own message either way.
                        mView.getCodeSuccess(data.getInfo());
                    } else {
                        mView.getCodeFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getCodeFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }

    /**
     * Ordinary registration always sends type 1 with an empty address and tag.
     */
    @Override
    public void registerOfOrdinary(String phone, String name, String password, String code) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // Arguments go in the order phone, name, password, code, type, address, tag, push id and
        // QcApp.getCode(). The empty strings fill the address and tag slots, which only the
        // full-time path uses.
        NetworkApi.getInstance().getApi().register(phone, name, password, code, 1, "", "",
                QcApp.pushRid, QcApp.getCode())
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    // A non-1 status is treated as a rejected registration and its info text is
                    // shown as the reason.
                    if (data.getStatus() == 1) {
                        mView.registerSuccess(data.getInfo());
                    } else {
                        mView.registerFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.registerFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }

    /**
     * Full-time registration sends type 2 with the address and tag. Everything else
     * matches the ordinary path.
     */
    @Override
    public void registerOfFullTime(String phone, String name, String password, String code, String address, String tag) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // Same call shape as the ordinary path. Type 2 and the caller's address and tag take the
        // place of 1 and the two empty strings.
        NetworkApi.getInstance().getApi().register(phone, name, password, code, 2, address, tag,
                QcApp.pushRid, QcApp.getCode())
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        mView.registerSuccess(data.getInfo());
                    } else {
                        mView.registerFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    // Errors signalled by the stream report the fixed failure message through the
                    // same registerFail callback as server rejections.
                    mView.registerFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }
}
