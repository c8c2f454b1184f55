/*
 * Carries one code string, fixed at construction and only read afterwards.
 */
package com.pelsaren.qczzhsy.event;

/**
 * The WeChat sign-in code handed back by WXEntryActivity; empty when the user did not authorise.
 */
public class WxCodeEvent {
    private String code;

    public WxCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
