/*
 * Chart marker popup for water-intake bar entries. It shows the target amount from the entry's
 * ChartDateTimeBean as the title, the entry's Y value in millilitres, and the bean's DateTime as a
 * year/month/day date. refreshContent fills the three views on each highlight before the base
 * class redraws, and getOffset centers the popup above the touched point.
 */
package com.calvovo.ui.chart.bar.marker;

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

/**
 * 喝水  -- Marker
 *
 */
public class WaterMarkerView extends MarkerView {

    private final ValueFormatter valueFormatter;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvDate;

    public WaterMarkerView(Context context, ValueFormatter valueFormatter) {
        super(context, R.layout.chart_bar_mark_water);
        this.valueFormatter = valueFormatter;

        tvTitle = (TextView) findViewById(R.id.title_tv);
        tvTime = (TextView) findViewById(R.id.time_tv);
        tvDate = (TextView) findViewById(R.id.date_tv);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The entry data must be a ChartDateTimeBean whose value is a String and whose DateTime is
        // non-null; otherwise the casts or the date calls throw.
        ChartDateTimeBean data = (ChartDateTimeBean) entry.getData();
        DateTime time = data.getDateTime();
        tvTitle.setText(StringUtils.getString(R.string.ui_target) + (String) data.getValue() + "ml");
        // The Y value is truncated, not rounded, so 249.8 is shown as 249ml.
        tvTime.setText((int) entry.getY() + "ml");
        tvDate.setText(time.getYear() + "/" + getFormatNumber(time.getMonthOfYear()) + "/" + getFormatNumber(time.getDayOfMonth()));
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Half the width left and the full height up centers the popup over the point with its
        // bottom edge on it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    private String formatTime(float data) {
        int value = (int) data;
        if (value < 9999) {
            if (value == 0) {
                return StringUtils.getString(R.string.ui_no_data);
            } else {
                return value + "ml";
            }
        } else {
            return value + "ml";
        }
    }


    /**
     * 格式化数据
     */
    public String getFormatNumber(int data) {
        // Pads one-digit values to two characters, so day 7 becomes "07".
        return data > 9 ? String.valueOf(data) : "0" + data;
    }
}
