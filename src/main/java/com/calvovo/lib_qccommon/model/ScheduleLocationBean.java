/*
 * Holds a picked place. The name and the province, city and district parts can only be read, and
 * the address and its detail can only be written. The coordinates can be both read and written, so
 * callers can fill or replace them.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A place picked for a schedule.
 */
public class ScheduleLocationBean implements Serializable, NotProGuard {

    private String name;
    private String address;
    private String addressDetail;
    private String province;
    private String city;
    private String district;
    /**
     * Latitude and longitude are stored as strings, so any numeric use has to parse them and
     * handle null.
     */
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
