/*
 * Keeps one SharedPreferences store per application and gives typed get and put calls on it.
 * getInstance caches the wrapper and rebuilds it only when the application context changes. Every
 * write goes through apply.
 */
package com.valriren.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类: one store of the app, reached through any Context of it.
 */
public final class SPUtils {

    public static final String SP_NAME = "talnotia_sp";

    private static SPUtils instance;

    public final Context appContext;
    public final SharedPreferences sp;

    private SPUtils(Context appContext) {
        this.appContext = appContext;
        this.sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        // The application context is kept in place of an activity, so the cached instance holds no
        // activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application (a new process, or a new test) gets a new store object.
        if (instance == null || instance.appContext != appContext) {
            instance = new SPUtils(appContext);
        }
        return instance;
    }

    /**
     * A missing key reads as "" here and as false in getBoolean.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * apply writes to disk asynchronously; a read right after sees the new value in memory.
     */
    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * Removes every key in the store, the saved token included.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
