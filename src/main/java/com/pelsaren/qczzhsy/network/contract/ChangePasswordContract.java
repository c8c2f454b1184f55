/*
 * Contract for changing the password: the Presenter sends the old password and the new one twice,
 * and the View receives a message on success or failure.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.network.BaseView;

public interface ChangePasswordContract {
    interface Presenter {

        void postChangePassword(String old_pwd,
                                String new_pwd,
                                String again_new_pwd);
    }

    interface View extends BaseView {

        void postChangePasswordSuccess(String msg);

        void postChangePasswordFail(String msg);
    }
}
