/*
 * Runs the reminder path under Robolectric. A schedule is put in the native store for a logged-in
 * user, and reopenApp sends the app to the background and brings it back through the launcher
 * screen, which arms a system alarm. Device.ringNextAlarm then fires that alarm by starting the
 * service it names. The tests check the reminder screen, the notifications held by the shadow
 * NotificationManager, and the snooze time that the native layer stores. The @Before method clears
 * the alarm handler and the static LocalReminder before each test, so no test sees an alarm or an
 * EventBus subscriber left by another.
 */
package com.calvovo.module_remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.QueryPushEntityCallBack;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.module_main.ui.loading.LoadingActivity;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.calvovo.module_remind.ui.ScheduleNoticeActivity;
import com.calvovo.module_remind.remind.LocalReminder;
import com.calvovo.remind.RemindFactory;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Job: a due schedule's reminder. The app, back in front, schedules the reminders the native layer holds as a system
 * alarm; when it rings, the reminder screen (/remind/schedule_remind) opens, a notification is posted
 * when the app is in the background, tapping it opens the screen again, and the screen snoozes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalReminderTest {

    /**
     * The reminder handler and LocalReminder are process singletons: what an earlier test's device had
     * set goes, and LocalReminder is made again, subscribed to this test's EventBus.
     */
    @Before
    public void newDevice() throws ReflectiveOperationException {
        // Drops every alarm the default handler had armed. Without this, an alarm from an earlier
        // test could be the first one that ringNextAlarm finds, and the trigger-time checks would
        // compare the wrong schedule.
        RemindFactory.getDefauleRemindHandler(RuntimeEnvironment.getApplication()).resetRemind();
        // The field is found by its declared name. setAccessible lets the test write it whatever
        // its access modifier, and set with a null target works only because the field is static.
        Field reminder = LocalReminder.class.getDeclaredField("reminder");
        reminder.setAccessible(true);
        reminder.set(null, null);
    }

    @Test
    public void dueScheduleRingsNotifiesAndIsSnoozedFromTheReminderScreen() throws Exception {
        Session.logInNewUser();
        // Seconds and milliseconds are zeroed because Device stores the time with seconds 00. The
        // alarm time read back can then equal due.getMillis() exactly.
        DateTime due = DateTime.now().plusMinutes(10).withSecondOfMinute(0).withMillisOfSecond(0);
        Device.addSchedule("Dentist", due);
        // reopenApp arms the alarm. leaveApp right after it stops every screen, so the ring below
        // finds the app in the background, and the app then also posts a notification.
        reopenApp();
        Device.leaveApp();

        // ringNextAlarm returns the trigger time of the alarm it fired. Equality shows that the
        // alarm was set for the schedule's own minute, with no lead time.
        assertEquals(due.getMillis(), Device.ringNextAlarm());
        // waitStarted returns the intent that the alarm's service started. Building the activity
        // from that intent lets the test read the title that the screen takes from it.
        Activity screen = Robolectric.buildActivity(ScheduleNoticeActivity.class, Views.waitStarted("the reminder screen")).setup().get();
        assertEquals("Dentist", ((TextView) screen.findViewById(R.id.schedule_title)).getText().toString());

        // get(0) takes the first notification posted in this test. Its title must be the
        // schedule's title.
        List<Notification> posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals("Dentist", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent stands for the user's tap. The next waitStarted must find a
        // second start of the same reminder screen.
        posted.get(0).contentIntent.send();
        screen = Robolectric.buildActivity(ScheduleNoticeActivity.class, Views.waitStarted("the screen from the notification")).setup().get();

        Views.click(screen.findViewById(R.id.schedule_later));
        Views.click(screen.findViewById(R.id.time_15));
        // The expected snooze time is worked out after the taps, in the store's yyyyMMddHHmm00
        // form. For example, a tap at 10:07 gives a value ending in 102200.
        long snoozedTo = Long.parseLong(DateTime.now().plusMinutes(15).toString("yyyyMMddHHmm00"));
        // pushTimes lists every reminder from this minute on. The snooze counts as stored once one
        // of those times equals the value above.
        TestHost.waitFor("the snoozed reminder", () -> pushTimes().contains(snoozedTo));
        Activity snoozed = screen;
        // Passes once the screen finishes after the snooze choice.
        TestHost.waitFor("the screen closing", snoozed::isFinishing);
    }

    @Test
    public void theAlarmIsSetForTheEarliestReminder() throws Exception {
        Session.logInNewUser();
        DateTime first = DateTime.now().plusMinutes(10).withSecondOfMinute(0).withMillisOfSecond(0);
        // The later schedule is added first. The alarm must therefore follow the earliest time,
        // not the order in which schedules were added.
        Device.addSchedule("Later one", first.plusMinutes(30));
        Device.addSchedule("First one", first);
        reopenApp();

        // The trigger time must be that of the first schedule, 30 minutes before the other one.
        assertEquals(first.getMillis(), Device.ringNextAlarm());
        // Waits for the screen that the first reminder's ring starts.
        Views.waitStarted("the first reminder");
    }

    @Test
    public void aReminderAlreadyShownIsNotShownAgain() throws Exception {
        Session.logInNewUser();
        Device.addSchedule("Call mum", DateTime.now().plusMinutes(10));
        reopenApp();
        Device.ringNextAlarm();
        Views.waitStarted("the reminder screen");

        // a refresh of the reminders sets the same (still upcoming) one again
        EventBus.getDefault().post("event_key_refresh_remide");
        // The refresh sets the same reminder again, and it rings a second time here. The sleep and
        // the wait give the app time to start a screen. assertNull then checks that nothing was
        // started.
        Device.ringNextAlarm();
        Thread.sleep(1500);
        TestHost.waitFor("idle", () -> true);
        assertNull(Views.started());
    }

    @Test
    public void aCancelledReminderSetsNoAlarm() {
        // An entity with only a push time, ten minutes ahead, is enough for setAlarmClock. Its
        // second argument is null here.
        PushEntity entity = new PushEntity();
        entity.setPushTime(Long.parseLong(DateTime.now().plusMinutes(10).toString("yyyyMMddHHmm00")));
        LocalReminder.getInstance().setAlarmClock(Collections.singletonList(entity), null);
        // The cancel takes the same entity, so the shadow alarm manager must have nothing left to
        // peek.
        LocalReminder.getInstance().cancelAlarmClock(entity);
        assertNull(Device.alarms().peekNextScheduledAlarm());
    }

    @Test
    public void turningTheRingOffDropsTheAlarmAlreadySet() throws Exception {
        Session.logInNewUser();
        Device.addSchedule("Dentist", DateTime.now().plusMinutes(10));
        reopenApp();
        // The alarm must exist before the switch is turned off, or the drop checked below would
        // prove nothing.
        TestHost.waitFor("the alarm", () -> Device.alarms().peekNextScheduledAlarm() != null);

        // what the ring switch of the notice settings does when turned off
        UserInfoPref.getInstance().putThirdMobileShowRing(false);
        // init is called again after the ring preference is cleared. The test expects this call to
        // remove the alarm that is already scheduled.
        LocalReminder.getInstance().init();
        TestHost.waitFor("the alarm dropped", () -> Device.alarms().peekNextScheduledAlarm() == null);
    }

    @Test
    public void theReminderScreenWithoutItsReminderClosesAtOnce() {
        Session.logInNewUser();
        // The screen is built without an intent, so it has no reminder data and must finish during
        // setup.
        Activity screen = Robolectric.buildActivity(ScheduleNoticeActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }

    /** The user leaves the app and opens it again from the launcher: back in front, it schedules the reminders. */
    private static void reopenApp() {
        Device.leaveApp();
        // LoadingActivity, set up as if opened from the launcher, must start HomeActivity for a
        // logged-in user. The class check shows that the start took the home branch.
        Activity launcher = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), Session.nextStarted(launcher, "home").getComponent().getClassName());
    }

    /** The reminder times the native layer has from now on. */
    private static List<Long> pushTimes() throws Exception {
        // The native query answers through a callback, so a future carries the result to this
        // thread.
        CompletableFuture<List<Long>> f = new CompletableFuture<>();
        // Asks for at most 50 push entries from the current minute on, with the start given as
        // yyyyMMddHHmm00. The last argument is passed as false.
        CXXOperateHelper.queryPushList(Long.parseLong(DateTime.now().toString("yyyyMMddHHmm00")), 50, new QueryPushEntityCallBack() {
            @Override
            public void onSuccess(ArrayList<PushEntity> entitys) {
                List<Long> times = new ArrayList<>();
                for (PushEntity e : entitys) {
                    times.add(e.getPushTime());
                }
                f.complete(times);
            }

            @Override
            public void onFail(String msg) {
                // A failure completes the future exceptionally. f.get then throws an
                // ExecutionException that wraps this AssertionError.
                f.completeExceptionally(new AssertionError(msg));
            }
        }, false);
        // Waits at most ten seconds. A TimeoutException fails the calling test.
        return f.get(10, TimeUnit.SECONDS);
    }
}
