/*
 * Carries invitation details as public mutable fields: user info, a QR code image string, a share
 * link and several message texts.
 */
package com.pelsaren.qczzhsy.model;

public class InvitationlBean {
    public UserInfoData info;
    public String qrcode_img;
    public String share_url;
    public String msg;
    public String tips;
    public String yao_tips;

    @Override
    public String toString() {
        // Prints info under the label uinfo and qrcode_img under ewm; yao_tips is left out.
        return "InvitationlBean{" +
                "uinfo=" + info +
                ", ewm='" + qrcode_img + '\'' +
                ", share_url='" + share_url + '\'' +
                ", msg='" + msg + '\'' +
                ", tips='" + tips + '\'' +
                '}';
    }
}
