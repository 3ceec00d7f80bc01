/*
 * Renders one monthly day cell per DatePickerBean, showing the day label and its time text. Value
 * 32 gets a full-width cell with the last-day string, and other values get a fixed-width cell with
 * their number. Selected days have a filled blue background with white text, and the rest have a
 * transparent background with grey text.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.module_schedule.R;

import java.util.List;

public class PlanMonthShowAdapter extends BaseQuickAdapter<DatePickerBean,BaseViewHolder> {

    public PlanMonthShowAdapter(List<DatePickerBean> data) {
        super(R.layout.item_monthly_date_show,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatePickerBean item) {
        TextView dateTv = helper.getView(R.id.tv_date);
        TextView timeTv = helper.getView(R.id.tv_time);

        // Width is set in both branches because cells are recycled and would otherwise keep the
        // previous layout.
        if(item.getIntValue() == 32){
            dateTv.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            dateTv.getLayoutParams().width = dateTv.getContext().getResources().getDimensionPixelSize(R.dimen.w_30);
        }

        String dateStr =  item.getIntValue() == 32? TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay):String.valueOf(item.getIntValue());//每月最后一天
        dateTv.setText(dateStr);

        // Background and text color are also set in both branches, so a recycled cell drops its
        // old selected style.
        if (item.isSelected()){
            dateTv.setBackgroundResource(R.drawable.shape_blue_fill_360_2);
            dateTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            dateTv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            dateTv.setTextColor(mContext.getResources().getColor(R.color._888888));
        }
        // An empty or null time clears the text, so a recycled cell shows no stale time.
        if(TextUtils.isEmpty(item.getTimeStr())){
            timeTv.setText("");
        }else {
            timeTv.setText(item.getTimeStr());
        }
    }
}
