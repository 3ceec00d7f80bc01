package com.calvovo.ui.pagerandindex.bean;

import java.util.List;
import java.util.Map;

/** The festivals offered, by category, each grouped under a title (a month or a kind). */
public class FestivalDatas {

    private Map<String, List<FestivalBean>> chinaFestival;
    private Map<String, List<FestivalBean>> internationalFestival;
    private Map<String, List<FestivalBean>> religionFestival;
    private Map<String, List<FestivalBean>> onlineFestival;

    public Map<String, List<FestivalBean>> getChinaFestival() {
        return chinaFestival;
    }

    public Map<String, List<FestivalBean>> getInternationalFestival() {
        return internationalFestival;
    }

    public Map<String, List<FestivalBean>> getReligionFestival() {
        return religionFestival;
    }

    public Map<String, List<FestivalBean>> getOnlineFestival() {
        return onlineFestival;
    }
}
