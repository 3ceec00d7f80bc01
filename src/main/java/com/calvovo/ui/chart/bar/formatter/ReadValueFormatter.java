/*
 * Labels a reading-time axis. Zero shows a duration heading, and other values are truncated to
 * whole minutes with a minute suffix, so 30.5 gives "30".
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

/**
 * @ClassName ReadValueFormatter
 * @Description 读书时间坐标轴标签转换
 **/
public class ReadValueFormatter extends ValueFormatter {

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (value==0f){
            return StringUtils.getString(R.string.ui_duration);
        }else {
            return ((int) value) + StringUtils.getString(R.string.ui_minute2);
        }

    }
}
