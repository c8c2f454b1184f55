/*
 * Serves the order detail screen with two requests keyed by the same token and order number:
 * loading the order's details at the caller's position, and cancelling the order. Loading runs
 * without an indicator and passes the data payload, while cancelling shows an indicator and passes
 * the whole response.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.OrderDetailContract;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    @Override
    public void getOrderDetailData(String token, String ordernum, double latitude, double longitude) {
        if (!isViewAttached()) {
            return;
        }
        // Latitude comes before longitude here, the reverse of the place requests in the home
        // presenter; the order follows this method's parameters, and because both are doubles a
        // swap would compile silently.
        NetworkApi.getInstance()
                .getApi()
                .getOrderDetail(token, ordernum, latitude, longitude)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getOrderDetailDataSuccess(data.getData());
                    } else {
                        //获取数据失败
                        mView.getOrderDetailDataFail(data.getInfo());
                    }
                }, e -> {
                    mView.getOrderDetailDataFail("网络请求失败");
                });
    }

    @Override
    public void cancelOrder(String token, String ordernum) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance()
                .getApi()
                .cancelOrder(token, ordernum)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // The indicator closes before either callback, and any error likewise closes
                    // it before the fixed failure message.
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
