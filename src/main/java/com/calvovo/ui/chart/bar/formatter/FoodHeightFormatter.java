/*
 * Labels a height axis in centimetres. Zero gives "0cm", values up to 250 are truncated (172.8
 * gives "172cm"), and anything above 250 gets one fixed localized string.
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

/**
 * description 身高
 */
public class FoodHeightFormatter extends ValueFormatter {

    @Override
    public String getAxisLabel(float value, AxisBase axis) {

        if (value==0f){
            return "0cm";
        }else if (value <= 250f){
            return ((int) value)+"cm";
        }else {
            return StringUtils.getString(R.string.ui_more_than_cm_n);
        }
    }
}
