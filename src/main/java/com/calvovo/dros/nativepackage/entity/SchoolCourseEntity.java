/*
 * Serializable data holder for one timetable course, read and written only through plain
 * accessors. Setters store values as given with no checks, so the weekDay range, a positive
 * duration and the allWeeks format are kept only by the code that fills it. A new instance has 0
 * in every number and null in every string.
 */
package com.calvovo.dros.nativepackage.entity;

import java.io.Serializable;

/**
 * One course of the timetable: taught on weekDay (1 Monday … 7 Sunday) from lesson beginLessonNo
 * for duration lessons, in the weeks listed in allWeeks ("1,2,3").
 */
public class SchoolCourseEntity implements Serializable {
    /**
     * Java serialization compares this number when reading a stored instance, so changing it makes
     * earlier serialized courses fail to load.
     */
    private static final long serialVersionUID = 8036390215570843352L;

    private long id;
    private String courseName;
    private String teacher;
    private String classroom;
    private String color;
    private int weekDay;
    private int beginLessonNo;
    /**
     * Number of lessons the course spans: beginLessonNo 3 with duration 2 covers lessons 3 and 4.
     */
    private int duration;
    private String allWeeks;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getClassroom() {
        return classroom;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public int getBeginLessonNo() {
        return beginLessonNo;
    }

    public void setBeginLessonNo(int beginLessonNo) {
        this.beginLessonNo = beginLessonNo;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAllWeeks() {
        return allWeeks;
    }

    public void setAllWeeks(String allWeeks) {
        this.allWeeks = allWeeks;
    }
}
