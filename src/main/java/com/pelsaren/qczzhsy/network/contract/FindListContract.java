/*
 * Contract for the find list: the Presenter asks for one page of a category, like getFindListData,
 * and the View receives the BaseData wrapper or an error message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.FindListData;
import com.pelsaren.qczzhsy.network.BaseView;

/**
 * 获取找一找列表
 * **/
public interface FindListContract {
    interface Presenter {
        void getFindListData(int catid, int page);
    }

    interface View extends BaseView {
        void getFindListDataSuccess(BaseData<FindListData> findListData);

        void getFindListDataFail(String msg);
    }
}
