/*
 * Shows the schedule entries for one bookmark (a folder or classify passed in the arguments) in an
 * expandable list, and lets the user open, complete, multi-select, drag-reorder and drag-delete
 * them. refreshData asks ScheduleHelperUtils for the filtered records, narrows them on an io
 * thread by the user's type filter and the folder's sub-classify ids, then on the main thread
 * tryQuerySystemSchedule may merge system schedules before setScheduleData applies the time
 * window, sorts, prepends locally cached entries and hands the list to ExpandRecycleView.
 * Edit-mode selection lives in the parent RecordFragment's select cache, capped at 200 entries,
 * and every change is broadcast over EventBus. A drag records the last successful from/target pair
 * in onMove and persists the new order in onFingerUp.
 */
package com.calvovo.module_record.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.drawer.folder.RecordFolderUtils;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RecordExtraType;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.bean.CacheScheduleUploadEvent;
import com.calvovo.lib_qccommon.bean.CacheScheduleUploadStatus;
import com.calvovo.lib_qccommon.bean.QueryItem;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.CacheScheduleManager;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.EventBusHelper;
import com.calvovo.lib_qccommon.utils.ItemTouchHelperV2;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.NumberUtils;
import com.calvovo.module_record.bean.DragBean;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_record.impl.BookMarkImpl;
import com.calvovo.module_record.impl.DragCallbackImpl;
import com.calvovo.module_record.utils.RecordUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.FadeItemAnimator;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.ui.expandlist.ExpandRecycleView;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements BookMarkImpl only through getBookMarkData, which returns the bookmark read from the
 * arguments in setUpData, or null before that.
 */
public class RecordFunFragment extends BaseFragment implements BookMarkImpl {
    /**
     * Its adapter's getData() list is the backing list that the drag code swaps in place, so
     * positions in that list and adapter positions must stay in step.
     */
    protected ExpandRecycleView expandRecycleView;
    private RecordFilterType type;
    /**
     * Nothing in this class assigns this field after initialization; refreshData declares local
     * type and value variables that shadow these fields, so setScheduleData passes this empty
     * string to addCacheSchedule, which then queries with fromId -1.
     */
    private String value = "";
    /**
     * Stored by setSelectPosition; no method in this class reads it.
     */
    private int selectPosition;
    static final String TAG = RecordFunFragment.class.getSimpleName();
    /**
     * Made visible by changeEmptyClassifyContent(true) when the bookmark is a folder with no
     * sub-classifies, and hidden otherwise.
     */
    private TextView tvEmptyFolder;
    /**
     * Returns null until setUpView has found the view.
     */
    public RecyclerView getRecyclerView(){
        return expandRecycleView;
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_record_fun;
    }

    @Override
    protected void setUpView(View view) {
        expandRecycleView = view.findViewById(R.id.record_fun);
        tvEmptyFolder = view.findViewById(R.id.tv_empty_folder);
        FadeItemAnimator itemAnimator = new FadeItemAnimator();
        // New rows fade in over 400 ms when the adapter reports insertions.
        itemAnimator.setAddDuration(400);
        expandRecycleView.setItemAnimator(itemAnimator);
        // Registration is paired with EventBusHelper.unregister in onDestroy; without that the bus
        // would keep delivering string and upload events to a destroyed fragment.
        EventBusHelper.register(this);
        refreshLayout = view.findViewById(R.id.layout_refresh);
    }

    @Subscribe
    public void onEvent(String action) {
        // Any of these three broadcast strings triggers a full reload; other strings posted on the
        // bus are ignored here.
        if ("batch_add_schedule".equals(action) || "ADD_REPEAT_TODO_REFRESH_HOME".equals(action) || "EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET".equals(action)) {
            refreshData();
        }
    }

    /**
     * Read from the arguments with a default of 11; value 22 switches the query, the type filter,
     * the sync used on pull-to-refresh and the classify filtering in setScheduleData. It stays 0
     * when no bookmark parcel was passed.
     */
    int recordType;
    protected SmartRefreshLayout refreshLayout;
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // getArguments() must be non-null here, since the bundle is dereferenced directly.
        Bundle bundle = getArguments();
        Parcelable bookMarkData = bundle.getParcelable("record_filter_type");
        // With no bookmark parcel, bookMarkData stays null and every refreshData call returns
        // immediately, so the list stays empty.
        if (bookMarkData != null){
            this.bookMarkData = (BookMarkData) bundle.getParcelable("record_filter_type");
            recordType = bundle.getInt("recordType", 11);
        }

        // The first load runs before the refresh listener is attached; refreshLayout must already
        // have been found in setUpView.
        refreshData();

        // The spinner is stopped by refreshData's own callbacks, not here; each sync callback
        // reloads whatever its success flag says, and the cached-schedule push and the
        // classify-sort broadcast run without waiting for the sync.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (recordType == 22){
                SyncHelperUtils.syncTodo(successful -> {
                    refreshData();
                });
            }else {
                SyncHelperUtils.syncAllSchedule(successful -> {
                    refreshData();
                });
            }
            CacheScheduleManager.INSTANCE.synchToServer();
            EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE");
        });
    }

    public void refreshData() {
       refreshData(true);
    }

    /**
     * Decides whether system schedules are merged in before display. They are added only for a
     * non-folder bookmark or the folder with value "0", when the all-record sort type is 0 or 1,
     * recordType is 11 and the bookmark type is 0; every other case shows entityDataAll as is.
     */
    final void tryQuerySystemSchedule(boolean isClassifyFolder, RecordExtraType extraType, ArrayList<ScheduleEntity> entityDataAll) {
        //直接查询所有系统日程时, 又是含所有任务的文件夹时
        if (!isClassifyFolder || (isClassifyFolder && "0".equals(bookMarkData.getValue()))) {
            //其他时间排序方式下手动添加系统日程
            if ((extraType == RecordExtraType.ALL || extraType == RecordExtraType.UNFINISH) && (UserInfoPref.getInstance().getAllRecordSortType() == 0 || UserInfoPref.getInstance().getAllRecordSortType() == 1) && recordType == 11 && bookMarkData.getType() == 0) {
                // The merge result arrives through a callback; when it reports no content,
                // setScheduleData is not called and the list keeps its previous items.
                RecordUtils.addScheduleSystemList(entityDataAll, (list, hasContent) -> {
                    if (hasContent) {
                        setScheduleData(list);
                    }
                });
                // Returning here keeps the unmerged list from being shown on top of the merged
                // one.
                return;
            }
            //其他时间排序方式下不要系统日程
            setScheduleData(entityDataAll);
        } else {
            //其他文件夹默认拖动排序方式下不显示系统日程
            setScheduleData(entityDataAll);
        }
    }

    /**
     * Loads and shows the list for the current bookmark. With no bookmark or an empty login token
     * it returns without querying, and the refresh spinner is not finished on that path.
     */
    public void refreshData(boolean needTrySync){
        if (bookMarkData == null||TextUtils.isEmpty(UserInfoPref.getInstance().getToken())){
            return;
        }
        // The user's show-finished preference selects ALL; otherwise only unfinished records are
        // requested.
        RecordExtraType extraType = UserInfoPref.getInstance().getRecordShowFinish()?RecordExtraType.ALL: RecordExtraType.UNFINISH;
        if (bookMarkData.getType() == 3 && bookMarkData.getValue().equals(String.valueOf(1))){//系统日程不添加已完成属性
            extraType = RecordExtraType.ALL;
        }
        // For recordType other than 11 the bookmark is ignored: filter type 5 and value "t" are
        // used. For example recordType 22 gives bookMarkTypeToRecordFilterType(5) with value "t",
        // while 11 with a bookmark of type 3 and value "1" uses those and ALL.
        RecordFilterType type = RecordUtils.bookMarkTypeToRecordFilterType(recordType == 11 ? bookMarkData.getType() : 5);
        String value = recordType == 11 ? bookMarkData.getValue() : "t";
        LogUtils.d("type:" + type + ",value:" + value+",extraType:"+extraType);
        // The lambda below needs an effectively final copy, since extraType may be reassigned
        // above.
        RecordExtraType finalExtraType = extraType;
        ScheduleHelperUtils.getRecordListWithFilterDate(type, value, extraType, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> entityDataAll) {
                // The filtering below parses JSON and walks every entry, so it runs on the io
                // scheduler and only the result is observed on the main thread, where the views
                // are touched.
                Observable.create(new Observable.OnSubscribe<ArrayList<ScheduleEntity>>() {
                    @Override
                    public void call(Subscriber<? super ArrayList<ScheduleEntity>> subscriber) {
                        String listString = UserInfoPref.getInstance().getMineFolderAndClassifyData();
                        // The folder and classify tree is re-read from preferences on every
                        // refresh, so edits to folders show up on the next load; a null parse
                        // leaves folderBean null.
                        List<ClassifyList.ListBean> classifyList = GsonUtils.getInstance().fromJson(listString, new TypeToken<List<ClassifyList.ListBean>>() {
                        }.getType());
                        ClassifyList.ListBean folderBean = null;
                        if (classifyList != null && classifyList.size() > 0) {
                            //1.所有的子分类
                            folderBean = RecordFolderUtils.findGroupBeanById(classifyList,bookMarkData.getValue());
                        }
                        List<String> classifyIds = new ArrayList<>();
                        if (folderBean != null && folderBean.getSubClassifys() != null) {
                            for (ClassifyList.ListBean bean : folderBean.getSubClassifys()) {
                                classifyIds.add(bean.getClassifyId());
                            }
                        }
                        ArrayList<ScheduleEntity> entityData = new ArrayList<>();
                        if (recordType == 11) {//所有的任务要进行过滤
                            // The user's selected entry types; an entry whose getType() is not in
                            // this list is dropped, so an empty list yields no entries.
                            List<Integer> filterType = UserInfoPref.getInstance().getScheduleFilterType();
                            if (folderBean != null && folderBean.isFolder()) {
                                // The folder with value "0" keeps every entry whose type passes
                                // the filter, regardless of classify.
                                if ("0".equals(bookMarkData.getValue())) {//所有文件夹
                                    for (ScheduleEntity entity : entityDataAll) {
                                        if(filterType.contains(entity.getType())){
                                            entityData.add(entity);
                                        }
                                    }
                                }else {//各个自定义文件夹
                                    // A custom folder without sub-classifies leaves entityData
                                    // empty, since no classify id can match.
                                    if (classifyIds.size() > 0) {
                                        for (ScheduleEntity entity : entityDataAll) {
                                            if(filterType.contains(entity.getType())){
                                                if (classifyIds.contains(String.valueOf(entity.getTodoclassifyid()))) {
                                                    entityData.add(entity);
                                                }
                                            }
                                        }
                                    }
                                }
                            }else{
                                // When the bookmark is not found in the tree or is not a folder,
                                // only the type filter applies.
                                for (ScheduleEntity entity : entityDataAll) {
                                    if(filterType.contains(entity.getType())){
                                        entityData.add(entity);
                                    }
                                }
                            }
                        } else {
                            // Outside recordType 11 no type filter is used; only folder membership
                            // narrows the list.
                            if (folderBean != null && folderBean.isFolder()) {
                                if ("0".equals(bookMarkData.getValue())) {//所有文件夹
                                    entityData.addAll(entityDataAll);
                                }else {//非所有文件夹
                                    if (classifyIds.size() > 0) {
                                        for (ScheduleEntity entity : entityDataAll) {
                                            if (classifyIds.contains(String.valueOf(entity.getTodoclassifyid()))) {
                                                entityData.add(entity);
                                            }
                                        }
                                    }
                                }
                            } else {
                                entityData.addAll(entityDataAll);
                            }
                        }
                        // Emits the filtered list once; the main-thread subscriber below consumes
                        // it.
                        subscriber.onNext(entityData);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Action1<ArrayList<ScheduleEntity>>) entityData -> {
                            // The spinner is stopped before the list is rebuilt; the folder check
                            // uses bookMarkData.isFolder(), not the folder looked up in the tree.
                            refreshLayout.finishRefresh();
                            tryQuerySystemSchedule(bookMarkData.isFolder(), finalExtraType, entityData);
                        });
            }
            @Override
            public void onFail(String msg) {
                // On failure the current list is left as it is and only the spinner is stopped.
                refreshLayout.finishRefresh();
                LogUtil.Log.e(TAG, msg);
            }
        });
    }

    /**
     * On an upload failure, finds the local entry in cachelist with the same create time, clears
     * its uploading flag and redraws that row; any other status, or an empty cachelist, reloads
     * the whole list.
     */
    @Subscribe
    public void onCacheScheduleUploadEvent(CacheScheduleUploadEvent event) {
        //上传失败, 恢复日程
        if (event.getUploadStatus() == CacheScheduleUploadStatus.UPLOAD_FAILD) {
            if (CollectionUtils.isNotEmpty(cachelist)) {
                int index = 0;
                for (RecordFunBean bean : cachelist) {
                    if (bean.isLocal()) {
                        if (bean.getEntity().getCreatetime() == event.getCreatetime()) {
                            bean.setUploading(false);
                            // cachelist holds the same beans that were last passed to
                            // refreshDatas, so its index is used as the adapter position; if no
                            // entry matches, index stays 0 and row 0 is redrawn.
                            index = cachelist.indexOf(bean);
                            break;
                        }
                    }
                }
                expandRecycleView.getAdapter().notifyItemChanged(index);
                return;
            }
        }
        //其他情况刷新数据
        refreshData();
    }

    /**
     * Turns the locally cached, not yet uploaded schedules into beans marked local, with their
     * uploading flag taken from CacheScheduleManager by create time, and puts them ahead of the
     * server entries in schedules.
     */
    private void addCacheSchedule(String fromId, List<RecordFunBean> schedules) {
        long queryFromId = -1;
        if (!TextUtils.isEmpty(fromId)) {
            // An empty fromId leaves -1 in the query.
            queryFromId = NumberUtils.parseLong(fromId);
        }
        List<Integer> types = new ArrayList<>();
        // recordType 11 uses the user's type filter; every other recordType asks for type 3 only.
        if (recordType == 11) {
            types = UserInfoPref.getInstance().getScheduleFilterType();
        } else {
            types.add(3);
        }

        List<ScheduleEntity> cacheSchedule = CacheScheduleManager.INSTANCE.getAllCacheSchedule(new QueryItem(queryFromId, types, -1));
        List<RecordFunBean> list = new ArrayList<>();
        for (ScheduleEntity entity : cacheSchedule) {
            RecordFunBean recordFunBean = new RecordFunBean(entity, null, true);
            recordFunBean.setLocal(true);
            recordFunBean.setUploading(CacheScheduleManager.INSTANCE.isUploading(entity.getCreatetime()));
            list.add(recordFunBean);
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (CollectionUtils.isNotEmpty(schedules)) {
            // Inserting at index 0 puts the cached beans before the entries already in the list;
            // both branches leave the cached beans first.
            schedules.addAll(0, list);
        } else {
            schedules.addAll(list);
        }
    }

    /**
     * Counts rows in the adapter data whose select flag is set; only used by isSelectAll to seed
     * its running count.
     */
    private int getSelectedCount(){
        List<ExpandBeanImpl> datas = expandRecycleView.getAdapter().getData();
        int count = 0;
        for(int i=0;i<datas.size();i++){
            if (datas.get(i).isSelect()){
                count++;
            }
        }
        return count;
    }

    /**
     * Selects or clears every row in the list and mirrors the change into the parent
     * RecordFragment's select cache; the parent must be a RecordFragment because it is cast
     * directly.
     */
    public void isSelectAll(boolean select){
        List<ExpandBeanImpl> datas = expandRecycleView.getAdapter().getData();
        List<RecordFunBean> selectItemCache = ((RecordFragment)getParentFragment()).getSelectItemCache();
        if (select){
            // The running count starts at the rows already selected and grows with each newly
            // selected row; once it passes 200 the loop stops, so with 0 selected and 250 rows the
            // first 200 become selected and the rest are left unchanged.
            int count = getSelectedCount();
            if(datas.size() > MAX_SELECT_ALL_COUNT){
                // The limit toast is shown whenever the list is longer than 200, even though rows
                // up to the limit are still selected.
                ToastUtils.show(getString(R.string.android_maximumOperation200));
            }
            if (datas != null && datas.size() > 0){
                for(ExpandBeanImpl bean:datas){
                    if(!bean.isSelect()){
                        count++;
                        if(count > MAX_SELECT_ALL_COUNT){
                            break;
                        }
                    }
                    // Already selected rows do not raise the count but are still added to the
                    // cache if missing.
                    bean.setSelect(select);
                    if (bean instanceof RecordFunBean){
                        if (!selectItemCache.contains(((RecordFunBean) bean))){
                            selectItemCache.add(((RecordFunBean) bean));
                        }
                    }
                }
                expandRecycleView.getAdapter().notifyDataSetChanged();
            }
        }else{
            // Clearing removes every row of this list from the shared cache and deselects it.
            if (datas != null && datas.size() > 0){
                for(ExpandBeanImpl bean:datas){
                    bean.setSelect(select);
                    if (bean instanceof RecordFunBean){
                        if (selectItemCache.contains(((RecordFunBean) bean))){
                            selectItemCache.remove(((RecordFunBean) bean));
                        }
                    }
                }
                expandRecycleView.getAdapter().notifyDataSetChanged();
            }
        }
        // Broadcasts the new selection state and count to the parent screen.
        notifySelect();
    }


    public void clearData() {
        expandRecycleView.clearDatas();
    }

    /**
     * Does nothing before setUpView has run; mItemTouchHelper must already exist, so this depends
     * on setListenner having run first.
     */
    public void setEditState(boolean editState) {
        if(expandRecycleView == null){
            return;
        }
        if (editState) {
            // Entering edit mode collapses every group, so only top-level rows can be selected and
            // dragged.
            expandRecycleView.setAllCollapseStatus(true);
        }
        mItemTouchHelper.isEditMode(editState);
        expandRecycleView.setEditState(editState);
    }

    /**
     * Returns false when this fragment is not hosted by a RecordFragment, which makes item clicks
     * open details instead of selecting.
     */
    public boolean getCurrentFragmentEditState(){
        if (!(getParentFragment() instanceof RecordFragment)){
            return false;
        }
        return ((RecordFragment)getParentFragment()).getEditState();
    }

    /**
     * 编辑模式下，点击状态的切换
     */
    private void clickStatusInEdit(ExpandBeanImpl t) {
        // Toggles the clicked row in the parent's select cache; the item listener only calls this
        // for RecordFunBean rows.
        RecordFunBean bean = (RecordFunBean) t;
        List<RecordFunBean> selectItemCache = ((RecordFragment)getParentFragment()).getSelectItemCache();
        if (selectItemCache.contains(bean)){
            bean.setSelect(false);
            selectItemCache.remove(bean);
        }else{
            // The limit is checked against the size of the parent's cache, not against the rows in
            // this list; the redraw still runs so the row keeps its unselected look.
            if (selectItemCache.size() >= MAX_SELECT_ALL_COUNT){
                ToastUtils.show(getString(R.string.android_maximumOperation200));
                notifySelect();
                expandRecycleView.getAdapter().notifyDataSetChanged();
                return;
            }
            bean.setSelect(true);
            selectItemCache.add(bean);
        }
        notifySelect();
        expandRecycleView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Opens a child task. Its parent is loaded by parenttodoid and parenttodotime; when the parent
     * is missing, has no repeat type or has repeat type "s", the child opens like a normal entry,
     * otherwise the parent's repeat plan is loaded and shown.
     */
    private void clickChild(ScheduleEntity scheduleEntity){
        ScheduleHelperUtils.queryScheduleById(scheduleEntity.getParenttodoid(), scheduleEntity.getParenttodotime(), new OperateCallBack() {
            @Override
            public void onSuccess(ScheduleEntity parent) {
                if (parent == null || parent.getRepeatType() == null || parent.getRepeatType().equals("s")) {
                    JumpUtils.scheduleJump(RecordFunFragment.this.getContext(), scheduleEntity,"");
                    TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if (null != trackerProvider) {
                        trackerProvider.updateTracherInfo("edit_view","record");
                    }
                    return;
                }
                // The repeat plan is looked up by the parent's fromId parsed to a long.
                ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(parent.getFromId()), new RepeatCallBack() {
                    @Override
                    public void onSuccess(RepeatEntity repeatEntity) {
                        if (repeatEntity != null) {
                            repeatEntity.setShorttitle(scheduleEntity.getShorttitle());
                            repeatEntity.setTodoclassifyid(scheduleEntity.getTodoclassifyid());
                            ARouter.getInstance().build("/schedule/plan_detail")
                                    .withSerializable("plan_data",repeatEntity)
                                    .withLong("plan_todotime", scheduleEntity.getTodotime())
                                    .navigation();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtil.Log.e(TAG, msg);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                LogUtil.Log.e(TAG, msg);
            }
        });
    }

    /**
     * Attaches the click, long-press, complete and upload listeners and creates mItemTouchHelper;
     * setEditState and the long-press drag both rely on that helper being set here.
     */
    @Override
    protected void setListenner() {
        expandRecycleView.setItemListener((position, t) -> {
            // Clicks after the fragment is detached are ignored, since the jumps below need a
            // context.
            if (getContext() == null){
                return;
            }
            if (!(t instanceof RecordFunBean)){
                return;
            }
            // In edit mode a click only toggles selection and never opens a screen.
            if (getCurrentFragmentEditState()){
                clickStatusInEdit(t);
                return;
            }
            ScheduleEntity entity = ((RecordFunBean) t).getEntity();
            // Local cached entries open the add-schedule editor in cache mode; a repeat entity is
            // passed only when the entry is a DateScheduleEntity, otherwise null.
            if (t.isLocal()) {
                RepeatEntity repeatEntity = null;
                if (entity instanceof DateScheduleEntity) {
                    repeatEntity = ((DateScheduleEntity) entity).getRepeatEntity();
                }
                ARouter.getInstance().build("/schedule/add_schedule")
                        .withString("extra_important",entity.getImportance() + "")
                        .withSerializable("extra_repeat",repeatEntity)
                        .withSerializable("extra_shedule",entity)
                        .withBoolean("extra_is_cache", true)
                        .navigation();
                // The tracker provider is looked up through ARouter and may be null, so the update
                // is skipped in that case.
                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (null != trackerProvider) {
                    trackerProvider.updateTracherInfo("edit_view","record");
                }
                return;
            }

            // Child tasks go through clickChild, which needs the parent's repeat data; other
            // entries open directly.
            if (entity.isChildTask()) {
                clickChild(entity);
            } else {
                JumpUtils.scheduleJump(getContext(), entity,"");
                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (null != trackerProvider) {
                    trackerProvider.updateTracherInfo("edit_view","record");
                }
            }

        });

        // A long press vibrates for 80 ms, collapses the pressed group and every other expanded
        // row when the item type is 1, then hands the row to the drag helper if dragCallback
        // allows it.
        expandRecycleView.setItemLongClickListener((holder, position, v,  t)->{
            if (t == null||!(t instanceof RecordFunBean)){
                return;
            }
            RecordFunBean bean = (RecordFunBean) t;
            ScheduleUtils.vibrate(context,80);
            if (bean.getItemType() == 1) {
                if (!expandRecycleView.isCollapse(t.getFromId())) {
                    expandRecycleView.setCollapse(t, true);
                }
            }

            if (bean.getItemType() == 1) {
                // The count excludes load-more and footer views so getPostionItem is only asked
                // for data rows.
                int count = expandRecycleView.getAdapter().getItemCount() - expandRecycleView.getAdapter().getLoadMoreViewCount() - expandRecycleView.getAdapter().getFooterLayoutCount();
                for (int i = 0; i < count; i++) {
                    ExpandBeanImpl positionItem = expandRecycleView.getPostionItem(i);
                    if (positionItem != null) {
                        if (!expandRecycleView.isCollapse(positionItem.getFromId())) {
                            expandRecycleView.setCollapse(expandRecycleView.getPostionItem(i), true);
                        }
                    }
                }
            }

            if(dragCallback != null){
                // The view holder is looked up 30 ms later, after the collapse changes above have
                // been posted, and by the item's current position rather than the long-pressed
                // position.
                expandRecycleView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder viewHolder = expandRecycleView.findViewHolderForAdapterPosition(expandRecycleView.getItemPosition(t));
                        if (viewHolder != null) {
                            // canDrag lets the host refuse the drag; when it accepts, the row
                            // turns white and is remembered in mDragViewHolder so onDelete and
                            // onFingerUp can reset its background.
                            if (dragCallback.canDrag(new DragBean(viewHolder, expandRecycleView, bean.getEntity(), t))) {
                                mDragViewHolder = viewHolder;
                                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                                mItemTouchHelper.startDrag(getCuActivity(),viewHolder, new DragBean(viewHolder, expandRecycleView, bean.getEntity(), t));
                            }
                        }
                    }
                },30);
            }
        });

        expandRecycleView.setSignListener((position, t) -> {
            // Local entries that have not been uploaded cannot be marked complete; a centered
            // toast explains this.
            if (t instanceof RecordFunBean && t.isLocal()) {
                ToastUtils.showCenter(R.string.android_unuploadedCannotCompleted);
                return;
            }
            ScheduleUtils.signSchedule(context, ((RecordFunBean) t).getEntity(), new CheckScheduleImpl() {
                @Override
                public void refresh(int status,ScheduleEntity entity) {
                    // Only status 1 reloads the list; any exception from the reload is caught and
                    // printed so the tracker update below still runs.
                    if (status == 1){
                        try{
                            refreshData();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if (null != trackerProvider) {
                        trackerProvider.updateTracherInfo("record_icon_click");
                    }
                }
            });
        });
        expandRecycleView.setItemUploadListener((position, t) -> {
            // The position is checked against the data size before the row is read; the retry is
            // keyed by the entry's create time.
            if (position < expandRecycleView.getAdapter().getData().size()) {
                RecordFunBean recordFunBean = (RecordFunBean) expandRecycleView.getAdapter().getData().get(position);
                CacheScheduleManager.INSTANCE.clickToSyn(recordFunBean.getEntity().getCreatetime());
            }
        });
        // Every load-more request is ended at once, so the list shows everything from one load.
        expandRecycleView.getAdapter().setOnLoadMoreListener(() -> expandRecycleView.getAdapter().loadMoreEnd());

        mItemTouchHelper = new ItemTouchHelperV2(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Rows can be dragged in all four directions; START is the only swipe direction
                // and onSwiped does nothing.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,ItemTouchHelper.START);
            }

            @Override
            public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder targetViewHolder) {
                int fromPosition = viewHolder.getBindingAdapterPosition();//获取拖动Item的position
                int toPosition = targetViewHolder.getBindingAdapterPosition();//获取目标Item的position
                // Reordering is allowed only while the all-record sort type is 1; any other sort
                // type rejects every move.
                if(UserInfoPref.getInstance().getAllRecordSortType() != 1){
                    return false;
                }
                if(fromPosition == toPosition){
                    return false;
                }
                if (fromPosition < 0) {
                    return false;
                }
                int size = expandRecycleView.getAdapter().getData().size();
                // A target past the data list, such as a footer or load-more view, is rejected.
                if(toPosition >= size){
                    return false;
                }
                // Copied to the fields only after a successful move so onFingerUp can persist the final order.
                RecordFunBean from = (RecordFunBean) expandRecycleView.getAdapter().getData().get(fromPosition);
                RecordFunBean target = (RecordFunBean) expandRecycleView.getAdapter().getData().get(toPosition);
                if(from == null||target == null){
                    return false;
                }
                // Local cached entries cannot be reordered.
                if(from.isLocal()){
                    return false;
                }
                ScheduleEntity froms = from.getEntity();
                ScheduleEntity targets = target.getEntity();
                if(froms == null||targets == null){
                    return false;
                }
                int finishState1 = froms.getFinishstate();
                int finishState2 = targets.getFinishstate();
                // A finished entry cannot be dragged into a new place.
                if(finishState1 == 1){
                    return false;
                }
                if(expandRecycleView.getAdapter().getData().size() <= 1){
                    return false;
                }
                // finishState1 is already known not to be 1 here, so only a finished target can
                // still reject the move.
                if(finishState1 != 1&&finishState2 != 1){
                    boolean moved;
                    // Child tasks reorder inside their parent's sonlist; top-level rows shift
                    // through the adapter list.
                    if (froms.isChildTask()) {
                        moved = childPositionChange(expandRecycleView,froms,froms,targets,fromPosition,toPosition,fromPosition > toPosition);
                    }else {
                        moved = recordPositionChange(fromPosition,toPosition);
                    }
                    if (moved) {
                        RecordFunFragment.this.from = from;
                        RecordFunFragment.this.target = target;
                    }
                    return moved;
                }
                return  false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }


        }) {
            // Called by ItemTouchHelperV2 when a dragged row is dropped for deletion; local
            // entries are removed by tryDeleteLocal and the rest are passed to
            // dragCallback.onDelete together with the dragged row's view.
            @Override
            public void onDelete(Object dragBean) {
                if (mDragViewHolder != null) {
                    mDragViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                }
                if (dragBean != null && dragBean instanceof DragBean) {
                    DragBean bean = (DragBean) dragBean;
                    ScheduleEntity scheduleEntity = bean.getEntity();

                    //删除本地日程
                    if (tryDeleteLocal(bean)) return;
                    if (scheduleEntity != null && dragCallback != null) {
                        dragCallback.onDelete(scheduleEntity, mDragViewHolder.itemView, null);
                    }
                }
            }

            // Persists the order after a drag. For a top-level row, start > ended means it moved
            // down and target is directly above it: dragging from 2 to 5 ends with the step 4 to
            // 5, leaving from at 5 and target at 4. Otherwise the row at start - 1 is read:
            // dragging from 5 to 2 ends with from at 2, target at 3, and the row at 1 is used. A
            // child row there is replaced by its parent; a row at position 0 sends -1, -1.
            @Override
            public void onFingerUp() {
                if (mDragViewHolder != null) {
                    mDragViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                }
                mDragViewHolder = null;
                if (from != null && from.getEntity() != null) {
                    if (!from.getEntity().isChildTask()) {
                        if (target != null) {
                            int start = expandRecycleView.getItemPosition(from);
                            int ended = expandRecycleView.getItemPosition(target);
                            if (start > 0) {
                                if (start > ended) {
                                    if (target.getEntity().isChildTask()) {
                                        RecordFunBean preTask = (RecordFunBean) expandRecycleView.getParentItem(target);
                                        ScheduleHelperUtils.dragSort(StringUtils.parseLong(from.getEntity().getFromId()), from.getEntity().getType(), StringUtils.parseLong(preTask.getEntity().getFromId()), preTask.getEntity().getType());
                                    } else {
                                        ScheduleHelperUtils.dragSort(StringUtils.parseLong(from.getEntity().getFromId()), from.getEntity().getType(), StringUtils.parseLong(target.getEntity().getFromId()), target.getEntity().getType());
                                    }
                                } else {
                                    RecordFunBean task = (RecordFunBean) expandRecycleView.getPostionItem(start - 1);
                                    if (task.getEntity().isChildTask()) {
                                        task = (RecordFunBean) expandRecycleView.getParentItem(task);
                                    }
                                    ScheduleHelperUtils.dragSort(StringUtils.parseLong(from.getEntity().getFromId()), from.getEntity().getType(), StringUtils.parseLong(task.getEntity().getFromId()), task.getEntity().getType());
                                }
                            } else {
                                ScheduleHelperUtils.dragSort(StringUtils.parseLong(from.getEntity().getFromId()), from.getEntity().getType(), -1, -1);
                            }
                        }
                    } else {
                        // For a child task the parent's sonlist was already reordered and
                        // renumbered by childPositionChange, so saving the parent stores the new
                        // child order.
                        RecordFunBean parent = (RecordFunBean) expandRecycleView.getParentItem(from);
                        if (parent != null && parent.getEntity() != null) {
                            parent.getEntity().getOperate().updateSchedule(new OperateCallBack() {
                                @Override
                                public void onFail(String msg) {
                                    LogUtil.Log.e(TAG,msg);
                                }

                                @Override
                                public void onSuccess(ScheduleEntity entity) {

                                }
                            });
                        }
                    }
                }
                // Clearing the pair means a later finger-up with no successful move saves nothing.
                from = null;
                target = null;
            }
        };
        mItemTouchHelper.attachToRecyclerView(expandRecycleView);
    }

    //删除本地日程
    private boolean tryDeleteLocal(DragBean dragBean) {
        ScheduleEntity scheduleEntity = dragBean.getEntity();
        if (dragBean.getItem().isLocal() && scheduleEntity != null) {
            if (CacheScheduleManager.INSTANCE.isSynch()) {
                ToastUtils.showCenter(R.string.common_delete_tips);
                return true;
            }
            // The entry is removed from the cache store first and then from the adapter, so a
            // later reload does not bring it back.
            CacheScheduleManager.INSTANCE.deleteSchedule(dragBean.getEntity());
            RecordUtils.deleteSchedule(expandRecycleView.getAdapter(), scheduleEntity);
            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (null != trackerProvider) {
                trackerProvider.updateTracherInfo("record_delete");
            }
            return true;
        }
        return false;
    }

    /**
     * The last pair of rows swapped by onMove, read and then cleared by onFingerUp.
     */
    RecordFunBean from;
    RecordFunBean target;
    /**
     * Moves the row at from to target by swapping neighbours one step at a time, so the rows in
     * between shift by one. For example from 1 to 3 on A,B,C,D swaps 1 with 2 and then 2 with 3,
     * giving A,C,D,B, with one notifyItemMoved per step. Indexes outside the data list return
     * false.
     */
    private boolean recordPositionChange(int from,int target){
        if (from<expandRecycleView.getAdapter().getData().size()&&target<expandRecycleView.getAdapter().getData().size()){
            if(from< 0 || target < 0){
                return false;
            }
            if (from < target) {
                for (int i = from; i < target; i ++) {
                    Collections.swap(expandRecycleView.getAdapter().getData(), i, i + 1);
                    expandRecycleView.getAdapter().notifyItemMoved(i, i + 1);
                }
            } else {
                for (int i = from; i > target; i --) {
                    Collections.swap(expandRecycleView.getAdapter().getData(), i, i - 1);
                    expandRecycleView.getAdapter().notifyItemMoved(i, i - 1);
                }
            }
            return true;
        }
        return false;
    }
    /***
     *     子任务重新排序
     * @param mRecyclerView
     * @param childEntity   被拖动任务
     * @param srcData       源任务
     * @param targetData    目标任务
     * @param srcPostion    被拖动Position
     * @param targetPoi     目标Position
     * @param isDown        是否从下往上拖动
     */
    public boolean childPositionChange(ExpandRecycleView mRecyclerView, ScheduleEntity childEntity, ScheduleEntity srcData, ScheduleEntity targetData, int srcPostion, int targetPoi, boolean isDown) {
        int targetPosition = targetPoi;
        if(srcPostion == targetPoi){
            return false;
        }
        // The parent row is found by the child's parenttodoid; when none is found the move is
        // reported as done without changing anything.
        ExpandBeanImpl item = mRecyclerView.getPositionItem((childEntity.getParenttodoid()));
        if (item == null) {
            return true;
        }
        if (item instanceof RecordFunBean) {
            RecordFunBean record = (RecordFunBean) item;
            ArrayList<ScheduleEntity> sonlist = record.getEntity().getSonlist();
            if (srcData != null && targetData != null) {
                // Dropping a child on itself, matched by unique key, is not a move.
                if (srcData.getUniqueKey().equals(targetData.getUniqueKey())) {
                    return false;
                }
                int srcSortIndex = containChild(sonlist, srcData);
                if (srcSortIndex == -1) {
                    return false;
                }
                int targetSortIndex = containChild(sonlist, targetData);
                if (targetSortIndex == -1) {
                    if (isDown) {
                        targetSortIndex = 0;
                    } else {
                        targetSortIndex = sonlist.size() - 1;
                    }
                }
                if (targetSortIndex == srcSortIndex) {
                    return false;
                }
                Collections.swap(sonlist, srcSortIndex, targetSortIndex);
                for (int i = 1; i <= sonlist.size(); i++) {
                    sonlist.get(i - 1).setTodosort(sonlist.size() - i);
                }
                record.getEntity().setSonlist(sonlist);
                // The adapter rows are swapped directly rather than shifted step by step as in
                // recordPositionChange.
                Collections.swap(mRecyclerView.getAdapter().getData(), srcPostion, targetPosition);
                mRecyclerView.getAdapter().notifyItemMoved(srcPostion, targetPosition);
            }
        }
        return true;
    }

    /**
     * Returns the index in sonlist of the entry with the same unique key, or -1 for a null or
     * empty list, a null entry or no match.
     */
    public int containChild(List<ScheduleEntity> sonlist, ScheduleEntity scheduleEntity) {
        if (sonlist != null && sonlist.size() != 0 && scheduleEntity != null) {
            for (int i = 0; i < sonlist.size(); i++) {
                ScheduleEntity sonEntity = sonlist.get(i);
                if (scheduleEntity.getUniqueKey().equals(sonEntity.getUniqueKey())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Posts the selection mode and then the selected count. With any type 2 entry selected the
     * mode is "noshow_time"; with other entries it is "SHOW_ALL"; with nothing selected it is
     * "SHOW_NOTHING".
     */
    public void notifySelect(){
        List<RecordFunBean> selectItemCache = ((RecordFragment)getParentFragment()).getSelectItemCache();
        if (selectItemCache.size()> 0){
            // hasContainsFinish only returns true for type 2 entries, so this condition has the
            // same result as hasContainsRepeat alone.
            if(hasContainsRepeat(selectItemCache)||hasContainsFinish(selectItemCache)){
                EventActionBean eventActionBean = new EventActionBean();
                eventActionBean.setAction_key("event_key_record_main_select");
                eventActionBean.getAction_data().put("event_key_record_main_select","noshow_time");
                EventBus.getDefault().post(eventActionBean);
            }else{
                EventActionBean eventActionBean = new EventActionBean();
                eventActionBean.setAction_key("event_key_record_main_select");
                eventActionBean.getAction_data().put("event_key_record_main_select","SHOW_ALL");
                EventBus.getDefault().post(eventActionBean);
            }
        }else{
            EventActionBean eventActionBean = new EventActionBean();
            eventActionBean.setAction_key("event_key_record_main_select");
            eventActionBean.getAction_data().put("event_key_record_main_select","SHOW_NOTHING");
            EventBus.getDefault().post(eventActionBean);
        }
        EventActionBean eventActionBean = new EventActionBean("event_key_record_batch_select_num");
        eventActionBean.getAction_data().put("event_key_record_batch_select_num",String.valueOf(selectItemCache.size()));
        EventBus.getDefault().post(eventActionBean);
    }
    //移除子任务
    public void removeEntity(ScheduleEntity scheduleEntity,View dragHolderView) {
        if (expandRecycleView == null) {
            return;
        }
        if (scheduleEntity.isChildTask()) {
            // Scans every row for the parent whose items contain a child with the same fromId; the
            // adapter null check is repeated on each pass.
            for (int position = 0; expandRecycleView.getAdapter() != null && position < expandRecycleView.getAdapter().getData().size(); position++) {
                if (expandRecycleView.getPostionItem(position) instanceof RecordFunBean) {
                    RecordFunBean task = (RecordFunBean) expandRecycleView.getPostionItem(position);
                    for (ExpandBeanImpl bean : task.getItems()) {//移除自身
                        if (bean.getFromId().equals(scheduleEntity.getFromId())) {
                            // The break right after this removal keeps the for-each from going on
                            // over the list it has just changed.
                            task.getItems().remove(bean);
                            ArrayList<ScheduleEntity> sonlist = task.getEntity().getSonlist();
                            for(int i=0;i<sonlist.size();i++){
                                if(sonlist.get(i).getFromId().equals(scheduleEntity.getFromId())){
                                    sonlist.remove(i);
                                    break;
                                }
                            }
                            task.getEntity().setSonlist(sonlist);
                            // The reload happens only after the parent has been saved, so the new
                            // list reflects the removed child.
                            task.getEntity().getOperate().updateSchedule(new OperateCallBack() {
                                @Override
                                public void onSuccess(ScheduleEntity entity) {
                                    if (dragHolderView != null) {
                                        dragHolderView.setAlpha(1);
                                    }
                                    refreshData();
                                }

                                @Override
                                public void onFail(String msg) {
                                    LogUtil.Log.e(TAG,msg);
                                    if (dragHolderView != null) {
                                        dragHolderView.setAlpha(1);
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
            }
        } else {
            // The delete is timed under the key "deleteSchedule"; stopTime is only reached on
            // success.
            TraceTimeUtil.startTime("deleteSchedule");
            scheduleEntity.getOperate().deleteSchedule(new OperateCallBack() {
                @Override
                public void onFail(String msg) {
                    LogUtil.Log.e(TAG,msg);
                    if (dragHolderView != null) {
                        dragHolderView.setAlpha(1);
                    }
                }

                @Override
                public void onSuccess(ScheduleEntity entity) {
                    TraceTimeUtil.stopTime("deleteSchedule");
                    if (dragHolderView != null) {
                        dragHolderView.setAlpha(1);
                    }
                    // The first adapter row with the deleted entry's fromId is removed at once,
                    // before the full reload.
                    List<ExpandBeanImpl> entityData = expandRecycleView.getAdapter().getData();
                    for (int i = 0; i < entityData.size(); i++) {
                        ExpandBeanImpl bean = entityData.get(i);
                        if (bean.getFromId().equals(entity.getFromId())) {
                            expandRecycleView.getAdapter().remove(i);
                            break;
                        }
                    }
                    refreshData();
                }
            });
        }
    }
    /**
     * Supplied by the host; while null, long-press dragging is not started and non-local drops are
     * not forwarded.
     */
    protected DragCallbackImpl dragCallback;

    public void setDragCallback(DragCallbackImpl dragCallbackM) {
        dragCallback = dragCallbackM;
    }

    protected ItemTouchHelperV2 mItemTouchHelper;
    /**
     * Set from the "record_filter_type" argument in setUpData; many methods dereference it, so
     * they rely on refreshData's early return when it is null.
     */
    BookMarkData bookMarkData;
    private boolean mIsShowFinish = true;

    @Override
    public BookMarkData getBookMarkData() {
        return bookMarkData;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * The row being dragged, kept so its background can be set back to transparent on drop or
     * delete; onFingerUp clears it.
     */
    protected RecyclerView.ViewHolder mDragViewHolder = null;
    /**
     * Shared limit for select-all and single taps in edit mode.
     */
    private static int MAX_SELECT_ALL_COUNT = 200;

    /**
     * True when any selected entry with a non-null entity has type 2; null beans and null entities
     * are skipped.
     */
    private boolean hasContainsRepeat(List<RecordFunBean> selectItemCache){
        if (selectItemCache == null||selectItemCache.size() == 0){
            return false;
        }
        for(RecordFunBean data:selectItemCache){
            if (data != null&&data.getEntity() != null){
                if(data.getEntity().getType() == 2){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when a selected type 2 entry is also finished.
     */
    private boolean hasContainsFinish(List<RecordFunBean> selectItemCache){
        if (selectItemCache == null||selectItemCache.size() == 0){
            return false;
        }
        for(RecordFunBean data:selectItemCache){
            if (data != null&&data.getEntity() != null){
                if(data.getEntity().getFinishstate() == 1&&data.getEntity().getType() == 2){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copy of the beans last passed to refreshDatas, used to find local entries when an upload
     * fails.
     */
    List<RecordFunBean> cachelist = new ArrayList<>();

    /**
     * Builds the display beans from the query result, filters them by classify (recordType 22) or
     * by the quadrant time window (other types), sorts them, prepends cached entries and shows
     * them. A master task among the first seven entries whose fromId equals the stored first-guide
     * id is remembered for expansion, and the stored id is cleared so it is only used once.
     */
    private void setScheduleData(List<ScheduleEntity> list) {
        List<RecordFunBean> beanList = new ArrayList<>();
        String firstGuideRecordId = UserInfoPref.getInstance().getFirstGuideRecordId();
        RecordFunBean recordFunBean = null;
        for (int i = 0; i < list.size(); i++) {
            ScheduleEntity item = list.get(i);
            if (item == null) continue;
            if (item.getType() == 2) {
                if(item.getSonlist()!=null&&item.getSonlist().size()>0){
                    for(ScheduleEntity son:item.getSonlist()){
                        son.setTodotime(0);
                    }
                }
            }
            // With recordType 22 and a non-folder bookmark that has a value, only entries whose
            // classify id equals that value parsed as a long are kept; otherwise every entry is
            // kept.
            if(recordType == 22){
                if (!TextUtils.isEmpty(bookMarkData.getValue())&&!bookMarkData.isFolder()){
                    if (item.getTodoclassifyid() == StringUtils.parseLong(bookMarkData.getValue())){
                        RecordFunBean recordFunBean1 = new RecordFunBean(item, null);
                        // The guide check looks at indexes of the incoming list, not of beanList,
                        // so entries skipped earlier still count toward the first seven.
                        if (i < 7) {
                            if (!TextUtils.isEmpty(firstGuideRecordId) && firstGuideRecordId.equals(recordFunBean1.getFromId())) {
                                if (recordFunBean1.getEntity().isMasterTask()) {
                                    UserInfoPref.getInstance().putFirstGuideRecordId("");
                                    recordFunBean = recordFunBean1;
                                    firstGuideRecordId = "";
                                }
                            }
                        }
                        beanList.add(recordFunBean1);
                    }
                }else{
                    RecordFunBean recordFunBean1 = new RecordFunBean(item, null);
                    if (i < 7) {
                        if (!TextUtils.isEmpty(firstGuideRecordId) && firstGuideRecordId.equals(recordFunBean1.getFromId())) {
                            if (recordFunBean1.getEntity().isMasterTask()) {
                                UserInfoPref.getInstance().putFirstGuideRecordId("");
                                recordFunBean = recordFunBean1;
                                firstGuideRecordId = "";
                            }
                        }
                    }
                    beanList.add(recordFunBean1);
                }
            }else {
                // The window comes from the quadrant filter preference; it is applied only when
                // both bounds are non-zero.
                long[] times = RecordUtils.getTime(UserInfoPref.getInstance().getQuadrantFilter());
                long START_TIME = times[0];
                long END_TIME = times[1];
                long absStartTime = item.getTodotime();
                long interTimestamp = DateUtils.tranformSGXDateToSystem(absStartTime);
                // Duration is in seconds, so it is multiplied by 1000; e.g. 1800 adds 1,800,000 ms
                // to the start converted by tranformSGXDateToSystem before the end is converted
                // back with transformDate2YYYYMMddHHmm.
                long timestamp = item.getDuration() * 1000L;
                long absEndTime = DateUtils.transformDate2YYYYMMddHHmm(new DateTime().withMillis(interTimestamp + timestamp));
                long filterTime = absStartTime;
                if (3 != item.getType()) {
                    filterTime = absStartTime;
                }

                if (3 != item.getType()) {
                    if (START_TIME != 0 && END_TIME != 0) {
                        // Entries with subtype "s" are kept only when their start lies inside the
                        // window.
                        if ("s".equals(item.getTodosubtype())) {//记日
                            if (filterTime < START_TIME || filterTime > END_TIME) {
                                continue;
                            }
                        } else {//普通日程
                            // Other entries are kept when they overlap the window: dropped only if
                            // they start after its end or end before its start.
                            if (filterTime > END_TIME || absEndTime < START_TIME) {
                                continue;
                            }
                        }
                    }
                }else if(3 == item.getType()){
                    // Type 3 entries are filtered only when finished, by finish time; unfinished
                    // type 3 entries always stay.
                    if(item.getFinishstate() == 1){
                        long finishTime = item.getFinishtime();//完成时间
                        if (START_TIME != 0 && END_TIME != 0) {
                            if (finishTime < START_TIME || finishTime > END_TIME) {
                                continue;
                            }
                        }
                    }
                }
                RecordFunBean recordFunBean1 = new RecordFunBean(item, null, true);
                if (i < 7) {
                    if (!TextUtils.isEmpty(firstGuideRecordId) && firstGuideRecordId.equals(recordFunBean1.getFromId())) {
                        if (recordFunBean1.getEntity().isMasterTask()) {
                            UserInfoPref.getInstance().putFirstGuideRecordId("");
                            recordFunBean = recordFunBean1;
                            firstGuideRecordId = "";
                        }
                    }
                }
                beanList.add(recordFunBean1);
            }
        }
        // In edit mode rows stay collapsed, and a row shows as selected when the parent's cache
        // contains it; select-all is reported only when the list is non-empty and every row is in
        // the cache.
        if(getCurrentFragmentEditState()){ //编辑状态的时候
            setEditState(true);
            RecordUtils.sortByType(beanList);
            addCacheSchedule(value, beanList);
            boolean selectAll = true;
            for (int i = 0; i < beanList.size(); i++) {
                RecordFunBean bean = beanList.get(i);
                if (((RecordFragment)getParentFragment()).getSelectItemCache().contains(bean)) {
                    bean.setSelect(true);
                }else{
                    selectAll = false;
                }
            }
            if (beanList.size() == 0) {
                selectAll = false;
            }
            ((RecordFragment)getParentFragment()).setSelectAll(selectAll);
            cachelist.clear();
            cachelist.addAll(beanList);
            // The second argument differs between edit mode (false) and normal mode (true).
            expandRecycleView.refreshDatas(beanList, false);
        }else{
            setEditState(false);
            RecordUtils.sortByType(beanList);
            addCacheSchedule(value, beanList);
            cachelist.clear();
            cachelist.addAll(beanList);
            expandRecycleView.refreshDatas(beanList, true);
            // The guide entry is expanded only outside edit mode.
            if (recordFunBean != null) {
                expandRecycleView.setCollapse(recordFunBean, false);
            }
            ClassifyList.ListBean folderBean = RecordFolderUtils.findGroupBeanById(getCacheFolderAndClassifyList(), bookMarkData.getValue());
            // A folder with no sub-classifies shows the folder hint instead of the empty-list
            // view; otherwise the hint is hidden and the empty view is set when nothing is left.
            if (folderBean != null && folderBean.isFolder() && (folderBean.getSubClassifys() == null || folderBean.getSubClassifys().isEmpty())) {//分类文件夹且子文件夹为空
                changeEmptyClassifyContent(true);
            } else {
                changeEmptyClassifyContent(false);
                if (beanList.isEmpty()) {
                    expandRecycleView.setEmptyView(R.layout.view_record_empty);
                    expandRecycleView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setUpView.
        EventBusHelper.unregister(this);
    }

    /**
     * Runs on the view's message queue so it takes effect after the list update already posted;
     * clear removes the empty view and shows a hint that opens the custom classify screen, false
     * just hides the hint.
     */
    public void changeEmptyClassifyContent(boolean clear) {
        if (expandRecycleView != null) {
            expandRecycleView.post(() -> {
                if (clear) {
                    expandRecycleView.removeEmptyView();
                    tvEmptyFolder.setVisibility(View.VISIBLE);
                    tvEmptyFolder.setOnClickListener(v -> {
                        ARouter.getInstance().build("/schedule/custom_classify").navigation();
                    });
                } else {
                    tvEmptyFolder.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Parses the folder and classify tree from preferences on each call; returns null when Gson
     * yields nothing.
     */
    private List<ClassifyList.ListBean> getCacheFolderAndClassifyList() {
        String listString = UserInfoPref.getInstance().getMineFolderAndClassifyData();
        List<ClassifyList.ListBean> classifyList = GsonUtils.getInstance().fromJson(listString, new TypeToken<List<ClassifyList.ListBean>>() {
        }.getType());
        return classifyList;
    }
}
