/*
 * Pages month calendar views in a ViewPager. Page cur_page shows the initial date's month, and
 * every other page is offset from it by whole months. Created views are kept in a SparseArray by
 * position until destroyed. This lets setInitDate re-date live pages and lets getCurrentCalendar
 * return them.
 */
package com.calvovo.module_month.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.necer.ncalendar.utils.Attrs;

import org.joda.time.DateTime;

public class MonthlyCalendarAdapter extends PagerAdapter {
    private Context context;
    private DateTime mInitDate;
    private int page_size;
    private int cur_page;
    private SparseArray<MonthlyCalendarView> calendars;
    private boolean addFlag = false;

    public MonthlyCalendarAdapter(Context context, int page_size, int cur_page) {
        mInitDate = new DateTime();
        calendars = new SparseArray<>();
        this.context = context;
        this.page_size = page_size;
        this.cur_page = cur_page;
    }

    public void setInitDate(DateTime initDate) {
        mInitDate = initDate;
        for (int i = 0; i < page_size; i++) {
            if (calendars.get(i) != null) {
                // With cur_page 500, page 502 gets the initial date plus two months and page 499
                // the initial date minus one month.
                calendars.get(i).setDataTime(initDate.plusMonths(i - cur_page));
            }
        }
    }

    @Override
    public int getCount() {
        return page_size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        int offset = position - cur_page;
        // The first day of the week is read from the user's preference before the view is built,
        // so each new page uses the current setting.
        Attrs.firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        MonthlyCalendarView monthlyCalendarView = new MonthlyCalendarView(this.context);
        final MonthlyCalendarView monthlyCalendar = monthlyCalendarView;
        monthlyCalendar.setDataTime(mInitDate.plusMonths(offset));
        calendars.put(position,monthlyCalendar);
        // Only the current page, or any page once addFlag is set, is attached at once; other pages
        // are attached after 500 ms.
        if (offset == 0 || addFlag){
            container.addView(monthlyCalendar);
        } else {
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page is attached only if destroyItem has not removed it from the map
                    // during the delay.
                    if (calendars.indexOfValue(monthlyCalendar) >= 0) {
                        container.addView(monthlyCalendar);
                    }
                }
            },500);
        }
        return monthlyCalendar;
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        calendars.remove(position);
        container.removeView((View) object);
    }

    /**
     * 获取当前的View
     *
     * @param currentPosition
     * @return
     */
    public MonthlyCalendarView getCurrentCalendar(int currentPosition) {
        return calendars.get(currentPosition);
    }

    /**
     * 根据position获取当前的时间
     *
     * @param position
     * @return
     */
    public DateTime getCurrentDateTime(int position) {
        int offset = position - cur_page;
        return mInitDate.plusMonths(offset);
    }

    /**
     * 更新起始索引
     *
     * @param currentPosition
     */
    public void updateStartPosition(int currentPosition) {
        // Only the offset base changes; existing pages keep their dates until setInitDate is
        // called.
        cur_page = currentPosition;
    }
}
