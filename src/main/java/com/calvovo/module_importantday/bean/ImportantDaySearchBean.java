/*
 * Carries one search hit: an id, a date string and its type, titles, a calendar flag and the days
 * remaining; it is Serializable, so it passes whole.
 */
package com.calvovo.module_importantday.bean;

import java.io.Serializable;

public class ImportantDaySearchBean implements Serializable {
    public String id;
    public String importantDay;
    public String importantDayType;
    /** 是否阳历，阴历 */
    public boolean isSolar;
    public String subTitle;
    public String title;
    /** 倒数天数 */
    public int countDownDay;
}
