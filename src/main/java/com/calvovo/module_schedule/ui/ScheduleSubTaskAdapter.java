/*
 * Binds each sub-schedule entity to a list row with a status mark, time, title, optional remark
 * tag and subtitle. convert prefers the short title, shows the remark tag only for special type
 * "58", and dims finished or abandoned items. Status, start time and subtitle formatting are
 * delegated to DayScheduleUtils. Taps on the status mark are registered as child clicks, so the
 * hosting screen handles them through the adapter's item-child click listener.
 */
package com.calvovo.module_schedule.ui;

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

/**
 * 子日程 adapter
 */
public class ScheduleSubTaskAdapter extends BaseQuickAdapter<ScheduleEntity, BaseViewHolder> {

    private long dayLong;
    public ScheduleSubTaskAdapter(List<ScheduleEntity> data) {
        super(R.layout.item_chedule_subtask_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleEntity item) {
        DrawMarkView taskStatusView = helper.getView(R.id.schedule_status);

        TextView tvTime = helper.getView(R.id.tv_schedule_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubTitle = helper.getView(R.id.tv_subtitle);
        TextView tvTag = helper.getView(R.id.tv_remark);

        helper.addOnClickListener(R.id.schedule_status);

        //状态
        DayScheduleUtils.setSubStatus(item , taskStatusView);

        //日程标题 优先显示简短标题
        if(!TextUtils.isEmpty(item.getShorttitle())){
            // The short title wins when non-empty, then the full title; otherwise the text is set
            // to "" so a reused row does not show a previous item's title.
            tvTitle.setText(item.getShorttitle());
        }else if(!TextUtils.isEmpty(item.getTitle())){
            tvTitle.setText(item.getTitle());
        }else{
            tvTitle.setText("");
        }

        // The type is matched case-insensitively, and both conditions must hold; otherwise the tag
        // is set to GONE, so it takes no space in the row.
        if("58".equalsIgnoreCase(item.getSpecialtype()) && !TextUtils.isEmpty(item.getRemark())){
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.getRemark());
        }else{
            tvTag.setVisibility(View.GONE);
        }

        //标题相关颜色
        if (item.getFinishstate() == 1 || item.getFinishstate() == 2) { //完成 或者 放弃
            // Finish states 1 (finished) and 2 (abandoned) share the dimmed colors and selected
            // state; any other value, such as 0, takes the else branch.
            tvTitle.setTextColor(Color.parseColor("#66000000"));
            tvTime.setSelected(true);
            tvTime.setTextColor(Color.parseColor("#4D000000"));
            taskStatusView.setSelected(true);

            // Only finished items can get a strikethrough, and only when the user preference
            // enables it; abandoned items always have it cleared.
            if(item.getFinishstate() == 1){
                //完成
                TextViewAppearanceUtil.textViewDeleteLine(tvTitle, UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
            }else{
                //放弃
                TextViewAppearanceUtil.textViewDeleteLine(tvTitle, false);
            }

        } else {    //未开始 or 执行中
            // These calls restore the title color, time selection and time color, and clear the
            // strikethrough, undoing what the dimmed branch sets on a reused row.
            tvTitle.setTextColor(Color.parseColor("#FF000000"));
            tvTime.setSelected(false);
            tvTime.setTextColor(Color.parseColor("#D9000000"));
            TextViewAppearanceUtil.textViewDeleteLine(tvTitle, false);
        }

        //时间
        DayScheduleUtils.setSubStartTime(item , tvTime);
        //子标题
        DayScheduleUtils.setSubSubTitle(item , tvSubTitle);
    }

    public void setDayLong(long dayLong) {
        this.dayLong = dayLong;
    }
}
