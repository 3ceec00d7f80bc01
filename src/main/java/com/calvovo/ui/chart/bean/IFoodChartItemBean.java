package com.calvovo.ui.chart.bean;

/** One bar of the food chart: the energy taken in and burnt, as shown. */
public interface IFoodChartItemBean {
    String getIn();

    String getOut();
}
