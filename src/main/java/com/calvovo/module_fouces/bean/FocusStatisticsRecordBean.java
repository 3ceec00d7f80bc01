/*
 * Holds one row of a focus statistics record list as the server returns it. Every field is boxed,
 * so an absent value stays null and must be checked before unboxing.
 */
package com.calvovo.module_fouces.bean;

/**
 * One focus record in a statistics list: start and end as yyyyMMddHHmmss, use time in minutes,
 * focus type 1 countdown, 2 count-up, 3 tomato, 4 lock-phone.
 */
public class FocusStatisticsRecordBean {

    private Long id;
    private String title;
    private Integer focusType;
    /**
     * Fixed-width yyyyMMddHHmmss digits compare as strings in the same order as the times they
     * stand for, so an earlier minute of the same day sorts first.
     */
    private String startTime;
    private String endTime;
    private Long useTime;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getFocusType() {
        return focusType;
    }

    public void setFocusType(Integer focusType) {
        this.focusType = focusType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getUseTime() {
        return useTime;
    }

    public void setUseTime(Long useTime) {
        this.useTime = useTime;
    }
}
