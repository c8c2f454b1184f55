/*
 * Contract for signing in by WeChat, by password or by SMS code. All three login requests report
 * through the same loginSuccess and loginFail, and these callbacks do not say which method was
 * used. Requesting the SMS code has its own pair of callbacks.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.LoginData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface LoginContract {
    interface Presenter {
        void loginOfWeChat(String unionid,
                           String nickname,
                           String headimgurl);

        void loginOfPsw(String phone,
                        String pwd);

        void loginOfSms(String phone,
                        String code);

        void getCode(String tel);
    }

    interface View extends BaseView {

        void loginSuccess(BaseData<LoginData> loginData);

        void loginFail(String msg);

        void getCodeSuccess(String msg);

        void getCodeFail(String msg);
    }
}
