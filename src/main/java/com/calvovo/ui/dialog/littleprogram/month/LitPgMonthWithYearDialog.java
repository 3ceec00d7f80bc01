/*
 * Reuses the month/year filter dialog with an empty option list and no tips line. onShow writes
 * the bean's range and chosen month into the shared delegate, always on day 1. It then resets the
 * holder, so the wheels are rebuilt after the delegate is filled.
 */
package com.calvovo.ui.dialog.littleprogram.month;

import android.content.Context;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.filter.MonthWithYearFilterDialog;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * Picks a month of a year between the bean's earliest and latest dates, without the type filter
 * of {@link MonthWithYearFilterDialog}. Confirm hands one ValueData whose value is the
 * DatePickerBean (year, month); the month/year dialog adds a "manage" button.
 */
public class LitPgMonthWithYearDialog extends MonthWithYearFilterDialog implements IDialogObjectApi<IDateTimeBean, OnOperationBtnClickListener> {

    public LitPgMonthWithYearDialog(Context context, DialogDelegate delegate) {
        super(context, delegate);
        setValueDataList(new ArrayList<ValueData>());
        setTipsVisibility(View.GONE);
        // Only the LIT_PG_TIME_YEAR_MONTH type gets the manage button; other types keep the plain
        // footer.
        if (type == DialogType.LIT_PG_TIME_YEAR_MONTH) {
            addManageButton(StringUtils.getString(R.string.android_myApps_management));
        }
    }

    @Override
    public void onShow(IDateTimeBean bean) {
        show();
        if (bean == null) {
            return;
        }
        DateTime start = bean.getStartDateTime();
        DateTime end = bean.getEndDateTime();
        // A reversed range is swapped, so a start later than the end becomes the end bound and the
        // end becomes the start.
        if (start != null && end != null && start.isAfter(end)) {
            DateTime swap = start;
            start = end;
            end = swap;
        }
        if (start != null) {
            // The day is fixed at 1 because only year and month matter. A missing bound leaves
            // whatever bound the delegate already had.
            mDelegate.initStartCalendar(start.getYear(), start.getMonthOfYear(), 1);
        }
        if (end != null) {
            mDelegate.initEndCalendar(end.getYear(), end.getMonthOfYear(), 1);
        }
        DateTime date = bean.getDateTime() != null ? bean.getDateTime() : DateTime.now();
        // With no date in the bean, the current month is preselected.
        mDelegate.initCalendar(date.getYear(), date.getMonthOfYear(), 1);
        getMonthWithYearHolder().reset();
    }
}
