package com.calvovo.module_fouces.bean;

/**
 * Minutes of focus within one hour (0..23) of a day.
 */
public class FocusStatisticsDayTimeBean {

    private Integer hour;
    private Long useTime;


    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Long getUseTime() {
        return useTime;
    }

    public void setUseTime(Long useTime) {
        this.useTime = useTime;
    }
}
