/*
 * Loads one page of withdrawal history from getPutLogData and gives the view the data payload. It
 * follows the shared pattern: check that a view is attached, show loading, run the request through
 * the scheduler transformer with the view binding, hide loading, and pick the success or failure
 * callback.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.WithdrawalDetailsListContract;

/**
 * 提现明细
 */

public class WithdrawalDetailsListPresenter extends BasePresenter<WithdrawalDetailsListContract.View>
        implements WithdrawalDetailsListContract.Presenter {

    /**
     * Loads one page from getPutLogData. Type and page are passed to the server unchanged.
     */
    @Override
    public void getWithdrawalDetails(int type, int page) {
        // Skips the request when no view is attached, so nothing is shown or fetched.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi().getPutLogData(type, page)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Status 1 forwards only the data; other statuses forward the info text as
                        // the reason.
                        mView.getWithdrawalDetailsSuccess(data.getData());
                    } else {
                        mView.getWithdrawalDetailsFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    // Stream errors report the fixed failure message instead of the exception.
                    mView.getWithdrawalDetailsFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }
}
