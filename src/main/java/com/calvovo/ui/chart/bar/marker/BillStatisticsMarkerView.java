/*
 * Fills a bill-statistics marker from the selected entry. The entry's data must be a
 * ChartDateTimeBean whose value is an IBillStatisticsItemBean; any other payload fails on the
 * casts. The date label format depends on the ChartType passed in. The income, expenditure and
 * balance rows each appear only when the bean's matching switch is on, with amounts at exactly two
 * decimals.
 */
package com.calvovo.ui.chart.bar.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.bean.ChartDateTimeBean;
import com.calvovo.ui.chart.bean.IBillStatisticsItemBean;
import com.qcchart.mikephil.charting.components.MarkerView;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.utils.MPPointF;

import java.text.NumberFormat;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class BillStatisticsMarkerView extends MarkerView {

    private TextView mQcTvDate;
    private TextView mQcTvIncome;
    private TextView mQcTvOutcome;
    private TextView mQcTvSurplus;
    /**
     * Formats amounts without grouping and with exactly two fraction digits; 1234.5 becomes
     * "1234.50".
     */
    private NumberFormat nf;
    /**
     * Chooses the date format in refreshContent. For a type outside the five listed cases, the
     * date label keeps the text from the previous refresh.
     */
    private ChartType mType;


    public BillStatisticsMarkerView(Context context, ValueFormatter valueFormatter, ChartType
            type) {
        super(context, R.layout.chart_bar_marker_bill_statistics);
        mType = type;
        mQcTvDate = findViewById(R.id.qc_tv_date);
        mQcTvIncome = findViewById(R.id.qc_tv_income);
        mQcTvOutcome = findViewById(R.id.qc_tv_outcome);
        mQcTvSurplus = findViewById(R.id.qc_tv_surplus);
        nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
    }

    // callbacks every time the MarkerView is redrawn, can be used to
    // update the content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        ChartDateTimeBean data = (ChartDateTimeBean) e.getData();
        IBillStatisticsItemBean bean = (IBillStatisticsItemBean) data.getValue();
        // getDay must be an eight-digit year-month-day string; anything else makes Joda throw
        // IllegalArgumentException.
        DateTime dateTime = DateTime.parse(bean.getDay(), DateTimeFormat.forPattern("yyyyMMdd"));
        switch (mType) {
            case BAR_LIT_PG_BILL_W:
            case BAR_LIT_PG_BILL_M:
                mQcTvDate.setText(dateTime.toString("yyyy/MM/dd"));
                break;
            case BAR_LIT_PG_BILL_Y:
            case BAR_LIT_PG_BILL_CUSTOM:
                // The month and year patterns come from string resources, so they follow the app's
                // localized text.
                mQcTvDate.setText(dateTime.toString(StringUtils.getString(R.string.ui_mm_month)));
                break;
            case BAR_LIT_PG_BILL_ALL:
                mQcTvDate.setText(dateTime.toString(StringUtils.getString(R.string.ui_yyyy_year)));
                break;
            default:
                break;
        }


        boolean incomeSwitch = bean.isIncomeSwitch();
        boolean outcomeSwitch = bean.isOutcomeSwitch();
        boolean surplusSwitch = bean.isSurplusSwitch();


        // Hidden rows use GONE rather than INVISIBLE, so the marker shrinks and takes no space for
        // them.
        if (incomeSwitch) {
            mQcTvIncome.setVisibility(VISIBLE);
            // The resource string is a format with a placeholder that receives the nf-formatted
            // amount.
            mQcTvIncome.setText(String.format(StringUtils.getString(R.string.ui_revenue_s), nf
                    .format(bean.getIncome())));
        } else {
            mQcTvIncome.setVisibility(GONE);
        }


        if (outcomeSwitch) {
            mQcTvOutcome.setVisibility(VISIBLE);
            mQcTvOutcome.setText(String.format(StringUtils.getString(R.string
                    .ui_expenditure_s), nf.format(bean
                    .getExpend())));
        } else {
            mQcTvOutcome.setVisibility(GONE);
        }

        if (surplusSwitch) {
            mQcTvSurplus.setVisibility(VISIBLE);
            mQcTvSurplus.setText(String.format(StringUtils.getString(R.string.ui_balance_s), nf
                    .format(bean.getSurplus())));
        } else {
            mQcTvSurplus.setVisibility(GONE);
        }


        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally above the point; a 120x80 marker gives (-60, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    /**
     * 自己独有的拼接数据的格式化
     */

    public String getFormatNumber(long f) {
        if (f > 9) {
            return String.valueOf(f);
        } else if (f == 0) {
            return "0";
        } else {
            return "0" + f;
        }
    }

    /**
     * Pads values below 10 with a leading zero: 7 gives "07", 10 gives "10".
     */
    private String getZeroInt(int i) {

        if (i < 10) {
            return "0" + i;
        }

        return i + "";
    }
}
