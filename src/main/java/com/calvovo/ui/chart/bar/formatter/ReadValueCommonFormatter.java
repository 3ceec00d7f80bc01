package com.calvovo.ui.chart.bar.formatter;

import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

/**
 * X labels for bars indexed from 0 whose buckets are numbered from 1 (days of a month, months of
 * a year): index 0 shows "1".
 */
public class ReadValueCommonFormatter extends ValueFormatter {
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (axis instanceof XAxis) {
            return String.valueOf((int) value + 1);
        }
        return super.getAxisLabel(value, axis);
    }
}
