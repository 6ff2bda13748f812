/*
 * Sorts the running Android device into vendor families by checking whether the brand and
 * manufacturer strings contain certain names. Both strings are read once, when the class loads.
 * Each check is independent, so one device can match more than one family.
 */
package com.valriren.core.utils;

import android.os.Build;

/**
 * 手机工具类
 */
public class PhoneUtils {

    /**
     * Lowercased once at class load so each check can compare against lowercase names; a name
     * found anywhere inside the string counts as a match.
     */
    private static final String brand = Build.BRAND.toLowerCase();
    private static final String manufacturer = Build.MANUFACTURER.toLowerCase();

    // 判断荣耀
    public static boolean isHonorDevice() {
        return brand.contains("honor") || brand.contains("荣耀") || manufacturer.contains("honor") || manufacturer.contains("荣耀");
    }

    // 判断华为
    public static boolean isHuaweiDevice() {
        // Also matches one extra brand name beyond the vendor's own, checked on both the brand and
        // manufacturer fields.
        return brand.contains("huawei") || brand.contains("华为") || manufacturer.contains("huawei") || manufacturer.contains("华为") || brand.contains("wiko") || manufacturer.contains("wiko");
    }

    // 判断OPPO
    public static boolean isOppoDevice() {
        // Some sub-brand names are tested on the brand field only, so they match only when the
        // brand string carries them.
        return brand.contains("oppo") || manufacturer.contains("oppo") || brand.contains("oneplus") || brand.contains("realme") || manufacturer.contains("realme");
    }

    // 判断三星
    public static boolean isSamsungDevice() {
        return brand.contains("samsung") || manufacturer.contains("samsung");
    }
    // 判断VIVO
    public static boolean isVivoDevice() {
        return brand.contains("vivo") || manufacturer.contains("vivo") || brand.contains("iqoo");
    }

    // 判断小米
    public static boolean isXiaomiDevice() {
        return brand.contains("xiaomi") || brand.contains("Xiaomi") || brand.contains("redmi") || brand.contains("poco") || brand.contains("小米") || manufacturer.contains("xiaomi") || manufacturer.contains("Xiaomi") || manufacturer.contains("小米") || brand.contains("black shark") || manufacturer.contains("black shark");
    }
}
