/*
 * Fetches the current user's profile for the mine screen without a loading indicator and hands the
 * view only the response's data payload; the request takes no arguments.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.MineContract;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    @Override
    public void getUserInfo() {
        if (!isViewAttached()) {
            return;
        }
        NetworkApi.getInstance()
                .getApi()
                .getUserInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // Status 1 is success; any other value sends the server's info text to
                    // getUserInfoFail.
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getUserInfoSuccess(data.getData());
                    } else {
                        //获取数据失败
                        mView.getUserInfoFail(data.getInfo());
                    }
                }, e -> {
                    mView.getUserInfoFail("网络请求失败");
                });
    }
}
