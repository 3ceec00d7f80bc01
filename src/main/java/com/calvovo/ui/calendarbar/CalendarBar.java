package com.calvovo.ui.calendarbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.ui.calendarbar.holder.weekly.IWeekly;
import com.calvovo.ui.calendarbar.holder.weekly.WeeklyViewPagerBarHolder;

/** The place of a calendar bar in a layout: obtain builds the bar of a type and returns it. */
public class CalendarBar extends FrameLayout {

    public CalendarBar(Context context) {
        super(context);
    }

    public CalendarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IWeekly obtain(CalendarBarType type) {
        WeeklyViewPagerBarHolder bar = new WeeklyViewPagerBarHolder(getContext());
        removeAllViews();
        addView(bar.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }
}
