/*
 * Places a month tab and a year tab above a MonthWithYearHolder that shares the dialog's delegate.
 * The tab in use is kept in mYearMode, which the tab taps, onShow and confirm all read. onShow
 * loads the range and date into the delegate before choosing the tab. Confirm turns the holder's
 * first result into a date at midnight on day 1.
 */
package com.calvovo.ui.dialog.littleprogram.month;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.holder.MonthWithYearHolder;

import org.joda.time.DateTime;

import java.util.Calendar;

/**
 * Picks a month, or on the year tab a whole year. The result is an IDateTimeBean on the first day
 * of the pick, keyed "1" for a month and "0" for a year.
 */
public class LitPgTabMonthAndYearDialog extends DefaultLitPgTypeDialog<DialogDelegate, IDateTimeBean, IDefaultListener<IDateTimeBean>> {
    /**
     * These keys travel in the result bean. On onShow, KEY_YEAR opens the year tab, and any other
     * key, or none, opens the month tab.
     */
    public static final String KEY_MONTH = "1";
    public static final String KEY_YEAR = "0";

    private MonthWithYearHolder mHolder;
    private TextView mMonthTab;
    private TextView mYearTab;
    private boolean mYearMode;

    public LitPgTabMonthAndYearDialog(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        LinearLayout tabs = new LinearLayout(mContext);
        mMonthTab = tab(StringUtils.getString(R.string.ui_month), false);
        mYearTab = tab(StringUtils.getString(R.string.ui_year2), true);
        tabs.addView(mMonthTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(mYearTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        contentGroup.addView(tabs);
        mHolder = new MonthWithYearHolder(mContext, mDelegate);
        contentGroup.addView(mHolder.getView());
    }

    private TextView tab(String text, final boolean year) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        tv.setPadding(0, dp(10), 0, dp(10));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setYearMode(year);
            }
        });
        return tv;
    }

    /**
     * Colors the active tab blue and the other gray. It resets the holder on every switch and then
     * hides the month wheel in year mode or shows it in month mode.
     */
    private void setYearMode(boolean yearMode) {
        mYearMode = yearMode;
        mMonthTab.setTextColor(yearMode ? Color.parseColor("#8A8A8F") : Color.parseColor("#2899FB"));
        mYearTab.setTextColor(yearMode ? Color.parseColor("#2899FB") : Color.parseColor("#8A8A8F"));
        mHolder.reset();
        mHolder.setMonthVisibility(yearMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onShow(IDateTimeBean bean) {
        show();
        if (bean != null) {
            DateTime start = bean.getStartDateTime();
            DateTime end = bean.getEndDateTime();
            // A missing bound leaves whatever bound the delegate already had. Days are fixed at 1
            // because only year and month are picked.
            if (start != null) {
                mDelegate.initStartCalendar(start.getYear(), start.getMonthOfYear(), 1);
            }
            if (end != null) {
                mDelegate.initEndCalendar(end.getYear(), end.getMonthOfYear(), 1);
            }
            DateTime date = bean.getDateTime() != null ? bean.getDateTime() : DateTime.now();
            mDelegate.initCalendar(date.getYear(), date.getMonthOfYear(), 1);
            // Runs after the delegate is filled, so the holder reset inside setYearMode comes
            // after the range and date are in place.
            setYearMode(KEY_YEAR.equals(bean.getKey()));
        } else {
            // A null bean opens the month tab with whatever the delegate already holds.
            setYearMode(false);
        }
    }

    @Override
    protected void onConfirmClick(Object result) {
        // Only the first ParseData of the holder's result is used.
        ParseData data = mHolder.getCurResult().get(0);
        // Year mode ignores the month wheel and uses January. With month 7 on the wheels, the year
        // tab gives January 1 of that year keyed "0", and the month tab gives July 1 keyed "1".
        // The bean built here replaces the incoming result.
        IDateTimeBean bean = new IDateTimeBean(new DateTime(data.getYear(), mYearMode ? 1 : data.getMonth(), 1, 0, 0), null, null);
        bean.setKey(mYearMode ? KEY_YEAR : KEY_MONTH);
        super.onConfirmClick(bean);
    }
}
