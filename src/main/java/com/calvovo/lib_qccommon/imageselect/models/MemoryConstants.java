package com.calvovo.lib_qccommon.imageselect.models;

/**
 * Size limits of the picked files, in bytes.
 */
public class MemoryConstants {
    /**
     * A single picked or captured file may be at most 30 MB.
     */
    public static final long singleFileMaxSize = 30 * 1024 * 1024L;
}
