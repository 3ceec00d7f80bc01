/*
 * Takes apart and rebuilds times packed as decimal digits, yyyyMMddHHmmss for a datetime and
 * yyyyMMdd for its date part, using only division by powers of ten and remainders mod 100. The
 * start and end helpers replace the six time digits and return 0 or negative inputs unchanged.
 */
package com.calvovo.lib_qccommon.native_java;

public class DRLDateUtil {
    public static long endOfTodotime(long todotime) {
        if (todotime <= 0L) {
            return todotime;
        }
        long ret = 0L;
        // Dropping the six time digits and appending 235959 gives the last second of the same day,
        // so a value ending 093000 comes back ending 235959.
        ret = dateOfDateTime(todotime) * 1000000L + 235959L;
        return ret;
    }

    public static long startOfTodotime(long todotime) {
        if (todotime <= 0L) {
            return todotime;
        }
        long ret = 0L;
        ret = dateOfDateTime(todotime) * 1000000L;
        return ret;
    }

    public static long dateOfDateTime(long datetime) {
        long ret = 0L;
        ret = datetime / 1000000L;
        return ret;
    }

    public static long yearOfDate(long date) {
        int ret = 0;
        // These part helpers expect the full 14-digit datetime, not dateOfDateTime's 8-digit
        // result: dividing by 10^10 leaves the four year digits, and the next helpers take month,
        // day, hour and minute two digits at a time.
        ret = (int) (date / 10000000000L);
        return ret;
    }

    public static long monthOfDate(long date) {
        int ret = 0;
        ret = (int) (date / 100000000L % 100L);
        return ret;
    }

    public static long dayOfDate(long date) {
        int ret = 0;
        ret = (int) (date / 1000000L % 100L);
        return ret;
    }

    public static long hourOfDate(long date) {
        int ret = 0;
        ret = (int) (date / 10000L % 100L);
        return ret;
    }

    public static long minuteOfDate(long date) {
        int ret = 0;
        ret = (int) (date / 100L % 100L);
        return ret;
    }

    public static long toDateTime(long date) {
        long ret = 0L;
        ret = date * 1000000L;
        return ret;
    }
}
