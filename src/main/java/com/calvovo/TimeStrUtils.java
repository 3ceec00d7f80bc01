/*
 * Holds shared weekday and month label arrays and two shortcuts that resolve string resources
 * through BaseApplication.getStr. Every array is filled once, when the class is first initialized,
 * so string lookup must already work at that moment. Nothing here rebuilds them afterward. Callers
 * index the arrays directly, so position 0 is the Monday or January entry.
 */
package com.calvovo;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;

public class TimeStrUtils {

    /**
     * Seven repetition-editor weekday labels: index 0 holds the _mon resource and index 6 the _sun
     * resource.
     */
    public static String[] weeks = {getString(R.string.editRepetition_everyWeek_mon),
            getString(R.string.editRepetition_everyWeek_tues),
            getString(R.string.editRepetition_everyWeek_wed),
            getString(R.string.editRepetition_everyWeek_thur),
            getString(R.string.editRepetition_everyWeek_fri),
            getString(R.string.editRepetition_everyWeek_sat),
            getString(R.string.editRepetition_everyWeek_sun),};

    /**
     * Same seven-entry, Monday-first layout as weeks, built from the plan-page day names.
     */
    public static String[] weeks2 = {getString(R.string.planPage_monday),
            getString(R.string.planPage_tuesday),
            getString(R.string.planPage_wednesday),
            getString(R.string.planPage_thursday),
            getString(R.string.planPage_friday),
            getString(R.string.planPage_saturday),
            getString(R.string.planPage_sunday),};

    /**
     * Twelve entries: positions 0 to 5 come from the everyWeek resources and positions 6 to 11
     * from common_7 through common_12.
     */
    public static String[] months = {getString(R.string.editRepetition_everyWeek_mon),
            getString(R.string.editRepetition_everyWeek_tues),
            getString(R.string.editRepetition_everyWeek_wed),
            getString(R.string.editRepetition_everyWeek_thur),
            getString(R.string.editRepetition_everyWeek_fri),
            getString(R.string.editRepetition_everyWeek_sat),
            getString(R.string.common_7),
            getString(R.string.common_8),
            getString(R.string.common_9),
            getString(R.string.common_10),
            getString(R.string.common_11),
            getString(R.string.common_12)
            ,};

    /**
     * Twelve month labels, from repeat_jan at index 0 to repeat_dec at index 11, resolved straight
     * through BaseApplication.
     */
    public static String[] months2 = {
            BaseApplication.getStr(R.string.repeat_jan),
            BaseApplication.getStr(R.string.repeat_feb),
            BaseApplication.getStr(R.string.repeat_mar),
            BaseApplication.getStr(R.string.repeat_apr),
            BaseApplication.getStr(R.string.repeat_may),
            BaseApplication.getStr(R.string.repeat_jun),
            BaseApplication.getStr(R.string.repeat_jul),
            BaseApplication.getStr(R.string.repeat_aug),
            BaseApplication.getStr(R.string.repeat_sep),
            BaseApplication.getStr(R.string.repeat_oct),
            BaseApplication.getStr(R.string.repeat_nov),
            BaseApplication.getStr(R.string.repeat_dec)};


    public static String getString(int srtRes) {
        return BaseApplication.getStr(srtRes);
    }

    /**
     * Passes formatArgs on unchanged, so the resource text's placeholders are filled by the
     * application's lookup.
     */
    public static String getString(int srtRes,Object... formatArgs) {
        return BaseApplication.getStr(srtRes,formatArgs);
    }
}
