/*
 * Shows a duration and a date for a selected entry whose data is a ChartDateTimeBean. The duration
 * comes from getRealTime and is treated as minutes; the date comes from getDateTime as
 * year/month/day with zero-padded month and day.
 */
package com.calvovo.ui.chart.bar.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.chart.bean.ChartDateTimeBean;
import com.qcchart.mikephil.charting.components.MarkerView;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.utils.MPPointF;

import org.joda.time.DateTime;

@SuppressLint("ViewConstructor")
public class ClockMarkerView extends MarkerView {

    private TextView        tvTime;
    private TextView        tvDate;
    private final ValueFormatter valueFormatter;


    public ClockMarkerView(Context context, ValueFormatter valueFormatter) {
        super(context, R.layout.chart_line_mark_clock);
        this.valueFormatter = valueFormatter;
        tvTime = findViewById(R.id.time_tv);
        tvDate = findViewById(R.id.date_tv);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        ChartDateTimeBean data = (ChartDateTimeBean) e.getData();
        DateTime dateTime = data.getDateTime();
        tvTime.setText(formatTime(data.getRealTime()));
        // The year is not padded, while month and day go through getFormatNumber; a month of 3 and
        // day of 7 print as "/03/07".
        tvDate.setText(dateTime.getYear() + "/" + getFormatNumber(dateTime.getMonthOfYear()) + "/" + getFormatNumber(dateTime.getDayOfMonth()));
        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    /**
     * Zero gives the no-data string. Values under 60 keep the float form, so 45 prints "45.0" plus
     * the minute label. From 60 up, hours and minutes are truncated: 135.7 gives (int)135/60 = 2
     * hours and (int)(15.7) = 15 minutes.
     */
    private String formatTime(float time){
        if (time < 60){
            if (time == 0) {
                return StringUtils.getString(R.string.ui_no_data);
            } else {
                return time + StringUtils.getString(R.string.ui_minute2);
            }
        }else{
            return String.valueOf((int)time / 60+StringUtils.getString(R.string.ui_hour2)+(int) (time%60)+StringUtils.getString(R.string.ui_minute2));
        }
    }

    /**
     * Pads single digits: 9 gives "09", 10 gives "10".
     */
    public String getFormatNumber(int f) {
        if (f > 9) {
            return String.valueOf(f);
        } else {
            return "0" + f;
        }
    }
}
