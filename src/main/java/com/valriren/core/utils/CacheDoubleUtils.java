package com.valriren.core.utils;

import android.content.Context;

import com.blankj.utilcode.util.CacheMemoryUtils;

/**
 * 二级缓存工具类: utilcodex's memory cache over the disk cache of CacheDiskUtils.
 */
public final class CacheDoubleUtils {

    private CacheDoubleUtils() {
    }

    public static com.blankj.utilcode.util.CacheDoubleUtils getInstance(Context context) {
        return com.blankj.utilcode.util.CacheDoubleUtils.getInstance(CacheMemoryUtils.getInstance(),
                CacheDiskUtils.getInstance(context));
    }
}
