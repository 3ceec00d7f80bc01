/*
 * Wraps another cache and records key arrival order in a deque, evicting the oldest key from the
 * wrapped cache once more than size keys are held; reads pass straight through.
 */
package com.calvovo.ui.weeklyviewtable.cache.decorators;

import com.calvovo.ui.weeklyviewtable.cache.Cache;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Holds at most size entries of the cache it wraps; a new key pushes out the oldest. */
public class FIFOCache implements Cache {

    private final int size;
    private final Cache delegate;
    private final Deque<Object> keys = new ArrayDeque<>();

    public FIFOCache(int size, Cache delegate) {
        this.size = size;
        this.delegate = delegate;
    }

    @Override
    public String getId() {
        return delegate.getId();
    }

    @Override
    public void putObject(Object key, Object value) {
        // A key already held keeps its place, so replacing its value does not make it newer.
        if (!keys.contains(key)) {
            keys.addLast(key);
            if (keys.size() > size) {
                // With size 3, putting keys 1, 2, 3 and 4 evicts 1 before 4 is stored.
                delegate.removeObject(keys.removeFirst());
            }
        }
        delegate.putObject(key, value);
    }

    @Override
    public Object getObject(Object key) {
        return delegate.getObject(key);
    }

    @Override
    public Object removeObject(Object key) {
        // Dropping the key from the order too keeps it from being evicted again later.
        keys.remove(key);
        return delegate.removeObject(key);
    }

    @Override
    public List<Object> getKeyList() {
        return new ArrayList<>(keys);
    }
}
