/*
 * Opens system and vendor settings pages that govern background running, with fallbacks. Each
 * vendor call opens one explicit component. When it is absent or blocked, openSettings shows the
 * app's details page, and the general settings screen is the last resort.
 */
package com.valriren.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 设置页跳转工具类: opens the pages where a user lets the app run in the background. A vendor page
 * that is missing on the phone falls back to the app's details page.
 */
public final class SettingUtils {

    private SettingUtils() {
    }

    // 电池优化设置页
    public static void openBatteryOptimizationSettings(Activity activity) {
        try {
            // Missing or blocked battery-optimization settings fall back to the app's details
            // page.
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (ActivityNotFoundException | SecurityException e) {
            openSettings(activity);
        }
    }

    // 应用详情设置页
    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // Last fallback; this call has no catch of its own.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    // OPPO 自启动管理
    public static void oppoPowerManagePage(Activity activity) {
        openComponent(activity, "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
    }

    // VIVO 后台高耗电
    public static void vivoPowerManagePage(Activity activity) {
        openComponent(activity, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
    }

    // 三星 电池管理
    public static void samsungPowerManagePage(Activity activity) {
        openComponent(activity, "com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
    }

    /**
     * Shared by the vendor pages; the pkg and cls strings must match an exported activity on the
     * phone for the start to work.
     */
    private static void openComponent(Activity activity, String pkg, String cls) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, cls));
        // NEW_TASK opens the vendor page in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            openSettings(activity);
        }
    }
}
