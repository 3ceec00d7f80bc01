// Stand-in for the NCalendar fork's MonthAdapter: the pages of a MonthCalendar, one MonthView per
// month (page mCurr shows mDateTime's month).
package com.necer.ncalendar.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.view.CalendarView;
import com.necer.ncalendar.view.MonthView;

import org.joda.time.DateTime;

public class MonthAdapter extends CalendarAdapter {

    private final OnClickMonthViewListener mListener;

    public MonthAdapter(Context context, int pageSize, int curr, DateTime dateTime, OnClickMonthViewListener listener) {
        super(context, pageSize, curr, dateTime);
        mListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarView view = mCalendarViews.get(position);
        if (view == null) {
            view = new MonthView(mContext, mDateTime.plusMonths(position - mCurr), mListener);
            mCalendarViews.put(position, view);
        }
        container.addView(view);
        return view;
    }
}
