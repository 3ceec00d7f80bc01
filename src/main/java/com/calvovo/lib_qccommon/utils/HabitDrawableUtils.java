/*
 * Draws circular habit icons: a filled circle with optional centred text, or a circle filled from
 * the bottom by a progress fraction. They come back either as a Drawable that repaints on each
 * draw call or as a finished Bitmap. Every drawing method clips to a circle of diameter size,
 * paints a square background inside that clip, and restores the canvas afterwards. sp2px is a
 * standalone sp-to-pixel conversion.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class HabitDrawableUtils {

    /**
     * The Drawable paints at the canvas origin in a size by size box taken from the arguments, not
     * from its bounds. Color.parseColor runs inside draw, so an unparsable backgroundColor throws
     * IllegalArgumentException at draw time.
     */
    public static Drawable getTextDrawable(String content, int textSize, int size, String backgroundColor) {

        Drawable drawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                canvas.save();
                //裁剪画布，多余的画图不显示
                Path path = new Path();
                //创建圆形剪切区域
                path.addCircle(size / 2, size / 2, size / 2, Path.Direction.CW);
                canvas.clipPath(path);
                //绘制背景框
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor(backgroundColor));
                RectF rectF = new RectF(0, 0, size, size);
                canvas.drawRect(rectF, paint);

                if (!TextUtils.isEmpty(content)) {
                    Paint textPaint = new Paint();
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(textSize);
                    textPaint.setColor(Color.parseColor("#FF232323"));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                    //baseline居中计算
                    int baseline = (int) ((rectF.bottom + rectF.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
                    canvas.drawText(content, rectF.centerX(), baseline, textPaint);
                }

                canvas.restore();
            }

            // Alpha and colour filter requests are ignored.
            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                // TRANSLUCENT fits because pixels outside the circle are never painted.
                return PixelFormat.TRANSLUCENT;
            }
        };
        return drawable;
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds non-negative results to nearest: 10 sp at
        // scaledDensity 2.75 gives 27.5 + 0.5 = 28.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 创建一个圆形进度Bitmap，背景为灰色，进度颜色为 color
     */
    public static Bitmap getProgressBitmap(int size, float precent, String color) {
        // A new ARGB_8888 bitmap starts fully transparent, so corners outside the circular clip
        // stay clear.
        Bitmap creatBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(creatBitmap);

        canvas.save();

        Path path = new Path();
        //创建圆形剪切区域
        path.addCircle(size / 2, size / 2, size / 2, Path.Direction.CW);
        canvas.clipPath(path);
        //绘制背景框，也作为最终bitmap返回
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#F3F4F6"));
        RectF rectF = new RectF(0, 0, size, size);
        canvas.drawRect(rectF, paint);

        // Fills upward from the bottom: size 100 and precent 0.3 give a rect from y 70 to 100, 30
        // px tall. precent 1 fills the whole circle.
        RectF progree = new RectF(0, size * (1 - precent), size, size);
        Paint progreeePaint = new Paint();
        progreeePaint.setColor(Color.parseColor(color));
        progreeePaint.setAntiAlias(true);
        canvas.drawRect(progree, progreeePaint);


        canvas.restore();
        return creatBitmap;
    }

    /**
     * @param isMonthTimes 为 true 时背景透明
     */
    public static Bitmap getProgressBitmap(int size, float precent, String color, boolean isMonthTimes) {
        Bitmap creatBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(creatBitmap);

        canvas.save();

        Path path = new Path();
        //创建圆形剪切区域
        path.addCircle(size / 2, size / 2, size / 2, Path.Direction.CW);
        canvas.clipPath(path);
        //绘制背景框，也作为最终bitmap返回
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (isMonthTimes) {
            // Drawing a fully transparent colour with the default source-over blend leaves the
            // bitmap's transparent pixels unchanged, so only the progress fill shows.
            paint.setColor(Color.parseColor("#00000000"));
        } else {
            paint.setColor(Color.parseColor("#F3F4F6"));
        }
        RectF rectF = new RectF(0, 0, size, size);
        canvas.drawRect(rectF, paint);

        RectF progree = new RectF(0, size * (1 - precent), size, size);
        Paint progreeePaint = new Paint();
        progreeePaint.setColor(Color.parseColor(color));
        progreeePaint.setAntiAlias(true);
        canvas.drawRect(progree, progreeePaint);


        canvas.restore();
        return creatBitmap;
    }

    /**
     * Here backgroundColor colours the progress fill, while the background is fixed gray, or
     * transparent when isMonthTimes is true. Any content is drawn over the fill with the same
     * centred-baseline rule as getTextDrawable.
     */
    public static Drawable getProgressDrawable(String content, int textSize, String backgroundColor, float precent, int size, boolean isMonthTimes) {
        Drawable drawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                canvas.save();
                //裁剪画布，多余的画图不显示
                Path path = new Path();
                //创建圆形剪切区域
                path.addCircle(size / 2, size / 2, size / 2, Path.Direction.CW);
                canvas.clipPath(path);
                //绘制背景框
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                if (isMonthTimes) {
                    paint.setColor(Color.parseColor("#00000000"));
                } else {
                    paint.setColor(Color.parseColor("#F3F4F6"));
                }
                RectF rectF = new RectF(0, 0, size, size);
                canvas.drawRect(rectF, paint);

                RectF progree = new RectF(0, size * (1 - precent), size, size);
                Paint progreeePaint = new Paint();
                progreeePaint.setColor(Color.parseColor(backgroundColor));
                progreeePaint.setAntiAlias(true);
                canvas.drawRect(progree, progreeePaint);

                if (!TextUtils.isEmpty(content)) {
                    Paint textPaint = new Paint();
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(textSize);
                    textPaint.setColor(Color.parseColor("#FF232323"));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                    //baseline居中计算
                    int baseline = (int) ((rectF.bottom + rectF.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
                    canvas.drawText(content, rectF.centerX(), baseline, textPaint);
                }
                canvas.restore();
            }

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
        return drawable;
    }

    /**
     * Defaults isMonthTimes to false, which gives the gray background.
     */
    public static Drawable getProgressDrawable(String content, int textSize, String backgroundColor, float precent, int size) {
        return getProgressDrawable(content, textSize, backgroundColor, precent, size, false);
    }
}
