/*
 * Wraps the type/value rows of the remind-pattern and quadrant replies. Unlike the reply-only
 * beans, each row has setters, so the app can fill in the same shape itself, as in the
 * {customType, customValue} entries of a quadrant update.
 */
package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * Notice settings as customType/customValue pairs (remind patterns, or the quadrants of one
 * notice type).
 */
public class RemindType implements Serializable, NotProGuard {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Both fields are plain strings, so any number or flag carried in customValue is text the
     * caller must parse.
     */
    public static class RowsBean implements Serializable, NotProGuard {
        private String customType;
        private String customValue;

        public String getCustomType() {
            return customType;
        }

        public void setCustomType(String customType) {
            this.customType = customType;
        }

        public String getCustomValue() {
            return customValue;
        }

        public void setCustomValue(String customValue) {
            this.customValue = customValue;
        }
    }
}
