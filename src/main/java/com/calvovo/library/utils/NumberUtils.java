package com.calvovo.library.utils;

/**
 * Number parsing that gives 0 for blank or malformed text.
 */
public class NumberUtils {

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static int valueOf(String value) {
        return parseInt(value);
    }
}
