package com.calvovo.lib_qccommon.widget.bookmark;

/** The side of a tab cut in where the selected tab overlaps it. */
public enum BookMarkClipEnum {
    NONE,
    LEFT,
    RIGHT
}
