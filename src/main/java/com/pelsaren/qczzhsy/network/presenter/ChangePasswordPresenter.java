/*
 * Presenter that submits old, new and confirmation passwords to changePwd while a loading
 * indicator is shown. It then hides the indicator and reports status 1 as success and anything
 * else as failure, both with the server's info text; a stream error reports failure with a fixed
 * message.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.ChangePasswordContract;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

    @Override
    public void postChangePassword(String oldPassword, String newPassword, String confirmPassword) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The new and confirmation passwords are not compared here; all three go to the server as
        // given.
        NetworkApi.getInstance().getApi()
                .changePwd(oldPassword, newPassword, confirmPassword)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        mView.postChangePasswordSuccess(data.getInfo());
                    } else {
                        mView.postChangePasswordFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.postChangePasswordFail("网络请求失败");
                });
    }
}
