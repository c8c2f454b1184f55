/*
 * Declares the reward exchange for an order number. The presenter fetches balance and bank data,
 * posts a reward, or requests WeChat pay data; the last two both take a pay type, an amount and an
 * openid. Each request has a success callback with its data and a failure callback with a message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BalanceAndBankData;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.WeChatPayData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface RewardContract {

    interface View extends BaseView {

        void getBalanceInfoFail(String msg);

        void getBalanceInfoSuccess(BalanceAndBankData data);

        void postRewardFail(String msg);

        void postRewardSuccess(BaseData data);

        void getWeChatPayInfoSuccess(WeChatPayData data);

        void getWeChatPayInfoFail(String msg);
    }

    interface Presenter {

        void getBalanceInfo(String ordernum);

        void postReward(String ordernum, String pay_type, String money, String openid);

        void getWeChatPayInfo(String ordernum, String pay_type, String money, String openid);
    }
}
