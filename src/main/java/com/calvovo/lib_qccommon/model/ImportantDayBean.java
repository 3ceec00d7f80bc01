/*
 * Holds one important-day item that can be passed in a Parcel and shown in a multi-type adapter
 * list. Equality and hashCode use only id. startDay and selected are not written to the parcel, so
 * they come back as null and false after a round trip.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;
import java.util.Objects;

public class ImportantDayBean implements Parcelable, MultiItemEntity {


    public String id;

    public String title;

    public String subTitle;

    public int countDownDay;
    public int index;

    public String importantDayType;

    public String startDay;

    public String appletId;

    public String myBirthday;


    public boolean isImportant;

    public boolean selected;

    public HashMap detail;


    public ImportantDayBean() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side without the other misaligns every later read.
     */
    protected ImportantDayBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        subTitle = in.readString();
        countDownDay = in.readInt();
        importantDayType = in.readString();
        appletId = in.readString();
        index = in.readInt();
        isImportant = in.readByte() != 0;
        // The map is read back with the class loader of HashMap, the system class loader.
        detail = in.readHashMap(HashMap.class.getClassLoader());
        myBirthday = in.readString();
    }

    public static final Creator<ImportantDayBean> CREATOR = new Creator<ImportantDayBean>() {
        @Override
        public ImportantDayBean createFromParcel(Parcel in) {
            return new ImportantDayBean(in);
        }

        @Override
        public ImportantDayBean[] newArray(int size) {
            return new ImportantDayBean[size];
        }
    };

    @Override
    public int getItemType() {
        // Fixed view type that the multi-item adapter uses to choose this item's layout.
        return 7;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeInt(countDownDay);
        dest.writeString(importantDayType);
        dest.writeString(appletId);
        dest.writeInt(index);
        // The boolean travels as one byte, 1 or 0, and is read back as "not 0".
        dest.writeByte((byte) (isImportant ? 1 : 0));
        dest.writeMap(detail);
        dest.writeString(myBirthday);
    }

    @Override
    public boolean equals(Object o) {
        // Two beans with the same id are equal even if every other field differs; two beans whose
        // ids are both null are also equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImportantDayBean loveDay = (ImportantDayBean) o;
        return Objects.equals(id, loveDay.id);
    }

    @Override
    public int hashCode() {

        return Objects.hash(id);
    }
}
