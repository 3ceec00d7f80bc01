/*
 * A serializable holder for the export-history reply; getRows returns the stored list itself, not
 * a copy.
 */
package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The user's past exports, newest first.
 */
public class ExportHistory implements Serializable, NotProGuard {

    private List<ExportHistoryBean> rows;

    public List<ExportHistoryBean> getRows() {
        return rows;
    }
}
