package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.CategoryGoodsData;
import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.model.UploadImageData;
import com.pelsaren.qczzhsy.network.BaseView;

import java.io.File;

/**
 * Scan-code ordering contract covering place info, the product list, image upload and order
 * creation, each with its own success and fail callback.
 */
public interface ScanCodeOrderContract {

    interface View extends BaseView {

        void getPlaceInfoSuccess(PlaceInfoData data);

        void getPlaceInfoFail(String msg);

        void getProductListDataSuccess(CategoryGoodsData data);

        void getProductListDataFail(String msg);

        void uploadImageSuccess(BaseData<UploadImageData> baseData);

        void uploadImageFail(String msg);

        /**
         * Success passes only a message text, not a data object.
         */
        void createOrderSuccess(String msg);

        void createOrderFail(String msg);
    }

    interface Presenter {

        void getPlaceInfo(String uid, String id, double lng, double lat);

        void getProductListData(String id, double lng, double lat);

        void uploadImage(File file);

        void createOrder(String uid, String id, String ids, String remark, String name, String phone, String address);
    }
}
