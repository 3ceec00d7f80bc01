/*
 * Builds a focus-time bar chart whose x labels, label count and bar width depend on the ChartType
 * given at construction. Data goes in through show, which copies the entries, raises the y maximum
 * to whole hours above the longest bar and pushes the values into the one data set made in
 * initView. The same x formatter labels the axis, the marker and the label passed to the click
 * listener. Year and custom charts take their labels from the current mDatas, so those labels
 * follow the last show call.
 */
package com.calvovo.ui.chart.bar.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.bar.BarChartUIAPI;
import com.calvovo.ui.chart.bar.BarChartUIListener;
import com.calvovo.ui.chart.bar.formatter.FocusValueMonthFormatter2;
import com.calvovo.ui.chart.bar.formatter.FocusValueWeekFormatter;
import com.calvovo.ui.chart.bar.formatter.HourValueFormatter;
import com.calvovo.ui.chart.bar.formatter.ReadValueFormatter;
import com.calvovo.ui.chart.bar.marker.FocusStatisticsMarkerView;
import com.calvovo.ui.chart.base.ChartUIHolder;
import com.qcchart.mikephil.charting.charts.BarChart;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.components.YAxis;
import com.qcchart.mikephil.charting.data.BarData;
import com.qcchart.mikephil.charting.data.BarDataSet;
import com.qcchart.mikephil.charting.data.BarEntry;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.qcchart.mikephil.charting.listener.OnChartValueSelectedListener;
import com.qcchart.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The focus-time bars of the focus statistics: minutes per hour (day), per weekday (week), per
 * day (month), per month (year) or per year (custom range). Day bars carry their hour, week and
 * month bars their Date, year and custom bars their label text; the marker shows the bar's time
 * and date.
 */
public class BarChartFocusStatisticsHolder extends ChartUIHolder implements BarChartUIAPI<BarEntry> {

    /**
     * Decides the formatter, the label count and the bar width; set once in the constructor.
     */
    private ChartType type;
    private BarChart chartView;
    private BarDataSet barDataSet;
    private BarChartUIListener mListener;
    /**
     * Last shown entries; the year and custom formatter and the click index both read it.
     */
    private List<BarEntry> mDatas;

    public BarChartFocusStatisticsHolder(Context context, ChartType type) {
        this.mContext = context;
        this.type = type;
        // Set before initView because the chart and its formatter are built there and read mDatas.
        this.mDatas = new ArrayList<>();
        mRoot = initView();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chart_bar_layout, null);
        chartView = view.findViewById(R.id.chart_view);
        chartView.getDescription().setEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setScaleEnabled(false);
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setDrawBarShadow(false);
        chartView.setDrawGridBackground(false);
        chartView.getLegend().setEnabled(false);

        ValueFormatter xFormatter = xFormatter();
        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#4D3C3C43"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(xFormatter);
        if (type == ChartType.FOCUS_STATISTICS_DAY) {
            // The day chart labels all 24 hour bars; other spans set their label count in show.
            xAxis.setLabelCount(24);
        }

        YAxis axisLeft = chartView.getAxisLeft();
        axisLeft.setAxisMinimum(0);
        axisLeft.setAxisMaximum(60);
        // Forcing 4 labels on a 0 to 60 axis gives ticks at 0, 20, 40 and 60.
        axisLeft.setLabelCount(4, true);
        axisLeft.setTextColor(Color.parseColor("#4D3C3C43"));
        axisLeft.setGridColor(Color.parseColor("#FFE3E6EA"));
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setValueFormatter(new ReadValueFormatter());
        chartView.getAxisRight().setEnabled(false);

        FocusStatisticsMarkerView marker = new FocusStatisticsMarkerView(mContext, xFormatter);
        marker.setChartView(chartView);
        chartView.setMarker(marker);
        chartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mListener != null) {
                    // Returns -1 when the selected entry is not found in mDatas.
                    int index = mDatas.indexOf(e);
                    // Passes the same label the x axis shows for that bar.
                    mListener.onItemClick(xFormatter.getAxisLabel(e.getX(), chartView.getXAxis()), index);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        barDataSet = new BarDataSet(new ArrayList<>(), "focus");
        List<GradientColor> colors = new ArrayList<>();
        colors.add(new GradientColor(Color.parseColor("#8CCDFF"), Color.parseColor("#4BA2F3")));
        barDataSet.setGradientColors(colors);
        barDataSet.setDrawValues(false);
        barDataSet.setBarCorners(4f);
        List<IBarDataSet> sets = new ArrayList<>();
        sets.add(barDataSet);
        BarData data = new BarData(sets);
        // Week charts get narrower bars (0.3 of a slot) than all other spans (0.6).
        data.setBarWidth(type == ChartType.FOCUS_STATISTICS_WEEK ? 0.3f : 0.6f);
        chartView.setData(data);
        chartView.setFitBars(true);
        chartView.animateY(1000);
        return view;
    }

    /** Labels of the x axis by the statistics span. */
    private ValueFormatter xFormatter() {
        switch (type) {
            case FOCUS_STATISTICS_DAY:
                return new HourValueFormatter();
            case FOCUS_STATISTICS_WEEK:
                return new FocusValueWeekFormatter();
            case FOCUS_STATISTICS_MONTH:
                return new FocusValueMonthFormatter2();
            default:
                // Year and custom bars carry their label text.
                return new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        // Matches the bar by its exact x value and uses its label only when the
                        // bar carries a String.
                        for (BarEntry e : mDatas) {
                            if (e.getX() == value && e.getData() instanceof String) {
                                String label = (String) e.getData();
                                // "yyyy/MM" shows its month only.
                                int slash = label.indexOf('/');
                                // A label with a slash shows the text after the first slash; a
                                // label without one is shown whole.
                                return slash >= 0 ? label.substring(slash + 1) : label;
                            }
                        }
                        // An x with no matching String-labelled bar gets an empty label.
                        return "";
                    }
                };
        }
    }

    @Override
    public void show(List<BarEntry> datas) {
        // Copies the list so later changes to the caller's list do not reach the chart; null gives
        // an empty chart.
        mDatas = new ArrayList<>(datas == null ? new ArrayList<>() : datas);
        float max = 0;
        for (BarEntry e : mDatas) {
            max = Math.max(max, e.getY());
        }
        // Whole hours above the longest bar, at least one.
        float top = Math.max(60, (float) Math.ceil(max / 60f) * 60);
        chartView.getAxisLeft().setAxisMaximum(top);
        if (type != ChartType.FOCUS_STATISTICS_DAY) {
            // Between 1 and 7 labels: 12 bars get 7 labels, 3 bars get 3, and an empty list still
            // gets 1.
            chartView.getXAxis().setLabelCount(Math.max(1, Math.min(mDatas.size(), 7)));
        }
        // Clears the old highlight before the values change so the marker does not stay on a
        // replaced bar.
        chartView.highlightValue(null);
        barDataSet.setValues(mDatas);
        // The data object is refreshed before the chart so the chart recomputes its ranges from
        // the new values.
        chartView.getData().notifyDataChanged();
        chartView.notifyDataSetChanged();
        chartView.invalidate();
    }

    @Override
    public void show(LinkedHashMap<String, List<BarEntry>> datas) {
        // Concatenates the lists in the map's insertion order; the keys are dropped and the bars
        // form one set.
        List<BarEntry> all = new ArrayList<>();
        if (datas != null) {
            for (List<BarEntry> list : datas.values()) {
                all.addAll(list);
            }
        }
        show(all);
    }

    @Override
    public void show() {
        // Shows the last entries again; the copy in show(List) builds a fresh list from them.
        show(mDatas);
    }

    @Override
    public void setListener(BarChartUIListener listener) {
        mListener = listener;
    }

    @Override
    public void dismiss() {
        // Only the highlight and its marker are cleared; the bars stay.
        chartView.highlightValue(null);
    }
}
