/*
 * Presenter that binds an Alipay account. It returns at once when no view is attached and
 * otherwise shows a loading indicator and sends the account to bindingAli. When the response
 * arrives it hides the indicator, then reports status 1 as success with the whole response, and
 * any other status or a stream error as failure with a message.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.BindAliPayContract;

public class BindAliPayPresenter extends BasePresenter<BindAliPayContract.View> implements BindAliPayContract.Presenter {

    @Override
    public void bindingAliPay(String account) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The second bindingAli argument is always null from this presenter.
        NetworkApi.getInstance().getApi()
                .bindingAli(account, null)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        mView.bindingAliPaySuccess(data);
                    } else {
                        mView.bindingAliPayFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.bindingAliPayFail("网络请求失败");
                });

    }
}
