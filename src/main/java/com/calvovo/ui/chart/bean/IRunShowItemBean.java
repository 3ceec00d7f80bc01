package com.calvovo.ui.chart.bean;

/** One bar of the run chart: its date as shown by the marker (yyyyMM or yyyyMMdd). */
public interface IRunShowItemBean {
    String getShowDate();
}
