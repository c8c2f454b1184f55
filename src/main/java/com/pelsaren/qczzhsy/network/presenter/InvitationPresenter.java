/*
 * Loads the invitation share information and a per-user Ewm result for the invitation screen. Both
 * calls follow the same sequence: check that the view is attached, show a loading indicator, and
 * send the request through the shared network API bound to the view's auto-dispose scope. They
 * then hide the indicator and pass the data payload or the server's info text to the view.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.InvitationContract;

public class InvitationPresenter extends BasePresenter<InvitationContract.View> implements InvitationContract.Presenter {

    @Override
    public void getShareInfo() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance()
                .getApi()
                .getShareInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getShareInfoSuccess(data.getData());
                    } else {
                        //获取数据失败
                        mView.getShareInfoFail(data.getInfo());
                    }
                }, e -> {
                    // The error path also calls hideLoading first, so the indicator opened above
                    // is closed on every outcome.
                    mView.hideLoading();
                    mView.getShareInfoFail("网络请求失败");
                });
    }

    @Override
    public void getMineEwm(String user_id) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The user id string is forwarded unchanged and is the only input this request carries.
        NetworkApi.getInstance()
                .getApi()
                .getMineEwm(user_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getMineEwmSuccess(data.getData());
                    } else {
                        //获取数据失败
                        mView.getMineEwmFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getMineEwmFail("网络请求失败");
                });
    }
}
