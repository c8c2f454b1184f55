/*
 * Submits a star rating and text for an order and reports the outcome to the attached view; the
 * loading indicator opened before the request is closed on both the reply path and the error path.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.EvaluateContract;

public class EvaluatePresenter extends BasePresenter<EvaluateContract.View> implements EvaluateContract.Presenter {

    @Override
    public void postOrderEvaluate(String ordernum, String content, String star) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance()
                .getApi()
                .postOrderEvaluate(ordernum, content, star)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    // A status of 1 counts as success and passes the whole response on; any other
                    // status hands the server's info text to the failure callback.
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.postEvaluateSuccess(data);
                    } else {
                        //获取数据失败
                        mView.postEvaluateFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.postEvaluateFail("网络请求失败");
                });
    }
}
