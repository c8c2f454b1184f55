/*
 * Contract for rating an order: the Presenter sends the order number, the review text and the star
 * rating, all as strings, and the View gets BaseData or a message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface EvaluateContract {
    interface Presenter {
        void postOrderEvaluate(String ordernum,
                               String content,
                               String star);
    }

    interface View extends BaseView {

        void postEvaluateSuccess(BaseData baseData);

        void postEvaluateFail(String msg);

    }
}
