/*
 * Shows zero-based day indices on the X axis as one-based day labels. For example, 0 becomes "1"
 * plus the day suffix, and 4.7 truncates to 4 and becomes "5". Other axes are formatted by the
 * superclass for any value.
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

public class FocusValueMonthFormatter2 extends ValueFormatter {
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (axis instanceof XAxis){
            return (int) value + 1 + StringUtils.getString(R.string.ui_day);
        }else {
            if (value>0){
                return super.getAxisLabel(value, axis);
            }else {
                return super.getAxisLabel(value, axis);
            }
        }

    }
}
