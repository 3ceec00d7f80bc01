package com.calvovo.lib_qccommon.ui.share;

/** How a shared picture is given: as bytes, a file path or a web address. */
public enum ImageType {
    IMAGE_BYTE,
    IMAGE_FILE,
    IMAGE_NET_URL
}
