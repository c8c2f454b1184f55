/*
 * Keeps the profile values read from the user info answer, filled by Gson. unionid sits next to
 * openid, and sex is an int that Gson leaves at 0, unknown, when absent.
 */
package com.pelsaren.qczzhsy.model;

/**
 * Answer of WeChat's sns/userinfo; sex 1 is male, 2 female, 0 unknown.
 */
public class WxUserInfo {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }
}
