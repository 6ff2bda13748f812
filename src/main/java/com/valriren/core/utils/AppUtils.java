/*
 * Reads the versionName of an installed package through the PackageManager.
 */
package com.valriren.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App工具类.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The versionName of the package, "" when it is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            // Null package info and a null versionName both become "", as an uninstalled package
            // does.
            return pi == null || pi.versionName == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
