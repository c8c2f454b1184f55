/*
 * Declares a paged withdrawal-details request taking a type and a page number, answered by a view
 * callback with list data or a failure message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.WithdrawalListData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface WithdrawalDetailsListContract {

    interface View extends BaseView {

        void getWithdrawalDetailsSuccess(WithdrawalListData data);

        void getWithdrawalDetailsFail(String msg);
    }

    interface Presenter {

        void getWithdrawalDetails(int type, int page);
    }
}
