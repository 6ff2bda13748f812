/*
 * Holds one process-wide pair of thread pools, reached through getInstance: an IO pool that can
 * grow past its core size and a fixed-size CPU pool, each with a 128-slot queue. Callers submit
 * through executeIoTask or executeCpuTask, and executeIoTaskThenUi chains an IO task to a
 * follow-up on the main looper. Pool sizes are computed once from the processor count when the
 * class loads.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppExecutors {
    public static volatile AppExecutors instance;

    public final ThreadPoolExecutor ioExecutor;
    public final ThreadPoolExecutor cpuExecutor;

    public static final int ioCorePoolSize;
    public static final int cpuPoolSize;
    public static final int maxPoolSize;

    static {
        int processors = Runtime.getRuntime().availableProcessors();
        // With 8 processors the IO core is 4, the max is 17 and the CPU size is 9; with 1
        // processor they are 2, 3 and 2.
        ioCorePoolSize = Math.max(2, Math.min(processors - 1, 4));
        maxPoolSize = processors * 2 + 1;
        cpuPoolSize = processors + 1;
    }

    public AppExecutors() {
        // Threads past the core start only once the queue is full; when maxPoolSize threads are
        // busy as well, CallerRunsPolicy runs the task on the submitting thread.
        this.ioExecutor = new ThreadPoolExecutor(
                ioCorePoolSize,
                maxPoolSize,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128),
                new NamedThreadFactory("IO"),
                new ThreadPoolExecutor.CallerRunsPolicy()
        );

        // Core equals max, so this pool never grows beyond cpuPoolSize threads.
        this.cpuExecutor = new ThreadPoolExecutor(
                cpuPoolSize,
                cpuPoolSize,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128),
                new NamedThreadFactory("CPU"),
                new ThreadPoolExecutor.CallerRunsPolicy()
        );
    }

    /**
     * Double-checked locking; the volatile field lets the unlocked first read see a fully built
     * instance.
     */
    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public void executeCpuTask(Runnable runnable) {
        if (runnable != null) {
            cpuExecutor.execute(() -> {
                runnable.run();
            });
        }
    }

    public void executeIoTask(Runnable runnable) {
        if (runnable != null) {
            ioExecutor.execute(() -> {
                runnable.run();
            });
        }
    }

    /**
     * uiTask is posted only after ioTask returns, so an exception from ioTask skips the post.
     */
    public void executeIoTaskThenUi(Runnable ioTask, Runnable uiTask) {
        executeIoTask(() -> {
            if (ioTask != null) {
                ioTask.run();
            }
            new Handler(Looper.getMainLooper()).post(uiTask);
        });
    }

    public int getIoActiveCount() {
        return ioExecutor instanceof ThreadPoolExecutor
                ? ioExecutor.getActiveCount() : -1;
    }

    public long getIoCompletedTaskCount() {
        return ioExecutor instanceof ThreadPoolExecutor
                ? ioExecutor.getCompletedTaskCount() : -1;
    }

    public void shutdown() {
        ioExecutor.shutdown();
        cpuExecutor.shutdown();
    }

    public void shutdownGracefully() {
        ioExecutor.shutdown();
        cpuExecutor.shutdown();
        try {
            // The waits run in turn, so this can block for up to 120 seconds before either pool is
            // forced.
            if (!ioExecutor.awaitTermination(60, TimeUnit.SECONDS)) {
                ioExecutor.shutdownNow();
            }
            if (!cpuExecutor.awaitTermination(60, TimeUnit.SECONDS)) {
                cpuExecutor.shutdownNow();
            }
        } catch (InterruptedException e) {
            ioExecutor.shutdownNow();
            cpuExecutor.shutdownNow();
            // Restores the interrupt flag that was cleared when the exception was caught.
            Thread.currentThread().interrupt();
        }
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String poolName) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "AppPool-" + poolName + "-" +
                    poolNumber.getAndIncrement() + "-Thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names look like AppPool-IO-1-Thread-3, and the pool number is shared across
            // factories. New threads inherit daemon status and priority from their creator, so
            // both are reset below.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
}
