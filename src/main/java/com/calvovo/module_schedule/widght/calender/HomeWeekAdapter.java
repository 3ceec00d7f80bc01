/*
 * Supplies the week pages for a pager. Each position gets one lazily created HomeWeekView, dated a
 * whole number of weeks from the initial date and given the click listener. The view is cached in
 * the inherited mCalendarViews map.
 */
package com.calvovo.module_schedule.widght.calender;

import android.content.Context;
import android.view.ViewGroup;

import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.listener.OnClickWeekViewListener;

import org.joda.time.DateTime;

public class HomeWeekAdapter extends CalendarAdapter {


    private OnClickWeekViewListener mOnClickWeekViewListener;

    public HomeWeekAdapter(Context context, int pageSize, int currPage, DateTime initialDate, OnClickWeekViewListener onClickWeekViewListener) {
        super(context, pageSize, currPage, initialDate);
        mOnClickWeekViewListener=onClickWeekViewListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The view is built only on the first request for a position. After that the cached view,
        // with whatever selection it holds, is added back.
        if (mCalendarViews.get(position) == null) {
            // Offset in weeks from the current page: with position 5 and mCurr 3, the page starts
            // from mDateTime plus 14 days.
            HomeWeekView homeWeekView = new HomeWeekView(mContext, mDateTime.plusDays((position - mCurr) * 7),mOnClickWeekViewListener);

            mCalendarViews.put(position, homeWeekView);
        }

        container.addView(mCalendarViews.get(position));
        return mCalendarViews.get(position);
    }
}
