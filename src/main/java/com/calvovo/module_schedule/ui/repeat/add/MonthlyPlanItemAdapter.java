/*
 * Binds DatePickerBean entries into square day cells. A value of 32 instead gets a full-width cell
 * showing the editRepetition_everyMonth_theLastDay string. The style comes from three flags
 * checked in order: default, selected, checked. A later true flag overrides an earlier one, and
 * when none is true a gray outline is used.
 */
package com.calvovo.module_schedule.ui.repeat.add;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;

import java.util.List;

public class MonthlyPlanItemAdapter extends BaseQuickAdapter<DatePickerBean, BaseViewHolder> {

    public MonthlyPlanItemAdapter(List<DatePickerBean> data) {
        super(R.layout.item_month_date_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatePickerBean item) {
        TextView dateTV = helper.getView(R.id.tv_date);
        // The 32 cell is full width and 33dp high, while numbered cells are 33dp square.
        if (item.getIntValue() == 32) {
            dateTV.getLayoutParams().height = DpPxConvertUtil.dip2px(dateTV.getContext(),33);
            dateTV.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            dateTV.getLayoutParams().width = DpPxConvertUtil.dip2px(dateTV.getContext(),33);
            dateTV.getLayoutParams().height = DpPxConvertUtil.dip2px(dateTV.getContext(),33);
        }
        dateTV.setText(item.getIntValue() == 32 ?mContext.getString(R.string.editRepetition_everyMonth_theLastDay) : String.valueOf(item.getIntValue()));
        // If both isDefault and isChecked are true, the checked outline and theme color win
        // because that branch runs last.
        if (item.isDefault()) {
            dateTV.setBackgroundResource(R.drawable.shape_blue_fill_360_3);
            dateTV.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        if (item.isSelected()) {
            dateTV.setBackgroundResource(R.drawable.shape_blue_fill_360_2);
            dateTV.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        if (item.isChecked()) {
            dateTV.setBackgroundResource(R.drawable.shape_4e8bff_stroke_180);
            // The theme color comes through SkinCompatResources, while the other colors come from
            // plain resources.
            dateTV.setTextColor(SkinCompatResources.getColor(mContext,R.color.qc_theme_operation_color));
        }
        // Needed because holders are reused. Without this fallback, a cell that was blue on an
        // earlier bind would keep that background and white text.
        if (!(item.isDefault()) && !(item.isSelected()) && !item.isChecked()) {
            dateTV.setBackgroundResource(R.drawable.shape_gray_stroke_180_3);
            dateTV.setTextColor(mContext.getResources().getColor(R.color.qc_text_sub_color));
        }
    }
}
