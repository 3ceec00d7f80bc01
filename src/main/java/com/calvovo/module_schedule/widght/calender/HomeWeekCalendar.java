/*
 * A week-by-week paging calendar. It copies XML styling into the shared HomeAttrs, builds one page
 * per week from startDateTime to the end of next year, and keeps a selected date. Page changes run
 * through initCurrentCalendarView, which moves the selection by the page offset and reports it.
 * The three setDateTime variants jump to a date's page and mark it, differing only in what they
 * report. Day taps from the week views come back through onClickCurrentWeek. The code coordinates
 * through mSelectDateTime, lastSelectDateTime, isPagerChanged and lastPosition.
 */
package com.calvovo.module_schedule.widght.calender;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.Toast;

import com.calvovo.module_schedule.R;
import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.calendar.CalendarPager;
import com.necer.ncalendar.listener.OnClickWeekViewListener;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import org.joda.time.DateTime;

public class HomeWeekCalendar extends CalendarPager implements OnClickWeekViewListener {

    private OnWeekCalendarChangedListener onWeekCalendarChangedListener;
    /**
     * -1 means no page has been initialised yet. initCurrentCalendarView then selects
     * mInitialDateTime; afterwards this is the last position, used to compute page offsets.
     */
    private int lastPosition = -1;
    private OnCalendarClickListener onCalendarClickListener;

    public HomeWeekCalendar(Context context) {
        super(context);
    }

    public HomeWeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor reads attributes. Building with the single-argument constructor
        // leaves HomeAttrs as any earlier instance set them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NCalendarHome);

        HomeAttrs.todayTextColor = typedArray.getColor(R.styleable.NCalendarHome_todayTextColor, getResources().getColor(R.color.white));
        HomeAttrs.solarTextColor = typedArray.getColor(R.styleable.NCalendarHome_solarTextColor, getResources().getColor(R.color.white));
        HomeAttrs.selectCircleColor = typedArray.getColor(R.styleable.NCalendarHome_selectCircleColor, getResources().getColor(R.color.white));
        HomeAttrs.calendarviewBackgroundColor = typedArray.getColor(R.styleable.NCalendarHome_calendarviewBackgroundColor, getResources().getColor(R.color._4d7dff));
        HomeAttrs.selectTextColor = typedArray.getColor(R.styleable.NCalendarHome_selectTextColor, getResources().getColor(R.color._4d7dff));
        HomeAttrs.markCircleColor = typedArray.getColor(R.styleable.NCalendarHome_markCircleColor, getResources().getColor(R.color.white));
        HomeAttrs.lunarTextColor = typedArray.getColor(R.styleable.NCalendarHome_lunarTextColor, getResources().getColor(R.color.white));
        HomeAttrs.isShowLunar = typedArray.getBoolean(R.styleable.NCalendarHome_isShowLunar, false);
        // getDimension returns pixels, so the 275dp default is converted to pixels too; the cast
        // drops any fraction.
        HomeAttrs.monthCalendarHeight = (int) typedArray.getDimension(R.styleable.NCalendarHome_calendarHeight, Utils.dp2px(context, 275));


        // Recycling returns the TypedArray for reuse, so it must come after the last read.
        typedArray.recycle();


    }

    @Override
    public CalendarAdapter getCalendarAdapter() {
        // Midnight at the start of 31 December of the year after the current one; dates past this
        // are rejected by the setters and taps.
        endDateTime = new DateTime().plusYears(1).withMonthOfYear(12).withDayOfMonth(31).withTimeAtStartOfDay();
        // Plus one so the weeks holding both the start and the end get pages: if both fall in the
        // same week the interval is 0 and there is 1 page.
        mPageSize = Utils.getIntervalWeek(startDateTime, endDateTime, Attrs.firstDayOfWeek) + 1;
        mCurrPage = Utils.getIntervalWeek(startDateTime, mInitialDateTime, Attrs.firstDayOfWeek);

        return new HomeWeekAdapter(getContext(), mPageSize, mCurrPage, mInitialDateTime,this);
    }

    @Override
    protected void initCurrentCalendarView(int position) {
        // SparseArray.get returns null for a position with no view, including -1 and positions
        // past the end, which the null checks below handle.
        HomeWeekView nWeekView = ((HomeWeekView) calendarAdapter.getCalendarViews().get(position));
        HomeWeekView oldnWeekView = ((HomeWeekView) calendarAdapter.getCalendarViews().get(position - 1));
        HomeWeekView newnWeekView = ((HomeWeekView) calendarAdapter.getCalendarViews().get(position + 1));
        if (nWeekView == null) {
            return;
        }
        // Clearing both neighbours leaves the selection mark only on the current page.
        if (oldnWeekView != null) {
            oldnWeekView.clear();
        }
        if (newnWeekView != null) {
            newnWeekView.clear();
        }

        // The first page set up selects the initial date and reports it as a page switch.
        if (lastPosition == -1) {
            nWeekView.setDateTimeAndPoint(mInitialDateTime, pointList);
            mSelectDateTime = mInitialDateTime;
            lastSelectDateTime = mInitialDateTime;
            if (onWeekCalendarChangedListener != null) {
                onWeekCalendarChangedListener.onWeekCalendarChanged(mSelectDateTime, false, true);
            }
        } else if (isPagerChanged) {
            // Pages are one week apart, so moving from page 10 to page 12 gives offset 2 and the
            // selection moves two weeks forward on the same weekday.
            int offset = position - lastPosition;
            mSelectDateTime = mSelectDateTime.plusWeeks(offset);
            if (isDefaultSelect) {
                // Clamps a shifted selection that has run past either end of the range back onto
                // that end.
                if (mSelectDateTime.getMillis() > endDateTime.getMillis()) {
                    mSelectDateTime = endDateTime;
                } else if (mSelectDateTime.getMillis() < startDateTime.getMillis()) {
                    mSelectDateTime = startDateTime;
                }
                nWeekView.setDateTimeAndPoint(mSelectDateTime, pointList);
                if (onWeekCalendarChangedListener != null) {
                    onWeekCalendarChangedListener.onWeekCalendarChanged(mSelectDateTime, false, true);
                }
            } else {
                // Without default selection, the new page only shows the previous selection again,
                // and only when it is in the same month as the shifted date. Nothing is reported
                // here, though mSelectDateTime has still moved.
                if (Utils.isEqualsMonth(lastSelectDateTime, mSelectDateTime)) {
                    nWeekView.setDateTimeAndPoint(lastSelectDateTime, pointList);
                }
            }
        }
        lastPosition = position;


    }


    public void setOnWeekCalendarChangedListener(OnWeekCalendarChangedListener onWeekCalendarChangedListener) {
        this.onWeekCalendarChangedListener = onWeekCalendarChangedListener;
    }




    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener){
        this.onCalendarClickListener=onCalendarClickListener;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a finger is down the parent is asked not to intercept, so swipes stay with this
        // pager. Interception is allowed again on up or cancel.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                getParent().requestDisallowInterceptTouchEvent(false);

                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void setDateTimeWithoutCallback(DateTime dateTime) {
        // Out-of-range dates only show a toast and leave the selection unchanged.
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        SparseArray<CalendarView> calendarViews = calendarAdapter.getCalendarViews();
        // No pages have been instantiated yet, so there is no view to mark.
        if (calendarViews.size() == 0) {
            return;
        }
        // Cleared during the move so that initCurrentCalendarView, if run for the new page, skips
        // its offset shift and only records lastPosition.
        isPagerChanged = false;
        HomeWeekView nWeekView = (HomeWeekView) calendarViews.get(getCurrentItem());
        if (!nWeekView.contains(dateTime)) {
            // Weeks from the shown page's initial date to the target. Only a neighbouring week
            // scrolls smoothly: an interval of 3 jumps straight to current + 3.
            int interval = Utils.getIntervalWeek(nWeekView.getInitialDateTime(), dateTime, 1);
            setCurrentItem(getCurrentItem() + interval, Math.abs(interval) < 2);
            // Fetched again because getCurrentItem now names the target week's page.
            nWeekView = (HomeWeekView) calendarViews.get(getCurrentItem());
            nWeekView.setDateTimeAndPoint(dateTime, pointList);
            mSelectDateTime = dateTime;
            lastSelectDateTime = dateTime;
            isPagerChanged = true;
        }
        // Marks the date without any listener call. isPagerChanged is set again so later swipes
        // shift the selection.
        nWeekView.setDateTimeAndPoint(dateTime, pointList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = dateTime;
        isPagerChanged = true;

    }





    @Override
    public void setDateTime(DateTime dateTime) {
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        SparseArray<CalendarView> calendarViews = calendarAdapter.getCalendarViews();
        if (calendarViews.size() == 0) {
            return;
        }
        isPagerChanged = false;
        HomeWeekView nWeekView = (HomeWeekView) calendarViews.get(getCurrentItem());
        if (!nWeekView.contains(dateTime)) {
            int interval = Utils.getIntervalWeek(nWeekView.getInitialDateTime(), dateTime, 1);
            setCurrentItem(getCurrentItem() + interval, Math.abs(interval) < 2);
            nWeekView = (HomeWeekView) calendarViews.get(getCurrentItem());
            nWeekView.setDateTimeAndPoint(dateTime, pointList);
            mSelectDateTime = dateTime;
            lastSelectDateTime = dateTime;
            isPagerChanged = true;
        }
        nWeekView.setDateTimeAndPoint(dateTime, pointList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = dateTime;
        isPagerChanged = true;
        if (onWeekCalendarChangedListener != null) {
            onWeekCalendarChangedListener.onWeekCalendarChanged(mSelectDateTime, false,false);
        }
    }




    /**
     * Same steps again, but reports with forceRefresh true, the only place that flag is true.
     */
    public void setDateTimeForceRefresh(DateTime dateTime) {
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        SparseArray<CalendarView> calendarViews = calendarAdapter.getCalendarViews();
        if (calendarViews.size() == 0) {
            return;
        }
        isPagerChanged = false;
        HomeWeekView nWeekView = (HomeWeekView) calendarViews.get(getCurrentItem());
        if (!nWeekView.contains(dateTime)) {
            int interval = Utils.getIntervalWeek(nWeekView.getInitialDateTime(), dateTime, 1);
            setCurrentItem(getCurrentItem() + interval, Math.abs(interval) < 2);
            nWeekView = (HomeWeekView) calendarViews.get(getCurrentItem());
            nWeekView.setDateTimeAndPoint(dateTime, pointList);
            mSelectDateTime = dateTime;
            lastSelectDateTime = dateTime;
            isPagerChanged = true;
        }
        nWeekView.setDateTimeAndPoint(dateTime, pointList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = dateTime;
        isPagerChanged = true;
        if (onWeekCalendarChangedListener != null) {
            onWeekCalendarChangedListener.onWeekCalendarChanged(mSelectDateTime, true,false);
        }
    }


    @Override
    public void onClickCurrentWeek(DateTime dateTime) {
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();

        } else {
            if (onCalendarClickListener != null) {
                onCalendarClickListener.OCalendarClickListener(dateTime);
            }
        }
    }


    public OnWeekCalendarChangedListener getOnWeekCalendarChangedListener() {
        return onWeekCalendarChangedListener;
    }

    /**
     * Setting -1 makes the next initCurrentCalendarView select mInitialDateTime again, as on first
     * layout.
     */
    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * switchPage is true only for reports from initCurrentCalendarView; forceRefresh is true only
     * from setDateTimeForceRefresh.
     */
    public interface OnWeekCalendarChangedListener {
        void onWeekCalendarChanged(DateTime dateTime, boolean forceRefresh,boolean switchPage);
    }

    /**
     * 日历点击事件
     */
    public interface OnCalendarClickListener {
        /**
         * Receives a tapped date only after onClickCurrentWeek has checked that it lies between
         * startDateTime and endDateTime.
         */
        void OCalendarClickListener(DateTime dateTime);
    }
}
