/*
 * Supports tipping on an order. It reads the balance info for an order, then either gets WeChat
 * payment parameters or posts the tip directly. The read call sends the action "get" and the two
 * payment calls send "sub" with pay type, amount and openid. All three follow the same pattern:
 * show loading, run the request, hide loading, and then pick the success or failure callback by
 * status.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.RewardContract;

/**
 * 打赏
 */

public class RewardPresenter extends BasePresenter<RewardContract.View> implements RewardContract.Presenter {
    /**
     * The "get" action reads balance info for the order. The two calls below send "sub" instead.
     */
    @Override
    public void getBalanceInfo(String ordernum) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi().getGiveMoneyInfo(ordernum,"get")
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Only the data payload reaches the view on success.
                        mView.getBalanceInfoSuccess(data.getData());
                    } else {
                        mView.getBalanceInfoFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getBalanceInfoFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }

    /**
     * Asks the server for WeChat payment data for a tip on the order. Amount and pay type are
     * passed as strings without local validation.
     */
    @Override
    public void getWeChatPayInfo(String ordernum, String pay_type, String money, String openid) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The action comes second, before pay type, money and openid.
        NetworkApi.getInstance().getApi().getGiveMoneyInfoOfWeChat(ordernum,"sub",pay_type,money,openid)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // The returned payload is handed to the view as is.
                        mView.getWeChatPayInfoSuccess(data.getData());
                    } else {
                        mView.getWeChatPayInfoFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getWeChatPayInfoFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }

    /**
     * Posts a tip through postGiveMoney with the same arguments as the WeChat call but a different
     * endpoint.
     */
    @Override
    public void postReward(String ordernum, String pay_type, String money, String openid) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // Passes the same "sub" action and argument order as the WeChat request.
        NetworkApi.getInstance().getApi().postGiveMoney(ordernum,"sub",pay_type,money,openid)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Here the full response goes to the view instead of only its data, so the
                        // view can read both status and info.
                        mView.postRewardSuccess(data);
                    } else {
                        mView.postRewardFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.postRewardFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });

    }
}
