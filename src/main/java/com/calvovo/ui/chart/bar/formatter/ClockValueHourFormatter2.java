package com.calvovo.ui.chart.bar.formatter;

import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

/** Axis labels for values counted in hours: 8 shows "8h". */
public class ClockValueHourFormatter2 extends ValueFormatter {
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return (int) value + "h";
    }
}
