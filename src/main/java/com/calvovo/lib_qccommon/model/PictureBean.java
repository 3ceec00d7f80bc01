/*
 * Pairs an image path with a position for a list that takes ItemType entries, and can be passed
 * between components as a Parcelable.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.library.practicalrecyclerview.ItemType;

public class PictureBean implements ItemType,Parcelable, NotProGuard {
    private int position;
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns 0 for every picture, so all entries share one view type.
     */
    @Override
    public int itemType() {
        return 0;
    }

    /**
     * Writes position and then imagePath; the Parcel constructor reads them in that same order,
     * and a null path comes back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeString(this.imagePath);
    }

    public PictureBean() {
    }

    protected PictureBean(Parcel in) {
        this.position = in.readInt();
        this.imagePath = in.readString();
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel source) {
            return new PictureBean(source);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
