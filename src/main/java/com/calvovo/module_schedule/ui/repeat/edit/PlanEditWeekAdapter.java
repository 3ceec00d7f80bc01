/*
 * Renders weekly repeat rows of a plan, each showing its sorted weekdays as a title and its time
 * or day count beside it, plus an add row. The title width is computed from the screen width. The
 * time text follows the all-day flag first and then the subtype of the RepeatEntity set through
 * setRepeatEntity. The row layout registers a child click listener and carries its unit as a tag,
 * so the screen can tell which unit was tapped.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlanEditWeekAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Consulted only when isAllDay is false; while it is null, rows use the plain-time format.
     */
    private RepeatEntity repeatEntity;
    /**
     * When true, each row shows a day count from the duration, whatever the entity's subtype.
     */
    private boolean isAllDay = false;

    public PlanEditWeekAdapter(List<MultiItemEntity> data) {
        super(data);
        // 不同的布局需要对于不同的viewType 此处采用addItemType添加 亦可自己重写getItemViewType 自己控制布局
        addItemType(TYPE_ITEM1, R.layout.item_plan_edit_frequency);
        addItemType(TYPE_ITEM2, R.layout.item_plan_edit_frequency_week_add);

    }

    public static final int TYPE_ITEM1 = 0;
    public static final int TYPE_ITEM2 = 1;

    /**
     * Items reporting TYPE_ITEM1 must be RepeatEntity.RepeatUnit instances for the cast below.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_ITEM1:
                TextView tvTitle1 = helper.getView(R.id.tv_title1);
                TextView tvTime1 = helper.getView(R.id.tv_time1);
                View divider = helper.getView(R.id.divider);
                RepeatEntity.RepeatUnit repeatUnit = (RepeatEntity.RepeatUnit) item;
                LinearLayout llTime1 = helper.getView(R.id.ll_time1);
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }

                divider.setVisibility(View.VISIBLE);
                tvTime1.setVisibility(View.VISIBLE);

                // The title takes two thirds of four fifths of the screen width minus 33dp, in
                // integer math: on a 1080px screen where 33dp is 99px, (1080 - 99) * 4 / 5 = 784,
                // then 784 * 2 / 3 = 522px.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle1.getLayoutParams();
                layoutParams.width = ((AppUtil.getScreenSize(mContext)[0] - DpPxConvertUtil.dip2px(mContext, 33)) * 4 / 5) * 2 / 3;
                tvTitle1.setLayoutParams(layoutParams);
                // In all-day mode the duration becomes a whole-day count shown through the
                // ui_duration_day string.
                if (isAllDay) {
                    tvTitle1.setText(parserWeek(repeatUnit));
                    int day = ScheduleEntityUtils.getLastDay(repeatUnit.getDuration());
                    tvTime1.setText(BaseApplication.getStr(R.string.ui_duration_day, day));
                } else {
                    // For subtype "d" the two time strings are joined into one view at size 12; a
                    // single string stays at size 13.
                    if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                        String[] times = ScheduleEntityUtils.getRepeatDurationTimeStr(ScheduleEntityUtils.getRepeatTodoTime(repeatUnit.getTodotime()), repeatUnit.getDuration(),
                                true);
                        tvTime1.setText(times[0]);
                        tvTime1.setTextSize(13f);
                        if (times.length > 1) {
                            tvTime1.setTextSize(12f);
                            tvTime1.setText(times[0] + times[1]);
                        }
                    } else {
                        tvTime1.setText(StringUtils.parserTime(repeatUnit.getTodotime()));
                        tvTime1.setTextSize(16f);
                        tvTime1.setPadding(0, DpPxConvertUtil.dip2px(mContext, 10), 0, DpPxConvertUtil.dip2px(mContext, 10));
                    }
                    tvTitle1.setText(parserWeek(repeatUnit));
                }
                // The row container carries the unit, and that same container is the view
                // registered for clicks.
                llTime1.setTag(repeatUnit);
                helper.addOnClickListener(R.id.ll_time1);
                break;
            case TYPE_ITEM2:
                helper.addOnClickListener(R.id.tv_add);
                break;
        }
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public void setAllDay(boolean allDay) {
        isAllDay = allDay;
    }

    /**
     * 将星期列表拼接为显示文本
     */
    private String parserWeek(RepeatEntity.RepeatUnit repeatUnits) {
        if (repeatUnits != null) {
            StringBuilder sb = new StringBuilder();
            List<Integer> weekdays = repeatUnits.getWeekdays();
            if (weekdays != null && weekdays.size() > 0) {
                // Sorts the list returned by getWeekdays in place in ascending order, so the days
                // print in order whatever order they were stored in.
                Collections.sort(weekdays, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return o1 - o2;
                    }
                });
                // Values 1 to 7 map to weeks[0] to weeks[6], each followed by the separator; any
                // other value is skipped.
                for (int week : weekdays) {
                    if (week == 1) {
                        sb.append(TimeStrUtils.weeks[0]).append(com.calvovo.library.utils.StringUtils.getSpecialStr());
                    }
                    if (week == 2) {
                        sb.append(TimeStrUtils.weeks[1]).append(com.calvovo.library.utils.StringUtils.getSpecialStr());
                    }
                    if (week == 3) {
                        sb.append(TimeStrUtils.weeks[2]).append(com.calvovo.library.utils.StringUtils.getSpecialStr());
                    }
                    if (week == 4) {
                        sb.append(TimeStrUtils.weeks[3]).append(com.calvovo.library.utils.StringUtils.getSpecialStr());
                    }
                    if (week == 5) {
                        sb.append(TimeStrUtils.weeks[4]).append(com.calvovo.library.utils.StringUtils.getSpecialStr());
                    }
                    if (week == 6) {
                        sb.append(TimeStrUtils.weeks[5]).append(com.calvovo.library.utils.StringUtils.getSpecialStr());
                    }
                    if (week == 7) {
                        sb.append(TimeStrUtils.weeks[6]).append(com.calvovo.library.utils.StringUtils.getSpecialStr());
                    }
                }
            }
            // Drops the last character, trimming the tail of the separator after the final day;
            // for weekdays [3, 1] the list sorts to [1, 3] and gives weeks[0], a separator, then
            // weeks[2].
            if (sb.toString().length() > 0) {
                sb.deleteCharAt(sb.toString().length() - 1);
            }
            return sb.toString();
        }
        return "";
    }

    public RepeatEntity getRepeatEntity() {
        return repeatEntity;
    }

    public void setRepeatEntity(RepeatEntity repeatEntity) {
        this.repeatEntity = repeatEntity;
    }
}
