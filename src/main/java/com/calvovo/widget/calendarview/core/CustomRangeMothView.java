/*
 * Draws one cell of a month grid for picking a date range, and handles taps on those cells. In
 * select mode 2, draw() outlines the stored start and end days with a rounded stroke, fills the
 * days between them, then draws the day number and, under Chinese locale, the lunar label. While
 * only a start day is set, isOverOneYear() greys out days a year or more away and onClick()
 * ignores taps on them. setup() supplies the fallback text colours that onDrawText() writes back
 * onto the shared paints for each ordinary cell.
 */
package com.calvovo.widget.calendarview.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.calvovo.widget.timetable.utilits.LogUtils;
import com.calvovo.widget.uitils.CalendarUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;

public class CustomRangeMothView extends RangeMonthView {
    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    protected Path mSelectedPath = new Path();
    protected float RADIO_SELECT_BACKGROUND = 3f;
    private int mOtherMonthTextColor = 0;
    private int mOtherMonthLunarTextColor = 0;
    private int overOneYearColor = 0;
    /**
     * Scratch calendar reused by isOverOneYear(); its date fields are overwritten on each call, so
     * it does not track the current time.
     */
    java.util.Calendar now = java.util.Calendar.getInstance();
    public CustomRangeMothView(Context context) {
        super(context);
        overOneYearColor = Color.parseColor("#663c3c43");
        mTextPaint.setTextSize(CalendarUtil.dipToPx(context, 8));
        mTextPaint.setColor(-1);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xffed5353);
        mSchemeBasicPaint.setFakeBoldText(true);
        mRadio = CalendarUtil.dipToPx(getContext(), 7);
        mPadding = CalendarUtil.dipToPx(getContext(), 4);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2
                + CalendarUtil.dipToPx(getContext(), 1);
    }
    private float mRadio;
    private int mPadding;
    private float mSchemeBaseLine;

    @Override
    protected void draw(Canvas canvas, Calendar calendar, int y, int x) {
        // Cell origin: column times cell width, shifted by the delegate's calendar padding; row
        // times cell height.
        int cx = x * mItemWidth + mDelegate.getCalendarPadding();
        int cy = y * mItemHeight;

        onLoopStart(cx, cy);

        // isCalendarSelected() returns false in this class, so in mode 2 only a day equal to the
        // stored start or end day gets the outline.
        boolean isSelected = isCalendarSelected(calendar);
        boolean isHaScheme = calendar.hasScheme();
        boolean isPre = isSelectPreCalendar(calendar);
        boolean isNext = isSelectNextCalendar(calendar);

        if (mDelegate.getSelectMode() == 2) {
            boolean isRangText = false;
            Calendar mStartCalendar = mDelegate.getmSelectedStartRangeCalendar();
            Calendar endCalendar = mDelegate.getmSelectedEndRangeCalendar();
            if (mStartCalendar != null && CalendarUtils.isAfter(mStartCalendar, calendar) == 0) {
                isSelected = true;
            }
            if (endCalendar != null && CalendarUtils.isAfter(endCalendar, calendar) == 0) {
                isSelected = true;
            }
            if (mStartCalendar != null && endCalendar != null) {
                isRangText = CalendarUtils.isInRange(calendar, mStartCalendar, endCalendar, false);
            }
            // Order matters: the outline is stroked first, then the range fill, then the text on
            // top.
            if (isSelected) {
                onDrawSelected(canvas, calendar, cx, cy, true, isPre, isNext);
            }
            if (isRangText) {
                // mSchemePaint is shared, so its colour is set again before each fill.
                mSchemePaint.setColor(Color.parseColor("#142899fb"));
                onDrawScheme(canvas, calendar, cx, cy, true);
            }
        }else if (isSelected) {
            onDrawSelected(canvas, calendar, cx, cy, true, isPre, isNext);
        }

        onDrawText(canvas, calendar, cx, cy, isHaScheme, isSelected);
    }

    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 rounds to the nearest pixel: at density 2.75, 1dp gives 3.25 and becomes 3.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectPre, boolean isSelectNext) {
        // The box is inset 1dp on every side: t = y + 5dp - 4dp = y + 1dp, height = itemHeight +
        // 8dp - 10dp, so b = y + itemHeight - 1dp, and r = x + itemWidth - 1dp.
        int paddingPx = dipToPx(getContext(), 1);
        int topPaddingPx = dipToPx(getContext(), 4);
        int xTopPaddingPx = dipToPx(getContext(), 5);
        float l = x + paddingPx;
        float t = y + xTopPaddingPx - topPaddingPx;
        float b = t + (mItemHeight + topPaddingPx * 2 - xTopPaddingPx * 2);
        float r = l + mItemWidth - paddingPx * 2;
        float radius = dipToPx(getContext(),RADIO_SELECT_BACKGROUND);
        mSelectedPaint.setStyle(Paint.Style.STROKE);
        mSelectedPaint.setColor(mDelegate.getSelectedThemeColor());
        mSelectedPath.reset();
        // Traces the rounded rectangle clockwise from the left edge, with each 90-degree arc
        // filling a corner of radius 3dp.
        mSelectedPath.moveTo(l, t + radius);
        mSelectedPath.arcTo(l, t, l + radius * 2, t + radius * 2, 180, 90, false);
        mSelectedPath.lineTo(r-radius, t);
        mSelectedPath.arcTo(r - radius * 2 , t, r, t + radius * 2, 270, 90, false);
        mSelectedPath.lineTo(r, b-radius);
        mSelectedPath.arcTo(r-radius * 2, b-radius * 2, r, b, 0, 90, false);
        mSelectedPath.lineTo(l + radius, b);
        mSelectedPath.arcTo(l, b-radius * 2, l+ radius * 2, b, 90, 90, false);
        mSelectedPath.lineTo(l, t + radius);
        mSelectedPath.close();
        canvas.drawPath(mSelectedPath, mSelectedPaint);
        return true;
    }

    /**
     * Fills a strip from the outline's right edge r to the cell's right edge on the start day, and
     * from the cell's left edge x to l on the end day. It returns early when either end is missing
     * or differ() gives a gap of at most 1.
     */
    private void drawRange(Canvas canvas, Calendar calendar, int x, int y, float l, float t, float b, float r) {
        Calendar startRange = mDelegate.getmSelectedStartRangeCalendar();
        Calendar endRange = mDelegate.getmSelectedEndRangeCalendar();
        if (startRange == null || endRange == null) return;
        if (Math.abs(startRange.differ(endRange)) <=1) return;
        if (startRange.compareTo(calendar) == 0) {
            mSelectedPath.reset();
            LogUtils.d("CustomRangeMothView","x:" + x + ",y:" + y + ",mItemWidth:" + mItemWidth+",right:" +r);
            mSelectedPath.moveTo(r, t);
            mSelectedPath.lineTo(x + mItemWidth, t);
            mSelectedPath.lineTo(x + mItemWidth, b);
            mSelectedPath.lineTo(r, b);
            mSelectedPath.close();
            canvas.drawPath(mSelectedPath, mSchemePaint);
        }
        if (endRange.compareTo(calendar) == 0) {
            mSelectedPath.reset();
            mSelectedPath.moveTo(x, y);
            mSelectedPath.lineTo(l, y);
            mSelectedPath.lineTo(l, b);
            mSelectedPath.lineTo(x, b);
            mSelectedPath.close();
            canvas.drawPath(mSelectedPath, mSchemePaint);
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Fills the whole cell, whatever hasScheme says.
        mSchemePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y,x + mItemWidth,y +mItemHeight, mSchemePaint);
    }

    @Override
    protected boolean isCalendarSelected(Calendar calendar) {
        // Always false, so the base class never marks a day as selected here; draw() chooses
        // selected days itself.
        return false;
    }

    private float getTextWidth(String text) {
        return mTextPaint.measureText(text);
    }

    @Override
    void setup(CalendarViewDelegate delegate) {
        super.setup(delegate);
        // The delegate's current-month colours become the colours used for other-month text. The
        // fallback is used when the delegate gives 0, and the lunar colour falls back to the day
        // text colour.
        if (delegate.getCurrentMonthTextColor() != 0) {
            mOtherMonthTextColor = delegate.getCurrentMonthTextColor();
        }
        if (mOtherMonthTextColor == 0) {
            mOtherMonthTextColor = Color.parseColor("#80111111");
        }
        if (delegate.getCurrentMonthLunarTextColor() != 0) {
            mOtherMonthLunarTextColor = delegate.getCurrentMonthLunarTextColor();
        }else {
            mOtherMonthLunarTextColor = mOtherMonthTextColor;
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in order: cell clickable, day found, within the one-year window, current
        // month when show mode is 1, not intercepted, inside the allowed range. Only then is the
        // day reported.
        if (!isClick) {
            return;
        }
        Calendar calendar = getIndex();
        if (calendar == null)
            return;
        // Days greyed out by isOverOneYear() are dropped without calling any listener.
        if (isOverOneYear(calendar)) return;
        if (mDelegate.getMonthViewShowMode() == 1) {
            if (!calendar.isCurrentMonth()) return;
        }
        if (onCalendarIntercept(calendar)) {
            mDelegate.mCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!isInRange(calendar)) {
            if (mDelegate.mCalendarRangeSelectListener != null) {
                mDelegate.mCalendarRangeSelectListener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        // Records the tapped cell index before telling the select listener.
        mCurrentItem = mItems.indexOf(calendar);
        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(calendar, true);
        }
        
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number is lifted by a sixth of the cell height, leaving room for the lunar label
        // drawn lower at y + mItemHeight / 10.
        int cy = y - mItemHeight / 6;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine,
                    mSelectTextPaint);
            if (LanguageUtils.isChina()) {
                canvas.drawText(calendar.getLunar(), cx,
                        y + mItemHeight / 10 + mTextBaseLine, mSelectedLunarTextPaint);
            }
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            if (LanguageUtils.isChina()) {
                canvas.drawText(calendar.getLunar(), cx,
                        y + mItemHeight / 10 + mTextBaseLine,
                        calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                                mSchemeLunarTextPaint);
            }
        } else {
            // Both branches set a colour because the other-month paints are shared across cells;
            // without the else branch, the grey would stay on later cells.
            if (isOverOneYear(calendar)) {
                mOtherMonthTextPaint.setColor(overOneYearColor);
                mOtherMonthLunarTextPaint.setColor(overOneYearColor);
            }else {
                mOtherMonthTextPaint.setColor(mOtherMonthTextColor);
                mOtherMonthLunarTextPaint.setColor(mOtherMonthLunarTextColor);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            mOtherMonthTextPaint);
            if (LanguageUtils.isChina()) {
                canvas.drawText(calendar.getLunar(), cx,
                     y + mItemHeight / 10 + mTextBaseLine,
                     calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                           mOtherMonthLunarTextPaint);
            }
        }
    }

    private boolean isOverOneYear(Calendar calendar) {
        Calendar mStartRange = mDelegate.getmSelectedStartRangeCalendar();
        Calendar endRange = mDelegate.getmSelectedEndRangeCalendar();
        // Applies only while a start day is chosen and no end day yet; otherwise nothing is greyed
        // out.
        if (mStartRange != null && endRange == null) {
            now.set(java.util.Calendar.YEAR, mStartRange.getYear());
            // java.util.Calendar months count from 0, so 1 is subtracted here and added back in
            // the comparisons below.
            now.set(java.util.Calendar.MONTH, mStartRange.getMonth() - 1);
            now.set(java.util.Calendar.DAY_OF_MONTH, mStartRange.getDay());
            // 到第1年
            now.add(java.util.Calendar.DATE, 365);
            // Dates become year*10000 + month*100 + day, so comparing integers orders them by
            // date. Days on or after start + 365 days are out of reach.
            if (calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay()
                    >= (now.get(java.util.Calendar.YEAR) * 10000 + (now.get(java.util.Calendar.MONTH) + 1) * 100 + now.get(java.util.Calendar.DAY_OF_MONTH))) {
                return true;
            }
            // Going back 730 days from start + 365 lands at start - 365, so days on or before that
            // are also out of reach.
            now.add(java.util.Calendar.DATE, -730);
            if (calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay()
                    <= (now.get(java.util.Calendar.YEAR) * 10000 + (now.get(java.util.Calendar.MONTH) + 1) * 100 + now.get(java.util.Calendar.DAY_OF_MONTH))) {
                return true;
            }
        }
        return false;
    }
}
