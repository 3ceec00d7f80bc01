package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

/** Day-of-month labels for an x axis whose values are the day numbers themselves (1 is day 1). */
public class FocusValueMonthFormatter extends ValueFormatter {
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (axis instanceof XAxis) {
            return (int) value + StringUtils.getString(R.string.ui_day);
        }
        return super.getAxisLabel(value, axis);
    }
}
