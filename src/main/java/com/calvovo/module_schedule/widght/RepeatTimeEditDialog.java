/*
 * A bottom-sheet dialog for picking a repeating time span: start and end hour/minute wheels, an
 * end-day offset chosen on a second pane, and optionally a set of weekdays. Initial values travel
 * in the argument bundle, written by the create factories or setData, and setUpData reads them,
 * fills the wheels, positions them and shows the duration. calcDuration copies the current wheel
 * selections back into the hour and minute fields, so those fields follow the visible wheels after
 * each wheel stop and on confirm. Confirm checks for a positive duration and, when the weekday
 * section is shown, at least one weekday, then reports to the SelectListener and dismisses.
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

public class RepeatTimeEditDialog extends BaseBottomSheetFragment {

    public static final String KEY_START_HOUR = "KEY_START_HOUR";
    public static final String KEY_START_MINUTE = "KEY_START_MINUTE";
    public static final String KEY_END_HOUR = "KEY_END_HOUR";
    public static final String KEY_END_MINUTE = "KEY_END_MINUTE";
    public static final String KEY_DAY = "KEY_DAY";
    public static final String KEY_WEEK = "KEY_WEEK";

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivBack;

    private LinearLayout layoutTime;
    private LinearLayout layoutWeek;
    private WeeklyEditFrequencyView viewWeek;
    private TextView tvTimeTitle;
    private TextView tvStartDay;
    private TextView tvEndDay;
    private WheelView pvStartHour;
    private WheelView pvStartMinute;
    private WheelView pvEndHour;
    private WheelView pvEndMinute;
    private TextView tvDuration;

    private LinearLayout layoutDay;
    private WheelView pvDay;

    private List<String> listHour = new ArrayList<>();
    private List<String> listMinute = new ArrayList<>();
    private List<String> listDay = new ArrayList<>();

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Null when the weekday section is hidden; otherwise the string form produced by WeekUtils of
     * the selected weekdays 1 to 7.
     */
    private String week;
    /**
     * Day on which the span ends, counted from 1, so 1 means the end falls on the same day as the
     * start.
     */
    private int endDay;

    //是否使用用户设置的分钟粒度
    private boolean userPerference = true;


    private SelectListener selectListener;
    private String leftText;
    private String titleText;
    /**
     * Kept so that a colour set before the view exists is still applied in setUpData.
     */
    private int leftTextColor = Color.parseColor("#D93C3C43");

    public interface SelectListener {

        /**
         * day is the end-day offset, durationSeconds is the value calcDuration returns, and week
         * is null when the weekday section is hidden.
         */
        void onSelect(int startHour, int startMinute, int endHour, int endMinute, int day, long durationSeconds, String week);

        void onCancel();
    }

    public static RepeatTimeEditDialog create() {
        return create(8, 0, 9, 0, 1);
    }

    public static RepeatTimeEditDialog create(boolean showWeek) {
        // An empty string, unlike null, stores KEY_WEEK, which makes the weekday section visible
        // with no day selected.
        return create(8, 0, 9, 0, 1, showWeek ? "" : null);
    }

    public static RepeatTimeEditDialog create(int startHour, int startMinute, int endHour, int endMinute, int day) {
        return create(startHour, startMinute, endHour, endMinute, day, null);
    }

    public static RepeatTimeEditDialog create(int startHour, int startMinute, int endHour, int endMinute, int day, String week) {
        RepeatTimeEditDialog dialog = new RepeatTimeEditDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_START_HOUR, startHour);
        args.putInt(KEY_START_MINUTE, startMinute);
        args.putInt(KEY_END_HOUR, endHour);
        args.putInt(KEY_END_MINUTE, endMinute);
        args.putInt(KEY_DAY, day);
        // Leaving the key out makes getString return null in setUpData, which hides the weekday
        // section.
        if (week != null) {
            args.putString(KEY_WEEK, week);
        }
        dialog.setArguments(args);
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
        tvTimeTitle = view.findViewById(R.id.tv_time_title);
        tvStartDay = view.findViewById(R.id.tv_start_day);
        tvEndDay = view.findViewById(R.id.tv_end_day);
        pvStartHour = view.findViewById(R.id.view_start_hour);
        pvStartMinute = view.findViewById(R.id.view_start_minute);
        pvEndHour = view.findViewById(R.id.view_end_hour);
        pvEndMinute = view.findViewById(R.id.view_end_minute);
        tvDuration = view.findViewById(R.id.tv_duration);
        layoutDay = view.findViewById(R.id.layout_day);
        pvDay = view.findViewById(R.id.view_duration_day);

        // The start always lies on day 1, so this label never changes.
        tvStartDay.setText(BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, 1));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // setData and showWeek only write into this bundle, so their values reach the screen only
        // when they are called before this method runs.
        Bundle bundle = getArguments();
        startHour = bundle.getInt(KEY_START_HOUR);
        startMinute = bundle.getInt(KEY_START_MINUTE);
        endHour = bundle.getInt(KEY_END_HOUR);
        endMinute = bundle.getInt(KEY_END_MINUTE);
        endDay = bundle.getInt(KEY_DAY);
        week = bundle.getString(KEY_WEEK);

        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        }
        tvLeft.setTextColor(leftTextColor);
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
        layoutWeek.setVisibility(week == null ? View.GONE : View.VISIBLE);
        tvTimeTitle.setVisibility(week == null ? View.GONE : View.VISIBLE);

        if (week != null) {
            List<DatePickerBean> weeklyList = new ArrayList<>();
            List<Integer> selectedList = WeekUtils.transform2list(week);
            // Builds one entry per weekday, numbered 1 to 7, marked selected when that number
            // appears in the parsed week string.
            for (int i = 0; i < 7; i++) {
                DatePickerBean datePickerBean = new DatePickerBean();
                datePickerBean.setWeekday(i + 1);
                datePickerBean.setSelected(selectedList.contains(i + 1));
                weeklyList.add(datePickerBean);
            }
            viewWeek.setUpWeekBasicData(weeklyList);
        }

        // The lists must exist before initWheel and initCurrent, because wheel positions are
        // indexes into them.
        listHour = getHourDatas();
        listMinute = getMinuteDatas();
        listDay = getDayDatas();
        initWheel(pvStartHour, listHour);
        initWheel(pvStartMinute, listMinute);
        initWheel(pvEndHour, listHour);
        initWheel(pvEndMinute, listMinute);
        initWheel(pvDay, listDay);

        // initCurrent must position the wheels first, since calcDuration reads the current wheel
        // items rather than the fields.
        initCurrent();
        calcDuration();
    }

    public void setData(long scheduleTime, long duration, List<Integer> weeklyList) {
        // scheduleTime holds the hour times 100 plus the minute, so 1830 gives 18 and 30; a
        // duration of 5400 seconds then gives an end of 20:00.
        int startHour = (int) (scheduleTime / 100);
        int startMinute = (int) (scheduleTime - startHour * 100);
        Calendar calendar = Calendar.getInstance();
        // The Calendar keeps today's date; adding the seconds rolls past midnight, and only the
        // resulting time of day is kept.
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        calendar.add(Calendar.SECOND, (int) duration);
        int endHour = calendar.get(Calendar.HOUR_OF_DAY);
        int endMinute = calendar.get(Calendar.MINUTE);
        // Midnights passed from the start plus one, e.g. 5400 s gives 1 and 90000 s (25 h) gives 2,
        // with the end at 19:30 for an 18:30 start.
        int endDay = (int) ((startHour * 3600L + startMinute * 60L + duration) / (60 * 60 * 24)) + 1;

        // A null list keeps the weekday section hidden, as long as no earlier call stored a week.
        String week = weeklyList == null ? null : WeekUtils.transform2string(weeklyList);

        setData(startHour, startMinute, endHour, endMinute, endDay, week);
    }

    /**
     * Requires an instance made by create, because the values go into the argument bundle rather
     * than onto the views.
     */
    public void setData(int startHour, int startMinute, int endHour, int endMinute, int day, String week) {
        Bundle bundle = getArguments();
        bundle.putInt(KEY_START_HOUR, startHour);
        bundle.putInt(KEY_START_MINUTE, startMinute);
        bundle.putInt(KEY_END_HOUR, endHour);
        bundle.putInt(KEY_END_MINUTE, endMinute);
        bundle.putInt(KEY_DAY, day);
        if (week != null) {
            bundle.putString(KEY_WEEK, week);
        }
    }

    /**
     * Stores an empty week so setUpData shows the weekday section with nothing selected.
     */
    public void showWeek(boolean show) {
        Bundle bundle = getArguments();
        if (show) {
            bundle.putString(KEY_WEEK, "");
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Cached so that setUpData applies the text if the view has not been built yet.
     */
    public void setLeftButtonText(String text) {
        this.leftText = text;
        if (tvLeft != null) {
            tvLeft.setText(text);
        }
    }

    public void setLeftButtonText(int strRes) {
        setLeftButtonText(BaseApplication.getStr(strRes));
    }

    public void setLeftButtonColor(int color) {
        this.leftTextColor = color;
        if (tvLeft != null) {
            tvLeft.setTextColor(color);
        }
    }

    @Override
    protected void setListenner() {
        // Cancel dismisses first and then notifies the listener, without any fast-click check.
        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (selectListener != null) {
                selectListener.onCancel();
            }
        });
        ivBack.setOnClickListener(v -> {
            // Taps that arrive too soon after the previous one are ignored.
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            switchLayout(false);
        });
        tvRight.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            // On the day pane the right button only confirms the day wheel: the wheel index plus 1
            // becomes endDay, the time pane returns and the duration is refreshed.
            if (layoutDay.getVisibility() == View.VISIBLE) {
                switchLayout(false);
                endDay = pvDay.getCurrentItem() + 1;
                tvEndDay.setText(BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, endDay));
                calcDuration();
            } else {
                // Zero or negative when the end is not after the start, for example 09:00 to 08:00
                // with endDay 1.
                if (calcDuration() <= 0) {
                    //时间错误
                    ToastUtils.show(R.string.ui_dialog_repeat_edit_time_error);
                    return;
                }
                // week is not null whenever the weekday section is visible, so the parse here has
                // a string to work on.
                if (layoutWeek.getVisibility() == View.VISIBLE && WeekUtils.transform2list(week).size() == 0) {
                    //请选择至少一天重复时间
                    ToastUtils.show(R.string.ui_dialog_repeat_edit_week_error);
                    return;
                }
                if (selectListener != null) {
                    // The duration is computed again here, so the listener receives seconds that
                    // match the wheels as they are at the moment of confirming.
                    selectListener.onSelect(startHour, startMinute, endHour, endMinute, endDay, calcDuration(), week);
                }
                dismiss();
            }
        });
        tvEndDay.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            switchLayout(true);
        });
        // Replaces week with the weekday numbers of the entries the view passes back; a null list
        // produces the string for an empty selection.
        viewWeek.setWeeklyFrequencyCallback(weeklyList -> {
            List<Integer> list = new ArrayList<>();
            if (weeklyList != null) {
                for (DatePickerBean pickerBean : weeklyList) {
                    list.add(pickerBean.getWeekday());
                }
            }
            week = WeekUtils.transform2string(list);
        });
        // Only the four time wheels refresh the duration when they stop; a new day-wheel position
        // takes effect only when the right button confirms it.
        OnItemSelectedListener listener = index -> calcDuration();
        pvStartHour.setOnItemSelectedListener(listener);
        pvStartMinute.setOnItemSelectedListener(listener);
        pvEndHour.setOnItemSelectedListener(listener);
        pvEndMinute.setOnItemSelectedListener(listener);
    }

    /**
     * The day pane replaces the time pane, and the back arrow takes the place of the cancel button
     * so that leaving the day pane does not close the dialog.
     */
    private void switchLayout(boolean showDay) {
        if (showDay) {
            layoutTime.setVisibility(View.GONE);
            layoutDay.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
        } else {
            layoutTime.setVisibility(View.VISIBLE);
            layoutDay.setVisibility(View.GONE);
            tvLeft.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
        }
    }

    private void initWheel(WheelView wheelView, List<String> datas) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(datas);
        wheelView.setAdapter(adapter);
        // Cyclic wheels wrap around, so scrolling past 23 comes back to 00.
        wheelView.setCyclic(true);
        wheelView.setWheelView(false);
        wheelView.setShowLine(false);
        wheelView.setLineSpacingMultiplier(1.5f);
    }

    private List<String> getHourDatas() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            datas.add(parseTime(i));
        }
        return datas;
    }

    private List<String> getMinuteDatas() {
        List<String> datas = new ArrayList<>();
        // With a 5-minute granularity the list has 12 entries, 00 to 55; otherwise it has 60, 00
        // to 59.
        if (WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue() == 5 && userPerference) {
            for (int i = 0; i < 60; i += 5) {
                datas.add(parseTime(i));
            }
        } else {
            for (int i = 0; i < 60; i++) {
                datas.add(parseTime(i));
            }
        }
        return datas;
    }

    private List<String> getDayDatas() {
        List<String> datas = new ArrayList<>();
        // Offers 1 to 365 end days, or 1 to 366 when TimeUtils.isLeapYear is true for the current
        // date.
        int max = TimeUtils.isLeapYear(new Date()) ? 365 + 1 : 365;
        for (int i = 1; i <= max; i++) {
            datas.add(String.valueOf(i));
        }
        return datas;
    }

    private String parseTime(int time) {
        // Pads to two digits, so 7 becomes "07"; the wheel lists and the index lookups rely on
        // this same form.
        return time < 10 ? ("0" + time) : String.valueOf(time);
    }

    private int getHourIndex(int hour) {
        if (listHour == null) {
            return 0;
        } else {
            return listHour.indexOf(parseTime(hour));
        }
    }

    /**
     * In 5-minute mode a minute is rounded up to the next slot and clamped to the last one: 7
     * gives index 2 ("10"), and 58 gives 12, which is clamped to 11 ("55"). Otherwise it returns
     * the index of the exact two-digit entry, or -1 when that entry is absent.
     */
    private int getMinuteIndex(int minute) {
        //是否是分钟粒度为5
        boolean isMinute5 = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue() == 5 && userPerference;
        if (isMinute5 && listMinute != null) {
            int index = minute / 5;
            if (index < listMinute.size()) {
                int remain = minute % 5;
                if (remain > 0) {
                    index++;
                }
                if (index >= listMinute.size()) {
                    index = listMinute.size() - 1;
                }
                return index;
            }
        }
        return listMinute.indexOf(parseTime(minute));
    }

    private void initCurrent() {
        pvStartHour.setCurrentItem(getHourIndex(startHour));
        pvStartMinute.setCurrentItem(getMinuteIndex(startMinute));
        pvEndHour.setCurrentItem(getHourIndex(endHour));
        pvEndMinute.setCurrentItem(getMinuteIndex(endMinute));
        // The day wheel moves only when endDay does not exceed the list size; the label shows
        // endDay either way.
        if (endDay <= listDay.size()) {
            pvDay.setCurrentItem(listDay.indexOf(String.valueOf(endDay)));
        }
        tvEndDay.setText(BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, endDay));
    }

    /**
     * Both Calendars start from the current moment, so they share today's date before the end is
     * moved on by endDay - 1 days. For example, 22:00 to 01:00 with endDay 2 gives about 10800
     * seconds, while endDay 1 gives a negative value.
     */
    private long calcDuration() {
        Calendar start = Calendar.getInstance();
        startHour = Integer.parseInt(listHour.get(pvStartHour.getCurrentItem()));
        startMinute = Integer.parseInt(listMinute.get(pvStartMinute.getCurrentItem()));
        start.set(Calendar.HOUR_OF_DAY, startHour);
        start.set(Calendar.MINUTE, startMinute);

        Calendar end = Calendar.getInstance();
        endHour = Integer.parseInt(listHour.get(pvEndHour.getCurrentItem()));
        endMinute = Integer.parseInt(listMinute.get(pvEndMinute.getCurrentItem()));
        end.set(Calendar.HOUR_OF_DAY, endHour);
        end.set(Calendar.MINUTE, endMinute);
        end.add(Calendar.DAY_OF_YEAR, endDay - 1);
        // The label shows the ui_common_last_time string followed by the span text that
        // TimeUtils.getFitTimeSpan builds from the two instants.
        String durationText = TimeUtils.getFitTimeSpan(end.getTimeInMillis(), start.getTimeInMillis(), 3);
        tvDuration.setText(BaseApplication.getStr(R.string.ui_common_last_time) + durationText);
        return (end.getTimeInMillis() - start.getTimeInMillis()) / 1000;
    }
}
