/*
 * Holds localized day, week-ordinal and month labels in public static arrays, so callers can index
 * them directly. The arrays are filled when the class initializes, so loading the class already
 * performs lookups through BaseApplication.getStr with whatever language the resources hold then.
 * onConfigurationChanged rebuilds every array from the same resource ids so the labels follow a
 * language change. The fields are reassigned rather than edited in place, so a caller that kept an
 * old array reference keeps the old labels and should read the field again afterwards.
 */
package com.calvovo.library.utils;

import com.calvovo.library.R;
import com.calvovo.library.base.BaseApplication;

public class TimeStrUtils {

    /**
     * Seven entries in resource-name order mon through sun, so index 0 is Monday and index 6 is
     * Sunday.
     */
    static public String[] weeks = new String[]{getString(R.string.editRepetition_everyWeek_mon),
            getString(R.string.editRepetition_everyWeek_tues),
            getString(R.string.editRepetition_everyWeek_wed),
            getString(R.string.editRepetition_everyWeek_thur),
            getString(R.string.editRepetition_everyWeek_fri),
            getString(R.string.editRepetition_everyWeek_sat),
            getString(R.string.editRepetition_everyWeek_sun),};

    /**
     * Same Monday-first order and length as weeks, from the add-matter labels, so a day index
     * valid in one array is valid in the other.
     */
    static public String[] weeks2 = new String[]{getString(R.string.addMatter_mon),
            getString(R.string.addMatter_tues),
            getString(R.string.addMatter_wed),
            getString(R.string.addMatter_thur),
            getString(R.string.addMatter_fri),
            getString(R.string.addMatter_sat),
            getString(R.string.addMatter_sun)};

    /**
     * Six ordinal labels: index n holds the label for week n + 1, from the first through the
     * sixth.
     */
    static public String[] weeks3 = new String[]{getString(R.string.planPage_theFirstWeek),
            getString(R.string.planPage_TheSecondWeek),
            getString(R.string.planPage_TheThirdWeek),
            getString(R.string.planPage_TheFourthWeek),
            getString(R.string.planPage_TheFifthWeek),
            getString(R.string.planPage_TheSixthWeek)};

    /**
     * Short forms of weeks3 in the same order and length, so one index works for both arrays.
     */
    static public String[] weekShorts = new String[]{getString(R.string.planPage_theFirstWeek_short),
            getString(R.string.planPage_TheSecondWeek_short),
            getString(R.string.planPage_TheThirdWeek_short),
            getString(R.string.planPage_TheFourthWeek_short),
            getString(R.string.planPage_TheFifthWeek_short),
            getString(R.string.planPage_TheSixthWeek_short)};


    /**
     * Sunday-first, unlike weeks and weeks2: index 0 is Sunday and 6 is Saturday. A Monday-first
     * index i maps here to (i + 1) % 7, so Sunday at 6 becomes 0. This order matches
     * java.util.Calendar DAY_OF_WEEK minus one.
     */
    static public String[] weekShort2 = new String[]{
            getString(R.string.planPage_sun_short),
            getString(R.string.planPage_mon_short),
            getString(R.string.planPage_tues_short),
            getString(R.string.planPage_wed_short),
            getString(R.string.planPage_thur_short),
            getString(R.string.planPage_fri_short),
            getString(R.string.planPage_sat_short)};

    /**
     * Twelve entries from January at index 0 to December at index 11, so a 1-based month number
     * must be reduced by one before indexing.
     */
    static public String[] months = new String[]{getString(R.string.repeat_jan),
            getString(R.string.repeat_feb),
            getString(R.string.repeat_mar),
            getString(R.string.repeat_apr),
            getString(R.string.repeat_may),
            getString(R.string.repeat_jun),
            getString(R.string.repeat_jul),
            getString(R.string.repeat_aug),
            getString(R.string.repeat_sep),
            getString(R.string.repeat_oct),
            getString(R.string.repeat_nov),
            getString(R.string.repeat_dec)};


    /**
     * Nothing else in this class refreshes the arrays, so this must be called for them to show a
     * new language. Each array is replaced with a new object built from the current resources.
     */
    public static void onConfigurationChanged() {
        // Each list here mirrors its static initializer entry for entry. Adding, removing or
        // reordering a label means editing both places, or index meanings would shift after the
        // first configuration change.
        weeks = new String[]{getString(R.string.editRepetition_everyWeek_mon),
                getString(R.string.editRepetition_everyWeek_tues),
                getString(R.string.editRepetition_everyWeek_wed),
                getString(R.string.editRepetition_everyWeek_thur),
                getString(R.string.editRepetition_everyWeek_fri),
                getString(R.string.editRepetition_everyWeek_sat),
                getString(R.string.editRepetition_everyWeek_sun),};

        weeks2 = new String[]{getString(R.string.addMatter_mon),
                getString(R.string.addMatter_tues),
                getString(R.string.addMatter_wed),
                getString(R.string.addMatter_thur),
                getString(R.string.addMatter_fri),
                getString(R.string.addMatter_sat),
                getString(R.string.addMatter_sun)};

        weeks3 = new String[]{getString(R.string.planPage_theFirstWeek),
                getString(R.string.planPage_TheSecondWeek),
                getString(R.string.planPage_TheThirdWeek),
                getString(R.string.planPage_TheFourthWeek),
                getString(R.string.planPage_TheFifthWeek),
                getString(R.string.planPage_TheSixthWeek)};

        weekShorts = new String[]{getString(R.string.planPage_theFirstWeek_short),
                getString(R.string.planPage_TheSecondWeek_short),
                getString(R.string.planPage_TheThirdWeek_short),
                getString(R.string.planPage_TheFourthWeek_short),
                getString(R.string.planPage_TheFifthWeek_short),
                getString(R.string.planPage_TheSixthWeek_short)};

        months = new String[]{getString(R.string.repeat_jan),
                getString(R.string.repeat_feb),
                getString(R.string.repeat_mar),
                getString(R.string.repeat_apr),
                getString(R.string.repeat_may),
                getString(R.string.repeat_jun),
                getString(R.string.repeat_jul),
                getString(R.string.repeat_aug),
                getString(R.string.repeat_sep),
                getString(R.string.repeat_oct),
                getString(R.string.repeat_nov),
                getString(R.string.repeat_dec)};

        // Rebuilt in the same Sunday-first order as its initializer, not the Monday-first order of
        // weeks.
        weekShort2 = new String[]{
                getString(R.string.planPage_sun_short),
                getString(R.string.planPage_mon_short),
                getString(R.string.planPage_tues_short),
                getString(R.string.planPage_wed_short),
                getString(R.string.planPage_thur_short),
                getString(R.string.planPage_fri_short),
                getString(R.string.planPage_sat_short)};
    }

    /**
     * Same delegation as StringUtils.getString. It is declared here so the static initializers
     * above can call it without qualification.
     */
    static public String getString(int resID) {
        return BaseApplication.getStr(resID);
    }

    /**
     * Passes formatArgs on to BaseApplication.getStr together with the resource id; none of the
     * arrays above use this overload.
     */
    static public String getString(int resID, Object... formatArgs) {
        return BaseApplication.getStr(resID, formatArgs);
    }


}
