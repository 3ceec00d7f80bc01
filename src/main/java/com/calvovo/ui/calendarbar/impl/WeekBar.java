/*
 * Supplies a pageable list of week-start dates and answers position and date queries over it. The
 * list lives in mWeekItem and is built in one of two ways. For a year range it comes from
 * WeekItemUtils and is cached in CacheManager. For a ClassCalendarBarDelegate it is pageNum
 * consecutive weeks starting at the week that holds startDay. The first weekday comes from the
 * stored weekTimeSelectStart preference, held in mWeekStart using java.util.Calendar numbering.
 * Position getters copy the stored instant into a fresh GMT+8 calendar via positionToCalendar, and
 * date lookups test week containment with isSameWeek.
 */
package com.calvovo.ui.calendarbar.impl;

import android.content.Context;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.ui.calendarbar.CacheManager;
import com.calvovo.ui.calendarbar.CalendarBarDelegate;
import com.calvovo.ui.calendarbar.ClassCalendarBarDelegate;
import com.calvovo.ui.calendarbar.utils.CalendarBarUtils;
import com.calvovo.ui.util.WeekItemUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Description : 数据源
 */


public class WeekBar {

    /**
     * 所有年的每周的数据信息
     */
    private static Map<String, WeekItem> caches = new HashMap<>();


    /**
     * Inclusive year range used by init and by the cache key; it is not set on the
     * ClassCalendarBarDelegate path.
     */
    protected int mMinYear;
    protected int mMaxYear;

    protected CalendarBarDelegate mDelegate;
    protected String TAG = "WeeklyBarHolder";
    StringBuffer mSB = new StringBuffer();
    /**
     * First weekday in Calendar numbering (1 Sunday, 2 Monday, 7 Saturday); it stays 2 when the
     * preference holds any other value or when the year-range constructor is used, which never
     * reads the preference.
     */
    public int mWeekStart = 2;

    /**
     * Backing week list plus default index; every getter below reads it, so it must be built
     * before any of them is called.
     */
    protected WeekItem mWeekItem;

    public WeekBar(int minYear, int maxYear) {
        mMinYear = minYear;
        mMaxYear = maxYear;
        init();

    }

    /**
     * Maps preference 0/1/2 to Sunday/Monday/Saturday before building, because both list builders
     * read mWeekStart.
     */
    public WeekBar(CalendarBarDelegate da) {
        int weekTimeSelectStart= WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        if (weekTimeSelectStart == 0) {
            mWeekStart = 1;
        } else if (weekTimeSelectStart == 1) {
            mWeekStart = 2;
        } else if (weekTimeSelectStart == 2) {
            mWeekStart = 7;
        }
        if (da instanceof ClassCalendarBarDelegate) {
            ClassCalendarBarDelegate delegate = (ClassCalendarBarDelegate) da;
            // A class delegate supplies its own page count and start day, so the year range and
            // the cache are skipped entirely.
            mWeekItem = getCalendarListByWeekNum(delegate.pageNum,delegate.startDay);
        }else {
            mMinYear = CalendarBarDelegate.mMinYear;
            mMaxYear = CalendarBarDelegate.mMaxYear;
            init();
        }

    }

    protected void init() {
        TraceTimeUtil.startTime("getCalendarList init");
        // Only builds when nothing is held, which is why resetYearLenght clears mWeekItem first.
        if (mWeekItem==null){
            mWeekItem = getCalendarList(mMinYear, mMaxYear);
        }
        TraceTimeUtil.stopTime("getCalendarList init");
    }


    /**
     * Returns an empty item when minYear exceeds maxYear; otherwise it reuses the cached result
     * for the same range and weekday, or builds and stores one.
     */
    private WeekItem getCalendarList(int minYear, int maxYear) {
        WeekItem weekItem1 = new WeekItem();

        if (minYear > maxYear) {
            return weekItem1;
        }

        // The key includes mWeekStart, so the same year range with a different first weekday gets
        // its own entry, e.g. "2020-2030-1" versus "2020-2030-2".
        String key = minYear + "-" + maxYear + "-" + mWeekStart;
        LogUtil.d(WeekItem.class.getSimpleName(), key);
        WeekItem weekItem = CacheManager.getInstance().getWeekItemFromCache(key);
        if (weekItem != null) {
            LogUtil.d(WeekItem.class.getSimpleName(), key + ",has cache");
            return weekItem;
        }
        weekItem = WeekItemUtils.getWeekItem(minYear, maxYear, mWeekStart);
        CacheManager.getInstance().putWeekItemFromCache(key, weekItem);
        LogUtil.d(WeekItem.class.getSimpleName(), "item.size:" + weekItem.list.size());

        return weekItem;
    }

    /**
     * Builds exactly pageNum weekly entries, starting at the first weekday on or before startDay;
     * a negative argument yields an empty list.
     */
    private WeekItem getCalendarListByWeekNum(int pageNum,int startDay) {
        WeekItem weekItem = new WeekItem();

        if (pageNum<0||startDay<0) {
            return weekItem;
        }

        List<Calendar> list = weekItem.list;

        // startDay is packed as yyyyMMdd: integer division by 10000 gives the year, the middle two
        // digits give the month, and the last two give the day.
        int year = startDay/10000;
        int month = startDay%10000/100;
        int day = startDay%100;
        DateTime dateTime = new DateTime(year,month,day,0,0,0);

        DateTime date;
        // Joda numbers weekdays ISO-style (1 Monday to 7 Sunday), so the Calendar-style mWeekStart
        // is converted: 1 becomes 7, 2 becomes 1, and 7 becomes 6.
        if (mWeekStart==1) {//周日为周末第一天，
            date = dateTime.withDayOfWeek(7);//当前是周一 date时周日
        }else {

            date = dateTime.withDayOfWeek(mWeekStart - 1);
        }
        // withDayOfWeek stays inside the Monday-to-Sunday ISO week, so a Sunday or Saturday target
        // can land after startDay. Stepping back one week fixes that. If the result is then a full
        // week or more behind, the first weekday was startDay itself, so it steps forward again.
        // For example, a Sunday startDay with Sunday first goes back to the previous Sunday, 7
        // days behind, and returns to the startDay.
        if (mWeekStart!=2){//如果不是周一作为每周第一天，
            date = date.plusWeeks(-1);//往前移动一周
            //如果日期和对应的的周日时间有7天，则退回去
            if (dateTime.getMillis()-date.getMillis()>=7*24*60*60*1000L){
                date = date.plusWeeks(1);
            }
        }
        DateTime endDate = date.plusWeeks(pageNum);

        // Adds one entry per week while it is still before endDate, so pageNum 3 yields three
        // consecutive week starts and pageNum 0 yields none.
        while (endDate.isAfter(date)) {
            list.add(date.toCalendar(Locale.CHINA));
            date = date.plusDays(7);//依次增加周天数
        }
        weekItem.curIndex = 0;
        return weekItem;
    }


    /**
     * Gives back a new GMT+8 calendar holding the stored instant, so callers may add days without
     * altering the list; an out-of-range position throws from List.get.
     */
    private Calendar positionToCalendar(int position) {
        Calendar cal = CalendarBarUtils.createCalendar();
        cal.setTime(mWeekItem.list.get(position).getTime());
        return cal;
    }


    /**
     * dip2px的方法
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dpValue * scale + 0.5f);
    }


    public int getCounts() {
        return mWeekItem.list.size();
    }


    /**
     * 重置年份范围
     *
     * @param minYear
     * @param maxYear
     */
    public void resetYearLenght(int minYear, int maxYear) {
        this.mMinYear = minYear;
        this.mMaxYear = maxYear;
        // Clearing the held item forces init to rebuild for the new range instead of keeping the
        // old list.
        if (null != mWeekItem) {
            mWeekItem = null;
        }
        init();
    }

    public int getDefaultPosition() {
        return mWeekItem.curIndex;
    }

    public Calendar getWeekStartCalendar(int position) {
        return positionToCalendar(position);
    }

    public Calendar getWeekEndCalendar(int position) {
        Calendar cal = positionToCalendar(position);
        // The week's last day is the start plus 6 days, at the same time of day.
        cal.add(Calendar.DAY_OF_MONTH, 6);
        return cal;
    }

    public Calendar getPositionCalendar(int position) {
        return positionToCalendar(position);
    }


    public int getStartYear() {
        return positionToCalendar(0).get(Calendar.YEAR);
    }

    public int getEndYear() {
        // Reads the last entry, so the list must not be empty.
        return positionToCalendar(mWeekItem.list.size() - 1).get(Calendar.YEAR);
    }

    /**
     * Binary search over the ascending week starts, where a hit means cal falls inside that
     * start's 7-day window. The two ends and the middle are tried first. Example with 10 weeks and
     * a target in week 7: the check order is 0, 9, 4, then middle = 4 + (9 - 4) / 2 = 6, then 6 +
     * (9 - 6) / 2 = 7, which matches.
     */
    public int getPositionByCalendar(Calendar cal) {
        int high = mWeekItem.list.size() - 1;
        int middle = ((0 + high) / 2) + 0;
        int low = 0;
        if (isEqual(positionToCalendar(low), cal)) {
            return low;
        } else if (isEqual(positionToCalendar(high), cal)) {
            return high;
        } else if (isEqual(positionToCalendar(middle), cal)) {
            return middle;
        } else {
            while (low != high) {
                Calendar c = positionToCalendar(middle);
                if (isEqual(c, cal)) {
                    return middle;
                } else {
                    // Once the window has shrunk to where middle equals low, no further halving is
                    // possible, so the ends are checked one last time and -1 means not found.
                    if (low == middle) {
                        //处理前者为最大值情况下再比较一次
                        if (isEqual(positionToCalendar(low), cal)) {
                            return low;
                        } else if (isEqual(positionToCalendar(high), cal)) {
                            return high;
                        } else {
                            return -1;
                        }

                    } else if (middle == high) {
                        //处理后面为最大值的情况下再比较一次
                        if (isEqual(positionToCalendar(low), cal)) {
                            return middle;
                        } else if (isEqual(positionToCalendar(low), cal)) {
                            return low;
                        } else {
                            return -1;
                        }


                    } else {
                        // A target past this week moves low up to middle and takes the midpoint
                        // toward high; otherwise high moves down to middle and the midpoint is
                        // taken toward low.
                        if (isRightMax(c, cal)) {
                            //重新测量一个中线根据，中线到最大轴
                            int before_target = middle;
                            middle = before_target + ((high - before_target) / 2);
                            low = before_target;
                        } else {
                            int target = middle;
                            middle = low + ((target - low) / 2);
                            high = target;
                        }

                    }
                }
            }
            return low;
        }
    }

    /**
     * 获取指定位置所在周的结束日期
     *
     * @param position
     * @return
     */
    public Calendar getCurrentEndCalendar(int position) {
        Calendar cal = getPositionCalendar(position);
        cal.add(Calendar.DAY_OF_MONTH, 6);
        return cal;
    }

    /**
     * 判断大小
     *
     * @param c1
     * @param c2
     * @return c2>c1
     */
    protected boolean isRightMax(Calendar c1, Calendar c2) {
        if (c2.get(Calendar.YEAR) > c1.get(Calendar.YEAR)) {
            return true;
        } else if (c2.get(Calendar.YEAR) < c1.get(Calendar.YEAR)) {
            return false;
        } else {
            if (c2.get(Calendar.MONTH) > c1.get(Calendar.MONTH)) {
                return true;
            } else if (c2.get(Calendar.MONTH) < c1.get(Calendar.MONTH)) {
                return false;
            } else {
                if (isRightWeekMax(c1, c2)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * 判断同一周
     *
     * @param c1
     * @param c2
     * @return
     */
    protected boolean isSameWeek(Calendar c1, Calendar c2) {

        // The window runs from c1's instant to 23:59:59.999 on the sixth day after it, in the
        // device's default zone, and both ends are inclusive.
        Calendar cal = Calendar.getInstance();
        cal.setTime(c1.getTime());
        cal.add(Calendar.DAY_OF_MONTH, 6);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        if (c1.getTimeInMillis() <= c2.getTimeInMillis() && cal.getTimeInMillis() >= c2.getTimeInMillis()) {
            return true;
        }
        return false;
    }


    /**
     * 判断周末最大
     *
     * @param c1
     * @param c2
     * @return
     */
    protected boolean isRightWeekMax(Calendar c1, Calendar c2) {
        // True only when c2 is strictly later than c1 plus 6 days, at c1's time of day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(c1.getTime());
        cal.add(Calendar.DAY_OF_MONTH, 6);
        if (c2.getTimeInMillis() > cal.getTimeInMillis()) {
            return true;
        }
        return false;
    }

    protected boolean isEqual(Calendar c1, Calendar c2) {
        if (isSameWeek(c1, c2)) {
            return true;
        }
        return false;
    }

    /**
     * Linear scan that walks the 7 days of each week and compares year, month and day. It returns
     * a 1-based week number, or 0 when no week contains the day or no list is held.
     */
    public int getCurrentWeek(DateTime time) {
if (mWeekItem!=null){
        for (int i = 0; i < mWeekItem.list.size(); i++) {
            Calendar c = CalendarBarUtils.createCalendar();
            c.setTimeInMillis(mWeekItem.list.get(i).getTimeInMillis());
            for (int k = 1; k <= 7; k++) {
                // The target day is read in the device's default zone, while the walked day c is
                // in GMT+8.
                Calendar d = Calendar.getInstance();
                d.setTimeInMillis(time.getMillis());
                if (d.get(Calendar.YEAR) ==(c.get(Calendar.YEAR))
                        && d.get(Calendar.MONTH) == c.get(Calendar.MONTH)
                        && d.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {
                    return i + 1;
                }
                // Calendar is lenient by default, so a day past the month's end, such as 32, rolls
                // into the next month and the walk can cross month boundaries.
                c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)+1);
            }
        }
    }
        return 0;
    }



}
