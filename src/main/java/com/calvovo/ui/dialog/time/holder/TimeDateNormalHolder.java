/*
 * Adds year, month and day wheels that mirror the delegate's mCurCalendar in both directions. A
 * selection on any wheel runs readPickers, which writes the wheels into the calendar and clamps
 * it. It then runs showDate, which rebuilds each wheel's list for the new date, so the month and
 * day lists shrink in the boundary year and month. reset clamps first, then draws, and finally
 * picks the extra entry when key equals value. While the extra entry is picked, the month and day
 * wheels are empty and the calendar is left as it was.
 */
package com.calvovo.ui.dialog.time.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels for the delegate's current date, limited to its start and end
 * calendars. When the delegate carries a value text (e.g. "now"), the year wheel ends with that
 * extra entry, which empties the month and day wheels; it is preselected when the key equals it.
 */
public class TimeDateNormalHolder extends BaseTimeViewHolder {
    private PickerView mYearPicker;
    private PickerView mMonthPicker;
    private PickerView mDayPicker;

    public TimeDateNormalHolder(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void resetView() {
        mYearPicker = addPicker();
        mMonthPicker = addPicker();
        mDayPicker = addPicker();
        PickerView.OnSelectListener listener = new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                readPickers();
                showDate();
            }
        };
        mYearPicker.setOnSelectListener(listener);
        mMonthPicker.setOnSelectListener(listener);
        mDayPicker.setOnSelectListener(listener);
    }

    @Override
    public void reset() {
        if (mDelegate == null) {
            return;
        }
        // Clamping before drawing keeps the wheels from scrolling to a value their bounded lists
        // lack.
        clamp(mDelegate.mCurCalendar);
        showDate();
        if (hasExtra() && TextUtils.equals(mDelegate.key, mDelegate.value)) {
            // The years list holds lastYear - firstYear + 1 entries at 0-based positions, so this
            // position is the appended extra: for 1900 to 2070 it is 171.
            mYearPicker.setSelected(lastYear() - firstYear() + 1);
            mMonthPicker.setDataList(new ArrayList<String>());
            mDayPicker.setDataList(new ArrayList<String>());
        }
    }

    private boolean hasExtra() {
        return !TextUtils.isEmpty(mDelegate.value);
    }

    private boolean extraSelected() {
        // True only while the year wheel's text equals the extra value.
        return hasExtra() && mDelegate.value.equals(mYearPicker.getSelect());
    }

    private int firstYear() {
        return mDelegate.mStartCalendar != null ? mDelegate.mStartCalendar.get(Calendar.YEAR) : 1900;
    }

    private int lastYear() {
        return mDelegate.mEndCalendar != null ? mDelegate.mEndCalendar.get(Calendar.YEAR) : 2070;
    }

    private void clamp(Calendar calendar) {
        // Compares full instants, time of day included, and copies the bound's time as well.
        if (mDelegate.mStartCalendar != null && calendar.before(mDelegate.mStartCalendar)) {
            calendar.setTimeInMillis(mDelegate.mStartCalendar.getTimeInMillis());
        }
        if (mDelegate.mEndCalendar != null && calendar.after(mDelegate.mEndCalendar)) {
            calendar.setTimeInMillis(mDelegate.mEndCalendar.getTimeInMillis());
        }
    }

    /** Shows the wheels for mCurCalendar, each limited by the bounds. */
    private void showDate() {
        Calendar cur = mDelegate.mCurCalendar;
        boolean extra = extraSelected();
        List<String> years = range(firstYear(), lastYear(), 1, false);
        if (hasExtra()) {
            years.add(mDelegate.value);
        }
        mYearPicker.setDataList(years);
        if (extra) {
            mYearPicker.setSelected(years.size() - 1);
            mMonthPicker.setDataList(new ArrayList<String>());
            mDayPicker.setDataList(new ArrayList<String>());
            return;
        }
        mYearPicker.scrollToValue(String.valueOf(cur.get(Calendar.YEAR)));
        int year = cur.get(Calendar.YEAR);
        // With a start in March of the first year, that year offers months 03 to 12.
        int minMonth = year == firstYear() && mDelegate.mStartCalendar != null ? mDelegate.mStartCalendar.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == lastYear() && mDelegate.mEndCalendar != null ? mDelegate.mEndCalendar.get(Calendar.MONTH) + 1 : 12;
        mMonthPicker.setDataList(range(minMonth, maxMonth, 1, true));
        mMonthPicker.scrollToValue(pad(cur.get(Calendar.MONTH) + 1));
        int month = cur.get(Calendar.MONTH) + 1;
        // Days are cut only in the first month of the first year, and likewise at the end. A start
        // on the 15th gives 15 to 31 in a 31-day month. Otherwise the month's own length is used,
        // such as 29 for a leap-year February.
        int minDay = month == minMonth && year == firstYear() && mDelegate.mStartCalendar != null ? mDelegate.mStartCalendar.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = month == maxMonth && year == lastYear() && mDelegate.mEndCalendar != null
                ? mDelegate.mEndCalendar.get(Calendar.DAY_OF_MONTH) : cur.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayPicker.setDataList(range(minDay, maxDay, 1, true));
        mDayPicker.scrollToValue(pad(cur.get(Calendar.DAY_OF_MONTH)));
    }

    private static String pad(int value) {
        // Gives the same two-digit form as the padded month and day lists, so scrollToValue finds
        // 7 as "07".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Writes the wheels back into mCurCalendar, keeping the day within the month. */
    private void readPickers() {
        if (extraSelected()) {
            return;
        }
        Calendar cur = mDelegate.mCurCalendar;
        int year = selectedInt(mYearPicker);
        // An empty wheel, as left while the extra entry was shown, keeps the calendar's own month
        // or day.
        int month = mMonthPicker.getSelect().isEmpty() ? cur.get(Calendar.MONTH) + 1 : selectedInt(mMonthPicker);
        int day = mDayPicker.getSelect().isEmpty() ? cur.get(Calendar.DAY_OF_MONTH) : selectedInt(mDayPicker);
        // Setting day 1 first keeps the year and month change from rolling over. The picked day is
        // then cut to the new month's length, so 31 with April becomes 30.
        cur.set(Calendar.DAY_OF_MONTH, 1);
        cur.set(Calendar.YEAR, year);
        cur.set(Calendar.MONTH, month - 1);
        cur.set(Calendar.DAY_OF_MONTH, Math.min(day, cur.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The combined date can still lie outside the bounds, for example when moving to the first
        // year while an earlier month is picked, so it is clamped again.
        clamp(cur);
    }

    /** One ParseData: year, month (1-12), day and as name "year/month/day" as shown. */
    @Override
    public List<ParseData> getCurResult() {
        ParseData data = new ParseData();
        Calendar cur = mDelegate.mCurCalendar;
        data.setYear(cur.get(Calendar.YEAR));
        data.setMonth(cur.get(Calendar.MONTH) + 1);
        data.setDay(cur.get(Calendar.DAY_OF_MONTH));
        // The name joins the wheel texts, such as "2024/03/07". With the extra entry picked, the
        // month and day parts are empty.
        data.setName(mYearPicker.getSelect() + "/" + mMonthPicker.getSelect() + "/" + mDayPicker.getSelect());
        return single(data);
    }
}
