/*
 * Holds one tab's fields and passes them between components as a Parcelable. writeToParcel writes
 * every field, and the Parcel constructor reads them back in the same order, with each boolean as
 * one byte. Apart from getCutName, which shortens the name, the accessors only get and set.
 */
package com.calvovo.lib_qccommon.widget.bookmark;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bookmark tab: its name, the value it filters by and its type, its colours (a gradient when
 * the end colour differs), its picture, whether it is a folder and shows a drop arrow.
 */
public class BookMarkData implements Parcelable {

    /**
     * A longer name keeps only its first four chars: a name of 8 chars drops to 4, and one of 4 or
     * fewer stays whole.
     */
    private static final int CUT_LENGTH = 4;

    private String name;
    private String value;
    private int type;
    private int startColor;
    private int endColor;
    private int picResId;
    private boolean folder;
    private boolean showDropIcon;

    public BookMarkData() {
    }

    /**
     * The reads must follow writeToParcel's order exactly; a field added to one must be added to
     * the other at the same place.
     */
    protected BookMarkData(Parcel in) {
        name = in.readString();
        value = in.readString();
        type = in.readInt();
        startColor = in.readInt();
        endColor = in.readInt();
        picResId = in.readInt();
        // Any nonzero byte reads as true.
        folder = in.readByte() != 0;
        showDropIcon = in.readByte() != 0;
    }

    /**
     * Rebuilds instances from a parcel, as Parcelable requires.
     */
    public static final Creator<BookMarkData> CREATOR = new Creator<BookMarkData>() {
        @Override
        public BookMarkData createFromParcel(Parcel in) {
            return new BookMarkData(in);
        }

        @Override
        public BookMarkData[] newArray(int size) {
            return new BookMarkData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(type);
        dest.writeInt(startColor);
        dest.writeInt(endColor);
        dest.writeInt(picResId);
        dest.writeByte((byte) (folder ? 1 : 0));
        dest.writeByte((byte) (showDropIcon ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name cut to the length a side tab shows. */
    public String getCutName() {
        // A null name stays null. The length counts UTF-16 units, so a character stored as a
        // surrogate pair counts as two.
        if (name == null || name.length() <= CUT_LENGTH) {
            return name;
        }
        return name.substring(0, CUT_LENGTH);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public int getPicResId() {
        return picResId;
    }

    public void setPicResId(int picResId) {
        this.picResId = picResId;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public boolean isShowDropIcon() {
        return showDropIcon;
    }

    public void setShowDropIcon(boolean showDropIcon) {
        this.showDropIcon = showDropIcon;
    }
}
