package com.calvovo.nativepackage.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.AddOrUpdateScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.CheckTodoJsonResp;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @classname todo相关的数据处理
 * @describe todo相关的数据处理
 */
public class TodoHelperUtils {
    /**
     * Log tag used by the query methods, which log the whole entity list as JSON on every success,
     * so large lists cost a full serialization per call.
     */
    private static String TAG = TodoHelperUtils.class.getSimpleName();

    /**
     * Shared by every method here: each callback is posted to the main looper through this
     * Handler, so callers can update views directly inside onSuccess or onFail.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 查询所有todo
     *
     * @param callBack
     */
    public static void queryAllTodo(final QueryScheduleCallBack callBack) {
        // 结束时间取到2099年底，即不限结束时间
        CXXOperateHelper.queryTodo(-1, 0, 20991231235959L, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                // Logging and delivery both happen inside the posted Runnable, so they run on the
                // main thread; a null callBack makes the result be dropped silently.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            Log.i(TAG, "queryAllTodo: " + GsonUtils.getInstance().toJson(entitys));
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
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 通过todo id 查询todo
     *
     * @param id
     * @param callBack
     */
    public static void queryTodoById(final long id, final OperateCallBack callBack) {
        // Logs only the requested id; the matching entity is logged later, after it is delivered.
        Log.i(TAG, "queryTodoById: " + id);
        // Passes a concrete id with both time bounds set to 0, unlike the list queries that pass
        // -1 with a time range.
        CXXOperateHelper.queryTodo(id, 0L, 0L, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null ) {
                            ScheduleEntity entity;
                            // Only the first entity is used. A null or empty list is reported as
                            // onSuccess(null), not onFail, so callers must null-check the entity.
                            if(entitys != null && entitys.size() > 0){
                                entity = entitys.get(0);
                                callBack.onSuccess(entity);
                                Log.i(TAG, "queryTodoById: " + GsonUtils.getInstance().toJson(entity));
                            }else {
                                callBack.onSuccess(null);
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
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 通过时间查询所有todo
     *
     * @param startTime format yyyyMMddHHmmss
     * @param endTime   format yyyyMMddHHmmss
     */
    public static void queryTodosByStartEndTime(final long startTime, final long endTime, final QueryScheduleCallBack callBack) {
        // Same call shape as queryAllTodo, but with caller-supplied bounds; e.g. 20240101000000 to
        // 20240131235959 would cover one month in the yyyyMMddHHmmss form documented above.
        CXXOperateHelper.queryTodo(-1, startTime, endTime, new QueryScheduleCallBack() {

            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            Log.i(TAG, "queryTodosByStartEndTime: " + GsonUtils.getInstance().toJson(entitys));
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
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 批量新增todo
     *
     * @param list
     * @param callBack
     */
    public static void batchAddTodo(List<TodoEntity> list, final QueryScheduleCallBack callBack) {
        CXXOperateHelper.addTodo(list, new AddOrUpdateScheduleCallBack() {
            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys, final String json) {
                // Parses the JSON with a raw BaseResult type; if parsing yields null, neither
                // callback runs, although the widget refresh below still happens.
                final BaseResult result = getBaseResult(json);
                if (callBack != null && result != null) {
                    // Success needs both a successful result and at least one returned entity; a
                    // successful result with an empty list is reported through onFail with the
                    // result's message.
                    if(result.isSuccessful() && entitys != null && entitys.size() > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(entitys.size() > 0){
                                    UserInfoPref.getInstance().putDefaultImportantId(entitys.get(0).getImportance());
                                    UserInfoPref.getInstance().putDefaultClassifyId(entitys.get(0).getTodoclassifyid());
                                }
                                callBack.onSuccess(entitys);
                            }
                        });
                    }else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                // Runs after any JSON success outcome, including when callBack is null, but not
                // from onFail; unlike the other writes, no event_key_refresh_remide event is
                // posted here.
                updateTodoAppwidget();
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 更新todo
     *
     * @param entity
     * @param callBack
     */
    public static void updateTodo(TodoEntity entity, final OperateCallBack callBack) {
        CXXOperateHelper.updateTodo(entity, new AddOrUpdateScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> list, final String json) {
                // Same parsing rule as batchAddTodo: a null parse result skips the callback
                // entirely.
                final BaseResult result = getBaseResult(json);
                if (callBack != null && result != null) {
                    if (result.isSuccessful() && list != null && list.size() > 0) {

                        // The first returned entity is the fallback result whenever the follow-up
                        // query returns null or fails, so once the update itself succeeds the
                        // caller only ever gets onSuccess.
                        final ScheduleEntity resultEntity = list.get(0);
                        if (!"t".equalsIgnoreCase(resultEntity.getTodosubtype())) {//非t类型按日程重新查询，否则按todo重新查询
                            ScheduleHelperUtils.queryScheduleById(resultEntity.getFromId(), resultEntity.getTodotime(), new OperateCallBack() {
                                @Override
                                public void onSuccess(final ScheduleEntity entity) {
                                    // This posts again on top of whatever thread queryScheduleById
                                    // calls back on, so delivery is always on the main thread
                                    // regardless of that method's threading.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (entity != null) {
                                                callBack.onSuccess(entity);
                                            } else {
                                                callBack.onSuccess(resultEntity);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String error) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callBack.onSuccess(resultEntity);
                                        }
                                    });
                                }
                            });
                        }else {
                            // fromId is a string here and is parsed to a long for queryTodoById,
                            // which already posts to the main thread; the extra post below only
                            // delays delivery by one more message.
                            queryTodoById(StringUtils.parseLong(resultEntity.getFromId()), new OperateCallBack() {
                                @Override
                                public void onSuccess(final ScheduleEntity entity) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (entity != null) {
                                                callBack.onSuccess(entity);
                                            } else {
                                                callBack.onSuccess(resultEntity);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String error) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callBack.onSuccess(resultEntity);
                                        }
                                    });
                                }
                            });
                        }
                    }else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                // The widget refresh and the reminder refresh event are issued as soon as the
                // update JSON arrives, without waiting for the follow-up query to finish.
                updateTodoAppwidget();
                EventBus.getDefault().post("event_key_refresh_remide");
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 打勾todo 并返回todo的personalinfo
     *
     * @param entity
     * @param finishState
     * @param callBack
     */
    public static void checkTodo(final TodoEntity entity, int finishState, final OperateCallBack callBack) {
        long todoId;
        long childId;
        if (entity.isChildTask()) {
            todoId = StringUtils.parseLong(entity.getParenttodoid());
            childId = entity.getId();
        } else {
            todoId = entity.getId();
            childId = -1L;
        }
        CXXOperateHelper.checkTodo(todoId, childId, finishState, new OperateJsonCallBack() {

            @Override
            public void onSuccess(String json) {
                // A typed token is used so Gson builds the data field as CheckTodoJsonResp; the
                // cast inside the Runnable depends on this and would fail with the raw
                // getBaseResult type.
                Type type = new TypeToken<BaseResult<CheckTodoJsonResp>>() {
                }.getType();
                final BaseResult resp = GsonUtils.getInstance().fromJson(json, type);
                if (callBack != null && resp != null) {
                    // Both a successful result and a non-empty result are required; a successful
                    // but empty result goes to the failure branch below.
                    if (resp.isSuccessful() && resp.isResultNoEmpty()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // All merging happens on the main thread and writes into the
                                // caller's own entity and its son list, which are then returned as
                                // the same instance.
                                CheckTodoJsonResp data = (CheckTodoJsonResp) resp.getData();
                                if (data.getPersonalizedInfo() != null && data.getPersonalizedInfo().size() > 0) {
                                    // Only the first personalized info entry is read; any further
                                    // entries are ignored.
                                    CheckTodoJsonResp.PersonalizedInfoBean perInfor = data.getPersonalizedInfo().get(0);
                                    if (entity.isChildTask()) {//子任务只更新自身的完成状态
                                        if (perInfor.getTaskFinishs() != null && perInfor.getTaskFinishs().size() > 0) {
                                            for (CheckTodoJsonResp.PersonalizedInfoBean.TaskFinishsBean childtask : perInfor.getTaskFinishs()) {
                                                if (childtask.getTodoTaskId().equals(entity.getFromId())) {
                                                    entity.setFinishstate(childtask.getFinishState());
                                                    entity.setFinishtime(StringUtils.parseLong(childtask.getFinishTime()));
                                                }
                                            }
                                        }
                                    } else {//父任务更新自身和所有子任务的完成状态
                                        entity.setFinishtime(StringUtils.parseLong(perInfor.getFinishTime()));
                                        entity.setFinishstate(perInfor.getFinishState());
                                        // The parent's own state is copied first; children are
                                        // then updated by a nested scan of every task-finish entry
                                        // against every son, matched on fromId.
                                        if (perInfor.getTaskFinishs() != null && perInfor.getTaskFinishs().size() > 0 && entity.getSonlist() != null && entity.getSonlist().size() > 0) {
                                            for (CheckTodoJsonResp.PersonalizedInfoBean.TaskFinishsBean childtask : perInfor.getTaskFinishs()) {
                                                for (ScheduleEntity sonentity : entity.getSonlist()) {
                                                    if (childtask.getTodoTaskId().equals(sonentity.getFromId())) {
                                                        sonentity.setFinishstate(childtask.getFinishState());
                                                        sonentity.setFinishtime(StringUtils.parseLong(childtask.getFinishTime()));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Applied after the server values are merged. When the resulting
                                // state is 0, every son of a parent is forced to state 1 and the
                                // parent's complete time is cleared. A child task only has its own
                                // complete time cleared.
                                if (entity.getFinishstate() == 0) {
                                    if (!entity.isChildTask() && entity.getSonlist() != null && entity.getSonlist().size() > 0) {
                                        for (ScheduleEntity sonentity : entity.getSonlist()) {
                                            sonentity.setFinishstate(1);
                                        }
                                    }
                                    entity.setCompleteTime(0);
                                }
                                callBack.onSuccess(entity);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // For these two codes the raw code is passed to onFail instead of
                                // the message, so callers can branch on the code; any other
                                // failure passes the message.
                                if ("5002010".equalsIgnoreCase(resp.getCode()) || "5001005".equalsIgnoreCase(resp.getCode())) {
                                    callBack.onFail(resp.getCode());
                                } else {
                                    callBack.onFail(resp.getMsg());
                                }
                            }
                        });
                    }
                }
                // Runs for any JSON outcome, even when resp is null or callBack is null, but not
                // when the native call reports onFail.
                updateTodoAppwidget();
                EventBus.getDefault().post("event_key_refresh_remide");
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 按todo id和子任务id打勾todo
     *
     * @param todoId
     * @param childId
     * @param finishState
     * @param callBack
     */
    public static void checkTodo(long todoId, long childId, int finishState, final CommonCallBack callBack) {
        // Same native check as the entity overload, but the data field is not read; only
        // isSuccessful decides between onSuccess and onFail.
        CXXOperateHelper.checkTodo(todoId, childId, finishState, new OperateJsonCallBack() {

            @Override
            public void onSuccess(String json) {
                // The raw BaseResult parse is enough here because nothing beyond the success flag
                // and message is used.
                final BaseResult resp = getBaseResult(json);
                if (callBack != null && resp != null) {
                    if (resp.isSuccessful()) {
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
                                callBack.onFail(resp.getMsg());
                            }
                        });
                    }
                }
                updateTodoAppwidget();
                EventBus.getDefault().post("event_key_refresh_remide");
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }


    /**
     * 批量删除todo
     *
     * @param list
     * @param callBack
     */
    public static void deleteTodo(List<TodoEntity> list, final CommonCallBack callBack) {
        // A null or empty list does nothing at all: no native call is made and the callback is
        // never invoked, unlike batchRecoverTodos, which reports success immediately.
        if (list != null && list.size() != 0) {
            CXXOperateHelper.deleteTodos(list, new OperateJsonCallBack() {
                @Override
                public void onSuccess(String json) {
                    final BaseResult result = getBaseResult(json);
                    if (callBack != null && result != null) {
                        if(result.isSuccessful()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess();
                                }
                            });
                        }else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFail(result.getMsg());
                                }
                            });
                        }
                    }
                    updateTodoAppwidget();
                    EventBus.getDefault().post("event_key_refresh_remide");
                }

                @Override
                public void onFail(final String msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFail(msg);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 删除单个todo
     *
     * @param entity
     * @param operateCallBack
     */
    public static void deleteTodo(TodoEntity entity, final OperateCallBack operateCallBack) {
        // A null entity returns without invoking operateCallBack, so the caller gets no signal.
        if (entity == null) return;
        // The single entity is wrapped in a one-element list so it can use the same batch delete
        // entry point.
        List<TodoEntity> list = new ArrayList<>();
        list.add(entity);
        CXXOperateHelper.deleteTodos(list, new OperateJsonCallBack() {
            @Override
            public void onSuccess(String json) {
                final BaseResult result = getBaseResult(json);
                if (operateCallBack != null && result != null) {
                    if(result.isSuccessful()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On success the caller gets back the same entity instance that
                                // was passed in, not a re-queried copy.
                                operateCallBack.onSuccess(entity);
                            }
                        });
                    }else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                operateCallBack.onFail(result.getMsg());
                            }
                        });
                    }
                }
                updateTodoAppwidget();
                EventBus.getDefault().post("event_key_refresh_remide");
            }

            @Override
            public void onFail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (operateCallBack != null) {
                            operateCallBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 回收站
     * 查询回收站中的todo
     *
     * @param callBack
     */
    public static void queryInTrashTodo(final QueryScheduleCallBack callBack) {
        // Trash contents come from a dedicated native query with no id or time arguments; delivery
        // follows the same main-thread pattern as queryAllTodo.
        CXXOperateHelper.queryInTrashTodo(new QueryScheduleCallBack() {

            @Override
            public void onSuccess(final ArrayList<ScheduleEntity> entitys) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callBack != null) {
                            Log.i(TAG, "queryInTrashTodo: " + GsonUtils.getInstance().toJson(entitys));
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
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }
    /**
     * 回收站
     * 从回收站恢复todo
     *
     * @param list
     * @param callBack
     */
    public static void batchRecoverTodos(List<TodoEntity> list, final CommonCallBack callBack) {
        if (list != null && list.size() != 0) {
            // Only the numeric ids are sent to the native layer; e.g. entities with ids 3 and 5
            // become the array [3, 5], in list order.
            long[] todoIds = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                todoIds[i] = list.get(i).getId();
            }
            // Recovery is done through batchStatusWithTodos with just the id array; the result is
            // judged only by isSuccessful.
            CXXOperateHelper.batchStatusWithTodos(todoIds, new OperateJsonCallBack() {
                @Override
                public void onSuccess(String json) {
                    final BaseResult result = getBaseResult(json);
                    if (callBack != null && result != null) {
                        if(result.isSuccessful()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess();
                                }
                            });
                        }else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFail(result.getMsg());
                                }
                            });
                        }
                    }
                    updateTodoAppwidget();
                    EventBus.getDefault().post("event_key_refresh_remide");
                }

                @Override
                public void onFail(final String msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFail(msg);
                            }
                        }
                    });
                }
            });
        } else {
            // An empty or null list is reported as success synchronously on the caller's thread,
            // not through the handler.
            if (callBack != null) {
                callBack.onSuccess();
            }
        }
    }

    /**
     * 回收站
     * 从回收站中删除数据
     *
     * @param list
     * @param callBack
     */
    public static void batchDeleteWithTodos(List<TodoEntity> list, CommonCallBack callBack) {
        if (list != null && list.size() != 0) {
            // Ids are collected in list order, as in batchRecoverTodos.
            long[] todoIds = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                todoIds[i] = list.get(i).getId();
            }
            CXXOperateHelper.batchDeleteWithTodos(todoIds, new OperateJsonCallBack() {
                @Override
                public void onSuccess(String json) {
                    final BaseResult result = getBaseResult(json);
                    if (callBack != null && result != null) {
                        if(result.isSuccessful()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess();
                                }
                            });
                        }else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFail(result.getMsg());
                                }
                            });
                        }
                    }
                    // Unlike recovery, permanent deletion posts only the reminder refresh event
                    // and does not refresh the appwidget.
                    EventBus.getDefault().post("event_key_refresh_remide");
                }

                @Override
                public void onFail(final String msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFail(msg);
                            }
                        }
                    });
                }
            });
        } else {
            // As in batchRecoverTodos, an empty or null list calls onSuccess directly on the
            // caller's thread.
            if (callBack != null) {
                callBack.onSuccess();
            }
        }
    }

    /**
     * 更新todo的completeTime和finishtime字段
     *
     * @param entity
     * @param callBack
     */
    public static void updateTodoCompleteTime(TodoEntity entity, final CommonCallBack callBack){
        // A null entity fails immediately and synchronously with a localized data-exception
        // message, without going through the handler.
        if(entity == null) {
            if(callBack != null) {
                callBack.onFail(com.calvovo.library.utils.StringUtils.getString(R.string.common_data_exception));
            }
            return;
        }
        // Sends the entity's completeTime, finishtime and id as they currently are, so the caller
        // must set those fields before calling. No widget refresh or event follows this update.
        CXXOperateHelper.updateTodoCompleteTime(entity.getCompleteTime(), entity.getFinishtime(), entity.getId(), new OperateJsonCallBack() {
            @Override
            public void onSuccess(String json) {
                final BaseResult result = getBaseResult(json);
                if (callBack != null && result != null) {
                    if(result.isSuccessful()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess();
                            }
                        });
                    }else {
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
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 解析json串为baseresult
     * @param json
     * @return
     */
    private static BaseResult getBaseResult(String json){
        // Uses the raw BaseResult type, so any data field is not built as a specific class;
        // callers here only read the success flag, message and code.
        Type type = new TypeToken<BaseResult>() {
        }.getType();
        return GsonUtils.getInstance().fromJson(json, type);
    }

    /**
     * 刷新todo小组件
     */
    private static void updateTodoAppwidget() {
        // Posted to the main thread so the EventBus post and the widget service call always run
        // there, whichever thread the native callback used.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The home refresh event is posted before the widget refresh, so subscribers are
                // notified even if the widget lookup below throws.
                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                // The widget service is resolved through ARouter by its route path and cast to
                // AppwidgetRefreshImpl on each call; nothing is cached between calls.
                AppwidgetRefreshImpl appwidgetService = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                appwidgetService.refresh();
            }
        });

    }
}
