package com.valriren.core.utils;

import android.content.Context;

import java.io.File;

/**
 * 磁盘缓存工具类: utilcodex's disk cache in the cache folder of the given context.
 */
public final class CacheDiskUtils {

    private CacheDiskUtils() {
    }

    public static com.blankj.utilcode.util.CacheDiskUtils getInstance(Context context) {
        return com.blankj.utilcode.util.CacheDiskUtils.getInstance(new File(context.getCacheDir(), "cacheUtils"));
    }
}
