/*
 * Lists four adapter item kinds, each with an int tag, and sends each one through a Parcel by
 * writing that tag.
 */
package com.calvovo.module_month.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public enum AdapterItemType implements Parcelable,NotProGuard {
    SINGLE(0),
    HEAD(1),
    BODY(2),
    FOOT(3);

    int tag;

    AdapterItemType(int tag) {
        this.tag = tag;
    }

    public static final Creator<AdapterItemType> CREATOR = new Creator<AdapterItemType>() {
        @Override
        public AdapterItemType createFromParcel(Parcel in) {
            // The tag that is read back is used as an index into values(), so each tag must equal
            // its constant's position; for example, HEAD writes 1, and values()[1] is HEAD.
            return AdapterItemType.values()[in.readInt()];
        }

        @Override
        public AdapterItemType[] newArray(int size) {
            return new AdapterItemType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tag);
    }

    public int getTag() {
        return tag;
    }
}
