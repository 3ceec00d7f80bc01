package com.calvovo.module_appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.module_appwidget.add_floatingview.FloatViewAddService;
import com.calvovo.module_remind.Device;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleSettingActivity;
import com.calvovo.module_user.ui.customization.CustomizationActivity;
import com.calvovo.testing.Backend;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleActivity;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;

import org.joda.time.DateTime;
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
        DateTime at = DateTime.now().withTime(23, 30, 0, 0);
        Device.addSchedule("Gym", at);
        TestHost.waitFor("the schedule on the server", () -> serverDay().contains("Gym"));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.createWidget(ScheduleAppWidget.class, R.layout.app_widget_schedule);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(ScheduleListViewService.class).create().get()
                .onGetViewFactory(new Intent(app, ScheduleListViewService.class));
        TestHost.waitFor("the schedule in the widget", () -> titles(rows).contains("Gym"));

        // the launcher sends the add button's PendingIntent that the widget set
        PendingIntent.getBroadcast(app, 200, new Intent(app, ScheduleAppWidget.class).setAction(ScheduleAppWidget.ACTION_CLICK),
                PendingIntent.FLAG_NO_CREATE).send();
        Intent add = Device.nextStarted("the add screen");
        assertEquals(AddScheduleActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void theTodayNotificationShowsTheNextItemAndItsNextAndCheckButtonsWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        Device.addSchedule("Read", DateTime.now().withTime(23, 0, 0, 0));
        Device.addSchedule("Sleep", DateTime.now().withTime(23, 30, 0, 0));
        TestHost.waitFor("both on the server", () -> serverDay().contains("Sleep") && serverDay().contains("Read"));

        Activity settings = Robolectric.buildActivity(CustomizationActivity.class).setup().get();
        settings.findViewById(R.id.qc_switchFestival2).performClick();
        TestHost.waitFor("the notification", () -> "Read".equals(notified(R.id.appwidget_notification_title_tv)));

        notification().findViewById(R.id.appwidget_notification_next_iv).performClick();
        TestHost.waitFor("the next item", () -> "Sleep".equals(notified(R.id.appwidget_notification_title_tv)));

        // checking an item marks it done on the server; with nothing left open the notification says so
        notification().findViewById(R.id.appwidget_notification_check_iv).performClick();
        TestHost.waitFor("the item still open", () -> "Read".equals(notified(R.id.appwidget_notification_title_tv)));
        notification().findViewById(R.id.appwidget_notification_check_iv).performClick();
        TestHost.waitFor("all done", () -> app.getString(R.string.android_everythingDone).equals(notified(R.id.appwidget_notification_empty_tv))
                && notification().findViewById(R.id.appwidget_notification_content_ll).getVisibility() == View.GONE);
    }

    @Test
    public void theFloatingAddButtonShowsOverOtherAppsAndOpensTheAddScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Session.logInNewUser();
        ShadowSettings.setCanDrawOverlays(true);
        Activity settings = Robolectric.buildActivity(AddScheduleSettingActivity.class).setup().get();
        settings.findViewById(R.id.qc_switchFestival3).performClick();

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatViewAddService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(FloatViewAddService.class, start).create().startCommand(0, 1);
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        shown.get(shown.size() - 1).performClick();
        assertEquals(AddScheduleActivity.class.getName(), Device.nextStarted("the add screen").getComponent().getClassName());
    }

    @Test
    public void theHomeScheduleCardListsTheComingSchedules() throws Exception {
        Session.logInNewUser();
        Device.addSchedule("Dentist", DateTime.now().plusDays(1).withTime(9, 0, 0, 0));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // as the home's card list (HomeWidgetLinearLayout) makes a card from its configured path
        IHomeWidget card = (IHomeWidget) ARouter.getInstance().build("/schedule/widget_schedule").navigation(home);
        card.getViewHolder().setContext(home);
        card.getViewHolder().invokeInitContentView();
        home.setContentView(card.getView());
        TestHost.waitFor("the schedule on the card", () -> texts(card.getView()).contains("Dentist"));
    }

    /** The texts a view shows. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Today's titles in the server's day list. */
    private static String serverDay() {
        String day = DateTime.now().toString("yyyyMMdd");
        Map<String, Object> body = new HashMap<>();
        body.put("startDate", day);
        body.put("endDate", day);
        return Backend.data(Backend.post("/base/plan/appwidget/v1/dayList", body, UserInfoPref.getInstance().getToken())).toString();
    }

    /** The today notification's view, as the status bar shows it. */
    private static View notification() {
        Application app = RuntimeEnvironment.getApplication();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (n.bigContentView != null && n.bigContentView.getLayoutId() == R.layout.view_appwidget_notification) {
                return n.bigContentView.apply(app, new FrameLayout(app));
            }
        }
        return null;
    }

    private static String notified(int id) {
        View v = notification();
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> titles(RemoteViewsService.RemoteViewsFactory rows) {
        rows.onDataSetChanged();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getViewAt(i).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
            TextView title = row.findViewById(R.id.tv_schedule_title);
            if (title.getVisibility() == View.VISIBLE && row.findViewById(R.id.ll_schedule).getVisibility() == View.VISIBLE) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
