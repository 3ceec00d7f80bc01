package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A picture of a schedule: its URL (a local path until uploaded, then the OSS key).
 */
public class MediaUploadEntity implements Serializable, NotProGuard {

    private String url;

    public String getUrl() {
        return url;
    }

    public MediaUploadEntity() {
    }

    public MediaUploadEntity(String url) {
        this.url = url;
    }
}
