/*
 * Holds a read-only update check result of two flags and five strings. There are no setters and no
 * constructor arguments, so everything is filled from outside.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The app-update check result.
 */
public class UpdateBean implements Serializable, NotProGuard {

    private boolean needUpdate;
    private boolean forceUpdate;
    /**
     * The version code is a string, so comparing it with Android's integer versionCode needs
     * parsing first.
     */
    private String versionCode;
    private String versionName;
    private String title;
    private String updateNotice;
    private String downloadUrl;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    /** Whether the update is required (the dialog can't be closed or skipped). */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateNotice() {
        return updateNotice;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
