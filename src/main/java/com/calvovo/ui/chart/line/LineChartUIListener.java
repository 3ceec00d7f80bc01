package com.calvovo.ui.chart.line;

/** Told which point was tapped: its label and index. */
public interface LineChartUIListener {
    void onItemClick(String lineData, int index);
}
