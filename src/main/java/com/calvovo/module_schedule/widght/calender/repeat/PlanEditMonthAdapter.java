/*
 * Month pager adapter that creates PlanEditMonthView pages lazily and caches them in
 * mCalendarViews keyed by position. Each new page gets the click listener passed to the
 * constructor.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import android.content.Context;
import android.view.ViewGroup;

import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.listener.OnClickMonthViewListener;

import org.joda.time.DateTime;

/**
 * 描述：月视图adapter
 *
 */
public class PlanEditMonthAdapter extends CalendarAdapter {

    private OnClickMonthViewListener mOnClickMonthViewListener;

    public PlanEditMonthAdapter(Context context,
                                int pageSize,
                                int current,
                                DateTime selectDateTime,
                                OnClickMonthViewListener onClickMonthViewListener) {
        super(context, pageSize, current, selectDateTime);
        mOnClickMonthViewListener = onClickMonthViewListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PlanEditMonthView calendarView = (PlanEditMonthView) mCalendarViews.get(position);
        if (calendarView == null) {
            // The page's month is an offset from the initial date: with mCurr at 5, position 7
            // shows mDateTime plus two months.
            int offset = position - mCurr;
            DateTime dateTime = mDateTime.plusMonths(offset);
            calendarView = new PlanEditMonthView(mContext, dateTime, mOnClickMonthViewListener);
            mCalendarViews.put(position, calendarView);
        }
        // Cached views are also added back to the container, so a page removed earlier is reused.
        container.addView(calendarView);
        return calendarView;
    }

}
