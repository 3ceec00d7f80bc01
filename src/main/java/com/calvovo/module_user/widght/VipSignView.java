/*
 * Draws a square sign-in progress ring over a stretched background image: a white dot for each
 * step around the circle, an arc in a light colour from the top to the last signed day, and larger
 * white dots for the signed days. setSignDay sets the counts and schedules a redraw, onSizeChanged
 * gives the radius, and onDraw paints the background, then the small dots, then the progress on
 * top.
 */
package com.calvovo.module_user.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_user.R;

public class VipSignView extends View {
    private float mRadius;
    private Paint mPaint;
    private Paint mPaintCircle;

    /**
     * Colour of the progress arc.
     */
    private int mColorProgress = Color.parseColor("#ffe2ad");
    /**
     * Signed-day and total-day counts shown until setSignDay replaces them.
     */
    private int  hasSignDay = 7;
    private int  totalDay = 20;

    private Bitmap bitmap;
    private float mCircleRadius ;
    private float strokeWidth ;

    public VipSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Decoded once here and stretched over the whole view on every draw.
        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.vip_detail_sign_bg);

        mCircleRadius =DpPxConvertUtil.dip2px(getContext(),8.5f);
        strokeWidth =DpPxConvertUtil.dip2px(getContext(),6f);
        init();
    }

    public VipSignView(Context context) {
        this(context, null);
    }



    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        // Stroke width of the arc, 6 dp.
        mPaint.setStrokeWidth(strokeWidth);

        mPaintCircle = new Paint();
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setDither(true);
        mPaintCircle.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The size starts from the screen width and is clamped by any exact width or height, so
        // the view is always measured as a square.
        int width = AppUtil.getScreenWidth(getContext());

        int width1 = MeasureSpec.getSize(widthMeasureSpec);
        int mode1 = MeasureSpec.getMode(widthMeasureSpec);
        int height1 = MeasureSpec.getSize(heightMeasureSpec);
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);

        if (mode1 == MeasureSpec.EXACTLY || mode2 == MeasureSpec.EXACTLY) {
            if (mode1 == MeasureSpec.EXACTLY) {
                width = Math.min(width1, width);
            }

            if (mode2 == MeasureSpec.EXACTLY) {
                width = Math.min(height1, width);
            }
        } else {
            try {
                throw new NoDetermineSizeException("宽度高度至少有一个确定的值,不能同时为wrap_content");
            } catch (VipSignView.NoDetermineSizeException e) {
                e.printStackTrace();
            }
        }

        // Width is used for both sides, which keeps the ring round.
        setMeasuredDimension(width, width);

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int minWidth = Math.min(w, h);
        // Integer division. For example, 301 px gives a radius of 150.
        mRadius = minWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if(bitmap!=null){
            canvas.drawBitmap(bitmap,null,new Rect(0,0,getWidth(),getHeight()),mPaint);
        }
        paintCustomProgressCircle(canvas);
        paintProgressCircle(canvas);

    }

    /**
     * Positions are spread over totalDay-1 steps (kept at 1 when totalDay is 1), so the last day
     * lands back on the first dot at the top. For example, 20 days gives 19 dots about 18.95°
     * apart.
     */
    private void paintCustomProgressCircle(Canvas canvas){
        int totalDays = totalDay==1? totalDay:totalDay-1;
        float  singAngle =1f * 360f/totalDays;
        //进度条的距离
        float dis = mRadius - DpPxConvertUtil.dip2px(getContext(),17);
        mPaintCircle.setColor(Color.WHITE);
        // At angle θ the dot is at (r + d·sinθ, r − d·cosθ); θ = 0 is the top, and because screen
        // y grows downward, larger angles move clockwise.
        for (int i = 0; i < totalDays; i++) {
            //第一个在y轴正方向开始顺时针
            canvas.drawCircle((float)(mRadius + dis*Math.sin(2*Math.PI*(i*singAngle)/360)), (float) (mRadius - dis*Math.cos(2*Math.PI*(i*singAngle)/360)),
                    DpPxConvertUtil.dip2px( getContext(),2f),mPaintCircle);

        }
    }

    private void paintProgressCircle(Canvas canvas){
        // Nothing is drawn for zero or negative signed days, not even the arc.
        if (hasSignDay<=0){
            return;
        }
        int totalDays = totalDay ==1?totalDay:totalDay-1;

        mPaint.setColor(mColorProgress);
        int padding =DpPxConvertUtil.dip2px( getContext(),17);
        // Inset 17 dp on each side; width is used for the bottom edge too, relying on the square
        // measurement.
        RectF r = new RectF(padding,
                padding,
                getWidth() - padding,
                getWidth() - padding);
        // 未签满时弧线止于最后一个已签到的点,签满时画满整圈
        int center = hasSignDay==totalDay?hasSignDay:hasSignDay-1;
        // Integer arithmetic: with 7 of 20 days, center is 6 and 6*360/19 gives 113, so the arc
        // starts at −90 (the top) and sweeps 113°.
        float angle =  center*360/totalDays;
        canvas.drawArc(r, -90, angle, false, mPaint);

        float  singAngle = 1f * 360f/totalDays;

        float dis = mRadius - DpPxConvertUtil.dip2px(getContext(),17);
        mPaintCircle.setColor(Color.WHITE);

        // Marks days 0 to hasSignDay−1 with 7 dp dots on the same positions as the 2 dp dots; the
        // 20th of 20 days lands on the first dot at the top.
        for (int i = 0; i < hasSignDay; i++) {
            //第一个在y轴正方向开始顺时针
            canvas.drawCircle((float)(mRadius + dis*Math.sin(2*Math.PI*(i*singAngle)/360)), (float) (mRadius - dis*Math.cos(2*Math.PI*(i*singAngle)/360)),
                    DpPxConvertUtil.dip2px( getContext(),7f),mPaintCircle);

        }

    }

    /**
     * Stores both counts and requests a redraw; postInvalidate also works when called off the UI
     * thread.
     */
    public void setSignDay(int allDay, int hasDay) {
        hasSignDay = hasDay;
        totalDay = allDay;
        postInvalidate();
    }

    class NoDetermineSizeException extends Exception {

        public NoDetermineSizeException(String message) {
            super(message);
        }
    }
}
