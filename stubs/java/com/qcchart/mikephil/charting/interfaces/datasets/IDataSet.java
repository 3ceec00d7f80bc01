// Stand-in for the chart library's IDataSet: what charts and ChartData read from any data set.
package com.qcchart.mikephil.charting.interfaces.datasets;

import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** Recomputes the bounds after the values changed. */
    void calcMinMax();

    String getLabel();

    int getColor();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    void setValueTextSize(float size);

    float getValueTextSize();

    int getHighLightColor();

    /** Turns the set's values into the text drawn over them. */
    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);
}
