package com.valriren.core.utils;

/**
 * 状态栏工具类, handing on to utilcodex's BarUtils.
 */
public final class BarUtils {

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        return com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
    }
}
