/*
 * Backs the home screen with three independent requests: home info, a paged list of places near a
 * coordinate, and the details of one place. Each call checks that a view is attached, runs through
 * the shared network API and scheduler transformer, and unwraps the response's data payload for
 * the matching success callback. None of them shows a loading indicator, and any error becomes the
 * same fixed network-failure message.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.HomeContract;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void getHomeInfo() {
        if (!isViewAttached()) {
            return;
        }
        NetworkApi.getInstance()
                .getApi()
                .getHomeInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // Only status 1 unwraps getData(); any other status shows the info string
                    // instead.
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getHomeInfoSuccess(data.getData());
                    } else {
                        //获取数据失败
                        mView.getHomeInfoFail(data.getInfo());
                    }
                }, e -> {
                    mView.getHomeInfoFail("网络请求失败");
                });
    }

    @Override
    public void getPlaceList(String token, double longitude, double latitude, int page) {
        if (!isViewAttached()) {
            return;
        }
        // Longitude is passed before latitude, matching this method's own parameter order; both
        // are doubles, so swapping them would still compile.
        NetworkApi.getInstance()
                .getApi()
                .getPlaceList(longitude, latitude, page)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getPlaceListSuccess(data.getData());
                    } else {
                        //获取数据失败
                        mView.getPlaceListFail(data.getInfo());
                    }
                }, e -> {
                    mView.getPlaceListFail("网络请求失败");
                });
    }

    @Override
    public void getPlaceInfo(String id, String type, double longitude, double latitude) {
        if (!isViewAttached()) {
            return;
        }
        // The place id and type strings are forwarded as given, together with the caller's
        // coordinates, again longitude first.
        NetworkApi.getInstance()
                .getApi()
                .getPlaceInfo(id, type, longitude, latitude)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getPlaceInfoSuccess(data.getData());
                    } else {
                        //获取数据失败
                        mView.getPlaceInfoFail(data.getInfo());
                    }
                }, e -> {
                    mView.getPlaceInfoFail("网络请求失败");
                });
    }
}
