/*
 * Pages a ViewPager through weeks, one page per stored Monday calendar. Each page is a head row
 * with a month cell followed by day cells that start at that Monday. The constructor fills
 * WeekItem for every month from 2000 through next year, and setYear rebuilds it for another range;
 * neither calls notifyDataSetChanged, so set the range before the adapter is attached.
 * initTableHead writes each page's day numbers and weekday labels and marks today. setPrimaryItem
 * records the shown position, which getWeekStartDate and getWeekEndDate read. Builder applies
 * every option to one adapter instance.
 */
package com.calvovo.ui.calendarbar.holder.weekly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.calendarbar.utils.WeekUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekPagerAdapter extends PagerAdapter {
    private WeekItem weekItem;
    private int pageSize;
    /**
     * Index of the page ViewPager last made primary; it is 0 until the first setPrimaryItem call.
     */
    private int selectPosition;
    private Object primaryItem;
    /**
     * Both flags default to true and are read when a page is built, so changing them affects only
     * pages instantiated afterwards.
     */
    private boolean showDay = true;
    private boolean showMonth = true;

    public void setYear(int startYear, int endYear) {
        this.weekItem = getCalendarList(startYear, endYear);
        this.pageSize = weekItem.list.size();
    }

    public void setShowDay(boolean showDay) {
        this.showDay = showDay;
    }

    public void setShowMonth(boolean showMonth) {
        this.showMonth = showMonth;
    }

    public WeekPagerAdapter() {
        this.weekItem = getCalendarList();
        this.pageSize = weekItem.list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching and then added by hand, so destroyItem can remove
        // exactly this view.
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_week_head, container, false);
        initPageItem(inflate, position);
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // selectPosition follows the page shown, not the offscreen neighbours instantiated beside
        // it, and both listeners are notified with its range once each time it changes.
        if (object == primaryItem) {
            return;
        }
        primaryItem = object;
        selectPosition = position;
        if (weekStartEndListener != null) {
            weekStartEndListener.startEndDate(getWeekStartDate(), getWeekEndDate());
        }
        if (positionChangeListener != null) {
            positionChangeListener.positionChange(selectPosition, weekItem.list.size());
        }
    }


    public void initPageItem(View view, int position) {

        Calendar calendar = positionToCalendar(position);
        initTableHead((LinearLayout) view.findViewById(R.id.ll_head), calendar);
    }

    /**
     * Copies the stored entry's zone and time into a fresh calendar, so stepping through the days
     * of a page never moves the list entry.
     */
    private Calendar positionToCalendar(int position) {
        Calendar calendar = WeekUtils.createCalendar();
        Calendar item = weekItem.list.get(position);
        calendar.setTimeZone(item.getTimeZone());
        calendar.setTimeInMillis(item.getTimeInMillis());
        return calendar;
    }

    /**
     * 初始化头
     *
     * @param tableHead
     * @param weekFirstDay
     */
    private void initTableHead(LinearLayout tableHead, Calendar weekFirstDay) {
        Calendar first = WeekUtils.createCalendar();
        first.setTimeInMillis(weekFirstDay.getTimeInMillis());

        Calendar week = WeekUtils.createCalendar();
        int day = week.get(Calendar.DAY_OF_MONTH);//当月的第几天
        int month = week.get(Calendar.MONTH);
        int year = week.get(Calendar.YEAR);

        long currentDay = System.currentTimeMillis() / 86400000L;

        for (int i = 0; i < tableHead.getChildCount(); i++) {
            View cell = tableHead.getChildAt(i);
            // Child 0 is the month cell. It shows the month of the week's first day, plus one
            // since Calendar.MONTH is zero-based, so a week starting 30 December is labelled
            // December.
            if (i == 0) {

                if (showMonth) {
                    TextView tv_month = cell.findViewById(R.id.tv_month_inside);
                    tv_month.setVisibility(View.VISIBLE);
                    tv_month.setText(String.format(StringUtils.getString(R.string.ui_1_d_2_yue), weekFirstDay.get(Calendar.MONTH) + 1));
                } else {
                    ((RelativeLayout) cell.findViewById(R.id.tv_month_inside_layout)).setVisibility(View.GONE);
                }
                continue;
            }
            TextView tvDay = cell.findViewById(R.id.tv_day);
            TextView tvWeekDay = cell.findViewById(R.id.tv_week_day);
            if (showDay) {
                tvDay.setVisibility(View.VISIBLE);
            } else {
                tvDay.setVisibility(View.GONE);
            }
            // The marker compares the year, month and day of first with today's, both in the zone
            // of WeekUtils.createCalendar, as the day labels show them.
            long l = first.getTimeInMillis() / 86400000L;

            if (first.get(Calendar.YEAR) == year && first.get(Calendar.MONTH) == month
                    && first.get(Calendar.DAY_OF_MONTH) == day) {

                tvDay.setText(StringUtils.getString(R.string.ui_this));
                ViewGroup.LayoutParams layoutParams = tvDay.getLayoutParams();
                // Today's cell becomes a 23 dp square to fit the ui_this label in place of the
                // number.
                layoutParams.width = dip2px(tableHead.getContext(), 23);
                layoutParams.height = layoutParams.width;
                tvDay.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = tvDay.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvDay.setLayoutParams(layoutParams);
                tvDay.setText("" + first.get(Calendar.DAY_OF_MONTH));
                tvDay.setBackgroundResource(R.color.transparent);
            }
            // The tag gets a clone taken before first is advanced, so each cell keeps its own
            // date.
            cell.setTag(first.clone());
            tvWeekDay.setText(String.format(StringUtils.getString(R.string.ui_week_s), WeekUtils.getWeek()[WeekUtils.outWeek(first) - 1]));
            // Moves to the next day; on a lenient calendar, the Calendar default, day 32 of
            // January resolves to 1 February.
            first.set(Calendar.DAY_OF_MONTH, first.get(Calendar.DAY_OF_MONTH) + 1);

        }
    }

    @Override
    public int getCount() {
        return pageSize;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private WeekItem getCalendarList() {
        //默认从2000年开始到明年
        return getCalendarList(2000
                , Calendar.getInstance().get(Calendar.YEAR) + 1);
    }

    private WeekItem getCalendarList(int start, int end) {
        WeekItem weekItem = new WeekItem();
        // A start year after the end year yields an empty list, so getCount is 0 and curIndex
        // stays 0.
        if (start > end) {
            return weekItem;
        }
        List<Calendar> list = weekItem.list;
        // Each entry is cloned from this template, so its time of day, zone and week settings
        // carry into every Monday.
        Calendar today = WeekUtils.getRecentlyCalendar();
        Calendar now = Calendar.getInstance();
        for (int i = start; i <= end; i++) {
            for (int j = 0; j < 12; j++) {
                // The weeks of each month come from that month itself, count and Mondays. For
                // example, a month spanning six weeks gives six pages.
                Calendar monthCalendar = (Calendar) today.clone();
                monthCalendar.set(i, j, 1);
                // getActualMaximum of WEEK_OF_MONTH depends on the template's first day of week
                // and minimal days in the first week. These settings also decide which Monday week
                // k resolves to.
                for (int k = 1; k <= monthCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH); k++) {
                    Calendar targetMondayCalendar = (Calendar) monthCalendar.clone();
                    targetMondayCalendar.set(Calendar.WEEK_OF_MONTH, k);
                    targetMondayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    list.add(targetMondayCalendar);
                    // curIndex points at the entry for the current week; if the range leaves out
                    // the current year, no entry matches and it stays 0.
                    if (i == now.get(Calendar.YEAR)
                            && j == now.get(Calendar.MONTH)
                            && k == now.get(Calendar.WEEK_OF_MONTH)) {
                        weekItem.curIndex = list.size() - 1;
                    }
                }

            }
        }


        return weekItem;
    }


    public Calendar getWeekStartDate() {
        // Returns the stored Calendar itself, not a copy, so a listener that changes it changes
        // the page's data.
        return weekItem.list.get(selectPosition);
    }

    public Calendar getWeekEndDate() {
        Calendar startCalendar = (Calendar) weekItem.list.get(selectPosition).clone();
        int day = startCalendar.get(Calendar.DAY_OF_MONTH);
        int week = WeekUtils.outWeek(startCalendar.get(Calendar.DAY_OF_WEEK));
        // The end day is the start day plus 8 minus the value WeekUtils.outWeek gives for its
        // DAY_OF_WEEK. The set call below relies on Calendar to resolve a day past the month's
        // end.
        day += (8 - week);
        startCalendar.set(Calendar.DAY_OF_MONTH, day);
        return startCalendar;
    }

    /**
     * Both times are cut to whole days since the epoch by integer division, so the test compares
     * UTC days, not local dates.
     */
    public boolean isToday(long currentTimeMillis, long timeInMillis) {
        long currentDay = currentTimeMillis / 86400000L;
        long startDay = timeInMillis / 86400000L;
        return currentDay == startDay;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 23 dp at density 2.75 is 63.25,
        // and adding 0.5 then truncating gives 63.
        return (int) (dpValue * scale + 0.5f);
    }


    //周监听事件
    public interface WeekStartEndListener {
        void startEndDate(Calendar first, Calendar lst);
    }


    private WeekStartEndListener weekStartEndListener;

    public void setWeekStartEndListener(WeekStartEndListener weekStartEndListener) {
        this.weekStartEndListener = weekStartEndListener;
    }


    public interface PositionChangeListener {
        void positionChange(int position, int pageSize);
    }


    private PositionChangeListener positionChangeListener;

    public void setPositionChangeListener(PositionChangeListener positionChangeListener) {
        this.positionChangeListener = positionChangeListener;
    }


    /**
     * Position of the current week, for use as the pager's starting item.
     */
    public int currentIndex() {
        return weekItem.curIndex;
    }


    /**
     * Creates the adapter at once with the default range, so setYear here replaces that list;
     * build returns the same instance each time.
     */
    public static class Builder {
        private WeekPagerAdapter adapter;

        public Builder() {
            super();
            this.adapter = new WeekPagerAdapter();
        }

        public Builder setYear(int start, int end) {
            adapter.setYear(start, end);
            return this;
        }

        public Builder setWeekStartEndListener(WeekStartEndListener weekStartEndListener) {
            adapter.setWeekStartEndListener(weekStartEndListener);
            return this;
        }

        public Builder setPoistionChangeListener(PositionChangeListener positionChangeListener) {
            adapter.setPositionChangeListener(positionChangeListener);
            return this;
        }

        public Builder setShowDay(boolean day) {
            adapter.setShowDay(day);
            return this;
        }

        public Builder setShowMonth(boolean month) {
            adapter.setShowMonth(month);
            return this;
        }


        public WeekPagerAdapter build() {
            return adapter;
        }
    }

    /**
     * Holds the week-start calendars in page order and the index of the current week.
     */
    class WeekItem {
        List<Calendar> list;
        //当前
        int curIndex;

        public WeekItem() {
            super();
            this.list = new ArrayList<>();
        }
    }

}
