/*
 * Wraps a task's worker so that a result is still posted when the future finishes without the
 * worker ever running, which for a FutureTask means it was cancelled first. If the worker ran, it
 * has already posted its own result, so done() posts nothing more.
 */
package com.sdk.cp.base.framework.executor;

import com.sdk.cp.base.framework.utils.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class ResultFutureTask<Result> extends FutureTask<Result> {
    private PriorityAsyncTask owner;

    @SuppressWarnings({"unchecked", "UnusedDeclaration"})
    ResultFutureTask(PriorityAsyncTask owner, Callable<Result> tasCallable) {
        super(tasCallable);
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void done() {
        try {
            if (!owner.workerStarted.get()) {
                owner.postResult(super.get()); //立即返回，不阻塞
            }
        } catch (Exception e) {
            // get() on a cancelled future throws CancellationException, so this path posts null
            // and logs the exception's message.
            if (!owner.workerStarted.get()) {
                owner.postResult(null);
            }
            Logger.error("PriorityAsyncTask", e.getMessage(), owner.logEnabled);
        }
    }
}
