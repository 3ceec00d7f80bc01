/*
 * Holds process-wide static settings for the repeat-calendar views, assigned by callers and read
 * while views are built or drawn; FrequencyMultiMonthView takes its background from
 * mutimonthBackgroundColor and reads isShowLunar when placing the today circle. Because the fields
 * are static, a change affects every view that reads them afterwards.
 */
package com.calvovo.module_schedule.widght.calender.repeat;

public class PlanAttrs {

    public static int selectBackGroundColor;//选中背景色
    public static int signBackGroundColor;//标记背景色
    public static int pointBackGroundColor;//点背景色
    public static boolean isShowLunar;//是否显示农历
    public static int selectedTextColor;//选中文字色
    public static int solarTextColor;//阳历文字色
    public static int firstDayOfWeek;//每周第一天
    public static int selectTextColor;//选择的文字颜色
    public static int unselectTextColor;//不可被选中的文字
    public static int selectTimeTextColor;//选择时间的文字

    public static boolean isLastCanClick;//最后一天是否可点击

    public static int hintColor;//提示文字色

    public static int monthCalendarHeight;//每个月的高
    public static int calendarviewBackgroundColor;//日历背景色
    public static int mutimonthBackgroundColor;//每个月的背景色
}
