// Stand-in for the NCalendar fork's CalendarAdapter: the pager adapter of a calendar. Page mCurr
// shows mDateTime; subclasses build each page's CalendarView in instantiateItem and keep it in
// mCalendarViews by position, where the pager finds it again.
package com.necer.ncalendar.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.necer.ncalendar.view.CalendarView;

import org.joda.time.DateTime;

public abstract class CalendarAdapter extends PagerAdapter {

    protected Context mContext;
    protected int mPageSize;
    protected int mCurr;
    protected DateTime mDateTime;
    protected SparseArray<CalendarView> mCalendarViews = new SparseArray<>();

    public CalendarAdapter(Context context, int pageSize, int curr, DateTime dateTime) {
        mContext = context;
        mPageSize = pageSize;
        mCurr = curr;
        mDateTime = dateTime;
    }

    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);

    @Override
    public int getCount() {
        return mPageSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** The page leaves the pager but stays cached for when it comes back. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public SparseArray<CalendarView> getCalendarViews() {
        return mCalendarViews;
    }
}
