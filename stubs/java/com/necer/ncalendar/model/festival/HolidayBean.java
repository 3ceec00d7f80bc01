// Stand-in for the NCalendar fork's HolidayBean: a festival shown on a calendar day.
package com.necer.ncalendar.model.festival;

public class HolidayBean {

    private String dateStr;
    private long festivalDate;
    private String festivalName;
    private String type;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public long getFestivalDate() {
        return festivalDate;
    }

    public void setFestivalDate(long festivalDate) {
        this.festivalDate = festivalDate;
    }

    public String getFestivalName() {
        return festivalName;
    }

    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
