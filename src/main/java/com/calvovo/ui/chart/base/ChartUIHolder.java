package com.calvovo.ui.chart.base;

import android.content.Context;
import android.view.View;

/**
 * A chart shown by a ChartFactory: builds its view in initView (run by the Context constructor,
 * before the subclass's own field initialisers) and hands it out through getView.
 */
public abstract class ChartUIHolder {

    protected Context mContext;
    protected View mRoot;

    /** For holders that set mContext and mRoot themselves. */
    public ChartUIHolder() {
    }

    public ChartUIHolder(Context context) {
        mContext = context;
        mRoot = initView();
    }

    protected abstract View initView();

    public View getView() {
        return mRoot;
    }

    /** The text in the middle of a ring chart; charts without a middle ignore it. */
    public void setCenterText4PieChart(CharSequence text) {
    }
}
