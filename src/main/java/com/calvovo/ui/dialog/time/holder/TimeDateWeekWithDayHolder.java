/*
 * Shows year, month and week-of-month wheels over the week stored in the delegate's calendar and
 * returns the picked week. resetView creates the three wheels and gives them one shared listener.
 * Each pick writes the wheels' year, month position and week into the delegate through
 * initCalendarForWeek, then calls reset. reset rebuilds every wheel from that calendar, so the
 * month and week lists fit the chosen year and month. For a dialog that must end at this week,
 * reset also moves the delegate's calendar back to today.
 */
package com.calvovo.ui.dialog.time.holder;

import android.content.Context;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and week-of-month wheels for the week of the delegate's current calendar, the years
 * limited by {@link #initYearRange(int, int)} and, for the "until this week" dialog, by today.
 * The result holds year, month (1-12) and week of the month.
 */
public class TimeDateWeekWithDayHolder extends BaseTimeViewHolder {
    private PickerView mYearPicker;
    private PickerView mMonthPicker;
    private PickerView mWeekPicker;
    /**
     * Zero until initYearRange is called; reset treats a start of zero or less, and an end below
     * the start, as unset.
     */
    private int mStartYear;
    private int mEndYear;

    public TimeDateWeekWithDayHolder(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void resetView() {
        mYearPicker = addPicker();
        mMonthPicker = addPicker();
        mWeekPicker = addPicker();
        // One listener for all three wheels, because changing the year or month changes how many
        // months and weeks the other wheels may offer.
        PickerView.OnSelectListener listener = new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                int year = selectedInt(mYearPicker);
                // The month goes to the delegate as a wheel position, 0 for the first month, while
                // getCurResult adds 1.
                int month = mMonthPicker.getSelectPosition();
                int week = mWeekPicker.getSelectPosition() + 1;
                mDelegate.initCalendarForWeek(year, month, week);
                reset();
            }
        };
        mYearPicker.setOnSelectListener(listener);
        mMonthPicker.setOnSelectListener(listener);
        mWeekPicker.setOnSelectListener(listener);
    }

    public void initYearRange(int startYear, int endYear) {
        this.mStartYear = startYear;
        this.mEndYear = endYear;
    }

    @Override
    public void reset() {
        Calendar now = Calendar.getInstance();
        // With no range set both fields are 0: start becomes 1900 and, since 0 is below 1900, end
        // becomes 2070.
        int start = mStartYear > 0 ? mStartYear : 1900;
        int end = mEndYear >= start ? mEndYear : 2070;
        if (mDelegate.isEndTodayWeek) {
            end = Math.min(end, now.get(Calendar.YEAR));
        }
        Calendar cur = mDelegate.mCurCalendar;
        // Changes the delegate's shared calendar itself, so a week later than today is replaced by
        // today before any wheel reads it.
        if (mDelegate.isEndTodayWeek && cur.after(now)) {
            cur.setTimeInMillis(now.getTimeInMillis());
        }
        // Keeps the shown year inside the wheel, e.g. a calendar year of 1850 with the default
        // range shows 1900.
        int year = Math.max(start, Math.min(end, cur.get(Calendar.YEAR)));
        mYearPicker.setDataList(range(start, end, 1, false));
        mYearPicker.scrollToValue(String.valueOf(year));
        // In the current year of an "until this week" dialog only months up to now are listed,
        // e.g. 5 entries when today is in May (Calendar.MONTH 4).
        int maxMonth = mDelegate.isEndTodayWeek && year == now.get(Calendar.YEAR) ? now.get(Calendar.MONTH) + 1 : 12;
        mMonthPicker.setDataList(range(1, maxMonth, 1, false));
        mMonthPicker.setSelected(Math.min(cur.get(Calendar.MONTH), maxMonth - 1));
        // A copy, so moving to the first day does not change the delegate's calendar; the week
        // count comes from the month the calendar is in.
        Calendar month = (Calendar) cur.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int weeks = month.getActualMaximum(Calendar.WEEK_OF_MONTH);
        // In today's month the weeks stop at today's week of the month.
        if (mDelegate.isEndTodayWeek && year == now.get(Calendar.YEAR) && cur.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            weeks = now.get(Calendar.WEEK_OF_MONTH);
        }
        List<String> weekNames = new ArrayList<>();
        for (int i = 1; i <= weeks; i++) {
            weekNames.add(StringUtils.getString(R.string.ui_the_first) + i + StringUtils.getString(R.string.ui_week));
        }
        mWeekPicker.setDataList(weekNames);
        // Week numbers start at 1 and positions at 0; the min keeps the selection inside a
        // shortened list.
        mWeekPicker.setSelected(Math.min(cur.get(Calendar.WEEK_OF_MONTH), weeks) - 1);
    }

    @Override
    public List<ParseData> getCurResult() {
        ParseData data = new ParseData();
        data.setYear(selectedInt(mYearPicker));
        data.setMonth(mMonthPicker.getSelectPosition() + 1);
        data.setWeek(mWeekPicker.getSelectPosition() + 1);
        return single(data);
    }
}
