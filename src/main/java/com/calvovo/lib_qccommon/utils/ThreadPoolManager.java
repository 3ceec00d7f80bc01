/*
 * A process-wide singleton wraps one scheduled executor of two threads, so delayed tasks from
 * every caller share those threads instead of each caller making its own.
 */
package com.calvovo.lib_qccommon.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for delayed background work.
 */
public final class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * The returned future lets a caller cancel the task before its delay runs out.
     */
    public ScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit unit) {
        return executor.schedule(runnable, delay, unit);
    }
}
