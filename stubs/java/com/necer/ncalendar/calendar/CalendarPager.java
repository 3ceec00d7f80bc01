// Stand-in for the NCalendar fork's CalendarPager: a ViewPager of calendar pages (months or weeks
// between startDateTime and endDateTime). Subclasses make the adapter and decide what a page
// change selects; this base builds the pager, calls initCurrentCalendarView once the first page
// is laid out and on every page change, and keeps the day marks handed to the pages.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.viewpager.widget.ViewPager;

import com.necer.ncalendar.R;
import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.model.PlanBean;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import org.joda.time.DateTime;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class CalendarPager extends ViewPager {

    protected CalendarAdapter calendarAdapter;
    protected DateTime startDateTime = new DateTime(1901, 1, 1, 0, 0);
    protected DateTime endDateTime = new DateTime(2099, 12, 31, 0, 0);
    /** The day the pager opens on (today). */
    protected DateTime mInitialDateTime = DateTime.now().withTimeAtStartOfDay();
    protected DateTime mSelectDateTime;
    protected DateTime lastSelectDateTime;
    protected int mPageSize;
    protected int mCurrPage;
    /** False while code moves the pager, so the move is not taken for a swipe. */
    protected boolean isPagerChanged = true;
    /** A swipe selects a day on the new page (and reports it). */
    protected boolean isDefaultSelect = true;

    protected List<String> pointList;
    protected List<String> selectList;
    protected HashMap<String, HolidayBean> holidayList;
    protected HashMap<String, RestdayBean> restdayList;
    protected HashMap<String, PlanBean> planList;

    private boolean mInitialized;

    public CalendarPager(Context context) {
        this(context, null);
    }

    public CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        String firstDay = ta.getString(R.styleable.NCalendar_firstDayOfWeek);
        ta.recycle();
        if (firstDay != null) {
            Attrs.firstDayOfWeek = parseFirstDayOfWeek(firstDay);
        }
        if (Attrs.monthCalendarHeight == 0) {
            Attrs.monthCalendarHeight = (int) Utils.dp2px(context, 275);
        }
        setUpAdapter();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mInitialized) {
                    initCurrentCalendarView(position);
                }
            }
        });
    }

    /** "0" or "sunday", "1" or "monday", "2" or "saturday"; anything else keeps the setting. */
    private static int parseFirstDayOfWeek(String value) {
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "0":
            case "sunday":
                return 0;
            case "1":
            case "monday":
                return 1;
            case "2":
            case "saturday":
                return 2;
            default:
                return Attrs.firstDayOfWeek;
        }
    }

    /** (Re)builds the adapter and opens it on page mCurrPage. */
    protected void setUpAdapter() {
        mInitialized = false;
        calendarAdapter = getCalendarAdapter();
        setAdapter(calendarAdapter);
        setCurrentItem(mCurrPage, false);
    }

    protected abstract CalendarAdapter getCalendarAdapter();

    /** Called when page position has become the current page (the first time with the opening page). */
    protected abstract void initCurrentCalendarView(int position);

    /** Moves to dateTime's page, selects it and reports it. */
    public abstract void setDateTime(DateTime dateTime);

    /** Like setDateTime, without reporting. */
    public abstract void setDateTimeWithoutCallback(DateTime dateTime);

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mInitialized && calendarAdapter != null && calendarAdapter.getCalendarViews().get(getCurrentItem()) != null) {
            mInitialized = true;
            post(new Runnable() {
                @Override
                public void run() {
                    initCurrentCalendarView(getCurrentItem());
                }
            });
        }
    }

    protected CalendarView getCurrentCalendarView() {
        return calendarAdapter == null ? null : calendarAdapter.getCalendarViews().get(getCurrentItem());
    }

    public void setPointList(List<String> pointList) {
        this.pointList = pointList;
        CalendarView view = getCurrentCalendarView();
        if (view != null) {
            view.setPointList(pointList);
        }
    }

    /** Marked days and multi-selected days ("yyyy-MM-dd"), for every page built so far. */
    public void setPoitnAndSelectData(List<String> pointList, List<String> selectList) {
        this.pointList = pointList;
        this.selectList = selectList;
        SparseArray<CalendarView> views = calendarAdapter.getCalendarViews();
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setPointList(pointList);
            views.valueAt(i).setDateTimeAndSelect(views.valueAt(i).getSelectDateTime(), selectList);
        }
    }

    public void setSelectList(List<String> selectList) {
        setPoitnAndSelectData(pointList, selectList);
    }

    public void toLastPager() {
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void toNextPager() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    public void setHolidayList(HashMap<String, HolidayBean> holidayList) {
        this.holidayList = holidayList;
        CalendarView view = getCurrentCalendarView();
        if (view != null) {
            view.setHolidayList(holidayList);
        }
    }

    /** Keeps the plans (day marks of repeat plans) and hands them to the page shown. */
    public void setPlanList(HashMap<String, PlanBean> planList) {
        this.planList = planList;
        CalendarView view = getCurrentCalendarView();
        if (view != null) {
            view.setPlanList(planList);
        }
    }
}
