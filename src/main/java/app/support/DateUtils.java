/*
 * Formats times as strings through one helper that builds a new SimpleDateFormat with the China
 * locale on every call. The methods therefore share no formatter and can be called from any
 * thread. Every conversion uses the device's default time zone, so the same millis can give
 * different dates in different zones.
 */
package app.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具。formatCTime2 与 formatDate2Str 同为 "yyyy-MM-dd"（按天比较、按天建目录都靠它）。
 */
public final class DateUtils {

    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE_TIME_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String PATTERN_TIME = "HH:mm:ss";
    /**
     * No separators, so the result can serve as a folder name; HH is the 24-hour clock.
     */
    public static final String PATTERN_TIME_FOLDER = "HHmmss";

    /**
     * pattern must be a valid SimpleDateFormat pattern, or the constructor throws
     * IllegalArgumentException; a null date also throws.
     */
    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 日期时间，如 2024-01-31 23:05:09 */
    public static String formatCTime(long millis) {
        return format(PATTERN_DATE_TIME, new Date(millis));
    }

    /** 日期，如 2024-01-31 */
    public static String formatCTime2(long millis) {
        return format(PATTERN_DATE, new Date(millis));
    }

    /** 带毫秒，日志用 */
    public static String formatCTime3(long millis) {
        return format(PATTERN_DATE_TIME_MILLIS, new Date(millis));
    }

    /** 日期目录名，如 2024-01-31 */
    public static String formatDate2Str(Date date) {
        return format(PATTERN_DATE, date);
    }

    /** 时间目录名，如 230509 */
    public static String formatDate2Str2(Date date) {
        return format(PATTERN_TIME_FOLDER, date);
    }

    /** 当前时间，如 23:05:09 */
    public static String getCurrentTime2() {
        return format(PATTERN_TIME, new Date());
    }
}
