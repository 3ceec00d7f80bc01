package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * One past export: its title (the type's name), status ("21" = sent), when it was made (epoch
 * milliseconds), the exported range (yyyyMMddHHmm) and the address it went to.
 */
public class ExportHistoryBean implements Serializable, NotProGuard {

    private String title;
    private String status;
    private long created;
    private long begintime;
    private long endtime;
    private String email;

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public long getCreated() {
        return created;
    }

    public long getBegintime() {
        return begintime;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getEmail() {
        return email;
    }
}
