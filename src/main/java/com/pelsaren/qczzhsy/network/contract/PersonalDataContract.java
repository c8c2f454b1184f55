/*
 * Contract for editing personal data. The Presenter uploads an avatar file, updates the nickname,
 * avatar URL and sex, and reloads the user info. The View receives each result wrapped in
 * BaseData, or a failure message.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.UploadImageData;
import com.pelsaren.qczzhsy.model.UserInfoData;
import com.pelsaren.qczzhsy.network.BaseView;

import java.io.File;

public interface PersonalDataContract {
    interface Presenter {

        void uploadImage(File file);

        void updateUserInfo(String nickname, String headimgurl, String sex);

        void getUserInfo();
    }

    interface View extends BaseView {
        void uploadImageSuccess(BaseData<UploadImageData> baseData);

        void uploadImageFail(String msg);

        /**
         * Receives the BaseData carrying UserInfoData that NetworkApiService.updateUserInfo
         * declares as its response.
         */
        void updateUserInfoSuccess(BaseData<UserInfoData> userInfoData);

        void updateUserInfoFail(String msg);

        void getUserInfoSuccess(BaseData<UserInfoData> userInfoData);

        void getUserInfoFail(String msg);
    }
}
