/*
 * Each call fetches the private qc_static_sp preferences from the application context held by
 * QcApp, so this works only once that context is available. Writes use apply, which saves
 * asynchronously, and a missing key reads as false.
 */
package com.pelsaren.qczzhsy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsaren.qczzhsy.QcApp;

/**
 * Saved settings reached without a Context, through the application context.
 */
public class SPStaticUtils {

    private static SharedPreferences sp() {
        return QcApp.getAppContext().getSharedPreferences("qc_static_sp", Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }
}
