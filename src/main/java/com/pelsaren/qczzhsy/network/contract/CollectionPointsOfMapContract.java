/*
 * Contract for the map screen, which combines the list and detail requests. The Presenter can
 * fetch a page of collection points or the details of one point. The View has its own pair of
 * success and failure callbacks for each request, so list results and detail results arrive
 * through separate methods.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface CollectionPointsOfMapContract {
    /**
     * getPlaceList and getPlaceInfo take longitude before latitude, as the API does.
     */
    interface Presenter {
        void getPlaceList(String token, double longitude, double latitude,int page);

        void getPlaceInfo(String id,
                          String type,
                          double longitude,
                          double latitude);
    }

    interface View extends BaseView {

        void getPlaceListSuccess(PlaceListData placeListData);

        void getPlaceListFail(String msg);

        void getPlaceInfoSuccess(PlaceInfoData placeInfoData);

        void getPlaceInfoFail(String msg);

    }
}
