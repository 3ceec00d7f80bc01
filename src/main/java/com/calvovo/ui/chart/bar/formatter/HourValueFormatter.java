/*
 * Labels a 24-hour axis at hours 0, 6, 12, 18 and 23, and leaves every other hour blank.
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

/**
 * @ClassName HourValueFormatter
 * @Description 时钟
 **/
public class HourValueFormatter extends ValueFormatter {
    /**
     * Indexed by hour / 6, so entry 4 is reached only by hour 24. That hour shows the same
     * late-evening label as hour 23.
     */
    String[] dataLabels = {StringUtils.getString(R.string.ui__point),
            StringUtils.getString(R.string.ui_six_oclock),
            StringUtils.getString(R.string.ui_twelve_oclock),
            StringUtils.getString(R.string.ui_six_pm),
            StringUtils.getString(R.string.ui_eleven_pm)};

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        int index = (int) value;
        // For example, 12.8 truncates to 12, which selects dataLabels[2]. Hour 7 falls through to
        // an empty label.
        if (index%6 == 0){
            return dataLabels[index/6];
        }else if (index==23){
            return StringUtils.getString(R.string.ui_eleven_pm);
        }else {
            return "";
        }
    }
}
