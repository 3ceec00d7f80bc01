/*
 * Two int sort-order codes: ASC is 0 and DESC is 1.
 */
package com.calvovo.module_importantday.bean;

public class ImportantDayCountType {
    public static final int ASC = 0;
    public static final int DESC = 1;
}
