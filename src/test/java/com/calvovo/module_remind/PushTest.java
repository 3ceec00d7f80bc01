/*
 * Covers how push messages reach the app under Robolectric. FcmService is started with new-token
 * or message intents, the router activities are built with a Base64 JSON PushEntity, and the
 * notifications that PushNoticeUtils posts have their intents sent by hand. Each test checks where
 * control lands through Views.waitStarted or Views.started, and compares that intent's extras with
 * the record the test made. Records come either from Device.addSchedule in the native store or
 * from countdown on the test backend. pushKeys reads back the device list that the backend keeps
 * for an email.
 */
package com.calvovo.module_remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.util.Base64;

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.module_importantday.ui.ImportantDayDetailActivity;
import com.calvovo.module_main.ui.loading.LoadingActivity;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.calvovo.module_remind.service.FcmService;
import com.calvovo.module_remind.ui.FCMRouterActivity;
import com.calvovo.module_remind.util.PushNoticeUtils;
import com.calvovo.module_remind.ui.HWRouterActivity;
import com.calvovo.module_remind.ui.ScheduleNoticeActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Job: push. A new push token is reported to the server with the device (PushProvider at
 * /push/servicec_provider); a tapped vendor push (HMS, FCM) or push notification opens the screen its data names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void theTokenReachesTheServerAndATappedPushOpensTheRecordItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The email is kept because pushKeys looks up the devices by it.
        String email = Session.logInNewUser();
        DateScheduleEntity meeting = Device.addSchedule("Team meeting", DateTime.now().plusHours(2));

        // Starting the service with ACTION_NEW_TOKEN and a token extra imitates a token refresh.
        // The wait below then looks for that token among this user's devices on the backend.
        Robolectric.buildService(FcmService.class, new Intent(app, FcmService.class)
                .setAction(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-7f3a")).create().startCommand(0, 1);
        // pushKeys joins every device's key with spaces, so contains finds the token whatever the
        // order of the devices.
        TestHost.waitFor("the device on the server", () -> pushKeys(email).contains("fcm-7f3a"));

        PushEntity push = new PushEntity();
        push.setPushType(PushEntity.SCHEDULE);
        push.setRecordId(meeting.getSid());
        push.setTodoTime(meeting.getTodotime());
        push.setShorttitle("Team meeting");
        Robolectric.buildActivity(HWRouterActivity.class, new Intent(app, HWRouterActivity.class)
                .putExtra("push_data", base64(new Gson().toJson(push)))).setup();

        Intent screen = Views.waitStarted("the reminder screen");
        // The router must start the schedule's reminder screen and not any other screen.
        assertEquals(ScheduleNoticeActivity.class.getName(), screen.getComponent().getClassName());
        // The started screen receives a whole PushEntity. Its schedule's fromId must equal the
        // server id, which is turned into a string for the comparison.
        PushEntity opened = (PushEntity) screen.getSerializableExtra("push_data");
        assertEquals(String.valueOf(meeting.getSid()), opened.getScheduleEntity().getFromId());
    }

    @Test
    public void aTappedFcmPushOpensTheImportantDayItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // countdown returns the id that the backend gave the new day, and the push names the day
        // by this id.
        long id = countdown("Visa appointment");

        PushEntity push = new PushEntity();
        push.setPushType(PushEntity.COUNTDOWN);
        push.setRecordId(id);
        push.setShorttitle("Visa appointment");
        // The FCM router reads its payload from the params extra rather than from push_data.
        Robolectric.buildActivity(FCMRouterActivity.class, new Intent(app, FCMRouterActivity.class)
                .putExtra("params", base64(new Gson().toJson(push)))).setup();

        Intent screen = Views.waitStarted("the day's detail");
        assertEquals(ImportantDayDetailActivity.class.getName(), screen.getComponent().getClassName());
        // The detail screen receives the id as a string extra. The next line pins the app_id extra
        // to the literal "13".
        assertEquals(String.valueOf(id), screen.getStringExtra("event_id"));
        assertEquals("13", screen.getStringExtra("app_id"));
    }

    @Test
    public void aTappedPushNotificationOpensWhatItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        long id = countdown("Marathon");
        PushEntity push = new PushEntity();
        push.setPushType(PushEntity.COUNTDOWN);
        push.setRecordId(id);
        push.setShorttitle("Marathon");
        // a push that comes while the app is in front is posted as a notification
        PushNoticeUtils.sendSpecialNotification(push);

        // Takes the first notification posted in this test. Its title must be the push's
        // shorttitle.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Marathon", posted.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent stands for the user tapping the notification.
        posted.contentIntent.send();
        Intent screen = Views.waitStarted("the day's detail");
        assertEquals(ImportantDayDetailActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(String.valueOf(id), screen.getStringExtra("event_id"));
    }

    @Test
    public void anFcmPushWithoutDataAndADismissedNotificationOpenNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // The params extra is empty, so this router start has nothing to open.
        Robolectric.buildActivity(FCMRouterActivity.class, new Intent(app, FCMRouterActivity.class).putExtra("params", "")).setup();

        PushEntity push = new PushEntity();
        push.setPushType(PushEntity.COUNTDOWN);
        push.setRecordId(countdown("Tax return"));
        push.setShorttitle("Tax return");
        PushNoticeUtils.sendSpecialNotification(push);
        // Sending the delete intent stands for the user dismissing the notification. Neither this
        // nor the empty FCM push above may start a screen, and assertNull on Views.started checks
        // that.
        shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).deleteIntent.send();
        TestHost.waitFor("idle", () -> true);
        assertNull(Views.started());
    }

    @Test
    public void anOlderFcmNotificationOpensItsOwnPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No login here: only the params extra of the started intent is read. The two messages are
        // delivered in order, so the Dentist notification is not the latest one.
        fcm(app, "Dentist", "first-push");
        fcm(app, "Gym", "second-push");

        // Taps only the notification titled Dentist. Its params, not those of the later message,
        // must reach the started intent.
        for (Notification posted : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("Dentist".equals(posted.extras.getString(Notification.EXTRA_TITLE))) {
                posted.contentIntent.send();
            }
        }
        assertEquals("first-push", Views.waitStarted("the app").getStringExtra("params"));
    }

    @Test
    public void theAppStartsOnANotificationWhoseDataIsNoPush() {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // Clears the starts left by the login, so nextStarted below reads only what this
        // LoadingActivity starts.
        Views.dropStarted();

        // A data extra that is not a push payload must not stop the launch, so the app still goes
        // home.
        Activity start = Robolectric.buildActivity(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)
                .setClass(app, LoadingActivity.class).putExtra("data", "not a push!")).setup().get();

        assertEquals(HomeActivity.class.getName(), Session.nextStarted(start, "home").getComponent().getClassName());
    }

    /** A count-down day on the server, as the important-day add screen sends it; its id. */
    private static long countdown(String name) {
        // The day is set 30 days ahead in yyyyMMdd form, with no lunar date and no repeat. The
        // data object of the response holds the new id.
        Map<String, Object> day = new HashMap<>();
        day.put("name", name);
        day.put("day", DateTime.now().plusDays(30).toString("yyyyMMdd"));
        day.put("isLunar", false);
        day.put("isRemind", true);
        day.put("repeatType", "NONE");
        return Backend.data(Backend.post("/base/countdown/v3/add", day, UserInfoPref.getInstance().getToken()))
                .getAsJsonObject().get("id").getAsLong();
    }

    /** An FCM message with a notification part and the payload under "params", delivered to FcmService. */
    private static void fcm(Application app, String title, String params) {
        // The title also serves as the body. The params extra is what a tap on the resulting
        // notification must hand back.
        Robolectric.buildService(FcmService.class, new Intent(app, FcmService.class).setAction(FirebaseMessagingService.ACTION_RECEIVE)
                .putExtra("notification.title", title).putExtra("notification.body", title).putExtra("params", params)).create().startCommand(0, 1);
    }

    private static String pushKeys(String email) {
        StringBuilder keys = new StringBuilder();
        // The test-only devices endpoint takes the email in the query and no token. A device
        // without pushKey adds an empty entry, so each device adds exactly one space to the
        // result.
        for (JsonElement d : Backend.data(Backend.post("/__test/devices?email=" + email, null, null)).getAsJsonArray()) {
            keys.append(d.getAsJsonObject().has("pushKey") ? d.getAsJsonObject().get("pushKey").getAsString() : "").append(' ');
        }
        return keys.toString();
    }

    private static String base64(String s) {
        // NO_WRAP keeps the Base64 on a single line, without the line breaks that the default
        // flags insert.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A pushed reminder of a schedule that is on the server but not yet on this phone (its store new, before a sync) opens with the schedule. */
    @Test
    public void aPushedReminderOfAScheduleNotYetOnThePhoneOpensWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // The schedule is added before the store is emptied, so when the push arrives the schedule
        // exists on the server but not in the local store.
        DateScheduleEntity meeting = Device.addSchedule("Team meeting", DateTime.now().plusHours(2));   // on the server too
        // From here on, the native store has none of this user's rows.
        emptyStoreOnThisPhone();

        PushEntity push = new PushEntity();
        push.setPushType(PushEntity.SCHEDULE);
        push.setRecordId(meeting.getSid());
        push.setTodoTime(meeting.getTodotime());
        push.setShorttitle("Team meeting");
        Robolectric.buildActivity(HWRouterActivity.class, new Intent(app, HWRouterActivity.class)
                .putExtra("push_data", base64(new Gson().toJson(push)))).setup();

        // The router must still start the reminder screen with the schedule, even though the local
        // store lacks it.
        Intent screen = Views.waitStarted("the reminder screen");
        assertEquals(ScheduleNoticeActivity.class.getName(), screen.getComponent().getClassName());
        PushEntity opened = (PushEntity) screen.getSerializableExtra("push_data");
        assertEquals(String.valueOf(meeting.getSid()), opened.getScheduleEntity().getFromId());
    }

    /** The user's store on this phone starts again empty, as on a new phone before its first sync. */
    private static void emptyStoreOnThisPhone() {
        // The user id is read first, because enterApp is then called with an empty id.
        String user = UserInfoPref.getInstance().getuserId();
        // The native layer leaves the user's store before its files are deleted and enters it
        // again afterwards, so it reopens the files from scratch.
        com.calvovo.dros.nativepackage.Http2CXXHelper.enterApp("");
        String dir = com.calvovo.dros.nativepackage.Http2CXXHelper.getSqlPathPath(RuntimeEnvironment.getApplication());
        // Removes the main database file and the SQLite side files (write-ahead log, shared
        // memory, rollback journal). A -wal file left behind could still hold rows.
        for (String suffix : new String[]{".db", ".db-wal", ".db-shm", ".db-journal"}) {
            new java.io.File(dir, user + suffix).delete();
        }
        com.calvovo.dros.nativepackage.Http2CXXHelper.enterApp(user);
    }
}
