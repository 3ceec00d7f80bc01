// Stand-in for the chart library's ILineDataSet: a data set drawn by a LineChart.
package com.qcchart.mikephil.charting.interfaces.datasets;

import com.qcchart.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
