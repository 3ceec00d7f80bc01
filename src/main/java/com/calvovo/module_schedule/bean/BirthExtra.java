/*
 * Holds a date string with flags for ignoring the year and for leap and lunar calendar handling,
 * plus an image, a relationship colour and a nickname. All are plain fields with accessors and no
 * checks, so keeping the date consistent with the three flags is left to callers.
 */
package com.calvovo.module_schedule.bean;

public class BirthExtra {
    /**
     * Stays as text; nothing in this class parses it or applies ignoreYear, leap or isLunar to it.
     */
    private String date;
    /**
     * Like leap and isLunar, this reads false until its setter is called.
     */
    private boolean ignoreYear;
    private String img;
    private String relationshipColor;
    private String nickname;
    private boolean leap;
    private boolean isLunar;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isIgnoreYear() {
        return ignoreYear;
    }

    public void setIgnoreYear(boolean ignoreYear) {
        this.ignoreYear = ignoreYear;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRelationshipColor() {
        return relationshipColor;
    }

    public void setRelationshipColor(String relationshipColor) {
        this.relationshipColor = relationshipColor;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isLeap() {
        return leap;
    }

    public void setLeap(boolean leap) {
        this.leap = leap;
    }

    public boolean isIsLunar() {
        return isLunar;
    }

    public void setIsLunar(boolean lunar) {
        isLunar = lunar;
    }
}
