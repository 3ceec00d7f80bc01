/*
 * Chart marker popup that shows a highlighted entry's Y value as a duration and the entry's
 * attached DateTime as a year/month/day date. The constructor inflates the marker layout and looks
 * up its text views. refreshContent fills them on each highlight before the base class redraws,
 * and getOffset places the popup centered above the touched point.
 */
package com.calvovo.ui.chart.bar.marker;

import android.content.Context;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.qcchart.mikephil.charting.components.MarkerView;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.utils.MPPointF;

import org.joda.time.DateTime;

/**
 * 专注  -- Marker
 *
 */
public class FoucesMarkerView extends MarkerView {

    private final ValueFormatter valueFormatter;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvDate;

    public FoucesMarkerView(Context context, ValueFormatter valueFormatter) {
        super(context, R.layout.chart_bar_mark_fouces);
        this.valueFormatter = valueFormatter;

        tvTitle = (TextView) findViewById(R.id.title_tv);
        tvTime = (TextView) findViewById(R.id.time_tv);
        tvDate = (TextView) findViewById(R.id.date_tv);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry data must be a DateTime or the cast throws; when it is null, both text views
        // keep whatever the previous highlight put there.
        DateTime data = (DateTime) e.getData();
        if (null != data) {
            tvTime.setText(formatTime(e.getY()));
            tvDate.setText(data.getYear() + "/" + getFormatNumber(data.getMonthOfYear()) + "/" + getFormatNumber(data.getDayOfMonth()));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting by half the width and the full height centers the popup horizontally on the
        // point and puts its bottom edge on it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * The float is first truncated to whole minutes: 0 gives the no-data string, 45 gives 45 with
     * the minute suffix, and 135 gives 2 and 15 (135 / 60 and 135 % 60) with the hour and minute
     * suffixes.
     */
    private String formatTime(float time) {
        int value = (int) time;
        if (value < 60) {
            if (value == 0) {
                return StringUtils.getString(R.string.ui_no_data);
            } else {
                return value + StringUtils.getString(R.string.ui_minute2);
            }
        } else {
            int day = value / 60;
            int hour = value % 60;
            return String.valueOf(day + StringUtils.getString(R.string.ui_hour2) + hour + StringUtils.getString(R.string.ui_minute2));
        }
    }

    /**
     * 格式化数据
     */
    public String getFormatNumber(int data) {
        // Pads one-digit values to two characters, so month 3 becomes "03" while 12 stays "12".
        return data > 9 ? String.valueOf(data) : "0" + data;
    }

}
