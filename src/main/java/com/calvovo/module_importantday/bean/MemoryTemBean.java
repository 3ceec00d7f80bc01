package com.calvovo.module_importantday.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An anniversary template: its name, remark and date as a yyyyMMdd number (0 when the template has
 * no date).
 */
public class MemoryTemBean implements Serializable, NotProGuard {
    private String id;
    private String name;
    private String content;
    private int anniversary;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getAnniversary() {
        return anniversary;
    }
}
