package com.calvovo.module_habit;

import static com.calvovo.testing.Views.clickInDialog;
import static com.calvovo.testing.Views.clickRow;
import static com.calvovo.testing.Views.clickText;
import static com.calvovo.testing.Views.findAll;
import static com.calvovo.testing.Views.first;
import static com.calvovo.testing.Views.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.module_habit.add.HabitAddBottomSheetFragment;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HabitJobsTest {
    private String token;

    @Before
    public void logIn() {
        Session.logInNewUser();
        token = com.calvovo.lib_qccommon.perf.UserInfoPref.getInstance().getToken();
    }

    /** Habit home, on the seed's colours and icons: the add sheet refuses an empty name, saves a named habit with the
     *  colour and icon picked, and today's page lists it. */
    @Test
    public void aHabitAddedFromHomeIsListed() {
        FragmentActivity home = Robolectric.buildActivity(HabitMainActivity.class).setup().get();
        View today = home.getWindow().getDecorView();
        HabitAddBottomSheetFragment sheet = addSheet(home);
        View save = sheet.requireView().findViewById(R.id.right_text);
        EditText name = sheet.requireView().findViewById(R.id.name_et);
        Views.type(name, "Evening walk");
        TestHost.waitFor("the default colour and icon", save::isEnabled);
        Views.type(name, " ");
        assertFalse("an empty name can't be saved", save.isEnabled());

        Views.type(name, "Evening walk");
        Views.click(sheet.requireView().findViewById(R.id.iv_current_display));
        View chooser = dialog(sheet, com.calvovo.module_habit.dialogs.HabitImageAndColorChooseDialog.class);
        RecyclerView colours = chooser.findViewById(R.id.mColorRecylcerView);
        TestHost.waitFor("the seed's colours and icons", () -> colours.getChildCount() > 2 && first(chooser.findViewById(R.id.mViewPager), RecyclerView.class) != null);
        clickRow(colours.getChildAt(2));   // the third colour
        RecyclerView icons = first(chooser.findViewById(R.id.mViewPager), RecyclerView.class);
        clickRow(icons.getChildAt(3));   // the fourth icon
        Views.click(chooser.findViewById(R.id.qc_img_ok));
        clickText(sheet.requireView(), "Save");
        TestHost.waitFor("the habit on the server", () -> habits().toString().contains("Evening walk"));
        JsonObject added = habits().getAsJsonObject().getAsJsonArray("runningList").get(0).getAsJsonObject();
        assertEquals("#FFF5A623", added.get("color").getAsString());
        assertEquals(TestHost.backendUrl() + "/files/habit-sleep.png", added.get("icon").getAsString());   // a picture the app loads
        TestHost.waitFor("the habit on the all-habits page", () -> !findAll(today, "Evening walk").isEmpty());
    }

    /** Check in: a tap on a habit of today's grid checks it in on the server, in a cell beside a two-line name too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // names measured as drawn: the first takes two lines
    public void aTapOnTodaysPageChecksTheHabitIn() {
        String id = addDailyHabit("Stretch ten minutes");
        String beside = addDailyHabit("Water the fern");
        FragmentActivity home = Robolectric.buildActivity(HabitMainActivity.class).setup().get();
        View[] today = new View[1];
        TestHost.waitFor("the habits on today's page", () -> (today[0] = todayPage(home.getSupportFragmentManager().getFragments())) != null
                && !findAll(today[0], "Water the fern").isEmpty() && !findAll(today[0], "Stretch ten minutes").isEmpty());
        clickRow(findAll(today[0], "Water the fern").get(0));
        TestHost.waitFor("the check-in on the server", () -> finishedToday(beside));
        TestHost.waitFor("the day shown again", () -> !findAll(today[0], "Stretch ten minutes").isEmpty());
        clickRow(findAll(today[0], "Stretch ten minutes").get(0));
        TestHost.waitFor("the other check-in on the server", () -> finishedToday(id));
    }

    /** Detail: the menu's pause asks first, then pauses the habit, which moves to the paused list. */
    @Test
    public void theDetailPagePausesTheHabit() {
        String id = addDailyHabit("Stretch");
        Activity detail = Robolectric.buildActivity(com.calvovo.module_habit.detail.HabitDetailActivity.class,
                new Intent().putExtra("habitId", id)).setup().get();
        TestHost.waitFor("the habit's detail", () -> !findAll(detail.getWindow().getDecorView(), "Stretch").isEmpty());
        Views.click(detail.findViewById(R.id.right_button3));
        clickInDialog(detail.getString(R.string.habit_habitDetail_pause));
        clickInDialog(detail.getString(R.string.habit_checkInPop_confirm));
        TestHost.waitFor("the habit paused on the server", () -> habits().getAsJsonObject().getAsJsonArray("suspendList").toString().contains(id));
    }

    /** Statistics: the page counts today's check-in. */
    @Test
    public void statisticsCountACheckIn() {
        checkIn(addDailyHabit("Read"));
        Activity stats = Robolectric.buildActivity(HabitStatisticalActivity.class).setup().get();
        TestHost.waitFor("today's check-in in the statistics", () -> !findAll(stats.getWindow().getDecorView(), "Read").isEmpty());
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
        TestHost.waitFor("the templates", () -> !findAll(decor, "Early to bed").isEmpty());

        Views.click(guide.findViewById(R.id.tv_next));
        assertEquals(guide.getString(R.string.habit_select_habit), toast());
        clickRow(findAll(decor, "Early to bed").get(0));
        Views.click(guide.findViewById(R.id.tv_next));
        TestHost.waitFor("home after the guide", () -> guide.isFinishing());
        assertTrue(habits().toString().contains("Early to bed"));
        assertEquals(HabitMainActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** Home: the eye button hides today's finished habits and remembers it on the server. */
    @Test
    public void hidingFinishedHabitsLeavesTodaysOpenOnes() {
        String read = addDailyHabit("Read");
        addDailyHabit("Walk");
        checkIn(read);
        FragmentActivity home = Robolectric.buildActivity(HabitMainActivity.class).setup().get();
        View[] today = new View[1];
        TestHost.waitFor("both habits on today's page", () -> (today[0] = todayPage(home.getSupportFragmentManager().getFragments())) != null
                && !findAll(today[0], "Read").isEmpty() && !findAll(today[0], "Walk").isEmpty());
        Views.click(home.findViewById(R.id.im_more));
        TestHost.waitFor("the finished habit hidden", () -> findAll(today[0], "Read").isEmpty() && !findAll(today[0], "Walk").isEmpty());
        assertFalse(day().toString().contains("\"Read\""));
    }

    /** All-habits page: a long-pressed habit dragged below the next one is stored after it; one dropped on the bin is deleted. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")   // a phone's height: the bin stays clear of the rows
    public void theAllHabitsPageReordersAndDeletesByDragging() throws InterruptedException {
        String alpha = addDailyHabit("Alpha");
        String beta = addDailyHabit("Beta");
        FragmentActivity home = Robolectric.buildActivity(HabitMainActivity.class).setup().get();
        Views.openDrawer(home.findViewById(R.id.menu_iv2));
        Views.click(home.findViewById(R.id.drawer_btn1));   // the drawer's "all habits"
        View[] page = new View[1];
        TestHost.waitFor("the habits on the all-habits page", () -> (page[0] = listPage(home.getSupportFragmentManager().getFragments(), "Beta")) != null);
        RecyclerView rows = page[0].findViewById(R.id.mRecylcerView);
        List<?> loaded = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();

        float[] from = centre(page[0], findAll(page[0], "Alpha").get(0));
        float[] below = centre(page[0], findAll(page[0], "Beta").get(0));
        press(page[0], from);
        // past a third of a row, onto the next row's top
        moveAndLift(page[0], from, new float[]{from[0], (from[1] + below[1]) / 2 + 10});
        TestHost.waitFor("the new order on the server", () -> order().equals(java.util.Arrays.asList(beta, alpha)));

        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);   // the drop settles
        Thread.sleep(1400);   // a new drag waits 1300 ms (of the wall clock) after the last drop
        // the reload that the new order asks for replaces the list; a press before it lands finds no row's position
        TestHost.waitFor("the list reloaded", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData() != loaded
                && (page[0] = listPage(home.getSupportFragmentManager().getFragments(), "Alpha")) != null);
        float[] start = centre(page[0], findAll(page[0], "Alpha").get(0));
        press(page[0], start);
        ViewGroup layer = page[0].findViewById(R.id.fl_grid_parent);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);   // the bin slides in
        View bin = layer.getChildAt(layer.getChildCount() - 2);
        View copy = layer.getChildAt(layer.getChildCount() - 1);
        // the copy's 70% point onto the bin's far corner
        float dx = bin.getX() + bin.getWidth() - (copy.getX() + copy.getWidth() * 0.7f);
        float dy = bin.getY() + bin.getWidth() - (copy.getY() + copy.getHeight() * 0.7f);
        moveAndLift(page[0], start, new float[]{start[0] + dx, start[1] + dy});
        TestHost.waitFor("the habit deleted on the server", () -> order().equals(java.util.Arrays.asList(beta)));
    }

    /** Add from the library: the chosen template fills the add sheet and becomes the habit. */
    @Test
    public void aTemplateFromTheLibraryBecomesAHabit() {
        JsonArray list = new JsonArray();
        list.add(template("Drink water", "💧", "#FF5A87EC"));
        list.add(template("Meditate", "🧘", "#FFF5A623"));
        JsonObject health = new JsonObject();
        health.addProperty("classifyName", "Health");
        health.add("habitList", list);
        Backend.sysPut("habitTemplateClassifies", "health", health);
        FragmentActivity home = Robolectric.buildActivity(HabitMainActivity.class).setup().get();
        View page = home.getWindow().getDecorView();
        TestHost.waitFor("today's page", () -> page.findViewById(R.id.habit_add) != null);
        Views.click(page.findViewById(R.id.habit_add));
        HabitAddBottomSheetFragment sheet = sheet(home);
        Views.click(sheet.requireView().findViewById(R.id.all_habit_btn));
        View[] library = new View[1];
        TestHost.waitFor("the library's templates", () -> (library[0] = libraryView(sheet)) != null && !findAll(library[0], "Meditate").isEmpty());
        clickRow(findAll(library[0], "Meditate").get(0));

        EditText name = sheet.requireView().findViewById(R.id.name_et);
        assertEquals("Meditate", name.getText().toString());
        View save = sheet.requireView().findViewById(R.id.right_text);
        TestHost.waitFor("the sheet ready to save", save::isEnabled);
        clickText(sheet.requireView(), "Save");
        TestHost.waitFor("the habit on the server", () -> habits().toString().contains("Meditate"));
        JsonObject added = habits().getAsJsonObject().getAsJsonArray("runningList").get(0).getAsJsonObject();
        assertEquals("🧘", added.get("icon").getAsString());
        assertEquals("#FFF5A623", added.get("color").getAsString());
    }

    /** Check in from the detail page: today's day in the calendar checks the habit in, and the remark asked for is kept. */
    @Test
    public void theDetailCalendarChecksInWithARemark() {
        String id = addDailyHabit("Stretch", true);
        Activity detail = Robolectric.buildActivity(com.calvovo.module_habit.detail.HabitDetailActivity.class,
                new Intent().putExtra("habitId", id)).setup().get();
        TestHost.waitFor("the habit's detail", () -> !findAll(detail.getWindow().getDecorView(), "Stretch").isEmpty());
        tapToday(((com.calvovo.module_habit.calender.HabitMonthCalender) detail.findViewById(R.id.calendar)).getCurrectCustomMonthView());
        TestHost.waitFor("the check-in on the server", () -> finishedToday(id));

        View remark = remarkDialog((FragmentActivity) detail);
        TestHost.waitFor("the day's record on the sheet", () -> !findAll(remark, "Stretch").isEmpty());
        Views.type(remark.findViewById(R.id.content_et), "Felt loose");
        Views.click(remark.findViewById(R.id.ok_btn));
        TestHost.waitFor("the remark on the server", () -> "Felt loose".equals(remarkOf(id)));
    }

    /** Check in from the home card: a tap on today's habit checks it in. */
    @Test
    public void theHomeCardChecksAHabitIn() {
        String id = addDailyHabit("Floss");
        View view = homeCard();
        TestHost.waitFor("today's habit on the card", () -> !findAll(view, "Floss").isEmpty());
        clickRow(findAll(view, "Floss").get(0));
        TestHost.waitFor("the check-in on the server", () -> finishedToday(id));
    }

    /** Paused habits: one opened from the paused list is resumed from its menu and runs again. */
    @Test
    public void aPausedHabitIsResumedFromThePausedList() {
        String id = addDailyHabit("Journal");
        JsonObject pause = new JsonObject();
        pause.addProperty("id", id);
        pause.addProperty("status", "suspend");
        Backend.data(Backend.post("/future/record/habit/v1/updateStatus", pause, token));
        // as the habit home's menu starts it
        Activity paused = Robolectric.buildActivity(HabitPauseListActivity.class).setup().get();
        TestHost.waitFor("the paused habit", () -> !findAll(paused.getWindow().getDecorView(), "Journal").isEmpty());
        clickRow(findAll(paused.getWindow().getDecorView(), "Journal").get(0));
        Intent opened = org.robolectric.Shadows.shadowOf(paused).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(com.calvovo.module_habit.detail.HabitDetailActivity.class, opened).setup().get();
        TestHost.waitFor("the habit's detail", () -> !findAll(detail.getWindow().getDecorView(), "Journal").isEmpty());
        Views.click(detail.findViewById(R.id.right_button3));
        clickInDialog(detail.getString(R.string.habit_habitDetail_cancelPausing));
        TestHost.waitFor("the habit running on the server", () -> habits().getAsJsonObject().getAsJsonArray("runningList").toString().contains(id));
        TestHost.waitFor("the paused list emptied", () -> findAll(paused.getWindow().getDecorView(), "Journal").isEmpty());
    }

    /** Settings: the drawer's reminder setting turns the habit reminders off on the server. */
    @Test
    public void theDrawersReminderSettingTurnsRemindersOff() {
        FragmentActivity home = Robolectric.buildActivity(HabitMainActivity.class).setup().get();
        Views.openDrawer(home.findViewById(R.id.menu_iv2));
        Views.click(home.findViewById(R.id.drawer_btn5));
        Intent opened = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        Activity remind = Robolectric.buildActivity(com.calvovo.module_habit.setting.HabitSettingRemindActivity.class, opened).setup().get();
        com.calvovo.library.widght.SwitchButton on = remind.findViewById(R.id.sw_short);
        TestHost.waitFor("the reminder state", on::isChecked);
        Views.click(on);
        TestHost.waitFor("reminders off on the server", () -> !reminded());
    }

    /** Settings: the habit's quick-applet switch, shown as stored, is turned off on the server. */
    @Test
    public void theSettingsQuickAppletSwitchIsStored() {
        JsonObject on = new JsonObject();
        JsonArray applets = new JsonArray();
        JsonObject habit = new JsonObject();
        habit.addProperty("appletId", 54);
        habit.addProperty("state", true);
        applets.add(habit);
        on.add("appletList", applets);
        Backend.data(Backend.post("/base/manage/v2/fastApplet/appletManage", on, token));
        // as the habit home's menu starts it
        Activity settings = Robolectric.buildActivity(com.calvovo.module_habit.setting.HabitSettingActivity.class).setup().get();
        com.calvovo.library.widght.SwitchButton shortcut = settings.findViewById(R.id.sw_short);
        TestHost.waitFor("the stored switch", shortcut::isChecked);
        Views.click(shortcut);
        JsonObject ask = new JsonObject();
        ask.addProperty("appletId", "54");
        TestHost.waitFor("the switch off on the server", () -> !Backend.data(Backend.post("/base/manage/v1/fastApplet/getFastAppletState", ask, token))
                .getAsJsonObject().get("state").getAsBoolean());
    }

    /** Settings: its reminder row opens the habits' reminder settings. */
    @Test
    public void theSettingsReminderRowOpensTheReminderSettings() {
        // as the habit home's menu starts it
        Activity settings = Robolectric.buildActivity(com.calvovo.module_habit.setting.HabitSettingActivity.class).setup().get();
        Views.click(settings.findViewById(R.id.btn_remind));
        assertEquals(com.calvovo.module_habit.setting.HabitSettingRemindActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The add sheet's "Times a week": the count dialog's wheel, turned by finger beside its labels, makes the habit due three
     *  times a week, not on fixed days. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the labels measured as drawn
    public void aHabitDueThreeTimesAWeekIsAdded() {
        View sheet = namedInTheAddSheet("Stretch").requireView();
        clickText(sheet, "Times a week");
        Views.click(sheet.findViewById(R.id.date_detail));
        View dialog = Views.dialogView();
        com.calvovo.widget.picker.PickerView wheel = first(dialog, com.calvovo.widget.picker.PickerView.class);
        Views.assertReachable(wheel);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, row = wheel.getHeight() / 5f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 3; i++) {   // down, up two rows (from 1 to 3), lifted
            dialog.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16L * i, i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == 3 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE, x, y - row * Math.min(i, 2), 0));
        }
        clickText(dialog, dialog.getContext().getString(R.string.comm_sure));
        clickText(sheet, "Save");
        JsonObject rule = storedRule();
        assertEquals("week_times", rule.get("finishType").getAsString());
        assertEquals(3, rule.get("timesCount").getAsInt());
    }

    /** The add sheet's daily goal: its switch turned on and the goal dialog cancelled, the habit is saved with no goal. */
    @Test
    public void aHabitIsSavedAfterItsGoalWasCancelled() {
        HabitAddBottomSheetFragment sheet = namedInTheAddSheet("Water");
        Views.click(sheet.requireView().findViewById(R.id.target_switch_btn));
        Views.click(dialog(sheet, com.calvovo.module_habit.dialogs.HabitTargetSetDialog.class).findViewById(R.id.btn_cancel));
        clickText(sheet.requireView(), "Save");
        assertFalse(storedRule().get("dayFinishGoalSwitch").getAsBoolean());
    }

    /** The add sheet's daily goal: set when its switch turns on, then changed from its row, it is saved with the habit. */
    @Test
    public void aDailyGoalChangedFromItsRowIsSaved() {
        HabitAddBottomSheetFragment sheet = namedInTheAddSheet("Water");
        Views.click(sheet.requireView().findViewById(R.id.target_switch_btn));
        View goal = dialog(sheet, com.calvovo.module_habit.dialogs.HabitTargetSetDialog.class);
        Views.type(goal.findViewById(R.id.ed_type), "glasses");
        Views.type(goal.findViewById(R.id.ed_plan_day), "8");
        Views.type(goal.findViewById(R.id.ed_plan_single), "1");
        Views.click(goal.findViewById(R.id.qc_img_ok));
        Views.click(sheet.requireView().findViewById(R.id.ly_target));
        View again = dialog(sheet, com.calvovo.module_habit.dialogs.HabitTargetSetDialog.class);
        Views.type(again.findViewById(R.id.ed_plan_day), "10");
        Views.click(again.findViewById(R.id.qc_img_ok));
        clickText(sheet.requireView(), "Save");
        JsonObject rule = storedRule();
        assertTrue(rule.get("dayFinishGoalSwitch").getAsBoolean());
        assertEquals(10, rule.get("dayFinishGoalTotal").getAsInt());
    }

    /** The add sheet's "Show on Today" switched off: the habit is saved and left off today's home card, where one left on shows. */
    @Test
    public void aHabitOffTodayIsLeftOffTheHomeCard() {
        addDailyHabit("Floss");
        HabitAddBottomSheetFragment sheet = namedInTheAddSheet("Nap");
        clickText(sheet.requireView(), "Times a week");   // due today, whatever the weekday
        Views.click(Views.switchBeside(sheet.requireView(), "Show on Today"));
        clickText(sheet.requireView(), "Save");
        TestHost.waitFor("the habit on the server", () -> habits().toString().contains("Nap"));
        View view = homeCard();
        TestHost.waitFor("today's habit on the card", () -> !findAll(view, "Floss").isEmpty());
        assertTrue("the habit off Today is on the card", findAll(view, "Nap").isEmpty());
    }

    /** The add sheet's daily goal: numbers pasted past the cap, one with leading zeros and one too long for a long, are cut
     *  to the cap, and the goal is saved. */
    @Test
    public void anOverlongGoalPastedIsCutToTheCap() {
        HabitAddBottomSheetFragment sheet = namedInTheAddSheet("Water");
        Views.click(sheet.requireView().findViewById(R.id.target_switch_btn));
        View goal = dialog(sheet, com.calvovo.module_habit.dialogs.HabitTargetSetDialog.class);
        Views.type(goal.findViewById(R.id.ed_type), "glasses");
        Views.type(goal.findViewById(R.id.ed_plan_day), "000001234567");
        Views.type(goal.findViewById(R.id.ed_plan_single), "12345678901234567890");
        assertEquals("12345", ((EditText) goal.findViewById(R.id.ed_plan_day)).getText().toString());
        assertEquals("12345", ((EditText) goal.findViewById(R.id.ed_plan_single)).getText().toString());
        Views.click(goal.findViewById(R.id.qc_img_ok));
        clickText(sheet.requireView(), "Save");
        assertEquals(12345, storedRule().get("dayFinishGoalTotal").getAsInt());
    }

    /** Habit home turned (recreated): it holds one home page, not the restored one with a new one over it. */
    @Test
    public void aTurnedHabitHomeHoldsOneHomePage() {
        org.robolectric.android.controller.ActivityController<HabitMainActivity> home = Robolectric.buildActivity(HabitMainActivity.class).setup();
        home.recreate();
        int pages = 0;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            pages += f instanceof HabitMainHostFragment ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    /** Detail: its remarks shown in full, a check-in from its calendar reloads it, folded back to three under "check more". */
    @Test
    public void aCheckInFoldsTheDetailsRemarksBack() {
        String id = addDailyHabit("Stretch", false, DateTime.now().minusDays(4));
        for (int d = 1; d <= 4; d++) {
            JsonObject finish = new JsonObject();
            finish.addProperty("habitId", id);
            finish.addProperty("day", DateTime.now().minusDays(d).toString("yyyyMMdd"));
            finish.addProperty("finishState", true);
            finish.addProperty("remark", "Day " + d);
            Backend.data(Backend.post("/future/record/habit/v1/addNormalAndGoalFinish", finish, token));
        }
        Activity detail = Robolectric.buildActivity(com.calvovo.module_habit.detail.HabitDetailActivity.class,
                new Intent().putExtra("habitId", id)).setup().get();
        RecyclerView remarks = detail.findViewById(R.id.mRecyclerView);
        android.widget.TextView streak = detail.findViewById(R.id.day_num_tv);
        TestHost.waitFor("the first three remarks", () -> streak.getText().toString().startsWith("4") && remarks.getAdapter().getItemCount() == 3);
        TestHost.settle();   // the calendar's own load at start is in too; it folds the remarks back
        Views.click(detail.findViewById(R.id.more_layout));
        assertEquals(4, remarks.getAdapter().getItemCount());

        tapToday(((com.calvovo.module_habit.calender.HabitMonthCalender) detail.findViewById(R.id.calendar)).getCurrectCustomMonthView());
        TestHost.waitFor("the detail reloaded after the check-in", () -> streak.getText().toString().startsWith("5"));
        assertEquals(3, remarks.getAdapter().getItemCount());
        assertEquals(detail.getString(R.string.habit_habitDetail_checkMore), ((android.widget.TextView) detail.findViewById(R.id.more_tv)).getText().toString());
    }

    /** A habit due every day, as the add sheet sends it. */
    private String addDailyHabit(String name) {
        return addDailyHabit(name, false);
    }

    /** ... with the sheet's "remark after check-in" switch on or off. */
    private String addDailyHabit(String name, boolean askRemark) {
        return addDailyHabit(name, askRemark, DateTime.now());
    }

    /** ... started on that day. */
    private String addDailyHabit(String name, boolean askRemark, DateTime start) {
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
        habit.addProperty("habitStartDate", start.toString("yyyyMMdd"));
        habit.addProperty("viewShow", true);
        habit.addProperty("finishRemarkOpen", askRemark);
        habit.add("rule", rule);
        JsonObject added = Backend.data(Backend.post("/future/record/habit/v1/addHabit", habit, token)).getAsJsonObject();
        return added.getAsJsonObject("habit").get("id").getAsString();
    }

    /** The habit home card, shown as the home's card list (HomeWidgetLinearLayout) builds a card from its route. */
    private static View homeCard() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        com.calvovo.lib_qccommon.widget.config.base.IHomeWidget card =
                (com.calvovo.lib_qccommon.widget.config.base.IHomeWidget) ARouter.getInstance().build("/habit/habit_widget").navigation(host);
        card.getViewHolder().setContext(host);
        card.getViewHolder().invokeInitContentView();
        View view = card.getView();
        host.setContentView(view);
        return view;
    }

    private void checkIn(String id) {
        JsonObject finish = new JsonObject();
        finish.addProperty("habitId", id);
        finish.addProperty("day", DateTime.now().toString("yyyyMMdd"));
        finish.addProperty("finishState", true);
        Backend.data(Backend.post("/future/record/habit/v1/addNormalAndGoalFinish", finish, token));
    }

    private JsonElement day() {
        JsonObject day = new JsonObject();
        day.addProperty("day", DateTime.now().toString("yyyyMMdd"));
        return Backend.data(Backend.post("/future/record/habit/v1/dayHabitList", day, token));
    }

    private String remarkOf(String id) {
        JsonObject ask = new JsonObject();
        ask.addProperty("habitId", id);
        ask.addProperty("day", DateTime.now().toString("yyyyMMdd"));
        return Backend.data(Backend.post("/future/record/habit/v1/finishRemarkInfo", ask, token)).getAsJsonObject().get("remark").getAsString();
    }

    private boolean reminded() {
        JsonObject ask = new JsonObject();
        ask.addProperty("appletId", "54");
        return Backend.data(Backend.post("/base/manage/v1/appRemind/queryAppletRemind", ask, token)).getAsJsonObject().get("reminded").getAsBoolean();
    }

    private static JsonObject template(String name, String icon, String color) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        t.addProperty("icon", icon);
        t.addProperty("color", color);
        return t;
    }

    /** Taps today's day on the month calendar, where it draws it. */
    private static void tapToday(android.view.View month) {
        TestHost.waitFor("the calendar laid out", () -> month.getWidth() > 0);
        month.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(month.getWidth(), Math.max(1, month.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888)));
        List<DateTime> days = com.necer.ncalendar.utils.Utils.getMonthCalendarByType(DateTime.now(),
                com.necer.ncalendar.utils.Attrs.firstDayOfWeek).dateTimeList;
        int at = 0;
        while (!days.get(at).toLocalDate().equals(DateTime.now().toLocalDate())) {
            at++;
        }
        int rows = days.size() / 7;
        int width = month.getWidth();
        int height = (int) (width - com.necer.ncalendar.utils.Utils.dp2px(month.getContext(), 10)) / 7 * rows;
        float x = width * (at % 7) / 7f + width / 14f;
        float y = height * (at / 7) / (float) rows + height / (2f * rows);
        long t = android.os.SystemClock.uptimeMillis();
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The running habits' ids in their stored order. */
    private List<String> order() {
        List<String> ids = new ArrayList<>();
        for (JsonElement h : habits().getAsJsonObject().getAsJsonArray("runningList")) {
            ids.add(h.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    /** The all-habits page's list page (HabitListFragment) that shows the habit. */
    private static View listPage(List<Fragment> fragments, String habit) {
        for (Fragment f : fragments) {
            View v = f instanceof HabitListFragment && f.getView() != null && !findAll(f.getView(), habit).isEmpty() ? f.getView()
                    : f.isAdded() ? listPage(f.getChildFragmentManager().getFragments(), habit) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The centre of a view, in the page's coordinates. */
    private static float[] centre(View page, View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        v.getLocationInWindow(at);
        page.getLocationInWindow(origin);
        return new float[]{at[0] - origin[0] + v.getWidth() / 2f, at[1] - origin[1] + v.getHeight() / 2f};
    }

    /** A finger held down on the page until it counts as a long press. */
    private static void press(View page, float[] at) {
        long t = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The held finger moved in small steps to a point, then lifted. */
    private static void moveAndLift(View page, float[] from, float[] to) {
        long t = android.os.SystemClock.uptimeMillis();
        int steps = 20;
        for (int i = 0; i <= steps; i++) {
            float x = from[0] + (to[0] - from[0]) * i / steps;
            float y = from[1] + (to[1] - from[1]) * i / steps;
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16L * i, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16L * steps + 16, android.view.MotionEvent.ACTION_UP, to[0], to[1], 0));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The check-in's remark sheet (lib_qccommon's HabitFinishDialog) once it shows. */
    private static View remarkDialog(FragmentActivity a) {
        View[] found = new View[1];
        TestHost.waitFor("the remark sheet", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.calvovo.lib_qccommon.widget.dialog.HabitFinishDialog && f.getView() != null
                        && f.getView().findViewById(R.id.ok_btn) != null) {
                    found[0] = ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                            ? ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView() : f.getView();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The window of the add sheet's dialog of that type (the picture and colour chooser, the goal), once it shows. */
    private static View dialog(Fragment sheet, Class<? extends androidx.fragment.app.DialogFragment> type) {
        View[] found = new View[1];
        TestHost.waitFor("the " + type.getSimpleName(), () -> {
            for (Fragment f : sheet.getParentFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                    found[0] = ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The template library's dialog, shown over the add sheet. */
    private static View libraryView(Fragment sheet) {
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
            if (f instanceof com.calvovo.module_habit.view.HabitAllDialog && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                return ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private boolean finishedToday(String id) {
        JsonObject day = new JsonObject();
        day.addProperty("day", DateTime.now().toString("yyyyMMdd"));
        String list = Backend.data(Backend.post("/future/record/habit/v1/dayHabitList", day, token)).toString();
        int at = list.indexOf(id);
        return at >= 0 && list.indexOf("\"finishState\":true", at) > 0;
    }

    private JsonElement habits() {
        return Backend.data(Backend.post("/future/record/habit/v1/allHabitList", new JsonObject(), token));
    }

    /** The add sheet, from the "+" of the habit home's today page. */
    private static HabitAddBottomSheetFragment addSheet(FragmentActivity home) {
        View today = home.getWindow().getDecorView();
        TestHost.waitFor("today's page", () -> today.findViewById(R.id.habit_add) != null);
        Views.click(today.findViewById(R.id.habit_add));
        return sheet(home);
    }

    /** The add sheet from the habit home, with a new habit's name typed, once it can be saved. */
    private static HabitAddBottomSheetFragment namedInTheAddSheet(String name) {
        HabitAddBottomSheetFragment sheet = addSheet(Robolectric.buildActivity(HabitMainActivity.class).setup().get());
        Views.type(sheet.requireView().findViewById(R.id.name_et), name);
        TestHost.waitFor("the default colour and icon", sheet.requireView().findViewById(R.id.right_text)::isEnabled);
        return sheet;
    }

    /** The rule of the only running habit, once it is on the server. */
    private JsonObject storedRule() {
        TestHost.waitFor("the habit on the server", () -> habits().getAsJsonObject().getAsJsonArray("runningList").size() == 1);
        return habits().getAsJsonObject().getAsJsonArray("runningList").get(0).getAsJsonObject().getAsJsonObject("currentHabitRule");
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
}
