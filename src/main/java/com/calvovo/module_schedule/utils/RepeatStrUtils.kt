/*
 * Builds localized repeat-rule labels, such as every X days or every X months on day Z. Each
 * method parses the interval count from a string with NumberUtils.parseInt and passes it, along
 * with any extra text, to a formatted string resource through StringUtils.getString. The methods
 * keep no state, so they can be called in any order.
 */
package com.calvovo.module_schedule.utils

import com.calvovo.library.utils.NumberUtils
import com.calvovo.library.utils.StringUtils
import com.calvovo.module_schedule.R

import kotlin.jvm.JvmStatic

import org.joda.time.DateTime

object RepeatStrUtils {

    /**
     * 每X天
     */
    @JvmStatic
    fun getEveryDay(day:String):String{
        return StringUtils.getString(R.string.importantDay_addCountdown_eachXDays,NumberUtils.parseInt(day))
    }

    /**
     * 每X周
     */
    @JvmStatic
    fun getEveryWeek(week:String):String{
        return StringUtils.getString(R.string.importantDay_addCountdown_eachXWeeks,NumberUtils.parseInt(week))
    }

    /**
     * 每x周Z
     */
    @JvmStatic
    fun getEveryXWeek(week:String,week2:String):String{
        // The week count is parsed to an int, but week2 is passed through unchanged as text, so
        // the caller must supply the weekday already formatted for display.
        return StringUtils.getString(R.string.editRepetition_personalized_everyXWeeksOfWeek,NumberUtils.
                parseInt(week),week2)
    }

    /**
     * 每x月
     */
    @JvmStatic
    fun getEveryMonth(month:String):String{
        return StringUtils.getString(R.string.importantDay_addCountdown_eachXMonths,NumberUtils.parseInt(month))
    }

    /**
     * 每x月的z日
     */
    @JvmStatic
    fun getEveryXMonth(month:String,month2:String):String{
        return StringUtils.getString(R.string.editRepetition_personalized_everyXMonthsOfDay,NumberUtils.
                parseInt(month),month2)
    }

    /**
     * This yearly variant adds the start date's month and day to the label; Joda formats a start
     * of March 5 as "03/05".
     */
    @JvmStatic
    fun getEveryYear(month:String,startTime:DateTime):String{
        return StringUtils.getString(R.string.editRepetition_personalized_everyXYearMMDD,NumberUtils.
            parseInt(month),startTime.toString("MM/dd") )
    }

    /**
     * This overload has no start date and uses a different resource that takes only the parsed
     * count.
     */
    @JvmStatic
    fun getEveryYear(month:String):String{
        return StringUtils.getString(R.string.editRepetition_personalized_everyXYearMMDD2,NumberUtils.
        parseInt(month))
    }

    /**
     * Only every is parsed to an int; month, number and week fill the resource in that order as
     * plain strings.
     */
    @JvmStatic
    fun getEveryXYear(every:String,month:String,number:String,week:String):String{
        return StringUtils.getString(R.string.editRepetition_personalized_everyXYearTheYthWeek,NumberUtils.
                parseInt(every),month,number,week)
    }
}
