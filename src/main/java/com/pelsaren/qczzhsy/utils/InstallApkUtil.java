/*
 * Looks the package up through PackageManager; a successful lookup means installed, and
 * NameNotFoundException, meaning not found for this app, gives false.
 */
package com.pelsaren.qczzhsy.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether another app is installed on the device.
 */
public class InstallApkUtil {

    public static boolean isInstallApk(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
