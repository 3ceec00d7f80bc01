/*
 * Draws a non-interactive bar chart with one bar per duty-roster entry, and labels each x position
 * with the shift name of the entry at that position. initView styles the chart, fixing the only
 * visible y-axis, the left one, to 0 to 10. It then calls setData, which installs a single empty
 * gradient bar set. show(List) copies the entries into mDatas, which the x-axis formatter reads at
 * draw time, then sizes bars and labels to the entry count and swaps the set's values before
 * refreshing.
 */
package com.calvovo.ui.chart.bar.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.chart.bar.BarChartUIAPI;
import com.calvovo.ui.chart.bar.BarChartUIListener;
import com.calvovo.ui.chart.bar.formatter.ClockValueHourFormatter2;
import com.calvovo.ui.chart.bar.formatter.FocusValueWeekFormatter;
import com.calvovo.ui.chart.base.ChartUIHolder;
import com.calvovo.ui.chart.bean.ChartDateTimeBean;
import com.qcchart.mikephil.charting.charts.BarChart;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.components.Legend;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.components.YAxis;
import com.qcchart.mikephil.charting.data.BarData;
import com.qcchart.mikephil.charting.data.BarDataSet;
import com.qcchart.mikephil.charting.data.BarEntry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.qcchart.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BarChartDutyrosterHolder extends ChartUIHolder implements BarChartUIAPI<BarEntry> {

    private BarChart                chartView;
    private BarChartUIListener      mListener;

    /**
     * Gives callers direct access to the styled chart.
     */
    public BarChart getChartView() {
        return chartView;
    }

    private ArrayList<BarEntry> values = new ArrayList<>();

    private ClockValueHourFormatter2 yFormatter;
    private ValueFormatter     xFormatter;
    private YAxis              axisLeft;
    private XAxis              xAxis;

    private BarDataSet barDataSet;
    /**
     * Shared between show, which refills it, and the x-axis formatter, which looks up labels in
     * it; until show is first called it is empty, so every label is blank.
     */
    List<BarEntry> mDatas = new ArrayList<>();


    /**
     * Only passes the context on to ChartUIHolder; this constructor builds no view itself.
     */
    public BarChartDutyrosterHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chart_bar_layout, null);
        chartView = (BarChart) view.findViewById(R.id.chart_view);
        chartView.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chartView, no values will
        // be
        // drawn
        chartView.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chartView.setPinchZoom(false);

        chartView.setDoubleTapToZoomEnabled(false);
        // With touch off, the chart takes no taps or drags, so bars cannot be highlighted.
        chartView.setTouchEnabled(false);
        chartView.setDrawBarShadow(false);
        chartView.setDrawGridBackground(false);
        xFormatter = new FocusValueWeekFormatter();
        xAxis = chartView.getXAxis();
        xAxis.setTextColor(Color.parseColor("#465B88"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Initial count only; show replaces it with the number of entries.
        xAxis.setLabelCount(5, false);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // label each bar with the name of its shift
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (!mDatas.isEmpty() && mDatas.get(i).getX() == value) {
                        ChartDateTimeBean data = (ChartDateTimeBean) mDatas.get(i).getData();
                        if (data != null) {
                            if ("TYPE_MORNING".equals(data.getKey())) {
                                return StringUtils.getString(R.string.ui_day_shift);
                            } else if ("TYPE_NOON".equals(data.getKey())) {
                                return StringUtils.getString(R.string.ui_middle_shift);
                            } else if ("TYPE_AFTERNOON".equals(data.getKey())) {
                                return StringUtils.getString(R.string.ui_evening_shift);
                            } else if ("TYPE_EVENING".equals(data.getKey())) {
                                return StringUtils.getString(R.string.ui_night_shift);
                            } else if ("TYPE_HOLIDAY".equals(data.getKey())) {
                                return StringUtils.getString(R.string.ui_rest);
                            } else {
                                return "";
                            }
                        }
                    }
                }
                return "";
            }
        });
        // The right axis is hidden, which leaves the left axis as the visible y scale.
        chartView.getAxisRight().setEnabled(false);
        axisLeft = chartView.getAxisLeft();
        //最大刻度高度
        axisLeft.setAxisMaximum(10);
        // A forced count of 6 over 0 to 10 places labels at 0, 2, 4, 6, 8 and 10.
        axisLeft.setLabelCount(6, true);
        axisLeft.setTextColor(Color.parseColor("#465B88"));
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setAxisMinimum(0);

        chartView.animateY(1500);

        // hiding the legend
        Legend legend = chartView.getLegend();
        legend.setEnabled(false);
        chartView.invalidate();
        setData();
        return view;
    }


    /**
     * Builds the single data set the chart keeps at index 0, starting empty, with a two-colour
     * gradient fill and no value text.
     */
    private void setData() {

        if (values == null) {
            values = new ArrayList<>();
        }
        barDataSet = new BarDataSet(values, "Data Set2");
        List<GradientColor> gradientColors = new ArrayList<>();
        gradientColors.add(new GradientColor(Color.parseColor("#8CCDFF"), Color.parseColor("#4BA2F3")));
        barDataSet.setGradientColors(gradientColors);
        barDataSet.setDrawValues(false);
        barDataSet.setBarCorners(2f);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData data = new BarData(dataSets);
        chartView.setData(data);
        // 0.18 is the width that show's formula gives for five entries, so the empty chart starts
        // at that size.
        data.setBarWidth(0.18f);
        chartView.invalidate();
    }

    /**
     * Neither this overload nor show() draws anything; only show(List) updates the chart.
     */
    @Override
    public void show(LinkedHashMap<String, List<BarEntry>> datas) {

    }

    @Override
    public void setListener(BarChartUIListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {

    }

    /**
     * datas must be non-null, since addAll throws on null. For n entries the width is 0.18 + (5 -
     * n) * 0.04: one entry gives 0.34, three give 0.26, five give 0.18 and seven give 0.10.
     */
    @Override
    public void show(List<BarEntry> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        // bars get wider as the number of entries drops below 5
        chartView.getData().setBarWidth(0.18f + (5 - mDatas.size()) * 0.04f);
        // One label per entry, so the formatter can name the shift under each bar.
        xAxis.setLabelCount(mDatas.size(), false);
        barDataSet = (BarDataSet) chartView.getData().getDataSetByIndex(0);
        barDataSet.setValues(mDatas);
        // Recomputes the data bounds, then lets the chart redo its axes and redraw.
        chartView.getData().notifyDataChanged();
        chartView.notifyDataSetChanged();
    }

    /**
     * Does nothing for this holder.
     */
    @Override
    public void dismiss() {

    }
}
