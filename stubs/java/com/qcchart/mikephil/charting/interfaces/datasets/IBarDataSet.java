// Stand-in for the chart library's IBarDataSet: a data set drawn by a BarChart.
package com.qcchart.mikephil.charting.interfaces.datasets;

import com.qcchart.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
