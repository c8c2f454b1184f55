/*
 * Loads one page of the find list for a category and hands the full response to the view, showing
 * a loading indicator for the length of the call.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.FindListContract;

public class FindListPresenter extends BasePresenter<FindListContract.View> implements FindListContract.Presenter {

    @Override
    public void getFindListData(int catid, int page) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The category id and page number go to the API unchanged; no page bounds are checked
        // here.
        NetworkApi.getInstance()
                .getApi()
                .getFindListData(catid, page)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // hideLoading comes first in both branches, so the indicator closes whether
                    // the status reports success or failure.
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getFindListDataSuccess(data);
                    } else {
                        //获取数据失败
                        mView.getFindListDataFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getFindListDataFail("网络请求失败");
                });
    }
}
