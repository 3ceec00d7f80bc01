/*
 * Binds NotFinishEntity rows to item_not_finish_todo views. convert sets the selection icon from a
 * selection list owned here, colours the title and time by finish state, and builds a remark line.
 * That line can hold an overdue-days tip, the postponed days, a subtask count and the remark text.
 * Clicks on the select icon, the content area and the time area are registered as child clicks for
 * outside listeners. getSelectList hands out the live selection list, so callers change selection
 * by editing it and rebinding rows.
 */
package com.calvovo.module_schedule.ui.notfinish;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.notfinish.NotFinishEntity;
import com.calvovo.module_schedule.utils.DayScheduleUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class NotFinishTodoAdapter extends BaseQuickAdapter<NotFinishEntity, BaseViewHolder> {
    /**
     * Returned directly by getSelectList. convert checks it with contains, so membership follows
     * NotFinishEntity.equals, and a change shows only once a row is rebound.
     */
    private List<NotFinishEntity> selectDateScheduleList = new ArrayList<>();

    public NotFinishTodoAdapter(List<NotFinishEntity> data) {
        super(R.layout.item_not_finish_todo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,NotFinishEntity entity) {
        ImageView imvSelectIcon = helper.getView(R.id.imv_select_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvScheduleTime = helper.getView(R.id.tv_schedule_time);
        TextView tvRemark = helper.getView(R.id.tv_remark);

        ScheduleEntity dayShowRealEntityWrapper = entity.getEntity();

        if(selectDateScheduleList.contains(entity)){
            imvSelectIcon.setSelected(true);
        }else{
            imvSelectIcon.setSelected(false);
        }
        tvTitle.setText(dayShowRealEntityWrapper.getShorttitle());
       DayScheduleUtils.setStartTime(dayShowRealEntityWrapper,tvScheduleTime);
        // A finishstate of 1 greys the title and selects the time view; any other value gets the
        // dark title and an unselected time view.
        if (dayShowRealEntityWrapper.getFinishstate() == 1) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color._999999));
            tvScheduleTime.setSelected(true);
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color._111111));
            tvScheduleTime.setSelected(false);
        }

        String tipStr = "";
        // The overdue tip is computed only for unfinished entities (finishstate 0) of type 1 or 2.
        if((dayShowRealEntityWrapper.getType() == 2 || dayShowRealEntityWrapper.getType() == 1)
            &&dayShowRealEntityWrapper.getFinishstate() == 0){
            DateTime con = DateTime.now().withTimeAtStartOfDay();
            DateTime se = null;
            try{
                if("d".equalsIgnoreCase(dayShowRealEntityWrapper.getTodosubtype())){
                    se= DateUtils.transformYYYYMMddHHmm2Date(dayShowRealEntityWrapper.getTodotime()).plusSeconds((int) dayShowRealEntityWrapper.getDuration()).withTimeAtStartOfDay();
                }else{
                    se= DateUtils.transformYYYYMMddHHmm2Date(dayShowRealEntityWrapper.getTodotime()).withTimeAtStartOfDay();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            if(se != null){
                long betweenms = con.getMillis() - se.getMillis() ;
                // The difference is positive only when the due day falls before today.
                if(betweenms > 0) {
                    // Both sides are at start of day, so this counts whole calendar days. Example:
                    // dates two days apart give 2 days.
                    long days = Days.daysBetween(se.toLocalDate(), con.toLocalDate()).getDays();
                    if(days > 0) {
                        // The tip is padded with spaces so it stays separate from the text
                        // appended after it.
                        tipStr  =" "+ mContext.getString(R.string.matter_postponeDays, days)+" ";
                    }
                }
            }
        }

        dayShowRealEntityWrapper.getExtendStartTime();
        // The remark view is hidden only when there is no tip, no subtasks, no remark and
        // extendState is not 1.
        if (TextUtils.isEmpty(tipStr) &&
                (dayShowRealEntityWrapper.getSonlist() == null || dayShowRealEntityWrapper.getSonlist().size() <= 0) &&
                TextUtils.isEmpty(dayShowRealEntityWrapper.getRemark())&&
                dayShowRealEntityWrapper.getExtendState()!=1) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            StringBuilder buffer = new StringBuilder();
            // Cross-day pieces with an index above 0 start with their subtask display time.
            if(dayShowRealEntityWrapper.getCrossDayIndex() > 0){
                buffer.append(ScheduleEntityUtils.getSubTaskShowTime(dayShowRealEntityWrapper));
            }
            buffer.append(" ");
            if(!TextUtils.isEmpty(tipStr)){
                buffer.append(tipStr);
            }

            // The postponed-days text is added only when the entity is extended (state 1) and has
            // more than zero postponed days.
            if (dayShowRealEntityWrapper.getExtendState() == 1 && dayShowRealEntityWrapper.getPostponedDay() > 0) {
                buffer.append(mContext.getString(R.string.matter_hasBeenPostponedDays,dayShowRealEntityWrapper.getPostponedDay()));
                buffer.append("  ");
            }
            if (dayShowRealEntityWrapper.getSonlist() != null && dayShowRealEntityWrapper.getSonlist().size() > 0) {
                buffer.append(mContext.getString(R.string.matterSidebar_historicalArchive_XSubtasks,dayShowRealEntityWrapper.getSonlist().size()));
                buffer.append(" ");
            }
            if (!TextUtils.isEmpty(dayShowRealEntityWrapper.getRemark())) {
                buffer.append(dayShowRealEntityWrapper.getRemark());
            }
            if(!TextUtils.isEmpty(buffer.toString())){
                tvRemark.setText(buffer.toString());
            }else{
                tvRemark.setVisibility(View.GONE);
            }
        }
        // These ids become child-click events for the adapter's child-click listener, which is set
        // outside this class.
        helper.addOnClickListener(R.id.imv_select_icon);
        helper.addOnClickListener(R.id.unfinish_content_ll);
        helper.addOnClickListener(R.id.ff_time);
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<NotFinishEntity> getSelectList() {
        return selectDateScheduleList;
    }
}
