// Stand-in for the chart library's MPPointF: a float x/y pair (marker offsets).
package com.qcchart.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
