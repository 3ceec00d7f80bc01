/*
 * Drives the focus module end to end under Robolectric. Each test logs a fresh backend account in,
 * opens the focus home through JumpUtils, and then taps, types and drags through screens, dialogs,
 * overlay windows and services the way a user would. Robolectric does not run the activities and
 * services the app starts on its own, so the tests take each started intent from waitStarted or
 * the application's shadow and build the matching component from it, passing control screen by
 * screen. Outcomes are checked in two places: views and preferences in the app, and plans or
 * records read back over Backend with the token saved before each test. Time moves with
 * ShadowLooper, the network with online, and taps that screens would drop are spaced by userPause.
 */
package com.calvovo.module_fouces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.calvovo.testing.Views.clickInDialog;
import static com.calvovo.testing.Views.clickText;
import static com.calvovo.testing.Views.dropStarted;
import static com.calvovo.testing.Views.find;
import static com.calvovo.testing.Views.started;
import static com.calvovo.testing.Views.toast;
import static com.calvovo.testing.Views.waitStarted;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.calvovo.module_user.ui.skin.NewSkinPreviewActivity;
import com.calvovo.module_fouces.ui.FoucesFinishNewActivity;
import com.calvovo.module_fouces.ui.FoucesFinishOneActivity;
import com.calvovo.module_fouces.ui.FoucesGuideActivity;
import com.calvovo.module_fouces.ui.FoucesMainActivity;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.module_fouces.receiver.TimingLockReceiver;
import com.calvovo.module_fouces.ui.clock.ClockFoucesActivity;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.module_fouces.ui.service.FoucesBackService;
import com.calvovo.module_fouces.ui.full.FocusFullActivity;
import com.calvovo.module_fouces.ui.setting.DanmakuSettingActivity;
import com.calvovo.module_fouces.ui.setting.FoucesNoticeActivity;
import com.calvovo.module_fouces.ui.service.LockPhoneService;
import com.calvovo.module_fouces.ui.service.SavantModeService;
import com.calvovo.module_fouces.ui.statics.FocusStatisticsActivity;
import com.calvovo.module_fouces.ui.statics.FocusStatisticsBarFragment;
import com.calvovo.module_fouces.ui.statics.FocusStatisticsDetailActivity;
import com.calvovo.module_fouces.ui.statics.FocusStatisticsPieFragment;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.module_fouces.ui.tomato.TomotoFoucesActivity;
import com.calvovo.module_fouces.ui.tomato.TomotoRestActivity;
import com.calvovo.module_fouces.ui.tomato.TomotoRestOneActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.calvovo.lib_qccommon.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import com.qcchart.mikephil.charting.charts.BarChart;
import com.qcchart.mikephil.charting.data.BarDataSet;

import java.net.ServerSocket;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The focus timer (applet 43), run as a user runs it: logged in, from the all-apps entry on. */
@RunWith(RobolectricTestRunner.class)
public class FocusTest {
    /**
     * Registration token of the test's account. Every direct backend call below passes it, so
     * seeded plans and records belong to the same user the app is logged in as.
     */
    private String token;
    /**
     * The account's email, kept so membersCountdownFullScreen can grant it membership and log it
     * in again.
     */
    private String email;

    /**
     * Runs before each test. The device is put online first, then a new email is registered with
     * the backend and the returned token stored. The app session is then logged in with the same
     * email and password, so every test starts from an empty, logged-in account.
     */
    @Before
    public void logIn() {
        online(true);
        email = Backend.newEmail();
        token = Backend.register(email, "secret123").get("token").getAsString();
        Session.logIn(email, "secret123");
        dropStarted();   // drops what the login started
    }

    /**
     * Adds two plans through the add dialog, then edits the first and deletes the second from each
     * row's menu. After each step the titles stored on the backend and the adapter count must
     * match the expected list, in order.
     */
    @Test
    public void multiFocusPlansAreAddedEditedAndDeleted() {
        FragmentActivity home = openHome();
        toPlans(home);
        addPlan(home, "Essay");
        // The first plan is seen on the backend before the second is added, so the two saves can't
        // overtake each other and the order is Essay, then Code.
        TestHost.waitFor("the plan in the list", () -> plans().contains("Essay"));
        addPlan(home, "Code");
        RecyclerView list = home.findViewById(R.id.rv_data);
        TestHost.waitFor("both plans shown", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Essay", "Code"), plans());

        // edit the first from its menu
        userPause();
        // Rows are reached by adapter position, which holds while both plans are bound. The tap
        // opens the row's menu, and menuEntry picks the edit entry from it.
        Views.click(list.findViewHolderForAdapterPosition(0).itemView);
        menuEntry(home.getString(R.string.focusSidebar_popupScreenSettings_edit));
        // The edit dialog is the latest one shown, opened by the menu entry.
        Dialog edit = ShadowDialog.getLatestDialog();
        Views.type(edit.findViewById(R.id.et_title), "Essay, part two");
        Views.click(edit.findViewById(R.id.tv_save));
        TestHost.waitFor("the new title", () -> plans().equals(List.of("Essay, part two", "Code")));

        // delete the second, keeping its records
        userPause();
        Views.click(list.findViewHolderForAdapterPosition(1).itemView);
        // Delete asks for confirmation, and the dialog's button with the delete-content text
        // confirms it.
        menuEntry(home.getString(R.string.focusDetails_deletedPop_deleted));
        clickInDialog(home.getString(R.string.focus_multi_dialog_delete_content));
        // Both the stored plans and the adapter must come down to the single remaining plan.
        TestHost.waitFor("the deletion", () -> plans().equals(List.of("Essay, part two")));
        TestHost.waitFor("the list updated", () -> list.getAdapter().getItemCount() == 1);
    }

    /** A plan's duration is chosen from its row in the add dialog and saved with it. */
    @Test
    public void aPlansDurationIsChosenFromItsRow() {
        FragmentActivity home = openHome();
        toPlans(home);
        // The same path as addPlan, written out so the duration row can be set before saving.
        Views.click(home.findViewById(R.id.iv_add));
        ShadowLooper.idleMainLooper();
        Views.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_countdown));
        Dialog detail = ShadowDialog.getLatestDialog();
        Views.type(detail.findViewById(R.id.et_title), "Essay");
        Views.click(detail.findViewById(R.id.layout_focus_duration));
        // The picker is the first PickerView in the shown dialog. Scrolling it to "45" picks 45
        // minutes, which comm_sure confirms back into the detail dialog.
        Views.first(Views.dialogView(), com.calvovo.widget.picker.PickerView.class).scrollToValue("45");
        clickInDialog(home.getString(R.string.comm_sure));
        Views.click(detail.findViewById(R.id.tv_save));
        TestHost.waitFor("the plan stored", () -> plans().contains("Essay"));
        // Read back from the backend: the only unfinished plan sits at index 0, and its
        // repeatConfig.time must hold the picked minutes.
        JsonObject plan = Backend.data(Backend.post("/base/focus/v3/repeat/list", null, token)).getAsJsonObject().getAsJsonArray("unFinishList").get(0).getAsJsonObject();
        assertEquals(45, plan.getAsJsonObject("repeatConfig").get("time").getAsInt());
    }

    /** Notice settings (side menu): the ring row turns the ring on, and a ring of the service (the seed alone), downloaded and used by the pictures of its row in the list, is the one a focus ends with. */
    @Test
    public void theNoticeSettingsRingRowChoosesTheEndRing() {
        // Storage permission is granted up front, so the ring download below isn't stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);   // the user allows the download
        FragmentActivity home = openHome();
        fromSideMenu(home, R.id.qc_v_remind);
        // The notice screen is built from the intent the side-menu entry started.
        FragmentActivity notice = (FragmentActivity) Views.start(waitStarted("the notice settings"));
        userPause();
        Views.click(notice.findViewById(R.id.ll_push_ring));   // ring instead of ring and vibrate, with the ring in use
        // The first tap alone stores the RING notice type in UserInfoPref.
        assertEquals(FoucesNoticeActivity.RING, UserInfoPref.getInstance().getFoucesNoticeType());
        userPause();
        Views.click(notice.findViewById(R.id.ll_push_ring));   // again: the rings to choose from
        // The ring chooser is a fragment tagged ring_select_dialog. Its list is ready once a row
        // with the text "Chime" is inside its view.
        TestHost.waitFor("the rings", () -> notice.getSupportFragmentManager().findFragmentByTag("ring_select_dialog") != null
                && find(notice.getSupportFragmentManager().findFragmentByTag("ring_select_dialog").getView(), "Chime") != null);
        View rings = notice.getSupportFragmentManager().findFragmentByTag("ring_select_dialog").getView();
        // The row is the parent of the "Chime" label. Its download and use buttons are looked up
        // inside that row, so no other ring's buttons can be hit.
        View chime = (View) find(rings, "Chime").getParent();
        ImageView download = chime.findViewById(R.id.tv_download), use = chime.findViewById(R.id.tv_use);
        assertNotNull("the download button shows no picture", download.getDrawable());
        Views.click(download);
        // The use button becomes visible only once the download has completed, which this wait
        // relies on.
        TestHost.waitFor("the ring downloaded", () -> use.getVisibility() == View.VISIBLE);
        assertNotNull("the use button shows no picture", use.getDrawable());
        Views.click(use);
        // OK closes the chooser. The notice screen's ring row then shows the chosen name, and the
        // stored finish music holds the quoted key "chime".
        Views.click(rings.findViewById(R.id.qc_tv_ok));
        assertEquals("Chime", ((TextView) notice.findViewById(R.id.tv_push_ring)).getText().toString());
        assertTrue(UserInfoPref.getInstance().getFoucesFinishSelelctMusic().contains("\"chime\""));
    }

    /** The focus card of the home: its statistics row opens the focus statistics. */
    @Test
    public void theHomeCardsStatisticsRowOpensTheStatistics() {
        // The card is the one TestHost.homeCard builds for the route /focus/focus_widget. Its
        // statistics row exists only once the card has its data.
        View view = TestHost.homeCard("/focus/focus_widget").getView();
        TestHost.waitFor("the card's statistics", () -> view.findViewById(R.id.ll_statics) != null);
        Views.click(view.findViewById(R.id.ll_statics));
        // The statistics screen isn't built here; only the class of the intent the row started is
        // checked.
        assertEquals(FocusStatisticsActivity.class.getName(), waitStarted("the statistics").getComponent().getClassName());
    }

    /**
     * Three plans are seeded on the backend and dragged into a new order on screen. Home is then
     * opened again and must show the saved order.
     */
    @Test
    @Config(qualifiers = "h900dp")   // a phone tall enough to show the three plans
    public void plansDraggedIntoANewOrderKeepItAfterReopening() {
        for (String title : List.of("Essay", "Code", "Run")) {
            seedPlan(title);
        }
        // true opens the plans from the side menu. The second call passes false, because home
        // reopens on the plans page.
        RecyclerView list = threePlans(true);
        // Moves the top row onto the second: Essay and Code swap, and Run stays last.
        drag(list, 0, 1);
        TestHost.waitFor("the order on the stand-in", () -> plans().equals(List.of("Code", "Essay", "Run")));

        assertEquals(List.of("Code", "Essay", "Run"), rows(threePlans(false)));   // reopened on the plans, where home was left
    }

    /** Home's list of plans, opened (from the side menu, or else as home opens), once it shows the three plans. */
    private static RecyclerView threePlans(boolean fromMenu) {
        FragmentActivity home = openHome();
        // Only the first opening needs the side menu; the reopened home is already on the plans.
        if (fromMenu) {
            toPlans(home);
        }
        RecyclerView list = home.findViewById(R.id.rv_data);
        // rows() counts attached children, so all three rows must be laid out, which the h900dp
        // qualifier on the callers makes room for.
        TestHost.waitFor("the three plans", () -> rows(list).size() == 3);
        return list;
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void aSortTheServerRefusesPutsTheRowBack() {
        for (String title : List.of("Essay", "Code", "Run")) {
            seedPlan(title);
        }
        RecyclerView list = threePlans(true);
        // The third plan's id (index 2, Run) is read from the backend list and deleted there
        // directly. The app's list still holds a plan the backend no longer has.
        JsonObject gone = new JsonObject();   // deleted on another phone meanwhile
        gone.addProperty("id", Backend.data(Backend.post("/base/focus/v3/repeat/list", null, token))
                .getAsJsonObject().getAsJsonArray("unFinishList").get(2).getAsJsonObject().get("id").getAsLong());
        Backend.data(Backend.post("/base/focus/v3/repeat/delete", gone, token));

        // The drag is made on a list that still holds the deleted plan. The screen must return to
        // the old order, and the backend must keep the two remaining plans in their first order.
        drag(list, 0, 1);
        TestHost.waitFor("the row put back", () -> rows(list).equals(List.of("Essay", "Code", "Run")));
        assertEquals(List.of("Essay", "Code"), plans());
    }

    /**
     * Creates a countdown plan straight on the backend: a 25-minute plan with focusModel "light"
     * and focusType 1. Returns the id the backend assigned, which callers pass to addRecord as
     * repeatId to tie records to the plan.
     */
    private long seedPlan(String title) {
        JsonObject config = new JsonObject();
        config.addProperty("time", 25);
        config.addProperty("focusModel", "light");
        JsonObject plan = new JsonObject();
        plan.addProperty("title", title);
        plan.addProperty("focusType", 1);
        plan.add("repeatConfig", config);
        return Backend.data(Backend.post("/base/focus/v3/repeat/add", plan, token)).getAsJsonObject().get("id").getAsLong();
    }

    /** The titles the list shows, top to bottom. */
    private static List<String> rows(RecyclerView list) {
        // Idles the main looper first, so pending adapter updates and layout are applied before
        // the rows are read.
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        // Walks the attached child views in layout order, so only rows on screen count and the
        // first entry is the topmost row.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /** Long-presses a row and drags it by finger over the row at the other place, then lets go. */
    private static void drag(RecyclerView list, int from, int to) {
        // Both rows must be bound at these adapter positions, or findViewHolderForAdapterPosition
        // gives null.
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        View target = list.findViewHolderForAdapterPosition(to).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // The finger starts at the row's centre, moves by the gap between the two rows' tops, then
        // half a row further in the direction of travel, past the target's middle. Example: rows
        // 100 px tall at tops 0 and 100, dragged from 0 to 1, give y = 50 and endY = 50 + 100 + 50
        // = 200.
        float endY = y + (target.getTop() - row.getTop()) + Math.signum(to - from) * row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Every event shares the down time t. The down lands first, so the RecyclerView tracks
        // this pointer before the long press starts the drag.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The long click is performed directly instead of waiting out the long-press timeout.
        row.performLongClick();
        // Twenty equal move steps, each followed by a looper idle, so the drag sees a gradual
        // motion and can swap rows on the way.
        for (int step = 1; step <= 20; step++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, y + (endY - y) * step / 20, 0));
            ShadowLooper.idleMainLooper();
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, endY, 0));
        // A second of main-looper time lets the drop and anything it schedules run before the
        // caller checks the order.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * The add dialog's countdown entry opens the plan detail dialog. Only the title is filled in,
     * so every other field keeps the dialog's default. The looper idle lets the first dialog show
     * before its entry is looked up.
     */
    private static void addPlan(FragmentActivity home, String title) {
        Views.click(home.findViewById(R.id.iv_add));
        ShadowLooper.idleMainLooper();
        Views.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_countdown));
        Dialog detail = ShadowDialog.getLatestDialog();
        Views.type(detail.findViewById(R.id.et_title), title);
        Views.click(detail.findViewById(R.id.tv_save));
    }

    /** The unfinished plans' titles on the stand-in, in their order. */
    private List<String> plans() {
        // Queries the backend's repeat list on each call, so waits built on it see the latest
        // stored state. Only unFinishList is read.
        List<String> out = new ArrayList<>();
        for (JsonElement p : Backend.data(Backend.post("/base/focus/v3/repeat/list", null, token)).getAsJsonObject().getAsJsonArray("unFinishList")) {
            out.add(p.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }

    /**
     * The first countdown from home shows the guide, and its tv_notice button closes the guide and
     * starts the countdown. After that, the same start button goes straight to the countdown.
     */
    @Test
    public void theGuideComesBeforeACountdownUntilTheUserTurnsItOff() {
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_countdown));
        Views.type(home.findViewById(R.id.ev_enter_notice), "Reading");   // the goal, as typed
        Views.click(home.findViewById(R.id.im_start));
        Intent guide = waitStarted("the guide");
        assertEquals(FoucesGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is built from the intent the home started, as the app would have shown it.
        Activity screen = Robolectric.buildActivity(FoucesGuideActivity.class, guide).setup().get();
        Views.click(screen.findViewById(R.id.tv_notice));
        assertTrue(screen.isFinishing());
        Intent run = waitStarted("the countdown");
        assertEquals(FocusCountDownActivity.class.getName(), run.getComponent().getClassName());
        // With no minutes picked, the countdown receives, as FOUCES_TIME, the default length
        // stored in UserInfoPref.
        assertEquals(UserInfoPref.getInstance().getFoucesTimeLongCountDown(), run.getIntExtra("FOUCES_TIME", 0));
        Activity countdown = Robolectric.buildActivity(FocusCountDownActivity.class, run).setup().get();
        assertEquals("Reading", ((TextView) countdown.findViewById(R.id.ev_enter_title)).getText().toString());

        // turned off: the next countdown starts at once
        userPause();
        // The same home activity is tapped again. The guide counts as skipped when the next
        // started intent is already the countdown.
        Views.click(home.findViewById(R.id.im_start));
        assertEquals(FocusCountDownActivity.class.getName(), waitStarted("the countdown").getComponent().getClassName());
    }

    @Test
    public void countdownRunsToItsEndAndTheRecordIsUploaded() {
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_countdown));
        Views.type(home.findViewById(R.id.ev_enter_notice), "Reading");   // the goal, as typed
        // startCountdown passes the guide and returns the countdown intent. Its FOUCES_TIME is the
        // planned minutes, which every later time check uses.
        Intent run = startCountdown(home);
        assertEquals(FocusCountDownActivity.class.getName(), run.getComponent().getClassName());
        int minutes = run.getIntExtra("FOUCES_TIME", 0);

        Activity countdown = Robolectric.buildActivity(FocusCountDownActivity.class, run).setup().get();
        // One minute of looper time. With a 25-minute countdown, the label then reads "24:00".
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        TextView left = countdown.findViewById(R.id.tv_time);   // the time left, under the funnel
        Views.assertReachable(left);
        assertEquals(String.format("%02d:00", minutes - 1), left.getText().toString());
        // The remaining minutes - 1 minutes run the countdown out, after which it starts its
        // finish screen.
        ShadowLooper.idleMainLooper(minutes - 1, TimeUnit.MINUTES);
        Intent end = waitStarted("the end of the countdown");
        assertEquals(FoucesFinishOneActivity.class.getName(), end.getComponent().getClassName());

        Activity finishOne = Robolectric.buildActivity(FoucesFinishOneActivity.class, end).setup().get();
        // im_finish on the finish screen leads to the summary. By then the record is on the
        // backend with the full minutes, finish state "1" and the typed goal as its title.
        Views.click(finishOne.findViewById(R.id.im_finish));
        Intent summary = waitStarted("the summary");
        assertEquals(FoucesFinishNewActivity.class.getName(), summary.getComponent().getClassName());
        JsonObject rec = records().get(0).getAsJsonObject();
        assertEquals(minutes, rec.get("useTime").getAsInt());
        assertEquals("1", rec.get("finishState").getAsString());
        assertEquals("Reading", rec.get("title").getAsString());
    }

    /**
     * A countdown is run out, extended once from its finish screen, and run out again. Both parts
     * must end in one record whose minutes add up. That record is then renamed from its summary,
     * and again from its statistics detail.
     */
    @Test
    public void aFinishedCountdownExtendedRunsOnAndAddsToTheSameRecord() {
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_countdown));
        Intent run = startCountdown(home);
        int minutes = run.getIntExtra("FOUCES_TIME", 0);
        Activity countdown = Robolectric.buildActivity(FocusCountDownActivity.class, run).setup().get();
        // The whole planned length at once: the countdown ends and starts its finish screen.
        ShadowLooper.idleMainLooper(minutes, TimeUnit.MINUTES);
        Activity finishOne = Robolectric.buildActivity(FoucesFinishOneActivity.class, waitStarted("the end")).setup().get();

        // extend by the minutes offered first (25)
        Views.click(finishOne.findViewById(R.id.tv_more));
        clickInDialog(finishOne.getString(R.string.comm_sure));
        Intent more = waitStarted("the extension");
        assertEquals(FocusCountDownActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(25, more.getIntExtra("FOUCES_TIME", 0));
        assertTrue(finishOne.isFinishing());
        // Right after extending, the stored record still holds only the first part's minutes.
        assertEquals(minutes, records().get(0).getAsJsonObject().get("useTime").getAsInt());

        Activity extended = Robolectric.buildActivity(FocusCountDownActivity.class, more).setup().get();
        ShadowLooper.idleMainLooper(25, TimeUnit.MINUTES);
        Activity finishTwo = Robolectric.buildActivity(FoucesFinishOneActivity.class, waitStarted("the end of the extension")).setup().get();
        Views.click(finishTwo.findViewById(R.id.im_finish));
        Intent summary = waitStarted("the summary");
        assertEquals(FoucesFinishNewActivity.class.getName(), summary.getComponent().getClassName());
        // Still one record, because the extension added to it instead of storing a second.
        // Example: 25 planned minutes plus the 25-minute extension give useTime 50.
        assertEquals(1, records().size());
        assertEquals(minutes + 25, records().get(0).getAsJsonObject().get("useTime").getAsInt());

        // the summary, its timeline three entries long, renamed by a tap on its title
        Activity screen = Views.start(summary);
        // byId searches the whole window but skips recycle_factory, whose rows reuse the id
        // tv_title, so the summary's own title view is found.
        TextView title = (TextView) byId(screen.getWindow().getDecorView(), R.id.tv_title, screen.findViewById(R.id.recycle_factory));
        Views.click(title);
        Dialog edit = ShadowDialog.getLatestDialog();
        Views.type(edit.findViewById(R.id.et_name), "Long read");
        Views.click(edit.findViewById(R.id.qc_img_ok));
        TestHost.waitFor("the new title", () -> "Long read".equals(records().get(0).getAsJsonObject().get("title").getAsString()));

        // and renamed again from its detail, opened from the statistics' pie
        RecyclerView slices = daySlices(1);
        Views.click(slices.getChildAt(0));
        // The detail screen is built from the intent the slice's tap started.
        Activity detail = Views.start(waitStarted("the record's detail"));
        TextView named = (TextView) byId(detail.getWindow().getDecorView(), R.id.tv_title, detail.findViewById(R.id.recycle_factory));
        TestHost.waitFor("the record shown", () -> "Long read".contentEquals(named.getText()));
        Views.click(named);
        Views.type(ShadowDialog.getLatestDialog().findViewById(R.id.et_name), "Longer read");
        Views.click(ShadowDialog.getLatestDialog().findViewById(R.id.qc_img_ok));
        TestHost.waitFor("the title from the detail", () -> "Longer read".equals(records().get(0).getAsJsonObject().get("title").getAsString()));
    }

    /**
     * The count-up mode (tv_positive) runs in ClockFoucesActivity and, when finished by hand,
     * stores only whole minutes.
     */
    @Test
    public void countUpRunsUntilFinishedAndStoresItsMinutes() {
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_positive));
        Views.click(home.findViewById(R.id.im_start));
        Intent run = waitStarted("the count-up");
        assertEquals(ClockFoucesActivity.class.getName(), run.getComponent().getClassName());
        Activity clock = Robolectric.buildActivity(ClockFoucesActivity.class, run).setup().get();
        // 12 × 60 + 30 = 750 seconds of looper time. Whatever part of a minute the first tick
        // adds, the whole minutes elapsed are 12, which the stored useTime must equal.
        ShadowLooper.idleMainLooper(12 * 60 + 30, TimeUnit.SECONDS);   // twelve whole minutes, whatever the first tick's offset

        Views.click(clock.findViewById(R.id.ll_container));   // a tap brings back the controls it hides after 5 s
        // The long-press button offers the finish choice. The pause keeps the tap on the finish
        // text from being dropped.
        Views.click(clock.findViewById(R.id.tv_long_press));
        userPause();
        clickText(clock.getWindow().getDecorView(), clock.getString(R.string.focus_focusing_finish));
        TestHost.waitFor("the count-up's record", () -> records().size() == 1);
        assertEquals(12, records().get(0).getAsJsonObject().get("useTime").getAsInt());
    }

    /**
     * The countdown's background service runs in the foreground with a notification. After a
     * minute, some posted notification shows the time left in mm:ss, below the planned minutes.
     */
    @Test
    public void theBackgroundServiceShowsTheCountdownInItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_countdown));
        Intent run = startCountdown(home);
        int minutes = run.getIntExtra("FOUCES_TIME", 0);
        Activity countdown = Robolectric.buildActivity(FocusCountDownActivity.class, run).setup().get();
        // The countdown screen starts FoucesBackService. It is built from that intent and given
        // one start command, with flags 0 and start id 1.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FoucesBackService.class.getName(), service.getComponent().getClassName());
        FoucesBackService back = Robolectric.buildService(FoucesBackService.class, service).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(back).getLastForegroundNotification());

        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        TestHost.waitFor("the notification's countdown", () -> {   // a minute or more less than the start
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                String text = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
                // Matches a text of exactly two digits, a colon and two digits, and compares its
                // minutes with the planned length. Example: planned 25 and text "24:00" give 24 <
                // 25, which ends the wait.
                if (text.matches("\\d\\d:\\d\\d") && Integer.parseInt(text.substring(0, 2)) < minutes) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void pomodoroWorksRestsAndResumesThenStoresItsTomato() {
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_tomato));
        Views.click(home.findViewById(R.id.im_start));
        Intent run = waitStarted("the pomodoro");
        assertEquals(TomotoFoucesActivity.class.getName(), run.getComponent().getClassName());
        // The pomodoro's settings travel in the start intent as a serialized TomotoSet. Its focus
        // and rest minutes drive the time steps below.
        TomotoSet plan = (TomotoSet) run.getSerializableExtra("FOUCES_TOMOTO");
        ActivityController<TomotoFoucesActivity> tomato = Robolectric.buildActivity(TomotoFoucesActivity.class, run).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // the board counts wall-clock time: the phone is put away for a whole tomato, and the app,
        // back in front, reopens the session from its cache
        tomato.pause().stop().destroy();
        // Moves the cached start back by one tomato plus a second, so the reopened session is past
        // its first tomato. Example: a 25-minute tomato moves it back (25 × 60 + 1) × 1000 =
        // 1,501,000 ms.
        FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
        cache.setStartTime(cache.getStartTime() - (plan.getFoucesTime() * 60 + 1) * 1000L);
        FoucesClockCacheUtil.putFoucesCache(cache);
        // Asks the cache utility to open the focus screen for the cached session. The intent it
        // starts is the resumed pomodoro.
        FoucesClockCacheUtil.jumpFoucesActivity(RuntimeEnvironment.getApplication(), false);
        Intent resumed = waitStarted("the resumed pomodoro");
        TomotoFoucesActivity again = Robolectric.buildActivity(TomotoFoucesActivity.class, resumed).setup().get();
        // Built on the shifted start time, the resumed screen goes straight on to start the
        // end-of-tomato screen.
        Intent restOne = waitStarted("the end of the first tomato");
        assertEquals(TomotoRestOneActivity.class.getName(), restOne.getComponent().getClassName());

        // take the rest: it counts down and hands back to the pomodoro
        Activity done = Robolectric.buildActivity(TomotoRestOneActivity.class, restOne).setup().get();
        // tv_to_Num shows the count of tomatoes, 1 after the first.
        assertEquals("1", ((TextView) done.findViewById(R.id.tv_to_Num)).getText().toString());
        Views.click(done.findViewById(R.id.tv_rest));
        Intent rest = waitStarted("the rest");
        assertEquals(TomotoRestActivity.class.getName(), rest.getComponent().getClassName());
        Activity resting = Robolectric.buildActivity(TomotoRestActivity.class, rest).setup().get();
        // The rest's full length in looper time. The rest screen then finishes itself, and the
        // pomodoro, still alive, shows its second tomato.
        ShadowLooper.idleMainLooper(plan.getRestMinute(), TimeUnit.MINUTES);
        assertTrue(resting.isFinishing());
        assertEquals("2", ((TextView) again.findViewById(R.id.tv_to_Num)).getText().toString());

        // finish now: the finished tomato is stored
        Views.click(again.findViewById(R.id.ll_container));   // a tap brings back the controls it hides after 5 s
        Views.click(again.findViewById(R.id.tv_long_press));
        userPause();
        clickText(again.getWindow().getDecorView(), again.getString(R.string.focus_focusing_finish));
        Intent end = waitStarted("the end of the pomodoro");
        JsonObject rec = records().get(0).getAsJsonObject();
        // Only the finished tomato is stored: useTime equals one tomato's focus minutes and leaves
        // out the time spent in the second.
        assertEquals(plan.getFoucesTime(), rec.get("useTime").getAsInt());
        assertEquals(FoucesFinishNewActivity.class.getName(), end.getComponent().getClassName());
    }

    @Test
    public void summaryRenamesKeepsTheRemarkAndDeletesTheRecord() {
        // The record is created on the backend first, then handed to the summary under
        // FOUCES_FINISH_DATA, as a finished countdown hands it on.
        FoucesFinish rec = addRecord("Reading", 25);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FoucesFinishNewActivity.class)
                .putExtra("FOUCES_FINISH_DATA", rec);
        ActivityController<FoucesFinishNewActivity> summary = Robolectric.buildActivity(FoucesFinishNewActivity.class, open).setup();
        FoucesFinishNewActivity screen = summary.get();
        TextView title = (TextView) byId(screen.getWindow().getDecorView(), R.id.tv_title, screen.findViewById(R.id.recycle_factory));
        assertEquals("Reading", title.getText().toString());

        // a blank title is refused, a new one is saved
        Views.click(title);
        Dialog edit = ShadowDialog.getLatestDialog();
        // A title of spaces only is refused with a toast carrying the edit-title hint. The dialog
        // stays open, and the next entry is typed into it.
        Views.type(edit.findViewById(R.id.et_name), "   ");
        Views.click(edit.findViewById(R.id.qc_img_ok));
        assertEquals(screen.getString(R.string.focus_statistics_detail_edit_title_hint), toast());
        Views.type(edit.findViewById(R.id.et_name), "Deep work");
        Views.click(edit.findViewById(R.id.qc_img_ok));
        // The new title is checked both on the backend, looked up by id, and on the screen's title
        // view.
        TestHost.waitFor("the new title", () -> "Deep work".equals(stored(rec.getId()).get("title").getAsString()));
        TestHost.waitFor("the new title on the screen", () -> "Deep work".equals(title.getText().toString()));

        // the remark is saved when the screen closes
        Views.type(screen.findViewById(R.id.ev_remark), "quiet morning");
        // tv_confirm closes the screen and the remark is sent then, so the wait looks for a remark
        // field on the stored record.
        Views.click(screen.findViewById(R.id.tv_confirm));
        TestHost.waitFor("the remark", () -> stored(rec.getId()).has("remark"));
        assertEquals("quiet morning", stored(rec.getId()).get("remark").getAsString());

        // deleted from its menu
        FoucesFinishNewActivity again = Robolectric.buildActivity(FoucesFinishNewActivity.class, open).setup().get();
        Views.click(again.findViewById(R.id.btn_more));
        Views.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        TestHost.waitFor("the deletion", () -> records().size() == 0);
    }

    /**
     * Two records and one give-up, all from today, must appear in the statistics head.
     */
    @Test
    public void statisticsCountTodaysSessionsAndGiveUps() {
        addRecord("Reading", 25);
        addRecord("Writing", 50);
        JsonObject giveUp = new JsonObject();
        // The give-up goes straight to its own endpoint, with today's start time and focus type 1.
        giveUp.addProperty("startTime", DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        giveUp.addProperty("focusType", 1);
        Backend.data(Backend.post("/base/focus/v3/giveup/add", giveUp, token));

        FragmentActivity home = openHome();
        fromSideMenu(home, R.id.tv_statics);
        Intent open = waitStarted("the statistics");
        assertEquals(FocusStatisticsActivity.class.getName(), open.getComponent().getClassName());
        Activity stats = Robolectric.buildActivity(FocusStatisticsActivity.class, open).setup().get();
        TestHost.waitFor("today's totals", () -> "2".contentEquals(((TextView) stats.findViewById(R.id.tv_total)).getText()));
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_give_up)).getText().toString());
        // 25 + 50 = 75 minutes, shown split as 1 hour and 15 minutes, next to 2 sessions and 1
        // give-up.
        assertEquals("15", ((TextView) stats.findViewById(R.id.tv_total_time_m)).getText().toString());
        assertEquals("1", ((TextView) stats.findViewById(R.id.tv_total_time_h)).getText().toString());
    }

    @Test
    public void thePieSharesTodaysMinutesAndASliceOpensItsRecord() {
        // A free 45-minute record (repeatId 0), plus two records of the Essay plan of 30 and 25
        // minutes.
        FoucesFinish writing = addRecord("Writing", 45, 0);
        long essay = seedPlan("Essay");
        addRecord("Essay", 30, essay);
        addRecord("Essay", 25, essay);
        // Two slices, because the plan's records are grouped into one.
        RecyclerView slices = daySlices(2);
        assertEquals("Essay", cell(slices, 0, R.id.tv_title));
        // Shares of today's 100 minutes: Essay's 30 + 25 = 55 gives "55.0%", and Writing's 45
        // gives "45.0%". Essay's time cell ends with its 2 sessions.
        assertEquals("55.0%", cell(slices, 0, R.id.tv_percent));
        assertTrue(cell(slices, 0, R.id.tv_time).endsWith("2" + slices.getContext().getString(R.string.unit_times)));
        assertEquals("Writing", cell(slices, 1, R.id.tv_title));
        assertEquals("45.0%", cell(slices, 1, R.id.tv_percent));

        // the slice of one record opens that record
        Views.click(slices.getChildAt(1));
        Intent open = waitStarted("the record's detail");
        assertEquals(FocusStatisticsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail intent carries, under "id", the id the backend gave the Writing record.
        assertEquals(writing.getId(), open.getLongExtra("id", 0));
        Activity detail = Robolectric.buildActivity(FocusStatisticsDetailActivity.class, open).setup().get();
        TextView title = (TextView) byId(detail.getWindow().getDecorView(), R.id.tv_title, detail.findViewById(R.id.recycle_factory));
        TestHost.waitFor("the record shown", () -> "Writing".contentEquals(title.getText()));
        // The duration cell ends with FocusUtils' display form of 45 minutes.
        assertTrue(((TextView) detail.findViewById(R.id.tv_long)).getText().toString().endsWith(FocusUtils.getFocusDisplayTime(45)));
    }

    @Test
    public void aPlansSliceListsItsRecords() {
        addRecord("Writing", 45, 0);
        long essay = seedPlan("Essay");
        addRecord("Essay", 30, essay);
        addRecord("Essay", 25, essay);
        RecyclerView slices = daySlices(2);
        // Child 0 is the Essay slice. A plan's slice opens a sheet of its records instead of one
        // record's page.
        Views.click(slices.getChildAt(0));
        TestHost.waitFor("the plan's records", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // The sheet is the last shown dialog holding rv_data, and the wait needs its adapter
            // to list the plan's two records.
            View sheet = shown.isEmpty() ? null : shown.get(shown.size() - 1).findViewById(R.id.rv_data);
            return sheet != null && ((RecyclerView) sheet).getAdapter().getItemCount() == 2;
        });
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Essay"));
        // The free Writing record must not appear in the plan's sheet.
        assertEquals(null, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Writing"));
    }

    @Test
    public void theWeekAndMonthTabsCountTodaysRecords() {
        addRecord("Writing", 45, 0);
        addRecord("Essay", 30, seedPlan("Essay"));
        FragmentActivity stats = openStatistics();
        // Tab titles come from the focus_statistics_type array: index 1 for WEEK and 2 for MONTH.
        // The loop taps each in turn and reads that tab's bar page.
        String[] tabs = stats.getResources().getStringArray(R.array.focus_statistics_type);
        // Today's date in the yyyyMMdd form the bars' days are compared in.
        String today = new DateTime().toString("yyyyMMdd");
        for (String type : new String[] {"WEEK", "MONTH"}) {
            clickText(stats.findViewById(R.id.tab_time), tabs["WEEK".equals(type) ? 1 : 2]);
            View bars = page(stats, type, FocusStatisticsBarFragment.class);
            RecyclerView rows = bars.findViewById(R.id.rv_details);
            TestHost.waitFor(type + " totals", () -> "2".contentEquals(((TextView) bars.findViewById(R.id.tv_total)).getText())
                    && rows.getChildCount() == 2);   // its head and today's row
            assertEquals("1", ((TextView) bars.findViewById(R.id.tv_total_time_h)).getText().toString());
            assertEquals("15", ((TextView) bars.findViewById(R.id.tv_total_time_m)).getText().toString());
            // Row 1 is today's row: its date as MM/dd, its 2 sessions, and 45 + 30 = 75 minutes in
            // FocusUtils' display form.
            assertEquals(new DateTime().toString("MM/dd"), cell(rows, 1, R.id.tv_time));
            assertEquals("2" + stats.getString(R.string.unit_times), cell(rows, 1, R.id.tv_times));
            assertEquals(FocusUtils.getFocusDisplayTime(75), cell(rows, 1, R.id.tv_duration));
            // The chart's first data set holds one bar per day. Each entry's data is turned into a
            // DateTime to learn its day.
            BarDataSet days = (BarDataSet) ((BarChart) bars.findViewById(R.id.chart_view)).getData().getDataSetByIndex(0);
            List<String> barDays = new ArrayList<>();
            for (int i = 0; i < days.getEntryCount(); i++) {   // today's bar holds its minutes, the other days none
                barDays.add(new DateTime(days.getEntryForIndex(i).getData()).toString("yyyyMMdd"));
                assertEquals(today.equals(barDays.get(i)) ? 75f : 0f, days.getEntryForIndex(i).getY(), 0f);
            }
            // Both ranges hold at least seven days, with today among them.
            assertTrue(barDays.size() >= 7 && barDays.contains(today));
        }
    }

    /** Today's record on the Day page's bar chart: its bar shows, with no "Empty" over it. */
    @Test
    public void theDayBarChartWithARecordShowsNoEmpty() {
        // A single 44-minute record. The page is read once its total shows 1 session.
        addRecord("Writing", 44);
        View bars = dayPage(openStatistics(), FocusStatisticsBarFragment.class);
        TestHost.waitFor("today's total", () -> "1".contentEquals(((TextView) bars.findViewById(R.id.tv_total)).getText()));
        assertEquals(null, find(bars, "Empty"));
    }

    /** Two of today's records; on Week, today's row opens the sheet that lists them: "Writing" dropped by a finger on the sheet's bin is deleted. */
    @Test
    public void aRecordDroppedOnTheRecordSheetsBinIsDeleted() {
        addRecord("Writing", 45);
        addRecord("Reading", 25);
        FragmentActivity stats = openStatistics();
        clickText(stats.findViewById(R.id.tab_time), stats.getResources().getStringArray(R.array.focus_statistics_type)[1]);
        RecyclerView rows = page(stats, "WEEK", FocusStatisticsBarFragment.class).findViewById(R.id.rv_details);
        // The Week page shows a head row and today's row.
        TestHost.waitFor("today's row", () -> rows.getChildCount() == 2);
        // The page is slid fully into the window before its row is tapped.
        slidIn(rows);
        Views.clickRow(rows.getChildAt(1));
        // One-slot array, so the lambda can hand the matching dialog out. Each dialog with rv_data
        // is stored before its row count is checked, and anyMatch stops at the first with two
        // rows, leaving that sheet in the slot.
        Dialog[] sheet = new Dialog[1];
        TestHost.waitFor("the sheet's two records", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.rv_data) != null
                && ((RecyclerView) (sheet[0] = d).findViewById(R.id.rv_data)).getChildCount() == 2));
        // Views.dropOnTheBin drags the Writing row onto the sheet's bin. Afterwards only the
        // Reading record remains.
        Views.dropOnTheBin(sheet[0].getWindow().getDecorView(), "Writing");
        TestHost.waitFor("Writing deleted", () -> records().size() == 1);
        assertEquals("Reading", records().get(0).getAsJsonObject().get("title").getAsString());
    }

    /**
     * Opens the statistics from the side menu and builds the activity from the intent that entry
     * started.
     */
    private FragmentActivity openStatistics() {
        FragmentActivity home = openHome();
        fromSideMenu(home, R.id.tv_statics);
        Intent open = waitStarted("the statistics");
        assertEquals(FocusStatisticsActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(FocusStatisticsActivity.class, open).setup().get();
    }

    /** The day's pie slices, from the statistics' day bar, once count of them are shown and slid in. */
    private RecyclerView daySlices(int count) {
        // The day bar page's tv_content switches the day tab to its pie page.
        FragmentActivity stats = openStatistics();
        Views.click(dayPage(stats, FocusStatisticsBarFragment.class).findViewById(R.id.tv_content));   // to the pie
        RecyclerView slices = dayPage(stats, FocusStatisticsPieFragment.class).findViewById(R.id.rv_pie_details);
        // The adapter count and the attached children must both reach count, so every slice row
        // can be read by child index.
        TestHost.waitFor(count + " slices", () -> slices.getAdapter().getItemCount() == count && slices.getChildCount() == count);
        slidIn(slices);
        return slices;
    }

    /** The view of the day tab's bar or pie chart page. */
    private static View dayPage(FragmentActivity stats, Class<? extends Fragment> chart) {
        return page(stats, "DAY", chart);
    }

    /** The view of a tab's (DAY, WEEK, ...) bar or pie chart page. */
    private static View page(FragmentActivity stats, String type, Class<? extends Fragment> chart) {
        // Top-level fragments are the tabs, told apart by their FOUCES_STATISTICS_VIEWTYPE
        // argument. Each tab holds its chart pages as child fragments, and the first of the
        // requested class is returned.
        for (Fragment tab : stats.getSupportFragmentManager().getFragments()) {
            if (type.equals(tab.getArguments().getString("FOUCES_STATISTICS_VIEWTYPE"))) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (chart.isInstance(page)) {
                        return page.getView();
                    }
                }
            }
        }
        // Fails the test when no tab or page matches.
        throw new AssertionError("no " + type + " " + chart.getSimpleName());
    }

    /**
     * row is a child index, not an adapter position, so it counts from the first attached row.
     */
    private static String cell(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * A session finished offline is kept off the backend, then sent once the focus home opens with
     * the network back.
     */
    @Test
    public void aSessionFinishedOfflineIsSentWhenFocusOpensOnline() {
        online(false);
        // Built by hand like a countdown's result: start and end both now, 30 of 30 minutes used,
        // finish state "1" and focus type 1.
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
        Views.click(finishOne.findViewById(R.id.im_finish));
        assertEquals(FoucesFinishNewActivity.class.getName(), waitStarted("the summary").getComponent().getClassName());
        // While offline, the backend holds no record.
        assertEquals(0, records().size());

        online(true);
        // Opening the focus home online is the step after which the kept record must arrive.
        openHome();
        TestHost.waitFor("the offline record sent", () -> records().size() == 1);
        assertEquals("Offline", records().get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(30, records().get(0).getAsJsonObject().get("useTime").getAsInt());
    }

    @Test
    public void lockPhoneShowsItsOverlayAndAnEarlyUnlockIsCountedAndStored() {
        // lockPhone grants the permissions, starts the lock from home and runs LockPhoneService,
        // whose overlay is the newest window.
        LockPhoneService service = lockPhone();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        View overlay = lastWindow();
        // cancel_tv asks to unlock early, and the question appears as a new window on top.
        Views.click(overlay.findViewById(R.id.cancel_tv));
        TestHost.waitFor("the early-unlock question", () -> lastWindow() != overlay);
        userPause();
        // tv_stop confirms. A record is stored, the service stops itself, and the backend's
        // early-finish count becomes 1.
        Views.click(lastWindow().findViewById(R.id.tv_stop));
        TestHost.waitFor("the lock's record", () -> records().size() == 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
        JsonObject count = Backend.data(Backend.post("/base/focus/v2/getEarlyFinishCount", null, token)).getAsJsonObject();
        assertEquals(1, count.get("recordTimes").getAsInt());
    }

    /** The lock's overlay: an app allowed while the phone is locked opens from its apps row. */
    @Test
    public void anAllowedAppOpensFromTheLocksAppsRow() {
        // The app is installed and put on the focus white list in preferences before the lock
        // starts, so the lock's apps row can list it.
        install("com.example.maps", "Maps");
        UserInfoPref.getInstance().putFocusWhiteList(List.of("com.example.maps"));
        lockPhone();
        View overlay = lastWindow();
        userPause();
        // ll_mode on the overlay opens the allowed apps, and the wait needs Maps in the newest
        // window.
        Views.click(overlay.findViewById(R.id.ll_mode));
        TestHost.waitFor("the allowed apps", () -> find(lastWindow(), "Maps") != null);
        clickText(lastWindow(), "Maps");
        // Opening it starts an intent for the installed package.
        assertEquals("com.example.maps", waitStarted("the app").getComponent().getPackageName());
    }

    /** The lock's overlay: a music of the service (the seed alone), downloaded when chosen from its music row, names the row. */
    @Test
    public void aMusicChosenFromTheLocksMusicRowNamesIt() {
        lockPhone();
        View overlay = lastWindow();
        userPause();
        // ll_music opens the music chooser in a new window. That window is kept as choice, so the
        // waits below still read it even if later windows are added.
        Views.click(overlay.findViewById(R.id.ll_music));
        String music = "Calm tone";
        TestHost.waitFor("the musics", () -> find(lastWindow(), music) != null);
        View choice = lastWindow();
        // The row holding the label is tapped. The wait then reads the picture inside its cell:
        // the first child of the cell's first child.
        Views.clickRow(find(choice, music));
        TestHost.waitFor("the music downloaded", () -> {   // its picture no longer faded
            View cell = (View) find(choice, music).getParent();
            return ((ViewGroup) ((ViewGroup) cell).getChildAt(0)).getChildAt(0).getAlpha() == 1f;
        });
        // The header's right button confirms, and the overlay's tv_music must then name the chosen
        // music.
        Views.click(choice.findViewById(R.id.qc_dialog_header_right_btn));
        TestHost.waitFor("the music on the overlay", () -> music.contentEquals(((TextView) overlay.findViewById(R.id.tv_music)).getText()));
    }

    /** Starts a lock from the focus home, its permissions granted: the lock's service, whose overlay is the last window. */
    private static LockPhoneService lockPhone() {
        // Without these permissions, the start opens the permission sheet instead, as
        // theLocksPermissionRowsOpenTheirSettings shows.
        grantLockPermissions();
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_lock_phone));
        Views.click(home.findViewById(R.id.im_start));
        // The lock runs as a started service. It is built from that intent and given one start
        // command.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LockPhoneService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(LockPhoneService.class, start).create().startCommand(0, 1).get();
    }

    /** Lock phone without its permissions: the permission sheet's two rows open the settings that grant them. */
    @Test
    public void theLocksPermissionRowsOpenTheirSettings() {
        // No permissions are granted here, so the start button opens the permission sheet.
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_lock_phone));
        Views.click(home.findViewById(R.id.im_start));
        View sheet = Views.dialogView();
        userPause();
        // The overlay row starts the overlay-permission settings action, and the usage row the
        // usage-access one. The pause between them keeps the second tap from being dropped.
        Views.click(sheet.findViewById(R.id.permission_focus_float_ll));
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, waitStarted("the overlay setting").getAction());
        userPause();
        Views.click(sheet.findViewById(R.id.permission_focus_use_state_ll));
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, waitStarted("the usage access setting").getAction());
    }

    /**
     * A timing lock whose window holds now is switched on from the plans page. It locks the phone
     * at once and sets an alarm, and that alarm's receiver locks again and sets the next day's
     * alarm.
     */
    @Test
    public void aTimingLockSwitchedOnLocksThePhoneAndItsDailyAlarmLocksAgain() {
        Application app = RuntimeEnvironment.getApplication();
        grantLockPermissions();
        // Example: at 10:00 the window runs 09:55 to 10:30. At 00:03 it starts at 00:00, and at
        // 23:40 it ends at 23:59:59.
        LocalTime now = LocalTime.now();
        JsonObject config = new JsonObject();
        config.addProperty("lockType", "timing");
        // A 1 in all seven places, so today is always a lock day.
        config.addProperty("weekRule", "1111111");
        // the window holds now and stays within today, even near midnight
        config.addProperty("startTime", (now.isBefore(LocalTime.of(0, 5)) ? LocalTime.MIN : now.minusMinutes(5)).format(HHMMSS));
        config.addProperty("endTime", (now.isAfter(LocalTime.of(23, 29)) ? LocalTime.MAX : now.plusMinutes(30)).format(HHMMSS));
        // The plan is stored switched off. The switch on its row turns it on.
        config.addProperty("opened", false);
        JsonObject plan = new JsonObject();
        plan.addProperty("title", "Evening");
        plan.addProperty("focusType", 4);
        plan.add("repeatConfig", config);
        Backend.data(Backend.post("/base/focus/v3/repeat/add", plan, token));

        FragmentActivity home = openHome();
        toPlans(home);
        RecyclerView list = home.findViewById(R.id.rv_data);
        TestHost.waitFor("the plan shown", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        // sb_timinglock is the switch inside the plan's row.
        Views.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sb_timinglock));
        Intent lock = shadowOf(app).getNextStartedService();
        assertEquals(LockPhoneService.class.getName(), lock.getComponent().getClassName());   // the window is on now

        // the alarm set for the window's start fires: the lock starts, and the next day's alarm is set
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The next scheduled alarm is the one the switch set. The saved intent of its
        // PendingIntent targets TimingLockReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(TimingLockReceiver.class.getName(), fired.getComponent().getClassName());
        // The cached focus session is cleared, so the receiver runs with none cached.
        FoucesClockCacheUtil.clearCache();
        // The receiver is called directly with the alarm's own intent.
        new TimingLockReceiver().onReceive(app, fired);
        assertEquals(LockPhoneService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        long tomorrow = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs();
        // 23 hours is 82,800,000 ms, so the alarm now set lies on a later day, not again today.
        assertTrue(tomorrow > System.currentTimeMillis() + 23 * 3600_000L);
    }

    @Test
    public void deepFocusCoversAnotherAppWithItsOverlayUntilTheUserGoesBack() {
        Application app = RuntimeEnvironment.getApplication();
        grantLockPermissions();
        FragmentActivity home = openHome();
        Views.type(home.findViewById(R.id.ev_enter_notice), "Reading");
        // The countdown's background service is started. The overlay service comes only once
        // another app is at the front.
        ServiceController<FoucesBackService> back = startDeepFocus(home);
        ServiceController<SavantModeService> overlay = null;
        try {
            // the user switches to another app
            UserInfoPref.getInstance().putIsAtFront(false);
            opened("com.example.game");
            // overlayStarted waits for the SavantModeService intent. That service is then built
            // and shows the cover window with the typed goal.
            overlay = Robolectric.buildService(SavantModeService.class, overlayStarted()).create().startCommand(0, 1);
            assertNotNull(shadowOf(overlay.get()).getLastForegroundNotification());
            View cover = lastWindow();
            assertEquals("Reading", ((TextView) cover.findViewById(R.id.focus_savant_mode_title_tv)).getText().toString());

            // back to the app: the overlay goes, the app opens
            userPause();
            // The back button must remove the cover, stop the overlay service and start the app
            // again.
            Views.click(cover.findViewById(R.id.focus_savant_mode_back_tv));
            assertTrue(lastWindow() != cover);
            assertTrue(shadowOf(overlay.get()).isStoppedBySelf());
            Intent launch = waitStarted("the app");
            assertEquals(app.getPackageName(), launch.getComponent().getPackageName());
        } finally {
            // Both services are destroyed in finally, also when an assertion fails.
            back.destroy();
            if (overlay != null) {
                overlay.destroy();
            }
        }
    }

    /**
     * Deep focus leaves an app picked on the white list uncovered, while an app not on it still
     * gets the overlay.
     */
    @Test
    public void deepFocusLeavesTheAppsOnTheWhitelistUncovered() {
        Application app = RuntimeEnvironment.getApplication();
        grantLockPermissions();
        install("com.example.maps", "Maps");
        install("com.example.game", "Game");
        FragmentActivity home = openHome();
        // The whitelist entry opens a dialog of installed apps. Maps is picked by its text and the
        // list saved.
        fromSideMenu(home, R.id.tv_whitelist);
        TestHost.waitFor("the apps to choose from", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.white_list_manager_rv) != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Maps") != null);
        Dialog apps = ShadowDialog.getLatestDialog();
        clickText(apps.getWindow().getDecorView(), "Maps");
        Views.click(apps.findViewById(R.id.white_list_manager_save_tv));

        ServiceController<FoucesBackService> back = startDeepFocus(home);
        try {
            UserInfoPref.getInstance().putIsAtFront(false);
            opened("com.example.maps");
            // For two seconds of wall-clock time, the looper is idled and every started service is
            // taken. None of them may be SavantModeService while Maps is at the front.
            long end = System.currentTimeMillis() + 2000;   // four checks
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Intent i = shadowOf(app).getNextStartedService();
                assertTrue(i == null || !SavantModeService.class.getName().equals(i.getComponent().getClassName()));
            }
            // Game isn't on the list, so bringing it to the front must start the overlay.
            opened("com.example.game");
            assertNotNull(overlayStarted());
        } finally {
            back.destroy();
        }
    }

    /** Picks deep focus on the focus home and starts a countdown in it; returns its background service, started. */
    private static ServiceController<FoucesBackService> startDeepFocus(FragmentActivity home) {
        // tv_countdown picks countdown mode. ll_mode then opens the mode dialog, after the pause
        // that keeps the tap.
        Views.click(home.findViewById(R.id.tv_countdown));
        userPause();
        Views.click(home.findViewById(R.id.ll_mode));
        Dialog mode = ShadowDialog.getLatestDialog();
        Views.click(mode.findViewById(R.id.fail_svgaimageview3));   // deep focus
        Views.click(mode.findViewById(R.id.confirm_tv));
        // The countdown screen is built, so it starts FoucesBackService, whose intent is the next
        // started service.
        Activity countdown = Robolectric.buildActivity(FocusCountDownActivity.class, startCountdown(home)).setup().get();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FoucesBackService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(FoucesBackService.class, start).create().startCommand(0, 1);
    }

    /** The phone reports the app brought to the front now. */
    private static void opened(String packageName) {
        // Recorded in the shadow UsageStatsManager at the current wall-clock time, as an
        // ACTIVITY_RESUMED event for the package.
        UsageStatsManager usage = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        shadowOf(usage).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED);
    }

    /**
     * On each check, drains every started service intent and keeps the last SavantModeService one.
     * Other services started meanwhile are dropped. Returns that intent once one is found.
     */
    private static Intent overlayStarted() {
        Intent[] savant = new Intent[1];
        TestHost.waitFor("the deep-focus overlay started", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (SavantModeService.class.getName().equals(i.getComponent().getClassName())) {
                    savant[0] = i;
                }
            }
            return savant[0] != null;
        });
        return savant[0];
    }

    /** Another app on the phone, with its launcher entry. */
    private static void install(String packageName, String label) {
        // A PackageInfo with a label is installed, then a Main activity with a MAIN/LAUNCHER
        // filter is added, so queries for launcher activities find the package under that label.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
    }

    /**
     * With five early finishes already posted, an early unlock shows the run-out notice.
     * Continuing keeps the phone locked, the service running and no record stored.
     */
    @Test
    public void earlyUnlocksRunOutAfterTheMonthsAllowance() {
        Application app = RuntimeEnvironment.getApplication();
        // The backend's early-finish count is raised five times before the lock starts.
        for (int i = 0; i < 5; i++) {
            Backend.data(Backend.post("/base/focus/v2/addEarLyFinishCount", null, token));
        }
        grantLockPermissions();
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_lock_phone));
        Views.click(home.findViewById(R.id.im_start));
        LockPhoneService service = Robolectric.buildService(LockPhoneService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        View overlay = lastWindow();
        Views.click(overlay.findViewById(R.id.cancel_tv));
        TestHost.waitFor("the run-out notice", () -> lastWindow() != overlay);
        assertEquals(app.getString(R.string.focus_focusing_lockRunOut),
                ((TextView) lastWindow().findViewById(R.id.tv_content)).getText().toString());
        Views.click(lastWindow().findViewById(R.id.tv_continue));
        // tv_continue removes the notice and leaves the first overlay as the newest window.
        assertEquals(overlay, lastWindow());   // still locked
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertEquals(0, records().size());
    }

    /**
     * A countdown ended 30 seconds in stores no record and leaves nothing cached.
     */
    @Test
    public void aCountdownEndedInItsFirstMinuteKeepsNoRecord() {
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_countdown));
        Activity countdown = Robolectric.buildActivity(FocusCountDownActivity.class, startCountdown(home)).setup().get();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Views.click(countdown.findViewById(R.id.ll_container));   // a tap brings back the controls it hides after 5 s
        Views.click(countdown.findViewById(R.id.tv_long_press));
        // The end dialog's button with the focus_focusing_jieshu text confirms the early end.
        clickInDialog(countdown.getString(R.string.focus_focusing_jieshu));
        assertTrue(countdown.isFinishing());
        assertEquals(0, FoucesClockCacheUtil.getFoucesCache().getFocusType());   // no session to resume
        assertEquals(0, records().size());
    }

    /**
     * Time pattern for the startTime and endTime of timing-lock plans, with 24-hour hours and no
     * separators: 20:00 becomes "200000".
     */
    private static final DateTimeFormatter HHMMSS = DateTimeFormatter.ofPattern("HHmmss");

    /**
     * Covers both checks a lock makes. ShadowSettings reports the overlay permission as granted,
     * and the usage-stats app-op is set to allowed for this process's uid and package.
     */
    private static void grantLockPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * The WindowManager's shadow lists added windows in the order they were added, so the last is
     * the topmost; null when none is shown. The lock and deep-focus overlays are such windows.
     */
    private static View lastWindow() {
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    /**
     * A member's full-screen countdown shows no danmaku until it is switched on in its settings. A
     * new full screen then flies the member's own tip across.
     */
    @Test
    public void fullScreenShowsTheMembersOwnTipsAsDanmaku() {
        Intent full = membersCountdownFullScreen();
        Activity screen = Robolectric.buildActivity(FocusFullActivity.class, full).setup().get();
        // Before any setting, the full screen keeps its danmaku view gone.
        TestHost.waitFor("no danmaku yet", () -> screen.findViewById(R.id.sv_danmaku).getVisibility() == View.GONE);

        // the danmaku settings: the danmaku on, and a tip of one's own
        Views.click(screen.findViewById(R.id.im_setting));
        Intent settings = waitStarted("the danmaku settings");
        assertEquals(DanmakuSettingActivity.class.getName(), settings.getComponent().getClassName());
        Activity danmaku = Robolectric.buildActivity(DanmakuSettingActivity.class, settings).setup().get();
        // The settings open with danmaku off and its content hidden. The switch turns it on, and
        // tv_add opens a dialog where a tip is typed and saved.
        TestHost.waitFor("the settings, danmaku off", () -> danmaku.findViewById(R.id.ly_content).getVisibility() == View.GONE);
        Views.click(danmaku.findViewById(R.id.qc_switchChange));
        Views.click(danmaku.findViewById(R.id.tv_add));
        Dialog add = ShadowDialog.getLatestDialog();
        Views.type(add.findViewById(R.id.et_name), "Stay sharp");
        Views.click(add.findViewById(R.id.qc_img_ok));
        // The backend's tips must show both the switch on and the typed tip.
        TestHost.waitFor("the tip kept, danmaku on", () -> {
            JsonObject tips = Backend.data(Backend.post("/base/focus/v2/getTips", null, token)).getAsJsonObject();
            return tips.get("tipsSwitch").getAsBoolean() && tips.getAsJsonArray("tipsList").toString().contains("Stay sharp");
        });

        // a new full screen reads the switch from the stand-in and shows its danmaku layer
        ActivityController<FocusFullActivity> again = Robolectric.buildActivity(FocusFullActivity.class, full).setup();
        View sky = again.get().findViewById(R.id.sv_danmaku);
        TestHost.waitFor("the danmaku layer", () -> sky.getVisibility() == View.VISIBLE);
        List<String> flown = new ArrayList<>();   // each tip flies across and is gone
        ((ViewGroup) sky).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flown.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        TestHost.waitFor("the tip flying across", () -> flown.contains("Stay sharp"));

        again.pause().stop().destroy();   // left: its tips (animated on the main clock) stop coming
    }

    @Test
    public void theFullScreensBackgroundIsChosenFromTheServicesColoursAndPictures() {
        Activity screen = Robolectric.buildActivity(FocusFullActivity.class, membersCountdownFullScreen()).setup().get();

        Views.click(screen.findViewById(R.id.im_change_bg));
        Activity picker = Views.start(waitStarted("the background picker"));
        // The picker's lists are BaseQuickAdapters. getData() holds only the data rows, while
        // getHeaderLayoutCount() gives the headers in front of them.
        BaseQuickAdapter<?, ?> pictures = (BaseQuickAdapter<?, ?>) ((RecyclerView) picker.findViewById(R.id.qc_rv_photo)).getAdapter();
        // Two picture entries and, after switching tabs, two colour entries must be loaded.
        TestHost.waitFor("the service's picture", () -> pictures.getData().size() == 2);
        Views.click(picker.findViewById(R.id.qc_tv_color));
        BaseQuickAdapter<?, ?> colours = (BaseQuickAdapter<?, ?>) ((RecyclerView) picker.findViewById(R.id.qc_rv_color)).getAdapter();
        TestHost.waitFor("the service's colour before the entry to add one", () -> colours.getData().size() == 2);
        Views.assertReachable(picker.findViewById(R.id.qc_rv_color));

        // the service's picture (the seed's alone), chosen: it fills the full screen behind the timer
        Views.click(picker.findViewById(R.id.qc_tv_photo));
        RecyclerView photos = picker.findViewById(R.id.qc_rv_photo);
        // Storage permissions are granted just before the picture is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(   // storage, which the user has allowed
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first data row sits right after the headers, so its adapter position equals the
        // header count.
        Views.clickRow(photos.findViewHolderForAdapterPosition(pictures.getHeaderLayoutCount()).itemView);
        Activity preview = Views.start(waitStarted("the picture's preview"));
        userPause();
        Views.click(preview.findViewById(R.id.qc_tv_ok));
        ImageView bg = screen.findViewById(R.id.qc_img_bg);
        TestHost.waitFor("the picture behind the timer", () -> bg.getDrawable() instanceof BitmapDrawable);
        Views.assertReachable(bg);
        View page = screen.findViewById(R.id.ll_container);
        // The background image must match the page container's size, compared as "widthxheight".
        assertEquals(page.getWidth() + "x" + page.getHeight(), bg.getWidth() + "x" + bg.getHeight());

        // a colour of one's own, from the colour list's "+": its preview opens on a new colour, which OK puts behind the timer
        Views.click(screen.findViewById(R.id.im_change_bg));
        Activity again = Views.start(waitStarted("the background picker again"));
        BaseQuickAdapter<?, ?> colourTiles = (BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.qc_rv_color)).getAdapter();
        TestHost.waitFor("the entry to add a colour", () -> colourTiles.getData().size() == 2);
        Views.click(again.findViewById(R.id.qc_tv_color));   // it opens on the pictures, where the chosen background is
        // Position header count + 1 is the second colour tile, the entry to add a colour, which
        // opens NewSkinPreviewActivity.
        Views.clickRow(((RecyclerView) again.findViewById(R.id.qc_rv_color)).findViewHolderForAdapterPosition(colourTiles.getHeaderLayoutCount() + 1).itemView);
        Activity newColour = Views.start(waitStarted("the new colour's preview"));
        assertEquals(NewSkinPreviewActivity.class, newColour.getClass());
        userPause();
        Views.click(newColour.findViewById(R.id.qc_tv_ok));
        TestHost.waitFor("the new colour behind the timer", () -> bg.getDrawable() instanceof ColorDrawable);

        // deleted again (Edit, its cross, Done): gone from the list; Done puts the add-picture "+" after the add-colour one, and it too opens a new colour
        Views.click(screen.findViewById(R.id.im_change_bg));
        Activity third = Views.start(waitStarted("the background picker on the chosen colour"));
        RecyclerView colourList = third.findViewById(R.id.qc_rv_color);
        BaseQuickAdapter<?, ?> tiles = (BaseQuickAdapter<?, ?>) colourList.getAdapter();
        // Three colour tiles now: one's own, the service's and the add entry.
        TestHost.waitFor("one's own colour before the service's", () -> tiles.getData().size() == 3);
        // right_text switches the list to editing, and the first data row's cross deletes one's
        // own colour.
        Views.click(third.findViewById(R.id.right_text));
        userPause();
        ImageView cross = colourList.findViewHolderForAdapterPosition(tiles.getHeaderLayoutCount()).itemView.findViewById(R.id.qc_tv_delete_flag);
        assertNotNull("the colour's delete cross shows no picture", cross.getDrawable());
        Views.click(cross);
        // Once the cross is tapped, the only tiles left of that item type are default ones.
        assertTrue(tiles.getData().stream().allMatch(t -> ((SkinWrapBean) t).getItemType() != 11 || ((SkinWrapBean) t).isDefault));
        Views.click(third.findViewById(R.id.right_text));
        Views.assertReachable(colourList);
        // The last data row is the entry after Done, and its tap must also open the colour
        // preview.
        Views.clickRow(colourList.findViewHolderForAdapterPosition(tiles.getHeaderLayoutCount() + tiles.getData().size() - 1).itemView);
        Views.start(NewSkinPreviewActivity.class, waitStarted("a new colour's preview"));
    }

    /** A member's countdown from the focus home, opened on the full screen: the intent it starts. */
    private Intent membersCountdownFullScreen() {
        // Membership is granted on the backend. HomeActivity is then built from the intent a fresh
        // login returns, so the app reads the membership into UserInfoPref.
        Backend.setVip(email, 30);
        Robolectric.buildActivity(HomeActivity.class, Session.logIn(email, "secret123")).setup();
        TestHost.waitFor("home reading the membership", () -> UserInfoPref.getInstance().isVip());
        while (started() != null) {
            // drops what home started
        }
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_countdown));
        Activity countdown = Robolectric.buildActivity(FocusCountDownActivity.class, startCountdown(home)).setup().get();
        // layout_fullscreen on the running countdown starts the full-screen intent, which callers
        // build themselves.
        Views.click(countdown.findViewById(R.id.layout_fullscreen));
        Intent full = waitStarted("the full screen");
        assertEquals(FocusFullActivity.class.getName(), full.getComponent().getClassName());
        return full;
    }

    /** A finished countdown as the app sends it (of a plan when repeatId isn't 0); returns it as stored. */
    private FoucesFinish addRecord(String title, int minutes, long repeatId) {
        // Fields as the app sends a finished countdown: start and end both now, useTime equal to
        // fullTime, finish state "1" and focus type 1.
        JsonObject sent = new JsonObject();
        long now = DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
        sent.addProperty("title", title);
        sent.addProperty("startTime", now);
        sent.addProperty("endTime", now);
        sent.addProperty("useTime", minutes);
        sent.addProperty("fullTime", minutes);
        sent.addProperty("finishState", "1");
        sent.addProperty("focusType", 1);
        sent.addProperty("repeatId", repeatId);
        // Free records go to the v2 add path and plan records to the repeat path. The reply is
        // parsed with Gson into a FoucesFinish that carries the new id.
        String path = repeatId == 0 ? "/base/focus/v2/add" : "/base/focus/v3/repeat/addFocusRecord";
        return new Gson().fromJson(Backend.data(Backend.post(path, sent, token)), FoucesFinish.class);
    }

    /**
     * A free record, with repeatId 0.
     */
    private FoucesFinish addRecord(String title, int minutes) {
        return addRecord(title, minutes, 0);
    }

    /** The view with the id outside the given subtree (a list's rows reuse the screen's ids). */
    private static View byId(View v, int id, View skip) {
        // The skipped subtree is cut off before its root's own id is checked, so nothing in it can
        // match.
        if (v == skip) {
            return null;
        }
        // Depth first, parent before children; the first hit wins. Returns null when nothing
        // outside skip has the id.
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
        // Looks the record up by id through the detail endpoint, so each call returns its current
        // title and remark.
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        return Backend.data(Backend.post("/base/focus/v2/detail", body, token)).getAsJsonObject();
    }

    /** The user's focus records of the last seven days: one begun before midnight counts on the day it began. */
    private JsonArray records() {
        JsonArray recs = new JsonArray();
        // The week search returns one entry per day, each with its own list. These are joined in
        // the order returned, so index 0 is the first record of the first day listed.
        for (JsonElement day : Backend.data(Backend.post("/base/focus/search_by_week", null, token)).getAsJsonObject().getAsJsonArray("list")) {
            recs.addAll(day.getAsJsonObject().getAsJsonArray("list"));
        }
        return recs;
    }

    /** Starts the countdown chosen on the focus home, past the guide shown before it. */
    private static Intent startCountdown(FragmentActivity home) {
        // Asserts that the guide comes first, then taps its tv_know and returns the countdown
        // intent that follows.
        Views.click(home.findViewById(R.id.im_start));
        Intent guide = waitStarted("the guide");
        assertEquals(FoucesGuideActivity.class.getName(), guide.getComponent().getClassName());
        Views.click(Robolectric.buildActivity(FoucesGuideActivity.class, guide).setup().get().findViewById(R.id.tv_know));
        return waitStarted("the countdown");
    }

    /** Taps the entry of the menu sheet shown last: its row (the entry's text carries an id of the code's own, which Views can't name). */
    private static void menuEntry(String text) {
        // Waits until the text is inside the newest dialog's view, then taps its parent.
        TestHost.waitFor("the menu's \"" + text + "\"", () -> find(Views.dialogView(), text) != null);
        Views.click((View) find(Views.dialogView(), text).getParent());
    }

    /** Goes to the plans from the side menu; their page slides in. */
    private static void toPlans(FragmentActivity home) {
        // The tv_focus_multi entry of the side menu shows the plans page.
        fromSideMenu(home, R.id.tv_focus_multi);
        slidIn(home.findViewById(R.id.rv_data));
    }

    /** Draws frames until the view has slid into the window (a pager slides to its page only as frames are drawn). */
    private static void slidIn(View v) {
        int[] at = new int[2];
        Views.drawUntil("the page slid in", v, () -> {
            // Slid in means the left edge is at or right of the window's left edge, and the right
            // edge is within the root's width. Example: a 720 px view in a 720 px root passes at x
            // 0 and fails at x -360.
            v.getLocationInWindow(at);
            return at[0] >= 0 && at[0] + v.getWidth() <= v.getRootView().getWidth();
        });
    }

    /** Opens the side menu from its button, then taps the entry. */
    private static void fromSideMenu(FragmentActivity home, int entry) {
        // openDrawer returns the drawer's view, and the entry is found inside it.
        Views.click(Views.openDrawer(home.findViewById(R.id.menu_iv)).findViewById(entry));
    }

    private static FragmentActivity openHome() {
        // Opens app id "43" through JumpUtils and expects the focus home as the started intent.
        // The home activity is then built from that intent.
        JumpUtils.jumpAppById("43", "test");
        Intent main = waitStarted("the focus home");
        assertEquals(FoucesMainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(FoucesMainActivity.class, main).setup().get();
    }

    /** The device on or off the Internet (Robolectric's default network lacks the internet capability). */
    private static void online(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A fresh capabilities object starts with none. Internet is added only when on, then the
        // object is set on the active network.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** A user's taps are more than half a second apart (the screens drop faster ones, by the wall clock). */
    private static void userPause() {
        try {
            // 600 ms of real sleep, just over the half-second gap.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A record deleted offline from its summary stays deleted: the remark saved as the screen closes does not bring it back. */
    @Test
    public void aRecordDeletedOfflineFromItsSummaryIsDeletedWhenFocusOpensOnline() {
        FoucesFinish rec = addRecord("Reading", 25);
        // The record exists on the backend before the network goes, so the offline delete has
        // something to remove later.
        online(false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FoucesFinishNewActivity.class)
                .putExtra("FOUCES_FINISH_DATA", rec);
        FoucesFinishNewActivity screen = Robolectric.buildActivity(FoucesFinishNewActivity.class, open).setup().get();
        Views.click(screen.findViewById(R.id.btn_more));
        // Confirming the delete closes the summary at once.
        Views.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(screen.isFinishing());

        online(true);
        // Opening the focus home online is the step after which the kept deletion must reach the
        // backend.
        openHome();
        TestHost.waitFor("the offline deletion sent", () -> records().size() == 0);
    }

    /** A countdown's record deleted on another phone while it is extended: ending the extension still goes on to the summary. */
    @Test
    public void anExtensionWhoseRecordWasDeletedElsewhereStillEndsOnTheSummary() {
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_countdown));
        Intent run = startCountdown(home);
        int minutes = run.getIntExtra("FOUCES_TIME", 0);
        Robolectric.buildActivity(FocusCountDownActivity.class, run).setup();
        ShadowLooper.idleMainLooper(minutes, TimeUnit.MINUTES);
        Activity finishOne = Robolectric.buildActivity(FoucesFinishOneActivity.class, waitStarted("the end")).setup().get();
        Views.click(finishOne.findViewById(R.id.tv_more));
        clickInDialog(finishOne.getString(R.string.comm_sure));
        Intent more = waitStarted("the extension");
        // Meanwhile the first part's record is deleted directly on the backend by its id, as from
        // another phone.
        JsonObject gone = new JsonObject();
        gone.addProperty("id", records().get(0).getAsJsonObject().get("id").getAsLong());
        Backend.data(Backend.post("/base/focus/del", gone, token));

        // The extended countdown runs its 25 minutes to its finish screen, and im_finish must
        // still reach the summary.
        Robolectric.buildActivity(FocusCountDownActivity.class, more).setup();
        ShadowLooper.idleMainLooper(25, TimeUnit.MINUTES);
        Activity finishTwo = Robolectric.buildActivity(FoucesFinishOneActivity.class, waitStarted("the end of the extension")).setup().get();
        Views.click(finishTwo.findViewById(R.id.im_finish));
        assertEquals(FoucesFinishNewActivity.class.getName(), waitStarted("the summary").getComponent().getClassName());
    }

    /** Minutes picked from the countdown's time: the tap that sets them shows the countdown's time again. */
    @Test
    public void minutesPickedFromTheCountdownsTimeShowTheCountdownAgain() {
        FragmentActivity home = openHome();
        Views.click(home.findViewById(R.id.tv_countdown));
        View count = home.findViewById(R.id.ll_count);
        // The count layout's tv_time opens the minute picker, and view_time sets the minutes.
        // Afterwards the count layout must be visible again, with its time reachable.
        Views.click(count.findViewById(R.id.tv_time));
        Views.click(home.findViewById(R.id.view_time));
        assertEquals(View.VISIBLE, count.getVisibility());
        Views.assertReachable(count.findViewById(R.id.tv_time));
    }

    /** A timing lock over midnight, flagged for yesterday only: switched on before its end this morning, it locks the phone at once. */
    @Test
    public void anOvernightTimingLockHoldsTheMorningAfterItsDay() {
        LocalTime now = LocalTime.now();
        // Skips the test late at night, so that start (now + 10) and end (now + 5) both stay on
        // today's clock. Example at 23:44: start 23:54, end 23:49.
        org.junit.Assume.assumeTrue(now.isBefore(LocalTime.of(23, 45)));   // start and end both fall later today
        Application app = RuntimeEnvironment.getApplication();
        grantLockPermissions();
        char[] week = "0000000".toCharArray();
        // getDayOfWeek().getValue() runs from Monday 1 to Sunday 7, so value - 1 indexes
        // yesterday. Example: on a Thursday, yesterday is Wednesday (3), which sets index 2 and
        // gives "0010000".
        week[java.time.LocalDate.now().minusDays(1).getDayOfWeek().getValue() - 1] = '1';
        // from yesterday at now + 10 min until today at now + 5 min
        timingLockSwitchedOn(new String(week), now.plusMinutes(10), now.plusMinutes(5));
        // Switched on inside the overnight window, the lock service must be the next started
        // service.
        Intent lock = shadowOf(app).getNextStartedService();
        assertNotNull("the phone not locked", lock);
        assertEquals(LockPhoneService.class.getName(), lock.getComponent().getClassName());
    }

    /** A timing lock that is on, opened from its menu and saved unchanged: the picker shows its times, and one lock is kept for it. */
    @Test
    public void aTimingLockSavedUnchangedIsKeptOnce() {
        // 20:00 before noon and 08:00 after, so the hour-long window never holds now.
        LocalTime start = LocalTime.now().getHour() < 12 ? LocalTime.of(20, 0) : LocalTime.of(8, 0);   // away from now
        grantLockPermissions();
        RecyclerView list = timingLockSwitchedOn("1111111", start, start.plusHours(1));
        // Switching on keeps a single timing-lock config.
        assertEquals(1, UserInfoPref.getInstance().getFocusTimingLockConfig().size());
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        while (shadowOf(alarms).getNextScheduledAlarm() != null) {
            // drops the alarm the switch set
        }

        userPause();
        // A row tap and the edit entry open the picker, which shows the timing layout.
        Views.click(list.findViewHolderForAdapterPosition(0).itemView);
        menuEntry(list.getContext().getString(R.string.focusSidebar_popupScreenSettings_edit));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layout_timing).getVisibility());
        // a tap on Confirm (the stand-in layout stacks the four wheels, 4 x 381 px in a 1280 px window, leaving it no height)
        picker.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Saving sets the alarm again, and the config list must still hold a single entry.
        TestHost.waitFor("the lock saved again", () -> shadowOf(alarms).getNextScheduledAlarm() != null);
        assertEquals(1, UserInfoPref.getInstance().getFocusTimingLockConfig().size());
    }

    /** A timing-lock plan kept on the stand-in, switched on from the plans page; returns the plans list. */
    private RecyclerView timingLockSwitchedOn(String weekRule, LocalTime start, LocalTime end) {
        // The same plan shape as the daily-alarm test, titled Night, with the given week rule and
        // times. It is stored switched off and turned on by its row switch, and the list is
        // returned so callers can open the row's menu.
        JsonObject config = new JsonObject();
        config.addProperty("lockType", "timing");
        config.addProperty("weekRule", weekRule);
        config.addProperty("startTime", start.format(HHMMSS));
        config.addProperty("endTime", end.format(HHMMSS));
        config.addProperty("opened", false);
        JsonObject plan = new JsonObject();
        plan.addProperty("title", "Night");
        plan.addProperty("focusType", 4);
        plan.add("repeatConfig", config);
        Backend.data(Backend.post("/base/focus/v3/repeat/add", plan, token));
        FragmentActivity home = openHome();
        toPlans(home);
        RecyclerView list = home.findViewById(R.id.rv_data);
        TestHost.waitFor("the plan shown", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        Views.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sb_timinglock));
        return list;
    }

    /** A plan's record sheet, one of its records deleted from the record's page: the sheet reloads with the plan's records alone. */
    @Test
    public void aPlansRecordSheetKeepsToThePlanAfterADelete() {
        addRecord("Writing", 45, 0);
        long essay = seedPlan("Essay");
        addRecord("Essay", 30, essay);
        addRecord("Essay", 25, essay);
        Views.click(daySlices(2).getChildAt(0));
        RecyclerView[] sheet = new RecyclerView[1];
        TestHost.waitFor("the plan's records", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            sheet[0] = shown.isEmpty() ? null : shown.get(shown.size() - 1).findViewById(R.id.rv_data);
            return sheet[0] != null && sheet[0].getAdapter().getItemCount() == 2 && sheet[0].getChildCount() == 2;
        });
        // The sheet's first row opens the record's page, where the delete removes one Essay
        // record.
        Views.clickRow(sheet[0].getChildAt(0));
        Activity detail = Robolectric.buildActivity(FocusStatisticsDetailActivity.class, waitStarted("the record's page")).setup().get();
        Views.click(detail.findViewById(R.id.iv_delete));
        clickInDialog(detail.getString(R.string.focusDetails_deletedPop_deleted));
        // Three records before the delete, two after it.
        TestHost.waitFor("the record deleted", () -> records().size() == 2);
        // The sheet reloads with the one remaining Essay record, and still without the free
        // Writing record.
        TestHost.waitFor("the sheet reloaded", () -> sheet[0].getAdapter().getItemCount() == 1);
        assertEquals(null, find(sheet[0], "Writing"));
    }

    /** A record's remark edited while the backend is down: as the record's page closes, the user is told it was not saved. */
    @Test
    public void aRemarkTheBackendDidNotTakeIsToldAsTheRecordsPageCloses() throws Exception {
        FoucesFinish rec = addRecord("Reading", 25);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FocusStatisticsDetailActivity.class).putExtra("id", rec.getId());
        ActivityController<FocusStatisticsDetailActivity> page = Robolectric.buildActivity(FocusStatisticsDetailActivity.class, open).setup();
        TextView title = (TextView) byId(page.get().getWindow().getDecorView(), R.id.tv_title, page.get().findViewById(R.id.recycle_factory));
        TestHost.waitFor("the record shown", () -> "Reading".contentEquals(title.getText()));
        // The current base URL is kept and put back in finally, so later tests reach the backend
        // again.
        String server = HttpUtils.BASE_URL;
        // Port 0 gets a free local port. Once the socket closes at the end of the try, nothing
        // listens there, so requests to it fail to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            HttpUtils.setBaseUrl("http://127.0.0.1:" + s.getLocalPort() + "/");   // the backend unreachable once the port closes
        }
        try {
            Views.type(page.get().findViewById(R.id.et_remark), "quiet morning");
            // tv_back closes the page, and the remark is sent then. Its failure must show the
            // comm_connect_err toast.
            Views.click(page.get().findViewById(R.id.tv_back));
            page.pause().stop().destroy();
            TestHost.waitFor("the failed save told", () -> Views.showedToast(title.getContext().getString(R.string.comm_connect_err)));
        } finally {
            HttpUtils.setBaseUrl(server);
        }
    }
}
