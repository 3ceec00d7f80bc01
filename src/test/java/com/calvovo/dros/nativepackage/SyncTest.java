/*
 * Runs two devices of one user against an in-memory backend. Backend takes the place of the
 * layer's helper when constructed, answers the upload and pull URLs, and keeps the sync progress
 * reports. The previous helper is saved first and put back after each test through reflection. A
 * device is a separate data directory entered with the same user id. sync starts syncDataByType
 * and waits for its boolean result, so records travel from A to the backend on upload and from the
 * backend to B on pull, filtered by version.
 */
package com.calvovo.dros.nativepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.testing.NativeData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * A record made on one device reaches another device of the same user through upload and pull.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private Http2CXXHelper appHelper;
    private Backend backend;

    /** The backend's side of base/sync/upload and base/sync/pull, kept in memory; made, it becomes the layer's helper. */
    static class Backend extends Http2CXXHelper {
        final Map<String, JsonObject> records = new LinkedHashMap<>();
        final List<String> progress = Collections.synchronizedList(new ArrayList<>());
        int version;

        /**
         * Synchronized, so version and records stay consistent if posts arrive from more than one
         * thread.
         */
        @Override
        public synchronized String doPostRequest(String url, String body) {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            JsonObject data = new JsonObject();
            if (SyncEngine.UPLOAD.equals(url)) {
                for (JsonElement e : request.getAsJsonArray("records")) {
                    JsonObject r = e.getAsJsonObject();
                    // Each uploaded record gets the next version and is keyed by kind plus id, so
                    // uploading it again replaces the entry with a higher version.
                    r.addProperty("version", ++version);
                    records.put(r.get("kind").getAsString() + r.get("id").getAsString(), r);
                }
            } else if (SyncEngine.PULL.equals(url)) {
                JsonArray changed = new JsonArray();
                for (JsonObject r : records.values()) {
                    // A pull returns only records whose version is above the one the client sends;
                    // for example, a client at version 2 gets versions 3 and later.
                    if (r.get("version").getAsLong() > request.get("version").getAsLong()) {
                        changed.add(r);
                    }
                }
                data.add("records", changed);
            } else {
                // Any other URL gets an empty body.
                return "";
            }
            // Every answer carries the newest version for the client to send on its next pull.
            data.addProperty("version", version);
            return CXXOperateHelper.ok(data);
        }

        @Override
        public void syncCallBack(String syncData) {
            // Progress reports are kept so that tests can assert on them.
            progress.add(syncData);
        }
    }

    @Before
    public void useBackend() throws Exception {
        // The app's helper is read before Backend is made, because making Backend replaces the
        // instance; restoreHelper puts it back.
        appHelper = Http2CXXHelper.getInstance();
        backend = new Backend();
    }

    @After
    public void restoreHelper() throws Exception {
        setHelper(appHelper);
    }

    private static void setHelper(Http2CXXHelper helper) throws Exception {
        // Writes the private static instance field, which getInstance returns.
        Field field = Http2CXXHelper.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, helper);
    }

    @Test
    public void scheduleMadeOnOneDeviceArrivesOnAnother() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String user = String.valueOf(System.nanoTime());
        enter(new File(app.getCacheDir(), "deviceA"), user);
        NativeLayerTest.add(NativeData.schedule("Flight", 20240402071500L));
        assertTrue(sync());

        // Device B has its own directory, so its store is empty until it pulls.
        enter(new File(app.getCacheDir(), "deviceB"), user);
        assertTrue(NativeData.query(20240402000000L, 20240402235959L).isEmpty());
        assertTrue(sync());

        assertEquals(Collections.singletonList("Flight"), NativeLayerTest.titles(NativeData.query(20240402000000L, 20240402235959L)));
        assertTrue(backend.progress.contains("49"));
    }

    @Test
    public void theRecordListsOwnOrderArrivesOnAnotherDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String user = String.valueOf(System.nanoTime());
        enter(new File(app.getCacheDir(), "deviceA"), user);
        NativeLayerTest.add(NativeData.schedule("Flight", 20240402071500L));
        long hotel = NativeLayerTest.add(NativeData.schedule("Hotel", 20240402200000L)).getSid();
        assertTrue(sync());
        // Dragging Hotel to the top after the first sync changes the order, and the second sync
        // uploads that change.
        CXXOperateHelper.dragSort(hotel, 1, -1, -1);   // lifted at the top of the list
        assertTrue(sync());

        enter(new File(app.getCacheDir(), "deviceB"), user);
        assertTrue(sync());
        UserInfoPref.getInstance().putAllRecordSortType(1);   // "by creation time"
        // On B, under the creation-time sort, Hotel comes before Flight, which was created first,
        // so the dragged order arrived.
        assertEquals(Arrays.asList("Hotel", "Flight"), NativeLayerTest.titles(NativeData.answer(f -> CXXOperateHelper.queryRecordList(0, "", 0, f))));
    }

    private static void enter(File dir, String user) {
        dir.mkdirs();
        // The layer is entered with an empty id, re-initialised at the new directory, and then
        // entered as the user, so the user's store is opened in that directory.
        Http2CXXHelper.enterApp("");
        Http2CXXHelper.getInstance().initHttp4CXX(dir.getAbsolutePath(), "test");
        Http2CXXHelper.enterApp(user);
    }

    private static boolean sync() throws Exception {
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        CXXOperateHelper.syncDataByType(21, done::complete);
        // Waits up to 10 seconds for the boolean the sync callback passes.
        return done.get(10, TimeUnit.SECONDS);
    }
}
