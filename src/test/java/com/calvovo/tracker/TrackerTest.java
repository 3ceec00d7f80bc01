/*
 * Robolectric tests that drive the app's tracker provider, looked up through ARouter at
 * /tracker/update, and then read what reached the test backend. deviceDocs fetches the documents
 * kept under the device's tag from the backend's /__test/docs endpoint. waitForEvent and the
 * inline waits poll that endpoint through TestHost.waitFor until the expected event or log shows
 * up. Event names and the url carry a System.nanoTime suffix, so each test matches only what it
 * sent itself.
 */
package com.calvovo.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.module_main.ui.loading.LoadingActivity;
import com.calvovo.testing.Backend;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.calvovo.tracker.bean.RequestLogEntity;
import com.calvovo.tracker.db.RequestLogBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Usage tracking: what the app posts through the /tracker/update provider reaches the tracker
 * endpoints of the backend stand-in (before login, kept there under the device's tag).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @Test
    public void theLaunchersStartIsTrackedOnTheBackend() {
        // A MAIN/LAUNCHER intent, so LoadingActivity starts as it does from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class);
        Robolectric.buildActivity(LoadingActivity.class, launcher).setup();
        TestHost.waitFor("the agreement", () -> ShadowDialog.getLatestDialog() != null);
        // The app_start event is awaited only after the agreement dialog has been accepted with
        // its positive button.
        Views.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        JsonObject start = waitForEvent("app_start");
        assertEquals("ApplicationStartEvent", start.get("eventType").getAsString());
        assertEquals("/start/app_start", start.get("currentPath").getAsString());
        // first is expected true because Robolectric gives each test fresh app data, so this start
        // counts as the first.
        assertTrue(start.getAsJsonObject("params").get("first").getAsBoolean());
    }

    @Test
    public void pathsAreMadeAbsoluteAndNamelessActionsAreDropped() {
        String n = String.valueOf(System.nanoTime());
        Map<String, Object> page = new HashMap<>();
        page.put("fromPath", "home");
        page.put("toPath", "week");
        Map<String, Object> tab = new HashMap<>();
        tab.put("sourceName", "my_week");
        tab.put("fromPath", "/week/view_week");

        // The action argument is empty, so this event must never be stored. The check near the end
        // looks for its first argument in eventType.
        tracker().updateTracherInfoV2("NamelessEvent" + n, "", new HashMap<>(), "/home");
        tracker().updateTracherViewPageEvent("view_page" + n, page, "home");
        tracker().updateTracherViewPageEvent("view_tab" + n, tab, "/home");

        JsonObject pageEvent = waitForEvent("view_page" + n);
        // Worked example of the path rules asserted here: the current path "home" becomes "/home",
        // the fromPath "home" becomes "/home/view_home" and the toPath "week" becomes "/week".
        assertEquals("/home", pageEvent.get("currentPath").getAsString());
        assertEquals("/home/view_home", pageEvent.getAsJsonObject("params").get("fromPath").getAsString());
        assertEquals("/week", pageEvent.getAsJsonObject("params").get("toPath").getAsString());
        JsonObject tabEvent = waitForEvent("view_tab" + n);
        // The tab event's fromPath "/week/view_week" with sourceName "my_week" is expected to come
        // back as "/my_day_tab/view_my_day_tab".
        assertEquals("/my_day_tab/view_my_day_tab", tabEvent.getAsJsonObject("params").get("fromPath").getAsString());
        // Runs only after both later events have reached the backend.
        for (JsonElement e : deviceDocs("trackerEvents")) {
            assertFalse(e.toString(), e.getAsJsonObject().get("eventType").getAsString().equals("NamelessEvent" + n));
        }
    }

    @Test
    public void aRefusedRequestIsLoggedUploadedAndThenForgotten() throws Exception {
        // A path that does not exist on the backend, so the request is refused with 404. The
        // nanoTime suffix keeps the url unique to this run.
        String url = TestHost.backendUrl() + "/base/no-such-endpoint/" + System.nanoTime();
        tracker();   // the provider the app's HTTP client reports to
        // The synchronous OkHttp call runs on a pool thread instead of the Robolectric main
        // thread, and get() waits for its status.
        int status = CompletableFuture.supplyAsync(() -> {
            try (Response r = HttpUtils.createProjectClient("").newCall(new Request.Builder().url(url)
                    .post(RequestBody.create("{\"title\":\"x\"}", MediaType.get("application/json"))).build()).execute()) {
                return r.code();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).get();
        assertEquals(404, status);
        // The log row is written asynchronously, so it is polled for until exactly one row matches
        // the url.
        TestHost.waitFor("the request in the log", () -> localLog(url).size() == 1);
        assertEquals("{\"title\":\"x\"}", localLog(url).get(0).getRequestBody());

        tracker().uploadRequestTracher();

        // Finds the uploaded row by url and requires that it kept the 404 status.
        TestHost.waitFor("the log on the backend", () -> {
            for (JsonElement e : deviceDocs("requestLogs")) {
                if (url.equals(e.getAsJsonObject().get("url").getAsString())) {
                    return e.getAsJsonObject().get("httpStatusCode").getAsInt() == 404;
                }
            }
            return false;
        });
        // After a successful upload, the local row for the url must go away.
        TestHost.waitFor("the uploaded log deleted", () -> localLog(url).isEmpty());
    }

    private static TrackerProvider tracker() {
        // Builds the route and casts the provider instance that navigation() returns.
        return (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
    }

    /** The device's documents of a collection on the stand-in (no user is logged in). */
    private static List<JsonElement> deviceDocs(String collection) {
        String tag = (String) AppUtils.getErminalCode(RuntimeEnvironment.getApplication()).get("deviceTag");
        List<JsonElement> docs = new ArrayList<>();
        // With no user logged in, documents are owned by "device:" plus the tag from
        // getErminalCode.
        Backend.data(Backend.post("/__test/docs?collection=" + collection + "&owner=device:" + tag, null, null))
                .getAsJsonArray().forEach(docs::add);
        return docs;
    }

    private static JsonObject waitForEvent(String name) {
        // A one-element array, because the lambda can only write to an effectively final variable.
        // If several documents match, the last one wins.
        JsonObject[] found = new JsonObject[1];
        TestHost.waitFor("the event " + name, () -> {
            for (JsonElement e : deviceDocs("trackerEvents")) {
                if (name.equals(e.getAsJsonObject().get("eventName").getAsString())) {
                    found[0] = e.getAsJsonObject();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The app's request log rows for the url (read off the main thread, as the app reads them). */
    private static List<RequestLogEntity> localLog(String url) throws Exception {
        // The Room DAO query runs on a pool thread and get() waits for the rows.
        return CompletableFuture.supplyAsync(() -> RequestLogBase.getInstance(RuntimeEnvironment.getApplication())
                .getRequestLogDao().queryRequestLogByUrL(url)).get();
    }
}
