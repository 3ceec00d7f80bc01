/*
 * Labels the seven X-axis slots with localized weekday names. The order is rotated to the week
 * start stored in WidgetUserInfoPref. Every other axis is formatted by the superclass.
 */
package com.calvovo.ui.chart.bar.formatter;

import com.dourong.ui.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;

public class FocusValueWeekFormatter extends ValueFormatter {
    private AxisBase axis;
    /**
     * Monday-first order, used for any stored week start other than 0 or 2.
     */
    String[] datas = {
            StringUtils.getString(R.string.ui_week_monday),
            StringUtils.getString(R.string.ui_week_tuesday),
            StringUtils.getString(R.string.ui_week_wednesday),
            StringUtils.getString(R.string.ui_week_thursday),
            StringUtils.getString(R.string.ui_week_friday),
            StringUtils.getString(R.string.ui_week_saturday),
            StringUtils.getString(R.string.ui_week_sunday)
    };
    /**
     * Saturday-first order, used when the stored week start is 2.
     */
    String[] datas2 = {
    		StringUtils.getString(R.string.ui_week_saturday),
    		StringUtils.getString(R.string.ui_week_sunday),
    		StringUtils.getString(R.string.ui_week_monday),
            StringUtils.getString(R.string.ui_week_tuesday),
            StringUtils.getString(R.string.ui_week_wednesday),
            StringUtils.getString(R.string.ui_week_thursday),
            StringUtils.getString(R.string.ui_week_friday)
    };
    /**
     * Sunday-first order, used when the stored week start is 0.
     */
    String[] datas3 = {
    		StringUtils.getString(R.string.ui_week_sunday),
    		StringUtils.getString(R.string.ui_week_monday),
            StringUtils.getString(R.string.ui_week_tuesday),
            StringUtils.getString(R.string.ui_week_wednesday),
            StringUtils.getString(R.string.ui_week_thursday),
            StringUtils.getString(R.string.ui_week_friday),
            StringUtils.getString(R.string.ui_week_saturday)
    };
    
    /**
     * Read once when the formatter is built, like the name arrays, so a later preference change
     * needs a new instance.
     */
    int weekIndex = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        this.axis = axis;
        if (axis instanceof XAxis){
            // Values above 6 get an empty label. The others truncate to an index into the chosen
            // array; for example, week start 2 and value 1 give Sunday.
            if (value>6){
                return "";
            }
            if(2 == weekIndex){
            	return datas2[(int) value];
            }else if(0 == weekIndex){
            	return datas3[(int) value];
            }else{
            	return datas[(int) value];
            }
        }else {
            if (value>0){
                return super.getAxisLabel(value,axis);
            }else {
                return super.getAxisLabel(value,axis);
            }
        }

    }
}
