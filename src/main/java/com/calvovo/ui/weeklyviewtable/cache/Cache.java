package com.calvovo.ui.weeklyviewtable.cache;

import java.util.List;

/** A store of objects by key (the week pages, by position). */
public interface Cache {

    String getId();

    void putObject(Object key, Object value);

    Object getObject(Object key);

    Object removeObject(Object key);

    /** The keys held, oldest first. */
    List<Object> getKeyList();
}
