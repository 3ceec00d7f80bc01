package com.sdk.cp.base.framework.executor;

/**
 * A runnable with a priority; a higher priority is taken first by SerialExecutor.
 */
final class TaskRunnable implements Runnable {
    final int priority;
    private final Runnable runnable;

    TaskRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
