/*
 * Provides a static facade that funnels every data request onto one daemon worker thread. There it
 * opens the entered user's SQLite file on first need, runs the work inside a transaction and hands
 * the result to the caller's callback. Reads answer entity lists. Writes answer a code/msg/data
 * JSON string, and most of them then ask the sync engine for an upload. enterApp is queued like
 * any other call, so calls made before it still see the previous user and calls made after it see
 * the new one. Until a non-empty user has entered, each request gets its fixed empty answer and
 * the work never runs.
 */
package com.calvovo.dros.nativepackage;

import android.content.Context;
import android.util.Log;

import com.calvovo.dros.nativepackage.callback.AddOrUpdateScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.CommonStringCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.ProgressCallBack;
import com.calvovo.dros.nativepackage.callback.QueryPushEntityCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatListCallBack;
import com.calvovo.dros.nativepackage.callback.SchoolTimeConfigCallBack;
import com.calvovo.dros.nativepackage.entity.AddRepeatEntity;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.CheckTodoJsonResp;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.DeleteEntity;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.SchoolCourseEntity;
import com.calvovo.dros.nativepackage.entity.SchoolRemindEntity;
import com.calvovo.dros.nativepackage.entity.SchoolTimeTableConfigEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.native_java.db.AppDatabase;
import com.calvovo.lib_qccommon.native_java.db.DRLDBHandle;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The data layer's entry points. Every call runs on the layer's own thread, in call order, against
 * the database of the user who entered last (Http2CXXHelper.enterApp); answers come through the
 * callbacks on that thread. Write answers are BaseResult JSON: {"code":"200","msg":…,"data":…}.
 */
public class CXXOperateHelper {
    private static final String TAG = "CXXOperateHelper";
    /**
     * The success code that ok() writes into the answer's "code" field; the error answers built
     * here use "401" (no user) and "404" (record not found).
     */
    static final String OK = "200";
    /**
     * One shared instance is enough because Gson is thread-safe; it builds the answer JSON and
     * stores the school remind config.
     */
    static final Gson GSON = new Gson();

    /**
     * A single worker runs tasks one at a time in submission order, which is what keeps calls in
     * call order: a write queued before a read has committed before the read starts. The thread is
     * a daemon, so it does not keep the process alive.
     */
    private static final ExecutorService DB = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "native-db");
        t.setDaemon(true);
        return t;
    });
    /**
     * Each task records the worker here so call() can see when it is already on that thread.
     * Submitting from the only worker and then waiting on the Future would never finish.
     */
    private static volatile Thread dbThread;
    /**
     * These three are volatile because callers set them on their own threads while the worker
     * reads them; userId is "" while nobody has entered.
     */
    private static volatile Context context;
    private static volatile String sqlDir;
    private static volatile String userId = "";
    /**
     * Not volatile: closeStore() and store() are the only places that touch these, and both run on
     * the worker.
     */
    private static AppDatabase database;
    private static NativeStore store;

    // ------------------------------------------------------------------ engine

    static void setContext(Context c) {
        // The application context is kept because it lives as long as the process, so a static
        // reference does not hold an Activity; c itself is used only when it returns null.
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    static void setSqlDir(String dir) {
        sqlDir = dir;
    }

    static String userId() {
        return userId;
    }

    /**
     * Switches to another user's database; it opens on the first call that needs it.
     */
    static void enterApp(String uid) {
        // Queued rather than applied at once, so work already submitted for the old user finishes
        // against the old database first.
        DB.execute(() -> {
            // Entering the same id again keeps the open store. A null uid compares as "null", so
            // it still closes the store and leaves userId as "".
            if (!String.valueOf(uid).equals(userId)) {
                closeStore();
                userId = uid == null ? "" : uid;
            }
        });
    }

    private static void closeStore() {
        // The fields are cleared after closing so the next store() call opens the file of the new
        // userId instead of reusing the closed handle.
        DRLDBHandle.get().close();
        database = null;
        store = null;
    }

    /**
     * The current user's store, or null when no user has entered. Data-thread only.
     */
    static NativeStore store() {
        // Opens lazily, and only for a non-empty user. The directory comes from setSqlDir, or else
        // from the databases folder, and the file is named after the user: userId "42" gives
        // "<dir>/42.db".
        if (store == null && userId != null && !userId.isEmpty()) {
            Context c = context != null ? context : appContext();
            String dir = sqlDir != null ? sqlDir : Http2CXXHelper.getSqlPathPath(c);
            database = DRLDBHandle.get().open(c, new File(dir, userId + ".db").getAbsolutePath());
            store = new NativeStore(database);
        }
        return store;
    }

    private static Context appContext() {
        try {
            // Reflective call to the static ActivityThread.currentApplication (null receiver). A
            // failure becomes IllegalStateException, which run() catches and reports through fail.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no context", e);
        }
    }

    /**
     * Runs work on the data thread and waits for it (from the data thread itself it runs at once).
     */
    static <T> T call(Callable<T> work) throws Exception {
        // Already on the worker, for example inside a callback: the work runs inline, because
        // queuing it behind the current task would deadlock.
        if (Thread.currentThread() == dbThread) {
            return work.call();
        }
        Future<T> future = DB.submit(() -> {
            // Set on every task; with a single-thread executor this is the same worker each time.
            dbThread = Thread.currentThread();
            return work.call();
        });
        try {
            return future.get();
        } catch (ExecutionException e) {
            // Unwraps the Future's wrapper so callers see the work's own exception; a cause that
            // is an Error stays wrapped in the ExecutionException.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /**
     * The unit of work: it receives the open store and returns the value handed to the success
     * answer.
     */
    interface Work<T> {
        T run(NativeStore s) throws Exception;
    }

    /**
     * A one-method sink used both for successes and, with a String, for failure messages.
     */
    interface Answer<T> {
        void success(T value);
    }

    /**
     * Runs work on the data thread; its value goes to success, a failure to fail. With no user,
     * the work is not run and empty is answered.
     */
    private static <T> void run(Work<T> work, T empty, Answer<T> success, Answer<String> fail) {
        // Fire-and-forget: the caller returns at once and the answer arrives later on the worker.
        DB.execute(() -> {
            dbThread = Thread.currentThread();
            T value;
            try {
                NativeStore s = store();
                if (s == null) {
                    value = empty;
                } else {
                    // Every store change made by one work commits together.
                    // setTransactionSuccessful is reached only when work returns normally, so a
                    // throw makes endTransaction roll back everything the work wrote.
                    s.db.beginTransaction();
                    try {
                        value = work.run(s);
                        s.db.setTransactionSuccessful();
                    } finally {
                        s.db.endTransaction();
                    }
                }
            } catch (Throwable t) {
                // Catching Throwable also covers failures to open the database. A message-less
                // exception is reported by its toString, e.g. "java.lang.NullPointerException".
                Log.e(TAG, "data operation failed", t);
                deliver(fail, t.getMessage() == null ? t.toString() : t.getMessage());
                return;
            }
            // Delivered after endTransaction, so the callback sees committed data. It runs on the
            // worker, so a callback that blocks holds up every later operation.
            deliver(success, value);
        });
    }

    private static <T> void deliver(Answer<T> answer, T value) {
        // A null answer means the caller wants no reply.
        if (answer == null) {
            return;
        }
        try {
            answer.success(value);
        } catch (Throwable t) {
            // A throwing callback is only logged; it is never reported through fail as well, and
            // the task still ends normally.
            Log.e(TAG, "callback failed", t);
        }
    }

    private static void query(QueryScheduleCallBack cb, Work<ArrayList<ScheduleEntity>> work) {
        // The null checks matter: a method reference on a null receiver throws
        // NullPointerException as soon as it is evaluated, on the caller's thread.
        run(work, new ArrayList<>(), cb == null ? null : cb::onSuccess, cb == null ? null : cb::onFail);
    }

    private static void write(OperateJsonCallBack cb, Work<String> work) {
        run(work, result("401", "no user", null), cb == null ? null : cb::onSuccess, cb == null ? null : cb::onFail);
        // Called on the caller's thread right after queuing, so the upload is requested before the
        // write has run and whether or not it succeeds.
        Http2CXXHelper.uploadSoon();
    }

    static String result(String code, String msg, Object data) {
        // Gson leaves out null map values by default, so ok(null) yields
        // {"code":"200","msg":"success"} with no data key. HashMap gives no fixed key order.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return GSON.toJson(map);
    }

    static String ok(Object data) {
        return result(OK, "success", data);
    }

    private static String okIf(boolean done) {
        // Turns a store method's boolean into the success answer or a 404 answer.
        return done ? ok(null) : result("404", "record not found", null);
    }

    // ------------------------------------------------------------------ infrastructure

    /**
     * Port of the loopback HTTP server on 127.0.0.1 that answers the app's local routes; it starts
     * on first use and keeps its port for the life of the process.
     */
    public static int getHttpPort() {
        return LocalHttpServer.get().port();
    }

    /** The header that carries getHttpKey() on every request to the loopback server. */
    public static final String HTTP_KEY_HEADER = "X-Local-Key";

    /**
     * The key the loopback server issued at its start: it answers only requests that send it, so
     * other apps on the device that reach its port are refused.
     */
    public static String getHttpKey() {
        return LocalHttpServer.get().key();
    }

    public static void putKeyValue(String key, String value) {
        // No callbacks: an error is only logged, and unlike most writes no upload is requested.
        run(s -> {
            s.putSetting(key, value);
            return null;
        }, null, null, null);
    }

    /**
     * Uploads and pulls one module (SyncHelperUtils' type codes); callBack may be null.
     */
    public static void syncDataByType(int type, CommonBooleanCallBack callBack) {
        Http2CXXHelper.syncType(type, callBack);
    }

    /**
     * The app finished uploading a module's file and the server took it as version.
     */
    public static void uploadAppDataFinish(String type, boolean success, long version) {
        run(s -> {
            // The key is per module, e.g. type "3" gives "upload_version_3". A failed upload
            // stores null rather than the version.
            s.putSetting("upload_version_" + type, success ? String.valueOf(version) : null);
            return null;
        }, null, null, null);
    }

    // ------------------------------------------------------------------ reads

    public static void queryScheduleForStartDate(long startDate, long endDate, QueryScheduleCallBack callBack) {
        query(callBack, s -> s.occurrences(startDate, endDate));
    }

    /**
     * viewType 0 (day lists), 1 (my day), 2 (week), 3 (month) and 4 (year) all list the occurrences
     * in the range; applet items taken off my day, the week, the month or the year view
     * (/service/applet/delete) are left out there, and my day comes in the order the user dragged it to
     * (with its "by creation time" chosen, the undragged rows in the order they were made).
     */
    public static void queryScheduleWithViewTypeForStartDate(long startDate, long endDate, int viewType, QueryScheduleCallBack callBack) {
        // Both preferences are read on the caller's thread before queuing, so the value in effect
        // at call time is used. viewType 0 or any unknown value maps to no view, so nothing is
        // hidden.
        boolean byCreation = UserInfoPref.getInstance().getMyDayCanDragSort();
        String view = viewType == 1 ? "DAY" : viewType == 2 ? "WEEK" : viewType == 3 ? "MONTH" : viewType == 4 ? "YEAR" : null;
        query(callBack, s -> {
            ArrayList<ScheduleEntity> list = s.occurrences(startDate, endDate);
            if (view != null) {
                // An applet row's fromId is parsed as the applet's id. With viewType 2, rows whose
                // applet has the "HIDE_WEEK" switch on are dropped.
                list.removeIf(e -> e instanceof AppletEntity && s.isSwitchOn(NativeStore.parseLong(e.getFromId()), "HIDE_" + view));
            }
            if (viewType == 1) {
                // The my-day order is applied after filtering, so hidden rows never take part in
                // it.
                s.applyMyDaySort(startDate, list, byCreation);
            }
            return list;
        });
    }

    public static void queryScheduleById(long recordId, QueryScheduleCallBack callBack) {
        query(callBack, s -> {
            ArrayList<ScheduleEntity> list = new ArrayList<>();
            // A missing id still succeeds, with an empty list.
            ScheduleEntity e = s.scheduleById(recordId);
            if (e != null) {
                list.add(e);
            }
            return list;
        });
    }

    public static void queryRecordList(int filterType, String value, long startDate, QueryScheduleCallBack callBack) {
        // ownOrder is true only when the sort type preference is 1.
        boolean ownOrder = UserInfoPref.getInstance().getAllRecordSortType() == 1;
        query(callBack, s -> s.records(filterType, value, startDate, ownOrder));
    }

    /**
     * type "1": finished, "2": failed records.
     */
    public static void queryHistoryRecordList(String type, int page, QueryScheduleCallBack callBack) {
        // The type string becomes the store's number, e.g. "2" asks for the failed records.
        query(callBack, s -> s.history((int) NativeStore.parseLong(type)));
    }

    public static void queryUnFinishSchedules(int type, QueryScheduleCallBack callBack) {
        query(callBack, s -> s.unfinished(type));
    }

    /**
     * Applet items (countdowns, anniversaries, …) of the given applet types, each with its next date.
     */
    public static void queryCountDownList(int[] types, QueryScheduleCallBack callBack) {
        // The lookup starts at the beginning of today, taken when the work runs.
        query(callBack, s -> s.appletItems(NativeStore.dayStart(NativeStore.now()), 0, types));
    }

    /**
     * Festivals (applet type 5), each with its next date.
     */
    public static void queryFestival(QueryScheduleCallBack callBack) {
        query(callBack, s -> s.appletItems(0, 0, 5));
    }

    /**
     * Work and rest days (applet type 14) of the coming year.
     */
    public static void queryWorkRest(QueryScheduleCallBack callBack) {
        // The window runs from the start of today to 366 days from now.
        query(callBack, s -> s.appletItems(NativeStore.dayStart(NativeStore.now()), NativeStore.plusDays(NativeStore.now(), 366), 14));
    }

    public static void queryHealthWorkRest(long startTime, long endTime, long time, QueryScheduleCallBack callBack) {
        query(callBack, s -> s.appletItems(startTime, endTime, 14));
    }

    public static void queryInTrashSchedule(QueryScheduleCallBack callBack) {
        query(callBack, NativeStore::trashSchedules);
    }

    public static void queryInTrashTodo(QueryScheduleCallBack callBack) {
        query(callBack, s -> new ArrayList<>(s.todos(-1, 0, 0, 0)));
    }

    /**
     * id > 0: that checklist item; else all, or those whose time lies in startTime…endTime.
     */
    public static void queryTodo(long id, long startTime, long endTime, QueryScheduleCallBack callBack) {
        query(callBack, s -> new ArrayList<>(s.todos(id, startTime, endTime, 1)));
    }

    /**
     * The reminders due from lastId (a yyyyMMddHHmmss time) on, at most count of them. None due is
     * answered through onFail: the reminders' reader withdraws what it had armed only then.
     */
    public static void queryPushList(long lastId, int count, QueryPushEntityCallBack callBack, boolean isRefresh) {
        // An empty list, which includes the no-user case, goes to onFail with "no reminder due"
        // instead of onSuccess.
        run(s -> s.pushes(lastId, count), new ArrayList<>(), (ArrayList<PushEntity> list) -> {
            if (list.isEmpty()) {
                callBack.onFail("no reminder due");
            } else {
                callBack.onSuccess(list);
            }
        }, callBack::onFail);
    }

    public static void queryRepeatEntity(RepeatEntity entity, RepeatListCallBack callBack) {
        run(s -> {
            ArrayList<RepeatEntity> list = new ArrayList<>();
            // Only the passed entity's repeat id is used; the answer is the stored rule, or an
            // empty list.
            RepeatEntity r = s.repeatOf(entity.getRepeatId());
            if (r != null) {
                list.add(r);
            }
            return list;
        }, new ArrayList<>(), callBack::onSuccess, callBack::onFail);
    }

    public static void queryRepeatList(long startTime, long endTime, RepeatListCallBack callBack) {
        run(s -> s.repeats(startTime, endTime), new ArrayList<>(), callBack::onSuccess, callBack::onFail);
    }

    /**
     * ruleId is the repeating schedule's id (RepeatEntity.getRepeatId()).
     */
    public static void queryRepeatDetail(long startTime, long endTime, long ruleId, QueryScheduleCallBack callBack) {
        query(callBack, s -> s.occurrencesOf(ruleId, startTime, endTime));
    }

    public static void queryRepeatProgress(long startTime, long endTime, long ruleId, ProgressCallBack callBack) {
        // The store's two counts are unpacked into the callback's two arguments; with no user both
        // are 0.
        run(s -> s.progress(ruleId, startTime, endTime), new int[2], p -> callBack.onSuccess(p[0], p[1]), callBack::onFail);
    }

    public static void isExistsClassifyId(long classifyId, CommonBooleanCallBack callBack) {
        // Failures also answer false, so the callback cannot tell an error from an unused class.
        run(s -> s.classifyUsed(classifyId), false, callBack::callBack, msg -> callBack.callBack(false));
    }

    // ------------------------------------------------------------------ writes

    public static void addSchedule(List<DateScheduleEntity> list, AddOrUpdateScheduleCallBack callBack) {
        addRecords(list, Collections.emptyList(), callBack);
    }

    public static void addTodo(List<TodoEntity> list, AddOrUpdateScheduleCallBack callBack) {
        addRecords(Collections.emptyList(), list, callBack);
    }

    private static void addRecords(List<DateScheduleEntity> dates, List<TodoEntity> todos, AddOrUpdateScheduleCallBack callBack) {
        // Filled on the worker and read by the success callback on the same thread, after the work
        // returns, because Work returns only the JSON.
        ArrayList<ScheduleEntity> added = new ArrayList<>();
        run(s -> {
            List<Map<String, Object>> ids = new ArrayList<>();
            for (DateScheduleEntity e : dates) {
                long id = s.addSchedule(e);
                ScheduleEntity stored = s.scheduleById(id);
                // The stored row is read back so the callback gets the database's version; the
                // input entity is used only when that lookup finds nothing.
                added.add(stored != null ? stored : e);
                // Ids go out as strings, e.g. id 7 with rule 0 gives {"id":"7","ruleId":"0"}.
                ids.add(NativeStore.map("id", String.valueOf(id), "ruleId", String.valueOf(e.getRuleId())));
            }
            for (TodoEntity t : todos) {
                long id = s.addTodo(t);
                added.addAll(s.todos(id, 0, 0, 1));
                ids.add(NativeStore.map("id", String.valueOf(id)));
            }
            return ok(ids);
        }, result("401", "no user", null), json -> {
            if (callBack != null) {
                callBack.onSuccess(added, json);
            }
        }, msg -> {
            if (callBack != null) {
                callBack.onFail(msg);
            }
        });
        Http2CXXHelper.uploadSoon();
    }

    public static void updateSchedule(DateScheduleEntity entity, AddOrUpdateScheduleCallBack callBack) {
        ArrayList<ScheduleEntity> updated = new ArrayList<>();
        run(s -> {
            // A missing record is answered as a 404 through onSuccess, not onFail, and updated
            // stays empty.
            if (!s.updateSchedule(entity)) {
                return result("404", "record not found", null);
            }
            // The caller's entity is passed back as given; updateTodo instead reads its row back
            // from the store.
            updated.add(entity);
            return ok(NativeStore.map("id", entity.getFromId()));
        }, result("401", "no user", null), json -> {
            if (callBack != null) {
                callBack.onSuccess(updated, json);
            }
        }, msg -> {
            if (callBack != null) {
                callBack.onFail(msg);
            }
        });
        Http2CXXHelper.uploadSoon();
    }

    public static void updateTodo(TodoEntity entity, AddOrUpdateScheduleCallBack callBack) {
        ArrayList<ScheduleEntity> updated = new ArrayList<>();
        run(s -> {
            if (!s.updateTodo(entity)) {
                return result("404", "record not found", null);
            }
            updated.addAll(s.todos(entity.getId(), 0, 0, 1));
            return ok(NativeStore.map("id", entity.getFromId()));
        }, result("401", "no user", null), json -> {
            if (callBack != null) {
                callBack.onSuccess(updated, json);
            }
        }, msg -> {
            if (callBack != null) {
                callBack.onFail(msg);
            }
        });
        Http2CXXHelper.uploadSoon();
    }

    public static void batchAddRecord(List<DateScheduleEntity> dates, List<TodoEntity> todos, long[] ruleIds, OperateJsonCallBack callBack) {
        // The answer carries no ids, unlike addSchedule and addTodo.
        write(callBack, s -> {
            for (DateScheduleEntity e : dates) {
                s.addSchedule(e);
            }
            for (TodoEntity t : todos) {
                s.addTodo(t);
            }
            return ok(null);
        });
    }

    public static void deleteSchedules(List<DeleteEntity> list, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.deleteSchedules(list);
            return ok(null);
        });
    }

    public static void deleteTodos(List<TodoEntity> list, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.deleteTodos(list);
            return ok(null);
        });
    }

    /**
     * Sets the finish state (0 open, 1 done, 2 failed) of the occurrence todoTime of schedule
     * toptodoid, or of its subtask fromId when fromId is not 0.
     */
    public static void checkSchedule(long toptodoid, long todoTime, long fromId, long ruleid, int finishState, boolean checked, OperateJsonCallBack callBack) {
        // okIf maps a store result of false to the 404 answer.
        write(callBack, s -> okIf(s.checkSchedule(toptodoid, todoTime, fromId, ruleid, finishState)));
    }

    /**
     * Sets the finish state of a checklist item (childId -1) or of one of its subtasks; the answer
     * carries the item's states as CheckTodoJsonResp.
     */
    public static void checkTodo(long todoId, long childId, int finishState, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            // null means no such item or subtask, which gives the 404 answer.
            TodoEntity t = s.checkTodo(todoId, childId, finishState);
            if (t == null) {
                return result("404", "record not found", null);
            }
            CheckTodoJsonResp.PersonalizedInfoBean info = new CheckTodoJsonResp.PersonalizedInfoBean();
            info.setTodoId(t.getFromId());
            info.setFinishState(t.getFinishstate());
            info.setFinishTime(String.valueOf(t.getFinishtime()));
            List<CheckTodoJsonResp.PersonalizedInfoBean.TaskFinishsBean> tasks = new ArrayList<>();
            if (t.getSonlist() != null) {
                for (ScheduleEntity child : t.getSonlist()) {
                    CheckTodoJsonResp.PersonalizedInfoBean.TaskFinishsBean task = new CheckTodoJsonResp.PersonalizedInfoBean.TaskFinishsBean();
                    task.setTodoTaskId(child.getFromId());
                    task.setFinishState(child.getFinishstate());
                    // An open child reports 0; any other child reports the parent's finish time,
                    // e.g. child state 1 with parent finishtime 12345 gives "12345".
                    task.setFinishTime(String.valueOf(child.getFinishstate() == 0 ? 0 : t.getFinishtime()));
                    tasks.add(task);
                }
            }
            info.setTaskFinishs(tasks);
            CheckTodoJsonResp resp = new CheckTodoJsonResp();
            resp.setPersonalizedInfo(Collections.singletonList(info));
            // The data is a CheckTodoJsonResp whose personalizedInfo holds this one item.
            return ok(resp);
        });
    }

    public static void checkApplet(long recordId, long todotime, String type, int finishState, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.checkApplet(recordId, todotime, type, finishState);
            return ok(null);
        });
    }

    public static void updateScheduleCompleteTime(DateScheduleEntity entity, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.setOccurrenceValue(entity.getSid(), entity.getTodotime(), "completeTime", entity.getCompleteTime());
            return ok(null);
        });
    }

    public static void updateTodoCompleteTime(long completeTime, long finishTime, long id, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.updateTodoCompleteTime(id, completeTime, finishTime);
            return ok(null);
        });
    }

    public static void batchFinishSchedule(List<DateScheduleEntity> list, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            for (DateScheduleEntity e : list) {
                // Each schedule is marked done (1) with subtask 0, meaning the schedule itself.
                // Its okIf-style result is ignored, so a missing one does not stop the batch.
                s.checkSchedule(e.getSid(), e.getTodotime(), 0, e.getRuleId(), 1);
            }
            return ok(null);
        });
    }

    public static void batchMoveSchedule(long[] sids, long classifyId, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.moveToClassify(sids, classifyId);
            return ok(null);
        });
    }

    /**
     * Moves all records of class src to class dest (the class itself is the server's).
     */
    public static void batchMoveToClassifyid(long destClassifyId, long srcClassifyId, boolean deleteClassifyInfo, CommonCallBack callBack) {
        // Uses run because CommonCallBack takes no JSON: true means the move ran, and the false
        // empty value means no user, answered as onFail("no user").
        run(s -> {
            s.moveClassify(destClassifyId, srcClassifyId);
            return true;
        }, false, done -> {
            if (done) {
                callBack.onSuccess();
            } else {
                callBack.onFail("no user");
            }
        }, callBack::onFail);
        Http2CXXHelper.uploadSoon();
    }

    /**
     * Takes schedules out of the trash.
     */
    public static void batchStatusWithSchedules(long[] ids, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            // Status 1 is the value that restores schedules from the trash.
            s.setScheduleStatus(ids, 1);
            return ok(null);
        });
    }

    public static void batchStatusWithTodos(long[] ids, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.setTodoStatus(ids, 1);
            return ok(null);
        });
    }

    /**
     * Deletes schedules for good (from the trash).
     */
    public static void batchDeleteWithSchedules(long[] ids, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.purgeSchedules(ids);
            return ok(null);
        });
    }

    public static void batchDeleteWithTodos(long[] ids, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.purgeTodos(ids);
            return ok(null);
        });
    }

    public static void dragSort(long recordId, int recordType, long targetRecordId, int targetRecordType) {
        // No callback: errors are only logged.
        run(s -> {
            s.dragSort(recordId, recordType, targetRecordId, targetRecordType);
            return null;
        }, null, null, null);
        Http2CXXHelper.uploadSoon();
    }

    /**
     * The impression of schedule sid on the day of checkDay; diffCondition carries its images.
     */
    public static void updateImpression(long sid, long ruleId, long checkDay, String content, String diffCondition, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.updateImpression(sid, checkDay, content, diffCondition);
            return ok(null);
        });
    }

    /**
     * Reminds of entity again at laterTime (yyyyMMddHHmmss).
     */
    public static void laterPushTime(PushEntity entity, long laterTime, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            s.snooze(entity, laterTime);
            return ok(null);
        });
    }

    /**
     * Adds a repeating schedule, or makes the schedule repeatId repeat; the answer's data is an
     * AddRepeatEntity naming it.
     */
    public static void addRepeat(RepeatEntity entity, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            long id = s.addRepeat(entity);
            AddRepeatEntity data = new AddRepeatEntity();
            data.setTodos(Collections.singletonList(new AddRepeatEntity.TodosBean(String.valueOf(id), null)));
            return ok(data);
        });
    }

    public static void updateRepeat(RepeatEntity entity, OperateJsonCallBack callBack) {
        write(callBack, s -> okIf(s.updateRepeat(entity)));
    }

    // ------------------------------------------------------------------ timetable

    public static void asyncGetCurrentSchoolConfig(SchoolTimeConfigCallBack callBack) {
        // T is named explicitly so the empty list and the lambdas agree on
        // ArrayList<SchoolTimeTableConfigEntity>. An empty result, including no user, goes to
        // onFail("no timetable").
        CXXOperateHelper.<ArrayList<SchoolTimeTableConfigEntity>>run(s -> new SchoolStore(s).currentTerms(), new ArrayList<>(), list -> {
            if (list.isEmpty()) {
                callBack.onFail("no timetable");
            } else {
                callBack.onSuccess(list);
            }
        }, callBack::onFail);
    }

    public static void addTermWithEducationNo(int educationNo, int fromTimeTableId, OperateJsonCallBack callBack) {
        // Whatever addTerm returns becomes the answer's data.
        write(callBack, s -> ok(new SchoolStore(s).addTerm(educationNo, fromTimeTableId)));
    }

    public static void updateEducationNo(int educationNo, int remindEarlyWith7DayCourseBegin, OperateJsonCallBack callBack) {
        write(callBack, s -> okIf(new SchoolStore(s).updateEducation(educationNo, remindEarlyWith7DayCourseBegin)));
    }

    public static void updateSchoolConfigWithGradeNo(int educationNo, int gradeNo, OperateJsonCallBack callBack) {
        write(callBack, s -> okIf(new SchoolStore(s).updateGrade(educationNo, gradeNo)));
    }

    public static void updateLessionTime(int timeNo, int startTime, int courseCount, long id, String remark, OperateJsonCallBack callBack) {
        write(callBack, s -> okIf(new SchoolStore(s).updateLessonTime(timeNo, startTime, courseCount, id, remark)));
    }

    public static void updateCurrentWeek(int weekNo, OperateJsonCallBack callBack) {
        write(callBack, s -> okIf(new SchoolStore(s).updateCurrentWeek(weekNo)));
    }

    public static void addCourses(List<SchoolCourseEntity> list, int timeNo, int dayNo, long timetableId, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            new SchoolStore(s).addCourses(list, timeNo, dayNo, timetableId);
            return ok(null);
        });
    }

    /**
     * Answers the names of the stored courses that clash with these at lesson timeNo of weekday
     * dayNo ("" when none).
     */
    public static void isConfilcWithCourses(List<SchoolCourseEntity> list, int timeNo, int dayNo, CommonStringCallBack callBack) {
        // Errors and the no-user case both answer "", the same as no clash.
        run(s -> new SchoolStore(s).conflicts(list, timeNo, dayNo), "", callBack::callBack, msg -> callBack.callBack(""));
    }

    public static void deleteSchoolWithId(long courseId, int tableId, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            new SchoolStore(s).deleteCourse(courseId, tableId);
            return ok(null);
        });
    }

    public static void updateCourseWithInfo(int timetableId, boolean deleteUnconfigCourse, List<SchoolCourseEntity> list, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            new SchoolStore(s).replaceCourses(timetableId, deleteUnconfigCourse, list);
            return ok(null);
        });
    }

    public static void updateCourseRemark(long courseId, int timetableId, String content, String remarkName, long todoTime, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            new SchoolStore(s).setCourseState(courseId, todoTime, "remark", content);
            return ok(null);
        });
    }

    public static void updateCourseCheck(long courseId, int week, int finish, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            new SchoolStore(s).setCourseFinish(courseId, week, finish);
            return ok(null);
        });
    }

    public static void querySchoolWithWeek(long startDate, long endDate, QueryScheduleCallBack callBack) {
        query(callBack, s -> new SchoolStore(s).lessons(startDate, endDate, 0));
    }

    public static void querySchoolWithId(long courseId, int weekNo, long startDay, QueryScheduleCallBack callBack) {
        query(callBack, s -> new SchoolStore(s).lessonsOf(courseId, weekNo));
    }

    public static void asyncGetSchoolRemindConfig(OperateJsonCallBack callBack) {
        // Answers the stored setting string as it is, not wrapped in the code/msg/data JSON, and
        // null when no user has entered.
        run(s -> s.setting("school_remind"), null, callBack::onSuccess, callBack::onFail);
    }

    public static void updateSchoolRemindConfig(SchoolRemindEntity entity, OperateJsonCallBack callBack) {
        write(callBack, s -> {
            // Stored as the entity's Gson JSON; asyncGetSchoolRemindConfig returns that string.
            s.putSetting("school_remind", GSON.toJson(entity));
            return ok(null);
        });
    }
}
