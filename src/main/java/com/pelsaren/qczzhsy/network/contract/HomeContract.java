/*
 * Contract for the home screen. The Presenter declares three independent requests: the home info,
 * a page of collection points and the details of one point. The View has a success and a failure
 * callback for each, and it receives HomeInfoData and the place results without the BaseData
 * wrapper.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.HomeInfoData;
import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface HomeContract {
    /**
     * getPlaceList and getPlaceInfo take longitude first, as the API does.
     */
    interface Presenter {

        /**
         * Takes no arguments, like NetworkApiService.getHomeInfo.
         */
        void getHomeInfo();

        void getPlaceList(String token, double longitude, double latitude,int page);

        void getPlaceInfo(String id,
                          String type,
                          double longitude,
                          double latitude);
    }

    interface View extends BaseView {
        void getHomeInfoSuccess(HomeInfoData homeInfoData);

        void getHomeInfoFail(String msg);

        void getPlaceListSuccess(PlaceListData placeListData);

        void getPlaceListFail(String msg);

        void getPlaceInfoSuccess(PlaceInfoData placeInfoData);

        void getPlaceInfoFail(String msg);
    }

}
