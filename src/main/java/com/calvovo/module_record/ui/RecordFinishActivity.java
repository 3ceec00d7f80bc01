/*
 * Shows the review screen for finished items: a title bar whose title opens a filter popup, a
 * fragment that lists the items, and drag-to-delete handling. setUpDatas creates the fragment and
 * the popup, and setListenner attaches listeners to both, so setUpDatas must run first. Edit mode
 * switches the title-bar widgets and passes the new state to the fragment. Deletion takes one of
 * three paths: child tasks, repeating items (type 2, which ask through a dialog), and all other
 * items. Each successful path updates the fragment's list and posts a schedule-update event on
 * EventBus.
 */
package com.calvovo.module_record.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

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
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.SizeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_record.bean.DragBean;
import com.calvovo.module_record.impl.DragCallbackImpl;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.quadrant.popup.QuadrantPopWindow;
import com.calvovo.module_schedule.ui.quadrant.popup.QuadrantPopupBean;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 回顾事记详情
 */
@Route(path = "/schedule/record_finish")
public class RecordFinishActivity extends BaseTitleActivity {
    /**
     * Created in setUpDatas and receives the edit-state, filter and delete updates from this
     * activity; the delete callbacks null-check it.
     */
    private RecordFinishFragment recordFinishFragment;
    private QuadrantPopWindow quadrantPopWindow;
    /**
     * Id of the last filter chosen in the popup, handed back to the popup on each open so it can
     * show the current choice; null until the first choice.
     */
    private String filterSelected;
    /**
     * Type list from the last popup choice; the same list is written to UserInfoPref.
     */
    private List<Integer> filterSelectedType;//缓存
    /**
     * False means normal mode and true means batch-edit mode; only changeEditStatus flips it.
     */
    private boolean editStatus = false;
    /**
     * Title shown in normal mode, restored when leaving edit mode and replaced whenever a filter
     * is chosen.
     */
    private String titleString;

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, hence the setBounds call
     * before each use in this class. The chevron marks the title as the popup trigger.
     */
    @Override
    protected void setUpViews() {
        title.setBackgroundColor(getResources().getColor(R.color.white));
        mTitle.setTextColor(Color.parseColor("#FF232323"));
        back.setImageResource(R.drawable.nav_icon_back_blue_nor);
        titleString = getString(R.string.matter_allMatter);
        mTitle.setText(titleString);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_list_chevron_down_common);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        mTitle.setCompoundDrawables(null, null, drawable, null);
        rlRight.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageDrawable(getDrawable(R.drawable.common_icon_edit));
        rightText.setText(R.string.common_cancel);
        rightText.setTextColor(Color.parseColor("#3C3C43"));
        // The edit icon and the cancel text both call the same toggle, so one method decides which
        // of the two is shown.
        rightButton.setOnClickListener(view -> changeEditStatus());
        rightText.setOnClickListener(v -> changeEditStatus());
    }

    /**
     * Flips between normal and batch-edit mode by reading editStatus before flipping it. For
     * example, from false it shows the cancel text, hides the back button, sets the batch-edit
     * title, then sets editStatus to true and tells the fragment true.
     */
    public void changeEditStatus(){
        if (editStatus){
            rightText.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_list_chevron_down_common);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            mTitle.setCompoundDrawables(null, null, drawable, null);
            // Restores the title from titleString, not from a resource, so a filter chosen before
            // editing is shown again.
            mTitle.setText(titleString);
            mTitle.setEnabled(true);
            back.setVisibility(View.VISIBLE);
        }else {
            rightText.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            // Removing the chevron and disabling the title stop the filter popup from opening
            // during batch edit.
            mTitle.setCompoundDrawables(null, null, null, null);
            mTitle.setText(R.string.matterSidebar_historicalArchive_massEdition);
            mTitle.setEnabled(false);
            back.setVisibility(View.GONE);
        }
        editStatus = !editStatus;
        recordFinishFragment.setEditState(editStatus);
    }

    /**
     * Builds the list fragment, places it in the content container and creates the filter popup.
     */
    @Override
    protected void setUpDatas() {
        recordFinishFragment = new RecordFinishFragment();
        Bundle bundle = new Bundle();
        // The fragment receives this number under the key recordType.
        bundle.putInt("recordType", 11);
        recordFinishFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.record_finish_content_fl, recordFinishFragment);
        // commit schedules the transaction rather than running it at once, but the fragment object
        // already exists, so setListenner can attach its drag callback.
        fragmentTransaction.commit();
        quadrantPopWindow = new QuadrantPopWindow(context);
        //清除缓存的日程筛选条件
        UserInfoPref.getInstance().putScheduleFinishedFilterType(null);
    }

    /**
     * Wires the title click to the popup, the popup's selection and dismiss events to this
     * activity, and drag-delete events from the fragment to removeEntity.
     */
    @Override
    protected void setListenner() {
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_list_chevron_up_common);
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                mTitle.setCompoundDrawables(null, null, drawable, null);
                // The popup is 280dp wide, centered horizontally and placed 55dp down from the
                // top.
                quadrantPopWindow.setWidth(SizeUtils.dp2px(280));
                quadrantPopWindow.showAtLocation(titleBar,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DpPxConvertUtil.dip2px(context, 55));
                // Refreshed after showing, with the current id and type list so the popup reflects
                // the last choice.
                quadrantPopWindow.refreshData(RecordFinishFragment.getRecordFilterList(), filterSelected, filterSelectedType);
            }
        });
        // On a choice, stores the id and types, saves the types, updates both the shown title and
        // titleString, then asks the fragment to reload by the chosen id.
        quadrantPopWindow.setOnRecycleViewItemCLickLitener((data,typeList) -> {
            filterSelected = data.id;
            filterSelectedType = typeList;
            UserInfoPref.getInstance().putScheduleFinishedFilterType(filterSelectedType);
            mTitle.setText(data.title);
            titleString = data.title;
            recordFinishFragment.refreshDataByType(data.id);
        });
        // Runs on every dismiss, whether or not an item was chosen, so the chevron always points
        // down again.
        quadrantPopWindow.setOnDismissListener(() -> {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_list_chevron_down_common);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            mTitle.setCompoundDrawables(null, null, drawable, null);
        });
        recordFinishFragment.setDragCallback(new DragCallbackImpl() {
            @Override
            public boolean canDrag(DragBean dragBean) {
                return true;
            }

            @Override
            public void onDelete(ScheduleEntity mDragSchedule, View dragHolderView, Runnable cancel) {
                removeEntity(mDragSchedule,dragHolderView,cancel);
            }
        });
    }


    @Override
    protected int generateLayout() {
        return R.layout.activity_record_finish;
    }

    /**
     * Chooses how to delete the dragged item. Child tasks go straight to deleteRefreshList with no
     * delete call here. Type 2 items open a dialog with three scopes. Any other item deletes
     * through its own operate object. Every failure branch only logs, leaving the dragged view as
     * it is and never running cancel.
     */
    public void removeEntity(ScheduleEntity mDragSchedule, View dragHolderView, Runnable cancel) {
        if (mDragSchedule.isChildTask()) {
            deleteRefreshList(mDragSchedule, dragHolderView);
        } else {
            //对于重复任务进行的操作
            if (mDragSchedule.getType() == 2) {
                //重复日程的必须要操作，才可以删除该日程
                RepeatTaskDeleteWarningDialog mWarningDialog = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(context)
                        .setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                            @Override
                            public void onDeleteCurrent() {
                                // Deletes only this occurrence; on success the returned entity is
                                // removed from the list as a single row.
                                ScheduleHelperUtils.deleteSchedule(mDragSchedule, new OperateCallBack() {
                                    @Override
                                    public void onSuccess(ScheduleEntity entity) {
                                        deleteRefreshList(entity, dragHolderView);
                                    }

                                    @Override
                                    public void onFail(String failMsg) {
                                        LogUtil.Log.e(TAG, failMsg);
                                    }
                                });
                            }

                            @Override
                            public void onDeleteAll() {
                                // The fromId is parsed to a long to name the series. On success
                                // the whole list is reloaded rather than one row removed, and the
                                // dragged view's alpha is reset to 1.
                                ScheduleHelperUtils.deleteAllSchedule(StringUtils.parseLong(mDragSchedule.getFromId()), new OperateJsonCallBack() {
                                    @Override
                                    public void onSuccess(String data) {
                                        if (recordFinishFragment != null) {
                                            recordFinishFragment.refreshData();
                                        }
                                        if (dragHolderView != null) {
                                            dragHolderView.setAlpha(1f);
                                        }
                                        refreshSchedule();
                                    }

                                    @Override
                                    public void onFail(String failMsg) {
                                        LogUtil.Log.e(TAG, failMsg);
                                    }
                                });

                                // Called right after the request starts, outside its callbacks, so
                                // the tracker is updated even when the delete fails.
                                TrackerProvider mTrackerProvider = (TrackerProvider) ARouter.getInstance()
                                        .build("/tracker/update").navigation();
                                if (mTrackerProvider != null) {
                                    mTrackerProvider.updateTracherInfo("record_delete");
                                }
                            }

                            @Override
                            public void onDeleteToadyAfter() {
                                // Loads the repeat rule for the series first, then deletes later
                                // occurrences with it. A null rule ends the chain silently, with
                                // no refresh and no log.
                                ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(mDragSchedule.getFromId()), new RepeatCallBack() {
                                    @Override
                                    public void onSuccess(RepeatEntity entity) {
                                        if (entity != null) {
                                            ScheduleHelperUtils.deleteAfterRepeat(entity, new OperateCallBack() {
                                                @Override
                                                public void onSuccess(ScheduleEntity entity) {
                                                    if (recordFinishFragment != null) {
                                                        recordFinishFragment.refreshData();
                                                    }
                                                    if (dragHolderView != null) {
                                                        dragHolderView.setAlpha(1f);
                                                    }
                                                    refreshSchedule();
                                                }

                                                @Override
                                                public void onFail(String failMsg) {
                                                    LogUtil.Log.e(TAG, failMsg);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFail(String failMsg) {
                                        LogUtil.Log.e(TAG, failMsg);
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
                mWarningDialog.show();
                mWarningDialog.setDeleteDialogText();
            } else {
                //可以直接删除日程
                mDragSchedule.getOperate().deleteSchedule(new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity entity) {
                        deleteRefreshList(entity, dragHolderView);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        LogUtil.Log.e(TAG, failMsg);
                    }
                });
            }
        }
    }

    /**
     * Hides the dragged view with alpha 0, then has the fragment drop the entity, posts the update
     * event and updates the tracker. Both the view and the fragment are null-checked.
     */
    public void deleteRefreshList(ScheduleEntity entity, View dragHolderView) {
        if (dragHolderView != null) {
            dragHolderView.setAlpha(0f);
        }
        if (recordFinishFragment != null) {
            recordFinishFragment.removeEntity(entity, dragHolderView);
        }
        refreshSchedule();
        TrackerProvider mTrackerProvider = (TrackerProvider) ARouter.getInstance()
                .build("/tracker/update").navigation();
        if (mTrackerProvider != null) {
            mTrackerProvider.updateTracherInfo("record_delete");
        }
    }

    /**
     * Posts an EventActionBean keyed event_key_schedule_update on the default EventBus, so any
     * subscriber for that event can reload. It is called after each successful delete.
     */
    public void refreshSchedule(){
        EventActionBean keyEventBean = new EventActionBean("event_key_schedule_update");
        EventBus.getDefault().post(keyEventBean);
    }
}
