package com.calvovo.module_fouces.bean;

/**
 * One pie slice: the records of one title in the period, their minutes, count, share of the
 * total (0..1) and the slice colour ("#RRGGBB"). id is the single record's id, or the repeat id of
 * a multi-focus plan.
 */
public class FocusStatisticsPieBean {

    private Long id;
    private String title;
    private Long useTime;
    private Integer count;
    private Float percent;
    private String color;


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

    public Long getUseTime() {
        return useTime;
    }

    public void setUseTime(Long useTime) {
        this.useTime = useTime;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Float getPercent() {
        return percent;
    }

    public void setPercent(Float percent) {
        this.percent = percent;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
