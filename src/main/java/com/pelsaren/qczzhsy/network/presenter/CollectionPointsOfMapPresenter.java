/*
 * Presenter with two independent lookups: a page of places near given coordinates, and the details
 * of one place by id and type. Neither shows a loading indicator. Each returns early when no view
 * is attached and sends its request through NetworkApi. Status 1 goes to the success callback with
 * the payload, any other status goes to the failure callback with the server's info, and a stream
 * error goes to the failure callback with a fixed message.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.CollectionPointsOfMapContract;

public class CollectionPointsOfMapPresenter extends BasePresenter<CollectionPointsOfMapContract.View>
        implements CollectionPointsOfMapContract.Presenter {

    @Override
    public void getPlaceList(String token, double lng, double lat, int page) {
        if (!isViewAttached()) {
            return;
        }
        NetworkApi.getInstance().getApi()
                .getPlaceList(lng, lat, page)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        // Only data.getData() reaches the view, so the list callback never sees
                        // the status or info fields.
                        mView.getPlaceListSuccess(data.getData());
                    } else {
                        mView.getPlaceListFail(data.getInfo());
                    }
                }, e -> {
                    mView.getPlaceListFail("网络请求失败");
                });
    }

    @Override
    public void getPlaceInfo(String id, String type, double lng, double lat) {
        if (!isViewAttached()) {
            return;
        }
        // id, type and the coordinates are all sent with the place info request.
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
                    // Errors from this call are reported through getPlaceInfoFail, kept apart from
                    // the list call's failures.
                    mView.getPlaceInfoFail("网络请求失败");
                });
    }
}
