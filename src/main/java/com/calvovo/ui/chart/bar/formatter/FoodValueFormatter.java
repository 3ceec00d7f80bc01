/*
 * Calorie axis labels: zero shows a heading string in place of a number, and other values are
 * truncated and given a kilocalorie suffix, for example 250.9 gives "250".
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

public class FoodValueFormatter extends ValueFormatter {
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (value == 0) {
            return StringUtils.getString(R.string.ui_quantity_of_heat);
        } else {
            return ((int) value) + StringUtils.getString(R.string.ui_kilocalorie);
        }
    }
}
