package com.calvovo.ui.weeklyviewtable;

import com.calvovo.ui.calendarbar.holder.weekly.IWeekly;

/** What the pages of a week table share: the week bar that knows each page's week. */
public class WeeklyViewTableDelegate {
    public IWeekly iWeekly;
}
