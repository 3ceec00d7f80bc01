package com.calvovo.module_schedule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatListCallBack;
import com.calvovo.dros.nativepackage.entity.RecordExtraType;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.tracker.UserActionType;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_schedule.bean.WidghtSchedule;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.utils.RecordWidgetItemTouchDrag;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * 全部日程 小部件中全部日程样式
 */
@Route(path = "/schedule/widget_schedule_all")
public class ScheduleAllWidget extends ScheduleBaseWidget {

    /**
     * Text shown in place of the list by `setAllNoDataText` and hidden again by
     * `showAllContentView`.
     */
    private TextView mQcTvAllNoData;


    /**
     * Tab views; `changeState` keeps their selected flags and backgrounds in step with `mType`.
     */
    private View mQcTvAll;
    private View mQcTvSchedule;
    private View mQcTvRecord;
    private View mQcTvRepeat;

    /**
     * Container whose layout height `animateShow` changes to fit the current row count.
     */
    private View mQcFlParent;
    private RecyclerView mRecyclerView;
    /**
     * The two adapters take turns on the one RecyclerView: this one holds `RepeatEntity` rows for
     * the repeat tab.
     */
    private ScheduleRepeatWidgetAdapter mScheduleRepeatWidgetAdapter;
    /**
     * Holds `RecordFunBean` rows for the all, schedule and record tabs, and for the sample data.
     */
    private ScheduleWidgetAdapter mScheduleWidgetAdapter;

    /**
     * Maximum rows shown; re-read from preferences, keyed by the applet id, at the start of every
     * `refreshData`.
     */
    private int mShowCount;

    /**
     * Click events are reported only when this is non-null and the applet id maps to a non-empty
     * tracker name.
     */
    private TrackerProvider trackerProvider;

    /**
     * Tab ids, compared against `mType` and passed to `changeState`.
     */
    private static final int TYPE_ALL = 1;
    private static final int TYPE_SCHEDULE = 2;
    private static final int TYPE_RECORD = 3;
    private static final int TYPE_REPEAT = 4;

    /**
     * Current tab; starts at `TYPE_ALL` and is reset to it in `onDestroy`.
     */
    private int mType = TYPE_ALL;
    /**
     * True while sample rows are shown; while set, tab taps and item taps open the full record
     * screen instead of acting, and long presses start no drag.
     */
    private boolean exampleData;
    /**
     * Created lazily on the first `animateShow` call and reused afterwards.
     */
    private ValueAnimator mHeightAnimator;

    /**
     * `ALL` on the all tab, `TIMESETTING` on the schedule and record tabs; passed to the record
     * query.
     */
    private RecordFilterType mRecordFilterType = RecordFilterType.ALL;
    /**
     * Empty on the all tab, "s" on the schedule tab, "t" on the record tab; passed to the record
     * query with the filter.
     */
    private String mScheduleType = "";
    /**
     * Sent as the "Tracker" extra when a tap in sample mode opens the record screen.
     */
    private String trackerFrom = "my_apps_tab";

    @Override
    int getWidgetTitleLogo() {
        return R.drawable.gj_xcx_icon_title_matter;
    }

    @Override
    String getWidgetTitle() {
        return mContext.getString(R.string.application_applicationWidget_matter_matterall);
    }

    @Override
    int getWidgetTitleColor() {
        return 0xff4ba2f3;
    }

    @Override
    protected String getAppletId() {
        // Parsed to an int to key the show-count preference and used to look up the tracker name;
        // `loadFakeData` sends the same literal.
        return "49";
    }

    @Override
    int getWidgetLayoutRes() {
        return R.layout.widget_all_type_schedule_layout;
    }

    @Override
    void initData() {
        // refreshData runs at the end, once both adapters exist and the RecyclerView has its
        // adapter. Its callbacks still check the adapter for null.
        mScheduleRepeatWidgetAdapter = new ScheduleRepeatWidgetAdapter(null);
        // In sample mode both callbacks skip their normal action and instead open the record
        // screen and report a widget click.
        mScheduleWidgetAdapter = new ScheduleWidgetAdapter(null, new ScheduleWidgetAdapter.OnCheckinListener() {
            @Override
            public void onCheckinClick(ScheduleEntity entity) {
                // Logged-out taps do nothing.
                if (!LoginUtils.isLogin(mContext)) return;
                if (exampleData) {
                    ARouter.getInstance().build("/schedule/record_all_main").withString("Tracker", trackerFrom).navigation();
                    if (trackerProvider != null && !TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(getAppletId()))) {
                        trackerProvider.updateTracherClickFunctionEvent("click_application_widget", UserActionType.getTrackerNameByAppId(getAppletId()), "my_apps_tab/view_my_apps_tab");
                    }
                    return;
                }
                // After signing, the other widget kinds are told to reload through EventBus, while
                // this widget reloads by calling `refreshData` directly.
                ScheduleUtils.signSchedule(mContext, entity, new CheckScheduleImpl() {
                    @Override
                    public void refresh(int pos, ScheduleEntity entity) {
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_SCHEDULE_SCHEDULE_WIDGET");
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_QUADRANT_SCHEDULE_WIDGET");
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_TODO_SCHEDULE_WIDGET");
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_REPEAT_SCHEDULE_WIDGET");
                        refreshData();
                    }
                });
            }

            @Override
            public void onItemClickListener(ScheduleEntity entity) {
                if (!LoginUtils.isLogin(mContext)) return;
                if (exampleData) {
                    ARouter.getInstance().build("/schedule/record_all_main").withString("Tracker", trackerFrom).navigation();
                    if (trackerProvider != null && !TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(getAppletId()))) {
                        trackerProvider.updateTracherClickFunctionEvent("click_application_widget", UserActionType.getTrackerNameByAppId(getAppletId()), "my_apps_tab/view_my_apps_tab");
                    }
                    return;
                }
                // Real rows pass the tapped entity to `skipToEdit`.
                skipToEdit(entity);
            }
        }, ScheduleWidgetAdapter.ScheduleType.all);
        // The schedule adapter is attached by default; `refreshRepeatData` swaps in the repeat
        // adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mScheduleWidgetAdapter);
        refreshData();
    }

    /**
     * 加载数据
     */
    @Override
    protected void refreshData() {
        // Reading the count here means a changed setting applies on the next load.
        mShowCount = UserInfoPref.getInstance().getScheduleAllWidgetShowCount(Integer.valueOf(getAppletId()));
        //如果是重复任务的展示
        if (mType == TYPE_REPEAT) {
            // The repeat tab uses its own month query and never reads `mRecordFilterType` or
            // `mScheduleType`.
            refreshRepeatData();
            return;
        }
        // A missing token on the all tab switches to sample data. The other tabs skip this check,
        // since reaching them needs a logged-in tab tap.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken()) && mType == TYPE_ALL) {
            exampleData = true;
            setUpExampleImageShow(View.VISIBLE);
            loadFakeData();
            return;
        }
        //筛选已完成和未完成
        RecordExtraType recordExtraType;
        // The show-finished preference decides whether the query includes finished records.
        if (UserInfoPref.getInstance().getRecordShowFinish()) {
            recordExtraType = RecordExtraType.ALL;
        } else {
            recordExtraType = RecordExtraType.UNFINISH;
        }

        // The query answers through the callback, so everything below runs later and may follow a
        // tab change.
        ScheduleHelperUtils.getRecordListWithFilterDate(mRecordFilterType, mScheduleType,
                recordExtraType, new QueryScheduleCallBack() {
                    @Override
                    public void onSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
                        // An empty result and views not yet built both go to the else branch. The
                        // adapter check matters if this runs before the adapters are created.
                        if (scheduleEntities.size() > 0 && mRecyclerView != null && mScheduleWidgetAdapter != null) {
                            //显示全部列表 隐藏字段布局
                            showAllContentView();
                            // Re-attached because the repeat tab may have left the repeat adapter
                            // in place.
                            mRecyclerView.setAdapter(mScheduleWidgetAdapter);
                            ArrayList<ScheduleEntity> scheduleEntityList=new ArrayList<>();
                            // The schedule tab keeps only type 1 entries dated today or on a later
                            // day: an entry from yesterday at 23:00 is dropped, while one from
                            // today at 00:30 is kept even though the time has passed.
                            if (mType==TYPE_SCHEDULE){
                                for (ScheduleEntity scheduleEntit:scheduleEntities) {
                                    DateTime dateTime= DateUtils.transformYYYYMMddHHmm2Date(scheduleEntit.getTodotime());
                                    if (scheduleEntit.getType()==1&&(dateTime.withTimeAtStartOfDay().isAfter(DateTime.now().withTimeAtStartOfDay()) || Utils.isDatetimeToday(dateTime))){
                                        scheduleEntityList.add(scheduleEntit);
                                    }
                                }
                            }else {
                                scheduleEntityList.addAll(scheduleEntities);
                            }
                            // If the schedule filter removed everything, the no-data text is shown
                            // at a single 47dp row height.
                            if (scheduleEntityList.size() == 0) {
                                setUpExampleImageShow(exampleData ? View.VISIBLE : View.GONE);
                                setAllNoDataText(mContext.getString(R.string.fourQuadrant_noContentTemporarily));
                                animateShow(1, DpPxConvertUtil.dip2px(mContext, 47f));
                                return;
                            } else if (scheduleEntityList.size() > mShowCount) {
                                // The list is cut to `mShowCount` before finished rows are
                                // dropped, so fewer rows can remain. For example, with
                                // `mShowCount` 5, 8 results and 2 finished among the first 5, 3
                                // rows are shown. Removal goes through the `subList` view into the
                                // converted list.
                                List<RecordFunBean> list = convertToRecordFunBeanList(scheduleEntityList).subList(0, mShowCount);

                                // The query already asked for `UNFINISH` in this case; this loop
                                // drops any finished row that still arrives.
                                if (!UserInfoPref.getInstance().getRecordShowFinish()) {
                                    Iterator<RecordFunBean> iterator = list.iterator();
                                    while (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        if (next instanceof RecordFunBean) {
                                            RecordFunBean bean = (RecordFunBean) next;
                                            if (bean.getEntity().getFinishstate() == 1) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                                mScheduleWidgetAdapter.setNewData(list);
                                // Height is rows × 50dp, for example 3 rows give 150dp converted
                                // to pixels.
                                animateShow(list.size(), DpPxConvertUtil.dip2px(mContext, 50f));
                            } else {
                                // At most `mShowCount` rows here, so there is no cut; finished
                                // rows are filtered the same way.
                                List<RecordFunBean> list2 = convertToRecordFunBeanList(scheduleEntityList);
                                if (!UserInfoPref.getInstance().getRecordShowFinish()) {
                                    Iterator<RecordFunBean> iterator2 = list2.iterator();
                                    while (iterator2.hasNext()) {
                                        Object next = iterator2.next();
                                        if (next instanceof RecordFunBean) {
                                            RecordFunBean bean = (RecordFunBean) next;
                                            if (bean.getEntity().getFinishstate() == 1) {
                                                iterator2.remove();
                                            }
                                        }
                                    }
                                }
                                mScheduleWidgetAdapter.setNewData(list2);
                                animateShow(list2.size(), DpPxConvertUtil.dip2px(mContext, 50f));
                            }
                            // Real rows are now visible, so taps go back to their normal actions.
                            exampleData = false;
                            setUpExampleImageShow(View.GONE);
                        } else {
                            //如果是全部类型 加载假数据
                            if (mType == TYPE_ALL) {
                                exampleData = true;
                                setUpExampleImageShow(View.VISIBLE);
                                loadFakeData();
                                return;
                            }
                            exampleData = false;
                            setUpExampleImageShow(View.GONE);
                            setAllNoDataText(TimeStrUtils.getString(R.string.fourQuadrant_noContentTemporarily));
                            animateShow(1, DpPxConvertUtil.dip2px(mContext, 47f));
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        // The error text replaces the list, and the container height is left as it
                        // was.
                        setAllNoDataText(s);
                    }
                });
    }

    private void refreshRepeatData() {
        // Builds the current month's range as yyyyMMddHHmmss longs.
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(System.currentTimeMillis()));
        int lastDay = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Year × 10^10 plus month × 10^8 gives a value with day and time all zero. Adding 1000000
        // sets day 01 at 00:00:00. For a 30-day month, adding 30 × 1000000 + 235959 gives day 30
        // at 23:59:59.
        long currentMonth = instance.get(Calendar.YEAR) * 10000000000L + (instance.get(Calendar.MONTH) + 1) * 100000000;
        long startTime = currentMonth + 1000000;
        long endTime = currentMonth + 235959 + lastDay * 1000000;
        // Answers asynchronously; the callback swaps the adapter itself.
        ScheduleHelperUtils.queryRepeatList(startTime, endTime, new RepeatListCallBack() {
            @Override
            public void onSuccess(ArrayList<RepeatEntity> repeatEntities) {
                if (repeatEntities.size() > 0) {
                    showAllContentView();
                    // Attaching the repeat adapter is what the long-press handler relies on when
                    // `mType` is `TYPE_REPEAT`.
                    mRecyclerView.setAdapter(mScheduleRepeatWidgetAdapter);
                    // Cut to `mShowCount` rows at 47.5dp each.
                    if (repeatEntities.size() > mShowCount) {
                        mScheduleRepeatWidgetAdapter.setNewData(repeatEntities.subList(0, mShowCount));
                        animateShow(mShowCount, DpPxConvertUtil.dip2px(mContext, 47.5f));
                    } else {
                        mScheduleRepeatWidgetAdapter.setNewData(repeatEntities);
                        animateShow(repeatEntities.size(), DpPxConvertUtil.dip2px(mContext, 47.5f));
                    }
                } else {
                    // No repeats in the month: the no-data text at a single 47dp row height.
                    setAllNoDataText(TimeStrUtils.getString(R.string.fourQuadrant_noContentTemporarily));
                    animateShow(1, DpPxConvertUtil.dip2px(mContext, 47f));
                }
            }

            @Override
            public void onFail(String s) {
                // Failure shows the same generic empty message, not the error string.
                setAllNoDataText(TimeStrUtils.getString(R.string.fourQuadrant_noContentTemporarily));
                animateShow(1, DpPxConvertUtil.dip2px(mContext, 47f));
            }
        });
    }


    @Override
    void initView(View appWidgetView) {
        mQcFlParent = appWidgetView.findViewById(R.id.qc_fl_parent);
        mQcTvAll = appWidgetView.findViewById(R.id.qc_tv_all);
        mQcTvSchedule = appWidgetView.findViewById(R.id.qc_tv_schedule);
        mQcTvRecord = appWidgetView.findViewById(R.id.qc_tv_record);
        mQcTvRepeat = appWidgetView.findViewById(R.id.qc_tv_repeat);
        mQcTvAllNoData =  appWidgetView.findViewById(R.id.qc_tv_all_no_data);
        mRecyclerView = appWidgetView.findViewById(R.id.mRecylcerView);
        // With nested scrolling off, the list does not scroll on its own inside the parent; its
        // visible height comes from `animateShow`.
        mRecyclerView.setNestedScrollingEnabled(false);

        // The all tab starts selected, matching the initial `mType`.
        mQcTvAll.setSelected(true);
        // The drag helper posts "hide_tab" when a move begins and "show_tab" when it ends or
        // deletes, so the host tab bar is hidden during a drag.
        homeItemTouchDrag = new RecordWidgetItemTouchDrag();
        homeItemTouchDrag.setOnItemMoveListener(new RecordWidgetItemTouchDrag.OnItemMoveListener() {
            @Override
            public boolean onMovePre(int adapterPosition, int p1, ScheduleModel p2) {
                EventBus.getDefault().post("hide_tab");
                return false;
            }

            @Override
            public void onMoveEnd(int adapterPosition, int p1, ScheduleModel p2,int index) {
                EventBus.getDefault().post("show_tab");
            }

            @Override
            public void onDelete(int adapterPosition, int p1, ScheduleModel scheduleModel) {
                // A null model or entity skips deletion but still reaches the "show_tab" post. On
                // the repeat tab the whole repeat is deleted by `fromId` without asking. A type 2
                // entry asks through a dialog whether to delete one occurrence, this and later
                // ones, or all.
                if (scheduleModel != null) {
                    ScheduleEntity scheduleEntity = scheduleModel.getDefaultEntity();
                    if (scheduleEntity == null) {
                        return;
                    }
                    //对重复的删除进行判断
                    if (mType == TYPE_REPEAT) {
                        deleteRepeatAll(scheduleEntity.getFromId());
                    } else if (scheduleEntity.getType() == 2) {
                        //如果为真 表明是重复数据
                        new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(mContext)
                                .setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    // Deletes only this occurrence, passing the model's list along
                                    // with the repeat id.
                                    @Override
                                    public void onDeleteCurrent() {
                                        deleteRepeatOneDay(scheduleEntity.getFromId(),scheduleModel.getList());
                                    }

                                    // Loads the repeat by its id, parsed to a long, then deletes
                                    // from this occurrence on. Both callbacks ignore their results
                                    // and trigger no refresh here.
                                    @Override
                                    public void onDeleteToadyAfter() {
                                        ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(scheduleEntity.getFromId()), new RepeatCallBack() {
                                            @Override
                                            public void onSuccess(RepeatEntity repeatEntity) {
                                                if (repeatEntity != null) {
                                                    ScheduleHelperUtils.deleteAfterRepeat(repeatEntity, new OperateCallBack() {
                                                        @Override
                                                        public void onSuccess(ScheduleEntity scheduleEntity) {

                                                        }

                                                        @Override
                                                        public void onFail(String s) {


                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFail(String s) {

                                            }
                                        });
                                    }

                                    // Same whole-repeat deletion as on the repeat tab.
                                    @Override
                                    public void onDeleteAll() {
                                        deleteRepeatAll(scheduleEntity.getFromId());
                                    }
                                })
                                .createDialog()
                                .show();
                    } else {
                        // Entries of any other type go to `deleteCommonTodo`.
                        deleteCommonTodo(scheduleEntity);
                    }
                }
                // Posted as soon as the dialog opens, without waiting for the user's choice.
                EventBus.getDefault().post("show_tab");
            }
        });
        // All four tab listeners follow one pattern: login check, sample-mode redirect, early
        // return if the tab is already active, then a state update and `refreshData`.
        mQcTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginUtils.isLogin(mContext)) return;
                if (exampleData) {
                    ARouter.getInstance().build("/schedule/record_all_main").withString("Tracker", trackerFrom).navigation();
                    if (trackerProvider != null && !TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(getAppletId()))) {
                        trackerProvider.updateTracherClickFunctionEvent("click_application_widget", UserActionType.getTrackerNameByAppId(getAppletId()), "my_apps_tab/view_my_apps_tab");
                    }
                    return;
                }
                //判断是否切换类型
                if (mType == TYPE_ALL) return;
                else mType = TYPE_ALL;
                // Tab visuals, adapter mode and the query fields are all set before `refreshData`,
                // because it reads them.
                changeState(mType);
                mScheduleWidgetAdapter.setType(ScheduleWidgetAdapter.ScheduleType.all);
                mRecordFilterType = RecordFilterType.ALL;
                mScheduleType = "";
                refreshData();
            }
        });
        mQcTvSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginUtils.isLogin(mContext)) return;
                if (exampleData) {
                    ARouter.getInstance().build("/schedule/record_all_main").withString("Tracker", trackerFrom).navigation();
                    if (trackerProvider != null && !TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(getAppletId()))) {
                        trackerProvider.updateTracherClickFunctionEvent("click_application_widget", UserActionType.getTrackerNameByAppId(getAppletId()), "my_apps_tab/view_my_apps_tab");
                    }
                    return;
                }
                //判断是否切换类型
                if (mType == TYPE_SCHEDULE) return;
                else mType = TYPE_SCHEDULE;
                // Schedule tab: timed filter with type "s"; `refreshData` further keeps only type
                // 1 entries from today on.
                changeState(mType);
                mScheduleWidgetAdapter.setType(ScheduleWidgetAdapter.ScheduleType.schedule);
                mRecordFilterType = RecordFilterType.TIMESETTING;
                mScheduleType = "s";
                refreshData();


            }
        });
        mQcTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginUtils.isLogin(mContext)) return;
                if (exampleData) {
                    ARouter.getInstance().build("/schedule/record_all_main").withString("Tracker", trackerFrom).navigation();
                    if (trackerProvider != null && !TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(getAppletId()))) {
                        trackerProvider.updateTracherClickFunctionEvent("click_application_widget", UserActionType.getTrackerNameByAppId(getAppletId()), "my_apps_tab/view_my_apps_tab");
                    }
                    return;
                }
                //判断是否切换类型
                if (mType == TYPE_RECORD) return;
                else mType = TYPE_RECORD;
                changeState(mType);
                mScheduleWidgetAdapter.setType(ScheduleWidgetAdapter.ScheduleType.todo);
                mRecordFilterType = RecordFilterType.TIMESETTING;
                mScheduleType = "t";
                refreshData();
            }
        });

        mQcTvRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginUtils.isLogin(mContext)) return;
                if (exampleData) {
                    ARouter.getInstance().build("/schedule/record_all_main").withString("Tracker", trackerFrom).navigation();
                    if (trackerProvider != null && !TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(getAppletId()))) {
                        trackerProvider.updateTracherClickFunctionEvent("click_application_widget", UserActionType.getTrackerNameByAppId(getAppletId()), "my_apps_tab/view_my_apps_tab");
                    }
                    return;
                }
                //判断是否切换类型
                if (mType == TYPE_REPEAT) return;
                else mType = TYPE_REPEAT;
                // Adapter mode and filter fields are left alone; `refreshData` diverts to the
                // repeat query before reading them, and each other tab sets its own when chosen.
                changeState(mType);
                refreshData();
            }
        });
        // Taps are handled by the adapter's listeners, so only long presses are used here.
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Sample rows cannot be dragged.
                if (!exampleData) {
                    ScheduleModel scheduleModel;
                    //如果是重复任务的选择
                    if (mType != TYPE_REPEAT) {
                        // The adapter position indexes whichever adapter matches `mType`, so the
                        // attached adapter must agree with the current tab.
                        RecordFunBean recordFunBean = mScheduleWidgetAdapter.getData().get(vh.getAdapterPosition());
                        scheduleModel = new ScheduleModel(recordFunBean.getEntity());
                    } else {
                        RepeatEntity entity = mScheduleRepeatWidgetAdapter.getData().get(vh.getAdapterPosition());
                        scheduleModel = new ScheduleModel(entity);
                    }

                    EventBus.getDefault().post("hide_tab");
                    // A fresh placeholder View and the drag parent from the base class are passed
                    // along with the model for the drag helper.
                    homeItemTouchDrag.startDrag(vh, getDragParentFrameLayout(), new View(mContext), mRecyclerView, scheduleModel, null, mContext);

                }
            }
        });
    }

    /**
     * Exactly one tab gets the selected flag and background; a type outside the four constants
     * leaves all views unchanged.
     */
    private void changeState(int type) {
        switch (type) {
            case TYPE_ALL:
                mQcTvAll.setSelected(true);
                mQcTvAll.setBackgroundResource(R.drawable.shape_all_schedule_navigation_selected_bg);
                mQcTvSchedule.setSelected(false);
                mQcTvSchedule.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                mQcTvRecord.setSelected(false);
                mQcTvRecord.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                mQcTvRepeat.setSelected(false);
                mQcTvRepeat.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                break;
            case TYPE_SCHEDULE:
                mQcTvAll.setSelected(false);
                mQcTvAll.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                mQcTvSchedule.setSelected(true);
                mQcTvSchedule.setBackgroundResource(R.drawable.shape_all_schedule_navigation_selected_bg);
                mQcTvRecord.setSelected(false);
                mQcTvRecord.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                mQcTvRepeat.setSelected(false);
                mQcTvRepeat.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                break;
            case TYPE_RECORD:
                mQcTvAll.setSelected(false);
                mQcTvAll.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                mQcTvSchedule.setSelected(false);
                mQcTvSchedule.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                mQcTvRecord.setSelected(true);
                mQcTvRecord.setBackgroundResource(R.drawable.shape_all_schedule_navigation_selected_bg);
                mQcTvRepeat.setSelected(false);
                mQcTvRepeat.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                break;
            case TYPE_REPEAT:
                mQcTvAll.setSelected(false);
                mQcTvAll.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                mQcTvSchedule.setSelected(false);
                mQcTvSchedule.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                mQcTvRecord.setSelected(false);
                mQcTvRecord.setBackgroundResource(R.drawable.shape_all_schedule_navigation_unselected_bg);
                mQcTvRepeat.setSelected(true);
                mQcTvRepeat.setBackgroundResource(R.drawable.shape_all_schedule_navigation_selected_bg);
                break;
        }
    }

    /**
     * The null checks let this run from callbacks before `initView` has built the views.
     */
    public void showAllContentView() {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (mQcTvAllNoData != null) {
            mQcTvAllNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the list and shows the text instead; the caller sets the height separately.
     */
    public void setAllNoDataText(String text) {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if (mQcTvAllNoData != null) {
            mQcTvAllNoData.setVisibility(View.VISIBLE);
            mQcTvAllNoData.setText(text);
        }
    }

    private void loadFakeData() {
        // Requests go to a local loopback server whose port comes from the native helper.
        String url = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort();
        Map<String, Object> map = new HashMap<>();
        map.put("appletId", "49");
        HttpUtils.createRetrofit(BaseApplication.getInstance(), url, ScheduleAPIService.API.class).fakeRecords(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<BaseResultList<WidghtSchedule>>>() {
            @Override
            public void onNext(BaseResult<BaseResultList<WidghtSchedule>> baseResult) {
                // The list is shown and the schedule adapter attached even if the result is
                // unsuccessful or empty, in which case earlier rows stay visible.
                showAllContentView();
                mRecyclerView.setAdapter(mScheduleWidgetAdapter);
                if (baseResult.isSuccessful()) {
                    BaseResultList<WidghtSchedule> data = baseResult.getData();
                    if (data != null) {
                        List<WidghtSchedule> rows = data.getRows();
                        // An empty row list leaves the adapter and the height unchanged.
                        if (rows.size() > 0) {
                            List<RecordFunBean> datas = convertToRecordFunBeanListV2(rows);
                            mScheduleWidgetAdapter.setNewData(datas);
                            animateShow(datas.size(), DpPxConvertUtil.dip2px(mContext, 47.5f));
                        }
                    }
                }
            }

            // Errors are ignored, leaving the view as it was.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the tab state so a later `refreshData` queries the all tab with no filter.
        mType = TYPE_ALL;
        mRecordFilterType = RecordFilterType.ALL;
        mScheduleType = "";
    }

    /**
     * Resizes the container to count × height pixels. The list is hidden while the resize runs and
     * faded back in afterwards.
     */
    private void animateShow(int count, int height) {
        if (mHeightAnimator == null) {
            mHeightAnimator = new ValueAnimator();
            mHeightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The list is invisible while the container resizes.
                    mRecyclerView.setAlpha(0);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Fades the list back in over 300ms once the resize ends.
                    mRecyclerView.animate().alpha(1).setDuration(300).start();
                }
            });
        }
        // Equal heights return early, so no resize and no fade happen, and the list keeps its
        // current alpha.
        int currentHeight = mQcFlParent.getMeasuredHeight();
        int targetHeight = count * height;
        if (currentHeight == targetHeight) {
            return;
        }
        // With three values, the first half of the 500ms moves from the current height to the
        // target and the second half holds it: for example 0 to 150 reaches 150 at 250ms.
        mHeightAnimator.setIntValues(currentHeight, targetHeight, targetHeight);
        mHeightAnimator.setDuration(500);
        mHeightAnimator.setInterpolator(new LinearInterpolator());
        // Update listeners from earlier calls are removed so only the newest one sets the height.
        mHeightAnimator.removeAllUpdateListeners();
        mHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mQcFlParent.getLayoutParams();
                layoutParams.height = height;
                mQcFlParent.setLayoutParams(layoutParams);
            }
        });
        mHeightAnimator.start();

    }

    @Override
    public void onEvent(String event) {
        super.onEvent(event);
        // Other components post this key to make the widget reload.
        if ("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET".equals(event)) {
            refreshData();
        }
    }
}
