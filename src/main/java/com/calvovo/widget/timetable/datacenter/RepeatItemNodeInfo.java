package com.calvovo.widget.timetable.datacenter;

/** What moving an item to a new time touches: isRepeat when the item is one of a series. */
public class RepeatItemNodeInfo {
    public boolean isRepeat;
}
