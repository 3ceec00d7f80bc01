/*
 * Exercises the month, week and year screens and the category manager end to end under
 * Robolectric. Each test logs in a new user, writes schedules through the native layer or
 * categories through backend posts, opens a screen by its ARouter path and drives it with clicks,
 * typing and hand-built MotionEvents. The two find overloads walk the view tree by id or by
 * contained text, and waitFor idles the main looper 50 ms per poll so posted loads run. Every add
 * sets the static wrote flag, which the @After method uses to let the delayed upload finish before
 * another user logs in.
 */
package com.calvovo.module_month;

import com.calvovo.testing.NativeData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.drawer.folder.ClassFiedManagerActivity;
import com.calvovo.drawer.folder.ClassFieldBgImageFragment;
import com.calvovo.drawer.folder.FolderChooseDialog;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.dros.nativepackage.callback.AddOrUpdateScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.TabFragmentAdapter2;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ARouterUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.library.widght.LoadingDialog;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.calvovo.module_month.ui.MonthViewActivity;
import com.calvovo.module_month.widget.MonthlyCalendarAdapter;
import com.calvovo.module_month.widget.MonthlyCalendarView;
import com.calvovo.module_schedule.ui.edit.activity.ScheduleEditActivity;
import com.calvovo.module_year.ui.YearScheduleFragment;
import com.calvovo.testing.Backend;
import com.calvovo.ui.calendarbar.holder.weekly.WeekPagerAdapter;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.picker.PickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvanor.manager.R;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewsTest {
    /**
     * Static, so it outlasts the per-test instance; true means the test wrote through add and the
     * teardown must wait.
     */
    private static boolean wrote;

    /** The native layer uploads a write a second after it: let that happen while this test's user is still logged in. */
    @After
    public void letTheUploadGo() throws InterruptedException {
        if (wrote) {
            wrote = false;
            // 1500 ms leaves half a second over the one-second upload delay before the next test
            // logs in another user.
            Thread.sleep(1500);
        }
    }

    @Test
    public void monthViewShowsTheDaysSchedulesPagesOpensADayAndAddsFromIt() throws Exception {
        Session.logInNewUser();
        DateTime now = new DateTime();
        // The chosen day is the 12th, or the 20th when today is the 12th, so it is never today.
        DateTime day = now.withDayOfMonth(now.getDayOfMonth() == 12 ? 20 : 12).withTime(10, 30, 0, 0);
        add("Dentist", day);
        // Passport falls on the 5th of next month, so it must be missing from this month's page
        // and present on the next.
        add("Passport", now.plusMonths(1).withDayOfMonth(5).withTime(9, 0, 0, 0));

        Activity month = open("/schedule/month_view", MonthViewActivity.class);
        ViewPager pager = month.findViewById(R.id.vp_calendar_containor);
        MonthlyCalendarAdapter pages = (MonthlyCalendarAdapter) pager.getAdapter();
        // Month pages are addressed by pager position, so thisMonth + 1 is next month's page.
        int thisMonth = pager.getCurrentItem();
        // frame returns true every time; it leads the condition only so that each poll also
        // advances the pager's scroll.
        waitFor("the month's schedule", () -> frame(pager) && !find(pages.getCurrentCalendar(thisMonth), "Dentist").isEmpty());
        assertTrue(find(pages.getCurrentCalendar(thisMonth), "Passport").isEmpty());

        // the next month
        pager.setCurrentItem(thisMonth + 1);
        waitFor("next month's schedule", () -> frame(pager) && !find(pages.getCurrentCalendar(thisMonth + 1), "Passport").isEmpty());
        // TimeStrUtils.months is indexed from 0 while getMonthOfYear runs 1 to 12, hence the minus
        // one; next month in March gives index 3.
        assertEquals(TimeStrUtils.months[now.plusMonths(1).getMonthOfYear() - 1],
                ((TextView) month.findViewById(R.id.qc_tv_month)).getText().toString());

        // back, then a tap on the day opens it under its week with its schedules
        pager.setCurrentItem(thisMonth);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the page slides back into place
        // One more computeScroll after the idle settles the slide before the page's cells are
        // read.
        frame(pager);
        MonthlyCalendarView page = pages.getCurrentCalendar(thisMonth);
        // The count of "Dentist" views before the tap; opening the day adds its schedule list
        // under its week, so the count must grow.
        int before = find(page, "Dentist").size();
        Views.click(dayCell(page, day.getDayOfMonth()));
        waitFor("the opened day", () -> frame(pager) && find(page, "Dentist").size() > before);

        // the add button starts the add screen on that day
        Views.touch(month.findViewById(R.id.add_schedule_view));
        Intent add = Views.started();
        // The add intent must carry the chosen day at midnight as a yyyyMMddHHmm long under
        // "extra_content"; -1 is returned if the extra is missing, which fails the comparison.
        assertEquals(DateUtils.transformDate2YYYYMMddHHmm(day.withTimeAtStartOfDay()), add.getLongExtra("extra_content", -1));
    }

    /** A schedule held in its day's list of the month, moved by a finger across the days onto the bin (frames drawn all along) and let go, is deleted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the dragged copy's picture as a phone does
    public void aScheduleDraggedFromItsDaysListOntoTheBinIsDeleted() throws Exception {
        Session.logInNewUser();
        DateTime now = new DateTime();
        // Tomorrow while it is still in this month, otherwise yesterday, so the day is on the
        // shown page and is never today nor the 1st used as a waypoint below.
        DateTime day = now.plusDays(now.plusDays(1).getMonthOfYear() == now.getMonthOfYear() ? 1 : -1).withTime(10, 15, 0, 0);   // a day of the shown month
        add("Dentist", day);
        Activity month = open("/schedule/month_view", MonthViewActivity.class);
        ViewPager pager = month.findViewById(R.id.vp_calendar_containor);
        MonthlyCalendarView page = ((MonthlyCalendarAdapter) pager.getAdapter()).getCurrentCalendar(pager.getCurrentItem());
        waitFor("the month's schedule", () -> frame(pager) && !find(page, "Dentist").isEmpty());
        Views.click(dayCell(page, day.getDayOfMonth()));
        // The opened day's list rows carry id rl_parent; their presence means the list is built.
        waitFor("the opened day", () -> frame(pager) && !find(page, R.id.rl_parent).isEmpty());   // its list's rows
        // The row dragged is the first rl_parent containing "Dentist"; other is the cell of the
        // 1st, crossed on the way to the bin.
        View screen = month.getWindow().getDecorView(), other = dayCell(page, 1), row = find(page, R.id.rl_parent).stream()
                .filter(r -> !find(r, "Dentist").isEmpty()).findFirst().get();

        int[] at = new int[2];
        row.getLocationInWindow(at);
        // x, y is the row's centre in window coordinates; the same at array is then reused for
        // other's location.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        other.getLocationInWindow(at);
        // Every event shares this down time t; moves step 16 ms apart, about one per frame at 60
        // Hz.
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling past the long-press timeout plus 400 ms turns the press into a drag and lets the
        // bin finish moving before its bounds are read.
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 400, TimeUnit.MILLISECONDS);   // held, then the bin slides in
        Rect bin = new Rect();
        ((View) month.findViewById(R.id.flCircle).getParent()).getGlobalVisibleRect(bin);
        float[][] path = {{x, y}, {at[0] + other.getWidth() / 2f, at[1] + other.getHeight() / 2f}, {bin.centerX(), bin.centerY()}};   // over another day, then the bin
        // 41 moves: i 0 to 20 go from the row to the other day's cell, i 21 to 40 from that cell
        // to the bin, with f = i/20 on the first leg and (i-20)/20 on the second; i = 30 gives f =
        // 0.5, halfway from the cell to the bin.
        for (int i = 0; i <= 40; i++) {
            float[] from = path[i <= 20 ? 0 : 1], to = path[i <= 20 ? 1 : 2];
            float f = (i <= 20 ? i : i - 20) / 20f;
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f, 0));
            // The condition is true at once, so exactly one frame is drawn after each move and the
            // dragged copy is rendered at every step.
            Views.drawUntil("a frame", screen, () -> true);
        }
        // The up comes 700 ms after the down, after the last move at 640 ms, at the bin's centre.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, bin.centerX(), bin.centerY(), 0));
        // query searches the whole day of the schedule's yyyyMMddHHmmss time; an empty result
        // means the drop deleted it.
        Views.drawUntil("the schedule deleted", screen, () -> query(Long.parseLong(day.toString("yyyyMMddHHmmss"))).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewUserLeavesTheMonthGuideByItsButtonSeesTheMonthAndSwitchesToTheYear() throws Exception {
        // The started activity is cast to HomeActivity, so the login must land on home.
        HomeActivity home = (HomeActivity) Views.start(Session.logIn(Session.newUser(), "secret123"));
        ViewPager tabs = home.findViewById(R.id.appcenter_viewpager);
        // Idling spaces the tab click from any earlier tap.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);   // a tap, not a double tap
        Views.click(((ViewGroup) home.findViewById(R.id.qc_ll_tab_parent)).getChildAt(3));   // Plan: the day view
        Thread.sleep(600);   // taps closer than 500 ms are taken as one (PreventFastClickUtil)
        // qc_tv_my_month on the Plan page switches it to the month, whose guide is then awaited.
        Views.click(plan(tabs).findViewById(R.id.qc_tv_my_month));
        View window = home.getWindow().getDecorView();
        // The guide has no id to look it up by, so guideButton searches the whole window for its
        // picture.
        waitFor("the month's guide", () -> guideButton(window) != null);

        Views.touch(guideButton(window));
        // One touch must remove the guide button from the tree altogether, not just hide it.
        assertNull(guideButton(window));
        assertFalse(plan(tabs).findViewById(R.id.rl_guide2).isShown());
        Views.assertReachable(plan(tabs).findViewById(R.id.qc_fl_date));
        // The month label must fit on exactly one line.
        assertEquals("the month on one line", 1, ((TextView) plan(tabs).findViewById(R.id.qc_tv_month)).getLineCount());
        Views.touch(Views.find(window, home.getString(R.string.fourQuadrant_newcomerGuide_gotIt)));   // the Plan tab's guide
        Views.assertReadable(plan(tabs).findViewById(R.id.qc_tv_month));   // a new user's skin: dark words on the white page
        Views.assertReadable(plan(tabs).findViewById(R.id.qc_tv_my_year));
        Thread.sleep(600);
        // This second sleep keeps the year click outside the fast-click window after the got-it
        // touch.
        Views.click(plan(tabs).findViewById(R.id.qc_tv_my_year));
        // Choosing the year must replace the Plan tab's fragment at index 3 with a
        // YearScheduleFragment.
        waitFor("the year view", () -> ((TabFragmentAdapter2) tabs.getAdapter()).getFragments().get(3) instanceof YearScheduleFragment);
    }

    /** The button of a guide on the screen: it shows the picture home_but_know. */
    static View guideButton(View v) {
        // Drawables loaded from one resource share a ConstantState, so comparing constant states
        // finds the ImageView showing home_but_know although the Drawable objects differ.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && ((ImageView) v).getDrawable().getConstantState()
                == v.getContext().getDrawable(R.drawable.home_but_know).getConstantState()) {
            return v;
        }
        // Depth-first in child order; the first match wins, and the instanceof check in the loop
        // lets a leaf fall through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View button = guideButton(((ViewGroup) v).getChildAt(i));
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    /** What the Plan tab of home shows. */
    static View plan(ViewPager tabs) {
        // Index 3 of the home pager's fragments is the Plan tab; getView is null until that
        // fragment has made its view.
        return ((TabFragmentAdapter2) tabs.getAdapter()).getFragments().get(3).getView();
    }

    @Test
    public void weekViewStartsOnTheSetDayAndPagesWeeks() throws Exception {
        Session.logInNewUser();
        WidgetUserInfoPref.getInstance(RuntimeEnvironment.getApplication()).putWeekTimeSelectStart(0);   // weeks start on Sunday
        DateTime now = new DateTime();
        // Standup today and Review exactly a week later, so each of the two week pages holds one
        // of them.
        add("Standup", now.withTime(9, 0, 0, 0));
        add("Review", now.plusWeeks(1).withTime(14, 0, 0, 0));

        FragmentActivity host = host("/schedule/week_main");
        View decor = host.getWindow().getDecorView();
        waitFor("the week's schedule", () -> !find(decor, "Standup").isEmpty());
        // The grandparent of the "this" label is taken as the current week's row; its child at
        // index 1 must carry Sunday's short name after the week start of 0.
        View thisWeek = (View) find(decor, host.getString(R.string.ui_this)).get(0).getParent().getParent();
        assertEquals(host.getString(R.string.planPage_sun_short),
                ((TextView) ((ViewGroup) thisWeek).getChildAt(1).findViewById(R.id.tv_week_day)).getText().toString());

        TextView week = host.findViewById(R.id.qc_tv_week);
        String before = week.getText().toString();
        ViewPager table = host.findViewById(R.id.viewPager);
        // Paging without smooth scroll; the wait needs both Review shown and the week title
        // changed from its old text.
        table.setCurrentItem(table.getCurrentItem() + 1, false);
        waitFor("next week's schedule", () -> !find(decor, "Review").isEmpty() && !before.equals(week.getText().toString()));
    }

    /** A phone-calendar event dragged by finger onto the week's delete target, then "Cancel" on the question: it looks as before. */
    @Test
    public void aPhoneEventDroppedOnTheWeeksDeleteTargetAndKeptLooksAsBefore() throws Exception {
        Session.logInNewUser();
        DateTime begin = new DateTime().withTime(1, 0, 0, 0);
        // The stub answers queries on the Instances URI with an instance row and any other query
        // with the event's title, rrule and all-day columns.
        TestHost.provider(CalendarContract.AUTHORITY, (uri, columns) -> {   // the phone's calendar: one event today
            boolean instances = uri.toString().startsWith(CalendarContract.Instances.CONTENT_URI.toString());
            MatrixCursor rows = new MatrixCursor(instances ? new String[]{"event_id", "begin", "end", "startDay", "startMinute", "endDay", "endMinute"}
                    : new String[]{"title", "rrule", CalendarContract.Events.ALL_DAY});
            // Instance: event 7 from begin to an hour later, day 0, minutes 60 to 120, matching
            // 01:00 to 02:00; event: "Team offsite", no rrule, not all-day.
            rows.addRow(instances ? new Object[]{7, begin.getMillis(), begin.plusHours(1).getMillis(), 0, 60, 0, 120} : new Object[]{"Team offsite", null, 0});
            return rows;
        });
        // The READ_CALENDAR grant and the sync flag are both set before the week opens, so it
        // reads the phone calendar when it loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        UserInfoPref.getInstance().putIsSyncSystemCalendar(true);

        FragmentActivity host = host("/schedule/week_main");
        View decor = host.getWindow().getDecorView();
        waitFor("the event", () -> !find(decor, "Team offsite").isEmpty());
        TextView event = find(decor, "Team offsite").get(0);
        dragOntoTheBin(decor, event, MotionEvent.ACTION_UP);
        Views.clickInDialog(host.getString(R.string.comm_cancel));
        // An alpha of exactly 1, with zero tolerance, shows the dragged view is drawn fully opaque
        // again.
        assertEquals(1f, event.getAlpha(), 0f);
    }

    /** A plan tapped on the week as a phone delivers the touch (one pooled event object, put back after each dispatch): its editor opens. */
    @Test
    public void aPlanTappedOnTheWeekAsThePhoneDeliversTheTouchOpens() throws Exception {
        // weekWithStandup logs in and adds the plan, so no other setup is needed here.
        View decor = weekWithStandup().getWindow().getDecorView();
        TextView plan = find(decor, "Standup").get(0);
        Views.assertReachable(plan);
        int[] at = new int[2];
        plan.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The up follows the down by 50 ms, well short of a long press, 5 px inside the plan's
            // top-left corner.
            MotionEvent ev = MotionEvent.obtain(t, action == MotionEvent.ACTION_DOWN ? t : t + 50, action, at[0] + 5, at[1] + 5, 0);
            decor.dispatchTouchEvent(ev);
            ev.recycle();   // back to the pool, as the phone's input queue does: the next event is this object again
        }
        // Idling runs any click handling posted to the main looper before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent opened = Views.waitStarted("the plan's editor");
        assertEquals(ScheduleEditActivity.class.getName(), opened.getComponent().getClassName());
        // The editor gets the plan as a serialized ScheduleEntity under "schedule_bean"; its short
        // title identifies the plan tapped.
        assertEquals("Standup", ((ScheduleEntity) opened.getSerializableExtra("schedule_bean")).getShorttitle());
    }

    /** A plan held on the week and moved onto the delete target, then the touch cancelled by the system: the plan stays, the target goes and the add button is back. */
    @Test
    public void aDragOnTheWeekCancelledOverTheDeleteTargetKeepsThePlan() throws Exception {
        FragmentActivity host = weekWithStandup();
        View decor = host.getWindow().getDecorView();
        TextView plan = find(decor, "Standup").get(0);
        dragOntoTheBin(decor, plan, MotionEvent.ACTION_CANCEL);
        // Two seconds of looper time give any delete posted by the drop time to run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // a delete, were there one, is done

        // The delete target is found by this text; null means it is gone after the cancel.
        assertNull(Views.find(decor, "删除"));
        assertTrue(host.findViewById(R.id.add_schedule).isShown());
        assertEquals(1f, plan.getAlpha(), 0f);
        // query with now covers all of today, where Standup was added at 01:00; exactly one row
        // means it survived.
        assertEquals(1, query(Long.parseLong(new DateTime().toString("yyyyMMddHHmmss"))).size());   // not deleted
    }

    /** The week's page, once a plan "Standup" today at 01:00 shows on it. */
    static FragmentActivity weekWithStandup() throws Exception {
        Session.logInNewUser();
        add("Standup", new DateTime().withTime(1, 0, 0, 0));
        FragmentActivity host = host("/schedule/week_main");
        waitFor("the week's schedule", () -> !find(host.getWindow().getDecorView(), "Standup").isEmpty());
        return host;
    }

    /** The item held by finger until it drags, moved onto the week's delete target, and the touch ended there with the action given. */
    static void dragOntoTheBin(View decor, TextView item, int end) {
        Views.assertReachable(item);
        int[] at = new int[2];
        item.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The down lands 5 px inside the item's top-left; the 600 ms idle then goes past a long
        // press so the drag starts and the target appears.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);   // held: a long press drags it
        TextView bin = Views.find(decor, "删除");
        Views.assertReachable(bin);
        Rect over = new Rect();
        bin.getGlobalVisibleRect(over);
        // One move jumps to the target's centre, and the given end event (UP to drop, CANCEL to
        // abort) follows there 50 ms later.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, over.centerX(), over.centerY(), 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 750, end, over.centerX(), over.centerY(), 0));
    }

    /** A phone event over four weeks comes to the month view as one piece a week, each piece 7 days after the one before. */
    @Test
    public void aPhoneEventOverFourWeeksComesToTheMonthViewWeekByWeek() throws Exception {
        Session.logInNewUser();
        // A fixed start and 25 days of length cover parts of several weeks; the instance row's
        // minutes 540 and end day 25 match begin's 09:00 and that length.
        DateTime begin = new DateTime(2026, 3, 4, 9, 0);
        DateTime end = begin.plusDays(25);
        TestHost.provider(CalendarContract.AUTHORITY, (uri, columns) -> {   // the phone's calendar: one long event
            boolean instances = uri.toString().startsWith(CalendarContract.Instances.CONTENT_URI.toString());
            MatrixCursor rows = new MatrixCursor(instances ? new String[]{"event_id", "begin", "end", "startDay", "startMinute", "endDay", "endMinute"}
                    : new String[]{"title", "rrule", CalendarContract.Events.ALL_DAY});
            rows.addRow(instances ? new Object[]{7, begin.getMillis(), end.getMillis(), 0, 540, 25, 540} : new Object[]{"Exhibition", null, 0});
            return rows;
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        UserInfoPref.getInstance().putIsSyncSystemCalendar(true);

        // The range runs from midnight on the first of begin's month to a week after the end, in
        // yyyyMMddHHmm form, so it covers the whole event.
        java.util.List<ScheduleEntity> pieces = com.calvovo.lib_qccommon.utils.CalendarEventHelper.querySystemScheduleForMonth(RuntimeEnvironment.getApplication(),
                DateUtils.transformDate2YYYYMMddHHmm(begin.withDayOfMonth(1).withTimeAtStartOfDay()), DateUtils.transformDate2YYYYMMddHHmm(end.plusDays(7)));
        assertTrue(pieces.size() >= 4);
        // The loop starts at 2, so it compares pieces 1 and 2, 2 and 3, and so on; piece 0 is not
        // compared with piece 1.
        for (int i = 2; i < pieces.size(); i++) {
            assertEquals(DateUtils.transformYYYYMMddHHmm2Date(pieces.get(i - 1).getViewDateTime()).plusDays(7),
                    DateUtils.transformYYYYMMddHHmm2Date(pieces.get(i).getViewDateTime()));
        }
    }

    @Test
    public void yearViewListsTheYearsSchedulesAndOpensOne() throws Exception {
        Session.logInNewUser();
        DateTime now = new DateTime();
        add("Anniversary", now.withTime(20, 0, 0, 0));
        // Launch is a year ahead, so the year list must not show it.
        add("Launch", now.plusYears(1).withTime(9, 0, 0, 0));

        FragmentActivity host = host("/schedule/year_main");
        View decor = host.getWindow().getDecorView();
        waitFor("the year's schedule", () -> !find(decor, "Anniversary").isEmpty());
        assertTrue(find(decor, "Launch").isEmpty());
        // The title's parent is the list item that takes the click.
        View item = (View) find(decor, "Anniversary").get(0).getParent();
        Views.click(item);
        ShadowLooper.idleMainLooper();
        Intent opened = Views.started();
        assertEquals(ScheduleEditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Anniversary", ((ScheduleEntity) opened.getSerializableExtra("schedule_bean")).getShorttitle());
    }

    @Test
    public void aCategoryIsAddedWithTheChosenIconAndColourAndItsIconsBackground() throws Exception {
        Session.logInNewUser();
        seedEditorChoices();
        Activity manager = open("/schedule/custom_classify", ClassFiedManagerActivity.class);
        Views.click(manager.findViewById(R.id.tv_add));
        ShadowLooper.idleMainLooper();
        // The editor is a fragment added under tag "ClassFiedManagerActivity"; the idle before
        // lets that add run.
        View editor = ((FragmentActivity) manager).getSupportFragmentManager().findFragmentByTag("ClassFiedManagerActivity").getView();
        // Two children equal the two colours seeded by seedEditorChoices, so the editor has loaded
        // its choices.
        waitFor("the colours to choose from", () -> ((RecyclerView) editor.findViewById(R.id.recycle_color)).getChildCount() == 2);
        Views.type(editor.findViewById(R.id.class_name), "Garden");
        // The icons follow the seeded order, so index 1 is icon 2002; its parent takes the click.
        Views.click((View) find(editor, R.id.image_icon).get(1).getParent());               // the second icon
        Views.click(((RecyclerView) editor.findViewById(R.id.recycle_color)).getChildAt(1));  // the second colour
        Views.click(editor.findViewById(R.id.confirm));

        View list = manager.findViewById(R.id.recycle_classfied);
        waitFor("the new category in the list", () -> !find(list, "Garden").isEmpty());
        JsonObject garden = null;
        // Garden is looked up by name; if it is missing, garden stays null and the next line
        // throws.
        for (JsonElement c : Backend.data(Backend.post("/service/aggregation/todo/classify/v3/list", null, UserInfoPref.getInstance().getToken()))
                .getAsJsonObject().getAsJsonArray("list")) {
            if ("Garden".equals(c.getAsJsonObject().get("classifyName").getAsString())) {
                garden = c.getAsJsonObject();
            }
        }
        // Expected values follow the seed: icon 2002 and colour c2 as picked, and background b1,
        // the only one in the config and icon 2002's bgImgId.
        assertEquals(2002, garden.get("classifyIcon").getAsInt());
        assertEquals("c2", garden.get("classifyColorId").getAsString());
        assertEquals("b1", garden.get("classifyBgId").getAsString());
    }

    @Test
    public void theDrawerListsTheCategoriesOpensOneAndTheManager() {
        Session.logInNewUser();
        // The category is made on the backend directly; its returned id is what the drawer's tap
        // must report.
        String work = category("Work", UserInfoPref.getInstance().getToken());
        HomeDrawerViewImpl drawer = (HomeDrawerViewImpl) ARouter.getInstance().build("/schedule/drawer_schedule_view").navigation();
        List<String> picked = new ArrayList<>();
        // Page-type and classify clicks are recorded in picked; close does nothing.
        drawer.setOnDrawerItemClickListener(new HomeDrawerViewImpl.OnDrawerItemClickListener() {
            @Override
            public void close() {
            }

            @Override
            public void onItemClick(String pageType) {
                picked.add(pageType);
            }

            @Override
            public void onFolderOrClassifyItemClick(ClassifyList.ListBean folder, ClassifyList.ListBean classify) {
                picked.add(classify.getClassifyId());
            }
        });
        // The drawer view goes into a visible host so it is laid out and clickable; reloadData
        // then loads the categories.
        FragmentActivity home = Robolectric.buildActivity(Views.Host.class).setup().visible().get();
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(drawer.getView());
        drawer.reloadData();

        waitFor("the user's categories", () -> !find(drawer.getView(), "Work").isEmpty());
        Views.click((View) find(drawer.getView(), "Work").get(0).getParent());
        // A list holding only Work's id shows the tap reached onFolderOrClassifyItemClick and no
        // other callback fired.
        assertEquals(Collections.singletonList(work), picked);

        // drawer_btn6 must start the category manager.
        Views.click(drawer.getView().findViewById(R.id.drawer_btn6));
        Intent manage = Views.started();
        assertEquals(ClassFiedManagerActivity.class.getName(), manage.getComponent().getClassName());
    }

    @Test
    public void aCategoryIsRenamedAndGivenAnotherBackground() {
        Session.logInNewUser();
        seedEditorChoices();
        String token = UserInfoPref.getInstance().getToken();
        String work = category("Work", token);
        Activity manager = open("/schedule/custom_classify", ClassFiedManagerActivity.class);
        View list = manager.findViewById(R.id.recycle_classfied);
        waitFor("the categories", () -> !find(list, "Work").isEmpty());

        Views.click((View) find(list, "Work").get(0).getParent());
        ShadowLooper.idleMainLooper();
        View editor = ((FragmentActivity) manager).getSupportFragmentManager().findFragmentByTag("ClassFiedManagerActivity").getView();
        waitFor("the colours to choose from", () -> ((RecyclerView) editor.findViewById(R.id.recycle_color)).getChildCount() == 2);
        Views.type(editor.findViewById(R.id.class_name), "Office");
        // im_bottom_image opens the background chooser, found below by its fragment type.
        Views.click(editor.findViewById(R.id.im_bottom_image));
        ShadowLooper.idleMainLooper();
        View backgrounds = shown(manager, ClassFieldBgImageFragment.class).getView();
        RecyclerView images = backgrounds.findViewById(R.id.recycle_image);
        waitFor("the backgrounds", () -> images.getChildCount() > 0);
        Views.click(images.getChildAt(0));   // the forest
        Views.click(editor.findViewById(R.id.confirm));

        waitFor("the renamed category", () -> !find(list, "Office").isEmpty());
        JsonArray all = Backend.data(Backend.post("/service/aggregation/todo/listClassifyWithFolder", null, token))
                .getAsJsonObject().getAsJsonArray("list");
        JsonObject office = all.get(all.size() - 1).getAsJsonObject();   // after the service's default categories
        assertEquals(work, office.get("classifyId").getAsString());
        assertEquals("Office", office.get("classifyName").getAsString());
        // The forest image comes from background b2 seeded by seedEditorChoices; the category
        // keeps its id while name and background change.
        assertEquals("bg/forest.png", office.getAsJsonObject("extParams").getAsJsonObject("background").get("bgImgUrl").getAsString());
    }

    @Test
    public void aCategoryDeletedElsewhereWhileItIsEditedLeavesTheEditorUsable() {
        Session.logInNewUser();
        seedEditorChoices();
        String token = UserInfoPref.getInstance().getToken();
        String work = category("Work", token);
        Activity manager = open("/schedule/custom_classify", ClassFiedManagerActivity.class);
        View list = manager.findViewById(R.id.recycle_classfied);
        waitFor("the categories", () -> !find(list, "Work").isEmpty());
        Views.click((View) find(list, "Work").get(0).getParent());
        ShadowLooper.idleMainLooper();
        View editor = ((FragmentActivity) manager).getSupportFragmentManager().findFragmentByTag("ClassFiedManagerActivity").getView();
        waitFor("the colours to choose from", () -> ((RecyclerView) editor.findViewById(R.id.recycle_color)).getChildCount() == 2);
        // The delete body removes the category together with its content; it goes straight to the
        // backend while the editor still shows the category.
        Map<String, Object> delete = new HashMap<>();
        delete.put("classifyId", work);
        delete.put("isDeleteClassifyAndContent", "1");
        Backend.post("/base/plan/v2/classify/delete", delete, token);   // on another device

        Views.type(editor.findViewById(R.id.class_name), "Office");
        Views.click(editor.findViewById(R.id.confirm));

        // Confirming brings up a LoadingDialog; the test passes only if that spinner is dismissed
        // even though the save targets a deleted category.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(LoadingDialog.class, loading.getClass());
        waitFor("the spinner to go", () -> !loading.isShowing());
    }

    @Test
    public void aNewCategoryGoesIntoTheFolderChosen() {
        Session.logInNewUser();
        seedEditorChoices();
        String token = UserInfoPref.getInstance().getToken();
        Map<String, Object> folder = new HashMap<>();
        folder.put("name", "Projects");
        // The folder is made on the backend first; its returned id is matched later among the
        // list's entries.
        String projects = Backend.data(Backend.post("/base/plan/classify/saveClassifyFolder", folder, token)).getAsJsonObject().get("id").getAsString();
        Activity manager = open("/schedule/custom_classify", ClassFiedManagerActivity.class);
        Views.click(manager.findViewById(R.id.tv_add));
        ShadowLooper.idleMainLooper();
        View editor = ((FragmentActivity) manager).getSupportFragmentManager().findFragmentByTag("ClassFiedManagerActivity").getView();
        waitFor("the colours to choose from", () -> ((RecyclerView) editor.findViewById(R.id.recycle_color)).getChildCount() == 2);
        Views.type(editor.findViewById(R.id.class_name), "Garden");

        Views.click(editor.findViewById(R.id.tv_folder_name));
        ShadowLooper.idleMainLooper();
        View chooser = shown(manager, FolderChooseDialog.class).getView();
        waitFor("the folders", () -> !find(chooser, "Projects").isEmpty());
        Views.click((View) find(chooser, "Projects").get(0).getParent());
        Views.click(chooser.findViewById(R.id.btn_confirm));
        // The chosen folder's name must show in the editor before saving.
        assertEquals("Projects", ((TextView) editor.findViewById(R.id.tv_folder_name)).getText().toString());
        Views.click(editor.findViewById(R.id.confirm));

        // Entries of this list include folders; the one whose classifyId is the folder's id must
        // list Garden among its subClassifys.
        waitFor("the category in the folder", () -> {
            for (JsonElement f : Backend.data(Backend.post("/service/aggregation/todo/listClassifyWithFolder", null, token))
                    .getAsJsonObject().getAsJsonArray("list")) {
                if (projects.equals(f.getAsJsonObject().get("classifyId").getAsString())) {
                    return f.getAsJsonObject().getAsJsonArray("subClassifys").toString().contains("Garden");
                }
            }
            return false;
        });
    }

    /** What the operator offers in the category editor: icons, colours, backgrounds. */
    static void seedEditorChoices() {
        // Two icons (2001, 2002), two colours (c1, c2) and one background (b1); the editor waits
        // rely on the two colours, and b2 is seeded separately as its own background.
        Backend.sysPut("classifyConfig", "config", JsonParser.parseString("{"
                + "\"matter_sort_icon\": [{\"id\": \"2001\", \"linearIcon\": \"icon/book.png\", \"defaultColorId\": \"c1\", \"bgImgId\": \"b1\"},"
                + " {\"id\": \"2002\", \"linearIcon\": \"icon/leaf.png\", \"defaultColorId\": \"c1\", \"bgImgId\": \"b1\"}],"
                + "\"matter_sort_color\": [{\"id\": \"c1\", \"defaultColor\": \"#FF2899FB\"}, {\"id\": \"c2\", \"defaultColor\": \"#FF34C759\"}],"
                + "\"matter_sort_bg\": [{\"id\": \"b1\", \"bgImgUrl\": \"bg/sky.png\", \"bgType\": \"0\"}]}").getAsJsonObject());
        Backend.sysPut("classifyBg", "b2", JsonParser.parseString("{\"id\": \"b2\", \"bgImgUrl\": \"bg/forest.png\"}").getAsJsonObject());
    }

    /**
     * Returns the first fragment of the type among the activity's fragments, or fails the test
     * with an AssertionError naming the type.
     */
    static Fragment shown(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void schedulesOfADeletedCategoryMoveToTheOneChosen() throws Exception {
        Session.logInNewUser();
        String token = UserInfoPref.getInstance().getToken();
        String work = category("Work", token);
        String home = category("Home", token);
        DateScheduleEntity report = schedule("Report", new DateTime().withTime(11, 0, 0, 0));
        // Category ids come back as strings of digits, parsed to long to set the schedule's
        // category.
        report.setTodoclassifyid(Long.parseLong(work));
        add(report);
        // syncData sends the write so the backend counts the schedule under Work.
        Http2CXXHelper.syncData();
        waitFor("the schedule counted in its category", () -> recordCount(work, token) == 1);

        Activity manager = open("/schedule/custom_classify", ClassFiedManagerActivity.class);
        View list = manager.findViewById(R.id.recycle_classfied);
        waitFor("the categories", () -> !find(list, "Work").isEmpty());
        // im_delete sits in the Work row; since Work holds a schedule, a notice asking where its
        // schedules go appears as the tagged fragment.
        Views.click(((View) find(list, "Work").get(0).getParent()).findViewById(R.id.im_delete));
        ShadowLooper.idleMainLooper();
        View notice = ((FragmentActivity) manager).getSupportFragmentManager().findFragmentByTag("ClassFiedManagerActivity").getView();
        Views.click((View) find(notice, "Home").get(0).getParent());   // move its schedules to Home

        waitFor("the schedule in Home", () -> recordCount(home, token) == 1);
        // query reads the whole day of the report's time; its first row must now carry Home's id.
        assertEquals(Long.parseLong(home), query(report.getTodotime()).get(0).getTodoclassifyid());
        waitFor("Work gone from the list", () -> find(list, "Work").isEmpty());
    }

    // ---- the rules the jobs rest on

    @Test
    public void withNoDayChosenTheMonthsAddButtonStartsOnToday() {
        Session.logInNewUser();
        Activity month = open("/schedule/month_view", MonthViewActivity.class);
        // Half a second lets the month load; with no day tapped, the add must start on today at
        // midnight.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        Views.touch(month.findViewById(R.id.add_schedule_view));

        Intent add = Views.started();
        assertEquals(DateUtils.transformDate2YYYYMMddHHmm(new DateTime().withTimeAtStartOfDay()), add.getLongExtra("extra_content", -1));
    }

    @Test
    public void theWeekStartChosenInTheMonthsMenuIsKept() {
        Session.logInNewUser();
        Activity month = open("/schedule/month_view", MonthViewActivity.class);
        // qc_img_switch opens a menu dialog; its week-start entry opens a second dialog holding a
        // PickerView.
        Views.click(month.findViewById(R.id.qc_img_switch));
        ShadowLooper.idleMainLooper();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.click((View) find(menu, month.getString(R.string.planPage_StartOfTheWeek)).get(0).getParent());
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        // In that order index 1 is Sunday, stored as 0 as in the week test's setting.
        Views.first(picker.getWindow().getDecorView(), PickerView.class).setSelected(1);   // Monday, Sunday, Saturday
        Views.click(find(picker.getWindow().getDecorView(), month.getString(R.string.comm_sure)).get(0));

        waitFor("the week start kept", () -> WidgetUserInfoPref.getInstance(month).getWeekTimeSelectStart() == 0);
    }

    @Test
    public void theYearListsUpcomingSchedulesNearestFirstAndThePastOnlyWhenFinishedAreShown() throws Exception {
        Session.logInNewUser();
        DateTime today = new DateTime().withTime(23, 0, 0, 0);
        List<String> expected = new ArrayList<>();
        expected.add("Tonight");
        // Later is added at 23:00 on the year's last day only when today is not that day, where it
        // would fall on Tonight's own time.
        if (today.getDayOfYear() != today.dayOfYear().getMaximumValue()) {
            add("Later", today.withMonthOfYear(12).withDayOfMonth(31));
            expected.add("Later");
        }
        add("Tonight", today);
        // NewYear at 08:00 on the first day is skipped when today is that day; otherwise it is
        // past and, with finished items hidden below, must not be listed.
        if (today.getDayOfYear() != 1) {
            add("NewYear", today.withDayOfYear(1).withHourOfDay(8));   // passed: it waits for "show finished"
        }
        UserInfoPref.getInstance().putShowCompleteInYearView(false);

        FragmentActivity host = host("/schedule/year_main");
        View decor = host.getWindow().getDecorView();
        waitFor("the year's schedules", () -> !find(decor, "Tonight").isEmpty());
        List<String> shown = new ArrayList<>();
        // Titles are read in tree order, so the comparison checks both which schedules show and
        // their order.
        for (View t : find(decor, R.id.qc_tv_title)) {
            shown.add(((TextView) t).getText().toString());
        }
        assertEquals(expected, shown);
    }

    @Test
    public void aCategoryNeedsANameBeforeItCanBeSaved() {
        Session.logInNewUser();
        Activity manager = open("/schedule/custom_classify", ClassFiedManagerActivity.class);
        Views.click(manager.findViewById(R.id.tv_add));
        ShadowLooper.idleMainLooper();
        View editor = ((FragmentActivity) manager).getSupportFragmentManager().findFragmentByTag("ClassFiedManagerActivity").getView();

        // Only spaces must leave confirm disabled; a real name then enables it.
        Views.type(editor.findViewById(R.id.class_name), "   ");

        assertFalse(editor.findViewById(R.id.confirm).isEnabled());
        Views.type(editor.findViewById(R.id.class_name), "Garden");
        assertTrue(editor.findViewById(R.id.confirm).isEnabled());
    }

    @Test
    public void beforeSigningInTheCategoryManagerOpensWithoutASpinner() {
        // No login first: the manager opens for a signed-out user.
        open("/schedule/custom_classify", ClassFiedManagerActivity.class);

        Dialog latest = ShadowDialog.getLatestDialog();
        // No dialog at all, or one no longer showing, both pass.
        assertTrue("a spinner stays up", latest == null || !latest.isShowing());
    }

    @Test
    public void anEmptyCategoryIsDeletedWithoutAskingWhereItsSchedulesGo() {
        Session.logInNewUser();
        String token = UserInfoPref.getInstance().getToken();
        String empty = category("Empty", token);
        Activity manager = open("/schedule/custom_classify", ClassFiedManagerActivity.class);
        View list = manager.findViewById(R.id.recycle_classfied);
        waitFor("the categories", () -> !find(list, "Empty").isEmpty());

        Views.click(((View) find(list, "Empty").get(0).getParent()).findViewById(R.id.im_delete));

        // With no schedules in the category, no notice fragment is added under the tag.
        assertNull(((FragmentActivity) manager).getSupportFragmentManager().findFragmentByTag("ClassFiedManagerActivity"));
        // recordCount gives -1 once the id is missing from the backend list, so -1 means the
        // category was deleted.
        waitFor("the category gone", () -> recordCount(empty, token) == -1 && find(list, "Empty").isEmpty());
    }

    /**
     * Adds a category with icon 2001, colour c1 and background b1 and returns the id the backend
     * gives it.
     */
    static String category(String name, String token) {
        Map<String, Object> body = new HashMap<>();
        body.put("classifyIcon", "2001");
        body.put("classifyName", name);
        body.put("classifyBgId", "b1");
        body.put("classifyColorId", "c1");
        return Backend.data(Backend.post("/base/plan/classify/add", body, token)).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Looks up the category by id in the backend list and returns its recordCount, or -1 when it
     * is not there.
     */
    static long recordCount(String classifyId, String token) {
        for (JsonElement c : Backend.data(Backend.post("/service/aggregation/todo/listClassifyWithFolder", null, token))
                .getAsJsonObject().getAsJsonArray("list")) {
            if (classifyId.equals(c.getAsJsonObject().get("classifyId").getAsString())) {
                return c.getAsJsonObject().get("recordCount").getAsLong();
            }
        }
        return -1;
    }

    /**
     * Depth-first, the root included, so the list is in tree order.
     */
    static List<View> find(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    /** A tab of home, made by its ARouter path as home makes it, in an activity of the app's kind. */
    static FragmentActivity host(String path) {
        FragmentActivity host = Robolectric.buildActivity(Views.Host.class).setup().visible().get();
        Fragment tab = ARouterUtils.getFragment(path);
        // commitNow adds the fragment at once, so its view exists when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    /** Waits as the app's own delays run: the views post their loads and redraws some 100 ms ahead. */
    static void waitFor(String what, Callable<Boolean> condition) {
        TestHost.waitFor(what, () -> {
            // Each poll runs 50 ms of main-looper time before checking, so work posted about 100
            // ms ahead runs within two polls.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /** What a drawn frame does for the pager: moves a page scroll on (a refresh event may start one), and settles it at its end. */
    static boolean frame(ViewPager pager) {
        // computeScroll is what a draw pass calls; returning true lets frame be chained with &&
        // inside waitFor conditions.
        pager.computeScroll();
        return true;
    }

    /** Starts a destination the way the app does, by its ARouter path, and brings up the activity it starts. */
    static <T extends Activity> T open(String path, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating with the application context only records the started intent; it is checked
        // for the expected class and then built, set up and made visible.
        ARouter.getInstance().build(path).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().visible().get();
    }

    /** The cell of a day of the page's own month. */
    static View dayCell(View page, int dayOfMonth) {
        // Text matching is by containment, so "1" also finds "12"; the tv_solar id and exact text
        // keep only the day number, and its parent is the cell.
        for (TextView t : find(page, String.valueOf(dayOfMonth))) {
            if (t.getId() == R.id.tv_solar && t.getText().toString().equals(String.valueOf(dayOfMonth))) {
                return (View) t.getParent();
            }
        }
        throw new AssertionError("no cell for day " + dayOfMonth);
    }

    static List<ScheduleEntity> query(long todotime) throws Exception {
        // Integer division drops HHmmss: a time at 10:15 on day D, D101500, becomes D000000, and
        // the range ends at D235959.
        long day = todotime / 1000000L * 1000000L;
        return NativeData.query(day, day + 235959L);
    }

    static List<TextView> find(View v, String text) {
        List<TextView> out = new ArrayList<>();
        // Containment, not equality: any TextView whose text includes the string is collected.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), text));
        return out;
    }

    static void add(String title, DateTime at) throws Exception {
        add(schedule(title, at));
    }

    static DateScheduleEntity schedule(String title, DateTime at) {
        // The time goes in as a yyyyMMddHHmmss long, so 10:30 on day D is D103000.
        return NativeData.schedule(title, Long.parseLong(at.toString("yyyyMMddHHmmss")));
    }

    static void add(DateScheduleEntity e) throws Exception {
        // Set before the write, so the teardown waits even if addSchedule throws.
        wrote = true;
        NativeData.addSchedule(e);
    }

    /** A repeat held in the year's list and dropped on the bin, deleted from today on: its rows leave the list. */
    @Test
    public void aRepeatDeletedFromTodayOnLeavesTheYearsList() throws Exception {
        Session.logInNewUser();
        DateTime tonight = new DateTime().withTime(23, 0, 0, 0);
        DateScheduleEntity plan = schedule("Evening walk", tonight);
        plan.setType(2);
        com.calvovo.dros.nativepackage.entity.RepeatEntity.RepeatUnit unit = new com.calvovo.dros.nativepackage.entity.RepeatEntity.RepeatUnit();
        // 2300 matches tonight's 23:00, and weekdays 1 to 7 cover every day of the week.
        unit.setTodotime(2300);
        unit.setWeekdays(List.of(1, 2, 3, 4, 5, 6, 7));
        com.calvovo.dros.nativepackage.entity.RepeatEntity rule = new com.calvovo.dros.nativepackage.entity.RepeatEntity();
        rule.setRepeatType(com.calvovo.dros.nativepackage.entity.RepeatEntity.TYPE_W);
        // The rule starts at today's midnight and ends at 23:59:59 two days later, both as
        // yyyyMMddHHmmss longs.
        rule.setStarttime(Long.parseLong(tonight.withTimeAtStartOfDay().toString("yyyyMMddHHmmss")));
        rule.setEndtime(Long.parseLong(tonight.plusDays(2).toString("yyyyMMdd") + "235959"));   // every day till the day after tomorrow
        rule.setForever(false);
        rule.setRepeats(Collections.singletonList(unit));
        plan.setRepeatEntity(rule);
        add(plan);

        FragmentActivity host = host("/schedule/year_main");
        View decor = host.getWindow().getDecorView();
        waitFor("the repeat's rows", () -> !find(decor, "Evening walk").isEmpty());
        // dropOnTheBin drags the row found by this text onto the bin, after which a dialog offers
        // how much of the repeat to delete.
        Views.dropOnTheBin(decor, "Evening walk");
        Views.click(Views.dialogView().findViewById(R.id.btn_curafterwards));   // from today on

        waitFor("the repeat's rows gone", () -> find(decor, "Evening walk").isEmpty());
    }

    /** A week bar's pager shown on the current week: the week it reports is that week, not an offscreen neighbour built beside it. */
    @Test
    public void theWeekPagerReportsTheWeekShownNotItsNeighbour() {
        Activity host = Robolectric.buildActivity(Views.Host.class).setup().visible().get();
        int[] told = {-1};
        // The listener stores each position the adapter reports; -1 remains if it never fires.
        WeekPagerAdapter weeks = new WeekPagerAdapter.Builder().setPoistionChangeListener((position, size) -> told[0] = position).build();
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.addContentView(pager, new ViewGroup.LayoutParams(-1, -1));
        pager.setAdapter(weeks);
        // Jumping to currentIndex without smooth scroll builds that page and its neighbours at
        // once, so a neighbour built later could be the last one reported.
        pager.setCurrentItem(weeks.currentIndex(), false);
        ShadowLooper.idleMainLooper();

        // The reported position must be the page the pager shows, not the neighbour built beside
        // it.
        assertEquals(weeks.currentIndex(), told[0]);
        assertEquals(weeks.currentIndex(), pager.getCurrentItem());
    }
}
