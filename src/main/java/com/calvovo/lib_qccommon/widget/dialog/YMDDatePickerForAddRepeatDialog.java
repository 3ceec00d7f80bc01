/*
 * Shows a dialog for choosing a date, either through preset spans counted from a start date (20
 * days, one, three or six months later, or no end) or through linked year, month and day wheels
 * whose first entries begin at that start. DatePickerBuilder collects the options, and
 * createDialog hands that same builder object to the dialog. In onCreate the dialog reads the
 * builder, fills the wheels from DateUtils lists, applies an initial selection through
 * setCurrentDateTme and can preselect the first preset. Moving the year or month wheel rebuilds
 * the wheels below it and keeps the earlier month or day number where the new list has it. Confirm
 * sends a DatePickerBean to PickItemListener, and setStartTime can later move the start, which
 * recomputes the preset end date and may rebuild the wheels.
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
 * Instances come only from DatePickerBuilder.createDialog, because the private constructor leaves
 * builder unset and onCreate reads it straight away.
 */
public class YMDDatePickerForAddRepeatDialog extends Dialog {

    private WheelView wvYearPicker, wvMonthPicker, wvDayPicker;
    /**
     * Lower bound the wheel lists are generated from. The year and month listeners compare the
     * selected year and month against it to choose between a start-limited list and a full list.
     */
    private DateTime dateTime = DateTime.now();

    /**
     * Each list is replaced as a whole whenever its wheel gets a new adapter, so list and adapter
     * always describe the same entries, and confirm turns wheel indexes back into values through
     * these lists.
     */
    private ArrayList<DatePickerBean> yearListData;
    private ArrayList<DatePickerBean> monthListData;
    private ArrayList<DatePickerBean> dayListData;

    private Button btnCancel, btnConfirm;
    private DatePickerBuilder builder;

    private DatePickerAdapter yearAdapter,monthAdapter,dayAdapter;
    /**
     * Last value delivered by confirm. setStartTime compares a new start against it, and it stays
     * null until confirm runs with a listener set.
     */
    private DatePickerBean confirmDatePickData = null;
    private TextView tvTips;

    private LinearLayout llTime1,llTime2,llNotice,llEndTime,lldate;
    private TextView tv21day,tvOneMonth,tvThreeMonth,tvSixMonth,tvForever,tvDate,tvEndTime;
    /**
     * Hold the wheel indexes as last set by code or by the listeners. updateDayList and the year
     * listener read monthSelectPosition rather than asking the month wheel, so it must be updated
     * before they run.
     */
    private int yearSelectPosition = 0;
    private int monthSelectPosition = 0;
    private int daySelectPosition=0;
    private boolean isForEver=false;
    /**
     * End date of the active preset, derived from builder.startTime. It stays null while no start
     * time has been given, and confirm then falls back to the wheels.
     */
    private DateTime endTime;

    private FrameLayout llIcon;
    private ImageView ivItemIndicator;


    private YMDDatePickerForAddRepeatDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        // The content view must be set before initRes looks up views. initListener runs last
        // because its handlers use the adapters and lists that initRes creates.
        setContentView(R.layout.dialog_date_picker_layout);
        initRes();
        initListener();
    }

    private void initRes() {
        Window dialogWindow = this.getWindow();
        // A gravity that was never set on the builder is 0.
        dialogWindow.setGravity(builder.gravity);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.dialog_anim_style);

        btnCancel = findViewById(R.id.btn_cancel);
        tvTips = findViewById(R.id.tv_tips);
        btnConfirm = findViewById(R.id.btn_confirm);



        llTime1=findViewById(R.id.ll_time1);
        tv21day = findViewById(R.id.tv_21day);
        tvOneMonth=findViewById(R.id.tv_oneMonth);
        tvThreeMonth=findViewById(R.id.tv_threeMonth);
        tvSixMonth=findViewById(R.id.tv_sixMonth);
        llTime2=findViewById(R.id.ll_time2);
        tvForever=findViewById(R.id.tv_forever);
        tvDate=findViewById(R.id.tv_date);
        llIcon=findViewById(R.id.ll_icon);
        ivItemIndicator=findViewById(R.id.iv_item_indicator);
        llEndTime=findViewById(R.id.ll_endTime);
        tvEndTime=findViewById(R.id.tv_endTime);
        llNotice=findViewById(R.id.ll_notice);

        wvYearPicker = findViewById(R.id.wv_choose_year);
        wvMonthPicker = findViewById(R.id.wv_choose_month);
        wvDayPicker = findViewById(R.id.wv_choose_day);
        lldate=findViewById(R.id.ll_date);

        wvYearPicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));
        wvMonthPicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));
        wvDayPicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));

        // Raises the visible row count of each wheel before any adapter is attached.
        reflectWheelField(wvYearPicker);
        reflectWheelField(wvMonthPicker);
        reflectWheelField(wvDayPicker);


        wvYearPicker.setCyclic(builder.cyclic);
        wvMonthPicker.setCyclic(builder.cyclic);
        wvDayPicker.setCyclic(builder.cyclic);

        tvTips.setText(builder.title);
        // Without a start time the wheels begin at the moment the dialog was constructed.
        if (builder.startTime != null) {
            dateTime = builder.startTime;
        }

        // The three lists all begin from dateTime, so index 0 on every wheel stands for the start
        // date itself.
        yearListData = DateUtils.generateSolarYearEndNextYearListData(dateTime);
        monthListData = DateUtils.generateSolarMonthEndThisYearListData(dateTime);
        dayListData = DateUtils.generateSolarDaysEndThisMonthListData(dateTime);


        yearAdapter=new DatePickerAdapter(yearListData);
        monthAdapter=new DatePickerAdapter(monthListData);
        dayAdapter=new DatePickerAdapter(dayListData);

        wvYearPicker.setAdapter(yearAdapter);
        wvMonthPicker.setAdapter(monthAdapter);
        wvDayPicker.setAdapter(dayAdapter);


        wvYearPicker.setCurrentItem(0);
        wvMonthPicker.setCurrentItem(0);
        wvDayPicker.setCurrentItem(0);


        // Applied only after the adapters exist, because setCurrentDateTme indexes into the lists
        // and wheels built above.
        if (builder.current != null) {
            setCurrentDateTme(builder.current);
        }


        // With the preset row shown, the first preset starts out selected. Its end date is filled
        // in only when a start time exists; otherwise endTime stays null until a preset is clicked
        // after setStartTime.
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
            isForEver=false;
            if (builder.startTime != null) {
                // Twenty days are added, so a start on the 1st of a month gives an end on the
                // 21st.
                endTime= builder.startTime.plusDays(20);
                tvEndTime.setText(String.valueOf(endTime.getYear())+ StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));
            }
        }
    }

    /**
     * This writes through to the shared builder. It recomputes endTime for the active preset and
     * can rebuild the wheels from the new start. dateTime is reassigned only when the wheels are
     * rebuilt, so the wheel listeners compare against the start the wheels were built from.
     */
    public void  setStartTime(DateTime startTime){
        // Views from initRes are read below, so this must only be called after the dialog has been
        // created. The write lands in the builder object the caller also holds.
        builder.startTime=startTime;


        boolean isDateEqual = false;

        //原始时间与当前时间年月日相等
        if (!dateTime.withTimeAtStartOfDay().equals(startTime.withTimeAtStartOfDay())) {
            isDateEqual = false;
        }else{
            isDateEqual = true;
        }

        // The end date follows the new start only when a span preset is active, meaning the preset
        // row is visible and the custom-date option is not selected. With the no-end preset, none
        // of the branches below match and endTime keeps its earlier value.
        if (!tvDate.isSelected()&&llTime1.getVisibility()==View.VISIBLE){//结束时间随开始时间变化
            if (tv21day.isSelected()){
                endTime = builder.startTime.plusDays(20);
                tvEndTime.setText(String.valueOf(endTime.getYear())+StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));

            }else if (tvOneMonth.isSelected()){
                // Joda clamps to the end of the month, so a start on January 31 gives an end on
                // the last day of February.
                endTime = builder.startTime.plusMonths(1);
                tvEndTime.setText(String.valueOf(endTime.getYear())+StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));

            }else if (tvThreeMonth.isSelected()){
                endTime = builder.startTime.plusMonths(3);
                tvEndTime.setText(String.valueOf(endTime.getYear())+StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));

            }else if (tvSixMonth.isSelected()){
                endTime = builder.startTime.plusMonths(6);
                tvEndTime.setText(String.valueOf(endTime.getYear())+StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));

            }
        }

        //年月日不等的情况
        boolean flg = !isDateEqual
                && confirmDatePickData != null
                && (
                startTime.getYear() > confirmDatePickData.getYear()
                        || (   startTime.getYear() == confirmDatePickData.getYear()
                        && startTime.getMonthOfYear() > confirmDatePickData.getMonth())
                        || (startTime.getYear() == confirmDatePickData.getYear()
                        && startTime.getMonthOfYear() == confirmDatePickData.getMonth()
                        && startTime.getDayOfMonth() >= confirmDatePickData.getDay())
        );
        // The wheels are rebuilt only for a start on a different day that is on or after the last
        // confirmed date. For example, with the 10th confirmed, a new start on the 12th of that
        // month rebuilds them, while a start on the 5th leaves the wheels and dateTime as they
        // were.
        if (flg){

            dateTime = startTime;
            yearListData = DateUtils.generateSolarYearEndNextYearListData(startTime);
            monthListData = DateUtils.generateSolarMonthEndThisYearListData(startTime);
            dayListData = DateUtils.generateSolarDaysEndThisMonthListData(startTime);

            yearAdapter=new DatePickerAdapter(yearListData);
            monthAdapter=new DatePickerAdapter(monthListData);
            dayAdapter=new DatePickerAdapter(dayListData);
            wvYearPicker.setAdapter(yearAdapter);
            wvMonthPicker.setAdapter(monthAdapter);
            wvDayPicker.setAdapter(dayAdapter);

            // Rebuilding discards the previous wheel selection, and every wheel points at the new
            // start again.
            wvYearPicker.setCurrentItem(0);
            wvMonthPicker.setCurrentItem(0);
            wvDayPicker.setCurrentItem(0);
        }
    }

    /**
     * The date wheel container is always given the opposite visibility of the preset rows. The
     * custom-date handler shows it again afterwards so that both appear together.
     */
    private void setTimeLinearsVisibility(int visibility) {
        llTime1.setVisibility(visibility);
        llTime2.setVisibility(visibility);
        llIcon.setVisibility(visibility);
        lldate.setVisibility(visibility==View.VISIBLE?View.GONE:View.VISIBLE);
    }

    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YMDDatePickerForAddRepeatDialog.this.isShowing()) {
                    dismiss();
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not stop the code below, because the fields still hold the
                // views and lists it reads.
                if (YMDDatePickerForAddRepeatDialog.this.isShowing() && builder.autoDismiss) {
                    dismiss();
                }
                if (builder.listener != null) {
                    confirmDatePickData = new DatePickerBean();
                    // The no-end choice sets only the forEver flag and delivers the bean with the
                    // other fields left as DatePickerBean creates them.
                    if (tvForever.isSelected()&&llTime1.getVisibility()==View.VISIBLE){
                        confirmDatePickData.setForEver(true);
                        builder.listener.callback(confirmDatePickData);
                        return;
                    }else if (!tvDate.isSelected()&&llTime1.getVisibility()==View.VISIBLE&&endTime!=null){
                        confirmDatePickData.setYear(endTime.getYear());
                        confirmDatePickData.setMonth(endTime.getMonthOfYear());
                        confirmDatePickData.setDay(endTime.getDayOfMonth());
                        builder.listener.callback(confirmDatePickData);
                        return;
                    }
                    // Used when the custom-date option is selected, when the preset row is hidden,
                    // or when a span preset has no endTime yet. Each wheel index is mapped back
                    // through its list.
                    confirmDatePickData.setYear(yearListData.get(wvYearPicker.getCurrentItem()).getYear());
                    confirmDatePickData.setMonth(monthListData.get(wvMonthPicker.getCurrentItem()).getMonth());
                    confirmDatePickData.setDay(dayListData.get(wvDayPicker.getCurrentItem()).getDay());
                    builder.listener.callback(confirmDatePickData);
                }
            }
        });


        wvYearPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                yearSelectPosition = index;
                // Year index 0 is the start year, so its month list begins at dateTime. Any other
                // year gets the full list.
                if (index == 0) {// 起始年份：月份从起始月开始
                    // The old month number is read before the adapter is replaced, because
                    // afterwards the wheel index would point into the new list.
                    int thisMonth=monthAdapter.getItem(wvMonthPicker.getCurrentItem()).getMonth();
                    monthListData = DateUtils.generateSolarMonthEndThisYearListData(dateTime);
                    monthAdapter=new DatePickerAdapter(monthListData);
                    wvMonthPicker.setAdapter(monthAdapter);
                    int thisIndex=0;
                    // The last matching entry wins. If the new list lacks the old month number,
                    // the index stays 0 and the wheel lands on its first month.
                    for (int i = 0; i < monthListData.size(); i++) {
                        if(monthListData.get(i).getMonth()==thisMonth){
                            thisIndex=i;
                        }
                    }
                    monthSelectPosition = thisIndex;
                    wvMonthPicker.setCurrentItem(thisIndex);
                } else {// 其他年份：全年月份
                    int thisMonth=monthAdapter.getItem(wvMonthPicker.getCurrentItem()).getMonth();
                    monthListData = DateUtils.generateSolarMonthListData(true, true);
                    monthAdapter=new DatePickerAdapter(monthListData);
                    wvMonthPicker.setAdapter(monthAdapter);
                    int thisIndex=0;
                    for (int i = 0; i < monthListData.size(); i++) {
                        if(monthListData.get(i).getMonth()==thisMonth){
                            thisIndex=i;
                        }
                    }
                    monthSelectPosition = thisIndex;
                    wvMonthPicker.setCurrentItem(thisIndex);
                }

                // When the selected year and month are those of dateTime, days must begin at the
                // start day; otherwise updateDayList builds the whole month. This check reads
                // monthSelectPosition, which was set just above.
                if (yearAdapter.getItem(index).getYear() == dateTime.getYear()
                        && monthAdapter.getItem(monthSelectPosition).getMonth() == dateTime.getMonthOfYear()) {
                    // As with months, the old day number is kept when the start-limited list
                    // contains it, and the wheel goes to the first entry when it does not.
                    int thisDay=dayAdapter.getItem(wvDayPicker.getCurrentItem()).getDay();
                    dayListData = DateUtils.generateSolarDaysEndThisMonthListData(dateTime);
                    dayAdapter=new DatePickerAdapter(dayListData);
                    wvDayPicker.setAdapter(dayAdapter);
                    int thisDayIndex=0;
                    for (int i = 0; i < dayListData.size(); i++) {
                        if(dayListData.get(i).getDay()==thisDay){
                            thisDayIndex=i;
                        }
                    }
                    daySelectPosition =thisDayIndex;
                    wvDayPicker.setCurrentItem(thisDayIndex);
                } else {
                    updateDayList();
                }
            }
        });
        wvMonthPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                monthSelectPosition = index;
                //选中起始年月时，日期从起始日开始
                if (yearAdapter.getItem(yearSelectPosition).getYear() == dateTime.getYear()
                        && monthAdapter.getItem(index).getMonth() == dateTime.getMonthOfYear()) {
                    int thisDay=dayAdapter.getItem(wvDayPicker.getCurrentItem()).getDay();
                    dayListData = DateUtils.generateSolarDaysEndThisMonthListData(dateTime);
                    dayAdapter=new DatePickerAdapter(dayListData);
                    wvDayPicker.setAdapter(dayAdapter);
                    int thisDayIndex=0;
                    for (int i = 0; i < dayListData.size(); i++) {
                        if(dayListData.get(i).getDay()==thisDay){
                            thisDayIndex=i;
                        }
                    }
                    daySelectPosition =thisDayIndex;
                    wvDayPicker.setCurrentItem(thisDayIndex);
                } else {
                    updateDayList();
                }
            }
        });
        // Only the index is recorded. Day values are read from dayListData at confirm time.
        wvDayPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                daySelectPosition = index;
            }
        });


        // Each preset handler selects exactly one of the six options and clears the rest, so the
        // confirm handler and setStartTime can tell the active preset from the selected states
        // alone.
        tv21day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv21day.setSelected(true);
                tvOneMonth.setSelected(false);
                tvThreeMonth.setSelected(false);
                tvSixMonth.setSelected(false);
                tvForever.setSelected(false);
                tvDate.setSelected(false);
                isForEver=false;
                setTimeLinearsVisibility(View.VISIBLE);
                llNotice.setVisibility(View.GONE);
                llEndTime.setVisibility(View.VISIBLE);
                // Without a start time the end date is not recomputed, and any earlier endTime
                // stays in place.
                if (builder.startTime != null) {
                    endTime= builder.startTime.plusDays(20);
                    tvEndTime.setText(String.valueOf(endTime.getYear())+StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));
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
                isForEver=false;
                if (builder.startTime != null) {
                    // With plusMonths the day of month is kept where it exists, and a start on
                    // August 31 gives an end on September 30.
                    endTime= builder.startTime.plusMonths(1);
                    tvEndTime.setText(String.valueOf(endTime.getYear())+StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));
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
                isForEver=false;
                if (builder.startTime != null) {
                    endTime= builder.startTime.plusMonths(3);
                    tvEndTime.setText(String.valueOf(endTime.getYear())+StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));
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
                isForEver=false;
                if (builder.startTime != null) {
                    endTime= builder.startTime.plusMonths(6);
                    tvEndTime.setText(String.valueOf(endTime.getYear())+StringUtils.getString(R.string.editRepetition_personalized_year)+endTime.getMonthOfYear()+StringUtils.getString(R.string.editRepetition_personalized_month)+endTime.getDayOfMonth()+StringUtils.getString(R.string.editRepetition_everyWeek_sun));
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
                isForEver=true;
                // The end-date row is hidden here, but its text is still replaced. The confirm
                // handler checks this option before looking at endTime, so an old endTime is never
                // sent.
                tvEndTime.setText(StringUtils.getString(R.string.repeat_longTerm));
                setTimeLinearsVisibility(View.VISIBLE);
                llEndTime.setVisibility(View.GONE);
                llNotice.setVisibility(View.VISIBLE);
            }
        });

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv21day.setSelected(false);
                tvOneMonth.setSelected(false);
                tvThreeMonth.setSelected(false);
                tvSixMonth.setSelected(false);
                tvForever.setSelected(false);
                tvDate.setSelected(true);
                // The earlier endTime is kept, but confirm skips it while this option is selected
                // and reads the wheels instead.
                isForEver=false;
                setTimeLinearsVisibility(View.VISIBLE);
                llEndTime.setVisibility(View.GONE);
                llNotice.setVisibility(View.GONE);
                // setTimeLinearsVisibility has just hidden the date wheels, so they are shown
                // again here next to the preset row.
                lldate.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 设置当前选中的日期
     * @param currentTme
     */
    public void setCurrentDateTme(DateTime currentTme) {
        // Dates before the start day are ignored, and the wheels keep their current selection.
        if (currentTme.withTimeAtStartOfDay().isBefore(dateTime.withTimeAtStartOfDay())) {
            return;
        }

        // The upper bound comes from the clock rather than dateTime: if the current year is Y,
        // anything after December 31 of Y+1 is ignored.
        DateTime maxDateTime = DateTime.now()
                .plusYears(1)
                .withMonthOfYear(12)
                .withDayOfMonth(31)
                .withTimeAtStartOfDay();
        if (currentTme.withTimeAtStartOfDay().isAfter(maxDateTime)) {
            return;
        }
        int year = currentTme.getYear();
        int month = currentTme.getMonthOfYear();
        int day = currentTme.getDayOfMonth();

        // In the start year the current monthListData is scanned. After initRes that list still
        // begins at the start month, and a missing month leaves index 0.
        int currentYear=dateTime.getYear();
        if (year==currentYear){
            wvYearPicker.setCurrentItem(0);
            yearSelectPosition=0;
            int thisIndex=0;
            for (int i = 0; i < monthListData.size(); i++) {
                if(monthListData.get(i).getMonth()==month){
                    thisIndex=i;
                }
            }
            monthSelectPosition=thisIndex;
            wvMonthPicker.setCurrentItem(thisIndex);
            // Month index 0 is the start month, whose day list from initRes already begins at the
            // start day. Any other month needs a full day list built for it.
            if (thisIndex==0) {
                int thisDayIndex = 0;
                for (int i = 0; i < dayListData.size(); i++) {
                    if (dayListData.get(i).getDay() == day) {
                        thisDayIndex = i;
                    }
                }
                daySelectPosition=thisDayIndex;
                wvDayPicker.setCurrentItem(thisDayIndex);
            }else{
                dayListData = DateUtils.generateSolarDayListData(yearAdapter.getItem(wvYearPicker.getCurrentItem())
                        .getYear(), monthAdapter.getItem(thisIndex).getMonth(), true, true, false);
                dayAdapter=new DatePickerAdapter(dayListData);
                wvDayPicker.setAdapter(dayAdapter);
                int thisDayIndex = 0;
                for (int i = 0; i < dayListData.size(); i++) {
                    if (dayListData.get(i).getDay() == day) {
                        thisDayIndex = i;
                    }
                }
                daySelectPosition=thisDayIndex;
                wvDayPicker.setCurrentItem(thisDayIndex);
            }
        }else {
            // Any other year is assumed to be the second year entry. The month and day indexes
            // month - 1 and day - 1 rely on the full lists starting at month 1 and day 1.
            yearSelectPosition = 1;
            wvYearPicker.setCurrentItem(1);

            monthListData = DateUtils.generateSolarMonthListData(true, true);
            monthAdapter=new DatePickerAdapter(monthListData);
            wvMonthPicker.setAdapter(monthAdapter);
            wvMonthPicker.setCurrentItem(month - 1);
            monthSelectPosition = month - 1;
            dayListData = DateUtils.generateSolarDayListData(yearAdapter.getItem(wvYearPicker.getCurrentItem())
                    .getYear(), monthAdapter.getItem(wvMonthPicker.getCurrentItem()).getMonth(), true, true, false);
            dayAdapter=new DatePickerAdapter(dayListData);
            wvDayPicker.setAdapter(dayAdapter);
            wvDayPicker.setCurrentItem(day - 1);
            daySelectPosition = day - 1;
        }

    }

    private void updateDayList() {
        // The chosen day number is read from the old adapter before it is replaced, so it can be
        // kept across months.
        int thisDay=dayAdapter.getItem(wvDayPicker.getCurrentItem()).getDay();
        int year=yearAdapter.getItem(wvYearPicker.getCurrentItem()).getYear();
        // The month is taken from monthSelectPosition, so callers must update that field first, as
        // the year listener does.
        int monthday=monthListData.get(monthSelectPosition).getMonth();
        dayListData = DateUtils.generateSolarDayListData(year, monthday, true, true, false);
        dayAdapter=new DatePickerAdapter(dayListData);
        wvDayPicker.setAdapter(dayAdapter);
        int thisDayIndex=0;
        // If the new list has no entry for the old day number, such as 31 in a shorter month, the
        // wheel falls back to index 0.
        for (int i = 0; i < dayListData.size(); i++) {
            if (dayListData.get(i).getDay() == thisDay) {
                thisDayIndex = i;
            }
        }
        daySelectPosition=thisDayIndex;
        wvDayPicker.setCurrentItem(thisDayIndex);
    }

    private void setBuilder(DatePickerBuilder builder) {
        this.builder = builder;
    }

    /**
     * Sets WheelView's private itemsVisible field to 7 by reflection and redraws. If the field is
     * missing or not an int, the exception is only printed and the wheel keeps its own row count.
     */
    public void reflectWheelField(WheelView wheelView) {
        try {
            Field field = wheelView.getClass().getDeclaredField("itemsVisible");
            field.setAccessible(true);
            field.setInt(wheelView, 7);
            wheelView.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fluent holder for dialog options. It is handed to the dialog by reference, so later changes
     * made through either side are seen by both.
     */
    public static class DatePickerBuilder {
        private DateTime current;
        private DateTime startTime;
        private String title;
        private PickItemListener listener;
        private Context context;
        /**
         * Defaults to false, in which case confirm leaves the dialog open after calling the
         * listener.
         */
        private boolean autoDismiss;
        private boolean yearEndToday = false;
        private int gravity;
        private int startYear = -1;
        /**
         * Defaults to false, and the flag is applied to all three wheels alike.
         */
        private boolean cyclic;
        private DateTime initYearDateTime;
        /**
         * Defaults to false, which leaves the preset rows at the visibility the layout gives them.
         */
        private boolean showQulikTime;



        public DatePickerBuilder(Context context) {
            this.context = context;
        }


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


        public DatePickerBuilder setShowQulickTime(boolean showQulickTime) {
            showQulikTime = showQulickTime;
            return this;
        }

        public DatePickerBuilder setStartYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        public DatePickerBuilder setStartTime(DateTime startTime) {
            this.startTime = startTime;
            return this;
        }


        public DateTime getInitYearDateTime() {
            return initYearDateTime;
        }

        public DatePickerBuilder setInitYearDateTime(DateTime initYearDateTime) {
            this.initYearDateTime = initYearDateTime;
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


        /**
         * Initial wheel selection, applied in onCreate through setCurrentDateTme and ignored there
         * if it falls outside the allowed range.
         */
        public DatePickerBuilder setCurrentDateTime(DateTime currentDateTime) {
            this.current = currentDateTime;
            return this;
        }

        public DateTime getCurrent() {
            return current;
        }

        public DatePickerBuilder setPickItemListener(PickItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The dialog keeps this builder rather than a copy. Its setStartTime writes back into it,
         * so reusing the builder for another dialog carries over the changed start.
         */
        public YMDDatePickerForAddRepeatDialog createDialog() {
            YMDDatePickerForAddRepeatDialog dialog = new YMDDatePickerForAddRepeatDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }

    /**
     * Called from the confirm click handler on the UI thread, once per click, and only if a
     * listener was set.
     */
    public interface PickItemListener {
        void callback(DatePickerBean datePickerBean);
    }
}
