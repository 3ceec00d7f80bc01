/*
 * Draws the week grid as a plain View whose height and vertical placement come from the coordinate
 * system passed to setCoordinate; before that call it measures zero tall and draws nothing. onDraw
 * paints today's tint first so that lines and labels sit on top of it. It then draws each hour
 * line with its centred label in the left time column, reporting each label to the listener, and
 * finally the vertical day borders. Column width is whatever is left after the time column, split
 * seven ways.
 */
package com.calvovo.widget.timetable.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.calvovo.widget.timetable.coordinate.TimeTableCoordinateSys;

/**
 * The grid of the week table: the hour labels down the left, a line per hour, a column per day
 * (today's tinted) and the all-day band on top. Each hour label is reported to the text-draw
 * listener with where it is drawn.
 */
public class TimeTable extends View {

    /** Told of every hour label drawn ("HH:00") and its place. */
    public interface OnTextDrawListener {
        void onDrawText(String text, float x, float y);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todayPaint = new Paint();
    private TimeTableCoordinateSys coordinateSys;
    private int timeColumnWidth;
    /**
     * -1 means no column is tinted; onDraw tints only when this is 0 or more.
     */
    private int todayIndex = -1;
    private OnTextDrawListener onTextDrawListener;

    public TimeTable(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#1A000000"));
        // Half a density unit, but never thinner than one pixel: density 3 gives 1.5px, density 1
        // gives 1px.
        linePaint.setStrokeWidth(Math.max(1, density / 2));
        textPaint.setColor(Color.parseColor("#80000000"));
        // scaledDensity makes the labels follow the user's font-size setting, unlike the density
        // used for the lines.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        todayPaint.setColor(Color.parseColor("#0D2899FB"));
    }

    public void setCoordinate(TimeTableCoordinateSys coordinateSys, int timeColumnWidth) {
        this.coordinateSys = coordinateSys;
        this.timeColumnWidth = timeColumnWidth;
        // The measured height comes from the coordinate system, so the view must be measured again
        // as well as repainted.
        requestLayout();
        invalidate();
    }

    /** The day column (0-6) tinted as today, -1 for none. */
    public void setTodayIndex(int todayIndex) {
        this.todayIndex = todayIndex;
        invalidate();
    }

    public void setOnTextDrawListener(OnTextDrawListener listener) {
        this.onTextDrawListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken as offered, height from the coordinate system; with no coordinate system
        // yet the view is zero tall.
        int height = coordinateSys == null ? 0 : coordinateSys.getLayoutHeight();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (coordinateSys == null) {
            return;
        }
        float width = getWidth();
        // Kept as a float so the seven columns reach the right edge exactly: width 1120 with a
        // 120px time column gives columns about 142.86px wide.
        float column = (width - timeColumnWidth) / 7f;
        float gridTop = coordinateSys.getStartY();
        // Minute 1440 is the end of the day, so this is the y of the last hour line.
        float gridBottom = coordinateSys.minuteToY(24 * 60);
        if (todayIndex >= 0) {
            float left = timeColumnWidth + todayIndex * column;
            // The tint starts at 0, not at gridTop, so it also covers the all-day band of that
            // day.
            canvas.drawRect(left, 0, left + column, gridBottom, todayPaint);
        }
        canvas.drawLine(timeColumnWidth, gridTop, width, gridTop, linePaint);
        // Runs for 25 values, 0 to 24, so there is a closing line after 23:00; only hours below 24
        // get a label.
        for (int hour = 0; hour <= 24; hour++) {
            float y = coordinateSys.minuteToY(hour * 60);
            canvas.drawLine(timeColumnWidth, y, width, y, linePaint);
            if (hour < 24) {
                String text = (hour < 10 ? "0" : "") + hour + ":00";
                // The baseline moves down a third of the text size so the label sits roughly
                // centred on its hour line.
                float textY = y + textPaint.getTextSize() / 3f;
                canvas.drawText(text, timeColumnWidth / 2f, textY, textPaint);
                if (onTextDrawListener != null) {
                    // The listener gets the hour line's y, not the lowered baseline used for
                    // drawing.
                    onTextDrawListener.onDrawText(text, timeColumnWidth / 2f, y);
                }
            }
        }
        // Eight lines bound the seven day columns, the first along the edge of the time column.
        for (int day = 0; day <= 7; day++) {
            float x = timeColumnWidth + day * column;
            canvas.drawLine(x, 0, x, gridBottom, linePaint);
        }
    }
}
