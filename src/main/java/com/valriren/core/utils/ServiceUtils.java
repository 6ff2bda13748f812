/*
 * Tells whether a service class currently runs, by scanning the ActivityManager's list of running
 * services.
 */
package com.valriren.core.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务工具类.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for the whole list, not a first page.
        List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(Integer.MAX_VALUE);
        if (infos == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : infos) {
            // Matches on the full class name only, so a same-named service in another package
            // would also count.
            if (info.service != null && cls.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
