/*
 * Shows a dialog with three wheels (date, hour and minute) that is configured through the nested
 * builder. onCreate reads the builder and fills the wheels from DateUtils lists, all based on the
 * time captured when the dialog was constructed. Selection changes cascade: a new date rebuilds
 * the hour list and then the minute list, and a new hour rebuilds the minute list. Each rebuild
 * resets its wheel to item 0 and copies that item into confirmDatePickData. Pressing confirm
 * passes that bean to the builder's listener.
 */
package com.calvovo.module_month.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.widget.dialog.DatePickerAdapter;
import com.calvovo.module_schedule.R;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class RelatedDatePickerDialog extends Dialog {

    /**
     * Captured once in the constructor, and every list generation and today check compares against
     * it. A dialog left open keeps its original reference time.
     */
    private DateTime dateTime;
    /**
     * Running selection that the initial fill and every wheel listener write to, and that confirm
     * hands out. Only month, day, hour and minute are ever set on it here.
     */
    private DatePickerBean confirmDatePickData;
    /**
     * The adapter fields are replaced whenever a wheel's list is rebuilt. Listeners index into the
     * current field, so a wheel and its adapter field must always be swapped together.
     */
    private DatePickerAdapter dateAdapter;
    private DatePickerAdapter hourAdapter;
    private DatePickerAdapter minuteAdapter;

    private RelatedDatePickerBuilder builder;

    private TextView tvCancel;

    private TextView tvTips;

    private TextView tvConfirm;

    private WheelView wvDatePicker;

    private WheelView wvHourPicker;

    private WheelView wvMinutePicker;

    /**
     * Private, so the only way to get an instance is createDialog, which attaches the builder
     * before the dialog can be shown.
     */
    private RelatedDatePickerDialog(Context context) {
        super(context, R.style.loadDialog);
        dateTime = DateTime.now();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_related_date_picker);
        // initRes must run first, because initListener uses the views and adapters that initRes
        // assigns.
        initRes();
        initListener();
    }

    private void initRes() {
        Window window = getWindow();
        // Reads the builder, which createDialog sets before returning the dialog. A builder
        // gravity that was never set passes 0.
        window.setGravity(builder.gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        wvDatePicker = (WheelView) findViewById(R.id.wv_date_picker);
        wvHourPicker = (WheelView) findViewById(R.id.wv_hour_picker);
        wvMinutePicker = (WheelView) findViewById(R.id.wv_minute_picker);
        wvDatePicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));
        wvHourPicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));
        wvMinutePicker.setTextSize(getContext().getResources().getDimension(R.dimen.t_17));
        // The builder's cyclic flag is only the starting value. Selecting a date later overrides
        // it on the hour and minute wheels.
        wvDatePicker.setCyclic(builder.cyclic);
        wvHourPicker.setCyclic(builder.cyclic);
        wvMinutePicker.setCyclic(builder.cyclic);
        tvTips.setText(builder.title);

        ArrayList<DatePickerBean> datePicks = DateUtils.generateBaseOnTodayDailyData(dateTime);
        // This applies only when showToday is true and defaultDate is non-null. The date list
        // shrinks to that one date, and the hour and minute lists below are generated for it.
        if (builder.showToday && builder.defaultDate != null) {
            datePicks.clear();
            datePicks.add(new DatePickerBean(builder.defaultDate.getYear(), builder.defaultDate.getMonthOfYear(), builder.defaultDate.getDayOfMonth()));
        }
        // Hours are generated for the first date and minutes for the first hour, so each generated
        // list must be non-empty for get(0) to succeed.
        ArrayList<DatePickerBean> hourPicks = DateUtils.generateBaseOnNowHourData(dateTime, datePicks.get(0).getMonth(), datePicks.get(0).getDay());
        ArrayList<DatePickerBean> minutePicks = DateUtils.generateBaseOnNowMinuteData(dateTime, datePicks.get(0).getMonth(),
                datePicks.get(0).getDay(), hourPicks.get(0).getHour());
        dateAdapter = new DatePickerAdapter(datePicks);
        hourAdapter = new DatePickerAdapter(hourPicks);
        minuteAdapter = new DatePickerAdapter(minutePicks);
        // Seeded with item 0 of every list, so confirming without touching any wheel returns
        // exactly what the wheels first show.
        confirmDatePickData = new DatePickerBean();
        confirmDatePickData.setMonth(datePicks.get(0).getMonth());
        confirmDatePickData.setDay(datePicks.get(0).getDay());
        confirmDatePickData.setHour(hourPicks.get(0).getHour());
        confirmDatePickData.setMinute(minutePicks.get(0).getMinute());
        wvDatePicker.setAdapter(dateAdapter);
        wvHourPicker.setAdapter(hourAdapter);
        wvMinutePicker.setAdapter(minuteAdapter);
        // Position 0 matches the values just seeded into confirmDatePickData.
        wvDatePicker.setCurrentItem(0);
        wvHourPicker.setCurrentItem(0);
        wvMinutePicker.setCurrentItem(0);
    }

    private void initListener() {
        // Cancel only dismisses the dialog and never calls the listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RelatedDatePickerDialog.this.isShowing()) {
                    RelatedDatePickerDialog.this.dismiss();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RelatedDatePickerDialog.this.isShowing()) {
                    RelatedDatePickerDialog.this.dismiss();
                }
                // Runs after dismiss and passes the same bean the wheels have been updating. The
                // listener must have been set through setPickItemListener before confirm is
                // pressed.
                builder.listener.callback(confirmDatePickData);
            }
        });
        wvDatePicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                confirmDatePickData.setMonth(dateAdapter.getItem(index).getMonth());
                confirmDatePickData.setDay(dateAdapter.getItem(index).getDay());
                // Today is recognised by month and day alone. For example, with a captured time of
                // 14:35 on the 3rd of the month, choosing the 3rd makes the hour and minute wheels
                // non-cyclic, and any other day makes them cyclic.
                if (confirmDatePickData.getMonth() == dateTime.getMonthOfYear() && confirmDatePickData.getDay() == dateTime.getDayOfMonth()) {
                    confirmDatePickData.setHour(dateTime.getHourOfDay());
                    confirmDatePickData.setMinute(dateTime.getMinuteOfHour());
                    wvHourPicker.setCyclic(false);
                    wvMinutePicker.setCyclic(false);
                } else {
                    wvHourPicker.setCyclic(true);
                    wvMinutePicker.setCyclic(true);
                }
                //Update hour
                ArrayList<DatePickerBean> hourPicks = DateUtils.generateBaseOnNowHourData(dateTime, confirmDatePickData.getMonth(), confirmDatePickData.getDay());
                hourAdapter = new DatePickerAdapter(hourPicks);
                wvHourPicker.setAdapter(hourAdapter);
                wvHourPicker.setCurrentItem(0);
                // The hour must be stored before the minute list is generated, because that list
                // is built from confirmDatePickData's hour.
                confirmDatePickData.setHour(hourAdapter.getItem(0).getHour());
                //Update minute
                ArrayList<DatePickerBean> minutePicks = DateUtils.generateBaseOnNowMinuteData(dateTime, confirmDatePickData.getMonth(), confirmDatePickData.getDay(), confirmDatePickData.getHour());
                minuteAdapter = new DatePickerAdapter(minutePicks);
                wvMinutePicker.setAdapter(minuteAdapter);
                wvMinutePicker.setCurrentItem(0);
                confirmDatePickData.setMinute(minuteAdapter.getItem(0).getMinute());
            }
        });
        wvHourPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                confirmDatePickData.setHour(hourAdapter.getItem(index).getHour());
                // A new hour rebuilds the minute list. The stored minute follows item 0 of the
                // rebuilt list until the minute wheel itself is moved.
                ArrayList<DatePickerBean> minutePicks = DateUtils.generateBaseOnNowMinuteData(dateTime, confirmDatePickData.getMonth(), confirmDatePickData.getDay(), confirmDatePickData.getHour());
                minuteAdapter = new DatePickerAdapter(minutePicks);
                wvMinutePicker.setAdapter(minuteAdapter);
                wvMinutePicker.setCurrentItem(0);
                confirmDatePickData.setMinute(minuteAdapter.getItem(0).getMinute());
            }
        });
        wvMinutePicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Minute changes affect nothing else. The index maps correctly only because
                // minuteAdapter is the adapter currently set on this wheel.
                confirmDatePickData.setMinute(minuteAdapter.getItem(index).getMinute());
            }
        });
    }

    /**
     * Called only from createDialog, before onCreate can read the builder.
     */
    private void setBuilder(RelatedDatePickerBuilder builder) {
        this.builder = builder;
    }

    /**
     * Receives the selection on confirm, carrying month, day, hour and minute as set by the
     * wheels.
     */
    public interface PickItemListener {
        void callback(DatePickerBean pickerBean);
    }

    /**
     * The dialog keeps a reference to this builder and reads it in onCreate on first show. Changes
     * made to the builder before that point still take effect.
     */
    public static class RelatedDatePickerBuilder {
        private Context context;
        private String title;
        private int gravity;
        private boolean cyclic;
        private boolean showToday = false;
        /**
         * Starts as the builder's creation time but is used only when showToday is true.
         */
        private DateTime defaultDate = DateTime.now();
        private PickItemListener listener;

        public RelatedDatePickerBuilder(Context context) {
            this.context = context;
        }

        public RelatedDatePickerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public RelatedDatePickerBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public RelatedDatePickerBuilder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * Passing true with a null date keeps the full generated date list, because initRes
         * requires both conditions.
         */
        public RelatedDatePickerBuilder setShowToday(boolean showToday, DateTime defaultDate) {
            this.showToday = showToday;
            this.defaultDate = defaultDate;
            return this;
        }

        public RelatedDatePickerBuilder setPickItemListener(PickItemListener listener) {
            this.listener = listener;
            return this;
        }

        public RelatedDatePickerDialog createDialog() {
            RelatedDatePickerDialog dialog = new RelatedDatePickerDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
