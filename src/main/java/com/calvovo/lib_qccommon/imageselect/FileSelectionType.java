package com.calvovo.lib_qccommon.imageselect;

/**
 * The kinds of files the file selector lists.
 */
public enum FileSelectionType {
    AUDIO,
    TEXT,
    ZIP
}
