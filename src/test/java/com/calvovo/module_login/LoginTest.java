/*
 * Robolectric tests that drive the e-mail and password login, registration, password reset and
 * demo entry through their views. Each test then checks what the app stores in UserInfoPref, which
 * activity it starts, or what the backend now answers. Most tests build LoginSGActivity through
 * passwordScreen, which passes the address as an extra, types the password unless it is empty, and
 * ticks the agreement. They then click, wait for a toast or a started intent, and assert. Accounts
 * come from Backend, and each test uses a fresh address from Backend.newEmail or Session.newUser.
 */
package com.calvovo.module_login;

import static com.calvovo.testing.Views.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.widght.LoadingDialog;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.google.gson.JsonObject;
import com.selvanor.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emailThenPasswordStoresTheUserAndOpensHome() {
        // A fresh address is registered straight on the backend, so the login path below finds an
        // existing account.
        String email = Backend.newEmail();
        JsonObject account = Backend.register(email, "secret123");

        // Session.logIn drives the login screens. Afterwards the stored user id must equal the id
        // the backend returned at registration.
        Session.logIn(email, "secret123");

        assertEquals(account.get("id").getAsString(), UserInfoPref.getInstance().getuserId());
        assertEquals(email, UserInfoPref.getInstance().getEmail());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        String email = Session.newUser();
        // The user exists but the typed password differs, so the server rejects it instead of
        // sending the user to registration.
        Activity login = passwordScreen(email, "wrong-one");

        Views.click(login.findViewById(R.id.login));

        // The toast carries the server's own text, so the test waits for the reply instead of
        // reading the toast right after the click.
        TestHost.waitFor("the server's answer", () -> "wrong e-mail or password".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // An absent token can read as null or as empty, and both count as not logged in.
        assertTrue(UserInfoPref.getInstance().getToken() == null || UserInfoPref.getInstance().getToken().isEmpty());
    }

    @Test
    public void anEmptyPasswordIsAskedForBeforeAnyRequest() {
        // passwordScreen skips typing for an empty password, which leaves the field blank for the
        // check made before any request.
        Activity login = passwordScreen(Backend.newEmail(), "");
        assertNotNull("the login button shows its word before a password is typed", ((ImageView) login.findViewById(R.id.login)).getDrawable());

        Views.click(login.findViewById(R.id.login));

        // The tip is read straight after the click with no wait, and no activity may have started.
        assertEquals(login.getString(R.string.login_tips_pwd_not_empty), toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theEyeShowsThePassword() {
        Activity login = passwordScreen(Backend.newEmail(), "secret123");
        ImageView eye = login.findViewById(R.id.im_eye);
        assertNotNull("the eye shows its word", eye.getDrawable());
        assertNotNull("the password's clear shows its word", ((ImageView) login.findViewById(R.id.im_clear_pass)).getDrawable());

        Views.click(eye);

        EditText pass = login.findViewById(R.id.login_pass);
        // Masking with TYPE_MASK_VARIATION keeps only the variation bits, so the check holds
        // whatever input class flags the field also carries.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pass.getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    @Test
    public void aNewEmailRegistersAndOpensHome() {
        String email = Backend.newEmail();
        // For an unknown address, the intent that the e-mail step starts must point at
        // registration.
        Intent register = Session.enterEmail(email);
        assertEquals(RegisterSGActivity.class.getName(), register.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(RegisterSGActivity.class, register).setup().get();
        Views.type(screen.findViewById(R.id.login_pass), "secret123");
        Session.agree(screen);

        Views.click(screen.findViewById(R.id.login));

        assertHome(Session.nextStarted(screen, "home"));
        assertEquals(email, UserInfoPref.getInstance().getEmail());
        // A direct login with the same credentials answering "200" shows the backend stored the
        // account with the typed password.
        assertEquals("200", Backend.post("/base/user/v2/login", credentials(email, "secret123"), null).get("code").getAsString());
    }

    @Test
    public void anUnregisteredEmailGoesToRegistrationWithoutTheSpinnerLeftUp() {
        Activity login = passwordScreen(Backend.newEmail(), "secret123");

        Views.click(login.findViewById(R.id.login));

        assertEquals(RegisterSGActivity.class.getName(), Session.nextStarted(login, "registration").getComponent().getClassName());
        // Advances the main looper by one second so any delayed dismissal of the loading dialog
        // has run before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog loading = Views.shown(LoadingDialog.class);
        assertNotNull("the login showed its spinner", loading);
        // The dialog must have been shown (non-null) and then dismissed, not merely never shown.
        assertFalse("the spinner is gone for when the user comes back", loading.isShowing());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheEmailCode() {
        String email = Session.newUser();
        Activity login = passwordScreen(email, "");
        Views.click(login.findViewById(R.id.tv_forgot));
        // The reset screen is built from the intent the forgot link started, so it gets the same
        // extras real navigation would pass.
        Activity reset = Robolectric.buildActivity(ForgetPassSGActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertNotNull("the reset button shows its word", ((ImageView) reset.findViewById(R.id.login)).getDrawable());

        Views.click(reset.findViewById(R.id.login_getMessage));
        // A toast naming the address signals that the code was sent. Backend.lastCode then reads
        // that code for the address.
        TestHost.waitFor("the e-mail code", () -> toast() != null && toast().contains(email));
        Views.type(reset.findViewById(R.id.login_code), Backend.lastCode(email));
        Views.type(reset.findViewById(R.id.login_pass), "newSecret9");
        Views.click(reset.findViewById(R.id.login));

        assertHome(Session.nextStarted(reset, "home"));
        assertEquals(email, UserInfoPref.getInstance().getEmail());
        assertEquals("200", Backend.post("/base/user/v2/login", credentials(email, "newSecret9"), null).get("code").getAsString());
        // After the reset, the new password must log in and the old one must get the backend's
        // rejection code.
        assertEquals("5018001", Backend.post("/base/user/v2/login", credentials(email, "secret123"), null).get("code").getAsString());
    }

    @Test
    public void theDemoButtonOpensHomeOnTheDemoData() {
        Activity login = passwordScreen(Backend.newEmail(), "");

        Views.click(login.findViewById(R.id.goto_demo_2));

        Intent home = Session.nextStarted(login, "home");
        assertHome(home);
        // getBooleanExtra defaults to false, so the assertion fails if the home intent lacks the
        // demo flag.
        assertTrue(home.getBooleanExtra("is_show_demo_data", false));
    }

    /** The password screen for the address (an unknown one goes straight to it, as LoginUtils.isLogin does), the password typed unless empty. */
    private static Activity passwordScreen(String email, String password) {
        // The address travels in the "user_message" extra, the key the login screen reads it from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSGActivity.class).putExtra("user_message", email);
        Activity login = Robolectric.buildActivity(LoginSGActivity.class, intent).setup().get();
        if (!password.isEmpty()) {
            Views.type(login.findViewById(R.id.login_pass), password);
        }
        // Ticking the agreement here lets every test that starts from this screen submit.
        Session.agree(login);
        return login;
    }

    private static void assertHome(Intent intent) {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * Builds the body for direct backend login calls that check which password the account now
     * accepts.
     */
    private static Map<String, Object> credentials(String email, String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        return body;
    }
}
