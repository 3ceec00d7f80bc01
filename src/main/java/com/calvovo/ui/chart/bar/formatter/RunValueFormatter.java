/*
 * Labels a running axis. Only the exact value 15 gets the localized kilometre prefix before the
 * number; any other value prints as a truncated integer, so 7.9 gives "7".
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

/**
 * @ClassName RunValueFormatter
 * @Description 跑步坐标轴标签转换
 **/
public class RunValueFormatter extends ValueFormatter {

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (value == 15f) {
            return StringUtils.getString(R.string.ui_km_n) + (int) value;
        } else {
            return "" + (int) value;
        }
    }
}
