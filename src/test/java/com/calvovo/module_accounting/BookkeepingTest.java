package com.calvovo.module_accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.module_accounting.db.BillDataCacheHelper;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BookkeepingTest {
    private String token;

    @Before
    public void logIn() {
        // the device is online (Robolectric's default network lacks the internet capability)
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        JsonObject food = new JsonObject();
        food.addProperty("id", 9001);
        food.addProperty("name", "Food");
        food.addProperty("iconType", "expend");
        food.addProperty("sort", 1);
        food.addProperty("defaulted", true);
        Backend.sysPut("billTypeTemplates", "9001", food);
        JsonObject salary = food.deepCopy();
        salary.addProperty("id", 9002);
        salary.addProperty("name", "Salary");
        salary.addProperty("iconType", "income");
        Backend.sysPut("billTypeTemplates", "9002", salary);
        String email = Backend.newEmail();
        token = Backend.register(email, "secret123").get("token").getAsString();
        Session.logIn(email, "secret123");
        started(); // drain home
    }

    @Test
    public void homeShowsTheMonthsBillsAndTotals() {
        Backend.data(Backend.post("/base/bill/add_bookkeeping_bill", Map.of("money", 12.5, "symbol", "-",
                "remark", "Lunch", "title", "Lunch", "useTime", now()), token));
        Activity home = open("/account/program_bill_main");
        TestHost.waitFor("the bill on home", () -> text(home).contains("Lunch"));
        assertEquals("12.50", ((TextView) home.findViewById(R.id.bill_payment)).getText().toString());
        assertEquals("0.00", ((TextView) home.findViewById(R.id.bill_income)).getText().toString());
    }

    @Test
    public void recordAnExpenseAfterTheEmptyAmountIsRefused() {
        Activity add = addScreen();
        add.findViewById(R.id.tv_finish).performClick();
        assertEquals("请输入金额", toast());
        assertEquals(0, monthBills().size());

        add.findViewById(R.id.tv_num_1).performClick();
        add.findViewById(R.id.tv_num_2).performClick();
        ((EditText) add.findViewById(R.id.et_purpose)).setText("Taxi");
        add.findViewById(R.id.tv_finish).performClick();
        TestHost.waitFor("the bill on the stand-in", () -> monthBills().size() == 1);
        JsonObject bill = monthBills().get(0);
        assertEquals(12.0, bill.get("money").getAsDouble(), 0.001);
        assertEquals("-", bill.get("symbol").getAsString());
        assertEquals("Taxi", bill.get("remark").getAsString());
        assertEquals("Food", bill.get("accountTypeName").getAsString());
    }

    @Test
    public void aBillSavedWhileTheBackendIsDownIsCachedThenUploaded() {
        Activity add = addScreen();
        String server = HttpUtils.BASE_URL;
        HttpUtils.setBaseUrl("http://127.0.0.1:9/");
        try {
            add.findViewById(R.id.tv_num_3).performClick();
            add.findViewById(R.id.tv_num_4).performClick();
            add.findViewById(R.id.tv_finish).performClick();
            TestHost.waitFor("the offline copy", () -> BillDataCacheHelper.Companion.get()
                    .getAllFailedBillInfosByMonth(DateTime.now()).size() == 1);
        } finally {
            HttpUtils.setBaseUrl(server);
        }
        assertEquals(1, BillDataCacheHelper.Companion.get().getAllFailedBillInfosByMonth(DateTime.now()).get(0).syncState);
        assertEquals(0, monthBills().size());

        Activity home = open("/account/program_bill_main");
        TestHost.waitFor("the upload", () -> monthBills().size() == 1);
        assertEquals(34.0, monthBills().get(0).get("money").getAsDouble(), 0.001);
        TestHost.waitFor("the synced state", () -> BillDataCacheHelper.Companion.get()
                .getAllFailedBillInfosByMonth(DateTime.now()).isEmpty());
    }

    /** Home, then its add button, as a user opens the add screen; waits until its categories are there. */
    private Activity addScreen() {
        Activity home = open("/account/program_bill_main");
        TestHost.waitFor("the account book", () -> text(home).contains("日常账本"));
        tap(home.findViewById(R.id.bill_add));
        Activity add = start(started());
        TestHost.waitFor("the categories", () -> text(add).contains("Food"));
        return add;
    }

    /** Every bill of the month on the stand-in, newest day first. */
    private List<JsonObject> monthBills() {
        DateTime t = DateTime.now();
        JsonObject month = Backend.data(Backend.post("/service/applet/search_bookkeeping_bill_by_monthV3",
                Map.of("isAllData", true, "year", t.getYear(), "month", t.getMonthOfYear()), token)).getAsJsonObject();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement day : month.getAsJsonArray("list")) {
            for (JsonElement b : day.getAsJsonObject().getAsJsonArray("dayList")) {
                out.add(b.getAsJsonObject());
            }
        }
        return out;
    }

    private static long now() {
        return Long.parseLong(DateTime.now().toString("yyyyMMddHHmm"));
    }

    /** A finger's tap (views that take their clicks from a gesture detector). */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private Activity open(String route) {
        ARouter.getInstance().build(route).navigation(RuntimeEnvironment.getApplication());
        return start(started());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.getVisibility() != 0 ? " [hidden]" : "") + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof androidx.recyclerview.widget.RecyclerView ? " items=" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
