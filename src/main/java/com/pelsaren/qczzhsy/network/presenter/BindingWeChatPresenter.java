/*
 * Presenter that sends WeChat profile fields (openId, unionId, nickname, avatar URL and sex) to
 * the bindingWeChat API. It reports status 1 as success with the whole response, any other status
 * as failure with the server's info, and a stream error as failure with a fixed message. No
 * loading indicator is shown.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.BindingWeChatContract;

public class BindingWeChatPresenter extends BasePresenter<BindingWeChatContract.View> implements BindingWeChatContract.Presenter {

    @Override
    public void bindingWeChat(String openId, String unionId,
                              String nickName, String headImgUrl, String sex) {
        if (!isViewAttached()) {
            return;
        }
        // The sixth bindingWeChat argument is always an empty string here.
        NetworkApi.getInstance().getApi()
                .bindingWeChat(openId, unionId, nickName, headImgUrl, sex, "")
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        mView.bindingWeChatSuccess(data);
                    } else {
                        mView.bindingWeChatFail(data.getInfo());
                    }
                }, e -> {
                    mView.bindingWeChatFail("网络请求失败");
                });
    }
}
