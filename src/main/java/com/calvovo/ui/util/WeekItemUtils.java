package com.calvovo.ui.util;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.ui.calendarbar.impl.WeekItem;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.util.Calendar;

/**
 * Lists of weeks for the week bars.
 */
public class WeekItemUtils {

    /** The first day of the week the user chose, as a Calendar day (SUNDAY, MONDAY or SATURDAY). */
    public static int getWeekStart() {
        int setting = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        if (setting == 0) {
            return Calendar.SUNDAY;
        } else if (setting == 2) {
            return Calendar.SATURDAY;
        }
        return Calendar.MONDAY;
    }

    /**
     * Every week from the one holding 1 January of minYear to the one holding 31 December of
     * maxYear, each by its first day (weeks begin on weekStart), with the current week as
     * curIndex (the nearest end when today is outside).
     */
    public static WeekItem getWeekItem(int minYear, int maxYear, int weekStart) {
        WeekItem item = new WeekItem();
        if (minYear > maxYear) {
            return item;
        }
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(minYear, Calendar.JANUARY, 1);
        int back = (day.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -back);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(maxYear, Calendar.DECEMBER, 31);
        Calendar today = Calendar.getInstance();
        int current = -1;
        while (!day.after(end)) {
            Calendar weekEnd = (Calendar) day.clone();
            weekEnd.add(Calendar.DAY_OF_MONTH, 7);
            if (current < 0 && !today.before(day) && today.before(weekEnd)) {
                current = item.list.size();
            }
            item.list.add((Calendar) day.clone());
            day = weekEnd;
        }
        if (current < 0) {
            current = today.get(Calendar.YEAR) < minYear ? 0 : item.list.size() - 1;
        }
        item.curIndex = current;
        return item;
    }
}
