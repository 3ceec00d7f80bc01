/*
 * Pairs an id and a name with the list of birthday entries filed under them.
 */
package com.calvovo.module_importantday.bean;

import java.util.List;

public class BirthdayWithTypeBean {
    public String id;
    public String name;
    public List<ImportantDayBirthdayBean> list;

}
