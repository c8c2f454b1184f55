package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface CollectionPointsListContract {
    interface Presenter {

        /**
         * Latitude comes before longitude here, the reverse of the API method's order.
         */
        void getPlaceList(String token, double latitude, double longitude, int page);
    }

    interface View extends BaseView {

        void getPlaceListSuccess(PlaceListData placeListData);

        void getPlaceListFail(String msg);

    }
}
