package com.valriren.core.utils;

/**
 * 正则工具类, handing on to utilcodex's RegexUtils.
 */
public final class RegexUtils {

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isMobileExact(input);
    }
}
