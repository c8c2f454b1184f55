/*
 * Contract for binding an Alipay account: the Presenter takes the account string, and the View
 * gets the BaseData on success or a message on failure.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface BindAliPayContract {
    interface Presenter {
        void bindingAliPay(String pay_tel);
    }

    interface View extends BaseView {
        void bindingAliPaySuccess(BaseData baseData);

        void bindingAliPayFail(String msg);
    }
}
