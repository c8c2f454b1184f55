/*
 * Contract for one-tap ordering. The Presenter declares four requests: category goods, a page of
 * nearby collection points, order creation and image upload. The View also gets the loading and
 * error hooks of BaseView, and it declares a separate success and failure callback for each
 * request.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.CategoryGoodsData;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.model.UploadImageData;
import com.pelsaren.qczzhsy.network.BaseView;

import java.io.File;

/**
 * 一键下单接口
 * **/
public interface AKeyOrderContract {
    interface Presenter {
        /**
         * The parameters match NetworkApiService.getCategoryGoods, with longitude before latitude.
         */
        void getProductListData(String horse_id, double longitude, double latitude);

        /**
         * Takes longitude before latitude, as NetworkApiService.getPlaceList does.
         */
        void getPlaceList(double longitude, double latitude, int page);

        void createOrder(String token,
                         String order_type,
                         String message,
                         String image,
                         String horse_id,
                         String appointment_time,
                         String goods_list);
        /**
         * Takes a local File, while createOrder takes its image as a string.
         */
        void uploadImage(File file);
    }

    interface View extends BaseView {
        void getProductListDataSuccess(CategoryGoodsData categoryGoodsData);

        void getProductListDataFail(String msg);

        void getPlaceListSuccess(PlaceListData placeListData);

        void getPlaceListFail(String msg);

        void createOrderSuccess(String msg);

        void createOrderFail(String msg);

        /**
         * Receives the whole BaseData wrapper, unlike the other success callbacks here, which get
         * only the payload or a message.
         */
        void uploadImageSuccess(BaseData<UploadImageData> uploadImageData);

        void uploadImageFail(String msg);
    }
}
