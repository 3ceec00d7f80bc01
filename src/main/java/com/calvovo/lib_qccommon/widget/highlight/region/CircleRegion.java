/*
 * Circular highlight region that adds a radius to the rectangle or view it inherits, and carries
 * that radius across a Parcel.
 */
package com.calvovo.lib_qccommon.widget.highlight.region;

import android.graphics.RectF;
import android.os.Parcel;
import android.view.View;

public class CircleRegion extends RectRegion {
    public float radius;

    public CircleRegion(RectF rectF, float radius) {
        super(rectF);
        this.radius = radius;
    }

    /**
     * Leaves radius at 0 until setRadius is called.
     */
    public CircleRegion(View targetView) {
        super(targetView);
    }

    public CircleRegion(View targetView, float radius) {
        super(targetView);
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Writes rectF (through super), then radius, then rectF again, and the Parcel constructor must
     * read in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(radius);
        dest.writeParcelable(rectF, flags);
    }

    /**
     * Mirrors writeToParcel: super reads rectF, then radius is read, then rectF is read a second
     * time and replaces the first value.
     */
    private CircleRegion(Parcel in) {
        super(in);
        radius = in.readFloat();
        rectF = in.readParcelable(RectF.class.getClassLoader());
    }

    public static final Creator<CircleRegion> CREATOR = new Creator<CircleRegion>() {
        @Override
        public CircleRegion createFromParcel(Parcel in) {
            return new CircleRegion(in);
        }

        @Override
        public CircleRegion[] newArray(int size) {
            return new CircleRegion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
