/*
 * Holds the columns of one system-calendar event. Every value is a String except the long id. The
 * class has setters and no getters, so values leave the object only by means that reach private
 * fields, such as serialization, since it is Serializable.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An event of the system calendar as CalendarEventHelper reads it from CalendarContract.Events.
 */
public class CalendarEvent implements Serializable, NotProGuard {

    /**
     * This is a primitive long, so an event whose id is never set reads as 0.
     */
    private long id;
    private String calendar_id;
    private String title;
    private String descption;
    private String event_location;
    /**
     * Start and end are stored as text exactly as passed, and nothing here parses or checks them.
     */
    private String dtStart;
    private String dtEnd;
    /**
     * Both duration and dtEnd are stored as given, and nothing checks that either one is set.
     */
    private String duration;
    /**
     * all_day and the guest flags are Strings, so a 0/1 or true/false value keeps whatever form
     * the caller passes.
     */
    private String all_day;
    private String rrule;
    private String rdate;
    private String availablity;
    private String organizer;
    /**
     * The start and end time zones are separate fields, and nothing checks that they agree.
     */
    private String event_timezone;
    private String event_end_timezone;
    private String guest_can_modify;
    private String guest_can_invite_others;
    private String guest_can_see_guest;

    /**
     * setId takes a long while every other setter takes a String, including the flag-like columns.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setCalendar_id(String calendar_id) {
        this.calendar_id = calendar_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescption(String descption) {
        this.descption = descption;
    }

    public void setEvent_location(String event_location) {
        this.event_location = event_location;
    }

    public void setDtStart(String dtStart) {
        this.dtStart = dtStart;
    }

    public void setDtEnd(String dtEnd) {
        this.dtEnd = dtEnd;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setAll_day(String all_day) {
        this.all_day = all_day;
    }

    public void setRrule(String rrule) {
        this.rrule = rrule;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public void setAvailablity(String availablity) {
        this.availablity = availablity;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setEvent_timezone(String event_timezone) {
        this.event_timezone = event_timezone;
    }

    public void setEvent_end_timezone(String event_end_timezone) {
        this.event_end_timezone = event_end_timezone;
    }

    public void setGuest_can_modify(String guest_can_modify) {
        this.guest_can_modify = guest_can_modify;
    }

    public void setGuest_can_invite_others(String guest_can_invite_others) {
        this.guest_can_invite_others = guest_can_invite_others;
    }

    public void setGuest_can_see_guest(String guest_can_see_guest) {
        this.guest_can_see_guest = guest_can_see_guest;
    }
}
