package com.valriren.core.utils;

/**
 * 对象工具类, handing on to utilcodex's ObjectUtils.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(Object obj) {
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(obj);
    }
}
