/*
 * Handles the personal data screen: uploading an image file, reading the user's profile, and
 * saving nickname, avatar and gender. None of the three shows a loading indicator. Each checks the
 * attached view, sends its request through the shared network API and scheduler transformer, and
 * hands the whole response to the success callback or the server's info text to the failure
 * callback. The calls are independent, so any order between an upload and a profile update is up
 * to the caller.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.RxScheduler;
import com.pelsaren.qczzhsy.network.contract.PersonalDataContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalDataPresenter extends BasePresenter<PersonalDataContract.View> implements PersonalDataContract.Presenter {

    @Override
    public void uploadImage(File file) {
        if (!isViewAttached()) {
            return;
        }
        // The file's bytes are read when OkHttp writes the request, not here, so the file must
        // still exist when the request is sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named file in the form and carries the file's own name as its filename; for
        // example, a file at /tmp/a.jpg is sent with filename a.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        NetworkApi.getInstance()
                .getApi()
                .uploadImage(body)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.uploadImageSuccess(data);
                    } else {
                        //获取数据失败
                        mView.uploadImageFail(data.getInfo());
                    }
                }, e -> {
                    mView.uploadImageFail("网络请求失败");
                });
    }

    @Override
    public void getUserInfo() {
        if (!isViewAttached()) {
            return;
        }
        NetworkApi.getInstance()
                .getApi()
                .getUserInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.getUserInfoSuccess(data);
                    } else {
                        //获取数据失败
                        mView.getUserInfoFail(data.getInfo());
                    }
                }, e -> {
                    mView.getUserInfoFail("网络请求失败");
                });
    }

    @Override
    public void updateUserInfo(String nickname, String avatar, String gender) {
        if (!isViewAttached()) {
            return;
        }
        NetworkApi.getInstance()
                .getApi()
                .updateUserInfo(nickname, avatar, gender)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        //获取数据成功
                        mView.updateUserInfoSuccess(data);
                    } else {
                        //获取数据失败
                        mView.updateUserInfoFail(data.getInfo());
                    }
                }, e -> {
                    mView.updateUserInfoFail("网络请求失败");
                });
    }
}
