/*
 * Draws a plus sign as two rounded, filled bars crossing at the centre of a square. The square's
 * side starts at 55dp and, once the view has been laid out, becomes the smaller of its width and
 * height. Each bar is strokeWidght thick and stops paddding short of the square's edges;
 * setUpDrawColor recolours both bars.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.library.utils.DpPxConvertUtil;

public class AddView extends View {
    /**
     * Field initialisers run after the View constructor, so getContext() is already available for
     * the dp-to-px conversion.
     */
    private float defaultWidght = DpPxConvertUtil.dip2px(getContext(), 55.0F);
    private float defaultHeight = DpPxConvertUtil.dip2px(getContext(), 55.0F);
    private int drawableColor = Color.parseColor("#FF5D7EF9");
    private float paddding = DpPxConvertUtil.dip2px(getContext(), 16.0F);
    private float strokeWidght = DpPxConvertUtil.dip2px(getContext(), 2.0F);
    private Paint mPaint;

    public AddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setColor(drawableColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(strokeWidght);
    }

    public AddView(Context context) {
        this(context, null);
    }

    public AddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With the default 55dp side, 16dp padding and 2dp stroke, the horizontal bar spans x 16
        // to 39dp and y 26.5 to 28.5dp, and the vertical bar is the same rectangle turned upright.
        super.onDraw(canvas);
        // horizontal bar of the plus sign
        RectF rectF = new RectF(paddding, defaultHeight / 2 - strokeWidght / 2, defaultWidght - paddding, defaultHeight / 2 + strokeWidght / 2);
        canvas.drawRoundRect(rectF, 5, 5, mPaint);
        // vertical bar of the plus sign
        RectF rectF2 = new RectF(defaultWidght / 2 - strokeWidght / 2, paddding, defaultWidght / 2 + strokeWidght / 2, defaultHeight - paddding);
        canvas.drawRoundRect(rectF2, 5, 5, mPaint);
    }

    public void setUpDrawColor(int color) {
        drawableColor = color;
        mPaint.setColor(drawableColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight report the previous layout, not this measure pass, so they are 0
        // before the first layout and the 55dp defaults stay in use until then.
        int widght = getWidth();
        int height = getHeight();
        if (widght > 0 && height > 0) {
            int measureL = Math.min(widght, height);
            defaultWidght = measureL;
            defaultHeight = measureL;
        }
    }
}
