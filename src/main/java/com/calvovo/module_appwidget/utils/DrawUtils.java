/*
 * Renders a small ring-shaped status icon into a new bitmap for the widget. The single enum
 * constant keeps all drawing state in fields: setCurrentStateAndColor sets size, mode, colours and
 * progress, init rebuilds the paint, and draw paints onto a fresh 30dp-square ARGB_8888 bitmap.
 * Every caller shares these fields, so interleaved calls from several threads would overwrite each
 * other's settings.
 */
package com.calvovo.module_appwidget.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.calvovo.lib_qccommon.widget.DrawMarkView;
import com.calvovo.library.utils.DpPxConvertUtil;

public enum  DrawUtils {
    TYPE_REPEAT;

    private Bitmap bitmap;
    private Canvas canvas;

    /**未完成的圆环*/
    private Path mCirclePath;

    private Path mDstPath;

    private float mPathLength;

    private PathMeasure mPathMeasure;
    /**环的起始颜色*/
    private int mStartColor;
    /**环的结束颜色*/
    private int mEndColor;
    /**环的线宽*/
    private float mStrokeWidth;

    private boolean animate;
    /**动画所需要的值*/
    private float mAnimatorValue;
    /**绘制对象*/
    private Paint mPaint;

    public static int stateUnfinished = 0;
    public static int stateFinished = 1;

    private int repeateLightColor;
    //重复日程已完成进度颜色
    private int repeateDarkColor;
    /**是否是重复样式*/
    private boolean isRepeateMode;
    /**完成重复日程占用的进度数值（最大0-360）*/
    private int mProgressValue;



    private int mRealSize ;
    private  boolean isHasCircle;//是否有圆环
    /**当前样式*/
    private int currentState;
    /**
     * 监听动画结束
     */
    private  DrawMarkView.OnAnimEndListenner onAnimEndListenner;
    /**
     *按比例设置状态
     */
    public Bitmap setCurrentStateAndColor(Context mContext,int state, int repeateLightColor, int repeateDarkColor, int mProgressNum, int totalNum) {
        mRealSize=DpPxConvertUtil.dip2px(mContext,30);
        isRepeateMode=true;
        this.currentState = state;
        this.repeateLightColor=repeateLightColor;
        this.repeateDarkColor=repeateDarkColor;
        // Progress becomes a sweep angle by integer arithmetic: 3 of 4 gives 3*360/4 = 270
        // degrees, and 1 of 3 gives 120. A total of 0 is replaced by 1 so the division cannot
        // throw.
        mProgressValue=mProgressNum*360/(totalNum==0?1:totalNum);
        init();
        return draw();
    }

    /**
     * Builds a new paint on every call, so colour settings from a previous draw do not carry over.
     * The stroke width is 4 pixels and is not scaled for screen density.
     */
    private void init(){
        mStartColor=Color.RED;
        mEndColor=Color.YELLOW;
        mStrokeWidth=4f;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setFilterBitmap(false);
    }

    private Bitmap draw() {

        // mRealSize/2 is integer division before widening, so an odd pixel size loses half a
        // pixel. The ring radius is two thirds of the half size: 90px gives centre 45 and radius
        // 30, leaving margin for the stroke.
        float centerX=mRealSize/2;
        float centerY=mRealSize/2;
        float bigCircleRadis=centerX / 3 * 2;

        bitmap=Bitmap.createBitmap(mRealSize,mRealSize, Bitmap.Config.ARGB_8888);
        canvas=new Canvas(bitmap);

        if(currentState==stateUnfinished){
            if(isRepeateMode){
                // With some progress, a full ring is drawn in the dark colour first. The light arc
                // is then painted over it, clockwise from the top (-90 degrees) for mProgressValue
                // degrees, leaving 360 minus that much dark.
                if(mProgressValue>0){
                    mPaint.setColor(repeateDarkColor);
                    canvas.drawCircle(centerX,centerY,bigCircleRadis, mPaint);
                    mPaint.setColor(repeateLightColor);
                    RectF rectProgress = new RectF(centerX -bigCircleRadis,centerY -bigCircleRadis,centerX +bigCircleRadis,centerY +bigCircleRadis);
                    canvas.drawArc(rectProgress,   -90,mProgressValue, false, mPaint);
                }else{
                    // With no progress the whole ring is drawn in the light colour.
                    mPaint.setColor(repeateLightColor);
                    RectF rectProgress = new RectF(centerX -bigCircleRadis,centerY -bigCircleRadis,centerX +bigCircleRadis,centerY +bigCircleRadis);
                    canvas.drawArc(rectProgress, 0, 360, false, mPaint);
                }
            }else{
                mPaint.setColor(mStartColor);
                RectF rect = new RectF(centerX -bigCircleRadis,centerY -bigCircleRadis,centerX +bigCircleRadis,centerY +bigCircleRadis);
                canvas.drawArc(rect, 0, 360, false, mPaint);
            }
        }else{
            if(isRepeateMode){
                mPaint.setColor(repeateLightColor);
            }else{
                mPaint.setColor(mStartColor);
            }
            RectF rect = new RectF(centerX -bigCircleRadis,centerY -bigCircleRadis,centerX +bigCircleRadis,centerY +bigCircleRadis);
            canvas.drawArc(rect, 0, 360, false, mPaint);


            // The check mark is a two-segment line at fixed fractions of the size, drawn with the
            // same paint as the ring. At 90px it runs from (27,45) down to (38.7,59.4), then up to
            // (67.5,36).
            Path mPath = new Path();
            mPath.moveTo((float) (mRealSize * 0.30), (float) (mRealSize * 0.50));
            mPath.lineTo((float) (mRealSize * 0.43), (float) (mRealSize * 0.66));//下坡度小
            mPath.lineTo((float) (mRealSize * 0.75), (float) (mRealSize * 0.40));//上坡度大
            canvas.drawPath(mPath, mPaint);
        }
        return bitmap;
    }
}
