/*
 * Maps X-axis indices 0 to 4 to meal names and a motion label. Other axes are handled by the
 * superclass.
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

public class FoodValueDayFormatter extends ValueFormatter {
    private AxisBase axis;
    /**
     * Order sets the index: 0 breakfast, 1 lunch, 2 dinner, 3 extra meal, 4 motion.
     */
    String[] datas = {
            StringUtils.getString(R.string.ui_breakfast),
            StringUtils.getString(R.string.ui_lunch),
            StringUtils.getString(R.string.ui_dinner),
            StringUtils.getString(R.string.ui_add_meal),
            StringUtils.getString(R.string.ui_motion)
    };


    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        this.axis = axis;
        if (axis instanceof XAxis){
            // Values above 4 are blank. Fractional values truncate, so 2.9 shows dinner.
            if (value>4){
                return "";
            }
            return datas[(int) value];
        }else {
            if (value>0){
                return super.getAxisLabel(value,axis);
            }else {
                return super.getAxisLabel(value,axis);
            }
        }
    }
}
