package com.calvovo.module_month.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public enum TodoDataType implements Parcelable,NotProGuard {
    TYPE_TODO("t"),
    TYPE_PLAN("p"),
    TYPE_SPECIAL("s");


    private String value;

    TodoDataType(String type) {
        this.value = type;
    }

    public static final Creator<TodoDataType> CREATOR = new Creator<TodoDataType>() {
        @Override
        public TodoDataType createFromParcel(Parcel in) {
            // read back the value string written by writeToParcel
            String value = in.readString();
            for (TodoDataType type : TodoDataType.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            // An unknown code, or a null string read back, matches no constant and so yields null;
            // callers of createFromParcel must handle that null.
            return null;
        }

        @Override
        public TodoDataType[] newArray(int size) {
            return new TodoDataType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
