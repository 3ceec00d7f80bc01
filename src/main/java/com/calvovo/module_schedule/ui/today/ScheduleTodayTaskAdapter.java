/*
 * Binds each ScheduleEntity into one row of item_chedule_subtask_new: status mark, title, optional
 * subtitle and remark, and time, with DayScheduleUtils filling the status, subtitle and time
 * views. Clicks on the status mark are registered as child clicks, so BaseQuickAdapter's
 * child-click listener receives them. Finished rows are dimmed and marked selected.
 */
package com.calvovo.module_schedule.ui.today;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.DayScheduleUtils;
import com.calvovo.widget.drawmark.view.DrawMarkView;

import java.util.List;

import org.joda.time.DateTime;

public class ScheduleTodayTaskAdapter extends BaseQuickAdapter<ScheduleEntity, BaseViewHolder> {

    private DateTime dateTime;

    /**
     * Rows are inflated from item_chedule_subtask_new, and the given list becomes the adapter's
     * data.
     */
    public ScheduleTodayTaskAdapter(List<ScheduleEntity> data) {
        super(R.layout.item_chedule_subtask_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleEntity item) {
        DrawMarkView status = helper.getView(R.id.schedule_status);
        TextView timeText = helper.getView(R.id.tv_schedule_time);
        TextView title = helper.getView(R.id.tv_title);
        TextView tvSubTitle = helper.getView(R.id.tv_subtitle);
        helper.addOnClickListener(R.id.schedule_status);
        TextView tvRemark = helper.getView(R.id.tv_remark);

        DayScheduleUtils.setSubStatus(item, status);

        // The short title wins over the title; when both are empty, the title is cleared.
        if (!TextUtils.isEmpty(item.getShorttitle())) {
            title.setText(item.getShorttitle());
        } else if (!TextUtils.isEmpty(item.getTitle())) {
            title.setText(item.getTitle());
        } else {
            title.setText("");
        }
        // The subtitle view is visible only for type 1, while setSubSubTitle still runs for every
        // row after visibility is set.
        if (item.getType() == 1) {
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
        DayScheduleUtils.setSubSubTitle(item, tvSubTitle);

        // The remark shows only for special type "58", matched ignoring case, with non-empty text,
        // and is hidden otherwise so a recycled row does not keep an old remark.
        if ("58".equalsIgnoreCase(item.getSpecialtype()) && !TextUtils.isEmpty(item.getRemark())) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(item.getRemark());
        } else {
            tvRemark.setVisibility(View.GONE);
        }
        //如果日程已完成
        if (item.getFinishstate() == 1 || item.getFinishstate() == 2) {
            title.setTextColor(Color.parseColor("#66000000"));
            timeText.setSelected(true);
            timeText.setTextColor(Color.parseColor("#4D000000"));
            status.setSelected(true);
            if (item.getFinishstate() == 1) {
                TextViewAppearanceUtil.textViewDeleteLine(title, UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
            } else {
                TextViewAppearanceUtil.textViewDeleteLine(title, false);
            }
        } else {
            // Other states reset to an opaque black title, time at alpha 0xD9 (about 85%) and no
            // strike-through, because rows are recycled and may still carry a finished look.
            title.setTextColor(Color.parseColor("#FF000000"));
            timeText.setSelected(false);
            timeText.setTextColor(Color.parseColor("#D9000000"));
            TextViewAppearanceUtil.textViewDeleteLine(title, false);
        }
        // The time text is filled last, after its color and selected state are set.
        DayScheduleUtils.setSubStartTime(item, timeText);
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }
}
