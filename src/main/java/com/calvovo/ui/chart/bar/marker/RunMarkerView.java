/*
 * Chart marker popup for running bar entries that shows the Y value cut to two decimals and the
 * entry's show-date string split with slashes. refreshContent first formats the value, which also
 * decides whether the date view or the title view is visible. It then writes the date and lets the
 * base class redraw, and getOffset centers the popup above the touched point.
 */
package com.calvovo.ui.chart.bar.marker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.chart.bean.IRunShowItemBean;
import com.qcchart.mikephil.charting.components.MarkerView;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.highlight.Highlight;
import com.qcchart.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * 跑步  -- Marker
 *
 */
public class RunMarkerView extends MarkerView {

    private final ValueFormatter valueFormatter;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvDate;

    public RunMarkerView(Context context, ValueFormatter valueFormatter) {
        super(context, R.layout.chart_bar_mark_run);
        this.valueFormatter = valueFormatter;

        tvTitle = (TextView) findViewById(R.id.title_tv);
        tvTime = (TextView) findViewById(R.id.time_tv);
        tvDate = (TextView) findViewById(R.id.date_tv);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The entry data must be an IRunShowItemBean; its show-date string supplies the digits
        // that get slashes inserted below.
        IRunShowItemBean data = (IRunShowItemBean) entry.getData();
        tvTime.setText(formatData(entry.getY()));
        StringBuilder sb = new StringBuilder(data.getShowDate());
        // A six-character value gets one slash after the fourth character (123456 becomes
        // 1234/56). Any other length gets slashes at index 4 and then 7, which splits an
        // eight-character value 4/2/2 because the first insert shifts the rest. Lengths under
        // seven other than six throw StringIndexOutOfBoundsException.
        if (data.getShowDate().length() == 6) {
            sb.insert(4, "/");
        } else {
            sb.insert(4, "/");
            sb.insert(7, "/");
        }
        tvDate.setText(sb.toString());
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * Zero shows the title view with the no-data string and hides the date. Any other value below
     * 9999, negatives included, shows the date and hides the title. Values of 9999 and above leave
     * both views as the previous highlight set them.
     */
    private String formatData(double data) {
        if (data < 9999) {
            if (data == 0) {
                tvDate.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                return StringUtils.getString(R.string.ui_no_data);
            } else {
                tvDate.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                return (calculateProfit(data));
            }
        } else {
            return calculateProfit(data);
        }
    }

    /**
     * 格式化数据
     */
    public String getFormatNumber(int data) {
        return data > 9 ? String.valueOf(data) : "0" + data;
    }

    public static String calculateProfit(double d) {
        // The pattern always emits four fraction digits but no integer digit for values under 1,
        // so 0.5 formats as ".5000", gets a leading zero below, and is finally cut to "0.50".
        // Rounding to four places happens first, so 12.34996 becomes "12.3500" and then "12.35".
        DecimalFormat df = new DecimalFormat("#.0000");
        String formatted = df.format(d);
        // Compares the first character with the default locale's decimal separator, so the check
        // also works where that separator is a comma.
        if (String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()).equals(formatted.substring(0, 1))) {// 则第一位补0
            formatted = "0" + formatted;
        }
        // Two decimals are kept by cutting rather than rounding: 12.3456 becomes "12.34", and
        // "12,34" where the default locale separates decimals with a comma.
        int i = firstIndexOf(formatted, String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()));
        return formatted.substring(0, i + 3);
    }

    /**
     * 字符串查找并返回起始位置
     *
     * @param str    要被查的从字符串
     * @param target 目标字符串
     * @return 子串第一次出现的索引(包括子串)
     */
    public static int firstIndexOf(String str, String target) {
        // Plain character-by-character scan: start positions are tried left to right, the inner
        // loop abandons a position on the first mismatch, and the first position whose characters
        // all match is returned; -1 when none does.
        outer:
        for (int i = 0; i < str.length() - target.length(); i++) {
            for (int j = 0; j < target.length(); j++) {
                if (str.charAt(i + j) != target.charAt(j)) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

}
