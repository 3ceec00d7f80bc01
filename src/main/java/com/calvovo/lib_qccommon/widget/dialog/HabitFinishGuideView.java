/*
 * Full-size guide overlay that dims a shaped region, cuts highlighted holes over chosen views,
 * draws hint images beside them and shows a "got it" button whose tap reports dismissal. Callers
 * add target views first, then hint images (one per target, in the same order), then the button.
 * Each add computes rectangles in the coordinates of the given decor view, and the draw pass uses
 * them as they are, so they line up only when this view's origin matches that decor view's. From
 * KitKat on the holes are cut with path XOR; below it the targets are repainted from bitmap
 * snapshots taken when they were added.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HabitFinishGuideView extends View implements View.OnTouchListener {
    /**
     * One rectangle per target view in decor-view coordinates; hint bitmaps are matched to it by
     * index.
     */
    private List<RectF> targetHighRect = new ArrayList<>();
    /**
     * Filled only below KitKat, so its indices line up with targetHighRect only on those versions.
     */
    private List<Bitmap> targetHighBitmap = new ArrayList<>();
    private Paint bgPaint;
    private Paint paint = new Paint();
    private List<HintDrawBitmap> hintDrawBitmaps = new ArrayList<>();
    private RectF btnRect;
    private IGuideListener mListener;

    public void setListener(IGuideListener mListener) {
        this.mListener = mListener;
    }

    public HabitFinishGuideView(Context context) {
        this(context, null);
    }

    public HabitFinishGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HabitFinishGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HabitFinishGuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        bgPaint = new Paint();
        // Black at 0x80 alpha (about half opacity) for the dimmed area.
        bgPaint.setColor(0x80000000);
        bgPaint.setStyle(Paint.Style.FILL);
        // All touches on this view go to onTouch, which consumes them.
        setOnTouchListener(this);
    }

    /**
     * align picks the horizontal placement against the target (0 left edges, 1 centered, 2 right
     * edges, otherwise x = 0); mode picks the vertical placement (0 above, 1 below, otherwise y =
     * 0).
     */
    public static class HintBitmap {
        int align;
        int mode;
        int resId;

        public HintBitmap(int align, int mode, int resId) {
            this.align = align;
            this.mode = mode;
            this.resId = resId;
        }
    }

    public void addHintBitmap(HintBitmap... hintBitmap) {
        // Requires the targets to be added first and exactly one hint per target; otherwise
        // nothing is added.
        if (targetHighRect == null || targetHighRect.size() <= 0 || hintBitmap == null || hintBitmap.length <= 0) {
            return;
        }
        if (targetHighRect.size() != hintBitmap.length) {
            return;
        }
        for (int i = 0; i < hintBitmap.length; i++) {
            HintBitmap item = hintBitmap[i];
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), item.resId);
            int x, y;
            //计算x
            switch (item.align) {
                case 0:
                    x = (int) targetHighRect.get(i).left;
                    break;

                case 1:
                    // Centers the bitmap on the target: a target spanning 100 to 300 with a
                    // 60-pixel-wide bitmap gives x = 200 − 30 = 170.
                    x = (int) ((targetHighRect.get(i).left + (targetHighRect.get(i).right - targetHighRect.get(i).left) / 2)) - bitmap.getWidth() / 2;
                    break;

                case 2:
                    x = (int) (targetHighRect.get(i).right - bitmap.getWidth());
                    break;

                default:
                    x = 0;
            }

            switch (item.mode) {
                case 0:
                    // Puts the bitmap's bottom edge 6dp above the target's top.
                    y = (int) (targetHighRect.get(i).top - bitmap.getHeight()) - DpPxConvertUtil.dip2px(getContext(), 6);
                    break;

                case 1:
                    // Puts the bitmap's top edge 6dp below the target's bottom.
                    y = (int) targetHighRect.get(i).bottom + DpPxConvertUtil.dip2px(getContext(), 6);
                    break;

                default:
                    y = 0;

            }
            HintDrawBitmap drawBitmap = new HintDrawBitmap();
            drawBitmap.bitmap = bitmap;
            drawBitmap.left = x;
            drawBitmap.top = y;
            hintDrawBitmaps.add(drawBitmap);

        }
    }

    /**
     * Adds up getTop/getLeft of each ancestor up to decorView to turn the button's parent-relative
     * bounds into decor coordinates; e.g. top 10 inside a parent at 40 inside one at 100 gives
     * 150. If decorView is not an ancestor, the walk stops at the root.
     */
    public void addOkBtnView(View decorView, View btnView) {
        int l = 0;
        int t = 0;
        ViewParent parent = btnView.getParent();
        while (parent != decorView && parent != null) {
            t = t + ((View) parent).getTop();
            l = l + ((View) parent).getLeft();
            parent = parent.getParent();
        }

        btnRect = new RectF();
        btnRect.top = btnView.getTop() + t;
        btnRect.left = btnView.getLeft() + l;
        btnRect.right = btnView.getRight() + l;
        btnRect.bottom = btnView.getBottom() + t;
        invalidate();
    }

    public void addTargetView(View decorView, View... targets) {
        if (targets == null) {
            return;
        }
        for (View view : targets) {
            int l = 0;
            int t = 0;
            ViewParent parent = view.getParent();
            while (parent != decorView && parent != null) {
                t = t + ((View) parent).getTop();
                l = l + ((View) parent).getLeft();
                parent = parent.getParent();
            }
            RectF rect = new RectF();

            rect.top = view.getTop() + t;
            rect.left = view.getLeft() + l;
            rect.right = view.getRight() + l;
            rect.bottom = view.getBottom() + t;
            targetHighRect.add(rect);
            // Path.op needs KitKat, so on older versions the target is drawn into a bitmap that
            // onDraw later paints over the dimmed layer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Bitmap targetBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(targetBitmap);
                view.draw(canvas);
                targetHighBitmap.add(targetBitmap);
            }
        }
        invalidate();
    }

    /**
     * Converts with the system display metrics rather than this view's context.
     */
    public static float sp2px(float spVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Draws a semi-transparent grey pill with 22dp corners and white 16sp text centered in
     * btnRect.
     */
    private void drawOkButton(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(0xccB1B1B1);
        canvas.drawRoundRect(btnRect, DpPxConvertUtil.dip2px(getContext(), 22.0F), DpPxConvertUtil.dip2px(getContext(), 22.0F), paint);

        Paint textPaint = new Paint();
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Utils.sp2px(getContext(), 16.0F));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // Shifts the baseline so the text's vertical middle sits on the rect's center: with top
        // −20 and bottom 5, offY is 12.5 − 5 = 7.5.
        float offY = fontTotalHeight / 2 - fontMetrics.bottom;
        float newY = btnRect.centerY() + offY;
        canvas.drawText(getResources().getString(R.string.fourQuadrant_newcomerGuide_gotIt), btnRect.centerX(), newY, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // The dimmed shape is a rectangle from 34dp down to the bottom, with its two top corners
        // rounded by 16dp, plus a 30dp-radius circle centered horizontally with its center at
        // 30dp, so it rises above the rectangle's top edge.
        path.addRoundRect(new RectF(0, DpPxConvertUtil.dip2px(getContext(), 34.0F), getWidth(), getHeight()), new float[]{DpPxConvertUtil.dip2px(getContext(), 16.0F), DpPxConvertUtil.dip2px(getContext(), 16.0F), DpPxConvertUtil.dip2px(getContext(), 16.0F), DpPxConvertUtil.dip2px(getContext(), 16.0F), 0, 0, 0, 0}, Path.Direction.CW);
        path.addCircle(getWidth() / 2, DpPxConvertUtil.dip2px(getContext(), 30.0F), DpPxConvertUtil.dip2px(getContext(), 30.0F), Path.Direction.CW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (targetHighRect != null && targetHighRect.size() > 0) {
                for (int i = 0; i < targetHighRect.size(); i++) {
                    Path itemPath = new Path();
                    itemPath.addRoundRect(targetHighRect.get(i), DpPxConvertUtil.dip2px(getContext(), 6), DpPxConvertUtil.dip2px(getContext(), 6), Path.Direction.CW);
                    // XOR turns each target's overlap with the dimmed shape into a hole, while any
                    // part of a target lying outside that shape becomes filled instead.
                    path.op(itemPath, Path.Op.XOR);
                }
            }
            canvas.drawPath(path, bgPaint);
        } else {
            // Older path: draw the whole shape, then a white rounded rect and the saved snapshot
            // over each target.
            canvas.drawPath(path, bgPaint);
            if (targetHighRect != null && targetHighRect.size() > 0) {
                for (int i = 0; i < targetHighRect.size(); i++) {
                    canvas.drawRoundRect(targetHighRect.get(i), DpPxConvertUtil.dip2px(getContext(), 6), DpPxConvertUtil.dip2px(getContext(), 6), paint);
                    canvas.drawBitmap(targetHighBitmap.get(i), targetHighRect.get(i).left, targetHighRect.get(i).top, paint);
                }
            }
        }
        // Hints and the button are drawn last so they sit on top of the dimmed layer.
        if (hintDrawBitmaps != null && hintDrawBitmaps.size() > 0) {
            for (HintDrawBitmap hintBitmap : hintDrawBitmaps) {
                canvas.drawBitmap(hintBitmap.bitmap, hintBitmap.left, hintBitmap.top, paint);
            }
        }
        if (btnRect != null) {
            drawOkButton(canvas);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a finger lifted inside the button reports dismissal; nothing here hides the
            // view itself.
            if (btnRect != null && btnRect.contains(event.getX(), event.getY())) {
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        }
        // Returning true consumes every touch, so views beneath the overlay receive none.
        return true;
    }


    private class HintDrawBitmap {
        Bitmap bitmap;
        int left;
        int top;
    }

    public interface IGuideListener {
        void onDismiss();
    }
}
