package com.valriren.core.utils;

/**
 * 尺寸工具类, handing on to utilcodex's SizeUtils.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dpValue);
    }
}
