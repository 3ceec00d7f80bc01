/*
 * Converts between a Monday-first weekday number from 1 to 7 and java.util.Calendar's DAY_OF_WEEK
 * constants. It also builds calendars fixed to GMT+8 with Monday as the first day. setWeek maps
 * the app number into a Calendar, outWeek maps back, and getRecentlyCalendar uses outWeek to step
 * back to the current week's Monday.
 */
package com.calvovo.module_schedule.utils;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.module_schedule.R;

import java.util.Calendar;
import java.util.TimeZone;

public class WeekUtils {
    /**
     * Names in Monday-first order, resolved once when the class first loads.
     */
    private static String[] week={
            TimeStrUtils.getString(R.string.editRepetition_everyWeek_mon),
            TimeStrUtils.getString(R.string.editRepetition_everyWeek_tues),
            TimeStrUtils.getString(R.string.editRepetition_everyWeek_wed),
            TimeStrUtils.getString(R.string.editRepetition_everyWeek_thur),
            TimeStrUtils.getString(R.string.editRepetition_everyWeek_fri),
            TimeStrUtils.getString(R.string.editRepetition_everyWeek_sat),
            TimeStrUtils.getString(R.string.editRepetition_everyWeek_sun),
    };


    /**
     * value must be 1 to 7: for example 3 gives Calendar.WEDNESDAY and 7 gives 8.
     */
    public static int setWeek(int value){
        return setWeek[value-1];
    }

    public static void setWeek(Calendar calendar, int value){
        // A value of 0 or below leaves the calendar unchanged.
        if(value>0)
        calendar.set(Calendar.DAY_OF_WEEK,setWeek(value));
    }


    // 周日用8，落在周一开始的一周末尾
    private static int[] setWeek={
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY,
            8
    };

    private static int[] outWeek={
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY,
            Calendar.SUNDAY,
    };
    /**
     * Linear search: Calendar.SUNDAY (1) gives 7 and MONDAY (2) gives 1; an unmatched value falls
     * back to 1.
     */
    public static int outWeek(int value){
        for(int i=0;i<outWeek.length;i++){
            if(outWeek[i]==value){
                return i+1;
            }
        }
        return 1;
    }

    public static int outWeek(Calendar calendar){
        return outWeek(calendar.get(Calendar.DAY_OF_WEEK));
    }

    public static String[] getWeek() {
        return week;
    }



    public static Calendar getRecentlyCalendar(){
        Calendar calendar= WeekUtils.createCalendar();
        // Subtracts the days since Monday. On Wednesday the 10th, outWeek gives 3, so the day
        // becomes 10 - 3 + 1 = 8, a Monday. The time of day is kept.
        calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)-outWeek(calendar.get(Calendar.DAY_OF_WEEK))+1);
        return calendar;
    }



    public static Calendar createCalendar(){

        Calendar calendar= Calendar.getInstance();
        // Fixed offset rather than the device zone, so day and weekday are computed in GMT+8 on
        // every device.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar;
    }
}
