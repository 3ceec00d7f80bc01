/*
 * Shows hour and minute wheels of a reminder lead time, optionally framed by three texts, and
 * returns the lead time. setDatas and setMinList supply the wheel entries. When either list is
 * missing or empty, reset falls back to 0-23 hours or stepped minutes. reset then moves the wheels
 * to the delegate's point hour and minute and writes back what the wheels show. The listeners keep
 * those delegate fields in step with each pick.
 */
package com.calvovo.ui.dialog.time.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.bean.ScrollValueData;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hour and minute wheels of a reminder lead time, with a text before, between and after them.
 * Without data the hours run 0-23 and the minutes by the minute step. The result holds hour,
 * minute and as name the lead time in minutes.
 */
public class TimeRemindViewClockHolder extends BaseTimeViewHolder {
    private TextView mLeftTv;
    private TextView mCenterTv;
    private TextView mRightTv;
    private PickerView mHourPicker;
    private PickerView mMinutePicker;
    private List<String> mHours;
    private List<String> mMinutes;

    public TimeRemindViewClockHolder(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void resetView() {
        // The three labels start hidden; the setters below show them through showLabel.
        mLeftTv = addLabel("");
        mHourPicker = addPicker();
        mCenterTv = addLabel("");
        mMinutePicker = addPicker();
        mRightTv = addLabel("");
        mLeftTv.setVisibility(View.GONE);
        mCenterTv.setVisibility(View.GONE);
        mRightTv.setVisibility(View.GONE);
        mHourPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                // Stores the picked entry, not its position, so a custom hour list keeps its own
                // values.
                mDelegate.mPointTypeHours = ParseData.str2int(selected);
            }
        });
        mMinutePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                mDelegate.mPointTypeMinute = ParseData.str2int(selected);
            }
        });
    }

    public void setLeftText(String text) {
        showLabel(mLeftTv, text);
    }

    public void setCenterText(String text) {
        showLabel(mCenterTv, text);
    }

    public void setRightText(String text) {
        showLabel(mRightTv, text);
    }

    /**
     * Keeps only the names of the given ScrollValueData as hour entries; any other element type
     * throws ClassCastException.
     */
    @Override
    public void setDatas(List datas) {
        mHours = new ArrayList<>();
        for (Object o : datas) {
            mHours.add(((ScrollValueData) o).name);
        }
    }

    public void setMinList(List<String> minutes) {
        // A copy, so later changes to the caller's list do not reach the wheel.
        mMinutes = new ArrayList<>(minutes);
    }

    @Override
    public void reset() {
        List<String> hours = mHours != null && !mHours.isEmpty() ? mHours : range(0, 23, 1, false);
        List<String> minutes = mMinutes != null && !mMinutes.isEmpty() ? mMinutes : range(0, 59, mDelegate.getMinuteStep(), false);
        mHourPicker.setDataList(hours);
        mMinutePicker.setDataList(minutes);
        mHourPicker.scrollToValue(String.valueOf(mDelegate.mPointTypeHours));
        // The stored minute may not be an entry, e.g. 20 against 0, 15, 30, 45 shows "15".
        mMinutePicker.scrollToValue(nearestValue(minutes, mDelegate.mPointTypeMinute));
        // Writes back what the wheels show, so the delegate agrees with them when a stored value
        // was not listed.
        mDelegate.mPointTypeHours = selectedInt(mHourPicker);
        mDelegate.mPointTypeMinute = selectedInt(mMinutePicker);
    }

    private static String nearestValue(List<String> values, int target) {
        String best = values.get(0);
        for (String v : values) {
            // Strict less-than keeps the earlier entry on a tie, e.g. target 10 in 0, 5, 15 gives
            // 5.
            if (Math.abs(ParseData.str2int(v) - target) < Math.abs(ParseData.str2int(best) - target)) {
                best = v;
            }
        }
        return best;
    }

    @Override
    public List<ParseData> getCurResult() {
        ParseData data = new ParseData();
        int hour = selectedInt(mHourPicker);
        int minute = selectedInt(mMinutePicker);
        data.setHour(hour);
        data.setMinute(minute);
        // The name carries the lead time in minutes, e.g. 1 hour 30 minutes gives "90".
        data.setName(String.valueOf(hour * 60 + minute));
        return single(data);
    }
}
