/*
 * Fills a water-intake marker, choosing the layout from mType by comparing it with the constants
 * of BarChartDrinkWaterHolder. For week and month, the key is a day string and the target row is
 * shown in ml. For day, the key is an hour number and the target row is hidden. For year, the key
 * is a month string and the value is shown as achieved days over target days. For any other type
 * the text views keep their previous content.
 */
package com.calvovo.ui.chart.bar.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.chart.bar.holder.BarChartDrinkWaterHolder;
import com.calvovo.ui.chart.bean.ChartDateTimeBean;
import com.calvovo.ui.chart.bean.IDrinkWaterItemBean;
import com.qcchart.mikephil.charting.components.MarkerView;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.utils.MPPointF;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class DrinkWaterMarkerView extends MarkerView {

    private TextView    mQcTvDate;
    private TextView    mQcTvMl;
    private TextView    mQcTvTarget;
    /**
     * Compared with equals, so an unmatched or null type falls through every branch without error.
     */
    private String      mType;
    private TextView    mQcTvUnit;

    public DrinkWaterMarkerView(Context context, ValueFormatter valueFormatter, String type) {
        super(context, R.layout.chart_bar_mark_drink_water);
        mType = type;
        mQcTvMl = findViewById(R.id.qc_tv_ml);
        mQcTvTarget = findViewById(R.id.qc_tv_target);
        mQcTvDate = findViewById(R.id.qc_tv_date);
        mQcTvUnit = findViewById(R.id.qc_tv_unit);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        ChartDateTimeBean data = (ChartDateTimeBean) e.getData();
        // The entry's data must be a ChartDateTimeBean holding an IDrinkWaterItemBean; other
        // payloads throw ClassCastException.
        IDrinkWaterItemBean drinkWaterItemBean = (IDrinkWaterItemBean) data.getValue();

        int currentValue = drinkWaterItemBean.getCurrentValue();
        int currentTarget = drinkWaterItemBean.getCurrentTarget();
        String key = drinkWaterItemBean.getKey();

        if (BarChartDrinkWaterHolder.TYPE_WEEK.equals(mType) || BarChartDrinkWaterHolder.TYPE_MONTH.equals(mType)) {

            mQcTvTarget.setVisibility(VISIBLE);
            mQcTvUnit.setText("ml");

            // The key must be an eight-digit year-month-day string here, or Joda throws
            // IllegalArgumentException.
            mQcTvDate.setText(DateTime.parse(key, DateTimeFormat.forPattern("yyyyMMdd")).toString
                    ("yyyy/MM/dd"));

            // The objective resource text is followed by the target and "ml）".
            mQcTvTarget.setText(StringUtils.getString(R.string.ui_objective) + currentTarget + "ml）");
            mQcTvMl.setText(String.valueOf(currentValue));


        } else if (BarChartDrinkWaterHolder.TYPE_DAY.equals(mType)) {
            mQcTvTarget.setVisibility(GONE);
            mQcTvUnit.setText("ml");

            mQcTvMl.setText(String.valueOf(currentValue));

            // The key is an hour that is padded and used as both ends of the range; key "8" gives
            // "08:00-08:59". A non-numeric key throws NumberFormatException.
            mQcTvDate.setText(new StringBuilder().append(getZeroInt(Integer.parseInt(key))).append
                    (":00-").append(
                    getZeroInt(Integer.parseInt(key))).append(":59"));

        } else if (BarChartDrinkWaterHolder.TYPE_YEAR.equals(mType)) {
            mQcTvTarget.setVisibility(VISIBLE);

            // The key is a six-digit year-month string, shown as year/month.
            mQcTvDate.setText(DateTime.parse(key, DateTimeFormat.forPattern("yyyyMM")).toString
                    ("yyyy/MM"));
            mQcTvTarget.setText(StringUtils.getString(R.string.ui_standard_days));
            mQcTvUnit.setText(StringUtils.getString(R.string.ui_day2));

            // For example, 12 and 30 give "12/30", shown with the day unit from resources.
            mQcTvMl.setText(currentValue + "/" + currentTarget);

        }

        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Places the marker centred above the selected point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    /**
     * 自己独有的拼接数据的格式化
     */

    public String getFormatNumber(long f) {
        // Zero gives "0", 5 gives "05", 12 gives "12".
        if (f > 9) {
            return String.valueOf(f);
        } else if (f == 0) {
            return "0";
        } else {
            return "0" + f;
        }
    }

    /**
     * Single digits get a leading zero, so 8 gives "08".
     */
    private String getZeroInt(int i) {

        if (i < 10) {
            return "0" + i;
        }

        return i + "";
    }
}
