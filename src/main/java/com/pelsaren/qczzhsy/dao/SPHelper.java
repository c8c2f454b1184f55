/*
 * Reads and writes the private preferences file "qc_sp" through static helpers, always via the
 * application context so that a passed Activity is not kept. Reads fall back to false or "" when a
 * key is absent. Writes use apply(), which updates the in-memory value at once and saves to disk
 * in the background. getToken is getString under the fixed token key, and NetworkApi reads it on
 * every request.
 */
package com.pelsaren.qczzhsy.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, among them the login token under "key_str_token".
 */
public class SPHelper {

    private static final String FILE_NAME = "qc_sp";
    private static final String KEY_TOKEN = "key_str_token";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The token saved at login, or "" when there is none.
     */
    public static String getToken(Context context) {
        return getString(context, KEY_TOKEN);
    }
}
