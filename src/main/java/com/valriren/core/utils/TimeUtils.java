package com.valriren.core.utils;

import java.util.Date;

/**
 * 时间工具类, handing on to utilcodex's TimeUtils (pattern "yyyy-MM-dd HH:mm:ss").
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long string2Millis(String time) {
        return com.blankj.utilcode.util.TimeUtils.string2Millis(time);
    }

    public static Date millis2Date(long millis) {
        return com.blankj.utilcode.util.TimeUtils.millis2Date(millis);
    }
}
