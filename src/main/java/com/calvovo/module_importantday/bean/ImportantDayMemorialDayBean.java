/*
 * Carries one memorial-day record with the same shape as the birthday bean, except that day is a
 * String and there are no month, year or leap-month fields. It can travel by Java serialization or
 * as a Parcelable. The Parcel constructor must read values in exactly the order writeToParcel
 * writes them, because the parcel holds no field names and a shift on one side misreads every
 * later field.
 */
package com.calvovo.module_importantday.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.model.AheaderOffset;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ImportantDayMemorialDayBean implements Serializable, Parcelable {
    /**
     * Raw Map whose contents readers must cast. It is not parceled, and neither are
     * birthdayRelationshipColorUrl, createdTime, timeStyle or the three lunar description strings,
     * so all of these are null after a parcel round trip.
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
    /**
     * Held as a String and parceled with writeString, so a null day stays null across a parcel.
     */
    public String day;
    public String futureDay;
    public String id;
    public boolean isImportant;
    public boolean isLunar;   //  是否农历 true：农历；false：阳历
    public boolean isRemind;
    public boolean isRemindDayAndDate;
    public String name;
    public String phone;   //  手机号
    public String remark;
    public String remindTime;
    public String repeatType;   //  重复规则
    public String timeStyle;
    public String zodiacIcon;
    public String zodiacName;
    public String img;
    public List<String> images;
    /**
     * Written with writeTypedList and rebuilt through AheaderOffset.CREATOR; a null list reads
     * back as null, not as an empty list.
     */
    public List<AheaderOffset> remindDays;

    public String backgroundType;
    public String backgroundLoadingImage;
    public String backgroundVideo;
    public String lunarYearDesc;
    public String lunarMonthDesc;
    public String lunarDayDesc;
    public String backgroundImage;
    public boolean isSystemDefaultBackground;
    public int countdownDay;


    public ImportantDayMemorialDayBean() {
    }

    /**
     * Protected, so code outside this package and its subclasses builds instances from a parcel
     * through CREATOR. Each boolean field comes from one byte, and any nonzero value means true.
     */
    protected ImportantDayMemorialDayBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        isLunar = in.readByte() != 0;
        day = in.readString();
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
        // backgroundLoadingImage is the final value, so it must stay the last read here and the
        // last write in writeToParcel.
        backgroundLoadingImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // isLunar true goes out as byte 1 and false as 0; the constructor's != 0 test restores the
        // same value.
        dest.writeByte((byte) (isLunar ? 1 : 0));
        dest.writeString(day);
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
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Used by the framework to rebuild instances; newArray returns an array of nulls for it to
     * fill.
     */
    public static final Creator<ImportantDayMemorialDayBean> CREATOR = new Creator<ImportantDayMemorialDayBean>() {
        @Override
        public ImportantDayMemorialDayBean createFromParcel(Parcel in) {
            return new ImportantDayMemorialDayBean(in);
        }

        @Override
        public ImportantDayMemorialDayBean[] newArray(int size) {
            return new ImportantDayMemorialDayBean[size];
        }
    };
}
