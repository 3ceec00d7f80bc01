package com.calvovo.module_schedule;

import static com.calvovo.testing.NativeData.query;
import static com.calvovo.testing.NativeData.todos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.RepeatListCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.xiaoxu.utils.SemanticEngineUtils;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkView;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_login.LoginOneSGActivity;
import com.calvovo.module_main.ui.loading.LoadingActivity;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_remind.Device;
import com.calvovo.module_schedule.bean.TodoData;
import com.calvovo.module_schedule.ui.todolist.TodoListAdapter;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleActivity;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleSettingActivity;
import com.calvovo.module_schedule.ui.notfinish.RecordUnFinishActivity;
import com.calvovo.module_schedule.ui.quadrant.QuadrantBigAdapter;
import com.calvovo.module_schedule.ui.quadrant.TempQuadrantView;
import com.calvovo.module_schedule.ui.statics.ScheduleStaticsActivity;
import com.calvovo.module_schedule.ui.main.setting.RecordMainNoticeSetActivity;
import com.calvovo.module_schedule.ui.repeat.detail.PlanDetailActivity;
import com.calvovo.module_schedule.ui.repeat.edit.PlanEditActivity;
import com.calvovo.module_schedule.ui.repeat.edit.PlanFrequencyEditActivity;
import com.calvovo.module_schedule.ui.edit.adapter.ScheduleEditAdditionInfoAdapter;
import com.calvovo.module_schedule.ui.edit.adapter.pic.ScheduleEditPicDisplayAdapter;
import com.calvovo.module_schedule.ui.statics.DayStaticViewFragment;
import com.calvovo.module_schedule.ui.statics.MonthStaticViewFragment;
import com.calvovo.module_schedule.ui.statics.ScheduleAddFragment;
import com.calvovo.module_schedule.ui.statics.WeekStaticViewFragment;
import com.calvovo.module_schedule.widght.ContentViewPager;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.testing.Backend;
import com.calvovo.testing.NativeData;
import com.calvovo.ui.bottompopupmenu.bean.BottomPopupMenuData;
import com.calvovo.ui.dialogfragment.fragment.classes.ClassifyManagerFragment;
import com.calvovo.ui.expandlist.adapter.ExpandRecyclerAdapter;
import com.calvovo.ui.expandlist.ExpandRecycleView;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.widget.picker.PickerView;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvanor.manager.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The schedule part's jobs, each from the screen the app opens by its route, on a user
 * logged in through the login screens, read back from the native layer's store or the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {
    /** Tomorrow, 00:00:00 (the lists show what comes within the year). */
    private static final long DAY = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(1).withTimeAtStartOfDay());
    /** The intent home was started with at the app's start. */
    private Intent home;

    /**
     * Runs before every test, in a fixed order: the login screen and its stray requests first,
     * then the login, then the category, then the app's start. Changing this order brings back the
     * logouts described below.
     */
    @Before
    public void logIn() throws Exception {
        // the login screens send requests without a token; answered (401) after the login stored one,
        // they log the app out again. On a cold test JVM they can be that slow: send them once and
        // let them land while nobody is logged in
        Robolectric.buildActivity(LoginOneSGActivity.class).setup();
        // Each round idles the main looper so that replies posted there are delivered, then sleeps
        // 50 ms. The loop ends after one second of wall-clock time, however many rounds that took.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        Views.dropStarted();   // what that screen started is not this test's
        // The new user is logged in only now, after the stray replies above have had their time to
        // land.
        Session.logInNewUser();
        // the user's own category (the app's category editor posts the same)
        Backend.data(Backend.post("/base/plan/classify/add", Collections.singletonMap("classifyName", "Work"), UserInfoPref.getInstance().getToken()));
        // the app's start for a logged-in user: the start screen loads the user's categories, home
        // enters the native layer with the user's id
        Activity start = Robolectric.buildActivity(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class)).setup().get();
        // Keeps the intent that HomeActivity was started with.
        // theLastRowOfAQuadrantInHomeLiesAboveTheTabBar builds the home screen from it later.
        home = Session.nextStarted(start, "home");
        // The default category id stays 0 until the start screen's load stores it. Tests that read
        // categories, such as Work, depend on this wait.
        TestHost.waitFor("the user's categories", () -> UserInfoPref.getInstance().getDefaultClassifyId() != 0);
        HttpNativeHelper.firstLoadNative();
    }

    @Test
    public void addScheduleStoresTheTypedTitleOnTheChosenDay() throws Exception {
        Bundle day = new Bundle();
        // The add screen opens on tomorrow at 10:00:00. extra_important is "s", the value that
        // every add screen in this file is given.
        day.putLong("extra_content", DAY + 100000);
        day.putString("extra_important", "s");
        Activity add = open("/schedule/add_schedule", day);

        Views.type(add.findViewById(R.id.edt_content), "Dentist");
        Views.click(add.findViewById(R.id.imv_confirm));

        // The query covers the whole of tomorrow, from DAY to DAY + 235959, so the schedule is
        // found whatever minute the screen kept.
        TestHost.waitFor("the schedule stored", () -> titles(query(DAY, DAY + 235959)).contains("Dentist"));

        // its bubble, once open, opens it
        RecyclerView bubbles = add.findViewById(R.id.add_schedule_pop_rv);
        // A one-element array lets the lambda below hand back the bubble it finds, because a
        // lambda can only capture locals that are effectively final.
        TextView[] bubble = new TextView[1];
        Rect seen = new Rect();
        // The drawing goes on until the bubble exists and its visible rectangle is as tall as the
        // view itself, which means the list does not clip it.
        Views.drawUntil("the bubble open", bubbles, () -> (bubble[0] = Views.find(bubbles, "Dentist")) != null
                && bubble[0].getGlobalVisibleRect(seen) && seen.height() == bubble[0].getHeight());
        Views.touch(bubble[0]);
        // The opened item's intent carries the ScheduleEntity under schedule_bean. Its title shows
        // that the bubble was bound to the new schedule.
        assertEquals("Dentist", ((ScheduleEntity) Views.waitStarted("the item opened").getSerializableExtra("schedule_bean")).getTitle());
    }

    @Test
    public void addScheduleRefusesAnEmptyTitle() throws Exception {
        Activity add = open("/schedule/add_schedule", null);

        // No title is typed, so the confirm must store nothing.
        Views.click(add.findViewById(R.id.imv_confirm));
        TestHost.waitFor("idle", () -> true);

        // The range is wide enough to hold any stored time, so an empty result means no schedule
        // at all. The next line checks that the add screen stays open.
        assertTrue(query(10000101000000L, 29991231235959L).isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void addScheduleWithoutADateIsAChecklistItem() throws Exception {
        Activity add = open("/schedule/add_schedule", null);

        Views.type(add.findViewById(R.id.edt_content), "Buy stamps");
        Views.click(add.findViewById(R.id.imv_confirm));

        TestHost.waitFor("the to-do stored", () -> titles(todos()).contains("Buy stamps"));
        assertTrue(query(10000101000000L, 29991231235959L).isEmpty());
    }

    @Test
    public void quickAddReadsTheTimeOutOfTheTextAndKeepsItInTheHistory() throws Exception {
        // quickAdd returns its add screen, still open, so the history button can be tapped on that
        // screen next.
        Activity add = quickAdd("Gym tomorrow at 7pm", "Gym", DateTime.now().plusDays(1).withTime(19, 0, 0, 0));

        Views.click(add.findViewById(R.id.btn_history));
        // The history screen is the last activity the add screen started. Its list must hold
        // exactly the one text added so far.
        Activity history = startedFrom(add);
        RecyclerView rows = history.findViewById(R.id.mRecyclerView);
        // One row: the single text that quickAdd added in this test.
        TestHost.waitFor("the history row", () -> rows.getAdapter().getItemCount() == 1);

        // an am/pm time with minutes; "on" and "the" before the date go with it, out of the title
        DateTime friday = DateTime.now().plusDays(1);
        // Walks on from tomorrow to the first Friday, so the expected day is always in the future.
        // If today is Friday, this gives the Friday a week later.
        while (friday.getDayOfWeek() != DateTimeConstants.FRIDAY) {
            friday = friday.plusDays(1);
        }
        quickAdd("dinner on Friday at 7:30pm", "dinner", friday.withTime(19, 30, 0, 0));
        // Each quickAdd opens its own add screen. Its before-and-after count works per day, so
        // earlier adds on other days do not affect it.
        quickAdd("Yoga class the day after tomorrow at 7pm", "Yoga class", DateTime.now().plusDays(2).withTime(19, 0, 0, 0));
    }

    @Test
    public void quickAddTakesTheAtBeforeAClockTimeOutOfTheTitle() throws Exception {
        quickAdd("Lunch with Pam tomorrow at 12:30", "Lunch with Pam", DateTime.now().plusDays(1).withTime(12, 30, 0, 0));
    }

    /** Opens the quick-add screen, types the text, adds it once read, and checks that the schedule stored has the title and time. */
    private static Activity quickAdd(String text, String title, DateTime at) throws Exception {
        // Opens a new quick-add screen each time, so repeated calls do not share typed text.
        Activity add = open("/schedule/overall_add", null);
        Views.type(add.findViewById(R.id.edt_content), text);
        // Waits for the text to be parsed: the confirm button shows, and the time field has text,
        // only once the parse is done.
        TestHost.waitFor("the text recognised", () -> add.findViewById(R.id.ivConfirm).getVisibility() == View.VISIBLE
                && ((TextView) add.findViewById(R.id.tvScheduleTime)).getText().length() > 0);
        // The whole day of the expected time. For 19:00 tomorrow this is tomorrow's yyyyMMdd000000
        // up to yyyyMMdd235959.
        long day = DateUtils.transformDate2YYYYMMddHHmm(at.withTimeAtStartOfDay());
        // The count before confirming lets the wait below tell the new schedule apart from
        // schedules already stored that day.
        int before = query(day, day + 235959).size();
        Views.click(add.findViewById(R.id.ivConfirm));

        TestHost.waitFor("the schedule stored", () -> query(day, day + 235959).size() > before);
        // Maps each title to its time. If two rows share a title, the one that comes later in the
        // query result wins.
        Map<String, Long> stored = new HashMap<>();
        for (ScheduleEntity e : query(day, day + 235959)) {
            stored.put(e.getTitle(), e.getTodotime());
        }
        // The expected value is the transformed time, for example 19:30 gives a value ending in
        // 193000. It is boxed as a Long to match the map, which returns null if the title was
        // stored differently.
        assertEquals("the time of \"" + title + "\"", Long.valueOf(DateUtils.transformDate2YYYYMMddHHmm(at)), stored.get(title));
        return add;
    }

    @Test
    public void addSettingsKeepTheDefaultImportanceAndTheStrikeThrough() throws Exception {
        // the schedule drawer opens the settings by class
        Activity settings = Robolectric.buildActivity(AddScheduleSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddScheduleSettingActivity.class)).setup().get();

        // Opens the default-importance dialog. Its list is laid out before the tap, because a list
        // that was never laid out has no child views to click.
        Views.click(settings.findViewById(R.id.add_record_default_importance_tv));
        RecyclerView levels = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_imp_recycleView);
        layOut(levels);
        Views.click(levels.getChildAt(1));   // "important but not urgent"
        // The preference holds the level as text, and the second row of the dialog stores "2".
        TestHost.waitFor("the default importance", () -> "2".equals(UserInfoPref.getInstance().getRecordConfigImportance()));

        Views.click(settings.findViewById(R.id.qc_sb_delete_line));
        TestHost.waitFor("the strike-through", () -> UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());

        // The backend's plan config must carry both choices: importance 2 and the strike-through
        // flag set.
        JsonObject config = Backend.data(Backend.post("/base/plan/getPlanConfig", null, UserInfoPref.getInstance().getToken())).getAsJsonObject();
        assertEquals(2, config.get("defaultImportance").getAsInt());
        assertTrue(config.get("isFinishLine").getAsBoolean());
    }

    @Test
    public void editShowsTheScheduleAndItsMenuDeletesIt() throws Exception {
        ScheduleEntity dentist = addSchedule("Dentist", DAY + 100000);
        Bundle bean = new Bundle();
        bean.putSerializable("schedule_bean", dentist);
        // The editor opens on the schedule as the store returned it, ids included.
        Activity edit = open("/schedule/schedule_edit", bean);

        RecyclerView content = edit.findViewById(R.id.rv_edit_schedule_main_content);
        // The editor's list creates its rows only when laid out, and texts reads only rows that
        // exist.
        layOut(content);
        assertTrue(texts(content).contains("Dentist"));

        RecyclerView menu = edit.findViewById(R.id.ry_bottom_menu);
        // menuIndex finds menu items by code rather than by position, so a change in the menu's
        // order does not move the taps.
        clickItem(menu, menuIndex(menu, "1"));   // a sub-task: its row, and the footer that adds more
        // Lays the list out again, because the sub-task rows are added after the first layout.
        layOut(content);
        assertNotNull("the sub-task footer shows its word", Views.find(content, "Add sub task"));
        clickItem(menu, menuIndex(menu, "4"));   // delete

        // Deleting the only schedule empties tomorrow's range.
        TestHost.waitFor("the schedule deleted", () -> query(DAY, DAY + 235959).isEmpty());
    }

    @Test
    public void aSubTaskIsDeletedByItsPicture() throws Exception {
        Bundle bean = new Bundle();
        bean.putSerializable("schedule_bean", addSchedule("Dentist", DAY + 100000));
        Activity edit = open("/schedule/schedule_edit", bean);
        RecyclerView content = edit.findViewById(R.id.rv_edit_schedule_main_content);
        RecyclerView menu = edit.findViewById(R.id.ry_bottom_menu);
        // Code "1" adds the first sub-task row.
        clickItem(menu, menuIndex(menu, "1"));   // a sub-task
        layOut(content);
        // findViewById returns the first sub-task title field, which is the only one at this
        // point.
        EditText first = content.findViewById(R.id.edt_subtask_title);
        Views.type(first, "Floss");
        first.onEditorAction(EditorInfo.IME_ACTION_NEXT);   // the keyboard's next: a second one
        layOut(content);
        // Scans every view for a shown sub-task field that is still empty. This is the row that
        // the NEXT action added.
        for (View v : views(content)) {   // the new one, still empty
            if (v.getId() == R.id.edt_subtask_title && v.isShown() && ((EditText) v).length() == 0) {
                Views.type((EditText) v, "Brush");
            }
        }

        // rowOf climbs from the text up to its list row. The delete icon is looked for only in
        // that row, so the other row's icon is never hit.
        ImageView delete = rowOf(Views.find(content, "Floss")).findViewById(R.id.imv_delete);
        // The icon must have a drawable, so the user sees something to tap and not a blank area.
        assertNotNull("the delete shows no picture", delete.getDrawable());
        Views.click(delete);
        // After the first delete, the stored schedule's sonlist holds only Brush. equals with
        // List.of compares both order and content.
        TestHost.waitFor("Floss deleted", () -> titles(query(DAY, DAY + 235959).get(0).getSonlist()).equals(List.of("Brush")));
        layOut(content);
        // Brush is the last sub-task left, so its delete must empty the list rather than be
        // refused.
        Views.click(rowOf(Views.find(content, "Brush")).findViewById(R.id.imv_delete));   // the last one
        TestHost.waitFor("Brush deleted", () -> query(DAY, DAY + 235959).get(0).getSonlist().isEmpty());
    }

    @Test
    public void myDayListsTodaysSchedules() throws Exception {
        long today = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
        // 23:59 today keeps the schedule ahead of the current time at almost any hour the test
        // runs.
        addSchedule("Water the plants", today + 235900);

        // The route's fragment is shown in a host activity. Its pager holds one list per day.
        View page = showFragment("/today/fragment");
        ViewPager days = page.findViewById(R.id.ts_vp);
        // The row may be in any page the pager built, so every child list is scanned.
        // ScheduleModel's default entity carries the title.
        TestHost.waitFor("today's row", () -> {
            for (int i = 0; i < days.getChildCount(); i++) {
                for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) days.getChildAt(i)).getAdapter()).getData()) {
                    if ("Water the plants".equals(((ScheduleModel) row).getDefaultEntity().getTitle())) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")   // a phone's screen: room for the rows below the header
    public void myDayInItsOwnOrderKeepsARowDraggedBelowAnother() throws Exception {
        long today = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
        // The three schedules are added at 23:59, 23:57 and 23:58. Their creation order (Read,
        // Water, Feed) therefore differs from their time order (Water, Feed, Read), so the
        // assertion shows which sort is in force.
        addSchedule("Read", today + 235900);
        addSchedule("Water the plants", today + 235700);
        addSchedule("Feed the cat", today + 235800);
        View page = showFragment("/today/fragment");
        // The list of the day that holds Read.
        RecyclerView list = todayList(page, "Read");

        // the page's menu: sort, "by creation time" (the user's own order): the rows as they were made
        Views.click(page.findViewById(R.id.qc_img_switch));
        // Both menu taps go to the latest dialog's window, because each choice opens a new dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getContext().getString(R.string.matter_arrangement));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getContext().getString(R.string.matter_sortByCreationTime));
        TestHost.settle();
        // Creation order, not time order: the sort from the menu has taken effect.
        assertEquals(Arrays.asList("Read", "Water the plants", "Feed the cat"), todayTitles(list));

        // press and hold "Read", drag it onto "Water the plants", let go
        RecyclerView.ViewHolder water = list.findViewHolderForAdapterPosition(todayTitles(list).indexOf("Water the plants"));
        // View holders are looked up by adapter position, using the titles list, which follows the
        // adapter's data.
        RecyclerView.ViewHolder read = list.findViewHolderForAdapterPosition(todayTitles(list).indexOf("Read"));
        // The long click goes to the row's content view, so that view must be reachable on screen
        // first.
        Views.assertReachable(read.itemView.findViewById(R.id.ly_content));
        read.itemView.findViewById(R.id.ly_content).performLongClick();
        // Runs the main looper for 200 ms of shadow time, so the drag set off by the long click is
        // in place before the moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewGroup parent = page.findViewById(R.id.fl_grid_parent);
        // Both centres are taken in the coordinates of the grid parent, which receives the events
        // below.
        int[] from = centerIn(parent, read.itemView);
        int[] to = centerIn(parent, water.itemView);
        long down = SystemClock.uptimeMillis();
        // No DOWN is sent, because the long click above stands for the press. One MOVE at the
        // source, one at the target and an UP complete the drag.
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, from[0], from[1], 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, to[0], to[1], 0));
        // One second of shadow time lets the drop finish and the new order be stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // my day, opened again, keeps the order the user left
        RecyclerView again = todayList(showFragment("/today/fragment"), "Read");
        TestHost.waitFor("the kept order", () -> Arrays.asList("Water the plants", "Read", "Feed the cat").equals(todayTitles(again)));
    }

    @Test
    public void theMatterListInItsOwnOrderKeepsARowDraggedAboveAnother() throws Exception {
        // The schedules are added at 17:45, 09:05 and 13:30, so the creation order differs from
        // the time order.
        addSchedule("Print the boarding passes", DAY + 174500);
        addSchedule("Collect the dry cleaning", DAY + 90500);
        addSchedule("Call the plumber back", DAY + 133000);
        Activity tab = recordTabWith("Call the plumber back");
        View decor = tab.getWindow().getDecorView();

        // the tab's More menu: Matter arrangement, "by creation time" (the user's own order)
        Views.click(tab.findViewById(R.id.more_button));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tab.getString(R.string.matter_arrangement));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tab.getString(R.string.matter_sortByCreationTime));
        TestHost.settle();   // the list loads again in that order
        // Creation order, not time order: the sort is in force.
        assertEquals(Arrays.asList("Print the boarding passes", "Collect the dry cleaning", "Call the plumber back"), recordTitles(tab));

        // The window is laid out so that dragOnto finds the rows at their drawn places.
        layOut(decor);
        // Call the plumber back is dropped onto the place of Collect the dry cleaning. The
        // expected order has Call moved above Collect.
        Views.dragOnto(decor, "Call the plumber back", "Collect the dry cleaning");

        // A new tab opened by route must read the dragged order back from storage.
        Activity again = open("/schedule/record_all_main", null);
        TestHost.waitFor("the kept order", () -> Arrays.asList("Print the boarding passes", "Call the plumber back",
                "Collect the dry cleaning").equals(recordTitles(again)));
    }

    @Test
    public void theScheduleTabListsAllSchedules() throws Exception {
        addSchedule("Dentist", DAY + 100000);

        Activity tab = open("/schedule/record_all_main", null);

        // the tab's "all" page: one list per category page, groups of rows
        TestHost.waitFor("the row", () -> recordTitles(tab).contains("Dentist"));
        // The decor view is searched for the row as it is drawn.
        View decor = tab.getWindow().getDecorView();
        TestHost.waitFor("the row on the screen", () -> {
            // Lays the window out on every check, because the row's view appears only after a
            // layout.
            layOut(decor);
            return Views.find(decor, "Dentist") != null;
        });
        // The row must be reachable on screen, not only present in the tree.
        Views.assertReachable(Views.find(decor, "Dentist"));
    }

    @Test
    public void otherPartsMarkAScheduleDoneAndUndoIt() throws Exception {
        ScheduleEntity dentist = addSchedule("Dentist", DAY + 100000);
        // A host activity for signEntity, which takes a screen as its first argument.
        Activity screen = Robolectric.buildActivity(Views.Host.class).setup().get();
        // The sign implementation is looked up by route. ARouter's navigation returns the provider
        // object for a provider route.
        ScheduleImpl.SignImpl sign = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity").navigation();
        // Records the finish state that each callback reports, so the waits can check both the
        // store and the callbacks.
        List<Integer> refreshed = new ArrayList<>();

        sign.signEntity(screen, dentist, (result, entity) -> refreshed.add(entity.getFinishstate()));
        // Done means finishstate 1 in the store and exactly one callback.
        TestHost.waitFor("done", () -> query(DAY, DAY + 235959).get(0).getFinishstate() == 1 && refreshed.size() == 1);

        // The second call passes the entity as stored, with finishstate 1. Undoing must bring it
        // back to 0 and give a second callback.
        sign.signEntity(screen, query(DAY, DAY + 235959).get(0), (result, entity) -> refreshed.add(entity.getFinishstate()));
        TestHost.waitFor("undone", () -> query(DAY, DAY + 235959).get(0).getFinishstate() == 0 && refreshed.size() == 2);
    }

    @Test
    public void reminderSettingsTurnOnTheDailyUnfinishedReminderAndKeepReminding() throws Exception {
        // the schedule drawer opens the reminder settings by class
        Activity settings = Robolectric.buildActivity(RecordMainNoticeSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordMainNoticeSetActivity.class)).setup().get();
        // The time row of the daily unfinished reminder.
        View time = settings.findViewById(R.id.tv_notice_time);
        // While the daily reminder is off, the time row must be hidden.
        TestHost.waitFor("the time row hidden while the reminder is off", () -> !time.isShown());

        // switchBeside finds the switch next to a label string. Turning this switch on must make
        // the time row show.
        Views.click(Views.switchBeside(settings, R.string.schedule_notice_remind_today));
        TestHost.waitFor("the time row", time::isShown);
        Views.click(Views.switchBeside(settings, R.string.schedule_notice_remind_last));

        String token = UserInfoPref.getInstance().getToken();
        // Polls the backend until opened is true, then reads the setting again below for its time.
        TestHost.waitFor("the daily reminder on", () -> Backend.data(Backend.post("/base/plan/schedule/getTodoRemindUnfinished", null, token))
                .getAsJsonObject().get("opened").getAsBoolean());
        JsonObject unfinished = Backend.data(Backend.post("/base/plan/schedule/getTodoRemindUnfinished", null, token)).getAsJsonObject();
        // The default time is stored as 210000 in HHmmss, which is 21:00:00.
        assertEquals("210000", unfinished.get("todoTime").getAsString());
        // isContinueRemind can be missing until the second switch's request lands, so the wait
        // checks only that the key is present before its value is read.
        TestHost.waitFor("keep reminding", () -> Backend.data(Backend.post("/base/plan/getPlanConfig", null, token))
                .getAsJsonObject().has("isContinueRemind"));
        assertTrue(Backend.data(Backend.post("/base/plan/getPlanConfig", null, token)).getAsJsonObject().get("isContinueRemind").getAsBoolean());
    }

    @Test
    public void finishedRecordsListWhatWasMarkedDone() throws Exception {
        ScheduleEntity dentist = addSchedule("Dentist", DAY + 100000);
        addSchedule("Haircut", DAY + 120000);
        ScheduleImpl.SignImpl sign = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity").navigation();
        // Only Dentist is marked done. The finished page must list it and leave Haircut out.
        sign.signEntity(Robolectric.buildActivity(Views.Host.class).setup().get(), dentist, (result, entity) -> { });
        // The first row of tomorrow must have finishstate 1.
        TestHost.waitFor("done", () -> query(DAY, DAY + 235959).get(0).getFinishstate() == 1);

        Activity finished = open("/schedule/record_finish", null);

        TestHost.waitFor("the finished row", () -> recordTitles(finished).contains("Dentist"));
        assertFalse(recordTitles(finished).contains("Haircut"));
    }

    @Test
    public void searchFindsRecordsByAWordOfTheirTitle() throws Exception {
        addSchedule("Dentist appointment", DAY + 100000);
        addSchedule("Haircut", DAY + 120000);
        // The search screen opens with nothing typed.
        Activity search = open("/schedule/record_search", null);

        Views.type(search.findViewById(R.id.et_search), "Dentist");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the search waits for a pause in typing

        // The search matches the word Dentist inside the longer title.
        TestHost.waitFor("the found row", () -> recordTitles(search).contains("Dentist appointment"));
        // Haircut has no word in common with the query, so it must not be listed.
        assertFalse(recordTitles(search).contains("Haircut"));
    }

    @Test
    public void unfinishedHistoryFinishesASelectedPastSchedule() throws Exception {
        long yesterday = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().minusDays(1).withTimeAtStartOfDay());
        addSchedule("Pay rent", yesterday + 100000);
        addSchedule("Dentist", DAY + 100000);   // still to come: not history
        // The unfinished-history screen, opened by its route.
        Activity history = open("/notfinish/resolve", null);
        RecyclerView rows = history.findViewById(R.id.record_unfinish_rv);
        // The adapter is null until the page loads, so it is checked before the count and the row
        // texts.
        TestHost.waitFor("the unfinished row", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && texts(rowView(rows, 0)).contains("Pay rent"));

        // Exactly one row, so tomorrow's schedule is kept out of the history.
        assertEquals(1, rows.getAdapter().getItemCount());
        // Selects the row by its mark, then finishes the selection with the bottom button.
        Views.click(rowView(rows, 0).findViewById(R.id.imv_select_icon));
        Views.click(history.findViewById(R.id.ll_finish));

        // Yesterday's schedule must now have finishstate 1.
        TestHost.waitFor("finished", () -> query(yesterday, yesterday + 235959).get(0).getFinishstate() == 1);
    }

    @Test
    public void aDailyRuleFromTheQuickAddShowsInTheRepeatListAndOpensItsDetail() throws Exception {
        Activity add = open("/schedule/overall_add", null);
        Views.type(add.findViewById(R.id.edt_content), "Gym every day at 7am");
        TestHost.waitFor("the text recognised", () -> add.findViewById(R.id.ivConfirm).getVisibility() == View.VISIBLE
                && ((TextView) add.findViewById(R.id.tvScheduleTime)).getText().length() > 0);
        Views.click(add.findViewById(R.id.ivConfirm));
        // DAY + 1000000 adds one to the dd digits, so the second range is the day after tomorrow.
        // Gym on both days shows that the rule repeats.
        TestHost.waitFor("every day", () -> titles(query(DAY, DAY + 235959)).contains("Gym")
                && titles(query(DAY + 1000000, DAY + 1235959)).contains("Gym"));

        Activity repeats = open("/schedule/repeatlist", null);

        RecyclerView rules = repeats.findViewById(R.id.base_plan_recyclerview);
        // The first row of the repeat list must be the rule that the quick add made.
        TestHost.waitFor("the rule's row", () -> texts(rowView(rules, 0)).contains("Gym"));

        // Robolectric does not launch started activities on its own. nextStarted reads the
        // detail's intent, and the activity is built from it by hand.
        Views.clickRow(rowView(rules, 0));
        Intent started = Session.nextStarted(repeats, "the rule's detail");
        Activity detail = Robolectric.buildActivity(PlanDetailActivity.class, started).setup().get();
        // The detail's title is the rule's title.
        assertEquals("Gym", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
        RecyclerView days = detail.findViewById(R.id.recycle_plan);
        // The detail's list is filled asynchronously, so the adapter can be null or empty at
        // first.
        TestHost.waitFor("the rule's row of the day", () -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        // The first day's row must be reachable on screen.
        Views.assertReachable(rowView(days, 0).findViewById(R.id.ll_linear));
    }

    /** The plan detail's pager, paged on to its fourth page, past the pages it keeps, is as tall as that page. */
    @Test
    public void thePlanPagerPagedPastTheKeptPagesIsAsTallAsThePageShown() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ContentViewPager pager = new ContentViewPager(screen);
        List<View> pages = new ArrayList<>();
        // The pages are 100, 200, 300 and 400 px tall, so the pager's measured height shows which
        // page it sized itself to.
        for (int i = 1; i <= 4; i++) {
            View page = new View(screen);
            page.setMinimumHeight(100 * i);
            pages.add(page);
        }
        // A plain adapter that adds and removes the page views. ViewPager keeps only the pages
        // near the current one, so paging to index 3 destroys the first pages.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so a view matches only itself.
                return view == object;
            }
        });
        // The height is WRAP_CONTENT, so the pager's own height comes from the page it measures.
        screen.setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the screen's first frame

        // Pages through items 1, 2 and 3 one step at a time, as a user swiping would.
        for (int i = 1; i <= 3; i++) {
            pager.setCurrentItem(i, false);   // paged on, one page at a time
            pager.requestLayout();   // as the plan detail does on a page selected
            Views.assertReachable(pages.get(i));
        }

        // 400 is the fourth page's height, so the pager sized itself to the page shown and not to
        // a kept or destroyed one.
        assertEquals(400, pager.getHeight());
    }

    @Test
    public void aMonthlyRuleWithNoDayLeftThisMonthShowsOnTheAllPlansPage() throws Exception {
        // The plan is made through the add screen and its frequency screen.
        addRepeated("Rent", R.id.fl_item_monthly, R.id.mf_setting_monthly, 0);   // the 1st, from tomorrow on: none this month
        Activity repeats = open("/schedule/repeatlist", null);
        ViewPager pages = repeats.findViewById(R.id.base_plan_viewpager);
        RecyclerView rules = repeats.findViewById(R.id.base_plan_recyclerview);

        Views.swipeLeft(pages, pages.getChildAt(0));   // a finger swipes the month's filters to the left, to the All plans page
        TestHost.waitFor("the All plans page", () -> pages.getCurrentItem() == 1);

        // Rent must be listed on the All plans page even though it has no day left this month.
        TestHost.waitFor("the rule's row", () -> texts(rowView(rules, 0)).contains("Rent"));
    }

    /** A weekly plan on the All plans page held and dropped by a finger on the bin: it is deleted. */
    @Test
    public void aPlanDroppedOnTheRepeatListsBinIsDeleted() throws Exception {
        // The weekly tab with cell 3 picked.
        addRepeated("Put out the recycling", R.id.fl_item_weekly, R.id.wf_setting_weekly, 3);   // Thursdays
        Activity repeats = open("/schedule/repeatlist", null);
        ViewPager pages = repeats.findViewById(R.id.base_plan_viewpager);
        RecyclerView rules = repeats.findViewById(R.id.base_plan_recyclerview);
        Views.swipeLeft(pages, pages.getChildAt(0));   // All plans
        // Both the page change and the row must be present before the drag starts.
        TestHost.waitFor("the plan's row", () -> pages.getCurrentItem() == 1 && texts(rowView(rules, 0)).contains("Put out the recycling"));

        // dropOnTheBin holds the row down and drags it onto the list's delete target.
        Views.dropOnTheBin(repeats.getWindow().getDecorView(), "Put out the recycling");

        // Deleted in both places: no rule is left in the native store, and the adapter's data is
        // empty.
        TestHost.waitFor("the plan deleted", () -> storedRules().isEmpty() && ((BaseQuickAdapter<?, ?>) rules.getAdapter()).getData().isEmpty());
    }

    @Test
    public void aMonthlyRepeatAtTwoTimesIsRenamedOnItsEditor() throws Exception {
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        // Keys are day*10000 plus HHmm, so 10900 is day 1 at 09:00 and 151800 is day 15 at 18:00.
        // Values are lengths in seconds. Map.of is immutable, so it is copied into a HashMap that
        // the code can change.
        unit.setMonthdays(new HashMap<>(Map.of(10900, 1800, 151800, 3600)));   // the 1st at 9:00, the 15th at 18:00: a row each
        Activity editor = editorOf("Rent", RepeatEntity.TYPE_M, unit);
        Views.type(editor.findViewById(R.id.tv_planname), "Rent and bills");
        // Saving must rename both the rule and its stored occurrences.
        Views.click(editor.findViewById(R.id.tv_save));

        // 62 days ahead always covers a 1st and a 15th, so at least one occurrence falls in the
        // range.
        long end = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(62));
        TestHost.waitFor("renamed", () -> query(DAY, end).stream().anyMatch(e -> "Rent and bills".equals(e.getTitle())));   // an occurrence carries it
        assertEquals("Rent and bills", ((TextView) editorOf("Rent and bills").findViewById(R.id.tv_planname)).getText().toString());   // the editor opened again
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the label reads against what is drawn behind it
    public void aPlanIsSetToSkipHolidaysByTheSwitchBesideItsLabelOnItsEditor() throws Exception {
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        unit.setMonthdays(new HashMap<>(Map.of(10900, 1800)));   // the 1st at 9:00
        Activity editor = editorOf("Rent", RepeatEntity.TYPE_M, unit);
        // The switch is looked for by the label text next to it, so the test also checks which
        // switch belongs to that label.
        Views.click(Views.switchBeside(editor.getWindow().getDecorView(), "Skip holidays"));
        // With native graphics, assertReadable checks the label against what is drawn behind it.
        Views.assertReadable(Views.find(editor.getWindow().getDecorView(), "Skip holidays"));
        Views.click(editor.findViewById(R.id.tv_save));

        // get(0) is the only rule in the store, and it must now skip holidays.
        TestHost.waitFor("skipping holidays, stored", () -> storedRules().get(0).isFilterHoliday());
    }

    /** A custom weekly plan made every 2 months on its editor's custom-repeat dialog, by finger: the unit wheel turned to months, the number to 2. */
    @Test
    public void aCustomWeeklyRepeatIsMadeEveryTwoMonthsOnItsEditorsDialog() throws Exception {
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        // 900 in HHmm is 09:00, and interval 1 means every single week.
        unit.setTodotime(900);
        unit.setIntervalValue(1);
        unit.setFrequencyRule(new RepeatEntity.RepeatFrequencyRule());
        unit.getFrequencyRule().setValue("1");   // on Mondays
        // TYPE_FW is the custom weekly type that the dialog starts from.
        Activity editor = editorOf("Swim", RepeatEntity.TYPE_FW, unit);

        Views.click(editor.findViewById(R.id.tv_day));
        // The custom-repeat dialog's view, with its two wheels.
        View dialog = Views.dialogView();
        Views.turn(dialog.findViewById(R.id.unit_pv), 1);   // from weeks to months
        Views.turn(dialog.findViewById(R.id.num_pv), 1);    // from 1 to 2
        Views.click(dialog.findViewById(R.id.daysort_confirm_tv));
        Views.click(editor.findViewById(R.id.tv_save));

        // The unit wheel must change the type from FW to FM, and the number wheel must change the
        // interval from 1 to 2.
        TestHost.waitFor("every 2 months, stored", () -> {
            RepeatEntity stored = storedRules().get(0);
            return RepeatEntity.TYPE_FM.equals(stored.getRepeatType()) && stored.getRepeats().get(0).getIntervalValue() == 2;
        });
    }

    /** The repeat rules the native layer holds. */
    static List<RepeatEntity> storedRules() throws Exception {
        // The native query answers through a callback, so a future carries the list to the test
        // thread.
        CompletableFuture<List<RepeatEntity>> rules = new CompletableFuture<>();
        // Called with -1 for both leading arguments, and every caller treats the answer as the
        // whole rule list.
        CXXOperateHelper.queryRepeatList(-1, -1, new RepeatListCallBack() {
            @Override public void onSuccess(ArrayList<RepeatEntity> entitys) { rules.complete(entitys); }
            @Override public void onFail(String msg) { rules.completeExceptionally(new AssertionError(msg)); }
        });
        // Ten seconds at most. A failure comes out of get as an ExecutionException wrapping the
        // AssertionError.
        return rules.get(10, TimeUnit.SECONDS);
    }

    /** A plan from today at 9:00 with the given repeat added, then its editor opened (below). */
    static Activity editorOf(String title, String repeatType, RepeatEntity.RepeatUnit unit) throws Exception {
        // The plan is stored at 09:00 on DAY (DAY + 90000). Type 2 is the same type that
        // addDailyRepeat gives a repeated schedule.
        DateScheduleEntity plan = NativeData.schedule(title, DAY + 90000);
        plan.setType(2);
        RepeatEntity rule = new RepeatEntity();
        rule.setRepeatType(repeatType);
        // The rule starts on DAY, so its occurrences begin tomorrow.
        rule.setStarttime(DAY);
        rule.setForever(true);
        rule.setRepeats(Collections.singletonList(unit));
        plan.setRepeatEntity(rule);
        // The plan goes straight into the native layer, skipping the add screen. Its editor is
        // then reached through the UI.
        NativeData.addSchedule(plan);
        return editorOf(title);
    }

    /** The editor of the plan of that name, opened from the repeat list's All plans page and the plan's detail. */
    static Activity editorOf(String title) throws Exception {
        Activity repeats = open("/schedule/repeatlist", null);
        ViewPager pages = repeats.findViewById(R.id.base_plan_viewpager);
        RecyclerView rules = repeats.findViewById(R.id.base_plan_recyclerview);
        // The first page lists this month's plans. The swipe goes to the All plans page.
        Views.swipeLeft(pages, pages.getChildAt(0));   // All plans
        // The row is looked for only once the All plans page is current, so row 0 is a row of that
        // page.
        TestHost.waitFor("the rule's row", () -> pages.getCurrentItem() == 1 && texts(rowView(rules, 0)).contains(title));
        // Callers store a single plan, so row 0 is theirs.
        Views.clickRow(rowView(rules, 0));
        Activity detail = Robolectric.buildActivity(PlanDetailActivity.class, Session.nextStarted(repeats, "the rule's detail")).setup().get();
        // The detail's right button starts the editor, which is then built from the started
        // intent.
        Views.click(detail.findViewById(R.id.right_button));
        return Robolectric.buildActivity(PlanEditActivity.class, Session.nextStarted(detail, "the editor")).setup().get();
    }

    @Test
    public void weeklyAndMonthlyRepeatsPickedOnTheFrequencyScreenAreKept() throws Exception {
        // Both plans begin tomorrow at 10:00 through addRepeated.
        addRepeated("Yoga", R.id.fl_item_weekly, R.id.wf_setting_weekly, 3, 5);   // Thu and Sat
        addRepeated("Rent", R.id.fl_item_monthly, R.id.mf_setting_monthly, 14);  // the 15th

        // Checks the 31 days from tomorrow on. Yoga is checked only in the first seven days, where
        // expected and found must agree. Rent must appear exactly on the 15th of each month.
        for (int i = 0; i < 31; i++) {
            DateTime d = DateTime.now().plusDays(1 + i);
            long day = DateUtils.transformDate2YYYYMMddHHmm(d.withTimeAtStartOfDay());
            List<String> kept = titles(query(day, day + 235959));
            // d.toString() names the failing day in the message.
            assertEquals(d.toString(), i < 7 && (d.getDayOfWeek() == DateTimeConstants.THURSDAY
                    || d.getDayOfWeek() == DateTimeConstants.SATURDAY), i < 7 && kept.contains("Yoga"));
            assertEquals(d.toString(), d.getDayOfMonth() == 15, kept.contains("Rent"));
        }
    }

    @Test
    public void theRepeatListsTwoPagesEachShowOnlyTheirOwnFieldsAfterPagingBackAndForth() throws Exception {
        long today = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
        // The plan is made from today at 23:59, so this month's page has it too.
        addRepeatedFrom(today + 235900, "Yoga", R.id.fl_item_daily, R.id.wf_setting_weekly);   // every day from today: this month's too
        Activity repeats = open("/schedule/repeatlist", null);
        ViewPager pages = repeats.findViewById(R.id.base_plan_viewpager);
        RecyclerView rules = repeats.findViewById(R.id.base_plan_recyclerview);
        // Ids of the fields that only this month's page shows, and of those that only the All
        // plans page shows.
        int[] month = {R.id.plan_current_progress, R.id.plan_current_progress_text_tv, R.id.plan_current_todotype_tv};
        int[] all = {R.id.plan_all_frequency_tv, R.id.plan_all_progress_tv, R.id.plan_all_status_tv};
        TestHost.waitFor("the rule's row", () -> texts(rowView(rules, 0)).contains("Yoga"));
        // On this month's page, the month fields are reachable and the All plans fields are
        // hidden.
        showsOnly(rowView(rules, 0), month, all);

        Views.swipeLeft(pages, pages.getChildAt(0));   // All plans
        TestHost.waitFor("the All plans row", () -> pages.getCurrentItem() == 1 && rowView(rules, 0).findViewById(R.id.plan_all_status_tv).isShown());
        // On All plans, only frequency and status must be reachable, while plan_all_progress_tv is
        // neither required nor forbidden. The month fields must be hidden.
        showsOnly(rowView(rules, 0), new int[]{R.id.plan_all_frequency_tv, R.id.plan_all_status_tv},
                new int[]{R.id.plan_current_progress, R.id.plan_current_progress_text_tv, R.id.plan_current_todotype_tv});

        // Swiping back checks that the rows are re-bound for this month's page.
        Views.swipeRight(pages, pages.getChildAt(0));   // back to this month
        TestHost.waitFor("this month's row", () -> pages.getCurrentItem() == 0 && rowView(rules, 0).findViewById(R.id.plan_current_progress_text_tv).isShown());
        // After paging there and back, the same fields as at first.
        showsOnly(rowView(rules, 0), month, all);
    }

    /** The row shows the first fields (reachable) and none of the others. */
    private static void showsOnly(View row, int[] shown, int[] hidden) {
        for (int id : shown) {
            // Each shown field must be reachable on screen, not only visible in the tree.
            Views.assertReachable(row.findViewById(id));
        }
        for (int id : hidden) {
            // getResourceEntryName puts the id's name in the failure message.
            assertFalse(row.getResources().getResourceEntryName(id) + " shows on this page", row.findViewById(id).isShown());
        }
    }

    /** Adds a schedule for tomorrow with a repeat picked on the frequency screen's tab by tapping its grid's cells. */
    private static void addRepeated(String title, int tab, int grid, int... cells) throws Exception {
        // Starts from tomorrow at 10:00:00.
        addRepeatedFrom(DAY + 100000, title, tab, grid, cells);
    }

    /** The same from the time given (yyyyMMddHHmmss) on. */
    private static void addRepeatedFrom(long todotime, String title, int tab, int grid, int... cells) throws Exception {
        Bundle day = new Bundle();
        day.putLong("extra_content", todotime);
        day.putString("extra_important", "s");
        Activity add = open("/schedule/add_schedule", day);
        Views.type(add.findViewById(R.id.edt_content), title);
        Views.click(add.findViewById(R.id.imv_repeate_add));
        // The add screen starts the frequency screen for a result. The intent is taken from the
        // shadow, and the screen is built from it.
        Intent toRepeat = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity repeat = Views.start(toRepeat);
        TestHost.waitFor("idle", () -> true);

        Views.click(repeat.findViewById(tab));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the tab turns after 300 ms
        // The grid's first RecyclerView holds the cells. Each number passed in is a position in
        // it.
        RecyclerView cellList = Views.first(repeat.findViewById(grid), RecyclerView.class);
        for (int cell : cells) {
            clickItem(cellList, cell);
        }
        Views.click(repeat.findViewById(R.id.tv_confirm));
        // Confirming must finish the frequency screen.
        assertTrue(repeat.isFinishing());
        // Robolectric does not deliver activity results by itself. The frequency screen's result
        // code and intent are handed to the add screen, as onActivityResult would receive them.
        shadowOf(add).receiveResult(toRepeat, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        Views.click(add.findViewById(R.id.imv_confirm));
        // 32 days ahead, so a monthly occurrence falls in the range even when the first one is
        // next month.
        long end = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(32));
        TestHost.waitFor("the schedule stored", () -> titles(query(todotime / 1000000 * 1000000, end)).contains(title));
    }

    @Test
    public void theMemoPageShowsTheFoldersAndTheirMemos() throws Exception {
        // Seeds two folders with one memo each and shows the memo page.
        View page = memoPage();

        Views.click(bookmarks(page).get(0));   // "all"
        // The all page must show the memos of both folders.
        TestHost.waitFor("both memos on the all page", () -> {
            layOut(page);
            return texts(page).containsAll(Arrays.asList("Grocery list", "Sprint notes"));
        });
    }

    @Test
    public void aChecklistItemIsMarkedDoneAsAToDo() throws Exception {
        Activity add = open("/schedule/add_schedule", null);
        Views.type(add.findViewById(R.id.edt_content), "Buy stamps");
        Views.click(add.findViewById(R.id.imv_confirm));
        // With no day given, the item is stored as a to-do.
        TestHost.waitFor("the to-do stored", () -> titles(todos()).contains("Buy stamps"));
        // recordTabWith waits until the backend has the to-do before opening the tab.
        View tab = recordTabWith("Buy stamps").getWindow().getDecorView();
        TestHost.waitFor("the row on the screen", () -> {
            layOut(tab);
            return Views.find(tab, "Buy stamps") != null;
        });

        // the mark in the row's tap frame, as a finger checks it
        Views.click(((View) Views.find(tab, "Buy stamps").getParent()).findViewById(R.id.status));

        // The only to-do must have finishstate 1.
        TestHost.waitFor("done", () -> todos().get(0).getFinishstate() == 1);
        // Marking it done must not turn it into a schedule.
        assertTrue(query(10000101000000L, 29991231235959L).isEmpty());
    }

    @Test
    public void copyFromTheEditorMakesASecondSchedule() throws Exception {
        ScheduleEntity dentist = addSchedule("Dentist", DAY + 100000);
        // Waits until the schedule is in the backend's records collection before copying.
        TestHost.waitFor("synced", () -> Backend.post("/__test/docs?collection=records", null, UserInfoPref.getInstance().getToken())
                .toString().contains("Dentist"));
        Bundle bean = new Bundle();
        bean.putSerializable("schedule_bean", dentist);
        Activity edit = open("/schedule/schedule_edit", bean);

        RecyclerView menu = edit.findViewById(R.id.ry_bottom_menu);
        // Code "10" is the copy item.
        clickItem(menu, menuIndex(menu, "10"));   // copy

        // The copy keeps the title and the day, so tomorrow's titles are Dentist twice.
        TestHost.waitFor("the copy", () -> titles(query(DAY, DAY + 235959)).equals(Arrays.asList("Dentist", "Dentist")));
    }

    @Test
    public void statisticsTakeTheTimeSpentOnTheDayReportAndAddItUpByWeekAndMonth() throws Exception {
        // A schedule at 10:00 today, marked done and present on the backend's day report.
        doneToday("Dentist");

        Activity statics = open("/schedule/statics", null);
        // page lays the Day fragment out and returns its view.
        View day = page(statics, DayStaticViewFragment.class);
        RecyclerView rows = day.findViewById(R.id.rv_list);
        TestHost.waitFor("the done schedule on the day's report", () -> texts(rowView(rows, 0)).contains("Dentist"));

        // the time spent on it, taken on the report: one hour
        Views.click(rowView(rows, 0).findViewById(R.id.tv_take_time));
        // The duration picker opened from the row.
        Dialog spent = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        // Collects the dialog's PickerView wheels in tree order, so the hour wheel can be picked
        // by index.
        for (View v : views(spent.getWindow().getDecorView())) {
            if (v instanceof PickerView) {
                wheels.add(v);
            }
        }
        // The hour wheel must be on screen before its value is set.
        Views.assertReachable(wheels.get(1));
        ((PickerView) wheels.get(1)).scrollToValue("1");   // days, hours, minutes
        click(spent.getWindow().getDecorView(), statics.getString(R.string.comm_sure));

        // The row's text (1 followed by the hour unit) and the page header's hour count must both
        // show one hour.
        TestHost.waitFor("an hour on the day's report", () -> texts(rowView(rows, 0)).contains("1" + statics.getString(R.string.schedule_hour))
                && "1".contentEquals(((TextView) day.findViewById(R.id.tv_hour)).getText()));
        // Switches to the week page by its tab label.
        Views.clickText(statics.findViewById(R.id.tl_2), statics.getString(R.string.editRepetition_personalized_week));
        View week = page(statics, WeekStaticViewFragment.class);
        RecyclerView weekDays = week.findViewById(R.id.rv_list);
        // The week's total and today's row in it must both show the hour. The list is laid out
        // before each check.
        TestHost.waitFor("an hour in the week, on today's row", () -> {
            layOut(weekDays);
            return "1".contentEquals(((TextView) week.findViewById(R.id.tv_hour)).getText())
                    && texts(weekDays).contains("1" + statics.getString(R.string.schedule_hour));
        });
        Views.clickText(statics.findViewById(R.id.tl_2), statics.getString(R.string.editRepetition_personalized_month));
        View month = page(statics, MonthStaticViewFragment.class);
        // The month page's total must also be one hour.
        TestHost.waitFor("an hour in the month", () -> "1".contentEquals(((TextView) month.findViewById(R.id.tv_hour)).getText()));
    }

    @Test
    public void aRowOfTheDayReportOpensItsScheduleInTheEditor() throws Exception {
        doneToday("Dentist");
        // The statistics screen, opened by route.
        Activity statics = open("/schedule/statics", null);
        RecyclerView rows = page(statics, DayStaticViewFragment.class).findViewById(R.id.rv_list);
        TestHost.waitFor("the row", () -> texts(rowView(rows, 0)).contains("Dentist"));

        click(rowView(rows, 0), "Dentist");   // the row's content (its swipe menu wraps it)

        // peekNextStartedActivity leaves the intent in place, so Views.started below can still
        // take it.
        TestHost.waitFor("the editor", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getExtras() != null && next.getExtras().get("schedule_bean") != null;
        });
        Intent editor = Views.started();
        // The editor's intent carries the schedule under schedule_bean.
        assertEquals("Dentist", ((ScheduleEntity) editor.getSerializableExtra("schedule_bean")).getTitle());
    }

    @Test
    public void whatIsAddedOnTheDayReportIsADoneToDoThatTheReportShows() throws Exception {
        Activity statics = open("/schedule/statics", null);
        // The Day page's view.
        View day = page(statics, DayStaticViewFragment.class);

        Views.click(day.findViewById(R.id.im_add_schedule));
        TestHost.waitFor("idle", () -> true);
        // The add sheet is a fragment of the statistics screen, found by its class.
        View sheet = page(statics, ScheduleAddFragment.class);
        // Waits until the sheet shows its category, which means it has loaded.
        TestHost.waitFor("the category", () -> ((TextView) sheet.findViewById(R.id.tv_class)).getText().length() > 0);
        Views.type(sheet.findViewById(R.id.et_name), "Yoga");
        Views.click(sheet.findViewById(R.id.qc_img_ok));

        RecyclerView rows = day.findViewById(R.id.rv_list);
        TestHost.waitFor("the new row on the day's report", () -> texts(rowView(rows, 0)).contains("Yoga"));
        // Added from the report, the item is stored as a to-do that is already finished
        // (finishstate 1).
        assertEquals(1, todos().get(0).getFinishstate());
    }

    /** Matter tab → side menu → Statistics → Day → +: OK takes a tap only once a name is typed. */
    @Test
    public void theDayReportsAddSheetTakesOkOnlyWithANameTyped() throws Exception {
        Activity tab = open("/schedule/record_all_main", null);
        // openDrawer returns the opened drawer, and drawer_static in it starts statistics.
        Views.click(Views.openDrawer(tab.findViewById(R.id.record_main_frag_setting_iv)).findViewById(R.id.drawer_static));
        // Views.started returns the intent of the statistics screen, and Views.start builds it.
        Activity statics = Views.start(Views.started());
        Views.clickText(statics.findViewById(R.id.tl_2), statics.getString(R.string.editRepetition_everyWeek_sun));
        View day = page(statics, DayStaticViewFragment.class);
        Views.click(day.findViewById(R.id.im_add_schedule));
        View sheet = page(statics, ScheduleAddFragment.class);
        TestHost.waitFor("the category", () -> ((TextView) sheet.findViewById(R.id.tv_class)).getText().length() > 0);

        // a finger on OK with no name typed
        View ok = sheet.findViewById(R.id.qc_img_ok);
        // A down and an up 50 ms apart, 5 px inside the top-left corner of OK, sent to the root
        // view. The touch therefore goes through the window's own dispatch, as a finger's would.
        int[] at = new int[2];
        ok.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        ok.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        ok.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        TestHost.settle();
        // Without a name, the sheet must still be showing.
        assertTrue("the sheet stays", sheet.isShown());

        Views.type(sheet.findViewById(R.id.et_name), "Yoga");
        Views.click(ok);
        TestHost.waitFor("the new row on the day's report", () -> texts(rowView(day.findViewById(R.id.rv_list), 0)).contains("Yoga"));
        // Only Yoga is stored, so the refused tap stored nothing.
        assertEquals(Collections.singletonList("Yoga"), titles(todos()));
    }

    @Test
    public void theRepeatSheetTellsTheKindChosen() throws Exception {
        // A host activity whose fragment manager shows the sheet.
        FragmentActivity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        Bundle none = new Bundle();   // as the count-down screen opens it
        none.putString("repeat_data", "NONE");
        // For this route, navigation returns the bottom-sheet fragment. The NONE bundle opens it
        // with no repeat chosen.
        BaseBottomSheetFragment sheet = (BaseBottomSheetFragment) ARouter.getInstance().build("/schedule/schedule_repeate").with(none).navigation();
        Answers listener = new Answers();
        // The listener is removed in the finally block, so a failing click cannot leave it on the
        // default bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            sheet.show(host.getSupportFragmentManager(), "repeat");
            View view = Views.dialogView();
            Views.clickText(view, host.getString(R.string.importantDay_addCountdown_everyMonth));
            Views.click(view.findViewById(R.id.confirm));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // The assertions read the last event heard, which must be the sheet's answer with the
        // repeat chosen.
        EventActionBean told = listener.answers.get(listener.answers.size() - 1);
        assertEquals("EVENT_KEY_COUNT_DOWN_REPEATE", told.getAction_key());
        // The answer carries MONTHLY for the every-month choice.
        assertEquals("MONTHLY", told.getAction_data().get("repeat_data"));
    }

    @Test
    public void theAssistantAddsTheScheduleItUnderstoodAtItsTime() throws Exception {
        // A host screen on which the assistant can speak.
        Robolectric.buildActivity(Views.Host.class).setup();   // the screen the assistant speaks on
        DateTime tomorrow = DateTime.now().plusDays(1);
        // A LinkedHashMap keeps the fields in the order they are put in.
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("title", "Dentist");
        fields.put("year", tomorrow.getYear());
        fields.put("month", tomorrow.getMonthOfYear());
        fields.put("day", tomorrow.getDayOfMonth());
        // Hour 15 with no minutes is stored as 15:00:00, which is checked below as DAY + 150000.
        fields.put("hour", 15);
        Answers listener = new Answers();
        List<EventActionBean> answers = listener.answers;
        EventBus.getDefault().register(listener);
        try {
            SemanticEngineUtils.dispatchApplet(new BaseDecodeResult.DecodeAppletBean("49", "", "Schedule", "add", fields, "dentist tomorrow at 3pm"));
            // The assistant's answer arrives on the bus after the schedule is stored.
            TestHost.waitFor("the assistant's answer", () -> !answers.isEmpty());
        } finally {
            EventBus.getDefault().unregister(listener);
        }

        List<ScheduleEntity> stored = query(DAY, DAY + 235959);
        // Exactly one schedule tomorrow, with the title the assistant understood.
        assertEquals(Collections.singletonList("Dentist"), titles(stored));
        // DAY + 150000 is tomorrow at 15:00:00.
        assertEquals(DAY + 150000, stored.get(0).getTodotime());
        assertEquals("s", stored.get(0).getTodosubtype());
        // The first answer carries the stored entity under event_key_ai_event_data_bean.
        assertEquals("Dentist", ((ScheduleEntity) answers.get(0).getAction_data().get("event_key_ai_event_data_bean")).getTitle());
    }

    @Test
    public void theAssistantOpensTheAddScreenWithWordsWithoutADayAndThePagesItIsAskedFor() throws Exception {
        Robolectric.buildActivity(Views.Host.class).setup();
        // not understood: the words as said go to the add screen
        SemanticEngineUtils.dispatchApplet(new BaseDecodeResult.DecodeAppletBean("49", "", "", "add", new HashMap<>(), "call the plumber"));
        // Views.started returns the intent that the dispatch started.
        Intent add = Views.started();
        Activity screen = Robolectric.buildActivity(AddScheduleActivity.class, add).setup().get();
        // The add screen opens with the spoken words typed in.
        assertEquals("call the plumber", ((EditText) screen.findViewById(R.id.edt_content)).getText().toString());
        // Nothing is stored until the user confirms.
        assertTrue(query(10000101000000L, 29991231235959L).isEmpty());

        // Each pair is a position that the dispatch is asked to open and the activity class
        // expected for it.
        for (String[] page : new String[][]{{"statisticsPage", ScheduleStaticsActivity.class.getName()},
                {"undoneSchedulePage", RecordUnFinishActivity.class.getName()}}) {
            Map<String, Object> where = new HashMap<>();
            where.put("position", page[0]);
            SemanticEngineUtils.dispatchApplet(new BaseDecodeResult.DecodeAppletBean("49", "", "", "open", where, page[0]));
            // The started intent must name the expected screen.
            assertEquals(page[1], Views.started().getComponent().getClassName());
        }
    }

    @Test
    public void aFolderTabShowsOnlyTheMemosOfThatFolder() throws Exception {
        View page = memoPage();

        // the folder tabs can be dragged: their row takes the taps
        layOut(page);
        // Bookmarks follow the seeded sort order: 0 is the all tab, 1 is Home (sort 0), 2 is Work
        // (sort 1).
        View home = bookmarks(page).get(1);
        Views.assertReachable(home);
        // The events go to the row that holds the tabs, in the row's coordinates.
        ViewGroup row = (ViewGroup) home.getParent();
        long down = SystemClock.uptimeMillis();
        // x is the middle of Home, and y is half its height.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, home.getLeft() + home.getWidth() / 2f, home.getHeight() / 2f, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, home.getLeft() + home.getWidth() / 2f, home.getHeight() / 2f, 0));

        // Home holds only the Grocery list memo (folderId 1), and Work's memo must be hidden.
        TestHost.waitFor("the folder's memo alone", () -> {
            layOut(page);
            return texts(page).contains("Grocery list") && !texts(page).contains("Sprint notes");
        });
    }

    @Test
    public void draggingAFolderTabPastAnotherReordersTheFolders() throws Exception {
        View page = memoPage();
        layOut(page);
        // Home and Work, in their seeded order.
        View home = bookmarks(page).get(1);
        View work = bookmarks(page).get(2);
        Views.assertReachable(home);
        Views.assertReachable(work);
        ViewGroup row = (ViewGroup) home.getParent();
        // All events share one y, half a tab's height, so the finger moves only sideways.
        float y = home.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The second event's time is one millisecond past ViewConfiguration's long-press timeout
        // after the DOWN.
        long held = down + ViewConfiguration.getLongPressTimeout() + 1;

        // press and hold "Home", drag it past the middle of "Work", let go
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, home.getLeft() + home.getWidth() / 2f, y, 0));
        // A MOVE at the same point at the held time, so the tab is held without moving.
        row.dispatchTouchEvent(MotionEvent.obtain(down, held, MotionEvent.ACTION_MOVE, home.getLeft() + home.getWidth() / 2f, y, 0));
        // work.getRight() plus half of Home's width puts the finger past Work's right edge, which
        // is beyond its middle.
        row.dispatchTouchEvent(MotionEvent.obtain(down, held + 50, MotionEvent.ACTION_MOVE, work.getRight() + home.getWidth() / 2f, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(down, held + 100, MotionEvent.ACTION_UP, work.getRight() + home.getWidth() / 2f, y, 0));

        String token = UserInfoPref.getInstance().getToken();
        // The new order is read from the backend's folder list: Work first, Home second.
        TestHost.waitFor("the new order on the server", () -> {
            JsonArray folders = Backend.data(Backend.post("/base/summary/folder/select-list", null, token)).getAsJsonObject().getAsJsonArray("summaryFolderList");
            return "Work".equals(folders.get(0).getAsJsonObject().get("folderName").getAsString())
                    && "Home".equals(folders.get(1).getAsJsonObject().get("folderName").getAsString());
        });
    }

    @Test
    public void memoSearchFindsMemosByAWordOfTheirContent() throws Exception {
        // Seeds two folders, each with one memo.
        seedMemos();
        Activity search = open("/schedule/top_search", null);
        // Switches the search to memos.
        Views.click(search.findViewById(R.id.search_memo));

        Views.type(search.findViewById(R.id.et_search), "milk");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the search waits for a pause in typing

        RecyclerView found = search.findViewById(R.id.memo_recycler);
        // The grocery memo's content, "milk", matches the query.
        TestHost.waitFor("the found memo", () -> {
            layOut(found);
            return texts(found).contains("Grocery list");
        });
        assertFalse(texts(found).contains("Sprint notes"));

        Views.type(search.findViewById(R.id.et_search), "demo");   // another word: its memos alone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestHost.waitFor("the other memo alone", () -> {
            layOut(found);
            return texts(found).contains("Sprint notes") && !texts(found).contains("Grocery list");
        });

        Views.type(search.findViewById(R.id.et_search), "violin");   // a word of no memo: none
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // For a word that no memo contains, Sprint notes, the memo found just before, must be
        // gone.
        TestHost.waitFor("no memo", () -> {
            layOut(found);
            return !texts(found).contains("Sprint notes");
        });
    }

    @Test
    public void batchEditOnTheScheduleTabChecksInTheSelectedSchedules() throws Exception {
        addSchedule("Dentist", DAY + 100000);
        addSchedule("Haircut", DAY + 120000);
        String token = UserInfoPref.getInstance().getToken();
        // Waits until both schedules are on the backend before the tab is opened.
        TestHost.waitFor("both synced", () -> {
            String records = Backend.post("/__test/docs?collection=records", null, token).toString();
            return records.contains("Dentist") && records.contains("Haircut");
        });
        Activity tab = open("/schedule/record_all_main", null);
        // Both rows must be listed before the batch edit begins.
        TestHost.waitFor("the rows", () -> recordTitles(tab).containsAll(Arrays.asList("Dentist", "Haircut")));

        // Opens edit-several from the more menu and selects every row.
        selectAllInBatchEdit(tab);
        Views.click(tab.findViewById(R.id.record_main_bottom_finish_ll));

        // Exactly two rows tomorrow, and both have finishstate 1.
        TestHost.waitFor("both done", () -> {
            List<ScheduleEntity> day = query(DAY, DAY + 235959);
            return day.size() == 2 && day.get(0).getFinishstate() == 1 && day.get(1).getFinishstate() == 1;
        });
    }

    @Test
    public void batchEditMovesTheSelectedSchedulesToTheChosenCategory() throws Exception {
        String token = UserInfoPref.getInstance().getToken();
        // The backend returns the new category's id, which is the expected classify id below.
        long family = Backend.data(Backend.post("/base/plan/classify/add", Collections.singletonMap("classifyName", "Family"), token))
                .getAsJsonObject().get("classifyId").getAsLong();
        assertTrue(addSchedule("Dentist", DAY + 100000).getTodoclassifyid() != family);   // in the default category
        Activity tab = recordTabWith("Dentist");
        // Waits until the app's cached category list includes Family, so the picker below can
        // offer it.
        TestHost.waitFor("the categories loaded", () -> UserInfoPref.getInstance().getMineClassifyData().contains("Family"));

        selectAllInBatchEdit(tab);
        // The category button opens the category picker.
        Views.click(tab.findViewById(R.id.record_main_bottom_classify_ll));
        TestHost.waitFor("idle", () -> true);
        // The picker is a fragment of the tab. page lays it out, and click taps its Family text.
        click(page(tab, ClassifyManagerFragment.class), "Family");

        // The moved schedule's classify id must be Family's.
        TestHost.waitFor("in Family", () -> query(DAY, DAY + 235959).get(0).getTodoclassifyid() == family);
    }

    @Test
    public void batchEditMovesTheSelectedSchedulesToToday() throws Exception {
        addSchedule("Dentist", DAY + 100000);
        Activity tab = recordTabWith("Dentist");

        selectAllInBatchEdit(tab);
        Views.click(tab.findViewById(R.id.record_main_bottom_time_ll));
        // The time menu is a dialog, and the today choice is tapped by its label.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tab.getString(R.string.matter_today));

        // Today at 00:00:00 in the store's format.
        long today = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
        TestHost.waitFor("today at its hour", () -> titles(query(today, today + 235959)).contains("Dentist"));
        // The hour is kept while the day changes: DAY + 100000 becomes today + 100000.
        assertEquals(today + 100000, query(today, today + 235959).get(0).getTodotime());
        // Nothing is left tomorrow.
        assertTrue(query(DAY, DAY + 235959).isEmpty());
    }

    @Test
    public void batchEditDeletesTheSelectedSchedules() throws Exception {
        addSchedule("Dentist", DAY + 100000);
        Activity tab = recordTabWith("Dentist");

        selectAllInBatchEdit(tab);
        // The bottom delete acts on every selected row.
        Views.click(tab.findViewById(R.id.record_main_bottom_delete_ll));

        // Gone from the store, and then from the tab's lists too.
        TestHost.waitFor("deleted", () -> query(DAY, DAY + 235959).isEmpty());
        TestHost.waitFor("gone from the tab", () -> !recordTitles(tab).contains("Dentist"));
    }

    @Test
    public void batchEditClearingTheTimeTurnsTheSelectedScheduleIntoAToDo() throws Exception {
        addSchedule("Dentist", DAY + 100000);
        Activity tab = recordTabWith("Dentist");

        selectAllInBatchEdit(tab);
        Views.click(tab.findViewById(R.id.record_main_bottom_time_ll));
        // Clearing the time turns the schedule into an item with no time.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tab.getString(R.string.matter_clearTime));

        // The item is now a to-do, and tomorrow's range is empty.
        TestHost.waitFor("a to-do", () -> titles(todos()).contains("Dentist"));
        assertTrue(query(DAY, DAY + 235959).isEmpty());
        // The tab's only shown subtitle becomes the checklist label.
        TestHost.waitFor("a to-do on the tab", () -> subtitles(tab).equals(List.of(tab.getString(R.string.matter_checklist))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the labels read against what is drawn behind them
    public void theSubtitleSwitchTakesTheKindOffTheScheduleTabsRows() throws Exception {
        addSchedule("Dentist", DAY + 100000);
        Activity tab = recordTabWith("Dentist");
        // The label that starts a schedule row's subtitle.
        String kind = tab.getString(R.string.matter_schedule);
        // One shown subtitle, and it starts with the kind.
        TestHost.waitFor("the row's kind", () -> subtitles(tab).size() == 1 && subtitles(tab).get(0).startsWith(kind));

        Views.click(tab.findViewById(R.id.more_button));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tab.getString(R.string.matter_subtitleDisplay));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The switches found beside the Details and Importance labels must be those labels' own
        // switches.
        assertEquals(R.id.detail_switch_btn, Views.switchBeside(sheet, "Details").getId());
        assertEquals(R.id.importance_switch_btn, Views.switchBeside(sheet, "Importance").getId());
        Views.assertReadable(Views.find(sheet, "Type"));
        // Turns off the switch beside Type, the subtitle part that shows the kind.
        Views.click(Views.switchBeside(sheet, "Type"));
        Views.click(sheet.findViewById(R.id.subtitle_confirm_tv));

        // The row's subtitle must no longer start with the kind.
        TestHost.waitFor("the row without its kind", () -> subtitles(tab).size() == 1 && !subtitles(tab).get(0).startsWith(kind));
        // The backend stores exactly one recordSetting document, in which only the type flag is
        // set to true.
        assertEquals("[{\"isCloseRecordDetail\":false,\"isCloseRecordType\":true,\"isCloseRecordImportant\":false}]",
                Backend.data(Backend.post("/__test/docs?collection=recordSetting", null, UserInfoPref.getInstance().getToken())).toString());
    }

    @Test
    public void aPickedRowsMarkShowsApartFromAnUnpickedOne() throws Exception {
        long yesterday = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().minusDays(1).withTimeAtStartOfDay());
        // Yesterday's schedule gives the unfinished page its row, and tomorrow's gives the tab its
        // row.
        addSchedule("Pay rent", yesterday + 100000);
        addSchedule("Dentist", DAY + 100000);
        Activity tab = recordTabWith("Dentist");
        Views.click(tab.findViewById(R.id.more_button));
        // Edit-several shows a mark on each row.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tab.getString(R.string.matter_editMultipleMatters));
        // The mark is read through a Callable, so it is found again after the click and the new
        // layout.
        pickedApart(tab.getWindow().getDecorView(), () -> rowOf(Views.find(tab.getWindow().getDecorView(), "Dentist")).findViewById(R.id.select_iv));

        Activity history = open("/notfinish/resolve", null);   // the side menu's unfinished page
        RecyclerView rows = history.findViewById(R.id.record_unfinish_rv);
        // Exactly one unfinished row, yesterday's.
        TestHost.waitFor("the unfinished row", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The unfinished page's own mark must behave in the same way.
        pickedApart(rows, () -> rowView(rows, 0).findViewById(R.id.imv_select_icon));
    }

    /** A finger picks the row by its mark: the mark shows a picture before and after, and not the same one. */
    private static void pickedApart(View screen, Callable<ImageView> mark) throws Exception {
        // Lays the window out, so the mark exists and is drawn.
        layOut(screen);
        ImageView before = mark.call();
        assertNotNull("the mark shows no picture", before.getDrawable());
        // getCurrent gives the layer that a state drawable is showing. Its constant state
        // identifies which picture is drawn.
        Drawable.ConstantState unpicked = before.getDrawable().getCurrent().getConstantState();
        Views.click(before);
        layOut(screen);
        ImageView after = mark.call();
        // The click must select the mark.
        assertTrue(after.isSelected());
        Views.assertReachable(after);
        // The picked picture must differ from the unpicked one.
        assertNotSame(unpicked, after.getDrawable().getCurrent().getConstantState());
    }

    /** The list row that holds the view. */
    private static View rowOf(View v) {
        // Climbs parents until it reaches the view whose parent is a RecyclerView. Callers must
        // pass a view inside a list row.
        return v.getParent() instanceof RecyclerView ? v : rowOf((View) v.getParent());
    }

    @Test
    public void theScheduleTabsBadgeCountsAnOverdueSchedule() throws Exception {
        // Yesterday at 10:00:00, so the schedule is overdue.
        addSchedule("Dentist", DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().minusDays(1).withTimeAtStartOfDay()) + 100000);

        Activity tab = open("/schedule/record_all_main", null);

        TextView badge = tab.findViewById(R.id.qc_tv_unfinished_count);
        // The badge must show and read 1, for the single overdue schedule.
        TestHost.waitFor("the badge's count", () -> badge.isShown() && "1".contentEquals(badge.getText()));
    }

    /** A small quadrant shows a third row's title, unscrolled. */
    @Test
    public void theDrawersFourQuadrantButtonShowsTheQuadrantsAndTheTabKeepsThem() throws Exception {
        // Tomorrow at 10:00, 09:50 and 13:15, three schedules in the default quadrant.
        addSchedule("Dentist", DAY + 100000);
        addSchedule("Pay Elin's kindergarten fee", DAY + 95000);
        addSchedule("Sharpen the kitchen knives", DAY + 131500);
        Activity tab = open("/schedule/record_all_main", null);

        Views.openDrawer(tab.findViewById(R.id.record_main_frag_setting_iv));   // the drawer
        Views.click(tab.findViewById(R.id.right_btn));                      // four quadrants
        // The wait passes once the quadrants hold the schedule added last.
        TestHost.waitFor("the rows in their quadrant", () -> quadrantTitles(tab).contains("Sharpen the kitchen knives"));
        // Searches the quadrant view's lists for the one holding Dentist, the small quadrant that
        // also holds the other two.
        for (View v : views(Views.first(tab.getWindow().getDecorView(), TempQuadrantView.class))) {
            if (v instanceof RecyclerView && todayTitles((RecyclerView) v).contains("Dentist")) {
                Views.assertReachable(rowView((RecyclerView) v, todayTitles((RecyclerView) v).indexOf("Dentist")));
                View third = ((RecyclerView) v).getLayoutManager().findViewByPosition(2);   // the small quadrant unscrolled
                TextView title = third == null ? null : third.findViewById(R.id.tv_title);
                Rect shown = new Rect();
                // The title of the third row must be wholly visible, meaning its visible rectangle
                // is as tall as the view.
                assertTrue("the third row's title lies within the small quadrant", title != null && title.getGlobalVisibleRect(shown) && shown.height() == title.getHeight());
            }
        }

        // A new tab must open on the quadrants again.
        Activity again = open("/schedule/record_all_main", null);
        TestHost.waitFor("the quadrants again", () -> quadrantTitles(again).contains("Dentist"));
    }

    /** A row held in a small quadrant and dragged by a finger into another quadrant takes that quadrant's importance. */
    @Test
    public void aRowDraggedIntoAnotherQuadrantTakesItsImportance() throws Exception {
        // 20:10 tomorrow, in the default quadrant.
        addSchedule("Mend the bike chain", DAY + 201000);                  // important and urgent
        Activity tab = open("/schedule/record_all_main", null);
        // quadrantsWith switches to the quadrants, closes the drawer and waits for the row.
        TempQuadrantView quadrants = quadrantsWith(tab, "Mend the bike chain");
        View decor = tab.getWindow().getDecorView();
        Views.click(quadrants.getChildAt(1).findViewById(R.id.fl_add));    // "important but not urgent" adds one
        // The add button starts the add screen, which is built from the started intent.
        Activity add = Views.start(Views.started());
        Views.type(add.findViewById(R.id.edt_content), "Order the birthday cake");
        Views.click(add.findViewById(R.id.imv_confirm));
        // Child 1 is the second quadrant, which the add came from.
        TestHost.waitFor("the second row", () -> texts(quadrants.getChildAt(1)).contains("Order the birthday cake"));

        // The new row is dragged onto the row in the first quadrant.
        Views.dragOnto(decor, "Order the birthday cake", "Mend the bike chain");
        // The new item is stored as a to-do with importance 3, and it shows in child 0, the first
        // quadrant.
        TestHost.waitFor("the row stored and shown with the importance of the quadrant it went into", () -> todos().stream().anyMatch(
                e -> "Order the birthday cake".equals(e.getTitle()) && e.getImportance() == 3) && texts(quadrants.getChildAt(0)).contains("Order the birthday cake"));
    }

    /** With the creation-time order (a new user's), two drags by finger in one visit of a large quadrant are kept where they were left. */
    @Test
    public void twoDragsInOneVisitOfALargeQuadrantAreKeptWhereTheyWereLeft() throws Exception {
        // The three are made in this order, which the creation-time order keeps.
        addSchedule("Descale the kettle", DAY + 101000);                   // important and urgent, made in this order
        addSchedule("Post the tax form", DAY + 142000);
        addSchedule("Wax Gunnar's skis", DAY + 175500);
        Activity tab = open("/schedule/record_all_main", null);
        TempQuadrantView quadrants = quadrantsWith(tab, "Wax Gunnar's skis");
        // The list of the first quadrant.
        RecyclerView list = quadrants.getChildAt(0).findViewById(R.id.recyclerView);
        Views.click(quadrants.getChildAt(0).findViewById(R.id.tv_quadrant));   // its title: the large view
        // The large view replaces the list's adapter with a QuadrantBigAdapter, and the wait uses
        // that as its signal.
        TestHost.waitFor("the large view", () -> list.getAdapter() instanceof QuadrantBigAdapter);
        View decor = tab.getWindow().getDecorView();
        // Lays the window out so that dragOnto finds the rows where they are drawn.
        layOut(decor);
        // The start order is Descale, Post, Wax. The first drag drops Wax on Post, which gives
        // Descale, Wax, Post.
        Views.dragOnto(decor, "Wax Gunnar's skis", "Post the tax form");
        // Descale is dropped on Wax's new place, which gives Wax, Descale, Post, the order checked
        // below.
        Views.dragOnto(decor, "Descale the kettle", "Wax Gunnar's skis");

        Activity again = open("/schedule/record_all_main", null);            // the tab keeps its quadrants
        // The order must survive a new tab.
        TestHost.waitFor("the kept order", () -> Arrays.asList("Wax Gunnar's skis", "Descale the kettle", "Post the tax form").equals(quadrantTitles(again)));
    }

    /** In home, the Matter tab's bottom-left quadrant scrolled to its end shows its last row above the tab bar. */
    @Test
    public void theLastRowOfAQuadrantInHomeLiesAboveTheTabBar() throws Exception {
        String[] rows = {"Renew the library loan", "Move the car for sweeping", "Fax the lease to Bodil", "Buy candle wicks"};
        long[] at = {DAY + 102500, DAY + 74000, DAY + 145000, 0};             // tomorrow 10:25, 07:40, 14:50; a to-do
        // Each row goes through the add screen with the not-important-but-urgent level chosen. A
        // time of 0 opens the screen without a day, so that row becomes a to-do.
        for (int i = 0; i < rows.length; i++) {
            Bundle day = new Bundle();
            day.putLong("extra_content", at[i]);
            day.putString("extra_important", "s");
            Activity add = open("/schedule/add_schedule", day);
            Views.click(add.findViewById(R.id.imv_important_level));
            Views.clickText(add.findViewById(R.id.layout_important_level), add.getString(R.string.matter_notImportantButUrgent));
            Views.type(add.findViewById(R.id.edt_content), rows[i]);
            Views.click(add.findViewById(R.id.imv_confirm));
        }
        // Builds the home screen from the intent saved in logIn.
        Activity tab = Views.start(home);
        // Child 0 of the tab bar is Matter.
        Views.click(((ViewGroup) tab.findViewById(R.id.qc_ll_tab_parent)).getChildAt(0));   // Matter
        // getChildAt(2) is the third quadrant, the bottom-left one.
        RecyclerView list = quadrantsWith(tab, "Buy candle wicks").getChildAt(2).findViewById(R.id.recyclerView);
        // All four rows, the to-do included, are in that quadrant.
        TestHost.waitFor("the four rows", () -> list.getAdapter().getItemCount() == 4);
        // rowView scrolls to position 3, the last row, before returning it.
        View last = rowView(list, 3);                                          // scrolled to its end
        int[] row = new int[2];
        int[] bar = new int[2];
        last.getLocationOnScreen(row);
        tab.findViewById(R.id.ly_tab).getLocationOnScreen(bar);
        // row[1] plus the row's height is its bottom edge on screen, and it must not pass the top
        // of the tab bar.
        assertTrue("the last row (" + row[1] + "-" + (row[1] + last.getHeight()) + " px) lies wholly above the tab bar (from " + bar[1] + " px)", row[1] + last.getHeight() <= bar[1]);
    }

    /** The drawer's "add to home screen" pins the Matter shortcut; a second tap finds it pinned and says it was added. */
    @Test
    public void aShortcutAddedTwiceFromTheDrawerIsRecognisedAsAdded() throws Exception {
        Activity tab = open("/schedule/record_all_main", null);
        // The shadow ShortcutManager records the shortcuts that get pinned.
        android.content.pm.ShortcutManager launcher = tab.getSystemService(android.content.pm.ShortcutManager.class);
        Views.openDrawer(tab.findViewById(R.id.record_main_frag_setting_iv));
        // The first tap shows a notice dialog, which is confirmed next.
        Views.click(tab.findViewById(R.id.add_desktop));
        Views.clickInDialog(tab.getString(R.string.comm_sure));   // the notice on how the launcher adds it
        // The pinned shortcut's id is checked as a literal.
        assertEquals("fast_app_id49", launcher.getPinnedShortcuts().get(0).getId());
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        Views.click(tab.findViewById(R.id.add_desktop));
        // The second tap shows the already-added text as a toast.
        assertEquals(tab.getString(R.string.common_added), Views.toast());
        // Still one pinned shortcut, so the second tap pinned nothing new.
        assertEquals(1, launcher.getPinnedShortcuts().size());
    }

    @Test
    public void theMatterMenusSchedulesPageOpensAndTheAppStartsAgainOnIt() throws Exception {
        // Today at 23:59, so the day's list has the row.
        addSchedule("Water the plants", DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay()) + 235900);
        Activity tab = open("/schedule/record_all_main", null);

        Views.openDrawer(tab.findViewById(R.id.record_main_frag_setting_iv));
        Views.clickText(tab.getWindow().getDecorView(), tab.getString(R.string.calendar_drawer_schedules));
        // The month calendar exists only once the schedules page is showing.
        TestHost.waitFor("the day schedule's calendar", () -> tab.findViewById(R.id.month_calendar) != null);
        Views.assertReachable(tab.findViewById(R.id.month_calendar));
        // The day's row must be listed in the page's list.
        TestHost.waitFor("the day's row", () -> Views.find(tab.findViewById(R.id.home_recycler), "Water the plants") != null);
        Views.assertReachable(Views.find(tab.findViewById(R.id.home_recycler), "Water the plants"));

        // the app's next start: the Matter tab opens on the page chosen
        Activity start = Robolectric.buildActivity(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class)).setup().get();
        // The next start goes through the launcher screen again. The home screen it starts must
        // open on the schedules page chosen before.
        Activity home = Views.start(Session.nextStarted(start, "home"));
        TestHost.waitFor("the day schedule's calendar again", () -> home.findViewById(R.id.month_calendar) != null);
        Views.assertReachable(home.findViewById(R.id.month_calendar));
    }

    @Test
    public void theSchedulesPageListsAScheduleUnderItsDayAndItsDayTappedScrollsThere() throws Exception {
        // The target day stays in this month: a day of 19 or less plus 9 is at most 28, and a day
        // of 20 or more minus 9 is at least 11. The time is 15:15.
        DateTime now = DateTime.now(), day = now.plusDays(now.getDayOfMonth() < 20 ? 9 : -9).withTime(15, 15, 0, 0);
        addSchedule("Dentist", DateUtils.transformDate2YYYYMMddHHmm(day));
        Activity tab = open("/schedule/record_all_main", null);
        Views.openDrawer(tab.findViewById(R.id.record_main_frag_setting_iv));
        Views.clickText(tab.getWindow().getDecorView(), tab.getString(R.string.calendar_drawer_schedules));
        TestHost.waitFor("the day's row", () -> Views.find(tab.findViewById(R.id.home_recycler), "Dentist") != null);

        // a finger on the day in the month calendar (its days are laid out as it draws them)
        View month = tab.findViewById(R.id.month_calendar);
        // Draws until the calendar has a height, because the tap point below is computed from its
        // size.
        Views.drawUntil("the calendar drawn", month, () -> month.getHeight() > 0);
        // The calendar library's month grid for that day and week start. The loop finds the day's
        // index in it.
        List<DateTime> days = com.necer.ncalendar.utils.Utils.getMonthCalendarByType(day, com.necer.ncalendar.utils.Attrs.firstDayOfWeek).dateTimeList;
        int at = 0;
        while (!days.get(at).toLocalDate().equals(day.toLocalDate())) {
            at++;
        }
        // The grid has seven columns and days.size() / 7 rows. Index 17 in a 42-day grid gives
        // column 3 and row 2, so x = w*3.5/7 and y = h*2.5/6.
        float x = month.getWidth() * (at % 7 + .5f) / 7, y = month.getHeight() * (at / 7 + .5f) / (days.size() / 7);
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the tap's work posted on the main looper run.
        ShadowLooper.idleMainLooper();

        // The page title must start with the tapped day as yyyy/MM/dd.
        assertTrue(((TextView) tab.findViewById(R.id.tv_schedule_title)).getText().toString().startsWith(day.toString("yyyy/MM/dd")));
        RecyclerView list = tab.findViewById(R.id.home_recycler);
        layOut(list);
        assertTrue(texts(list.getChildAt(0)).get(0).startsWith(day.toString("yyyy/MM/dd")));   // the day's header on top,
        assertTrue(texts(list.getChildAt(1)).contains("Dentist"));                              // its schedule under it
    }

    @Test
    public void theMonthStatisticsPageDrawsARowForEachDay() throws Exception {
        Activity statics = open("/schedule/statics", null);
        // Switches to the month page by its tab label.
        Views.clickText(statics.findViewById(R.id.tl_2), statics.getString(R.string.editRepetition_personalized_month));
        RecyclerView days = page(statics, MonthStaticViewFragment.class).findViewById(R.id.rv_list);

        // At least one item for each day of the current month.
        TestHost.waitFor("the month's days", () -> days.getAdapter().getItemCount() >= DateTime.now().dayOfMonth().getMaximumValue());
        layOut(days);
        // Today's day number is among the texts drawn.
        assertTrue(texts(days).contains(String.valueOf(DateTime.now().getDayOfMonth())));
    }

    @Test
    public void addTodoStoresTheTypedToDoAndRefusesAnEmptyOne() throws Exception {
        Activity add = open("/schedule/add_todo", null);
        // The to-do's text field, sent the IME action below.
        EditText content = add.findViewById(R.id.edt_content);

        content.onEditorAction(EditorInfo.IME_ACTION_SEND);   // nothing typed
        TestHost.waitFor("idle", () -> true);
        // No to-do stored, and the screen stays open.
        assertTrue(todos().isEmpty());
        assertFalse(add.isFinishing());

        Views.type(content, "Buy stamps");
        TestHost.waitFor("idle", () -> true);   // the text is read as the user types
        // Sending the action with text stores the to-do.
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestHost.waitFor("the to-do stored", () -> titles(todos()).contains("Buy stamps"));
    }

    @Test
    public void theReminderSheetListsTheDefaultTimesAndKeepsOnePickedOnIt() throws Exception {
        // reminderSheet opens the editor and waits until the reminder sheet is showing.
        Activity edit = reminderSheet(addSchedule("Dentist", DAY + 100000));   // reminds on time

        View sheet = Views.dialogView();
        // The sheet starts on the on-time choice.
        assertEquals(edit.getString(R.string.ui_on_time), ((TextView) sheet.findViewById(R.id.tv_remind_date)).getText().toString().trim());
        // The option's text is the advance label, 15 and the minute label put together.
        Views.clickText(sheet, edit.getString(R.string.ui_advance) + 15 + edit.getString(R.string.ui_minute2));
        Views.click(sheet.findViewById(R.id.confirm));
        // Closing the editor saves the change.
        Views.click(edit.findViewById(R.id.edit_close_view));

        // 900 seconds is 15 minutes, and the stored aheadtype text must contain it.
        TestHost.waitFor("15 minutes before, stored", () -> query(DAY, DAY + 235959).get(0).getAheadtype().contains("900"));
    }

    @Test
    public void theNotificationTurnedOffBesideThePhoneCallStaysOff() throws Exception {
        Activity edit = reminderSheet(addSchedule("Renew the passport", DAY + 100000));   // reminds on time
        View sheet = Views.dialogView();
        // The phone-call switch is tapped first, then the notification switch beside it.
        Views.click(sheet.findViewById(R.id.qc_phone_notice));
        Views.click(sheet.findViewById(R.id.qc_notice));
        Views.click(sheet.findViewById(R.id.confirm));
        Views.click(edit.findViewById(R.id.edit_close_view));
        // The stored schedule reminds no more.
        TestHost.waitFor("the reminder stored off", () -> !query(DAY, DAY + 235959).get(0).isRemind());

        // The sheet is opened again on the stored schedule.
        reminderSheet(query(DAY, DAY + 235959).get(0));
        // The notification switch must be read back off, not reset by the phone-call change.
        assertFalse(((SwitchButton) Views.dialogView().findViewById(R.id.qc_notice)).isChecked());
    }

    @Test
    public void theOnlyReminderTurnedOffLeavesNoAlarm() throws Exception {
        // Tomorrow at 08:45:00.
        ScheduleEntity fish = addSchedule("Feed the fish", DAY + 84500);   // reminds on time
        Device.leaveApp();   // back in front, the app arms the reminders
        Activity edit = reminderSheet(fish);
        ShadowAlarmManager alarms = Device.alarms();
        // The alarm must exist before the reminder is turned off, or its removal would prove
        // nothing.
        TestHost.waitFor("its alarm", () -> !alarms.getScheduledAlarms().isEmpty());
        Views.click(Views.dialogView().findViewById(R.id.qc_notice));
        Views.click(Views.dialogView().findViewById(R.id.confirm));
        Views.click(edit.findViewById(R.id.edit_close_view));
        // With its only reminder off, the schedule leaves no alarm.
        TestHost.waitFor("the alarm withdrawn", () -> alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void theDefaultTypeIsChosenOnTheRowOfItsLabel() throws Exception {
        Activity tab = open("/schedule/record_all_main", null);
        Views.openDrawer(tab.findViewById(R.id.record_main_frag_setting_iv));
        Views.clickText(tab.getWindow().getDecorView(), tab.getString(R.string.matterSidebar_defaultSettings));
        // The default-settings screen, built from the intent that the drawer's tap started.
        Activity settings = Views.start(Views.waitStarted("the default settings"));

        TextView label = Views.find(settings.getWindow().getDecorView(), "Default type");
        assertNotNull("no \"Default type\" shown", label);
        // The field is taken from the label's parent, so the test checks that the field sits on
        // the same row as its label.
        TextView type = ((View) label.getParent()).findViewById(R.id.add_record_default_classify_tv);
        Views.click(type);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_imp_recycleView);
        layOut(types);
        // Taps the row that holds Work, the category made in logIn.
        Views.clickRow(Views.find(types, "Work"));
        TestHost.waitFor("the type shown", () -> "Work".contentEquals(type.getText()));

        JsonObject config = Backend.data(Backend.post("/base/plan/getPlanConfig", null, UserInfoPref.getInstance().getToken())).getAsJsonObject();
        // The preference and the backend's defaultClassifyId must agree.
        assertEquals(UserInfoPref.getInstance().getRecordConfigClassify(), config.get("defaultClassifyId").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** The titles in the schedule tab's four quadrants, or none while they don't show. */
    static List<String> quadrantTitles(Activity tab) {
        // The first TempQuadrantView in the window.
        TempQuadrantView quadrants = Views.first(tab.getWindow().getDecorView(), TempQuadrantView.class);
        List<String> out = new ArrayList<>();
        // Returns an empty list when no quadrant view exists or it is hidden.
        for (View v : quadrants == null || !quadrants.isShown() ? Collections.<View>emptyList() : views(quadrants)) {
            if (v instanceof RecyclerView) {
                out.addAll(todayTitles((RecyclerView) v));
            }
        }
        return out;
    }

    /** The tab's four quadrants, chosen in its side menu (then closed by a tap beside it), once they show the title. */
    static TempQuadrantView quadrantsWith(Activity tab, String title) {
        // The drawer opened from the tab's settings button.
        DrawerLayout menu = Views.openDrawer(tab.findViewById(R.id.record_main_frag_setting_iv));
        Views.click(tab.findViewById(R.id.right_btn));                      // four quadrants
        View decor = tab.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();                                // a tap beside the menu closes it
        // A tap 10 px from the right edge, halfway down, lands on the dim area beside the drawer.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, decor.getWidth() - 10, decor.getHeight() / 2f, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, decor.getWidth() - 10, decor.getHeight() / 2f, 0));
        // Draws frames until the drawer is no longer visible.
        Views.drawUntil("the side menu closed", decor, () -> !menu.isDrawerVisible(GravityCompat.START));
        // Draws one more frame, because the condition holds at once.
        Views.drawUntil("its dim gone, a frame later", decor, () -> true);
        TestHost.waitFor("the row in its quadrant", () -> quadrantTitles(tab).contains(title));
        // The quadrant view, now shown with the row.
        return Views.first(decor, TempQuadrantView.class);
    }

    /** The view of the screen's page (fragment) of the given kind, laid out. */
    static View page(Activity screen, Class<? extends Fragment> kind) {
        // The first fragment of the kind is returned. If none exists, an AssertionError names the
        // class.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                layOut(f.getView());
                return f.getView();
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /** Taps the text shown in the tree (the row or button that holds it), laid out first. */
    static void click(View tree, String text) {
        // Lays out first, because clickText can only find views that exist after a layout.
        layOut(tree);
        Views.clickText(tree, text);
    }

    /** The memo editor is not in the tree: the user's folders and memos as it would store them. */
    static void seedMemos() {
        // Home has sort 0 and Work sort 1, so the bookmarks read all, Home, Work. Each folder gets
        // one memo with its own word.
        Backend.put("memoFolder", "1", doc("id", 1, "folderName", "Home", "sort", 0));
        Backend.put("memoFolder", "2", doc("id", 2, "folderName", "Work", "sort", 1));
        // Grocery list has updateTime 2 and Sprint notes 1.
        Backend.put("memo", "m1", doc("id", "m1", "folderId", "1", "title", "Grocery list", "content", "milk", "updateTime", 2));
        Backend.put("memo", "m2", doc("id", "m2", "folderId", "2", "title", "Sprint notes", "content", "demo", "updateTime", 1));
    }

    /** The memo tab (applet 36's home page) over the seeded folders, once its bookmarks show. */
    static View memoPage() {
        seedMemos();
        View page = showFragment("/daysummury_new/home_frag");
        // Runs two seconds of shadow time for the load that comes after the page shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the page loads a second after it shows
        // At least three bookmarks: the all tab and the two folders.
        TestHost.waitFor("the folders' bookmarks", () -> bookmarks(page).size() >= 3);
        return page;
    }

    /** The schedule tab's "edit several" (its more menu), with every row selected. */
    static void selectAllInBatchEdit(Activity tab) {
        Views.click(tab.findViewById(R.id.more_button));
        // The edit-several choice in the more dialog, tapped by its label.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tab.getString(R.string.matter_editMultipleMatters));
        // The select-all button selects every row.
        Views.click(tab.findViewById(R.id.record_main_select_iv));
        TestHost.waitFor("idle", () -> true);
    }

    /** My day's list of the day that holds the title, once it shows. */
    static RecyclerView todayList(View page, String title) {
        ViewPager days = page.findViewById(R.id.ts_vp);
        // A one-element array lets the lambda hand back the list it found.
        RecyclerView[] found = new RecyclerView[1];
        TestHost.waitFor("my day's row " + title, () -> {
            for (int i = 0; i < days.getChildCount(); i++) {
                // Each pager child is cast to a RecyclerView.
                RecyclerView list = (RecyclerView) days.getChildAt(i);
                if (todayTitles(list).contains(title)) {
                    found[0] = list;
                    return true;
                }
            }
            return false;
        });
        // The list that held the title when the wait passed.
        return found[0];
    }

    /** The titles of my day's rows, in their order. */
    static List<String> todayTitles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ScheduleEntity e = ((ScheduleModel) row).getDefaultEntity();
            // A model without a default entity adds null, so the positions stay aligned with the
            // adapter's.
            out.add(e == null ? null : e.getTitle());
        }
        return out;
    }

    /** The middle of the view, in the coordinates of the ancestor. */
    static int[] centerIn(View ancestor, View v) {
        int[] a = new int[2];
        int[] b = new int[2];
        ancestor.getLocationOnScreen(a);
        v.getLocationOnScreen(b);
        // With the ancestor at (0, 100) and a 200x80 view at (20, 300) on screen, the result is
        // (120, 240).
        return new int[]{b[0] - a[0] + v.getWidth() / 2, b[1] - a[1] + v.getHeight() / 2};
    }

    /** A schedule at 10:00 today, marked done, once the backend's day report holds it. */
    static void doneToday(String title) throws Exception {
        long today = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
        // 10:00:00 today.
        ScheduleEntity schedule = addSchedule(title, today + 100000);
        ScheduleImpl.SignImpl sign = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity").navigation();
        // Marked done through the same sign provider as the other tests, with an empty callback.
        sign.signEntity(Robolectric.buildActivity(Views.Host.class).setup().get(), schedule, (result, entity) -> { });
        String token = UserInfoPref.getInstance().getToken();
        // Polls the backend's day report for today until it names the schedule.
        TestHost.waitFor("the done schedule on the server", () -> Backend.post("/base/plan/statistic/getDayReport",
                Collections.singletonMap("startDay", DateTime.now().toString("yyyyMMdd")), token).toString().contains(title));
    }

    /** Starts a screen by its route, as the app's callers do, and creates the activity it starts. */
    static Activity open(String path, Bundle extras) throws Exception {
        Postcard card = ARouter.getInstance().build(path);
        if (extras != null) {
            // The extras are copied onto the postcard before navigation.
            card.with(extras);
        }
        card.navigation();
        // Views.started takes the intent that the navigation started, and Views.start builds the
        // activity from it.
        return Views.start(Views.started());
    }

    /** The schedule's editor, with the reminder sheet opened from its reminder row (it shows after the times' loading dialog). */
    static Activity reminderSheet(ScheduleEntity schedule) throws Exception {
        Bundle bean = new Bundle();
        bean.putSerializable("schedule_bean", schedule);
        Activity edit = open("/schedule/schedule_edit", bean);
        // The editor's list is laid out, so the reminder row exists to click.
        layOut(edit.findViewById(R.id.rv_edit_schedule_main_content));
        Views.click(edit.findViewById(R.id.tv_aheadtime));
        // The latest dialog must be showing and hold qc_notice. The loading dialog shown before it
        // does not hold that view.
        TestHost.waitFor("the reminder sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.qc_notice) != null);
        return edit;
    }

    /** Adds a schedule through the add screen, as a user does; returns it as the store keeps it. */
    static ScheduleEntity addSchedule(String title, long todotime) throws Exception {
        Bundle day = new Bundle();
        day.putLong("extra_content", todotime);
        day.putString("extra_important", "s");
        // Opens the add screen on the given day and time.
        Activity add = open("/schedule/add_schedule", day);
        Views.type(add.findViewById(R.id.edt_content), title);
        Views.click(add.findViewById(R.id.imv_confirm));
        // Drops the HHmmss digits: a value ending in 174500 becomes the same day ending in 000000.
        long start = todotime / 1000000 * 1000000;
        TestHost.waitFor("the schedule stored", () -> titles(query(start, start + 235959)).contains(title));
        // Returns the first stored entity with the title. The stored copy carries the ids the
        // store gave it.
        for (ScheduleEntity e : query(start, start + 235959)) {
            if (title.equals(e.getTitle())) {
                return e;
            }
        }
        // Unreachable once the wait above has passed, unless the title disappeared in between.
        throw new AssertionError(title);
    }

    /** The position of the bottom menu's item with the given code. */
    static int menuIndex(RecyclerView menu, String code) {
        List<?> items = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            // getOtherStr holds the item's code.
            if (code.equals(((BottomPopupMenuData) items.get(i)).getOtherStr())) {
                return i;
            }
        }
        throw new AssertionError("no menu item " + code);
    }

    /** The texts shown in a view tree. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A TextView's text is taken and its children are not searched. EditText and Button are
        // TextViews, so their text counts too.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }

    /** Shows the fragment behind the route (as home shows its tabs) in a host activity; returns its view. */
    static View showFragment(String path) {
        // For a fragment route, navigation returns a new fragment.
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        FragmentActivity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        // commitNow attaches the fragment at once, so getView has a value by the return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the fragment as visible, as a pager does for the tab it shows.
        fragment.setUserVisibleHint(true);
        TestHost.waitFor("idle", () -> true);
        return fragment.getView();
    }

    /** What the app's screens hear on the event bus. */
    public static class Answers {
        /**
         * Filled in the order the bus delivers events. Tests read the last or first entry after
         * posting.
         */
        final List<EventActionBean> answers = new ArrayList<>();

        @Subscribe
        public void on(EventActionBean e) {
            answers.add(e);
        }
    }

    /** The tab of all records, once the stand-in has the schedule (synced) and the tab lists it. */
    static Activity recordTabWith(String title) throws Exception {
        // Waits until the backend's records hold the title before the tab is opened.
        TestHost.waitFor("synced", () -> Backend.post("/__test/docs?collection=records", null, UserInfoPref.getInstance().getToken())
                .toString().contains(title));
        Activity tab = open("/schedule/record_all_main", null);
        // Returns once the tab lists the title.
        TestHost.waitFor("the row", () -> recordTitles(tab).contains(title));
        return tab;
    }

    /** The titles in the record lists (module_record's pages) that the screen holds. */
    static List<String> recordTitles(Activity screen) {
        List<String> out = new ArrayList<>();
        for (View v : views(screen.getWindow().getDecorView())) {
            // Only lists with an ExpandRecyclerAdapter are read, and their items are walked as
            // trees.
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ExpandRecyclerAdapter) {
                ExpandRecyclerAdapter adapter = (ExpandRecyclerAdapter) ((RecyclerView) v).getAdapter();
                for (Object item : adapter.getData()) {
                    collectTitles((ExpandBeanImpl) item, out);
                }
            }
        }
        return out;
    }

    /** The subtitles of the record rows that show, laid out. */
    static List<String> subtitles(Activity screen) {
        layOut(screen.getWindow().getDecorView());
        List<String> out = new ArrayList<>();
        for (View v : views(screen.getWindow().getDecorView())) {
            // Only subtitles that show are collected, so rows of hidden pages are left out.
            if (v.getId() == R.id.todo_sub_title && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static void collectTitles(ExpandBeanImpl item, List<String> out) {
        // Only RecordFunBean items with an entity add a title, parents before their children.
        if (item instanceof RecordFunBean && ((RecordFunBean) item).getEntity() != null) {
            out.add(((RecordFunBean) item).getEntity().getTitle());
        }
        if (item.getItems() != null) {
            for (ExpandBeanImpl child : item.getItems()) {
                collectTitles(child, out);
            }
        }
    }

    /**
     * Every view of the tree in pre-order, starting with the given view.
     */
    static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(views(g.getChildAt(i)));
            }
        }
        return out;
    }

    /** The row view at the position, laid out. */
    static View rowView(RecyclerView list, int position) {
        // Scrolls first, because a list binds holders only for positions it shows.
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // When no holder is bound at the position, a new empty View is returned, so callers
        // reading texts get an empty list rather than null.
        return holder == null ? new View(list.getContext()) : holder.itemView;
    }

    static JsonObject doc(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        // Reads the arguments as key, value pairs. Numbers go in as numbers, and every other value
        // is cast to String, so a value of another type throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) keysAndValues[i], (Number) v);
            } else {
                o.addProperty((String) keysAndValues[i], (String) v);
            }
        }
        return o;
    }

    static List<View> bookmarks(View page) {
        List<View> out = new ArrayList<>();
        for (View v : views(page)) {
            // Collects every BookMarkView in tree order.
            if (v instanceof BookMarkView) {
                out.add(v);
            }
        }
        return out;
    }

    /** Taps the row at the position (scrolled into view first). */
    static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        // findViewHolderForAdapterPosition is null if the position was not bound, which throws
        // here.
        Views.clickRow(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Lays the window that shows the view out at its size, as the next frame would. */
    static void layOut(View v) {
        // The window's root, which holds the view.
        View root = v.getRootView();
        // Measures the root at exactly its current size and lays it out in place, as the next
        // frame would.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** Creates the activity that the screen started last. */
    static Activity startedFrom(Activity from) throws Exception {
        // getNextStartedActivity takes the intent from the shadow, so it can be read only once.
        return Views.start(shadowOf(from).getNextStartedActivity());
    }

    static List<String> titles(List<ScheduleEntity> list) {
        List<String> titles = new ArrayList<>();
        // The titles in the list's order.
        for (ScheduleEntity e : list) {
            titles.add(e.getTitle());
        }
        return titles;
    }

    // ------------------------------------------------------------------ the add screens

    @Test
    public void aScheduleReopenedOnTheAddScreenIsSavedUnderTheTitleTypedOverIt() throws Exception {
        // a schedule kept on the phone opens the add screen filled in, as its row does
        Bundle kept = new Bundle();
        // The stored schedule is passed in under extra_shedule, with extra_is_cache true.
        kept.putSerializable("extra_shedule", addSchedule("Dentist", DAY + 100000));
        kept.putBoolean("extra_is_cache", true);
        Activity add = open("/schedule/add_schedule", kept);

        Views.type(add.findViewById(R.id.edt_content), "Doctor");
        Views.click(add.findViewById(R.id.imv_confirm));

        // The schedule must be saved under the title typed over it.
        TestHost.waitFor("the schedule stored under the new title", () -> titles(query(DAY, DAY + 235959)).contains("Doctor"));
    }

    @Test
    public void theDefaultTypeChosenElsewhereIsTheOneTickedInTheTypeSheet() throws Exception {
        String work = null;
        // Looks up Work's id in the app's cached category list.
        for (JsonElement type : JsonParser.parseString(UserInfoPref.getInstance().getMineClassifyData()).getAsJsonArray()) {
            if ("Work".equals(type.getAsJsonObject().get("classifyName").getAsString())) {
                work = type.getAsJsonObject().get("classifyId").getAsString();
            }
        }
        // chosen on another phone
        Backend.data(Backend.post("/base/plan/updateDefaultClassify", Collections.singletonMap("defaultClassifyId", work), UserInfoPref.getInstance().getToken()));
        Activity settings = Robolectric.buildActivity(AddScheduleSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddScheduleSettingActivity.class)).setup().get();
        TextView type = settings.findViewById(R.id.add_record_default_classify_tv);
        // The settings screen must load the default that the backend holds.
        TestHost.waitFor("the type loaded", () -> "Work".contentEquals(type.getText()));

        Views.click(type);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_imp_recycleView);
        layOut(types);
        // The tick icon in the row that holds Work.
        ImageView tick = rowOf(Views.find(types, "Work")).findViewById(R.id.imv_important_select);
        // The tick has the same constant state as the app's selected icon, so Work is the row that
        // is ticked.
        assertSame(settings.getDrawable(R.drawable.uc_icon_click).getConstantState(), tick.getDrawable().getConstantState());
    }

    // ------------------------------------------------------------------ the lists

    /** The filter's only type, tapped, is kept once, so a later tap turns it off. */
    @Test
    public void theFiltersOnlyTypeTappedIsKeptOnceAndTurnsOffLater() throws Exception {
        Activity tab = open("/schedule/record_all_main", null);
        Views.click(tab.findViewById(R.id.record_main_frag_title_ll));
        // The filter list sits in the latest popup window.
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_type);
        // Five taps on the type chips, in the order listed.
        for (int row : new int[]{1, 2, 0, 2, 0}) {   // the chips: schedule (type 1), checklist (3), repeat (2)
            clickItem(types, row);
        }
        // The stored filter must be the one-entry list [2].
        assertEquals(Collections.singletonList(2), UserInfoPref.getInstance().getScheduleFilterType());
    }

    /** The month before March, loaded by scrolling up, starts on 1 February. */
    @Test
    public void theMonthBeforeMarchStartsOnTheFirstOfFebruary() throws Exception {
        CompletableFuture<DateTime> start = new CompletableFuture<>();
        // A dynamic Proxy implements the view interface. Every call returns null, and only
        // loadDayScheduleDataSuccess is watched; its third argument is the start of the loaded
        // month.
        com.calvovo.module_schedule.ui.dayschedule.DayScheduleContract.IDayScheduleView view = (com.calvovo.module_schedule.ui.dayschedule.DayScheduleContract.IDayScheduleView) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.calvovo.module_schedule.ui.dayschedule.DayScheduleContract.IDayScheduleView.class}, (proxy, method, args) -> {
                    if ("loadDayScheduleDataSuccess".equals(method.getName())) {
                        start.complete((DateTime) args[2]);
                    }
                    return null;
                });
        // Asks the presenter for data around a day in March.
        new com.calvovo.module_schedule.ui.dayschedule.DaySchedulePresenter(view).loadDayScheduleData(RuntimeEnvironment.getApplication(), new DateTime(2027, 3, 15, 9, 0), "0", false);
        TestHost.waitFor("the month loaded", start::isDone);
        // The loaded month must start on the 1st of February at midnight.
        assertEquals(new DateTime(2027, 2, 1, 0, 0), start.get());
    }

    /** On the schedules page, deselect-all with 200 rows picked and an unpicked row above them unpicks every row. */
    @Test
    public void deselectAllOnTheSchedulesPageUnpicksRowsBelowAnUnpickedOne() throws Exception {
        // Index i is stored at 8 + i/60 hours and i%60 minutes. For example, i = 75 gives 091500
        // and i = 200 gives 112000.
        for (int i = 0; i <= 200; i++) {   // 201 rows tomorrow, a minute apart from 08:00
            NativeData.addSchedule(NativeData.schedule("Call " + i, DAY + (8 + i / 60) * 10000 + i % 60 * 100));
        }
        Activity tab = open("/schedule/record_all_main", null);
        Views.openDrawer(tab.findViewById(R.id.record_main_frag_setting_iv));
        Views.clickText(tab.getWindow().getDecorView(), tab.getString(R.string.calendar_drawer_schedules));
        RecyclerView list = tab.findViewById(R.id.home_recycler);
        // Waits until the first row is listed.
        TestHost.waitFor("the day's rows", () -> Views.find(list, "Call 0") != null);
        selectAllInBatchEdit(tab);                                         // the first 200
        for (String title : new String[]{"Call 0", "Call 200"}) {          // one off above, the last on
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < rows.size(); i++) {
                // Finds each row by title in the adapter's data, where headers and rows mix.
                if (rows.get(i) instanceof ScheduleModel && title.equals(((ScheduleModel) rows.get(i)).getDefaultEntity().getTitle())) {
                    Views.click(rowView(list, i).findViewById(R.id.ly_content));
                }
            }
        }
        Views.click(tab.findViewById(R.id.record_main_select_iv));          // select all: none more, 200 is the cap
        Views.click(tab.findViewById(R.id.record_main_select_iv));          // deselect all

        // No row model may stay selected.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            assertFalse(row instanceof ScheduleModel && ((ScheduleModel) row).isSelect);
        }
        // A drawn row's mark must also show as unselected.
        assertFalse(rowView(list, 2).findViewById(R.id.dayschedule_select_iv).isSelected());
    }

    // ------------------------------------------------------------------ the editor

    @Test
    public void theEditorOfADoneScheduleShowsItsFinishLayerWithoutTheBottomMenu() throws Exception {
        ScheduleEntity dentist = addSchedule("Dentist", DAY + 100000);
        Activity screen = Robolectric.buildActivity(Views.Host.class).setup().get();
        ScheduleImpl.SignImpl sign = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity").navigation();
        // Marks the schedule done with an empty callback.
        sign.signEntity(screen, dentist, (result, entity) -> { });
        TestHost.waitFor("done", () -> query(DAY, DAY + 235959).get(0).getFinishstate() == 1);

        Bundle bean = new Bundle();
        // The editor opens on the stored, finished schedule.
        bean.putSerializable("schedule_bean", query(DAY, DAY + 235959).get(0));
        Activity edit = open("/schedule/schedule_edit", bean);
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        app.callActivityOnPause(edit);   // left for a moment, and back
        app.callActivityOnResume(edit);

        // The finish layer shows, and the bottom menu is hidden.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rl_schedule_edit_finish_status_layout).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.ry_bottom_menu).getVisibility());
    }

    @Test
    public void aScheduleMarkedFailedInItsEditorShowsItsFailLayer() throws Exception {
        Bundle bean = new Bundle();
        bean.putSerializable("schedule_bean", addSchedule("Dentist", DAY + 100000));
        Activity edit = open("/schedule/schedule_edit", bean);
        RecyclerView menu = edit.findViewById(R.id.ry_bottom_menu);
        // Code "9" is the fail item.
        clickItem(menu, menuIndex(menu, "9"));   // fail

        // Failed is stored as finishstate 2.
        TestHost.waitFor("failed", () -> query(DAY, DAY + 235959).get(0).getFinishstate() == 2);
        // The editor shows its fail layer once the state is stored.
        TestHost.waitFor("the fail layer", () -> edit.findViewById(R.id.rl_schedule_edit_fail_status_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReminderTimeAddedOnceIsRefusedTheSecondTime() throws Exception {
        Activity manager = open("/schedule/schedule_aheader_time_edit", null);
        String sure = manager.getString(R.string.comm_sure);
        // The list of custom reminder times.
        RecyclerView list = manager.findViewById(R.id.rv_custom_aheadtime);
        Views.click(manager.findViewById(R.id.tv_add));   // the picker opens at 30 minutes
        Views.clickText(Views.dialogView(), sure);
        TestHost.waitFor("30 minutes listed", () -> {
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                // getAdvanceMinute gives the time as minutes, and 30 must be listed.
                if (((AheadTimeBean.ScheduleNoticeTypeBean) item).getAdvanceMinute() == 30) {
                    return true;
                }
            }
            return false;
        });

        Views.click(manager.findViewById(R.id.tv_add));   // 30 minutes again
        Dialog picker = ShadowDialog.getLatestDialog();
        Views.clickText(Views.dialogView(), sure);
        // The picker stays open, so the second 30 minutes was refused.
        assertTrue("the picker stays open for another time", picker.isShowing());
    }

    // ------------------------------------------------------------------ the repeat plans

    /** A monthly plan on the 1st from 9:00 to 9:30 shows that time on its editor's month row. */
    @Test
    public void aMonthlyPlanTimedBeforeTenShowsItsTimeOnItsEditor() throws Exception {
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        // The map holds a single entry with key 10900.
        unit.setMonthdays(new HashMap<>(Map.of(10900, 1800)));   // the 1st, 9:00 for half an hour
        // planOf with subtype "d", a span.
        NativeData.addSchedule(planOf("Rent", "d", RepeatEntity.TYPE_M, unit));
        Activity editor = editorOf("Rent");

        List<String> shown = texts(editor.getWindow().getDecorView());
        // The row ends in 09:00 - 09:30: the start comes from the key's HHmm, and the end is 1800
        // seconds later.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith("09:00 - 09:30")));
    }

    /** A daily plan that ends in a month reads as ongoing on the All plans page. */
    @Test
    public void aPlanWithItsEndToComeReadsAsOngoingOnTheAllPlansPage() throws Exception {
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        unit.setTodotime(900);
        DateScheduleEntity plan = planOf("Stretch", "s", RepeatEntity.TYPE_D, unit);
        plan.getRepeatEntity().setForever(false);
        // The plan ends at 23:59:59 thirty days from now, so it is still running today.
        plan.getRepeatEntity().setEndtime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusDays(30).withTimeAtStartOfDay()) + 235959);
        NativeData.addSchedule(plan);
        Activity repeats = open("/schedule/repeatlist", null);
        ViewPager pages = repeats.findViewById(R.id.base_plan_viewpager);
        RecyclerView rules = repeats.findViewById(R.id.base_plan_recyclerview);
        Views.swipeLeft(pages, pages.getChildAt(0));   // All plans
        TestHost.waitFor("the plan's row", () -> pages.getCurrentItem() == 1 && texts(rowView(rules, 0)).contains("Stretch"));

        TextView status = rowView(rules, 0).findViewById(R.id.plan_all_status_tv);
        // The status text must read as ongoing.
        assertEquals(repeats.getString(R.string.repeat_ongoing), status.getText().toString());
    }

    /** An all-day plan every 2 days, set on its editor to last more days, is kept lasting the days picked. */
    @Test
    public void theDaysAnAllDayPlanIsSetToLastOnItsEditorAreTheDaysKept() throws Exception {
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        // Interval 2 with type FD repeats every two days.
        unit.setIntervalValue(2);
        unit.setDuration(24 * 3600 - 1);   // one day
        NativeData.addSchedule(planOf("Retreat", "ad", RepeatEntity.TYPE_FD, unit));
        Activity editor = editorOf("Retreat");
        // The editor's list of frequency rows.
        RecyclerView times = editor.findViewById(R.id.rc_frequency);

        Views.click(rowView(times, 0).findViewById(R.id.tv_time1));
        com.bigkoo.pickerview.lib.WheelView wheel = Views.dialogView().findViewById(R.id.view_duration_day);
        Views.turn(wheel, 2);   // on from 1 day
        // Draws until the wheel has stopped off its first item.
        Views.drawUntil("the wheel at rest", wheel, () -> wheel.getCurrentItem() != 0);
        ShadowLooper.idleMainLooper();
        int days = wheel.getCurrentItem() + 1;   // the wheel lists 1, 2, 3, ... days
        Thread.sleep(600);   // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        Views.click(((View) wheel.getRootView()).findViewById(R.id.tv_right));
        Views.click(editor.findViewById(R.id.tv_save));

        // Waits until the stored duration differs from the one-day value.
        TestHost.waitFor("the new length stored", () -> storedRules().get(0).getRepeats().get(0).getDuration() != 24 * 3600 - 1);
        long seconds = storedRules().get(0).getRepeats().get(0).getDuration();
        // The duration must end inside the last day picked. For 3 days, 172800 <= seconds <
        // 259200.
        assertTrue(days + " days, " + seconds + " s", seconds >= (days - 1) * 24 * 3600L && seconds < days * 24 * 3600L);   // into the last day, not past it
    }

    /** The only reminder time of a new repeat cleared on the frequency screen: confirming asks for one. */
    @Test
    public void theFrequencyScreenAsksForAReminderTimeAfterItsOnlyOneIsCleared() throws Exception {
        Bundle day = new Bundle();
        day.putLong("extra_content", DAY + 100000);
        day.putString("extra_important", "s");
        Activity add = open("/schedule/add_schedule", day);
        Views.type(add.findViewById(R.id.edt_content), "Yoga");
        Views.click(add.findViewById(R.id.imv_repeate_add));
        Activity repeat = Views.start(shadowOf(add).getNextStartedActivityForResult().intent);
        RecyclerView times = repeat.findViewById(R.id.rv_remind_time);
        // The frequency screen's time list must have loaded with more than one row.
        TestHost.waitFor("the time's row", () -> times.getAdapter() != null && times.getAdapter().getItemCount() > 1);

        Views.clickRow(rowView(times, 0));
        // Clears the only time through the dialog's clear option.
        Views.clickInDialog(repeat.getString(R.string.ui_clear_time));
        Views.click(repeat.findViewById(R.id.tv_confirm));

        // Confirming without a time keeps the screen open and shows the asking toast.
        assertFalse(repeat.isFinishing());
        assertTrue(Views.showedToast(repeat.getString(R.string.android_addReminderTime)));
    }

    /** A plan from tomorrow at 9:00 of the time type given (s, d or ad) with the repeat, not yet added. */
    static DateScheduleEntity planOf(String title, String subtype, String repeatType, RepeatEntity.RepeatUnit unit) {
        // Tomorrow at 09:00:00, type 2 as in editorOf.
        DateScheduleEntity plan = NativeData.schedule(title, DAY + 90000);
        plan.setTodotype(subtype);
        plan.setTodosubtype(subtype);
        plan.setType(2);
        RepeatEntity rule = new RepeatEntity();
        rule.setRepeatType(repeatType);
        rule.setStarttime(DAY);
        rule.setForever(true);
        rule.setRepeats(Collections.singletonList(unit));
        plan.setRepeatEntity(rule);
        return plan;
    }

    /** Statistics → Month: a category tapped in the list, after one with no time (and so no slice), has its own slice drawn wider. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the ring is read as it is drawn
    public void aCategoryTappedOnTheMonthPageHighlightsItsOwnSlice() throws Exception {
        // monthRingWithWorkTapped returns the pie chart view with Work highlighted.
        assertTrue("Work's slice drawn wider", drawnWider(monthRingWithWorkTapped()));
    }

    /** Statistics → Month: with a category's slice highlighted, a tap in the ring's hole, just inside the ring as drawn, clears the highlight. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the ring is read as it is drawn
    public void aTapInTheMonthRingsHoleClearsTheHighlightedSlice() throws Exception {
        View ring = monthRingWithWorkTapped();
        int[] at = new int[2];
        ring.getLocationInWindow(at);
        float x = at[0] + ring.getWidth() / 2f;
        // radius = min(w, h)/2*0.62, and the tap is radius*0.76 above the centre. For a 500 px
        // square, 250 - 155*0.76 gives y of about 132.
        float y = at[1] + ring.getHeight() / 2f - Math.min(ring.getWidth(), ring.getHeight()) / 2f * 0.62f * (1 - 0.32f * 0.75f);   // the ring as drawn starts at 0.84 radius
        long t = SystemClock.uptimeMillis();
        ring.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ring.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The tap in the hole must clear the highlight.
        TestHost.settle();
        assertFalse("Work's slice no longer drawn wider", drawnWider(ring));
    }

    /** Whether the ring is drawn just past the outer edge of a plain slice, within that of a highlighted one (Work's slice is the whole ring). */
    private static boolean drawnWider(View ring) {
        // Draws the ring into an ARGB bitmap, so its pixels can be read.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        ring.draw(new android.graphics.Canvas(drawn));
        float radius = Math.min(ring.getWidth(), ring.getHeight()) / 2f * 0.62f;
        // Samples radius*1.192 above the centre. For a 500 px square this is 250 - 155*1.192, or
        // about 65 px.
        int x = ring.getWidth() / 2, y = (int) (ring.getHeight() / 2f - radius * (1 + 0.32f * 0.6f));
        // An alpha above 128 counts as drawn.
        return android.graphics.Color.alpha(drawn.getPixel(x, y)) > 128;
    }

    /** The Month page's ring, once an hour of Work (and a schedule of no time) is on today's report and Work is tapped in its list. */
    private static View monthRingWithWorkTapped() throws Exception {
        long today = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
        String work = null;
        // Looks up Work's id in the app's cached categories.
        for (JsonElement type : JsonParser.parseString(UserInfoPref.getInstance().getMineClassifyData()).getAsJsonArray()) {
            if ("Work".equals(type.getAsJsonObject().get("classifyName").getAsString())) {
                work = type.getAsJsonObject().get("classifyId").getAsString();
            }
        }
        // Tea at 00:01 today has no time spent, and Dentist at 00:02 goes in Work. The test reads
        // Dentist at row 1 of the report.
        doneAt("Tea", today + 100, null);         // no time spent on it
        doneAt("Dentist", today + 200, work);

        // an hour spent on the dentist, taken on the day's report
        Activity statics = open("/schedule/statics", null);
        // The Day page's list.
        RecyclerView rows = page(statics, DayStaticViewFragment.class).findViewById(R.id.rv_list);
        TestHost.waitFor("the dentist on the day's report", () -> texts(rowView(rows, 1)).contains("Dentist"));
        Views.click(rowView(rows, 1).findViewById(R.id.tv_take_time));
        Dialog spent = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        for (View v : views(spent.getWindow().getDecorView())) {
            if (v instanceof PickerView) {
                wheels.add(v);
            }
        }
        ((PickerView) wheels.get(1)).scrollToValue("1");   // days, hours, minutes
        // Confirms one hour on the duration dialog.
        click(spent.getWindow().getDecorView(), statics.getString(R.string.comm_sure));
        TestHost.waitFor("an hour on the report", () -> texts(rowView(rows, 1)).contains("1" + statics.getString(R.string.schedule_hour)));

        Views.clickText(statics.findViewById(R.id.tl_2), statics.getString(R.string.editRepetition_personalized_month));
        View month = page(statics, MonthStaticViewFragment.class);
        RecyclerView types = month.findViewById(R.id.rv_class);
        // Draws until the list sits at x 0, shows Work and holds two categories.
        Views.drawUntil("the month's categories", types, () -> {
            int[] at = new int[2];
            types.getLocationInWindow(at);
            return at[0] == 0 && texts(types).contains("Work") && texts(types).size() > 0
                    && ((BaseQuickAdapter<?, ?>) types.getAdapter()).getData().size() == 2;
        });
        // The tap on Work must highlight its slice.
        click(types, "Work");
        TestHost.settle();

        View ring = null;
        // The chart view is found by simple class name. The last match wins, and null is returned
        // if there is none.
        for (View v : views(month.findViewById(R.id.pie_chart1))) {
            if ("PieChartView".equals(v.getClass().getSimpleName())) {
                ring = v;
            }
        }
        return ring;
    }

    /** A schedule at the time given (yyyyMMddHHmmss) in the category (null: the default), marked done, once the backend's day report holds it. */
    static void doneAt(String title, long todotime, String classifyId) throws Exception {
        Bundle day = new Bundle();
        day.putLong("extra_content", todotime);
        day.putString("extra_important", "s");
        // The category id is passed only when given. Otherwise the add screen uses the default.
        if (classifyId != null) {
            day.putString("extra_todoclassifyid", classifyId);
        }
        Activity add = open("/schedule/add_schedule", day);
        Views.type(add.findViewById(R.id.edt_content), title);
        Views.click(add.findViewById(R.id.imv_confirm));
        long start = todotime / 1000000 * 1000000;
        // Waits until the schedule is stored on its day.
        TestHost.waitFor("the schedule stored", () -> titles(query(start, start + 235959)).contains(title));
        ScheduleEntity schedule = null;
        for (ScheduleEntity e : query(start, start + 235959)) {
            if (title.equals(e.getTitle())) {
                schedule = e;
            }
        }
        ScheduleImpl.SignImpl sign = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity").navigation();
        // Marks the found entity done.
        sign.signEntity(Robolectric.buildActivity(Views.Host.class).setup().get(), schedule, (result, entity) -> { });
        String token = UserInfoPref.getInstance().getToken();
        // Polls today's day report on the backend until it names the title.
        TestHost.waitFor("the done schedule on the server", () -> Backend.post("/base/plan/statistic/getDayReport",
                Collections.singletonMap("startDay", DateTime.now().toString("yyyyMMdd")), token).toString().contains(title));
    }

    /** A monthly plan on the 1st at 9:32: its month-times screen's preview shows the time, the 32 of its minutes untouched by the last-day label. */
    @Test
    public void theMonthTimesPreviewOfAMonthlyPlanAtMinute32ShowsItsTime() throws Exception {
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        // The key 10932 is day 1 at 09:32, and the value 1800 is half an hour.
        unit.setMonthdays(new HashMap<>(Map.of(10932, 1800)));   // the 1st at 9:32
        Activity editor = editorOf("Rent", RepeatEntity.TYPE_M, unit);

        Views.click(editor.findViewById(R.id.ll_time_parent));
        // The month-times screen, built from the intent the editor started.
        Activity times = Views.start(Session.nextStarted(editor, "the month's times"));

        String preview = ((TextView) times.findViewById(R.id.tv_preview)).getText().toString();
        // The preview shows 09:32, and the last-day label takes no part of it.
        assertTrue(preview, preview.contains("09:32"));
        assertFalse(preview, preview.contains(times.getString(R.string.editRepetition_everyMonth_theLastDay)));
    }

    /** A schedule at 9:32 made to repeat monthly on its repeat screen: the preview under the days shows its time, the 32 of its minutes untouched by the last-day label. */
    @Test
    public void theMonthlyRepeatPreviewOfAScheduleAtMinute32ShowsItsTime() throws Exception {
        Bundle day = new Bundle();
        // Tomorrow at 09:32:00.
        day.putLong("extra_content", DAY + 93200);
        day.putString("extra_important", "s");
        Activity add = open("/schedule/add_schedule", day);
        Views.type(add.findViewById(R.id.edt_content), "Rent");
        Views.click(add.findViewById(R.id.imv_repeate_add));
        Activity repeat = Views.start(shadowOf(add).getNextStartedActivityForResult().intent);
        TestHost.waitFor("idle", () -> true);

        Views.click(repeat.findViewById(R.id.fl_item_monthly));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the tab turns after 300 ms
        // clickItem at position 14 picks the 15th.
        clickItem(Views.first(repeat.findViewById(R.id.mf_setting_monthly), RecyclerView.class), 14);   // the 15th

        String preview = ((TextView) repeat.findViewById(R.id.mf_setting_monthly).findViewById(R.id.tv_preview)).getText().toString();
        // The preview under the days shows the schedule's time.
        assertTrue(preview, preview.contains("09:32"));
        assertFalse(preview, preview.contains(repeat.getString(R.string.editRepetition_everyMonth_theLastDay)));
    }

    /** A weekly plan from 18:30 for 6 hours, to 00:30 the next day: its time sheet, confirmed as it opens, keeps the time. */
    @Test
    public void aWeeklyPlanRunningPastMidnightIsConfirmedOnItsTimeSheet() throws Exception {
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        unit.setTodotime(1830);
        // 6 hours from 18:30 runs to 00:30 the next day.
        unit.setDuration(6 * 3600);
        unit.setWeekdays(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        FragmentActivity editor = (FragmentActivity) weeklyEditorOf("Night shift", "d", unit);

        // Opens the time sheet of the first weekly row.
        Views.click(rowView(editor.findViewById(R.id.rc_week_frequency), 0).findViewById(R.id.ll_time1));
        View sheet = Views.dialogView();
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        Views.click(sheet.findViewById(R.id.tv_right));   // confirmed as it opened

        // No error toast for a time that crosses midnight.
        assertFalse("the time refused", Views.showedToast(editor.getString(R.string.ui_dialog_repeat_edit_time_error)));
        // The fragment tagged edit-week is gone after confirming.
        assertTrue("the sheet still open", editor.getSupportFragmentManager().findFragmentByTag("edit-week") == null);
    }

    /** A weekly plan at 18:37 with the 5-minute steps (the default): its time sheet shows 18:40, and confirmed as it opens it keeps 18:40. */
    @Test
    public void aWeeklyPlansTimeConfirmedOnItsSheetIsTheFiveMinuteStepItShows() throws Exception {
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        // 1837 in HHmm is 18:37.
        unit.setTodotime(1837);
        unit.setWeekdays(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        Activity editor = weeklyEditorOf("Walk", "s", unit);

        Views.click(rowView(editor.findViewById(R.id.rc_week_frequency), 0).findViewById(R.id.ll_time1));
        View sheet = Views.dialogView();
        com.bigkoo.pickerview.lib.WheelView minutes = sheet.findViewById(R.id.view_point_start_minute);
        // The minute wheel shows 40, the next 5-minute step after 37.
        assertEquals("40", String.valueOf(minutes.getAdapter().getItem(minutes.getCurrentItem())));
        Thread.sleep(600); // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        Views.click(sheet.findViewById(R.id.tv_right));   // confirmed as it opened
        Views.click(editor.findViewById(R.id.tv_save));

        // The stored time is 1840 in HHmm.
        TestHost.waitFor("18:40, stored", () -> storedRules().get(0).getRepeats().get(0).getTodotime() == 1840);
    }

    /** A span repeat saved on the frequency screen as it opens, showing 08:00-09:00: the repeat it hands back lasts that hour. */
    @Test
    public void aSpanRepeatSavedOnTheFrequencyScreenAsItOpensLastsTheHourItShows() throws Exception {
        RepeatEntity rule = new RepeatEntity();
        // Subtype "d", a span, as the plan editor passes it.
        rule.setTodosubtype("d");
        Bundle data = new Bundle();   // as the plan editor opens it
        data.putSerializable("REPEAT_ENTITY_DATA", rule);
        Activity screen = Robolectric.buildActivity(PlanFrequencyEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanFrequencyEditActivity.class).putExtras(data)).setup().get();
        // Opened without a time, the screen shows a one-hour span.
        assertEquals("08:00-09:00", ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
        Answers listener = new Answers();
        EventBus.getDefault().register(listener);
        try {
            Views.click(screen.findViewById(R.id.tv_save));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        EventActionBean told = listener.answers.get(listener.answers.size() - 1);
        // The unit posted on the bus lasts 3600 seconds, the hour shown.
        assertEquals(3600, ((RepeatEntity.RepeatUnit) told.getAction_data().get("calendar_date")).getDuration());
    }

    /** Pictures appended behind two shown ones and the add slot: the list is told of as many rows as it now has. */
    @Test
    public void picturesAppendedBehindTheAddSlotAreAnnouncedAsTheRowsTheListNowHas() throws Exception {
        ScheduleEditPicDisplayAdapter pictures = new ScheduleEditPicDisplayAdapter(null);
        // Two pictures plus the add slot make 3 rows. The 1 and true passed in are the id and flag
        // the other tests also pass.
        pictures.setDataList(new ArrayList<>(Arrays.asList(new PicUpload(), new PicUpload())), 1, true);
        // told starts at 3 and is moved by each insert and remove notice, so it equals the count
        // only if every change was announced.
        int[] told = {pictures.getItemCount()};
        pictures.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }
        });

        pictures.appendDataList(Collections.singletonList(new PicUpload()));

        // Three pictures and the add slot make 4 rows.
        assertEquals(4, pictures.getItemCount());
        assertEquals(pictures.getItemCount(), told[0]);
    }

    /** The add slot behind a schedule's picture tapped: the editor is told that schedule's id. */
    @Test
    public void theAddSlotBehindASchedulesPictureTellsThatSchedulesId() throws Exception {
        Activity screen = Robolectric.buildActivity(Views.Host.class).setup().get();
        PictureStrip told = new PictureStrip();
        ScheduleEditPicDisplayAdapter pictures = new ScheduleEditPicDisplayAdapter(told);
        RecyclerView strip = new RecyclerView(screen);
        strip.setLayoutManager(new LinearLayoutManager(screen, RecyclerView.HORIZONTAL, false));
        // Attached to a horizontal strip so the add slot's row can be bound and clicked.
        strip.setAdapter(pictures);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(strip);
        PicUpload kept = new PicUpload();   // a picture the schedule already has
        // Marked as already uploaded, so no upload starts for it.
        kept.setFromIntenet(true);
        kept.setLocalFilePath("beach.png");
        // 42 is the schedule id that the adapter must pass on.
        pictures.setDataList(new ArrayList<>(Collections.singletonList(kept)), 42, true);
        // Position 1 is the add slot, after the single picture.
        strip.scrollToPosition(1);   // the add slot
        layOut(strip);

        Views.click(strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_image));
        // The click must tell the listener schedule id 42.
        assertEquals(42, told.scheduleId);
    }

    /** A picture's upload ending after its row was shown again for another picture, or after a drag moved it:
     *  that picture, and only it, takes the address it was uploaded to. */
    @Test
    public void aPictureUploadEndingAfterItsRowWasReusedOrDraggedMarksThatPicture() throws Exception {
        Activity screen = Robolectric.buildActivity(Views.Host.class).setup().get();
        PictureStrip told = new PictureStrip();
        ScheduleEditPicDisplayAdapter pictures = new ScheduleEditPicDisplayAdapter(told);
        // One row holder, bound below for two positions in turn.
        ScheduleEditPicDisplayAdapter.ScheduleEditPicDisplayViewHolder row =
                pictures.onCreateViewHolder(screen.findViewById(android.R.id.content), 0);
        PicUpload beach = picked(screen, "beach.png");
        PicUpload dune = picked(screen, "dune.png");
        pictures.setDataList(new ArrayList<>(Arrays.asList(beach, dune)), 42, true);
        pictures.onBindViewHolder(row, 0);
        // Binding the row to the second picture must not send the first upload's result to the
        // wrong picture.
        pictures.onBindViewHolder(row, 1);   // the row shown again for the other picture while the first uploads
        // Each picture's upload ends once, so the wait counts two.
        TestHost.waitFor("both uploads", () -> told.uploaded.size() == 2);
        assertTrue(beach.isFromIntenet());
        assertTrue(dune.isFromIntenet());
        // Each picture holds its own uploaded address.
        assertNotEquals(beach.getLocalFilePath(), dune.getLocalFilePath());

        PicUpload sea = picked(screen, "sea.png");
        PicUpload cliff = picked(screen, "cliff.png");
        pictures.setDataList(new ArrayList<>(Arrays.asList(sea, cliff)), 42, true);
        pictures.onBindViewHolder(row, 0);
        // Swaps the two pictures in the adapter's list, as a drag does.
        Collections.swap(pictures.getPicUploadList(), 0, 1);   // dragged behind the other, as the strip's drag does
        pictures.notifyItemMoved(0, 1);
        // Waits for the third upload, that of the picture bound before the drag.
        TestHost.waitFor("the dragged picture's upload", () -> told.uploaded.size() == 3);
        // The picture now at position 0 was never bound, so it is not marked.
        assertFalse(cliff.isFromIntenet());
        // The upload reports the dragged picture's new path and only that one.
        assertEquals(Collections.singletonList(sea.getLocalFilePath()), told.uploaded.get(2));
    }

    /** A picture picked from the album for a schedule, not yet uploaded. */
    static PicUpload picked(Activity screen, String name) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes an 80x40 PNG into the cache dir.
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PicUpload picture = new PicUpload();
        picture.setLocalFilePath(file.getPath());
        return picture;
    }

    /** What the schedule editor hears from its picture strip. */
    static class PictureStrip implements ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener {
        /**
         * Stays -1 until an image click reports an id.
         */
        long scheduleId = -1;
        final List<List<String>> uploaded = new CopyOnWriteArrayList<>();   // uploads end off the main thread

        @Override public void onImageClicked(int picIndex, long schedule_id) { scheduleId = schedule_id; }
        @Override public void onUploade(List<String> strings) { uploaded.add(new ArrayList<>(strings)); }
        @Override public void onLocationChange(String location) { }
        @Override public void onRemarkInfoChanged(String discription, boolean isFromUser) { }
        @Override public void onSoftWareInfoChanged(boolean enableSoftWare) { }
        @Override public void onDiscriptionFocus(boolean focus) { }
        @Override public void onEditSpannableInfoClicked(int type, String sb, String title, String content) { }
        @Override public void onDiscriptionLongClick(View view) { }
    }

    /** A parent row of the to-do list read from a typed line shows its title and the words that gave its time. */
    @Test
    public void aParentRowOfTheToDoListShowsItsTitleAndItsTime() throws Exception {
        // A parent row of item type 0 with a time expression.
        TodoData read = new Gson().fromJson("{\"title\":\"Meeting\",\"timeexpression\":\"tomorrow 3pm\",\"itemType\":0}", TodoData.class);
        FragmentActivity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The adapter gets one item and the host screen.
        list.setAdapter(new TodoListAdapter(new ArrayList<>(Collections.singletonList(read)), host));
        host.setContentView(list);

        // rowView lays the list out and returns row 0.
        View row = rowView(list, 0);
        assertEquals("Meeting", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The time field shows the words that gave the time.
        assertEquals("tomorrow 3pm", ((TextView) row.findViewById(R.id.tv_schedule_time)).getText().toString());
    }

    /** Collapse-all folds a group a search opened, and expand-all opens a folded one. */
    @Test
    public void collapseAllAndExpandAllOnTheRecordListFoldAndOpenEveryGroup() throws Exception {
        // The constructor arguments are 1, 1 for the parent and 2, 2 for the child, and the
        // child's parenttodoid "1" links it to the parent.
        DateScheduleEntity trip = new DateScheduleEntity(1, 1);
        trip.setTitle("Trip");
        DateScheduleEntity pack = new DateScheduleEntity(2, 2);
        pack.setTitle("Pack bags");
        pack.setParenttodoid("1");
        trip.setSonlist(new ArrayList<>(Collections.singletonList(pack)));
        FragmentActivity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        ExpandRecycleView list = new ExpandRecycleView(host);

        // With a search word, the group opens and shows the parent and the child.
        list.refreshDatas(Collections.singletonList(new RecordFunBean(trip, "bags")), true);
        assertEquals(2, list.getAdapter().getData().size());   // the search opens the group
        // Collapse-all leaves only the parent.
        list.setAllCollapseStatus(true);
        assertEquals(1, list.getAdapter().getData().size());
        // Without a search word the group stays folded until expand-all opens it.
        list.refreshDatas(Collections.singletonList(new RecordFunBean(trip, null)), true);   // no search: folded
        list.setAllCollapseStatus(false);
        assertEquals(2, list.getAdapter().getData().size());
    }

    /** A weekly plan from tomorrow at the unit's time, of that time kind ("s" a time, "d" a span), then its editor opened. */
    static Activity weeklyEditorOf(String title, String timeKind, RepeatEntity.RepeatUnit unit) throws Exception {
        // The unit's HHmm times 100 gives HHmmss, so 1830 becomes 183000 tomorrow.
        DateScheduleEntity plan = NativeData.schedule(title, DAY + unit.getTodotime() * 100);
        plan.setType(2);
        plan.setTodotype(timeKind);
        plan.setTodosubtype(timeKind);
        // The plan's duration is copied from the unit.
        plan.setDuration(unit.getDuration());
        RepeatEntity rule = new RepeatEntity();
        rule.setRepeatType(RepeatEntity.TYPE_W);
        rule.setStarttime(DAY);
        rule.setForever(true);
        rule.setRepeats(Collections.singletonList(unit));
        plan.setRepeatEntity(rule);
        // The plan is stored directly, then its editor is opened through the repeat list.
        NativeData.addSchedule(plan);
        return editorOf(title);
    }
}
