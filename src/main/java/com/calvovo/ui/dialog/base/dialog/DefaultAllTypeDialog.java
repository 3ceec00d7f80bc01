package com.calvovo.ui.dialog.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.base.BaseDialog;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultHeaderHolder;
import com.calvovo.ui.dialog.listener.IDataSelectListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.picker.PickerView;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Schedule time editor. It is opened with a TimeSelectUtils string ("point*…", "section*…#…",
 * "allDay*…#…", or "null"; "~1" marks a repeat, where days of the repeat period are picked instead
 * of dates) and answers {@link IDataSelectListener#onSelect(String)} with the new string, or "clear".
 * Which of the three kinds may be picked, and whether the time may be cleared, follows the type.
 */
public class DefaultAllTypeDialog extends BaseDialog implements IDialogDataApi<IDataSelectListener> {
    private static final int MAX_REPEAT_DAY = 31;

    protected DialogDelegate mDelegate;
    protected int type;
    protected IDataSelectListener mCallBack;
    protected DefaultHeaderHolder mHeaderHolder;
    private int remindStep;
    private boolean editEnd;
    private boolean hideClear;
    private TextView[] mTypeTabs;
    private LinearLayout mTabLayout;
    private LinearLayout mRangeLayout;
    private TextView mStartTv;
    private TextView mEndTv;
    private LinearLayout mDateRow;
    private LinearLayout mTimeRow;
    private PickerView mYearPicker;
    private PickerView mMonthPicker;
    private PickerView mDayPicker;
    private PickerView mRepeatDayPicker;
    private PickerView mHourPicker;
    private PickerView mMinutePicker;

    public DefaultAllTypeDialog(Context context, DialogDelegate delegate) {
        super(context);
        this.mDelegate = delegate;
        this.type = delegate.type;
        initDialog();
    }

    /** Editor for the reminder steps: remindStep is the step it opens on. */
    public DefaultAllTypeDialog(Context context, int remindStep) {
        super(context);
        this.remindStep = remindStep;
        this.mDelegate = new DialogDelegate(DialogType.SCHEDULE_EDITOR_ALL_TYPE);
        this.type = mDelegate.type;
        initDialog();
    }

    public int getRemindStep() {
        return remindStep;
    }

    public DialogDelegate getmDelegate() {
        return mDelegate;
    }

    public DefaultHeaderHolder getHeaderHolder() {
        return mHeaderHolder;
    }

    public void setRepeat(boolean repeat) {
        mDelegate.setRepeat(repeat);
    }

    @Override
    protected void addHeadView(ViewGroup headGroup) {
        mHeaderHolder = new DefaultHeaderHolder(mContext);
        headGroup.addView(mHeaderHolder.getView());
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        mTabLayout = new LinearLayout(mContext);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        String[] names = {StringUtils.getString(R.string.ui_select_time),
                StringUtils.getString(R.string.android_matter_duration),
                StringUtils.getString(R.string.addMatter_wholeDay)};
        final String[] kinds = {TimeSelectUtils.TYPE_POINT, TimeSelectUtils.TYPE_SECTION, TimeSelectUtils.TYPE_ALL_DAY};
        mTypeTabs = new TextView[3];
        for (int i = 0; i < 3; i++) {
            final String kind = kinds[i];
            mTypeTabs[i] = newText(names[i], 15);
            mTypeTabs[i].setPadding(0, dp(10), 0, dp(10));
            mTypeTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchKind(kind);
                }
            });
            mTabLayout.addView(mTypeTabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        contentGroup.addView(mTabLayout);

        mRangeLayout = new LinearLayout(mContext);
        mRangeLayout.setOrientation(LinearLayout.HORIZONTAL);
        mStartTv = newText("", 14);
        mEndTv = newText("", 14);
        mStartTv.setPadding(0, dp(8), 0, dp(8));
        mEndTv.setPadding(0, dp(8), 0, dp(8));
        mStartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editEnd = false;
                refresh();
            }
        });
        mEndTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editEnd = true;
                if (mDelegate.mEndCalendar == null) {
                    mDelegate.mEndCalendar = (Calendar) mDelegate.getStartCalendar().clone();
                }
                refresh();
            }
        });
        mRangeLayout.addView(mStartTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mRangeLayout.addView(mEndTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        contentGroup.addView(mRangeLayout);

        mDateRow = newRow();
        mYearPicker = addPicker(mDateRow);
        mMonthPicker = addPicker(mDateRow);
        mDayPicker = addPicker(mDateRow);
        mRepeatDayPicker = addPicker(mDateRow);
        contentGroup.addView(mDateRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(160)));
        mTimeRow = newRow();
        mHourPicker = addPicker(mTimeRow);
        mMinutePicker = addPicker(mTimeRow);
        contentGroup.addView(mTimeRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(160)));

        PickerView.OnSelectListener dateListener = new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                onDatePicked();
            }
        };
        mYearPicker.setOnSelectListener(dateListener);
        mMonthPicker.setOnSelectListener(dateListener);
        mDayPicker.setOnSelectListener(dateListener);
        mRepeatDayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                int day = mRepeatDayPicker.getSelectPosition() + 1;
                if (editEnd || TimeSelectUtils.TYPE_ALL_DAY.equals(mDelegate.mOnShowType)) {
                    mDelegate.setRepeatEndDay(day);
                } else {
                    mDelegate.setRepeatStartDay(day);
                }
                refreshTitle();
            }
        });
        PickerView.OnSelectListener timeListener = new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                onTimePicked();
            }
        };
        mHourPicker.setOnSelectListener(timeListener);
        mMinutePicker.setOnSelectListener(timeListener);
    }

    private TextView newText(String text, int size) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(size);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private PickerView addPicker(LinearLayout row) {
        PickerView picker = new PickerView(mContext);
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return picker;
    }

    @Override
    protected void initView() {
        initLeftListener();
        mHeaderHolder.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /** Left button: "clear time" where the type allows clearing, else cancel. */
    protected void initLeftListener() {
        if (canClear()) {
            mHeaderHolder.setLeftText(StringUtils.getString(R.string.ui_clear_time));
            mHeaderHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onSelect(TimeSelectUtils.makeClearType());
                    }
                    dismiss();
                }
            });
        } else {
            mHeaderHolder.setLeftText(StringUtils.getString(R.string.comm_cancel));
            mHeaderHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onCancel();
                    }
                    dismiss();
                }
            });
        }
    }

    /** Hides "clear time": the left button cancels instead. */
    public void setHideClear(boolean hideClear) {
        this.hideClear = hideClear;
        initLeftListener();
    }

    /** Whether the kind titles (time, duration, all-day) switch the kind when tapped. */
    public void setNeedClickTitleOnCLick(boolean need) {
        for (TextView tab : mTypeTabs) {
            tab.setClickable(need);
        }
    }

    private boolean canClear() {
        return !hideClear && type != DialogType.SCHEDULE_EDITOR_POINT_TYPE_NO_CLEAR
                && type != DialogType.SCHEDULE_EDITOR_ALL_DAY_TYPE_NO_CLEAR_SLOT;
    }

    /** The kinds of time this type may pick: point, section, all-day. */
    private List<String> allowedKinds() {
        List<String> kinds = new ArrayList<>();
        switch (type) {
            case DialogType.SCHEDULE_EDITOR_POINT_TYPE_ALL:
            case DialogType.SCHEDULE_EDITOR_POINT_TYPE_ALL_SLOT:
            case DialogType.SCHEDULE_EDITOR_POINT_TYPE_NO_CLEAR:
                kinds.add(TimeSelectUtils.TYPE_POINT);
                break;
            case DialogType.SCHEDULE_EDITOR_SECTION_TYPE:
            case DialogType.SCHEDULE_EDITOR_SECTION_TYPE_SLOT:
                kinds.add(TimeSelectUtils.TYPE_SECTION);
                break;
            case DialogType.SCHEDULE_EDITOR_ALL_DAY_TYPE:
            case DialogType.SCHEDULE_EDITOR_ALL_DAY_TYPE_NO_CLEAR_SLOT:
                kinds.add(TimeSelectUtils.TYPE_ALL_DAY);
                break;
            default:
                kinds.add(TimeSelectUtils.TYPE_POINT);
                kinds.add(TimeSelectUtils.TYPE_SECTION);
                kinds.add(TimeSelectUtils.TYPE_ALL_DAY);
                break;
        }
        return kinds;
    }

    @Override
    public void onSetListener(IDataSelectListener listener) {
        this.mCallBack = listener;
    }

    /**
     * Opens on the given string. Without a time ("null…") the editor starts at the current time,
     * on the kind last chosen (WidgetUserInfoPref: 0 point, 1 section, 2 all-day).
     */
    @Override
    public void onShow(String value) {
        boolean repeat = mDelegate.isRepeat() || TimeSelectUtils.isRepeat(value);
        mDelegate.initByStr(value);
        mDelegate.setRepeat(repeat);
        List<String> kinds = allowedKinds();
        String time = value == null ? "" : value;
        if (!TimeSelectUtils.isFormat(time)) {
            int last = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getTimeTypeLastSelect();
            String kind = last == 2 ? TimeSelectUtils.TYPE_ALL_DAY : last == 1 ? TimeSelectUtils.TYPE_SECTION : TimeSelectUtils.TYPE_POINT;
            mDelegate.setOnShowType(kinds.contains(kind) ? kind : kinds.get(0));
        } else if (!kinds.contains(mDelegate.mOnShowType)) {
            mDelegate.setOnShowType(kinds.get(0));
        }
        if (repeat) {
            mDelegate.setRepeatStartDay(Math.max(1, mDelegate.getRepeatStartDay()));
            mDelegate.setRepeatEndDay(Math.max(mDelegate.getRepeatStartDay(), mDelegate.getRepeatEndDay()));
        }
        editEnd = false;
        show();
        refresh();
    }

    @Override
    public void onShow(List list) {
        onShow(list == null || list.isEmpty() ? "" : String.valueOf(list.get(0)));
    }

    private void switchKind(String kind) {
        if (!allowedKinds().contains(kind)) {
            return;
        }
        mDelegate.setOnShowType(kind);
        if (TimeSelectUtils.TYPE_SECTION.equals(kind) && mDelegate.mSectionTypeEndHours * 60 + mDelegate.getmSectionTypeEndMinute()
                <= mDelegate.mSectionTypeStartHours * 60 + mDelegate.getmSectionTypeStartMinute()) {
            mDelegate.mSectionTypeStartHours = mDelegate.mPointTypeHours;
            mDelegate.mSectionTypeStartMinute = mDelegate.mPointTypeMinute / mDelegate.getMinuteStep();
            mDelegate.mSectionTypeEndHours = Math.min(23, mDelegate.mPointTypeHours + 1);
            mDelegate.mSectionTypeEndMinute = mDelegate.mSectionTypeStartMinute;
        }
        editEnd = false;
        refresh();
    }

    private void refresh() {
        String kind = mDelegate.mOnShowType;
        boolean repeat = mDelegate.isRepeat();
        List<String> kinds = allowedKinds();
        mTabLayout.setVisibility(kinds.size() > 1 && !mDelegate.isHideTypeChange ? View.VISIBLE : View.GONE);
        String[] all = {TimeSelectUtils.TYPE_POINT, TimeSelectUtils.TYPE_SECTION, TimeSelectUtils.TYPE_ALL_DAY};
        for (int i = 0; i < 3; i++) {
            mTypeTabs[i].setVisibility(kinds.contains(all[i]) ? View.VISIBLE : View.GONE);
            mTypeTabs[i].setTextColor(all[i].equals(kind) ? Color.parseColor("#2899FB") : Color.parseColor("#29282B"));
        }
        boolean range = !TimeSelectUtils.TYPE_POINT.equals(kind);
        mRangeLayout.setVisibility(range && !(repeat && TimeSelectUtils.TYPE_ALL_DAY.equals(kind)) ? View.VISIBLE : View.GONE);
        mStartTv.setTextColor(!editEnd ? Color.parseColor("#2899FB") : Color.parseColor("#8A8A8F"));
        mEndTv.setTextColor(editEnd ? Color.parseColor("#2899FB") : Color.parseColor("#8A8A8F"));
        mTimeRow.setVisibility(TimeSelectUtils.TYPE_ALL_DAY.equals(kind) ? View.GONE : View.VISIBLE);
        boolean showDate = !(repeat && TimeSelectUtils.TYPE_POINT.equals(kind));
        mDateRow.setVisibility(showDate ? View.VISIBLE : View.GONE);
        mYearPicker.setVisibility(repeat ? View.GONE : View.VISIBLE);
        mMonthPicker.setVisibility(repeat ? View.GONE : View.VISIBLE);
        mDayPicker.setVisibility(repeat ? View.GONE : View.VISIBLE);
        mRepeatDayPicker.setVisibility(repeat ? View.VISIBLE : View.GONE);

        if (repeat) {
            List<String> days = new ArrayList<>();
            for (int i = 1; i <= MAX_REPEAT_DAY; i++) {
                days.add(BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, i));
            }
            mRepeatDayPicker.setDataList(days);
            int day = editEnd || TimeSelectUtils.TYPE_ALL_DAY.equals(kind) ? mDelegate.getRepeatEndDay() : mDelegate.getRepeatStartDay();
            mRepeatDayPicker.setSelected(Math.min(MAX_REPEAT_DAY, Math.max(1, day)) - 1);
        } else {
            showDate(editedCalendar());
        }
        int hour;
        int minuteIndex;
        if (TimeSelectUtils.TYPE_POINT.equals(kind)) {
            hour = mDelegate.mPointTypeHours;
            minuteIndex = mDelegate.mPointTypeMinute / mDelegate.getMinuteStep();
        } else if (editEnd) {
            hour = mDelegate.mSectionTypeEndHours;
            minuteIndex = mDelegate.mSectionTypeEndMinute;
        } else {
            hour = mDelegate.mSectionTypeStartHours;
            minuteIndex = mDelegate.mSectionTypeStartMinute;
        }
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(TimeSelectUtils.getMinuteWithZoro(i));
        }
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i += mDelegate.getMinuteStep()) {
            minutes.add(TimeSelectUtils.getMinuteWithZoro(i));
        }
        mHourPicker.setDataList(hours);
        mHourPicker.setSelected(hour);
        mMinutePicker.setDataList(minutes);
        mMinutePicker.setSelected(Math.min(minuteIndex, minutes.size() - 1));
        refreshTitle();
    }

    /** The calendar the date wheels edit: the point, or the start or end of a range. */
    private Calendar editedCalendar() {
        if (TimeSelectUtils.TYPE_POINT.equals(mDelegate.mOnShowType)) {
            return mDelegate.mCurCalendar;
        }
        if (editEnd) {
            if (mDelegate.mEndCalendar == null) {
                mDelegate.mEndCalendar = (Calendar) mDelegate.getStartCalendar().clone();
            }
            return mDelegate.mEndCalendar;
        }
        return mDelegate.getStartCalendar();
    }

    private void showDate(Calendar calendar) {
        List<String> years = new ArrayList<>();
        for (int i = 1900; i <= 2070; i++) {
            years.add(String.valueOf(i));
        }
        mYearPicker.setDataList(years);
        mYearPicker.scrollToValue(String.valueOf(calendar.get(Calendar.YEAR)));
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(TimeSelectUtils.getMinuteWithZoro(i));
        }
        mMonthPicker.setDataList(months);
        mMonthPicker.setSelected(calendar.get(Calendar.MONTH));
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            days.add(TimeSelectUtils.getMinuteWithZoro(i));
        }
        mDayPicker.setDataList(days);
        mDayPicker.setSelected(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void onDatePicked() {
        Calendar calendar = editedCalendar();
        int year = ParseData.str2int(mYearPicker.getSelect());
        int month = mMonthPicker.getSelectPosition();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        int day = Math.min(mDayPicker.getSelectPosition() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if (TimeSelectUtils.TYPE_POINT.equals(mDelegate.mOnShowType)) {
            mDelegate.mStartCalendar = (Calendar) calendar.clone();
        }
        showDate(calendar);
        refreshTitle();
    }

    private void onTimePicked() {
        int hour = mHourPicker.getSelectPosition();
        int minuteIndex = mMinutePicker.getSelectPosition();
        if (TimeSelectUtils.TYPE_POINT.equals(mDelegate.mOnShowType)) {
            mDelegate.mPointTypeHours = hour;
            mDelegate.mPointTypeMinute = minuteIndex * mDelegate.getMinuteStep();
            mDelegate.mSectionTypeStartHours = hour;
            mDelegate.mSectionTypeStartMinute = minuteIndex;
        } else if (editEnd) {
            mDelegate.mSectionTypeEndHours = hour;
            mDelegate.mSectionTypeEndMinute = minuteIndex;
        } else {
            mDelegate.mSectionTypeStartHours = hour;
            mDelegate.mSectionTypeStartMinute = minuteIndex;
        }
        refreshTitle();
    }

    private void refreshTitle() {
        String kind = mDelegate.mOnShowType;
        boolean repeat = mDelegate.isRepeat();
        String start;
        String end;
        if (repeat) {
            start = BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, mDelegate.getRepeatStartDay());
            end = BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, mDelegate.getRepeatEndDay());
        } else {
            start = TimeSelectUtils.dateToString(mDelegate.getStartCalendar().getTime(), "yyyy/MM/dd");
            end = mDelegate.mEndCalendar == null ? StringUtils.getString(R.string.ui_common_end_time)
                    : TimeSelectUtils.dateToString(mDelegate.mEndCalendar.getTime(), "yyyy/MM/dd");
        }
        if (TimeSelectUtils.TYPE_SECTION.equals(kind)) {
            start = start + " " + TimeSelectUtils.getMinuteWithZoro(mDelegate.mSectionTypeStartHours) + ":"
                    + TimeSelectUtils.getMinuteWithZoro(mDelegate.getmSectionTypeStartMinute());
            end = end + " " + TimeSelectUtils.getMinuteWithZoro(mDelegate.mSectionTypeEndHours) + ":"
                    + TimeSelectUtils.getMinuteWithZoro(mDelegate.getmSectionTypeEndMinute());
        }
        mStartTv.setText(start);
        mEndTv.setText(end);
        if (TimeSelectUtils.TYPE_POINT.equals(kind)) {
            mHeaderHolder.setTitle(repeat ? TimeSelectUtils.getMinuteWithZoro(mDelegate.mPointTypeHours) + ":"
                    + TimeSelectUtils.getMinuteWithZoro(mDelegate.mPointTypeMinute) : TimeSelectUtils.getPointTitle(mDelegate));
        } else if (repeat) {
            mHeaderHolder.setTitle(TimeSelectUtils.getLastTime(mDelegate, TimeSelectUtils.TYPE_SECTION.equals(kind)));
        } else {
            mHeaderHolder.setTitle(start + " - " + end);
        }
    }

    /** Checks the range and hands the selection to the listener. */
    private void confirm() {
        String kind = mDelegate.mOnShowType;
        if (TimeSelectUtils.TYPE_SECTION.equals(kind)) {
            boolean valid;
            if (mDelegate.isRepeat()) {
                int[] distance = mDelegate.getDtimes();
                valid = distance[0] * 24 * 60 + distance[1] * 60 + distance[2] > 0;
            } else {
                valid = TimeSelectUtils.getSectionTimeLength(mDelegate.makeOnShowStr()) > 0;
            }
            if (!valid) {
                ToastUtils.show(StringUtils.getString(R.string.android_endTimeGreaterThanStartTime));
                return;
            }
        } else if (TimeSelectUtils.TYPE_ALL_DAY.equals(kind)) {
            boolean valid = mDelegate.isRepeat() ? mDelegate.getRepeatEndDay() >= mDelegate.getRepeatStartDay()
                    : mDelegate.mEndCalendar == null || TimeSelectUtils.getAllTimeLength(mDelegate.makeOnShowStr()) > 0;
            if (!valid) {
                ToastUtils.show(StringUtils.getString(R.string.android_endTimeGreaterThanStartTime));
                return;
            }
        }
        String result = mDelegate.makeOnShowStr();
        if (mCallBack != null && !TextUtils.isEmpty(result)) {
            mCallBack.onSelect(result);
        }
        dismiss();
    }

    public void setTitle(String title) {
        if (title != null) {
            mHeaderHolder.setTitle(title);
        }
    }
}
