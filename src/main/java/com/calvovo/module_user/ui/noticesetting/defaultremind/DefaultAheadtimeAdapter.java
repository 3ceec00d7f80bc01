/*
 * Renders a list of reminder lead-time options through BaseMultiItemQuickAdapter and reports which
 * of them are selected. For each row, convert writes the bean's lead-time text into a single text
 * view. It then sets that view's background drawable and skin-resolved text colour from the bean's
 * selected flag. Selection state lives on the beans themselves, so a changed flag shows only once
 * the row is rebound. getSelectItem scans the adapter's current data and collects the flagged
 * beans.
 */
package com.calvovo.module_user.ui.noticesetting.defaultremind;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.module_user.R;

import java.util.ArrayList;
import java.util.List;

public class DefaultAheadtimeAdapter extends BaseMultiItemQuickAdapter<AheadTimeBean.ScheduleNoticeTypeBean, BaseViewHolder> {

    /**
     * Only item type registered by this adapter; convert styles rows of this type and leaves any
     * other type untouched.
     */
    public static final int TYPE_NOMAL = 0;

    public DefaultAheadtimeAdapter(List<AheadTimeBean.ScheduleNoticeTypeBean> data) {
        super(data);
        addItemType(TYPE_NOMAL, R.layout.item_schedule_ahead_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, AheadTimeBean.ScheduleNoticeTypeBean item) {
        int type = item.getItemType();
        if (type == TYPE_NOMAL){
            TextView tv_aheadtime_text = helper.getView(R.id.tv_aheadtime_text);
            tv_aheadtime_text.setText(item.getAheadTimeStr());
            // Keeps the view's own selected state in line with the bean, alongside the explicit
            // background and colour set below.
            tv_aheadtime_text.setSelected(item.isSelected());
            if (item.isSelected()) {
                tv_aheadtime_text.setBackgroundResource(R.drawable.shape_value_item_bg_blue);
                // Colours are resolved through SkinCompatResources, so they come from the active
                // skin rather than fixed resource values.
                int textColor = SkinCompatResources.getColor(mContext, R.color.qc_theme_operation_color);
                tv_aheadtime_text.setTextColor(textColor);
            }else {
                tv_aheadtime_text.setBackgroundResource(R.drawable.shape_value_item_bg_gray);
                int textColor = SkinCompatResources.getColor(mContext, R.color.qc_littleprogram_title_color);
                tv_aheadtime_text.setTextColor(textColor);
            }
        }
    }

    /**
     * Returns a new list of the same bean instances in adapter order; it is empty when nothing is
     * selected or the data is empty.
     */
    public List<AheadTimeBean.ScheduleNoticeTypeBean> getSelectItem(){
        List<AheadTimeBean.ScheduleNoticeTypeBean> selectList = new ArrayList<>();
        List<AheadTimeBean.ScheduleNoticeTypeBean> data = getData();
        for (AheadTimeBean.ScheduleNoticeTypeBean scheduleConfigBean:
                data) {
            if (scheduleConfigBean.isSelected()){
                selectList.add(scheduleConfigBean);
            }
        }
        return selectList;
    }
}
