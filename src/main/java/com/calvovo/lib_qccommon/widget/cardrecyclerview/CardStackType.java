package com.calvovo.lib_qccommon.widget.cardrecyclerview;

/**
 * The kinds of card stack a CardStackFactory can hold; the XML attribute CardStackUIType is the
 * ordinal.
 */
public enum CardStackType {
    /** The count-down days. */
    COUNTWODN
}
