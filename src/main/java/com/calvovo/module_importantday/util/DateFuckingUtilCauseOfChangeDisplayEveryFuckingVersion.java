/*
 * Formats a date as display text in solar form, lunar form, or both. Each lunar variant converts
 * the solar year, month and day to a Lunar through LunarCalendarUtils, then joins its month text,
 * the localized month word and its day text. The overload chosen decides the layout: the two
 * overloads that differ only in argument order give different output for the same date and flag.
 */
package com.calvovo.module_importantday.util;

import com.calvovo.lib_qccommon.model.Lunar;
import com.calvovo.lib_qccommon.model.Solar;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_importantday.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public class DateFuckingUtilCauseOfChangeDisplayEveryFuckingVersion {
    public static String getFuckingDateString(boolean isLunarCalendar, DateTime time) {
        StringBuilder stringBuilder = new StringBuilder();
        // 如果当前是农历，拼接农历
        if (isLunarCalendar) {
            // The solar date always comes first here, and the lunar month and day are appended in
            // full-width parentheses only when the flag is set; with the flag off, 5 March 2024
            // gives just 2024/03/05.
            stringBuilder.append(time.toString("yyyy/MM/dd"));
            Lunar lunar = LunarCalendarUtils.solarToLunar(
                    new Solar(time.getYear(), time.getMonthOfYear(), time.getDayOfMonth()));
            stringBuilder.append("（")
                    .append(LunarCalendarUtils.getLunarMonthShowStr(lunar.lunarMonth, lunar.isLeap))
                    .append(BaseApplication.getStr(R.string.editRepetition_personalized_month))
                    .append(LunarCalendarUtils.getLunarDayByNum(lunar.lunarDay))
                    .append("）");
        } else {
            stringBuilder.append(time.toString("yyyy/MM/dd"));
        }

        return stringBuilder.toString();
    }


    public static String getFuckingDateStringIgnoreIsLunar(DateTime time) {
        // Always includes the lunar part, whatever lunar setting the caller holds.
        return getFuckingDateString(true, time);
    }

    public static String getFuckingDateStringIgnoreIsLunarAddWeek(LocalDateTime time, boolean isLunar) {
        StringBuilder stringBuilder = new StringBuilder();
        // EE adds the short weekday name in the formatter's default locale, followed by a space,
        // e.g. "2024/03/05 Tue " in an English locale; the trailing space stays even when no lunar
        // part follows.
        stringBuilder.append(time.toString("yyyy/MM/dd EE "));
        // 如果当前是农历，拼接农历
        if (isLunar && LanguageUtils.isChina())  {
            Lunar lunar = LunarCalendarUtils.solarToLunar(
                    new Solar(time.getYear(), time.getMonthOfYear(), time.getDayOfMonth()));
            stringBuilder.append("（")
                    .append(LunarCalendarUtils.getLunarMonthShowStr(lunar.lunarMonth, lunar.isLeap))
                    .append(BaseApplication.getStr(R.string.editRepetition_personalized_month))
                    .append(LunarCalendarUtils.getLunarDayByNum(lunar.lunarDay))
                    .append("）");
        }

        return stringBuilder.toString();
    }

    public static String getFuckingDateString(DateTime time, boolean isLunarCalendar) {
        StringBuilder stringBuilder = new StringBuilder();
        // 如果当前是农历，拼接农历
        if (isLunarCalendar) {
            Lunar lunar = LunarCalendarUtils.solarToLunar(
                    new Solar(time.getYear(), time.getMonthOfYear(), time.getDayOfMonth()));
            // This form is lunar only: the lunar year number, its year text in parentheses, then
            // the month and day, with no solar date at all.
            stringBuilder.append(lunar.getLunarYear()).append("（")
                    .append(LunarCalendarUtils.getLunarYearStr(
                            lunar.getLunarYear())).append("）")
                    .append(LunarCalendarUtils.getLunarMonthShowStr(lunar.lunarMonth, lunar.isLeap))
                    .append(BaseApplication.getStr(R.string.editRepetition_personalized_month))
                    .append(LunarCalendarUtils.getLunarDayByNum(lunar.lunarDay));
        } else {
            stringBuilder.append(time.toString("yyyy/MM/dd"));
        }

        return stringBuilder.toString();
    }

}
