package com.calvovo.lib_qccommon.widget.highlight;

import android.graphics.RectF;

/** A guide picture beside a highlighted view: the view's rect, the picture, side and alignment. */
public class HighLightImageInfo {

    public LocalPosition localPosition;
    private RectF tagetRectF;
    private final int imageRes;
    private final AlignType alignType;
    private int padding;

    public HighLightImageInfo(RectF tagetRectF, int imageRes, LocalPosition localPosition, AlignType alignType) {
        this.tagetRectF = tagetRectF;
        this.imageRes = imageRes;
        this.localPosition = localPosition;
        this.alignType = alignType;
    }

    public RectF getTagetRectF() {
        return tagetRectF;
    }

    public void setTagetRectF(RectF tagetRectF) {
        this.tagetRectF = tagetRectF;
    }

    public int getImageRes() {
        return imageRes;
    }

    public AlignType getAlignType() {
        return alignType;
    }

    /** Gap (px) between the picture and the view. */
    public int getPadding() {
        return padding;
    }
}
