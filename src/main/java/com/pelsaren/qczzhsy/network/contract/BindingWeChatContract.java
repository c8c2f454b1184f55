/*
 * Contract for binding a WeChat account: the Presenter takes the openid, unionid, nickname, avatar
 * URL and sex, and the View gets the BaseData on success or a message on failure.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface BindingWeChatContract {
    interface Presenter {
        void bindingWeChat(String openid,
                           String unionid,
                           String nickname,
                           String headimgurl,
                           String sex);
    }

    interface View extends BaseView {
        void bindingWeChatSuccess(BaseData baseData);

        void bindingWeChatFail(String msg);
    }
}
