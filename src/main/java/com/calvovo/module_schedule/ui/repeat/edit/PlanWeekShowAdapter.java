/*
 * Binds each PlanWeekShowBean to a row showing a weekday name and its time text. The time text's
 * font size depends on its length.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.PlanWeekShowBean;

import java.util.List;

/**
 * 功    能：显示每周时间
 */
public class PlanWeekShowAdapter extends BaseQuickAdapter<PlanWeekShowBean, BaseViewHolder> {

    public PlanWeekShowAdapter(List<PlanWeekShowBean> data) {
        super(R.layout.item_plan_week_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanWeekShowBean item) {
        TextView tv_week = helper.getView(R.id.tv_week);
        TextView tv_week_time = helper.getView(R.id.tv_week_time);
        tv_week.setText(item.getWeekName());
        // Time strings of 23 or more characters drop to 12sp; shorter ones use 14sp.
        if(item.getTimsString().length()>=23){
            tv_week_time.setTextSize(12);
        }else {
            tv_week_time.setTextSize(14);
        }
        tv_week_time.setText(item.getTimsString());

    }
}
