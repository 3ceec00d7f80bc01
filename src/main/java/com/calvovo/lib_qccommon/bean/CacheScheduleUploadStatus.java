package com.calvovo.lib_qccommon.bean;

/**
 * Upload state of a locally cached schedule.
 */
public enum CacheScheduleUploadStatus {
    UPLOADING,
    UPLOAD_SUCCESS,
    UPLOAD_FAILD,
    UPLOAD_FINISHED
}
