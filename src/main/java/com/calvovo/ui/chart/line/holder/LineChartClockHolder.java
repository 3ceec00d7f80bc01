/*
 * Builds and drives a line chart of sleep data split into three series: too much, good and
 * lacking. initView inflates the layout and configures the axes, marker and listeners. It ends by
 * calling setData, which creates the three data sets in a fixed order over one shared empty list.
 * show(list) then sorts incoming entries into those series by their bean key and swaps the new
 * lists in by index, so it needs initView to have run first. The most recently selected entry is
 * kept in currentEntry and compared with each point in the renderer's pre-draw callback.
 */
package com.calvovo.ui.chart.line.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.chart.bar.formatter.ClockValueHourFormatter;
import com.calvovo.ui.chart.bar.formatter.FocusValueMonthFormatter;
import com.calvovo.ui.chart.bar.marker.ClockMarkerView;
import com.calvovo.ui.chart.base.ChartUIHolder;
import com.calvovo.ui.chart.bean.ChartDateTimeBean;
import com.calvovo.ui.chart.line.LineChartUIAPI;
import com.calvovo.ui.chart.line.LineChartUIListener;
import com.qcchart.mikephil.charting.charts.LineChart;
import com.qcchart.mikephil.charting.components.Legend;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.components.YAxis;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.data.LineData;
import com.qcchart.mikephil.charting.data.LineDataSet;
import com.qcchart.mikephil.charting.formatter.IFillFormatter;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.qcchart.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.qcchart.mikephil.charting.listener.OnChartValueSelectedListener;
import com.qcchart.mikephil.charting.renderer.LineChartRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠
 */

public class LineChartClockHolder extends ChartUIHolder implements LineChartUIAPI<Entry> {

    private LineChartUIListener mListener;

    private LineChart chartView;

    private ValueFormatter xFormatter;
    private ValueFormatter yFormatter;

    private LineDataSet sleepMuchSet;
    private LineDataSet sleepGoodSet;
    private LineDataSet sleepLackSet;


    /**
     * Written by the value-selected listener and read by the pre-draw callback. onNothingSelected
     * leaves it unchanged, so the last selected point stays matched after a deselect.
     */
    private Entry currentEntry;
    /**
     * Empty list shared by all three data sets until show gives each set its own list.
     */
    private ArrayList<Entry> values;


    public LineChartClockHolder(Context context) {
        super(context);
        // Created here, before initView, because setData reads it when building the data sets.
        values = new ArrayList<>();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chart_line_layout, null);
        chartView = view.findViewById(R.id.chart_view);
        // Returns true only for the point that Entry.equalTo matches with the last selection, and
        // false for every point before anything has been selected.
        chartView.setOnPreDrawListener(new LineChartRenderer.OnPreDrawListener() {
            @Override
            public boolean onPreDraw(Entry entry) {
                if (currentEntry == null) {
                    return false;
                } else {
                    if (currentEntry.equalTo(entry)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        });

        // enable touch gestures
        chartView.setTouchEnabled(true);
        // disable scaling and dragging
        chartView.setDragEnabled(false);
        chartView.setScaleEnabled(false);
        chartView.getDescription().setEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        chartView.setPinchZoom(false);
        // 点击事件响应范围
        chartView.setMaxHighlightDistance(300);
        // X坐标轴显示的字符
        xFormatter = new FocusValueMonthFormatter();
        XAxis xAxis = chartView.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setValueFormatter(xFormatter);
        // X values start at 1, so an entry at x = 0 would fall left of the visible range.
        xAxis.setAxisMinimum(1f);

        // Y坐标轴显示的字符
        yFormatter = new ClockValueHourFormatter();
        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(Color.BLACK);
        leftAxis.setValueFormatter(yFormatter);
        // With the range fixed at 0 to 900 and six labels forced, labels fall every 180 units: 0,
        // 180, 360, 540, 720 and 900.
        leftAxis.setAxisMaximum(900f);
        leftAxis.setLabelCount(6, true);
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = chartView.getAxisRight();
        rightAxis.setEnabled(false);
        //底部柱形说明
        Legend legend = chartView.getLegend();
        legend.setEnabled(false);
        // don't forget to refresh the drawing
        chartView.animateX(1500);

        // The marker receives the X formatter, not the Y one.
        ClockMarkerView clockMarkerView = new ClockMarkerView(mContext, xFormatter);

        clockMarkerView.setChartView(chartView); // For bounds control
        chartView.setMarker(clockMarkerView); // Set the marker to the chart

        Legend legend2 = chartView.getLegend();
        legend2.setTextColor(Color.parseColor("#465B88"));
        legend2.setTextSize(12);
        legend2.setForm(Legend.LegendForm.CIRCLE);
        legend2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        // 底部说明 之间的间距处理
        legend2.setXEntrySpace(16);
        chartView.invalidate();

        // Only selection is recorded here; the pre-draw callback above reads currentEntry.
        chartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                currentEntry = e;
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Runs last so the three data sets exist when initView returns; show looks them up by
        // index and would fail on a chart with no data.
        setData();
        return view;
    }

    private void setData() {
        // All three sets start on the same values list; show later replaces each set's list
        // separately, so no set keeps sharing it.
        sleepMuchSet = new LineDataSet(values, StringUtils.getString(R.string.ui_too_much_sleep));

        sleepMuchSet.setColors(new int[]{Color.parseColor("#AC8DFF")});
        sleepMuchSet.setHighLightColor(Color.parseColor("#AC8DFF"));
        sleepMuchSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        sleepMuchSet.setCubicIntensity(0.1f);
        sleepMuchSet.setDrawFilled(true);
        sleepMuchSet.setLineWidth(4.0f);
        //选中图形时高亮提示框和竖线
        sleepMuchSet.setDrawHighlightIndicators(false);
        sleepMuchSet.setCircleRadius(5f);
        sleepMuchSet.setDrawCircles(true);
        sleepMuchSet.setCircleColor(Color.parseColor("#AC8DFF"));
        sleepMuchSet.setDrawCircleHole(false);
        sleepMuchSet.setFillColor(Color.WHITE);
        // A white fill at alpha 0 is invisible, so although filling is enabled, no area appears
        // under the curve.
        sleepMuchSet.setFillAlpha(0);
        sleepMuchSet.setDrawHorizontalHighlightIndicator(false);
        // The fill anchors at the left axis minimum, which initView sets to 0 before setData runs;
        // it is read at draw time, so later axis changes move it.
        sleepMuchSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return chartView.getAxisLeft().getAxisMinimum();//设置数据填充位置
            }
        });

        sleepGoodSet = new LineDataSet(values, StringUtils.getString(R.string.ui_quality_sleep));

        sleepGoodSet.setColors(new int[]{Color.parseColor("#4E8BFF")});
        sleepGoodSet.setHighLightColor(Color.parseColor("#4E8BFF"));
        sleepGoodSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        sleepGoodSet.setCubicIntensity(0.1f);
        sleepGoodSet.setDrawFilled(true);
        sleepGoodSet.setLineWidth(4.0f);
        sleepGoodSet.setCircleRadius(5f);
        sleepGoodSet.setDrawCircles(true);
        sleepGoodSet.setCircleColor(Color.parseColor("#4E8BFF"));
        sleepGoodSet.setDrawCircleHole(false);
        sleepGoodSet.setFillColor(Color.WHITE);
        sleepGoodSet.setFillAlpha(0);
        sleepGoodSet.setDrawHorizontalHighlightIndicator(false);
        sleepGoodSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return chartView.getAxisLeft().getAxisMinimum();//设置数据填充位置
            }
        });

        sleepLackSet = new LineDataSet(values, StringUtils.getString(R.string.ui_sleep_debt));

        sleepLackSet.setColors(new int[]{Color.parseColor("#FFC368")});
        sleepLackSet.setHighLightColor(Color.parseColor("#FFC368"));
        sleepLackSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        sleepLackSet.setCubicIntensity(0.1f);
        sleepLackSet.setDrawFilled(true);
        sleepLackSet.setLineWidth(4.0f);
        sleepLackSet.setCircleRadius(5f);
        sleepLackSet.setDrawCircles(true);
        sleepLackSet.setCircleColor(Color.parseColor("#FFC368"));
        sleepLackSet.setDrawCircleHole(false);
        sleepLackSet.setFillColor(Color.WHITE);
        sleepLackSet.setFillAlpha(0);
        sleepLackSet.setDrawHorizontalHighlightIndicator(false);
        sleepLackSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return chartView.getAxisLeft().getAxisMinimum();//设置数据填充位置
            }
        });

        // Argument order fixes the indices that show relies on: 0 too much, 1 good, 2 lacking.
        LineData data = new LineData(sleepMuchSet, sleepGoodSet, sleepLackSet);
        data.setValueTextSize(9f);
        data.setDrawValues(false);

        chartView.setData(data);
        chartView.invalidate();
    }

    @Override
    public void setListener(LineChartUIListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setBackgroundColor(int color) {
        // chartView exists only after initView; calls made earlier are ignored rather than stored
        // for later.
        if (null != chartView) {
            chartView.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        if (null != chartView) {
            chartView.setBackgroundResource(resId);
        }
    }

    @Override
    public void setDrawGridBackground(boolean enabled) {
        if (null != chartView) {
            chartView.setDrawGridBackground(enabled);
        }
    }

    @Override
    public void setDescriptionEnabled(boolean enabled) {
        if (null != chartView) {
            chartView.getDescription().setEnabled(enabled);
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void show(List<Entry> data) {
        // Each entry's data must be a ChartDateTimeBean, and entries whose key matches none of the
        // three strings are dropped. Example: keys TYPE_MUCH, TYPE_GOOD, TYPE_MUCH give two points
        // to set 0, one to set 1 and none to set 2, which then draws nothing.
        List<Entry> sleepMuchSetList = new ArrayList<>();
        List<Entry> sleepGoodSetList = new ArrayList<>();
        List<Entry> sleepLackSetList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ChartDateTimeBean bean = (ChartDateTimeBean) data.get(i).getData();
            if ("TYPE_MUCH".equals(bean.getKey())) {
                sleepMuchSetList.add(data.get(i));
            } else if ("TYPE_GOOD".equals(bean.getKey())) {
                sleepGoodSetList.add(data.get(i));
            } else if ("TYPE_LACK".equals(bean.getKey())) {
                sleepLackSetList.add(data.get(i));
            }
        }
        // Sets are fetched by index from the chart's current data, relying on the order that
        // setData passed to LineData.
        sleepMuchSet = (LineDataSet) chartView.getData().getDataSetByIndex(0);
        sleepMuchSet.setValues(sleepMuchSetList);
        sleepGoodSet = (LineDataSet) chartView.getData().getDataSetByIndex(1);
        sleepGoodSet.setValues(sleepGoodSetList);
        sleepLackSet = (LineDataSet) chartView.getData().getDataSetByIndex(2);
        sleepLackSet.setValues(sleepLackSetList);
        // Both calls are needed: the first recomputes the data's minimum and maximum from the new
        // lists, and the second makes the chart recalculate its axes from them.
        chartView.getData().notifyDataChanged();
        chartView.notifyDataSetChanged();

    }

    @Override
    public void dismiss() {

    }
}
