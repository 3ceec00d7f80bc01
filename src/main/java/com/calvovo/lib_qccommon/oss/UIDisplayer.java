package com.calvovo.lib_qccommon.oss;

/**
 * Shows the state of an OSS upload; progress is in percent.
 */
public interface UIDisplayer {
    void updateProgress(int progress);

    void displayInfo(String info);

    void uploadComplete();

    void uploadFail(String info);
}
