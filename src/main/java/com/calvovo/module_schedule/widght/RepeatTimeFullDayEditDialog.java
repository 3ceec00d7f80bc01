/*
 * A bottom-sheet dialog for all-day repeats that reuses the repeat-edit layout, hides its time
 * panes and shows only the end-day wheel and, optionally, the weekday selector. The day and week
 * start in the argument bundle written by create or setData and are read in setUpData. While the
 * dialog is open, stopping the day wheel updates day and the weekday view's callback updates week.
 * Confirm requires at least one weekday when that section is visible, then passes day and week to
 * the SelectListener and dismisses.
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
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.module_schedule.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RepeatTimeFullDayEditDialog extends BaseBottomSheetFragment {

    public static final String KEY_DAY = "KEY_DAY";
    public static final String KEY_WEEK = "KEY_WEEK";

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivBack;

    private LinearLayout layoutTimeDuration;
    private LinearLayout layoutTimePoint;
    private LinearLayout layoutWeek;
    private WeeklyEditFrequencyView viewWeek;
    private TextView tvTimeTitle;

    private LinearLayout layoutDay;
    private WheelView pvDay;

    private List<String> listDay = new ArrayList<>();

    //是否使用用户设置的分钟粒度
    private boolean userPerference = true;

    /**
     * End-day count starting at 1, taken from the argument bundle and then from the day wheel
     * whenever it stops.
     */
    private int day;
    private String week;

    private SelectListener selectListener;
    private String leftText;
    private String titleText;
    private int leftTextColor = Color.parseColor("#D93C3C43");

    public interface SelectListener {

        /**
         * week is null when the weekday section was never enabled.
         */
        void onSelect(int day, String week);

        void onCancel();
    }

    public static RepeatTimeFullDayEditDialog create() {
        return create(1, null);
    }

    public static RepeatTimeFullDayEditDialog create(int day, String week) {
        RepeatTimeFullDayEditDialog dialog = new RepeatTimeFullDayEditDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_DAY, day);
        // As in the time dialog, null leaves the weekday section hidden and an empty string shows
        // it with nothing selected.
        if (week != null) {
            args.putString(KEY_WEEK, week);
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int generateLayout() {
        // The same layout as the time dialog; setUpView and setUpData keep only the day pane and
        // the weekday section visible.
        return R.layout.dialog_repeat_edit;
    }

    @Override
    protected void setUpView(View view) {
        tvLeft = view.findViewById(R.id.tv_left);
        tvTitle = view.findViewById(R.id.tv_title);
        tvRight = view.findViewById(R.id.tv_right);
        ivBack = view.findViewById(R.id.iv_back);
        layoutTimeDuration = view.findViewById(R.id.layout_time_duration);
        layoutTimePoint = view.findViewById(R.id.layout_time_point);
        layoutWeek = view.findViewById(R.id.layout_week);
        viewWeek = view.findViewById(R.id.view_week);
        tvTimeTitle = view.findViewById(R.id.tv_time_day_title);
        layoutDay = view.findViewById(R.id.layout_day);
        pvDay = view.findViewById(R.id.view_duration_day);

        // The day pane is visible from the start, since this dialog never switches panes.
        layoutDay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        day = bundle.getInt(KEY_DAY);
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

        listDay = getDayDatas();

        if (week != null) {
            List<DatePickerBean> weeklyList = new ArrayList<>();
            List<Integer> selectedList = WeekUtils.transform2list(week);
            for (int i = 0; i < 7; i++) {
                DatePickerBean datePickerBean = new DatePickerBean();
                datePickerBean.setWeekday(i + 1);
                datePickerBean.setSelected(selectedList.contains(i + 1));
                weeklyList.add(datePickerBean);
            }
            viewWeek.setUpWeekBasicData(weeklyList);
        }

        // Both time sections of the shared layout are hidden so that only the day selection
        // remains.
        layoutTimeDuration.setVisibility(View.GONE);
        layoutTimePoint.setVisibility(View.GONE);
        initWheel(pvDay, listDay);
        // Selects the entry matching day, so a day of 3 selects index 2; a day that is not in the
        // list gives -1.
        pvDay.setCurrentItem(listDay != null ? listDay.indexOf(String.valueOf(day)) : 0);
    }

    /**
     * Writes into the argument bundle, so it takes effect only when called before setUpData reads
     * it.
     */
    public void setData(int day, String week) {
        Bundle bundle = getArguments();
        bundle.putInt(KEY_DAY, day);
        if(week != null) {
            bundle.putString(KEY_WEEK, week);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Cached so that setUpData applies the text when the view is not built yet.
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

    /**
     * Cached for the same reason, and applied directly once the title view exists.
     */
    public void setTitle(String text) {
        this.titleText = text;
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    public void setTitle(int strRes) {
        setTitle(BaseApplication.getStr(strRes));
    }

    @Override
    protected void setListenner() {
        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (selectListener != null) {
                selectListener.onCancel();
            }
        });
        tvRight.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            // week is not null whenever the weekday section is visible.
            if (layoutWeek.getVisibility() == View.VISIBLE && WeekUtils.transform2list(week).size() == 0) {
                //请选择至少一天重复时间
                ToastUtils.show(R.string.ui_dialog_repeat_edit_week_error);
                return;
            }
            if (selectListener != null) {
                // day holds the last stopped wheel position, or the argument value if the wheel
                // was never moved.
                selectListener.onSelect(day, week);
            }
            dismiss();
        });
        viewWeek.setWeeklyFrequencyCallback(weeklyList -> {
            List<Integer> list = new ArrayList<>();
            if (weeklyList != null) {
                for (DatePickerBean pickerBean : weeklyList) {
                    list.add(pickerBean.getWeekday());
                }
            }
            week = WeekUtils.transform2string(list);
        });
        // Reads the wheel's current item and parses its label, so day is the shown number, one
        // more than the index.
        pvDay.setOnItemSelectedListener(index -> day = Integer.parseInt(listDay.get(pvDay.getCurrentItem())));
    }

    private void initWheel(WheelView wheelView, List<String> datas) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(datas);
        wheelView.setAdapter(adapter);
        wheelView.setCyclic(true);
        wheelView.setWheelView(false);
        wheelView.setShowLine(false);
        wheelView.setLineSpacingMultiplier(1.5f);
    }

    private List<String> getDayDatas() {
        List<String> datas = new ArrayList<>();
        // 365 entries, or 366 when TimeUtils.isLeapYear is true for today's date.
        int max = TimeUtils.isLeapYear(new Date()) ? 365 + 1 : 365;
        for (int i = 1; i <= max; i++) {
            datas.add(String.valueOf(i));
        }
        return datas;
    }
}
