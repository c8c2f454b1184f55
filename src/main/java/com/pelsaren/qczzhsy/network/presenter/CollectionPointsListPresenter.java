/*
 * Presenter that loads one page of collection points near a longitude and latitude behind a
 * loading indicator, hiding it on every outcome before reporting. Status 1 hands the payload to
 * the view. Another status reports failure with the server's info, and a stream error reports
 * failure with a fixed message. Nothing happens when no view is attached.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.CollectionPointsListContract;

public class CollectionPointsListPresenter extends BasePresenter<CollectionPointsListContract.View>
        implements CollectionPointsListContract.Presenter {

    @Override
    public void getPlaceList(String token, double lng, double lat, int page) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi()
                .getPlaceList(lng, lat, page)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        mView.getPlaceListSuccess(data.getData());
                    } else {
                        mView.getPlaceListFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getPlaceListFail("网络请求失败");
                });
    }
}
