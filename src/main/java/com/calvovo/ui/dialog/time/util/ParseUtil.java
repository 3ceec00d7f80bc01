/*
 * Turns the text a time dialog is opened with into a ParseData. It returns null when the text
 * fails TimeSelectUtils.isFormat or its start time cannot be read. Text that begins with "data"
 * and the data-only separator goes to parseData, which reads the key=value pairs. Any other text
 * goes to parseTime, which reads a start and maybe an end time through TimeSelectUtils and
 * DialogDelegate.toCalendar. Only the "length" key depends on the dialog type.
 */
package com.calvovo.ui.dialog.time.util;

import android.text.TextUtils;

import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import java.util.Calendar;

/**
 * Reads the text a time dialog is opened with into a ParseData: the values written by
 * {@link AccessUtil} ("data*key=value&…"), or a TimeSelectUtils "section*…" / "allDay*…" string.
 * The type is that of the dialog reading it: the day/hour/minute dialogs take their single value
 * as seconds, the reminder lead-time dialog as minutes.
 */
public class ParseUtil {

    public static ParseData parse(int type, String str) {
        if (!TimeSelectUtils.isFormat(str)) {
            return null;
        }
        if (str.startsWith(AccessUtil.TYPE_DATA + TimeSelectUtils.SLIP_TYPE_DATA_ONLY)) {
            // Everything after the first separator is the payload of pairs.
            return parseData(type, str.substring(str.indexOf(TimeSelectUtils.SLIP_TYPE_DATA_ONLY) + 1));
        }
        return parseTime(str);
    }

    private static ParseData parseData(int type, String payload) {
        ParseData data = new ParseData();
        for (String pair : payload.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty key are skipped; unknown keys are ignored, and a
            // repeated key keeps its last value.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            int num = ParseData.str2int(value);
            switch (key) {
                case "year": data.setYear(num); break;
                case "month": data.setMonth(num); break;
                case "day": data.setDay(num); break;
                case "hour": data.setHour(num); break;
                case "minute": data.setMinute(num); break;
                case "endHour": data.setEndHour(num); break;
                case "endMinute": data.setEndMinute(num); break;
                case "startYear": data.setStartYear(num); break;
                case "startMonth": data.setStartMonth(num); break;
                case "startDay": data.setStartDay(num); break;
                case "endYear": data.setEndYear(num); break;
                case "endMonth": data.setEndMonth(num); break;
                case "endDay": data.setEndDay(num); break;
                case "week": data.setWeek(num); break;
                case "index": data.setCurIndex(num); break;
                // Passes the raw text, since setLength parses it as a long rather than through
                // str2int.
                case "length": setLength(type, data, value); break;
                default: break;
            }
        }
        return data;
    }

    /** Splits a length into day, hour and minute; "second" keeps the length as given. */
    private static void setLength(int type, ParseData data, String value) {
        long length;
        try {
            length = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            // An unreadable length counts as 0.
            length = 0;
        }
        // E.g. 95400 seconds for a time-spent dialog gives 1590 minutes: day 1, hour 150 / 60 = 2,
        // minute 30; the reminder type reads 1590 as minutes directly.
        long minutes = type == DialogType.FILTER_TIME_SCHEUDULE_ADEADER_DAY_HOUR_MIN ? length : length / 60;
        // Kept as given, cast to int, in the dialog's own unit.
        data.setSecond((int) length);
        data.setDay((int) (minutes / (24 * 60)));
        data.setHour((int) (minutes % (24 * 60) / 60));
        data.setMinute((int) (minutes % 60));
    }

    private static ParseData parseTime(String str) {
        String start;
        String end;
        if (TimeSelectUtils.isSectionType(str)) {
            start = TimeSelectUtils.getStartTimeBySectionType(str);
            end = TimeSelectUtils.getEndTimeBySectionType(str);
        } else if (TimeSelectUtils.isAllDayType(str)) {
            start = TimeSelectUtils.getTimeByAllDayType(str);
            end = TimeSelectUtils.getEndTimeByAllDayType(str);
        } else {
            // Any other format yields only a start time.
            start = TimeSelectUtils.getTimeByAllType(str);
            end = null;
        }
        Calendar startCalendar = DialogDelegate.toCalendar(start);
        if (startCalendar == null) {
            return null;
        }
        ParseData data = new ParseData();
        data.setYear(startCalendar.get(Calendar.YEAR));
        // Calendar months count from 0; the result counts from 1.
        data.setMonth(startCalendar.get(Calendar.MONTH) + 1);
        data.setDay(startCalendar.get(Calendar.DAY_OF_MONTH));
        data.setHour(startCalendar.get(Calendar.HOUR_OF_DAY));
        data.setMinute(startCalendar.get(Calendar.MINUTE));
        // Only the end's hour and minute are kept; a missing or unreadable end leaves those fields
        // not set here.
        Calendar endCalendar = TextUtils.isEmpty(end) ? null : DialogDelegate.toCalendar(end);
        if (endCalendar != null) {
            data.setEndHour(endCalendar.get(Calendar.HOUR_OF_DAY));
            data.setEndMinute(endCalendar.get(Calendar.MINUTE));
        }
        return data;
    }
}
