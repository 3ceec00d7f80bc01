package com.calvovo.lib_qccommon.bean;

/**
 * Posted while cached schedules are uploaded; createtime names the cached entry.
 */
public class CacheScheduleUploadEvent {

    private long createtime;

    private CacheScheduleUploadStatus uploadStatus;

    public CacheScheduleUploadEvent(long createtime, CacheScheduleUploadStatus uploadStatus) {
        this.createtime = createtime;
        this.uploadStatus = uploadStatus;
    }

    public long getCreatetime() {
        return createtime;
    }

    public CacheScheduleUploadStatus getUploadStatus() {
        return uploadStatus;
    }
}
