package com.calvovo.widget.calendarview.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A month calendar: a row of weekday names over a month grid. It starts on the current month;
 * swiping sideways or scrollToPre/scrollToNext change the month (reported to the month change
 * listener), and a tapped day becomes the selected day (reported to the select listener).
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final CalendarViewDelegate mDelegate;
    private final RangeMonthView mMonthView;
    private final GestureDetector mGesture;
    private int mShownYear;
    private int mShownMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDelegate = new CalendarViewDelegate(context);
        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setTextColor(Color.parseColor("#80111111"));
            weekBar.addView(tv, new LayoutParams(0, CalendarUtil.dipToPx(context, 32), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMonthView = new DefaultMonthView(context);
        mMonthView.setup(mDelegate);
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                if (velocityX > 0) {
                    scrollToPre();
                } else {
                    scrollToNext();
                }
                return true;
            }
        });
        showMonth(getCurYear(), getCurMonth());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mGesture.onTouchEvent(ev)) {
            // A swipe is no tap: end the touch in the month view.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Shows the month of the day (month 1-12) and selects the day, telling the select listener. */
    public void scrollToCalendar(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.setLenient(true);
        c.set(year, month - 1, day);
        Calendar selected = CalendarUtil.toCalendar(c, c.get(java.util.Calendar.MONTH) + 1);
        if (!mMonthView.isInRange(selected)) {
            if (mDelegate.mCalendarSelectListener != null) {
                mDelegate.mCalendarSelectListener.onCalendarOutOfRange(selected);
            }
            return;
        }
        mDelegate.mSelectedCalendar = selected;
        showMonth(selected.getYear(), selected.getMonth());
        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(selected, false);
        }
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.mSelectedCalendar;
    }

    public void scrollToPre() {
        int year = mShownMonth == 1 ? mShownYear - 1 : mShownYear;
        int month = mShownMonth == 1 ? 12 : mShownMonth - 1;
        if (year >= mDelegate.getMinYear()) {
            showMonth(year, month);
        }
    }

    public void scrollToNext() {
        int year = mShownMonth == 12 ? mShownYear + 1 : mShownYear;
        int month = mShownMonth == 12 ? 1 : mShownMonth + 1;
        if (year <= mDelegate.getMaxYear()) {
            showMonth(year, month);
        }
    }

    /** Shows a month, telling the month change listener when it differs from the shown one. */
    void showMonth(int year, int month) {
        boolean changed = year != mShownYear || month != mShownMonth;
        mShownYear = year;
        mShownMonth = month;
        mMonthView.initMonth(year, month);
        if (changed && mDelegate.mMonthChangeListener != null) {
            mDelegate.mMonthChangeListener.onMonthChange(year, month);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.mCalendarSelectListener = listener;
    }

    /** Told when a day is selected, or when a chosen day lies outside the calendar's years. */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Told when a range-mode tap lies outside the calendar's years. */
    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);
    }

    /** Holds days back from selection; a tap on such a day is reported to it instead. */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    /** Told when the shown month (1-12) changes. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
