/*
 * Integer codes for a schedule's finish state: 0 means unfinished and 1 means finished.
 */
package com.calvovo.module_schedule.ui.edit.constants;

public class ScheduleConstants {

    public static final int UN_FINISH = 0;
    public static final int FINISH = 1;
}
