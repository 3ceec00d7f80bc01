package com.calvovo.module_remind;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.testing.Backend;
import com.calvovo.testing.NativeData;
import com.calvovo.testing.TestHost;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * What the tests of reminders and widgets do around the app as a device would: a schedule stored in
 * the native layer (what the add screen stores), the user leaving the app, the system alarm going
 * off.
 */
public final class Device {
    private Device() {
    }

    /** A single schedule at the given time (whole minutes) with a reminder at its time, stored as the add screen stores it. */
    public static DateScheduleEntity addSchedule(String title, DateTime at) throws Exception {
        return addSchedule(title, at, 0);
    }

    /** The same, in the quadrant of the given importance (0-3). */
    public static DateScheduleEntity addSchedule(String title, DateTime at, int importance) throws Exception {
        DateScheduleEntity e = schedule(title, at);
        e.setImportance(importance);
        NativeData.addSchedule(e);
        uploaded(title);
        return e;
    }

    /** A schedule repeated every day from the given time on, as the add screen stores it. */
    public static DateScheduleEntity addDailyRepeat(String title, DateTime from) throws Exception {
        DateScheduleEntity e = schedule(title, from);
        e.setType(2);
        RepeatEntity rule = new RepeatEntity();
        rule.setRepeatType(RepeatEntity.TYPE_W);
        rule.setStarttime(Long.parseLong(from.toString("yyyyMMdd000000")));
        rule.setForever(true);
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        unit.setTodotime(from.getHourOfDay() * 100 + from.getMinuteOfHour());
        unit.setWeekdays(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        rule.setRepeats(Collections.singletonList(unit));
        e.setRepeatEntity(rule);
        NativeData.addSchedule(e);
        uploaded(title);
        return e;
    }

    /** A to-do without a time, as the to-do add screen stores it. */
    public static void addTodo(String title) throws Exception {
        TodoEntity t = new TodoEntity();
        t.setTitle(title);
        t.setShorttitle(title);
        t.setTodotype("t");
        t.setTodosubtype("t");
        t.setType(3);
        NativeData.addTodo(t);
        uploaded(title);
    }

    private static DateScheduleEntity schedule(String title, DateTime at) {
        return NativeData.schedule(title, Long.parseLong(at.withSecondOfMinute(0).toString("yyyyMMddHHmm00")));
    }

    /** The native layer uploads a record soon after: waited for, so that no upload of this test's user
     *  reaches the stand-in in the next test. */
    private static void uploaded(String title) {
        Map<String, Object> pull = new HashMap<>();
        pull.put("version", "0");
        TestHost.waitFor("the record on the server", () -> Backend.data(Backend.post("/base/sync/pull", pull,
                UserInfoPref.getInstance().getToken())).toString().contains(title));
    }

    /** The user leaves the app (home button): every started screen stops. */
    public static void leaveApp() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Object o : new ArrayList<>(BaseApplication.getInstance().getAllActivitys())) {
            instrumentation.callActivityOnPause((Activity) o);
            instrumentation.callActivityOnStop((Activity) o);
        }
    }

    public static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    /** Waits for the system alarm the app sets, then lets it go off (it starts the alarm's service). */
    public static long ringNextAlarm() throws Exception {
        ShadowAlarmManager alarms = alarms();
        TestHost.waitFor("the alarm", () -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
                .create().startCommand(0, 1);
        return alarm.triggerAtTime;
    }
}
