// Stand-in for the chart library's selection listener: told when a tap selects an entry or clears
// the selection.
package com.qcchart.mikephil.charting.listener;

import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
