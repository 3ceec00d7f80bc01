/*
 * Inflates a bill chart layout, obtains a pie chart from the factory inside it, and shows the
 * PieEntry list given to the constructor. updateView shows that same stored list again.
 */
package com.calvovo.module_user.ui.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvovo.module_user.R;
import com.calvovo.ui.chart.ChartFactory;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.pie.PieChartUIAPi;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

/**
 * 数据统计账单视图
 */
public class StatisticsBillHolder extends FrameLayout {
    private PieChartUIAPi chartObtain3;
    private ArrayList<PieEntry> entries;
    private ChartFactory factory3;

    /**
     * entries must be assigned before initView, because initView shows them right away.
     */
    public StatisticsBillHolder(Context context,ArrayList<PieEntry> entries) {
        super(context);
        this.entries = entries;
        initView(context);
    }

    /**
     * No entries are set on this path, so initView passes a null list to show.
     */
    public StatisticsBillHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.item_tab_chart_bill_layout, this);
        factory3 = (ChartFactory) findViewById(R.id.chart_factory3);
        chartObtain3 = (PieChartUIAPi) factory3.obtain(ChartType.PIE);
        chartObtain3.show(entries);
    }

    /**
     * Reuses the list reference stored at construction rather than taking new data.
     */
    public void updateView(){
        chartObtain3.show(entries);
    }
}
