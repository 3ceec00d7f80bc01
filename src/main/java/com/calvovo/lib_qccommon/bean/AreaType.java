package com.calvovo.lib_qccommon.bean;

/**
 * Item types of the area code list; the ordinal is the item type.
 */
public enum AreaType {
    TITLE,
    CONTENT,
    LINE
}
