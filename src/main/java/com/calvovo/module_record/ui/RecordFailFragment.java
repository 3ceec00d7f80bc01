/*
 * Lists failed records and lets the user batch-select and delete them. When a login token exists,
 * refreshData fetches history list 2 and keeps the entries whose finish state is 2, wrapping each
 * one in a RecordFunBean. Selection is held in two places that are kept in step: each bean's
 * select flag, which the adapter draws, and the RecordEditViewModel selected list, whose observer
 * drives the select-all, count and delete controls. The host activity switches edit mode through
 * setEditState. A delete goes through the view model, and its result makes the activity leave edit
 * mode and, on success, reloads the list.
 */
package com.calvovo.module_record.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_record.vm.RecordEditViewModel;
import com.calvovo.module_schedule.R;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.ui.expandlist.listener.ItemListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordFailFragment extends RecordFunFragment {

    /**
     * Created in setListenner and scoped to this fragment. setEditState(false) uses it, so that
     * call needs setListenner to have run first.
     */
    private RecordEditViewModel viewModel;

    //编辑动画相关
    private ConstraintLayout layoutDelete;
    /**
     * Its selected state is the select-all check mark. The selection observer sets it, and its own
     * click handler reads it to choose the next state.
     */
    private TextView tvSelectAll;
    private TextView tvSelectNum;
    private TextView tvDelete;

    /**
     * Holds the value last passed to setEditState. getCurrentFragmentEditState returns it, and the
     * row-tap handler uses it to choose between selecting a row and opening it.
     */
    private boolean editStatus = false;

    @Override
    protected void setUpView(View rootView) {
        super.setUpView(rootView);

        // The null check covers a layout that has no record_fun view.
        View v = findViewById(R.id.record_fun);
        if (v != null) {
            v.setPadding(0, 0, 0, 0);
        }

        layoutDelete = rootView.findViewById(R.id.layout_delete);
        tvSelectAll = rootView.findViewById(R.id.tv_selectall);
        tvSelectNum = rootView.findViewById(R.id.tv_selectnum);
        tvDelete = rootView.findViewById(R.id.tv_delete);

        // Pull-to-refresh is turned off, so reloads come only from calls to refreshData.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void setListenner() {
        super.setListenner();

        // ViewModelProvider(this) scopes the model to this fragment, so the activity does not
        // share its selection.
        viewModel = new ViewModelProvider(this).get(RecordEditViewModel.class);
        viewModel.observeselectedData(this, new Observer<List<RecordFunBean>>() {
            @Override
            public void onChanged(List<RecordFunBean> selectedData) {
                // A null or empty list disables and deselects delete, clears the select-all check
                // mark and hides the count.
                if (selectedData != null && selectedData.size() > 0) {
                    tvDelete.setEnabled(true);
                    tvDelete.setSelected(true);
                    tvSelectNum.setVisibility(View.VISIBLE);
                    tvSelectNum.setText(String.valueOf(selectedData.size()));
                    // Select-all shows as checked when every selectable row is selected. With more
                    // rows than MAX_SELECT_ALL_COUNT, select-all picks only the first
                    // MAX_SELECT_ALL_COUNT rows, so reaching that cap also counts as checked.
                    tvSelectAll.setSelected(selectedData.size() == Math.min(RecordFinishFragment.MAX_SELECT_ALL_COUNT,
                            expandRecycleView.getAdapter().getData().size()));
                } else {
                    tvDelete.setEnabled(false);
                    tvDelete.setSelected(false);
                    tvSelectAll.setSelected(false);
                    tvSelectNum.setVisibility(View.GONE);
                }
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target state is the opposite of the check mark. A click while only some rows
                // are selected (check mark off) therefore selects rather than clears.
                boolean selected = !tvSelectAll.isSelected();
                List allData = expandRecycleView.getAdapter().getData();
                // With more rows than the cap, a toast warns the user, but the loop still runs
                // over the first MAX_SELECT_ALL_COUNT rows; rows beyond those keep their flags.
                if (allData.size() > RecordFinishFragment.MAX_SELECT_ALL_COUNT) {
                    ToastUtils.show(getString(R.string.android_maximumOperation200));
                }
                List<RecordFunBean> list = new ArrayList<>();
                for (int i = 0; i < Math.min(RecordFinishFragment.MAX_SELECT_ALL_COUNT, allData.size()); i++) {
                    RecordFunBean data = (RecordFunBean) allData.get(i);
                    data.setSelect(selected);
                    list.add(data);
                }
                // The beans are changed in place, so the adapter is redrawn before the view model
                // receives the changed rows and the new state.
                expandRecycleView.getAdapter().notifyDataSetChanged();
                viewModel.itemSelectAll(list, selected);
            }
        });

        expandRecycleView.setItemListener(new ItemListener() {
            @Override
            public void onClick(int position, ExpandBeanImpl data) {
                // In edit mode a tap toggles the row's selection; otherwise it opens the record.
                if (getCurrentFragmentEditState() && data instanceof RecordFunBean) {
                    RecordFunBean recordFunBean = (RecordFunBean) data;
                    if (!recordFunBean.isSelect()) {       //选中了日程，超过最大总数，则不允许继续选中
                        // The cap applies only to new selections, so a row can always be
                        // deselected. The count is read from the view model's list, not from the
                        // beans.
                        if (viewModel.getSelectedData().getValue() != null
                                && ((List) viewModel.getSelectedData().getValue()).size() >= RecordFinishFragment.MAX_SELECT_ALL_COUNT) {
                            ToastUtils.show(getString(R.string.android_maximumOperation200));
                            return;
                        }
                    }
                    boolean select = !recordFunBean.isSelect();
                    recordFunBean.setSelect(select);
                    viewModel.itemSelect(recordFunBean, select);
                    expandRecycleView.getAdapter().notifyDataSetChanged();
                } else {
                    // A child task looks up its parent by parent id and time. If the parent is
                    // null, has no repeat type, or has repeat type "s", the child opens like a
                    // normal record. Otherwise the parent's repeat rule is fetched and the
                    // plan-detail page opens with it.
                    ScheduleEntity scheduleEntity = ((RecordFunBean) data).getEntity();
                    if (scheduleEntity.isChildTask()) {
                        ScheduleHelperUtils.queryScheduleById(
                                scheduleEntity.getParenttodoid(),
                                scheduleEntity.getParenttodotime(),
                                new OperateCallBack() {
                                    @Override
                                    public void onFail(String errorMessage) {

                                    }

                                    @Override
                                    public void onSuccess(ScheduleEntity entity) {
                                        if (entity == null || entity.getRepeatType() == null
                                                || entity.getRepeatType().equals("s")) {
                                            JumpUtils.scheduleJump(getContext(), scheduleEntity, "");
                                            TrackerProvider mTrackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                                            if (mTrackerProvider != null) {
                                                mTrackerProvider.updateTracherInfo("edit_view", "record");
                                            }
                                        } else {
                                            ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(entity.getFromId()), new RepeatCallBack() {
                                                @Override
                                                public void onSuccess(RepeatEntity repeatEntity) {
                                                    if (repeatEntity != null) {
                                                        repeatEntity.setShorttitle(scheduleEntity.getShorttitle());
                                                        repeatEntity.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
                                                        ARouter.getInstance().build("/schedule/plan_detail")
                                                                .withSerializable("plan_data", repeatEntity)
                                                                .withLong("plan_todotime", scheduleEntity.getTodotime())
                                                                .navigation();
                                                    }
                                                }

                                                @Override
                                                public void onFail(String message) {
                                                }
                                            });
                                        }
                                    }
                                });
                    } else {
                        // A top-level entry opens directly through JumpUtils and reports an
                        // edit_view event tagged record.
                        JumpUtils.scheduleJump(getContext(), scheduleEntity, "");
                        TrackerProvider mTrackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                        if (mTrackerProvider != null) {
                            mTrackerProvider.updateTracherInfo("edit_view", "record");
                        }
                    }
                }
            }
        });

        tvDelete.setOnClickListener(v -> {
            viewModel.delete();
        });
        // Every delete result first asks the host activity to toggle edit mode; this turns editing
        // off because edit mode is on when delete is pressed. When data.first is true the list is
        // fully reloaded; otherwise data.second is shown as a toast.
        viewModel.observeDeleteResult(this, data -> {
            FragmentActivity context = getLifecycleActivity();
            if (context instanceof RecordFailActivity) {
                ((RecordFailActivity) context).changeEditStatus();
            }
            if (data.first) {
                refreshData(true);
            } else {
                ToastUtils.show((CharSequence) data.second);
            }
        });
    }

    @Override
    public void setEditState(boolean deleteStatus) {
        layoutDelete.setVisibility(deleteStatus ? View.VISIBLE : View.GONE);
        super.setEditState(deleteStatus);
        this.editStatus = deleteStatus;
        if (!deleteStatus) {
            for (RecordFunBean bean : (List<RecordFunBean>) expandRecycleView.getAdapter().getData()) {
                bean.setSelect(false);
            }
            expandRecycleView.getAdapter().notifyDataSetChanged();
            viewModel.itemSelectAll(expandRecycleView.getAdapter().getData(), false);
        }
    }

    @Override
    public boolean getCurrentFragmentEditState() {
        return editStatus;
    }

    @Override
    public void refreshData() {
        refreshData(false);
    }

    @Override
    public void refreshData(boolean isRefresh) {
        // Without a login token nothing is fetched, and the current list stays as it is.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            ScheduleHelperUtils.getHistoryRecordList(2,
                    new QueryScheduleCallBack() {
                        @Override
                        public void onFail(String message) {

                        }

                        @Override
                        public void onSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
                            List<ExpandBeanImpl> list = new ArrayList<>();
                            for (int i = 0; i < scheduleEntities.size(); i++) {
                                ScheduleEntity mCalendarEntity = scheduleEntities.get(i);
                                // Only entries with finish state 2 are kept. For example, fetched
                                // states 1, 2, 2 give two rows.
                                if (mCalendarEntity.getFinishstate() == 2) {
                                    list.add(new RecordFunBean(mCalendarEntity, null, true));
                                }
                            }
                            // The adapter data is replaced with the filtered list. onFail does
                            // nothing, so a failed fetch leaves the previous rows on screen.
                            expandRecycleView.refreshDatas(list, false);
                        }
                    });
        }
    }
}
