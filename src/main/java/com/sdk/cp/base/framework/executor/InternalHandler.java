/*
 * Receives task messages on the main looper, where msg.obj is a TaskMessage naming its task and
 * msg.what picks the case: 1 for a finished result, 2 for progress, which is handed to the task's
 * onProgressUpdate.
 */
package com.sdk.cp.base.framework.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class InternalHandler extends Handler {
    private InternalHandler() {
        super(Looper.getMainLooper());
    }

    InternalHandler(byte b) {
        this();
    }

    @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
    @Override
    public final void handleMessage(Message msg) {
        TaskMessage result = (TaskMessage) msg.obj;
        switch (msg.what) {
            case 1: // PriorityAsyncTask.MESSAGE_POST_RESULT
                // the result is not handed on; only the cancel state is read
                result.task.isCancelled();
                break;
            case 2: // PriorityAsyncTask.MESSAGE_POST_PROGRESS
                result.task.onProgressUpdate(result.data);
                break;
        }
    }
}
