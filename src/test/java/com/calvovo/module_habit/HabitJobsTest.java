package com.calvovo.module_habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvanor.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    private JsonElement habits() {
        return Backend.data(Backend.post("/future/record/habit/v1/allHabitList", new JsonObject(), token));
    }

    private static HabitAddBottomSheetFragment sheet(FragmentActivity a) {
        HabitAddBottomSheetFragment[] found = new HabitAddBottomSheetFragment[1];
        TestHost.waitFor("the add sheet", () -> (found[0] = findSheet(a.getSupportFragmentManager().getFragments())) != null
                && found[0].getView() != null);
        return found[0];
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
