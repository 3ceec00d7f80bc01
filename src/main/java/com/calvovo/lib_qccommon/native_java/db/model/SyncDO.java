/*
 * Pairs a type name with a version number for one row; both fields are boxed and settable, so
 * either may be null.
 */
package com.calvovo.lib_qccommon.native_java.db.model;

/**
 * A row of the `sync` table.
 */
public class SyncDO {
    private String type;
    private Integer version;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
