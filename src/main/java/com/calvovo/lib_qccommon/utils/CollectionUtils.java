package com.calvovo.lib_qccommon.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Null-safe collection checks.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The elements as text, "[a, b]" ("null" for none), for logs. */
    public static String toString(Collection<?> collection) {
        return String.valueOf(collection);
    }

    /**
     * True when both hold the same elements the same number of times, in any order.
     */
    public static boolean isEqualCollection(Collection<?> a, Collection<?> b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        Map<Object, Integer> counts = new HashMap<>();
        for (Object o : a) {
            counts.merge(o, 1, Integer::sum);
        }
        for (Object o : b) {
            Integer c = counts.get(o);
            if (c == null || c == 0) {
                return false;
            }
            counts.put(o, c - 1);
        }
        return true;
    }
}
