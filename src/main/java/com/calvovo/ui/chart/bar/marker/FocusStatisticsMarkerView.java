/*
 * Shows a focus time and a label for the selected entry. The time always comes from the entry's y
 * value. The label depends on the runtime type of the entry's data: a Date is formatted with its
 * weekday, an Integer is shown as an hour, and a String is shown as it is. With any other data,
 * both text views keep their previous text.
 */
package com.calvovo.ui.chart.bar.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.TimeUtils;
import com.qcchart.mikephil.charting.components.MarkerView;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("ViewConstructor")
public class FocusStatisticsMarkerView extends MarkerView {

    private TextView        tvTime;
    private TextView        tvDate;

    private final ValueFormatter valueFormatter;

    public FocusStatisticsMarkerView(Context context, ValueFormatter valueFormatter) {
        super(context, R.layout.chart_bar_mark_fouces_statistics);
        this.valueFormatter = valueFormatter;
        tvTime = findViewById(R.id.time_tv);
        tvDate = findViewById(R.id.date_tv);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e.getData() instanceof Date) {
            Date date = (Date) e.getData();
            if (date != null) {
                tvTime.setText(formatTime(e.getY()));
                tvDate.setText(formatDate(date));
            }
        }else if(e.getData() instanceof Integer){
            tvTime.setText(formatTime(e.getY()));
            tvDate.setText(getTimeStr((int) e.getData()));
        } else if(e.getData() instanceof String){
            tvTime.setText(formatTime(e.getY()));
            tvDate.setText((String)e.getData());
        }
        super.refreshContent(e, highlight);
    }

    /**
     * Turns an hour into a label: 7 gives "07:00", 14 gives "14:00".
     */
    private String getTimeStr(int i)
    {
        if (i < 10)
        {
            return "0" + i + ":00";
        }
        return "" + i + ":00";
    }

    @Override
    public MPPointF getOffset() {
        // Places the marker centred above the selected point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    private String formatTime(float time){
        // The y value is truncated, so anything strictly between -1 and 1 becomes 0 and shows the
        // no-data string.
        int intTime = (int) time;
        if (intTime == 0) {
            return getContext().getString(R.string.comm_no_data);
        }
        return TimeUtils.getFocusDisplayTime(intTime);
    }

    private String formatDate(Date date) {
        // Uses the default locale, so the weekday name from EEEE follows device settings. A new
        // formatter is made on each call.
        return new SimpleDateFormat("yyyy/MM/dd EEEE").format(date);
    }

}
