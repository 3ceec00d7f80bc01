/*
 * A month pager for setting a repeat schedule: it sizes its pages from startDateTime to
 * endDateTime, builds them through FrequencyMultiMonthAdapter and is itself the click listener of
 * every page. Clicks, setDateTime and setDateTimeWithoutCallback all check the date against that
 * range, move the pager to its month, select the day on that page with selectList and record it in
 * mSelectDateTime and lastSelectDateTime. initCurrentCalendarView reads lastPosition and
 * isPagerChanged to decide whether a newly shown page gets a selection. Styled attributes go into
 * static PlanAttrs fields.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Toast;

import com.calvovo.module_schedule.R;
import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.calendar.CalendarPager;
import com.necer.ncalendar.listener.OnClickMonthViewListener;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.utils.Utils;

import org.joda.time.DateTime;

/**
 * 周期设置日历
 * */
public class FrequencyMultiMonthCalendar extends CalendarPager implements OnClickMonthViewListener {

    private OnMonthCalendarChangedListener onMonthCalendarChangedListener;
    /**
     * Stays -1 until initCurrentCalendarView first runs, which treats that as the initial layout
     * and selects mInitialDateTime.
     */
    private int lastPosition = -1;
    /**
     * Whether days before today accept clicks; checked in onClickCurrentMonth and handed to each
     * page that gets a selection.
     */
    private boolean hasLastDayCanClick = false;
    /**
     * Kept with its own type so the date setters can re-anchor it through setDateTime before any
     * page exists.
     */
    private FrequencyMultiMonthAdapter adapter;


    public FrequencyMultiMonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NCalendarSummay);


        // PlanAttrs fields are static, so a calendar inflated later overwrites the values of an
        // earlier one; defaults are white and false.
        PlanAttrs.mutimonthBackgroundColor = attributes.getColor(R.styleable.NCalendarSummay_mutimonthBackgroundColor, getResources().getColor(R.color.white));
        PlanAttrs.isLastCanClick = attributes.getBoolean(R.styleable.NCalendarSummay_isLastCanClick, false);
        attributes.recycle();
    }

    @Override
    protected CalendarAdapter getCalendarAdapter() {
        // The range is inclusive at both ends, hence the +1: an interval of 2 months gives 3
        // pages.
        mPageSize = Utils.getIntervalMonths(startDateTime, endDateTime) + 1;
        // The starting page is mInitialDateTime's month offset from startDateTime.
        mCurrPage = Utils.getIntervalMonths(startDateTime, mInitialDateTime);
        adapter = new FrequencyMultiMonthAdapter(getContext(), mPageSize, mCurrPage, mInitialDateTime, this);
        return adapter;
    }


    @Override
    protected void initCurrentCalendarView(int position) {
        // The neighbours are absent at the first and last page or when not yet built, so each
        // lookup may give null.
        FrequencyMultiMonthView currentCalendarView = (FrequencyMultiMonthView) calendarAdapter.getCalendarViews().get(position);
        FrequencyMultiMonthView lastCalendarView = (FrequencyMultiMonthView) calendarAdapter.getCalendarViews().get(position - 1);
        FrequencyMultiMonthView nextCalendarView = (FrequencyMultiMonthView) calendarAdapter.getCalendarViews().get(position + 1);
        if (currentCalendarView == null) {
            return;
        }
        if (lastCalendarView != null) {
            lastCalendarView.clear();
        }
        if (nextCalendarView != null) {
            nextCalendarView.clear();
        }
        // First layout: selects the initial date and reports it with false, marking it as not a
        // click.
        if (lastPosition == -1) {
            currentCalendarView.setDateTimeAndSelect(mInitialDateTime, selectList);
            currentCalendarView.setLastDayCanClick(hasLastDayCanClick);
            mSelectDateTime = mInitialDateTime;
            lastSelectDateTime = mInitialDateTime;
            if (onMonthCalendarChangedListener != null) {
                onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
            }
        } else {
            // isPagerChanged is false while a setter or a click moves the pager itself; those
            // callers then do the selecting, so this block is skipped.
            if (isPagerChanged) {

                // Example: going from page 4 to page 6 gives 2, so 10 March becomes 10 May; Joda
                // clamps month ends, so 31 January plus one month is the last day of February.
                int intervalMonths = position - lastPosition;
                mSelectDateTime = mSelectDateTime.plusMonths(intervalMonths);//选择时间加上滑动月份
                // The shifted date is clamped into the range, becomes the selection and is
                // reported with false.
                if (isDefaultSelect) {//接口点击选择时间，使用选择时间
                    if (mSelectDateTime.getMillis() > endDateTime.getMillis()) {
                        mSelectDateTime = endDateTime;
                    } else if (mSelectDateTime.getMillis() < startDateTime.getMillis()) {
                        mSelectDateTime = startDateTime;
                    }
                    currentCalendarView.setDateTimeAndSelect(mSelectDateTime, selectList);
                    currentCalendarView.setLastDayCanClick(hasLastDayCanClick);
                    if (onMonthCalendarChangedListener != null) {
                        onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
                    }
                } else {//使用上一次记录的时间，使用最初初始化时间的日历
                    // Otherwise a page gets a selection only when it shows the month of
                    // lastSelectDateTime, with no callback; mSelectDateTime keeps the shifted
                    // value either way.
                    if (Utils.isEqualsMonth(lastSelectDateTime, mSelectDateTime)) {
                        currentCalendarView.setDateTimeAndSelect(lastSelectDateTime, selectList);
                        currentCalendarView.setLastDayCanClick(hasLastDayCanClick);
                    }
                }
            }
        }
        // Stored so the next page change can work out how many months were crossed.
        this.lastPosition = position;
    }

    public boolean isHasLastDayCanClick() {
        return hasLastDayCanClick;
    }

    public void setHasLastDayCanClick(boolean hasLastDayCanClick) {
        this.hasLastDayCanClick = hasLastDayCanClick;
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener onMonthCalendarChangedListener) {
        this.onMonthCalendarChangedListener = onMonthCalendarChangedListener;
    }

    /**
     * 设置时间，不是默认选择模式,仅仅用来修正初始化时间
     */
    @Override
    public void setDateTimeWithoutCallback(DateTime dateTime) {

        // An out-of-range date only shows a toast and changes nothing.
        if (dateTime.getMillis() > endDateTime.getMillis() ||
                dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }

        // No pages exist yet, so only the adapter's anchor month is replaced and the pager builds
        // from it.
        if (calendarAdapter.getCalendarViews().size() == 0) {//未初始化就设置时间
            adapter.setDateTime(dateTime);
            return;
        }
        // Stops initCurrentCalendarView from selecting while the page moves.
        isPagerChanged = false;
        FrequencyMultiMonthView currectMonth = getCurrectMultiSelectMonthView();
        DateTime initialDateTime = currectMonth.getInitialDateTime();
        if (!Utils.isEqualsMonth(initialDateTime, dateTime)) {//不相等,就刷新第二个view
            int intervalMonths = Utils.getIntervalMonths(initialDateTime, dateTime);
            // Scrolls smoothly only for a jump of zero or one month; a jump of 3 switches pages at
            // once.
            setCurrentItem(getCurrentItem() + intervalMonths, Math.abs(intervalMonths) < 2 ? true : false);
            currectMonth = getCurrectMultiSelectMonthView();
        }
        currectMonth.setDateTimeAndSelect(dateTime, selectList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;
        // Restored so later swipes select through initCurrentCalendarView again.
        isPagerChanged = true;
    }

    /**
     * The same steps as setDateTimeWithoutCallback, followed by a listener call with false.
     */
    @Override
    public void setDateTime(DateTime dateTime) {

        if (dateTime.getMillis() > endDateTime.getMillis() ||
                dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }

        if (calendarAdapter.getCalendarViews().size() == 0) {//未初始化就设置时间
            adapter.setDateTime(dateTime);
            return;
        }
        isPagerChanged = false;
        FrequencyMultiMonthView currectMonth = getCurrectMultiSelectMonthView();
        DateTime initialDateTime = currectMonth.getInitialDateTime();
        if (!Utils.isEqualsMonth(initialDateTime, dateTime)) {//不相等,就刷新第二个view
            int intervalMonths = Utils.getIntervalMonths(initialDateTime, dateTime);
            setCurrentItem(getCurrentItem() + intervalMonths, Math.abs(intervalMonths) < 2 ? true : false);
            currectMonth = getCurrectMultiSelectMonthView();
        }
        currectMonth.setDateTimeAndSelect(dateTime, selectList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;
        isPagerChanged = true;
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, false);
        }

    }



    @Override
    public void onClickCurrentMonth(DateTime dateTime) {
        // Days before the start of today are ignored unless hasLastDayCanClick is set.
        if (dateTime.isBefore(DateTime.now().withTimeAtStartOfDay()) && !isHasLastDayCanClick()) {
            return;
        }
        dealClickEvent(dateTime, getCurrentItem());
    }


    @Override
    public void onClickLastMonth(DateTime dateTime) {
        // A previous-month day shown on this page moves the pager one page back before it is
        // selected.
        dealClickEvent(dateTime, getCurrentItem() - 1);
    }


    @Override
    public void onClickNextMonth(DateTime dateTime) {
        // A next-month day moves the pager one page forward.
        dealClickEvent(dateTime, getCurrentItem() + 1);
    }

    /**
     * @param position ViewPager的位置
     */
    private void dealClickEvent(DateTime dateTime, int position) {

        // The range check comes first so a rejected click leaves the page and the selection
        // unchanged.
        if (dateTime.getMillis() > endDateTime.getMillis() ||
                dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        //初始化月视图
        isPagerChanged = false;
        // Unlike the setters, a click always scrolls smoothly, since the target is at most one
        // page away.
        setCurrentItem(position, true);
        getCurrectMultiSelectMonthView().setDateTimeAndSelect(dateTime,selectList);

        mSelectDateTime = dateTime;
        lastSelectDateTime = mSelectDateTime;

        isPagerChanged = true;
        if (onMonthCalendarChangedListener != null) {
            // true marks a user click; every other path reports false.
            onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDateTime, true);
        }


    }


    /**
     * Returns whatever the adapter has cached for the current pager position.
     */
    public FrequencyMultiMonthView getCurrectMultiSelectMonthView() {
        return (FrequencyMultiMonthView) calendarAdapter.getCalendarViews().get(getCurrentItem());
    }

}
