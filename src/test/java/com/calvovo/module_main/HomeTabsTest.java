package com.calvovo.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.adapter.TabFragmentAdapter2;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_baike.ui.BaikeMainActivity;
import com.calvovo.module_habit.HabitMainHostFragment;
import com.calvovo.module_main.ui.main.HomeActivity;
import com.calvovo.module_main.ui.main.HomeAppListDialog;
import com.calvovo.module_main.ui.main.HomeWidgetApplicationFragment;
import com.calvovo.module_user.ui.remembership.VipVedioActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.selvanor.manager.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Home (HomeActivity) and what the user does on it: the saved tabs, the all-apps tab, an applet put
 * on a tab (members only), the applet ball. In pom.xml's test.excludes while home can't start:
 * HomeActivity.setUpViews refreshes the app widgets by their routes (/appwidget/schedule, ...), and
 * module_appwidget is still out of the build.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void homeBuildsTheSavedTabsAndSwitchesBetweenThem() {
        HomeActivity home = home(newUser(), HomeTab.APP_ALL_APP, HomeTab.APP_HABITS);
        ViewGroup tabs = home.findViewById(R.id.qc_ll_tab_parent);
        ViewPager pager = home.findViewById(R.id.appcenter_viewpager);
        assertEquals(2, tabs.getChildCount());
        assertEquals(HomeTab.APP_HABITS.name, ((TextView) tabs.getChildAt(1).findViewById(R.id.qc_tv_name)).getText().toString());
        assertTrue(fragment(pager, 0) instanceof HomeWidgetApplicationFragment);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // a tap, not a double tap
        tabs.getChildAt(1).performClick();

        assertEquals(1, pager.getCurrentItem());
        assertTrue(fragment(pager, 1) instanceof HabitMainHostFragment);
        assertEquals(1, UserInfoPref.getInstance().getMainPageIndex());   // where the next start opens
    }

    @Test
    public void theAllAppsTabOpensAnApplet() {
        HomeTest.applet("40", "Wiki", 1, true);
        HomeActivity home = home(newUser(), HomeTab.APP_ALL_APP);
        RecyclerView list = home.findViewById(R.id.qc_rv_app);
        TestHost.waitFor("the applets", () -> HomeTest.find(list, "Wiki") != null);

        HomeTest.find(list, "Wiki").performClick();

        TestHost.waitFor("the applet", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && BaikeMainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aNonMemberIsShownTheMembershipVideoInsteadOfANewTab() {
        HomeTest.applet("54", "Habits", 2, true);
        HomeActivity home = home(newUser(), HomeTab.APP_ALL_APP);
        SwitchButton toTab = quickSettings(home, "Habits");

        toTab.performClick();

        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipVedioActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.qc_ll_tab_parent)).getChildCount());
    }

    @Test
    public void aMemberPutsAnAppletOnAHomeTab() {
        HomeTest.applet("54", "Habits", 2, true);
        String email = newUser();
        Backend.setVip(email, 30);
        HomeActivity home = home(email, HomeTab.APP_ALL_APP);
        TestHost.waitFor("the membership", UserInfoPref.getInstance()::isVip);
        SwitchButton toTab = quickSettings(home, "Habits");

        toTab.performClick();
        TestHost.waitFor("x", () -> true);

        ViewGroup tabs = home.findViewById(R.id.qc_ll_tab_parent);
        assertEquals(2, tabs.getChildCount());
        assertEquals(HomeTab.APP_HABITS.name, ((TextView) tabs.getChildAt(1).findViewById(R.id.qc_tv_name)).getText().toString());
    }

    /** The quick settings of an applet of the all-apps tab, from its row's swipe menu; returns the home-tab switch. */
    static SwitchButton quickSettings(HomeActivity home, String applet) {
        RecyclerView list = home.findViewById(R.id.qc_rv_app);
        TestHost.waitFor("the applets", () -> HomeTest.find(list, applet) != null);
        View row = HomeTest.find(list, applet);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        HomeTest.find(row, home.getString(R.string.application_list_quickAccess)).performClick();
        TestHost.waitFor("the quick settings", () -> home.getSupportFragmentManager().findFragmentByTag("AppQuickSettingDialogFragment") != null);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AppQuickSettingDialogFragment");
        return sheet.getDialog().findViewById(R.id.qc_sb_add_to_tab);
    }

    /** Home as the login of a registered user opens it, with the saved tabs. */
    static HomeActivity home(String email, HomeTab... tabs) {
        Intent intent = Session.logIn(email, "secret123");
        CustomTabUtil.cacheDynamicTab(List.of(tabs));
        shown = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        TestHost.waitFor("home", () -> true);
        return shown.get();
    }

    private static ActivityController<HomeActivity> shown;

    /** Home leaves as it does on a device (it is an EventBus subscriber, and EventBus outlives a test). */
    @After
    public void closeHome() {
        if (shown != null) {
            shown.pause().stop().destroy();
            shown = null;
        }
    }

    static Fragment fragment(ViewPager pager, int index) {
        return ((TabFragmentAdapter2) pager.getAdapter()).getFragments().get(index);
    }

    static String newUser() {
        String email = Backend.newEmail();
        Backend.register(email, "secret123");
        return email;
    }

    @Test
    public void theFloatingBallListsTheAppletsAndOpensOne() {
        HomeTest.applet("40", "Wiki", 1, true);
        UserInfoPref.getInstance().putIsApplicationShowTypeFloatSelected(true);   // the ball, chosen in the more list
        HomeActivity home = home(newUser(), HomeTab.APP_ALL_APP);
        View ball = home.findViewById(R.id.qc_dv);

        tap(ball);

        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof HomeAppListDialog);
        TestHost.waitFor("the applets", () -> HomeTest.find(list.getWindow().getDecorView(), "Wiki") != null);
        HomeTest.find(list.getWindow().getDecorView(), "Wiki").performClick();
        TestHost.waitFor("the applet", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && BaikeMainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** A finger down and up on the view, where it stands. */
    static void tap(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
