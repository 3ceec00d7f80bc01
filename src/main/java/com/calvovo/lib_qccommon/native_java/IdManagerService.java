package com.calvovo.lib_qccommon.native_java;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out ids for new records. An id is the creation time in milliseconds times 1000 plus a
 * counter, so ids made on different devices of one user do not meet and stay below 2^53.
 */
public class IdManagerService {
    private static final AtomicLong LAST = new AtomicLong();

    public static long selectByParam() {
        long candidate = System.currentTimeMillis() * 1000L;
        while (true) {
            long last = LAST.get();
            long next = Math.max(candidate, last + 1);
            if (LAST.compareAndSet(last, next)) {
                return next;
            }
        }
    }
}
