/*
 * Carries one countdown record: date strings, repeat rule and value, reminders, a display flag and
 * background media. It can travel by Java serialization or as a Parcelable. Its Parcel constructor
 * must read values in the same order writeToParcel writes them, because the parcel holds no field
 * names. backgroundExtend, createdTime and timeStyle are not parceled and come back null after a
 * round trip.
 */
package com.calvovo.module_importantday.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.model.AheaderOffset;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ImportantDayCountdownBean implements Serializable, Parcelable {
    public Map backgroundExtend;
    public String createdTime;
    public String futureDay;
    public String id;
    public boolean isLunar;
    public boolean isRemind;
    public String timeStyle;
    public String name;
    public String remark;
    public String remindTime;
    public String repeatType;
    public List<String> images;
    public List<AheaderOffset> remindDays;

    /**
     * repeatValue is an int kept next to the repeatType string, and it is parceled right after it.
     */
    public int repeatValue;

    public int countdownDay;
    public String createdDay;
    /**
     * day is a String here, unlike the int day of the birthday and festival beans.
     */
    public String day;
    public String backgroundLoadingImage;
    public String backgroundType;
    public String backgroundImage;
    public String chineseZodiacIcon;
    public boolean display;
    public boolean isSystemDefaultBackground;
    public String backgroundVideo;
    public String zodiacIcon;

    public ImportantDayCountdownBean() {
    }

    /**
     * Protected, so code outside this package and its subclasses rebuilds instances through
     * CREATOR; each boolean is one byte, and nonzero means true.
     */
    protected ImportantDayCountdownBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        isLunar = in.readByte() != 0;
        day = in.readString();
        createdDay = in.readString();
        futureDay = in.readString();
        isRemind = in.readByte() != 0;
        // A null remindDays list is written as a null marker and comes back null, not as an empty
        // list.
        remindDays = in.createTypedArrayList(AheaderOffset.CREATOR);
        remindTime = in.readString();
        repeatType = in.readString();
        repeatValue = in.readInt();
        images = in.createStringArrayList();
        remark = in.readString();
        countdownDay = in.readInt();
        backgroundImage = in.readString();
        backgroundType = in.readString();
        backgroundVideo = in.readString();
        isSystemDefaultBackground = in.readByte() != 0;
        chineseZodiacIcon = in.readString();
        zodiacIcon = in.readString();
        backgroundLoadingImage = in.readString();
        // display is the final byte of the layout, so it must stay the last read here and the last
        // write in writeToParcel.
        display = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (isLunar ? 1 : 0));
        dest.writeString(day);
        dest.writeString(createdDay);
        dest.writeString(futureDay);
        dest.writeByte((byte) (isRemind ? 1 : 0));
        dest.writeTypedList(remindDays);
        dest.writeString(remindTime);
        dest.writeString(repeatType);
        dest.writeInt(repeatValue);
        dest.writeStringList(images);
        dest.writeString(remark);
        dest.writeInt(countdownDay);
        dest.writeString(backgroundImage);
        dest.writeString(backgroundType);
        dest.writeString(backgroundVideo);
        dest.writeByte((byte) (isSystemDefaultBackground ? 1 : 0));
        dest.writeString(chineseZodiacIcon);
        dest.writeString(zodiacIcon);
        dest.writeString(backgroundLoadingImage);
        dest.writeByte((byte) (display ? 1 : 0));
    }

    /**
     * Used by the framework to rebuild instances; newArray returns an array of nulls for it to
     * fill.
     */
    public static final Creator<ImportantDayCountdownBean> CREATOR = new Creator<ImportantDayCountdownBean>() {
        @Override
        public ImportantDayCountdownBean createFromParcel(Parcel in) {
            return new ImportantDayCountdownBean(in);
        }

        @Override
        public ImportantDayCountdownBean[] newArray(int size) {
            return new ImportantDayCountdownBean[size];
        }
    };
}
