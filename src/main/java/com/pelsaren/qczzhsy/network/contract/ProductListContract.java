/*
 * Pairs a product-list request taking an id, longitude and latitude with view callbacks that
 * receive category goods data or a failure message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.CategoryGoodsData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface ProductListContract {

    interface View extends BaseView {

        void getProductListDataSuccess(CategoryGoodsData data);

        void getProductListDataFail(String msg);
    }

    interface Presenter {

        void getProductListData(String id, double lng, double lat);
    }
}
