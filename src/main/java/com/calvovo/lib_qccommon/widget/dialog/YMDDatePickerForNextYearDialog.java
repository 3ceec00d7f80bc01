/*
 * A bottom- or centre-anchored dialog lets the user pick an end date. The date can come from
 * year/month/day wheels limited to this year and next, from a quick duration counted from a start
 * time, or from a long-term option. DatePickerBuilder holds every setting and the listener, and
 * createDialog hands the builder to the dialog, which reads it in onCreate. Wheel listeners
 * rebuild the month and day data whenever a higher column changes, and keep the *SelectPosition
 * fields in step with the wheels. Confirm turns whichever mode is chosen into a DatePickerBean and
 * passes it to PickItemListener.callback.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * 支持年月日的时间选择器
 */

public class YMDDatePickerForNextYearDialog extends Dialog {
    /**
     * Injected by createDialog before the dialog is shown; onCreate dereferences it unguarded, so
     * the dialog cannot be built any other way.
     */
    private DatePickerBuilder builder;
    private TextView tvTips;
    private TextView tvDate;
    private TextView tvEndTime;
    private Button btnCancel, btnConfirm;
    private WheelView wvYearPicker, wvMonthPicker, wvDayPicker;
    private TextView tv21day,tvOneMonth,tvThreeMonth,tvSixMonth,tvForever;
    /**
     * Captured once when the dialog object is created; setCurrentDateTme compares its year to
     * decide whether a date falls in the first or the second year row.
     */
    private DateTime dateTime = DateTime.now();
    /**
     * Stays null until a quick-duration choice runs with a non-null builder.startTime; confirm
     * only reports it while it is non-null.
     */
    private DateTime endTime;
    /**
     * Each adapter wraps the matching *ListData list, and both are replaced together whenever a
     * column is rebuilt, so getItem(i) and list.get(i) refer to the same entry.
     */
    private DatePickerAdapter yearAdapter, monthAdapter, dayAdapter;
    private ArrayList<DatePickerBean> yearListData, monthListData, dayListData;

    /**
     * Mirror the wheel positions and are what confirm reads; every path that calls setCurrentItem
     * or swaps an adapter also updates the matching field.
     */
    private int yearSelectPosition = 0, monthSelectPosition = 0, daySelectPosition = 0;
    private boolean isForEver = false;
    private ImageView ivItemIndicator;//选择标记
    private LinearLayout llTime1,lldate,llTime2,llNotice,llEndTime;
    private FrameLayout llIcon;
    /**
     * Private, so instances come only from DatePickerBuilder.createDialog, which guarantees
     * builder is set.
     */
    private YMDDatePickerForNextYearDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker_layout);
        // Views must be bound and the wheels filled before initListener attaches handlers to them.
        initRes();
        initListener();
    }

    private void initRes() {
        Window window = getWindow();
        window.setGravity(builder.gravity);
        // Full width, height wrapping the content, positioned by builder.gravity (0 unless
        // setGravity was called).
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);

        btnCancel = findViewById(R.id.btn_cancel);
        tvTips = findViewById(R.id.tv_tips);
        btnConfirm = findViewById(R.id.btn_confirm);
        llTime1  = findViewById(R.id.ll_time1);
        tv21day  = findViewById(R.id.tv_21day);
        tvOneMonth  = findViewById(R.id.tv_oneMonth);
        tvThreeMonth  = findViewById(R.id.tv_threeMonth);
        tvSixMonth  = findViewById(R.id.tv_sixMonth);
        llTime2  = findViewById(R.id.ll_time2);
        tvForever   = findViewById(R.id.tv_forever);
        tvDate   = findViewById(R.id.tv_date);
        llIcon  = findViewById(R.id.ll_icon);
        ivItemIndicator  = findViewById(R.id.iv_item_indicator);
        llEndTime  = findViewById(R.id.ll_endTime);
        tvEndTime   = findViewById(R.id.tv_endTime);

        wvYearPicker = findViewById(R.id.wv_choose_year);
        wvMonthPicker = findViewById(R.id.wv_choose_month);
        wvDayPicker = findViewById(R.id.wv_choose_day);
        lldate  = findViewById(R.id.ll_date);
        llNotice  = findViewById(R.id.ll_notice);
        wvYearPicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));
        wvMonthPicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));
        wvDayPicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));

        // Applied before the adapters are set, so each wheel lays out with seven visible rows from
        // the first draw.
        reflectWheelField(wvYearPicker);
        reflectWheelField(wvMonthPicker);
        reflectWheelField(wvDayPicker);

        wvYearPicker.setCyclic(builder.cyclic);
        wvMonthPicker.setCyclic(builder.cyclic);
        wvDayPicker.setCyclic(builder.cyclic);
       tvTips.setText(builder.title);
        // Initial data assumes the first year row and the current month: the month and day lists
        // are the shortened ones that the year and month listeners also use when those rows are
        // selected.
        yearListData = DateUtils.generateSolarYearEndNextYearListData();
        monthListData = DateUtils.generateSolarMonthEndThisYearListData();
        dayListData = DateUtils.generateSolarDaysEndThisMonthListData();

        yearAdapter = new DatePickerAdapter(yearListData);
        monthAdapter = new DatePickerAdapter(monthListData);
        dayAdapter = new DatePickerAdapter(dayListData);
        wvYearPicker.setAdapter(yearAdapter);
        wvMonthPicker.setAdapter(monthAdapter);
        wvDayPicker.setAdapter(dayAdapter);

        builder.getCurrent();

        builder.getInitYearDateTime();
        // All three wheels start at row 0, which matches the shortened lists built above; a
        // builder date then moves them if it passes the range checks in setCurrentDateTme.
        wvYearPicker.setCurrentItem(0);
        wvMonthPicker.setCurrentItem(0);
        wvDayPicker.setCurrentItem(0);
        // Defaults to the builder's creation time; null skips positioning and leaves every wheel
        // at row 0.
        if (builder.current != null) {
            setCurrentDateTme(builder.current);
        }
        // Prepares quick-duration mode and computes endTime, but the isForver branch that follows
        // always runs afterwards and decides the final chip selection and panel visibility;
        // endTime computed here stays set either way.
        if (builder.showQulikTime){
            setTimeLinearsVisibility(View.VISIBLE);
            llNotice.setVisibility(View.GONE);
            llEndTime.setVisibility(View.VISIBLE);
            tv21day.setSelected(true);
            tvOneMonth.setSelected(false);
            tvThreeMonth.setSelected(false);
            tvSixMonth.setSelected(false);
            tvForever.setSelected(false);
            tvDate.setSelected(false);
            isForEver = false;
            if (builder.startTime!=null){
                endTime = builder.startTime.plusDays(21);
                tvEndTime.setText(endTime.getYear()+ StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));
            }
        }
        if (builder.isForver) {
            tv21day.setSelected(false);
            tvOneMonth.setSelected(false);
            tvThreeMonth.setSelected(false);
            tvSixMonth.setSelected(false);
            tvForever.setSelected(true);
            tvDate.setSelected(false);
            isForEver = true;
            tvEndTime.setText(StringUtils.getString(R.string.repeat_longTerm));
            setTimeLinearsVisibility(View.VISIBLE);
            llEndTime.setVisibility(View.GONE);
            llNotice.setVisibility(View.VISIBLE);
        }else  {
            tv21day.setSelected(false);
            tvOneMonth.setSelected(false);
            tvThreeMonth.setSelected(false);
            tvSixMonth.setSelected(false);
            tvForever.setSelected(false);
            tvDate.setSelected(true);
            isForEver = false;
            setTimeLinearsVisibility(View.VISIBLE);
            llEndTime.setVisibility(View.GONE);
            llNotice.setVisibility(View.GONE);
            lldate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Quick rows and the wheel block are shown in opposition: VISIBLE for the rows hides lldate,
     * so callers that want the wheels too must re-show lldate after this call.
     */
    private void setTimeLinearsVisibility(int visibility) {
        llTime1.setVisibility(visibility);
        llTime2.setVisibility(visibility);
        llIcon.setVisibility(visibility);
        lldate.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback when autoDismiss is set; otherwise the
                // dialog stays open and the caller must close it.
                if (isShowing() && builder.autoDismiss) {
                    dismiss();
                }
                if (builder.listener != null) {//回调给外界
                    DatePickerBean bean = new DatePickerBean();
                    // Confirm checks in this order: long-term, then a quick duration, then the
                    // wheels. Quick choices count only while llTime1 is visible and an end time is set.
                    if (tvForever.isSelected() && llTime1.getVisibility() == View.VISIBLE) {
                        bean.setForEver(true);
                        builder.listener.callback(bean);
                        return;
                    }else if (!tvDate.isSelected() && llTime1.getVisibility() == View.VISIBLE && endTime != null){
                        bean.setYear(endTime.getYear());
                        bean.setMonth(endTime.getMonthOfYear());
                        bean.setDay(endTime.getDayOfMonth());
                        builder.listener.callback(bean);
                        return;
                    }
                    // Positions index the current lists, so each listener must refresh these
                    // fields whenever it swaps a list, or this lookup can go out of range.
                    bean.setYear(yearListData.get(yearSelectPosition).getYear());
                    bean.setMonth(monthListData.get(monthSelectPosition).getMonth());
                    bean.setDay(dayListData.get(daySelectPosition).getDay());
                    builder.listener.callback(bean);
                }
            }
        });
        wvYearPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Stored first, because the day-list check below reads the year through index.
                yearSelectPosition = index;
                /***
                 * 当选择第一年的时候，那么向后推一年的月份和日期应该不一样的
                 * * 处理逻辑：如果选择第一年 那么先获取当前选择的月份 ，重新赋值月份数据源 ，更新月份列表并且更新日期列表
                 * */
                if (index == 0) {
                    // Read from the old adapter before it is replaced, so the month can be
                    // restored in the new list; if that month is absent, the position falls back
                    // to 0.
                    int oldMonth = monthAdapter.getItem(wvMonthPicker.getCurrentItem()).getMonth();//当前选择的月份
                    monthListData = DateUtils.generateSolarMonthEndThisYearListData();
                    monthAdapter = new DatePickerAdapter(monthListData);
                    wvMonthPicker.setAdapter(monthAdapter);
                    int monthPosition = 0;
                    // The loop keeps the last match; month values are expected to be unique, so
                    // this equals the only match.
                    for (int i = 0; i < monthListData.size(); i++) {
                        if (monthListData.get(i).getMonth() == oldMonth) {//恢复之前选择的月份
                            monthPosition = i;
                        }
                    }
                    monthSelectPosition = monthPosition;
                    wvMonthPicker.setCurrentItem(monthPosition);
                }else {
                    int oldMonth = monthAdapter.getItem(wvMonthPicker.getCurrentItem()).getMonth();//当前选择的月份
                    // Any row other than 0 is treated as a full year of months; setCurrentDateTme
                    // relies on the same list when it selects month - 1 directly.
                    monthListData = DateUtils.generateSolarMonthListData(true,true);
                    monthAdapter = new DatePickerAdapter(monthListData);
                    wvMonthPicker.setAdapter(monthAdapter);
                    int monthPosition = 0;
                    for (int i = 0; i < monthListData.size(); i++) {
                        if (monthListData.get(i).getMonth() == oldMonth) {//恢复之前选择的月份
                            monthPosition = i;
                        }
                    }
                    monthSelectPosition = monthPosition;
                    wvMonthPicker.setCurrentItem(monthPosition);
                }

                //当前年和月
                if (yearAdapter.getItem(index).getYear() == DateTime.now().getYear()  &&  monthAdapter.getItem(monthSelectPosition).getMonth() == DateTime.now().getMonthOfYear() ){
                    // The current year and month use the day list that DateUtils builds for this
                    // month, as in initRes; every other pair goes through updateDayList with the
                    // explicit year and month.
                    int oldDate = dayAdapter.getItem(wvDayPicker.getCurrentItem()).getDay() ;//当前选择的天数
                    dayListData = DateUtils.generateSolarDaysEndThisMonthListData();
                    dayAdapter = new DatePickerAdapter(dayListData);
                    wvDayPicker.setAdapter(dayAdapter);
                    int dayPosition = 0;
                    for (int i = 0; i < dayListData.size(); i++) {
                        if (dayListData.get(i).getDay() == oldDate) {//恢复之前选择的日期
                            dayPosition = i;
                        }
                    }
                    daySelectPosition = dayPosition;
                    wvDayPicker.setCurrentItem(dayPosition);
                }else {
                    //重新设置日期的数据源，并且恢复之前选择的
                        updateDayList();
                }

            }
        });
        wvMonthPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Stored before the comparison so that updateDayList, which reads
                // monthSelectPosition, sees the new month.
                monthSelectPosition = index;
                if (yearAdapter.getItem(yearSelectPosition).getYear() == DateTime.now().getYear() &&monthAdapter.getItem(index).getMonth() == DateTime.now().getMonthOfYear() ){
                    int oldDate = dayAdapter.getItem(wvDayPicker.getCurrentItem()).getDay() ;//当前选择的天数
                    dayListData = DateUtils.generateSolarDaysEndThisMonthListData();
                    dayAdapter = new DatePickerAdapter(dayListData);
                    wvDayPicker.setAdapter(dayAdapter);
                    int dayPosition = 0;
                    for (int i = 0; i < dayListData.size(); i++) {
                        if (dayListData.get(i).getDay() == oldDate) {//恢复之前选择的日期
                            dayPosition = i;
                        }
                    }
                    daySelectPosition = dayPosition;
                    wvDayPicker.setCurrentItem(dayPosition);
                }else {
                    //重新设置日期的数据源，并且恢复之前选择的
                    updateDayList();
                }
            }
        });
        wvDayPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the position changes; the day list depends on year and month alone.
                daySelectPosition = index;
            }
        });

        // Each quick chip sets exactly one of the six selectable views and clears the rest;
        // confirm reads these selected flags, not isForEver.
        tv21day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv21day.setSelected(true);
                tvOneMonth.setSelected(false);
                tvThreeMonth.setSelected(false);
                tvSixMonth.setSelected(false);
                tvForever.setSelected(false);
                tvDate.setSelected(false);
                isForEver = false;
                setTimeLinearsVisibility(View.VISIBLE);
                llNotice.setVisibility(View.GONE);
                llEndTime.setVisibility(View.VISIBLE);
                // Without a start time the end-date label keeps its previous text and endTime
                // keeps its previous value.
                if (builder.startTime!=null){
                    endTime = builder.startTime.plusDays(20);
                    tvEndTime.setText(endTime.getYear()+ StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));
                }
            }
        });

        tvOneMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv21day.setSelected(false);
                tvOneMonth.setSelected(true);
                tvThreeMonth.setSelected(false);
                tvSixMonth.setSelected(false);
                tvForever.setSelected(false);
                tvDate.setSelected(false);
                isForEver = false;
                if (builder.startTime!=null){
                    // plusMonths clamps to the last valid day, for example a start of the 31st
                    // plus one month in a 30-day month gives the 30th.
                    endTime = builder.startTime.plusMonths(1);
                    tvEndTime.setText(endTime.getYear()+ StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));
                }
                setTimeLinearsVisibility(View.VISIBLE);
                llNotice.setVisibility(View.GONE);
                llEndTime.setVisibility(View.VISIBLE);
            }
        });

        tvThreeMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv21day.setSelected(false);
                tvOneMonth.setSelected(false);
                tvThreeMonth.setSelected(true);
                tvSixMonth.setSelected(false);
                tvForever.setSelected(false);
                tvDate.setSelected(false);
                isForEver = false;
                if (builder.startTime!=null){
                    endTime = builder.startTime.plusMonths(3);
                    tvEndTime.setText(endTime.getYear()+StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));
                }
                setTimeLinearsVisibility(View.VISIBLE);
                llNotice.setVisibility(View.GONE);
                llEndTime.setVisibility(View.VISIBLE);
            }
        });

        tvSixMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv21day.setSelected(false);
                tvOneMonth.setSelected(false);
                tvThreeMonth.setSelected(false);
                tvSixMonth.setSelected(true);
                tvForever.setSelected(false);
                tvDate.setSelected(false);
                isForEver = false;
                if (builder.startTime!=null){
                    endTime = builder.startTime.plusMonths(6);
                    tvEndTime.setText(endTime.getYear()+ StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));
                }
                setTimeLinearsVisibility(View.VISIBLE);
                llNotice.setVisibility(View.GONE);
                llEndTime.setVisibility(View.VISIBLE);
            }
        });

        tvForever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv21day.setSelected(false);
                tvOneMonth.setSelected(false);
                tvThreeMonth.setSelected(false);
                tvSixMonth.setSelected(false);
                tvForever.setSelected(true);
                tvDate.setSelected(false);
                isForEver = true;
                // The label text is set even though llEndTime is hidden in this mode, so switching
                // views later shows the long-term text until another chip overwrites it.
                tvEndTime.setText(StringUtils.getString(R.string.repeat_longTerm));
                setTimeLinearsVisibility(View.VISIBLE);
                llEndTime.setVisibility(View.GONE);
                llNotice.setVisibility(View.VISIBLE);
            }
        });

        // Switches to wheel mode; endTime is left untouched, but confirm ignores it while tvDate
        // is selected.
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv21day.setSelected(false);
                tvOneMonth.setSelected(false);
                tvThreeMonth.setSelected(false);
                tvSixMonth.setSelected(false);
                tvForever.setSelected(false);
                tvDate.setSelected(true);
                isForEver = false;
                setTimeLinearsVisibility(View.VISIBLE);
                llEndTime.setVisibility(View.GONE);
                llNotice.setVisibility(View.GONE);
                lldate.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * 设置选中时间
     */
    public void setCurrentDateTme(DateTime dateTime) {
        // Both bounds compare at start of day, so any time today is accepted. Example: in year Y
        // the last accepted day is 31 December of Y+1, and anything later returns without moving
        // the wheels.
        if (dateTime.withTimeAtStartOfDay().isBefore(DateTime.now().withTimeAtStartOfDay())) {//不能设置过去的时间
            return;
        }
        DateTime parseEndTime = DateTime.now().plusYears(1).withMonthOfYear(12).withDayOfMonth(31).withTimeAtStartOfDay();
        if (dateTime.withTimeAtStartOfDay().isAfter(parseEndTime)) {//不能设置超过明年年底的时间
            return;
        }
        int year = dateTime.getYear();
        int month = dateTime.getMonthOfYear();
        int day = dateTime.getDayOfMonth();

        // Year row 0 is the current year and row 1 is next year; the code does not handle more
        // rows.
        if (year == this.dateTime.getYear()){//在当前年内
            wvYearPicker.setCurrentItem(0);//选中当前年
            yearSelectPosition = 0 ;
            int monthPosition = 0;
            // Searches the month list that is current at call time; if the month is missing, the
            // position stays 0.
            for (int i = 0; i < monthListData.size(); i++) {
                if (monthListData.get(i).getMonth() == month) {//查找传入的月份
                    monthPosition = i;
                }
            }
            monthSelectPosition = monthPosition;
            wvMonthPicker.setCurrentItem(monthPosition);//选中当前月的位置
            // Row 0 is the month whose day list initRes already built, so only the day position is
            // searched; other months get their day list rebuilt first.
            if (monthPosition == 0) {//本月的日期列表已是当前数据源
                int dayPosition = 0;
                for (int i = 0; i < dayListData.size(); i++) {
                    if (dayListData.get(i).getDay() == day) {//查找传入的日期
                        dayPosition = i;
                    }
                }
                daySelectPosition = dayPosition;
                wvDayPicker.setCurrentItem(dayPosition);//选中当前选中的位置
            } else {
                // 重新设置 dayListData 的数据并且更新适配器
                dayListData = DateUtils.generateSolarDayListData(yearAdapter.getItem(wvYearPicker.getCurrentItem()).getYear(), monthAdapter.getItem(monthPosition).getMonth(), true, true, false);
                dayAdapter = new DatePickerAdapter(dayListData);
                wvDayPicker.setAdapter(dayAdapter);
                int dayPosition = 0;
                for (int i = 0; i < dayListData.size(); i++) {
                    if (dayListData.get(i).getDay() == day) {//查找传入的日期
                        dayPosition = i;
                    }
                }
                daySelectPosition = dayPosition;
                wvDayPicker.setCurrentItem(dayPosition);//选中当前选中的位置
            }

        }else {//不在当前年
            yearSelectPosition = 1 ;
            wvYearPicker.setCurrentItem(1);//选中下一年
            monthListData = DateUtils.generateSolarMonthListData(true,true);
            monthAdapter = new DatePickerAdapter(monthListData);
            wvMonthPicker.setAdapter(monthAdapter);
            // A full January-to-December list is assumed, so the index is month - 1. Example: 5
            // March next year gives month row 2 and, below, day row 4.
            wvMonthPicker.setCurrentItem(month - 1);//选中当前月的位置
            monthSelectPosition = month-1 ;

            // The year is read back from the wheel just set to row 1, so setCurrentItem must run
            // before this line.
            dayListData = DateUtils.generateSolarDayListData(yearAdapter.getItem(wvYearPicker.getCurrentItem()).getYear(), monthAdapter.getItem(wvMonthPicker.getCurrentItem()).getMonth(), true, true, false);
            dayAdapter = new DatePickerAdapter(dayListData);
            wvDayPicker.setAdapter(dayAdapter);
            // Assumes the rebuilt list starts at day 1, so the index is day - 1, unlike the search
            // used for the current year.
            wvDayPicker.setCurrentItem(day - 1);//选中当前选中的位置
            daySelectPosition = day - 1;
        }

    }


    /**
     * Rebuilds the day column for the selected year and month and keeps the previously chosen day
     * number if it still exists; otherwise it falls back to row 0. Example: day 31 chosen and the
     * month changed to one with 30 days, so no match is found and row 0 is selected. The month
     * comes from monthSelectPosition, so callers set that field first.
     */
    private void updateDayList() {
        //重新设置日期的数据源，并且恢复之前选择的
        int oldDate = dayAdapter.getItem(wvDayPicker.getCurrentItem()).getDay();//获取原来的日期
        int year = yearAdapter.getItem(wvYearPicker.getCurrentItem()).getYear();
        int month = monthListData.get(monthSelectPosition).getMonth();
        dayListData = DateUtils.generateSolarDayListData(year, month, true, true, false);
        dayAdapter = new DatePickerAdapter(dayListData);
        wvDayPicker.setAdapter(dayAdapter);
        int dayPosition = 0;
        for (int i = 0; i < dayListData.size(); i++) {
            if (dayListData.get(i).getDay() == oldDate) {//恢复之前选择的日期
                dayPosition = i;
            }
        }
        daySelectPosition = dayPosition;
        wvDayPicker.setCurrentItem(dayPosition);
    }

    /**
     * 设置builder
     *
     * @param builder builder
     */
    private void setBuilder(DatePickerBuilder builder) {
        // Called only from createDialog, before show triggers onCreate.
        this.builder = builder;
    }

    /**
     * 反射设置wheelview里面的字段
     *
     * @param wv wheelview实例
     */
    public void reflectWheelField(WheelView wv) {
        // getDeclaredField searches only the runtime class of wv, not its superclasses; any
        // failure is printed and the wheel keeps its own visible-row count.
        try {
            // 通过反射重新设置 itemsVisible 的值
            Field field = wv.getClass().getDeclaredField("itemsVisible");
            field.setAccessible(true);
            // Seven rows are visible in each wheel; the value is written directly into the private
            // field, and invalidate forces a redraw with it.
            field.setInt(wv, 7);
            wv.invalidate();//刷新以下wv
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 建造者模式进行构造参数对象
     */
    public static class DatePickerBuilder {
        /**
         * Passed to the dialog constructor in createDialog.
         */
        private Context context;
        private String title;         // 标题
        private int gravity;          // 显示在底部 还是 中部 显示
        /**
         * Defaults to the moment the builder is created, so a dialog opens on that day unless
         * setCurrentDateTime overrides it or passes null.
         */
        private DateTime current = new DateTime();     // 当前选中项
        private boolean yearEndToday; // 年份是不是只到今年 默认false
        private boolean cyclic;       // 循环滚动 默认 false
        private boolean autoDismiss;      //是否自动取消
        private int startYear = -1;//默认-1
        /**
         * Chooses the initial mode in initRes: true opens with the long-term option selected,
         * false opens on the date wheels.
         */
        private boolean isForver = false;//是否是长期的
        private boolean showQulikTime = false;
        /**
         * Base for every quick duration; null means quick choices never produce an endTime.
         */
        private DateTime startTime;
        private DateTime initYearDateTime ;

        public DateTime getInitYearDateTime() {
            return initYearDateTime;
        }

        public DatePickerBuilder setInitYearDateTime(DateTime initYearDateTime) {
            this.initYearDateTime = initYearDateTime;
            return this;
        }




        // 选中回调
        private PickItemListener listener;


        public DatePickerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DatePickerBuilder setYearEndToday(boolean yearEndToday) {
            this.yearEndToday = yearEndToday;
            return this;
        }


        public DatePickerBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public DatePickerBuilder setForver(boolean isPer) {
            this.isForver = isPer;
            return this;
        }

        public DatePickerBuilder setShowQulickTime(boolean haveQulickTime) {
            this.showQulikTime = haveQulickTime;
            return this;
        }

        public DatePickerBuilder setStartYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        public DatePickerBuilder setStartTime(DateTime startTime){
            this.startTime = startTime;
            return this;
        }

        public DatePickerBuilder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public DatePickerBuilder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public DatePickerBuilder setCurrentDateTime(DateTime dateTime) {
            this.current = dateTime;
            return this;
        }

        public DateTime getCurrent() {
            return current;
        }

        /**
         * Optional; with no listener set, confirm only dismisses (when autoDismiss is set) and
         * reports nothing.
         */
        public DatePickerBuilder setPickItemListener(com.calvovo.lib_qccommon.widget.dialog.YMDDatePickerForNextYearDialog.PickItemListener listener) {
            this.listener = listener;
            return this;
        }

        public com.calvovo.lib_qccommon.widget.dialog.YMDDatePickerForNextYearDialog createDialog() {
            // Setting the builder before returning ensures onCreate never sees a null builder.
            com.calvovo.lib_qccommon.widget.dialog.YMDDatePickerForNextYearDialog dialog = new com.calvovo.lib_qccommon.widget.dialog.YMDDatePickerForNextYearDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

        public DatePickerBuilder(Context context) {
            this.context = context;
        }
    }




    /**
     * 监听item选中
     */
    public interface PickItemListener {
        /**
         * Receives a bean with forEver set in long-term mode, otherwise one with year, month and
         * day taken from either the quick-duration endTime or the wheels.
         */
        void callback(DatePickerBean mPickerBean);
    }

}
