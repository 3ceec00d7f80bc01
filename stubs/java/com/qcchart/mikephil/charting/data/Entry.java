// Stand-in for the chart library's (MPAndroidChart-style, package com.qcchart) Entry: one x/y point
// with an optional payload object.
package com.qcchart.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** Same x, same y and the same payload (by equals). */
    public boolean equalTo(Entry e) {
        if (e == null) {
            return false;
        }
        if (e.data != data && (data == null || !data.equals(e.data))) {
            return false;
        }
        return Math.abs(e.x - x) <= 0.00001f && Math.abs(e.y - y) <= 0.00001f;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
