/*
 * Contract for the order detail screen: the Presenter loads one order and can cancel it, and the
 * View has a pair of success and failure callbacks for each request.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.OrderDetailData;
import com.pelsaren.qczzhsy.network.BaseView;

/**
 * 订单详情接口
 * **/
public interface OrderDetailContract {
    interface Presenter {
        /**
         * Takes latitude before longitude, matching NetworkApiService.getOrderDetail, which is the
         * opposite order to the place requests.
         */
        void getOrderDetailData(String token,
                                String ordernum,
                                double latitude,
                                double longitude);

        void cancelOrder(String token, String ordernum);
    }

    interface View extends BaseView {
        void getOrderDetailDataSuccess(OrderDetailData orderDetailData);

        void getOrderDetailDataFail(String msg);

        void cancelOrderSuccess(BaseData baseData);

        void cancelOrderFail(String msg);
    }

}
