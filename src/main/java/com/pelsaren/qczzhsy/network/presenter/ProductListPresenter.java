/*
 * Fetches the goods of one category for a location and hands the list to the attached view. It
 * runs the request on the same transformer and view binding as the other presenters, and it maps
 * status 1 to success and everything else to failure.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.ProductListContract;

/**
 * 商品列表
 */

public class ProductListPresenter extends BasePresenter<ProductListContract.View>
        implements ProductListContract.Presenter {
    /**
     * Fetches goods for one category near the given point, sending longitude before latitude.
     */
    @Override
    public void getProductListData(String categoryId, double lng, double lat) {
        // Returning before showLoading keeps a detached view from being touched at all.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The argument order is category id, longitude, latitude, so swapping lat and lng here
        // would silently query the wrong point.
        NetworkApi.getInstance().getApi().getCategoryGoods(categoryId,lng, lat)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    // Success passes only the data payload, not the wrapper with its status and
                    // info.
                    if (data.getStatus() == 1) {
                        mView.getProductListDataSuccess(data.getData());
                    } else {
                        mView.getProductListDataFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    // Stream errors use the fixed message, so the view cannot tell them apart by
                    // text from server-side failures.
                    mView.getProductListDataFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }
}
