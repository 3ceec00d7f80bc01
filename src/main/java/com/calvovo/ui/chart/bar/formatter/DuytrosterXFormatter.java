/*
 * Labels each bar from the ChartDateTimeBean in its entry data. The five known shift keys map to
 * localized shift and rest strings, and anything else falls back to the bar's Y value.
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.chart.bean.ChartDateTimeBean;
import com.qcchart.mikephil.charting.data.BarEntry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

/**
 * @ClassName DuytrosterXFormatter
 * @Description 排班班次的柱状标签转换
 **/
public class DuytrosterXFormatter extends ValueFormatter {

    /**
     * Only delegates to the superclass. Both fallback paths in getBarLabel go through it.
     */
    @Override
    public String getFormattedValue(float value) {
        return super.getFormattedValue(value);
    }

    @Override
    public String getBarLabel(BarEntry barEntry) {
        // Entry data of another type throws ClassCastException here. Null data takes the Y-value
        // fallback.
        ChartDateTimeBean dateTimeBean = (ChartDateTimeBean) barEntry.getData();
        if (dateTimeBean != null){
            // The constant is the receiver of equals, so a null key is safe and ends in the final
            // else.
            if ("TYPE_MORNING".equals(dateTimeBean.getKey())){
                return StringUtils.getString(R.string.ui_day_shift);
            }else if ("TYPE_NOON".equals(dateTimeBean.getKey())){
                return StringUtils.getString(R.string.ui_middle_shift);
            }else if ("TYPE_AFTERNOON".equals(dateTimeBean.getKey())){
                return StringUtils.getString(R.string.ui_evening_shift);
            }else if ("TYPE_EVENING".equals(dateTimeBean.getKey())){
                return StringUtils.getString(R.string.ui_night_shift);
            }else if ("TYPE_HOLIDAY".equals(dateTimeBean.getKey())){
                return StringUtils.getString(R.string.ui_rest);
            }else {
                return getFormattedValue(barEntry.getY());
            }
        }else {
            return getFormattedValue(barEntry.getY());
        }
    }
}
