/*
 * Shows a month CalendarView; onShow sets its selectable range and starting day from an
 * IDateTimeBean. The view's date-change callback writes each tapped day into the delegate's
 * mCurCalendar. getResult turns that calendar into a single ParseData, so the calendar is the
 * state carried from showing to reading the result.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.bean.ParseData;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a day on a month calendar, between the bean's earliest and latest dates. The result holds
 * year, month (1-12) and day.
 */
public class TimeDateCalendarDialog extends DefaultTimeTypeDialog implements IDialogObjectApi<IDateTimeBean, OnDialogTimeBtnClickListener> {
    private CalendarView mCalendarView;
    private long mDefaultMinDate;
    private long mDefaultMaxDate;

    public TimeDateCalendarDialog(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        mCalendarView = new CalendarView(mContext);
        // The view's own limits are saved before any bean narrows them. A later onShow without a
        // start or end can then restore them on this reused view.
        mDefaultMinDate = mCalendarView.getMinDate();
        mDefaultMaxDate = mCalendarView.getMaxDate();
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView passes a 0-based month, as Calendar uses, so it goes straight in.
                // The calendar's hour and minute stay unchanged.
                mDelegate.mCurCalendar.set(year, month, dayOfMonth);
            }
        });
        contentGroup.addView(mCalendarView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_select_time));
    }

    @Override
    public void onShow(IDateTimeBean bean) {
        // The dialog shows even for a null bean, which then keeps the previous limits and
        // mCurCalendar.
        show();
        if (bean == null) {
            return;
        }
        DateTime start = bean.getStartDateTime();
        DateTime end = bean.getEndDateTime();
        // Reversed bounds are swapped so the minimum never exceeds the maximum.
        if (start != null && end != null && start.isAfter(end)) {
            DateTime swap = start;
            start = end;
            end = swap;
        }
        if (start != null) {
            // Start of day keeps the whole first day selectable when the start carries a time such
            // as 15:00.
            mCalendarView.setMinDate(start.withTimeAtStartOfDay().getMillis());
        } else {
            mCalendarView.setMinDate(mDefaultMinDate);
        }
        if (end != null) {
            // Uses the last millisecond of the end day: an end at 15:00 on day D gives D
            // 23:59:59.999, so day D itself stays pickable.
            mCalendarView.setMaxDate(end.withTimeAtStartOfDay().plusDays(1).minusMillis(1).getMillis());
        } else {
            mCalendarView.setMaxDate(mDefaultMaxDate);
        }
        DateTime date = bean.getDateTime() != null ? bean.getDateTime() : DateTime.now();
        // The initial day is clamped to the unrounded bounds, so a date before the start becomes
        // the start, time included.
        if (start != null && date.isBefore(start)) {
            date = start;
        }
        if (end != null && date.isAfter(end)) {
            date = end;
        }
        mDelegate.mCurCalendar = date.toCalendar(null);
        // Moves to the day without animation and centres it.
        mCalendarView.setDate(date.getMillis(), false, true);
    }

    @Override
    protected List<ParseData> getResult() {
        Calendar cur = mDelegate.mCurCalendar;
        ParseData data = new ParseData();
        data.setYear(cur.get(Calendar.YEAR));
        // Converts back to months 1-12: Calendar.MONTH 0 (January) gives 1.
        data.setMonth(cur.get(Calendar.MONTH) + 1);
        data.setDay(cur.get(Calendar.DAY_OF_MONTH));
        List<ParseData> list = new ArrayList<>();
        list.add(data);
        return list;
    }
}
