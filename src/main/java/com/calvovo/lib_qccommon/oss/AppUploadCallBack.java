package com.calvovo.lib_qccommon.oss;

/**
 * Result of uploading app data to OSS: the data type passed in and the object key written.
 */
public interface AppUploadCallBack {
    void uploadFinish(boolean isSuccess, String specialType, String ossPath);
}
