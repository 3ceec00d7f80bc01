/*
 * Footer row of the month grid: it inflates layout_monthly_footer, and both initViewData and
 * onViewRecycled leave it unchanged.
 */
package com.calvovo.module_month.widget;

import android.view.ViewGroup;

import com.calvovo.module_month.bean.MonthlyBaseHolderBean;
import com.calvovo.module_schedule.R;

public class MonthFooterHolder extends MonthlyBaseHolder {
    public MonthFooterHolder(ViewGroup parent) {
        super(parent, R.layout.layout_monthly_footer);
    }

    @Override
    public void initViewData(MonthlyBaseHolderBean bean) {

    }

    @Override
    public void onViewRecycled(MonthlyBaseHolder holder) {

    }
}
