/*
 * Shared base for large quadrant list adapters, binding each ScheduleModel's default entity into a
 * swipeable row with title, optional day and time, and a finish-state icon. Binding hands the
 * parsed time to the subclass's setTime, keeps only one row swiped open at a time through the
 * shared lastOpenSwipeLayout, and wires the edit button to an importance dialog. A confirmed
 * importance change is saved through the entity's operate object, and success is broadcast over
 * EventBus so other screens reload. Tapping a row opens the schedule through JumpUtils.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_month.ui.RelatedDatePickerDialog;
import com.calvovo.module_schedule.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public abstract class BaseBigQuadrantAdapter extends QuadrantListAdapter {

    /**
     * Shared by every row this adapter binds, so opening one row can close whichever row was
     * opened before it.
     */
    private SwipeLayout lastOpenSwipeLayout;
    private BaseActivity activity;
    private RelatedDatePickerDialog date;

    public BaseBigQuadrantAdapter(List<ScheduleModel> data, int quadrantType, BaseActivity activity, OnScheduleSelectListener onSelectedListener, OnClickListener onClickListener) {
        super(data, quadrantType, onSelectedListener, onClickListener);
        this.activity = activity;
    }

    @Override
    public int generateLayout() {
        return R.layout.adapter_big_quadrant;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ScheduleModel model) {
        super.convert(helper, model);
        final ScheduleEntity item = model.getDefaultEntity();
        helper.setText(R.id.tv_schedule_title, item.getShorttitle());
        if (item != null && item.getTodotime() > 0) {
            // For this view holder the boolean means visible, so true shows the time block.
            helper.setGone(R.id.flTime, true);
            setTime(item, DateUtils.transformYYYYMMddHHmm2Date(item.getTodotime()), (TextView) helper.getView(R.id.tv_day), (TextView) helper.getView(R.id.tv_time));
        } else {
            helper.setGone(R.id.flTime, false);
            // Recycled rows keep the previous item's text, so both fields are cleared explicitly.
            TextView tvDay = helper.getView(R.id.tv_day);
            tvDay.setText("");
            TextView tvTime = helper.getView(R.id.tv_time);
            tvTime.setText("");
        }
        // Runs on every bind, because a recycled SwipeLayout may now belong to a different item.
        swipeListener((SwipeLayout) helper.getView(R.id.swipe_layout));
        // Type 2 uses the repeat icons, type 1 the schedule icons, and any other type the list
        // icons. A finishstate of 1 picks the selected icon and the grey text colors.
        if (item.getType() == 2) {
            resetRes(helper, 1 == item.getFinishstate() ? true : false , R.drawable.icon_sxx_bigrepeat_sel, R.drawable.icon_sxx_bigrepeat_def);
        } else if (item.getType() == 1) {
            resetRes(helper, 1 == item.getFinishstate() ? true : false, R.drawable.sxx_bigicon_schedule_sel, R.drawable.sxx_bigicon_schedule_def);
        } else {
            resetRes(helper, 1 == item.getFinishstate() ? true : false, R.drawable.sxx_bigicon_list_sel, R.drawable.sxx_bigicon_list_def);
        }

        helper.setOnClickListener(R.id.edit_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImportantDialog(model);
                ((SwipeLayout) helper.getView(R.id.swipe_layout)).close(true);
            }
        });
    }

    /**
     * Opens the dialog preset to the entity's current importance.
     */
    private void showImportantDialog(final ScheduleModel model) {
        final ScheduleEntity item = model.getDefaultEntity();
        new QuadrantImportantDialog.Builder(mContext)
                .setDefaultValueCode(item.getImportance())
                .setConfirmListener(new QuadrantImportantDialog.ConfirmListener() {
                    @Override
                    public void confirm(Dialog dialog, String code) {
                        dialog.dismiss();
                        // Acts only on a non-empty code that differs from the stored importance.
                        // For example, with importance 2, choosing "2" does nothing, while
                        // choosing "3" sets 3 on the entity and sends the update.
                        if (!TextUtils.isEmpty(code) && StringUtils.getInteger(code) != item.getImportance()) {
                            item.setImportance(StringUtils.getInteger(code));
                            requestModifyImportant(model, StringUtils.getInteger(code));
                        }
                    }
                })
                .createDialog()
                .show();
    }


    private void requestModifyImportant(ScheduleModel model,  int importance) {
        ScheduleEntity item = model.getDefaultEntity();
        item.setImportance(importance);
        // The update is asynchronous. On success the two string events tell listeners to reload.
        // On failure the error is only logged and the entity keeps the new importance locally.
        item.getOperate().updateSchedule(new OperateCallBack() {
            @Override
            public void onSuccess(ScheduleEntity scheduleEntity) {
                EventBus.getDefault().post("refresh_schedule");
                EventBus.getDefault().post("refresh_quadrant_schedule");
            }

            @Override
            public void onFail(String errorMsg) {
                LogUtil.Log.e(TAG, errorMsg);
            }
        });
    }

    private void swipeListener(final SwipeLayout layout) {
        SwipeLayout.SwipeListener swipeListener = new SimpleSwipeListener() {

            @Override
            public void onStartOpen(SwipeLayout layout) {
                if (lastOpenSwipeLayout != null && lastOpenSwipeLayout != layout) {
                    lastOpenSwipeLayout.close();
                }
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                lastOpenSwipeLayout = layout;
            }
        };
        // The tag holds the listener added on the previous bind, which is removed before the new
        // one is added so listeners do not pile up on a recycled layout.
        if (layout.getTag() != null) {
            layout.removeSwipeListener((SwipeLayout.SwipeListener) layout.getTag());
        }
        layout.setTag(swipeListener);
        layout.addSwipeListener(swipeListener);
    }

    @Override
    public void onItemClick(BaseViewHolder helper, ScheduleModel model, BaseQuickAdapter adapter) {
        openEditSchedule(model);
    }


    private void openEditSchedule(ScheduleModel model) {
        ScheduleEntity item = model.getDefaultEntity();
        JumpUtils.scheduleJump(mContext, item, "");
    }

    /**
     * Selects the icon and text colors together, either the selected icon with the _afafaf color
     * or the default icon with the _666666 color, for the title, day and time.
     */
    private void resetRes(BaseViewHolder helper, boolean isCompletedToday, int resSel, int resDef) {
        if (isCompletedToday) {
            helper.setImageResource(R.id.iv_user_check, resSel);
            helper.setTextColor(R.id.tv_schedule_title, BaseApplication.getInstance().getResources().getColor(R.color._afafaf));
            helper.setTextColor(R.id.tv_day, BaseApplication.getInstance().getResources().getColor(R.color._afafaf));
            helper.setTextColor(R.id.tv_time, BaseApplication.getInstance().getResources().getColor(R.color._afafaf));
        } else {
            helper.setImageResource(R.id.iv_user_check, resDef);
            helper.setTextColor(R.id.tv_schedule_title, BaseApplication.getInstance().getResources().getColor(R.color._666666));
            helper.setTextColor(R.id.tv_day, BaseApplication.getInstance().getResources().getColor(R.color._666666));
            helper.setTextColor(R.id.tv_time, BaseApplication.getInstance().getResources().getColor(R.color._666666));
        }
    }

    public abstract void setTime(ScheduleEntity item, DateTime datetime, TextView tvDay,
                                 TextView tvTime);

}
