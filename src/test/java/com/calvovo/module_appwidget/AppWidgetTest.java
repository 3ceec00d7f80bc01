/*
 * Robolectric tests drive the app's home-screen widgets, the today notification, the floating add
 * button and the home-page cards for a freshly logged-in user whose data is created through Device
 * and Backend. A widget test binds a provider in the shadow AppWidgetManager, builds the matching
 * RemoteViewsService by hand, and reads its factory's rows by applying each RemoteViews to a
 * throwaway FrameLayout. Taps are replayed the way a launcher sends them. A button's PendingIntent
 * is looked up by request code, action and provider with FLAG_NO_CREATE and sent. A list row's tap
 * sends the list's template filled in with the intent the row set, which is read out by
 * reflection. Checks on loaded data run as conditions given to TestHost.waitFor, and the row
 * helpers call onDataSetChanged on each evaluation so every check reads freshly loaded rows.
 */
package com.calvovo.module_appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;
import com.calvovo.module_appwidget.add_floatingview.FloatViewAddService;
import com.calvovo.module_appwidget.detail.AppWidgetJumpDetailActivity;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.module_habit.HabitMainActivity;
import com.calvovo.module_importantday.ui.ImportantDayDetailActivity;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.calvovo.module_remind.Device;
import com.calvovo.testing.Backend;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleSettingActivity;
import com.calvovo.module_user.ui.customization.CustomizationActivity;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ScheduleWidgetAdapter;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleActivity;
import com.calvovo.module_schedule.ui.edit.activity.ScheduleEditActivity;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;

import org.joda.time.DateTime;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Jobs: the home-screen widgets (a provider placed by the launcher fills its views and list from
 * the server's day list; its buttons open the app's screens).
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {

    @Test
    public void theTodayWidgetListsTodaysScheduleAndItsAddButtonOpensTheAddScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // 23:30 today keeps the schedule on today's date and, for most of the day, still ahead of
        // the current time.
        DateTime at = DateTime.now().withTime(23, 30, 0, 0);
        Device.addSchedule("Gym", at);

        // createWidget binds a widget id for the provider with this layout in the shadow manager;
        // unlike place() below, no update broadcast is sent here.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.createWidget(ScheduleAppWidget.class, R.layout.app_widget_schedule);
        // The factory comes straight from the service built with an intent naming it, so rows are
        // read from the factory, not from a host view.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(ScheduleListViewService.class).create().get()
                .onGetViewFactory(new Intent(app, ScheduleListViewService.class));
        // titles() reloads the factory on each evaluation, so the wait ends once the loaded rows
        // include the title.
        TestHost.waitFor("the schedule in the widget", () -> titles(rows, R.id.tv_schedule_title).contains("Gym"));
        // Comparing the whole list, not only containment, also rules out a second row carrying the
        // same title.
        assertEquals(List.of("Gym"), titles(rows, R.id.tv_schedule_title));   // the header row above it shows no schedule title

        // the launcher sends the add button's PendingIntent that the widget set
        PendingIntent.getBroadcast(app, 200, new Intent(app, ScheduleAppWidget.class).setAction(ScheduleAppWidget.ACTION_CLICK),
                PendingIntent.FLAG_NO_CREATE).send();
        // The PendingIntent above is matched on request code 200, action and provider component;
        // FLAG_NO_CREATE only finds one already registered and creates none. The started intent is
        // then checked by its component's class name alone.
        Intent add = Views.waitStarted("the add screen");
        assertEquals(AddScheduleActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void theFocusListWidgetListsTheFocusPlans() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // a focus plan, as the focus screens add it
        Map<String, Object> plan = new HashMap<>();
        // The map becomes the request body; repeatConfig goes as an empty object.
        plan.put("title", "Deep work");
        plan.put("focusType", 1);
        plan.put("repeatConfig", new HashMap<>());
        // The post carries the new user's token, so the plan belongs to the account the widget
        // reads.
        Backend.data(Backend.post("/base/focus/v3/repeat/add", plan, UserInfoPref.getInstance().getToken()));

        // place() also sends the update broadcast, so the provider handles its update for the new
        // id before the service is built.
        place(FoucesListWidget.class, R.layout.layout_fouces_list_widget);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(FoucesListViewService.class).create().get()
                .onGetViewFactory(new Intent(app, FoucesListViewService.class));
        // Only containment is checked, so other rows besides the plan do not fail the test.
        TestHost.waitFor("the plan in the widget", () -> titles(rows, R.id.qc_tv_title).contains("Deep work"));
    }

    @Test
    public void theWidgetSettingsScreenSavesTheBackgroundTransparency() throws Exception {
        Session.logInNewUser();
        // The screen is reached through the placed widget's settings button, as
        // scheduleWidgetSettings does.
        Activity settings = scheduleWidgetSettings();
        SeekBar transparency = settings.findViewById(R.id.appwidget_setting_progress_sb);
        Views.assertReachable(transparency);
        // setProgress is a call from code, so a SeekBar listener sees fromUser as false; no touch
        // reaches the bar.
        transparency.setProgress(40);
        // right_text saves; the wait below relies on the screen finishing once the save is done.
        Views.click(settings.findViewById(R.id.right_text));
        TestHost.waitFor("the screen closing", settings::isFinishing);
        // org.json's getString also turns a stored number into text, so this passes whether the
        // value was kept as 40 or as "40".
        assertEquals("40", new JSONObject(UserInfoPref.getInstance().getUserAppWidgetThemesStr()).getString("transparency"));
        Map<String, Object> type = new HashMap<>();
        type.put("customType", "componentTheme");
        String saved = Backend.data(Backend.post("/base/user/custom/get", type, UserInfoPref.getInstance().getToken())).toString();
        // The server copy is checked loosely: both substrings must appear somewhere in the
        // returned data's text.
        assertTrue(saved, saved.contains("transparency") && saved.contains("40"));
    }

    @Test
    public void aWhiteBackgroundPickedOnTheBlackThemeIsSavedWithTheLightThemesColors() throws Exception {
        Session.logInNewUser();
        Activity settings = scheduleWidgetSettings();   // nothing saved yet: the black theme
        RecyclerView backgrounds = settings.findViewById(R.id.appwidget_setting_theme_rv);
        // getChildAt counts laid-out children, not adapter positions, so child 0 is the first row
        // only while the list sits at its start.
        Views.clickRow(backgrounds.getChildAt(0).findViewById(R.id.item_appwidget_setting_iv));   // the white color
        Views.click(settings.findViewById(R.id.right_text));
        TestHost.waitFor("the screen closing", settings::isFinishing);
        JSONObject saved = new JSONObject(UserInfoPref.getInstance().getUserAppWidgetThemesStr());
        // The colors are compared as exact strings, so letter case and the leading hash matter.
        assertEquals("#232323", saved.getString("textcolor"));
        assertEquals("#B3000000", saved.getString("networkErrorColor"));   // dark, as the dark text on white
    }

    @Test
    public void theWidgetSettingsLeaveTheMonthOutOfTheWidgetsTitleBar() throws Exception {
        Session.logInNewUser();
        Activity settings = scheduleWidgetSettings();
        // The option's label is read from resources so the dialog click and the check follow the
        // displayed text.
        String month = settings.getString(R.string.planPage_desktopWidget_settings_tiChooseDisplayContentPopup_options_month);
        TextView shown = settings.findViewById(R.id.qc_tv_fast_op);
        // Before any change, the summary text includes the month option.
        assertTrue(shown.getText().toString().contains(month));

        Views.click(settings.findViewById(R.id.qc_ll_fast_op));   // what the title bar shows
        // The first dialog click unticks the month option; the second confirms the choice.
        Views.clickInDialog(month);
        Views.clickInDialog(settings.getString(R.string.schedule_ok));

        // The message argument is the summary text, shown if the assertion fails.
        assertFalse(shown.getText().toString(), shown.getText().toString().contains(month));
        // The stored choice is keyed by the provider's simple class name and a type string, here
        // "date".
        assertFalse(AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(ScheduleAppWidget.class.getSimpleName(), "date"));
    }

    @Test
    public void theTodayNotificationShowsTheNextItemAndItsNextAndCheckButtonsWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // Read at 23:00 comes before Sleep at 23:30, so Read is the first item the notification
        // shows.
        Device.addSchedule("Read", DateTime.now().withTime(23, 0, 0, 0));
        Device.addSchedule("Sleep", DateTime.now().withTime(23, 30, 0, 0));

        // setup() runs the customization screen through create, start and resume; the
        // qc_switchFestival2 switch is what posts the today notification here.
        Activity settings = Robolectric.buildActivity(CustomizationActivity.class).setup().get();
        Views.click(settings.findViewById(R.id.qc_switchFestival2));
        // notified() rebuilds the view from the posted notification each time, so every check
        // reads its latest content.
        TestHost.waitFor("the notification", () -> "Read".equals(notified(R.id.appwidget_notification_title_tv)));

        // Clicking the applied view fires the PendingIntent that the RemoteViews attached to the
        // next icon.
        notification().findViewById(R.id.appwidget_notification_next_iv).performClick();
        TestHost.waitFor("the next item", () -> "Sleep".equals(notified(R.id.appwidget_notification_title_tv)));

        // checking an item marks it done on the server; with nothing left open the notification says so
        notification().findViewById(R.id.appwidget_notification_check_iv).performClick();
        // The first check acts on Sleep, the item on show, so Read comes back as the only open
        // item.
        TestHost.waitFor("the item still open", () -> "Read".equals(notified(R.id.appwidget_notification_title_tv)));
        notification().findViewById(R.id.appwidget_notification_check_iv).performClick();
        // With both items done, the empty text must read the all-done string and the content block
        // must be GONE, not merely INVISIBLE.
        TestHost.waitFor("all done", () -> app.getString(R.string.android_everythingDone).equals(notified(R.id.appwidget_notification_empty_tv))
                && notification().findViewById(R.id.appwidget_notification_content_ll).getVisibility() == View.GONE);
    }

    @Test
    public void theFloatingAddButtonShowsOverOtherAppsAndOpensTheAddScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // Overlay permission is granted in the shadow settings before the switch is flipped, since
        // the floating button draws over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        Activity settings = Robolectric.buildActivity(AddScheduleSettingActivity.class).setup().get();
        Views.click(settings.findViewById(R.id.qc_switchFestival3));

        // Robolectric records startService calls without running the service;
        // getNextStartedService hands back the recorded intent so the service can be built by
        // hand.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatViewAddService.class.getName(), start.getComponent().getClassName());
        // create() then startCommand with flags 0 and start id 1 follows the order the system
        // uses.
        Robolectric.buildService(FloatViewAddService.class, start).create().startCommand(0, 1);
        // The shadow window manager lists the views added to it; the last one added is taken as
        // the floating button.
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        Views.click(shown.get(shown.size() - 1));
        assertEquals(AddScheduleActivity.class.getName(), Views.waitStarted("the add screen").getComponent().getClassName());
    }

    @Test
    public void theHomeScheduleCardListsTheComingSchedules() throws Exception {
        Session.logInNewUser();
        Device.addSchedule("Dentist", DateTime.now().withTime(23, 30, 0, 0));
        // homeCard takes the card's route path; getView is read inside each condition rather than
        // held once.
        IHomeWidget card = TestHost.homeCard("/schedule/widget_schedule");
        TestHost.waitFor("the schedule on the card", () -> texts(card.getView()).contains("Dentist"));
    }

    @Test
    public void theHomeAllCardListsTheRecordsAndItsTabsShowTheToDosAndTheRepeats() throws Exception {
        Session.logInNewUser();
        // One to-do and one daily repeat, so each tab can be seen to drop the other kind.
        Device.addTodo("Buy milk");
        Device.addDailyRepeat("Yoga", DateTime.now().withTime(7, 0, 0, 0));

        IHomeWidget card = TestHost.homeCard("/schedule/widget_schedule_all");
        TestHost.waitFor("the records on the card", () -> texts(card.getView()).containsAll(List.of("Buy milk", "Yoga")));
        // By the wait after it, qc_tv_record is the tab that keeps to-dos and drops repeats;
        // qc_tv_repeat does the reverse.
        Views.click(card.getView().findViewById(R.id.qc_tv_record));
        TestHost.waitFor("the to-dos", () -> texts(card.getView()).contains("Buy milk") && !texts(card.getView()).contains("Yoga"));
        Views.click(card.getView().findViewById(R.id.qc_tv_repeat));
        TestHost.waitFor("the repeats", () -> texts(card.getView()).contains("Yoga") && !texts(card.getView()).contains("Buy milk"));
    }

    @Test
    public void aScheduleFinishedByItsMarkOnTheHomeAllCardHasItsTitleDimmed() throws Exception {
        Session.logInNewUser();
        Device.addSchedule("Call the vet", DateTime.now().withTime(23, 30, 0, 0));
        IHomeWidget card = TestHost.homeCard("/schedule/widget_schedule_all");
        // Views.find yields null until a view showing the text exists, so this waits for the row
        // to be bound.
        TestHost.waitFor("the row on the card", () -> Views.find(card.getView(), "Call the vet") != null);

        // the mark beside the title, as a finger checks it
        Views.click(((View) Views.find(card.getView(), "Call the vet").getParent().getParent()).findViewById(R.id.status));
        // Two getParent calls above climb from the title to the row holding the status mark; the
        // adapter's data is then read directly, and item 0's finish state turns 1 once the click
        // lands.
        RecyclerView rows = card.getView().findViewById(R.id.mRecylcerView);
        TestHost.waitFor("the row finished", () -> ((ScheduleWidgetAdapter) rows.getAdapter()).getData().get(0).getEntity().getFinishstate() == 1);
        // The text color is read only after TestHost.settle, not straight after the state change.
        TestHost.settle();
        // Color.alpha takes the top byte of the ARGB int; 0x80 is 128 of 255.
        assertEquals(0x80, Color.alpha(Views.find(card.getView(), "Call the vet").getCurrentTextColor()));   // qc_black_50_alpha
    }

    @Test
    public void aHomeAllCardRowOfAnOverdueScheduleReusedForAToDoLosesTheOverdueColour() throws Exception {
        Session.logInNewUser();
        // Two minutes in the past makes the schedule overdue while the to-do has no time.
        Device.addSchedule("Call the vet", DateTime.now().minusMinutes(2));
        Device.addTodo("Buy milk");
        IHomeWidget card = TestHost.homeCard("/schedule/widget_schedule_all");
        TestHost.waitFor("both rows", () -> texts(card.getView()).containsAll(List.of("Call the vet", "Buy milk")));
        RecyclerView rows = card.getView().findViewById(R.id.mRecylcerView);
        // findContainingViewHolder maps the title view back to the holder of its row.
        RecyclerView.ViewHolder overdueRow = rows.findContainingViewHolder(Views.find(card.getView(), "Call the vet"));
        TextView tag = overdueRow.itemView.findViewById(R.id.tv_type);
        // getColor on the application resolves the resource to an int, so the tag's current color
        // must match it exactly before the rebind.
        int overdue = RuntimeEnvironment.getApplication().getColor(R.color.qc_record_sub_title_over);
        assertEquals(overdue, tag.getCurrentTextColor());

        // the row bound again to the to-do, as a list reuses a row scrolled away
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(overdueRow, rows.findContainingViewHolder(Views.find(card.getView(), "Buy milk")).getAdapterPosition());
        // bindViewHolder rebinds the overdue row's holder to the to-do's adapter position, as
        // recycling a scrolled row does; the title check proves the rebind happened before the
        // color is compared.
        assertEquals("Buy milk", ((TextView) overdueRow.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertNotEquals(overdue, tag.getCurrentTextColor());
    }

    @Test
    public void theHomeQuadrantCardPutsEachScheduleInItsQuadrantAndARowOpensIt() throws Exception {
        Session.logInNewUser();
        // The last argument sets where a schedule lands: by the waits below, 3 goes to the
        // top-left list and 0 to the bottom-right one.
        Device.addSchedule("Call the bank", DateTime.now().plusDays(1).withTime(9, 0, 0, 0), 3);
        Device.addSchedule("Sort photos", DateTime.now().plusDays(2).withTime(9, 0, 0, 0), 0);

        IHomeWidget card = TestHost.homeCard("/schedule/widget_schedule_quadrant");
        View importantAndUrgent = card.getView().findViewById(R.id.qc_tl_rv);
        View neither = card.getView().findViewById(R.id.qc_br_rv);
        // Both containment and absence are checked, so a schedule showing in two quadrants fails.
        TestHost.waitFor("the schedules in their quadrants", () -> texts(importantAndUrgent).contains("Call the bank")
                && !texts(importantAndUrgent).contains("Sort photos") && texts(neither).contains("Sort photos"));

        // a tap on the row (the card's rows read their touches)
        Views.touch(((ViewGroup) importantAndUrgent).getChildAt(0));
        // The card's rows read raw touches, so Views.touch is used on the first child instead of a
        // click.
        Intent open = Views.waitStarted("the schedule");
        assertEquals(ScheduleEditActivity.class.getName(), open.getComponent().getClassName());
        // The edit screen receives the whole schedule as a Serializable extra under schedule_bean.
        assertEquals("Call the bank", ((ScheduleEntity) open.getSerializableExtra("schedule_bean")).getTitle());
    }

    @Test
    public void theEverythingWidgetListsTheOpenItemsAndARowOpensItsSchedule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        Device.addSchedule("Pay rent", DateTime.now().plusDays(3).withTime(10, 0, 0, 0));

        place(EverythingAppWidget.class, R.layout.app_widget_recordlist);
        // The service intent carries the list-click action, and the factory is built from that
        // intent.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(EverythingListViewService.class).create().get()
                .onGetViewFactory(new Intent(app, EverythingListViewService.class).setAction(new EverythingAppWidget().ACTION_LIST_CLICK));
        TestHost.waitFor("the schedule in the widget", () -> titles(rows, R.id.tv_schedule_title).contains("Pay rent"));
        assertEquals(List.of("Pay rent"), titles(rows, R.id.tv_schedule_title));   // the header row above it shows no schedule title

        // a tap on the row: the launcher sends the list's template with the row's fill-in intent
        tapRow(template(EverythingAppWidget.class, new EverythingAppWidget().ACTION_LIST_CLICK), rows.getViewAt(1), R.id.ll_schedule);
        // getViewAt(1) is the first schedule because row 0 is the header. The tap first starts the
        // jump activity, which the test then builds with that intent so it can start the
        // schedule's screen.
        Intent jump = Views.waitStarted("the widget's jump screen");
        // setup() runs the jump activity through its lifecycle with the received intent; the edit
        // screen it starts in turn is read next.
        Robolectric.buildActivity(AppWidgetJumpDetailActivity.class, jump).setup();
        Intent edit = Views.waitStarted("the schedule's screen");
        assertEquals(ScheduleEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Pay rent", ((ScheduleEntity) edit.getSerializableExtra("schedule_bean")).getTitle());
    }

    @Test
    public void theEverythingWidgetListsAnOpenToDoThatItsRowChecksAndUnchecks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        Device.addTodo("Buy stamps");

        place(EverythingAppWidget.class, R.layout.app_widget_recordlist);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(EverythingListViewService.class).create().get()
                .onGetViewFactory(new Intent(app, EverythingListViewService.class).setAction(new EverythingAppWidget().ACTION_LIST_CLICK));
        TestHost.waitFor("the to-do in the widget", () -> titles(rows, R.id.tv_schedule_title).contains("Buy stamps"));

        // the widget's next pull after each tap shows the to-do's state
        PendingIntent listClick = template(EverythingAppWidget.class, new EverythingAppWidget().ACTION_LIST_CLICK);
        // Each tap on iv_finish flips the to-do's state; textAt rereads the header row at position
        // 0 after every reload.
        tapRow(listClick, rows.getViewAt(1), R.id.iv_finish);
        // The header's two texts joined read 1/1 once the to-do is done and 0/1 once it is open
        // again.
        TestHost.waitFor("the to-do counted done", () -> "1/1".equals(textAt(rows, 0, R.id.tv_unfinish) + textAt(rows, 0, R.id.tv_count)));
        tapRow(listClick, rows.getViewAt(1), R.id.iv_finish);
        TestHost.waitFor("the to-do open again", () -> "0/1".equals(textAt(rows, 0, R.id.tv_unfinish) + textAt(rows, 0, R.id.tv_count)));
    }

    @Test
    public void checkingAnItemInTheEverythingWidgetCountsItDoneAndHidingFinishedItemsDropsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        Device.addSchedule("Water plants", DateTime.now().plusDays(1).withTime(8, 0, 0, 0));
        place(EverythingAppWidget.class, R.layout.app_widget_recordlist);
        String listClick = new EverythingAppWidget().ACTION_LIST_CLICK;
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(EverythingListViewService.class).create().get()
                .onGetViewFactory(new Intent(app, EverythingListViewService.class).setAction(listClick));
        // the list's first row counts the finished and all items
        TestHost.waitFor("the open item", () -> "0/1".equals(textAt(rows, 0, R.id.tv_unfinish) + textAt(rows, 0, R.id.tv_count)));

        // Position 1 is the schedule's row, below the header that holds the counts.
        tapRow(template(EverythingAppWidget.class, listClick), rows.getViewAt(1), R.id.iv_finish);
        TestHost.waitFor("the item counted done", () -> "1/1".equals(textAt(rows, 0, R.id.tv_unfinish) + textAt(rows, 0, R.id.tv_count)));

        // with finished items hidden, the widget's refresh button lists none
        UserInfoPref.getInstance().putRecordShowFinish(false);
        // Request code 200 with the refresh action matches the PendingIntent the widget registered
        // for that button.
        PendingIntent.getBroadcast(app, 200, new Intent(app, EverythingAppWidget.class).setAction(new EverythingAppWidget().ACTION_UPDATE_BY_REFRESH_CLICK),
                PendingIntent.FLAG_NO_CREATE).send();
        // Both the count and the list must drop the finished item: 0/0 and no row with its title.
        TestHost.waitFor("the finished item gone", () -> "0/0".equals(textAt(rows, 0, R.id.tv_unfinish) + textAt(rows, 0, R.id.tv_count))
                && !titles(rows, R.id.tv_schedule_title).contains("Water plants"));
    }

    @Test
    public void theQuadrantWidgetListsEachScheduleInItsQuadrantAndARowOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // The returned entity keeps the server's sid, which the tapped row's id is compared with.
        DateScheduleEntity urgent = Device.addSchedule("Call the bank", DateTime.now().plusDays(1).withTime(9, 0, 0, 0), 3);
        Device.addSchedule("Sort photos", DateTime.now().plusDays(2).withTime(9, 0, 0, 0), 0);

        place(QuadrantAppWidget.class, R.layout.app_widget_quadrant);
        // Each quadrant has its own service and factory; only the top-left one is given the
        // list-click action.
        RemoteViewsService.RemoteViewsFactory important = Robolectric.buildService(QuadrantListViewLTService.class).create().get()
                .onGetViewFactory(new Intent(app, QuadrantListViewLTService.class).setAction(new QuadrantAppWidget().ACTION_LIST_CLICK));
        RemoteViewsService.RemoteViewsFactory neither = Robolectric.buildService(QuadrantListViewRBService.class).create().get()
                .onGetViewFactory(new Intent(app, QuadrantListViewRBService.class));
        // Whole-list equality checks each schedule shows in exactly one of the two quadrants and
        // nothing else does.
        TestHost.waitFor("the schedules in their quadrants", () -> titles(important, R.id.tv_schedule_title).equals(List.of("Call the bank"))
                && titles(neither, R.id.tv_schedule_title).equals(List.of("Sort photos")));

        // Position 0 is tapped in the top-left list, and the click is matched on ll_schedule.
        tapRow(template(QuadrantAppWidget.class, new QuadrantAppWidget().ACTION_LIST_CLICK), important.getViewAt(0), R.id.ll_schedule);
        Intent jump = Views.waitStarted("the widget's jump screen");
        assertEquals(AppWidgetJumpDetailActivity.class.getName(), jump.getComponent().getClassName());
        // The jump intent carries the tapped row's bean under BASE_BEAN; its id is the schedule's
        // sid as a string.
        AppwidgetScheduleDayBean.ViewDataBean.TodosBean row = (AppwidgetScheduleDayBean.ViewDataBean.TodosBean) jump.getSerializableExtra("BASE_BEAN");
        assertEquals(String.valueOf(urgent.getSid()), row.getId());
    }

    @Test
    public void theMonthWidgetShowsTheScheduleOnItsDayAndTheDayOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        Device.addSchedule("Dinner with Ana", DateTime.now().withTime(23, 30, 0, 0));

        place(MonthCalendarWidget.class, R.layout.app_widget_calendar);
        RemoteViewsService.RemoteViewsFactory days = Robolectric.buildService(MonthCalendarGridViewService.class).create().get()
                .onGetViewFactory(new Intent(app, MonthCalendarGridViewService.class));
        // Day cells show schedules in slots; schedule_item1 is the slot titles() reads from each
        // cell.
        TestHost.waitFor("the schedule on its day", () -> titles(days, R.id.schedule_item1).contains("Dinner with Ana"));

        // rowShowing finds the grid cell whose first slot shows the title, and that cell's
        // month_calendar_rl click is replayed through the month template.
        tapRow(template(MonthCalendarWidget.class, MonthCalendarWidget.ACTION_CLICK), days.getViewAt(rowShowing(days, R.id.schedule_item1, "Dinner with Ana")),
                R.id.month_calendar_rl);
        assertEquals(HomeActivity.class.getName(), Views.waitStarted("the app").getComponent().getClassName());
    }

    @Test
    public void theMonthWidgetsDecemberShowsNewYearsDayScheduleInItsLastWeek() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // a December whose last week runs into January (weeks start on Monday)
        DateTime december = DateTime.now().withMonthOfYear(12).withDayOfMonth(31);
        // A Sunday 31 December ends its week, so January would not show; the next year's 31
        // December falls on Monday or Tuesday instead.
        if (december.getDayOfWeek() == 7) {
            december = december.plusYears(1);
        }
        Device.addSchedule("New year brunch", december.plusDays(1).withTime(10, 0, 0, 0));

        place(MonthCalendarWidget.class, R.layout.app_widget_calendar);
        RemoteViewsService.RemoteViewsFactory days = Robolectric.buildService(MonthCalendarGridViewService.class).create().get()
                .onGetViewFactory(new Intent(app, MonthCalendarGridViewService.class));
        // Request code 203 with the click action is the next-month button; one lookup is sent on
        // every pass of the loop.
        PendingIntent nextMonth = PendingIntent.getBroadcast(app, 203, new Intent(app, MonthCalendarWidget.class).setAction(MonthCalendarWidget.ACTION_CLICK),
                PendingIntent.FLAG_NO_CREATE);
        // The loop runs while the shown month is before the target year or before December. From
        // March it sends nine times, April through December; if the target is next year it runs on
        // through next December; already in December of the target year it sends none.
        for (DateTime month = DateTime.now(); month.getYear() < december.getYear() || month.getMonthOfYear() < 12; ) {
            month = month.plusMonths(1);
            nextMonth.send();
            // month is reassigned each pass, so its month number is copied into an effectively
            // final local for the lambda.
            int shown = month.getMonthOfYear();
            // size() > 10 guards get(10). With seven cells per week starting on the Monday on or
            // before the 1st, cell 10 lies in the second week, which falls wholly in the shown
            // month.
            TestHost.waitFor("the next month", () -> MonthCalendarWidget.getCurLisViewData().size() > 10
                    && MonthCalendarWidget.getCurLisViewData().get(10).dateTime.getMonthOfYear() == shown);
        }
        // The new year's day schedule has to appear in a cell of December's last week, which runs
        // into January.
        TestHost.waitFor("the schedule on new year's day", () -> titles(days, R.id.schedule_item1).contains("New year brunch"));
    }

    @Test
    public void aDailyRepeatShowsOnTheTodayWidgetAndOnEveryDayOfTheMonthWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // Starting the repeat on the 1st at 07:00 makes it due on every day of this month.
        Device.addDailyRepeat("Yoga", DateTime.now().withDayOfMonth(1).withTime(7, 0, 0, 0));

        place(ScheduleAppWidget.class, R.layout.app_widget_schedule);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(ScheduleListViewService.class).create().get()
                .onGetViewFactory(new Intent(app, ScheduleListViewService.class));
        TestHost.waitFor("the repeat in the today widget", () -> titles(rows, R.id.tv_schedule_title).contains("Yoga"));

        // The today widget stays bound while the month widget is placed as well.
        place(MonthCalendarWidget.class, R.layout.app_widget_calendar);
        RemoteViewsService.RemoteViewsFactory days = Robolectric.buildService(MonthCalendarGridViewService.class).create().get()
                .onGetViewFactory(new Intent(app, MonthCalendarGridViewService.class));
        // dayOfMonth().getMaximumValue() is the month's length, for example 30 in April or 28 or
        // 29 in February.
        int daysOfMonth = DateTime.now().dayOfMonth().getMaximumValue();
        // At least, not exactly: cells of neighbouring months in the grid may also show the
        // repeat.
        TestHost.waitFor("the repeat on every day of the month", () -> Collections.frequency(titles(days, R.id.schedule_item1), "Yoga") >= daysOfMonth);
    }

    @Test
    public void theHabitWidgetShowsTodaysHabitsATapChecksOneInAndItsAddButtonOpensTheHabits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        String token = UserInfoPref.getInstance().getToken();
        // The icon is the text "S", with icon type text.
        addDailyHabit("Stretch", "S", "text", token);

        place(HabitAppWidget.class, R.layout.app_widget_habit);
        RemoteViewsService.RemoteViewsFactory cells = Robolectric.buildService(HabitGridViewService.class).create().get()
                .onGetViewFactory(new Intent(app, HabitGridViewService.class));
        TestHost.waitFor("the habit in the widget", () -> titles(cells, R.id.name_tv).equals(List.of("Stretch")));

        // The tap on the cell's ll_parent checks the habit in; the server's list for today is then
        // polled until it reports finishState true.
        tapRow(template(HabitAppWidget.class, HabitAppWidget.ACTION_CLICK), cells.getViewAt(0), R.id.ll_parent);
        JsonObject today = new JsonObject();
        // The habit calls take the day as yyyyMMdd text, for example 20240105.
        today.addProperty("day", DateTime.now().toString("yyyyMMdd"));
        TestHost.waitFor("the check-in on the server", () -> Backend.data(Backend.post("/future/record/habit/v1/dayHabitList", today, token))
                .toString().contains("\"finishState\":true"));

        // Request code 200 with the same action reaches the add button, not the cell template sent
        // at -1.
        PendingIntent.getBroadcast(app, 200, new Intent(app, HabitAppWidget.class).setAction(HabitAppWidget.ACTION_CLICK),
                PendingIntent.FLAG_NO_CREATE).send();
        assertEquals(HabitMainActivity.class.getName(), Views.waitStarted("the habits").getComponent().getClassName());
    }

    @Test
    public void aHabitOncePausedGoesToTheLauncherAndChecksInFromItsRow() throws Exception {
        Session.logInNewUser();
        String token = UserInfoPref.getInstance().getToken();
        JsonObject rule = new JsonObject();
        rule.addProperty("finishType", "week_fixed");
        // Days "1" through "7", the full week, with finishType week_fixed make the habit due
        // daily.
        rule.add("fixedRuleDayList", new Gson().toJsonTree(List.of("1", "2", "3", "4", "5", "6", "7")));
        JsonObject habit = new JsonObject();
        habit.addProperty("name", "Read");
        habit.addProperty("color", "#FF5A87EC");
        habit.addProperty("finishPeriod", "all_day");
        habit.addProperty("habitStartDate", DateTime.now().toString("yyyyMMdd"));
        habit.add("rule", rule);
        String id = Backend.data(Backend.post("/future/record/habit/v1/addHabit", habit, token)).getAsJsonObject().get("id").getAsString();
        // The status goes to suspend and then back to running before the widget is placed.
        for (String status : new String[]{"suspend", "running"}) {   // paused, then going again
            JsonObject change = new JsonObject();
            change.addProperty("id", id);
            change.addProperty("status", status);
            Backend.data(Backend.post("/future/record/habit/v1/updateStatus", change, token));
        }

        place(HabitAppWidget.class, R.layout.app_widget_habit);
        RemoteViewsService.RemoteViewsFactory cells = Robolectric.buildService(HabitGridViewService.class).create().get()
                .onGetViewFactory(new Intent(RuntimeEnvironment.getApplication(), HabitGridViewService.class));
        TestHost.waitFor("the habit in the widget", () -> titles(cells, R.id.name_tv).equals(List.of("Read")));
        // Writing the row into a Parcel and reading a new RemoteViews from it reproduces the copy
        // a launcher receives, so the replayed tap uses the fill-in intent as it survives that
        // trip.
        android.os.Parcel toLauncher = android.os.Parcel.obtain();   // the row crosses to the launcher's process
        cells.getViewAt(0).writeToParcel(toLauncher, 0);
        // setDataPosition(0) rewinds the parcel so the RemoteViews constructor reads from the
        // start of what was written.
        toLauncher.setDataPosition(0);
        tapRow(template(HabitAppWidget.class, HabitAppWidget.ACTION_CLICK), new RemoteViews(toLauncher), R.id.ll_parent);
        JsonObject today = new JsonObject();
        today.addProperty("day", DateTime.now().toString("yyyyMMdd"));
        TestHost.waitFor("the check-in on the server", () -> Backend.data(Backend.post("/future/record/habit/v1/dayHabitList", today, token))
                .toString().contains("\"finishState\":true"));
    }

    /** A habit due every day, as the habit add sheet sends it, its icon a text or a picture's address. */
    private static void addDailyHabit(String name, String icon, String iconType, String token) {
        JsonObject rule = new JsonObject();
        rule.addProperty("finishType", "week_fixed");
        // The same full-week rule as above makes each habit built here due on every day from
        // today.
        rule.add("fixedRuleDayList", new Gson().toJsonTree(List.of("1", "2", "3", "4", "5", "6", "7")));
        JsonObject habit = new JsonObject();
        habit.addProperty("name", name);
        habit.addProperty("color", "#FF5A87EC");
        habit.addProperty("icon", icon);
        habit.addProperty("iconType", iconType);
        habit.addProperty("finishPeriod", "all_day");
        habit.addProperty("habitStartDate", DateTime.now().toString("yyyyMMdd"));
        habit.add("rule", rule);
        // The response is not kept; callers find the habit through the widget's cells.
        Backend.data(Backend.post("/future/record/habit/v1/addHabit", habit, token));
    }

    /** A habit whose icon is a picture shows that picture in its cell, as the launcher asks for the cell off the main thread. */
    @Test
    public void theHabitWidgetsCellShowsTheHabitsPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // putPicture's result is given as the icon with icon type img.
        addDailyHabit("Sleep", Backend.putPicture("habit-sleep.png"), "img", UserInfoPref.getInstance().getToken());

        place(HabitAppWidget.class, R.layout.app_widget_habit);
        RemoteViewsService.RemoteViewsFactory cells = Robolectric.buildService(HabitGridViewService.class).create().get()
                .onGetViewFactory(new Intent(app, HabitGridViewService.class));
        TestHost.waitFor("the habit in the widget", () -> titles(cells, R.id.name_tv).equals(List.of("Sleep")));
        // supplyAsync runs getViewAt on the common ForkJoin pool, off the test thread, as a
        // launcher asks for cells.
        java.util.concurrent.CompletableFuture<RemoteViews> cell = java.util.concurrent.CompletableFuture.supplyAsync(() -> cells.getViewAt(0));
        // Waiting on isDone first means the get on the next line returns without blocking.
        TestHost.waitFor("the cell", cell::isDone);
        // apply inflates the cell into a FrameLayout parent so its ImageView can be inspected.
        View shown = cell.get().apply(app, new FrameLayout(app));
        assertTrue(((android.widget.ImageView) shown.findViewById(R.id.habit_item_iv)).getDrawable() != null);
    }

    @Test
    public void theImportantDayWidgetListsTheCountdownAndARowOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        // a count-down day, as the important-day add screen sends it
        Map<String, Object> exam = new HashMap<>();
        exam.put("name", "Exam");
        // The day is ten days ahead in yyyyMMdd text, with no lunar date, reminder or repeat.
        exam.put("day", DateTime.now().plusDays(10).toString("yyyyMMdd"));
        exam.put("isLunar", false);
        exam.put("isRemind", false);
        exam.put("repeatType", "NONE");
        // The server's id is kept to compare with the extra the detail screen receives.
        String id = Backend.data(Backend.post("/base/countdown/v3/add", exam, UserInfoPref.getInstance().getToken()))
                .getAsJsonObject().get("id").getAsString();

        place(ImportantDayAppWidget.class, R.layout.app_widget_countdown);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(ImportantDayListViewService.class).create().get()
                .onGetViewFactory(new Intent(app, ImportantDayListViewService.class));
        TestHost.waitFor("the day in the widget", () -> titles(rows, R.id.tv_schedule_title).equals(List.of("Exam")));

        // Position 0 is tapped here, and the click is matched on ll_schedule.
        tapRow(template(ImportantDayAppWidget.class, ImportantDayAppWidget.ACTION_CLICK), rows.getViewAt(0), R.id.ll_schedule);
        // The jump activity is built with the intent it was started with, so it can start the
        // day's detail.
        Robolectric.buildActivity(AppWidgetJumpDetailActivity.class, Views.waitStarted("the widget's jump screen")).setup();
        Intent detail = Views.waitStarted("the day's detail");
        assertEquals(ImportantDayDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the server id as a string extra under event_id.
        assertEquals(id, detail.getStringExtra("event_id"));
    }

    @Test
    public void theImportantDayWidgetsThemeIsSavedApartFromTheSimpleKeepAccountWidgets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        String token = UserInfoPref.getInstance().getToken();
        // the simple keep-account widget's theme, saved on its settings screen
        Activity settings = Views.start(CommonAppWidgetSettingActivity.class, new Intent(app, CommonAppWidgetSettingActivity.class)
                .putExtra("appwidget_type_key", AppWidgetSettingActivity.THEME_KEEP_ACCOUNT_SIMPLE_TYPE));
        SeekBar transparency = settings.findViewById(R.id.appwidget_setting_progress_sb);
        Views.assertReachable(transparency);
        transparency.setProgress(40);
        Views.click(settings.findViewById(R.id.right_text));
        TestHost.waitFor("the screen closing", settings::isFinishing);

        // then the important-day widget's, through its settings button
        place(ImportantDayAppWidget.class, R.layout.app_widget_countdown);
        PendingIntent.getBroadcast(app, 201, new Intent(app, ImportantDayAppWidget.class).setAction(ImportantDayAppWidget.ACTION_CLICK),
                PendingIntent.FLAG_NO_CREATE).send();
        // Request code 201 with the click action reaches the important-day widget's settings
        // button; the intent it started opens the same settings activity class.
        Activity daySettings = Views.start(CommonAppWidgetSettingActivity.class, Views.waitStarted("the widget settings"));
        ((SeekBar) daySettings.findViewById(R.id.appwidget_setting_progress_sb)).setProgress(70);
        Views.click(daySettings.findViewById(R.id.right_text));
        TestHost.waitFor("the screen closing", daySettings::isFinishing);

        // each keeps its own on the server
        Map<String, Object> type = new HashMap<>();
        type.put("customType", Constant.APPWIDGET_KEEP_ACCOUNT_SIMPLE_THEME_KEY);
        // customValue is itself a JSON string, so it is parsed a second time before reading
        // transparency.
        JSONObject kept = new JSONObject(Backend.data(Backend.post("/base/user/custom/get", type, token)).getAsJsonObject().get("customValue").getAsString());
        assertEquals("40", kept.getString("transparency"));
        type.put("customType", Constant.APPWIDGET_IMPORTANT_DAY_THEME_KEY);
        JSONObject day = new JSONObject(Backend.data(Backend.post("/base/user/custom/get", type, token)).getAsJsonObject().get("customValue").getAsString());
        // 70 here and 40 above would collide if the two types shared one stored theme.
        assertEquals("70", day.getString("transparency"));
    }

    /** The today widget placed, then its settings button tapped: the settings screen it opens. */
    private static Activity scheduleWidgetSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No update broadcast is sent here; the button's PendingIntent is looked up straight after
        // binding.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(ScheduleAppWidget.class, R.layout.app_widget_schedule);
        // Request code 201 with the same action and provider as the add button's 200 is what
        // selects the settings button's intent.
        PendingIntent.getBroadcast(app, 201, new Intent(app, ScheduleAppWidget.class).setAction(ScheduleAppWidget.ACTION_CLICK),
                PendingIntent.FLAG_NO_CREATE).send();
        // The returned activity is built from the intent the button started.
        return Views.start(ScheduleAppWidgetSettingActivity.class, Views.waitStarted("the widget settings"));
    }

    /** The texts a view shows. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown is true only when the view and all its ancestors are visible and it is attached
        // to a window, so hidden text is left out.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The today notification's view, as the status bar shows it. */
    private static View notification() {
        Application app = RuntimeEnvironment.getApplication();
        // Every notification the shadow manager holds is checked, not only the latest.
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // The today notification is picked by the layout id of its expanded view.
            if (n.bigContentView != null && n.bigContentView.getLayoutId() == R.layout.view_appwidget_notification) {
                // A new view is inflated on every call, so it reflects the notification as last
                // posted and its clicks fire its current PendingIntents.
                return n.bigContentView.apply(app, new FrameLayout(app));
            }
        }
        return null;
    }

    /**
     * Returns the text of one view in the today notification, or null while no such notification
     * is posted, which keeps wait conditions from throwing early.
     */
    private static String notified(int id) {
        View v = notification();
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Walks up from v through its parents to root and returns false at the first one that is not
     * VISIBLE; root itself is not checked, and v equal to root gives true.
     */
    private static boolean visibleIn(View v, View root) {
        for (; v != root; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** Places the widget as the launcher does: bound to an id, then sent the update broadcast. */
    private static void place(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
        Application app = RuntimeEnvironment.getApplication();
        // createWidget returns the new widget id, which the broadcast names.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout);
        // The explicit component sends the update only to this provider; AppWidgetProvider turns
        // ACTION_APPWIDGET_UPDATE with these ids into its update call.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
    }

    /** The template the widget set on its list (request code -1): what the launcher sends when a row is tapped. */
    private static PendingIntent template(Class<?> provider, String action) {
        Application app = RuntimeEnvironment.getApplication();
        // PendingIntent matching ignores extras, so request code -1, this action and the provider
        // component find the template; FLAG_NO_CREATE makes the lookup find only an existing one.
        return PendingIntent.getBroadcast(app, -1, new Intent(app, provider).setAction(action), PendingIntent.FLAG_NO_CREATE);
    }

    /** A tap on a view of a list row: the launcher sends the list's template with the fill-in intent the row set on it. */
    private static void tapRow(PendingIntent template, RemoteViews row, int view) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the private list of actions the RemoteViews holds; getDeclaredField throws when a
        // field of that name is absent.
        for (Object action : (List<?>) field(RemoteViews.class, row, "mActions")) {
            // Only the first click action set on the given view id is used; mViewId is declared on
            // the action's superclass.
            if (action.getClass().getSimpleName().equals("SetOnClickResponse")
                    && (int) field(action.getClass().getSuperclass(), action, "mViewId") == view) {
                Object response = field(action.getClass(), action, "mResponse");
                // send with a fill-in intent merges that intent into the template's, as the
                // launcher does for a tapped row.
                template.send(app, 0, (Intent) field(response.getClass(), response, "mFillIntent"));
                return;
            }
        }
        // Reached when no click action targets the view, so a wrong view id fails the test at
        // once.
        throw new AssertionError("the row sets no click on " + view);
    }

    /**
     * getDeclaredField sees only fields declared on c itself, not inherited ones, which is why
     * tapRow passes the superclass for mViewId.
     */
    private static Object field(Class<?> c, Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The position of the row whose given view shows the text. */
    private static int rowShowing(RemoteViewsService.RemoteViewsFactory rows, int id, String text) {
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row is inflated into a throwaway parent so its text can be read.
            View row = rows.getViewAt(i).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
            // A row without the view is skipped rather than failing.
            if (row.findViewById(id) != null && text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                return i;
            }
        }
        // The first matching position is returned; no match fails the test.
        throw new AssertionError("no row shows " + text);
    }

    /** The text of the given view in one row of a list widget's factory (null when the list is shorter). */
    private static String textAt(RemoteViewsService.RemoteViewsFactory rows, int position, int id) {
        // Reloads the factory first, so each poll inside a wait reads fresh data.
        rows.onDataSetChanged();
        // Returns null for a shorter list, which keeps a wait condition false instead of throwing.
        if (position >= rows.getCount()) {
            return null;
        }
        View row = rows.getViewAt(position).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the given view in the rows a list widget's factory makes. */
    private static List<String> titles(RemoteViewsService.RemoteViewsFactory rows, int id) {
        // Reloads the factory before reading, as textAt does.
        rows.onDataSetChanged();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getViewAt(i).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
            TextView title = row.findViewById(id);
            // Rows lacking the view, or where it or a parent below the row is hidden, add nothing;
            // this is why a header row adds no title.
            if (title != null && visibleIn(title, row)) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
