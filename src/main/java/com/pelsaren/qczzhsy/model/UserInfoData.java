/*
 * Holds the signed-in user's avatar address, phone, type, nickname and sex, filled by Gson. Both
 * numbers default to 0 when absent: type 0 counts as a full-time recycler, and sex 0 matches
 * neither value.
 */
package com.pelsaren.qczzhsy.model;

/**
 * The signed-in user (Api/User/getInfo, updateInfo). type 1 is an ordinary user, otherwise a
 * full-time recycler; sex 1 is male, 2 female.
 */
public class UserInfoData {

    private String headimgurl;
    private String tel;
    private int type;
    private String nickname;
    private int sex;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getTel() {
        return tel;
    }

    public int getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }
}
