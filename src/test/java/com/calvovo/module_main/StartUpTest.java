package com.calvovo.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;

import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.module_login.LoginOneSGActivity;
import com.calvovo.module_main.ui.loading.LoadingActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void newUserAcceptsTheServersAgreementAndGoesToLogin() {
        JsonObject agreement = new JsonObject();
        agreement.addProperty("title", "Terms of use");
        agreement.addProperty("context", "Please read our terms.");
        agreement.addProperty("version", 3);
        JsonObject config = new JsonObject();
        config.add("registerServiceAgreement", agreement);
        Backend.sysPut("appConfig", "SGX_86", config);

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher()).setup().get();
        TestHost.waitFor("the agreement", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Terms of use", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = Session.nextStarted(loading, "the login screen");
        assertEquals(LoginOneSGActivity.class.getName(), next.getComponent().getClassName());
        File demo = new File(Http2CXXHelper.getSqlPathPath(RuntimeEnvironment.getApplication()), Constant.DEMO_USERID + ".db");
        TestHost.waitFor("the demo data", demo::exists);
    }

    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class);
    }
}
