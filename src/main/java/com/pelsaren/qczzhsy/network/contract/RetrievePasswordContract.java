/*
 * Declares the password-recovery exchange: the presenter requests a code for a phone number and
 * submits phone, code and new password. The view hears success or failure of each step.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface RetrievePasswordContract {

    interface View extends BaseView {

        void getCodeSuccess(String msg);

        void getCodeFail(String msg);

        void retrievePasswordFail(String msg);

        void retrievePasswordSuccess(BaseData data);
    }

    interface Presenter {

        void getCode(String tel);

        void retrievePassword(String tel, String code, String password);
    }
}
