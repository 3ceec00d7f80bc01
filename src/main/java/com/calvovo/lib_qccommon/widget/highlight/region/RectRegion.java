/*
 * Base highlight region, built from either a target rectangle or a target view, to which callers
 * attach a click listener, padding, extra views and image infos. Only rectF crosses a Parcel, so
 * each subclass writes its own fields after calling super and reads them back in the same order.
 */
package com.calvovo.lib_qccommon.widget.highlight.region;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.IntDef;

import com.calvovo.lib_qccommon.widget.highlight.HighLightImageInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class RectRegion implements Parcelable{
    /**
     * These are the two values the Orientation annotation accepts; they are plain ints, and with
     * SOURCE retention the check happens only at lint time.
     */
    public static final int HIGHLIGHT_VERTICAL = 0x3f2;
    public static final int HIGHLIGHT_HORIZONTAL = 0x3f3;
    /**
     * Four padding values, all zero by default and not written to a Parcel.
     */
    public float[] paddingArray = new float[]{0,0,0,0};
    public RectF rectF;
    public View.OnClickListener listener;
    public View tagetView;
    public List<View> list = new ArrayList<>();
    public List<HighLightImageInfo> lightImageInfos = new ArrayList<>();

    public List<HighLightImageInfo> getLightImageInfos() {
        return lightImageInfos;
    }

    public void setLightImageInfos(List<HighLightImageInfo> lightImageInfos) {
        this.lightImageInfos = lightImageInfos;
    }

    @IntDef(value = {HIGHLIGHT_HORIZONTAL, HIGHLIGHT_VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }

    public RectRegion(RectF rectF) {
        this.rectF = rectF;
    }

    /**
     * Package-private so that subclasses in this package read rectF first, before their own
     * fields. Every other field keeps its initializer, so after unparcelling the lists are empty
     * and tagetView and listener are null.
     */
    RectRegion(Parcel in) {
        rectF = in.readParcelable(RectF.class.getClassLoader());
    }

    /**
     * Leaves rectF null, and a null rectF written to a Parcel comes back null.
     */
    public RectRegion(View targetView) {
        this.tagetView = targetView;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public List<View> getViewList() {
        return list;
    }

    public void setViewList(List<View> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(rectF, flags);
    }

    public static final Creator<RectRegion> CREATOR = new Creator<RectRegion>() {
        @Override
        public RectRegion createFromParcel(Parcel in) {
            return new RectRegion(in);
        }

        @Override
        public RectRegion[] newArray(int size) {
            return new RectRegion[size];
        }
    };
}
