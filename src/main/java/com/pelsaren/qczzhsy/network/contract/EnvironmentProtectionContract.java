/*
 * Contract for the paged environmental-protection log: the Presenter asks for one page, and the
 * View gets the BaseData wrapper around GreedLogData or a message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.GreedLogData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface EnvironmentProtectionContract {
    interface Presenter {
        void getGreedLog(int page);
    }

    interface View extends BaseView {

        void getGreedLogSuccess(BaseData<GreedLogData> greedLogData);

        void getGreedLogFail(String msg);

    }
}
