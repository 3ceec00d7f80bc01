/*
 * Binds ScheduleEntity items to item_plan_dialog rows: the title, an optional time, and a
 * DrawMarkView status mark colored by the item's classify entry. The status frame is registered as
 * a child click target and tagged with its item, so a click handler can read the entity from the
 * view. isAllChildIsFinish checks the finish state of the whole data list.
 */
package com.calvovo.lib_qccommon.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.widget.drawmark.view.DrawMarkView;

import org.joda.time.DateTime;

public class TodoChildAdapter extends BaseQuickAdapter<ScheduleEntity, BaseViewHolder> {

    public boolean showDate = false;

    public TodoChildAdapter() {
        super(R.layout.item_plan_dialog);
    }

    public TodoChildAdapter(boolean showDate) {
        super(R.layout.item_plan_dialog);
        this.showDate = showDate;
    }

    @Override
    protected void convert(BaseViewHolder holder, ScheduleEntity item) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_schedule_time = (TextView) holder.getView(R.id.tv_schedule_time);
        DrawMarkView drawMark = (DrawMarkView) holder.getView(R.id.schedule_status);
        FrameLayout fl_status = (FrameLayout) holder.getView(R.id.fl_status);
        tv_title.setText(item.getTitle());
        if (showDate && item.getTodotime() != 0L) {
            // Only subtype "s" shows a time; items with any other subtype hide the time view even
            // when showDate is set.
            if ("s".equals(item.getTodosubtype())) {
                // The year is shown only when it differs from the current year; a time in an
                // earlier year shows as yyyy/MM/dd HH:mm, one in this year as MM/dd HH:mm.
                if (DateUtils.transformYYYYMMddHHmm2Date(item.getTodotime()).getYear() != new DateTime().getYear()) {
                    tv_schedule_time.setText(DateUtils.transformYYYYMMddHHmm2Date(item.getTodotime()).toString("yyyy/MM/dd HH:mm"));
                } else {
                    tv_schedule_time.setText(DateUtils.transformYYYYMMddHHmm2Date(item.getTodotime()).toString("MM/dd HH:mm"));
                }
                tv_schedule_time.setVisibility(View.VISIBLE);
            } else {
                tv_schedule_time.setVisibility(View.GONE);
            }
        } else {
            tv_schedule_time.setVisibility(View.GONE);
        }
        // The click goes to the adapter's child click listener, and the item stored as the frame's
        // tag tells the handler which entity was hit.
        holder.addOnClickListener(R.id.fl_status);
        fl_status.setTag(item);

        ClassifyList.ListBean bean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(item.getTodoclassifyid()));
        // With classify colors available, a finishstate of 1 gives the finished title color, a
        // selected mark and 100 percent; any other value gives the dark title, an unselected mark
        // and 0 percent.
        if (null != bean && null != bean.getExtParams() && null != bean.getExtParams().getColor()) {
            int percent = 0;
            if (item.getFinishstate() == 1) {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.qc_remind_finish_title));
                percent = 100;
                drawMark.setSelected(true);
            } else {
                tv_title.setTextColor(Color.parseColor("#232323"));
                percent = 0;
                drawMark.setSelected(false);
            }
            drawMark.setCurrentStateAndColor(Color.parseColor(bean.getExtParams().getColor().getCompleteColor()), Color.parseColor(bean.getExtParams().getColor().getDefaultColor()), true, percent, R.drawable.matter_icon_hook);
        } else {
            // Without classify colors, the raw finishstate is passed with a fixed blue color, and
            // the title color is left unchanged.
            drawMark.setCurrentStateAndColor(item.getFinishstate(), "#4E8BFF");
        }
    }

    /**
     * 是否所有子任务都完成了
     */
    public boolean isAllChildIsFinish() {
        // An empty list returns false, not true.
        if (getData().size() == 0) return false;
        boolean isFinish = true;
        for (ScheduleEntity scheduleEntity : getData()) {
            // Only a finishstate of exactly 0 counts as unfinished, so any other value, such as 2,
            // counts as finished; the loop always checks every item.
            if (scheduleEntity.getFinishstate() == 0) {
                isFinish = false;
            }
        }
        return isFinish;
    }
}
