/*
 * Pairs a multi-focus plan's id with its new finished flag as one request body; both fields are
 * boxed and start null.
 */
package com.calvovo.module_fouces.bean.req;

/**
 * Marks a multi-focus plan finished or unfinished.
 */
public class FocusMultiStatusReq {

    private Long id;
    private Boolean finished;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getFinished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }
}
