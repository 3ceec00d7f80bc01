package com.calvovo.ui.calendarbar.holder.weekly;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.joda.time.DateTime;

import java.util.Calendar;

/** A bar of weeks, a page per week: its weeks and the page shown. */
public interface IWeekly<L> {

    int getCounts();

    /** Spans the weeks of minYear to maxYear. */
    void initLenght(int minYear, int maxYear);

    View instantiateItem(int position);

    void destroyItem(int position);

    /** The page of the current week. */
    int getDefaultPosition();

    Calendar getWeekStartCalendar(int position);

    Calendar getWeekEndCalendar(int position);

    Calendar getPositionCalendar(int position);

    Calendar getCurrentEndCalendar(int position);

    int getStartYear();

    int getEndYear();

    /** The page of the week holding the day. */
    int getPositionByCalendar(Calendar calendar);

    /** The page (from 1) of the week holding the day, 0 when none does. */
    int getCurrentWeek(DateTime dateTime);

    void setCurrentItem(int position, boolean smooth);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setListener(L listener);
}
