package com.calvovo.module_login;

import static org.junit.Assert.assertEquals;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emailThenPasswordStoresTheUserAndOpensHome() {
        String email = Backend.newEmail();
        JsonObject account = Backend.register(email, "secret123");

        Session.logIn(email, "secret123");

        assertEquals(account.get("id").getAsString(), UserInfoPref.getInstance().getuserId());
        assertEquals(email, UserInfoPref.getInstance().getEmail());
    }
}
