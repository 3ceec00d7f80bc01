/*
 * Binds PlanEntity rows into one item layout and switches between two sections of it according to
 * the public planFilter field. With ALL_PLAN each row shows a status line (long term, ongoing with
 * its finish time, or finished) and the plan's frequency name. Any other filter shows a percentage
 * bar and text instead. The category icon and its tint come from the classify entry found by the
 * plan's classify id. The list helpers edit the backing data directly and leave notifying the
 * RecyclerView to the caller.
 */
package com.calvovo.module_schedule.ui.repeat.main.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.widget.PlanProgressView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.PlanEntity;
import com.calvovo.module_schedule.ui.repeat.main.ExpandClickCallBack;
import com.calvovo.module_schedule.ui.repeat.main.enums.PlanFilterEnum;

import java.util.List;

import org.joda.time.DateTime;

public class CurrentMonthAdapter extends BaseQuickAdapter<PlanEntity,BaseViewHolder> {

    private ExpandClickCallBack<PlanEntity> onExpandClickCallBack;
    /**
     * Read on every bind, so set it before the list binds or refreshes; only ALL_PLAN selects the
     * all-plan section and every other value selects the progress section.
     */
    public PlanFilterEnum planFilter  = PlanFilterEnum.CURRENT_MONTH;

    public CurrentMonthAdapter(List<PlanEntity> data) {
        super(R.layout.item_plan_current_month,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanEntity item) {
        helper.setText(R.id.plan_current_title_tv,item.getTitle());
        ImageView img = helper.getView(R.id.plan_current_icon_iv);
        ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(item.getClassfiyId()));
        // The icon is set only when the classify entry, its ext params and its color all exist;
        // Color.parseColor throws IllegalArgumentException if the stored color string is
        // malformed.
        if (null != classListBeanByClassifyId && classListBeanByClassifyId.getExtParams() != null && classListBeanByClassifyId.getExtParams().getColor() != null) {
            int icon = ScheduleUtilsNew.getClassifyManagerIcon(classListBeanByClassifyId.getClassifyIcon());
            img.setImageResource(icon);
            img.setColorFilter(Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()));
        }
        if (planFilter == PlanFilterEnum.ALL_PLAN) {
            // In this adapter setGone(id, false) makes the view GONE and true makes it VISIBLE, so
            // the two sections are never shown together.
            helper.setGone(R.id.plan_current_progress_ll,false);
            helper.setGone(R.id.all_plan_layout,true);
            // A status equal to FOREVER's id "7" marks a plan with no end, so it is shown as
            // ongoing and long term without checking its end time.
            if (PlanFilterEnum.FOREVER.getFilterID().equals(item.getStatus())) {
                helper.setText(R.id.plan_all_status_tv, TimeStrUtils.getString(R.string.repeat_ongoing));
                helper.setVisible(R.id.plan_all_progress_tv, true);
                helper.setText(R.id.plan_all_progress_tv, TimeStrUtils.getString(R.string.repeat_longTerm));
            } else {
                helper.setVisible(R.id.plan_all_progress_tv, false);
                // End time and now are compared as plain numbers, so both must use the encoding
                // produced by transformDate2YYYYMMddHHmm; a smaller end value means the plan is
                // finished.
                if (item.getEndTime() < DateUtils.transformDate2YYYYMMddHHmm(DateTime.now())) {
                    helper.setText(R.id.plan_all_status_tv, R.string.repeat_finished);
                } else {
                    helper.setText(R.id.plan_all_status_tv, TimeStrUtils.getString(R.string.repeat_ongoing));
                    String _time = DateTimeUtils.getFormatedTimeStrGang(DateUtils.transformYYYYMMddHHmm2Date(item.getEndTime()).getMillis());
                    helper.setVisible(R.id.plan_all_progress_tv, true);
                    helper.setText(R.id.plan_all_progress_tv, TimeStrUtils.getString(R.string.matterFail_finishTime) + " " + _time);
                }
            }
            helper.setVisible(R.id.plan_all_frequency_tv,true);
            helper.setText(R.id.plan_all_frequency_tv,item.getTodoTypeName());
        }else{
            helper.setGone(R.id.plan_current_progress_ll,true);
            helper.setGone(R.id.all_plan_layout,false);
            PlanProgressView pp_test = helper.getView(R.id.plan_current_progress);
            // Passes 100 as the total together with the plan's progress percentage.
            pp_test.setItemsSize(100,item.getAllProgress());
            pp_test.setSelectColor(Color.parseColor("#4BA2F3"));
            pp_test.setUnSelectColor(Color.parseColor("#20A5A5A8"));
            helper.setText(R.id.plan_current_progress_text_tv,item.getAllProgress()+"%");
            View next_iv = helper.getView(R.id.plan_current_next_iv);
            // The arrow is hidden and its listener cleared on each bind, so a recycled row keeps
            // no click handler from an earlier use.
            next_iv.setVisibility(View.INVISIBLE);
            next_iv.setOnClickListener(null);
            helper.setGone(R.id.plan_current_todotype_tv,true);
            helper.setText(R.id.plan_current_todotype_tv,item.getTodoTypeName());
        }
        // Runs for both sections; exactly 100 gets one text color and any other value, such as 99,
        // gets the other.
        if (item.getAllProgress() == 100) {
            helper.setTextColor(R.id.plan_current_progress_text_tv, Color.parseColor("#FF2899FB"));
        } else {
            helper.setTextColor(R.id.plan_current_progress_text_tv, Color.parseColor("#FFFA6400"));
        }
    }

    public void setOnExpandClickCallBack(ExpandClickCallBack<PlanEntity> onExpandClickCallBack) {
        this.onExpandClickCallBack = onExpandClickCallBack;
    }

    /**
     * Empties the backing list without notifying the adapter, so the caller must call a notify
     * method afterwards.
     */
    public void clear(){
        this.getData().clear();
    }

    /**
     * A linear scan returning the first index whose plan has this id, or -1 if none; with ids 5,
     * 9, 9 a search for 9 returns 1.
     */
    public int getIdPosition(long id){
        int pos = -1;
        for (int i = 0; i < this.getData().size(); i++) {
            if (this.getData().get(i).getId() == id) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Appends without a change notification, so several items can be added before one notify call.
     */
    public void addNoNotify(PlanEntity bean){
        this.getData().add(bean);
    }
}
