/*
 * Shows intake or consumption for a selected entry in the food day chart. The entry's data must be
 * an IFoodChartItemBean, and the x value decides which of its two values is shown.
 */
package com.calvovo.ui.chart.bar.marker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.chart.bar.formatter.FoodValueDayFormatter;
import com.calvovo.ui.chart.bean.IFoodChartItemBean;
import com.qcchart.mikephil.charting.components.MarkerView;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.utils.MPPointF;

public class FoodDayMarkerView extends MarkerView {
    private TextView tv_h;
    private TextView tv_date;
    private TextView tv_danwei;
    private View tv_no_data;
    private View ly_content;
    /**
     * Converts the entry's x into the date label shown on the marker.
     */
    private FoodValueDayFormatter valueFormatter;


    public FoodDayMarkerView(Context context, FoodValueDayFormatter valueFormatter) {
        super(context, R.layout.chart_bar_day_mark_food);
        this.valueFormatter = valueFormatter;
        tv_h = findViewById(R.id.tv_h);
        tv_danwei=findViewById(R.id.tv_danwei);
        tv_date=findViewById(R.id.tv_date);
        tv_no_data = findViewById(R.id.tv_no_data);
        ly_content = findViewById(R.id.ly_content);

    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        IFoodChartItemBean data = (IFoodChartItemBean) e.getData();
        // A fresh XAxis only satisfies getAxisLabel's signature; the chart's own axis is not used.
        tv_date.setText(valueFormatter.getAxisLabel(e.getX(), new XAxis()));
        // Entries with x below 4, for example 0 to 3 or 3.5, show intake with getIn; from 4 up
        // they show consumption with getOut.
        if (e.getX()< 4) {
            tv_danwei.setText(StringUtils.getString(R.string.ui_ingestion));
            tv_h.setText(data.getIn());
        } else {
            tv_danwei.setText(StringUtils.getString(R.string.ui_consume));
            tv_h.setText(data.getOut());
        }
        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
