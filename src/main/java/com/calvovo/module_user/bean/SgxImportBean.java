package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An applet whose data can be moved over from the old account: its state (not_started,
 * transferring, done, fail), when the move ended (yyyyMMddHHmm) and whether it will overwrite
 * data already here.
 */
public class SgxImportBean implements Serializable, NotProGuard {

    private String appletId;
    private String appletName;
    private String status;
    private long endTime;
    private boolean willCover;

    public String getAppletId() {
        return appletId;
    }

    public String getAppletName() {
        return appletName;
    }

    public String getStatus() {
        return status;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isWillCover() {
        return willCover;
    }
}
