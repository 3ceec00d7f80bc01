/*
 * Shortens counts for axis labels using ten-thousand and hundred-million unit strings.
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * @ClassName FoodNumFormatter
 * @Description 食物上显示的数量
 **/
public class FoodNumFormatter extends ValueFormatter {
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        float w = value;
        // Negative values are treated as 0 and print as "0".
        if (value < 0) {
            w = 0;
        }
        // 9999 and below print as a truncated integer, for example 9999.7 gives "9999".
        if (w <= 9999) {
            return "" + (int) w;
        } else if (w <= 100000000) {
            // Exact multiples print whole, so 20000 gives 2 plus the ten-thousand unit. The upper
            // bound is inclusive: 100000000 gives 10000 plus that unit.
            if (w % 10000 == 0) {
                return ((int) (w / 10000)) + StringUtils.getString(R.string.ui_ten_thousand);
            } else {
                // The "0.00" pattern keeps two decimals, so 12345 becomes 1.2345, printed as
                // "1.23" plus the ten-thousand unit.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String format = decimalFormat.format(w / 10000);
                return format + StringUtils.getString(R.string.ui_ten_thousand);
            }
        } else {
            // The same rule in hundred-million units: 200000000 gives "2", and 250000000 gives
            // "2.50".
            if (w % 100000000 == 0) {
                return ((long) (w / 100000000)) + StringUtils.getString(R.string.ui_hundred_million);
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String format = decimalFormat.format(w / 100000000);
                return format + StringUtils.getString(R.string.ui_hundred_million);
            }
        }
    }
}
