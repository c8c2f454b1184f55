package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.network.BaseView;

/**
 * Register contract with two paths, ordinary and full-time, that share the phone, name, password
 * and code fields.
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

        void registerOfOrdinary(String tel, String name, String password, String code);

        void registerOfFullTime(String tel, String name, String password, String code, String address, String tag);
    }
}
