package com.calvovo.ui.chart.line;

import java.util.List;

/** What a page does with a line chart obtained from a ChartFactory. */
public interface LineChartUIAPI<T> {

    void show(List<T> data);

    /** Shows again what was last given. */
    void show();

    void setListener(LineChartUIListener listener);

    void setBackgroundColor(int color);

    void setBackgroundResource(int resId);

    void setDrawGridBackground(boolean enabled);

    void setDescriptionEnabled(boolean enabled);

    void dismiss();
}
