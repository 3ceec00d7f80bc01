/*
 * Binds each row of the quadrant's compact list: title, subtitle, type label, a status mark, a
 * local-upload indicator and an edit-mode checkbox. Display data comes from a RecordFunBean
 * wrapped around the model's default entity, including its optional style and completion status.
 * Each bind resets colors, alpha, visibility and strike-through, so recycled rows do not carry old
 * state. In edit mode, tapping the row or the status area toggles the model's isSelect and reports
 * the tap, while local items are dimmed and cannot be selected. Outside edit mode the status area
 * triggers check-in and long presses are reported.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.expandlist.bean.ExpandStyleBean;
import com.calvovo.widget.drawmark.view.DrawMarkView;

import java.util.List;

public class QuadrantSmallListAdapter extends QuadrantListAdapter {
    private int type;

    public QuadrantSmallListAdapter(@Nullable List<ScheduleModel> data, int importantIndex, OnScheduleSelectListener onScheduleSelectListener, OnClickListener onClickListener) {
        super(data, importantIndex, onScheduleSelectListener, onClickListener);
    }

    public QuadrantSmallListAdapter(@Nullable List<ScheduleModel> data, int importantIndex, OnScheduleSelectListener onScheduleSelectListener, OnClickListener onClickListener, int type) {
        super(data, importantIndex, onScheduleSelectListener, onClickListener);
        this.type = type;
    }

    @Override
    public int generateLayout() {
        return R.layout.item_schedule_widget_all;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ScheduleModel scheduleModel) {
        // The base call installs its own touch listener; the listener set at the end of this
        // method replaces it, so this class's gesture rules are the ones in force.
        super.convert(helper, scheduleModel);
        RecordFunBean recordFunBean = new RecordFunBean(scheduleModel.getDefaultEntity(), "");
        ExpandStyleBean styleBeanWithNull = recordFunBean.getStyleBeanWithNull();
        final TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        final TextView tvSubtitle = (TextView) helper.getView(R.id.tv_subtitle);
        TextView tvTime = (TextView) helper.getView(R.id.tv_type);
        final DrawMarkView status = (DrawMarkView) helper.getView(R.id.status);
        TextView tv_time = helper.getView(R.id.tv_time);
        FrameLayout fl_status = helper.getView(R.id.fl_status);
        final ImageView ivCheck = (ImageView) helper.getView(R.id.quadrant_select_iv);
        ImageView localStatusIv = (ImageView) helper.getView(R.id.iv_local_status);
        // The indicator shows only for local items; its icon switches between uploading and
        // warning according to isUploading.
        if (localStatusIv != null) {
            localStatusIv.setVisibility(scheduleModel.isLocal() ? View.VISIBLE : View.GONE);
            localStatusIv.setImageResource(scheduleModel.isUploading() ?
                    R.drawable.memo_icon_upload_uploading : R.drawable.memo_icon_upload_warn);
        }

        // In edit mode, local items are forced unselected and drawn at half opacity so they never
        // count in a selection; every other row is reset to full opacity.
        if (isEdit && scheduleModel.isLocal()) {
            scheduleModel.isSelect = false;
            helper.getView(R.id.ll_content).setAlpha(0.5f);
        } else {
            helper.getView(R.id.ll_content).setAlpha(1);
        }
        tvTime.setText(recordFunBean.getAllTabType());

        // Base colors are set first, because the style and finish-state checks below may override
        // them.
        int titleColor = Color.BLACK;
        int subTitleColor = SkinCompatResources.getColor(mContext, R.color.qc_record_title_finish);
        tvTitle.setTextColor(titleColor);
        tvSubtitle.setTextColor(subTitleColor);

        // 如果副标题色值存在，生效
        if (styleBeanWithNull != null) {
            // A value of -1 means the style gives no subtitle color, so the skin default set above
            // stays.
            if (styleBeanWithNull.getSubTitleColor() != -1) {
                tvSubtitle.setTextColor(SkinCompatResources.getColor(mContext, styleBeanWithNull.getSubTitleColor()));
            }
        }
        // The short title wins over the full title; with neither, the text is cleared so a
        // recycled row shows nothing stale.
        if (!TextUtils.isEmpty(scheduleModel.getDefaultEntity().getShorttitle())) {
            tvTitle.setText(scheduleModel.getDefaultEntity().getShorttitle());
        } else if (!TextUtils.isEmpty(scheduleModel.getDefaultEntity().getTitle())) {
            tvTitle.setText(scheduleModel.getDefaultEntity().getTitle());
        } else {
            tvTitle.setText("");
        }
        String subtitle = recordFunBean.getSubTitle();
        if (subtitle != null && !subtitle.isEmpty()) {
            tvSubtitle.setText(subtitle);
            tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }

        if (recordFunBean.getStatus() != null) {
            // With a finish image set, the mark draws that image; otherwise it gets a flag that is
            // true only for status type 2.
            if (recordFunBean.getStatus().getFinishImg() != -1) {
                status.setCurrentStateAndColor(recordFunBean.getStatus().getUnfinishColor(),
                        recordFunBean.getStatus().getFinishColor(),
                        true, recordFunBean.getStatus().getFinishPercent(),
                        recordFunBean.getStatus().getFinishImg());
            } else {
                status.setCurrentStateAndColor(recordFunBean.getStatus().getUnfinishColor(),
                        recordFunBean.getStatus().getFinishColor(),
                        true, recordFunBean.getStatus().getFinishPercent(),
                        recordFunBean.getStatus().getType() == 2);
            }
        }

        // In edit mode this toggles selection like a row tap and ignores local items; otherwise it
        // asks the listener to check in the item with this quadrant's importance index.
        fl_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    if (scheduleModel.isLocal()) {
                        return;
                    }
                    scheduleModel.isSelect = !scheduleModel.isSelect;
                    ivCheck.setSelected(scheduleModel.isSelect);
                    onItemClick(helper, scheduleModel, QuadrantSmallListAdapter.this);
                } else {
                    if (onClickListener != null) {
                        onClickListener.onCheckInClick(scheduleModel, getImportantIndex());
                    }
                }
            }
        });

        // Edit mode swaps the status mark for the checkbox, and the checkbox state is then synced
        // from the model.
        if (isEdit) {
            status.setVisibility(View.GONE);
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
        }
        ivCheck.setSelected(scheduleModel.isSelect);
        // Finish states 1 and 2 grey out the title and subtitle. Only state 1 draws
        // strike-through, and only when the user's preference enables it.
        if (recordFunBean.getEntity().getFinishstate() == 1 || recordFunBean.getEntity().getFinishstate() == 2) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.qc_black_60_alpha));
            tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.qc_black_70_alpha));

            if (recordFunBean.getEntity().getFinishstate() == 1) {
                TextViewAppearanceUtil.textViewDeleteLine(tvTitle, UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
            } else {
                TextViewAppearanceUtil.textViewDeleteLine(tvTitle, false);
            }
        } else {
            TextViewAppearanceUtil.textViewDeleteLine(tvTitle, false);
        }
        final GestureDetector mGestureDetector = new GestureDetector(BaseApplication.getInstance(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A local item in edit mode neither toggles nor reports the tap; any other tap is
                // reported through onItemClick, after selection is toggled when editing.
                if (isEdit) {
                    if (scheduleModel.isLocal()) {
                        return false;
                    }
                    scheduleModel.isSelect = !scheduleModel.isSelect;
                    ivCheck.setSelected(scheduleModel.isSelect);
                }
                onItemClick(helper, scheduleModel, QuadrantSmallListAdapter.this);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses are ignored while editing, so they cannot open item actions during
                // selection.
                if (isEdit) {
                    return;
                }
                onItemLongCllick(helper, scheduleModel);
            }
        });
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every event keeps all of the row's touches under this detector's
                // control.
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }
}
