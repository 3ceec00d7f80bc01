package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A ring chosen for a reminder.
 */
public class MusicBean implements Serializable, NotProGuard {

    private String ringName;

    public String getRingName() {
        return ringName;
    }
}
