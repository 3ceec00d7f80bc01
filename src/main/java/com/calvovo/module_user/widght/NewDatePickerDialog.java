/*
 * Shows a bottom-anchored dialog with three wheels for year, month and day, limited to the range
 * between the Builder's start and end dates. Builder.createDialog checks the dates, clamps the
 * initial date and hands itself to a new instance, and onCreate then reads that builder to fill
 * the wheels, so setBuilder must run before the dialog is shown. Turning the year wheel rebuilds
 * the month and day lists, and turning the month wheel rebuilds the day list. Both write the newly
 * chosen date back into builder.selectdate, the state every rebuild reads. Confirm parses the
 * three visible labels into a DatePickerBean and passes it to the listener.
 */
package com.calvovo.module_user.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_user.R;

import java.util.List;

import org.joda.time.DateTime;

public class NewDatePickerDialog extends Dialog {
    private WheelView wvYearPicker;
    private WheelView wvMonthPicker;
    private WheelView wvDayPicker;
    private Button btnCancel;
    private TextView tvTips;
    private Button btnConfirm;
    private Builder builder;
    private ArrayWheelAdapter<String> yearAdapter;
    private ArrayWheelAdapter<String> monthAdapter;
    private ArrayWheelAdapter<String> dayAdapter;
    /**
     * Label lists currently shown by the wheels; the selection listeners replace them and wrap
     * them in fresh adapters instead of changing the existing adapters.
     */
    List<String> yearList;
    List<String> monthList;
    List<String> dayList;
    /**
     * Private so that instances come only from Builder.createDialog, which sets the builder that
     * initRes and the listeners read.
     */
    private NewDatePickerDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_date_picker);
        initRes();
        initListener();
    }

    /**
     * Sizes the window to full width at the bottom, binds the views, applies the builder's cyclic
     * flags and title, then builds the three lists from the builder's dates and positions the
     * wheels on selectdate.
     */
    private void initRes() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//set window size
        window.setWindowAnimations(R.style.dialog_anim_style);
        btnCancel = findViewById(R.id.btn_cancel);
        tvTips = findViewById(R.id.tv_tips);
        btnConfirm = findViewById(R.id.btn_confirm);
        wvYearPicker = findViewById(R.id.wv_choose_year);
        wvMonthPicker = findViewById(R.id.wv_choose_month);
        wvDayPicker = findViewById(R.id.wv_choose_day);
        wvYearPicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));
        wvMonthPicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));
        wvDayPicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));
        wvYearPicker.setCyclic(builder.yearCycle);
        wvMonthPicker.setCyclic(builder.monthCycle);
        wvDayPicker.setCyclic(builder.dayCycle);
        tvTips.setText(builder.title);
        yearList = DateUtils.generateCustomYearIntervalListData(builder.startdate,builder.enddate);
        // In the start year, months run from the start month to 12, or to the end month when the
        // range also ends in that year.
        if(builder.startdate.getYear() == builder.selectdate.getYear()){
            monthList = DateUtils.generateCustomMonthIntervalListData(builder.startdate.getMonthOfYear(),builder.enddate.getYear() == builder.selectdate.getYear() ? builder.enddate.getMonthOfYear() : 12);
            if(builder.startdate.getMonthOfYear() == builder.selectdate.getMonthOfYear()){
                // Last day of the start month, found by going one month ahead, back to day 1, then
                // one day back. For a start on day 10 of a 30-day month this gives 30, so the list
                // runs 10..30, or stops at enddate's day when the range also ends in that month.
                int max =  builder.startdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth();
                dayList = DateUtils.generateCustomDayIntervalListData(builder.startdate.getDayOfMonth(),capToEndDay(max));
            }else{
                dayList = DateUtils.generateCustomDayIntervalListData(1,capToEndDay(builder.selectdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth()));
            }
        }else if(builder.startdate.getYear() < builder.selectdate.getYear() && builder.enddate.getYear() >= builder.selectdate.getYear()){
            // Years after the start year offer months from 1, ending at enddate's month only in
            // the end year; here the day list spans the whole of selectdate's month.
            monthList = DateUtils.generateCustomMonthIntervalListData(1,builder.enddate.getYear() == builder.selectdate.getYear() ? builder.enddate.getMonthOfYear() : 12);
            dayList = DateUtils.generateCustomDayIntervalListData(1,builder.selectdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth());
        }else if(builder.startdate.getYear() > builder.selectdate.getYear()){
            monthList = DateUtils.generateCustomMonthIntervalListData(builder.enddate.getMonthOfYear(),12);
            dayList = DateUtils.generateCustomDayIntervalListData(1,builder.selectdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth());
        }
        yearAdapter = new ArrayWheelAdapter<>(yearList);
        monthAdapter = new ArrayWheelAdapter<>(monthList);
        dayAdapter = new ArrayWheelAdapter<>(dayList);
        wvYearPicker.setAdapter(yearAdapter);
        wvMonthPicker.setAdapter(monthAdapter);
        wvDayPicker.setAdapter(dayAdapter);
        // Each wheel is positioned by formatting selectdate's part with its unit format resource
        // and looking that string up in the list, so these formats have to match the labels the
        // lists hold.
        wvYearPicker.setCurrentItem(yearList.indexOf(String.format(BaseApplication.getStr(R.string.user_value_year_format),builder.selectdate.getYear())));
        wvMonthPicker.setCurrentItem(monthList.indexOf(String.format(BaseApplication.getStr(R.string.user_month_unit_value),builder.selectdate.getMonthOfYear())));
        wvDayPicker.setCurrentItem(dayList.indexOf(String.format(BaseApplication.getStr(R.string.user_day_unit_value),builder.selectdate.getDayOfMonth())));
        // cancelOutside defaults to true in Builder.
        setCanceledOnTouchOutside(builder.cancelOutside);
    }

    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoDismiss defaults to false, so unless it is set the dialog stays open after
                // confirm; the wheel positions and adapters are read after dismiss because the
                // fields still reference them.
                if(isShowing() && builder.autoDismiss){
                    dismiss();
                }
                DatePickerBean item = new DatePickerBean();
                String year = yearAdapter.getItems().get(wvYearPicker.getCurrentItem());
                String month = monthAdapter.getItems().get(wvMonthPicker.getCurrentItem());
                String day = dayAdapter.getItems().get(wvDayPicker.getCurrentItem());
                // Removes the year, month and day unit resources from the labels before they are
                // parsed to ints.
                year = year.replace(BaseApplication.getStr(R.string.editRepetition_personalized_year), "");
                month = month.replace(BaseApplication.getStr(R.string.editRepetition_personalized_month), "");
                day = day.replace(BaseApplication.getStr(R.string.editRepetition_personalized_day), "");
                item.setYear(StringUtils.parseInt(year));
                item.setMonth(StringUtils.parseInt(month));
                item.setDay(StringUtils.parseInt(day));
                // The listener is called with no null check, so setPickItemListener has to be
                // given before the user confirms.
                builder.listener.callback(item);
            }
        });
        wvYearPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Joins the three visible labels, parses them with user_new_date_format and copies
                // that instant into selectdate.
                long time = DateUtils.parseTime(yearAdapter.getItems().get(wvYearPicker.getCurrentItem())+monthAdapter.getItems().get(wvMonthPicker.getCurrentItem())+dayAdapter.getItems().get(wvDayPicker.getCurrentItem()),BaseApplication.getStr(R.string.user_new_date_format)).getTime();
                builder.selectdate = builder.selectdate.withMillis(time);
                // Moves selectdate to day 1 of the first month the new year allows: startdate's
                // month in the start year, month 1 otherwise. In the first two branches below this
                // is item 0 of the rebuilt month list, which is where the month wheel is reset.
                builder.selectdate = builder.selectdate.withDayOfMonth(1).withMonthOfYear(builder.startdate.getYear() == builder.selectdate.getYear() ? builder.startdate.getMonthOfYear() : 1);
                //判断如果startdate年月等于 selectdate  则选择到对应的 天数
                if(builder.startdate.getYear() == builder.selectdate.getYear()){
                    monthList = DateUtils.generateCustomMonthIntervalListData(builder.startdate.getMonthOfYear(),builder.enddate.getYear() == builder.selectdate.getYear() ? builder.enddate.getMonthOfYear() : 12);
                    if(builder.startdate.getMonthOfYear() == builder.selectdate.getMonthOfYear()){
                        int max =  builder.startdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth();
                        dayList = DateUtils.generateCustomDayIntervalListData(builder.startdate.getDayOfMonth(),capToEndDay(max));
                    }else{
                        int max =  builder.selectdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth();
                        dayList = DateUtils.generateCustomDayIntervalListData(1,capToEndDay(max));
                    }
                }else if(builder.startdate.getYear() < builder.selectdate.getYear() && builder.enddate.getYear() >= builder.selectdate.getYear()){
                    monthList = DateUtils.generateCustomMonthIntervalListData(1,builder.enddate.getYear() == builder.selectdate.getYear() ? builder.enddate.getMonthOfYear() : 12);
                    int max =  builder.selectdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth();
                    dayList = DateUtils.generateCustomDayIntervalListData(1,capToEndDay(max));
                }else if(builder.startdate.getYear() > builder.selectdate.getYear()){
                    monthList = DateUtils.generateCustomMonthIntervalListData(builder.enddate.getMonthOfYear(),12);
                    int max =  builder.selectdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth();
                    dayList = DateUtils.generateCustomDayIntervalListData(1,max);
                }
                // New adapters replace the old ones, and both wheels go back to their first item
                // because the old positions may not exist in the new lists.
                monthAdapter = new ArrayWheelAdapter<>(monthList);
                dayAdapter = new ArrayWheelAdapter<>(dayList);
                wvMonthPicker.setAdapter(monthAdapter);
                wvDayPicker.setAdapter(dayAdapter);
                wvMonthPicker.setCurrentItem(0);
                wvDayPicker.setCurrentItem(0);
            }
        });

        wvMonthPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The day is forced to 1 so the joined label is a date that exists in every month,
                // which places selectdate on the first of the chosen month.
                long time = DateUtils.parseTime(yearAdapter.getItems().get(wvYearPicker.getCurrentItem())+monthAdapter.getItems().get(wvMonthPicker.getCurrentItem())+String.format(BaseApplication.getStr(R.string.user_day_unit_value),1),BaseApplication.getStr(R.string.user_new_date_format)).getTime();
                builder.selectdate = builder.selectdate.withMillis(time);
                //判断如果startdate年月等于 selectdate  则选择到对应的 天数
                if(builder.startdate.getYear() == builder.selectdate.getYear()){
                    // Only the start month begins at startdate's day; other months begin at 1, and
                    // capToEndDay stops the list at enddate's day when selectdate falls in the end
                    // month.
                    if(builder.startdate.getMonthOfYear() == builder.selectdate.getMonthOfYear()){
                        int max =  builder.startdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth();
                        dayList = DateUtils.generateCustomDayIntervalListData(builder.startdate.getDayOfMonth(),capToEndDay(max));
                    }else{
                        int max =  builder.selectdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth();
                        dayList = DateUtils.generateCustomDayIntervalListData(1,capToEndDay(max));
                    }
                }else{
                    int max =  builder.selectdate.plusMonths(1).withDayOfMonth(1).plusDays(-1).getDayOfMonth();
                    dayList = DateUtils.generateCustomDayIntervalListData(1,capToEndDay(max));
                }
                dayAdapter = new ArrayWheelAdapter<>(dayList);
                wvDayPicker.setAdapter(dayAdapter);
                wvDayPicker.setCurrentItem(0);
            }
        });
        wvDayPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
    }
    /**
     * Returns enddate's day when selectdate shares enddate's year and month, and otherwise the
     * month length passed in. With the range ending on day 15 and selectdate in that month, a max
     * of 31 becomes 15.
     */
    private int capToEndDay(int max){
        if(builder.enddate.getYear() == builder.selectdate.getYear() && builder.enddate.getMonthOfYear() == builder.selectdate.getMonthOfYear()){
            return builder.enddate.getDayOfMonth();
        }
        return max;
    }
    private void setBuilder(Builder builder){
        this.builder = builder;
    }

    /**
     * Receives the date assembled by the confirm handler.
     */
    public interface PickItemListener{
        void callback(DatePickerBean item);
    }
    /**
     * Collects the dialog settings, and createDialog passes this same object to the dialog. The
     * wheel listeners overwrite its selectdate, so reusing a builder starts from the last year or
     * month picked.
     */
    public static class Builder{
        private String title;
        private DateTime startdate;
        private DateTime enddate;
        private DateTime selectdate;
        /**
         * When true, the matching wheel wraps from its last item back to its first.
         */
        private boolean yearCycle;
        private boolean monthCycle;
        private boolean dayCycle;
        private boolean autoDismiss;
        private boolean cancelOutside = true;
        private PickItemListener listener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setStartdate(DateTime startdate) {
            this.startdate = startdate;
            return this;
        }
        public Builder setEnddate(DateTime enddate) {
            this.enddate = enddate;
            return this;
        }
        public Builder setSelectdate(DateTime selectdate) {
            this.selectdate = selectdate;
            return this;
        }
        public Builder setYearCycle(boolean yearCycle) {
            this.yearCycle = yearCycle;
            return this;
        }
        public Builder setMonthCycle(boolean monthCycle) {
            this.monthCycle = monthCycle;
            return this;
        }
        public Builder setDayCycle(boolean dayCycle) {
            this.dayCycle = dayCycle;
            return this;
        }
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }
        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }
        public Builder setPickItemListener(PickItemListener listener) {
            this.listener = listener;
            return this;
        }
        public NewDatePickerDialog createDialog(){
            // All three dates are required and startdate may not be after enddate; each violation
            // throws a RuntimeException.
            if(startdate == null){
                throw new RuntimeException("startdate cannot be null");
            }
            if(enddate == null){
                throw new RuntimeException("enddate cannot be null");
            }
            if(selectdate == null){
                throw new RuntimeException("selectdate cannot be null");
            }
            if(startdate.getMillis() > enddate.getMillis()){
                throw new RuntimeException("startdate cannot greater than enddate");
            }
            // clamp selectdate into [startdate, enddate]
            if(selectdate.getMillis() >= startdate.getMillis() && selectdate.getMillis() <= enddate.getMillis()){
            }else if(selectdate.getMillis() < startdate.getMillis()){
                // A selectdate before the range becomes startdate and one after it becomes
                // enddate, so initRes starts from a date inside the range.
                selectdate = startdate;
            }else if(selectdate.getMillis() > enddate.getMillis()){
                selectdate = enddate;
            }else{
                throw new RuntimeException("selectdate must be in interval range");
            }
            NewDatePickerDialog dialog = new NewDatePickerDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
