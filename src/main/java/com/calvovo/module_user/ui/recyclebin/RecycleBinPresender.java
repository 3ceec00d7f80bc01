/*
 * Connects the recycle-bin screen to ScheduleHelperUtils: it loads trashed records, turns each
 * parent's son list into sorted child rows, and hands the list to the IRecycleBinUpdate view.
 * Batch recover and delete requests show the loading indicator before the call and hide it in both
 * callbacks. Failures produce an empty list for loads and a message for delete and recover.
 */
package com.calvovo.module_user.ui.recyclebin;

import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.CommonCallBackFailToast;
import com.calvovo.lib_qccommon.utils.ScheduleSonEntityComparator;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

public class RecycleBinPresender implements IRecycleBinPresender {

    /**
     * Tab type passed in at construction.
     */
    private int mCurrentType;  //当前页面类型
    /**
     * View callback that receives lists, loading state and operation results.
     */
    private IRecycleBinUpdate mUIUpdate;

    public RecycleBinPresender(IRecycleBinUpdate inputUpdate, int currentTapType) {
        mCurrentType = currentTapType;
        mUIUpdate = inputUpdate;
    }

    @Override
    public void loadRecycleBinForDB() {
        // Loads through the record query that groups sons under parents.
        loadTodoDataForDb();
    }

    private void loadTodayDataForDb() {
        // Passes the trash query result to the view unchanged; on failure the view still gets an
        // empty list so the screen is always initialised.
        ScheduleHelperUtils.queryInTrashSchedule(new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> todayData) {
                mUIUpdate.initRecyclerView(todayData);
            }

            @Override
            public void onFail(String errMsg) {
                mUIUpdate.initRecyclerView(new ArrayList<ScheduleEntity>());
            }
        });
    }

    private void loadTodoDataForDb() {
        ScheduleHelperUtils.getInTrashRecord(new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> todoData) {
                // A null or empty result is passed to the view as it is; only parents with a
                // non-empty son list are changed.
                if (todoData != null && todoData.size() > 0) {
                    for (ScheduleEntity father : todoData) {
                        if (father.getSonlist() != null && father.getSonlist().size() > 0) {
                            // The son list becomes the parent's sub-items, is sorted with
                            // ScheduleSonEntityComparator, and each son is tagged with TYPE_CHILD.
                            father.setmSubItems(father.getSonlist());
                            Collections.sort(father.getSonlist(), new ScheduleSonEntityComparator());
                            for (ScheduleEntity son : father.getSonlist()) {
                                son.setRecycleItemType(RecycleBinNewAdapter.TYPE_CHILD);
                            }
                        }
                    }
                }
                mUIUpdate.initRecyclerView(todoData);
            }

            @Override
            public void onFail(String errMsg) {
                mUIUpdate.initRecyclerView(new ArrayList<ScheduleEntity>());
            }
        });
    }

    @Override
    public void deleteForServer(ArrayList<ScheduleEntity> delItems) {
        // A null or empty selection returns at once, with no request and no loading indicator.
        if (delItems == null || delItems.size() == 0) return;
        deleteScheduleList(delItems);
    }

    @Override
    public void recoverToServer(ArrayList<ScheduleEntity> recoverItems) {
        recoverScheduleList(recoverItems);
    }

    private void recoverScheduleList(final ArrayList<ScheduleEntity> selectItems) {
        // Shows loading before the batch call; on success the same selection is handed back to
        // recoverSuccess.
        mUIUpdate.showLoading();
        ScheduleHelperUtils.batchRecoverRecord(selectItems, new CommonCallBackFailToast() {
            @Override
            public void onSuccess() {
                mUIUpdate.hideLoading();
                mUIUpdate.recoverSuccess(selectItems);
            }

            @Override
            public void onFail(String errMsg) {
                // Runs the base callback's failure handling first, then hides loading.
                super.onFail(errMsg);
                mUIUpdate.hideLoading();
            }
        });
    }

    private void deleteScheduleList(ArrayList<ScheduleEntity> delItems) {
        mUIUpdate.showLoading();
        ScheduleHelperUtils.batchDeleteInTrashRecord(delItems, new CommonCallBack() {
            @Override
            public void onSuccess() {
                mUIUpdate.hideLoading();
                // delSuccess gets no list, so the view decides which rows to drop.
                mUIUpdate.delSuccess();
            }

            @Override
            public void onFail(String errMsg) {
                mUIUpdate.hideLoading();
                // The server error text is shown in a centred toast.
                ToastUtils.showCenter(errMsg);
            }
        });
    }

}
