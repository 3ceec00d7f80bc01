/*
 * Builds a water-intake bar chart whose day, week, month or year mode, fixed at construction,
 * picks the x-axis label formatter, the x label count and the bar width. initView inflates the
 * layout and styles a chart with a hidden left axis and a dashed right axis in millilitres. It
 * then calls setData, which installs two empty bar sets: not-up-to-standard at index 0 and
 * up-to-standard at index 1. show(List) sorts incoming entries into those two sets by the key of
 * each entry's ChartDateTimeBean, rescales both y-axes through setYaxis and refreshes the chart. A
 * companion BarChartDrinkWaterView receives the chart and reports marker show and hide, which hide
 * and restore a summary hint panel.
 */
package com.calvovo.ui.chart.bar.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.ui.chart.bar.BarChartUIAPI;
import com.calvovo.ui.chart.bar.BarChartUIListener;
import com.calvovo.ui.chart.bar.formatter.FocusValueWeekFormatter;
import com.calvovo.ui.chart.bar.formatter.HourValueFormatter;
import com.calvovo.ui.chart.bar.formatter.ReadValueCommonFormatter;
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

public class BarChartDrinkWaterHolder extends ChartUIHolder implements BarChartUIAPI<BarEntry> {
    private BarChartDrinkWaterView barChartDrinkWaterView;

    private BarChart chartView;

    private BarChartUIListener mListener;

    /**
     * Empty list that both bar sets start with in setData; show swaps in separate filtered lists
     * rather than filling this one.
     */
    private ArrayList<BarEntry> values = new ArrayList<BarEntry>();

    private ValueFormatter    xFormatter;
    private ValueFormatter    yFormatter;
    /**
     * Mode strings are compared with equals against type; any string other than TYPE_DAY,
     * TYPE_MONTH or TYPE_YEAR takes the week branches for formatter and bar width.
     */
    public static String      TYPE_DAY   = "TYPE_DAY";
    public static String      TYPE_WEEK  = "TYPE_WEEK";
    public static String      TYPE_MONTH = "TYPE_MONTH";
    public static String      TYPE_YEAR  = "TYPE_YEAR";
    private       String      type;
    private       YAxis       axisLeft;
    private       YAxis       axisRight;
    private       View        ly_hint;
    private       TextView    tv_type;
    private       TextView    tv_ml;

    /**
     * type and mContext are assigned before initView runs because initView reads both; the
     * inflated view becomes mRoot.
     */
    public BarChartDrinkWaterHolder(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
        mRoot = initView();
    }

    /**
     * Shows the hint panel with caller-supplied label and amount text, without touching the chart;
     * the marker listener set in initView can hide it again.
     */
    public void setData2(String typeStr, String ml) {
        ly_hint.setVisibility(View.VISIBLE);
        tv_type.setText(typeStr);
        tv_ml.setText(ml);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chart_bar_drink_water_layout, null);
        barChartDrinkWaterView = (BarChartDrinkWaterView) view.findViewById(R.id.bar_run_view);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_ml = (TextView) view.findViewById(R.id.tv_ml);
        chartView = (BarChart) view.findViewById(R.id.chart_view);
        ly_hint = view.findViewById(R.id.ly_hint);
        chartView.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chartView, no values will
        // be
        // drawn
        chartView.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chartView.setPinchZoom(false);

        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setDrawBarShadow(false);
        chartView.setDrawGridBackground(false);
        // Month and year share one formatter and day uses an hour formatter, while TYPE_WEEK or
        // any unknown type falls through to the week formatter.
        if (TYPE_MONTH.equals(type) || TYPE_YEAR.equals(type)) {
            xFormatter = new ReadValueCommonFormatter();
        } else if (TYPE_DAY.equals(type)) {
            xFormatter = new HourValueFormatter();
        } else {
            xFormatter = new FocusValueWeekFormatter();
        }

        XAxis xAxis = chartView.getXAxis();
        xAxis.setTextColor(Color.parseColor("#4D3C3C43"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(xFormatter);
        // Year gets 12 labels and day gets 24; week and month keep the axis default count.
        if (TYPE_YEAR.equals(type)) {
            xAxis.setLabelCount(12);
        } else if (TYPE_DAY.equals(type)) {
            xAxis.setLabelCount(24);
        }


        // The zero tick shows a localized string instead of a number, and every other tick is
        // truncated to an int with an ml suffix, e.g. 1500.0 becomes 1500ml.
        yFormatter = new ValueFormatter
                () {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value == 0f) {
                    return mContext.getResources().getString(R.string
                            .ui_comm_drinkwater_amount);
                }
                return (int) value + "ml";
            }
        };
        axisLeft = chartView.getAxisLeft();
        axisRight = chartView.getAxisRight();
        // A forced count of 4 spreads labels evenly from minimum to maximum, so the starting 0 to
        // 3000 range gives ticks at 0, 1000, 2000 and 3000.
        axisRight.setLabelCount(4, true);
        axisRight.setTextColor(Color.parseColor("#4D3C3C43"));
        axisRight.setGridColor(Color.parseColor("#FFE3E6EA"));
        axisRight.setDrawGridLines(true);
        axisRight.setDrawAxisLine(false);
        axisRight.setGridDashedLine(new DashPathEffect(new float[]{10, 10, 10, 10}, 0));
        axisRight.setDrawZeroLine(true);
        axisRight.setZeroLineColor(Color.parseColor("#FFE3E6EA"));
        axisRight.setAxisMaximum(3000);
        axisRight.setAxisMinimum(0);
        axisRight.setValueFormatter(yFormatter);

        // The hidden left axis gets the same range as the right one, and setYaxis always updates
        // the two together so the hidden scale does not drift from the visible one.
        axisLeft.setAxisMaximum(3000);
        axisLeft.setAxisMinimum(0);
        axisLeft.setEnabled(false);

        chartView.animateY(1500);

        // hiding the legend
        Legend legend = chartView.getLegend();
        legend.setEnabled(false);
        chartView.invalidate();
        // setData installs the BarData here; show depends on it, since it fetches the two sets
        // from chartView.getData() by index.
        setData();
        barChartDrinkWaterView.initType(type,chartView);
        // Marker and hint swap places: showing the marker hides the hint panel, and hiding the
        // marker brings the panel back.
        barChartDrinkWaterView.setBarChartDrinkWaterViewListener(new BarChartDrinkWaterView.BarChartDrinkWaterViewListener() {
            @Override
            public void onMarkViewShow() {
                ly_hint.setVisibility(View.GONE);
            }

            @Override
            public void onMarkViewHide() {
                ly_hint.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }


    /**
     * Creates the two data sets in a fixed order, not-up-to-standard at index 0 and up-to-standard
     * at index 1, which show relies on when it reads them back by index.
     */
    private void setData() {

        if (values == null) {
            values = new ArrayList<>();
        }
        unfinishSet = new BarDataSet(values, mContext.getResources().getString(R.string
                .ui_comm_not_up_to_standard));
        List<GradientColor> gradientColors = new ArrayList<>();
        // Start and end colour are equal, so the gradient paints a flat fill.
        gradientColors.add(new GradientColor(Color.parseColor("#FFF7B500"), Color.parseColor
                ("#FFF7B500")));
        unfinishSet.setGradientColors(gradientColors);
        unfinishSet.setDrawValues(false);
        unfinishSet.setBarCorners(4f);

        finishSet = new BarDataSet(values, mContext.getResources().getString(R.string.ui_comm_up_to_standard));
        List<GradientColor> gradientColors2 = new ArrayList<>();
        gradientColors2.add(new GradientColor(Color.parseColor("#FF2899FB"), Color.parseColor("#FF2899FB")));
        finishSet.setGradientColors(gradientColors2);
        finishSet.setDrawValues(false);
        finishSet.setBarCorners(4f);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(unfinishSet);
        dataSets.add(finishSet);
        BarData data = new BarData(dataSets);
        chartView.setData(data);
        // Bar width in x-axis units is 0.7 for month and day, 0.4 for year, and 0.2 for week or
        // any other type.
        if (TYPE_MONTH.equals(type)) {
            data.setBarWidth(0.7f);
        } else if (TYPE_YEAR.equals(type)) {
            data.setBarWidth(0.4f);
        } else if (TYPE_DAY.equals(type)) {
            data.setBarWidth(0.7f);
        } else {
            data.setBarWidth(0.2f);
        }

        chartView.setFitBars(true);
        chartView.invalidate();
    }

    /**
     * show reassigns both fields from chartView.getData() before setting their values, so they
     * track what the chart holds.
     */
    private BarDataSet    unfinishSet;
    private BarDataSet    finishSet;

    /**
     * This overload and show() draw nothing; only show(List) updates the chart.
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
     * Returns without change on null. Each entry must carry a non-null ChartDateTimeBean as data,
     * or the cast or getKey call throws. Entries keyed TYPE_UNFINISH go to set 0 and TYPE_FINISH
     * to set 1, and any other key is left out of both.
     */
    @Override
    public void show(List<BarEntry> datas) {
        if (datas == null) {
            return;
        }
        List<BarEntry> tempUnfinishs = new ArrayList<>();
        List<BarEntry> tempFinishs = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            ChartDateTimeBean bean = (ChartDateTimeBean) datas.get(i).getData();
            if ("TYPE_UNFINISH".equals(bean.getKey())) {
                tempUnfinishs.add(datas.get(i));
            } else if ("TYPE_FINISH".equals(bean.getKey())) {
                tempFinishs.add(datas.get(i));
            }
        }
        // The y-axis is sized from the full input list, so entries with an unrecognised key still
        // raise the maximum even though no bar is drawn for them.
        setYaxis(datas);
        unfinishSet = (BarDataSet) chartView.getData().getDataSetByIndex(0);
        unfinishSet.setValues(tempUnfinishs);
        finishSet = (BarDataSet) chartView.getData().getDataSetByIndex(1);
        finishSet.setValues(tempFinishs);
        // The companion view is refreshed before the chart recomputes its data bounds and redraws.
        if (barChartDrinkWaterView != null) {
            barChartDrinkWaterView.notifyView();
        }
        // notifyDataChanged recomputes the data's min and max from the new values;
        // notifyDataSetChanged then makes the chart recalculate its axes and redraw.
        chartView.getData().notifyDataChanged();
        chartView.notifyDataSetChanged();
    }

    // Y-axis maximum: at least 3000, otherwise rounded up to the next multiple of 1000
    private void setYaxis(List<BarEntry> datas) {
        // The peak search starts at zero, so an empty list or all non-positive values give 0 and
        // hit the 3000 floor. Examples: a peak of 2500 yields 3000; 3200 leaves remainder 200, so
        // its integer part 3 becomes (3 + 1) * 1000 = 4000; exactly 5000 leaves remainder 0 and
        // stays 5000.
        float useMax = 0f;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getY() > useMax) {
                useMax = datas.get(i).getY();
            }
        }
        if (useMax < 3000f) {
            axisRight.setAxisMaximum(3000);
            axisLeft.setAxisMaximum(3000);
        } else {
            float start = useMax % 1000;
            if (start != 0) {
                int startInt = (int) (useMax / 1000f);
                axisRight.setAxisMaximum((startInt + 1) * 1000);
                axisLeft.setAxisMaximum((startInt + 1) * 1000);
            } else {
                axisRight.setAxisMaximum((int) useMax);
                axisLeft.setAxisMaximum((int) useMax);
            }
        }
    }


    /**
     * Asks the companion view to hide its marker; the view exists because the constructor always
     * runs initView.
     */
    public void onChange() {
        barChartDrinkWaterView.hideMarkView();
    }

    /**
     * Does nothing for this holder.
     */
    @Override
    public void dismiss() {

    }
}
