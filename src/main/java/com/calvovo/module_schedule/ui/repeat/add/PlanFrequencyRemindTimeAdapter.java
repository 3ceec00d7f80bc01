package com.calvovo.module_schedule.ui.repeat.add;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.addschedule.utils.AddScheduleHelper;

public class PlanFrequencyRemindTimeAdapter extends BaseQuickAdapter<RepeatEntity.RepeatUnit, BaseViewHolder> {

    /**
     * Read on every bind, so call setType before rows are bound or while they are being refreshed.
     */
    private String todoType;

    public PlanFrequencyRemindTimeAdapter() {
        super(R.layout.schedule_item_add_remindtime);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepeatEntity.RepeatUnit item) {
        if(item.getItemType()==-1){
            helper.setText(R.id.tv_remind_time, R.string.android_matter_addTime);
        }else {
            helper.setText(R.id.tv_remind_time, AddScheduleHelper.getRepeatTimeStr(item.getTodotime(),item.getDuration(),todoType));
        }
    }

    public void setType(String scheduleEntityType) {
        this.todoType = scheduleEntityType;
    }
}
