package com.calvovo.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs of the "me" part: each from the screen the app opens, with a user logged in through the login screens. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    @Test
    public void mineTabShowsTheProfileAndTheMemberBadge() {
        String email = Backend.newEmail();
        Backend.register(email, "secret123");
        Backend.setVip(email, 30);
        Session.logIn(email, "secret123");

        View mine = showFragment("/mine/fragment");

        TextView name = mine.findViewById(R.id.nickname_tv);
        TestHost.waitFor("the member card", () -> mine.findViewById(R.id.qc_fl_vip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.qc_fl_not_vip).getVisibility());
        assertTrue(UserInfoPref.getInstance().isVip());
        TestHost.waitFor("the user's name", () -> email.equals(name.getText().toString()));
    }


    /** Hosts the tab a route names, as the home screen hosts its tabs, and returns its view. */
    private static View showFragment(String path) {
        Fragment tab = (Fragment) ARouter.getInstance().build(path).navigation();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.requireView();
    }

    /** An empty screen of the app's kind for a tab (the home screen's app widgets are another part's). */
    public static class Host extends BaseActivity {
        @Override protected View contentView() { return new android.widget.FrameLayout(this); }
        @Override protected int generateLayout() { return 0; }
        @Override protected void setUpViews() { }
        @Override protected void setUpDatas() { }
        @Override protected void setListenner() { }
    }
}
