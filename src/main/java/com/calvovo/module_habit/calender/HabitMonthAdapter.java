/*
 * Builds month pages for a calendar pager lazily. Each position's HabitMonthView is created once,
 * cached in the inherited mCalendarViews and re-added to the container on later instantiations.
 * New views get the click listener and IHabitMonthView passed to the constructor.
 */
package com.calvovo.module_habit.calender;

import android.content.Context;
import android.view.ViewGroup;

import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.listener.OnClickMonthViewListener;

import org.joda.time.DateTime;

public class HabitMonthAdapter extends CalendarAdapter {

    private OnClickMonthViewListener mOnClickMonthViewListener;
    private HabitMonthView.IHabitMonthView mIHabitMonthView;

    public HabitMonthAdapter(Context context, int pageSize, int currPage, DateTime initialDateTime, OnClickMonthViewListener onClickMonthViewListener, HabitMonthView.IHabitMonthView IHabitMonthView) {
        super(context, pageSize, currPage, initialDateTime);
        this.mOnClickMonthViewListener = onClickMonthViewListener;
        this.mIHabitMonthView = IHabitMonthView;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HabitMonthView huaShanMonthView = (HabitMonthView) mCalendarViews.get(position);
        if (huaShanMonthView == null) {
            // The month is relative to the current page: with mCurr 60, position 58 gives offset
            // -2, so the view shows two months before mDateTime.
            int offset = position - mCurr;
            DateTime currentMonthDateTime = mDateTime.plusMonths(offset);
            huaShanMonthView = new HabitMonthView(mContext, currentMonthDateTime, mOnClickMonthViewListener);
            huaShanMonthView.setIHabitMonthView(mIHabitMonthView);
            mCalendarViews.put(position, huaShanMonthView);
        }
        container.addView(huaShanMonthView);
        return huaShanMonthView;
    }
}
