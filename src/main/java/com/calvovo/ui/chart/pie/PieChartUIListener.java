package com.calvovo.ui.chart.pie;

import com.qcchart.mikephil.charting.data.Entry;

/** Told of taps on a ring chart. */
public interface PieChartUIListener {
    /** A slice's label was tapped. */
    void onItemClick(String value, int index);

    /** Slice index (in the order shown) was tapped and is now highlighted. */
    void onPieClick(int index, Entry entry);

    /** A tap hit no slice; the highlight is gone. */
    void onNothingSelected();
}
