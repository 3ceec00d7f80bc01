/*
 * Represents one book group (folder) as a selectable ClassesData entry: the title is the folder
 * name, the id is exposed as a string, and no image or tint is supplied. Only folderName, hasData
 * and id are parcelled, so isSelected comes back false after a parcel round trip.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.ui.dialogfragment.bean.ClassesData;

public class BookGroupManagerItemBean implements Parcelable , ClassesData {
    private String folderName;
    private long id;
    private boolean hasData;
    /**
     * Selection flag kept only in memory; writeToParcel skips it.
     */
    private boolean isSelected = false;
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    @Override
    public int getItemType() {
        return 0;
    }


    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public int getImageRes() {
        return 0;
    }

    @Override
    public String getColorFilterColor() {
        return null;
    }

    @Override
    public String getTitle() {
        return folderName;
    }

    /**
     * The long id is turned into its decimal string, so 42 becomes "42" and an unset id gives "0".
     */
    @Override
    public String getId() {
        return String.valueOf(id);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BookGroupManagerItemBean() {
        super();
    }


    /**
     * Reads folderName, hasData and id in the same order writeToParcel writes them; any non-zero
     * hasData byte means true.
     */
    protected BookGroupManagerItemBean(Parcel in) {
        folderName = in.readString();
        hasData = in.readByte() != 0;
        id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderName);
        dest.writeByte((byte) (hasData ? 1 : 0));
        dest.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookGroupManagerItemBean> CREATOR = new Creator<BookGroupManagerItemBean>() {
        @Override
        public BookGroupManagerItemBean createFromParcel(Parcel in) {
            return new BookGroupManagerItemBean(in);
        }

        @Override
        public BookGroupManagerItemBean[] newArray(int size) {
            return new BookGroupManagerItemBean[size];
        }
    };
}
