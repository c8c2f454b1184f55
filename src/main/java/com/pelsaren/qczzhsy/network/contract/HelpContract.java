package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.HelpData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface HelpContract {
    interface Presenter {
        /**
         * Takes the page; the implementation chooses the category of getHelpListData.
         */
        void getHelpList(int page);
    }

    interface View extends BaseView {
        void getHelpListSuccess(HelpData helpData);

        void getHelpListFail(String msg);
    }
}
