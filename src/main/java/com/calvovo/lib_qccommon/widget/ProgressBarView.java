/*
 * Thin horizontal progress bar drawn as two rounded rectangles: a full-width track in normalColor
 * and a fill from the left edge in progressColor. The fill's width is progress/total of the view
 * width, with total fixed at 100. Height defaults to 2dp unless the parent gives an exact size,
 * and width never exceeds the screen width. Each setter stores its values and calls invalidate, so
 * the next draw uses them.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;

public class ProgressBarView extends View {

    private Paint mPaint;

    //当前进度
    private float  progress = 0;
    //总进度
    private int   total   = 100;

    /**
     * Both colors are ARGB strings, with the alpha byte first.
     */
    private int normalColor = Color.parseColor("#3DA5A5A5"); // 默认未完成时颜色
    private int progressColor = Color.parseColor("#FF2899FB");  // 默认已完成时颜色
    //原角圆角半径
    private int round;

    public ProgressBarView(Context context) {
        this(context,null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
        // The corner radius is 2dp, which equals the default bar height.
        round = DpPxConvertUtil.dip2px(getContext(),2f);
    }

    /**
     * Both width branches give min(spec size, screen width). Height is the exact spec size only
     * under EXACTLY, so wrap_content or an unspecified height gets 2dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int screenWidth= AppUtil.getScreenWidth(getContext());
        int hig = DpPxConvertUtil.dip2px(getContext(),2f);
        int modeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeSpecWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeSpecHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = modeSpecWidth == MeasureSpec.EXACTLY ? Math.min(modeWidth,screenWidth) :  Math.min(screenWidth,modeWidth);
        int height = modeSpecHeight == MeasureSpec.EXACTLY ? modeHeight :  hig;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        mPaint.setColor(normalColor);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, round, round,mPaint);
        float currentValue = progress; //当前的值
        // The fill width is view width × progress / 100; for example, width 300 and progress 25
        // give a 75 px fill. Nothing clamps progress to 0..100.
        float arch = (float) getWidth() * currentValue / total;
        float height = (float) getHeight();
        mPaint.setColor(progressColor);
        RectF rectF2 = new RectF(0, 0, arch, height);
        canvas.drawRoundRect(rectF2, round, round,mPaint);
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

    /**
     * Here round is taken as pixels, unlike the 2dp default set in init.
     */
    public void setColors(int normalColor, int progressColor, int round) {
        this.normalColor = normalColor;
        this.round = round;
        this.progressColor = progressColor;
        invalidate();
    }

    class NoDetermineSizeException extends Exception {
        public NoDetermineSizeException(String message) {
            super(message);
        }
    }
}
