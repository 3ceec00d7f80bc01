/*
 * Wraps CXXOperateHelper's asynchronous schedule, repeat, reminder, trash, course and work-rest
 * operations for UI code. The usual pattern is to hand CXXOperateHelper a wrapper callback, parse
 * any JSON reply into a BaseResult, and post the outcome to the main-looper handler so the
 * caller's callback runs on the main thread. Calls that change data then run updateAppwidget,
 * which posts home and reminder refresh events and refreshes the widget. Query results may be
 * post-processed first: remarks are filled in, system calendar events are inserted, and
 * filterClock and filterFestival drop records according to user preferences. workResetList is a
 * shared cache of work-rest records; the month query and queryWorkRest both fill it and read it.
 */
package com.calvovo.nativepackage.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.AddOrUpdateScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.AddRepeatCallBack;
import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.CommonStringCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.ProgressCallBack;
import com.calvovo.dros.nativepackage.callback.QueryPushEntityCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatListCallBack;
import com.calvovo.dros.nativepackage.callback.SchoolRemindCallBack;
import com.calvovo.dros.nativepackage.callback.SchoolTimeConfigCallBack;
import com.calvovo.dros.nativepackage.entity.AddRepeatEntity;
import com.calvovo.dros.nativepackage.entity.AheadTypeData;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.DeleteEntity;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.dros.nativepackage.entity.RecordExtraType;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.SchoolCourseEntity;
import com.calvovo.dros.nativepackage.entity.SchoolRemindEntity;
import com.calvovo.dros.nativepackage.entity.SchoolTimeTableConfigEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.MediaUploadEntity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CalendarEventHelper;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * All members are static and there is no instance state; the only shared state is the main-thread
 * handler and the work-rest cache declared below.
 */
public class ScheduleHelperUtils {

    /**
     * Log tag for the queryRepeatProgress, updateImpression and batchMoveToClassifyid log lines.
     */
    private static String TAG = ScheduleHelperUtils.class.getSimpleName();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the main thread in the order
     * it was queued; results delivered through it can touch views directly.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cache of work-rest records from CXXOperateHelper.queryWorkRest. A non-empty list counts as
     * filled, and queryMonthViewScheduleForStartDate and queryWorkRest then read it instead of
     * fetching again. CopyOnWriteArrayList lets a callback clear and refill it while another
     * thread iterates, without ConcurrentModificationException.
     */
    public static List<ScheduleEntity> workResetList = new CopyOnWriteArrayList<>();

    /**
     * 查询日程
     */
    public static void queryScheduleForStartDate(long startDate, long endDate, final QueryScheduleCallBack callBack) {
        // Two filters run before delivery: filterClock drops specialtype 6 and 7 records outside
        // the configured day windows, then filterFestival drops null entries and, when festivals
        // are hidden, specialtype 5 records. Both edit the list in place and return it.
        CXXOperateHelper.queryScheduleForStartDate(startDate, endDate, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                // Filtering happens inside the posted Runnable, so it runs on the main thread, and
                // it is skipped entirely when callBack is null.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            final ArrayList<ScheduleEntity> listClock = filterClock(entitys);
                            callBack.onSuccess(filterFestival(listClock));
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                // The failure message is passed to the caller unchanged, also on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 按ViewType查询日程，并合并系统日程
     */
    public static void queryScheduleWithViewTypeForStartDate(final long startDate, final long endDate, int viewType, final QueryScheduleCallBack callBack){
        // Starts a timer keyed by this method's name; the stopTime call in onSuccess logs the
        // duration together with the queried range.
        TraceTimeUtil.startTime("queryScheduleWithViewTypeForStartDate");
        CXXOperateHelper.queryScheduleWithViewTypeForStartDate(startDate, endDate, viewType, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                TraceTimeUtil.stopTime("queryScheduleWithViewTypeForStartDate", "startDate:"+startDate+",endDate:"+endDate, true);
                // Each record gets its view remark and record remark before the merge.
                // getRecordRemark receives true only for records that are not sub-tasks. System
                // calendar events added further down do not pass through this loop, so their
                // remarks are left as the calendar helper built them.
                for(ScheduleEntity scheduleEntity : entitys){
                    scheduleEntity.setViewRemark(ScheduleEntityUtils.getViewRemark(scheduleEntity));
                    scheduleEntity.setRecordRemark(ScheduleEntityUtils.getRecordRemark(scheduleEntity, !ScheduleEntityUtils.isSubTask(scheduleEntity)));
                }
                // System calendar events for the same range and viewType are fetched next, and
                // delivery waits for that callback, so the caller hears nothing until both queries
                // have answered.
                CalendarEventHelper.querySystemScheduleByTimeIntervalIO(BaseApplication.getInstance(), startDate, endDate, viewType, new CalendarEventHelper.SystemScheduleCallBack() {
                    @Override
                    public void systemSchedule(List<ScheduleEntity> schedules) {
                        // searchInsertIndex picks one position in the record list and all system
                        // events are inserted there as a block, keeping their own order; they are
                        // not interleaved record by record. A null or empty result leaves the list
                        // unchanged.
                        if (schedules != null && schedules.size() > 0) {
                            int insertIndex = CalendarEventHelper.searchInsertIndex(entitys);
                            entitys.addAll(insertIndex, schedules);
                        }
                        // Debug print of the merged list, taken before any filtering.
                        ScheduleEntityUtils.printlnSchedule(entitys.toArray(new ScheduleEntity[entitys.size()]));
                        // Filtering and delivery run on the main thread, and the inserted system
                        // events also go through filterClock and filterFestival.
                        handler.post(() -> {
                            if (null != callBack){
                                ArrayList<ScheduleEntity> listClock = filterClock(entitys);
                                ArrayList<ScheduleEntity> entities = filterFestival(listClock);
                                callBack.onSuccess(entities);
                            }
                        });
                    }
                });
            }
            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }


    /**
     * 查询日程
     */
    public static void queryNoSystemScheduleForStartDate(long startDate, long endDate, final QueryScheduleCallBack callBack) {
        // Same query as queryScheduleForStartDate, but only filterFestival runs, so specialtype 6
        // and 7 records are delivered regardless of the clock preferences.
        CXXOperateHelper.queryScheduleForStartDate(startDate, endDate, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onSuccess(filterFestival(entitys));
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询日程(月视图)
     */
    public static void queryMonthViewScheduleForStartDate(final long startDate, final long endDate, final QueryScheduleCallBack callBack) {
        // Uses the same timer key as queryScheduleWithViewTypeForStartDate; the stopTime call
        // below logs this query's range under that key.
        TraceTimeUtil.startTime("queryScheduleWithViewTypeForStartDate");
        // viewType is the literal 3 here; querySchedule4StartDate4Year passes 4 in the same way.
        CXXOperateHelper.queryScheduleWithViewTypeForStartDate(startDate, endDate, 3, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                TraceTimeUtil.stopTime("queryScheduleWithViewTypeForStartDate", "startDate:"+startDate+",endDate:"+endDate, true);
                // Remarks are filled in exactly as in queryScheduleWithViewTypeForStartDate,
                // before the system events and work-rest entries are added.
                for(ScheduleEntity scheduleEntity : entitys) {
                    scheduleEntity.setViewRemark(ScheduleEntityUtils.getViewRemark(scheduleEntity));
                    scheduleEntity.setRecordRemark(ScheduleEntityUtils.getRecordRemark(scheduleEntity, !ScheduleEntityUtils.isSubTask(scheduleEntity)));
                }
                // Unlike the view-type query, system events come from a synchronous call, so they
                // are merged on the callback's own thread before the work-rest step.
                List<ScheduleEntity> scheduleEntities = CalendarEventHelper.querySystemScheduleForMonth(BaseApplication.getInstance(), startDate, endDate);
                if(scheduleEntities != null && scheduleEntities.size() > 0){
                    int insertIndex = CalendarEventHelper.searchInsertIndex(entitys);
                    entitys.addAll(insertIndex, scheduleEntities);
                }

                if (workResetList != null && workResetList.size() > 0) {
                    for (int i = 0; i < workResetList.size(); i++) {
                        ScheduleEntity scheduleEntity = workResetList.get(i);
                        if (scheduleEntity.getTodotime() >= startDate && scheduleEntity.getTodotime() <= endDate){
                            entitys.add(scheduleEntity);
                        }
                    }
                    // Only filterClock runs in the month view; festival records are delivered even
                    // when the festival preference is off.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callBack){
                                callBack.onSuccess(filterClock(entitys));
                            }
                        }
                    });
                }
                else {
                    // Cache empty: the work-rest list is fetched first and the caller is answered
                    // only after it arrives. If this fetch fails, the caller gets onFail even
                    // though the schedule query succeeded.
                    CXXOperateHelper.queryWorkRest(new QueryScheduleCallBack() {
                        @Override
                        public void onSuccess(ArrayList<ScheduleEntity> list) {
                            // The fetch replaces the shared cache that later month queries and
                            // queryWorkRest read.
                            workResetList.clear();
                            workResetList.addAll(list);
                            // Same inclusive range test as the cached branch. The try/catch means
                            // one bad entry prints a stack trace and is skipped instead of
                            // aborting the loop.
                            if (workResetList != null && workResetList.size() > 0) {
                                for (int i = 0; i < workResetList.size(); i++) {
                                    try {
                                        ScheduleEntity scheduleEntity = workResetList.get(i);
                                        if (scheduleEntity.getTodotime() >= startDate && scheduleEntity.getTodotime() <= endDate){
                                            entitys.add(scheduleEntity);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != callBack){
                                        callBack.onSuccess(filterClock(entitys));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(final String msg) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != callBack){
                                        callBack.onFail(msg);
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }


    /**
     * 查询当天对应id和时间的日程
     */
    public static void queryScheduleById(final String fromId, final long todoTime, final OperateCallBack callBack) {
        // Without a callback there is nothing to report, so no query is made. An empty fromId
        // fails at once on the caller's thread rather than through the handler.
        if (null == callBack) {
            return;
        }
        if (TextUtils.isEmpty(fromId)) {
            callBack.onFail(BaseApplication.getStr(R.string.common_data_err));
            return;
        }
        long startTime = todoTime/1000000;
        startTime = startTime*1000000;
        long endTime = startTime + 235959;
        CXXOperateHelper.queryScheduleForStartDate(startTime, endTime, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty day yields onSuccess(null), not onFail, so callers must
                        // treat null as not found.
                        if (null == entitys || entitys.size() == 0) {
                            callBack.onSuccess(null);
                            return;
                        }
                        for (ScheduleEntity entity : entitys) {
                            if (null != entity && fromId.equalsIgnoreCase(entity.getFromId()) && todoTime == entity.getTodotime()) {
                                callBack.onSuccess(entity);
                                return;
                            }
                        }
                        callBack.onSuccess(null);
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 查询当天对应id的所有日程
     */
    public static void queryScheduleAllFrequencyById(final String fromId, final long todoTime, final QueryScheduleCallBack callBack) {
        if (null == callBack) {
            return;
        }
        if (TextUtils.isEmpty(fromId)) {
            callBack.onFail(BaseApplication.getStr(R.string.common_data_err));
            return;
        }
        long startTime = todoTime/1000000;
        startTime = startTime*1000000;
        long endTime = startTime + 235959;
        CXXOperateHelper.queryScheduleForStartDate(startTime, endTime, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty day gives onSuccess(null), while a day with no matching
                        // fromId gives an empty list, so callers see two different not-found
                        // shapes.
                        if (null == entitys || entitys.size() == 0) {
                            callBack.onSuccess(null);
                            return;
                        }
                        ArrayList<ScheduleEntity> list = new ArrayList<>();
                        for (ScheduleEntity entity : entitys) {
                            if (null != entity && fromId.equalsIgnoreCase(entity.getFromId())) {
                                list.add(entity);
                            }
                        }
                        callBack.onSuccess(list);
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 查询对应天数的重复日程是否全部完成
     */
    public static void scheduleIsAllFinishOnDay(String fromId, long todoTime, CommonBooleanCallBack callBack){
        // The answer arrives on the main thread because the lookup posts its results there. Any
        // record with finishstate 0 makes it false; any other state, 2 included, counts as done.
        // Example: states [1, 2] give true and [1, 0] give false. No records, an empty fromId, or
        // a failed query also give false.
        queryScheduleAllFrequencyById(fromId, todoTime, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> entitys) {
                if (null == entitys || entitys.size() == 0) {
                    callBack.callBack(false);
                    return;
                }
                for (ScheduleEntity entity : entitys) {
                    if (null != entity && entity.getFinishstate() == 0){
                        callBack.callBack(false);
                        return;
                    }
                }
                callBack.callBack(true);
            }

            @Override
            public void onFail(String msg) {
                callBack.callBack(false);
            }
        });
    }

    /**
     * Looks up by numeric record id and forwards the raw list to the main thread without the clock
     * or festival filters; an empty list is passed on as it is.
     */
    public static void queryScheduleById(final long recordId, final QueryScheduleCallBack callBack) {
        CXXOperateHelper.queryScheduleById(recordId, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onSuccess(entitys);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves the schedule and then re-reads it, so the caller receives the stored record rather
     * than the object it passed in; the first returned entity is the fallback whenever the re-read
     * finds nothing or fails.
     */
    public static void updateSchedule(final DateScheduleEntity entity, final OperateCallBack callBack) {
        if (entity.getTodotime() == entity.getBackuptodotime()) {
            entity.setBackuptodotime(0);
        }

        if (null != entity.getSonlist() && entity.getSonlist().size() > 0) {
            Collections.sort(entity.getSonlist(), new Comparator<ScheduleEntity>() {
                @Override
                public int compare(ScheduleEntity o1, ScheduleEntity o2) {
                    if (o1.getTodosort() == o2.getTodosort()) {
                        return 0;
                    } else if (o1.getTodosort() > o2.getTodosort()) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
        }
        CXXOperateHelper.updateSchedule(entity, new AddOrUpdateScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> entitys, String data) {
                // If the reply does not parse or callBack is null, nothing is reported to the
                // caller, but updateAppwidget below still runs.
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    // Success needs a successful result and at least one returned entity; a
                    // successful result with an empty entity list is reported as onFail with the
                    // result's message.
                    if (result.isSuccessful() && null != entitys && entitys.size() > 0){
                        final ScheduleEntity resultEntity = entitys.get(0);
                        if (!"t".equalsIgnoreCase(resultEntity.getTodosubtype())) {
                            queryScheduleById(entity.getFromId(), entity.getTodotime(), new OperateCallBack() {
                                @Override
                                public void onSuccess(final ScheduleEntity entity) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // If the re-read returns null, the first entity from
                                            // the update reply is delivered instead.
                                            if (null != entity) {
                                                callBack.onSuccess(entity);
                                            } else {
                                                callBack.onSuccess(resultEntity);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFail(final String msg) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A failed re-read is still reported as success with
                                            // the update's own entity, because the save itself
                                            // succeeded.
                                            callBack.onSuccess(resultEntity);
                                        }
                                    });
                                }
                            });
                        } else {
                            // todosubtype 为 t 时按待办重新查询
                            TodoHelperUtils.queryTodoById(StringUtils.parseLong(resultEntity.getFromId()), new OperateCallBack() {
                                @Override
                                public void onSuccess(final ScheduleEntity todoEntity) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != todoEntity) {
                                                callBack.onSuccess(todoEntity);
                                            } else {
                                                callBack.onSuccess(resultEntity);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFail(final String msg) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callBack.onSuccess(resultEntity);
                                        }
                                    });
                                }
                            });
                        }

                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                // The widget refresh runs after every reply from the update, successful or not,
                // and does not wait for the re-read, so it can be queued before the caller's
                // callback.
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加日程
     */
    public static void addSchedule(ArrayList<DateScheduleEntity> scheduleEntities, final QueryScheduleCallBack callBack) {
        // Adds one or more schedules in a single call; the created entities come back in the
        // callback's list.
        CXXOperateHelper.addSchedule(scheduleEntities, new AddOrUpdateScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys, String data) {
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    // A successful result with no entities is reported as onFail with the result's
                    // message.
                    if (result.isSuccessful() && null != entitys && entitys.size() > 0){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 保存重要性和归类
                                if(entitys.size() > 0){
                                    // The first created record's importance and classify id become
                                    // the stored defaults for the next new record; when several
                                    // are added, only entitys.get(0) is used.
                                    UserInfoPref.getInstance().putDefaultImportantId(entitys.get(0).getImportance());
                                    UserInfoPref.getInstance().putDefaultClassifyId(entitys.get(0).getTodoclassifyid());
                                }
                                callBack.onSuccess(entitys);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                // The widget refresh runs for successful and failed replies alike.
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 批量添加多个记录
     */
    public static void batchAddRecords(ArrayList<DateScheduleEntity> dateScheduleEntities, ArrayList<TodoEntity> todoEntities, List<Long> listRuleId, final CommonCallBack commonCallBack){
        if (null == listRuleId || listRuleId.size() == 0){
            return;
        }
        if (null == dateScheduleEntities){
            dateScheduleEntities = new ArrayList<>();
        }
        if (null ==todoEntities){
            todoEntities = new ArrayList<>();
        }
        // Unboxes the rule ids into a primitive array for the batch call; a null element would
        // throw NullPointerException during unboxing.
        long[] ids = new long[listRuleId.size()];
        for (int i = 0; i < listRuleId.size(); i++){
            ids[i] = listRuleId.get(i);
        }
        CXXOperateHelper.batchAddRecord(dateScheduleEntities, todoEntities, ids, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                // Unlike addSchedule, the widget is refreshed only on success, inside the posted
                // Runnable and after the caller's callback; an unparseable reply reports nothing.
                if (null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != commonCallBack){
                                    commonCallBack.onSuccess();
                                }
                                updateAppwidget();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != commonCallBack){
                                    commonCallBack.onFail(result.getMsg());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != commonCallBack){
                            commonCallBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 打勾
     */
    public static void checkSchedule(final DateScheduleEntity entity, boolean bChecked, final OperateCallBack callBack, final int finishState) {
        long todoTime = entity.getTodotime();
        long fromId = 0;
        long ruleid = entity.getRuleId();
        long toptodoid = 0;
        if (entity.isChildTask()) {// 子任务
            toptodoid = StringUtils.parseLong(entity.getParenttodoid());
            fromId = entity.getSid();
            todoTime = entity.getParenttodotime();
            ruleid = entity.getParentruleid();
        } else {// 父任务
            toptodoid = entity.getSid();
            fromId = 0;
        }
        CXXOperateHelper.checkSchedule(toptodoid, todoTime, fromId, ruleid, finishState, bChecked, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // For any finishState other than 2, the local state toggles: 0
                                // becomes 1 and every other value becomes 0, and each child then
                                // copies the parent's new state. Example: 1 becomes 0, and 2 also
                                // becomes 0. For finishState 2 the value is set directly and the
                                // children are left as they are.
                                if (2 != finishState) {
                                    entity.setFinishstate(entity.getFinishstate() == 0 ? 1 : 0);
                                    if (null != entity.getSonlist() && entity.getSonlist().size() > 0){
                                        for(ScheduleEntity child : entity.getSonlist()){
                                            child.setFinishstate(entity.getFinishstate());
                                        }
                                    }
                                } else {
                                    entity.setFinishstate(finishState);
                                }
                                // A record that ends up unfinished has its completion time reset
                                // to 0.
                                if (entity.getFinishstate() == 0){
                                    entity.setCompleteTime(0);
                                }
                                callBack.onSuccess(entity);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // For result codes 5002010 and 5001005 the code itself, not the
                                // message, is passed to onFail so callers can branch on it; other
                                // failures pass the message.
                                if ("5002010".equalsIgnoreCase(result.getCode()) || "5001005".equalsIgnoreCase(result.getCode())){
                                    callBack.onFail(result.getCode());
                                } else {
                                    callBack.onFail(result.getMsg());
                                }
                            }
                        });
                    }
                }
                // Refresh runs whether or not the result was successful.
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 打勾
     */
    public static void checkSchedule(long toptodoid, long todoTime, long fromId, long ruleid, final int finishState, boolean bChecked, final CommonCallBack callBack) {
        // Raw-id overload: no local entity is changed, and only code 5002010 is passed through as
        // a code; code 5001005 arrives as its message here.
        CXXOperateHelper.checkSchedule(toptodoid, todoTime, fromId, ruleid, finishState, bChecked, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("5002010".equalsIgnoreCase(result.getCode())){
                                    callBack.onFail(result.getCode());
                                }
                                else {
                                    callBack.onFail(result.getMsg());
                                }
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 新增重复
     */
    public static void addRepeat(final RepeatEntity entity, final AddRepeatCallBack callBack) {
        CXXOperateHelper.addRepeat(entity, new OperateJsonCallBack() {
            @Override
            public void onSuccess(final String entityJson) {
                Type type = new TypeToken<BaseResult<AddRepeatEntity>>(){}.getType();
                final BaseResult<AddRepeatEntity> result = GsonUtils.getInstance().fromJson(entityJson, type);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result.isResultNoEmpty() &&  result.getData().getTodos() != null && result.getData().getTodos().size() > 0){
                                    AddRepeatEntity.TodosBean todoBean = result.getData().getTodos().get(0);
                                    callBack.onSuccess(entityJson, StringUtils.parseLong(todoBean.getId()));
                                } else {
                                    callBack.onSuccess(entityJson, 0L);
                                }
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });

                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 编辑重复
     */
    public static void editRepeat(final RepeatEntity entity, final OperateCallBack callBack) {
        // On success the caller receives the same RepeatEntity it passed in; nothing from the
        // reply is merged into it.
        CXXOperateHelper.updateRepeat(entity, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(entity);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 删除重复：把重复的结束时间改为昨天结束
     */
    public static void deleteAfterRepeat(final RepeatEntity entity, final OperateCallBack callBack) {
        // A null entity returns without any callback.
        if (entity == null) {
            return;
        }
        // Start of today minus one second is the last second of yesterday, converted by DateUtils
        // into the numeric form that getEndtime is compared with.
        long endTime = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay().plusSeconds(-1));
        // A rule that already ends before that moment needs no change, so success is reported at
        // once on the caller's thread and no update is sent.
        if (entity.getEndtime() < endTime) {
            callBack.onSuccess(entity);
            return;
        }
        // The entity is edited before the update is sent, so if the update fails the new end time
        // and the cleared forever flag stay on the caller's object.
        entity.setEndtime(endTime);
        entity.setForever(false);
        CXXOperateHelper.updateRepeat(entity, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(entity);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询重复详情
     */
    public static void qureyRepeatEditInfoById(final long repeatId, final RepeatCallBack callBack) {
        // The query takes a RepeatEntity as a filter with only repeatId set. Only the first match
        // is delivered; no match gives onSuccess(null).
        RepeatEntity entity  = new RepeatEntity();
        entity.setRepeatId(repeatId);
        CXXOperateHelper.queryRepeatEntity(entity, new RepeatListCallBack() {
            @Override
            public void onSuccess(final ArrayList<RepeatEntity> entitys) {
                if (null == entitys || entitys.size() == 0){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callBack){
                                callBack.onSuccess(null);
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callBack){
                                callBack.onSuccess(entitys.get(0));
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询重复详情
     */
    public static void queryRepeatDetail(final long startTime, final long endTime, final long ruleId, final QueryScheduleCallBack callBack) {
        // Forwards the occurrences of ruleId between startTime and endTime to the main thread
        // without any filtering.
        CXXOperateHelper.queryRepeatDetail(startTime, endTime, ruleId, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onSuccess(entitys);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询重复进度
     */
    public static void queryRepeatProgress(final long startTime, final long endTime, final long ruleId, final ProgressCallBack callBack) {
        Log.i(TAG, "queryRepeatProgress: startTime = " + startTime + "   endTime = " + endTime + "   repeatId = " + ruleId);
        // The finished and total counts are forwarded unchanged; computing a ratio, and handling a
        // total of 0, is left to the caller.
        CXXOperateHelper.queryRepeatProgress(startTime, endTime, ruleId, new ProgressCallBack() {
            @Override
            public void onSuccess(final int finishCount, final int allcount) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onSuccess(finishCount, allcount);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 删除单个日程
     */
    public static void deleteSchedule(final ScheduleEntity entity, final OperateCallBack callBack){
        // Only DateScheduleEntity records are handled; null or any other class returns without a
        // callback.
        if (null == entity || !(entity instanceof DateScheduleEntity)){
            return;
        }
        DeleteEntity entity2 = scheduleEntity2DeleteEntity(entity);
        List<DeleteEntity> lists = new ArrayList<>();
        lists.add(entity2);
        // Timer key shared with nothing else in this class; stopTime in onSuccess closes it.
        TraceTimeUtil.startTime("deleteSchedules");
        CXXOperateHelper.deleteSchedules(lists, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                TraceTimeUtil.stopTime("deleteSchedules");
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(entity);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 删除多个日程
     */
    public static void deleteSchedules(final List<ScheduleEntity> lists, final OperateJsonCallBack callBack){
        // A null or empty list returns without a callback.
        if (null == lists || lists.size() == 0){
            return;
        }
        // mergeSchedules2DeleteEntity groups the list by parsed fromId, so each record id is sent
        // once with all of its occurrence times and rule ids. On success the raw reply JSON is
        // handed back.
        CXXOperateHelper.deleteSchedules(mergeSchedules2DeleteEntity(lists), new OperateJsonCallBack() {
            @Override
            public void onSuccess(final String entityJson) {
                BaseResult result = getBaseResult(entityJson);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(entityJson);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }


    /**
     * 删除多个日程，（已合并过）
     */
    public static void deleteSchedulesByDeleteEntity(final List<DeleteEntity> lists, final OperateJsonCallBack callBack){
        if (null == lists || lists.size() == 0){
            return;
        }
        // The list is sent exactly as given, with no grouping, for callers that have already built
        // merged DeleteEntity objects.
        CXXOperateHelper.deleteSchedules(lists, new OperateJsonCallBack() {
            @Override
            public void onSuccess(final String entityJson) {
                BaseResult result = getBaseResult(entityJson);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(entityJson);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 删除对应id下的所有日程
     */
    public static void deleteAllSchedule(final long ruleId, final OperateJsonCallBack callBack){
        // ruleId goes in the delete-id position, the same slot scheduleEntity2DeleteEntity fills
        // with the parsed fromId, and both the time list and the rule list are null.
        DeleteEntity entity = new DeleteEntity(ruleId, null, null);
        List<DeleteEntity> list = new ArrayList<>();
        list.add(entity);
        CXXOperateHelper.deleteSchedules(list, new OperateJsonCallBack() {
            @Override
            public void onSuccess(final String entityJson) {
                BaseResult result = getBaseResult(entityJson);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(entityJson);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 添加印象
     */
    public static void updateImpression(long sid, long ruleId, long todoTime, String content, CommonCallBack back){
        Log.i(TAG, "updateImpression: id = " + sid + "  ruleId = " + ruleId + "     checkDay = " + todoTime + "    impression = " + content);
        // Delegates with an empty diffCondition; the overload logs the same line again.
        updateImpression(sid, ruleId, todoTime, content, "", back);
    }


    /**
     * 添加印象
     */
    public static void updateImpression(long sid, long ruleId, long todoTime, String content, String diffCondition, final CommonCallBack callBack){
        Log.i(TAG, "updateImpression: id = " + sid + "  ruleId = " + ruleId + "     checkDay = " + todoTime + "    impression = " + content);
        // No widget refresh follows an impression update, unlike the other calls here that change
        // schedules.
        CXXOperateHelper.updateImpression(sid, 0, todoTime, content, diffCondition, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 批量移动 或者清空 类型
     */
    public static void batchMoveToClassifyid(long destClassifyId, long srcClassifyId, boolean deleteClassifyInfo, final CommonCallBack commCallBack){
        Log.i(TAG, "deleteAllSchedule: destClassifyId = " + destClassifyId + "  srcClassifyId = " + srcClassifyId + "     isDelete = " + deleteClassifyInfo);
        // CXXOperateHelper reports through CommonCallBack here, so there is no BaseResult to
        // parse. The widget refresh is queued straight after the success post.
        CXXOperateHelper.batchMoveToClassifyid(destClassifyId, srcClassifyId, deleteClassifyInfo, new CommonCallBack() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        commCallBack.onSuccess();
                    }
                });
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        commCallBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 批量移动日程
     */
    public static void batchMoveSchedule(List<DateScheduleEntity> lists, long classifyid, final CommonCallBack callBack){
        // An empty or null list fails at once with the no-data string, on the caller's thread.
        if (null == lists || lists.size() == 0){
            callBack.onFail(BaseApplication.getStr(R.string.matterSidebar_statistical_noData));
            return;
        }
        // 只保留 type 为 1 的日程
        for (int i = 0; i < lists.size(); i++){
            // Records are removed from the caller's list in place. After each removal i steps back
            // one so the element that shifted into slot i is also checked. Example: types [1, 2,
            // 2, 1] leave [1, 1].
            DateScheduleEntity scheduleEntity = lists.get(i);
            if (scheduleEntity.getType() != 1){
                lists.remove(i);
                i -= 1;
            }
        }
        // If every record was removed, an empty id array is still sent.
        long[] sids = new long[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            // Moves are keyed by the parsed fromId, while the trash recover and delete calls below
            // use getSid.
            sids[i] = StringUtils.parseLong(lists.get(i).getFromId());
        }
        CXXOperateHelper.batchMoveSchedule(sids, classifyid, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 批量日程完成
     */
    public static void batchFinishSchedules(List<DateScheduleEntity> lists, final CommonCallBack callBack){
        // The list is passed through without a null or empty check; all result handling matches
        // the other batch wrappers.
        CXXOperateHelper.batchFinishSchedule(lists, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }


    /**
     * 更新完成时间
     */
    public static void updateScheduleCompleteTime(DateScheduleEntity entity, final CommonCallBack callBack){
        // Sends the entity as it is; the completion time must already be set on it.
        CXXOperateHelper.updateScheduleCompleteTime(entity, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != callBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }


    /**
     * 查询本地的需要提醒的日程(通知消息)
     */
    public static void queryRemindSchedules(long lastId, final QueryPushEntityCallBack callBack){
        // Same query with isRefresh set to false.
        queryRemindSchedules(lastId, callBack, false);
    }

    /**
     * 查询本地的需要提醒的日程(通知消息)
     */
    public static void queryRemindSchedules(long lastId, final QueryPushEntityCallBack callBack, boolean isRefresh){
        // Requests push entries after lastId with a count of 50, passing isRefresh through.
        CXXOperateHelper.queryPushList(lastId, 50, new QueryPushEntityCallBack() {
            @Override
            public void onSuccess(final ArrayList<PushEntity> entitys) {
                // With the ring preference off, an empty list is delivered and no enrichment runs.
                if (!UserInfoPref.getInstance().getThirdMobileShowRing()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ArrayList<PushEntity>());
                        }
                    });
                    return;
                }
                // fullPushEntity fills in schedule details on an io() thread, and the result is
                // observed on the main thread. The emitted items are not used: enrichment changes
                // the PushEntity objects inside the original list, so onCompleted delivers that
                // same list. Entries whose type is not enriched stay in the list unchanged.
                fullPushEntity(entitys).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<PushEntity>() {
                            @Override
                            public void onCompleted() {
                                callBack.onSuccess(entitys);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(PushEntity pushEntity) {

                            }
                        });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        }, isRefresh);
    }

    /**
     * 构建本地的PushEntity数据的observable
     */
    private static Observable<PushEntity> getLocalObservable(final PushEntity pushEntity){
        // Each branch emits the same PushEntity exactly once and then completes, whether the
        // lookup succeeds, finds nothing or fails; only whether a schedule got attached differs.
        // fullPushEntity depends on this to test getScheduleEntity afterwards.
        return Observable.create(new Observable.OnSubscribe<PushEntity>() {
            @Override
            public void call(Subscriber<? super PushEntity> subscriber) {
                if (PushEntity.SCHEDULE_CHILD.equals(pushEntity.getPushType()) || PushEntity.SCHEDULE_CHILD_END.equals(pushEntity.getPushType())){
                    queryScheduleById(pushEntity.getRecordId(), new QueryScheduleCallBack() {
                        @Override
                        public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                            if (null != entitys && entitys.size() > 0){
                                ScheduleEntity entity = entitys.get(0);
                                if (null != entity.getSonlist() && entity.getSonlist().size() > 0){
                                    for (ScheduleEntity subTask : entity.getSonlist()){
                                        if (StringUtils.parseLong(subTask.getFromId()) == pushEntity.getTaskId()){
                                            pushEntity.setParentTodoTime(entity.getTodotime());
                                            pushEntity.setTodoTime(pushEntity.getTodoTime());
                                            pushEntity.setRuleId(((DateScheduleEntity)entity).getRuleId());
                                            pushEntity.setSchedule(subTask);
                                            pushEntity.setParentSchedule(entity);
                                        }
                                    }
                                }
                            }
                            subscriber.onNext(pushEntity);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFail(final String msg) {
                            subscriber.onNext(pushEntity);
                            subscriber.onCompleted();
                        }
                    });
                }
                else if (PushEntity.TODO_CHILD.equals(pushEntity.getPushType()) || PushEntity.TODO_CHILD_END.equals(pushEntity.getPushType())){
                    TodoHelperUtils.queryTodoById(pushEntity.getRecordId(), new OperateCallBack() {
                        @Override
                        public void onSuccess(final ScheduleEntity entity) {
                            if (null != entity && null != entity.getSonlist() && entity.getSonlist().size() > 0){
                                for (ScheduleEntity subTask : entity.getSonlist()){
                                    if (null != subTask && StringUtils.parseLong(subTask.getFromId()) == pushEntity.getTaskId()){
                                        pushEntity.setParentTodoTime(entity.getTodotime());
                                        pushEntity.setTodoTime(pushEntity.getTodoTime());
                                        pushEntity.setSchedule(subTask);
                                        pushEntity.setParentSchedule(entity);
                                        pushEntity.setParentShorttitle(subTask.getShorttitle());
                                    }
                                }
                            }
                            subscriber.onNext(pushEntity);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFail(final String msg) {
                            subscriber.onNext(pushEntity);
                            subscriber.onCompleted();
                        }
                    });
                }
                else if (PushEntity.SCHEDULE_ENDTIME.equalsIgnoreCase(pushEntity.getPushType()) || PushEntity.SCHEDULE.equals(pushEntity.getPushType())
                        || PushEntity.REPEAT.equals(pushEntity.getPushType())){
                    queryScheduleById(String.valueOf(pushEntity.getRecordId()), pushEntity.getTodoTime(), new OperateCallBack() {
                        @Override
                        public void onSuccess(final ScheduleEntity entity) {
                            if (null != entity){
                                pushEntity.setSchedule(entity);
                            }
                            subscriber.onNext(pushEntity);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFail(final String msg) {
                            subscriber.onNext(pushEntity);
                            subscriber.onCompleted();
                        }
                    });
                }
                else {
                    // Any other push type passes through unchanged.
                    subscriber.onNext(pushEntity);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 构建网络获取PushEntity数据的observable
     */
    private static Observable<PushEntity> getNetObservable(final PushEntity entity){
        return Observable.create(new Observable.OnSubscribe<PushEntity>() {
            @Override
            public void call(Subscriber<? super PushEntity> subscriber) {
                if (PushEntity.SCHEDULE.equals(entity.getPushType()) || PushEntity.REPEAT.equals(entity.getPushType()) ||
                        PushEntity.SCHEDULE_CHILD.equals(entity.getPushType()) || PushEntity.REPEAT_CHILD.equals(entity.getPushType())){
                    SyncHelperUtils.syncSchedule(new CommonBooleanCallBack() {
                        @Override
                        public void callBack(boolean b) {
                            subscriber.onNext(entity);
                            subscriber.onCompleted();
                        }
                    });
                }else {
                    SyncHelperUtils.syncTodo(new CommonBooleanCallBack() {
                        @Override
                        public void callBack(boolean b) {
                            subscriber.onNext(entity);
                            subscriber.onCompleted();
                        }
                    });
                }
            }
        });
    }

    /**
     * 对查询到的提醒的ENTITY进行完善
     */
    public static Observable<PushEntity> fullPushEntity(List<PushEntity> entitys){
        // Only the eight listed push types pass the filter; other entries are dropped from the
        // stream but stay in the caller's list.
        return Observable.from(entitys).filter(new Func1<PushEntity, Boolean>() {
            @Override
            public Boolean call(PushEntity entity) {
                return PushEntity.SCHEDULE.equals(entity.getPushType()) || PushEntity.TODO_CHILD.equals(entity.getPushType())
                        || PushEntity.REPEAT.equals(entity.getPushType()) ||
                        PushEntity.SCHEDULE_CHILD.equals(entity.getPushType()) || PushEntity.SCHEDULE_ENDTIME.equals(entity.getPushType())
                        || PushEntity.SCHEDULE_CHILD_END.equals(entity.getPushType())
                        || PushEntity.TODO_CHILD_END.equals(entity.getPushType())
                        || PushEntity.REPEAT_CHILD.equals(entity.getPushType());
            }
        }).concatMap(new Func1<PushEntity, Observable<PushEntity>>() {
            @Override
            public Observable<PushEntity> call(PushEntity entity) {
                // For each entry the local lookup runs first. concat subscribes its sources in
                // order, and takeFirst stops at the first emission carrying a schedule, so the
                // sync-then-lookup chain runs only when the local result had none. concatMap
                // handles one entry at a time, so syncs for different entries do not overlap.
                return Observable.concat(getLocalObservable(entity), getNetObservable(entity).concatMap(new Func1<PushEntity, Observable<PushEntity>>() {
                    @Override
                    public Observable<PushEntity> call(PushEntity synced) {
                        return getLocalObservable(synced);
                    }
                })).takeFirst(new Func1<PushEntity, Boolean>() {
                    @Override
                    public Boolean call(PushEntity entity) {
                        // If neither attempt attaches a schedule, takeFirst completes without
                        // emitting anything for that entry.
                        return entity.getScheduleEntity() != null;
                    }
                });
            }
        });
    }

    /**
     * 更新子任务的时间
     */
    public static void pushChildUpdate(final PushEntity pushEntity, final CommonCallBack commonCallBack){
        // A null push returns without a callback.
        if (null == pushEntity){
            return;
        }
        final OperateCallBack childCallBack = new OperateCallBack() {
            @Override
            public void onSuccess(final ScheduleEntity entity) {
                if (null != entity){
                    if (entity.getSonlist() != null && entity.getSonlist().size() > 0){
                        for(ScheduleEntity subTask : entity.getSonlist()){
                            if (subTask.getFromId().equalsIgnoreCase(String.valueOf(pushEntity.getTaskId()))){
                                subTask.setTodotime(pushEntity.getTodoTime());
                            }
                        }
                        entity.getOperate().updateSchedule(new OperateCallBack() {
                            @Override
                            public void onSuccess(ScheduleEntity entity) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != commonCallBack){
                                            commonCallBack.onSuccess();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(final String msg) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != commonCallBack){
                                            commonCallBack.onFail(msg);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != commonCallBack){
                            commonCallBack.onFail(msg);
                        }
                    }
                });
            }
        };
        if (PushEntity.SCHEDULE_CHILD.equalsIgnoreCase(pushEntity.getPushType())){
            queryScheduleById(String.valueOf(pushEntity.getRecordId()), pushEntity.getParentTodoTime(), childCallBack);
        } else if (PushEntity.TODO_CHILD.equalsIgnoreCase(pushEntity.getPushType())){
            TodoHelperUtils.queryTodoById(pushEntity.getRecordId(), childCallBack);
        }
    }

    /**
     * 稍后提醒
     */
    public static void laterPushTime(final PushEntity entity, long laterTime, final CommonCallBack commCallBack){
        CXXOperateHelper.laterPushTime(entity, laterTime, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != commCallBack && null != result){
                    if (result.isSuccessful()){
                        // Only on success is the reminder-list refresh event posted, after the
                        // caller's callback; no widget refresh follows a snooze.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                commCallBack.onSuccess();
                                // 更新提醒界面的列表刷新
                                EventBus.getDefault().post("event_key_refresh_remide");
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                commCallBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != commCallBack){
                            commCallBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Forwards the records currently in the trash to the main thread without filtering.
     */
    public static void queryInTrashSchedule(final QueryScheduleCallBack callBack){
        CXXOperateHelper.queryInTrashSchedule(new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onSuccess(entitys);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 批量恢复日程
     */
    public static void batchRecoverSchedules(List<DateScheduleEntity> lists, final CommonCallBack commonCallBack){
        if (null == lists || lists.size() == 0){
            if (null != commonCallBack){
                commonCallBack.onSuccess();
            }
            return;
        }
        // Trash operations identify schedules by sid, not by the parsed fromId that
        // batchMoveSchedule uses.
        long[] sids = new long[lists.size()];
        for (int i = 0; i < lists.size(); i++){
            sids[i] = lists.get(i).getSid();
        }
        CXXOperateHelper.batchStatusWithSchedules(sids, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != commonCallBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                commonCallBack.onSuccess();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                commonCallBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        commonCallBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 批量删除日程
     */
    public static void batchDeleteInTrashSchedules(final List<DateScheduleEntity> lists, final CommonCallBack commonCallBack){
        // Same empty-list shortcut as batchRecoverSchedules, which batchDeleteInTrashRecord relies
        // on in the same way.
        if (null == lists || lists.size() == 0){
            if (null != commonCallBack){
                commonCallBack.onSuccess();
            }
            return;
        }
        long[] sids = new long[lists.size()];
        for (int i = 0; i < lists.size(); i++){
            sids[i] = lists.get(i).getSid();
        }
        CXXOperateHelper.batchDeleteWithSchedules(sids, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != commonCallBack && null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                commonCallBack.onSuccess();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                commonCallBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        commonCallBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 校验小程序
     */
    public static void checkApplet(long recordId, long todotime, String type, int finishState, final CommonCallBack callBack){
        // The widget is refreshed only on success, inside the posted Runnable; an unparseable
        // reply reports nothing.
        CXXOperateHelper.checkApplet(recordId, todotime, type, finishState, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callBack){
                                    callBack.onSuccess();
                                }
                                updateAppwidget();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callBack){
                                    callBack.onFail(result.getMsg());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    public static void checkApplet(final AppletEntity entity, final int finishState, final OperateCallBack callBack){
        // A null entity fails at once on the caller's thread with the data-error string.
        if (null == entity)
        {
            if (null != callBack){
                callBack.onFail(BaseApplication.getStr(R.string.common_data_err));
            }
            return;
        }
        CXXOperateHelper.checkApplet(entity.getRecordId(), entity.getTodotime(), entity.getSpecialtype(), finishState, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (null != result){
                    if (result.isSuccessful()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                entity.setFinishstate(finishState);
                                if (null != entity.getSonlist() && entity.getSonlist().size() > 0){
                                    for (ScheduleEntity subTask : entity.getSonlist())
                                    {
                                        subTask.setFinishstate(finishState);
                                    }
                                }
                                if (null != callBack){
                                    callBack.onSuccess(entity);
                                }
                                updateAppwidget();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callBack){
                                    callBack.onFail(result.getMsg());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 查询对应id的归类是否存在
     */
    public static void isExistsClassifyId(long classifyId, final CommonBooleanCallBack callBack){
        // The post is skipped entirely when callBack is null.
        CXXOperateHelper.isExistsClassifyId(classifyId, new CommonBooleanCallBack() {
            @Override
            public void callBack(final boolean exists) {
                if (null != callBack){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.callBack(exists);
                        }
                    });
                }
            }
        });
    }

    /**
     * 待办和日程拖拽排序
     */
    public static void dragSort(long recordId, int recordType, long targetRecordId, int targetRecordType){
        // Fire-and-forget: there is no callback and no widget refresh, so callers cannot tell
        // whether the reorder was stored.
        CXXOperateHelper.dragSort(recordId, recordType, targetRecordId, targetRecordType);
    }

    /**
     * 多条件查询待办事项和日程（包含待办事项的子任务和日程的子任务）
     */
    public static void getRecordList(RecordFilterType filterType, String value, final QueryScheduleCallBack callBack){
        // Passes 0 as the start date; getRecordListWithFilterDate passes a computed day instead.
        CXXOperateHelper.queryRecordList(filterType.getValue(), value, 0, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onSuccess(entitys);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 通过选择类型来查询的记录
     */
    public static void getHistoryRecordList(int recordType, final QueryScheduleCallBack callBack){
        // recordType is sent as its decimal string, with 0 as the start value.
        CXXOperateHelper.queryHistoryRecordList(String.valueOf(recordType), 0, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
                handler.post(() -> {
                    if (null != callBack) {
                        callBack.onSuccess(scheduleEntities);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                handler.post(() ->{
                    if (null != callBack) {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 多条件查询待办事项和日程（包含待办事项的子任务和日程的子任务）
     * 额外的判断来源和状态
     */
    public static void getRecordListWithFilterDate(RecordFilterType filterType, String value, RecordExtraType extraType, final QueryScheduleCallBack callBack){
        // A null extraType means no state filter.
        if (null == extraType){
            extraType = RecordExtraType.ALL;
        }
        long startDate = 0;
        // The quadrant filter preference picks the start: tomorrow uses the start of tomorrow, any
        // other value the start of today, formatted as yyyyMMddHHmmss and parsed to a long such as
        // yyyyMMdd000000.
        if ("tomorrow".equalsIgnoreCase(UserInfoPref.getInstance().getQuadrantFilter())){
            startDate = StringUtils.parseLong(DateTime.now().withTimeAtStartOfDay().plusDays(1).toString("yyyyMMddHHmmss"));
        } else {
            startDate = StringUtils.parseLong(DateTime.now().withTimeAtStartOfDay().toString("yyyyMMddHHmmss"));
        }
        // extraType is reassigned above, so it is not effectively final and the anonymous class
        // needs this final copy.
        final RecordExtraType finalExtraType = extraType;
        TraceTimeUtil.startTime("queryRecordList");
        CXXOperateHelper.queryRecordList(filterType.getValue(), value, startDate, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                TraceTimeUtil.stopTime("queryRecordList", "type:"+filterType.name()+",value:"+value, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            if (finalExtraType == RecordExtraType.ALL){
                                callBack.onSuccess(entitys);
                            } else {
                                if (null != entitys && entitys.size() > 0){
                                    // Records whose finishstate differs from the filter value are
                                    // removed in place, with i stepped back after each removal;
                                    // null entries stay. In UNFINISH mode, records in state 2 also
                                    // stay. Example: with filter value 0 in UNFINISH mode, states
                                    // [0, 1, 2] keep 0 and 2.
                                    for (int i = 0; i < entitys.size(); i++){
                                        ScheduleEntity entity = entitys.get(i);
                                        if (null != entity && entity.getFinishstate() != finalExtraType.getValue()){
                                            if (RecordExtraType.UNFINISH.getValue() == finalExtraType.getValue() && 2 == entity.getFinishstate()){
                                                // 未完成筛选模式下保留 finishstate 为 2 的记录
                                                continue;
                                            }
                                            entitys.remove(i);
                                            i -= 1;
                                        }
                                    }
                                    callBack.onSuccess(entitys);
                                } else {
                                    // In filtered mode a null or empty reply becomes a new empty
                                    // list, so the callback receives a list rather than null.
                                    callBack.onSuccess(new ArrayList<ScheduleEntity>());
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 多条件查询待办事项和日程（包含待办事项的子任务和日程的子任务）
     * 额外的判断来源和状态
     */
    public static void getRecordList(RecordFilterType filterType, String value, final RecordExtraType extraType, final QueryScheduleCallBack callBack){
        // The inner callback already runs on the main thread, because getRecordList posts through
        // the handler, so this filtering happens there too. Unlike getRecordListWithFilterDate,
        // there is no state-2 exception: only exact finishstate matches remain.
        getRecordList(filterType, value, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> entitys) {
                if (null == callBack){
                    return;
                }
                if (extraType == RecordExtraType.ALL){
                    callBack.onSuccess(entitys);
                } else {
                    if (null != entitys && entitys.size() > 0){
                        for (int i = 0; i < entitys.size(); i++){
                            if (entitys.get(i).getFinishstate() != extraType.getValue()){
                                entitys.remove(i);
                                i -= 1;
                            }
                        }
                        callBack.onSuccess(entitys);
                    } else {
                        callBack.onSuccess(new ArrayList<ScheduleEntity>());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (null != callBack){
                    callBack.onFail(msg);
                }
            }
        });
    }

    public static void getCountDownList(final QueryScheduleCallBack callBack, String... typeArray){
        List<String> lists = null;
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list, and a type may
        // be appended below.
        if (typeArray != null && typeArray.length > 0){
            lists = new ArrayList<>(Arrays.asList(typeArray));
        } else {
            lists = new ArrayList<>();
        }
        // 一边有就加另外一边
        if (lists.contains("9") && !lists.contains("8")){
            // Types 8 and 9 are always queried as a pair: if only one is present, the other is
            // appended. Example: ("9") becomes [9, 8], and ("1", "8") becomes [1, 8, 9].
            lists.add("8");
        } else if (!lists.contains("9") && lists.contains("8")) {
            lists.add("9");
        }
        // Parsed to ints; calling with no types sends an empty array.
        int[] types = new int[lists.size()];
        for (int i = 0; i < lists.size(); i++)
        {
            types[i] = StringUtils.parseInt(lists.get(i));
        }
        CXXOperateHelper.queryCountDownList(types, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onSuccess(entitys);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询还在回收站的待办事项和日程
     */
    public static void getInTrashRecord(final QueryScheduleCallBack back){
        // Uses the INTRASH filter with the value "0" through the unfiltered getRecordList.
        getRecordList(RecordFilterType.INTRASH, "0", back);
    }

    /**
     * 多条记录：批量恢复
     */
    public static void batchRecoverRecord(List<ScheduleEntity> lists, final CommonCallBack commonCallBack){
        // A null or empty list returns without a callback.
        if (null == lists || lists.size() == 0){
            return;
        }
        final List<DateScheduleEntity> scheduleEntities = new ArrayList<>();
        final List<TodoEntity> todoEntities = new ArrayList<>();
        for (ScheduleEntity recordEntity : lists)
        {
            if (recordEntity instanceof DateScheduleEntity)
            {
                scheduleEntities.add((DateScheduleEntity)recordEntity);
            } else if (recordEntity instanceof TodoEntity)
            {
                todoEntities.add((TodoEntity)recordEntity);
            }
        }
        batchRecoverSchedules(scheduleEntities, new CommonCallBack(){
            @Override
            public void onSuccess() {
                TodoHelperUtils.batchRecoverTodos(todoEntities, new CommonCallBack(){
                    @Override
                    public void onSuccess() {
                        if (null != commonCallBack){
                            commonCallBack.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (null != commonCallBack){
                            commonCallBack.onFail(msg);
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                if (null != commonCallBack){
                    commonCallBack.onFail(msg);
                }
            }
        });
    }

    /**
     * 多条记录：批量删除
     */
    public static void batchDeleteInTrashRecord(List<ScheduleEntity> lists, final CommonCallBack commonCallBack){
        // A null or empty list returns without a callback.
        if (null == lists || lists.size() == 0){
            return;
        }
        final List<DateScheduleEntity> scheduleEntities = new ArrayList<>();
        final List<TodoEntity> todoEntities = new ArrayList<>();
        for (ScheduleEntity recordEntity : lists)
        {
            if (recordEntity instanceof DateScheduleEntity)
            {
                scheduleEntities.add((DateScheduleEntity)recordEntity);
            } else if (recordEntity instanceof TodoEntity)
            {
                todoEntities.add((TodoEntity)recordEntity);
            }
        }
        batchDeleteInTrashSchedules(scheduleEntities, new CommonCallBack(){
            @Override
            public void onSuccess() {
                TodoHelperUtils.batchDeleteWithTodos(todoEntities, new CommonCallBack(){
                    @Override
                    public void onSuccess() {
                        if (null != commonCallBack){
                            commonCallBack.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (null != commonCallBack){
                            commonCallBack.onFail(msg);
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                if (null != commonCallBack){
                    commonCallBack.onFail(msg);
                }
            }
        });
    }

    /**
     * 多条记录：批量删除待办事项与日程
     */
    public static void batchDeleteRecord(List<ScheduleEntity> lists, final CommonCallBack commonCallBack){
        // A null or empty list returns without a callback.
        if (null == lists || lists.size() == 0){
            return;
        }
        final List<ScheduleEntity> dateEntities = new ArrayList<>();
        final List<TodoEntity> todoEntities = new ArrayList<>();
        for (ScheduleEntity dataEntity : lists){
            if (dataEntity == null){
                continue;
            }
            if (dataEntity instanceof TodoEntity){
                todoEntities.add((TodoEntity)dataEntity);
            } else {
                dateEntities.add(dataEntity);
            }
        }
        if (dateEntities.size() <= 0){
            TodoHelperUtils.deleteTodo(todoEntities, new CommonCallBack() {
                @Override
                public void onSuccess() {
                    if (null != commonCallBack) {
                        commonCallBack.onSuccess();
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (null != commonCallBack) {
                        commonCallBack.onFail(msg);
                    }
                }
            });
            return;
        }
        // Each schedule is sent with its parsed fromId and null time and rule lists, rather than
        // the occurrence lists that deleteSchedule sends.
        List<DeleteEntity> deleteEntities = new ArrayList<>();
        for (ScheduleEntity entity : dateEntities){
            DeleteEntity deleteEntity = new DeleteEntity(StringUtils.parseLong(entity.getFromId()), null, null);
            deleteEntities.add(deleteEntity);
        }
        CXXOperateHelper.deleteSchedules(deleteEntities, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                final BaseResult result = getBaseResult(data);
                if (null != result && !result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != commonCallBack){
                                commonCallBack.onFail(result.getMsg());
                            }
                        }
                    });
                    return;
                }
                if (todoEntities.size()>0){
                    TodoHelperUtils.deleteTodo(todoEntities, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            if (null != commonCallBack){
                                commonCallBack.onSuccess();
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            if (null != commonCallBack){
                                commonCallBack.onFail(msg);
                            }
                        }
                    });
                }
                else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            commonCallBack.onSuccess();
                        }
                    });
                }
            }
            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        commonCallBack.onFail(msg);
                    }
                });
            }
        });
    }


    /**
     * 查询健康的工作休息记录
     * @param queryStartTime 开始时间
     * @param queryEndTime 结束时间
     * @param queryTime 查询时间
     */
    private static void queryHealthWorkRest(long queryStartTime, long queryEndTime, long queryTime, final QueryScheduleCallBack callBack){
        // A null callBack returns early, so the null-list branch below can call it directly. That
        // branch fails with the query-error string on the callback's own thread, without the
        // handler.
        if (null == callBack){
            return;
        }
        CXXOperateHelper.queryHealthWorkRest(queryStartTime, queryEndTime, queryTime, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> list) {
                if (null != list){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(list);
                        }
                    });
                } else {
                    callBack.onFail(BaseApplication.getStr(R.string.common_query_err));
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 查询今日健康
     */
    public static void queryHealthToday(final OperateCallBack callBack){
        if (null == callBack){
            return;
        }
        // Queries with start and end of 0 and the current time as the query time, then delivers
        // the first record, or null when the list is empty.
        queryHealthWorkRest(0, 0, DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()), new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> entitys) {
                if (entitys.size() > 0){
                    callBack.onSuccess(entitys.get(0));
                } else {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onFail(String msg) {
                callBack.onFail(msg);
            }
        });
    }


    /**
     * 查询对应日期所在周的课程
     */
    public static void querySchoolWithWeek(long startData, long endDate, final QueryScheduleCallBack callBack) {
        // A null list fails with the query-error string on the callback's thread; otherwise the
        // list is forwarded through the handler.
        CXXOperateHelper.querySchoolWithWeek(startData, endDate, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> list) {
                if (null != list){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(list);
                        }
                    });
                } else {
                    callBack.onFail(BaseApplication.getStr(R.string.common_query_err));
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 批量添加课程
     */
    public static void addCourses(List<SchoolCourseEntity> lists, int timeNo, int dayNo, long timetableId, final CommonCallBack callBack) {
        if (lists == null) {
            return;
        }
        // Sends the courses with the slot given by timeNo and dayNo and the timetable id; the
        // widget refresh runs after any reply that reaches onSuccess.
        CXXOperateHelper.addCourses(lists, timeNo, dayNo, timetableId, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(result.getMsg());
                        }
                    });
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 检查课程是否冲突
     */
    public static void isConfilcWithCourses(List<SchoolCourseEntity> lists, int timeNo, int dayNo, CommonStringCallBack callBack) {
        if (lists == null) {
            return;
        }
        // The conflict answer arrives as a string and is forwarded unchanged to the main thread. A
        // null list returns without a callback.
        CXXOperateHelper.isConfilcWithCourses(lists, timeNo, dayNo, new CommonStringCallBack() {

            @Override
            public void callBack(final String entities) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callBack(entities);
                    }
                });
            }
        });
    }

    /**
     * 删除课程
     */
    public static void deleteSchoolWithId(long courseDetailRecordId, int tableId, CommonCallBack callBack) {
        // The result is delivered on the main thread; no widget refresh follows a course deletion.
        CXXOperateHelper.deleteSchoolWithId(courseDetailRecordId, tableId, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(result.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 更新课程信息
     */
    public static void updateCourseWithInfo(int timetableId, boolean deleteUnconfigCourse, List<SchoolCourseEntity> lists, CommonCallBack commonCallBack) {
        // deleteUnconfigCourse is passed through along with the timetable id and the courses.
        CXXOperateHelper.updateCourseWithInfo(timetableId, deleteUnconfigCourse, lists, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            commonCallBack.onSuccess();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            commonCallBack.onFail(result.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        commonCallBack.onFail(msg);
                    }
                });
            }
        });
    }


    public static void updateCourseRemark(long courseDetailRecordId, int timetableId, long todoTime, String content, String remarkName, CommonCallBack callBack) {
        CXXOperateHelper.updateCourseRemark(courseDetailRecordId, timetableId, content, remarkName, todoTime, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(result.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }


    /**
     * 获取如今的schoolConfig
     */
    public static void asyncGetCurrentSchoolConfig(final SchoolTimeConfigCallBack callBack) {
        // Forwards the config list to the main thread unchanged.
        CXXOperateHelper.asyncGetCurrentSchoolConfig(new SchoolTimeConfigCallBack(){
            @Override
            public void onSuccess(final ArrayList<SchoolTimeTableConfigEntity> entity) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(entity);
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }


    /**
     * 修改 七日课程前多久提醒的选项
     */
    public static void updateEducationNo(int educationNo, int remindEarlyWith7DayCourseBegin, CommonCallBack callBack) {
        // Stores the remind-ahead value for the given educationNo; the result follows the usual
        // success or message pattern.
        CXXOperateHelper.updateEducationNo(educationNo, remindEarlyWith7DayCourseBegin, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(result.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }


    /**
     * 修改 对应学段 对应年级是否有选中
     */
    public static void updateSchoolConfigWithGradeNo(int educationNo, int gradeNo, CommonCallBack callBack) {
        // Updates whether gradeNo is selected for educationNo; success carries no data.
        CXXOperateHelper.updateSchoolConfigWithGradeNo(educationNo, gradeNo, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(result.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }


    /**
     * 异步获取课程提醒的配置
     */
    public static void asyncGetSchoolRemindConfig(final SchoolRemindCallBack callBack) {
        CXXOperateHelper.asyncGetSchoolRemindConfig(new OperateJsonCallBack() {
            @Override
            public void onSuccess(final String data) {
                // An empty reply and a failure both give callBack(null), so null means no config
                // was obtained.
                if (TextUtils.isEmpty(data)){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.callBack(null);
                        }
                    });
                    return;
                }
                // The JSON is parsed directly as a SchoolRemindEntity, not wrapped in BaseResult
                // like the other replies.
                Type type = new TypeToken<SchoolRemindEntity>(){}.getType();
                final SchoolRemindEntity schoolRemindEntity = GsonUtils.getInstance().fromJson(data, type);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callBack(schoolRemindEntity);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callBack(null);
                    }
                });
            }
        });
    }

    /**
     * 更新课程提醒的配置
     */
    public static void updateSchoolRemindConfig(SchoolRemindEntity entity, CommonCallBack callBack) {
        // Same success or message pattern as the other course settings; no widget refresh.
        CXXOperateHelper.updateSchoolRemindConfig(entity, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(result.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }


    /**
     * 修改课程的时间
     */
    public static void updateLessionTime(int timeNo, int startTime, int courseCount, long id, String remark, OperateJsonCallBack commonCallBack) {
        CXXOperateHelper.updateLessionTime(timeNo, startTime, courseCount, id, remark, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                // Both outcomes of a parsed reply arrive through onSuccess: an empty string on
                // success and the result's message on failure. onFail is used only when
                // CXXOperateHelper itself fails, so callers test the string for emptiness.
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            commonCallBack.onSuccess("");
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            commonCallBack.onSuccess(result.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        commonCallBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 设置当前的周数
     */
    public static void updateCurrentWeek(int weekNo, CommonCallBack commonCallBack) {
        // Stores weekNo as the current week; success carries no data.
        CXXOperateHelper.updateCurrentWeek(weekNo, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            commonCallBack.onSuccess();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            commonCallBack.onFail(result.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        commonCallBack.onFail(msg);
                    }
                });
            }
        });
    }


    /**
     * 添加时间表
     */
    public static void addTermWithEducationNo(int eduactionNo, int fromTimeTableId, CommonCallBack callBack) {
        // Adds a term for the education number, based on fromTimeTableId; success carries no data.
        CXXOperateHelper.addTermWithEducationNo(eduactionNo, fromTimeTableId, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(result.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 更新课程的完成状态
     */
    public static void updateCourseCheck(final AppletEntity entity, final int finish, final OperateCallBack callBack){
        // The week number comes from the entity's extendData JSON; empty data fails at once on the
        // caller's thread.
        String extenddata = entity.getExtendData();
        if (TextUtils.isEmpty(extenddata)) {
            callBack.onFail(BaseApplication.getStr(R.string.common_data_err));
            return;
        }
        // week stays 0 when the JSON does not parse or has no int field week, because getInt
        // throws JSONException, and 0 then fails with the data-error string. Example: {"week":3}
        // gives 3.
        int week = 0;
        try {
            JSONObject jsonObject = new JSONObject(extenddata);
            week = jsonObject.getInt("week");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (week == 0){
            callBack.onFail(BaseApplication.getStr(R.string.common_data_err));
            return;
        }
        CXXOperateHelper.updateCourseCheck(entity.getRecordId(), week, finish, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseResult result = getBaseResult(data);
                if (result.isSuccessful()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The local finish state changes only after a successful reply.
                            entity.setFinishstate(finish);
                            callBack.onSuccess(entity);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(result.getMsg());
                        }
                    });
                }
                updateAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * 查询课程
     */
    public static void querySchoolWithId(long courseDetailRecordId, int weekNo, long startDay, final OperateCallBack callBack) {
        // Delivers the first course or null. A null list fails on the callback's thread without
        // the handler.
        CXXOperateHelper.querySchoolWithId(courseDetailRecordId, weekNo, startDay, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> list) {
                if (null != list){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (list.size() > 0){
                                callBack.onSuccess(list.get(0));
                            } else {
                                callBack.onSuccess(null);
                            }
                        }
                    });
                } else {
                    callBack.onFail(BaseApplication.getStr(R.string.common_query_err));
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }

    /**
     * Reads week from extendData the same way as updateCourseCheck, then queries with startDay 0.
     */
    public static void querySchoolWithId(AppletEntity entity, final OperateCallBack callBack){
        String extenddata = entity.getExtendData();
        if (TextUtils.isEmpty(extenddata)) {
            callBack.onFail(BaseApplication.getStr(R.string.common_data_err));
            return;
        }
        int week = 0;
        try {
            JSONObject jsonObject = new JSONObject(extenddata);
            week = jsonObject.getInt("week");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (week == 0){
            callBack.onFail(BaseApplication.getStr(R.string.common_data_err));
            return;
        }
        CXXOperateHelper.querySchoolWithId(entity.getRecordId(), week, 0, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> list) {
                if (null != list){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (list.size() > 0){
                                callBack.onSuccess(list.get(0));
                            } else {
                                callBack.onSuccess(null);
                            }
                        }
                    });
                } else {
                    callBack.onFail(BaseApplication.getStr(R.string.common_query_err));
                }
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail(msg);
                    }
                });
            }
        });
    }


    /**
     * 查询节日
     */
    public static void queryFestival(final QueryScheduleCallBack callBack){
        // Forwards the festival records to the main thread without applying the festival
        // preference.
        CXXOperateHelper.queryFestival(new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onSuccess(entitys);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Forwards the repeat rules between startTime and endTime after the filtering below.
     */
    public static void queryRepeatList(long startTime, long endTime, final RepeatListCallBack callBack){
        CXXOperateHelper.queryRepeatList(startTime, endTime, new RepeatListCallBack() {
            @Override
            public void onSuccess(final ArrayList<RepeatEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rules with allCount 0 are removed in place on the main thread, with i
                        // stepped back after each removal.
                        for (int i = 0; i < entitys.size(); i++){
                            if (entitys.get(i).getAllCount() == 0){
                                entitys.remove(i);
                                i -= 1;
                            }
                        }
                        if (null != callBack){
                            callBack.onSuccess(entitys);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Forwards the unfinished records of the given type to the main thread without filtering.
     */
    public static void queryUnFinishSchedules(final int type, final QueryScheduleCallBack callBack)
    {
        CXXOperateHelper.queryUnFinishSchedules(type, new QueryScheduleCallBack(){
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onSuccess(entitys);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Parses a reply into an untyped BaseResult; callers read only the success flag, code and
     * message from it. addRepeat does its own typed parse because it needs the data.
     */
    private static BaseResult getBaseResult(String data){
        Type type = new TypeToken<BaseResult>(){}.getType();
        return GsonUtils.getInstance().fromJson(data, type);
    }

    /**
     * Success here also requires non-empty data, which is cast to ScheduleEntity; a parse that
     * yields null reports nothing.
     */
    private static void dealScheduleSuccess(String data, final OperateCallBack callBack){
        final BaseResult result = getBaseResult(data);
        if (null != result){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != callBack){
                        if (result.isSuccessful() && result.isResultNoEmpty()){
                            callBack.onSuccess((ScheduleEntity) result.getData());
                        } else {
                            callBack.onFail(result.getMsg());
                        }
                    }
                }
            });
        }
    }

    public static void queryWorkRest(final QueryScheduleCallBack callBack){
        // The cached path answers at once on the caller's thread, with a fresh ArrayList copy so
        // the caller cannot change the cache.
        if (null != workResetList && workResetList.size() > 0){
            ArrayList<ScheduleEntity> entitys = new ArrayList<>();
            entitys.addAll(workResetList);
            callBack.onSuccess(entitys);
            return;
        }
        CXXOperateHelper.queryWorkRest(new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> entitys) {
                // The cache is refilled on the callback's thread before the post, so a month query
                // that runs meanwhile already sees it filled.
                workResetList.clear();
                workResetList.addAll(entitys);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null){
                            // Another copy, so the caller never holds the cache itself.
                            ArrayList<ScheduleEntity> list = new ArrayList<>();
                            list.addAll(workResetList);
                            callBack.onSuccess(list);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Callers must pass a DateScheduleEntity, because the cast throws otherwise; deleteSchedule
     * checks this before calling.
     */
    private static DeleteEntity scheduleEntity2DeleteEntity(ScheduleEntity entity){
        DateScheduleEntity scheduleEntity = (DateScheduleEntity)entity;
        long deleteId = StringUtils.parseLong(scheduleEntity.getFromId());
        List<Long> ruleIds = new ArrayList<>();
        List<Long> todoTimes = new ArrayList<>();

        // group
        if (scheduleEntity.getType() == 2 && null != scheduleEntity.getRepeatList()){
            for (ScheduleEntity repeatEntity : scheduleEntity.getRepeatList()){
                if (repeatEntity instanceof DateScheduleEntity){
                    todoTimes.add(repeatEntity.getTodotime());
                    ruleIds.add(((DateScheduleEntity) repeatEntity).getRuleId());
                }
            }
        }
        // The record's own occurrence is appended last. Example: two grouped repeats give three
        // entries in each list.
        todoTimes.add(scheduleEntity.getTodotime());
        ruleIds.add(scheduleEntity.getRuleId());
        return new DeleteEntity(deleteId, todoTimes, ruleIds);
    }

    private static List<DeleteEntity> mergeSchedules2DeleteEntity(List<ScheduleEntity> scheduleEntities){
        // Groups by parsed fromId. LongSparseArray keeps its keys sorted, so the output is ordered
        // by id, not by input order. Example: fromIds 7, 3, 7 give two DeleteEntity objects: id 3
        // with one time and id 7 with two.
        LongSparseArray<List<ScheduleEntity>> listLongSparseArray = new LongSparseArray<>();
        for (ScheduleEntity scheduleEntity : scheduleEntities){
            long deleteId = StringUtils.parseLong(scheduleEntity.getFromId());
            if (listLongSparseArray.get(deleteId) == null){
                List<ScheduleEntity> scheduleEntityList = new ArrayList<>();
                scheduleEntityList.add(scheduleEntity);
                listLongSparseArray.put(deleteId, scheduleEntityList);
            } else {
                listLongSparseArray.get(deleteId).add(scheduleEntity);
            }
        }
        List<DeleteEntity> rEntities = new ArrayList<>();
        for (int i = 0; i < listLongSparseArray.size(); i++){
            DeleteEntity deleteEntity = new DeleteEntity();
            List<Long> todoTimes = new ArrayList<>();
            List<Long> ruleIds = new ArrayList<>();
            List<ScheduleEntity> entity = listLongSparseArray.get(listLongSparseArray.keyAt(i));
            deleteEntity.setDeleteId(listLongSparseArray.keyAt(i));
            for (ScheduleEntity scheduleEntity : entity){
                // Only DateScheduleEntity records add times and rule ids; a record of another
                // class still creates its id entry, with empty lists if nothing else qualifies.
                if (scheduleEntity instanceof DateScheduleEntity){
                    DateScheduleEntity scheduleEntity1 = (DateScheduleEntity)scheduleEntity;
                    ruleIds.add(scheduleEntity1.getRuleId());
                    todoTimes.add(scheduleEntity1.getTodotime());
                }
            }
            deleteEntity.setRuleIds(ruleIds);
            deleteEntity.setTodoTimes(todoTimes);
            rEntities.add(deleteEntity);
        }
        return rEntities;
    }

    /**
     * 更新桌面挂件
     */
    public static void updateAppwidget(){
        // Everything is posted to the main thread, so this may be called from any thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 刷新首页
                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                // 更新提醒
                EventBus.getDefault().post("event_key_refresh_remide");

                // The widget refresher is looked up through ARouter by its route path on every
                // call and cast to AppwidgetRefreshImpl.
                AppwidgetRefreshImpl refresh = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                refresh.refresh();
            }
        });
    }

    /**
     * 按作息设置过滤 specialtype 为 6、7 的记录
     * @param entitys
     * @return
     */
    private static ArrayList<ScheduleEntity> filterClock(ArrayList<ScheduleEntity> entitys){
        // Filters the given list in place and returns that same object; a null or empty list is
        // replaced by a new empty one.
        ArrayList<ScheduleEntity> list = entitys;
        if (null == list || list.size() == 0){
            return new ArrayList<>();
        }
        // Both preferences are day counts. Each window ends at the end of day now + n - 1, so 1
        // means today only and 2 includes tomorrow. daysleep bounds specialtype 7 and daywake
        // bounds specialtype 6.
        int daysleep = UserInfoPref.getInstance().getClockViewDaySleep();
        int daywake = UserInfoPref.getInstance().getClockViewDayWakeUp();

        DateTime now = DateTime.now();
        DateTime sleepdt = now.plusDays(daysleep-1);
        DateTime wakedt = now.plusDays(daywake-1);

        // Builds yyyyMMddHHmmss longs by arithmetic. Example: year Y, month 3, day 5 give Y*10^10
        // + 3*10^8 + 5*10^6, written Y0305000000; the end values add 235959 for 23:59:59.
        long todoStart = now.getYear()*10000000000L + now.getMonthOfYear()*100000000L
                + now.getDayOfMonth()*1000000L; // 今天开始
        long todoEnd = sleepdt.getYear()*10000000000L + sleepdt.getMonthOfYear()*100000000L
                + sleepdt.getDayOfMonth()*1000000L + 23*10000 + 59*100 + 59;   // 当天结束时间

        long todoEndMorrow = wakedt.getYear()*10000000000L + wakedt.getMonthOfYear()*100000000L
                + wakedt.getDayOfMonth()*1000000L + 23*10000 + 59*100 + 59;   // 当天结束时间

        for (int i = 0; i < list.size(); i++){
            ScheduleEntity entity = list.get(i);
            if (null == entity){
                continue;
            }
            if ("6".equalsIgnoreCase(entity.getSpecialtype())){
                if (todoStart > entity.getTodotime() || entity.getTodotime() > todoEndMorrow){
                    // i steps back so the element that shifted into slot i is checked next.
                    list.remove(i);
                    i -= 1;
                }
            } else if ("7".equalsIgnoreCase(entity.getSpecialtype())){
                // Specialtype 7 uses the daysleep window in the same way. Example: with daysleep
                // 1, a record at tomorrow's 080000 is removed.
                if (todoStart > entity.getTodotime() || entity.getTodotime() > todoEnd){
                    list.remove(i);
                    i -= 1;
                }
            }
        }
        return list;
    }


    /**
     * 按设置过滤节日
     * @param entitys
     * @return
     */
    private static ArrayList<ScheduleEntity> filterFestival(ArrayList<ScheduleEntity> entitys){
        // Filters in place and returns the same object; a null or empty list is replaced by a new
        // empty one.
        ArrayList<ScheduleEntity> list = entitys;
        if (null == list || list.size() == 0){
            return new ArrayList<>();
        }
        boolean showfestival = UserInfoPref.getInstance().getIsshowFestival();
        for (int i = 0; i < list.size(); i++){
            ScheduleEntity entity = list.get(i);
            // Null entries are removed here, unlike filterClock, which skips them.
            if (null == entity){
                list.remove(i);
                i -= 1;
                continue;
            }
            // Festival records stay only when the preference is on.
            if ("5".equalsIgnoreCase(entity.getSpecialtype())){    // 节日
                if (!showfestival){
                    list.remove(i);
                    i -= 1;
                }
            }
        }
        return list;
    }



    /**
     * 获取提醒类型
     * @param schedule
     * @return
     */
    public static List<AheadTypeData> getAheadTypeList(String schedule){
        // Empty input gives a new empty list instead of parsing.
        if (TextUtils.isEmpty(schedule)){
            return new ArrayList<>();
        }
        Type type = new TypeToken<List<AheadTypeData>>(){}.getType();
        return GsonUtils.getInstance().fromJson(schedule, type);
    }

    /**
     * 获取图片信息
     * @param media
     * @return
     */
    public static List<MediaUploadEntity> getPicInfos(String media){
        // Empty input gives a new empty list; otherwise the JSON array is parsed into upload
        // entities.
        if (TextUtils.isEmpty(media)){
            return new ArrayList<>();
        }
        Type type = new TypeToken<List<MediaUploadEntity>>(){}.getType();
        return GsonUtils.getInstance().fromJson(media, type);
    }


    /**
     * 查询日程（按年查询）
     */
    public static void querySchedule4StartDate4Year(final long startDate, final long endDate, final QueryScheduleCallBack callBack) {
        // No remarks, system events or filters are applied here; viewType is the literal 4.
        CXXOperateHelper.queryScheduleWithViewTypeForStartDate(startDate, endDate, 4, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onSuccess(entitys);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callBack){
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns how many seconds of the record fall on the day it is shown on, clipping the part
     * after midnight or, when a cross-day time is set, counting only from that time.
     */
    public static long getValidDuration(ScheduleEntity entity){
        // A null entity counts as 0 seconds.
        if (null == entity){
            return 0;
        }
        long duration = entity.getDuration();
        long crossDayTodoTime = entity.getCrossDayTodoTime();
        long todoTime = entity.getTodotime();
        try {
            DateTime startDate = DateUtils.transformYYYYMMddHHmm2Date(todoTime);
            // duration is read as seconds; the int cast truncates anything above
            // Integer.MAX_VALUE.
            DateTime endDate = startDate.plusSeconds((int)duration);
            // With crossDayTodoTime 0 or -1, a duration that runs past midnight is clipped at the
            // start day's 23:59:59.999. Example: a start at 22:00 with duration 10800 would end at
            // 01:00 the next day, so (23:59:59.999 - 22:00) gives 7199 seconds after integer
            // division.
            if (crossDayTodoTime == 0 || crossDayTodoTime == -1){
                if (startDate.withTimeAtStartOfDay().getMillis() < endDate.withTimeAtStartOfDay().getMillis()){
                    // 跨天的
                    DateTime endOfDay = startDate.withTime(23, 59, 59, 999);
                    return (endOfDay.getMillis() - startDate.getMillis())/1000;
                } else {
                    // 当天有效duration
                    return duration;
                }
            } else {
                // 有跨天时间,真正时间需要减去跨天时间
                DateTime crossDate = DateUtils.transformYYYYMMddHHmm2Date(crossDayTodoTime);
                // Otherwise the seconds from the cross-day time to the computed end are returned.
                // Example: a start at 22:00, duration 10800 and cross-day time 00:00 next day give
                // 3600.
                return (endDate.getMillis() - crossDate.getMillis())/1000;
            }
        } catch (Exception e){
            // Any conversion failure falls back to the raw duration.
            return duration;
        }
    }
}
