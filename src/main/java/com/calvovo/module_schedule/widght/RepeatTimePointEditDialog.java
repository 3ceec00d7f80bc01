/*
 * A bottom-sheet dialog that lets the user pick an hour and a minute on two cyclic wheels and,
 * optionally, a set of weekdays, then reports the choice through SelectListener. The static create
 * methods store the hour, the minute and an optional week string in the arguments Bundle.
 * setUpData reads these back once the views exist, builds the wheel label lists and positions the
 * wheels. The wheel and weekday callbacks keep the hour, minute and week fields current, and the
 * right button hands those fields to onSelect. Whether KEY_WEEK is present at all decides whether
 * the weekday row is shown and validated.
 */
package com.calvovo.module_schedule.widght;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RepeatTimePointEditDialog extends BaseBottomSheetFragment {
    /**
     * Argument keys; an absent KEY_WEEK, as opposed to an empty one, is what hides the weekday
     * section.
     */
    public static final String KEY_HOUR = "KEY_HOUR";
    public static final String KEY_MINUTE = "KEY_MINUTE";
    public static final String KEY_WEEK = "KEY_WEEK";

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivBack;
    private LinearLayout layoutTime;
    private LinearLayout layoutWeek;
    private WeeklyEditFrequencyView viewWeek;

    private LinearLayout layoutTimeDuration;
    private TextView tvTimeTitle;
    private TextView tvStartDay;
    private TextView tvEndDay;
    private WheelView pvStartHour;
    private WheelView pvStartMinute;
    private WheelView pvEndHour;
    private WheelView pvEndMinute;
    private TextView tvDuration;

    private LinearLayout layoutTimePoint;
    private WheelView wvPointHour;
    private WheelView wvPointMinute;
    private LinearLayout layoutDay;
    private WheelView pvDay;
    /**
     * The wheels use indices into these lists as item indices, so parsing the label at the current
     * item gives the selected value.
     */
    private List<String> listHour = new ArrayList<>();
    private List<String> listMinute = new ArrayList<>();
    private List<String> listDay = new ArrayList<>();
    private String titleText, leftText;
    /**
     * The current selection, kept in step with the wheels and sent unchanged to onSelect.
     */
    private int hour, minute;
    /**
     * The weekday selection as encoded by WeekUtils.transform2string; null means the weekday
     * section is not used.
     */
    private String week;
    private SelectListener selectListener;
    /**
     * When true, a stored default minute step of 5 switches the minute wheel to 5-minute labels;
     * nothing here sets it false.
     */
    private boolean userPerference = true;

    /**
     * Uses the current wall-clock hour and minute with an empty week string, so the weekday
     * section is shown with no day selected.
     */
    public static RepeatTimePointEditDialog create() {
        Calendar c = Calendar.getInstance();
        return create(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), "");
    }

    public static RepeatTimePointEditDialog create(boolean hasWeek) {
        Calendar c = Calendar.getInstance();
        // Passing null instead of an empty string leaves KEY_WEEK out of the Bundle, which hides
        // the weekday section.
        return create(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), hasWeek ? "":null);
    }

    public static RepeatTimePointEditDialog create(int hour, int minute, String week) {
        RepeatTimePointEditDialog dialog = new RepeatTimePointEditDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_HOUR, hour);
        bundle.putInt(KEY_MINUTE, minute);
        // A null week is skipped rather than stored, so getString later returns null and the week
        // UI stays hidden.
        if(week != null){
            bundle.putString(KEY_WEEK, week);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int generateLayout() {
        return R.layout.dialog_repeat_edit;
    }

    @Override
    protected void setUpView(View view) {
        tvLeft = view.findViewById(R.id.tv_left);
        tvTitle = view.findViewById(R.id.tv_title);
        tvRight = view.findViewById(R.id.tv_right);
        ivBack = view.findViewById(R.id.iv_back);
        layoutTime = view.findViewById(R.id.layout_time);
        layoutWeek = view.findViewById(R.id.layout_week);
        viewWeek = view.findViewById(R.id.view_week);

        layoutTimeDuration = view.findViewById(R.id.layout_time_duration);
        tvTimeTitle = view.findViewById(R.id.tv_time_title);
        tvStartDay = view.findViewById(R.id.tv_start_day);
        tvEndDay = view.findViewById(R.id.tv_end_day);
        pvStartHour = view.findViewById(R.id.view_start_hour);
        pvStartMinute = view.findViewById(R.id.view_start_minute);
        pvEndHour = view.findViewById(R.id.view_end_hour);
        pvEndMinute = view.findViewById(R.id.view_end_minute);
        tvDuration = view.findViewById(R.id.tv_duration);
        layoutTimePoint = view.findViewById(R.id.layout_time_point);
        wvPointHour = view.findViewById(R.id.view_point_start_hour);
        wvPointMinute = view.findViewById(R.id.view_point_start_minute);
        layoutDay = view.findViewById(R.id.layout_day);
        pvDay = view.findViewById(R.id.view_duration_day);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Relies on arguments having been set, as every create method does.
        Bundle bundle = getArguments();
        hour = bundle.getInt(KEY_HOUR);
        minute = bundle.getInt(KEY_MINUTE);
        week = bundle.getString(KEY_WEEK);
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        }
        // Applied even when setLeftButtonColor was never called, in which case the field's default
        // colour is used.
        tvLeft.setTextColor(leftTextColor);
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }

        layoutWeek.setVisibility(week == null ? View.GONE : View.VISIBLE);
        tvTimeTitle.setVisibility(week == null ? View.GONE : View.VISIBLE);

        // Builds seven beans for weekdays 1 to 7 and marks those found in the decoded week; a week
        // decoding to [1, 3] selects the first and third entries.
        if(week != null){
            List<DatePickerBean> mDatas = new ArrayList<>();
            List<Integer> selectlist = WeekUtils.transform2list(week);
            for(int i = 0; i < 7; i ++){
                DatePickerBean bean = new DatePickerBean();
                bean.setWeekday(i + 1);
                bean.setSelected(selectlist.contains(i + 1));
                mDatas.add(bean);
            }
            viewWeek.setUpWeekBasicData(mDatas);
        }


        listHour = getHourDatas();
        listMinute = getMinuteDatas();

        // Only the single time-point layout is used; the start/end duration layout stays hidden.
        layoutTimeDuration.setVisibility(View.GONE);
        layoutTimePoint.setVisibility(View.VISIBLE);
        initWheel(wvPointHour, listHour);
        initWheel(wvPointMinute, listMinute);

        wvPointHour.setCurrentItem(getHourIndex(hour));
        int minuteIndex = getMinuteIndex(minute);
        wvPointMinute.setCurrentItem(minuteIndex);
        // With 5-minute labels the field is rounded to the shown step, e.g. minute 7 gives index
        // 2, so minute becomes 10; an index of -1 leaves the raw value.
        if (minuteIndex >= 0) {
            minute = Integer.parseInt(listMinute.get(minuteIndex));
        }
    }

    /**
     * Writes into the existing arguments, so it only takes effect if called before setUpData reads
     * them; a null week keeps any earlier KEY_WEEK.
     */
    public void setData(int hour, int minute, String week) {
        Bundle bundle = getArguments();
        bundle.putInt(KEY_HOUR, hour);
        bundle.putInt(KEY_MINUTE, minute);
        if (week != null) {
            bundle.putString(KEY_WEEK, week);
        }
    }

    /**
     * Can only turn the weekday section on; passing false does not remove an existing KEY_WEEK.
     */
    public void showWeek(boolean hasWeek) {
        Bundle bundle = getArguments();
        if (hasWeek) {
            bundle.putString(KEY_WEEK, "");
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Stored for setUpData and also applied at once when the view already exists.
     */
    public void setLeftButtonText(String leftButtonText) {
        this.leftText = leftButtonText;
        if (null != tvLeft) {
            tvLeft.setText(leftText);
        }
    }

    public void setLeftButtonText(int resID) {
        setLeftButtonText(BaseApplication.getStr(resID));
    }

    /**
     * Applied in setUpData; setLeftButtonColor replaces it.
     */
    private int leftTextColor = Color.parseColor("#D93C3C43");

    public void setLeftButtonColor(int color) {
        this.leftTextColor = color;
        if (null != tvLeft) {
            tvLeft.setTextColor(leftTextColor);
        }
    }

    @Override
    protected void setListenner() {
        // Cancel dismisses the dialog first, then notifies the listener.
        tvLeft.setOnClickListener((view -> {
            dismiss();
            if(selectListener != null){
                selectListener.onCancel();
            }
        }));

        tvRight.setOnClickListener(view -> {
            // Taps that PreventFastClickUtil treats as too quick are ignored, so onSelect is not
            // sent twice.
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            // While the weekday row is visible, at least one day must be chosen; an empty
            // selection shows a toast and keeps the dialog open.
            if(layoutWeek.getVisibility() == View.VISIBLE){
                List<Integer> selectlist = WeekUtils.transform2list(week);
                if(selectlist.size() == 0){
                    ToastUtils.show(R.string.ui_dialog_repeat_edit_week_error);
                    return;
                }
            }

            if(selectListener != null){
                selectListener.onSelect(hour, minute, week);
            }
            dismiss();
        });
        viewWeek.setWeeklyFrequencyCallback(new WeeklyEditFrequencyView.WeeklyFrequencyCallback() {
            @Override
            public void weeklyCallback(List<DatePickerBean> listDatePickerData) {
                // Rebuilds the week string from every bean the callback passes; a null list yields
                // an empty selection.
                List<Integer> selectlist = new ArrayList<>();
                if(listDatePickerData != null){
                    for(DatePickerBean bean : listDatePickerData){
                        selectlist.add(bean.getWeekday());
                    }
                }
                week = WeekUtils.transform2string(selectlist);
            }
        });

        // Shared by both wheels; it ignores the index and re-reads both wheels, so hour and minute
        // stay consistent whichever one moved.
        OnItemSelectedListener itemSetListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hour = Integer.parseInt(listHour.get(wvPointHour.getCurrentItem()));
                minute = Integer.parseInt(listMinute.get(wvPointMinute.getCurrentItem()));
            }
        };
        wvPointHour.setOnItemSelectedListener(itemSetListener);
        wvPointMinute.setOnItemSelectedListener(itemSetListener);
    }

    /**
     * Cyclic wheels wrap around, so scrolling past the last label returns to the first.
     */
    private void initWheel(WheelView wheelView, List<String> datas) {
        wheelView.setAdapter(new ArrayWheelAdapter<String>(datas));
        wheelView.setCyclic(true);
        wheelView.setWheelView(false);
        wheelView.setShowLine(false);
        wheelView.setLineSpacingMultiplier(1.5f);
    }

    /**
     * Labels "00" to "23", so the label index equals the hour.
     */
    private List<String> getHourDatas() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            datas.add(parseTime(i));
        }
        return datas;
    }

    /**
     * Either 12 labels in 5-minute steps ("00", "05" … "55") or 60 one-minute labels, depending on
     * the stored default minute value.
     */
    private List<String> getMinuteDatas() {
        List<String> datas = new ArrayList<>();

        int minu = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        if(minu == 5 && userPerference){
            for (int i = 0; i < 60; i += 5) {
                datas.add(parseTime(i));
            }
        }else {
            for (int i = 0; i < 60; i++) {
                datas.add(parseTime(i));
            }
        }

        return datas;
    }

    /**
     * Day labels from "1" up to 365, or 366 when the current year is a leap year.
     */
    private List<String> getDayDatas() {
        int days = TimeUtils.isLeapYear(new Date()) ? 366 : 365;
        List<String> datas = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            datas.add(String.valueOf(i));
        }
        return datas;
    }

    /**
     * Zero-pads single digits so labels are always two characters, e.g. 7 becomes "07".
     */
    private String parseTime(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }

    /**
     * Finds the padded label; returns -1 when the hour is not among the labels.
     */
    private int getHourIndex(int hour) {
        if (listHour == null) {
            return 0;
        }
        return listHour.indexOf(parseTime(hour));
    }

    private int getMinuteIndex(int minute) {

        int minu = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        // Example: minute 58 gives position 11 with remainder 3, so position becomes 12 and is
        // clamped to 11 ("55"); minute 60 or more skips this block.
        if(minu == 5 && userPerference && listMinute != null){
            // round up to the next 5-minute step, clamped to the last item
            int position = minute / 5;
            if(position < listMinute.size()){
                if(minute % 5 > 0){
                    position ++;
                }
                if(position >= listMinute.size()){
                    position = listMinute.size() - 1;
                }
                return position;
            }
        }
        // In one-minute mode the index equals the minute for 0–59; any other value gives -1.
        return listMinute.indexOf(parseTime(minute));
    }


    /**
     * onSelect receives the hour, the minute and the encoded week, which is null when weekdays are
     * hidden.
     */
    public interface SelectListener {
        void onCancel();
        void onSelect(int hour, int minute, String week);
    }
}
