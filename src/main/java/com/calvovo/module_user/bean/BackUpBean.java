package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The user's backups: the time of the last one and of the last data export (epoch milliseconds,
 * as text) and the backups of the last half year, newest first.
 */
public class BackUpBean implements Serializable, NotProGuard {

    private String backupTime;
    private String lastExportTime;
    private List<HalfYearBackupListBean> halfYearBackupList;

    public String getBackupTime() {
        return backupTime;
    }

    public String getLastExportTime() {
        return lastExportTime;
    }

    public List<HalfYearBackupListBean> getHalfYearBackupList() {
        return halfYearBackupList;
    }

    public static class HalfYearBackupListBean implements Serializable, NotProGuard {
        /**
         * Epoch milliseconds.
         */
        private long backupTime;

        public long getBackupTime() {
            return backupTime;
        }
    }
}
