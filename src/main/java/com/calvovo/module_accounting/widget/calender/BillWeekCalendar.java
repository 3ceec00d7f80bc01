/*
 * A week-by-week pager calendar covering a fixed date range, with one page per week, that keeps a
 * single selected date in step with paging, with dates set from code and with taps.
 * getCalendarAdapter fixes the range and the page count. initCurrentCalendarView runs for the page
 * that becomes current; it clears the neighbouring pages and moves the selection by the number of
 * pages turned. setDateTime and setDateTimeWithoutCallback jump to the page holding a date, and
 * keep isPagerChanged false during the jump so the paging path does not shift the selection a
 * second time. The listener gets false for paging and code changes and true for taps.
 */
package com.calvovo.module_accounting.widget.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.Toast;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_accounting.model.BillCalendarBean;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.necer.ncalendar.R;
import com.necer.ncalendar.adapter.CalendarAdapter;
import com.necer.ncalendar.calendar.CalendarPager;
import com.necer.ncalendar.listener.OnClickWeekViewListener;
import com.necer.ncalendar.listener.OnWeekCalendarChangedListener;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Weeks;

public class BillWeekCalendar extends CalendarPager implements OnClickWeekViewListener {

    /**
     * -1 means no page has been set up yet, so the first initCurrentCalendarView selects
     * mInitialDateTime instead of shifting by a page distance.
     */
    private int lastPosition=-1;
    private OnWeekCalendarChangedListener onWeekCalendarChangedListener;

    public BillWeekCalendar(Context context) {
        super(context);
    }

    public BillWeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected CalendarAdapter getCalendarAdapter() {
        // These bounds are used by every range check in this class; dates outside them show the
        // illegal-date toast.
        startDateTime = new DateTime("1900-01-01");
        endDateTime = new DateTime("2070-12-31");
        // The page count is the number of whole weeks between the bounds plus one, so the week
        // holding the end date also gets a page; mCurrPage is the zero-based page of the initial
        // date's week.
        mPageSize = Utils.getIntervalWeek(startDateTime, endDateTime,Attrs.firstDayOfWeek)+1;
        mCurrPage = Utils.getIntervalWeek(startDateTime, mInitialDateTime,Attrs.firstDayOfWeek);
        // The adapter receives this class as its click listener, so taps on a page arrive in
        // onClickCurrentWeek.
        return new BillWeekAdapter(getContext(), mPageSize, mCurrPage, mInitialDateTime, this);
    }

    @Override
    protected void initCurrentCalendarView(int currPosition) {
        // SparseArray.get returns null for a missing key, so at the first page (key -1) or for
        // pages not yet built the neighbours come back null, hence the checks below.
        BillWeekView currView = (BillWeekView) calendarAdapter.getCalendarViews().get(currPosition);
        BillWeekView lastView = (BillWeekView) calendarAdapter.getCalendarViews().get(currPosition - 1);
        BillWeekView nextView = (BillWeekView) calendarAdapter.getCalendarViews().get(currPosition + 1);
        if (currView == null) {
            return;
        }
        if (lastView != null) {
            lastView.clear();
        }
        if (nextView != null) {
            nextView.clear();
        }

        if (lastPosition == -1) {
            // First setup: both selection fields start at the initial date and the listener is
            // told once, with false.
            currView.setDateTimeAndPoint(mInitialDateTime, pointList);
            currView.setDateAndHolidayAndRestdayList(mInitialDateTime, holidayList, restdayList);
            mSelectDateTime = mInitialDateTime;
            lastSelectDateTime = mInitialDateTime;
            if (onWeekCalendarChangedListener != null) {
                onWeekCalendarChangedListener.onWeekCalendarChanged(mSelectDateTime, false);
            }
        } else if (isPagerChanged) {
            // Moving from page 10 to page 12 gives a distance of 2, so the selection moves two
            // weeks forward and keeps its weekday.
            int distance = currPosition - lastPosition;
            mSelectDateTime = mSelectDateTime.plusWeeks(distance);

            // With default selection the shifted date is clamped into range and painted. Otherwise
            // mSelectDateTime still moves, but the page only repaints lastSelectDateTime when
            // Utils.isEqualsMonth holds, and no callback fires.
            if (isDefaultSelect) {
                if (mSelectDateTime.getMillis() > endDateTime.getMillis()) {
                    mSelectDateTime = endDateTime;
                } else if (mSelectDateTime.getMillis() < startDateTime.getMillis()) {
                    mSelectDateTime = startDateTime;
                }
                currView.setDateTimeAndPoint(mSelectDateTime, pointList);
                currView.setDateAndHolidayAndRestdayList(mSelectDateTime, holidayList, restdayList);


                if (onWeekCalendarChangedListener != null) {
                    onWeekCalendarChangedListener.onWeekCalendarChanged(mSelectDateTime, false);
                }
            } else {
                if (Utils.isEqualsMonth(lastSelectDateTime, mSelectDateTime)) {
                    currView.setDateTimeAndPoint(lastSelectDateTime, pointList);
                    currView.setDateAndHolidayAndRestdayList(lastSelectDateTime, holidayList, restdayList);
                }
            }

        }
        // Stored so the next page change can compute its distance from this page.
        lastPosition = currPosition;

    }

    public void setOnWeekCalendarChangedListener(OnWeekCalendarChangedListener onWeekCalendarChangedListener) {
        this.onWeekCalendarChangedListener = onWeekCalendarChangedListener;
    }


    @Override
    public void setDateTimeWithoutCallback(DateTime dateTime) {
        // An out-of-range date shows a toast and leaves all selection state unchanged.
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }

        SparseArray<CalendarView> calendarViews = calendarAdapter.getCalendarViews();
        if (calendarViews.size() == 0) {
            return;
        }
        // Kept false while the pager jumps so initCurrentCalendarView skips its shifting branch;
        // it is set back to true at the end.
        isPagerChanged = false;
        BillWeekView currView = (BillWeekView) calendarViews.get(getCurrentItem());

        if (!currView.contains(dateTime)) {

            // Week distance from the current page's initial date. Only a one-page move (absolute
            // distance below 2) is animated; longer moves jump directly.
            int distance = Utils.getIntervalWeek(currView.getInitialDateTime(), dateTime,Attrs.firstDayOfWeek);
            setCurrentItem(getCurrentItem() + distance, Math.abs(distance) < 2);
            // The view is read again because setCurrentItem changed the current page.
            currView = (BillWeekView) calendarViews.get(getCurrentItem());
        }
        currView.setDateTimeAndPoint(dateTime, pointList);
        currView.setDateAndHolidayAndRestdayList(dateTime, holidayList, restdayList);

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
        BillWeekView currView = (BillWeekView) calendarViews.get(getCurrentItem());

        if (!currView.contains(dateTime)) {
            DateTime cur = currView.getInitialDateTime();
            DateTime next = dateTime;
            // Unlike setDateTimeWithoutCallback, this distance uses week starts from
            // getDatetimeWeekStart, based on the user's week-start setting. Both ends are midnight
            // on a week's first day, so weeksBetween returns whole weeks.
            int distance = Weeks.weeksBetween(getDatetimeWeekStart(cur), getDatetimeWeekStart(next)).getWeeks();
            setCurrentItem(getCurrentItem() + distance, Math.abs(distance) < 2);
            currView = (BillWeekView) calendarViews.get(getCurrentItem());
        }
        currView.setDateTimeAndPoint(dateTime, pointList);
        currView.setDateAndHolidayAndRestdayList(dateTime, holidayList, restdayList);
        // Only this path also calls setSelectDateTime on the page.
        currView.setSelectDateTime(dateTime);
        mSelectDateTime = dateTime;
        lastSelectDateTime = dateTime;
        isPagerChanged = true;

        if (onWeekCalendarChangedListener != null) {
            onWeekCalendarChangedListener.onWeekCalendarChanged(mSelectDateTime, false);
        }
    }

    @Override
    public void onClickCurrentWeek(DateTime dateTime) {
        if (dateTime.getMillis() > endDateTime.getMillis() || dateTime.getMillis() < startDateTime.getMillis()) {
            Toast.makeText(getContext(), R.string.illegal_date, Toast.LENGTH_SHORT).show();
            return;
        }
        SparseArray<CalendarView> calendarViews = calendarAdapter.getCalendarViews();
        BillWeekView currView = (BillWeekView) calendarViews.get(getCurrentItem());
        currView.setDateTimeAndPoint(dateTime, pointList);
        currView.setDateAndHolidayAndRestdayList(dateTime, holidayList, restdayList);
        mSelectDateTime = dateTime;
        lastSelectDateTime = dateTime;
        if (onWeekCalendarChangedListener != null) {
            onWeekCalendarChangedListener.onWeekCalendarChanged(dateTime, true);
        }
    }


    /**
     * Only the current page receives the bill data, and nothing happens before any page view
     * exists.
     */
    public void refreshBillInfo(List<BillCalendarBean> data) {
        SparseArray<CalendarView> calendarViews = calendarAdapter.getCalendarViews();
        if (calendarViews.size() == 0) {
            return;
        }
        BillWeekView currView = (BillWeekView) calendarViews.get(getCurrentItem());
        if (currView != null) {
            currView.refreshBillInfo(data);
        }
    }


    /**
     * 获取当前日期在一周的第几天
     * @param datetime
     * @return 0，1，2，3，4，5，6
     */
    public  int getDateTimeWithWeek(DateTime datetime){
        if(datetime==null){
            return 0;
        }
        // Setting 2 maps to Saturday and 1 to Monday; any other value maps to Sunday. The MONDAY
        // default on the next line is overwritten in every branch.
        int wwwk = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        int startWeek=DateTimeConstants.MONDAY;
        if(wwwk==2){
            startWeek=DateTimeConstants.SATURDAY;
        }else if(wwwk==1){
            startWeek=DateTimeConstants.MONDAY;
        }else {
            startWeek=DateTimeConstants.SUNDAY;
        }
        int week = datetime.getDayOfWeek();
        int result = 0;
        // Joda numbers weekdays from 1 (Monday) to 7 (Sunday). With a Saturday start (6) and a
        // Tuesday (2), 2 - 6 = -4, and adding 7 gives 3, since Tuesday is the fourth day after
        // Saturday, Sunday and Monday.
        if (week!= startWeek) {
            result = week - startWeek;
            if (result < 0) {
                result = 7 + result;
            }
        }
        return result;
    }

    /**
     * 一周的开始时间
     * @param datetime
     * @return
     */
    public DateTime getDatetimeWeekStart(DateTime datetime){
        if(datetime==null){
            return null;
        }
        int offset=getDateTimeWithWeek(datetime);
        // Going back offset days and truncating to midnight gives the start of that week; a
        // Tuesday with a Saturday start goes back 3 days to Saturday 00:00.
        return datetime.plusDays(-offset).withTimeAtStartOfDay();
    }
}
