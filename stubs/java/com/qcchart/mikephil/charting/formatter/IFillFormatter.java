// Stand-in for the chart library's IFillFormatter: the y value a filled line is filled down to.
package com.qcchart.mikephil.charting.formatter;

import com.qcchart.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.qcchart.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {

    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
