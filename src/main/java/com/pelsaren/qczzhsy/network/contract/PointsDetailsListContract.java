/*
 * Contract for the points detail list: the Presenter takes a type and a page, as getDotInfo does,
 * and the View gets the BaseData wrapper around DotInfo or a message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.DotInfo;
import com.pelsaren.qczzhsy.network.BaseView;

public interface PointsDetailsListContract {
    interface Presenter {
        void getPointsDetails(int type,int page);
    }

    interface View extends BaseView {
        void getPointsDetailsSuccess(BaseData<DotInfo> dotData);

        void getPointsDetailsFail(String msg);
    }
}
