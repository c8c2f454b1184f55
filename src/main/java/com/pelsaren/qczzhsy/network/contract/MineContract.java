/*
 * Contract for the profile page: the Presenter loads the user info, and the View gets UserInfoData
 * or an error message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.UserInfoData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface MineContract {
    interface Presenter {
        void getUserInfo();
    }

    interface View extends BaseView {

        void getUserInfoSuccess(UserInfoData userInfoData);

        void getUserInfoFail(String msg);
    }
}
