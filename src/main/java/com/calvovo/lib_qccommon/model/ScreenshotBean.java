/*
 * Carries a screenshot's display text, file path and bitmap, and implements Parcelable so it can
 * be passed through an Intent or Bundle. The Parcel constructor and writeToParcel must keep the
 * same field order: display, path, then bitmap.
 */
package com.calvovo.lib_qccommon.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class ScreenshotBean implements Parcelable, NotProGuard {
    private String display;
    private String path;
    private Bitmap bitmap;

    public ScreenshotBean() {
    }


    protected ScreenshotBean(Parcel in) {
        display = in.readString();
        path = in.readString();
        // Reads the bitmap with Bitmap's class loader. A null bitmap written by writeParcelable
        // comes back as null.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }



    /**
     * Parcelable requires this field; Android calls it to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<ScreenshotBean> CREATOR = new Creator<ScreenshotBean>() {
        @Override
        public ScreenshotBean createFromParcel(Parcel in) {
            return new ScreenshotBean(in);
        }

        @Override
        public ScreenshotBean[] newArray(int size) {
            return new ScreenshotBean[size];
        }
    };

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        // The bitmap is not printed, only the two strings.
        return "ScreenshotBean{" +
                "display='" + display + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(display);
        dest.writeString(path);
        dest.writeParcelable(bitmap, flags);
    }
}
