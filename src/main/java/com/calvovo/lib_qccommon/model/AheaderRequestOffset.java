package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A reminder offset as the important-day add/update requests send it: minutes ahead and whether it
 * is on.
 */
public class AheaderRequestOffset implements Serializable, NotProGuard {

    private int offset;
    private boolean checked;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
