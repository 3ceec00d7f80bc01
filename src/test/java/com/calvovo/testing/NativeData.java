package com.calvovo.testing;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.AddOrUpdateScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** Data put into (and read from) the native layer the way the app's screens do: CXXOperateHelper's adds and queries. */
public final class NativeData {
    private NativeData() {
    }

    /** Adds the schedule and waits for the native layer's answer; its reply JSON, or an AssertionError with its message. */
    public static String addSchedule(DateScheduleEntity e) throws Exception {
        return added(done -> CXXOperateHelper.addSchedule(Collections.singletonList(e), done));
    }

    /** Adds the to-do the same way. */
    public static String addTodo(TodoEntity t) throws Exception {
        return added(done -> CXXOperateHelper.addTodo(Collections.singletonList(t), done));
    }

    public static String added(Consumer<AddOrUpdateScheduleCallBack> call) throws Exception {
        CompletableFuture<String> done = new CompletableFuture<>();
        call.accept(new AddOrUpdateScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> entitys, String json) {
                done.complete(json);
            }

            @Override
            public void onFail(String msg) {
                done.completeExceptionally(new AssertionError(msg));
            }
        });
        return done.get(60, TimeUnit.SECONDS);
    }

    /** A single schedule at the time (yyyyMMddHHmmss) with a reminder at its time, as the add screen makes it. */
    public static DateScheduleEntity schedule(String title, long todotime) {
        DateScheduleEntity e = new DateScheduleEntity();
        e.setTitle(title);
        e.setShorttitle(title);
        e.setTodotime(todotime);
        e.setTodotype("s");
        e.setTodosubtype("s");
        e.setType(1);
        e.setAheadtype("[{\"offset\":0}]");
        return e;
    }

    /** The schedules that start between the two times (yyyyMMddHHmmss). */
    public static List<ScheduleEntity> query(long start, long end) throws Exception {
        return answer(f -> CXXOperateHelper.queryScheduleForStartDate(start, end, f));
    }

    /** Every to-do. */
    public static List<ScheduleEntity> todos() throws Exception {
        return answer(f -> CXXOperateHelper.queryTodo(-1, 0, 20991231235959L, f));
    }

    /** The list a query hands its callback, or an AssertionError with its message. */
    public static List<ScheduleEntity> answer(Consumer<QueryScheduleCallBack> call) throws Exception {
        CompletableFuture<List<ScheduleEntity>> f = new CompletableFuture<>();
        call.accept(new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> entitys) {
                f.complete(entitys);
            }

            @Override
            public void onFail(String msg) {
                f.completeExceptionally(new AssertionError(msg));
            }
        });
        return f.get(10, TimeUnit.SECONDS);
    }
}
