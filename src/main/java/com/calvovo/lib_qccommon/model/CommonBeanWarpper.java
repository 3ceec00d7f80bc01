package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The data of replies that wrap their content in "rows".
 */
public class CommonBeanWarpper<T> implements Serializable, NotProGuard {

    public T rows;

    public T getRows() {
        return rows;
    }
}
