/*
 * Binds a list with two row types: rows backed by a ScheduleEntity show a completion icon, a title
 * and a time or progress label, and a second row type shows only an add button. The base adapter
 * picks each row's layout by its item type, and convert fills that layout. Every visual property
 * is set on both sides of each branch because row views are reused. Clicks are not handled here;
 * the adapter registers the clickable child views so the owner's child-click listener receives
 * them, and the status icon carries its entity as a tag.
 */
package com.calvovo.module_schedule.ui.repeat.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;

import java.util.List;

public class PlanDetailListAdapter  extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item type for a schedule row; its item must be a ScheduleEntity, because convert casts it.
     */
    public static final int TYPE_ITEM1 = 0;
    /**
     * Item type for the add row, which only exposes the add button for clicks.
     */
    public static final int TYPE_ITEM2 = 1;

    public PlanDetailListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_ITEM1, R.layout.item_plan_detail);
        addItemType(TYPE_ITEM2, R.layout.layout_plan_detail_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (item.getItemType()) {
            case TYPE_ITEM1:
                ImageView statusImage = (ImageView) helper.getView(R.id.im_status);
                TextView title = (TextView) helper.getView(R.id.tv_title);
                TextView time = (TextView) helper.getView(R.id.tv_time);
                View divider = helper.getView(R.id.divider_bottom);
                LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_linear);

                ScheduleEntity scheduleEntity = (ScheduleEntity) item;
                title.setText(scheduleEntity.getShorttitle());
                // Finish state 2 shows the failure icon, 1 shows the done icon, and any other
                // value shows the empty checkbox.
                if (scheduleEntity.getFinishstate() == 2) {
                    statusImage.setImageResource(R.drawable.sgx_schedule_son_fail);
                } else if (scheduleEntity.getFinishstate() == 1) {
                    statusImage.setImageResource(R.drawable.recording_icon_punch_blue);
                } else {
                    statusImage.setImageResource(R.drawable.plan_detail_checkbox_unsel);
                }
                // A done row is dimmed to 60% opacity and struck through only when the user
                // setting enables it. Other rows restore full opacity and clear the line, which
                // undoes whatever a reused view still carries.
                if (scheduleEntity.getFinishstate() == 1) {
                    title.setAlpha(0.6f);
                    time.setAlpha(0.6f);
                    boolean isEnableDeleteLine = UserInfoPref.getInstance().getIsScheduleDeleteLineEnable();
                    TextViewAppearanceUtil.textViewDeleteLine(title, isEnableDeleteLine);
                } else {
                    title.setAlpha(1f);
                    time.setAlpha(1f);
                    TextViewAppearanceUtil.textViewDeleteLine(title, false);
                }
                // For "ad" items of type 2 the label shows how many days were kept up, and it is
                // hidden when that count is 1. Other "ad" items hide the label, "d" items show a
                // duration string, and any other subtype shows the item's time at size 13.
                if ("ad".equals(scheduleEntity.getTodosubtype())) {
                    if (scheduleEntity.getType() == 2) {
                        time.setVisibility(View.VISIBLE);
                        int days = ScheduleEntityUtils.getLastDay(scheduleEntity.getDuration());
                        time.setVisibility(days == 1 ? View.GONE : View.VISIBLE);
                        time.setText(BaseApplication.getStr(R.string.editRepetition_perseveredForXDays, days));
                        time.setTextSize(11);
                    } else {
                        time.setVisibility(View.GONE);
                    }
                } else if ("d".equals(scheduleEntity.getTodosubtype())) {
                    time.setVisibility(View.VISIBLE);
                    time.setText(ScheduleEntityUtils.getDurationTimeStr(scheduleEntity));
                    // Text size is set in every visible-time branch because a recycled view keeps
                    // whatever size was set last.
                    time.setTextSize(11);
                } else {
                    time.setVisibility(View.VISIBLE);
                    time.setTextSize(13);
                    long temp = scheduleEntity.getTodotime();
                    time.setText(StringUtils.parserYYYYMMDDhhmmssToTime(temp));
                }

                // The tag lets the status icon's click handler read the entity of the clicked row.
                statusImage.setTag(scheduleEntity);
                helper.addOnClickListener(R.id.ll_linear);
                helper.addOnClickListener(R.id.im_status);
                // Only the last position in the data hides its bottom divider, so the list has no
                // line under its final row.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_ITEM2:
                helper.addOnClickListener(R.id.tv_add);
                break;
            default:
                break;
        }

    }

}
