/*
 * Serves a web page screen. It fetches HTML content by id and uploads an image file as multipart
 * form data. Both calls bracket the request with showLoading and hideLoading and then report
 * status 1 as success and anything else as failure with the server's info text.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.WebViewContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 网页
 */

public class WebViewPresenter extends BasePresenter<WebViewContract.View> implements WebViewContract.Presenter {
    /**
     * Looks the page up by id through getHtmlById.
     */
    @Override
    public void getHtmlData(String id) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        NetworkApi.getInstance().getApi().getHtmlById(id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // Only the data payload is passed on.
                        mView.getHtmlDataSuccess(data.getData());
                    } else {
                        mView.getHtmlDataFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.getHtmlDataFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }

    /**
     * Builds the upload the same way as the scan-order presenter: one multipart part named "file"
     * carrying the file under its own name.
     */
    @Override
    public void uploadImage(File file) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading("");
        // The file is not read here; its contents are streamed when OkHttp writes the request
        // body.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        NetworkApi.getInstance().getApi().uploadImage(body)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    mView.hideLoading();
                    if (data.getStatus() == 1) {
                        // The whole upload response goes to the view, so it can read whatever the
                        // server returned alongside the status.
                        mView.uploadImageSuccess(data);
                    } else {
                        mView.uploadImageFail(data.getInfo());
                    }
                }, e -> {
                    mView.hideLoading();
                    mView.uploadImageFail("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                });
    }
}
