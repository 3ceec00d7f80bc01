package com.calvovo.ui.calendarbar.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The weeks of a calendar bar: the first day of each week, in order, and the index of the week
 * shown first (the current one).
 */
public class WeekItem {
    public List<Calendar> list = new ArrayList<>();
    public int curIndex;
}
