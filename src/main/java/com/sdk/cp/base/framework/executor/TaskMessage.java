package com.sdk.cp.base.framework.executor;

/**
 * What PriorityAsyncTask posts to the main thread: the task and its result or progress values.
 */
final class TaskMessage<Data> {
    final PriorityAsyncTask task;
    final Data[] data;

    @SafeVarargs
    TaskMessage(PriorityAsyncTask task, Data... data) {
        this.task = task;
        this.data = data;
    }
}
