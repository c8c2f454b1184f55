/*
 * Loads the order list filtered by a flag and cancels single orders, both keyed by the caller's
 * token. Each request shows a loading indicator, hides it on reply or error, and treats status 1
 * as success; the list call passes the data payload, and the cancel call passes the whole
 * response. After a successful cancel, this class does not reload the list itself.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.OrderListContract;

public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {

    @Override
    public void getOrderListData(String token, int flag) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The integer flag is forwarded unchanged, with no range check.
        NetworkApi.getInstance()
                .getApi()
                .getOrderList(token, flag)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getOrderListDataSuccess(data.getData());
                    } else {
                        //获取数据失败
                        mView.getOrderListDataFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getOrderListDataFail("网络请求失败");
                });
    }

    @Override
    public void cancelOrder(String token, String ordernum) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // This cancel path is the same request and callback sequence as in the order detail
        // presenter, so a change to one usually belongs in both.
        NetworkApi.getInstance()
                .getApi()
                .cancelOrder(token, ordernum)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.cancelOrderSuccess(data);
                    } else {
                        //获取数据失败
                        mView.cancelOrderFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.cancelOrderFail("网络请求失败");
                });
    }
}
