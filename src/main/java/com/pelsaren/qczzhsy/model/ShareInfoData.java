/*
 * Holds the invitation screen's three texts, all filled by Gson from keys of the same names.
 */
package com.pelsaren.qczzhsy.model;

/**
 * Invitation share texts (Api/User/getshare); ewm is the QR code image address.
 */
public class ShareInfoData {

    private String tips;
    private String msg;
    private String ewm;

    public String getTips() {
        return tips;
    }

    public String getMsg() {
        return msg;
    }

    public String getEwm() {
        return ewm;
    }
}
