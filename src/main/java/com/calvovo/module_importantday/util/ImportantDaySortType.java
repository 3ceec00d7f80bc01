package com.calvovo.module_importantday.util;

/**
 * String values for the sort type, as listed in the comment below.
 */
public class ImportantDaySortType {
    public static final String CREATE_TIME_OR_MANUAL = "created";
    public static final String DAY_DESC = "countdown";
    // SORT_TYPE = (created : 创建时间或手动排序) (countdown : 按剩余天数从近到远排序)
}
