/*
 * Shows an entry's y value as a short count above the selected point. Values up to 9999 are
 * printed as whole numbers. Larger values are scaled into units of ten thousand or a hundred
 * million, with labels taken from string resources.
 */
package com.calvovo.ui.chart.bar.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.MarkerView;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

@SuppressLint("ViewConstructor")
public class FoodHotMarkerView extends MarkerView {

    private TextView tvDate;
    private final ValueFormatter valueFormatter;


    public FoodHotMarkerView(Context context, ValueFormatter valueFormatter) {
        super(context, R.layout.chart_line_mark_food);
        this.valueFormatter = valueFormatter;
        tvDate = findViewById(R.id.date_tv);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvDate.setText(formatData(e.getY()));
        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Lifts the marker 7dp above the usual centred spot; with a 100x50 marker at density 2 the
        // offset is (-50, -64).
        return new MPPointF(-(getWidth() / 2), -getHeight() - DpPxConvertUtil.dip2px(getContext(), 7));
    }

    /**
     * 9876.6 gives "9876". 50000 divides evenly, giving "5.0" with the ten-thousand label. 12345
     * gives "1.23" through DecimalFormat "0.00". Values above 100000000 use the same steps with
     * the hundred-million divisor.
     */
    private String formatData(float data) {
        if (data <= 9999) {
            int d = (int) data;
            return d + "";
        } else if (data <= 100000000) {
            if (data % 10000 == 0){
                return data / 10000 + StringUtils.getString(R.string.ui_ten_thousand);
            } else {
                return new DecimalFormat("0.00").format(data / 10000) + StringUtils.getString(R.string.ui_ten_thousand);
            }
        } else {
            if (data % 100000000 == 0){
                return data / 100000000 + StringUtils.getString(R.string.ui_hundred_million);
            } else {
                return new DecimalFormat("0.00").format(data / 100000000) + StringUtils.getString(R.string.ui_hundred_million);
            }
        }
    }

    /**
     * Pads single digits: 3 gives "03", 10 gives "10".
     */
    public String getFormatNumber(int f) {
        if (f > 9) {
            return String.valueOf(f);
        } else {
            return "0" + f;
        }
    }
}
