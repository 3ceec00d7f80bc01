/*
 * Three rate kinds; getByName maps a name to one of them, ignoring case.
 */
package com.calvovo.lib_qccommon.model;

public enum RateType {
    PAGE,//页码
    PERCENT,//百分比
    CHAPTER;//章节

    /**
     * A null or unknown name falls back to PAGE.
     */
    public static RateType getByName(String name){
        if(PAGE.name().equalsIgnoreCase(name)) return PAGE;
        if(PERCENT.name().equalsIgnoreCase(name)) return PERCENT;
        if(CHAPTER.name().equalsIgnoreCase(name)) return CHAPTER;
        return PAGE;
    }
}
