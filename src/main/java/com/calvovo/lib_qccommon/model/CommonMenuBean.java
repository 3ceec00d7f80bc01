/*
 * Holds only a selection flag, which is set through setSelected and defaults to false; no getter
 * reads it.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A selectable menu entry.
 */
public class CommonMenuBean implements Serializable, NotProGuard {

    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
