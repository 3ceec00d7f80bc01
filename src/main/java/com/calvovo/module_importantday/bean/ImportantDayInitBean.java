/*
 * Holds display and sort settings with a birthday, a lunar flag, the next birthday, the age
 * reached then, its countdown and the set of home display types.
 */
package com.calvovo.module_importantday.bean;

import java.util.List;

public class ImportantDayInitBean {

    public String anniversaryDisplayModel;
    public String birthday;
    public String birthdayDisplayModel;
    public int countdownDay;
    public boolean countdownFilterFinish;
    public String displayType;
    public int futureAge;
    public String futureBirthday;
    public String id;
    public String img;
    public String sortType;
    public boolean isLunar;
    public List<String> homeDisplayTypeSet;

}
