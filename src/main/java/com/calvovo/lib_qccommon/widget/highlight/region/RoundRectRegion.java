/*
 * Rounded-rectangle highlight region that adds x and y corner radii to RectRegion and carries them
 * across a Parcel.
 */
package com.calvovo.lib_qccommon.widget.highlight.region;

import android.graphics.RectF;
import android.os.Parcel;
import android.view.View;

public class RoundRectRegion extends RectRegion {
    /**
     * Both radii default to 15, and a region built from a view keeps that value unless setRx or
     * setRy is called.
     */
    public float rx = 15;
    public float ry = 15;

    public RoundRectRegion(RectF rectF, float rx, float ry) {
        super(rectF);
        this.rx = rx;
        this.ry = ry;
    }

    private RoundRectRegion(Parcel in) {
        super(in);
        rx = in.readFloat();
        ry = in.readFloat();
        rectF = in.readParcelable(RectF.class.getClassLoader());
    }

    public RoundRectRegion(View targetView) {
        super(targetView);
    }

    /**
     * Order is rectF (from super), rx, ry, then rectF again; the Parcel constructor reads the same
     * sequence and keeps the second rectF.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(rx);
        dest.writeFloat(ry);
        dest.writeParcelable(rectF, flags);
    }

    public static final Creator<RoundRectRegion> CREATOR = new Creator<RoundRectRegion>() {
        @Override
        public RoundRectRegion createFromParcel(Parcel in) {
            return new RoundRectRegion(in);
        }

        @Override
        public RoundRectRegion[] newArray(int size) {
            return new RoundRectRegion[size];
        }
    };

    public float getRx() {
        return rx;
    }

    public void setRx(float rx) {
        this.rx = rx;
    }

    public float getRy() {
        return ry;
    }

    public void setRy(float ry) {
        this.ry = ry;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
