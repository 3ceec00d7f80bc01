/*
 * Picks the schedule entries that fall on a given day. getDayTodoFromWeekTodo finds the
 * "begin-end" key whose range holds the day, filters that key's list through getDayScheduleSize
 * and sorts the result with MonthScheduleExtComparator. getDayScheduleSize keeps each entry whose
 * start value and computed end date enclose the day.
 */
package com.calvovo.module_month

import com.calvovo.dros.nativepackage.entity.ScheduleEntity
import com.calvovo.lib_qccommon.model.schedule.MonthScheduleExtComparator
import com.calvovo.lib_qccommon.utils.DateUtils
import com.calvovo.library.utils.NumberUtils
import com.calvovo.module_month.bean.MonthlyBean
import java.util.Collections

object MonthDataUtils {
    fun getDayTodoFromWeekTodo(dayStr: String, weeksTodoMap: Map<String, List<ScheduleEntity>>?): MonthlyBean.TodoBean {
        val todoBean = MonthlyBean.TodoBean()
        todoBean.day = dayStr

        if (weeksTodoMap != null) {
            val keySet = weeksTodoMap.keys
            val dayInt = NumberUtils.parseInt(dayStr)
            for (timeStr in keySet) {
                // A key such as "8-14" is split into begin 8 and end 14, so day 10 matches it.
                val beginDay = timeStr.split("-".toRegex()).toTypedArray()
                val bDay = NumberUtils.parseInt(beginDay[0])
                val eDay = NumberUtils.parseInt(beginDay[1])
                if (bDay <= dayInt && dayInt <= eDay) {
                    val schedules = weeksTodoMap[timeStr]
                    if (schedules != null) {
                        val todoList = getDayScheduleSize(dayStr, schedules)
                        todoBean.todo = todoList
                    }
                    // Only the first matching range is used, even when its list is null.
                    break
                }
            }
        }

        //变为有序列表
        if (todoBean.todo != null) {
            Collections.sort(todoBean.todo, MonthScheduleExtComparator())
        }

        return todoBean
    }

    fun getDayScheduleSize(dayStr: String, list: List<ScheduleEntity>): MutableList<ScheduleEntity> {
        return getDayScheduleSize(NumberUtils.parseInt(dayStr), list)
    }

    fun getDayScheduleSize(dayInt: Int, list: List<ScheduleEntity>): MutableList<ScheduleEntity> {
        val todoList: MutableList<ScheduleEntity> = ArrayList()
        for (schedule in list) {
            //xxxx1111 没有转成日期,实际是开始时间
            val time1 = (schedule.todotime / 1000000).toInt()
            // The end is the start plus duration seconds, formatted as yyyyMMdd, so the range
            // check only works if dayInt uses that same form.
            var time2 = NumberUtils.parseInt(DateUtils.transformYYYYMMddHHmm2Date(schedule.todotime).plusSeconds(schedule.duration.toInt()).toString("yyyyMMdd"))
            //出现实际代表的是结束时间
            if ("99" == schedule.specialtype && "ad" == schedule.todosubtype) {
                // Here the end is measured from the start value with its last six digits zeroed.
                // Subtracting one second means an end that falls exactly on the next day's first
                // instant still counts as the earlier day.
                time2 = NumberUtils.parseInt(DateUtils.transformYYYYMMddHHmm2Date(time1 * 1000000L)
                        .plusSeconds(schedule.duration.toInt() - 1).toString("yyyyMMdd"))
            }
            // Both bounds are inclusive, so an entry spanning several days is listed on each of
            // them.
            if (time1 <= dayInt && dayInt <= time2) {
                todoList.add(schedule)
            }
        }
        return todoList
    }

}
