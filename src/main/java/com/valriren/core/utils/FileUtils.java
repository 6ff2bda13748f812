package com.valriren.core.utils;

/**
 * 文件工具类, handing on to utilcodex's FileUtils.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean delete(String filePath) {
        return com.blankj.utilcode.util.FileUtils.delete(filePath);
    }
}
