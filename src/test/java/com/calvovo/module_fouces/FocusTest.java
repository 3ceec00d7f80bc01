package com.calvovo.module_fouces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.module_fouces.ui.FoucesFinishNewActivity;
import com.calvovo.module_fouces.ui.FoucesFinishOneActivity;
import com.calvovo.module_fouces.ui.FoucesMainActivity;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

/** The focus timer (applet 43), run as a user runs it: logged in, from the all-apps entry on. */
@RunWith(RobolectricTestRunner.class)
public class FocusTest {
    private String token;

    @Before
    public void logIn() {
        // the device is online (Robolectric's default network lacks the internet capability)
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        String email = Backend.newEmail();
        token = Backend.register(email, "secret123").get("token").getAsString();
        Session.logIn(email, "secret123");
        while (started() != null) {
            // drops what the login started
        }
    }

    @Test
    public void countdownRunsToItsEndAndTheRecordIsUploaded() {
        FragmentActivity home = openHome();
        home.findViewById(R.id.tv_countdown).performClick();
        ((EditText) home.findViewById(R.id.ev_enter_title)).setText("Reading");
        home.findViewById(R.id.im_start).performClick();
        Intent run = waitStarted("the countdown");
        assertEquals(FocusCountDownActivity.class.getName(), run.getComponent().getClassName());
        int minutes = run.getIntExtra("FOUCES_TIME", 0);

        Activity countdown = Robolectric.buildActivity(FocusCountDownActivity.class, run).setup().get();
        countdown.findViewById(R.id.im_start).performClick();
        ShadowLooper.idleMainLooper(minutes, TimeUnit.MINUTES);
        Intent end = waitStarted("the end of the countdown");
        assertEquals(FoucesFinishOneActivity.class.getName(), end.getComponent().getClassName());

        Activity finishOne = Robolectric.buildActivity(FoucesFinishOneActivity.class, end).setup().get();
        finishOne.findViewById(R.id.im_finish).performClick();
        Intent summary = waitStarted("the summary");
        assertEquals(FoucesFinishNewActivity.class.getName(), summary.getComponent().getClassName());
        JsonObject rec = today().get(0).getAsJsonObject();
        assertEquals(minutes, rec.get("useTime").getAsInt());
        assertEquals("1", rec.get("finishState").getAsString());
    }

    /** Today's records on the stand-in, as the old statistics screen reads them. */
    private JsonArray today() {
        return Backend.data(Backend.post("/base/focus/search_by_day", null, token)).getAsJsonObject().getAsJsonArray("list");
    }

    private static FragmentActivity openHome() {
        JumpUtils.jumpAppById("43", "test");
        Intent main = waitStarted("the focus home");
        assertEquals(FoucesMainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(FoucesMainActivity.class, main).setup().get();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent waitStarted(String what) {
        Intent[] got = new Intent[1];
        TestHost.waitFor(what, () -> (got[0] = started()) != null);
        return got[0];
    }
}
