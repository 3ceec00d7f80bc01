/*
 * Carries one festival record: date parts with lunar and leap-month flags, countdown days,
 * reminders and background media. It can travel by Java serialization or as a Parcelable. Its
 * parcel layout starts with countdownDay and day, while the other day beans start with id and
 * name. A parcel written by one bean type therefore cannot be read as another.
 */
package com.calvovo.module_importantday.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.model.AheaderOffset;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ImportantDayFestivalBean implements Serializable, Parcelable {
    public int countdownDay;
    public int day;
    public String futureDay;
    public String id;
    public String createdTime;
    public List<String> images;
    public boolean isLunar;
    public boolean isRemind;
    public String name;
    public String remark;
    public List<AheaderOffset> remindDays;
    public String remindTime;
    public String repeatType;

    public String createdDay;
    public String backgroundImage;
    public String backgroundType;
    public String backgroundVideo;
    public boolean isSystemDefaultBackground;
    public String specialDateShortDesc;
    public String chineseZodiacIcon;
    public String backgroundLoadingImage;
    public String zodiacIcon;
    public boolean isLeapMonth;
    public int month;
    public int year;
    /**
     * Raw Map that is not written to the parcel. createdTime, specialDateShortDesc and timeStyle
     * are also left out, so all four are null after a parcel round trip.
     */
    public Map backgroundExtend;
    public String timeStyle;

    public ImportantDayFestivalBean() {
    }

    /**
     * Public here, unlike the protected Parcel constructors of the other beans, so any code can
     * build an instance straight from a Parcel. It must read values in the order writeToParcel
     * writes them.
     */
    public ImportantDayFestivalBean(Parcel in) {
        countdownDay = in.readInt();
        day = in.readInt();
        futureDay = in.readString();
        id = in.readString();
        images = in.createStringArrayList();
        isLunar = in.readByte() != 0;
        isRemind = in.readByte() != 0;
        name = in.readString();
        remark = in.readString();
        // remindDays is rebuilt through AheaderOffset.CREATOR; a null list written by
        // writeTypedList reads back as null.
        remindDays = in.createTypedArrayList(AheaderOffset.CREATOR);
        remindTime = in.readString();
        repeatType = in.readString();
        createdDay = in.readString();
        backgroundImage = in.readString();
        backgroundType = in.readString();
        backgroundVideo = in.readString();
        isSystemDefaultBackground = in.readByte() != 0;
        chineseZodiacIcon = in.readString();
        zodiacIcon = in.readString();
        backgroundLoadingImage = in.readString();
        isLeapMonth = in.readByte() != 0;
        month = in.readInt();
        year = in.readInt();
    }

    public static final Creator<ImportantDayFestivalBean> CREATOR = new Creator<ImportantDayFestivalBean>() {
        @Override
        public ImportantDayFestivalBean createFromParcel(Parcel p) {
            return new ImportantDayFestivalBean(p);
        }

        @Override
        public ImportantDayFestivalBean[] newArray(int i) {
            return new ImportantDayFestivalBean[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(countdownDay);
        dest.writeInt(day);
        dest.writeString(futureDay);
        dest.writeString(id);
        dest.writeStringList(images);
        // Booleans are single bytes: isLunar true writes 1 and isRemind false writes 0, and the
        // constructor reads them back with != 0.
        dest.writeByte((byte) (isLunar ? 1 : 0));
        dest.writeByte((byte) (isRemind ? 1 : 0));
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeTypedList(remindDays);
        dest.writeString(remindTime);
        dest.writeString(repeatType);
        dest.writeString(createdDay);
        dest.writeString(backgroundImage);
        dest.writeString(backgroundType);
        dest.writeString(backgroundVideo);
        dest.writeByte((byte) (isSystemDefaultBackground ? 1 : 0));
        dest.writeString(chineseZodiacIcon);
        dest.writeString(zodiacIcon);
        dest.writeString(backgroundLoadingImage);
        dest.writeByte((byte) (isLeapMonth ? 1 : 0));
        dest.writeInt(month);
        dest.writeInt(year);
    }

}
