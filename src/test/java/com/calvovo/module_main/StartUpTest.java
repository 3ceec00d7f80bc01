/*
 * Drives the app's start-up path under Robolectric: each test seeds backend or preference state,
 * builds LoadingActivity from the intent made by launcher(), and checks which screen it starts
 * next (login, home or the daily page). The last two tests go on past home into the quick-add
 * flows. They check the added schedule in the native store, queried over the whole of tomorrow,
 * and on the backend through its HTTP endpoints using the logged-in user's token.
 */
package com.calvovo.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.xiaoxu.widget.XiaoXuUnknowAppletPreviewLayout;
import com.calvovo.module_login.LoginOneSGActivity;
import com.calvovo.module_main.ui.loading.DailyLoadingActivity;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.calvovo.module_main.ui.loading.LoadingActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.NativeData;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvanor.manager.R;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void newUserAcceptsTheServersAgreementAndGoesToLogin() {
        // The agreement is put on the backend inside the app config under
        // "registerServiceAgreement"; its "title" is the text the dialog title is compared with
        // below.
        JsonObject agreement = new JsonObject();
        agreement.addProperty("title", "Terms of use");
        agreement.addProperty("context", "Please read our terms.");
        agreement.addProperty("version", 3);
        JsonObject config = new JsonObject();
        config.add("registerServiceAgreement", agreement);
        Backend.sysPut("appConfig", "SGX_86", config);

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher()).setup().get();
        // The dialog shows some time after setup, so the test waits for any dialog before casting
        // it; a dialog of another type showing first would fail the cast.
        TestHost.waitFor("the agreement", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Terms of use", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        // The positive button accepts the agreement, after which the login screen must be the next
        // activity started.
        Views.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent next = Session.nextStarted(loading, "the login screen");
        assertEquals(LoginOneSGActivity.class.getName(), next.getComponent().getClassName());
        // The demo database is named after the demo user id plus ".db" inside the native SQL
        // directory of this application; its appearing shows that accepting also prepares the demo
        // data.
        File demo = new File(Http2CXXHelper.getSqlPathPath(RuntimeEnvironment.getApplication()), Constant.DEMO_USERID + ".db");
        TestHost.waitFor("the demo data", demo::exists);
    }

    @Test
    public void aLoggedInUserGoesStraightHome() {
        // A logged-in session is what lets the loading screen skip the agreement and start home
        // directly.
        Session.logInNewUser();

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher()).setup().get();

        assertEquals(HomeActivity.class.getName(), Session.nextStarted(loading, "home").getComponent().getClassName());
        // getLatestDialog may return null here; instanceof is false for null, so both no dialog at
        // all and a dialog that is not an AlertDialog pass.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);   // no agreement again
    }

    /** On a fresh service the day has the latest motto up to it (the seed's only one is older). */
    @Test
    public void theDailyPageShowsTodaysMottoThenGoesHome() {
        Session.logInNewUser();
        UserInfoPref.getInstance().putDailyLoadingType(1);   // "show the daily page at every start"

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher()).setup().get();
        // Robolectric only records started activities, so the daily page is built from the
        // recorded intent to run it.
        Intent daily = Session.nextStarted(loading, "the daily page");
        assertEquals(DailyLoadingActivity.class.getName(), daily.getComponent().getClassName());
        DailyLoadingActivity page = Robolectric.buildActivity(DailyLoadingActivity.class, daily).setup().get();

        TextView content = page.findViewById(R.id.qc_tv_content);
        TestHost.waitFor("the motto", () -> "A placeholder motto for the day.".equals(content.getText().toString()));
        // String.valueOf gives the day without padding, so on the 7th the label must read "7", not
        // "07".
        assertEquals(String.valueOf(DateTime.now().getDayOfMonth()), ((TextView) page.findViewById(R.id.qc_tv_day)).getText().toString());
        // Three seconds of main-looper time let the daily page's delay run out so it starts home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), Session.nextStarted(page, "home").getComponent().getClassName());
    }

    /** The operator's data is there from the start (no test puts any): the assistant's quick add subscribes the schedules applet and adds. */
    @Test
    public void onAFreshServiceTheQuickAddSubscribesTheSchedulesAndAdds() throws Exception {
        Session.logInNewUser();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher()).setup().get();
        Session.nextStarted(loading, "home");
        // The preview card is made through its ARouter path; initData gets a decode result whose
        // last field carries the text to add, the other fields being empty or null.
        XiaoXuUnknowAppletPreviewLayout card = (XiaoXuUnknowAppletPreviewLayout) ARouter.getInstance().build("/util/applet_preview").navigation();
        card.initData(null, new BaseDecodeResult.DecodeAppletBean(null, "", "", "", null, "Dentist tomorrow at 9am"));
        Robolectric.buildActivity(Views.Host.class).setup().get().addContentView(card.getView(), new ViewGroup.LayoutParams(-1, -2));   // on a screen in front (the assistant's own is not in the tree)

        Views.click(card.getView().findViewById(R.id.qc_tv_add_schedule));
        // Tomorrow as a yyyyMMdd number D; D * 1000000 is that day's midnight in the
        // yyyyMMddHHmmss form NativeData.query takes and D * 1000000 + 235959 its last second, so
        // the query covers the whole day.
        long day = Long.parseLong(DateTime.now().plusDays(1).toString("yyyyMMdd"));
        TestHost.waitFor("the schedule", () -> !NativeData.query(day * 1000000, day * 1000000 + 235959).isEmpty());
        JsonObject ids = new JsonObject();
        // The preview request names applet id "49"; the wait ends only when its row reports
        // "subscribed":true.
        ids.add("ids", JsonParser.parseString("[\"49\"]"));
        TestHost.waitFor("the schedules applet subscribed", () -> Backend.data(Backend.post("/base/manage/v1/applet/preview", ids,
                UserInfoPref.getInstance().getToken())).getAsJsonObject().getAsJsonArray("rows").toString().contains("\"subscribed\":true"));
        // No toast with this text may have appeared during the add.
        assertFalse(Views.showedToast("no applet 49"));
        JsonObject pull = new JsonObject();   // uploaded before the next test's user comes
        // The pull asks from version "0"; the wait ends when the response text contains "Dentist",
        // the quick-added schedule.
        pull.addProperty("version", "0");
        TestHost.waitFor("the upload", () -> Backend.data(Backend.post("/base/sync/pull", pull,
                UserInfoPref.getInstance().getToken())).toString().contains("Dentist"));
    }

    /** A new user on a fresh service starts with the service's categories: the quick add stores in the first. */
    @Test
    public void onAFreshServiceANewUsersQuickAddIsStored() throws Exception {
        Session.logInNewUser();
        Session.nextStarted(Robolectric.buildActivity(LoadingActivity.class, launcher()).setup().get(), "home");
        // A non-zero default classify id shows that the new user's categories have arrived before
        // the add screen opens.
        TestHost.waitFor("the user's categories", () -> UserInfoPref.getInstance().getDefaultClassifyId() != 0);
        Activity add = Views.open("/schedule/overall_add");
        Views.type(add.findViewById(R.id.edt_content), "Dentist tomorrow at 9am");
        // The confirm button only becomes visible once the typed text has been read, so clicking
        // before that would hit an invisible view.
        TestHost.waitFor("the text read", () -> add.findViewById(R.id.ivConfirm).getVisibility() == View.VISIBLE);

        Views.click(add.findViewById(R.id.ivConfirm));
        long day = Long.parseLong(DateTime.now().plusDays(1).toString("yyyyMMdd"));
        TestHost.waitFor("the schedule", () -> !NativeData.query(day * 1000000, day * 1000000 + 235959).isEmpty());
    }

    /**
     * Every launch in this class goes through this intent: MAIN action and LAUNCHER category, sent
     * explicitly to LoadingActivity.
     */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class);
    }
}
