package com.calvovo.lib_qccommon.imageselect;

/**
 * Defaults of the media selector when the caller passes no limit.
 */
public class SelectorSettings {
    /**
     * At most this many images; -1 turns images off.
     */
    public static int mMaxImageNumber = 9;
    /**
     * At most this many videos; -1 turns videos off.
     */
    public static int mMaxVideoNumber = 1;
    /**
     * Smallest image size in bytes.
     */
    public static int mMinImageSize = 100000;
}
