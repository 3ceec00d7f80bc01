/*
 * Shows one tab of past schedule items as a list grouped by day, with multi-select and a bottom
 * toolbar of batch actions. The tab is picked by the "type" argument: unfinished, postponed,
 * stopped or ignored. setUpData sets up the toolbar and the sticky date headers for the tab, then
 * calls loadNotFinishTodoDatas. That method queries the native helper, orders the items by day and
 * wraps each in a NotFinishEntity row. All batch actions share the adapter's select list: the
 * select handlers change it, and each action reads it, runs a native or HTTP call, posts a refresh
 * event and starts a data sync. The EventBus string and NativeSynEvent handlers then hide the
 * loading dialog and reload, which also clears the selection.
 */
package com.calvovo.module_schedule.ui.notfinish;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.manager.RedPointManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntitySort;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.widget.decoration.GroupListener;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_month.bean.AdapterItemType;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.notfinish.NotFinishEntity;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.notfinish.bean.UnFinishRecordBean;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class RecordUnfinishFragment extends BaseFragment {
    private static String TAG=RecordUnfinishFragment.class.getSimpleName();
    /**
     * Tab codes, read from the "type" argument. They decide which toolbar buttons, empty text and
     * tips are shown, and which list the native query returns.
     */
    public static final int TYPE_UNFINISH = 0;//未完成
    public static final int TYPE_POSTPONED = 1;//推迟
    public static final int TYPE_STOP = 2;//停止
    public static final int TYPE_IGNORE = 3;//忽略


    /**
     * Upper bound on selected rows. Select-all stops adding once this is reached, and
     * processSingleSelect refuses to add past the same number.
     */
    private static final int MAX_SELECT_ALL_COUNT = 200;

    /**
     * Defaults to the unfinished tab when no arguments are set. Inside recordPostponed, a
     * parameter with the same name shadows this field.
     */
    private int type = TYPE_UNFINISH;

    /**
     * Inflated with a null parent because the adapter, not the layout, places it when the list is
     * empty.
     */
    private View emptyView;

    private NotFinishTodoAdapter notFinishTodoAdapter;
    private TextView emptyViewText;
    private RecyclerView listRv;
    private LinearLayout selectToolbar;
    private TextView btnMigrate, btnFinish, btnDelete, btnStop, postponed, unPostponed, recoverTv, ignoreTv;
    private View migrateLl, finishLl, stopLl, deleteLl, postponedLl, unPostponedLl, recoverLl, ignoreLl;
    private ImageView migrateIv, finishIv, stopIv, deleteIv, postponedIv, unPostponedIv, recoverIv, ignoreIv;
    private RelativeLayout tipsLayout;
    private ImageView tipsCloseIv;
    private TextView tipsTv;
    /**
     * Draws the sticky day headers. Its group names come from the adapter rows, so it must be
     * built after the adapter exists.
     */
    private NotFinishStickyHeaderDecoration decoration;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_reccord_unfinish;
    }

    @Override
    protected void setUpView(View rootView) {
        // Each button area has three views: the clickable container (Ll), its label (Tv/btn) and
        // its icon (Iv). processActionBtnStatus enables the containers and sets the selected state
        // on labels and icons together.
        listRv = rootView.findViewById(R.id.record_unfinish_rv);
        listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        selectToolbar = rootView.findViewById(R.id.selector_toolbar);
        btnMigrate = rootView.findViewById(R.id.btn_migrate);
        btnFinish = rootView.findViewById(R.id.btn_finish);
        btnDelete = rootView.findViewById(R.id.btn_delete);
        btnStop = rootView.findViewById(R.id.btn_stop);
        postponed = rootView.findViewById(R.id.tv_postponed);
        unPostponed = rootView.findViewById(R.id.tv_unPostponed);
        recoverTv = rootView.findViewById(R.id.tv_recover);
        ignoreTv = rootView.findViewById(R.id.tv_ignore);
        migrateLl = rootView.findViewById(R.id.ll_migrate);
        finishLl = rootView.findViewById(R.id.ll_finish);
        stopLl = rootView.findViewById(R.id.ll_stop);
        deleteLl = rootView.findViewById(R.id.ll_delete);
        postponedLl = rootView.findViewById(R.id.ll_postponed);
        unPostponedLl = rootView.findViewById(R.id.ll_unPostponed);
        recoverLl = rootView.findViewById(R.id.ll_recover);
        ignoreLl = rootView.findViewById(R.id.ll_ignore);
        migrateIv = rootView.findViewById(R.id.iv_migrate);
        finishIv = rootView.findViewById(R.id.iv_finish);
        stopIv = rootView.findViewById(R.id.iv_stop);
        deleteIv = rootView.findViewById(R.id.iv_delete);
        postponedIv = rootView.findViewById(R.id.iv_postponed);
        unPostponedIv = rootView.findViewById(R.id.iv_unPostponed);
        recoverIv = rootView.findViewById(R.id.iv_recover);
        ignoreIv = rootView.findViewById(R.id.iv_ignore);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_not_finish_history_empty, null);
        emptyViewText = emptyView.findViewById(R.id.empty_view_tv);
        tipsLayout = rootView.findViewById(R.id.unfinish_tips_rl);
        tipsTv = rootView.findViewById(R.id.unfinish_tips_tv);
        tipsCloseIv = rootView.findViewById(R.id.unfinish_tips_close_iv);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Any value other than the four tab codes matches none of the branches below, so the
            // layout's default visibility stays in place.
            type = getArguments().getInt("type", TYPE_UNFINISH);
        }
        // Created with no data; loadNotFinishTodoDatas fills getData() in place and then calls
        // notifyDataSetChanged.
        notFinishTodoAdapter = new NotFinishTodoAdapter(null);
        notFinishTodoAdapter.bindToRecyclerView(listRv);
        notFinishTodoAdapter.setEmptyView(emptyView);
        // The unfinished and stopped tabs show a tips banner unless the user has closed it before.
        // The close state is kept separately for each of these tabs in UserInfoPref and is written
        // by the tipsCloseIv listener.
        if (type == TYPE_UNFINISH) {
            ignoreLl.setVisibility(View.VISIBLE);
            postponedLl.setVisibility(View.VISIBLE);
            stopLl.setVisibility(View.VISIBLE);
            recoverLl.setVisibility(View.GONE);
            unPostponedLl.setVisibility(View.GONE);
            emptyViewText.setText(R.string.android_historicalUnfinished);
            tipsTv.setText(R.string.matterSidebar_historicalArchive_hint1);
            if(!UserInfoPref.getInstance().getUnFinishTipsShow()){
                tipsLayout.setVisibility(View.GONE);
            }
        } else if (type == TYPE_POSTPONED) {
            postponedLl.setVisibility(View.GONE);
            stopLl.setVisibility(View.GONE);
            recoverLl.setVisibility(View.GONE);
            unPostponedLl.setVisibility(View.VISIBLE);
            emptyViewText.setText(R.string.android_matter_noScheduleOnPostpone);
            tipsLayout.setVisibility(View.GONE);
        } else if (type == TYPE_STOP) {
            postponedLl.setVisibility(View.VISIBLE);
            recoverLl.setVisibility(View.VISIBLE);
            stopLl.setVisibility(View.GONE);
            unPostponedLl.setVisibility(View.GONE);
            emptyViewText.setText(R.string.matterSidebar_historicalArchive_hint5);
            tipsTv.setText(R.string.matterSidebar_historicalArchive_hint4);
            if(!UserInfoPref.getInstance().getStopTipsShow()){
                tipsLayout.setVisibility(View.GONE);
            }
        }else if (type == TYPE_IGNORE) {
            // On the ignored tab, "recover" is the only status action shown; its listener sends an
            // IGNORE row with opened 0.
            migrateLl.setVisibility(View.GONE);
            postponedLl.setVisibility(View.GONE);
            tipsLayout.setVisibility(View.GONE);
            recoverLl.setVisibility(View.VISIBLE);
            stopLl.setVisibility(View.GONE);
            unPostponedLl.setVisibility(View.GONE);
            emptyViewText.setText(R.string.matterSidebar_historicalArchive_hint6);
        }
        decoration = NotFinishStickyHeaderDecoration.Builder.init(getContext(), new GroupListener() {
            @Override
            public String getGroupName(int position) {
                List<NotFinishEntity> list = notFinishTodoAdapter.getData();
                // Out-of-range positions return null, which gives that position no group name.
                if (list.size() > position && position > -1) {
                    org.joda.time.DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(list.get(position).getEntity().getTodotime());
                    // Compares both times at the start of their day, so any hour on the current
                    // date counts as today.
                    if (dateTime.withTimeAtStartOfDay().getMillis() == org.joda.time.DateTime.now().withTimeAtStartOfDay().getMillis()) {
                        return getString(R.string.matter_today);
                    }
                    return dateTime.toString("yyyy/MM/dd E");
                }
                return null;
            }
        }).build();
        listRv.addItemDecoration(decoration);
        // The decoration is added before the adapter is set and before the first load, so headers
        // are present from the first layout.
        listRv.setAdapter(notFinishTodoAdapter);
        loadNotFinishTodoDatas();
    }


    @Override
    protected void setListenner() {
        // Taps on the select icon toggle the row in the selection. Taps on the content area open
        // the schedule through JumpUtils with an empty extra argument.
        notFinishTodoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.imv_select_icon) {
                    processSingleSelect(position);
                } else if (viewId == R.id.unfinish_content_ll) {
                    ScheduleEntity scheduleEntity = notFinishTodoAdapter.getData().get(position).getEntity();
                    JumpUtils.scheduleJump(getContext(), scheduleEntity, "");
                }
            }
        });

        /**
         * 完成
         */
        finishLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // batchFinish itself shows a toast and returns when the selection is empty.
                batchFinish(notFinishTodoAdapter.getSelectList());
            }
        });

        /**
         * 迁移
         */
        migrateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notFinishTodoAdapter.getSelectList().size() == 0) {
                    ToastUtils.showCenter(getString(R.string.android_chooseASchedule));
                    return;
                }
                showMoveDialog();
            }
        });

        /**
         * 删除
         */
        deleteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDelete(notFinishTodoAdapter.getSelectList());
            }
        });

        // Postponed, unpostponed, stop, recover and ignore all go through recordPostponed. The
        // first argument is the opened flag, 1 to turn a status on and 0 to turn it off; the
        // second is the operation type sent to the server.
        postponedLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordPostponed(1, "POSTPONED");
            }
        });

        unPostponedLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordPostponed(0, "POSTPONED");
            }
        });

        stopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordPostponed(1, "SUSPEND");
            }
        });

        recoverLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recover clears whichever status the current tab lists: IGNORE on the ignored
                // tab, SUSPEND on the others.
                if(type==TYPE_IGNORE){
                    recordPostponed(0, "IGNORE");
                }else{
                    recordPostponed(0, "SUSPEND");
                }

            }
        });
        ignoreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordPostponed(1, "IGNORE");
            }
        });
        tipsCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the unfinished and stopped tabs save the dismissal; on other tabs the
                // banner is just hidden for this view.
                if(type == TYPE_UNFINISH){
                    UserInfoPref.getInstance().putUnFinishTipsShow(false);
                }else if(type==TYPE_STOP){
                    UserInfoPref.getInstance().putStopTipsShow(false);
                }
                tipsLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reloads the tab from the native store and resets the selection. It runs at setup and again
     * after each refresh or sync event. When the query fails, onFail does nothing, so the list and
     * selection stay as they were.
     */
    private void loadNotFinishTodoDatas() {
        ScheduleHelperUtils.queryUnFinishSchedules(type, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> dataList) {

                ScheduleEntityUtils.printlnSchedule(dataList);

                // The backing list and the selection are cleared together. This keeps the
                // selection from holding rows that are no longer shown after a batch action.
                notFinishTodoAdapter.getData().clear();
                notFinishTodoAdapter.getSelectList().clear();
                List<ScheduleEntity> viewData = null;
                // The toolbar is hidden when the query returns null or an empty list; the adapter
                // then shows emptyView.
                if (dataList != null && dataList.size() > 0) {
                    viewData = getEveryDayScheduleListSort(dataList);
                    notFinishTodoAdapter.getData().addAll(getNotFinishEntity(viewData));
                    selectToolbar.setVisibility(View.VISIBLE);
                } else {
                    selectToolbar.setVisibility(View.GONE);
                }
                notFinishTodoAdapter.notifyDataSetChanged();
                // After a reload nothing is selected, so the activity's select-all flag is reset
                // and its count label is cleared.
                if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                    ((RecordUnFinishActivity) getLifecycleActivity()).setSelectAll(false);
                }
                processActionBtnStatus();
                if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                    ((RecordUnFinishActivity) getLifecycleActivity()).setSelectNum("");
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Factory that stores the tab code under "type", the key setUpData reads.
     */
    public static RecordUnfinishFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);

        RecordUnfinishFragment fragment = new RecordUnfinishFragment();
        fragment.setArguments(bundle);

        return fragment;


    }

    /**
     * Orders items newest day first but keeps each day's items in ascending comparator order.
     * First, the whole list is sorted with ScheduleEntitySort and reversed. The LinkedHashMap then
     * groups items by calendar day in that reversed first-seen order. Last, each day's group is
     * sorted ascending again. Example: items a (day 1) and b, c (day 2), in that ascending order,
     * give c, b, a after the reverse and end up as b, c, a.
     */
    private List<ScheduleEntity> getEveryDayScheduleListSort(List<ScheduleEntity> dataList) {
        if (dataList == null || dataList.size() == 0) {
            // Null and empty input are returned unchanged.
            return dataList;
        } else {
            // The sort and the reverse change the caller's list in place.
            Collections.sort(dataList, new ScheduleEntitySort());
            Collections.reverse(dataList);
            Map<String, List<ScheduleEntity>> map = new LinkedHashMap<>();
            for (ScheduleEntity entity : dataList) {
                org.joda.time.DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime());
                // The key has no zero padding, but the '-' separators keep each year, month and
                // day combination distinct.
                String key = dateTime.getYear() + "-" + dateTime.getMonthOfYear() + "-" + dateTime.getDayOfMonth();
                if (map.containsKey(key)) {
                    List<ScheduleEntity> tempList = map.get(key);
                    tempList.add(entity);
                    map.put(key, tempList);
                } else {
                    List<ScheduleEntity> tempList = new ArrayList<>();
                    tempList.add(entity);
                    map.put(key, tempList);
                }
            }
            List<String> list = new ArrayList<>(map.keySet());
            List<ScheduleEntity> resultList = new ArrayList<>();
            for (String key : list) {
                List<ScheduleEntity> everyDayEntity = map.get(key);
                Collections.sort(everyDayEntity, new ScheduleEntitySort());
                resultList.addAll(everyDayEntity);
            }
            return resultList;
        }

    }

    public List<NotFinishEntity> getNotFinishEntity(List<ScheduleEntity> dateSchedule) {
        List<NotFinishEntity> dayNotifyBeanList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < dateSchedule.size(); ) {
            long prevTime = -1;
            if (index != 0) {
                prevTime = dateSchedule.get(i - 1).getTodotime() / 1000000;
            }
            long nextTime = -1;
            if (i + 1 != dateSchedule.size()) {
                if (dateSchedule.size() >= 1) {
                    nextTime = dateSchedule.get(i + 1).getTodotime() / 1000000;
                }
            }
            long currentTime = dateSchedule.get(i).getTodotime() / 1000000;
            NotFinishEntity entity = new NotFinishEntity(dateSchedule.get(i));
            setItemType(entity, prevTime, currentTime, nextTime);
            dayNotifyBeanList.add(entity);
            index++;
            i++;
        }
        return dayNotifyBeanList;
    }

    /**
     * 设置Item的type
     */
    public void setItemType(NotFinishEntity monthNotifyBean, long preDiaryTimeStamp, long currTimeStamp, long nextDiaryTimeStamp) {
        // Takes the day numbers of the previous, current and next rows, with -1 meaning no
        // neighbour. For positive day numbers, with neighbours either -1 or positive, every branch
        // sets AdapterItemType.BODY. A row keeps its existing type only when the current day is
        // not positive, when the previous value is zero or below -1, or when the next value is
        // zero or below -1 while the previous day is positive and not after the current one.
        if (preDiaryTimeStamp == -1 && currTimeStamp > 0) {
            if (nextDiaryTimeStamp != -1) {
                if (nextDiaryTimeStamp >= currTimeStamp) {
                    if (nextDiaryTimeStamp > 0) {
                        monthNotifyBean.setNotFinishAdapterItemType(AdapterItemType.BODY);
                    }
                } else {
                    monthNotifyBean.setNotFinishAdapterItemType(AdapterItemType.BODY);
                }
            } else {
                monthNotifyBean.setNotFinishAdapterItemType(AdapterItemType.BODY);
            }
        } else if (preDiaryTimeStamp > 0) {
            if (currTimeStamp == nextDiaryTimeStamp && currTimeStamp == preDiaryTimeStamp) {
                monthNotifyBean.setNotFinishAdapterItemType(AdapterItemType.BODY);
            } else {
                if (preDiaryTimeStamp > currTimeStamp) {
                    if (nextDiaryTimeStamp >= 0) {
                        if (nextDiaryTimeStamp >= preDiaryTimeStamp) {
                            monthNotifyBean.setNotFinishAdapterItemType(AdapterItemType.BODY);
                        } else {
                            monthNotifyBean.setNotFinishAdapterItemType(AdapterItemType.BODY);
                        }
                    } else {
                        monthNotifyBean.setNotFinishAdapterItemType(AdapterItemType.BODY);
                    }
                } else if (nextDiaryTimeStamp != -1) {
                    if (nextDiaryTimeStamp > 0) {
                        if (nextDiaryTimeStamp >= currTimeStamp) {
                            monthNotifyBean.setNotFinishAdapterItemType(AdapterItemType.BODY);
                        } else {
                            monthNotifyBean.setNotFinishAdapterItemType(AdapterItemType.BODY);
                        }
                    }
                } else {
                    monthNotifyBean.setNotFinishAdapterItemType(AdapterItemType.BODY);
                }
            }
        }
    }

    /**
     * Enables every action container and marks its label and icon selected only while at least one
     * row is selected. Visibility is left unchanged, so hidden buttons only switch state.
     */
    private void processActionBtnStatus() {
        boolean selected = notFinishTodoAdapter.getSelectList().size() > 0;
        finishLl.setEnabled(selected);
        migrateLl.setEnabled(selected);
        deleteLl.setEnabled(selected);
        stopLl.setEnabled(selected);
        postponedLl.setEnabled(selected);
        unPostponedLl.setEnabled(selected);
        recoverLl.setEnabled(selected);
        ignoreLl.setEnabled(selected);
        btnMigrate.setSelected(selected);
        btnFinish.setSelected(selected);
        btnDelete.setSelected(selected);
        btnStop.setSelected(selected);
        postponed.setSelected(selected);
        unPostponed.setSelected(selected);
        recoverTv.setSelected(selected);
        ignoreTv.setSelected(selected);
        migrateIv.setSelected(selected);
        finishIv.setSelected(selected);
        deleteIv.setSelected(selected);
        stopIv.setSelected(selected);
        postponedIv.setSelected(selected);
        unPostponedIv.setSelected(selected);
        recoverIv.setSelected(selected);
        ignoreIv.setSelected(selected);
    }


    /**
     * 获取未选中的信息
     *
     * @return
     */
    private List<NotFinishEntity> getUnSelectedData() {
        List<NotFinishEntity> allList = notFinishTodoAdapter.getData();
        List<NotFinishEntity> unSelectList = new ArrayList<>();
        // Uses the select list's contains, so a row counts as selected only when the select list
        // holds a matching element.
        for (NotFinishEntity entity : allList) {
            if (!notFinishTodoAdapter.getSelectList().contains(entity)) {
                unSelectList.add(entity);
            }
        }

        return unSelectList;
    }


    /**
     * 全选
     *
     * @param isSelectAll
     */
    public void processSelectAll(boolean isSelectAll) {
        // With an empty list, nothing changes and a toast tells the user there is no schedule.
        if (notFinishTodoAdapter.getData() != null && notFinishTodoAdapter.getData().size() > 0) {
            if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                ((RecordUnFinishActivity) getLifecycleActivity()).setSelectAll(isSelectAll);
            }

            List<NotFinishEntity> addAll = new ArrayList<>();
            if (isSelectAll) {
                //全选
                List<NotFinishEntity> unSelectList = getUnSelectedData();
                // Counts the rows already selected so the cap applies to the total, not just to
                // the rows added now. The counter goes up before the check. Example: 250 rows with
                // 30 selected lets 170 more in, for 200 in all; the loop stops at the 171st
                // candidate.
                int selectCount = notFinishTodoAdapter.getData().size() - unSelectList.size();
                // The limit toast is shown whenever the list holds more than 200 rows, before any
                // rows are added.
                if (notFinishTodoAdapter.getData().size() > MAX_SELECT_ALL_COUNT) {
                    ToastUtils.show(getString(R.string.android_maximumOperation200));
                }

                for (NotFinishEntity item : unSelectList) {
                    selectCount++;
                    if (selectCount > MAX_SELECT_ALL_COUNT) {
                        break;
                    }
                    addAll.add(item);
                }
                notFinishTodoAdapter.getSelectList().addAll(addAll);
            } else {
                //清空选中
                notFinishTodoAdapter.getSelectList().clear();
            }
            //刷新列表 及toobar
            notFinishTodoAdapter.notifyDataSetChanged();
            // Count label rule, also used in processSingleSelect and setUserVisibleHint: empty for
            // zero, the number for 1 to 99, and "..." from 100 up.
            if (notFinishTodoAdapter.getSelectList().size() <= 0) {
                if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                    ((RecordUnFinishActivity) getLifecycleActivity()).setSelectNum("");
                }
            } else if (notFinishTodoAdapter.getSelectList().size() < 100) {
                if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                    ((RecordUnFinishActivity) getLifecycleActivity()).setSelectNum(String.valueOf(notFinishTodoAdapter.getSelectList().size()));
                }
            } else {
                if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                    ((RecordUnFinishActivity) getLifecycleActivity()).setSelectNum("...");
                }
            }
            processActionBtnStatus();
        } else {
            //没数据时提示
            ToastUtils.showCenter(getString(R.string.android_unfinishedScheduleEmpty));
        }

    }

    /**
     * 单个选择或者取消选择
     *
     * @param position
     */
    private void processSingleSelect(int position) {
        NotFinishEntity entity = notFinishTodoAdapter.getData().get(position);
        boolean isAllSelect = false;
        // Tapping a selected row deselects it and always clears select-all, since at least one row
        // is now unselected.
        if (notFinishTodoAdapter.getSelectList().contains(entity)) {
            notFinishTodoAdapter.getSelectList().remove(entity);
            if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                ((RecordUnFinishActivity) getLifecycleActivity()).setSelectAll(false);
            }
        } else {
            // Refuses a new selection once 200 rows are selected; the row stays unselected and the
            // label and buttons are not refreshed.
            if (notFinishTodoAdapter.getSelectList().size() >= 200) {
                ToastUtils.show(getString(R.string.android_maximumOperation200));
                return;
            }
            notFinishTodoAdapter.getSelectList().add(entity);
            // Select-all turns on only when the selection size reaches the row count.
            if (notFinishTodoAdapter.getData().size() > 0 && notFinishTodoAdapter.getSelectList().size() == notFinishTodoAdapter.getData().size()) {
                isAllSelect = true;
            }

            if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                ((RecordUnFinishActivity) getLifecycleActivity()).setSelectAll(isAllSelect);

            }
        }
        notFinishTodoAdapter.notifyDataSetChanged();
        if (notFinishTodoAdapter.getSelectList().size() <= 0) {
            if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                ((RecordUnFinishActivity) getLifecycleActivity()).setSelectNum("");

            }
        } else if (notFinishTodoAdapter.getSelectList().size() < 100) {
            if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                ((RecordUnFinishActivity) getLifecycleActivity()).setSelectNum(String.valueOf(notFinishTodoAdapter.getSelectList().size()));

            }
        } else {
            if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                ((RecordUnFinishActivity) getLifecycleActivity()).setSelectNum("...");

            }
        }
        processActionBtnStatus();
    }

    /**
     * Only DateScheduleEntity rows are passed to the native batch finish; other entity types in
     * the selection are dropped. On success the first loading dialog is hidden, a refresh event is
     * posted and a second loading dialog is shown for the sync. This method never hides that
     * second dialog; onEvent or onNativeSynEvent does, when the sync result arrives. On failure
     * the error is logged and the dialog hidden, and the selection is kept.
     */
    private void batchFinish(List<NotFinishEntity> finishList) {
        if (finishList.size() == 0) {
            ToastUtils.showCenter(R.string.android_chooseASchedule);
            return;
        }
        showLoadingDialog();
        ArrayList<DateScheduleEntity> entityList = new ArrayList<>();
        for (NotFinishEntity item : finishList) {
            if (item.getEntity() instanceof DateScheduleEntity) {
                entityList.add((DateScheduleEntity) item.getEntity());
            }
        }
        ScheduleHelperUtils.batchFinishSchedules(entityList, new CommonCallBack() {
            @Override
            public void onSuccess() {
                hideLoadingDialog();
                updateStatus();
                processActionBtnStatus();
                showLoadingDialog();
                Http2CXXHelper.syncData();
            }

            @Override
            public void onFail(String result) {
                Log.e(TAG, result);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Posts the refresh string that this fragment's own onEvent handles by reloading the list;
     * other subscribers get it too. It then asks RedPointManager to recount unfinished items for
     * the badge.
     */
    public void updateStatus() {
        //刷新本页面列表及订阅者
        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
        //更新未完成红点
        RedPointManager.getInstance().getRecordUnFinishCount(context);
    }

    /**
     * Opens a date picker and moves the selected rows to the picked date. The bean passed to
     * onShow gives tomorrow as the start value, now as the current value and a fixed upper bound.
     */
    public void showMoveDialog() {
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> beanList) {
                ParseData bean = beanList.get(0);
                long todotime = bean.getYear() * 10000000000L + bean.getMonth() * 100000000L + bean.getDay() * 1000000L;
                // Reads the selection at confirm time, not when the dialog opened.
                requestMoveTodoData(notFinishTodoAdapter.getSelectList(), todotime);
                dialog.onDismiss();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }


        });

        //初始化为一天后
        org.joda.time.DateTime after = DateTime.now().plusDays(1);
        //当前时间
        org.joda.time.DateTime check = org.joda.time.DateTime.now();
        //截至时间
        org.joda.time.DateTime before = new DateTime(2070, 12, 1, 9, 9);
        dialog.onShow(new IDateTimeBean(after, check, before));
        dialog.setTitle(getString(R.string.addMatter_chooseDate));
    }

    /**
     * Moves only DateScheduleEntity rows to newDate through the native batch move. On success no
     * hide call is made here; the loading dialog shown before the call stays up until a sync event
     * handler hides it after the reload. On failure the native error text is shown as a toast.
     */
    private void requestMoveTodoData(List<NotFinishEntity> moveList, long newDate) {
        if (moveList.size() == 0) {
            ToastUtils.showCenter(getString(R.string.android_chooseASchedule));
            return;
        }
        List<DateScheduleEntity> scheduleEntityList = new ArrayList<>();
        for (NotFinishEntity item : moveList) {
            ScheduleEntity scheduleEntity = item.getEntity();
            if (scheduleEntity instanceof DateScheduleEntity) {
                scheduleEntityList.add((DateScheduleEntity) scheduleEntity);
            }
        }
        showLoadingDialog();
        ScheduleHelperUtils.batchMoveSchedule(scheduleEntityList, newDate, new CommonCallBack() {
            @Override
            public void onSuccess() {
                updateStatus();
                processActionBtnStatus();
                Http2CXXHelper.syncData();
            }

            @Override
            public void onFail(String result) {
                LogUtil.Log.e(TAG, result);
                hideLoadingDialog();
                ToastUtils.showCenter(result);
            }
        });
    }


    /**
     * Deletes the selected DateScheduleEntity rows through the native helper. Both outcomes end in
     * deleteFinish, so the buttons are refreshed and a sync starts even after a failed delete. On
     * success, handleBatchDeleteRefresh also runs after the hide call, so a loading dialog is
     * showing again when updateStatus posts the refresh event.
     */
    private void requestDelete(List<NotFinishEntity> selectList) {
        if (selectList.size() == 0) {
            ToastUtils.showCenter(getString(R.string.android_chooseASchedule));
            return;
        }
        showLoadingDialog();

        List<ScheduleEntity> scheduleEntityList = new ArrayList<>();
        for (NotFinishEntity item : selectList) {
            ScheduleEntity scheduleEntity = item.getEntity();
            if (scheduleEntity instanceof DateScheduleEntity) {
                scheduleEntityList.add((DateScheduleEntity) scheduleEntity);
            }
        }
        ScheduleHelperUtils.deleteSchedules(scheduleEntityList, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                deleteFinish();
                hideLoadingDialog();
                handleBatchDeleteRefresh();
                updateStatus();
            }

            @Override
            public void onFail(String errJson) {
                hideLoadingDialog();
                ToastUtils.show(getString(R.string.schedule_delete_fail));
                Log.w(TAG, "onError: " + errJson);
                deleteFinish();
            }
        });
    }

    /**
     * 记录推迟 //POSTPONED 推迟 //SUSPEND 停止 //IGNORE 忽略
     *
     * @param postponed 是否开启
     */
    private void recordPostponed(int postponed, String type) {
        List<NotFinishEntity> selectList = notFinishTodoAdapter.getSelectList();
        if (selectList.size() == 0) {
            ToastUtils.showCenter(getString(R.string.android_chooseASchedule));
            return;
        }

        showLoadingDialog();
        List<UnFinishRecordBean> beanList = new ArrayList<>();
        for (NotFinishEntity item : selectList) {
            if (item.getEntity() instanceof DateScheduleEntity) {
                DateScheduleEntity entity = (DateScheduleEntity) item.getEntity();
                UnFinishRecordBean recordBean = new UnFinishRecordBean();
                recordBean.setOpened(postponed);
                recordBean.setOperType(type);
                recordBean.setTodoId(entity.getSid());
                recordBean.setTodoTime(entity.getTodotime());
                recordBean.setTodoType("SCHEDULE");
                beanList.add(recordBean);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("rows", beanList);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), ScheduleAPIService.API.baseUrl, ScheduleAPIService.API.class)
                .recordPostponed(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(ex.getMessage());
                    }


                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        // The postpone guide dialog appears only when postponing is turned on and
                        // the preference still asks for it. Its only button, which cannot be
                        // cancelled away, turns the preference off, so the guide appears once per
                        // preference reset.
                        if ("POSTPONED".equalsIgnoreCase(type) && postponed == 1 && UserInfoPref.getInstance().isShowPostDayGuide()) {
                            CommonDialog dialog = new CommonDialog(context)
                                    .setTitle(getString(R.string.editMatter_infoAboutPostponeFunction_title))
                                    .setContent(R.string.editMatter_infoAboutPostponeFunction_content)
                                    .setLeftVisibility(View.GONE)
                                    .setRightTitle(getString(R.string.fourQuadrant_newcomerGuide_gotIt))
                                    .setConfirm(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UserInfoPref.getInstance().setPostDayGuideShow(false);
                                        }
                                    });
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                        // After success, the same finish sequence as the batch actions runs: a
                        // refresh event, a button update, a new loading dialog and a sync that a
                        // later event closes.
                        updateStatus();
                        processActionBtnStatus();
                        showLoadingDialog();
                        Http2CXXHelper.syncData();
                    }
                });
    }


    /**
     * Runs on both the success and failure paths of requestDelete.
     */
    private void deleteFinish() {
        //刷新以保证UI一致性
        handleBatchDeleteRefresh();
    }

    /**
     * Shows a loading dialog before starting the sync, which onEvent or onNativeSynEvent later
     * hides.
     */
    private void handleBatchDeleteRefresh() {
        processActionBtnStatus();
        showLoadingDialog();
        Http2CXXHelper.syncData();
    }

    /**
     * Runs on the posting thread, the EventBus default. The refresh string only reloads. The
     * schedule-update string also hides the loading dialog shown for a sync, and then reloads.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("ADD_REPEAT_TODO_REFRESH_HOME".equalsIgnoreCase(event)) {
            loadNotFinishTodoDatas();
        } else if ("event_key_schedule_update".equalsIgnoreCase(event)) {
            hideLoadingDialog();
            loadNotFinishTodoDatas();
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event) {
        // Only sync events carrying this exact appid close the loading dialog and reload; events
        // with other appids and null events are ignored.
        if (event != null && "49".equals(event.getAppid())) {
            hideLoadingDialog();
            loadNotFinishTodoDatas();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (context == null) {
                return;
            }

            boolean isAllSelect = false;
            // Same rule as processSingleSelect: select-all only when the list is non-empty and
            // every row is selected.
            if (notFinishTodoAdapter.getData().size() > 0 && notFinishTodoAdapter.getSelectList().size() == notFinishTodoAdapter.getData().size()) {
                isAllSelect = true;
            }
            if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                ((RecordUnFinishActivity) getLifecycleActivity()).setSelectAll(isAllSelect);
            }
            //刷新列表 及toobar
            notFinishTodoAdapter.notifyDataSetChanged();
            if (notFinishTodoAdapter.getSelectList().size() <= 0) {
                if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                    ((RecordUnFinishActivity) getLifecycleActivity()).setSelectNum("");
                }
            } else if (notFinishTodoAdapter.getSelectList().size() < 100) {
                if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                    ((RecordUnFinishActivity) getLifecycleActivity()).setSelectNum(String.valueOf(notFinishTodoAdapter.getSelectList().size()));
                }
            } else {
                if (getLifecycleActivity() instanceof RecordUnFinishActivity) {
                    ((RecordUnFinishActivity) getLifecycleActivity()).setSelectNum("...");
                }
            }
        }
    }

}
