/*
 * Renders the time rows of a repeating plan as a list with two row kinds: a time row for each
 * RepeatEntity.RepeatUnit and an add row. The text of a time row depends on the subtype of the
 * RepeatEntity set through setRepeatEntity. Both time views and the add button register child
 * click listeners, and each time view carries its unit as a tag, so the screen's click handler can
 * recover which unit was tapped.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;

import java.util.List;

public class PlanEditFrequencyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read in convert to choose the display format; while it is null every time row falls through
     * to the plain-time branch.
     */
    private RepeatEntity repeatEntity;

    private boolean isAllDay = false;

    public PlanEditFrequencyAdapter(List<MultiItemEntity> data) {
        super(data);
        // 不同的布局需要对于不同的viewType 此处采用addItemType添加 亦可自己重写getItemViewType 自己控制布局
        addItemType(TYPE_ITEM1, R.layout.item_plan_edit_day);
        addItemType(TYPE_ITEM2, R.layout.item_plan_edit_frequency_add);
    }

    public static final int TYPE_ITEM1 = 0;
    public static final int TYPE_ITEM2 = 1;

    /**
     * Items reporting TYPE_ITEM1 must be RepeatEntity.RepeatUnit instances, or the cast below
     * throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_ITEM1:
                // The divider is hidden only when the list holds a single row.
                if (getData().size() == 1) {
                    helper.getView(R.id.view_divider).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
                }

                TextView tvTime1 = helper.getView(R.id.tv_time1);
                TextView tvTime2 = helper.getView(R.id.tv_time2);

                RepeatEntity.RepeatUnit repeatUnit = (RepeatEntity.RepeatUnit) item;
                // For subtype "d" the start time and duration are turned into one or two strings;
                // with two, the second goes to tvTime2 and tvTime1 shrinks from 16 to 12 so both
                // fit.
                if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                    String[] times = ScheduleEntityUtils.getRepeatDurationTimeStr(ScheduleEntityUtils.getRepeatTodoTime(repeatUnit.getTodotime()), repeatUnit.getDuration(),
                            true);
                    tvTime1.setText(times[0]);
                    tvTime1.setTextSize(16f);
                    if (times.length > 1) {
                        tvTime2.setVisibility(View.VISIBLE);
                        tvTime2.setText(times[1]);
                        tvTime1.setTextSize(12f);
                    } else
                        tvTime2.setVisibility(View.GONE);
                } else if (repeatEntity != null && "ad".equals(repeatEntity.getTodosubtype())) {
                    tvTime2.setVisibility(View.GONE);
                    int day = ScheduleEntityUtils.getLastDay(repeatUnit.getDuration());
                    tvTime1.setText(BaseApplication.getStr(R.string.ui_duration_day, day));
                }
                else {
                    tvTime2.setVisibility(View.GONE);
                    tvTime1.setText(StringUtils.parserTime(repeatUnit.getTodotime()));
                }
                helper.addOnClickListener(R.id.tv_time1);
                helper.addOnClickListener(R.id.tv_time2);
                // Tags carry the unit so a click handler can find which row was tapped without
                // looking up its position.
                tvTime1.setTag(repeatUnit);
                tvTime2.setTag(repeatUnit);

                break;
            case TYPE_ITEM2:
                helper.addOnClickListener(R.id.tv_add);
                break;
        }
    }

    public RepeatEntity getRepeatEntity() {
        return repeatEntity;
    }

    public void setRepeatEntity(RepeatEntity repeatEntity) {
        this.repeatEntity = repeatEntity;
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public void setAllDay(boolean allDay) {
        isAllDay = allDay;
    }
}
