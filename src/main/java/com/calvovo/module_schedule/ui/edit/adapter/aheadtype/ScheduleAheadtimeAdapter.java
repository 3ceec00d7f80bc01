/*
 * Binds each notice-type bean into item_schedule_ahead_time, showing its text and drawing the
 * selected state from the bean on every bind.
 */
package com.calvovo.module_schedule.ui.edit.adapter.aheadtype;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.module_schedule.R;

import java.util.List;

/**
 * 日程的提前提醒
 */
public class ScheduleAheadtimeAdapter extends BaseMultiItemQuickAdapter<AheadTimeBean.ScheduleNoticeTypeBean, BaseViewHolder> {

    public static final int TYPE_NOMAL = 0;

    public ScheduleAheadtimeAdapter(List<AheadTimeBean.ScheduleNoticeTypeBean> data) {
        super(data);
        addItemType(TYPE_NOMAL, R.layout.item_schedule_ahead_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AheadTimeBean.ScheduleNoticeTypeBean bean) {
        TextView tvAheadTimeText = helper.getView(R.id.tv_aheadtime_text);
        tvAheadTimeText.setText(bean.getAheadTimeStr());
        // Selected rows get the blue background with the theme operation colour, and others the
        // gray one with the plain text colour. Colours come through SkinCompatResources so they
        // follow the active skin.
        tvAheadTimeText.setSelected(bean.isSelected());
        if (bean.isSelected()) {
            tvAheadTimeText.setBackgroundResource(R.drawable.shape_value_item_bg_blue);
            tvAheadTimeText.setTextColor(SkinCompatResources.getColor(mContext,R.color.qc_theme_operation_color));
        } else {
            tvAheadTimeText.setBackgroundResource(R.drawable.shape_value_item_bg_gray);
            tvAheadTimeText.setTextColor(SkinCompatResources.getColor(mContext,R.color.qc_text_color));
        }

    }


}
