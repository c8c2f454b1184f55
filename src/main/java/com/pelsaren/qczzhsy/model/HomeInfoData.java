/*
 * Holds the home page's two lists, banners and notices, each row with one text field. newMsg keeps
 * the JSON key's own spelling, because Gson matches keys to field names.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * Home page banner images and notices (Api/Index/index).
 */
public class HomeInfoData {

    private List<AdLunboBean> ad_lunbo;
    private List<NewMsgBean> newMsg;

    public List<AdLunboBean> getAd_lunbo() {
        return ad_lunbo;
    }

    public List<NewMsgBean> getNewMsg() {
        return newMsg;
    }

    /**
     * A banner: big is the image address.
     */
    public static class AdLunboBean {

        private String big;

        public String getBig() {
            return big;
        }
    }

    public static class NewMsgBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
