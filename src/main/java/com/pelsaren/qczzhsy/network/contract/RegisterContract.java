package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.network.BaseView;

/**
 * Register contract with two paths, ordinary and full-time, that share the phone, code and invite
 * code fields.
 */
public interface RegisterContract {

    interface View extends BaseView {

        void getCodeSuccess(String msg);

        void getCodeFail(String msg);

        void registerSuccess(String msg);

        void registerFail(String msg);
    }

    interface Presenter {

        void getCode(String tel);

        void registerOfOrdinary(String tel, String code, String password, String inviteCode);

        void registerOfFullTime(String tel, String code, String name, String id, String address, String inviteCode);
    }
}
