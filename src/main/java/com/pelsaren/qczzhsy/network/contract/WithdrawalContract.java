package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.DotData;
import com.pelsaren.qczzhsy.network.BaseView;

/**
 * Withdrawal contract. getDot takes no arguments, and putDot sends a pay type code with an amount and
 * a card id.
 */
public interface WithdrawalContract {

    interface View extends BaseView {

        void getDotSuccess(DotData data);

        void getDotFail(String msg);

        void putDotSuccess(BaseData data);

        void putDotFail(String msg);
    }

    interface Presenter {

        void getDot();

        void putDot(int pay_type, String money, String card_id);
    }
}
