/*
 * Lays out a start and an end TimeDateNormalHolder, one under the other, each bound to its own
 * DialogDelegate: mDelegate for the start, mEndDelegate for the end. onShow gives both delegates
 * the same bounds and initial day, then resets the holders so the wheels show them. getResult
 * reads the two delegates' current calendars into one ParseData.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.holder.TimeDateNormalHolder;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a range of days: a start date and an end date, both between the bean's earliest and
 * latest dates. The result holds startYear/startMonth/startDay and endYear/endMonth/endDay.
 */
public class TimeDateSectionDialog extends DefaultTimeTypeDialog implements IDialogObjectApi<IDateTimeBean, OnDialogTimeBtnClickListener> {
    private DialogDelegate mEndDelegate;
    private TimeDateNormalHolder mStartHolder;
    private TimeDateNormalHolder mEndHolder;

    public TimeDateSectionDialog(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        // A second delegate gives the end wheels their own current calendar, so turning one set
        // does not move the other. It must exist before the end holder is built on it.
        mEndDelegate = new DialogDelegate(type);
        contentGroup.addView(label(StringUtils.getString(R.string.user_select_start_time)));
        mStartHolder = new TimeDateNormalHolder(mContext, mDelegate);
        contentGroup.addView(mStartHolder.getView());
        contentGroup.addView(label(StringUtils.getString(R.string.ui_select_end_time)));
        mEndHolder = new TimeDateNormalHolder(mContext, mEndDelegate);
        contentGroup.addView(mEndHolder.getView());
    }

    private TextView label(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#8A8A8F"));
        tv.setPadding(dp(16), dp(8), dp(16), 0);
        return tv;
    }

    @Override
    public void onShow(IDateTimeBean bean) {
        // Shows first; a null bean, or one without a date, starts both sides on the current day.
        show();
        DateTime date = bean != null && bean.getDateTime() != null ? bean.getDateTime() : DateTime.now();
        // On each delegate the bounds are set before the current day, with Joda months 1-12 as
        // passed. The holders' reset clamps the current calendar to those bounds, so an initial
        // day outside the range moves to the nearest bound.
        for (DialogDelegate delegate : new DialogDelegate[]{mDelegate, mEndDelegate}) {
            if (bean != null && bean.getStartDateTime() != null) {
                DateTime start = bean.getStartDateTime();
                delegate.initStartCalendar(start.getYear(), start.getMonthOfYear(), start.getDayOfMonth());
            }
            if (bean != null && bean.getEndDateTime() != null) {
                DateTime end = bean.getEndDateTime();
                delegate.initEndCalendar(end.getYear(), end.getMonthOfYear(), end.getDayOfMonth());
            }
            delegate.initCalendar(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
        }
        // Redraws both wheel sets from the delegates just filled.
        mStartHolder.reset();
        mEndHolder.reset();
    }

    @Override
    protected List<ParseData> getResult() {
        Calendar start = mDelegate.mCurCalendar;
        Calendar end = mEndDelegate.mCurCalendar;
        ParseData data = new ParseData();
        data.setStartYear(start.get(Calendar.YEAR));
        // Calendar months are 0-based, so one is added; the end month is handled the same way.
        data.setStartMonth(start.get(Calendar.MONTH) + 1);
        data.setStartDay(start.get(Calendar.DAY_OF_MONTH));
        data.setEndYear(end.get(Calendar.YEAR));
        data.setEndMonth(end.get(Calendar.MONTH) + 1);
        data.setEndDay(end.get(Calendar.DAY_OF_MONTH));
        List<ParseData> list = new ArrayList<>();
        list.add(data);
        return list;
    }
}
