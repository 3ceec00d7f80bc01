package com.calvovo.module_fouces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.module_fouces.ui.FoucesFinishNewActivity;
import com.calvovo.module_fouces.ui.FoucesFinishOneActivity;
import com.calvovo.module_fouces.ui.FoucesMainActivity;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.module_fouces.ui.service.LockPhoneService;
import com.calvovo.module_fouces.ui.statics.FocusStatisticsActivity;
import com.calvovo.module_fouces.ui.tomato.TomotoFoucesActivity;
import com.calvovo.module_fouces.ui.tomato.TomotoRestActivity;
import com.calvovo.module_fouces.ui.tomato.TomotoRestOneActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.calvovo.lib_qccommon.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The focus timer (applet 43), run as a user runs it: logged in, from the all-apps entry on. */
@RunWith(RobolectricTestRunner.class)
public class FocusTest {
    private String token;

    @Before
    public void logIn() {
        online(true);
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
        userPause();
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

    @Test
    public void pomodoroWorksRestsAndResumesThenStoresItsTomato() {
        FragmentActivity home = openHome();
        home.findViewById(R.id.tv_tomato).performClick();
        home.findViewById(R.id.im_start).performClick();
        Intent run = waitStarted("the pomodoro");
        assertEquals(TomotoFoucesActivity.class.getName(), run.getComponent().getClassName());
        TomotoSet plan = (TomotoSet) run.getSerializableExtra("FOUCES_TOMOTO");
        ActivityController<TomotoFoucesActivity> tomato = Robolectric.buildActivity(TomotoFoucesActivity.class, run).setup();
        userPause();
        tomato.get().findViewById(R.id.im_start).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // the board counts wall-clock time: the phone is put away for a whole tomato, and the app,
        // back in front, reopens the session from its cache
        tomato.pause().stop().destroy();
        FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
        cache.setStartTime(cache.getStartTime() - (plan.getFoucesTime() * 60 + 1) * 1000L);
        FoucesClockCacheUtil.putFoucesCache(cache);
        FoucesClockCacheUtil.jumpFoucesActivity(RuntimeEnvironment.getApplication(), false);
        Intent resumed = waitStarted("the resumed pomodoro");
        TomotoFoucesActivity again = Robolectric.buildActivity(TomotoFoucesActivity.class, resumed).setup().get();
        Intent restOne = waitStarted("the end of the first tomato");
        assertEquals(TomotoRestOneActivity.class.getName(), restOne.getComponent().getClassName());

        // take the rest: it counts down and hands back to the pomodoro
        Activity done = Robolectric.buildActivity(TomotoRestOneActivity.class, restOne).setup().get();
        assertEquals("1", ((TextView) done.findViewById(R.id.tv_to_Num)).getText().toString());
        done.findViewById(R.id.tv_rest).performClick();
        Intent rest = waitStarted("the rest");
        assertEquals(TomotoRestActivity.class.getName(), rest.getComponent().getClassName());
        Activity resting = Robolectric.buildActivity(TomotoRestActivity.class, rest).setup().get();
        ShadowLooper.idleMainLooper(plan.getRestMinute(), TimeUnit.MINUTES);
        assertTrue(resting.isFinishing());
        assertEquals("2", ((TextView) again.findViewById(R.id.tv_to_Num)).getText().toString());

        // finish now: the finished tomato is stored
        again.findViewById(R.id.tv_long_press).performClick();
        userPause();
        clickText(again.getWindow().getDecorView(), again.getString(R.string.focus_focusing_finish));
        Intent end = waitStarted("the end of the pomodoro");
        JsonObject rec = today().get(0).getAsJsonObject();
        assertEquals(plan.getFoucesTime(), rec.get("useTime").getAsInt());
        assertEquals(FoucesFinishNewActivity.class.getName(), end.getComponent().getClassName());
    }

    @Test
    public void summaryRenamesKeepsTheRemarkAndDeletesTheRecord() {
        FoucesFinish rec = addRecord("Reading", 25);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FoucesFinishNewActivity.class)
                .putExtra("FOUCES_FINISH_DATA", rec);
        ActivityController<FoucesFinishNewActivity> summary = Robolectric.buildActivity(FoucesFinishNewActivity.class, open).setup();
        FoucesFinishNewActivity screen = summary.get();
        TextView title = (TextView) byId(screen.getWindow().getDecorView(), R.id.tv_title, screen.findViewById(R.id.recycle_factory));
        assertEquals("Reading", title.getText().toString());

        // a blank title is refused, a new one is saved
        title.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_name)).setText("   ");
        edit.findViewById(R.id.qc_img_ok).performClick();
        assertEquals(screen.getString(R.string.focus_statistics_detail_edit_title_hint),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("Deep work");
        edit.findViewById(R.id.qc_img_ok).performClick();
        TestHost.waitFor("the new title", () -> "Deep work".equals(stored(rec.getId()).get("title").getAsString()));
        assertEquals("Deep work", title.getText().toString());

        // the remark is saved when the screen closes
        ((EditText) screen.findViewById(R.id.ev_remark)).setText("quiet morning");
        screen.findViewById(R.id.tv_confirm).performClick();
        TestHost.waitFor("the remark", () -> stored(rec.getId()).has("remark"));
        assertEquals("quiet morning", stored(rec.getId()).get("remark").getAsString());

        // deleted from its menu
        FoucesFinishNewActivity again = Robolectric.buildActivity(FoucesFinishNewActivity.class, open).setup().get();
        again.findViewById(R.id.btn_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestHost.waitFor("the deletion", () -> today().size() == 0);
    }

    @Test
    public void statisticsCountTodaysSessionsAndGiveUps() {
        addRecord("Reading", 25);
        addRecord("Writing", 50);
        JsonObject giveUp = new JsonObject();
        giveUp.addProperty("startTime", DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        giveUp.addProperty("focusType", 1);
        Backend.data(Backend.post("/base/focus/v3/giveup/add", giveUp, token));

        FragmentActivity home = openHome();
        home.findViewById(R.id.tv_statics).performClick();
        Intent open = waitStarted("the statistics");
        assertEquals(FocusStatisticsActivity.class.getName(), open.getComponent().getClassName());
        Activity stats = Robolectric.buildActivity(FocusStatisticsActivity.class, open).setup().get();
        TestHost.waitFor("today's totals", () -> "2".contentEquals(((TextView) stats.findViewById(R.id.tv_total)).getText()));
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_give_up)).getText().toString());
        assertEquals("15", ((TextView) stats.findViewById(R.id.tv_total_time_m)).getText().toString());
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_total_time_h)).getText().toString());
    }

    @Test
    public void aSessionFinishedOfflineIsSentWhenFocusOpensOnline() {
        online(false);
        FoucesFinish finished = new FoucesFinish();
        long now = DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
        finished.setTitle("Offline");
        finished.setStartTime(now);
        finished.setEndTime(now);
        finished.setUseTime(30);
        finished.setFullTime(30);
        finished.setFinishState("1");
        finished.setFocusType(1);
        Intent end = new Intent(RuntimeEnvironment.getApplication(), FoucesFinishOneActivity.class)
                .putExtra("FOUCES_FINISH_DATA", finished);   // what a countdown hands on at its end
        Activity finishOne = Robolectric.buildActivity(FoucesFinishOneActivity.class, end).setup().get();
        finishOne.findViewById(R.id.im_finish).performClick();
        assertEquals(FoucesFinishNewActivity.class.getName(), waitStarted("the summary").getComponent().getClassName());
        assertEquals(0, today().size());

        online(true);
        openHome();
        TestHost.waitFor("the offline record sent", () -> today().size() == 1);
        assertEquals("Offline", today().get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(30, today().get(0).getAsJsonObject().get("useTime").getAsInt());
    }

    @Test
    public void lockPhoneShowsItsOverlayAndAnEarlyUnlockIsCountedAndStored() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        FragmentActivity home = openHome();
        home.findViewById(R.id.tv_lock_phone).performClick();
        home.findViewById(R.id.im_start).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LockPhoneService.class.getName(), start.getComponent().getClassName());

        LockPhoneService service = Robolectric.buildService(LockPhoneService.class, start).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        View overlay = lastWindow();
        overlay.findViewById(R.id.cancel_tv).performClick();
        TestHost.waitFor("the early-unlock question", () -> lastWindow() != overlay);
        userPause();
        lastWindow().findViewById(R.id.tv_stop).performClick();
        TestHost.waitFor("the lock's record", () -> today().size() == 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
        JsonObject count = Backend.data(Backend.post("/base/focus/v2/getEarlyFinishCount", null, token)).getAsJsonObject();
        assertEquals(1, count.get("recordTimes").getAsInt());
    }

    private static View lastWindow() {
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    /** A finished countdown as the app sends it; returns it as stored. */
    private FoucesFinish addRecord(String title, int minutes) {
        JsonObject sent = new JsonObject();
        long now = DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
        sent.addProperty("title", title);
        sent.addProperty("startTime", now);
        sent.addProperty("endTime", now);
        sent.addProperty("useTime", minutes);
        sent.addProperty("fullTime", minutes);
        sent.addProperty("finishState", "1");
        sent.addProperty("focusType", 1);
        return new Gson().fromJson(Backend.data(Backend.post("/base/focus/v2/add", sent, token)), FoucesFinish.class);
    }

    /** The view with the id outside the given subtree (a list's rows reuse the screen's ids). */
    private static View byId(View v, int id, View skip) {
        if (v == skip) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = byId(((ViewGroup) v).getChildAt(i), id, skip);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The record as the stand-in keeps it. */
    private JsonObject stored(long id) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        return Backend.data(Backend.post("/base/focus/v2/detail", body, token)).getAsJsonObject();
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

    /** The device on or off the Internet (Robolectric's default network lacks the internet capability). */
    private static void online(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** A user's taps are more than half a second apart (the screens drop faster ones, by the wall clock). */
    private static void userPause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Clicks the view showing the text (or the clickable view around it). */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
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
