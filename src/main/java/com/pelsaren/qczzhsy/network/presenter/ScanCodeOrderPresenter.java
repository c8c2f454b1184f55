/*
 * Backs the scan-to-order screen. It uploads a photo as multipart form data, looks up the scanned
 * place by id and type near a coordinate, and loads that category's goods. It then creates the
 * order from a token, order type, message, image, id, appointment time and goods list. The
 * presenter keeps no state between calls, so the view must carry results, such as the uploaded
 * image reference, into the createOrder arguments.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.ScanCodeOrderContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 扫码下单
 */

public class ScanCodeOrderPresenter extends BasePresenter<ScanCodeOrderContract.View>
        implements ScanCodeOrderContract.Presenter {
    /**
     * Shows loading before the multipart body is built, so building it happens while the indicator
     * is up.
     */
    @Override
    public void uploadImage(File file) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // OkHttp reads the file's bytes when the body is written during the request, not at this
        // line, so a file that cannot be read fails inside the stream and reaches the error
        // callback.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the form field name "file", with the file's own name as its
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        NetworkApi.getInstance().getApi().uploadImage(body)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        mView.uploadImageSuccess(data);
                    } else {
                        mView.uploadImageFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.uploadImageFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }

    /**
     * This lookup never calls showLoading or hideLoading, so it runs without a visible indicator
     * and leaves any indicator from other calls alone.
     */
    @Override
    public void getPlaceInfo(String id, String type, double lng, double lat) {
        if (!isViewAttached()) {
            return;
        }
        // Arguments go as id, type, longitude, latitude, matching the order of the method's
        // parameters.
        NetworkApi.getInstance().getApi().getPlaceInfo(id, type, lng, lat)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        mView.getPlaceInfoSuccess(data.getData());
                    } else {
                        mView.getPlaceInfoFail(data.getInfo());
                    }
                }, e -> mView.getPlaceInfoFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25"));
    }

    /**
     * Same request and reporting as the standalone product list presenter, repeated here so this
     * screen needs only one presenter.
     */
    @Override
    public void getProductListData(String categoryId, double lng, double lat) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi().getCategoryGoods(categoryId, lng, lat)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        mView.getProductListDataSuccess(data.getData());
                    } else {
                        mView.getProductListDataFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getProductListDataFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }

    /**
     * All seven values are strings passed through unchanged, including the goods list and
     * appointment time, whose format is left to the caller.
     */
    @Override
    public void createOrder(String token, String order_type, String message, String image, String horse_id, String appointment_time, String goods_list) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // Argument order must match createOrder exactly, since adjacent string parameters would
        // not be caught by the compiler if swapped.
        NetworkApi.getInstance().getApi().createOrder(token, order_type, message, image, horse_id, appointment_time, goods_list)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Success passes only the info text; any order data in the response is not
                        // forwarded.
                        mView.createOrderSuccess(data.getInfo());
                    } else {
                        mView.createOrderFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.createOrderFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }
}
