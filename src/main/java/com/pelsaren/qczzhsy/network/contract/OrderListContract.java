/*
 * Contract for the order list: the Presenter loads the orders for a token and a flag, matching
 * getOrderList, and can cancel one order by its number. Each request has its own success and
 * failure callbacks.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.OrderListData;
import com.pelsaren.qczzhsy.network.BaseView;

/**
 * 获取订单列表接口
 * **/
public interface OrderListContract {
    interface Presenter {
        void getOrderListData(String token,int flag);

        void cancelOrder(String token, String ordernum);
    }

    interface View extends BaseView {
        void getOrderListDataSuccess(OrderListData orderListData);

        void getOrderListDataFail(String msg);
        
        void cancelOrderSuccess(BaseData baseData);

        void cancelOrderFail(String msg);
    }
}
