package com.calvovo.module_month.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.lib_qccommon.utils.ScreenUtils;

/**
 * The row under a week's seven day cells in the month grid. MonthWeekItemViewHelper places the
 * week's bars in it (FrameLayout margins, one column per day, 1.5dp apart). The row paints the
 * lower part of each day column: white at the skin's alpha, none under the clicked day (the
 * day's list opens below it), and while a drag hovers a column it closes the outline that
 * BgRelativeLayout starts on the day cell above.
 */
public class MonthWeekGroup extends FrameLayout {
    private static final int COLUMNS = 7;

    private boolean isSelect;
    /**
     * Where the finger is, as MonthItemTouch reports it (a screen x).
     */
    private int touchX;
    /**
     * Column 0-6 of the clicked day in this week, -1 when the clicked day is elsewhere.
     */
    private int clickPosition = -1;
    private int position;
    private int bgAlpha = 255;

    private final float gap;
    private final float radius;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();
    private final int[] location = new int[2];

    public MonthWeekGroup(Context context) {
        this(context, null);
    }

    public MonthWeekGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthWeekGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = ScreenUtils.dip2px(context, 1.5f);
        radius = ScreenUtils.dip2px(context, 3f);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#FF636369"));
        strokePaint.setStrokeWidth(ScreenUtils.dip2px(context, 1f));
        strokePaint.setStyle(Paint.Style.STROKE);
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    public void setSelect(boolean select) {
        isSelect = select;
        invalidate();
    }

    public void setTouchX(int touchX) {
        this.touchX = touchX;
        invalidate();
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Alpha 0-255 of the column backgrounds (the skin's transparency for the month view).
     */
    public void setBgAlpha(int alpha) {
        bgAlpha = Math.max(0, Math.min(255, alpha));
        invalidate();
    }

    private float columnWidth() {
        return (getWidth() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    /**
     * The day column 0-6 under x (a position inside this row); x left or right of the row
     * gives the first or last column.
     */
    public int getRlPosion(int x) {
        float step = columnWidth() + gap;
        if (step <= 0) {
            return 0;
        }
        int column = (int) (x / step);
        return Math.max(0, Math.min(COLUMNS - 1, column));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = columnWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        bgPaint.setAlpha(bgAlpha);
        for (int i = 0; i < COLUMNS; i++) {
            if (i == clickPosition) {
                continue;
            }
            float left = i * (width + gap);
            drawColumn(canvas, left, left + width, height, bgPaint);
        }
        if (isSelect) {
            getLocationOnScreen(location);
            float left = getRlPosion(touchX - location[0]) * (width + gap);
            bgPaint.setAlpha(255);
            drawColumn(canvas, left, left + width, height, bgPaint);
            // Left, bottom and right edges: the day cell above drew the top.
            path.reset();
            path.moveTo(left, 0);
            path.lineTo(left, height - radius);
            path.quadTo(left, height, left + radius, height);
            path.lineTo(left + width - radius, height);
            path.quadTo(left + width, height, left + width, height - radius);
            path.lineTo(left + width, 0);
            canvas.drawPath(path, strokePaint);
        }
    }

    /**
     * A column with square top corners (it continues the day cell) and round bottom ones.
     */
    private void drawColumn(Canvas canvas, float left, float right, int height, Paint paint) {
        path.reset();
        rect.set(left, 0, right, height);
        path.addRoundRect(rect, new float[]{0, 0, 0, 0, radius, radius, radius, radius}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
