/*
 * Runs the task body on an executor thread: it marks the task started so ResultFutureTask.done
 * posts nothing, lowers this thread's priority to background, and posts doInBackground's result
 * itself.
 */
package com.sdk.cp.base.framework.executor;

import android.os.Process;

final class WorkerCallable<Params, Result> extends TaskCallable<Params, Result> {
    private PriorityAsyncTask task;

    @SuppressWarnings({"UnusedDeclaration"})
    WorkerCallable(PriorityAsyncTask task) {
        super((byte) 0);
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Result call() {
        this.task.workerStarted.set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return (Result) task.postResult(task.doInBackground(params)); // 执行任务
    }
}
