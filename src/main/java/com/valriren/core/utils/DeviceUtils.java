/*
 * Forwards to utilcodex's DeviceUtils for the device id, manufacturer and model.
 */
package com.valriren.core.utils;

import android.content.Context;

/**
 * 设备工具类, handing on to utilcodex's DeviceUtils.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The context argument is not passed on; utilcodex works out the id on its own.
     */
    public static String getUniqueDeviceId(Context context) {
        return com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
    }

    public static String getManufacturer() {
        return com.blankj.utilcode.util.DeviceUtils.getManufacturer();
    }

    public static String getModel() {
        return com.blankj.utilcode.util.DeviceUtils.getModel();
    }
}
