/*
 * Stores entries without limit in an insertion-ordered LinkedHashMap, as the inner store a
 * decorator such as FIFOCache can wrap.
 */
package com.calvovo.ui.weeklyviewtable.cache.impl;

import com.calvovo.ui.weeklyviewtable.cache.Cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A cache that keeps everything put into it, in the order it came. */
public class PerpetualCache implements Cache {

    private final String id;
    private final Map<Object, Object> map = new LinkedHashMap<>();

    public PerpetualCache(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void putObject(Object key, Object value) {
        // Putting an existing key replaces its value but keeps its first position in the order.
        map.put(key, value);
    }

    @Override
    public Object getObject(Object key) {
        // Returns null both for a missing key and for a key stored with a null value.
        return map.get(key);
    }

    @Override
    public Object removeObject(Object key) {
        return map.remove(key);
    }

    @Override
    public List<Object> getKeyList() {
        // A copy, so callers can change it without touching the map.
        return new ArrayList<>(map.keySet());
    }
}
