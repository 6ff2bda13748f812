package com.valriren.core.utils;

import java.util.concurrent.TimeUnit;

/**
 * 线程工具类, handing on to utilcodex's ThreadUtils.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * A task run by executeByIoAtFixRate; onSuccess, onCancel and onFail are delivered on the main
     * thread.
     */
    public abstract static class Task<T> extends com.blankj.utilcode.util.ThreadUtils.Task<T> {
    }

    public static void runOnUiThread(Runnable runnable) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(runnable);
    }

    public static <T> void executeByIoAtFixRate(Task<T> task, long period, TimeUnit unit) {
        com.blankj.utilcode.util.ThreadUtils.executeByIoAtFixRate(task, period, unit);
    }

    public static void cancel(Task task) {
        com.blankj.utilcode.util.ThreadUtils.cancel(task);
    }
}
