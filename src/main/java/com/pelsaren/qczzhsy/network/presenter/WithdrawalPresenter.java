/*
 * Drives the withdrawal screen through the single putDot endpoint. getDot reads the current point
 * info, and putDot submits a withdrawal with pay type, amount and card id. The action string
 * decides which of the two the server performs, and both share the same loading and callback
 * pattern.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.WithdrawalContract;

/**
 * 提现
 */

public class WithdrawalPresenter extends BasePresenter<WithdrawalContract.View> implements WithdrawalContract.Presenter {

    /**
     * Takes no arguments because the read needs none of the withdrawal fields.
     */
    @Override
    public void getDot() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // Reads point info through putDot with action "get", pay type 0, and an empty money and card
        // id.
        NetworkApi.getInstance().getApi().putDot("get", 0, "", "")
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Only the data payload reaches the view on a successful read.
                        mView.getDotSuccess(data.getData());
                    } else {
                        mView.getDotFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getDotFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }

    /**
     * Submits a withdrawal of money points with action "sub". Success passes the whole response to
     * the view.
     */
    @Override
    public void putDot(int pay_type, String money, String card_id) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // Money and card id are passed through as the caller gave them, with no local check of
        // amount or card.
        NetworkApi.getInstance().getApi().putDot("sub", pay_type, money, card_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Unlike getDot, this hands over the full response, so the view sees its
                        // status and info as well.
                        mView.putDotSuccess(data);
                    } else {
                        mView.putDotFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.putDotFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }
}
