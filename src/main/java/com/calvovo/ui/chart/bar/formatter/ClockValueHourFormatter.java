/*
 * Turns axis values in minutes into whole-hour labels. Values under 15 hours end in "h", and
 * larger ones take a localized suffix string.
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

public class ClockValueHourFormatter extends ValueFormatter {
    @Override
    public String getAxisLabel(float value, AxisBase axis) {

        // The cast applies before the integer division: 899 gives 14 and "14h", while 900 gives
        // 15.
        int hour = (int) value/60;
        if (hour<15){
            return hour+"h";
        }else {
            return hour+ StringUtils.getString(R.string.ui_h_nup);
        }
    }
}
