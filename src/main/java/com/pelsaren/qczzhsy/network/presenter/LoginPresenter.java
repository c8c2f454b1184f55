/*
 * Drives the login screen: requesting an SMS code for a phone, and logging in by WeChat profile,
 * by phone and password, or by phone and SMS code. Every request also sends QcApp.pushRid, a
 * static value read at call time, so whatever it holds at that moment is what the server receives.
 * All three login paths report through the same loginSuccess and loginFail callbacks, with the
 * whole response on success, so the callback alone does not show which path produced a result.
 */
package com.pelsaren.qczzhsy.network.presenter;

import android.util.Log;

import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.LoginContract;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void getCode(String phone) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // On success getCode passes only the info text, not a payload.
        NetworkApi.getInstance()
                .getApi()
                .getPhoneCodeOfLogin(phone, QcApp.pushRid)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getCodeSuccess(data.getInfo());
                    } else {
                        //获取数据失败
                        mView.getCodeFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getCodeFail("网络请求失败");
                });
    }

    @Override
    public void loginOfWeChat(String unionid, String nickname, String headimgurl) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        Log.e("TG", "run: " + unionid);
        Log.e("TG", "run: " + nickname);
        Log.e("TG", "run: " + headimgurl);
        Log.e("TG", "run: " + QcApp.pushRid);
        // The union id, nickname and avatar URL are sent as received, along with the push id
        // captured at this moment.
        NetworkApi.getInstance()
                .getApi()
                .loginOfWeChat(unionid, nickname, headimgurl, QcApp.pushRid)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        Log.e("TG", "loginOfWeChat: " + "loginSuccess");
                        mView.loginSuccess(data);
                    } else {
                        //获取数据失败
                        Log.e("TG", "loginOfWeChat: " + "loginFail");
                        mView.loginFail(data.getInfo());
                    }
                }, e -> {
                    // The error path logs the throwable's message before reporting the fixed
                    // failure text; it is the only place in this class where the cause is kept.
                    mView.hideLoading();
                    Log.e("TG", "loginOfWeChat: " + e.getMessage());
                    mView.loginFail("网络请求失败");
                });
    }

    @Override
    public void loginOfPsw(String phone, String psw) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The phone and password are forwarded exactly as supplied, followed by the push id.
        NetworkApi.getInstance()
                .getApi()
                .loginOfPsw(phone, psw, QcApp.pushRid)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.loginSuccess(data);
                    } else {
                        //获取数据失败
                        mView.loginFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.loginFail("网络请求失败");
                });
    }

    @Override
    public void loginOfSms(String phone, String code) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // Same shape as loginOfPsw; only the endpoint differs, and the code argument takes the
        // place of the password.
        NetworkApi.getInstance()
                .getApi()
                .loginOfSms(phone, code, QcApp.pushRid)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // Because hideLoading runs before the branch, the indicator is down before
                    // either callback runs.
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.loginSuccess(data);
                    } else {
                        //获取数据失败
                        mView.loginFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.loginFail("网络请求失败");
                });
    }
}
