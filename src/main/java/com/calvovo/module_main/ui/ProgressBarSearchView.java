/*
 * Draws a thin horizontal progress bar: a full-size rounded track in normalColor, with a rounded
 * fill in progressColor over it whose width is progress's share of total. setProgress and
 * setColors only store values and call invalidate, so onDraw always repaints from the current
 * fields. Measuring caps the width at the screen width and falls back to a 2dp height when the
 * parent does not fix it.
 */
package com.calvovo.module_main.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;

public class ProgressBarSearchView extends View {


    /**
     * Corner radius in pixels. init replaces this default with 2dp converted to pixels, and the
     * three-argument setColors sets it directly in pixels.
     */
    private int round=2;
    private Paint mPaint;
    private float progress = 0;
    /**
     * progress is read as a share of total, so with total fixed at 100 it acts as a percentage.
     */
    private int total = 100;
    private int normalColor = Color.parseColor("#3DA5A5A5");
    private int progressColor = Color.parseColor("#FF2899FB");

    public ProgressBarSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ProgressBarSearchView(Context context) {
        this(context, null);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
        round=DpPxConvertUtil.dip2px(getContext(),2);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int screenWidth = AppUtil.getScreenWidth(getContext());
        int screenHeight=DpPxConvertUtil.dip2px(getContext(),2);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int resultWeight=0;
        int resultHeight=0;
        //处理宽度
        if (widthMode == MeasureSpec.EXACTLY) {
            resultWeight=Math.min(widthSize,screenWidth);
        } else {
            // AT_MOST and UNSPECIFIED both use the spec size capped at the screen width, so an
            // UNSPECIFIED spec of size 0 measures to width 0.
            int size = MeasureSpec.getSize(widthMeasureSpec);
            resultWeight=Math.min(screenWidth, size);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            resultHeight=heightSize;
        } else {
            // A height the parent does not fix falls back to 2dp, the same as the default corner
            // radius.
            resultHeight=screenHeight;
        }

        setMeasuredDimension(resultWeight,resultHeight);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        mPaint.setColor((normalColor));
        // The track is drawn first over the whole view so the fill below paints on top of it.
        RectF rectF=new RectF(0,0,getWidth(),getHeight());
        canvas.drawRoundRect(rectF,round,round,mPaint);


        // Example: a 300px wide view with progress 25 and total 100 draws a 75px fill from the
        // left edge.
        float realWidth = getWidth() * progress / total;
        float viewHeight = getHeight();
        mPaint.setColor((progressColor));
        RectF rectF2=new RectF(0,0,realWidth,viewHeight);
        canvas.drawRoundRect(rectF2,round,round,mPaint);
    }


    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }


    public void setColors(int normalColor, int progressColor) {
        this.normalColor = normalColor;
        this.progressColor = progressColor;
        invalidate();
    }

    public void setColors(int normalColor, int progressColor,int round) {
        this.normalColor = normalColor;
        this.round = round;
        this.progressColor = progressColor;
        invalidate();
    }


    class NoDetermineSizeException extends Exception {

        public NoDetermineSizeException(String detailMessage) {
            super(detailMessage);
        }
    }
}
