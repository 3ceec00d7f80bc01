package com.calvovo.lib_qccommon.dataupload;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The server's answer to an uploaded module data file: the version it was stored as.
 */
public class uploadSuccessEntity implements Serializable, NotProGuard {

    private long version;

    public long getVersion() {
        return version;
    }
}
