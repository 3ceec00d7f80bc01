package com.calvovo.module_importantday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.module_importantday.ui.ImportantDayMainActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Important days (applet 55), run as a user runs them: logged in, from the all-apps entry on. */
@RunWith(RobolectricTestRunner.class)
public class ImportantDayTest {
    private String token;

    @Before
    public void logIn() {
        String email = Backend.newEmail();
        token = Backend.register(email, "secret123").get("token").getAsString();
        Session.logIn(email, "secret123");
        started();   // drops what the login started
    }

    @Test
    public void firstOpenSetsUpTheConfigAndListsTheDays() {
        addCountdown("Exam", 10);
        addCountdown("Trip", 3);

        JumpUtils.jumpAppById("55", "test");
        Intent main = waitStarted("the important-day home");
        assertEquals(ImportantDayMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("created", config().get("sortType").getAsString());

        FragmentActivity home = Robolectric.buildActivity(ImportantDayMainActivity.class, main).setup().get();
        RecyclerView list = home.findViewById(R.id.qc_rv_day);
        TestHost.waitFor("the days", () -> titles(list).size() == 2);
        assertEquals(List.of("Trip", "Exam"), titles(list));
    }

    // ---- helpers -----------------------------------------------------------------------------------

    private JsonObject addCountdown(String name, int inDays) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("name", name);
        body.put("day", LocalDate.now().plusDays(inDays).format(DateTimeFormatter.BASIC_ISO_DATE));
        body.put("isLunar", false);
        body.put("isRemind", false);
        body.put("repeatType", "NONE");
        return Backend.data(Backend.post("/base/countdown/v3/add", body, token)).getAsJsonObject();
    }

    private JsonObject config() {
        return Backend.data(Backend.post("/future/record/importantDay/v1/getImportantDayConfig", null, token)).getAsJsonObject();
    }

    /** The titles the list shows, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.qc_tv_title);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The next activity the app started (null: none). */
    private static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        Intent last = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    private static Intent waitStarted(String what) {
        Intent[] got = new Intent[1];
        TestHost.waitFor(what, () -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }
}
