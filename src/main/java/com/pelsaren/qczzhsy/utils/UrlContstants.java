/*
 * Holds the endpoint bases, read from JVM system properties with built-in defaults, plus the
 * success code and a check against it.
 */
package com.pelsaren.qczzhsy.utils;

public class UrlContstants {
    /**
     * Paths are appended directly, as in BASE_URL + "Api/Article/getArtileById", so an override
     * must end with a slash.
     */
    public static final String BASE_URL = System.getProperty("qc.base_url", "http://api.example/");
    public static final String WX_API_URL = System.getProperty("qc.wx_api_url", "https://api.weixin.qq.com/");

    public static final String SUCCESS_CODE = "1";

    public static boolean checkstatus(String code) {
        // Calling equals on code means a null code throws NullPointerException, and only "1"
        // returns true.
        return code.equals(SUCCESS_CODE);
    }
}
