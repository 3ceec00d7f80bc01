package com.calvovo.module_accounting.widget.calender;

import android.content.Context;
import android.view.ViewGroup;

import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.listener.OnClickWeekViewListener;

import org.joda.time.DateTime;

/**
 * Builds one BillWeekView per pager page and caches it by position, like BillMonthAdapter does
 * for months.
 */
public class BillWeekAdapter extends CalendarAdapter {

    private OnClickWeekViewListener mOnClickWeekViewListener;

    public BillWeekAdapter(Context context, int mPageSize, int mCurr, DateTime mDateTime,
                           OnClickWeekViewListener onClickWeekViewListener) {
        super(context, mPageSize, mCurr, mDateTime);
        mOnClickWeekViewListener = onClickWeekViewListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BillWeekView view = (BillWeekView) mCalendarViews.get(position);
        if (view == null) {
            // Page mCurr shows mDateTime's week; other pages shift by their distance from it.
            view = new BillWeekView(mContext, mDateTime.plusWeeks(position - mCurr), mOnClickWeekViewListener);
            mCalendarViews.put(position, view);
        }
        container.addView(view);
        return view;
    }
}
