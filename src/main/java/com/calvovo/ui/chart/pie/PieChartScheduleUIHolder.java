package com.calvovo.ui.chart.pie;

import android.content.Context;

/**
 * The ring chart of the schedule and focus statistics: the page highlights the slice of the
 * class or importance picked in its list, and clears the highlight when the filter is reset.
 */
public class PieChartScheduleUIHolder extends PieChartUIHolder {

    public PieChartScheduleUIHolder(Context context) {
        super(context);
    }

    /** Highlights slice index (in the order shown). */
    public void setSelectId(int index) {
        pieView.select(index);
    }

    public void highlightValueCancel() {
        pieView.select(-1);
    }
}
