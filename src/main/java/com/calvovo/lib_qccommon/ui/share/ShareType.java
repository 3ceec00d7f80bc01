package com.calvovo.lib_qccommon.ui.share;

/** What is shared: a link, a picture or a video. */
public enum ShareType {
    SHARE_URL,
    SHARE_IMAGE,
    SHARE_VIDEO
}
