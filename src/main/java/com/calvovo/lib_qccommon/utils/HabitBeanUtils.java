/*
 * Builds the display text for how often a habit must be done, from the finish type of the habit's
 * current rule. getHabitTimeType picks a string resource per finish type. For fixed weekdays it
 * delegates to getWeekText, which joins localized day names after a weekly label.
 * spaceOtherLanguage inserts a space after that label unless LanguageUtils.isChina() is true.
 */
package com.calvovo.lib_qccommon.utils;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;

import java.util.List;

public class HabitBeanUtils {
    /**
     * Compared with getFinishType(); any other value makes getHabitTimeType return an empty
     * string.
     */
    public static String FINISH_TYPE_WEEK_FIXED = "week_fixed"; //周期型-按周循环-固定在每周
    public static String FINISH_TYPE_WEEK_TIMES = "week_times";//周期型-按周循环-任意几天
    public static String FINISH_TYPE_MONTH_TIMES = "month_times";// 周期型-按月循环-任意几天

    /**
     * Returns an empty string for a null bean, a null current rule, an empty finish type, an
     * unknown finish type or an empty or null fixed-day list.
     */
    public static String getHabitTimeType(HabitBean habitBean) {
        if (habitBean == null) {
            return "";
        }
        HabitBean.CurrentHabitRuleBean currentHabitRuleBean = habitBean.getCurrentHabitRule();
        if (currentHabitRuleBean == null) {
            return "";
        }
        if (TextUtils.isEmpty(currentHabitRuleBean.getFinishType())) {
            return "";
        }


        if (FINISH_TYPE_WEEK_FIXED.equals(currentHabitRuleBean.getFinishType())) {
            List<Integer> weekDayList = currentHabitRuleBean.getFixedRuleDayList();
            if (weekDayList == null || weekDayList.isEmpty()) {
                return "";
            }

            // More than six entries shows the habit_theCoupleLead_everyDay string instead of day
            // names; duplicate entries count toward the size.
            if (weekDayList.size() > 6) {
                return BaseApplication.getStr(R.string.habit_theCoupleLead_everyDay);
            } else {
                return getWeekText(weekDayList);
            }
        }

        if (FINISH_TYPE_WEEK_TIMES.equals(currentHabitRuleBean.getFinishType())) {
            // timesCount fills the format argument of the per-week string here and of the
            // per-month string below.
            return BaseApplication.getStr(R.string.habit_addHabit_XdaysAWeek, currentHabitRuleBean.getTimesCount());
        }


        if (FINISH_TYPE_MONTH_TIMES.equals(currentHabitRuleBean.getFinishType())) {
            return BaseApplication.getStr(R.string.habit_addHabit_XdaysAMonth, currentHabitRuleBean.getTimesCount());
        }
        return "";
    }


    public static String spaceOtherLanguage() {
        if (LanguageUtils.isChina()) {
            return "";
        } else {
            return " ";
        }
    }


    /**
     * Maps each entry 1 to 7 onto Monday to Sunday in list order, with StringUtils.getSpecialStr()
     * between entries. Example: [1, 3] gives the weekly label, a space outside Chinese, Monday,
     * the separator, then Wednesday. Values outside 1 to 7 add no name but still get a separator.
     * trim strips only leading and trailing whitespace.
     */
    public static String getWeekText(List<Integer> weekDayList) {
        StringBuilder stringBuilder = new StringBuilder(BaseApplication.getStr(R.string.habit_addHabit_weekly));
        stringBuilder.append(spaceOtherLanguage());
        for (int i = 0; i < weekDayList.size(); i++) {
            if (1 == weekDayList.get(i)) {
                stringBuilder.append(BaseApplication.getStr(R.string.habit_monday));
            }
            if (2 == weekDayList.get(i)) {
                stringBuilder.append(BaseApplication.getStr(R.string.habit_tuesday));
            }
            if (3 == weekDayList.get(i)) {
                stringBuilder.append(BaseApplication.getStr(R.string.habit_wednesday));
            }
            if (4 == weekDayList.get(i)) {
                stringBuilder.append(BaseApplication.getStr(R.string.habit_thursday));
            }
            if (5 == weekDayList.get(i)) {
                stringBuilder.append(BaseApplication.getStr(R.string.habit_friday));
            }
            if (6 == weekDayList.get(i)) {
                stringBuilder.append(BaseApplication.getStr(R.string.habit_saturday));
            }
            if (7 == weekDayList.get(i)) {
                stringBuilder.append(BaseApplication.getStr(R.string.habit_sunday));
            }
            if (i != weekDayList.size() - 1) {
                stringBuilder.append(StringUtils.getSpecialStr());
            }
        }
        return stringBuilder.toString().trim();
    }
}
