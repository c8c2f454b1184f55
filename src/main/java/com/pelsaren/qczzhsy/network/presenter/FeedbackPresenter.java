/*
 * Sends user feedback through the shared network API while a loading indicator is shown, then
 * gives the server's info message to the view on both success and failure.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.FeedbackContract;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    @Override
    public void feedback(String contact, String content) {
        // Returning here, before showLoading, means no indicator is opened when there is no view
        // to close it.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance()
                .getApi()
                .bindingAli(content, null)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.feedbackSuccess(data.getInfo());
                    } else {
                        //获取数据失败
                        mView.feedbackFail(data.getInfo());
                    }
                }, e -> {
                    // Any error, whether a failed request or an unreadable reply, is replaced by
                    // one fixed network-failure message; the throwable itself is not passed on.
                    mView.hideLoading();
                    mView.feedbackFail("网络请求失败");
                });
    }
}
