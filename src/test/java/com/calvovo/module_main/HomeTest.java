/*
 * Robolectric tests of the home screen and the screens reached from it: applet management and
 * quick lists, week and month view settings, the first-run task guide, search, home tabs, the
 * floating ball, the new-user guide and the tick view. A test seeds operator data into the backend
 * through applet, view or template (each a Backend.sysPut), logs a user in with Session, and opens
 * a screen by route. It then clicks views and checks either the UI or the state the backend now
 * holds, read back through Backend.post with the user's token. find lays out a window before
 * searching it for a text, so rows bound since the last frame are found. TestHost.waitFor polls
 * for results that load asynchronously. myApplets and the guide test keep only the names the test
 * itself seeded.
 */
package com.calvovo.module_main;

import static com.calvovo.testing.Views.open;
import static com.calvovo.testing.Views.start;
import static com.calvovo.testing.Views.started;
import static com.calvovo.testing.Views.toast;
import static com.calvovo.testing.Views.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.TabFragmentAdapter2;
import com.calvovo.lib_qccommon.guide.NewUserGuideDialog;
import com.calvovo.lib_qccommon.guide.NewUserGuideManager;
import com.calvovo.lib_qccommon.guide.NewUserGuideWelcomeDialog;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.tikerview.HomeTickViewV2;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_baike.ui.BaikeMainActivity;
import com.calvovo.module_fouces.ui.FoucesMainActivity;
import com.calvovo.module_habit.HabitMainHostFragment;
import com.calvovo.module_main.ui.main.FastApplicationManagementActivity;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.calvovo.module_main.ui.main.HomeAppListDialog;
import com.calvovo.module_main.ui.main.HomeWidgetApplicationFragment;
import com.calvovo.module_user.ui.remembership.VipVedioActivity;
import com.calvovo.ui.dialog.littleprogram.program.LitPgInfoDialog;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvanor.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void manageAppsSubscribesAnAppletFromTheMoreList() {
        // Wiki is defaulted, so the new user already has it. Outfits is not, so it shows up in the
        // more list to subscribe.
        applet("40", "Wiki", 1, true);
        applet("41", "Outfits", 2, false);
        Session.logInNewUser();
        Activity manage = open("/main/management_app");
        RecyclerView more = manage.findViewById(R.id.qc_rv_more_app);
        // The more list fills asynchronously, so the row is polled for before any click.
        TestHost.waitFor("the more list", () -> find(more, "Outfits") != null);

        // find returns the group that holds the name, and qc_img_op inside it is the row's add
        // icon.
        Views.click(find(more, "Outfits").findViewById(R.id.qc_img_op));
        // Leaving through back saves the change, and the screen finishing marks the save as done.
        Views.click(manage.findViewById(R.id.back_button));

        TestHost.waitFor("the save", manage::isFinishing);
        // myApplets keeps backend order, so Outfits is expected after the already owned Wiki.
        assertEquals(List.of("Wiki", "Outfits"), myApplets());
    }

    @Test
    public void manageAppsSubscribesAnAppletFromItsCard() {
        applet("40", "Wiki", 1, true);
        applet("41", "Outfits", 2, false);
        Session.logInNewUser();
        Activity manage = open("/main/management_app");
        RecyclerView more = manage.findViewById(R.id.qc_rv_more_app);
        TestHost.waitFor("the more list", () -> find(more, "Outfits") != null);
        View row = find(more, "Outfits");
        // Climbs from the text's group to the direct child of the RecyclerView, the whole row,
        // whose click opens the applet's card.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }

        Views.click(row);   // the row, not its + icon: the applet's card
        TestHost.waitFor("the card", () -> Views.shown(LitPgInfoDialog.class) != null);
        // submit_tv on the card subscribes the applet, the same effect as the add icon in the
        // previous test.
        Views.click(Views.shown(LitPgInfoDialog.class).findViewById(R.id.submit_tv));
        Views.click(manage.findViewById(R.id.back_button));

        TestHost.waitFor("the save", manage::isFinishing);
        assertEquals(List.of("Wiki", "Outfits"), myApplets());
    }

    /** An applet's card opened after the card of one with two posters shows neither of those posters. */
    @Test
    public void anAppletsCardShowsNoPosterOfTheCardBefore() {
        // Two uploaded pictures become Outfits' preview posters.
        JsonArray posters = new JsonArray();
        posters.add(Backend.putPicture("poster.png"));
        posters.add(Backend.putPicture("poster.png"));
        applet("40", "Wiki", 1, true);
        JsonObject outfits = applet("41", "Outfits", 2, false);
        // The posters are added to the stored applet, which is then put again under the same id
        // and replaces what applet() wrote.
        outfits.add("appletPreviewImgs", posters);
        Backend.sysPut("applets", "41", outfits);
        applet("42", "Garden", 3, false);   // no posters
        Session.logInNewUser();
        Activity manage = open("/main/management_app");
        RecyclerView more = manage.findViewById(R.id.qc_rv_more_app);
        TestHost.waitFor("the more list", () -> find(more, "Garden") != null);

        // clickRow clicks the row itself, so the card opens rather than the add icon.
        Views.clickRow(find(more, "Outfits"));
        TestHost.waitFor("the card", () -> Views.shown(LitPgInfoDialog.class) != null && Views.shown(LitPgInfoDialog.class).isShowing());
        Dialog card = Views.shown(LitPgInfoDialog.class);
        ImageView first = card.findViewById(R.id.info_iv1);
        ImageView second = card.findViewById(R.id.info_iv2);
        // Both posters must have loaded as bitmaps before the card closes, so the second card has
        // images it could carry over.
        TestHost.waitFor("the posters", () -> first.getDrawable() instanceof BitmapDrawable && second.getDrawable() instanceof BitmapDrawable);
        Views.click(card.findViewById(R.id.close_iv));
        // The test keeps the first dialog object and waits for it to show Garden's name, so it
        // expects the same card to be reused.
        Views.clickRow(find(more, "Garden"));
        TestHost.waitFor("Garden's card", () -> card.isShowing() && "Garden".contentEquals(((TextView) card.findViewById(R.id.info_name_tv)).getText()));

        // Garden has no posters, so both image views must be cleared rather than still holding
        // Outfits' bitmaps.
        assertNull(first.getDrawable());
        assertNull(second.getDrawable());
    }

    @Test
    public void theQuickListAddsAnAppletAsAHomeWidget() {
        applet("40", "Wiki", 1, true);
        applet("41", "Outfits", 2, false);
        Session.logInNewUser();
        Activity quick = open("/main/fast_app");
        RecyclerView shown = quick.findViewById(R.id.rv_app);
        // The quick list loads asynchronously, so Outfits' row is polled for before its add icon
        // is clicked.
        TestHost.waitFor("the other applets", () -> find(shown, "Outfits") != null);

        Views.click(find(shown, "Outfits").findViewById(R.id.qc_img_op));
        Views.click(quick.findViewById(R.id.back_button));

        TestHost.waitFor("the save", quick::isFinishing);
        // Backend.data unwraps the reply's payload, and the names in sortList are the applets
        // saved as home widgets.
        JsonObject widgets = Backend.data(Backend.post("/base/manage/v2/fastApplet/queryAll", new JsonObject(), UserInfoPref.getInstance().getToken())).getAsJsonObject();
        List<String> names = new ArrayList<>();
        for (JsonElement e : widgets.getAsJsonArray("sortList")) {
            names.add(e.getAsJsonObject().get("appletName").getAsString());
        }
        // containsAll ignores order and any other entries. The list's own text is the failure
        // message.
        assertTrue(names.toString(), names.containsAll(List.of("Wiki", "Outfits")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the dialog drawn over the screen it opens on, as a phone composes it
    public void aDialogsTitleReadsOverTheAppManagementScreen() {
        Session.logInNewUser();
        UserInfoPref.getInstance().putFastApplicationNotice(true);   // the drag hint seen on an earlier visit
        Activity quick = open("/main/fast_app");
        RecyclerView shown = quick.findViewById(R.id.rv_app);
        // More than one row bound means the screen behind the dialog has content before the dialog
        // is drawn over it.
        TestHost.waitFor("the applets", () -> shown.getChildCount() > 1);
        CommonDialog dialog = new CommonDialog(quick);   // shown, then titled, as the app's notices do
        dialog.show();
        dialog.setTitle(quick.getString(R.string.main_sync_dail));
        ShadowLooper.idleMainLooper();   // the window takes the title's size on its next frame

        Views.assertReadable(dialog.findViewById(R.id.tv_title));
    }

    @Test
    public void theQuickListFoldsAnAppletsPreviewAway() {
        applet("41", "Outfits", 2, false);
        Session.logInNewUser();
        Activity quick = open("/main/fast_app");
        RecyclerView shown = quick.findViewById(R.id.rv_app);
        TestHost.waitFor("the applets", () -> find(shown, "Outfits") != null);
        View row = find(shown, "Outfits");
        // Walks up until the parent is the list itself, which gives the whole row that holds both
        // the preview and the expand button.
        while (row.getParent() != shown) {
            row = (View) row.getParent();
        }
        View preview = row.findViewById(R.id.mPreviewImage);
        // The starting visibility is recorded rather than assumed, so the test holds whether rows
        // start folded or open.
        boolean open = preview.isShown();

        Views.click(row.findViewById(R.id.btn_expand));

        // One click on btn_expand must flip the preview's visibility.
        assertEquals(!open, preview.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theQuickListsFirstNoticeReadsItsTitleOnOneLine() {
        Session.logInNewUser();
        Activity quick = open("/main/fast_app");
        String sort = quick.getString(R.string.matterSidebar_categoriedManagement_sort);
        // A one-element array lets the lambda hand the found title back out, since a lambda may
        // only capture effectively final locals.
        TextView[] title = new TextView[1];
        TestHost.waitFor("the notice", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only a showing dialog counts, and the slot is reset for each dialog, so a hidden
                // one leaves no stale view behind.
                title[0] = d.isShowing() ? Views.find(d.getWindow().getDecorView(), sort) : null;
                // The title needs a layout and no pending layout request, so that getLineCount
                // reflects the final window width.
                if (title[0] != null && title[0].getLayout() != null && !title[0].isLayoutRequested()) {
                    return true;
                }
            }
            return false;
        });

        // The failure message reports the window's width, which shows how much room the title had.
        assertEquals("\"" + sort + "\" in a window " + title[0].getRootView().getWidth() + " px wide", 1, title[0].getLineCount());
    }

    @Test
    public void theMoreListOpensAnApplet() {
        applet("40", "Wiki", 1, true);
        Session.logInNewUser();
        UserInfoPref.getInstance().putHomeViewIsShowAllApp(true);   // the list, not the widgets
        Activity more = open("/main/more_application");
        RecyclerView list = more.findViewById(R.id.qc_rv_app);
        TestHost.waitFor("the applets", () -> find(list, "Wiki") != null);

        Views.click(find(list, "Wiki"));

        // The click on Wiki's row must start BaikeMainActivity, as the intent Views.started
        // returns shows.
        Intent opened = started();
        assertEquals(BaikeMainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theChangeShowsACardForEachAppletThatHasOne() {
        Session.logInNewUser();
        String token = UserInfoPref.getInstance().getToken();
        // Subscribes four applets by id. The card count below expects cards for three of them.
        Backend.data(Backend.post("/base/manage/v1/applet/subscribeIncrement", Map.of("ids", List.of("36", "43", "10", "55")), token));
        // The countdown falls three days from today, written as an eight-digit yyyyMMdd string.
        // Its name is the text the card must show.
        Backend.data(Backend.post("/base/countdown/v3/add", Map.of("name", "Exam",
                "day", LocalDate.now().plusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE), "isLunar", false, "isRemind", false, "repeatType", "NONE"), token));
        Activity more = open("/main/more_application");

        Views.click(more.findViewById(R.id.qc_tv_change));

        ViewGroup cards = more.findViewById(R.id.qc_hll);
        TestHost.waitFor("the important days' card", () -> find(cards, "Exam") != null);
        Views.assertReachable(find(cards, "Exam"));   // below the focus and bill cards
        // Three children: one card for each subscribed applet that has a card.
        assertEquals("focus, bills, important days; memos have no card", 3, cards.getChildCount());
    }

    @Test
    public void weekViewSettingsHideAnAppletOfTheWeek() {
        // The arguments after sort come in pairs of sub-item id and name, so Bills gets two
        // sub-items and Days one.
        view("WEEK", "10", "Bills", 1, "1001", "Expenses", "1002", "Income");
        view("WEEK", "55", "Days", 2, "5501", "Countdown");
        Session.logInNewUser();
        // The route is opened through ARouter, and start(started()) builds the activity from the
        // intent that routing produced.
        ARouter.getInstance().build("/main/week_manager").withInt("KEY_SHOW_MANAGER_TYPE", 113).navigation();
        Activity week = start(started());
        RecyclerView shown = week.findViewById(R.id.qc_rv_show);
        TestHost.waitFor("the week's applets", () -> find(shown, "Days") != null);

        Views.click(find(shown, "Days").findViewById(R.id.qc_img_op));
        // The op icon moves the row from the shown list to the hidden list at once, before
        // anything is saved.
        assertTrue(find(week.findViewById(R.id.qc_rv_hide), "Days") != null);
        assertNotNull("the title bar's back shows its word", ((ImageView) week.findViewById(R.id.back_button)).getDrawable());
        Views.click(week.findViewById(R.id.back_button));

        TestHost.waitFor("the save", week::isFinishing);
        // The backend's WEEK display must now store Bills as shown and Days as hidden, keyed here
        // by applet name.
        JsonObject reply = Backend.post("/base/manage/v2/viewDisplay/list", Map.of("viewType", "WEEK"), UserInfoPref.getInstance().getToken());
        Map<String, Boolean> states = new HashMap<>();
        for (JsonElement e : Backend.data(reply).getAsJsonObject().getAsJsonArray("rows")) {
            states.put(e.getAsJsonObject().get("appletName").getAsString(), e.getAsJsonObject().get("state").getAsBoolean());
        }
        assertEquals(Map.of("Bills", true, "Days", false), states);
    }

    @Test
    public void theTaskGuideCreatesTheChosenStarterTasks() {
        // Two templates go in section 3 and one in section 1, with section numbers as the template
        // helper lists them.
        template("gt1", "Morning run", 1);
        template("gt2", "Water the plants", 3);
        template("gt3", "Buy milk", 3);
        Session.logInNewUser();
        Activity guide = open("/schedule/record_guide");
        RecyclerView rows = guide.findViewById(R.id.rv_menu);
        TestHost.waitFor("the templates", () -> find(rows, "Buy milk") != null);

        Views.click(find(rows, "Water the plants"));   // all start chosen: this one is left out
        Views.click(guide.findViewById(R.id.tv_next));

        TestHost.waitFor("the tasks made", guide::isFinishing);
        List<String> titles = new ArrayList<>();
        JsonObject pulled = Backend.data(Backend.post("/base/sync/pull", Map.of("version", "0"), UserInfoPref.getInstance().getToken())).getAsJsonObject();
        for (JsonElement e : pulled.getAsJsonArray("records")) {
            JsonObject tables = e.getAsJsonObject().getAsJsonObject("tables");
            titles.add(tables.getAsJsonArray(tables.has("todo") ? "todo" : "schedule").get(0).getAsJsonObject().get("title").getAsString());
        }
        titles.retainAll(List.of("Morning run", "Water the plants", "Buy milk"));   // other tests' templates aside
        // sort(null) uses String's natural order, so the comparison does not depend on the order
        // the records arrive in.
        titles.sort(null);
        assertEquals(List.of("Buy milk", "Morning run"), titles);
        // The callback's adds and the wait's reads share this list, so a copy-on-write list avoids
        // conflicts if they run on different threads.
        List<String> onDevice = new CopyOnWriteArrayList<>();   // the app syncs them down
        TestHost.waitFor("the to-do on the device", () -> {
            // Each poll makes a fresh query, and titles pile up across polls. Duplicates do no
            // harm because only containment is checked.
            CXXOperateHelper.queryTodo(0, 0, 0, new QueryScheduleCallBack() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> rows) {
                    rows.forEach(r -> onDevice.add(r.getTitle()));
                }

                @Override
                public void onFail(String msg) {
                }
            });
            // Buy milk, a section-3 template, must reach the device's to-do query once the app
            // syncs.
            return onDevice.contains("Buy milk");
        });
    }

    @Test
    public void searchingAllDataShowsTheUsersMatches() {
        Session.logInNewUser();
        // The habits are added after login because habit() posts with the logged-in user's token.
        habit("Morning stretch");
        habit("Read a chapter");
        Activity search = open("/schedule/top_search");

        Views.type(search.findViewById(R.id.et_search), "stretch");
        // Advances the main looper 800 ms of fake time so that work delayed after typing runs
        // before the results are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        View results = search.findViewById(R.id.search_page);
        TestHost.waitFor("the results", () -> find(results, "Morning stretch") != null);
        // The other habit must be absent, because the match is on the typed word.
        assertNull(find(results, "Read a chapter"));
    }

    @Test
    public void aSearchWithoutMatchesSaysThereIsNothing() {
        Session.logInNewUser();
        Activity search = open("/schedule/top_search");

        Views.type(search.findViewById(R.id.et_search), "violin");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        View results = search.findViewById(R.id.search_page);
        TestHost.waitFor("the empty page", () -> {
            // Each poll also advances the looper by 100 ms, so a delayed empty page can appear
            // while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Views.find(results, search.getString(R.string.common_no_content_currently)) != null;
        });
        // The empty-state text must be reachable on screen, not only present in the tree.
        Views.assertReachable(Views.find(results, search.getString(R.string.common_no_content_currently)));
    }

    @Test
    public void searchingFindsABillWithoutACategoryAndMarksTheWord() {
        Session.logInNewUser();
        // money 3 with symbol "-" gives the "-3.00" row searched for below. useTime is the current
        // local time as a fourteen-digit yyyyMMddHHmmss number.
        Backend.data(Backend.post("/base/bill/add_bookkeeping_bill", Map.of("money", 3, "symbol", "-", "title", "Parking meter",
                "useTime", Long.parseLong(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))),
                UserInfoPref.getInstance().getToken()));   // as the old add screen sends it: no category
        Activity search = open("/schedule/top_search");

        Views.type(search.findViewById(R.id.et_search), "Parking");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        View results = search.findViewById(R.id.search_page);
        // The amount's text identifies the bill's row, since the bill has no category to look for.
        TestHost.waitFor("the bill", () -> find(results, "-3.00") != null);
        View row = find(results, "-3.00");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        CharSequence line = ((TextView) row.findViewById(R.id.tv_suBtitle)).getText();
        // Exactly one ForegroundColorSpan in the subtitle means the searched word is marked once.
        assertTrue("the word is marked in " + line, line instanceof Spanned
                && ((Spanned) line).getSpans(0, line.length(), ForegroundColorSpan.class).length == 1);
    }

    @Test
    public void searchingOneAppletsDataShowsTheMatchesFromTheBackend() {
        Session.logInNewUser();
        habit("Evening stretch");
        habit("Read a chapter");
        // The appletId extra limits the search to one applet's data, and the habits added above
        // must be found as its matches.
        ARouter.getInstance().build("/schedule/search_applet_data").withString("appletId", "54").navigation();
        Activity search = start(started());

        Views.type(search.findViewById(R.id.et_search), "stretch");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        RecyclerView results = search.findViewById(R.id.listview);
        TestHost.waitFor("the results", () -> find(results, "Evening stretch") != null);
        assertNull(find(results, "Read a chapter"));
    }

    @Test
    public void theGuideWantsAtLeastOneTask() {
        template("gt9", "Plan the week", 1);
        Session.logInNewUser();
        Activity guide = open("/schedule/record_guide");
        RecyclerView rows = guide.findViewById(R.id.rv_menu);
        TestHost.waitFor("the templates", () -> find(rows, "Plan the week") != null);
        // All rows start chosen, so clicking every row, section titles included, leaves everything
        // out.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            Views.clickRow(rows.findViewHolderForAdapterPosition(i).itemView);   // every row left out
        }

        Views.click(guide.findViewById(R.id.tv_next));

        // The tip is read without waiting, because the guide refuses before making any task.
        assertEquals(guide.getString(R.string.android_chooseAtLeastOneItem), toast());
        assertFalse(guide.isFinishing());
    }

    @Test
    public void theGuideWantsAtLeastOneTaskBesidesTheSectionTitles() {
        template("gt8", "Stretch", 1);
        Session.logInNewUser();
        Activity guide = open("/schedule/record_guide");
        RecyclerView rows = guide.findViewById(R.id.rv_menu);
        TestHost.waitFor("the templates", () -> find(rows, "Stretch") != null);
        // Only rows carrying the template's "starter task" description are toggled. findIn
        // searches without a relayout because these rows are already bound.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (findIn(row, "starter task") != null) {   // every task left out; the section titles stay as they are
                Views.clickRow(row);
            }
        }

        Views.click(guide.findViewById(R.id.tv_next));

        assertEquals(guide.getString(R.string.android_chooseAtLeastOneItem), toast());
        assertFalse(guide.isFinishing());
    }

    @Test
    public void theLastAppletShownInAViewCantBeHidden() {
        // A single applet in the MONTH view, so hiding it would leave that view empty.
        view("MONTH", "57", "Alone", 1, "5701", "Only part");
        Session.logInNewUser();
        ARouter.getInstance().build("/main/week_manager").withInt("KEY_SHOW_MANAGER_TYPE", 114).navigation();
        Activity month = start(started());
        RecyclerView shown = month.findViewById(R.id.qc_rv_show);
        TestHost.waitFor("the month's applets", () -> find(shown, "Alone") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // not a double tap

        Views.click(find(shown, "Alone").findViewById(R.id.qc_img_op));

        // After the click the row is still in the shown list and never reaches the hidden one.
        assertTrue(find(shown, "Alone") != null);
        assertNull(find(month.findViewById(R.id.qc_rv_hide), "Alone"));
    }

    @Test
    public void homeBuildsTheSavedTabsAndSwitchesBetweenThem() {
        // home() saves exactly these two tabs before Home starts, so the tab bar is expected to
        // hold them in this order.
        HomeActivity home = home(Session.newUser(), HomeTab.APP_ALL_APP, HomeTab.APP_HABITS);
        ViewGroup tabs = home.findViewById(R.id.qc_ll_tab_parent);
        ViewPager pager = home.findViewById(R.id.appcenter_viewpager);
        assertEquals(2, tabs.getChildCount());
        assertEquals(HomeTab.APP_HABITS.name, ((TextView) tabs.getChildAt(1).findViewById(R.id.qc_tv_name)).getText().toString());
        // fragment() reads the pager adapter's fragment list, so the check is on what the pager
        // holds rather than what is on screen.
        assertTrue(fragment(pager, 0) instanceof HomeWidgetApplicationFragment);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // a tap, not a double tap
        Views.click(tabs.getChildAt(1));

        assertEquals(1, pager.getCurrentItem());
        assertTrue(fragment(pager, 1) instanceof HabitMainHostFragment);
        assertEquals(1, UserInfoPref.getInstance().getMainPageIndex());   // where the next start opens
    }

    @Test
    public void theAllAppsTabOpensAnApplet() {
        applet("40", "Wiki", 1, true);
        HomeActivity home = home(Session.newUser(), HomeTab.APP_ALL_APP);
        RecyclerView list = home.findViewById(R.id.qc_rv_app);
        TestHost.waitFor("the applets", () -> find(list, "Wiki") != null);

        Views.click(find(list, "Wiki"));

        TestHost.waitFor("the applet", () -> {
            Intent next = started();
            return next != null && BaikeMainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aNonMemberIsShownTheMembershipVideoInsteadOfANewTab() {
        applet("54", "Habits", 2, true);
        HomeActivity home = home(Session.newUser(), HomeTab.APP_ALL_APP);
        // quickSettings opens the row's swipe menu and returns the home-tab switch from the sheet.
        SwitchButton toTab = quickSettings(home, "Habits");

        Views.click(toTab);

        Intent video = started();
        assertEquals(VipVedioActivity.class.getName(), video.getComponent().getClassName());
        // The tab count staying at 1 shows no tab was added for the non-member.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.qc_ll_tab_parent)).getChildCount());
    }

    @Test
    public void aMemberPutsAnAppletOnAHomeTab() {
        applet("54", "Habits", 2, true);
        String email = Session.newUser();
        // Membership is set on the backend before Home loads. The isVip wait below makes sure the
        // app has fetched it before the switch is tapped.
        Backend.setVip(email, 30);
        HomeActivity home = home(email, HomeTab.APP_ALL_APP);
        TestHost.waitFor("the membership", UserInfoPref.getInstance()::isVip);
        SwitchButton toTab = quickSettings(home, "Habits");

        Views.click(toTab);
        TestHost.waitFor("x", () -> true);

        ViewGroup tabs = home.findViewById(R.id.qc_ll_tab_parent);
        assertEquals(2, tabs.getChildCount());
        assertEquals(HomeTab.APP_HABITS.name, ((TextView) tabs.getChildAt(1).findViewById(R.id.qc_tv_name)).getText().toString());
    }

    @Test
    public void theMeTabCountsAnUnreadMessage() {
        // A message stored in the backend's message collection, which the new user has not read
        // yet.
        JsonObject message = new JsonObject();
        message.addProperty("msgId", 8001);
        message.addProperty("msgType", "1");
        message.addProperty("title", "Planner 1.3 is out");
        message.addProperty("pushTime", 20260101120000L);
        Backend.sysPut("messages", "8001", message);
        HomeActivity home = home(Session.newUser(), HomeTab.APP_ALL_APP, HomeTab.APP_ME);
        View me = ((ViewGroup) home.findViewById(R.id.qc_ll_tab_parent)).getChildAt(1);
        // The red point must show on the me tab before the tab is opened.
        TestHost.waitFor("the me tab's red point", () -> me.findViewById(R.id.qc_v_red_point).isShown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // a tap, not a double tap
        Views.click(me);

        TextView count = home.findViewById(R.id.tv_message);
        // The unread count shown must be "1", for the single message stored above.
        TestHost.waitFor("the unread count", () -> count.isShown() && "1".contentEquals(count.getText()));
    }

    @Test
    public void quickAccessCanOpenAnAppletsAddWindow() {
        applet("54", "Habits", 2, true);
        HomeActivity home = home(Session.newUser(), HomeTab.APP_ALL_APP);
        View sheet = quickSettings(home, "Habits").getRootView();

        // Tapping the add row must select its icon and leave the applet's quick setting as not
        // home.
        Views.click(sheet.findViewById(R.id.qc_ll_add));

        assertTrue(sheet.findViewById(R.id.qc_img_add).isSelected());
        assertFalse(UserInfoPref.getInstance().getQuickSettingIsHome("54"));
    }

    @Test
    public void theMoreMenuOpensTheAppletManagement() {
        Session.logInNewUser();
        UserInfoPref.getInstance().putHomeViewIsShowAllApp(true);
        Activity more = open("/main/more_application");

        Views.click(more.findViewById(R.id.iv_btn_more));
        // The menu's entries are in a dialog, so the management entry is clicked by its text in
        // that dialog's view.
        Views.clickText(Views.dialogView(), more.getString(R.string.android_myApps_management));

        assertEquals(FastApplicationManagementActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aHomeCardsHeaderOpensItsApplet() {
        Session.logInNewUser();
        // homeCard builds the focus card. dropStarted clears earlier started intents so the wait
        // below sees the one the header starts.
        IHomeWidget card = TestHost.homeCard("/focus/focus_widget");
        Views.dropStarted();

        Views.click(card.getView().findViewById(R.id.qc_widget_header));

        assertEquals(FoucesMainActivity.class.getName(), Views.waitStarted("the focus applet").getComponent().getClassName());
    }

    /** The quick settings of an applet of the all-apps tab, from its row's swipe menu; returns the home-tab switch. */
    static SwitchButton quickSettings(HomeActivity home, String applet) {
        RecyclerView list = home.findViewById(R.id.qc_rv_app);
        TestHost.waitFor("the applets", () -> find(list, applet) != null);
        TestHost.settle();   // the list is still, as a user sees it before swiping
        View row = find(list, applet);
        // Walks up to the direct child of the list, the row that the swipe gesture moves.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The left swipe uncovers the row's menu, where the quick-access entry is clicked by its
        // text.
        Views.swipeLeft(list, row);
        Views.clickText(row, home.getString(R.string.application_list_quickAccess));
        // The sheet is a DialogFragment found by its tag. Fragment transactions commit
        // asynchronously, so the tag is polled before the sheet is read.
        TestHost.waitFor("the quick settings", () -> home.getSupportFragmentManager().findFragmentByTag("AppQuickSettingDialogFragment") != null);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AppQuickSettingDialogFragment");
        return sheet.getDialog().findViewById(R.id.qc_sb_add_to_tab);
    }

    /** Home as the login of a registered user opens it, with the saved tabs. */
    static HomeActivity home(String email, HomeTab... tabs) {
        // Session.logIn returns the intent the login starts, and Home is built from that same
        // intent.
        Intent intent = Session.logIn(email, "secret123");
        // The tabs are cached before Home is built, so Home finds them when it creates its tab
        // bar.
        CustomTabUtil.cacheDynamicTab(List.of(tabs));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestHost.waitFor("home", () -> true);
        return home;
    }

    static Fragment fragment(ViewPager pager, int index) {
        // Casts the pager's adapter to TabFragmentAdapter2. Any other adapter type throws
        // ClassCastException.
        return ((TabFragmentAdapter2) pager.getAdapter()).getFragments().get(index);
    }

    @Test
    public void theFloatingBallListsTheAppletsAndOpensOne() {
        applet("40", "Wiki", 1, true);
        UserInfoPref.getInstance().putIsApplicationShowTypeFloatSelected(true);   // the ball, chosen in the more list
        HomeActivity home = home(Session.newUser(), HomeTab.APP_ALL_APP);
        View ball = home.findViewById(R.id.qc_dv);

        touch(ball);

        // The latest dialog shown must be the applet list that the touch on the ball opened.
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof HomeAppListDialog);
        // The list lives in the dialog's own window, so the search starts from that window's decor
        // view, not from the activity.
        TestHost.waitFor("the applets", () -> find(list.getWindow().getDecorView(), "Wiki") != null);
        Views.click(find(list.getWindow().getDecorView(), "Wiki"));
        TestHost.waitFor("the applet", () -> {
            Intent next = started();
            return next != null && BaikeMainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** The names of the user's applets, in order, as the stand-in keeps them. */
    static List<String> myApplets() {
        // getAllMyApplet lists the user's applets. Keeping only Wiki and Outfits drops any other
        // applets present in the backend.
        JsonObject reply = Backend.post("/service/applet/v2/butler/getAllMyApplet", new JsonObject(), UserInfoPref.getInstance().getToken());
        List<String> names = new ArrayList<>();
        for (JsonElement e : Backend.data(reply).getAsJsonObject().getAsJsonArray("rows")) {
            String name = e.getAsJsonObject().get("appletName").getAsString();
            if (name.equals("Wiki") || name.equals("Outfits")) {
                names.add(name);
            }
        }
        return names;
    }

    /** The view under root (a list's row) that shows the text once its window is laid out as the next frame would, or null. */
    static View find(View root, String text) {
        // Measures the root at its current width and height, exactly, then lays it out at its
        // current bounds, so rows bound since the last frame are attached before the search.
        View window = root.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
        return findIn(root, text);
    }

    private static View findIn(View v, String text) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // contentEquals compares characters, so styled text matches too. The search is
                // depth-first in child order and returns the group that holds the first match, so
                // callers can reach sibling views such as qc_img_op.
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                    return g;
                }
                View found = findIn(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A habit of the logged-in user, as the habit screen adds it. */
    static void habit(String name) {
        // The rule asks for three completions a week (finishType week_times, timesCount 3).
        Map<String, Object> body = Map.of("name", name, "rule", Map.of("finishType", "week_times", "timesCount", 3));
        Backend.data(Backend.post("/future/record/habit/v1/addHabit", body, UserInfoPref.getInstance().getToken()));
    }

    /** A starter task of the first-run guide (section 1 plan, 2 repeat, 3 to-do). */
    static void template(String id, String title, int section) {
        JsonObject t = new JsonObject();
        t.addProperty("templateId", id);
        t.addProperty("title", title);
        // The description "starter task" is how a guide test tells task rows apart from section
        // titles.
        t.addProperty("desc", "starter task");
        t.addProperty("section", section);
        // Stored under the template's id, so putting the same id again replaces the template.
        Backend.sysPut("recordTemplates", id, t);
    }

    /** A view's applet with its sub-items (the operator's data of the day/week/month displays). */
    static JsonObject view(String viewType, String appletId, String name, int sort, String... subs) {
        JsonObject v = new JsonObject();
        v.addProperty("viewType", viewType);
        v.addProperty("appletId", appletId);
        v.addProperty("appletName", name);
        v.addProperty("sort", sort);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        // subs are read in pairs of id and name, so "5501", "Countdown" gives one sub-item. An odd
        // count throws on subs[i + 1].
        for (int i = 0; i < subs.length; i += 2) {
            JsonObject sub = new JsonObject();
            sub.addProperty("appletId", subs[i]);
            sub.addProperty("appletName", subs[i + 1]);
            list.add(sub);
        }
        v.add("subViewList", list);
        // The key joins the view type and the applet id, for example "WEEK55", so one applet can
        // be stored once for each view.
        Backend.sysPut("viewDisplay", viewType + appletId, v);
        return v;
    }

    /** A catalogue applet (the operator's data); a defaulted one belongs to every user. */
    static JsonObject applet(String id, String name, int sort, boolean defaulted) {
        JsonObject a = new JsonObject();
        a.addProperty("appletId", id);
        a.addProperty("appletName", name);
        a.addProperty("appletType", "LIFE");
        a.addProperty("appletTypeName", "Life");
        // Each applet gets a path built from its id, such as "/applet/40".
        a.addProperty("path", "/applet/" + id);
        a.addProperty("sort", sort);
        a.addProperty("defaulted", defaulted);
        Backend.sysPut("applets", id, a);
        return a;
    }

    @Test
    public void aNewUserIsGuidedStepByStepFromTheWelcome() throws Exception {
        NewUserGuideManager.onDestroy();   // as the last test's home ends: this home hasn't asked yet
        // Registers a fresh address through the registration screen, so Home opens for a brand-new
        // user.
        Activity register = start(Session.enterEmail(Backend.newEmail()));
        Views.type(register.findViewById(R.id.login_pass), "secret123");
        Session.agree(register);
        Views.click(register.findViewById(R.id.login));
        start(Session.nextStarted(register, "home"));
        TestHost.waitFor("the welcome", () -> Views.shown(NewUserGuideWelcomeDialog.class) != null);
        Views.click(Views.shown(NewUserGuideWelcomeDialog.class).findViewById(R.id.tvGoGuide));
        Dialog guide = Views.shown(NewUserGuideDialog.class);
        RecyclerView apps = guide.findViewById(R.id.cvApp);
        assertFalse("step 1 shows step 2's title", guide.findViewById(R.id.tvSecondTitle).isShown());
        // find returns the row's group, and its adapter position must be 1, the second app.
        assertEquals("the second app (id 55, the important-day picture)", 1, apps.getChildAdapterPosition(find(apps, "Important day")));

        // Four like taps, each spaced past the fast-click window, move the guide on to the widget
        // step checked next.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
            Views.click(guide.findViewById(R.id.stvLike));
        }
        assertFalse("step 2 keeps step 1's app grid", apps.isShown());
        Views.assertReachable(guide.findViewById(R.id.vpWidget));
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        Views.click(guide.findViewById(R.id.stvNext));
        Views.assertReachable(guide.findViewById(R.id.ivGuide1));
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        Views.click(guide.findViewById(R.id.stvNext));

        // The last next tap closes the guide.
        assertFalse(guide.isShowing());
    }

    /** A day-list tick checked with its animation shows, once that has played, the same hook as one checked without. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTickCheckedWithItsAnimationShowsTheHookOnceItHasPlayed() {
        // Views.Host is a bare activity that hosts the two tick views side by side.
        Activity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        HomeTickViewV2 plain = new HomeTickViewV2(host);
        HomeTickViewV2 animated = new HomeTickViewV2(host);
        // -2 is WRAP_CONTENT, so each tick takes its own measured size.
        host.addContentView(plain, new ViewGroup.LayoutParams(-2, -2));
        host.addContentView(animated, new ViewGroup.LayoutParams(-2, -2));
        // Running the main looper lays both views out, so their widths and heights are non-zero
        // for the bitmaps.
        ShadowLooper.idleMainLooper();

        // Both views end up checked, one with the animation flag off and one with it on.
        plain.setChecked(true, false);
        animated.setChecked(true, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // ring, circle and pulse: 500 + 400 + 475 ms

        Bitmap hook = Bitmap.createBitmap(plain.getWidth(), plain.getHeight(), Bitmap.Config.ARGB_8888);
        plain.draw(new Canvas(hook));
        Bitmap shown = Bitmap.createBitmap(animated.getWidth(), animated.getHeight(), Bitmap.Config.ARGB_8888);
        animated.draw(new Canvas(shown));
        // Compared against an all-transparent bitmap of the same size, so the plain tick must draw
        // something.
        assertFalse("the plain tick shows a hook", hook.sameAs(Bitmap.createBitmap(hook.getWidth(), hook.getHeight(), Bitmap.Config.ARGB_8888)));
        // sameAs compares size, config and every pixel, so the animated tick's final frame must
        // match the plain hook exactly.
        assertTrue("the animated tick shows it too", shown.sameAs(hook));
    }
}
