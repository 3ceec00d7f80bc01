/*
 * Builds a callback body field by field: callers fill it through setters only. With no getters,
 * its values leave the object only through serialization. All eleven fields are strings, including
 * the audio duration and sort, so numbers travel as text. A field never set stays null.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The callback body OSS posts to the backend after an upload (HttpConfig.getCallbackAddress()).
 */
public class OssCallBackBean implements Serializable, NotProGuard {

    private String token;
    private String uuid;
    private String linkid;
    private String linktype;
    private String visitcode;
    private String unioncode;
    private String picname;
    private String audioname;
    /**
     * The duration is a string, so its unit and format are whatever the caller writes into it.
     */
    private String audioduration;
    private String sort;
    private String fileType;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setVisitcode(String visitcode) {
        this.visitcode = visitcode;
    }

    public void setUnioncode(String unioncode) {
        this.unioncode = unioncode;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setAudioname(String audioname) {
        this.audioname = audioname;
    }

    public void setAudioduration(String audioduration) {
        this.audioduration = audioduration;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
