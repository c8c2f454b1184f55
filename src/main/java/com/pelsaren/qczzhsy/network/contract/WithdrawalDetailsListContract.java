package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.WithdrawalListData;
import com.pelsaren.qczzhsy.network.BaseView;

/**
 * The callbacks are named getPointsDetails but deliver WithdrawalListData.
 */
public interface WithdrawalDetailsListContract {

    interface View extends BaseView {

        void getPointsDetailsSuccess(WithdrawalListData data);

        void getPointsDetailsFail(String msg);
    }

    interface Presenter {

        void getPointsDetails(int type, int page);
    }
}
