package com.calvovo.ui.chart.bean;

/** One bar of the drink-water chart: amount drunk, the target, and its key (day or hour). */
public interface IDrinkWaterItemBean {
    int getCurrentValue();

    int getCurrentTarget();

    String getKey();
}
