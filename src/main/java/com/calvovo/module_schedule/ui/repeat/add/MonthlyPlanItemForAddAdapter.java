/*
 * Binds DatePickerBean entries into day cells much like MonthlyPlanItemAdapter, with the same
 * default, selected, checked precedence where a later flag wins. This version sets only the width:
 * full width for 32 and 30dp for numbers. For unflagged cells, it drops the background on numbered
 * cells and keeps a gray outline only on the 32 cell, with a different text color.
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

public class MonthlyPlanItemForAddAdapter extends BaseQuickAdapter<DatePickerBean, BaseViewHolder> {

    public MonthlyPlanItemForAddAdapter(List<DatePickerBean> data) {
        super(R.layout.item_month_date_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatePickerBean item) {
        TextView dateTV = helper.getView(R.id.tv_date);
        // Height is left as the layout defines it. Only the width changes.
        if (item.getIntValue() == 32) {
            dateTV.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            dateTV.getLayoutParams().width = DpPxConvertUtil.dip2px(dateTV.getContext(),30);
        }
        dateTV.setText(item.getIntValue() == 32 ?mContext.getString(R.string.editRepetition_everyMonth_theLastDay) : String.valueOf(item.getIntValue()));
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
            dateTV.setTextColor(SkinCompatResources.getColor(mContext,R.color.qc_theme_operation_color));
        }
        // A background must be set or cleared here because of holder reuse. For example, value 15
        // with all flags false gets no background and qc_littleprogram_title_color text, even if
        // its view was blue before.
        if (!(item.isDefault()) && !(item.isSelected()) && !item.isChecked()) {
            if (item.getIntValue() == 32) {
                dateTV.setBackgroundResource(R.drawable.shape_gray_stroke_180_3);
            }else {
                dateTV.setBackground(null);
            }
            dateTV.setTextColor(mContext.getResources().getColor(R.color.qc_littleprogram_title_color));
        }
    }
}
