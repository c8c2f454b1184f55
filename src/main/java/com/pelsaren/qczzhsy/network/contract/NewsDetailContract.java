/*
 * Contract for a news detail: the Presenter takes an int id named catid, and the View receives the
 * BaseData or a message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface NewsDetailContract {
    interface Presenter {
        void getNewsDetail(int catid);
    }

    interface View extends BaseView {
        void getNewsDetailSuccess(BaseData baseData);

        void getNewsDetailFail(String msg);
    }
}
