/*
 * Keeps the two values read from the token answer: the access token and the openid.
 */
package com.pelsaren.qczzhsy.model;

/**
 * Answer of WeChat's sns/oauth2/access_token.
 */
public class WxOpenIdInfo {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
