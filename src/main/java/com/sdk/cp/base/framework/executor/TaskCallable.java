package com.sdk.cp.base.framework.executor;

import java.util.concurrent.Callable;

/**
 * Callable that carries the parameters passed to PriorityAsyncTask.execute.
 */
abstract class TaskCallable<Params, Result> implements Callable<Result> {
    Params[] params;

    TaskCallable(byte b) {
    }
}
