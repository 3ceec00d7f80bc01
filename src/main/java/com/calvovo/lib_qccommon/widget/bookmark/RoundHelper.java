/*
 * Clips a view's drawing to a rounded rectangle inset by the view's padding, where at most one
 * corner is rounded by 6dp. setDirection picks the corner by filling radii, and onSizeChanged or
 * refreshRegion turns mLayer's size and the radii into mClipPath and mAreaRegion. onClipDraw then
 * paints over the canvas so only the inside of that path survives. setDirection does not rebuild
 * the path, so refreshRegion must run after it for a new corner to take effect.
 */
package com.calvovo.lib_qccommon.widget.bookmark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import com.calvovo.library.utils.DpPxConvertUtil;

public class RoundHelper {
    private Context context;
    public RectF mLayer;
    private Region mAreaRegion;
    private Path mClipPath;
    private Paint mPaint;
    /**
     * Corner radii as x/y pairs in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    private float[] radii = new float[8];

    public RoundHelper(Context context) {
        this.context = context;
        mPaint = new Paint();
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setAntiAlias(true);
        mLayer = new RectF();
        mClipPath = new Path();
        mAreaRegion = new Region();
        // All corners start square, so the clip is a plain padded rectangle until setDirection is
        // called.
        radii[0] = 0.f;
        radii[1] = 0.f;
        radii[2] = 0.f;
        radii[3] = 0.f;
        radii[4] = 0.f;
        radii[5] = 0.f;
        radii[6] = 0.f;
        radii[7] = 0.f;
    }


    public void onSizeChanged(View view, int width, int height, int oldw, int oldh) {
        mLayer.set(0, 0, width, height);
        refreshRegion(view);
    }


    /**
     * Rebuilds the clip from mLayer's current size minus padding; for example, 100x40 with 4px
     * padding on each side gives the rect 4,4 to 96,36.
     */
    public void refreshRegion(View view) {
        int w = (int) mLayer.width();
        int h = (int) mLayer.height();
        RectF rect = new RectF();
        //rect初始RectF大小为内容大小
        rect.left = view.getPaddingLeft();
        rect.top = view.getPaddingTop();
        rect.right = w - view.getPaddingRight();
        rect.bottom = h - view.getPaddingBottom();
        mClipPath.reset();
        mClipPath.addRoundRect(rect, radii, Path.Direction.CW);
        // The region's clip bounds equal the content rect truncated to ints, so mAreaRegion covers
        // only the rounded shape inside the padding.
        Region r = new Region((int) rect.left, (int) (rect.top), (int) rect.right, (int) rect.bottom);
        mAreaRegion.setPath(mClipPath, r);
    }


    public void onClipDraw(Canvas mCanvas) {
        mPaint.setColor(0xFFFFFFFF);
        //填充
        mPaint.setStyle(Paint.Style.FILL);
        // Both branches keep only pixels inside mClipPath: on API 27 and below, DST_IN keeps the
        // destination where the path is drawn; on later versions, DST_OUT erases the full layer
        // minus the path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mCanvas.drawPath(mClipPath, mPaint);
        } else {
            // Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path path = new Path();
            // Covers the whole mLayer rather than the padded rect, so the padding area is erased
            // too.
            path.addRect(0, 0, (int) mLayer.width(), (int) mLayer.height(), Path.Direction.CW);
            path.op(mClipPath, Path.Op.DIFFERENCE);
            mCanvas.drawPath(path, mPaint);
        }
    }

    /**
     * LEFT and RIGHT round only the bottom-left corner (indices 6 and 7); any other value rounds
     * only the top-right corner (indices 2 and 3).
     */
    public void setDirection(DirectionType directionType) {
        if (directionType == DirectionType.LEFT || directionType == DirectionType.RIGHT) {
            radii[0] = 0f;
            radii[1] = 0f;
            radii[2] = 0f;
            radii[3] = 0f;
            radii[4] = 0f;
            radii[5] = 0f;
            radii[6] = DpPxConvertUtil.dip2px(context, 6);
            radii[7] = DpPxConvertUtil.dip2px(context, 6);
        } else {
            radii[0] = 0f;
            radii[1] = 0f;
            radii[2] = DpPxConvertUtil.dip2px(context, 6);
            radii[3] = DpPxConvertUtil.dip2px(context, 6);
            radii[4] = 0f;
            radii[5] = 0f;
            radii[6] = 0f;
            radii[7] = 0f;
        }
    }
}
