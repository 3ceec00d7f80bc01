package com.calvovo.widget.timetable.ui.listener;

import com.calvovo.widget.timetable.datacenter.TimeAddItemInfo;

/** What the week table reports besides item taps and drags. */
public interface IWeekTimeTableListener extends ITimeTableListener {

    /** The all-day band's overflow ("+n") was tapped. */
    void clickMoreTab();

    /** A free place was long-pressed: a new item there is asked for. */
    void addItem(TimeAddItemInfo info);
}
