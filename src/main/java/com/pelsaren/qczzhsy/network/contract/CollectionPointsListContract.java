/*
 * Contract for the paged list of collection points: the Presenter asks for one page near the given
 * coordinates, and the View receives that page's PlaceListData or a failure message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface CollectionPointsListContract {
    interface Presenter {

        /**
         * Longitude comes before latitude here, as in the API method.
         */
        void getPlaceList(String token, double longitude, double latitude, int page);
    }

    interface View extends BaseView {

        void getPlaceListSuccess(PlaceListData placeListData);

        void getPlaceListFail(String msg);

    }
}
