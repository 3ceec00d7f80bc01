package com.calvovo.module_remind;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.module_remind.service.FcmService;
import com.calvovo.module_remind.ui.HWRouterActivity;
import com.calvovo.module_remind.ui.ScheduleNoticeActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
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

/**
 * Job: push. A new push token is reported to the server with the device (PushProvider at
 * /push/servicec_provider); a tapped vendor push opens the screen its data names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void theTokenReachesTheServerAndATappedPushOpensTheRecordItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String email = Backend.newEmail();
        Backend.register(email, "secret123");
        Session.logIn(email, "secret123");
        DateScheduleEntity meeting = Device.addSchedule("Team meeting", DateTime.now().plusHours(2));

        Robolectric.buildService(FcmService.class, new Intent(app, FcmService.class)
                .setAction(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-7f3a")).create().startCommand(0, 1);
        TestHost.waitFor("the device on the server", () -> pushKeys(email).contains("fcm-7f3a"));

        PushEntity push = new PushEntity();
        push.setPushType(PushEntity.SCHEDULE);
        push.setRecordId(meeting.getSid());
        push.setTodoTime(meeting.getTodotime());
        push.setShorttitle("Team meeting");
        Robolectric.buildActivity(HWRouterActivity.class, new Intent(app, HWRouterActivity.class)
                .putExtra("push_data", base64(new Gson().toJson(push)))).setup();

        Intent screen = Device.nextStarted("the reminder screen");
        assertEquals(ScheduleNoticeActivity.class.getName(), screen.getComponent().getClassName());
        PushEntity opened = (PushEntity) screen.getSerializableExtra("push_data");
        assertEquals(String.valueOf(meeting.getSid()), opened.getScheduleEntity().getFromId());
    }

    private static String pushKeys(String email) {
        StringBuilder keys = new StringBuilder();
        for (JsonElement d : Backend.data(Backend.post("/__test/devices?email=" + email, null, null)).getAsJsonArray()) {
            keys.append(d.getAsJsonObject().has("pushKey") ? d.getAsJsonObject().get("pushKey").getAsString() : "").append(' ');
        }
        return keys.toString();
    }

    private static String base64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
