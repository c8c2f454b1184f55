package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.HelpData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface HelpContract {
    interface Presenter {
        /**
         * Takes no page, though getHelpListData needs one, so the implementation chooses it.
         */
        void getHelpList(int catid);
    }

    interface View extends BaseView {
        void getHelpListSuccess(HelpData helpData);

        void getHelpListFail(String msg);
    }
}
