/*
 * A picker wheel adapter over a list of items that adds nothing to ArrayWheelAdapter.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.List;

public class DaySpanHourWeekAdapter<T> extends ArrayWheelAdapter<T> {

    public DaySpanHourWeekAdapter(List<T> items) {
        super(items);
    }
}
