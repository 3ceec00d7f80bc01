package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The data of list replies: the items in "rows".
 */
public class BaseResultList<T> implements Serializable, NotProGuard {

    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
