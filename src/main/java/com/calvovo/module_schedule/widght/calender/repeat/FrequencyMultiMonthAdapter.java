/*
 * Supplies one FrequencyMultiMonthView per pager page, each showing the month that lies (position
 * - mCurr) months from mDateTime. A view is built the first time its page is requested and cached
 * in mCalendarViews, so a revisited page reuses it; the click listener given to the constructor is
 * passed to every view it creates.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import android.content.Context;
import android.view.ViewGroup;

import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.listener.OnClickMonthViewListener;

import org.joda.time.DateTime;

/**
 * 
 * Description : 日历adapter,用于产生monthview
 */

public class FrequencyMultiMonthAdapter extends CalendarAdapter {


    private OnClickMonthViewListener mOnClickMonthViewListener;


    public FrequencyMultiMonthAdapter(Context context, int pageSize, int currPage, DateTime dateTime, OnClickMonthViewListener mOnClickMonthViewListener) {
        super(context, pageSize, currPage, dateTime);
        this.mOnClickMonthViewListener = mOnClickMonthViewListener;
    }

    /**
     * Changes the anchor month only for pages not yet built; views already cached keep their
     * months.
     */
    public void setDateTime(DateTime dateTime) {
        this.mDateTime = dateTime;


    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        FrequencyMultiMonthView frequencyMultiSelectMonthView = (FrequencyMultiMonthView) mCalendarViews.get(position);
        if (frequencyMultiSelectMonthView == null) {
            // Example: with mCurr 5 and position 7 the page shows mDateTime plus two months.
            DateTime initialDateTime = mDateTime.plusMonths(position - mCurr);
            frequencyMultiSelectMonthView = new FrequencyMultiMonthView(mContext, initialDateTime, mOnClickMonthViewListener);
            mCalendarViews.put(position, frequencyMultiSelectMonthView);
        }

        container.addView(frequencyMultiSelectMonthView);
        return frequencyMultiSelectMonthView;
    }

}
