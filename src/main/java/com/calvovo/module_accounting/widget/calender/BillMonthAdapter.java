/*
 * Builds one month page per pager position on first request, dating each page by its month offset
 * from the page at mCurr, and caches it so later requests for that position reuse the same view.
 */
package com.calvovo.module_accounting.widget.calender;

import android.content.Context;
import android.view.ViewGroup;

import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.listener.OnClickMonthViewListener;

import org.joda.time.DateTime;

public class BillMonthAdapter extends CalendarAdapter {


    private OnClickMonthViewListener mOnClickMonthViewListener;


    public BillMonthAdapter(Context context, int mPageSize, int
            mCurr, DateTime mDateTime, OnClickMonthViewListener onClickMonthViewListener) {
        super(context, mPageSize, mCurr, mDateTime);
        mOnClickMonthViewListener = onClickMonthViewListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BillMonthView view = (BillMonthView) mCalendarViews.get(position);
        if (view == null) {
            // Signed month offset from the page showing mDateTime; with mCurr 1400, position 1402
            // gives loc 2 and a page two months after mDateTime, while 1399 gives -1.
            int loc = position - mCurr;
            DateTime localDateTime = mDateTime.plusMonths(loc);
            view = new BillMonthView(mContext, localDateTime, mOnClickMonthViewListener);
            // Stored by position so the null check above skips construction the next time this
            // position is instantiated.
            mCalendarViews.put(position, view);
        }
        container.addView(view);
        return view;
    }

}
