package com.calvovo.lib_qccommon.widget.bookmark;

/** The edge of the page a bookmark bar sits on (its tabs point away from it). */
public enum DirectionType {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
