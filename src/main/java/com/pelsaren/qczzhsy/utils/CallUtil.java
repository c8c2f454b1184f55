/*
 * Builds an ACTION_DIAL intent from a tel: Uri and starts it; the NEW_TASK flag lets a context
 * that is not an Activity, such as the application context, launch it.
 */
package com.pelsaren.qczzhsy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a number filled in; the user places the call.
 */
public class CallUtil {

    public static void dialPhone(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
