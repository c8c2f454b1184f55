/*
 * Holds the seven values a WeChat app payment request needs, all as text, filled by Gson from the
 * answer.
 */
package com.pelsaren.qczzhsy.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat app-pay parameters for a tip (Api/User/putGiveMoney, WeChat), the fields of a PayReq.
 */
public class WeChatPayData {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword and can't name a field, so the JSON key "package" is mapped to
     * packageValue; changing the annotation's text would leave packageValue null.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
