/*
 * Presenter that makes four independent network calls for its view: image upload, place list,
 * product list and order creation. Each call first returns silently when no view is attached. It
 * then sends its request through NetworkApi and passes the stream through
 * RxScheduler.Flo_io_main() and the view's bindAutoDispose. A status of 1 goes to the view's
 * success callback, and any other status goes to its failure callback with the server's info text.
 * Stream errors go to the same failure callback with a fixed message. Upload, product list and
 * order creation show a loading indicator and hide it whichever way the request ends; the place
 * list shows none.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.AKeyOrderContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AKeyOrderPresenter extends BasePresenter<AKeyOrderContract.View> implements AKeyOrderContract.Presenter {

    @Override
    public void uploadImage(File file) {
        // Returning here means no loading indicator and no callback is issued for a call made
        // while the view is detached.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The file body is declared as multipart/form-data and wrapped as a form part named file,
        // with the file's own name as filename; for example, photo.jpg becomes part file with
        // filename photo.jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        NetworkApi.getInstance().getApi()
                .uploadImage(part)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // The indicator is hidden before dispatching in both the result and error
                    // handlers, so it is dismissed however the response arrives.
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Success receives the whole response wrapper, not just its payload,
                        // unlike the place and product list calls.
                        mView.uploadImageSuccess(data);
                    } else {
                        mView.uploadImageFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.uploadImageFail("网络请求失败");
                });

    }

    @Override
    public void getPlaceList(double lng, double lat, int page) {
        if (!isViewAttached()) {
            return;
        }
        // No loading indicator is shown or hidden for this call.
        NetworkApi.getInstance().getApi()
                .getPlaceList(lng, lat, page)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        mView.getPlaceListSuccess(data.getData());
                    } else {
                        mView.getPlaceListFail(data.getInfo());
                    }
                }, e -> {
                    mView.getPlaceListFail("网络请求失败");
                });
    }

    @Override
    public void getProductListData(String id, double lng, double lat) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // Products are fetched through getCategoryGoods with the same id and coordinates.
        NetworkApi.getInstance().getApi()
                .getCategoryGoods(id, lng, lat)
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
                    mView.getProductListDataFail("网络请求失败");
                });
    }

    @Override
    public void createOrder(String token, String order_type, String message, String image, String horse_id, String appointment_time, String goods_list) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi()
                .createOrder(token, order_type, message, image, horse_id, appointment_time, goods_list)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Order creation success carries only the server's info message, not any
                        // payload.
                        mView.createOrderSuccess(data.getInfo());
                    } else {
                        mView.createOrderFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.createOrderFail("网络请求失败");
                });
    }
}
