package com.calvovo.module_habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.module_habit.add.HabitAddBottomSheetFragment;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvanor.manager.R;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HabitJobsTest {
    private String token;

    @Before
    public void logIn() {
        JsonObject color = new JsonObject();
        color.addProperty("colorName", "#FF5A87EC");
        color.addProperty("sort", 1);
        Backend.sysPut("habitColors", "blue", color);
        JsonObject icon = new JsonObject();
        icon.addProperty("iconUrl", "🏃");
        icon.addProperty("sort", 1);
        Backend.sysPut("habitIcons", "run", icon);
        Session.logInNewUser();
        token = com.calvovo.lib_qccommon.perf.UserInfoPref.getInstance().getToken();
    }

    /** Habit home: the add sheet refuses an empty name, saves a named habit, and today's page lists it. */
    @Test
    public void aHabitAddedFromHomeIsListed() {
        FragmentActivity home = Robolectric.buildActivity(HabitMainActivity.class).setup().get();
        View today = home.getWindow().getDecorView();
        TestHost.waitFor("today's page", () -> today.findViewById(R.id.habit_add) != null);
        today.findViewById(R.id.habit_add).performClick();
        HabitAddBottomSheetFragment sheet = sheet(home);
        View save = sheet.requireView().findViewById(R.id.right_text);
        EditText name = sheet.requireView().findViewById(R.id.name_et);
        name.setText("Morning run");
        TestHost.waitFor("the default colour and icon", save::isEnabled);
        name.setText(" ");
        assertFalse("an empty name can't be saved", save.isEnabled());

        name.setText("Morning run");
        save.performClick();
        TestHost.waitFor("the habit on the server", () -> habits().toString().contains("Morning run"));
        TestHost.waitFor("the habit on the all-habits page", () -> !find(today, "Morning run").isEmpty());
    }

    /** Check in: a tap on a habit of today's page checks it in on the server and the day shows it done. */
    @Test
    public void aTapOnTodaysPageChecksTheHabitIn() {
        String id = addDailyHabit("Drink water");
        FragmentActivity home = Robolectric.buildActivity(HabitMainActivity.class).setup().get();
        View[] today = new View[1];
        TestHost.waitFor("the habit on today's page", () -> (today[0] = todayPage(home.getSupportFragmentManager().getFragments())) != null
                && !find(today[0], "Drink water").isEmpty());
        clickItem(find(today[0], "Drink water").get(0));
        TestHost.waitFor("the check-in on the server", () -> finishedToday(id));
    }

    /** Detail: the menu's pause asks first, then pauses the habit, which moves to the paused list. */
    @Test
    public void theDetailPagePausesTheHabit() {
        String id = addDailyHabit("Stretch");
        Activity detail = Robolectric.buildActivity(com.calvovo.module_habit.detail.HabitDetailActivity.class,
                new Intent().putExtra("habitId", id)).setup().get();
        TestHost.waitFor("the habit's detail", () -> !find(detail.getWindow().getDecorView(), "Stretch").isEmpty());
        detail.findViewById(R.id.right_button3).performClick();
        clickInDialog(detail.getString(R.string.habit_habitDetail_pause));
        clickInDialog(detail.getString(R.string.habit_checkInPop_confirm));
        TestHost.waitFor("the habit paused on the server", () -> habits().getAsJsonObject().getAsJsonArray("suspendList").toString().contains(id));
    }

    /** Statistics: the page counts today's check-in. */
    @Test
    public void statisticsCountACheckIn() {
        String id = addDailyHabit("Read");
        JsonObject finish = new JsonObject();
        finish.addProperty("habitId", id);
        finish.addProperty("day", DateTime.now().toString("yyyyMMdd"));
        Backend.data(Backend.post("/future/record/habit/v1/addNormalAndGoalFinish", finish, token));
        Activity stats = Robolectric.buildActivity(HabitStatisticalActivity.class).setup().get();
        TestHost.waitFor("today's check-in in the statistics", () -> !find(stats.getWindow().getDecorView(), "Read").isEmpty());
    }

    /** Guide: going on with nothing chosen is refused; the chosen template becomes a habit and home opens. */
    @Test
    public void theGuideAddsTheChosenTemplate() {
        JsonObject rule = new JsonObject();
        rule.addProperty("finishType", "week_times");
        rule.addProperty("timesCount", 3);
        JsonObject template = new JsonObject();
        template.addProperty("id", "bed");
        template.addProperty("name", "Early to bed");
        template.addProperty("icon", "🌙");
        template.addProperty("iconType", "img");
        template.addProperty("color", "#FF5A87EC");
        template.addProperty("finishPeriod", "eve");
        template.add("rule", rule);
        Backend.sysPut("habitGuideTemplates", "bed", template);
        Activity guide = Robolectric.buildActivity(com.calvovo.module_habit.guide.GuideActivity.class).setup().get();
        View decor = guide.getWindow().getDecorView();
        TestHost.waitFor("the templates", () -> !find(decor, "Early to bed").isEmpty());

        guide.findViewById(R.id.tv_next).performClick();
        assertEquals(guide.getString(R.string.habit_select_habit), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        clickItem(find(decor, "Early to bed").get(0));
        guide.findViewById(R.id.tv_next).performClick();
        TestHost.waitFor("home after the guide", () -> guide.isFinishing());
        assertTrue(habits().toString().contains("Early to bed"));
        assertEquals(HabitMainActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** A habit due every day, as the add sheet sends it. */
    private String addDailyHabit(String name) {
        JsonObject rule = new JsonObject();
        rule.addProperty("finishType", "week_fixed");
        JsonArray days = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            days.add(String.valueOf(d));
        }
        rule.add("fixedRuleDayList", days);
        JsonObject habit = new JsonObject();
        habit.addProperty("name", name);
        habit.addProperty("color", "#FF5A87EC");
        habit.addProperty("icon", "🏃");
        habit.addProperty("iconType", "img");
        habit.addProperty("finishPeriod", "all_day");
        habit.addProperty("habitStartDate", DateTime.now().toString("yyyyMMdd"));
        habit.addProperty("viewShow", true);
        habit.add("rule", rule);
        JsonObject added = Backend.data(Backend.post("/future/record/habit/v1/addHabit", habit, token)).getAsJsonObject();
        return added.getAsJsonObject("habit").get("id").getAsString();
    }

    private boolean finishedToday(String id) {
        JsonObject day = new JsonObject();
        day.addProperty("day", DateTime.now().toString("yyyyMMdd"));
        String list = Backend.data(Backend.post("/future/record/habit/v1/dayHabitList", day, token)).toString();
        int at = list.indexOf(id);
        return at >= 0 && list.indexOf("\"finishState\":true", at) > 0;
    }

    private static void clickItem(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickInDialog(String text) {
        TestHost.waitFor("\"" + text + "\" on a dialog", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !find(d.getWindow().getDecorView(), text).isEmpty();
        });
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private JsonElement habits() {
        return Backend.data(Backend.post("/future/record/habit/v1/allHabitList", new JsonObject(), token));
    }

    private static HabitAddBottomSheetFragment sheet(FragmentActivity a) {
        HabitAddBottomSheetFragment[] found = new HabitAddBottomSheetFragment[1];
        TestHost.waitFor("the add sheet", () -> (found[0] = findSheet(a.getSupportFragmentManager().getFragments())) != null
                && found[0].getView() != null);
        return found[0];
    }

    /** The check-in page's view (the home's all-habits page lists the same names). */
    private static View todayPage(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            View v = f instanceof HabitTodayFragment ? f.getView() : f.isAdded() ? todayPage(f.getChildFragmentManager().getFragments()) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static HabitAddBottomSheetFragment findSheet(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof HabitAddBottomSheetFragment) {
                return (HabitAddBottomSheetFragment) f;
            }
            HabitAddBottomSheetFragment inner = f.isAdded() ? findSheet(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static List<TextView> find(View v, String text) {
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) v).getChildAt(i), text));
            }
        }
        return out;
    }
}
