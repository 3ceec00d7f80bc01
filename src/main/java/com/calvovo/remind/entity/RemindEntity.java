package com.calvovo.remind.entity;

/**
 * A task to run at time (milliseconds since the epoch); entities sort by time.
 */
public class RemindEntity implements Comparable<RemindEntity> {
    public long time;
    public Runnable runnable;

    public RemindEntity(long time, Runnable runnable) {
        this.time = time;
        this.runnable = runnable;
    }

    @Override
    public int compareTo(RemindEntity other) {
        return Long.compare(time, other.time);
    }

    @Override
    public String toString() {
        return "RemindEntity{time=" + time + '}';
    }
}
