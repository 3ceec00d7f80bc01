package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A local file to upload to OSS: its path, its kind (fileType picks the bucket folder) and the
 * code that links it to its record.
 */
public class UploadFileBean implements Serializable, NotProGuard {

    private String filePath;
    private String fileType;
    private String unioncode;
    private String audioduration;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getUnioncode() {
        return unioncode;
    }

    public void setUnioncode(String unioncode) {
        this.unioncode = unioncode;
    }

    public String getAudioduration() {
        return audioduration;
    }
}
