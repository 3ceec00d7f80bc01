package com.calvovo.lib_qccommon.oss;

/**
 * Progress and result of uploading one local file to OSS.
 */
public interface UploadFileCallBack {
    void uploadProgres(long totalSize, long currentSize);

    void uploadFinish(boolean isSuccess, String requestPath, String afterName);
}
