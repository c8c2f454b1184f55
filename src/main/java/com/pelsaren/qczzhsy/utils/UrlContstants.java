package com.pelsaren.qczzhsy.utils;

public class UrlContstants {
    public static final String BASE_URL = "http://api.example/";

    public static final String SUCCESS_CODE = "1";

    public static boolean checkstatus(String code) {
        return code.equals(SUCCESS_CODE);
    }
}
