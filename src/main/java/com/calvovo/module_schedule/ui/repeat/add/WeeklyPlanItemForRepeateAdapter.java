/*
 * Shows weekday labels with filled styles. Default items get one blue fill, selected items get
 * another, and items that are neither get a gray outline. All colors are read from resources
 * through mContext. When an item is both default and selected, the selected style wins because it
 * is applied second.
 */
package com.calvovo.module_schedule.ui.repeat.add;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.module_schedule.R;

import java.util.List;

public class WeeklyPlanItemForRepeateAdapter extends BaseQuickAdapter<DatePickerBean, BaseViewHolder> {


    public WeeklyPlanItemForRepeateAdapter(List<DatePickerBean> data) {
        super(R.layout.item_monthly_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatePickerBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        tvDate.setText(DateUtils.getChineseWeekdayStr(item.getWeekday()));

        if (item.isDefault()) {
            tvDate.setBackgroundResource(R.drawable.shape_blue_fill_360_3);
            tvDate.setTextColor(mContext.getResources().getColor(R.color.qc_text_white));
        }

        if (item.isSelected()) {
            tvDate.setBackgroundResource(R.drawable.shape_blue_fill_360_2);
            tvDate.setTextColor(mContext.getResources().getColor(R.color.qc_text_white));
        }
        // Resetting the plain style here stops a recycled view from keeping a blue fill from an
        // earlier item.
        if(!item.isDefault()&&!item.isSelected()){
            tvDate.setBackgroundResource(R.drawable.shape_gray_stroke_180_3);
            tvDate.setTextColor(mContext.getResources().getColor(R.color.qc_littleprogram_title_color));
        }
    }
}
