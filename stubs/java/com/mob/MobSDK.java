// Stands in for MobSDK (Mob's push, deep-link and share services): keeps the application context.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static void init(Context context, String appKey, String appSecret) {
        // The app key and secret are ignored here; the real MobSDK registers the app with them.
        init(context);
    }

    public static Context getContext() {
        return context;
    }
}
