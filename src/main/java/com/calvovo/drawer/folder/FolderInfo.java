/*
 * Plain value holding a folder's id and name as strings, made Parcelable so it can travel in a
 * Bundle or Intent. Both fields are written and read in the same order, id then name.
 */
package com.calvovo.drawer.folder;

import android.os.Parcel;
import android.os.Parcelable;

public class FolderInfo implements Parcelable {

    public String id;//"id": "1180",
    public String name;//"name": "本地测试"

    public FolderInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.name = source.readString();
    }

    public static final Creator<FolderInfo> CREATOR = new Creator<FolderInfo>() {
        @Override
        public FolderInfo createFromParcel(Parcel source) {
            return new FolderInfo(source);
        }

        @Override
        public FolderInfo[] newArray(int size) {
            return new FolderInfo[size];
        }
    };

    /**
     * Reads id before name to match writeToParcel, and swapping either order would exchange the
     * two fields.
     */
    protected FolderInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }
}
