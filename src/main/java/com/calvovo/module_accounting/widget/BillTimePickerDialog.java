/*
 * Shows a bottom sheet that lets the user pick a day on a month calendar and, optionally, a time
 * of day, then passes the result to a TimeSelectedListener. Callers configure it through the
 * chaining setData and setListener calls. The overridden hooks inflate the layout, find the views,
 * seed the calendar from the stored date and wire the buttons; setUpData needs the views that
 * setUpView found. The chosen day is kept in selectCalendar, and the chosen time in selectHour,
 * selectMinute and selectTime, all of which the confirm button reads.
 */
package com.calvovo.module_accounting.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.widget.dialog.CommonTimePickerDialog;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.utils.TimeUtils;
import com.calvovo.module_accounting.R;
import com.calvovo.widget.calendarview.core.Calendar;
import com.calvovo.widget.calendarview.core.CalendarView;

import org.joda.time.DateTime;

/**
 * 日历选择界面
 */
public class BillTimePickerDialog extends BaseBottomSheetFragment {

    private ViewGroup layoutSelectTime;
    private CalendarView calendarView;
    private TextView tvDate;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Created on the first tap of the time row and then reused, so its listener is set only once.
     */
    private CommonTimePickerDialog dialogTime;
    TextView tvTime;


    private TimeSelectedListener listener;
    /**
     * Null until setData is called; setUpData then falls back to the calendar's current date for
     * each missing part.
     */
    private Integer selectYear;
    private Integer selectMonth;
    private Integer selectDay;
    /**
     * Day that the confirm button reports; it is set after scrolling in setUpData and replaced on
     * every calendar selection.
     */
    private Calendar selectCalendar;
    /**
     * Null until a time is picked or setData is called with resetTime. While null, the time row
     * shows the unset text and confirm reports 0.
     */
    Integer selectHour;
    Integer selectMinute;
    /**
     * True only once a time has been confirmed in the time picker or passed through setData with
     * resetTime, so the listener can tell a chosen 00:00 from no time.
     */
    boolean selectTime;


    @Override
    protected int generateLayout() {
        return R.layout.dialog_bill_timepicker;
    }

    @Override
    protected void setUpView(View view) {
        layoutSelectTime = view.findViewById(R.id.layout_picker_time);
        tvTime = view.findViewById(R.id.tv_time);
        tvDate = view.findViewById(R.id.title);
        tvLeft = view.findViewById(R.id.tv_title_left);
        tvRight = view.findViewById(R.id.tv_title_right);
        calendarView = view.findViewById(R.id.calendar);
        ivPrevious = view.findViewById(R.id.iv_previous);
        ivNext = view.findViewById(R.id.iv_next);
    }

    @Override
    protected void setUpData(Bundle mSavedInstanceState) {
        selectYear = selectYear == null ? calendarView.getCurYear() : selectYear;
        selectMonth = selectMonth == null ? calendarView.getCurMonth() : selectMonth;
        selectDay = selectDay == null ? calendarView.getCurDay() : selectDay;
        tvDate.setText(selectYear + "/" + TimeUtils.getTimeFormatString(selectMonth));
        if (selectHour != null && selectMinute != null) {
            tvTime.setText(TimeUtils.getTimeFormatString(selectHour) + ":" + TimeUtils.getTimeFormatString(selectMinute));
        }else {
            tvTime.setText(getString(R.string.bill_dialog_timepicker_time_unset));
        }
        // The selection is read after scrolling, so confirming without any tap still reports the
        // seeded day.
        calendarView.scrollToCalendar(selectYear, selectMonth, selectDay);
        selectCalendar = calendarView.getSelectedCalendar();
    }

    @Override
    protected void setListenner() {
        ivPrevious.setOnClickListener(v -> {
            calendarView.scrollToPre();
        });
        ivNext.setOnClickListener(v -> {
            calendarView.scrollToNext();
        });
        // Only the header follows page changes; swiping months does not change selectCalendar.
        calendarView.setOnMonthChangeListener((year, month) -> {
            tvDate.setText(year + "/" + TimeUtils.getTimeFormatString(month));
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                selectCalendar = calendar;
            }
        });
        tvLeft.setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the callback. Hour and minute default to 0 when unset.
        // Seconds are the current second only when an hour was picked: picking 14:30 and
        // confirming at 14:30:42 reports 42, while no picked time reports 0.
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (listener != null && selectCalendar != null) {
                listener.select(selectCalendar.getYear(),
                        selectCalendar.getMonth(),
                        selectCalendar.getDay(),
                        selectHour == null ? 0 : selectHour,
                        selectMinute == null ? 0 : selectMinute,
                        selectHour == null ? 0 : new DateTime().getSecondOfMinute(),
                        selectTime  );
            }
        });
        layoutSelectTime.setOnClickListener(v -> {
            if (dialogTime == null) {
                dialogTime = new CommonTimePickerDialog().setClickListener(new CommonTimePickerDialog.ClickListener() {
                    @Override
                    public void onSureClick(int hour, int minute) {
                        selectHour = hour;
                        selectMinute = minute;
                        tvTime.setText(TimeUtils.getTimeFormatString(hour) + ":" + TimeUtils.getTimeFormatString(minute));
                        selectTime = true;
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
            // Reopening the picker positions it at the earlier choice; before any choice, it opens
            // at its own default.
            if (selectHour != null && selectMinute != null) {
                dialogTime.setIndex(selectHour, selectMinute);
            }
            dialogTime.show(getFragmentManager(), "bill-time");
        });
    }

    public BillTimePickerDialog setData(int year, int month, int day) {
        this.selectYear = year;
        this.selectMonth = month;
        this.selectDay = day;
        return this;
    }

    /**
     * With resetTime false, only the date changes, so a time picked or set earlier is kept.
     */
    public BillTimePickerDialog setData(DateTime dateTime, boolean resetTime) {
        this.selectYear = dateTime.getYear();
        this.selectMonth = dateTime.getMonthOfYear();
        this.selectDay = dateTime.getDayOfMonth();
        if (resetTime ) {
            this.selectHour = dateTime.getHourOfDay();
            this.selectMinute = dateTime.getMinuteOfHour();
            this.selectTime = true;
        }
        return this;
    }

    public BillTimePickerDialog setListener(TimeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface TimeSelectedListener {
        /**
         * Called at most once per confirm, and only when a listener is set and a day is selected.
         */
        void select(int year, int month, int day, int hour, int minute, int second, boolean hasSelectTime);
    }

}
