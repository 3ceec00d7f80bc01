/*
 * Oval highlight region with no data beyond RectRegion; it gives the shape its own type and its
 * own Parcel round trip.
 */
package com.calvovo.lib_qccommon.widget.highlight.region;

import android.graphics.RectF;
import android.os.Parcel;
import android.view.View;

public class OvalRegion extends RectRegion{
    public OvalRegion(RectF rectF) {
        super(rectF);
    }

    public OvalRegion(View targetView) {
        super(targetView);
    }

    /**
     * The stream holds rectF from super followed by rectF again, and the Parcel constructor reads
     * it in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(rectF, flags);
    }

    /**
     * Reads rectF twice in write order, so the second value is the one kept.
     */
    private OvalRegion(Parcel in) {
        super(in);
        rectF = in.readParcelable(RectF.class.getClassLoader());
    }

    public static final Creator<OvalRegion> CREATOR = new Creator<OvalRegion>() {
        @Override
        public OvalRegion createFromParcel(Parcel in) {
            return new OvalRegion(in);
        }

        @Override
        public OvalRegion[] newArray(int size) {
            return new OvalRegion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
