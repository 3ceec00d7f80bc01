package com.calvovo.lib_qccommon.widget.decoration;

/**
 * Where a group header was last drawn: its bottom edge (it reaches up by the group height).
 */
public class ClickInfo {
    public final int mBottom;

    public ClickInfo(int bottom) {
        this.mBottom = bottom;
    }
}
