package com.calvovo.ui.chart.pie;

import com.qcchart.mikephil.charting.data.PieEntry;

import java.util.List;

/** What a page does with a ring chart obtained from a ChartFactory. */
public interface PieChartUIAPi {

    /**
     * Shows one slice per entry, sized by its value; an entry's data may be its colour ("#RRGGBB"
     * or an int), its value string the name drawn by the slice.
     */
    void show(List<PieEntry> entries);

    void setListener(PieChartUIListener listener);
}
