package com.calvovo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.calvovo.module_login.LoginOneSGActivity;
import com.calvovo.module_login.LoginSGActivity;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.selvanor.manager.R;

import org.robolectric.Robolectric;

/**
 * Logs the app in the way a user does: the e-mail on the first login screen, then the password on
 * the next one, typed into their views and confirmed with their buttons.
 */
public final class Session {
    private Session() {
    }

    /** Logs in through LoginOneSGActivity → LoginSGActivity; returns the intent home (/main/activity) was started with. */
    public static Intent logIn(String email, String password) {
        Activity second = Robolectric.buildActivity(LoginSGActivity.class, enterEmail(email)).setup().get();
        Views.type(second.findViewById(R.id.login_pass), password);
        agree(second);
        Views.click(second.findViewById(R.id.login));
        Intent home = nextStarted(second, "home");
        if (!HomeActivity.class.getName().equals(home.getComponent().getClassName())) {
            throw new AssertionError("login led to " + home.getComponent() + " instead of home");
        }
        return home;
    }

    /** Types the e-mail on the first login screen and goes on; returns the intent of the screen it opens (password, register, reset). */
    public static Intent enterEmail(String email) {
        Activity first = Robolectric.buildActivity(LoginOneSGActivity.class).setup().get();
        Views.type(first.findViewById(R.id.login_name), email);
        agree(first);
        Views.click(first.findViewById(R.id.next));
        return nextStarted(first, "the screen after the e-mail");
    }

    /** Registers a new account on the stand-in and logs the app in with it; returns its e-mail. */
    public static String logInNewUser() {
        String email = newUser();
        logIn(email, "secret123");
        return email;
    }

    /** Registers a new account (password secret123) on the stand-in; returns its e-mail. */
    public static String newUser() {
        String email = Backend.newEmail();
        Backend.register(email, "secret123");
        return email;
    }

    /** Ticks the agreement box, as the screen asks before it goes on. */
    public static void agree(Activity a) {
        CheckBox box = a.findViewById(R.id.mobile_check);
        if (!box.isChecked()) {
            Views.assertReachable(box);
            box.performClick();
        }
    }

    /** Waits until the screen starts its next activity (it does so after the backend's reply). */
    public static Intent nextStarted(Activity from, String what) {
        Intent[] started = new Intent[1];
        TestHost.waitFor(what, () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }
}
