/*
 * Carries a boxed Boolean flag and a Long id through plain getters and setters; both stay null
 * until a setter assigns them.
 */
package com.calvovo.module_fouces.bean.req;

public class FocusMultiDelReq {
    private Boolean deleteRecord;
    private Long id;

    public Boolean getDeleteRecord() {
        return deleteRecord;
    }

    public void setDeleteRecord(Boolean deleteRecord) {
        this.deleteRecord = deleteRecord;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
