package com.calvovo.module_baike.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * One entry of a wiki section: its id, the section's template code and the entry's fields (items,
 * a bean of the section's kind).
 */
public class BaseWikiBean<T> implements Serializable, NotProGuard {

    public String id;
    public String encyclopediasTemplatedCode;
    public T items;
}
