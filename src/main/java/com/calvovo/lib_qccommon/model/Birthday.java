/*
 * Holds one birthday entry as a mutable bean: a date split into year, month and day (plus separate
 * eng* and lunar* parts), display strings, relationship data and reminder settings with a list of
 * ahead offsets. It serves as a list item of view type 0 and crosses component boundaries as a
 * Parcelable, through a constructor and writeToParcel that must read and write the same fields in
 * the same order. It can be shallow-copied with clone. isModify compares it with another instance
 * field by field and leaves the position-by-position offset check to isDifferent.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calvovo.dros.nativepackage.entity.AheadTypeData;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.library.practicalrecyclerview.ItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable is what lets Object.clone in clone() copy the fields instead of throwing.
 */
public class Birthday implements ItemType, Parcelable, NotProGuard, Cloneable {

    /**
     * Reminder entries whose offsets isModify compares in list order; parcelled with writeList and
     * read back into a freshly created ArrayList.
     */
    private List<AheadTypeData> aheadTypeList;
    private String newLongWord;
    private String birthdayRelationshipId;
    private String birthdayRelationshipName;
    private String birthdayRelationshipColor;

    /**
     * Backed by the isLeapMonth field declared further down; it is parcelled as a byte, but
     * isModify does not look at it.
     */
    public boolean isLeapMonth() {
        return isLeapMonth;
    }

    public void setLeapMonth(boolean leapMonth) {
        isLeapMonth = leapMonth;
    }

    private int age;
    private int betweenDay;
    private long createtime;
    private long engbirth;
    private int engday;
    private int engmonth;
    private int engyear;
    private long id;
    private boolean isLeapMonth;
    private String nickName;
    private int presetday;
    private long pushdate;
    private int usercode;
    private String isLunar;
    private String imgUrl;
    private int aheadDay;
    private int lunarmonth;
    private int lunaryear;
    private int lunarday;
    private String lunarWord;

    private String img;
    /**
     * Applied only by the no-arg constructor; unparcelling overwrites it with whatever string was
     * written, which may be null.
     */
    private String relation = "01";
    private String relationStr;
    private String phone;
    private String remark;
    private String animal;
    private String starPlace;
    private String color;
    private String sortWord;
    private String birthdayStr;
    private String longWord;
    private String textColor;
    private String titleWord;

    private int year;
    private int month;
    private int day;
    private String nextBirthday;
    private boolean isImportant;
    private boolean isRemind;
    private boolean isRemindDayAndDate;
    private String remindTime;


    public Birthday() {
        super();
    }

    @Override
    public int itemType() {
        // Every instance reports type 0, so the list cannot tell one birthday from another by view
        // type.
        return 0;
    }

    /**
     * Rebuilds an instance from a parcel. A parcel carries no field names, so every read must
     * match writeToParcel in type and position. For example, year, month and day come right after
     * engday and before engmonth on both sides; moving one read alone shifts every later field
     * onto the wrong value.
     */
    protected Birthday(Parcel in) {
        age = in.readInt();
        betweenDay = in.readInt();
        createtime = in.readLong();
        engbirth = in.readLong();
        engday = in.readInt();
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        engmonth = in.readInt();
        engyear = in.readInt();
        id = in.readLong();
        // Booleans travel as one byte, written as 1 or 0; any non-zero byte reads back as true.
        isLeapMonth = in.readByte() != 0;
        nickName = in.readString();
        presetday = in.readInt();
        pushdate = in.readLong();
        usercode = in.readInt();
        isLunar = in.readString();
        imgUrl = in.readString();
        aheadDay = in.readInt();
        lunarmonth = in.readInt();
        lunaryear = in.readInt();
        lunarday = in.readInt();
        lunarWord = in.readString();
        img = in.readString();
        relation = in.readString();
        relationStr = in.readString();
        phone = in.readString();
        remark = in.readString();
        animal = in.readString();
        starPlace = in.readString();
        color = in.readString();
        sortWord = in.readString();
        birthdayStr = in.readString();
        longWord = in.readString();
        textColor = in.readString();
        titleWord = in.readString();
        nextBirthday = in.readString();
        isImportant = in.readByte() != 0;
        isRemind = in.readByte() != 0;
        isRemindDayAndDate = in.readByte() != 0;
        remindTime = in.readString();
        // readList appends into an existing list, so one is created first; the field therefore
        // holds a list object after unparcelling. Birthday's own class loader is used to resolve
        // the AheadTypeData elements.
        aheadTypeList = new ArrayList<>();
        in.readList(aheadTypeList, getClass().getClassLoader());
        newLongWord = in.readString();
        birthdayRelationshipId = in.readString();
        birthdayRelationshipName = in.readString();
        birthdayRelationshipColor = in.readString();
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getBetweenDay() {
        return betweenDay;
    }

    public void setBetweenDay(int betweenDay) {
        this.betweenDay = betweenDay;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getEngbirth() {
        return engbirth;
    }

    public void setEngbirth(long engbirth) {
        this.engbirth = engbirth;
    }

    public int getEngday() {
        return engday;
    }

    public void setEngday(int engday) {
        this.engday = engday;
    }

    public int getEngmonth() {
        return engmonth;
    }

    public void setEngmonth(int engmonth) {
        this.engmonth = engmonth;
    }

    public int getEngyear() {
        return engyear;
    }

    public void setEngyear(int engyear) {
        this.engyear = engyear;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPresetday() {
        return presetday;
    }

    public void setPresetday(int presetday) {
        this.presetday = presetday;
    }

    public long getPushdate() {
        return pushdate;
    }

    public void setPushdate(long pushdate) {
        this.pushdate = pushdate;
    }

    public int getUsercode() {
        return usercode;
    }

    public void setUsercode(int usercode) {
        this.usercode = usercode;
    }

    public String getIsLunar() {
        return isLunar;
    }

    public void setIsLunar(String isLunar) {
        this.isLunar = isLunar;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAheadDay() {
        return aheadDay;
    }

    public void setAheadDay(int aheadDay) {
        this.aheadDay = aheadDay;
    }

    public int getLunarmonth() {
        return lunarmonth;
    }

    public void setLunarmonth(int lunarmonth) {
        this.lunarmonth = lunarmonth;
    }

    public int getLunaryear() {
        return lunaryear;
    }

    public void setLunaryear(int lunaryear) {
        this.lunaryear = lunaryear;
    }

    public int getLunarday() {
        return lunarday;
    }

    public void setLunarday(int lunarday) {
        this.lunarday = lunarday;
    }

    public String getLunarWord() {
        return lunarWord;
    }

    public void setLunarWord(String lunarWord) {
        this.lunarWord = lunarWord;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRelationStr() {
        return relationStr;
    }

    public void setRelationStr(String relationStr) {
        this.relationStr = relationStr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAnimal() {
        return animal;
    }

    public void setAnimal(String animal) {
        this.animal = animal;
    }

    public String getStarPlace() {
        return starPlace;
    }

    public void setStarPlace(String starPlace) {
        this.starPlace = starPlace;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSortWord() {
        return sortWord;
    }

    public void setSortWord(String sortWord) {
        this.sortWord = sortWord;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public String getLongWord() {
        return longWord;
    }

    public void setLongWord(String longWord) {
        this.longWord = longWord;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTitleWord() {
        return titleWord;
    }

    public void setTitleWord(String titleWord) {
        this.titleWord = titleWord;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getNextBirthday() {
        return nextBirthday;
    }

    public void setNextBirthday(String nextBirthday) {
        this.nextBirthday = nextBirthday;
    }

    public List<AheadTypeData> getAheadTypeList() {
        return aheadTypeList;
    }

    public void setAheadTypeList(List<AheadTypeData> aheadTypeList) {
        this.aheadTypeList = aheadTypeList;
    }

    public boolean isImportant() {
        return isImportant;
    }

    public void setImportant(boolean important) {
        isImportant = important;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public boolean isRemindDayAndDate() {
        return isRemindDayAndDate;
    }

    public void setRemindDayAndDate(boolean remindDayAndDate) {
        isRemindDayAndDate = remindDayAndDate;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getNewLongWord() {
        return newLongWord;
    }

    public void setNewLongWord(String newLongWord) {
        this.newLongWord = newLongWord;
    }

    public String getBirthdayRelationshipId() {
        return birthdayRelationshipId;
    }

    public void setBirthdayRelationshipId(String birthdayRelationshipId) {
        this.birthdayRelationshipId = birthdayRelationshipId;
    }

    public String getBirthdayRelationshipName() {
        return birthdayRelationshipName;
    }

    public void setBirthdayRelationshipName(String birthdayRelationshipName) {
        this.birthdayRelationshipName = birthdayRelationshipName;
    }

    public String getBirthdayRelationshipColor() {
        return birthdayRelationshipColor;
    }

    public void setBirthdayRelationshipColor(String birthdayRelationshipColor) {
        this.birthdayRelationshipColor = birthdayRelationshipColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: the framework reads this static field to rebuild Birthday objects
     * and arrays from a parcel.
     */
    public static final Creator<Birthday> CREATOR = new Creator<Birthday>() {
        @Override
        public Birthday createFromParcel(Parcel in) {
            return new Birthday(in);
        }

        @Override
        public Birthday[] newArray(int size) {
            return new Birthday[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field in the exact order the Parcel constructor reads it; a new field must
        // go into the same slot in both methods.
        dest.writeInt(age);
        dest.writeInt(betweenDay);
        dest.writeLong(createtime);
        dest.writeLong(engbirth);
        dest.writeInt(engday);
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeInt(engmonth);
        dest.writeInt(engyear);
        dest.writeLong(id);
        dest.writeByte((byte) (isLeapMonth ? 1 : 0));
        dest.writeString(nickName);
        dest.writeInt(presetday);
        dest.writeLong(pushdate);
        dest.writeInt(usercode);
        dest.writeString(isLunar);
        dest.writeString(imgUrl);
        dest.writeInt(aheadDay);
        dest.writeInt(lunarmonth);
        dest.writeInt(lunaryear);
        dest.writeInt(lunarday);
        dest.writeString(lunarWord);
        dest.writeString(img);
        dest.writeString(relation);
        dest.writeString(relationStr);
        dest.writeString(phone);
        dest.writeString(remark);
        dest.writeString(animal);
        dest.writeString(starPlace);
        dest.writeString(color);
        dest.writeString(sortWord);
        dest.writeString(birthdayStr);
        dest.writeString(longWord);
        dest.writeString(textColor);
        dest.writeString(titleWord);
        dest.writeString(nextBirthday);
        dest.writeByte((byte) (isImportant ? 1 : 0));
        dest.writeByte((byte) (isRemind ? 1 : 0));
        dest.writeByte((byte) (isRemindDayAndDate ? 1 : 0));
        dest.writeString(remindTime);
        // writeList records each element with its type, so the AheadTypeData elements must be a
        // kind Parcel can write for this call to succeed.
        dest.writeList(aheadTypeList);
        dest.writeString(newLongWord);
        dest.writeString(birthdayRelationshipId);
        dest.writeString(birthdayRelationshipName);
        dest.writeString(birthdayRelationshipColor);
    }

    /**
     * Returns true as soon as one checked field differs from the given birthday, else false. Each
     * string check also returns true when this side is null or empty, even if the other side is
     * empty too: reaching the phone check with "" on both sides returns true. If nickName is empty
     * the method returns before touching the argument; otherwise a null argument throws
     * NullPointerException.
     */
    public boolean isModify(Birthday birthday) {
        if (TextUtils.isEmpty(nickName) || !nickName.equals(birthday.getNickName())) {
            return true;
        }

        if (TextUtils.isEmpty(birthdayRelationshipId)
                || !birthdayRelationshipId.equals(birthday.getBirthdayRelationshipId())) {
            return true;
        }

        if (TextUtils.isEmpty(phone) || !phone.equals(birthday.getPhone())) {
            return true;
        }

        // Only year, month and day are compared here; the eng* and lunar* date parts are not
        // checked.
        if (year != birthday.getYear()
                || month != birthday.getMonth()
                || day != birthday.getDay()) {
            return true;
        }

        if (TextUtils.isEmpty(isLunar) || !isLunar.equals(birthday.getIsLunar())) {
            return true;
        }

        if (isImportant != birthday.isImportant()) {
            return true;
        }

        if (TextUtils.isEmpty(img) || !img.equals(birthday.getImg())) {
            return true;
        }

        if (TextUtils.isEmpty(remindTime) || !remindTime.equals(birthday.getRemindTime())) {
            return true;
        }

        // reminder offsets are only compared when both sides have the reminder switched on
        if (isRemind == birthday.isRemind() && isRemind) {
            // A null list on either side, or lists of different sizes, count as modified without
            // looking at elements; 2 offsets against 3 returns true here. When the two isRemind
            // flags differ, this whole block is skipped.
            if (aheadTypeList == null || birthday.getAheadTypeList() == null
                    || aheadTypeList.size() != birthday.getAheadTypeList().size()) {
                return true;
            } else if (isDifferent(birthday)) {
                return true;
            }
        }
        if (TextUtils.isEmpty(remark) || !remark.equals(birthday.getRemark())) {
            return true;
        }

        return false;
    }

    /**
     * Compares offsets pairwise by index and returns true at the first mismatch. Order matters:
     * offsets [1, 3] against [3, 1] differ at index 0 and return true. Assumes both lists are
     * non-null and equally long, which isModify checks before calling.
     */
    private boolean isDifferent(Birthday birthday) {
        for (int i = 0; i < aheadTypeList.size(); i++) {
            if (aheadTypeList.get(i).getOffset() != birthday.getAheadTypeList().get(i).getOffset()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Birthday clone() {
        Birthday birthday = null;
        try {
            birthday = (Birthday) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return birthday;
    }
}
