/*
 * Handles the forgot-password flow in two calls. The first requests an SMS code for the phone
 * number, and the second sends phone, code and new password to reset it. Each call shows loading,
 * hides it on any outcome, and reports status 1 as success.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.RetrievePasswordContract;

/**
 * 找回密码
 */

public class RetrievePasswordPresenter extends BasePresenter<RetrievePasswordContract.View>
        implements RetrievePasswordContract.Presenter {
    /**
     * Uses the separate getPhoneCodeOfForget endpoint, not the registration code endpoint, and on
     * success hands the view the info text.
     */
    @Override
    public void getCode(String phone) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The phone string is passed as given, with no format or empty check here.
        NetworkApi.getInstance().getApi().getPhoneCodeOfForget(phone)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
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
     * Parameter order differs from the API call: the caller gives phone, code, password and
     * forgetPwd receives them in that same order.
     */
    @Override
    public void retrievePassword(String phone, String code, String password) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi().forgetPwd(phone, code, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Success hands the whole response to the view, unlike the code request,
                        // which passes only the info text.
                        mView.retrievePasswordSuccess(data);
                    } else {
                        mView.retrievePasswordFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.retrievePasswordFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }
}
