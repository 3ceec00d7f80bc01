/*
 * Runs o() through a FutureTask and delivers its result to onPostExecute on the main thread. The
 * callable R sets the thread priority to T and calls o(). When S completes, done() posts message 1
 * carrying an a that holds this task and the result. The handler x then calls onPostExecute and
 * sets Q to b.ab. done() checks Q, so nothing is posted once Q is b.ab.
 */
package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {

    protected abstract Result o();
    protected void onPostExecute(Result result){};

    Params[] U;
    volatile int Q = b.Z;
    int T = 5;
    Handler x = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public final void handleMessage(Message msg) {
            a result = (a)msg.obj;
            if (msg.what == 1) {
                result.X.onPostExecute(result.Y[0]);
                result.X.Q = c.b.ab;
                msg.obj = null;
            }
        }
    };
    final d<Params, Result> R =
            new d<Params, Result>() {
                @Override
                public final Result call() {
                    Process.setThreadPriority(c.this.T);
                    return o();
            }
    };
    public final FutureTask<Result> S = new PriorityFutureTask(R) {
        @Override
        protected final void done() {
            try {
				// get() throws if S was cancelled or o() threw; the empty catch then posts
				// nothing, so onPostExecute is not called.
				if (Q != b.ab) {
					x.obtainMessage(1, new a<Result>(
							c.this, get())).sendToTarget();
				}
            } catch (Exception e) {
            }
        }

        @Override
        public int compareTo(Object another) {
            // Every instance compares equal, so any ordering by this comparison treats all tasks
            // alike.
            return 0;
        }
    };

    private static final class a<Data> {
        final c X;
        final Data[] Y;

        a(c X, Data... Y) {
            this.X = X;
            this.Y = Y;
        }
    }

    private abstract class PriorityFutureTask extends FutureTask<Result>
            implements Comparable<Object> {
        int priority;

        @SuppressWarnings({"unchecked", "UnusedDeclaration"})
        public PriorityFutureTask(d<Params, Result> callable) {
            super(callable);
            // Copies the callable's priority, THREAD_PRIORITY_BACKGROUND from d, not T.
            priority = callable.priority;
        }
    }

    private static abstract class d<Params, Result>
            implements Callable<Result> {
        Params[] ad;
        int priority = Process.THREAD_PRIORITY_BACKGROUND;
    }

    public static final class b {
        public static final int Z = 1;
        public static final int aa = 2;
        public static final int ab = 3;
        private static final int[] ac = {1, 2, 3};

        public static int[] p() {
            // Returns a copy, so callers cannot change ac.
            return ac.clone();
        }

        protected b() {
        }
    }
}
