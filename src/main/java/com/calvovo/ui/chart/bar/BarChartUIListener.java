package com.calvovo.ui.chart.bar;

/** Told which bar was tapped: its label and index. */
public interface BarChartUIListener {
    void onItemClick(String lineData, int index);
}
