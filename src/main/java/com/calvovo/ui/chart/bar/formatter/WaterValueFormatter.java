/*
 * Labels a water axis. Values below 9999 print as a plain truncated integer, while 9999 and above
 * add a localized suffix after the number, so 12000 gives "12000" plus that text.
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

public class WaterValueFormatter extends ValueFormatter {
    @Override
    public String getAxisLabel(float value, AxisBase axis) {

        if (value < 9999f) {
            return (int) value + "";
        } else {
            return ((int) value) + StringUtils.getString(R.string.ui_n_above);
        }
    }
}
