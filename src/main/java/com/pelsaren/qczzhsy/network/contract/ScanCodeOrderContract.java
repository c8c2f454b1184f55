/*
 * Declares the scan-to-order exchange between a view and its presenter. The presenter loads a
 * place by id, type and coordinates, loads a product list, uploads an image file, and creates an
 * order from a token, order type, message, image, horse_id, appointment time and goods list. Each
 * request reports through its own success and failure callbacks. Upload success gets the whole
 * BaseData wrapper, while order creation success gets only a message string.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.CategoryGoodsData;
import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.model.UploadImageData;
import com.pelsaren.qczzhsy.network.BaseView;

import java.io.File;

public interface ScanCodeOrderContract {

    interface View extends BaseView {

        void getPlaceInfoSuccess(PlaceInfoData data);

        void getPlaceInfoFail(String msg);

        void getProductListDataSuccess(CategoryGoodsData data);

        void getProductListDataFail(String msg);

        void uploadImageSuccess(BaseData<UploadImageData> baseData);

        void uploadImageFail(String msg);

        void createOrderSuccess(String msg);

        void createOrderFail(String msg);
    }

    interface Presenter {

        void getPlaceInfo(String id, String type, double lng, double lat);

        void getProductListData(String id, double lng, double lat);

        void uploadImage(File file);

        void createOrder(String token, String order_type, String message, String image, String horse_id, String appointment_time, String goods_list);
    }
}
