/*
 * Fetches a page of help entries without a loading indicator and passes only the response's data
 * payload to the view on status 1, or the server's info text otherwise.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.HelpContract;

public class HelpPresenter extends BasePresenter<HelpContract.View> implements HelpContract.Presenter {

    @Override
    public void getHelpList(int page) {
        if (!isViewAttached()) {
            return;
        }
        // The first argument is fixed at 9 for every call; only the page varies with the caller.
        NetworkApi.getInstance()
                .getApi()
                .getHelpListData(9, page)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getHelpListSuccess(data.getData());
                    } else {
                        //获取数据失败
                        mView.getHelpListFail(data.getInfo());
                    }
                }, e -> {
                    mView.getHelpListFail("网络请求失败");
                });
    }
}
