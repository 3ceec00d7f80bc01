/*
 * A day-offset reminder option that plays the same RemindData role as the minute-based options,
 * storing one integer offset plus a checked flag and an id. checked backs both isChecked and
 * isSelected, so setting it through either pair of methods changes the other. It can travel as a
 * Parcel or through Java serialization.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.ui.dialogfragment.bean.RemindData;

import java.io.Serializable;

public class AheaderOffset implements MultiItemEntity, Parcelable, RemindData, Serializable {
    private static final long serialVersionUID = 3903581848594994775L;

    public AheaderOffset() {
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    private int offset;
    private boolean checked;
    private String id;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public void setSelected(boolean selected) {
        checked = selected;
    }

    @Override
    public String getAdvanceMinuteStr() {
        // An offset of 0 uses the same-day string. Any other value is passed as the format
        // argument, so 3 fills the days-in-advance string with 3.
        if(offset==0){
            return BaseApplication.getStr(R.string.importantDay_addAnniversary_theSameDay);
        }
        return BaseApplication.getStr(R.string.importantDay_addCountdown_XDaysInAdvance,offset);
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw offset unchanged, so RemindData callers receive the offset value here with
     * no conversion.
     */
    @Override
    public int getAdvanceMinute() {
        return offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor below.
        dest.writeInt(this.offset);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
    }

    protected AheaderOffset(Parcel in) {
        this.offset = in.readInt();
        this.checked = in.readByte() != 0;
        this.id = in.readString();
    }

    public static final Creator<AheaderOffset> CREATOR = new Creator<AheaderOffset>() {
        @Override
        public AheaderOffset createFromParcel(Parcel source) {
            return new AheaderOffset(source);
        }

        @Override
        public AheaderOffset[] newArray(int size) {
            return new AheaderOffset[size];
        }
    };
    private  static final int TYPE_LEVEL_0   =  0;

    @Override
    public int getItemType() {
        return TYPE_LEVEL_0;
    }

}
