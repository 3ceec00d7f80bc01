package com.calvovo.widget.timetable.ui.layout;

import android.graphics.RectF;

/**
 * Where a part of the time table lies: its outer rect (mMarginR) and the rect its content takes
 * (mPaddingR), in table pixels.
 */
public class LayoutInfo {

    /** The gap (dp) kept between a placed rect and the table's edges. */
    public static final float PADDING = 4;

    public final RectF mMarginR = new RectF();
    public final RectF mPaddingR = new RectF();

    public void setLayout(float left, float top, float right, float bottom) {
        mMarginR.set(left, top, right, bottom);
        mPaddingR.set(left, top, right, bottom);
    }

    public void setLayout(RectF rect) {
        setLayout(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void setPadding(float left, float top, float right, float bottom) {
        mPaddingR.set(left, top, right, bottom);
    }

    public void setPadding(RectF rect) {
        mPaddingR.set(rect);
    }

    /** Grows the content rect by the size on every side. */
    public void extendPaddingR(IResetLayout.IExtend extend) {
        float size = extend.extendSize();
        mPaddingR.inset(-size, -size);
    }

    /** Moves the content rect. */
    public void movePaddingR(IResetLayout.Imove move) {
        mPaddingR.offset(move.moveHorization(), move.moveVertical());
    }

    /** Moves the content rect's top edge down by the size. */
    public void reducePaddingRTop(IResetLayout.Ireduce reduce) {
        mPaddingR.top += reduce.reduceSize();
    }

    /** Moves the content rect's bottom edge up by the size. */
    public void reducePaddingRBottom(IResetLayout.Ireduce reduce) {
        mPaddingR.bottom -= reduce.reduceSize();
    }
}
