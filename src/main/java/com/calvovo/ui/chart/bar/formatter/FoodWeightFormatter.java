/*
 * Weight axis labels: values up to 9999 are truncated and given "kg" (65.4 gives "65kg"), and
 * larger values share one fixed localized string.
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

/**
 * description 体重
 */
public class FoodWeightFormatter extends ValueFormatter {

    @Override
    public String getAxisLabel(float value, AxisBase axis) {

        if (value <= 9999) {
            return ((int) value) + "kg";
        } else {
            return StringUtils.getString(R.string.ui_kg_nup);
        }
    }
}
