/*
 * Wraps the zone list as rows; getRows returns the list itself, which is null until filled.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The time zones the backend offers.
 */
public class TimezoneListBean implements Serializable, NotProGuard {

    private List<TimezoneBean> rows;

    public List<TimezoneBean> getRows() {
        return rows;
    }
}
