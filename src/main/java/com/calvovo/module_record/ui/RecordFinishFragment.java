/*
 * Shows the user's finished records as an expandable list, with an edit mode for selecting and
 * deleting up to MAX_SELECT_ALL_COUNT items at a time. refreshData loads the history list and
 * keeps only entities whose type is in the user's finished-filter setting. It then drops entities
 * outside the time window chosen through refreshDataByType, wraps the rest in RecordFunBean and
 * hands them to the list. In edit mode, taps and select-all update RecordEditViewModel, whose
 * selected-data observer drives the delete button, the count and the select-all indicator. The
 * delete result calls the host activity's changeEditStatus and reloads on success; outside edit
 * mode a tap opens the record's detail screen.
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
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_record.vm.RecordEditViewModel;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.quadrant.popup.QuadrantPopupBean;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.ui.expandlist.listener.ItemListener;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class RecordFinishFragment extends RecordFunFragment {

    private RecordEditViewModel viewModel;
    private TextView tvSelectAll, tvSelectNum;
    private TextView tvDelete;
    private ConstraintLayout layoutDelete;

    public static final String RECORD_FINISH_ALL = "0";
    public static final String RECORD_FINISH_SCHEDULE = String.valueOf(1);
    public static final String RECORD_FINISH_TODO = String.valueOf(3);
    public static final String RECORD_FINISH_REPEAT = String.valueOf(2);

    /**
     * Public and not final, so its current value caps select-all, single-item selection and the
     * select-all indicator check alike.
     */
    public static int MAX_SELECT_ALL_COUNT = 200;

    /**
     * Mirrors the last value passed to setEditState; the item click listener reads it through
     * getCurrentFragmentEditState.
     */
    private boolean editStatus;

    /**
     * Time-window key read by refreshData; "0" (and "all") match none of the window branches, so
     * startTime and endTime stay 0 and no date filtering happens.
     */
    private String recordType = "0";

    @Override
    protected void setUpView(View view) {
        super.setUpView(view);
        // The record_fun view is looked up and loses its padding only when the layout contains it.
        View recordFunView = findViewById(R.id.record_fun);
        if (recordFunView != null) {
            recordFunView.setPadding(0, 0, 0, 0);
        }

        layoutDelete = view.findViewById(R.id.layout_delete);
        tvSelectAll = view.findViewById(R.id.tv_selectall);
        tvSelectNum = view.findViewById(R.id.tv_selectnum);
        tvDelete = view.findViewById(R.id.tv_delete);
        // Pull-to-refresh is off; reloads happen only through explicit refreshData calls such as
        // the one after a delete.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void setListenner() {
        super.setListenner();
        // Scoped to this fragment and created here, so setEditState, which also uses viewModel,
        // must not run before setListenner.
        viewModel = new ViewModelProvider(this).get(RecordEditViewModel.class);
        viewModel.observeselectedData(this, new Observer<List<RecordFunBean>>() {
            @Override
            public void onChanged(List<RecordFunBean> scheduleEntities) {
                if (scheduleEntities != null && scheduleEntities.size() > 0) {
                    tvDelete.setEnabled(true);
                    tvDelete.setSelected(true);
                    tvSelectNum.setVisibility(View.VISIBLE);
                    tvSelectNum.setText(String.valueOf(scheduleEntities.size()));
                    // Select-all caps at MAX_SELECT_ALL_COUNT, so reaching that cap also turns the
                    // select-all indicator on.
                    tvSelectAll.setSelected(scheduleEntities.size() == Math.min(MAX_SELECT_ALL_COUNT, expandRecycleView.getAdapter().getData().size()));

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
                // The action is the opposite of the indicator's state, so a second tap clears what
                // the first one selected.
                boolean isAll = !tvSelectAll.isSelected();
                List<RecordFunBean> recordFunBeans = expandRecycleView.getAdapter().getData();
                // When the list exceeds the cap the toast only informs: selection still proceeds,
                // e.g. 250 items gives a toast and the first 200 selected.
                if (recordFunBeans.size() > MAX_SELECT_ALL_COUNT) {
                    ToastUtils.show(getString(R.string.android_maximumOperation200));
                }
                List<RecordFunBean> funBeans = new ArrayList<>();
                for (int i = 0; i < Math.min(MAX_SELECT_ALL_COUNT, recordFunBeans.size()); i++) {
                    RecordFunBean recordFunBean = recordFunBeans.get(i);
                    recordFunBean.setSelect(isAll);
                    funBeans.add(recordFunBean);
                }
                expandRecycleView.getAdapter().notifyDataSetChanged();
                // Only the capped slice is passed, so the view model's selection matches what was
                // marked above.
                viewModel.itemSelectAll(funBeans, isAll);
            }
        });
        expandRecycleView.setItemListener(new ItemListener() {
            @Override
            public void onClick(int pos, ExpandBeanImpl bean) {
                // In edit mode a tap on a RecordFunBean toggles its selection and returns before
                // any navigation.
                if (getCurrentFragmentEditState()) {

                    if (bean instanceof RecordFunBean) {
                        RecordFunBean recordFunBean = (RecordFunBean) bean;
                        // The cap applies only to adding a selection; an already selected item can
                        // always be deselected, even at 200.
                        if (!recordFunBean.isSelect() && viewModel.getSelectedData().getValue() != null && viewModel.getSelectedData().getValue().size() >= MAX_SELECT_ALL_COUNT) {
                            ToastUtils.show(getString(R.string.android_maximumOperation200));
                            return;
                        }
                        boolean select = !recordFunBean.isSelect();
                        recordFunBean.setSelect(select);
                        viewModel.itemSelect(recordFunBean, select);
                        expandRecycleView.getAdapter().notifyDataSetChanged();
                        return;
                    }
                }
                final ScheduleEntity entity = ((RecordFunBean) bean).getEntity();
                if (entity.isChildTask()) {
                    ScheduleHelperUtils.queryScheduleById(entity.getParenttodoid(), entity.getParenttodotime(), new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity parentEntity) {
                            // Only a parent with a repeat type other than "s" opens the plan
                            // detail; a null parent or repeat type falls back to the normal
                            // schedule jump.
                            if (parentEntity != null && parentEntity.getRepeatType() != null && !parentEntity.getRepeatType().equals("s")) {
                                ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(parentEntity.getFromId()), new RepeatCallBack() {
                                    @Override
                                    public void onSuccess(RepeatEntity repeatEntity) {
                                        if (null != repeatEntity) {
                                            repeatEntity.setShorttitle(entity.getShorttitle());
                                            repeatEntity.setTodoclassifyid(entity.getTodoclassifyid());
                                            ARouter.getInstance()
                                                    .build("/schedule/plan_detail")
                                                    .withSerializable("plan_data",
                                                            repeatEntity)
                                                    .withLong("plan_todotime", entity.getTodotime())
                                                    .navigation();
                                        }
                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });
                            } else {
                                JumpUtils.scheduleJump(getContext(), entity, "");
                                // The tracker is obtained through an ARouter route and may be
                                // null, hence the check before recording the edit_view event.
                                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                                if (trackerProvider != null) {
                                    trackerProvider.updateTracherInfo("edit_view",
                                            "record");
                                }
                            }
                        }

                        @Override
                        public void onFail(String message) {

                        }
                    });
                } else {
                    JumpUtils.scheduleJump(getContext(), entity, "");
                    TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if (trackerProvider != null) {
                        trackerProvider.updateTracherInfo("edit_view",
                                "record");
                    }
                }
            }
        });

        // Deletes whatever the view model currently holds as selected.
        tvDelete.setOnClickListener(v -> viewModel.delete());
        viewModel.observeDeleteResult(this, booleanStringPair -> {
            FragmentActivity activity = getLifecycleActivity();
            // Edit status is toggled on the host activity whether the delete succeeded or failed.
            if (activity instanceof RecordFinishActivity) {
                ((RecordFinishActivity) activity).changeEditStatus();
            }

            // On success the list reloads; otherwise the pair's message string is shown.
            if (booleanStringPair.first) {
                refreshData(true);
            } else {
                ToastUtils.show(booleanStringPair.second);
            }
        });


    }

    @Override
    public void setEditState(boolean isEditState) {
        // On leaving edit mode every item is unselected and the view model is told to clear all,
        // so the observer hides the count and disables delete.
        layoutDelete.setVisibility(isEditState ? View.VISIBLE : View.GONE);
        super.setEditState(isEditState);
        editStatus = isEditState;
        if (!isEditState) {
            List<RecordFunBean> dataAll = expandRecycleView.getAdapter().getData();
            for (RecordFunBean bean : dataAll) {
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
        // The no-argument form reloads without a progress indicator.
        refreshData(false);
    }


    @Override
    public void refreshData(boolean showProgress) {
        // Without a login token nothing is fetched and the list keeps its current contents.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            ScheduleHelperUtils.getHistoryRecordList(1, new QueryScheduleCallBack() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> resultList) {
                    List<RecordFunBean> datas = new ArrayList<>();
                    ArrayList<ScheduleEntity> filterList = new ArrayList<>();
                    // First filter: an entity is kept only if its type is in the user's saved
                    // finished-filter list.
                    List<Integer> finishFilterType = UserInfoPref.getInstance().getScheduleFinishedFilterType();
                    for (ScheduleEntity entity : resultList) {
                        if (finishFilterType.contains(entity.getType())) {
                            filterList.add(entity);
                        }
                    }

                    for (int i = 0; i < filterList.size(); i++) {
                        ScheduleEntity scheduleEntity = filterList.get(i);


                        // The window bounds depend only on recordType and the current time, not on
                        // the entity, so every iteration computes the same pair.
                        long startTime = 0, endTime = 0;
                        String type = recordType;
                        if ("today".equalsIgnoreCase(type)) {
                            //从今天的00:00，到今天23:59
                            startTime = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
                            // End is the next midnight minus one second, i.e. today at 23:59:59.
                            endTime = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay().plusDays(1).plusSeconds(-1));
                        } else if ("tomorrow".equalsIgnoreCase(type)) {
                            //从明天的00:00，到明天23:59
                            startTime = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(1).withTimeAtStartOfDay());
                            endTime = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(2).withTimeAtStartOfDay().plusSeconds(-1));
                        } else if ("three_day".equalsIgnoreCase(type)) {
                            //三日的话，从三天的00:00到到第三天的23:59
                            startTime = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
                            endTime = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(3).withTimeAtStartOfDay().plusSeconds(-1));
                        } else if ("week".equalsIgnoreCase(type)) {
                            //本周日期
                            int type2 = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
                            int weekOfDay = 7;
                            if (type2 == 2) {
                                weekOfDay = 6;
                            } else if (type2 == 1) {
                                weekOfDay = 1;
                            }

                            DateTime now = DateTime.now();
                            int weekday = now.getDayOfWeek();
                            if (weekOfDay == weekday) {
                                startTime = DateUtils.transformDate2YYYYMMddHHmm(now.withTimeAtStartOfDay());
                                endTime = DateUtils.transformDate2YYYYMMddHHmm(((now.withTimeAtStartOfDay().plusDays(7).plusSeconds(-1))));
                            } else {
                                // Days back to the week's first day. Example: week starts Sunday
                                // (7), today Wednesday (3): s is -4, wrapped to 3, so the window
                                // runs from Sunday 00:00 to Saturday 23:59:59.
                                int s = weekday - weekOfDay;
                                if (s < 0) {
                                    s = 7 + s;
                                }
                                DateTime startTime1 = now.plusDays(-s).withTimeAtStartOfDay();
                                DateTime endTime1 = startTime1.plusDays(7).plusSeconds(-1);
                                startTime = DateUtils.transformDate2YYYYMMddHHmm(startTime1);
                                endTime = DateUtils.transformDate2YYYYMMddHHmm(endTime1);
                            }

                        } else if ("month".equalsIgnoreCase(type)) {
                            //本月日期
                            DateTime dateTime = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay();
                            startTime = DateUtils.transformDate2YYYYMMddHHmm(dateTime);
                            // From the 1st at 00:00 to one second before the next month's 1st.
                            endTime = DateUtils.transformDate2YYYYMMddHHmm(dateTime.plusMonths(1).plusSeconds(-1));
                        }
                        long todoTime = scheduleEntity.getTodotime();
                        // Start is converted to system milliseconds so the duration (in seconds)
                        // can be added, then formatted back for comparison with the bounds.
                        long systemTodoTime = DateUtils.tranformSGXDateToSystem(todoTime);
                        long durationMillis = scheduleEntity.getDuration() * 1000L;
                        // end of the schedule, in the same format as todoTime
                        long todoEndTime = DateUtils.transformDate2YYYYMMddHHmm(new DateTime().withMillis(systemTodoTime + durationMillis));
                        // With a window set, non-type-3 entities with subtype "s" are kept only if
                        // they start inside it; the others are kept if they overlap it, e.g. one
                        // running from yesterday into today stays in the today view.
                        if (3 != scheduleEntity.getType() && startTime != 0L && endTime != 0L) {
                            if ("s".equals(scheduleEntity.getTodosubtype())
                                    ? todoTime < startTime || todoTime > endTime
                                    : todoTime > endTime || todoEndTime < startTime) {
                                continue;
                            }
                        } else if (3 == scheduleEntity.getType() && scheduleEntity.getFinishstate() == 1) {
                            long finishTime = scheduleEntity.getFinishtime();
                            if (startTime != 0L && endTime != 0L && (finishTime < startTime || finishTime > endTime)) {
                                continue;
                            }
                        }
                        RecordFunBean recordFunBean=new RecordFunBean(scheduleEntity,null,true);
                        datas.add(recordFunBean);

                    }
                    // Replaces the list contents with the filtered records.
                    expandRecycleView.refreshDatas(datas, false);
                }

                @Override
                public void onFail(String message) {

                }
            });
        }
    }
    /**
     * 根据类型刷新列表
     *
     * @param type type
     */
    public void refreshDataByType(String type) {
        // The key is stored before reloading, so the refresh and later reloads use the new window.
        recordType = type;
        refreshData(false);
    }



    /**
     * Builds the filter options offered for the window keys; "tomorrow" and "three_day" are
     * handled by refreshData but are not listed here.
     */
    public static List<QuadrantPopupBean> getRecordFilterList(){
        List<QuadrantPopupBean> funBeanList = new ArrayList<>();
        funBeanList.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_all), "all"));
        funBeanList.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.habit_today), "today"));
        funBeanList.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_thisWeek), "week"));
        funBeanList.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_thisMouth), "month"));
        return funBeanList;
    }
}
