/*
 * Binds each DatePickerBean to a list row whose text view shows the bean's weekday as a Chinese
 * weekday label. Selected rows are blue with white text; all other rows are gray-outlined with
 * translucent gray text.
 */
package com.calvovo.module_fouces.widght;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.module_fouces.R;

import java.util.List;

public class WeeklyPlanItemAdapter extends BaseQuickAdapter<DatePickerBean, BaseViewHolder> {

    public WeeklyPlanItemAdapter(List<DatePickerBean> data) {
        super(R.layout.item_monthly_date,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatePickerBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        tvDate.setText(DateUtils.getChineseWeekdayStr(item.getWeekday()));
        if (item.isDefault()){
            tvDate.setBackgroundResource(R.drawable.shape_gray_stroke_6_2);
            tvDate.setTextColor(Color.parseColor("#803c3c43"));
        }
        // This check runs after the default branch, so an item that is both default and selected
        // ends up blue.
        if (item.isSelected()){
            tvDate.setBackgroundResource(R.drawable.shape_blue_stroke_6);
            tvDate.setTextColor(Color.WHITE);
        }
        if (!item.isDefault() && !item.isSelected()){
            tvDate.setBackgroundResource(R.drawable.shape_gray_stroke_6_2);
            tvDate.setTextColor(Color.parseColor("#803c3c43"));
        }
    }
}
