/*
 * Wraps a detail record of any type with a count type, an app id and a birthday string.
 */
package com.calvovo.module_importantday.bean;

import java.io.Serializable;

public class ImportantDayDetailWrapBean implements Serializable {
    /** 详情实体类 */
    public Object actualBean;
    /**
     * Defaults to 1, the value of ImportantDayCountType.DESC.
     */
    public int countType = 1;
    public String appId;
    public String myBirthday;
}
