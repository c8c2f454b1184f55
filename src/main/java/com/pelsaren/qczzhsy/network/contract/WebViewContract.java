package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.HtmlData;
import com.pelsaren.qczzhsy.model.UploadImageData;
import com.pelsaren.qczzhsy.network.BaseView;

import java.io.File;

/**
 * Web view contract that loads HTML data for an article id and uploads an image; upload success receives
 * the full BaseData wrapper.
 */
public interface WebViewContract {

    interface View extends BaseView {

        void getHtmlDataSuccess(HtmlData data);

        void getHtmlDataFail(String msg);

        void uploadImageSuccess(BaseData<UploadImageData> baseData);

        void uploadImageFail(String msg);
    }

    interface Presenter {

        void getHtmlData(String id);

        void uploadImage(File file);
    }
}
