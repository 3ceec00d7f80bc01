/*
 * Describes a time zone whose code falls back to a label built from its offset. The name and zone
 * id can be read and written, while the offset can only be written.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A time zone the user can pick.
 */
public class TimezoneBean implements Serializable, NotProGuard {

    private String code;
    private String name;
    private String zoneId;
    private String timeZoneOffset;

    /**
     * Returns the stored code when it is not null. Otherwise it builds one from a known offset: a
     * null code with offset "+08:00" gives "GMT+08:00". With both null it returns null, and an
     * empty code is returned as it is.
     */
    public String getCode() {
        return code == null && timeZoneOffset != null ? "GMT" + timeZoneOffset : code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public TimezoneBean() {
    }

    public TimezoneBean(String name, String timeZoneOffset, String code, String zoneId) {
        this.name = name;
        this.timeZoneOffset = timeZoneOffset;
        this.code = code;
        this.zoneId = zoneId;
    }
}
