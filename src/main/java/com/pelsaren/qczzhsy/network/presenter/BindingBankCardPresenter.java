/*
 * Presenter for bank cards with three calls: listing, adding and deleting. Each returns
 * immediately when no view is attached, shows a loading indicator, and runs its request through
 * NetworkApi with RxScheduler.Flo_io_main() and the view's bindAutoDispose. It then hides the
 * indicator and dispatches. Status 1 goes to the success callback, any other status goes to the
 * failure callback with the server's info, and a stream error goes to the failure callback with a
 * fixed message. The calls share no state with each other.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.BindingBankCardContract;

public class BindingBankCardPresenter extends BasePresenter<BindingBankCardContract.View> implements BindingBankCardContract.Presenter {

    @Override
    public void getBankCardList() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi()
                .getBankCardList()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Listing hands over only the payload, while add and delete pass the whole
                        // response wrapper to their success callbacks.
                        mView.getBankCardListSuccess(data.getData());
                    } else {
                        mView.getBankCardListFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    // A failed stream reports a fixed message here rather than any text from the
                    // exception.
                    mView.getBankCardListFail("网络请求失败");
                });
    }

    @Override
    public void addBankCard(String num, String realname, String card_tel) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // Arguments go to addBankCard in the order num, realname, card_tel. Keep this order matching
        // the API method.
        NetworkApi.getInstance().getApi()
                .addBankCard(num, realname, card_tel)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        mView.addBankCardSuccess(data);
                    } else {
                        mView.addBankCardFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.addBankCardFail("网络请求失败");
                });

    }

    @Override
    public void delBankCard(String id) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi()
                .delBankCard(id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        mView.delBankCardSuccess(data);
                    } else {
                        mView.delBankCardFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.delBankCardFail("网络请求失败");
                });
    }
}
