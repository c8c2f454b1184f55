/*
 * Presenter that loads one collection point's details by id, type and coordinates without a
 * loading indicator. It passes the payload to the view when the status is 1, the server's info for
 * any other status, and a fixed message when the stream fails. It makes no request when no view is
 * attached.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.CollectionPointsDetailContract;

public class CollectionPointsDetailPresenter extends BasePresenter<CollectionPointsDetailContract.View>
        implements CollectionPointsDetailContract.Presenter {

    @Override
    public void getPlaceInfo(String id, String type, double lng, double lat) {
        if (!isViewAttached()) {
            return;
        }
        NetworkApi.getInstance().getApi()
                .getPlaceInfo(id, type, lng, lat)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        mView.getPlaceInfoSuccess(data.getData());
                    } else {
                        mView.getPlaceInfoFail(data.getInfo());
                    }
                }, e -> {
                    mView.getPlaceInfoFail("网络请求失败");
                });
    }
}
