/*
 * Builds a share title from an optional period prefix followed by the statistics string.
 */
package com.calvovo.module_schedule.utils;

import android.content.Context;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.module_schedule.R;

public class ScheduleShareUtils {
    public static String getShareTitle(Context context,int dateType){
        StringBuilder builder =new StringBuilder();
        String date[] = {
                TimeStrUtils.getString(R.string.editRepetition_everyWeek_sun),
                TimeStrUtils.getString(R.string.editRepetition_personalized_week),
                TimeStrUtils.getString(R.string.editRepetition_personalized_month),
        };
        // A dateType of 0, 1 or 2 selects a prefix from date; 3 or more gives the bare title.
        if(3>dateType){
            builder.append(date[dateType]);
        }
        return builder.append(context.getString(R.string.android_matterStatistical)).toString();
    }
}
