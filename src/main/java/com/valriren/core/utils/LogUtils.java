/*
 * Forwards logging to utilcodex's LogUtils.
 */
package com.valriren.core.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 日志工具类, handing on to utilcodex's LogUtils. init(Application) also initialises utilcodex,
 * which the other utils need.
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Must run once, at application start, before any other utilcodex-backed helper here is used.
     */
    public static void init(Application app) {
        Utils.init(app);
    }

    public static com.blankj.utilcode.util.LogUtils.Config getConfig() {
        return com.blankj.utilcode.util.LogUtils.getConfig();
    }

    /**
     * The varargs are handed on as one array, and utilcodex formats them into a single log entry.
     */
    public static void i(Object... contents) {
        com.blankj.utilcode.util.LogUtils.i(contents);
    }

    public static void d(Object... contents) {
        com.blankj.utilcode.util.LogUtils.d(contents);
    }

    public static void e(Object... contents) {
        com.blankj.utilcode.util.LogUtils.e(contents);
    }
}
