package com.calvovo.ui.chart.bar;

import java.util.LinkedHashMap;
import java.util.List;

/** What a page does with a bar chart obtained from a ChartFactory. */
public interface BarChartUIAPI<T> {

    /** Shows the entries, one set of bars per key. */
    void show(LinkedHashMap<String, List<T>> datas);

    void show(List<T> datas);

    /** Shows again what was last given. */
    void show();

    void setListener(BarChartUIListener listener);

    void dismiss();
}
