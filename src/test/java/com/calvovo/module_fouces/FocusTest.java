package com.calvovo.module_fouces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvovo.lib_qccommon.utils.JumpUtils;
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

/** The focus timer (applet 43), run as a user runs it: logged in, from the all-apps entry on. */
@RunWith(RobolectricTestRunner.class)
public class FocusTest {
    private String token;

    @Before
    public void logIn() {
        String email = Backend.newEmail();
        token = Backend.register(email, "secret123").get("token").getAsString();
        Session.logIn(email, "secret123");
        while (started() != null) {
            // drops what the login started
        }
    }

    @Test
    public void homeStartsACountdown() {
        FragmentActivity home = openHome();
        home.findViewById(R.id.tv_countdown).performClick();
        home.findViewById(R.id.im_start).performClick();
        Intent run = waitStarted("the countdown");
        assertEquals(FocusCountDownActivity.class.getName(), run.getComponent().getClassName());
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
