/*
 * Shows the failed-record list in a fragment and runs its batch-edit mode and single-row deletion.
 * setUpDatas builds the fragment with a recordType argument of 11 and puts it in the content
 * frame. setListenner then attaches a drag callback to that fragment, so it relies on setUpDatas
 * having run first. The title-bar edit icon and cancel text both toggle edit mode through
 * changeEditStatus, which passes the new state to the fragment. A drag-delete reaches
 * removeEntity, which picks a deletion route by entry kind; successful routes update the
 * fragment's list and post a schedule-update event through EventBus.
 */
package com.calvovo.module_record.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_record.bean.DragBean;
import com.calvovo.module_record.impl.DragCallbackImpl;
import com.calvovo.module_schedule.R;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/schedule/record_fail")
public class RecordFailActivity extends BaseTitleActivity {

    /**
     * Assigned in setUpDatas. The drag callback, changeEditStatus and the delete results all use
     * this reference, and changeEditStatus does not null-check it, so the fragment must exist
     * before any of them run.
     */
    private RecordFailFragment recordFinishFragment;
    /**
     * False while browsing and true while batch editing. changeEditStatus reads it before flipping
     * it, so its old value decides which title-bar layout is shown next.
     */
    private boolean editStatus;

    @Override
    protected void setUpViews() {
        title.setBackgroundColor(getResources().getColor(R.color.white));
        mTitle.setTextColor(Color.parseColor("#FF232323"));
        back.setImageResource(R.drawable.nav_icon_back_blue_nor);

        mTitle.setText(R.string.matterSidebar_historicalArchive_categorizedFailure);

        // The right slot starts with the edit icon showing. rightText gets its cancel label and
        // colour now, but changeEditStatus is what switches it between visible and gone.
        rlRight.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageDrawable(getDrawable(R.drawable.common_icon_edit));
        rightText.setText(R.string.common_cancel);
        rightText.setTextColor(Color.parseColor("#3C3C43"));

        // Both controls call the same toggle because only one of them shows at a time: the icon
        // while browsing, and the cancel text while editing.
        rightButton.setOnClickListener(v -> changeEditStatus());
        rightText.setOnClickListener(v -> changeEditStatus());
    }

    /**
     * Toggles batch-edit mode. When editing was on, it brings back the edit icon, the failure
     * title and the back button. Otherwise it shows the cancel text and the mass-edit title and
     * hides back. The fragment also calls this after a batch delete finishes, and that call
     * expects edit mode to be on at that moment.
     */
    public void changeEditStatus() {
        if (editStatus) {         //取消了编辑
            rightText.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.matterSidebar_historicalArchive_categorizedFailure);
            back.setVisibility(View.VISIBLE);
        } else {    //进入编辑模式
            rightText.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            mTitle.setText(R.string.matterSidebar_historicalArchive_massEdition);
            back.setVisibility(View.GONE);
        }
        // The flag is negated only after the views are swapped, so the branch above reads the
        // previous state. The fragment then gets the new value and uses it to show or hide its
        // delete bar and to clear selections.
        editStatus = !editStatus;
        recordFinishFragment.setEditState(editStatus);
    }

    @Override
    protected void setUpDatas() {
        // The fragment is created here so that setListenner can attach its drag callback to it
        // afterwards.
        recordFinishFragment = new RecordFailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recordType", 11);
        recordFinishFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace is used instead of add, so a repeated call swaps out whatever fragment is
        // already in record_finish_content_fl rather than stacking a second one.
        transaction.replace(R.id.record_finish_content_fl, recordFinishFragment);
        transaction.commit();
    }

    @Override
    protected void setListenner() {
        // canDrag returns true for every row. A delete from the drag layer goes to removeEntity
        // with the row's view and a cancel Runnable, which removeEntity runs when a repeat
        // deletion is dismissed or fails.
        recordFinishFragment.setDragCallback(new DragCallbackImpl() {
            @Override
            public boolean canDrag(DragBean dragBean) {
                return true;
            }

            @Override
            public void onDelete(ScheduleEntity deleteEntity, View dragHolderView, Runnable cancel) {
                removeEntity(deleteEntity, dragHolderView, cancel);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_record_finish;
    }
    /**
     * 删除日程
     */
    public void removeEntity(ScheduleEntity mDragSchedule, View dragHolderView, Runnable cancel) {
        if (mDragSchedule.isChildTask()) {
            deleteRefreshList(mDragSchedule, dragHolderView);
        } else {
            if (mDragSchedule.getType() == 2) {
                RepeatTaskDeleteWarningDialog repeatTaskDeleteWarningDialog = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(context)
                        .setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                            @Override
                            public void onDeleteCurrent() {
                                // Only this occurrence is deleted. On success, the entity returned
                                // by the helper (not mDragSchedule) is removed from the list.
                                ScheduleHelperUtils.deleteSchedule(mDragSchedule, new OperateCallBack() {
                                    @Override
                                    public void onSuccess(ScheduleEntity entity) {
                                        deleteRefreshList(entity, dragHolderView);
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        LogUtil.Log.e(TAG, message);
                                    }
                                });
                            }

                            @Override
                            public void onDeleteAll() {
                                // The series is addressed by getFromId parsed to a long. On
                                // success the whole list is reloaded with refreshData instead of
                                // one row being removed, and the row view is set back to fully
                                // opaque.
                                ScheduleHelperUtils.deleteAllSchedule(
                                        StringUtils.parseLong(mDragSchedule.getFromId()),
                                        new OperateJsonCallBack() {
                                            @Override
                                            public void onSuccess(String string) {
                                                if (recordFinishFragment != null) {
                                                    recordFinishFragment.refreshData();
                                                }
                                                if (dragHolderView != null) {
                                                    dragHolderView.setAlpha(1);
                                                }
                                                refreshSchedule();
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                LogUtil.Log.e(TAG, message);
                                            }
                                        });
                                // The tracker event goes out as soon as this option is picked,
                                // without waiting for the delete result.
                                TrackerProvider mTrackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                                if (mTrackerProvider != null) {
                                    mTrackerProvider.updateTracherInfo("record_delete");
                                }
                            }

                            @Override
                            public void onDeleteToadyAfter() {
                                // This works in two steps: fetch the repeat rule for the series id
                                // from getFromId, then pass that rule to deleteAfterRepeat. A
                                // failure at either step runs cancel, and a null rule does nothing
                                // more. On success the list is reloaded and the row view is made
                                // opaque again, as in onDeleteAll.
                                ScheduleHelperUtils.qureyRepeatEditInfoById(
                                        StringUtils.parseLong(mDragSchedule.getFromId()),
                                        new RepeatCallBack() {
                                            @Override
                                            public void onFail(String message) {
                                                LogUtil.Log.e(TAG, message);
                                                if (cancel != null) {
                                                    cancel.run();
                                                }
                                            }

                                            @Override
                                            public void onSuccess(RepeatEntity repeatEntity) {
                                                if (repeatEntity != null) {
                                                    ScheduleHelperUtils.deleteAfterRepeat(repeatEntity, new OperateCallBack() {
                                                        @Override
                                                        public void onSuccess(ScheduleEntity entity) {
                                                            if (recordFinishFragment != null) {
                                                                recordFinishFragment.refreshData();
                                                            }
                                                            if (dragHolderView != null) {
                                                                dragHolderView.setAlpha(1);
                                                            }
                                                            refreshSchedule();
                                                        }

                                                        @Override
                                                        public void onFail(String message) {
                                                            LogUtil.Log.e(TAG, message);
                                                            if (cancel != null) {
                                                                cancel.run();
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onCancel() {
                                if (cancel != null) {
                                    cancel.run();
                                }
                            }
                        }).createDialog();
                repeatTaskDeleteWarningDialog.show();
                repeatTaskDeleteWarningDialog.setDeleteDialogText();
            } else {
                mDragSchedule.getOperate().deleteSchedule(new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        deleteRefreshList(scheduleEntity, dragHolderView);
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        LogUtil.Log.e(TAG, errorMessage);
                    }
                });
            }
        }
    }
    /**
     * Used after a delete that only removes one row. The row view is hidden (alpha 0) before the
     * fragment drops the entity. Then the schedule-update event is posted, and record_delete is
     * reported to the tracker found through ARouter at /tracker/update; the report is skipped if
     * navigation returns null.
     */
    public void deleteRefreshList(ScheduleEntity scheduleEntity, View dragHolderView) {
        if( dragHolderView != null) {
            dragHolderView.setAlpha(0);
        }
        if (recordFinishFragment != null) {
            recordFinishFragment.removeEntity(scheduleEntity,dragHolderView);
        }
        refreshSchedule();
        TrackerProvider mTrackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (mTrackerProvider != null) {
            mTrackerProvider.updateTracherInfo("record_delete");
        }
    }

    /**
     * Posts an EventActionBean keyed event_key_schedule_update on the default EventBus. Any
     * subscriber registered for it receives the event, and nothing here waits for them.
     */
    public void refreshSchedule(){
        // 刷新event列表
        EventActionBean actionBean = new EventActionBean("event_key_schedule_update");
        EventBus.getDefault().post(actionBean);
    }
}
