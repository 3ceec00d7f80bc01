/*
 * Supplies month pages to a pager, creating each PlanDetailMonthView on first request and caching
 * it by position in mCalendarViews. Each page shows the month offset from mDateTime by its
 * position minus mCurr, and every page gets the same click listener.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import android.content.Context;
import android.view.ViewGroup;

import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.listener.OnClickMonthViewListener;

import org.joda.time.DateTime;

public class PlanDetailMonthAdapter extends CalendarAdapter {
    private OnClickMonthViewListener mOnClickMonthViewListener;
    public PlanDetailMonthAdapter(Context context, int pagerCount, int initIndex, DateTime initialDateTime,
                                   OnClickMonthViewListener onClickMonthViewListener) {
        super(context, pagerCount, initIndex, initialDateTime);
        this.mOnClickMonthViewListener = onClickMonthViewListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The cast requires every cached view to be a PlanDetailMonthView. A position two past
        // mCurr builds the view for mDateTime plus two months; later calls reuse the cached view
        // and only attach it to the container again.
        PlanDetailMonthView monthView = (PlanDetailMonthView) mCalendarViews.get(position);
        if (monthView == null) {
            int page = (position - mCurr);
            DateTime dateTime = mDateTime.plusMonths(page);
            monthView = new PlanDetailMonthView(mContext, dateTime, mOnClickMonthViewListener);
            mCalendarViews.put(position, monthView);
        }
        container.addView(monthView);
        return monthView;
    }
}
