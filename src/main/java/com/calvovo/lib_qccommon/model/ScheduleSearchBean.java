package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A classify found by the search with its finished and unfinished counts.
 */
public class ScheduleSearchBean implements Serializable, NotProGuard {

    private String id;
    private String title;
    private int finished;
    private int unfinished;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getFinished() {
        return finished;
    }

    public int getUnfinished() {
        return unfinished;
    }
}
