/*
 * Robolectric tests of the shared core: start-up, preferences that survive a simulated process
 * restart, the per-account offline schedule cache and its upload once the network returns, and the
 * screenshot of an empty day list. The cache tests call CacheScheduleManager.setLastUserid before
 * saving or reading, because the account last set decides which cache saveOrUpdateSchedule and
 * getAllCacheSchedule use. network() switches the shadow connectivity and checks that NetworkUtil
 * sees the change. While offline, saved schedules stay in the cache, and synchToServer empties it
 * once the network is up. restart() builds a new Application over the same base context after
 * dropping the platform's SharedPreferences cache, so values are read back from their files.
 */
package com.calvovo.lib_qccommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.bean.QueryItem;
import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.manager.CacheScheduleManager;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.module_schedule.ui.addschedule.utils.AddScheduleHelper;
import com.calvovo.module_schedule.ui.today.TodayAdapter;
import com.calvovo.smarttool.ui.MainApplication;
import com.calvovo.smarttool.ui.TestMainApplication;
import com.calvovo.testing.Session;
import com.calvovo.testing.TestHost;
import com.calvovo.testing.Views;
import com.selvanor.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared core's jobs: the app starts, its preferences outlive the process, and a task saved
 * offline waits in the cache until the backend can take it.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedCoreTest {

    @Test
    public void theAppStartsAndCreatesItsLauncher() throws Exception {
        // Robolectric builds this instance from the manifest, so the instanceof check shows that
        // the manifest names MainApplication as the application class.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        // what onCreate set up before it returned: the chosen server and the route table
        assertEquals(TestHost.backendUrl(), HttpConfig.IP);
        // A non-null result shows that the route table loaded during start-up resolves this path.
        assertNotNull(ARouter.getInstance().build("/tracker/update").navigation());

        // The launcher is taken from the manifest's launch intent instead of being named, so the
        // test follows whichever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity, which
        // fails the test before any screen is built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in order, as a real launch
        // would.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        // The content frame has a child only once the launcher has set its content view.
        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
        // This flag is read after resume, so it must already be set by the time the launcher
        // screen is in front.
        assertTrue("the app counts itself in front", UserInfoPref.getInstance().getIsAtFront());
    }

    @Test
    public void preferencesAreReadBackAfterARestart() throws Exception {
        // The token and user id are then read from UserInfoPref, so they are whatever this login
        // stored there.
        Session.logInNewUser();
        String token = UserInfoPref.getInstance().getToken();
        String userId = UserInfoPref.getInstance().getuserId();
        // Three tabs in a chosen order, checked below in the same order, so both order and
        // contents must persist.
        CustomTabUtil.cacheDynamicTab(Arrays.asList(HomeTab.APP_SCHEDULE, HomeTab.APP_FOCUS, HomeTab.APP_ME));
        UserInfoPref.getInstance().putDayScheduleShowFinish(false);
        UserInfoPref.getInstance().putFinishNoticeType(1);

        // Anything held only in memory is lost here; only what reached the preference files is
        // read back below.
        restart();

        // A non-empty token is required so the equality below cannot pass just because two empty
        // defaults match.
        assertFalse(token.isEmpty());
        assertEquals(token, UserInfoPref.getInstance().getToken());
        assertEquals(userId, UserInfoPref.getInstance().getuserId());
        // The stored tab list comes back unchanged, with the same three tabs in the same order.
        assertEquals(Arrays.asList(HomeTab.APP_SCHEDULE, HomeTab.APP_FOCUS, HomeTab.APP_ME),
                CustomTabUtil.getDynamicHomeTabCompatibleOldVersion());
        assertFalse(UserInfoPref.getInstance().getDayScheduleShowFinish());
        assertEquals(1, UserInfoPref.getInstance().getFinishNoticeType());
    }

    @Test
    public void loggingOutForgetsTheAccountAndUnknownOrEmptyTabPicksGiveTheDefaultTabs() throws Exception {
        Session.logInNewUser();
        CustomTabUtil.cacheDynamicTab(Arrays.asList(HomeTab.APP_FOCUS, HomeTab.APP_ME));
        // Clearing before the restart means the files, not memory, must hold the cleared state.
        UserInfoPref.getInstance().clearUserInfo();
        restart();

        // After clearing, the token and id read back as empty strings, not null.
        assertEquals("", UserInfoPref.getInstance().getToken());
        assertEquals("", UserInfoPref.getInstance().getuserId());
        // The tab choice cached before logout is gone as well, so the reader falls back to the
        // default tabs.
        assertEquals(HomeTab.getDefaultHomeTabs(), CustomTabUtil.getDynamicHomeTabCompatibleOldVersion());
        // A raw JSON list under this key whose only entry names no known tab also gives the
        // default tabs.
        UserInfoPref.getInstance().putDynamicHomeTab("APPLICATION_ID_SGX", "[\"no-such-app\"]");
        assertEquals(HomeTab.getDefaultHomeTabs(), CustomTabUtil.getDynamicHomeTabCompatibleOldVersion());
        // Unknown entries are dropped and known ones kept: ["43","no-such-app"] reads back as
        // [APP_FOCUS], so one known entry is enough to avoid the defaults.
        UserInfoPref.getInstance().putDynamicHomeTab("APPLICATION_ID_SGX", "[\"43\",\"no-such-app\"]");
        assertEquals(Arrays.asList(HomeTab.APP_FOCUS), CustomTabUtil.getDynamicHomeTabCompatibleOldVersion());
    }

    @Test
    public void eachAccountKeepsItsOwnOfflineCache() {
        Session.logInNewUser();
        String first = UserInfoPref.getInstance().getuserId();
        // Selects whose cache the following saves and reads use.
        CacheScheduleManager.INSTANCE.setLastUserid(first);
        // Offline, so the save keeps the schedule in the cache instead of uploading it.
        network(false);
        // nanoTime keeps the title unique, because the backend is shared by every test.
        DateScheduleEntity todo = schedule("First's schedule " + System.nanoTime());
        CacheScheduleManager.INSTANCE.saveOrUpdateSchedule(todo);
        // Saving the same entity again after an edit updates its row: the cache then holds one
        // title, the edited one.
        todo.setTitle(todo.getTitle() + " (edited)");
        CacheScheduleManager.INSTANCE.saveOrUpdateSchedule(todo);
        assertEquals(Arrays.asList(todo.getTitle()), cachedTitles());

        // The network comes back before the second login so that the login can reach the backend.
        network(true);
        Session.logInNewUser();
        // The second account's cache starts empty, and switching back to the first shows its row
        // again, so rows are kept by user id.
        CacheScheduleManager.INSTANCE.setLastUserid(UserInfoPref.getInstance().getuserId());
        assertTrue(cachedTitles().isEmpty());
        CacheScheduleManager.INSTANCE.setLastUserid(first);
        assertEquals(Arrays.asList(todo.getTitle()), cachedTitles());
    }

    @Test
    public void theOfflineQueueOutlivesARestartWithItsRepeatRule() throws Exception {
        Session.logInNewUser();
        String user = UserInfoPref.getInstance().getuserId();
        CacheScheduleManager.INSTANCE.setLastUserid(user);
        network(false);
        DateScheduleEntity gym = schedule("Gym " + System.nanoTime());
        RepeatEntity weekly = new RepeatEntity();
        weekly.setRepeatType(RepeatEntity.TYPE_W);
        weekly.setStarttime(20240304000000L);
        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
        unit.setTodotime(930);
        unit.setWeekdays(Arrays.asList(1, 3));
        weekly.setRepeats(Arrays.asList(unit));
        gym.setRepeatEntity(weekly);
        // The schedule goes through the add screen's conversion again after the repeat rule is
        // attached, as the add screen would save it.
        CacheScheduleManager.INSTANCE.saveOrUpdateSchedule(AddScheduleHelper.change2DateScheduleEntity(gym));

        restart();
        CacheScheduleManager.INSTANCE.setLastUserid("");   // a new process starts with no account's cache loaded
        // Setting the user again after the empty id makes the read below come from what was
        // stored, not from the cache held before the restart.
        CacheScheduleManager.INSTANCE.setLastUserid(user);

        // The same query cachedTitles uses to list every cached schedule of the current account.
        List<ScheduleEntity> cached = CacheScheduleManager.INSTANCE.getAllCacheSchedule(new QueryItem(0, null, -1));
        assertEquals(1, cached.size());
        DateScheduleEntity back = (DateScheduleEntity) cached.get(0);
        assertEquals(gym.getTitle(), back.getTitle());
        assertEquals(2, back.getType());
        assertEquals(RepeatEntity.TYPE_W, back.getRepeatEntity().getRepeatType());
        // The rule's start time comes back on the schedule's own getStarttime as well as on its
        // rule.
        assertEquals(20240304000000L, back.getStarttime());
        assertEquals(Arrays.asList(1, 3), back.getRepeatEntity().getRepeats().get(0).getWeekdays());
    }

    @Test
    public void aPictureWhoseFileIsGoneFailsItsUpload() {
        Session.logInNewUser();
        UploadFileBean gone = new UploadFileBean();
        gone.setFileType("1");
        // The path is in the cache directory and no file is ever written there, so the picture is
        // absent.
        gone.setFilePath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "deleted.jpg").getPath());
        // A one-element array lets the anonymous listener set the flag, since a captured local
        // must be effectively final.
        boolean[] failed = {false};
        OssUploadUtil.uploadPic(RuntimeEnvironment.getApplication(), Arrays.asList(gone), "", new OssService.UploadCallBackListener() {
            public void uploadSuccess(List<String> names, List<OssCallBackBean> callBacks) {}
            public void uploadFail() { failed[0] = true; }
            public void uploadProgres(long total, long current) {}
        });
        // The upload reports on another thread, so the flag is polled until it is set or the wait
        // times out.
        TestHost.waitFor("the upload's failure", () -> failed[0]);
    }

    @Test
    public void aScheduleSavedOfflineIsUploadedWhenTheNetworkIsBack() {
        Session.logInNewUser();
        String token = UserInfoPref.getInstance().getToken();
        CacheScheduleManager.INSTANCE.setLastUserid(UserInfoPref.getInstance().getuserId());
        network(false);
        DateScheduleEntity trip = schedule("Trip " + System.nanoTime());
        CacheScheduleManager.INSTANCE.saveOrUpdateSchedule(trip);
        // The schedule must still be cached after this offline sync call.
        CacheScheduleManager.INSTANCE.synchToServer();   // offline: it waits
        assertEquals(Arrays.asList(trip.getTitle()), cachedTitles());

        network(true);
        // With the network up, the same call uploads the cached schedule and removes it from the
        // cache.
        CacheScheduleManager.INSTANCE.synchToServer();
        TestHost.waitFor("the cache emptied", () -> cachedTitles().isEmpty());
        // The pull with the user's token must list the title, so the schedule really reached this
        // account on the server.
        TestHost.waitFor("the schedule on the server", () ->
                com.calvovo.testing.Backend.post("/base/sync/pull", new com.google.gson.JsonObject(), token).toString().contains(trip.getTitle()));
    }

    @Test
    public void aCachedScheduleTappedToSyncWhileTheSyncRunsIsUploadedOnce() {
        Session.logInNewUser();
        String token = UserInfoPref.getInstance().getToken();
        CacheScheduleManager.INSTANCE.setLastUserid(UserInfoPref.getInstance().getuserId());
        network(false);
        DateScheduleEntity trip = schedule("Trip " + System.nanoTime());
        CacheScheduleManager.INSTANCE.saveOrUpdateSchedule(trip);
        // The creation time identifies the cached row, and clickToSyn takes it to upload that one
        // row.
        long createtime = CacheScheduleManager.INSTANCE.getAllCacheSchedule(new QueryItem(0, null, -1)).get(0).getCreatetime();

        network(true);
        CacheScheduleManager.INSTANCE.clickToSyn(createtime);   // the row's upload button
        CacheScheduleManager.INSTANCE.synchToServer();           // the sync after sign-in, meanwhile
        TestHost.waitFor("the cache emptied", () -> cachedTitles().isEmpty());
        // Lets any second upload started by the overlapping calls finish before the server's copy
        // is counted.
        TestHost.settle();
        String pulled = com.calvovo.testing.Backend.post("/base/sync/pull", new com.google.gson.JsonObject(), token).toString();
        // Splitting with limit -1 keeps empty trailing pieces, so the count of pieces minus one is
        // the number of matches: one match gives two pieces, so 1. Pattern.quote keeps the title's
        // characters literal. The pulled JSON is the failure message.
        assertEquals(pulled, 1, pulled.split(java.util.regex.Pattern.quote("\"title\":\"" + trip.getTitle() + "\""), -1).length - 1);
    }

    /** A schedule with a time, as the add screen makes it (AddScheduleHelper.change2DateScheduleEntity). */
    private static DateScheduleEntity schedule(String title) {
        // Only the fields the add screen fills are set here; the conversion below derives the
        // rest.
        DateScheduleEntity typed = new DateScheduleEntity();
        typed.setTitle(title);
        typed.setShorttitle(title);
        typed.setTodotime(20240305103000L);
        typed.setTodotype("s");
        typed.setTodosubtype("s");
        // Each caller gets the converted entity, never the raw one.
        return AddScheduleHelper.change2DateScheduleEntity(typed);
    }

    /**
     * Titles of every schedule in the cache of the account last set with setLastUserid, in the
     * order getAllCacheSchedule returns them.
     */
    private static List<String> cachedTitles() {
        List<ScheduleEntity> cached = CacheScheduleManager.INSTANCE.getAllCacheSchedule(new QueryItem(0, null, -1));
        return cached.stream().map(ScheduleEntity::getTitle).collect(java.util.stream.Collectors.toList());
    }

    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the default network's active state changes; other connectivity fields keep their
        // shadow values.
        shadowOf(cm).setDefaultNetworkActive(up);
        // Fails at once if NetworkUtil does not read the state just set, so the later offline and
        // online steps are not run on a wrong assumption.
        assertEquals(up, NetworkUtil.isNetworkAvailable());
    }

    /**
     * A new process on the same data: a new Application is made and started, and the
     * SharedPreferences the platform had loaded are read again from their files.
     */
    private static void restart() throws Exception {
        // The old application's base context holds the data directory, so the new application
        // reads the same preference files.
        Application old = RuntimeEnvironment.getApplication();
        // The platform keeps loaded SharedPreferences in this private static map; setting it to
        // null makes the next getSharedPreferences read the files again.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        TestMainApplication app = new TestMainApplication();
        // Application.attach is not public, so it is called by reflection to give the new
        // application the old base context before onCreate.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, old.getBaseContext()));
        // Replaced before onCreate so that getApplication returns the new instance to all code run
        // from now on, onCreate included.
        RuntimeEnvironment.application = app;
        app.onCreate();
    }

    /** A day with nothing planned, shot without the minimum height: its empty row is in the picture whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEmptyDaysShotHoldsItsWholeEmptyRow() {
        // A plain host activity gives the list a window and a size for layout.
        Activity host = Robolectric.buildActivity(Views.Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.addContentView(list, new ViewGroup.LayoutParams(-1, -1));
        // Built with no data, as on the home screen; the list's contents come from setNewData
        // below.
        TodayAdapter adapter = new TodayAdapter(null, host);   // as the home's day list is made
        adapter.bindToRecyclerView(list);
        // The empty view is set before the empty data, so the adapter's only row is the empty
        // layout.
        adapter.setEmptyView(R.layout.today_empty_layout);
        adapter.setNewData(new ArrayList<>());
        // Runs the posted layout passes so the list has a width and its row is laid out before the
        // shot.
        ShadowLooper.idleMainLooper();

        Bitmap shot = ShotUtils.shotRecyclerView(null, list, false);

        // The same layout inflated alone: measured at the list's exact width and with unbounded
        // height, it takes its natural height.
        View row = LayoutInflater.from(host).inflate(R.layout.today_empty_layout, list, false);
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        // A bitmap the size of the shot, so sameAs compares the two pixel for pixel.
        Bitmap alone = Bitmap.createBitmap(shot.getWidth(), shot.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(alone));
        // The shot is exactly as tall as the row's natural height: nothing cut off, nothing added.
        assertEquals(row.getMeasuredHeight(), shot.getHeight());
        assertTrue("the shot is the empty row as drawn alone", shot.sameAs(alone));
    }
}
