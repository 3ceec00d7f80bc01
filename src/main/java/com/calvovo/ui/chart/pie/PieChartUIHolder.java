/*
 * Adapts a PieChartView to the chart holder API. initView runs inside the ChartUIHolder
 * constructor, creating the view and routing its slice callbacks to whatever listener is set when
 * a tap happens. show and setCenterText4PieChart pass straight through to the view.
 */
package com.calvovo.ui.chart.pie;

import android.content.Context;
import android.view.View;

import com.calvovo.ui.chart.base.ChartUIHolder;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.util.List;

/** The ring chart of shares (bill classes and the like), with a text in its hole. */
public class PieChartUIHolder extends ChartUIHolder implements PieChartUIAPi {

    /**
     * Neither field has an initialiser on purpose: initView sets pieView during super(context),
     * and an initialiser would run after that and reset it.
     */
    protected PieChartView pieView;
    protected PieChartUIListener mListener;

    public PieChartUIHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        pieView = new PieChartView(mContext);
        pieView.setListener(new PieChartView.OnSliceListener() {
            @Override
            public void onSlice(int index, PieEntry entry) {
                if (mListener != null) {
                    // Reports the same text drawn as the slice's name (the value string, else the
                    // label) before onPieClick; with no listener a tap still highlights.
                    mListener.onItemClick(entry.getValueString() != null ? entry.getValueString() : entry.getLabel(), index);
                    mListener.onPieClick(index, entry);
                }
            }

            @Override
            public void onNothing() {
                if (mListener != null) {
                    mListener.onNothingSelected();
                }
            }
        });
        return pieView;
    }

    @Override
    public void show(List<PieEntry> entries) {
        pieView.setEntries(entries);
    }

    @Override
    public void setListener(PieChartUIListener listener) {
        mListener = listener;
    }

    @Override
    public void setCenterText4PieChart(CharSequence text) {
        pieView.setCenterText(text);
    }
}
