/*
 * Holds a mutable code/value pair with a default flag. The id can be set but has no getter, so
 * readers only see the code, value and flag.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A code/value pair offered in the single-choice dialogs.
 */
public class RelationResult implements Serializable, NotProGuard {

    private int id;
    private String code;
    private String value;
    /**
     * The field is named isDefault, and its accessors are isDefault() and setDefault(), with no
     * doubled prefix.
     */
    private boolean isDefault;

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
