package com.calvovo.lib_qccommon.widget.cardrecyclerview.manager;

/**
 * Where the card layout manager puts one card: its top and its scale (the manager also passes how
 * far the sliding card has come in and the top as a share of the height); the bottom card is the
 * one sliding in.
 */
public class ItemViewInfo {
    private final int top;
    private final float scaleXY;
    private boolean isBottom;

    public ItemViewInfo(int top, float scaleXY, float positionOffsetPercent, float layoutPercent) {
        this.top = top;
        this.scaleXY = scaleXY;
    }

    public ItemViewInfo setIsBottom() {
        isBottom = true;
        return this;
    }

    public int getTop() {
        return top;
    }

    public float getScaleXY() {
        return scaleXY;
    }
}
