/*
 * Exposes two read-only lists of applet entries, rows and closeRows, which stay null unless
 * filled, so callers should null-check both.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The applets of the user: those shown and those closed.
 */
public class LittleProgramList implements Serializable, NotProGuard {

    private List<LittleProgram.SapplistBean> rows;
    /**
     * Uses the same element type as rows, so one entry type serves both lists.
     */
    private List<LittleProgram.SapplistBean> closeRows;

    public List<LittleProgram.SapplistBean> getRows() {
        return rows;
    }

    public List<LittleProgram.SapplistBean> getCloseRows() {
        return closeRows;
    }
}
