package com.calvovo.lib_qccommon.widget.highlight;

/** How a guide picture lines up with the highlighted view along its side. */
public enum AlignType {
    START,
    CENTER,
    END
}
