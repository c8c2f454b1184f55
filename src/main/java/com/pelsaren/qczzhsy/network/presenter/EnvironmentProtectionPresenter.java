/*
 * Presenter that loads one page through getGreedLogData while a loading indicator is shown and
 * hides it on every outcome. On status 1 it hands the view the whole response wrapper rather than
 * just its payload. Another status gives the server's info and a stream error gives a fixed
 * message, both through getGreedLogFail.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.EnvironmentProtectionContract;

public class EnvironmentProtectionPresenter extends BasePresenter<EnvironmentProtectionContract.View>
        implements EnvironmentProtectionContract.Presenter {

    @Override
    public void getGreedLog(int page) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi()
                .getGreedLogData(page)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        mView.getGreedLogSuccess(data);
                    } else {
                        mView.getGreedLogFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getGreedLogFail("网络请求失败");
                });
    }
}
