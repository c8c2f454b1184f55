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
     * The "get" action reads balance info for the store. The two calls below send "sub" instead.
     */
    @Override
    public void getBalanceInfo(String storeId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi().getGiveMoneyInfo(storeId,"get")
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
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
     * Takes the same arguments as postReward but calls a different endpoint, whose data is handed
     * to the view for a WeChat payment.
     */
    @Override
    public void getWeChatPayInfo(String storeId, String money, String out_trade_no, String in_store_id) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi().getGiveMoneyInfoOfWeChat(storeId,"sub",money,out_trade_no,in_store_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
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
     * Submits the reward with action "sub". The money string is sent exactly as given.
     */
    @Override
    public void postReward(String storeId, String money, String out_trade_no, String in_store_id) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi().postGiveMoney(storeId,"sub",money,out_trade_no,in_store_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // The view gets the whole response rather than its data.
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
