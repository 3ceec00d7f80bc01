/*
 * Carries one week row of a month view: its schedule entries, its start and end times, which
 * default to the moment of construction, and its item nodes.
 */
package com.calvovo.module_month.bean

import com.calvovo.dros.nativepackage.entity.ScheduleEntity
import com.calvovo.widget.timetable.datacenter.ItemNode

import org.joda.time.DateTime

class MonthlyWeekHolderBean() : MonthlyBaseHolderBean() {
    var weeks: MutableList<ScheduleEntity> = arrayListOf()
    var weekStart = DateTime.now()
    var weekEnd = DateTime.now()
    var itemNodes: MutableList<ItemNode> = arrayListOf()

    /**
     * A null list leaves weeks empty; otherwise the elements are copied into the bean's own list.
     */
    constructor(weeks: MutableList<ScheduleEntity>?) : this() {
        weeks?.let { this.weeks.addAll(it) }
    }

}
