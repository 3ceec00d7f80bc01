package com.calvovo.ui.dialog.time.util;

import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds what a time dialog is opened with: ParseData lists for the time of day dialogs and
 * "data*key=value&…" texts (read back by {@link ParseUtil}) for the others.
 */
public class AccessUtil {
    static final String TYPE_DATA = "data";

    /** Default opening value of a dialog type: no lead time for the reminder dialogs. */
    public static String access(int type) {
        return TYPE_DATA + TimeSelectUtils.SLIP_TYPE_DATA_ONLY + "hour=0&minute=0";
    }

    /** A time of day, or a start and end time of day, given as numbers in text. */
    public static List<ParseData> accessPoint(int type, String hour, String minute, String endHour, String endMinute) {
        ParseData data = new ParseData();
        data.setHour(ParseData.str2int(hour));
        data.setMinute(ParseData.str2int(minute));
        data.setEndHour(ParseData.str2int(endHour));
        data.setEndMinute(ParseData.str2int(endMinute));
        List<ParseData> list = new ArrayList<>();
        list.add(data);
        return list;
    }

    /** A length of time: seconds for the time-spent dialogs, minutes for the reminder dialog. */
    public static String accessDayWithHourAndMin(int type, String length) {
        return TYPE_DATA + TimeSelectUtils.SLIP_TYPE_DATA_ONLY + "length=" + (length == null ? "0" : length.trim());
    }

    /** A date to show and the earliest and latest selectable dates (either may be null). */
    public static String accessDateNormal(int type, Calendar current, Calendar start, Calendar end) {
        StringBuilder builder = new StringBuilder(TYPE_DATA).append(TimeSelectUtils.SLIP_TYPE_DATA_ONLY);
        appendDate(builder, "", current == null ? Calendar.getInstance() : current);
        if (start != null) {
            appendDate(builder.append('&'), "start", start);
        }
        if (end != null) {
            appendDate(builder.append('&'), "end", end);
        }
        return builder.toString();
    }

    /**
     * The end of a repeat: which option is chosen (4 long-term, 5 a date), the end date shown, the
     * repeat's start (earliest end) and the latest end.
     */
    public static String accessRepeatedlyFilter(int type, int repeatType, Calendar end, Calendar start, Calendar max) {
        return accessDateNormal(type, end, start, max) + "&index=" + repeatType;
    }

    private static void appendDate(StringBuilder builder, String prefix, Calendar calendar) {
        String year = prefix.isEmpty() ? "year" : prefix + "Year";
        String month = prefix.isEmpty() ? "month" : prefix + "Month";
        String day = prefix.isEmpty() ? "day" : prefix + "Day";
        builder.append(year).append('=').append(calendar.get(Calendar.YEAR))
                .append('&').append(month).append('=').append(calendar.get(Calendar.MONTH) + 1)
                .append('&').append(day).append('=').append(calendar.get(Calendar.DAY_OF_MONTH));
    }
}
