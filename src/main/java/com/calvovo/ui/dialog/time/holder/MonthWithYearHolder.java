/*
 * Adds a year and a month wheel and keeps them in step with the delegate's mCurCalendar. Picking
 * on either wheel writes both values into the calendar and calls reset. reset clamps the year and
 * month into the bounds, writes them back and rebuilds the month list for the chosen year. Without
 * bounds the years run from 1900 to 2070 and all twelve months are offered.
 */
package com.calvovo.ui.dialog.time.holder;

import android.content.Context;
import android.view.View;

import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.picker.PickerView;

import java.util.Calendar;
import java.util.List;

/**
 * Year and month wheels for the delegate's current calendar, limited to its start and end
 * calendars. The result holds year and month (1-12).
 */
public class MonthWithYearHolder extends BaseTimeViewHolder {
    private PickerView mYearPicker;
    private PickerView mMonthPicker;

    public MonthWithYearHolder(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void resetView() {
        mYearPicker = addPicker();
        mMonthPicker = addPicker();
        PickerView.OnSelectListener listener = new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                Calendar cur = mDelegate.mCurCalendar;
                // The day goes to 1 first, so changing the year or month cannot roll over: 31
                // January moved to February would otherwise land in early March in a lenient
                // Calendar.
                cur.set(Calendar.DAY_OF_MONTH, 1);
                cur.set(Calendar.YEAR, selectedInt(mYearPicker));
                cur.set(Calendar.MONTH, selectedInt(mMonthPicker) - 1);
                reset();
            }
        };
        mYearPicker.setOnSelectListener(listener);
        mMonthPicker.setOnSelectListener(listener);
    }

    private int startYear() {
        return mDelegate.mStartCalendar != null ? mDelegate.mStartCalendar.get(Calendar.YEAR) : 1900;
    }

    private int endYear() {
        return mDelegate.mEndCalendar != null ? mDelegate.mEndCalendar.get(Calendar.YEAR) : 2070;
    }

    @Override
    public void reset() {
        Calendar cur = mDelegate.mCurCalendar;
        // Clamps the year: with 2020 to 2025 allowed, a calendar in 2030 shows 2025.
        int year = Math.max(startYear(), Math.min(endYear(), cur.get(Calendar.YEAR)));
        mYearPicker.setDataList(range(startYear(), endYear(), 1, false));
        mYearPicker.scrollToValue(String.valueOf(year));
        // Months are cut only in a bound year: a start in March gives 3 to 12 for that year and
        // all twelve for later years.
        int minMonth = year == startYear() && mDelegate.mStartCalendar != null ? mDelegate.mStartCalendar.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == endYear() && mDelegate.mEndCalendar != null ? mDelegate.mEndCalendar.get(Calendar.MONTH) + 1 : 12;
        int month = Math.max(minMonth, Math.min(maxMonth, cur.get(Calendar.MONTH) + 1));
        cur.set(Calendar.DAY_OF_MONTH, 1);
        cur.set(Calendar.YEAR, year);
        cur.set(Calendar.MONTH, month - 1);
        mMonthPicker.setDataList(range(minMonth, maxMonth, 1, false));
        mMonthPicker.scrollToValue(String.valueOf(month));
    }

    /** Hides the month wheel to pick a whole year. */
    public void setMonthVisibility(int visibility) {
        mMonthPicker.setVisibility(visibility);
    }

    @Override
    public List<ParseData> getCurResult() {
        ParseData data = new ParseData();
        data.setYear(selectedInt(mYearPicker));
        // Read from the wheel text, so a hidden month wheel still reports its last selection.
        data.setMonth(selectedInt(mMonthPicker));
        return single(data);
    }
}
