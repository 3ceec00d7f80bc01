/*
 * Shows a dialog with three wheel pickers for date, hour and minute, configured by the nested
 * builder. The builder collects options, and createDialog hands itself to the private constructor;
 * onCreate then reads it in initRes to choose the date list, fill the adapters, place the wheels
 * and seed confirmDatePickData. Wheel listeners update that shared bean field by field, confirm
 * passes it to the builder's listener, and clear passes null. setNeedDate and setDefaultShowItem
 * use views bound in initRes, so they only work after onCreate. reflectWheelField changes
 * WheelView internals through reflection before the wheels get their adapters.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class UnRelatedDatePickerDialog extends Dialog {
    private TextView tvCancel;
    private TextView tvTips;
    private TextView tvConfirm;
    private TextView tvClear;
    private WheelView wvDatePicker;
    private WheelView wvHourPicker;
    private WheelView wvMinutePicker;
    private UnRelatedDatePickerBuilder builder;
    private DatePickerAdapter dateAdapter;
    private DatePickerAdapter hourAdapter;
    private DatePickerAdapter minuteAdapter;
    /**
     * Value reported on confirm. It is seeded in initRes from the default item or from now, then
     * overwritten by each wheel selection, so confirming without scrolling returns the seeded
     * value.
     */
    private DatePickerBean confirmDatePickData;
    /**
     * Captured once at construction. Nearly every "now" used for lists, positions and the seed
     * comes from this instant, not from the clock at show time.
     */
    private DateTime dateTime = DateTime.now();

    /**
     * Only reachable through createDialog, which sets the builder before the dialog is shown;
     * onCreate needs a non-null builder.
     */
    private UnRelatedDatePickerDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_unrelated_date_picker);
        // initRes must run first because the listeners use the views and adapters it creates.
        initRes();
        initListener();
    }

    private void initRes(){
        Window window = getWindow();
        // Gravity comes straight from the builder and is 0 if setGravity was never called.
        window.setGravity(builder.gravity);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvClear = (TextView) findViewById(R.id.tv_clear);
        wvDatePicker = (WheelView)findViewById(R.id.wv_date_picker);
        wvHourPicker = (WheelView)findViewById(R.id.wv_hour_picker);
        wvMinutePicker = (WheelView)findViewById(R.id.wv_minute_picker);
        if (builder.isShowClear){
            tvClear.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
        }else {
            tvClear.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
        }
        // Text size and visible count are changed before adapters and positions are set, so the
        // wheels are drawn with the new values.
        reflectWheelField(wvDatePicker);
        reflectWheelField(wvHourPicker);
        reflectWheelField(wvMinutePicker);
        wvDatePicker.setCyclic(builder.cyclic);
        wvHourPicker.setCyclic(builder.cyclic);
        wvMinutePicker.setCyclic(builder.cyclic);
        ArrayList<DatePickerBean> dateData;
        // isFromToday wins over isFromStartdate. Today mode runs from now to endLimitDate, or to
        // one year later. Start-date mode runs from starttime to endtime, or from now to a year
        // later when starttime is null. Otherwise a one-year daily list is used, replaced by the
        // custom range when both bounds are set.
        if (builder.isFromToday){
            if (builder.endLimitDate != null){
                dateData= DateUtils.generateDateFromNow2NextYear(dateTime,builder.endLimitDate);
            }else {
                dateData= DateUtils.generateDateFromNow2NextYear(dateTime,dateTime.plusYears(1));
            }
        }else if(builder.isFromStartdate){
            if(builder.starttime!=null){
                dateData= DateUtils.generateDateFromNow2NextYear(builder.starttime,builder.endtime);
            }else {
                dateData= DateUtils.generateDateFromNow2NextYear(dateTime,dateTime.plusYears(1));
            }
        } else {
            dateData = DateUtils.generateOneYearAllDailyData(dateTime);
            if (builder.starttime!=null&&builder.endtime!=null){
                dateData = DateUtils.generateDateFromCustomDate(builder.starttime,builder.endtime);
            }
        }
        ArrayList<DatePickerBean> hourData = DateUtils.generateHourData(true,builder.needHourSuffix);
        ArrayList<DatePickerBean> minuteData;
        if (builder.fiveDiffMinute){
            minuteData = DateUtils.generateMinuteFiveMinuteData(true,builder.needMinuteSuffix);
        }else {
            minuteData = DateUtils.generateMinuteData(true,builder.needMinuteSuffix);
        }
        // A single entry replaces the whole date list, and cycling is turned off because one item
        // cannot cycle.
        if (builder.singleData!=null){
            dateData.clear();
            dateData.add(builder.singleData);
            wvDatePicker.setCyclic(false);
        }
        if (builder.needDate){
            wvDatePicker.setVisibility(View.VISIBLE);
        }else {
            wvDatePicker.setVisibility(View.GONE);
        }
        dateAdapter = new DatePickerAdapter(dateData);
        hourAdapter = new DatePickerAdapter(hourData);
        minuteAdapter = new DatePickerAdapter(minuteData);
        wvDatePicker.setAdapter(dateAdapter);
        wvHourPicker.setAdapter(hourAdapter);
        wvMinutePicker.setAdapter(minuteAdapter);
        // Stays 0, the first entry, unless a default item is given.
        int dateCurPos = 0;
        if (builder.defaultShowItem!=null){
            if (builder.isFromStartdate){
                // In start-date mode the index is DateUtils.daysBetween from starttime, or from
                // now when starttime is null, to the default item.
                int dateoffset= DateUtils.daysBetween(builder.starttime!=null?builder.starttime:dateTime,builder.defaultShowItem);
                dateCurPos=dateoffset;
            }else {
                // Calendar days from today for the list that starts today, otherwise the signed
                // day-of-year difference. For example, today is day 10 and the default is day 15,
                // giving 5.
                int dateoffset= builder.isFromToday?Days.daysBetween(dateTime.toLocalDate(),builder.defaultShowItem.toLocalDate()).getDays():builder.defaultShowItem.getDayOfYear()-dateTime.getDayOfYear();
                dateCurPos= dateoffset;
            }
            // A zero offset means the default falls on today's date or today's day of year.
            if (dateCurPos==0){
                if (!builder.isFromToday&&!builder.isFromStartdate){
                    // A zero offset on the one-year list points at today's position in that list.
                    dateCurPos=builder.isFromStartdate?builder.starttime.getDayOfYear()-1:dateTime.getDayOfYear()-1;
                }
            }else if (!builder.isFromToday&&!builder.isFromStartdate){
                // In one-year mode a non-zero offset is shifted by today's index, giving the
                // default's day of year minus one. With today as day 10 and the default as day 15:
                // 5 + 9 = 14.
                dateCurPos+=dateTime.getDayOfYear()-1;
            }
        }
        // With both custom bounds set outside start-date mode, the index is recomputed from day of
        // year alone. It overrides the value worked out above and reads the clock again instead of
        // using dateTime.
        if (builder.starttime!=null&&builder.endtime!=null){
            if (builder.defaultShowItem!=null){
                if (!builder.isFromStartdate){
                    dateCurPos=builder.defaultShowItem.getDayOfYear()-1;
                }
            }else {
                if (!builder.isFromStartdate){
                    dateCurPos=DateTime.now().getDayOfYear()-1;
                }
            }
        }
        LogUtil.Log.i("date","curpos : "+dateCurPos);
        // The date wheel is positioned only when a default item exists; otherwise it starts at
        // index 0.
        wvDatePicker.setCurrentItem(builder.defaultShowItem!=null?dateCurPos:0);
        // The hour of day is used directly as the wheel index.
        wvHourPicker.setCurrentItem(builder.defaultShowItem==null?dateTime.getHourOfDay():builder.defaultShowItem.getHourOfDay());
        // In five-minute mode the minute is divided by 5 to get the index, so minute 37 selects
        // index 7.
        wvMinutePicker.setCurrentItem((builder.defaultShowItem==null?dateTime.getMinuteOfHour():
                builder.defaultShowItem.getMinuteOfHour())
                /((builder.fiveDiffMinute)?5:1));

        confirmDatePickData = new DatePickerBean();
        confirmDatePickData.setYear(builder.defaultShowItem==null?dateTime.getYear():builder.defaultShowItem.getYear());
        confirmDatePickData.setMonth(builder.defaultShowItem==null?dateTime.getMonthOfYear():builder.defaultShowItem.getMonthOfYear());
        confirmDatePickData.setDay(builder.defaultShowItem==null?dateTime.getDayOfMonth():builder.defaultShowItem.getDayOfMonth());
        confirmDatePickData.setHour(builder.defaultShowItem==null?dateTime.getHourOfDay():builder.defaultShowItem.getHourOfDay());
        // Integer division followed by multiplication rounds down to the step: 37 becomes 35 in
        // five-minute mode and stays 37 otherwise.
        confirmDatePickData.setMinute((builder.defaultShowItem==null?dateTime.getMinuteOfHour():builder.defaultShowItem.getMinuteOfHour())
                /(builder.fiveDiffMinute?5:1)*(builder.fiveDiffMinute?5:1));
    }

    private void initListener(){
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
                // The dialog is dismissed before the callback runs. builder.listener must have
                // been set, because it is called without a null check.
                builder.listener.callback(confirmDatePickData);
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
                // Clear reports null so the receiver can tell a cleared choice from a picked one.
                builder.listener.callback(null);
            }
        });
        wvDatePicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int year = dateAdapter.getItem(index).getYear();
                int month = dateAdapter.getItem(index).getMonth();
                int day = dateAdapter.getItem(index).getDay();
                // Only positive parts are copied. An entry built by the builder's setSingleData
                // has no year, so the year seeded earlier is kept.
                if (year>0){
                    confirmDatePickData.setYear(year);
                }
                if (month>0){
                    confirmDatePickData.setMonth(month);
                }
                if (day>0){
                    confirmDatePickData.setDay(day);
                }
            }
        });
        wvHourPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The bean stores the item's own hour, not the wheel index.
                confirmDatePickData.setHour(hourAdapter.getItem(index).getHour());
            }
        });
        wvMinutePicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // For five-minute lists this is the item's minute value, not the index; 7 would
                // not be stored for 35.
                confirmDatePickData.setMinute(minuteAdapter.getItem(index).getMinute());
            }
        });
    }

    /**
     * Rebuilds the adapter's list in place. Before onCreate dateAdapter is null and the call does
     * nothing. Null restores the one-year daily list, selects today and turns cycling back on. Any
     * other value shows only that entry with cycling off. The adapter is set again so the wheel
     * picks up the changed list, but confirmDatePickData is not touched.
     */
    public void setSingleData(DatePickerBean singleData){
        if (dateAdapter!=null&&dateAdapter.getData()!=null){
            List<DatePickerBean> dateData = dateAdapter.getData();
            dateData.clear();
            if (singleData==null){
                dateData.addAll(DateUtils.generateOneYearAllDailyData(dateTime));
                wvDatePicker.setAdapter(dateAdapter);
                wvDatePicker.setCurrentItem(dateTime.getDayOfYear()-1);
                wvDatePicker.setCyclic(true);
            }else {
                dateData.add(singleData);
                wvDatePicker.setAdapter(dateAdapter);
                wvDatePicker.setCyclic(false);
            }
        }
    }

    /**
     * Uses wvDatePicker directly, so it must be called after onCreate.
     */
    public void setNeedDate(boolean needDate){
        if (needDate){
            wvDatePicker.setVisibility(View.VISIBLE);
        }else {
            wvDatePicker.setVisibility(View.GONE);
        }
    }

    /**
     * Places the date wheel at day of year minus one, the same rule the one-year list uses. With
     * null the wheels move to now but the bean keeps its previous values. A missing bean is
     * created first.
     */
    public void setDefaultShowItem(DateTime defaultShowItem){
        wvDatePicker.setCurrentItem(defaultShowItem==null?dateTime.getDayOfYear()-1:defaultShowItem.getDayOfYear()-1);
        wvHourPicker.setCurrentItem(defaultShowItem==null?dateTime.getHourOfDay():defaultShowItem.getHourOfDay());
        wvMinutePicker.setCurrentItem(defaultShowItem==null?
                dateTime.getMinuteOfHour()/(builder.fiveDiffMinute?5:1):
                defaultShowItem.getMinuteOfHour()/(builder.fiveDiffMinute?5:1));
        if (confirmDatePickData == null){
            confirmDatePickData = new DatePickerBean();
        }
        if (defaultShowItem!=null){
            confirmDatePickData.setYear(defaultShowItem.getYear());
            confirmDatePickData.setMonth(defaultShowItem.getMonthOfYear());
            confirmDatePickData.setDay(defaultShowItem.getDayOfMonth());
            confirmDatePickData.setHour(defaultShowItem.getHourOfDay());
            confirmDatePickData.setMinute(defaultShowItem.getMinuteOfHour()/(builder.fiveDiffMinute?5:1)*(builder.fiveDiffMinute?5:1));
        }
    }

    /**
     * Called only from createDialog, before the dialog is shown.
     */
    private void setBuilder(UnRelatedDatePickerBuilder builder){
        this.builder = builder;
    }

    /**
     * Holds every option that initRes reads, plus the context passed to the dialog constructor.
     * Flags are false by default except needDate, which is true.
     */
    public static class UnRelatedDatePickerBuilder{
        private Context context;
        private boolean isShowClear = false;
        private boolean needDate = true;
        private boolean needHourSuffix;
        private boolean needMinuteSuffix;
        private boolean cyclic;
        private boolean fiveDiffMinute = false;
        private boolean isFromToday = false;
        private boolean isFromStartdate=false;

        //用于控制指针的位置
        private DateTime defaultShowItem;
        //用于开始时间和结束时间的筛选
        private DateTime starttime;
        private DateTime endtime;
        //结束时间的限制
        private DateTime endLimitDate;

        /**
         * A prebuilt entry that replaces the whole date list when it is not null.
         */
        private DatePickerBean singleData;
        /**
         * Passed to Window.setGravity in initRes.
         */
        private int gravity;
        private PickItemListener listener;

        public UnRelatedDatePickerBuilder(Context context){
            this.context = context;
        }

        public UnRelatedDatePickerBuilder setGravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        public UnRelatedDatePickerBuilder setCyclic(boolean cyclic){
            this.cyclic = cyclic;
            return this;
        }

        public UnRelatedDatePickerBuilder setIsShowClear(boolean isShowClear){
            this.isShowClear = isShowClear;
            return this;
        }

        public UnRelatedDatePickerBuilder setNeedDate(boolean needDate){
            this.needDate = needDate;
            return this;
        }

        public UnRelatedDatePickerBuilder setFiveMinuteDiff(boolean fiveDiffMinute){
            this.fiveDiffMinute = fiveDiffMinute;
            return this;
        }

        public UnRelatedDatePickerBuilder setNeedHourSuffix(boolean needHourSuffix){
            this.needHourSuffix = needHourSuffix;
            return this;
        }

        public UnRelatedDatePickerBuilder setNeedMinuteSuffix(boolean needMinuteSuffix){
            this.needMinuteSuffix = needMinuteSuffix;
            return this;
        }

        public UnRelatedDatePickerBuilder setIsFromToday(boolean isFromToday){
            this.isFromToday = isFromToday;
            return this;
        }

        public UnRelatedDatePickerBuilder setIsFromStartdate(boolean isFromStartdate){
            this.isFromStartdate = isFromStartdate;
            return this;
        }

        /**
         * The label is the zero-padded month and day. The suffix names a relative day only when
         * the time falls on the date of now shifted by whole days; otherwise it names the
         * weekday.
         */
        public UnRelatedDatePickerBuilder setSingleData(DateTime time){
            if (time==null){
                singleData = null;
            }else {
                singleData = new DatePickerBean();
                singleData.setStrValue(DateUtils.getZeroInt(time.getMonthOfYear())+
                        StringUtils.getString(R.string.editRepetition_personalized_month)+
                        DateUtils.getZeroInt(time.getDayOfMonth())+
                        StringUtils.getString(R.string.editRepetition_everyWeek_sun));
                // The year is never set here, so the date wheel listener skips it and keeps the
                // seeded year.
                singleData.setMonth(time.getMonthOfYear());
                singleData.setDay(time.getDayOfMonth());

                // Reads the clock again instead of using the dialog's captured time, because the
                // builder runs before any dialog exists.
                DateTime now = DateTime.now();
                if (time.toLocalDate().equals(now.plusDays(-1).toLocalDate())){
                    singleData.setSuffix(StringUtils.getString(R.string.common_zuo_tian));
                }else if (time.toLocalDate().equals(now.plusDays(-2).toLocalDate())){
                    singleData.setSuffix(StringUtils.getString(R.string.common_qian_tian));
                }else if(time.toLocalDate().equals(now.toLocalDate())){
                    singleData.setSuffix(StringUtils.getString(R.string.matter_today));
                    singleData.setToday(true);
                }else if (time.toLocalDate().equals(now.plusDays(1).toLocalDate())){
                    singleData.setSuffix(StringUtils.getString(R.string.common_ming_tian));
                }else if (time.toLocalDate().equals(now.plusDays(2).toLocalDate())){
                    singleData.setSuffix(StringUtils.getString(R.string.common_hou_tian));
                }else {
                    // Joda day of week runs from 1 (Monday) to 7 (Sunday), so subtracting 1
                    // indexes weeks from 0.
                    singleData.setSuffix(StringUtils.getString(R.string.common_zhou)+ DateUtils.weeks[time.getDayOfWeek()-1]);
                }
            }
            return this;
        }

        public UnRelatedDatePickerBuilder setDefaultShowItem(DateTime defaultShowItem){
            this.defaultShowItem = defaultShowItem;
            return this;
        }

        public UnRelatedDatePickerBuilder setEndLimitDate(DateTime endLimitDate){
            this.endLimitDate = endLimitDate;
            return this;
        }

        /**
         * In one-year mode the range is used only when both are non-null. In start-date mode a
         * non-null starttime alone selects the range list.
         */
        public UnRelatedDatePickerBuilder setCustomDateDatas(DateTime starttime,DateTime endtime){
            this.starttime = starttime;
            this.endtime = endtime;
            return this;
        }

        public UnRelatedDatePickerBuilder setPickItemListener(PickItemListener listener){
            this.listener = listener;
            return this;
        }

        /**
         * Does not show the dialog. Each call makes a new dialog that shares this same builder.
         */
        public UnRelatedDatePickerDialog createDialog(){
            UnRelatedDatePickerDialog unRelatedDatePickerDialog = new UnRelatedDatePickerDialog(context);
            unRelatedDatePickerDialog.setBuilder(this);
            return unRelatedDatePickerDialog;
        }
    }

    /**
     * 回显选项
     */
    public interface PickItemListener{
        /**
         * Receives null when the clear button is pressed.
         */
        void callback(DatePickerBean showDate);
    }

    /**
     * Sets the private textSize and itemsVisible fields, then calls initPaints so the paints pick
     * up the new size. Any reflection failure is printed and ignored, and the wheel keeps its own
     * defaults.
     */
    public void reflectWheelField(WheelView wheelView){
        Field mGestureDetector;
        try {
            Field field = wheelView.getClass().getDeclaredField("textSize");
            field.setAccessible(true);
            field.setInt(wheelView,getContext().getResources().getDimensionPixelSize(R.dimen.t_18));
            mGestureDetector = wheelView.getClass().getDeclaredField("itemsVisible");
            mGestureDetector.setAccessible(true);
            // Sets the number of items visible at once to 9.
            mGestureDetector.setInt(wheelView,9);

            //重绘
            Method m = wheelView.getClass().getDeclaredMethod("initPaints");
            m.setAccessible(true);
            m.invoke(wheelView);
            wheelView.invalidate();

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
