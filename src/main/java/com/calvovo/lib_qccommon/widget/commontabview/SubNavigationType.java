package com.calvovo.lib_qccommon.widget.commontabview;

/** The sub-menus of the bottom tab bar: a fan of entries, or a list over a blurred page. */
public enum SubNavigationType {
    SECTOR,
    BLUR
}
