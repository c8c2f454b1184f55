// Stands in for MobPush (push service): a registration id made on this device and kept across runs.
package com.mob.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.UUID;

public class MobPush {

    public static void getRegistrationId(final MobPushCallback<String> callback) {
        final String rid = registrationId();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(rid));
    }

    /**
     * The id is made and kept in this device's preferences, where MobPush gets it from its
     * servers; without MobSDK.init, every call gives a new id.
     */
    private static String registrationId() {
        String made = UUID.randomUUID().toString().replace("-", "");
        Context context = MobSDK.getContext();
        if (context == null) {
            return made;
        }
        SharedPreferences prefs = context.getSharedPreferences("mob_push", Context.MODE_PRIVATE);
        String rid = prefs.getString("rid", null);
        if (rid == null) {
            rid = made;
            prefs.edit().putString("rid", rid).apply();
        }
        return rid;
    }
}
