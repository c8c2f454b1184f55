/*
 * Requests one page of point details from the shared API and reports the outcome to the attached
 * view. The request passes through the RxScheduler.Flo_io_main transformer and is bound to the
 * view through bindAutoDispose. The view sees showLoading, then hideLoading, then a success or
 * failure callback.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.PointsDetailsListContract;

/**
 * 积分明细
 */

public class PointsDetailsListPresenter extends BasePresenter<PointsDetailsListContract.View>
        implements PointsDetailsListContract.Presenter {
    /**
     * Loads one page of point details. Type and page go to the server unchanged, with no range
     * check here.
     */
    @Override
    public void getPointsDetails(int type, int page) {
        // With no view attached there is nowhere to report, so the request is never sent.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi().getDotInfo(type, page)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    // Only status 1 counts as success, and then the whole response goes to the
                    // view. Any other status passes the server's info text as the failure message.
                    if (data.getStatus() == 1) {
                        mView.getPointsDetailsSuccess(data);
                    } else {
                        mView.getPointsDetailsFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    // Any error signalled by the stream ends here with a fixed message, not the
                    // exception text.
                    mView.getPointsDetailsFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }
}
