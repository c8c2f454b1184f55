/*
 * Contract for the bank card screen. The Presenter declares add, list and delete requests whose
 * parameters match NetworkApiService.addBankCard, getBankCardList and delBankCard. The View has a
 * success and a failure callback for each.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BankCardListData;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface BindingBankCardContract {
    interface Presenter {
        void addBankCard(String num,
                         String realname,
                         String card_tel);

        void getBankCardList();

        void delBankCard(String id);
    }

    interface View extends BaseView {

        void addBankCardSuccess(BaseData baseData);

        void addBankCardFail(String msg);

        void getBankCardListSuccess(BankCardListData bankCardListData);

        void getBankCardListFail(String msg);

        void delBankCardSuccess(BaseData baseData);

        void delBankCardFail(String msg);
    }
}
