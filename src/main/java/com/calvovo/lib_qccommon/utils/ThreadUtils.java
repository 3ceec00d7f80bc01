/*
 * Two lazily built executors and a main-thread Handler: executeByIo queues tasks on a fixed-size
 * pool, executeByCached on an unbounded cached pool, and runOnUiThread runs a task inline or posts
 * it to the main looper. Each pool is created on first use under double-checked locking and then
 * shared by all later calls.
 */
package com.calvovo.lib_qccommon.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background pools: an IO pool (2 x CPUs + 1 threads) and a cached pool, plus posting to the main
 * thread.
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile ExecutorService ioPool;
    private static volatile ExecutorService cachedPool;

    /**
     * Names each pool's threads with its own counter (io-1, io-2 and so on); as daemon threads
     * they do not keep the JVM running by themselves.
     */
    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    private static ExecutorService io() {
        if (ioPool == null) {
            synchronized (ThreadUtils.class) {
                if (ioPool == null) {
                    // With 4 CPUs this gives 9 threads. Core and max sizes are equal and the queue
                    // is unbounded, so extra tasks wait in the queue rather than adding threads.
                    int size = 2 * Runtime.getRuntime().availableProcessors() + 1;
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), factory("io"));
                    // Lets even core threads end after 30 idle seconds, so an unused pool holds no
                    // threads.
                    pool.allowCoreThreadTimeOut(true);
                    // Assigned only after the pool is fully configured, so the volatile write
                    // hands a ready pool to threads that skip the lock.
                    ioPool = pool;
                }
            }
        }
        return ioPool;
    }

    private static ExecutorService cached() {
        if (cachedPool == null) {
            synchronized (ThreadUtils.class) {
                if (cachedPool == null) {
                    cachedPool = Executors.newCachedThreadPool(factory("cached"));
                }
            }
        }
        return cachedPool;
    }

    public static void executeByIo(Runnable... tasks) {
        for (Runnable task : tasks) {
            io().execute(task);
        }
    }

    public static void executeByCached(Runnable... tasks) {
        for (Runnable task : tasks) {
            cached().execute(task);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
