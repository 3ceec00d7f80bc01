/*
 * Shows day, hour and minute wheels for a length of time and returns it both split and as one
 * total. Every pick copies the three wheels into delegate fields: curDay as text, hour and minute
 * as numbers. reset restores the wheels from those fields, so the delegate holds the value between
 * resets.
 */
package com.calvovo.ui.dialog.time.holder;

import android.content.Context;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.picker.PickerView;

import java.util.List;

/**
 * Day, hour and minute wheels of a length of time (time spent, or how long before a schedule to
 * remind). The result holds day, hour, minute and in "second" the whole length: in minutes for
 * the reminder type, in seconds otherwise.
 */
public class TimeDayWithHourAndMinHolder extends BaseTimeViewHolder {
    /**
     * The day wheel offers 0 up to this many days.
     */
    private static final int MAX_DAY = 30;
    private PickerView mDayPicker;
    private PickerView mHourPicker;
    private PickerView mMinutePicker;

    public TimeDayWithHourAndMinHolder(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void resetView() {
        mDayPicker = addPicker();
        addLabel(StringUtils.getString(R.string.ui_day2));
        mHourPicker = addPicker();
        addLabel(StringUtils.getString(R.string.ui_hour2));
        mMinutePicker = addPicker();
        addLabel(StringUtils.getString(R.string.ui_minute2));
        PickerView.OnSelectListener listener = new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                // Keeps the delegate in step with the wheels on each pick, so a later reset shows
                // the same length.
                mDelegate.curDay = mDayPicker.getSelect();
                mDelegate.mPointTypeHours = selectedInt(mHourPicker);
                mDelegate.mPointTypeMinute = selectedInt(mMinutePicker);
            }
        };
        mDayPicker.setOnSelectListener(listener);
        mHourPicker.setOnSelectListener(listener);
        mMinutePicker.setOnSelectListener(listener);
    }

    @Override
    public void reset() {
        mDayPicker.setDataList(range(0, MAX_DAY, 1, false));
        mHourPicker.setDataList(range(0, 23, 1, false));
        mMinutePicker.setDataList(range(0, 59, mDelegate.getMinuteStep(), false));
        // curDay is held as text; it is turned into a number and back to text before the wheel
        // scrolls to it.
        mDayPicker.scrollToValue(String.valueOf(ParseData.str2int(mDelegate.curDay)));
        mHourPicker.scrollToValue(String.valueOf(mDelegate.mPointTypeHours));
        // Rounds the stored minute down to an entry of the stepped wheel, e.g. 37 with a step of 5
        // gives 35.
        int minute = mDelegate.mPointTypeMinute / mDelegate.getMinuteStep() * mDelegate.getMinuteStep();
        mMinutePicker.scrollToValue(String.valueOf(minute));
    }

    @Override
    public List<ParseData> getCurResult() {
        ParseData data = new ParseData();
        int day = selectedInt(mDayPicker);
        int hour = selectedInt(mHourPicker);
        int minute = selectedInt(mMinutePicker);
        data.setDay(day);
        data.setHour(hour);
        data.setMinute(minute);
        // E.g. 1 day, 2 hours and 30 minutes is 1440 + 120 + 30 = 1590 minutes; the reminder type
        // keeps 1590, other types store 95400 seconds.
        int minutes = day * 24 * 60 + hour * 60 + minute;
        data.setSecond(mDelegate.type == DialogType.FILTER_TIME_SCHEUDULE_ADEADER_DAY_HOUR_MIN ? minutes : minutes * 60);
        return single(data);
    }
}
