package com.calvovo.lib_qccommon.widget.highlight;

/** The side of the highlighted view a guide picture is put on. */
public enum LocalPosition {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
