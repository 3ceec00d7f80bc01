package com.calvovo.testing;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.AddOrUpdateScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Data put into the native layer the way the app's add screens put it: CXXOperateHelper.addSchedule. */
public final class NativeData {
    private NativeData() {
    }

    /** Adds the schedule and waits for the native layer's answer; its reply JSON, or an AssertionError with its message. */
    public static String addSchedule(DateScheduleEntity e) throws Exception {
        CompletableFuture<String> done = new CompletableFuture<>();
        CXXOperateHelper.addSchedule(Collections.singletonList(e), new AddOrUpdateScheduleCallBack() {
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
}
