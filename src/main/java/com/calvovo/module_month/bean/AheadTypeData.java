/*
 * Holds a reminder setting: a type string that matches one of the three AHEADTYPE constants, and a
 * time in milliseconds. It can be passed both through Java serialization and through an Android
 * Parcel.
 */
package com.calvovo.module_month.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

public class AheadTypeData implements Serializable, Parcelable,NotProGuard {
    private String aheadtype;//"n":不提醒，"0"：准时提醒，"-1":自定义时间

    /**
     * Leaves aheadtype null and aheadtime 0 until the setters are called.
     */
    public AheadTypeData(){

    }

    public AheadTypeData(String aheadtype, long aheadtime) {
        this.aheadtype = aheadtype;
        this.aheadtime = aheadtime;
    }

    public static final String AHEADTYPE_NONE = "n";
    public static final String AHEADTYPE_ONTIME = "0";
    public static final String AHEADTYPE_CUSTOM = "-1";
    private long aheadtime; // 提醒时间毫秒
    /**
     * Reads the fields in the same order that writeToParcel writes them, the string first and then
     * the long; changing only one side would shift the values.
     */
    protected AheadTypeData(Parcel in) {
        aheadtype = in.readString();
        aheadtime = in.readLong();
    }

    public static final Creator<AheadTypeData> CREATOR = new Creator<AheadTypeData>() {
        @Override
        public AheadTypeData createFromParcel(Parcel in) {
            return new AheadTypeData(in);
        }

        @Override
        public AheadTypeData[] newArray(int size) {
            return new AheadTypeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aheadtype);
        dest.writeLong(aheadtime);
    }

    public String getAheadtype() {
        return aheadtype;
    }

    public void setAheadtype(String aheadtype) {
        this.aheadtype = aheadtype;
    }

    public long getAheadtime() {
        return aheadtime;
    }

    public void setAheadtime(long aheadtime) {
        this.aheadtime = aheadtime;
    }


}
