/*
 * Carries one birthday record: names and ids, solar or lunar date parts with a leap-month flag,
 * reminder settings, relationship and zodiac data, and background media for display. It can travel
 * by Java serialization or as a Parcelable. A Parcel holds no field names, so the Parcel
 * constructor must read values in exactly the order writeToParcel writes them. Adding, dropping or
 * moving a field on one side makes every later read take the wrong bytes.
 */
package com.calvovo.module_importantday.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.model.AheaderOffset;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ImportantDayBirthdayBean implements Serializable, Parcelable {
    /**
     * Raw Map with no declared key or value types, so readers must cast its contents. It is not
     * written to the parcel, and neither are birthdayRelationshipColorUrl, createdTime, timeStyle
     * or the three lunar description strings, so all of these are null after a parcel round trip.
     */
    public Map backgroundExtend;
    public String birthdayRelationshipColor;
    public String birthdayRelationshipColorUrl;
    public String birthdayRelationshipId;
    public String birthdayRelationshipName;
    public String chineseZodiacIcon;
    public String chineseZodiacName;
    public String comeDesc;
    public String comeType;
    public int comeValue;
    public String createdTime;
    public String futureDay;
    public String id;
    public boolean isImportant;
    public boolean isLunar;
    public boolean isRemind;
    public boolean isRemindDayAndDate;
    public String name;
    public String phone;
    public String remark;
    public String remindTime;
    public String repeatType;
    public String timeStyle;
    public String zodiacIcon;
    public String zodiacName;
    public String img;
    public List<String> images;
    /**
     * Written with writeTypedList and rebuilt through AheaderOffset.CREATOR, so each element's own
     * parcel layout applies; a null list reads back as null, not as an empty list.
     */
    public List<AheaderOffset> remindDays;

    public boolean isSystemDefaultBackground;
    public String lunarDayDesc;
    public String lunarMonthDesc;
    public String lunarYearDesc;
    public String backgroundLoadingImage;
    public String backgroundType;
    public String backgroundVideo;
    public String backgroundImage;
    /**
     * day is an int here, while the countdown and memorial beans hold day as a String, so values
     * need converting when copied between them.
     */
    public int day;
    public boolean isLeapMonth;
    public int year;
    public int month;
    public int countdownDay;

    public ImportantDayBirthdayBean() {
    }

    /**
     * Protected, so code outside this package and its subclasses builds instances from a parcel
     * through CREATOR. Each boolean comes from one byte, and any nonzero value means true.
     */
    protected ImportantDayBirthdayBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        isLunar = in.readByte() != 0;
        day = in.readInt();
        futureDay = in.readString();
        isRemind = in.readByte() != 0;
        isRemindDayAndDate = in.readByte() != 0;
        remindDays = in.createTypedArrayList(AheaderOffset.CREATOR);
        remindTime = in.readString();
        repeatType = in.readString();
        birthdayRelationshipId = in.readString();
        birthdayRelationshipName = in.readString();
        phone = in.readString();
        isImportant = in.readByte() != 0;
        images = in.createStringArrayList();
        remark = in.readString();
        chineseZodiacName = in.readString();
        zodiacName = in.readString();
        countdownDay = in.readInt();
        comeType = in.readString();
        comeValue = in.readInt();
        comeDesc = in.readString();
        img = in.readString();
        birthdayRelationshipColor = in.readString();
        backgroundImage = in.readString();
        backgroundType = in.readString();
        backgroundVideo = in.readString();
        isSystemDefaultBackground = in.readByte() != 0;
        chineseZodiacIcon = in.readString();
        zodiacIcon = in.readString();
        backgroundLoadingImage = in.readString();
        // These three reads close the layout and must stay in the order isLeapMonth, month, year,
        // matching the last three writes.
        isLeapMonth = in.readByte() != 0;
        month = in.readInt();
        year = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Booleans go out as single bytes: isLunar true writes 1, and the constructor's != 0 test
        // turns that 1 back into true.
        dest.writeByte((byte) (isLunar ? 1 : 0));
        dest.writeInt(day);
        dest.writeString(futureDay);
        dest.writeByte((byte) (isRemind ? 1 : 0));
        dest.writeByte((byte) (isRemindDayAndDate ? 1 : 0));
        dest.writeTypedList(remindDays);
        dest.writeString(remindTime);
        dest.writeString(repeatType);
        dest.writeString(birthdayRelationshipId);
        dest.writeString(birthdayRelationshipName);
        dest.writeString(phone);
        dest.writeByte((byte) (isImportant ? 1 : 0));
        dest.writeStringList(images);
        dest.writeString(remark);
        dest.writeString(chineseZodiacName);
        dest.writeString(zodiacName);
        dest.writeInt(countdownDay);
        dest.writeString(comeType);
        dest.writeInt(comeValue);
        dest.writeString(comeDesc);
        dest.writeString(img);
        dest.writeString(birthdayRelationshipColor);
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

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImportantDayBirthdayBean> CREATOR = new Creator<ImportantDayBirthdayBean>() {
        @Override
        public ImportantDayBirthdayBean createFromParcel(Parcel in) {
            return new ImportantDayBirthdayBean(in);
        }

        @Override
        public ImportantDayBirthdayBean[] newArray(int size) {
            return new ImportantDayBirthdayBean[size];
        }
    };

}
