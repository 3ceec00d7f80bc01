/*
 * MVP contract for the day-schedule screen. The presenter loads schedule data for a date and
 * keyword, and the view receives the resulting list of MultiDaySchedule items with a string and
 * the date.
 */
package com.calvovo.module_schedule.ui.dayschedule;

import android.content.Context;

import com.calvovo.library.base.mvp.IBaseView;
import com.calvovo.module_schedule.bean.dayschedule.MultiDaySchedule;

import java.util.ArrayList;

import org.joda.time.DateTime;

public interface DayScheduleContract {

    interface ICreditCardDetailPresenter {
        void loadDayScheduleData(Context context, DateTime dateTime, String keyWord, boolean isFirst);

    }

    interface IDayScheduleView extends IBaseView {
        void loadDayScheduleDataSuccess(ArrayList<MultiDaySchedule> mul_list, String rqStr, DateTime dateTime);
    }
}
