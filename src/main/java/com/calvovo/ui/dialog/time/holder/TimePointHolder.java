/*
 * Shows either one hour:minute row or, for show type "point", a section view for a start and end
 * time, and returns the time from the delegate's section fields. The hour and minute listeners
 * write wheel positions into the start fields and copy them into the point fields. setViewDate
 * switches to the single row, stores the given time as positions and redraws through reset. In
 * section mode the row is hidden and a DefaultSectionViewHolder is shown in its place with the
 * same delegate; it is made once and then kept.
 */
package com.calvovo.ui.dialog.time.holder;

import android.content.Context;
import android.view.View;

import com.calvovo.ui.dialog.api.IDialogViewApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultSectionViewHolder;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.picker.PickerView;

import org.joda.time.DateTime;

import java.util.List;

/**
 * Time of day wheels: one time (show type "point1": hour and minute) or a start and end time
 * (show type "point": the {@link DefaultSectionViewHolder}). The values live in the delegate's
 * section fields; the result is one ParseData with hour, minute, end hour and end minute.
 */
public class TimePointHolder extends BaseTimeViewHolder implements IDialogViewApi<IDateTimeBean, List<ParseData>> {
    private PickerView mHourPicker;
    private PickerView mMinutePicker;
    private DefaultSectionViewHolder mSectionHolder;

    public TimePointHolder(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void resetView() {
        mHourPicker = addPicker();
        addLabel(":");
        mMinutePicker = addPicker();
        mHourPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                // The hour wheel runs 0-23 in steps of 1, so its position is the hour.
                mDelegate.mSectionTypeStartHours = mHourPicker.getSelectPosition();
                mDelegate.mPointTypeHours = mDelegate.mSectionTypeStartHours;
            }
        });
        mMinutePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                // A position in the stepped minute list, not the minute itself: with a step of 5,
                // position 7 stands for 35.
                mDelegate.mSectionTypeStartMinute = mMinutePicker.getSelectPosition();
                // The point minute is taken through the delegate's getter, not copied from the raw
                // field.
                mDelegate.mPointTypeMinute = mDelegate.getmSectionTypeStartMinute();
            }
        });
    }

    private boolean isSection() {
        return "point".equals(mDelegate.mOnShowType);
    }

    @Override
    public void reset() {
        if (isSection()) {
            // Made and added to the root only on the first section-mode reset; later resets reuse
            // it.
            if (mSectionHolder == null) {
                mSectionHolder = new DefaultSectionViewHolder(mContext, mDelegate);
                ((android.view.ViewGroup) mRoot).addView(mSectionHolder.getView());
            }
            mRow.setVisibility(View.GONE);
            mSectionHolder.getView().setVisibility(View.VISIBLE);
            // Handed the delegate on each reset so it works on the same delegate as this holder.
            mSectionHolder.setDelegate(mDelegate);
            return;
        }
        if (mSectionHolder != null) {
            mSectionHolder.getView().setVisibility(View.GONE);
        }
        mRow.setVisibility(View.VISIBLE);
        mHourPicker.setDataList(range(0, 23, 1, true));
        mMinutePicker.setDataList(range(0, 59, mDelegate.getMinuteStep(), true));
        // The stored values are positions, so they select the wheels directly.
        mHourPicker.setSelected(mDelegate.mSectionTypeStartHours);
        mMinutePicker.setSelected(mDelegate.mSectionTypeStartMinute);
    }

    @Override
    public List<ParseData> getCurResult() {
        ParseData data = new ParseData();
        // Read from the delegate rather than from this holder's wheels, which are hidden in
        // section mode.
        data.setHour(mDelegate.mSectionTypeStartHours);
        data.setMinute(mDelegate.getmSectionTypeStartMinute());
        data.setEndHour(mDelegate.mSectionTypeEndHours);
        data.setEndMinute(mDelegate.getmSectionTypeEndMinute());
        return single(data);
    }

    @Override
    public void setViewDate(IDateTimeBean bean) {
        // A bean without a date opens at the current time.
        DateTime dateTime = bean.getDateTime() != null ? bean.getDateTime() : DateTime.now();
        mDelegate.setOnShowType("point1");
        mDelegate.mSectionTypeStartHours = dateTime.getHourOfDay();
        // Stored as a step position: 37 minutes with a step of 5 gives 7.
        mDelegate.mSectionTypeStartMinute = dateTime.getMinuteOfHour() / mDelegate.getMinuteStep();
        reset();
    }
}
