/*
 * Drives the important-day applet end to end under Robolectric. Each test starts from the account
 * that logIn registered and logged in. It seeds server data through Backend posts made with that
 * account's token, opens screens the way the app's own entries do, and acts through clicks, swipes
 * and typing from Views. It then checks the result both in the views and in what the server
 * returns. A jump is caught as an intent with waitStarted and then built with Robolectric, so
 * earlier started intents are dropped before a test waits for the one it wants. Countdowns,
 * birthdays, festivals and anniversaries are read back under applet ids "13", "4", "5" and "12"
 * through homeList and item.
 */
package com.calvovo.module_importantday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calvovo.testing.Views.clickInDialog;
import static com.calvovo.testing.Views.clickText;
import static com.calvovo.testing.Views.lastDialogView;
import static com.calvovo.testing.Views.dropStarted;
import static com.calvovo.testing.Views.find;
import static com.calvovo.testing.Views.first;
import static com.calvovo.testing.Views.toast;
import static com.calvovo.testing.Views.waitStarted;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.ui.ImagePreviewActivity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.xiaoxu.utils.SemanticEngineUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_importantday.bean.ImportantDayCountdownBean;
import com.calvovo.module_importantday.ui.AddBirthdayCardActivity;
import com.calvovo.module_importantday.ui.BirthdayRelationshipActivity;
import com.calvovo.module_importantday.ui.BirthdaySendBlessActivity;
import com.calvovo.module_importantday.ui.ImportantDayDetailActivity;
import com.calvovo.module_importantday.ui.ImportantDayGuideActivity;
import com.calvovo.module_importantday.ui.ImportantDayLifeDayActivity;
import com.calvovo.module_importantday.ui.ImportantDayLifeDayInitActivity;
import com.calvovo.module_importantday.ui.ImportantDayLifeDaySettingActivity;
import com.calvovo.module_importantday.ui.ImportantDayMainActivity;
import com.calvovo.module_importantday.ui.ImportantDayNewGuideActivity;
import com.calvovo.module_importantday.ui.ImportantDayRemindMainActivity;
import com.calvovo.module_importantday.ui.ImportantDayRemindManagerActivity;
import com.calvovo.module_importantday.ui.ImportantDaySearchActivity;
import com.calvovo.module_importantday.ui.ImportantDaySkinPreviewActivity;
import com.calvovo.module_importantday.ui.ImportantDaySkinSettingActivity;
import com.calvovo.module_importantday.util.BirthdayConstants;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.calvovo.module_user.ui.personmessage.ClipHeadImgActivity;
import com.calvovo.module_user.ui.remembership.VipVedioActivity;
import com.calvovo.testing.Backend;
import com.calvovo.widget.picker.PickerView;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import com.calvovo.widget.everydirectionscrollview.EveryDirectionScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Important days (applet 55), run as a user runs them: logged in, from the all-apps entry on. */
@RunWith(RobolectricTestRunner.class)
public class ImportantDayTest {
    /**
     * The account's address, from Backend.newEmail and registered in logIn; the life-day and
     * membership tests log in again with it and the same password.
     */
    private String email;
    /**
     * The token the registration reply carried; every server call the helpers make goes out with
     * it, so each call acts as this test's account.
     */
    private String token;
    /**
     * What Session.logIn returned; the membership and home-tab tests build HomeActivity from it,
     * so the main app starts as it does after this login.
     */
    private Intent homeIntent;

    /**
     * Runs before each test, so each test starts from an account registered and logged in for that
     * test, not from data an earlier test stored.
     */
    @Before
    public void logIn() {
        email = Backend.newEmail();
        // Registration comes first: its reply holds the token, and the login below uses the same
        // address and password.
        token = Backend.register(email, "secret123").get("token").getAsString();
        homeIntent = Session.logIn(email, "secret123");
        // Without this, a test's first waitStarted could return an intent the login started
        // instead of the screen the test opened.
        dropStarted();   // drops what the login started
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the page is drawn as a user sees it
    public void firstOpenSetsUpTheConfigAndListsTheDays() {
        // Three countdowns 5 days past, 3 days ahead and 10 days ahead are made in that order.
        // Ordered by creation, the last made comes first: Exam, Trip, Gone. Ordered by time line,
        // the nearest future day comes first and the past one last: Trip, Exam, Gone.
        addCountdown("Gone", -5);
        addCountdown("Trip", 3);
        addCountdown("Exam", 10);

        // Applet "55" is opened the way the all-apps entry opens it; the test expects this first
        // opening to have stored the config by the time the home's intent arrives.
        JumpUtils.jumpAppById("55", "test");
        Intent main = waitStarted("the important-day home");
        assertEquals("created", config().get("sortType").getAsString());

        // The started intent is built into a real activity; setup() takes it through create, start
        // and resume so that its list loads.
        FragmentActivity home = Robolectric.buildActivity(ImportantDayMainActivity.class, main).setup().get();
        RecyclerView list = home.findViewById(R.id.qc_rv_day);
        // titles() measures and lays out the list itself, so the count of 3 counts rows that are
        // actually bound, not items the adapter merely holds.
        TestHost.waitFor("the days", () -> titles(list).size() == 3);
        assertEquals(List.of("Exam", "Trip", "Gone"), titles(list));   // newest first
        Views.assertReadable(find(home.getWindow().getDecorView(), "Exam"));
        // The list must take more than three quarters of the window; on a window 1920 px high,
        // that is more than 1440 px.
        assertTrue("the list fills the page under its title", list.getHeight() > home.getWindow().getDecorView().getHeight() * 3 / 4);
        // isShown is false when the tip or any parent is not visible, so the check passes however
        // the tip is hidden.
        assertFalse("the empty list's tip", home.findViewById(R.id.qc_tv_empty_tip).isShown());

        // sort by the time line: the nearest first
        Views.click(home.findViewById(R.id.more_button));
        // The more button opens a dialog. The first click picks the sort entry, and the second
        // picks the time-line order inside it.
        clickInDialog(home.getString(R.string.importantDay_sort));
        clickInDialog(home.getString(R.string.importantDay_timeLine));
        TestHost.waitFor("the time-line order", () -> titles(list).equals(List.of("Trip", "Exam", "Gone")));
        // The choice is stored on the server: "countdown" replaces the "created" checked at the
        // first opening.
        assertEquals("countdown", config().get("sortType").getAsString());

        // hide the past ones
        Views.click(home.findViewById(R.id.more_button));
        // Hiding past days is stored as countdownFilterFinish, so a later opening keeps Gone
        // hidden too.
        clickInDialog(home.getString(R.string.importantDay_hideThePast));
        TestHost.waitFor("the past one hidden", () -> titles(list).equals(List.of("Trip", "Exam")));
        assertTrue(config().get("countdownFilterFinish").getAsBoolean());

        // delete one from its swipe menu, confirmed
        View row = list.getChildAt(titles(list).indexOf("Exam"));
        // The swipe uncovers the row's menu. Its delete text is clicked on that row, and the
        // confirmation dialog uses the same word.
        Views.swipeLeft(list, row);
        clickText(row, home.getString(R.string.importantDay_countdownDetails_delete));
        clickInDialog(home.getString(R.string.importantDay_countdownDetails_delete));
        TestHost.waitFor("the deletion", () -> titles(list).equals(List.of("Trip")));
        // Only Trip is left among the server's countdowns, so the deletion reached the backend and
        // not just the adapter.
        assertEquals(1, homeList("13").size());

    }

    @Test
    public void firstOpenFromTheAppletsRunsTheSetUpItsGuideAsks() {
        // Applet 55 is subscribed for the account before the apps page opens, so the page lists it
        // among the applets.
        Backend.data(Backend.post("/base/manage/v1/applet/subscribeIncrement", Map.of("ids", List.of("55")), token));
        TestHost.settle();   // the login's replies are in, the guides' among them
        Activity apps = Views.open("/main/more_application");   // Me → All apps
        // The applets load asynchronously; waitFor polls until some view in the list shows the
        // applet's name.
        RecyclerView list = apps.findViewById(R.id.qc_rv_app);
        TestHost.waitFor("the applets", () -> find(list, "Important days") != null);

        clickText(list, "Important days");

        // Clicking the entry must land on the important-day home itself, not on one of the guide
        // screens.
        assertEquals(ImportantDayMainActivity.class.getName(), waitStarted("the important-day home").getComponent().getClassName());
        // The idayConfig collection is read through the backend's test route. Exactly one document
        // is required: two would mean the settings were made twice.
        assertEquals("the settings set up", 1, Backend.data(Backend.post("/__test/docs?collection=idayConfig", null, token)).getAsJsonArray().size());
    }

    @Test
    public void displayManagementKeepsOnlyTheChosenKindsOnTheHome() {
        addCountdown("Exam", 10);
        // Mom is a birthday (applet 4) and Exam a countdown (applet 13); both show on the home
        // until the filter is applied.
        addBirthday("Mom", false);
        FragmentActivity home = openHome();
        RecyclerView list = home.findViewById(R.id.qc_rv_day);
        TestHost.waitFor("both days", () -> titles(list).size() == 2);

        Views.click(home.findViewById(R.id.more_button));
        clickInDialog(home.getString(R.string.importantDay_displayManagement));
        clickInDialog(home.getString(R.string.importantDay_birthday));   // birthdays off
        // Nothing changes until the dialog's OK is clicked; qc_v_ok is looked up in the view of
        // the dialog shown last.
        Views.click(lastDialogView().findViewById(R.id.qc_v_ok));
        TestHost.waitFor("birthdays off the home", () -> titles(list).equals(List.of("Exam")));
        // homeDisplayTypeSet is compared as JSON text, so the word birthday must not appear
        // anywhere in the stored set.
        assertFalse(config().get("homeDisplayTypeSet").toString().contains("birthday"));
    }

    /** The anniversary map from the side menu shows a page's words readably on its wallpaper, pages through one's anniversaries by finger and opens the one shown; its menu button brings the list back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the page is drawn as a user sees it
    public void anniversaryAlbumPagesByFingerOpensADayAndItsMenuBringsTheListBack() {
        // Wedding has one picture path and First date none, so the album has one page with a
        // picture and one page without.
        addAnniversary("Wedding", List.of("memorial/wedding.jpg"));
        addAnniversary("First date", List.of());
        FragmentActivity home = openHome();
        openDrawer(home);
        // qc_tv_ani_map swaps the content under qc_fl_child_parent; the album is then looked up
        // inside that container.
        tap(home.findViewById(R.id.qc_tv_ani_map));
        View album = home.findViewById(R.id.qc_fl_child_parent);
        // The wait covers both the pager and a title, because the pager can exist before its pages
        // are bound.
        TestHost.waitFor("the album", () -> album.findViewById(R.id.qc_vp) != null && find(album, "Wedding") != null);
        ViewPager2 pager = album.findViewById(R.id.qc_vp);
        // A ViewPager2 holds its pages in a RecyclerView that is its first child; that
        // RecyclerView's layout manager gives each page view by position.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.getLayoutManager().findViewByPosition(0);
        // Every text on the first page (title, date and days count) must stand out from the
        // wallpaper behind it.
        for (int id : new int[]{R.id.qc_tv_title, R.id.qc_tv_time, R.id.qc_tv_last_day}) {
            Views.assertReadable(page.findViewById(id));
        }

        // A left swipe over page 0 moves the pager to page 1, and the current item must be 1
        // straight after, without waiting for it to settle.
        Views.swipeLeft(pager, pages.getLayoutManager().findViewByPosition(0));
        assertEquals(1, pager.getCurrentItem());
        TextView second = pages.getLayoutManager().findViewByPosition(1).findViewById(R.id.qc_tv_title);
        // Whichever day is on page 1 is tapped. Its title is kept so the detail can be checked
        // without assuming the album's order.
        tap(second);
        Intent opened = waitStarted("the day's detail");
        assertEquals(ImportantDayDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ImportantDayDetailActivity.class, opened).setup().get();
        // The detail's pager needs a short idle to move to the opened day before that day's title
        // can be found in it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(find(detail.findViewById(R.id.qc_vp2), second.getText().toString()));

        openDrawer(home);   // from the album's menu button
        tap(home.findViewById(R.id.qc_tv_ani_list));
        // The list comes back under the same container, so it is looked up again; both titles must
        // be bound in it once more.
        TestHost.waitFor("the list back", () -> home.findViewById(R.id.qc_rv_day) != null
                && titles(home.findViewById(R.id.qc_rv_day)).containsAll(List.of("Wedding", "First date")));
    }

    /** The birthday map from the side menu: a birthday's card shows its name readably among the relations' labels, and opens its detail. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the map is drawn as a user sees it
    public void birthdayMapShowsTheNameReadablyAndItsCardOpensTheDetail() {
        String id = addBirthday("Mom", true).get("id").getAsString();   // important: among those the map keeps in view
        FragmentActivity home = homeOnTheBirthdayMap();
        View map = home.findViewById(R.id.qc_fl_child_parent);
        // The drawer is found from the root view, because the map sits inside the page that the
        // drawer wraps.
        DrawerLayout menu = first(map.getRootView(), DrawerLayout.class);
        Views.drawUntil("the side menu closed", map, () -> !menu.isDrawerVisible(GravityCompat.START));   // as it slides out
        TextView name = null;
        // Several views may show "Mom". Only one with the id qc_tv_name is kept, and if several
        // have that id the last one found wins. If none has it, name stays null.
        for (TextView t : Views.findAll(map, "Mom")) {
            name = t.getId() == R.id.qc_tv_name ? t : name;
        }
        Views.assertReadable(name);
        // The card is the name's grandparent, and its width is compared with 110 dp in pixels; at
        // a density of 2 that is 220 px.
        assertEquals("the card's width as the code sets it", DpPxConvertUtil.dip2px(home, 110), ((View) name.getParent().getParent()).getWidth());
        Views.assertReadable(find(map, "Colleague"));   // the relations' labels stand on the map

        // tap waits out the half-second pause first, so this click is not dropped as a repeat of
        // an earlier one.
        tap(name);
        Intent opened = waitStarted("the birthday's detail");
        assertEquals(ImportantDayDetailActivity.class.getName(), opened.getComponent().getClassName());
        // event_id must be the id returned when the birthday was added, so the card opens that
        // same birthday.
        assertEquals(id, opened.getStringExtra("event_id"));
    }

    /** The birthday map dragged up slowly, half a pixel an event as a careful finger moves: the map follows the finger. */
    @Test
    public void theBirthdayMapFollowsASlowDrag() {
        addBirthday("Mom", true);
        FragmentActivity home = homeOnTheBirthdayMap();
        View map = home.findViewById(R.id.qc_fl_child_parent);
        DrawerLayout menu = first(map.getRootView(), DrawerLayout.class);
        Views.drawUntil("the side menu closed", map, () -> !menu.isDrawerOpen(GravityCompat.START));   // slid out and settled: it takes no more touches
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the map's first scroll
        EveryDirectionScrollView universe = map.findViewById(R.id.qc_eds_birthday);
        // The scroll offset before the drag is the baseline, so any scroll made earlier does not
        // count toward the 150 px.
        int before = universe.getScrollY();
        int[] at = new int[2];
        universe.getLocationInWindow(at);
        // The finger goes down at the centre of the scroll view, in window coordinates, because
        // the events are dispatched to the root view.
        float x = at[0] + universe.getWidth() / 2f, y = at[1] + universe.getHeight() / 2f;
        View window = universe.getRootView();
        // All events share one down time; each later event is 8 ms after the one before, at the
        // pace of a real finger.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Move i puts the finger i/2 px above the start: 0.5, 1.0, 1.5 and so on, up to 150.0 at i
        // = 300. A map that dropped moves under a pixel would barely scroll; one that follows the
        // finger scrolls 150 px, give or take 1.
        for (int i = 1; i <= 300; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 8L * i, MotionEvent.ACTION_MOVE, x, y - i / 2f, 0));   // 150 px up in all
        }
        assertEquals(150, universe.getScrollY() - before, 1);
        // The finger lifts at t + 2408, one 8 ms step after the last move at t + 2400, on the
        // final point.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 2408, MotionEvent.ACTION_UP, x, y - 150, 0));
    }

    /** Home, once its side menu opened the birthday map, as a user with their own birthday set finds it. */
    private FragmentActivity homeOnTheBirthdayMap() {
        // A LinkedHashMap keeps the body's keys in the order they were put.
        Map<String, Object> own = new LinkedHashMap<>();
        own.put("birthday", "19900101");
        own.put("isLunar", false);
        // The own birthday is posted before the home opens, so the side menu already has it when
        // it is built.
        Backend.data(Backend.post("/future/record/importantDay/v1/updateUserBirthday", own, token));   // the menu offers the map with one's own birthday
        FragmentActivity home = openHome();
        // The pause lets the page's delayed work run, so the newcomer guide is on screen when its
        // got-it text is looked up.
        pause();
        Views.touch(find(home.getWindow().getDecorView(), home.getString(R.string.fourQuadrant_newcomerGuide_gotIt)));   // the guide a new user sees first
        openDrawer(home);
        tap(home.findViewById(R.id.qc_tv_bir_map));
        View map = home.findViewById(R.id.qc_fl_child_parent);
        // The wait covers the scroll view and a relation label, so callers get a map whose content
        // has loaded.
        TestHost.waitFor("the birthday map", () -> map.findViewById(R.id.qc_eds_birthday) != null && find(map, "Colleague") != null);
        return home;
    }

    @Test
    public void addCountdownFromTheAddDialogWithTheAppletsReminders() {
        // remindDays is {0, off} followed by {1, on}; the sheet must save these exactly as the
        // operator set them.
        JsonObject remind = new JsonObject();
        remind.addProperty("remindTime", "090000");
        JsonArray days = new JsonArray();
        days.add(offset(0, false));
        days.add(offset(1, true));
        remind.add("remindDays", days);
        // Stored as applet 55's reminder config, which the add sheet reads when it opens.
        Backend.sysPut("appletRemindConfig", "55", remind);
        FragmentActivity home = openHome();

        View sheet = addSheet(home, R.string.importantDay_countdown);
        TextView confirm = sheet.findViewById(R.id.confirm);
        // The wait lasts until the reminder text is filled, so the config has reached the sheet
        // before anything is saved.
        TestHost.waitFor("the reminders", () -> ((TextView) sheet.findViewById(R.id.qc_tv_remind_date)).length() > 0);
        Views.click(sheet.findViewById(R.id.qc_tv_date));
        Views.click(lastDialogView().findViewById(R.id.btn_confirm));   // the day the picker shows: today
        assertFalse("saved without a title", confirm.isEnabled());

        Views.type(sheet.findViewById(R.id.qc_et_title), "Exam");
        // Once a date is set, a title is all Confirm needs to become enabled.
        assertTrue(confirm.isEnabled());
        tapText(sheet, "Confirm");

        TestHost.waitFor("the new countdown in the list", () -> titles(home.findViewById(R.id.qc_rv_day)).contains("Exam"));
        JsonObject saved = homeList("13").get(0).getAsJsonObject();
        assertEquals("Exam", saved.get("title").getAsString());
        // A countdown dated today has 0 days left.
        assertEquals(0, saved.get("countDownDay").getAsInt());
        JsonObject detail = saved.getAsJsonObject("detail");
        assertEquals("090000", detail.get("remindTime").getAsString());
        assertEquals(days.toString(), detail.get("remindDays").toString());   // the applet's reminders, as set
    }

    @Test
    public void anniversaryFromATemplateWithAChosenReminder() {
        JsonObject template = new JsonObject();
        template.addProperty("id", "t1");
        template.addProperty("name", "Wedding");
        template.addProperty("content", "Our day");
        template.addProperty("anniversary", 20200520);
        // The template's anniversary is an int in yyyyMMdd form; the sheet must show it as
        // 2020/05/20 and store it as the string "20200520".
        Backend.sysPut("idayAnniversaryTemplates", "t1", template);
        // The same day is offered on and one day ahead is offered off, so the one-day entry is the
        // one this test turns on.
        appletReminds(offset(0, true), offset(1, false));
        FragmentActivity home = openHome();

        View sheet = addSheet(home, R.string.importantDay_anniversary);
        TestHost.waitFor("the reminders", () -> ((TextView) sheet.findViewById(R.id.qc_tv_remind_date)).length() > 0);
        // ll_suggest opens the templates in a second sheet. sheet(home) then returns that newer
        // sheet, while the variable sheet still holds the add sheet.
        tap(sheet.findViewById(R.id.ll_suggest));
        View templates = sheet(home);
        TestHost.waitFor("the templates", () -> find(templates, "Wedding") != null);
        clickText(templates, "Wedding");
        assertEquals("Wedding", ((TextView) sheet.findViewById(R.id.qc_et_title)).getText().toString());
        assertEquals("2020/05/20", ((TextView) sheet.findViewById(R.id.qc_tv_date)).getText().toString());
        assertTrue("the template's name and day can be saved", sheet.findViewById(R.id.confirm).isEnabled());

        // one day ahead as well
        tap(sheet.findViewById(R.id.qc_tv_remind_date));
        View reminders = sheet(home);
        // The entry's text is built from the same string resource with 1, so the match follows the
        // app's own wording.
        clickText(reminders, home.getString(R.string.importantDay_addCountdown_XDaysInAdvance, 1));
        Views.click(reminders.findViewById(R.id.confirm));
        tapText(sheet, "Confirm");

        TestHost.waitFor("the anniversary stored", () -> homeList("12").size() == 1);
        JsonObject detail = item("12", "Wedding").getAsJsonObject("detail");
        assertEquals("20200520", detail.get("day").getAsString());
        assertEquals("Our day", detail.get("remark").getAsString());
        // Both reminder days end up checked: the same day as offered, and one day ahead as turned
        // on here, in that order.
        assertEquals("[{\"offset\":0,\"checked\":true},{\"offset\":1,\"checked\":true}]", detail.get("remindDays").toString());
        TestHost.waitFor("the new anniversary in the list", () -> titles(home.findViewById(R.id.qc_rv_day)).contains("Wedding"));
    }

    /** A countdown from the templates' pager: the template fills the sheet, which saves it. */
    @Test
    public void countdownFromATemplate() {
        // BASIC_ISO_DATE gives yyyyMMdd, the form used both by the template's endTime and by the
        // stored day.
        String end = LocalDate.now().plusDays(30).format(DateTimeFormatter.BASIC_ISO_DATE);
        JsonObject finals = new JsonObject();
        finals.addProperty("name", "Finals");
        finals.addProperty("content", "Good luck");
        finals.addProperty("endTime", end);
        JsonArray list = new JsonArray();
        list.add(finals);
        JsonObject date = new JsonObject();
        date.addProperty("dateTitle", "This term");
        date.add("templateList", list);
        JsonArray dates = new JsonArray();
        dates.add(date);
        JsonObject exams = new JsonObject();
        exams.addProperty("typeName", "Exams");
        exams.add("templateByDateList", dates);
        exams.addProperty("sort", 1);
        // The system template nests three levels: a type with its name and sort, its date groups
        // under templateByDateList, and the templates themselves in each group's templateList.
        Backend.sysPut("idayCountdownTemplates", "exams", exams);
        appletReminds(offset(0, true));
        FragmentActivity home = openHome();

        View sheet = addSheet(home, R.string.importantDay_countdown);
        tap(sheet.findViewById(R.id.ll_suggest));
        View templates = sheet(home);
        TestHost.waitFor("the templates", () -> find(templates, "Finals", true) != null);
        Views.click(find(templates, "Finals", true));
        assertEquals("Finals", ((TextView) sheet.findViewById(R.id.qc_et_title)).getText().toString());
        // Confirm also waits on the reminder config, so it is polled rather than checked once.
        TestHost.waitFor("the reminders", () -> sheet.findViewById(R.id.confirm).isEnabled());
        tapText(sheet, "Confirm");

        TestHost.waitFor("the countdown stored", () -> homeList("13").size() == 1);
        JsonObject detail = item("13", "Finals").getAsJsonObject("detail");
        // The stored day is the template's endTime, unchanged.
        assertEquals(end, detail.get("day").getAsString());
        assertEquals("Good luck", detail.get("remark").getAsString());
    }

    /** A countdown repeating every 2 days: on the repeat sheet's custom wheels a finger turns the unit from weeks to days and the number to 2. */
    @Test
    public void countdownRepeatingEveryTwoDaysFromTheRepeatSheetsWheels() {
        appletReminds(offset(0, true));
        FragmentActivity home = openHome();
        View sheet = addSheet(home, R.string.importantDay_countdown);
        Views.click(sheet.findViewById(R.id.qc_tv_date));
        Views.click(lastDialogView().findViewById(R.id.btn_confirm));   // today
        Views.type(sheet.findViewById(R.id.qc_et_title), "Water the garden");
        // tv_repeate opens the repeat sheet, and fl_item_freq shows its custom wheels, one for the
        // unit and one for the number.
        Views.click(sheet.findViewById(R.id.tv_repeate));
        View repeat = sheet(home);
        Views.click(repeat.findViewById(R.id.fl_item_freq));
        Views.turn(repeat.findViewById(R.id.unit_pv), -1);   // from weeks to days
        Views.turn(repeat.findViewById(R.id.num_pv), 1);     // from 1 to 2
        Views.click(repeat.findViewById(R.id.confirm));
        TestHost.waitFor("the reminders", () -> sheet.findViewById(R.id.confirm).isEnabled());
        tapText(sheet, "Confirm");

        TestHost.waitFor("the countdown stored", () -> homeList("13").size() == 1);
        JsonObject detail = item("13", "Water the garden").getAsJsonObject("detail");
        // A custom repeat in days is stored as CUSTOMIZE_DAYS, with the count in repeatValue.
        assertEquals("CUSTOMIZE_DAYS", detail.get("repeatType").getAsString());
        assertEquals(2, detail.get("repeatValue").getAsInt());
    }

    /** A countdown added through the days applet stands on its day in my day once the app has synced. */
    @Test
    public void countdownAddedStandsOnItsDayInMyDayAfterTheSync() {
        appletReminds(offset(0, true));
        FragmentActivity home = openHome();
        View sheet = addSheet(home, R.string.importantDay_countdown);
        Views.click(sheet.findViewById(R.id.qc_tv_date));
        Views.click(lastDialogView().findViewById(R.id.btn_confirm));   // today
        Views.type(sheet.findViewById(R.id.qc_et_title), "Visa renewal");
        TestHost.waitFor("the reminders", () -> sheet.findViewById(R.id.confirm).isEnabled());
        tapText(sheet, "Confirm");
        TestHost.waitFor("the countdown stored", () -> homeList("13").size() == 1);

        // syncData is called before the fragment is made, so whatever it brings in is there for
        // the fragment's first load.
        Http2CXXHelper.syncData();
        // The fragment comes from its ARouter path, as the app gets it. It is hosted in a bare
        // activity that is made visible so that it lays out.
        Fragment myDay = (Fragment) ARouter.getInstance().build("/today/fragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(Views.Host.class).setup().visible().get();
        // commitNow attaches the fragment at once, so getView() is not null when polling starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, myDay).commitNow();
        TestHost.waitFor("the countdown in my day", () -> {
            // Each poll idles the main looper for 50 ms, so the fragment's posted loading moves on
            // between checks.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return find(myDay.getView(), "Visa renewal") != null;
        });
    }

    /** Festivals chosen on the festivals' pager are kept, as a year-less yearly day each. */
    @Test
    public void festivalsChosenFromTheTemplates() {
        JsonObject earth = new JsonObject();
        earth.addProperty("festivalId", 101);
        earth.addProperty("festivalName", "Earth Day");
        earth.addProperty("dateStr", "04/22");
        earth.addProperty("category", "china");
        earth.addProperty("group", "April");
        earth.addProperty("month", 4);
        earth.addProperty("day", 22);
        earth.addProperty("isLunar", false);
        // Festival 101 is a solar April 22 in the "china" category; these are the keys the
        // festivals' pager reads from the template.
        Backend.sysPut("idayFestivalTemplates", "101", earth);
        FragmentActivity home = openHome();

        View sheet = addSheet(home, R.string.importantDay_holiday);
        tap(sheet.findViewById(R.id.ll_suggest));
        View festivals = sheet(home);
        TestHost.waitFor("the festivals", () -> find(festivals, "Earth Day") != null);
        clickText(festivals, "Earth Day");
        tap(festivals.findViewById(R.id.confirm));

        TestHost.waitFor("the festival kept", () -> homeList("5").size() == 1);
        JsonObject detail = item("5", "Earth Day").getAsJsonObject("detail");
        // Year -1 marks a day kept without a year; the month and day come from the template.
        assertEquals(List.of(-1, 4, 22), List.of(detail.get("year").getAsInt(), detail.get("month").getAsInt(), detail.get("day").getAsInt()));
        TestHost.waitFor("the festival in the list", () -> titles(home.findViewById(R.id.qc_rv_day)).contains("Earth Day"));
    }

    /** A festival kept and offered in two categories is given up when deselected on the festivals' pager. */
    @Test
    public void festivalOfferedTwiceIsGivenUpWhenDeselected() {
        JsonObject water = new JsonObject();
        water.addProperty("festivalId", 202);
        water.addProperty("festivalName", "Water Day");
        water.addProperty("dateStr", "03/22");
        water.addProperty("category", "international");
        water.addProperty("group", "March");
        water.addProperty("month", 3);
        water.addProperty("day", 22);
        water.addProperty("isLunar", false);
        Backend.sysPut("idayFestivalTemplates", "202", water);
        // The festival is kept through the batch route before the home opens, so the pager shows
        // Water Day as already chosen.
        Backend.data(Backend.post("/service/applet/importantDay/v5/batchAddFestivalByTemplate", Map.of("festivalIdSet", List.of("202")), token));   // kept
        water.addProperty("category", "religion");   // and offered in a second category as well
        // The same festivalId is stored under a second document key, so the pager lists it under
        // two categories.
        Backend.sysPut("idayFestivalTemplates", "202-religion", water);
        FragmentActivity home = openHome();

        View sheet = addSheet(home, R.string.importantDay_holiday);
        tap(sheet.findViewById(R.id.ll_suggest));
        View festivals = sheet(home);
        // setCurrentItem with smooth set to false jumps straight to page 1, with no animation to
        // wait for.
        first(festivals, ViewPager2.class).setCurrentItem(1, false);   // the international ones
        TestHost.waitFor("the festivals", () -> find(festivals, "Water Day") != null);
        clickText(festivals, "Water Day");   // no longer kept
        tap(festivals.findViewById(R.id.confirm));
        // Waiting until the sheet is detached, rather than for a fixed time, means the check below
        // runs after the sheet has closed.
        TestHost.waitFor("the festivals' sheet closed", () -> !festivals.isAttachedToWindow());
        // Nothing is left kept, even though the festival was listed under two categories.
        assertEquals(0, homeList("5").size());
    }

    /** A birthday picked on the lunar page is kept lunar, its relation one of the service's (the seed alone); the calendar switch turns a picked date into the other calendar's. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "+zh-rCN")   // the calendar switch is offered where the lunar calendar is used
    public void birthdaysLunarAndSolarFromTheAddDialog() {
        FragmentActivity home = openHome();

        // the picker opens on 1990/01/01; its lunar page shows that day: the fifth of the twelfth lunar month of 1989
        View sheet = birthdaySheet(home);
        Views.type(sheet.findViewById(R.id.et_name), "Mom");
        tap(sheet.findViewById(R.id.tv_birth_day));
        ((ViewPager) lastDialogView().findViewById(R.id.pager)).setCurrentItem(1, false);
        Views.click(lastDialogView().findViewById(R.id.btn_confirm));
        tap(sheet.findViewById(R.id.ll_relation));
        // Friend is one of the relations the service offers.
        clickText(sheet(home), "Friend");
        tap(sheet.findViewById(R.id.qc_img_ok));
        TestHost.waitFor("Mom's birthday stored", () -> homeList("4").size() == 1);
        JsonObject mom = item("4", "Mom").getAsJsonObject("detail");
        assertTrue(mom.get("isLunar").getAsBoolean());
        assertEquals(List.of(1989, 12, 5), List.of(mom.get("year").getAsInt(), mom.get("month").getAsInt(), mom.get("day").getAsInt()));
        assertEquals("Friend", mom.get("birthdayRelationshipName").getAsString());

        // the same lunar day, switched back to the solar calendar, with the applet's reminders
        appletReminds(offset(0, true));
        sheet = birthdaySheet(home);
        Views.type(sheet.findViewById(R.id.et_name), "Dad");
        tap(sheet.findViewById(R.id.tv_birth_day));
        ((ViewPager) lastDialogView().findViewById(R.id.pager)).setCurrentItem(1, false);
        Views.click(lastDialogView().findViewById(R.id.btn_confirm));
        // im_luar switches the picked day back to the solar calendar, and the text changes to that
        // day's solar form.
        tap(sheet.findViewById(R.id.im_luar));
        assertEquals("1990/01/01", ((TextView) sheet.findViewById(R.id.tv_birth_day)).getText().toString());
        tap(sheet.findViewById(R.id.qc_img_ok));
        TestHost.waitFor("Dad's birthday stored", () -> homeList("4").size() == 2);
        JsonObject dad = item("4", "Dad").getAsJsonObject("detail");
        assertFalse(dad.get("isLunar").getAsBoolean());
        assertEquals(List.of(1990, 1, 1), List.of(dad.get("year").getAsInt(), dad.get("month").getAsInt(), dad.get("day").getAsInt()));
        assertEquals("[{\"offset\":0,\"checked\":true}]", dad.get("remindDays").toString());
    }

    /** A birthday edited to another day and then turned lunar is stored as that day's lunar date. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "+zh-rCN")   // the calendar switch is offered where the lunar calendar is used
    public void birthdayEditedToAnotherDayThenTurnedLunarKeepsThatDay() {
        addBirthday("Mom", false);   // 1970/05/20, solar
        Activity detail = openDetail("Mom");
        // The right button opens the detail's more menu, where edit is chosen.
        Views.click(detail.findViewById(R.id.right_button));
        clickText(detail.findViewById(R.id.qc_edit_more_menu_factory), detail.getString(R.string.importantDay_countdownDetails_edit));
        View sheet = sheet((FragmentActivity) detail);
        tap(sheet.findViewById(R.id.ll_relation));   // a birthday is saved with its relation
        clickText(sheet((FragmentActivity) detail), "Friend");
        tap(sheet.findViewById(R.id.tv_birth_day));
        WheelView day = lastDialogView().findViewById(R.id.wv_choose_day);
        Views.turn(day, 1);   // a flick: the wheel runs on to the 23rd
        // On a zero-based day wheel, index 19 is the 20th, so the wait ends as soon as the wheel
        // has moved off the stored day.
        Views.drawUntil("the wheel at rest", day, () -> day.getCurrentItem() != 19);
        Views.click(lastDialogView().findViewById(R.id.btn_confirm));
        assertEquals("1970/05/23", ((TextView) sheet.findViewById(R.id.tv_birth_day)).getText().toString());
        // Turning the birthday lunar after the edit must convert the edited day, not the day
        // stored before.
        tap(sheet.findViewById(R.id.im_luar));
        tap(sheet.findViewById(R.id.qc_img_ok));
        TestHost.waitFor("Mom's birthday turned lunar", () -> item("4", "Mom").getAsJsonObject("detail").get("isLunar").getAsBoolean());
        JsonObject mom = item("4", "Mom").getAsJsonObject("detail");
        // 1970/05/23 is the 19th of the fourth lunar month (the 20th, the day before the edit, the 16th)
        assertEquals(List.of(1970, 4, 19), List.of(mom.get("year").getAsInt(), mom.get("month").getAsInt(), mom.get("day").getAsInt()));
    }

    /** Reminders turned off on an unfinished birthday stay off when its sheet is opened again and the birthday saved. */
    @Test
    public void birthdayDraftKeepsItsRemindersOffWhenOpenedAgain() {
        appletReminds(offset(0, true));
        FragmentActivity home = openHome();
        View sheet = birthdaySheet(home);
        Views.type(sheet.findViewById(R.id.et_name), "Mom");
        // The reminder label opens its own sheet, where qc_notice switches this birthday's
        // reminders off.
        tap(sheet.findViewById(R.id.tv_birth_day_remind));
        View reminders = sheet(home);
        Views.click(reminders.findViewById(R.id.qc_notice));   // reminders off
        Views.click(reminders.findViewById(R.id.confirm));
        // close_iv closes the sheet without saving, and the sheet opened next shows the draft.
        tap(sheet.findViewById(R.id.close_iv));

        View again = birthdaySheet(home);
        assertEquals("Mom", ((TextView) again.findViewById(R.id.et_name)).getText().toString());
        tap(again.findViewById(R.id.tv_birth_day));
        Views.click(lastDialogView().findViewById(R.id.btn_confirm));
        // Saving now needs only a day, confirmed as the picker shows it; the relation and the
        // reminders come from the draft.
        tap(again.findViewById(R.id.qc_img_ok));
        TestHost.waitFor("Mom's birthday stored", () -> homeList("4").size() == 1);
        // isRemind false shows the reminders stayed off through the close and the reopening.
        assertFalse(item("4", "Mom").getAsJsonObject("detail").get("isRemind").getAsBoolean());
    }

    /** The birthday sheet's phone icon opens the phone's contacts under their letters; the letter index takes a finger, and a contact chosen fills the name. */
    @Test
    public void contactChosenFromThePhonesContactsFillsTheName() {
        // Both contact permissions are granted, so the list opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // The provider answers every query on the contacts authority with these two rows, built on
        // whatever columns are asked for; the third value is left null.
        TestHost.provider(ContactsContract.AUTHORITY, (uri, columns) -> {   // the phone's contacts
            MatrixCursor rows = new MatrixCursor(columns);
            rows.addRow(new Object[]{"Anna Smith", "555-0101", null});
            rows.addRow(new Object[]{"Bob Lee", "555 0102", null});
            return rows;
        });
        FragmentActivity home = openHome();
        View sheet = birthdaySheet(home);
        tap(sheet.findViewById(R.id.iv_phone));
        View contacts = sheet(home);
        RecyclerView list = contacts.findViewById(R.id.qc_rv_contact);
        TestHost.waitFor("the contacts", () -> find(list, "Bob Lee") != null);
        // qc_civ is the letter index; touching it shows the letter it points at in qc_tv_index,
        // which must be A here.
        Views.touch(contacts.findViewById(R.id.qc_civ));
        assertEquals("A", ((TextView) contacts.findViewById(R.id.qc_tv_index)).getText().toString());
        // The row is the text's parent, and its selection mark must have an image.
        View row = (View) find(list, "Bob Lee").getParent();
        assertNotNull("a row's mark shows", ((ImageView) row.findViewById(R.id.qc_img_selected)).getDrawable());
        // "Line dvider" is searched exactly as written; no view in the list may show that text.
        assertNull("the divider shows no words", find(list, "Line dvider"));

        clickText(list, "Bob Lee");
        assertEquals("Bob Lee", ((TextView) sheet.findViewById(R.id.et_name)).getText().toString());
    }

    /** A festival of one's own, a day of the year with no year, repeats every year. */
    @Test
    public void ownFestivalWithoutAYearFromTheAddDialog() {
        // The festival sheet shows its reminders in tv_notice, where the countdown sheet uses
        // qc_tv_remind_date.
        appletReminds(offset(0, true), offset(3, true));
        FragmentActivity home = openHome();
        View sheet = addSheet(home, R.string.importantDay_holiday);
        TextView confirm = sheet.findViewById(R.id.confirm);
        TestHost.waitFor("the reminders", () -> ((TextView) sheet.findViewById(R.id.tv_notice)).length() > 0);
        Views.type(sheet.findViewById(R.id.health_option_title), "Family day");
        assertFalse("saved without a day", confirm.isEnabled());

        tap(sheet.findViewById(R.id.tv_time));
        Views.click(lastDialogView().findViewById(R.id.btn_confirm));   // a day of the year: the festival picker shows no year
        // A festival's day reads as month and day only, with no year.
        assertEquals("01/01", ((TextView) sheet.findViewById(R.id.tv_time)).getText().toString());
        tapText(sheet, "Confirm");

        TestHost.waitFor("the festival stored", () -> homeList("5").size() == 1);
        JsonObject detail = item("5", "Family day").getAsJsonObject("detail");
        assertEquals(List.of(-1, 1, 1), List.of(detail.get("year").getAsInt(), detail.get("month").getAsInt(), detail.get("day").getAsInt()));
        // A festival without a year repeats YEARLY, and both offered reminder days are kept as
        // checked.
        assertEquals("YEARLY", detail.get("repeatType").getAsString());
        assertEquals("[{\"offset\":0,\"checked\":true},{\"offset\":3,\"checked\":true}]", detail.get("remindDays").toString());
        TestHost.waitFor("the festival in the list", () -> titles(home.findViewById(R.id.qc_rv_day)).contains("Family day"));
    }

    @Test
    public void detailShowsTheDaysAndChangesDisplayTimeStyleAndDeletes() {
        addCountdown("Exam", 10);
        Activity detail = openDetail("Exam");
        View page = detail.findViewById(R.id.qc_vp2);
        assertNotNull(find(page, "Exam"));
        // Days left is parsed from the number the detail shows.
        int daysLeft = Integer.parseInt(((TextView) page.findViewById(R.id.qc_tv_day)).getText().toString());
        assertTrue("days left: " + daysLeft, daysLeft == 9 || daysLeft == 10);   // 9 and some hours; 10 at midnight
        // The date is written with slashes, the form the detail uses.
        assertNotNull(find(page, LocalDate.now().plusDays(10).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), true));

        // show it on the home every day
        Views.click(detail.findViewById(R.id.right_button));
        clickText(detail.findViewById(R.id.qc_edit_more_menu_factory), detail.getString(R.string.importantDay_countdownDetails_displayDaily));
        TestHost.waitFor("the daily display", () -> {
            JsonElement display = item("13", "Exam").getAsJsonObject("detail").get("display");   // absent until the change is stored
            // The value must be true, not merely present.
            return display != null && display.getAsBoolean();
        });
        // An idle lets the menu close and any posted refresh finish before the menu is opened
        // again.
        ShadowLooper.idleMainLooper();

        // years, months and days instead of days, hours, minutes
        Views.click(detail.findViewById(R.id.right_button));
        clickText(detail.findViewById(R.id.qc_edit_more_menu_factory), detail.getString(R.string.importantDay_countdownDetails_type));
        ShadowLooper.idleMainLooper();
        // tv_ymd is the years-months-days choice in the time-style sheet.
        Views.click(sheet((FragmentActivity) detail).findViewById(R.id.tv_ymd));
        // String.valueOf gives the element's JSON text, quotes included, so the match is on "YMD"
        // with its quotes; a missing timeStyle gives "null" rather than an exception.
        TestHost.waitFor("the time style", () -> "\"YMD\"".equals(String.valueOf(item("13", "Exam").getAsJsonObject("detail").get("timeStyle"))));

        // delete, confirmed: the last day closes the screen
        Views.click(detail.findViewById(R.id.right_button));
        clickText(detail.findViewById(R.id.qc_edit_more_menu_factory), detail.getString(R.string.importantDay_countdownDetails_delete));
        clickInDialog(detail.getString(R.string.importantDay_countdownDetails_delete));
        // After deleting the only day, the detail closes itself.
        TestHost.waitFor("the deletion", detail::isFinishing);
        assertEquals(0, homeList("13").size());
    }

    @Test
    public void searchFromTheDrawerFindsTheDayByItsTitle() {
        addCountdown("Exam", 10);
        addCountdown("Trip", 3);
        FragmentActivity home = openHome();
        openDrawer(home);
        tap(home.findViewById(R.id.qc_v_search));
        Activity search = Robolectric.buildActivity(ImportantDaySearchActivity.class, waitStarted("the search")).setup().get();

        // Typing "Ex" matches Exam; Trip does not contain those letters, so it must not be listed.
        Views.type(search.findViewById(R.id.qc_et_search), "Ex");
        RecyclerView results = search.findViewById(R.id.qc_rv_result);
        TestHost.waitFor("the result", () -> find(results, "Exam") != null);
        assertNull(find(results, "Trip"));
    }

    /** Search: a title whose capitals run longer than it (ß gives SS) is listed with the keyword marked where it stands. */
    @Test
    public void searchFindsATitleWithASharpS() {
        // "Straße Fest" in capitals is "STRASSE FEST", one character longer. Fest starts at index
        // 7 in the title but at 8 in the capitals, and the mark must cover 7 to 11 of the title as
        // stored.
        addCountdown("Straße Fest", 10);
        FragmentActivity home = openHome();
        openDrawer(home);
        tap(home.findViewById(R.id.qc_v_search));
        Activity search = Robolectric.buildActivity(ImportantDaySearchActivity.class, waitStarted("the search")).setup().get();

        Views.type(search.findViewById(R.id.qc_et_search), "Fest");
        RecyclerView results = search.findViewById(R.id.qc_rv_result);
        TestHost.waitFor("the result", () -> find(results, "Straße Fest") != null);
        Spanned title = (Spanned) find(results, "Straße Fest").getText();
        // Indexing [0] fails the test right here if the title has no colour span at all.
        ForegroundColorSpan mark = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals("Fest", title.subSequence(title.getSpanStart(mark), title.getSpanEnd(mark)).toString());
    }

    /** The applets' old own entries (birthdays, festivals, anniversaries, countdowns) open the important-day home. */
    @Test
    public void theOldAppletEntriesOpenTheImportantDayHome() {
        // The four ids are opened one after another in one test, each through the same jump the
        // home entries use.
        for (String applet : new String[]{"4", "5", "12", "13"}) {
            JumpUtils.jumpAppById(applet, "test");
            // The applet id is the assertion's message, so a failure names the entry that went
            // elsewhere.
            assertEquals(applet, ImportantDayMainActivity.class.getName(), waitStarted(applet).getComponent().getClassName());
        }
    }

    @Test
    public void remindersShowTheAppletsSettingsAndTurnOff() {
        JsonObject remind = new JsonObject();
        remind.addProperty("remindTime", "093000");
        remind.add("remindDays", new JsonArray());
        // remindTime "093000" is in HHmmss form and must be shown as 09:30; remindDays is empty.
        Backend.sysPut("appletRemindConfig", "55", remind);
        FragmentActivity home = openHome();
        openDrawer(home);
        Views.click(home.findViewById(R.id.qc_v_remind));
        Activity screen = Robolectric.buildActivity(ImportantDayRemindMainActivity.class, waitStarted("the reminders")).setup().get();
        TextView time = screen.findViewById(R.id.qc_tv_remind_time);
        TestHost.waitFor("the remind time", () -> "09:30".contentEquals(time.getText()));

        // qc_sb_remind is the on/off switch. Turning it off must store isRemind false and hide the
        // zone with the time and dates.
        Views.click(screen.findViewById(R.id.qc_sb_remind));
        TestHost.waitFor("the reminders off", () -> !remindConfig().get("isRemind").getAsBoolean());
        assertEquals(View.GONE, screen.findViewById(R.id.qc_ll_remind_zone).getVisibility());
    }

    /** A day added in the manager (a day already there refused) is offered by the reminder dates and, chosen, stored. */
    @Test
    public void reminderManagerAddsADayTheRemindersThenOffer() {
        appletReminds(offset(0, true), offset(1, false));
        FragmentActivity home = openHome();
        openDrawer(home);
        Views.click(home.findViewById(R.id.qc_v_remind));
        FragmentActivity screen = Robolectric.buildActivity(ImportantDayRemindMainActivity.class, waitStarted("the reminders")).setup().get();
        TextView dates = screen.findViewById(R.id.qc_tv_remind_date);
        // The dates line shows "the same day" once the reminder config has loaded.
        TestHost.waitFor("the remind dates", () -> dates.getText().toString().contains(screen.getString(R.string.importantDay_addCountdown_theSameDay)));
        tap(screen.findViewById(R.id.qc_ll_remind_date));
        View sheet = sheet(screen);
        Views.click(sheet.findViewById(R.id.tv_manager));
        // A one-element array holds the intent because a lambda can only assign through an
        // effectively final reference.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The manager is started for a result, so the next intent started for a result is taken
        // and then built by hand.
        TestHost.waitFor("the manager", () -> (asked[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        Activity manager = Robolectric.buildActivity(ImportantDayRemindManagerActivity.class, asked[0].intent).setup().get();
        View list = manager.findViewById(R.id.qc_rv);
        TestHost.waitFor("the days listed", () -> find(list, manager.getString(R.string.importantDay_addCountdown_XDaysInAdvance, 1)) != null);

        tap(manager.findViewById(R.id.qc_fl_add));
        // Picking 1 day ahead must be refused, because the operator's list already has it.
        first(lastDialogView(), PickerView.class).scrollToValue("1");   // already there
        clickInDialog(manager.getString(R.string.comm_sure));
        assertEquals(manager.getString(R.string.impday_has_same_remind_date), toast());
        // 7 is not in the list yet, so it is accepted and shows up in the manager's list.
        first(lastDialogView(), PickerView.class).scrollToValue("7");
        clickInDialog(manager.getString(R.string.comm_sure));
        TestHost.waitFor("the new day listed", () -> find(list, manager.getString(R.string.importantDay_addCountdown_XDaysInAdvance, 7)) != null);
        Views.click(manager.findViewById(R.id.back_button));
        // The manager's result intent is handed back to the reminders screen with RESULT_OK, as
        // the system would do after its back button.
        shadowOf(screen).receiveResult(asked[0].intent, Activity.RESULT_OK, shadowOf(manager).getResultIntent());

        ShadowLooper.idleMainLooper();   // the sheet lays out its new rows
        clickText(sheet, screen.getString(R.string.importantDay_addCountdown_XDaysInAdvance, 7));
        Views.click(sheet.findViewById(R.id.confirm));
        // The stored list must hold offset 7 as checked, in the same JSON form as the other days.
        TestHost.waitFor("the new day stored", () -> remindConfig().get("remindDays").toString().contains("{\"offset\":7,\"checked\":true}"));
        TestHost.waitFor("the new day shown", () -> dates.getText().toString().contains(screen.getString(R.string.importantDay_addCountdown_XDaysInAdvance, 7)));
    }

    @Test
    public void lifeDaySetUpFromTheDrawerIsSavedThroughTheNativeLayer() {
        FragmentActivity home = openHome();
        openDrawer(home);
        tap(home.findViewById(R.id.qc_v_life_day));
        Activity init = Robolectric.buildActivity(ImportantDayLifeDayInitActivity.class, waitStarted("the life-day set-up")).setup().get();

        // Next stays disabled until a birthday is chosen.
        assertFalse("Next before a birthday is chosen", init.findViewById(R.id.qc_tv_next).isEnabled());

        tap(init.findViewById(R.id.qc_tv_birthday));
        Views.click(lastDialogView().findViewById(R.id.btn_confirm));   // today, as the picker opens
        tap(init.findViewById(R.id.qc_tv_life));
        clickInDialog(init.getString(R.string.comm_sure));   // the expected age the picker shows
        tap(init.findViewById(R.id.qc_tv_sex));
        clickInDialog(init.getString(R.string.comm_sure));   // the first one the picker shows
        tap(init.findViewById(R.id.qc_tv_next));
        // The set-up screen finishes itself once the life day has been saved.
        TestHost.waitFor("the life day saved", init::isFinishing);
        JsonObject saved = lifeDay().getAsJsonObject();
        // The stored birthday is today in yyyyMMdd form, as the picker opened on it.
        assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), saved.get("birthday").getAsString());
        // 100 is the expected age the picker opens on.
        assertEquals(100, saved.get("lifeExpectancy").getAsInt());
        // The login cache must hold the id the server gave the saved life day.
        assertTrue(UserInfoPref.getInstance().getLifeDayData().contains(saved.get("id").getAsString()));
    }

    /** Start-up (the login) fetches the stored life day; the life-day entry then opens its page, not the set-up. */
    @Test
    public void lifeDayStoredOnTheServerIsKnownAfterLoginAndOpensItsPage() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("birthday", LocalDate.now().minusYears(30).format(DateTimeFormatter.BASIC_ISO_DATE));
        body.put("lifeExpectancy", 80);
        body.put("sex", 1);
        body.put("isLunar", 1);
        // The life day is stored on the server before the second login, with isLunar sent as 1
        // here.
        String id = Backend.data(Backend.post("/base/lifeday/v1/saveLifeDay", body, token)).getAsJsonObject().get("id").getAsString();

        // The second logIn runs start-up again, which is expected to fetch the stored life day
        // into UserInfoPref.
        Session.logIn(email, "secret123");
        TestHost.waitFor("the life day fetched", () -> UserInfoPref.getInstance().getLifeDayData().contains(id));
        dropStarted();
        // Applet 33 is the life-day entry; with the life day cached, it opens the page rather than
        // the set-up.
        JumpUtils.jumpAppById("33", "test");
        assertEquals(ImportantDayLifeDayActivity.class.getName(), waitStarted("the life-day page").getComponent().getClassName());
    }

    /** The life-day page's settings: a shorter expected life, saved as the page is left, changes what the page shows. */
    @Test
    public void lifeDaySettingsChangeWhatTheLifeDayPageShows() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("birthday", LocalDate.now().minusYears(30).format(DateTimeFormatter.BASIC_ISO_DATE));
        body.put("lifeExpectancy", 80);
        body.put("sex", 1);
        body.put("isLunar", 0);
        Backend.data(Backend.post("/base/lifeday/v1/saveLifeDay", body, token));
        Session.logIn(email, "secret123");   // start-up learns the life day
        dropStarted();
        JumpUtils.jumpAppById("33", "test");
        Activity page = Robolectric.buildActivity(ImportantDayLifeDayActivity.class, waitStarted("the life-day page")).setup().get();
        View content = page.findViewById(R.id.qc_fl_content);
        TextView spent = content.findViewById(R.id.qc_tv_pass_present);
        // 30 of 80 years is 30 / 80 = 37.5%.
        TestHost.waitFor("30 of 80 years", () -> "37.5% spent".contentEquals(spent.getText()));
        TextView left = content.findViewById(R.id.qc_tv_left_month_week_day);
        // 80 - 30 = 50 years left, and 50 × 12 = 600 months.
        assertTrue(left.getText().toString().startsWith("600 months"));
        Views.assertReachable(spent);   // on the screen, not 0 px
        Views.assertReachable(left);

        tap(content.findViewById(R.id.more_button));
        // The settings screen is started from the page's more button and then built from that
        // intent.
        Activity settings = Robolectric.buildActivity(ImportantDayLifeDaySettingActivity.class, waitStarted("the settings")).setup().get();
        tap(settings.findViewById(R.id.qc_ll_life));
        first(lastDialogView(), PickerView.class).scrollToValue("60");
        clickInDialog(settings.getString(R.string.comm_sure));
        Views.click(settings.findViewById(R.id.back_button));   // leaving saves

        // 30 of 60 years is 50.0%, and 30 years left are 360 months.
        TestHost.waitFor("the page with 60 years", () -> "50.0% spent".contentEquals(spent.getText()));
        assertTrue(((TextView) content.findViewById(R.id.qc_tv_left_month_week_day)).getText().toString().startsWith("360 months"));
        // The server holds the new expected life, so leaving the settings did save it.
        assertEquals(60, lifeDay().getAsJsonObject().get("lifeExpectancy").getAsInt());
    }

    /** The life-day page for a birthday on the 29th of February (this year may have none). */
    @Test
    public void lifeDayPageShowsForABirthdayOnTheTwentyNinthOfFebruary() {
        Map<String, Object> body = new LinkedHashMap<>();
        // The 29th of February is posted as the birthday, so the page has to count from a day that
        // many years lack.
        body.put("birthday", "19920229");
        body.put("lifeExpectancy", 80);
        body.put("sex", 1);
        body.put("isLunar", 0);
        Backend.data(Backend.post("/base/lifeday/v1/saveLifeDay", body, token));
        Session.logIn(email, "secret123");   // start-up learns the life day
        dropStarted();
        JumpUtils.jumpAppById("33", "test");
        Activity page = Robolectric.buildActivity(ImportantDayLifeDayActivity.class, waitStarted("the life-day page")).setup().get();
        TextView spent = page.findViewById(R.id.qc_fl_content).findViewById(R.id.qc_tv_pass_present);
        // Only the suffix is checked: the figure depends on today's date, but the page must show
        // one.
        TestHost.waitFor("the share of life spent", () -> spent.getText().toString().endsWith("% spent"));
    }

    @Test
    public void relationshipAddedInTheManagerIsListedAndStored() {
        ARouter.getInstance().build("/importantday/relation_manage").navigation();
        Activity manage = Robolectric.buildActivity(BirthdayRelationshipActivity.class, waitStarted("the relationships")).setup().get();
        Views.click(manage.findViewById(R.id.qc_fl_add));
        View dialog = lastDialogView();
        // OK stays disabled while the name is empty.
        assertFalse("OK with nothing typed", dialog.findViewById(R.id.qc_img_ok).isEnabled());

        Views.type(dialog.findViewById(R.id.et_name), "Neighbours");
        Views.click(dialog.findViewById(R.id.qc_img_ok));
        View rows = manage.findViewById(R.id.qc_rv_relation);
        TestHost.waitFor("the new relationship listed", () -> find(rows, "Neighbours") != null);
        assertNotNull("the service's relationships (the seed alone)", find(rows, "Family"));
        // The row is the name's parent, and its delete view must have an image.
        assertNotNull("a row's delete shows its word", ((ImageView) ((View) find(rows, "Neighbours").getParent()).findViewById(R.id.qc_v_delete)).getDrawable());
        JsonArray stored = Backend.data(Backend.post("/base/birthday/relationship/v1/queryAll", null, token)).getAsJsonObject().getAsJsonArray("rows");
        // The stored rows are checked as JSON text with quotes, so "Neighbours" must be a whole
        // string value.
        assertTrue(stored.toString(), stored.toString().contains("\"Neighbours\""));
    }

    @Test
    public void backgroundChosenFromTheDetailIsStoredAndTheMembersOneWaitsForMembership() {
        // Sea is free with sort 1; Gold is for members only with sort 2.
        skin("sea", "Sea", false, 1);
        skin("gold", "Gold", true, 2);
        addCountdown("Exam", 10);
        Activity detail = openDetail("Exam");
        Views.click(detail.findViewById(R.id.right_button));
        clickText(detail.findViewById(R.id.qc_edit_more_menu_factory), detail.getString(R.string.importantDay_countdownDetails_switchBackground));
        Intent settingIntent = waitStarted("the backgrounds");
        Activity setting = Robolectric.buildActivity(ImportantDaySkinSettingActivity.class, settingIntent).setup().get();
        View skins = setting.findViewById(R.id.qc_rv_static);
        TestHost.waitFor("the backgrounds listed", () -> find(skins, "Gold") != null);

        tap(find(skins, "Gold"));   // not a member: the membership page instead
        assertEquals(VipVedioActivity.class.getName(), waitStarted("the membership page").getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);   // the user allowed it before
        // The server gives the account 30 days of membership; the app learns of it only when
        // HomeActivity starts.
        Backend.setVip(email, 30);
        ActivityController<HomeActivity> appHome = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();   // the app learns it on home
        TestHost.waitFor("the membership", UserInfoPref.getInstance()::isVip);
        // The main home is torn down and what it started is dropped, so the next waitStarted sees
        // only the preview.
        appHome.pause().stop().destroy();
        dropStarted();
        // The same Gold tile now leads to the preview instead of the membership page.
        tap(find(skins, "Gold"));
        Intent preview = waitStarted("the preview");
        assertEquals(ImportantDaySkinPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity apply = Robolectric.buildActivity(ImportantDaySkinPreviewActivity.class, preview).setup().get();
        Views.click(apply.findViewById(R.id.qc_tv_ok));
        TestHost.waitFor("the background stored", apply::isFinishing);
        // The day stores the skin's url exactly as skinUrl builds it.
        assertEquals(skinUrl("gold"), item("13", "Exam").getAsJsonObject("detail").get("backgroundImage").getAsString());
    }

    /** A photo of the user's own, picked on the backgrounds page, is kept as a custom background and stored for the day. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picture is decoded and saved
    public void ownPhotoChosenAsTheBackgroundIsKeptAndStored() throws Exception {
        skin("sea", "Sea", false, 1);
        addCountdown("Exam", 10);
        Activity detail = openDetail("Exam");
        Views.click(detail.findViewById(R.id.right_button));
        clickText(detail.findViewById(R.id.qc_edit_more_menu_factory), detail.getString(R.string.importantDay_countdownDetails_switchBackground));
        Activity setting = Robolectric.buildActivity(ImportantDaySkinSettingActivity.class, waitStarted("the backgrounds")).setup().get();
        View skins = setting.findViewById(R.id.qc_rv_static);
        // The wait covers a named skin and the add tile, so both are bound before the add tile is
        // clicked.
        TestHost.waitFor("the backgrounds listed", () -> find(skins, "Sea") != null && skins.findViewById(R.id.qc_image_add) != null);
        pause();
        Views.clickRow(skins.findViewById(R.id.qc_image_add));
        // The add tile starts the album for a result; the intent is taken from the shadow straight
        // away, not waited on.
        Intent album = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(ImagesSelectorActivity.class.getName(), album.getComponent().getClassName());
        // A solid 320 by 480 picture is written and handed back as the album's answer.
        pickInTheAlbum(setting, album, "lake.png", 320, 480, 0xFF2080C0);
        // The picked picture next goes to ImagePreviewActivity for a result, before the skin
        // preview opens.
        Intent looking = shadowOf(setting).getNextStartedActivityForResult().intent;
        Activity look = Robolectric.buildActivity(ImagePreviewActivity.class, looking).setup().get();
        Views.click(look.findViewById(R.id.qc_tv_ok));
        // What the preview started is dropped, and then its result code and intent are handed back
        // to the settings screen.
        dropStarted();
        shadowOf(setting).receiveResult(looking, shadowOf(look).getResultCode(), shadowOf(look).getResultIntent());
        Intent preview = waitStarted("the preview");
        assertEquals(ImportantDaySkinPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity apply = Robolectric.buildActivity(ImportantDaySkinPreviewActivity.class, preview).setup().get();
        Views.click(apply.findViewById(R.id.qc_tv_ok));

        TestHost.waitFor("the background stored", apply::isFinishing);
        String kept = item("13", "Exam").getAsJsonObject("detail").get("backgroundImage").getAsString();
        // The kept path must end in ".1", and the file at that path must have bytes.
        assertTrue(kept, kept.endsWith(".1") && new File(kept).length() > 0);
        // The custom backgrounds list must include the same path.
        assertTrue("kept among the custom backgrounds", SkinPreference.getInstance().getSkinPhotoList().contains(kept));
    }

    /** Menu → the round picture at the side menu's top → album → clip → confirm: the uploaded picture shows there, and again when the page opens again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picture's pixels are drawn
    public void pictureChosenForTheSideMenuShowsAfterItsUploadAndOnTheNextOpening() throws Exception {
        Backend.fileStoreIsTheStandIn();
        FragmentActivity home = openHome();
        openDrawer(home);
        // qc_img_logo is the round picture at the top of the side menu.
        tap(home.findViewById(R.id.qc_img_logo));
        Intent album = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ImagesSelectorActivity.class.getName(), album.getComponent().getClassName());
        // A 960 by 640 orange picture is the one picked.
        pickInTheAlbum(home, album, "orange.png", 960, 640, 0xFFFF8000);
        Intent clipping = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ClipHeadImgActivity.class.getName(), clipping.getComponent().getClassName());
        Activity clip = Robolectric.buildActivity(ClipHeadImgActivity.class, clipping).setup().get();
        ShadowLooper.idleMainLooper();
        Views.click(clip.findViewById(R.id.comfirm));
        // The clip screen's result is delivered with null data, so the home has to go on without
        // an intent.
        shadowOf(home).receiveResult(clipping, Activity.RESULT_OK, null);
        ImageView round = home.findViewById(R.id.qc_img_logo);
        // The drawable before the upload is kept, so the wait requires both a change and the
        // orange colour.
        Drawable preview = round.getDrawable();

        TestHost.waitFor("the uploaded picture in the round picture", () -> round.getDrawable() != preview && showsOrange(round));
        // A second home must also show the picture once its own loading is done.
        ImageView again = openHome().findViewById(R.id.qc_img_logo);
        TestHost.waitFor("the picture when the page opens again", () -> showsOrange(again));
    }

    /** Whether the view shows a loaded picture that is orange at its centre. */
    private static boolean showsOrange(ImageView view) {
        // Anything other than a bitmap, such as a placeholder, counts as not showing the picture.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // 0xFFFF8000 has red 255, green 128 and blue 0. The margins allow scaling or compression
        // to shift each channel a little: green 140 passes, 150 does not.
        return Color.red(centre) > 240 && Math.abs(Color.green(centre) - 0x80) < 16 && Color.blue(centre) < 16;
    }

    @Test
    public void homeCardListsTheComingDays() {
        addCountdown("Exam", 10);
        addCountdown("Trip", 3);
        // The card is made from its route the way the home shows it, and its view is searched for
        // the two titles.
        View view = TestHost.homeCard("/importantday/widget_important_day").getView();
        TestHost.waitFor("the days on the card", () -> find(view, "Exam") != null && find(view, "Trip") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the tab is drawn as a user sees it
    public void homesImportantDayTabShowsTheDaysReadably() {
        addCountdown("Exam", 10);
        CustomTabUtil.cacheDynamicTab(List.of(HomeTab.APP_IMPORTANT_DAY));   // the saved home tab, as HomeTest builds it
        // The home is built from the login's intent, so it loads the tabs saved just before.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        TestHost.waitFor("the days", () -> find(home.getWindow().getDecorView(), "Exam") != null);
        Views.assertReadable(find(home.getWindow().getDecorView(), "Exam"));
    }

    /** A member's white skin, picked from the side menu's skin, shows on the page opened on its own, its words readable on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the page is drawn as a user sees it
    public void skinPickedFromTheSideMenuShowsOnThePageAndItsWordsRead() {
        Backend.setVip(email, 30);
        // The activity is not kept; starting it is enough for the app to refresh the membership.
        Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();   // the app learns it on home
        TestHost.waitFor("the membership", UserInfoPref.getInstance()::isVip);
        dropStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);   // the user allows the pictures
        FragmentActivity home = openHome();
        pause();
        Views.touch(find(home.getWindow().getDecorView(), home.getString(R.string.fourQuadrant_newcomerGuide_gotIt)));   // the guide a new user sees first
        openDrawer(home);
        tap(home.findViewById(R.id.qc_v_skin));
        // Views.start builds the skin chooser from the intent it started.
        Activity skins = Views.start(waitStarted("the skin chooser"));
        Views.click(skins.findViewById(R.id.qc_tv_bg));
        // The background tab is chosen first, then its list of colours.
        Views.click(skins.findViewById(R.id.qc_tv_color));
        RecyclerView colours = skins.findViewById(R.id.qc_rv_color);
        BaseQuickAdapter<?, ?> tiles = (BaseQuickAdapter<?, ?>) colours.getAdapter();
        // The frost tile is located by its colour in the adapter's data, so its place in the list
        // does not matter; get() fails if no tile has that colour.
        int frost = tiles.getData().indexOf(tiles.getData().stream().filter(t -> "#E8EBF1".equals(((SkinWrapBean) t).skinBean.color)).findFirst().get());
        pause();
        // The adapter's headers come before its data rows, so the holder position is the header
        // count plus the data index.
        Views.clickRow(colours.findViewHolderForAdapterPosition(tiles.getHeaderLayoutCount() + frost).itemView);   // "Frost tea"
        Views.click(skins.findViewById(R.id.qc_img_save));
        TestHost.waitFor("the skin saved", skins::isFinishing);

        View page = home.findViewById(R.id.qc_fl_child_parent);
        DrawerLayout menu = first(page.getRootView(), DrawerLayout.class);
        Views.drawUntil("the side menu closed", page, () -> !menu.isDrawerVisible(GravityCompat.START));   // as it slides out
        Views.assertReadable(page.findViewById(R.id.title_text));
        Views.assertReadable(page.findViewById(R.id.qc_tv_empty_tip));
        Drawable wallpaper = ((ImageView) home.findViewById(R.id.qc_img_bg)).getDrawable();
        // The wallpaper must be a ColorDrawable of the frost colour with full alpha, 0xFFE8EBF1.
        assertTrue("the page draws the skin", wallpaper instanceof ColorDrawable && ((ColorDrawable) wallpaper).getColor() == 0xFFE8EBF1);
    }

    @Test
    public void assistantAddsACountdownFromWhatItUnderstood() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("topic", "Exam");
        fields.put("dateValue", LocalDate.now().plusDays(10).format(DateTimeFormatter.BASIC_ISO_DATE));
        // The bean carries applet 55, sub-applet 13, the intent "add", the parsed fields and the
        // spoken text, as the assistant would pass them.
        BaseDecodeResult.DecodeAppletBean understood = new BaseDecodeResult.DecodeAppletBean("55", "13", "Important days", "add", fields, "exam in ten days");
        Answers listener = new Answers();
        // The listener is registered before dispatch, so the answer cannot arrive before anyone
        // listens.
        EventBus.getDefault().register(listener);
        try {
            SemanticEngineUtils.dispatchApplet(understood);
            TestHost.waitFor("the assistant's answer", () -> !listener.answers.isEmpty());
        } finally {
            // Unregistering in finally keeps a failed wait from leaving the listener on the
            // default bus for later tests.
            EventBus.getDefault().unregister(listener);
        }
        // The answer's action data carries the added countdown under this key.
        ImportantDayCountdownBean added = (ImportantDayCountdownBean) listener.answers.get(0).getAction_data().get("event_key_ai_event_data_bean");
        assertEquals("Exam", added.name);
        // A day ten days from now is stored as 10 days left.
        assertEquals(10, item("13", "Exam").get("countDownDay").getAsInt());
    }

    /** The service's blessing (the seed alone) is sent for the birthday under the sender's name. */
    @Test
    public void blessingForABirthdayIsSentUnderTheSendersName() {
        String id = addBirthday("Mom", false).get("id").getAsString();

        // as the birthday's detail page opens it
        ARouter.getInstance().build("/importantday/send_birthday_bless").withString("_birthday_id", id).navigation();
        Activity bless = Robolectric.buildActivity(BirthdaySendBlessActivity.class, waitStarted("the blessing")).setup().get();
        TestHost.waitFor("the blessing's words", () -> "Happy birthday!".contentEquals(((TextView) bless.findViewById(R.id.qc_tv_bless)).getText()));

        Views.click(bless.findViewById(R.id.qc_tv_come_from));
        EditText input = bless.findViewById(R.id.qc_et_add_text);
        // An empty name makes the screen show a toast instead of saving.
        Views.type(input, "");
        Views.click(bless.findViewById(R.id.qc_tv_add_text_confirm));
        assertEquals(bless.getString(R.string.impday_input_name), toast());

        Views.type(input, "Anna");
        Views.click(bless.findViewById(R.id.qc_tv_add_text_confirm));
        Map<String, Object> ask = new LinkedHashMap<>();
        ask.put("relationId", id);
        // The sender is read back from the server. String.valueOf gives the JSON text, so the
        // match needs the quotes, and a missing sender gives "null" while the wait goes on.
        TestHost.waitFor("the blessing stored", () -> "\"Anna\"".equals(String.valueOf(Backend.data(
                Backend.post("/base/birthday/findblessingwordstemps", ask, token)).getAsJsonObject().get("sender"))));
    }

    /** A birthday with a year: its detail names the sign of the day of birth and the Chinese zodiac of the lunar year it fell in. */
    @Test
    public void birthdaysDetailNamesItsSigns() {
        Map<String, Object> body = new LinkedHashMap<>(Map.of("name", "Ann", "year", 1990, "month", 1, "day", 1, "isLunar", false));
        // The reply is not read, because only openDetail's list needs to find Ann.
        Backend.post("/base/birthday/v6/add", body, token);   // as the add sheet sends it
        Activity detail = openDetail("Ann");
        View page = detail.findViewById(R.id.qc_vp2);
        String snake = detail.getString(R.string.impday_belong) + "Snake";   // lunar 1989 (the Horse's year begins on 1990/01/27)
        // The first of January, solar, is a Capricorn day.
        TestHost.waitFor("the signs", () -> find(page, "Capricorn") != null && find(page, snake) != null);
    }

    /** The birthday's detail opens its cards: the service's card (the seed alone) addressed to the birthday's person, a wish written on one apart from its "TO:" line, sent after a recording. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the title bar's texts are measured as on a phone
    public void birthdayCardFromTheDetailTakesTheWrittenWish() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addBirthday("Mom", false);

        Activity detail = openDetail("Mom");
        // The send-card button sits on the detail's page inside qc_vp2.
        tap(detail.findViewById(R.id.qc_vp2).findViewById(R.id.qc_fl_send_card));
        Activity cards = Robolectric.buildActivity(AddBirthdayCardActivity.class, waitStarted("the cards")).setup().get();
        View pager = cards.findViewById(R.id.qc_vp_birthday_card);
        Views.assertReachable(cards.findViewById(R.id.title_text));   // on its one line beside Send
        TestHost.waitFor("the card for Mom", () -> find(pager, "TO:Mom") != null && find(pager, "Many happy returns") != null);

        View panel = cards.findViewById(R.id.qc_ll_add_text);
        // The loop taps the TO line on every poll, because the card's view is replaced once its
        // picture arrives and an earlier tap may have gone to the old view.
        TestHost.waitFor("the card ready to write on", () -> {   // once its picture is downloaded
            tapText(pager, "TO:Mom");
            return panel.getVisibility() == View.VISIBLE;
        });
        EditText wish = cards.findViewById(R.id.qc_et_add_text);
        Views.type(wish, "");
        // An empty wish is refused with a toast.
        Views.click(cards.findViewById(R.id.qc_tv_add_text_confirm));
        assertEquals(cards.getString(R.string.impday_imput_blessing), toast());

        // The TO line is tapped again so the panel is open before the wish is typed.
        tapText(pager, "TO:Mom");
        Views.type(wish, "Happy 60th, Mom");
        Views.click(cards.findViewById(R.id.qc_tv_add_text_confirm));
        TestHost.waitFor("the wish on the card", () -> find(pager, "Happy 60th, Mom") != null);
        assertEquals(View.GONE, panel.getVisibility());
        TextView to = find(pager, "TO:Mom"), said = find(pager, "Happy 60th, Mom");
        Views.assertReachable(said);   // the card laid out, its texts placed
        // Rect.intersects is true only if the two areas overlap, so the wish and the TO line must
        // lie apart.
        assertFalse("the wish lies over the TO: line", Rect.intersects(at(to), at(said)));

        // a recording, then Send to a share target: the card's texts are drawn and the recording goes out
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(cards.findViewById(R.id.qc_tv_record));
        // Clicking the dialog's stop text ends the recording.
        clickText(Views.dialogView(), cards.getString(R.string.importantDay_birthdayDetails_wishCard_stopRecordingVoice));
        // right_text is the Send button in the title bar; it opens the share dialog.
        tap(cards.findViewById(R.id.right_text));
        Views.click(Views.dialogView().findViewById(R.id.qc_img_share_wechat));
        // content.png appears in the card's picture folder once the card's texts are drawn to a
        // file.
        TestHost.waitFor("the card's texts drawn", () -> new File(BirthdayConstants.getPicPath(cards), "content.png").exists());
        TestHost.waitFor("the recording going out", () -> find(Views.dialogView(), cards.getString(R.string.android_toast_processing)) != null);
    }

    /** The album hands back one picture of one colour, as the user picks it there. */
    private static void pickInTheAlbum(Activity screen, Intent album, String name, int width, int height, int colour) throws Exception {
        // The picture file goes in the screen's cache directory, and the path handed back is that
        // file's path.
        File picture = new File(screen.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // selector_results carries the picked paths as a list of strings, with one entry here.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(List.of(picture.getPath()))));
    }

    /** Where the view lies in its window. */
    private static Rect at(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // The rect takes width and height from the view's position in the window; a view of zero
        // size gives an empty rect, which overlaps nothing.
        return new Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
    }

    /** The applet's first-run guide (as the all-apps list opens it): the chosen starting days are made, the guide ends on the home. */
    @Test
    public void newGuideMakesTheChosenStartingDays() {
        JsonObject newYear = new JsonObject();
        newYear.addProperty("name", "New Year");
        // plusYears(1) and then withDayOfYear(1) give the first of January of next year: for any
        // day in year Y, the result is Y+1's January 1st in yyyyMMdd form.
        newYear.addProperty("day", LocalDate.now().plusYears(1).withDayOfYear(1).format(DateTimeFormatter.BASIC_ISO_DATE));
        newYear.addProperty("isLunar", false);
        newYear.addProperty("isRemind", false);
        newYear.addProperty("repeatType", "NONE");
        // Sort 1 puts New Year ahead of Mom's birthday, which has sort 2.
        guideTemplate("newyear", "countdown", 1, newYear);
        JsonObject mom = new JsonObject();
        mom.addProperty("name", "Mom's birthday");
        mom.addProperty("year", 1970);
        mom.addProperty("month", 5);
        mom.addProperty("day", 20);
        mom.addProperty("isLunar", false);
        guideTemplate("mom", "birthday", 2, mom);

        ARouter.getInstance().build("/importantday/new_guide").navigation();
        Activity guide = Robolectric.buildActivity(ImportantDayNewGuideActivity.class, waitStarted("the guide")).setup().get();
        RecyclerView days = guide.findViewById(R.id.rv_menu);
        TestHost.waitFor("the starting days", () -> titles(days).containsAll(List.of("New Year", "Mom's birthday")));
        // Only New Year is chosen; Mom's birthday stays unchosen, so no birthday may be made.
        clickText(days, "New Year");
        tap(guide.findViewById(R.id.tv_next));

        Intent next = waitStarted("the home after the guide");
        assertEquals(ImportantDayMainActivity.class.getName(), next.getComponent().getClassName());
        // The guide finishes itself as it opens the home.
        assertTrue(guide.isFinishing());
        assertEquals(List.of("New Year"), List.of(homeList("13").get(0).getAsJsonObject().get("title").getAsString()));
        assertEquals(0, homeList("4").size());
    }

    /** The own-birthday guide stores the birthday the picker shows (an account with no birthday: 1990/01/01). */
    @Test
    public void ownBirthdayGuideStoresTheBirthday() {
        ARouter.getInstance().build("/importantday/guide").navigation();
        Activity guide = Robolectric.buildActivity(ImportantDayGuideActivity.class, waitStarted("the guide")).setup().get();
        // The OK button saves the day the picker shows, and the guide then finishes with
        // RESULT_OK.
        tap(guide.findViewById(R.id.qc_tv_ok));
        TestHost.waitFor("the birthday stored", guide::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertEquals("19900101", config().get("birthday").getAsString());
    }

    /** A solar day turned to the lunar page is stored as the same day: 1990/05/20 is the 26th of the fourth lunar month, before 1990's leap fifth month. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "+zh-rCN")   // the calendar switch is offered where the lunar calendar is used
    public void ownBirthdayGuideStoresASolarDayTurnedLunar() {
        ARouter.getInstance().build("/importantday/guide").navigation();
        Activity guide = Robolectric.buildActivity(ImportantDayGuideActivity.class, waitStarted("the guide")).setup().get();
        ViewPager pager = guide.findViewById(R.id.pager);
        ((com.bigkoo.pickerview.lib.WheelView) pager.getChildAt(0).findViewById(R.id.wv_choose_month)).setCurrentItem(4);
        ((com.bigkoo.pickerview.lib.WheelView) pager.getChildAt(0).findViewById(R.id.wv_choose_day)).setCurrentItem(19);
        // The solar wheels are set to month index 4 (May) and day index 19 (the 20th), both
        // zero-based. The pager then turns to the lunar page without animation, and it must keep
        // that same day.
        pager.setCurrentItem(1, false);
        tap(guide.findViewById(R.id.qc_tv_ok));
        TestHost.waitFor("the birthday stored", guide::isFinishing);
        // The birthday is stored in its solar yyyyMMdd form.
        assertEquals("19900520", config().get("birthday").getAsString());
    }

    /** With the album open, an anniversary saved from its "+": the reloaded timeline marks the entry the pager shows. */
    @Test
    public void albumTimelineMarksThePagersEntryAfterASave() {
        addAnniversary("Wedding", List.of());
        FragmentActivity home = openHome();
        openDrawer(home);
        tap(home.findViewById(R.id.qc_tv_ani_map));
        View album = home.findViewById(R.id.qc_fl_child_parent);
        TestHost.waitFor("the album", () -> album.findViewById(R.id.qc_timeline) != null && find(album.findViewById(R.id.qc_timeline), "Wedding") != null);
        pause();   // the timeline marks its first entry

        // The home's add button is used while the album is showing, so the save has to reload the
        // album's timeline.
        tap(home.findViewById(R.id.qc_v_add));
        View sheet = sheet(home);
        TestHost.waitFor("the reminders", () -> ((TextView) sheet.findViewById(R.id.qc_tv_remind_date)).length() > 0);
        Views.click(sheet.findViewById(R.id.qc_tv_date));
        Views.click(lastDialogView().findViewById(R.id.btn_confirm));
        Views.type(sheet.findViewById(R.id.qc_et_title), "First date");
        tapText(sheet, "Confirm");
        View timeline = album.findViewById(R.id.qc_timeline);
        TestHost.waitFor("the reloaded timeline", () -> find(timeline, "First date") != null);
        pause();

        // The timeline's entries are held in its first RecyclerView.
        RecyclerView entries = first(timeline, RecyclerView.class);
        int shown = ((ViewPager2) album.findViewById(R.id.qc_vp)).getCurrentItem();
        View entry = entries.getLayoutManager().findViewByPosition(shown);
        // With two entries, 1 - shown is the entry the pager is not on.
        View other = entries.getLayoutManager().findViewByPosition(1 - shown);
        assertTrue("the dot on the pager's entry", entry.findViewById(R.id.center_point_iv).isShown());
        // Only a difference in text colour is checked, not the colour itself.
        assertTrue("not dim", ((TextView) entry.findViewById(R.id.tv_title)).getCurrentTextColor() != ((TextView) other.findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** What the assistant's screen hears back. */
    public static class Answers {
        /**
         * Filled on the thread EventBus posts on; the test reads it after waitFor has seen an
         * entry.
         */
        final List<EventActionBean> answers = new ArrayList<>();

        /**
         * EventBus calls this for every EventActionBean posted while the listener is registered;
         * the public class and method let EventBus find it.
         */
        @Subscribe
        public void on(EventActionBean e) {
            answers.add(e);
        }
    }

    /** The detail of the day, opened from its row in the home list. */
    private static Activity openDetail(String title) {
        // Opens a new home on each call, so each detail comes from a list freshly loaded from the
        // server.
        FragmentActivity home = openHome();
        RecyclerView list = home.findViewById(R.id.qc_rv_day);
        TestHost.waitFor("the day", () -> titles(list).contains(title));
        tap(find(list, title));
        Activity detail = Robolectric.buildActivity(ImportantDayDetailActivity.class, waitStarted("the detail")).setup().get();
        // The idle gives the detail's pager time to move to the day that was tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the pager goes to the page
        return detail;
    }

    /** A system background of countdowns, as the operator stores it. */
    private static void skin(String id, String name, boolean membersOnly, int sort) {
        // typeKey SysSkinImg and appletId "13" file the skin among the countdowns' system
        // backgrounds, and skinSort orders the list.
        JsonObject skin = new JsonObject();
        skin.addProperty("id", id);
        skin.addProperty("skinName", name);
        skin.addProperty("skinImg", skinUrl(id));
        skin.addProperty("memberExclusive", membersOnly);
        skin.addProperty("skinSort", sort);
        skin.addProperty("typeKey", "SysSkinImg");
        skin.addProperty("appletId", "13");
        Backend.sysPut("skinImages", id, skin);
    }

    private static String skinUrl(String id) {
        // The url is built from the backend's address, so tests can compare it with what a day
        // stores.
        return TestHost.backendUrl() + "/files/skins/" + id + ".jpg";
    }

    /** The home as the all-apps entry opens it. */
    private static FragmentActivity openHome() {
        // Each call jumps again and builds a new activity; earlier homes are left as they are.
        JumpUtils.jumpAppById("55", "test");
        Intent main = waitStarted("the important-day home");
        return Robolectric.buildActivity(ImportantDayMainActivity.class, main).setup().get();
    }

    /** Opens home's side menu from its button, once the page shows it. */
    private static void openDrawer(FragmentActivity home) {
        // The wait for the menu button is followed by a pause, so the drawer's open is not dropped
        // as a quick second click.
        TestHost.waitFor("the menu button", () -> home.findViewById(R.id.menu_iv) != null);
        pause();
        Views.openDrawer(home.findViewById(R.id.menu_iv));
    }

    /** The view of the bottom sheet shown last. */
    private static View sheet(FragmentActivity a) {
        // An idle first, so a sheet shown just before has created its view.
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = new ArrayList<>();
        collect(a.getSupportFragmentManager(), shown);
        // The search walks back from the last fragment collected. The first DialogFragment with a
        // view is returned; one without a view is skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof DialogFragment && shown.get(i).getView() != null) {
                return shown.get(i).getView();
            }
        }
        throw new AssertionError("no sheet shown");
    }

    /**
     * Collects depth first, each fragment before its children, in each manager's own order, so the
     * deepest newest sheet ends up last.
     */
    private static void collect(FragmentManager fm, List<Fragment> out) {
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            collect(f.getChildFragmentManager(), out);
        }
    }

    /** The sheet of the kind (a string of the home's add dialog) that the dialog opens. */
    private static View addSheet(FragmentActivity home, int kind) {
        // The add button opens the kind dialog; clicking the kind's text opens that kind's sheet.
        Views.click(home.findViewById(R.id.qc_v_add));
        clickInDialog(home.getString(kind));
        return sheet(home);
    }

    /** The birthday sheet from the home's add dialog, once its relation and reminders are in. */
    private static View birthdaySheet(FragmentActivity home) {
        View sheet = addSheet(home, R.string.importantDay_birthday);
        // The wait covers both labels, so the relation and the reminders are filled before a test
        // types or saves.
        TestHost.waitFor("the relation and reminders", () -> ((TextView) sheet.findViewById(R.id.tv_relation)).length() > 0
                && ((TextView) sheet.findViewById(R.id.tv_birth_day_remind)).length() > 0);
        return sheet;
    }

    /** A day a new user may start with (the operator's guide data). */
    private static void guideTemplate(String id, String type, int sort, JsonObject detail) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("importantDayType", type);
        t.addProperty("sort", sort);
        t.add("detail", detail);
        // The template is saved under its id, so the same id written again replaces it.
        Backend.sysPut("idayGuideTemplates", id, t);
    }

    /** The reminder days the operator offers for applet 55, at 09:00. */
    private static void appletReminds(JsonObject... days) {
        // The times stay at 09:00; with no days given, the array is empty.
        JsonObject remind = new JsonObject();
        remind.addProperty("remindTime", "090000");
        JsonArray list = new JsonArray();
        for (JsonObject d : days) {
            list.add(d);
        }
        remind.add("remindDays", list);
        Backend.sysPut("appletRemindConfig", "55", remind);
    }

    /**
     * One reminder day: how many days ahead and whether it starts checked.
     */
    private static JsonObject offset(int offset, boolean checked) {
        JsonObject o = new JsonObject();
        o.addProperty("offset", offset);
        o.addProperty("checked", checked);
        return o;
    }

    /**
     * inDays may be negative for a day already past. Reminders are off and there is no repeat, so
     * only the date decides the order.
     */
    private JsonObject addCountdown(String name, int inDays) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("name", name);
        body.put("day", LocalDate.now().plusDays(inDays).format(DateTimeFormatter.BASIC_ISO_DATE));
        body.put("isLunar", false);
        body.put("isRemind", false);
        body.put("repeatType", "NONE");
        return Backend.data(Backend.post("/base/countdown/v3/add", body, token)).getAsJsonObject();
    }

    /**
     * The birthday is always May 20th, 1970, solar; important marks it as one the birthday map
     * keeps in view.
     */
    private JsonObject addBirthday(String name, boolean important) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("name", name);
        body.put("year", 1970);
        body.put("month", 5);
        body.put("day", 20);
        body.put("isLunar", false);
        body.put("isImportant", important);
        return Backend.data(Backend.post("/base/birthday/v6/add", body, token)).getAsJsonObject();
    }

    /**
     * The day is three years ago and repeats yearly; the reply is not returned.
     */
    private void addAnniversary(String name, List<String> images) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("name", name);
        body.put("day", LocalDate.now().minusYears(3).format(DateTimeFormatter.BASIC_ISO_DATE));
        body.put("repeatType", "YEARLY");
        body.put("images", images);
        Backend.data(Backend.post("/base/anniversary/v3/add", body, token));
    }

    private JsonObject config() {
        // Read afresh on every call, so waits that poll it see each change the app stores.
        return Backend.data(Backend.post("/future/record/importantDay/v1/getImportantDayConfig", null, token)).getAsJsonObject();
    }

    private JsonArray homeList(String appletId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("appletId", appletId);
        // The body has only the applet id, and the rows come back as the home lists them.
        return Backend.data(Backend.post("/service/applet/importantDay/v2/listImportantDayHomeByAppletId", body, token))
                .getAsJsonObject().getAsJsonArray("rows");
    }

    /** The home row of the day with that title. */
    private JsonObject item(String appletId, String title) {
        // With duplicate titles, the first matching row is returned.
        for (JsonElement e : homeList(appletId)) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // A missing title fails with the title in the message.
        throw new AssertionError(title + " not stored");
    }

    private JsonObject remindConfig() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("appletId", "55");
        // The reminder config of applet 55 for this account, read afresh on each call.
        return Backend.data(Backend.post("/base/manage/v1/appRemind/getAppletRemindConfig", body, token)).getAsJsonObject();
    }

    private JsonElement lifeDay() {
        // Returned as a plain element; the callers read it as an object.
        return Backend.data(Backend.post("/base/lifeday/v1/getLifeDay", null, token));
    }

    /** A click after a user's pause (the screens drop a second click within half a second; the UI's delayed work runs meanwhile). */
    private static void tap(View v) {
        // The pause comes before the click so the click is not taken as a quick repeat of the one
        // before.
        pause();
        Views.click(v);
    }

    /** The same on what shows the text, found once the pause is over (a card's view is replaced as its picture comes). */
    private static void tapText(View root, String text) {
        // The text is searched only after the pause, so the view found is the one showing at that
        // moment.
        pause();
        clickText(root, text);
    }

    private static void pause() {
        try {
            // 510 ms of real time pass first, then the main looper's clock moves on by 510 ms.
            // Both clocks end up past the half second, with 10 ms to spare.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, which fails the test instead of being
            // swallowed.
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(510, TimeUnit.MILLISECONDS);
    }

    /** The titles the list shows, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Laying the list out at exactly 1080 by 4000 px makes it bind as many rows as fit in that
        // height; rows below 4000 px would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a qc_tv_title, such as a header or footer, are skipped.
            TextView t = list.getChildAt(i).findViewById(R.id.qc_tv_title);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
