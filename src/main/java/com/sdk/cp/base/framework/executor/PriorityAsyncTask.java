package com.sdk.cp.base.framework.executor;

import com.sdk.cp.base.framework.config.DebugFlags;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base for a task whose work runs on an executor and whose result and progress are posted to the
 * main thread through one shared handler. Each instance can be executed only once.
 */
public abstract class PriorityAsyncTask<Params, Progress, Result> {
    private static final InternalHandler sHandler = new InternalHandler((byte) 0);
    /**
     * Every task is handed to this one shared executor.
     */
    private static Executor sDefaultExecutor = new SerialExecutor();

    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;

    /**
     * Set before the future is cancelled, so publishProgress drops any update sent after
     * cancellation starts.
     */
    final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set by the worker as soon as it runs. ResultFutureTask.done posts a result only while this
     * is false, so each task posts one result.
     */
    final AtomicBoolean workerStarted = new AtomicBoolean();
    private volatile boolean executed = false;
    protected Boolean logEnabled = DebugFlags.logEnabled;
    private final TaskCallable<Params, Result> worker;
    private final FutureTask<Result> future;

    public PriorityAsyncTask() {
        worker = new WorkerCallable(this);
        future = new ResultFutureTask(this, worker);
    }

    /**
     * Posts the final task result to the UI thread.
     */
    Result postResult(Result result) {
        // Can be called from the worker thread or from done(). The message is handled on the main
        // looper.
        sHandler.obtainMessage(MESSAGE_POST_RESULT,
                new TaskMessage(this, result)).sendToTarget();
        return result;
    }

    public void cancel() {
        cancelTask(true);
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * <p/>
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #publishProgress
     */
    protected abstract Result doInBackground(Params... params);

    protected void onProgressUpdate(Progress... values) {
    }

    public final boolean cancelTask(boolean mayInterruptIfRunning) {
        // The flag is set before the future is touched, so progress stops even if the future has
        // already completed and cancel returns false.
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final PriorityAsyncTask<Params, Progress, Result> execute(Params... params) {
        Executor exec = PriorityAsyncTask.sDefaultExecutor;
        // A second call throws, even after the first run has finished.
        if (executed)
            throw new IllegalStateException("Cannot execute task: the task is already executed.");
        executed = true;

        // The params must be set before the future is handed over, because the worker reads them
        // when it runs.
        worker.params = params;
        exec.execute(new TaskRunnable(0, future));

        return this;
    }

    protected final void publishProgress(Progress... values) {
        if (!cancelled.get()) {
            sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
                    new TaskMessage(this, values)).sendToTarget();
        }
    }
}
