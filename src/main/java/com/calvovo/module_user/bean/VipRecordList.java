package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * One entry of the membership history: when (yyyyMMddHHmm), a title and a short description.
 */
public class VipRecordList implements Serializable, NotProGuard {

    private long createdTime;
    private String title;
    private String shortTitle;

    public long getCreatedTime() {
        return createdTime;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return shortTitle;
    }
}
