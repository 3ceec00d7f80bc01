/*
 * Holds one process-wide cache of built week lists under string keys, so a bar built later can
 * reuse a list instead of building it again.
 */
package com.calvovo.ui.calendarbar;

import com.calvovo.ui.calendarbar.impl.WeekItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the built week lists (they are long to build), by range and first weekday. */
public class CacheManager {

    /**
     * Volatile with the double check in getInstance means a thread that skips the lock still sees
     * a fully built instance.
     */
    private static volatile CacheManager instance;
    /**
     * A ConcurrentHashMap rejects null keys and values, and a second put under the same key
     * replaces the first item.
     */
    private final Map<String, WeekItem> weekItems = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public WeekItem getWeekItemFromCache(String key) {
        return weekItems.get(key);
    }

    public void putWeekItemFromCache(String key, WeekItem item) {
        weekItems.put(key, item);
    }
}
