/*
 * Draws each day cell of the month grid for the base view's loop, placing every mark and text from
 * the cell's top-left corner and the cell size the base computes. The base calls onDrawSelected or
 * onDrawScheme for the marks first, then onDrawText, so text always lands on top. The day number's
 * paint is chosen by selection, then today, then month and scheme, in that order.
 */
package com.calvovo.widget.calendarview.core;

import android.content.Context;
import android.graphics.Canvas;

import com.calvovo.widget.uitils.LanguageUtils;

/**
 * The month grid CalendarView shows: the selected day on a round mark in the theme colour,
 * today's number in the theme colour, a dot for days with a scheme, and the lunar text under the
 * day number when the app runs in Chinese.
 */
class DefaultMonthView extends RangeMonthView {

    DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelectedPre, boolean isSelectedNext) {
        // Half the shorter cell side less 3 dp; e.g. a 154 x 46 px cell with 3 dp taken as 6 px
        // gives a radius of 23 - 6 = 17 px.
        float radius = Math.min(mItemWidth, mItemHeight) / 2f - CalendarUtil.dipToPx(getContext(), 3);
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, mSelectedPaint);
        // Returning true lets the base draw the scheme dot over the circle.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        float r = CalendarUtil.dipToPx(getContext(), 2);
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - r * 2, r, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean lunar = LanguageUtils.isChina();
        float cx = x + mItemWidth / 2f;
        // With lunar text shown, the number moves up a sixth of the cell height to make room below
        // it.
        float dayBase = lunar ? y + mTextBaseLine - mItemHeight / 6f : y + mTextBaseLine;
        String day = String.valueOf(calendar.getDay());
        if (isSelected) {
            canvas.drawText(day, cx, dayBase, mSelectTextPaint);
        } else if (calendar.isCurrentDay()) {
            canvas.drawText(day, cx, dayBase, mCurDayTextPaint);
        } else {
            // Neighbour-month days keep the faded paint even when they have a scheme.
            canvas.drawText(day, cx, dayBase, calendar.isCurrentMonth()
                    ? (hasScheme ? mSchemeTextPaint : mCurMonthTextPaint) : mOtherMonthTextPaint);
        }
        if (lunar && calendar.getLunar() != null) {
            float lunarBase = y + mTextBaseLine + mItemHeight / 5f;
            canvas.drawText(calendar.getLunar(), cx, lunarBase, isSelected ? mSelectedLunarTextPaint
                    : calendar.isCurrentDay() ? mCurDayLunarTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }
}
