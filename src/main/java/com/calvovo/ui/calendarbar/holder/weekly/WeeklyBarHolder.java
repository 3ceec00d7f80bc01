/*
 * Supplies the week pages of a calendar bar from a list of week-start calendars for a year range.
 * WeekItemUtils builds the list, and CacheManager caches it under a key of start year, end year
 * and week start. Each page inflates layout_week_head and writes one day per cell from its week's
 * start, marking today. Other methods map positions to dates, give a week's end as start plus six
 * days, and find a date's position by bisection. mWeekStart is static, so every instance shares
 * it; setmWeekStart and initLenght clear mWeekItem and call init, which rebuilds it only while it
 * is null.
 */
package com.calvovo.ui.calendarbar.holder.weekly;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.calendarbar.BaseCalendarBarHolder;
import com.calvovo.ui.calendarbar.CacheManager;
import com.calvovo.ui.calendarbar.CalendarBarDelegate;
import com.calvovo.ui.calendarbar.impl.WeekItem;
import com.calvovo.ui.calendarbar.utils.CalendarBarUtils;
import com.calvovo.ui.util.WeekItemUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class WeeklyBarHolder extends BaseCalendarBarHolder implements IWeekly<IWeeklyListener> {
    protected String TAG = WeeklyBarHolder.class.getSimpleName();
    protected WeekItem mWeekItem;
    protected int mMinYear, mMaxYear;
    protected CalendarBarDelegate mDelegate;

    private static Map<String, WeekItem> caches = Collections.synchronizedMap(new HashMap<>());
    /**
     * Also read by initTableHead for weekday labels, so a change made through one holder applies
     * to every holder's later pages.
     */
    private static int mWeekStart = Calendar.MONDAY;

    public WeeklyBarHolder(Context context) {
        this(context, null);
    }

    public void setmWeekStart(int mWeekStart) {
        WeeklyBarHolder.mWeekStart = mWeekStart;
        // Clearing mWeekItem makes init rebuild the list for the new week start.
        this.mWeekItem = null;
        init();
    }

    public WeeklyBarHolder(Context context, CalendarBarDelegate calendarBarDelegate) {
        super(context);
        mDelegate = calendarBarDelegate;
        if (mDelegate != null) {
            mMinYear = CalendarBarDelegate.mMinYear;
            mMaxYear = CalendarBarDelegate.mMaxYear;
        }
        // Each new holder replaces the shared week start with WeekItemUtils.getWeekStart(),
        // overriding any earlier setmWeekStart.
        mWeekStart = WeekItemUtils.getWeekStart();
        init();
    }


    protected void init() {
        if (mWeekItem == null) {
            this.mWeekItem = getCalendarList(mMinYear, mMaxYear, mWeekStart);
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext)
                .inflate(R.layout.layout_week_head, null, false);
    }

    @Override
    public View getView() {
        return mRoot;
    }

    public static WeekItem getCalendarList(int start, int end, int weekStart) {
        WeekItem weekItem = new WeekItem();
        // An empty WeekItem is returned for a reversed range and is not cached.
        if (start > end) {
            return weekItem;
        }

        // For example, start 2000, end 2030 and Calendar.MONDAY, which is 2, give the key
        // "2000-2030-2". A cache hit for that combination skips WeekItemUtils.
        String key = start + "-" + end + "-" + weekStart;

        WeekItem weekItemFromCache = CacheManager.getInstance().getWeekItemFromCache(key);
        if (weekItemFromCache != null) {
            return weekItemFromCache;
        }

        weekItem = WeekItemUtils.getWeekItem(start, end, weekStart);

        CacheManager.getInstance().putWeekItemFromCache(key, weekItem);

        return weekItem;
    }


    public void initPageItem(View view, int position) {

        Calendar calendar = positionToCalendar(position);
        initTableHead((LinearLayout) view.findViewById(R.id.ll_head), calendar);
    }

    private Calendar positionToCalendar(int position) {
        // A fresh copy from CalendarBarUtils.createCalendar, so callers can add days to the result
        // without touching the stored entry.
        Calendar calendar = CalendarBarUtils.createCalendar();
        Calendar item = mWeekItem.list.get(position);
        calendar.setTime(item.getTime());
        return calendar;
    }

    /**
     * 初始化头
     *
     * @param tableHead
     * @param weekFirstDay
     */
    private void initTableHead(LinearLayout tableHead, Calendar weekFirstDay) {
        Calendar first = CalendarBarUtils.createCalendar();
        first.setTimeInMillis(weekFirstDay.getTimeInMillis());

        long currentDay = System.currentTimeMillis() / 86400000L;
        Calendar current = Calendar.getInstance();
        for (int i = 0; i < tableHead.getChildCount(); i++) {
            View cell = tableHead.getChildAt(i);
            if (i == 0) {
                TextView tv_month = cell.findViewById(R.id.tv_month_inside);
                tv_month.setVisibility(View.VISIBLE);
                tv_month.setText(String.format(StringUtils.getString(R.string.ui_1_d_2_yue), weekFirstDay.get(Calendar.MONTH) + 1));
                continue;
            }
            TextView tvDay = cell.findViewById(R.id.tv_day);
            TextView tvWeekDay = cell.findViewById(R.id.tv_week_day);
            tvDay.setGravity(Gravity.CENTER);
            tvDay.setVisibility(View.VISIBLE);

            // The cell for today shows ui_this in a 23 dp square. Other cells show their day
            // number at WRAP_CONTENT size with a transparent background.
            if (current.get(Calendar.YEAR) == first.get(Calendar.YEAR)
                    && current.get(Calendar.MONTH) == first.get(Calendar.MONTH)
                    && current.get(Calendar.DAY_OF_MONTH) == first.get(Calendar.DAY_OF_MONTH)) {
                tvDay.setText(StringUtils.getString(R.string.ui_this));
                ViewGroup.LayoutParams layoutParams = tvDay.getLayoutParams();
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
            // Cloned before first is advanced, so each cell's tag keeps its own date.
            cell.setTag(first.clone());
            // The label comes from the column index and the shared mWeekStart, not from the date
            // itself.
            tvWeekDay.setText(CalendarBarUtils.getWeekText(i - 1, mWeekStart));
            first.set(Calendar.DAY_OF_MONTH, first.get(Calendar.DAY_OF_MONTH) + 1);

        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getCounts() {
        return mWeekItem.list.size();
    }

    @Override
    public void initLenght(int mMinYear, int mMaxYear) {
        this.mMinYear = mMinYear;
        this.mMaxYear = mMaxYear;
        if (null != mWeekItem) {
            mWeekItem = null;
        }
        init();
    }

    @Override
    public View instantiateItem(int position) {
        // Each call makes a new view that is not added to any container; destroyItem does nothing,
        // so the caller adds and removes page views.
        View inflate = initView();
        initPageItem(inflate, position);
        return inflate;
    }

    @Override
    public void destroyItem(int position) {

    }

    @Override
    public int getDefaultPosition() {
        return mWeekItem.curIndex;
    }

    @Override
    public Calendar getWeekStartCalendar(int position) {
        return positionToCalendar(position);
    }

    @Override
    public Calendar getWeekEndCalendar(int position) {
        Calendar positionCalendar = positionToCalendar(position);
        // Calendar.add carries into the next month, so a week starting 28 January ends 3 February.
        positionCalendar.add(Calendar.DAY_OF_MONTH, 6);
        return positionCalendar;
    }

    @Override
    public Calendar getPositionCalendar(int position) {
        return positionToCalendar(position);

    }

    @Override
    public int getStartYear() {
        // Both year getters read the first or last entry, so they need a non-empty list.
        Calendar calendar = positionToCalendar(0);
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public int getEndYear() {
        Calendar calendar = positionToCalendar(mWeekItem.list.size() - 1);
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public void setListener(IWeeklyListener listener) {

    }
    /**
     * Bisects the week list, which must be in ascending date order, after first checking both ends
     * and the middle. A match (isEqual) needs the week start's year and month to equal the date's,
     * and the date must lie between that start and the end of its sixth following day. For 100
     * weeks the search opens with 0, 99 and 49. If the date is later than week 49, tempMin becomes
     * 49 and middle becomes 49 + (99 - 49) / 2 = 74.
     */
    @Override
    public int getPositionByCalendar(Calendar calendar) {
        int shiftIndex = 0;
        int tempMin = shiftIndex;
        int tempMax = mWeekItem.list.size() - 1 + shiftIndex;
        int middle = (tempMax + tempMin) / 2;
        if (isEqual(positionToCalendar(tempMin), calendar)) {
            return tempMin;
        }
        if (isEqual(positionToCalendar(tempMax), calendar)) {
            return tempMax;
        }

        if (isEqual(positionToCalendar(middle), calendar)) {
            return middle;
        }
        while (tempMin != tempMax) {

            Calendar targetDate = positionToCalendar(middle);
            if (isEqual(targetDate, calendar)) {
                return middle;
            } else if (tempMin == middle) {
                if (isEqual(positionToCalendar(tempMin), calendar)) {
                    return tempMin;
                }
                targetDate = positionToCalendar(tempMax);
                if (isEqual(targetDate, calendar)) {
                    return tempMax;
                }
            } else if (middle == tempMax) {
                if (isEqual(positionToCalendar(tempMin), calendar)) {
                    return middle;
                }
                targetDate = positionToCalendar(tempMin);
                if (isEqual(targetDate, calendar)) {
                    return tempMin;
                }
            }
            // isRightMax true means the date lies after this week, so the lower bound moves up;
            // otherwise the upper bound moves down.
            if (isRightMax(targetDate, calendar)) {
                tempMin = middle;
                middle += (tempMax - middle) / 2;
            } else {//right min
                tempMax = middle;
                middle = tempMin + (middle - tempMin) / 2;
            }
        }

        // When the bounds meet without a match, the last lower bound is returned.
        return tempMin;
    }

    @Override
    public void setCurrentItem(int position, boolean smooth) {

    }

    @Override
    public Calendar getCurrentEndCalendar(int position) {
        Calendar positionCalendar = getPositionCalendar(position);
        positionCalendar.add(Calendar.DAY_OF_MONTH, 6);
        return positionCalendar;
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {

    }


    @Override
    public int getCurrentWeek(DateTime dateTime) {
        if (mWeekItem != null) {
            for (int i = 0; i < mWeekItem.list.size(); i++) {
                Calendar calendar = CalendarBarUtils.createCalendar();
                calendar.setTimeInMillis(mWeekItem.list.get(i).getTimeInMillis());
                for (int k = 1; k <= 7; k++) {
                    Calendar current = Calendar.getInstance();
                    current.setTimeInMillis(dateTime.getMillis());
                    if (current.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                            && current.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                            && current.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                        return i + 1;
                    } else {
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
                    }

                }
            }
        }
        return 0;
    }


    /**
     * Decides whether currentMonth is later than the week starting at model by checking the year
     * first, then the month, and within the same month isRightWeekMax. For a week starting 6
     * January, 20 January gives true and 10 January false.
     */
    protected boolean isRightMax(Calendar model, Calendar currentMonth) {
        boolean isLess = false;

        if (currentMonth.get(Calendar.YEAR) > model.get(Calendar.YEAR)) {
            isLess = true;
        } else if (currentMonth.get(Calendar.YEAR) < model.get(Calendar.YEAR)) {
            isLess = false;
        } else if (currentMonth.get(Calendar.MONTH) > model.get(Calendar.MONTH)) {
            isLess = true;
        } else if (currentMonth.get(Calendar.MONTH) < model.get(Calendar.MONTH)) {
            isLess = false;
        } else if (isRightWeekMax(model, currentMonth)) {
            isLess = true;
        }
        return isLess;
    }



    /**
     * True when currentMonth falls from model's own time through 23:59:59.999 of the sixth day
     * after it, both ends inclusive.
     */
    protected boolean isSameWeek(Calendar model, Calendar currentMonth) {

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(model.getTime());
        Calendar last = Calendar.getInstance();
        last.setTime(model.getTime());
        last.add(Calendar.DAY_OF_MONTH, 6);
        last.set(Calendar.HOUR_OF_DAY, 23);
        last.set(Calendar.MINUTE, 59);
        last.set(Calendar.SECOND, 59);
        last.set(Calendar.MILLISECOND, 999);
        return (startCalendar.getTimeInMillis() <= currentMonth.getTimeInMillis() &&
                last.getTimeInMillis() >= currentMonth.getTimeInMillis());
    }

    protected boolean isRightWeekMax(Calendar model, Calendar currentWeek) {
        Calendar last = Calendar.getInstance();
        last.setTime(model.getTime());
        last.add(Calendar.DAY_OF_MONTH, 6);
        // Compared with model plus six days at model's own time of day, not the end of that day.
        return currentWeek.getTimeInMillis() > last.getTimeInMillis();
    }

    /**
     * Year and month are compared against the week's start, then isSameWeek checks the seven-day
     * range.
     */
    protected boolean isEqual(Calendar target, Calendar model) {
        return target.get(Calendar.YEAR) == model.get(Calendar.YEAR) &&
                target.get(Calendar.MONTH) == model.get(Calendar.MONTH) && isSameWeek(target, model);
    }
}
