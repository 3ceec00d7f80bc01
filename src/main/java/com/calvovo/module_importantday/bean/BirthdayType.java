/*
 * Holds the two query type strings for asking for important birthdays or all birthdays.
 */
package com.calvovo.module_importantday.bean;

public class BirthdayType {

    /** 查询类型：重要生日 */
    public static final String BIRTHDAY_TYPE_IMPORTANT = "important";

    /** 查询类型：全部 */
    public static final String BIRTHDAY_TYPE_ALL = "all";

}
