/*
 * Queues runnables in a priority heap and hands them, one at a time, to a single worker thread.
 * execute stamps each entry with a rising sequence number, and it starts a run only when none is
 * active. When a run ends, it polls the next entry, so the chain goes on until the queue is empty.
 * Both methods are synchronized on the executor, which guards sequence and running.
 */
package com.sdk.cp.base.framework.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Runs the tasks one at a time on a background thread, the highest priority first and in
 * submission order among equal priorities.
 */
final class SerialExecutor implements Executor {
    private final PriorityBlockingQueue<Entry> tasks = new PriorityBlockingQueue<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private long sequence;
    private boolean running;

    @Override
    public synchronized void execute(final Runnable r) {
        // Only a TaskRunnable carries a priority; any other runnable gets 0.
        int priority = r instanceof TaskRunnable ? ((TaskRunnable) r).priority : 0;
        tasks.offer(new Entry(priority, sequence++, r));
        if (!running) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        final Entry next = tasks.poll();
        running = next != null;
        if (next != null) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        next.runnable.run();
                    } finally {
                        // This sits in finally so that a task that throws still hands over to the
                        // next one. When the queue is empty, poll clears running, so the next
                        // execute starts a new chain.
                        scheduleNext();
                    }
                }
            });
        }
    }

    private static final class Entry implements Comparable<Entry> {
        final int priority;
        final long order;
        final Runnable runnable;

        Entry(int priority, long order, Runnable runnable) {
            this.priority = priority;
            this.order = order;
            this.runnable = runnable;
        }

        @Override
        public int compareTo(Entry o) {
            if (priority != o.priority) {
                // The arguments are reversed so that higher priorities come first; for example, 5
                // is taken before 0.
                return Integer.compare(o.priority, priority);
            }
            return Long.compare(order, o.order);
        }
    }
}
