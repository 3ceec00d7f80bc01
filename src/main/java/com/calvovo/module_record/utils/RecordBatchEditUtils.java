/*
 * Builds and sends batch edit requests for a selected list of ScheduleEntity items. The edits are
 * time change or clearing, classify, importance, check-in, delete and copy. Each public method
 * first requires a logged-in user and a non-empty list, and returns without touching the callback
 * otherwise. It then turns the entities into small per-item maps or records keyed by their fromId,
 * wraps them into one request body, and posts it through a Retrofit API created by HttpUtils.
 * Results come back only through IBatchEditCallback, with onNext mapped to onSuccess and onError
 * to onFail carrying the error message; the methods keep no shared state, so call order does not
 * matter.
 */
package com.calvovo.module_record.utils;

import android.content.Context;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_record.api.RecordAPIService;
import com.calvovo.module_record.bean.RecordTimeSelectBean;
import com.calvovo.module_record.impl.IBatchEditCallback;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.ScheduleCopyReq;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordBatchEditUtils {

    /**
     * 批量编辑时间
     *
     * @param context
     * @param entityList  需要修改的日程类型列表
     * @param selectBean  修改信息
     * @param callback    成功或者失败的回调
     */
    public static void batchEditTime(Context context, List<ScheduleEntity> entityList, RecordTimeSelectBean selectBean, IBatchEditCallback callback) {
        // Both guards return silently, so a caller waiting on the callback gets neither onSuccess
        // nor onFail when the user is logged out or the list is null or empty.
        if (!LoginUtils.isLoginNoJumpActivity(context)) return;
        if ((entityList == null) || (entityList.size() == 0)) return;
        //时间为空的情况下为批量清空时间，否则为批量修改时间
        if (selectBean != null) {
            // Null entries are skipped. Type 3 entities go into checklistList and all others into
            // scheduleList, and both lists travel together in one request under separate keys.
            List<RecordTimeSelectBean> checklistList = new ArrayList<>();
            List<RecordTimeSelectBean> scheduleList = new ArrayList<>();
            for (ScheduleEntity scheduleEntity : entityList) {
                if (scheduleEntity == null) continue;
                if (scheduleEntity.getType() == 3) {
                    RecordTimeSelectBean chooseBean = new RecordTimeSelectBean();

                    if (!"today".equalsIgnoreCase(selectBean.getTimeType()) &&
                            !"tomorrow".equalsIgnoreCase(selectBean.getTimeType()) &&
                            !"monday".equalsIgnoreCase(selectBean.getTimeType()) &&
                            !"date".equalsIgnoreCase(selectBean.getTimeType())) {
                        chooseBean.setDuration(selectBean.getDuration());
                        chooseBean.setIntervalType(selectBean.getIntervalType());
                        chooseBean.setTodoTime(selectBean.getTodoTime());
                    } else {
                        chooseBean.setIntervalType(0);
                        chooseBean.setTodoTime(selectBean.getTodoTime());
                    }
                    chooseBean.setId(StringUtils.parseLong(scheduleEntity.getFromId()));
                    checklistList.add(chooseBean);
                    continue;
                }
                RecordTimeSelectBean chooseBean = new RecordTimeSelectBean();
                chooseBean.setId(StringUtils.parseLong(scheduleEntity.getFromId()));
                if (!"today".equalsIgnoreCase(selectBean.getTimeType()) &&
                        !"tomorrow".equalsIgnoreCase(selectBean.getTimeType()) &&
                        !"monday".equalsIgnoreCase(selectBean.getTimeType()) &&
                        !"date".equalsIgnoreCase(selectBean.getTimeType())) {
                    chooseBean.setDuration(selectBean.getDuration());
                    chooseBean.setIntervalType(selectBean.getIntervalType());
                    chooseBean.setTodoTime(scheduleEntity.getTodotime());
                    chooseBean.setNewTodoTime(selectBean.getTodoTime());
                } else {
                    if ("d".equalsIgnoreCase(scheduleEntity.getTodotype())) {
                        chooseBean.setIntervalType(2);
                    } else if ("ad".equalsIgnoreCase(scheduleEntity.getTodotype())) {
                        chooseBean.setIntervalType(0);
                    } else {
                        chooseBean.setIntervalType(1);
                    }

                    // Keeps every digit above the last six from the chosen time and the last six
                    // digits from the entity's own time. For example, a chosen 7123456789 and an
                    // entity time 5000111222 give 7123000000 + 111222 = 7123111222.
                    long newTodoTime = (selectBean.getTodoTime() / 1000000 * 1000000) + (scheduleEntity.getTodotime() % 1000000);
                    // Duration stays the entity's own, so a fixed-day choice changes only the
                    // upper part of the time and keeps the item's length.
                    chooseBean.setDuration(scheduleEntity.getDuration());
                    chooseBean.setTodoTime(scheduleEntity.getTodotime());
                    chooseBean.setNewTodoTime(newTodoTime);
                }
                scheduleList.add(chooseBean);

            }
            // Both keys are always sent, so a selection made only of type 3 items yields an empty
            // scheduleRemindEdits list, and the reverse also holds.
            Map<String, Object> params = new HashMap<>();
            params.put("checklistToSchedules", checklistList);
            params.put("scheduleRemindEdits", scheduleList);
            // The request runs asynchronously, and callback must be non-null because both handlers
            // call it directly.
            HttpUtils.createRetrofit(context, RecordAPIService.API.class)
                    .batchEditTime(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            callback.onFail(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            callback.onSuccess();
                        }
                    });
        } else {
            Map<String, Object> params = new HashMap<>();
            List<Map<String, Object>> infos = new ArrayList<>();
            for (ScheduleEntity scheduleEntity : entityList) {
                if (scheduleEntity != null && scheduleEntity.getType() != 3) {
                    Map<String, Object> childMap = new HashMap<>();
                    childMap.put("id", StringUtils.parseLong(scheduleEntity.getFromId()));
                    childMap.put("todoTime", scheduleEntity.getTodotime());
                    infos.add(childMap);
                }
            }
            params.put("scheduleInfos", infos);
            HttpUtils.createRetrofit(context, RecordAPIService.API.class)
                    .batchClearTime(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            callback.onFail(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            callback.onSuccess();
                        }
                    });
        }

    }

    /**
     * 批量编辑分类
     *
     * @param context
     * @param entityList  需要修改的日程类型列表
     * @param classifyId  修改的分类id
     * @param callback    成功或者失败的回调
     */
    public static void batchEditClassify(Context context, List<ScheduleEntity> entityList, long classifyId, IBatchEditCallback callback) {
        if (!LoginUtils.isLoginNoJumpActivity(context)) return;
        if ((entityList == null) || (entityList.size() == 0)) return;
        Map<String, Object> params = new HashMap<>();
        List<Map<String, Object>> updateInfos = new ArrayList<>();
        for (ScheduleEntity scheduleEntity : entityList) {
            Map<String, Object> childMap = new HashMap<>();
            childMap.put("id", StringUtils.parseLong(scheduleEntity.getFromId()));
            childMap.put("todoType", scheduleEntity.getType());
            updateInfos.add(childMap);
        }
        // The one classifyId is applied to every item in updateInfos.
        params.put("classifyId", classifyId);
        params.put("updateInfos", updateInfos);
        HttpUtils.createRetrofit(context, RecordAPIService.API.class)
                .batchEditClassify(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // On success the classify is looked up by its id as a string. The toast
                        // showing the localized moved-to text plus the classify name appears only
                        // when the lookup finds it, while onSuccess runs either way.
                        ClassifyList.ListBean listBean = ScheduleUtilsNew.getClassListBeanByClassifyId(
                                String.valueOf(classifyId));
                        if (listBean != null) {
                            ToastUtils.showCenter(context.getString(R.string.android_successMovedTo) + listBean.getClassifyName());
                        }
                        callback.onSuccess();
                    }
                });

    }

    /**
     * 批量编辑重要程度
     *
     * @param context
     * @param entityList  需要修改的日程类型列表
     * @param importance  修改的重要程度
     * @param callback    成功或者失败的回调
     */
    public static void batchEditImportance(Context context, List<ScheduleEntity> entityList, long importance, IBatchEditCallback callback) {
        if (!LoginUtils.isLoginNoJumpActivity(context)) return;
        if ((entityList == null) || (entityList.size() == 0)) return;
        Map<String, Object> params = new HashMap<>();
        List<Map<String, Object>> updateInfos = new ArrayList<>();
        // Same payload shape as batchEditClassify, with importance as the single value applied to
        // every item; entries must be non-null.
        for (ScheduleEntity scheduleEntity : entityList) {
            Map<String, Object> childMap = new HashMap<>();
            childMap.put("id", StringUtils.parseLong(scheduleEntity.getFromId()));
            childMap.put("todoType", scheduleEntity.getType());
            updateInfos.add(childMap);
        }
        params.put("importance", importance);
        params.put("updateInfos", updateInfos);
        HttpUtils.createRetrofit(context, RecordAPIService.API.class)
                .batchEditImportance(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * 批量编辑打卡状态
     *
     * @param context
     * @param entityList 需要修改的日程类型列表
     */
    public static void batchEditCheckin(Context context, List<ScheduleEntity> entityList, IBatchEditCallback callback) {
        if (!LoginUtils.isLoginNoJumpActivity(context)) return;
        if ((entityList == null) || (entityList.size() == 0)) return;
        Map<String, Object> params = new HashMap<>();
        List<Map<String, Object>> checklistInfos = new ArrayList<>();
        List<Map<String, Object>> todoInfos = new ArrayList<>();
        for (ScheduleEntity scheduleEntity : entityList) {

            if (scheduleEntity == null) continue;
            if (scheduleEntity.getType() == 3) {
                Map<String, Object> childMap = new HashMap<>();
                childMap.put("checklistId", StringUtils.parseLong(scheduleEntity.getFromId()));
                childMap.put("finishState", 1);
                checklistInfos.add(childMap);
                continue;
            }
            Map<String, Object> childMap = new HashMap<>();
            childMap.put("todoId", StringUtils.parseLong(scheduleEntity.getFromId()));
            childMap.put("todoTime", scheduleEntity.getTodotime());
            todoInfos.add(childMap);
        }
        // Both lists are always sent, even when one of them is empty.
        params.put("checklists", checklistInfos);
        params.put("todos", todoInfos);
        HttpUtils.createRetrofit(context, RecordAPIService.API.class)
                .batchEditCheckin(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * 批量编辑删除状态
     *
     * @param context
     * @param entityList 需要修改的日程类型列表
     */
    public static void batchEditDelete(Context context, List<ScheduleEntity> entityList, IBatchEditCallback callback) {
        if (!LoginUtils.isLoginNoJumpActivity(context)) return;
        if ((entityList == null) || (entityList.size() == 0)) return;
        Map<String, Object> params = new HashMap<>();
        List<Map<String, Object>> deleteInfos = new ArrayList<>();
        for (ScheduleEntity scheduleEntity : entityList) {
            if (scheduleEntity == null) continue;
            Map<String, Object> childMap = new HashMap<>();
            childMap.put("id", StringUtils.parseLong(scheduleEntity.getFromId()));
            childMap.put("todoTime", scheduleEntity.getTodotime());
            childMap.put("todoType", scheduleEntity.getType());
            deleteInfos.add(childMap);
        }
        params.put("deleteInfos", deleteInfos);
        HttpUtils.createRetrofit(context, RecordAPIService.API.class)
                .batchEditDelete(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * Copies the selected entries through ScheduleAPIService rather than RecordAPIService, posting
     * a ScheduleCopyReq object instead of a JSON map built by GsonUtils; it shares the same login
     * and empty-list guards.
     */
    public static void batchEditCopy(Context context, List<ScheduleEntity> entityList, IBatchEditCallback callback) {
        if (!LoginUtils.isLoginNoJumpActivity(context)) return;
        if ((entityList == null) || (entityList.size() == 0)) return;
        ScheduleCopyReq scheduleCopyReq = new ScheduleCopyReq();
        List<ScheduleCopyReq.Record> records = new ArrayList<>();
        for (ScheduleEntity scheduleEntity : entityList) {
            if (scheduleEntity == null) continue;
            ScheduleCopyReq.Record record = new ScheduleCopyReq.Record();
            // The id stays the raw fromId string here, whereas the other methods parse it to a
            // long.
            record.setId(scheduleEntity.getFromId());
            record.setTodoType(scheduleEntity.getType());
            // Type 2 sets the repeat flag and type 1 the schedule flag; any other type leaves both
            // false.
            record.setRepeat(scheduleEntity.getType() == 2);
            record.setSchedule(scheduleEntity.getType() == 1);
            if (record.isRepeat()) {
                record.setTodoTime(String.valueOf(scheduleEntity.getTodotime()));
            }
            records.add(record);
        }
        scheduleCopyReq.setRecords(records);
        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                .batchCopy(scheduleCopyReq)
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        callback.onSuccess();
                    }
                });
    }
}
