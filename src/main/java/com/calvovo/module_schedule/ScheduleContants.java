/*
 * Shared date-format pattern for the schedule module: yyyyMMdd.
 */
package com.calvovo.module_schedule;

public interface ScheduleContants {
    String yyyyMMdd="yyyyMMdd";

}
