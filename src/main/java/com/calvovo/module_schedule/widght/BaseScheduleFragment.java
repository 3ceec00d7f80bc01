/*
 * Base for schedule fragments that can be given a current date and that report date changes to a
 * single registered listener.
 */
package com.calvovo.module_schedule.widght;

import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseFragment;

import org.joda.time.DateTime;

public abstract class BaseScheduleFragment<T extends BaseActivity> extends BaseFragment<T> {
    protected OnDatetimeChangeListener onDatetimeChangeListener;

    public void setOnDatetimeChangeListener(OnDatetimeChangeListener onDatetimeChangeListener) {
        this.onDatetimeChangeListener = onDatetimeChangeListener;
    }

    /**
     * Calls the listener without a null check, so setOnDatetimeChangeListener must have been
     * called first.
     */
    protected void notifyDatetimeChange(DateTime dateTime) {
        onDatetimeChangeListener.onDateChange(dateTime);
    }

    public interface OnDatetimeChangeListener {
        void onDateChange(DateTime dateTime);
    }


    public abstract void setCurDateTime(DateTime dateTime);

    public abstract void setCurDateTimeNoRefresh(DateTime dateTime);

    public abstract void onShowMe();
}
