/*
 * Contract for the details of one collection point: the Presenter takes the point's id and type
 * plus the user's coordinates, longitude first, and the View receives PlaceInfoData or an error
 * message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface CollectionPointsDetailContract {
    interface Presenter {
        void getPlaceInfo(String id,
                          String type,
                          double longitude,
                          double latitude);
    }

    interface View extends BaseView {

        void getPlaceInfoSuccess(PlaceInfoData placeInfoData);

        void getPlaceInfoFail(String msg);

    }
}
