package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An uploaded media file: its URL on OSS.
 */
public class MediaUploadEntity implements Serializable, NotProGuard {

    private String url;

    public String getUrl() {
        return url;
    }
}
