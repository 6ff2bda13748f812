package com.valriren.core.utils;

/**
 * 转换工具类, handing on to utilcodex's ConvertUtils (hex text in upper case).
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static byte[] hexString2Bytes(String hexString) {
        return com.blankj.utilcode.util.ConvertUtils.hexString2Bytes(hexString);
    }

    public static String bytes2HexString(byte[] bytes) {
        return com.blankj.utilcode.util.ConvertUtils.bytes2HexString(bytes);
    }
}
