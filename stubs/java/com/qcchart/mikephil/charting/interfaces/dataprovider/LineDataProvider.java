// Stand-in for the chart library's LineDataProvider: a chart that holds LineData (given to fill
// formatters).
package com.qcchart.mikephil.charting.interfaces.dataprovider;

import com.qcchart.mikephil.charting.components.YAxis;
import com.qcchart.mikephil.charting.data.LineData;

public interface LineDataProvider {

    LineData getLineData();

    YAxis getAxisLeft();
}
