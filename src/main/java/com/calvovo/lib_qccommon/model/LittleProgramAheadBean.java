/*
 * Reminder settings that can be passed in a Parcel: an on/off flag, a list of AheaderOffset values
 * and a remind time string. writeToParcel and the Parcel constructor must use the same order:
 * list, then time, then flag. That order is not the order in which the fields are declared.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LittleProgramAheadBean implements Parcelable {
    private boolean isRemind;
    private ArrayList<AheaderOffset> remindDays;
    private String remindTime;

    public LittleProgramAheadBean() {
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public ArrayList<AheaderOffset> getRemindDays() {
        return remindDays;
    }

    public void setRemindDays(ArrayList<AheaderOffset> remindDays) {
        this.remindDays = remindDays;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public String getRemindTime() {
        return remindTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as a null marker, and createTypedArrayList then
        // returns null, so a null remindDays survives the round trip as null.
        dest.writeTypedList(this.remindDays);
        dest.writeString(this.remindTime);
        dest.writeByte(this.isRemind ? (byte) 1 : (byte) 0);
    }

    protected LittleProgramAheadBean(Parcel in) {
        // Each AheaderOffset is rebuilt with its own CREATOR, in the order it was written.
        this.remindDays = in.createTypedArrayList(AheaderOffset.CREATOR);
        this.remindTime = in.readString();
        this.isRemind = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LittleProgramAheadBean> CREATOR = new Parcelable.Creator<LittleProgramAheadBean>() {
        @Override
        public LittleProgramAheadBean createFromParcel(Parcel source) {
            return new LittleProgramAheadBean(source);
        }

        @Override
        public LittleProgramAheadBean[] newArray(int size) {
            return new LittleProgramAheadBean[size];
        }
    };
}
