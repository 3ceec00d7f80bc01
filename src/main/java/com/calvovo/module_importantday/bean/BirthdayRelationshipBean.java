/*
 * Makes a birthday relationship usable as a ClassesData item. getTitle returns name and getId
 * returns id, while the other getters return fixed null, 0 or false, so no image, color filter,
 * item type or selected state is supplied. The Parcel constructor reads id, name, remark and empty
 * in the same order that writeToParcel writes them, and changing one side alone shifts every later
 * value.
 */
package com.calvovo.module_importantday.bean;

import android.os.Parcel;

import com.calvovo.ui.dialogfragment.bean.ClassesData;

public class BirthdayRelationshipBean implements ClassesData {
    public String id;
    public String name;
    public String remark;
    public boolean empty;

    @Override
    public String getImageUrl() {
        return null;
    }

    public BirthdayRelationshipBean() {
    }

    @Override
    public String getColorFilterColor() {
        return null;
    }

    @Override
    public int getImageRes() {
        return 0;
    }

    @Override
    public String getTitle() {
        return this.name;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public String getId() {
        return this.id;
    }

    protected BirthdayRelationshipBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        remark = in.readString();
        // empty is stored as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        empty = in.readByte() != 0;
    }

    public static final Creator<BirthdayRelationshipBean> CREATOR = new Creator<BirthdayRelationshipBean>() {
        @Override
        public BirthdayRelationshipBean createFromParcel(Parcel in) {
            return new BirthdayRelationshipBean(in);
        }

        @Override
        public BirthdayRelationshipBean[] newArray(int size) {
            return new BirthdayRelationshipBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeByte((byte) (empty ? 1 : 0));
    }
}
