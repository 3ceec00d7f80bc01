/*
 * Keeps reminder runnables, each with an absolute fire time in epoch milliseconds, and runs each
 * one when its time comes through HandlerJniLib's one-shot timer. postRemindInfo and
 * postRemindInfoList insert entries and then call exec(), whose task on a single-thread executor
 * arms the timer again only when the earliest entry has changed, or runs awoken() at once for an
 * overdue one. awoken() removes and runs the head, then arms the timer for the next entry or, when
 * none is left, asks the timer to shut down after 5000 ms.
 */
package com.calvovo.remind.epoll;

import android.content.Context;
import android.util.Log;

import com.calvovo.remind.entity.RemindEntity;
import com.calvovo.remind.interfaces.IRemindHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds reminder entities sorted by time in safeList. HandlerJniLib's timer is set for the earliest
 * one, and HandlerJniLib.awoken() forwards back into awoken() here.
 */
public class Epoller implements IRemindHandler {
    private static final String TAG = Epoller.class.getSimpleName();

    /**
     * Created by the first getInstance(Context) call; until then getInstance() returns null, and
     * HandlerJniLib.awoken() skips the call.
     */
    private static Epoller INSTANCE;
    /**
     * Sorted again after every insert, so index 0 is the earliest entry and the one the timer
     * targets.
     */
    private List<RemindEntity> safeList = Collections.synchronizedList(new ArrayList<>());
    private long delayTime = 0;
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * The head entry the timer was last armed for; exec() compares it with index 0 by identity,
     * not by time.
     */
    private RemindEntity min;

    private Epoller(Context context) {
    }

    public static Epoller getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new Epoller(context);
        }
        return INSTANCE;
    }

    public static Epoller getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        // post() only queues the entry and does not call exec(), so no timer is armed for it until
        // a later exec() call.
        postDelay(runnable, 0);
    }

    private void postDelay(Runnable runnable, long delay) {
        Log.d(TAG, "postDelay delay = " + delay + " safeList.size = " + safeList.size());
        // For example, delay 3000 at clock 1,000,000 gives atTime 1,003,000.
        long atTime = System.currentTimeMillis() + delay;
        postAtTime(runnable, atTime);
    }

    private void postAtTime(Runnable runnable, long atTime) {
        RemindEntity bean = new RemindEntity(atTime, runnable);
        safeList.add(bean);
        Collections.sort(safeList);
        Log.d(TAG, "postDelay atTime = " + atTime + " safeList.size = " + safeList.size());
    }

    public void exec() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (Epoller.this) {
                // min is the entity the timer was last set for. The timer is set again only
                // when there is no min yet, or when a different object now sits at index 0.
                if (min == null) {
                    Log.d(TAG, "postDelay min ==null queue.size = " + safeList.size());
                    if (safeList.size() > 0) {
                        min = safeList.get(0);
                        // Example: min.time 1,005,000 at clock 1,002,000 gives 3000, so the timer
                        // fires awoken() in 3000 ms; at clock 1,006,000 it is -1000 and awoken()
                        // runs now on the executor thread.
                        delayTime = min.time - System.currentTimeMillis();
                        if (delayTime <= 0) {
                            awoken();
                        } else {
                            HandlerJniLib.wake();
                            HandlerJniLib.postMessage(delayTime);
                        }
                    }
                } else if (safeList.size() > 0 && safeList.get(0) != min) {
                    Log.d(TAG, "postDelay safeList.size = " + safeList.size());
                    min = safeList.get(0);
                    if (min != null) {
                        delayTime = min.time - System.currentTimeMillis();
                        if (delayTime <= 0) {
                            awoken();
                        } else {
                            HandlerJniLib.wake();
                            HandlerJniLib.postMessage(delayTime);
                        }
                    }
                }
                }
            }
        });
    }

    /**
     * Empties the queue, stops and releases the timer, and installs a new executor for later
     * exec() calls.
     */
    private void clear() {
        if (safeList != null && safeList.size() > 0) {
            safeList.clear();
        }
        min = null;
        HandlerJniLib.stopEpoll(0);
        HandlerJniLib.releaseEpoll();
        ((ExecutorService) executor).shutdown();
        executor = Executors.newSingleThreadExecutor();
    }

    private void releaseEpoll() {
        HandlerJniLib.releaseEpoll();
    }

    synchronized void awoken() {
        if (safeList != null && safeList.size() > 0) {
            RemindEntity bean = safeList.remove(0);
            if (bean == null) {
                Log.d(TAG, "awoken bean ==null safeList.size = " + safeList.size());
                return;
            }
            Runnable runnable = bean.runnable;
            if (runnable != null) {
                Log.d(TAG, "awoken safeList.size = " + safeList.size());
                runnable.run();
            }
            // On return here min still points at the removed entry, so the next exec() finds a
            // different object at index 0 and arms the timer again.
            if (safeList.size() <= 0) {
                Log.d(TAG, "awoken safeList.size() <= 0 safeList.size = " + safeList.size());
                return;
            }
            min = safeList.get(0);
            if (min != null) {
                Log.d(TAG, min.toString());
                delayTime = min.time - System.currentTimeMillis();
                // Each overdue entry runs in a nested call, so a run of overdue entries is drained
                // back to back.
                if (delayTime <= 0) {
                    awoken();
                } else {
                    HandlerJniLib.postMessage(delayTime);
                }
            }
        } else {
            Log.d(TAG, "awoken stopEpoll ");
            // A later postMessage() cancels this pending stop before it runs.
            HandlerJniLib.stopEpoll(5000);
        }
    }

    @Override
    public void postRemindInfo(Runnable runnable, long time) {
        postAtTime(runnable, time);
        exec();
    }

    @Override
    public void postRemindInfoList(List<RemindEntity> list) {
        if (list == null || list.size() == 0) return;
        for (RemindEntity entity : list) {
            postAtTime(entity.runnable, entity.time);
        }
        exec();
    }

    @Override
    public void resetRemind() {
        clear();
    }

    /**
     * Drops the entities of the runnable, then sets the timer again for the earliest one left.
     */
    @Override
    public synchronized void removeRemind(Runnable runnable) {
        // Iterating a synchronized list needs its own lock; walking backwards keeps the indexes
        // still to visit from shifting after a removal.
        synchronized (safeList) {
            for (int i = safeList.size() - 1; i >= 0; i--) {
                if (safeList.get(i).runnable == runnable) {
                    safeList.remove(i);
                }
            }
        }
        // Clearing min makes exec() arm the timer for the new head even when index 0 did not
        // change.
        min = null;
        exec();
    }
}
