package com.calvovo.testing;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;

/**
 * What the test host does around the app: the backend stand-in started once per test JVM, as its own
 * process on a free loopback port; the app's server setting pointed at it before the Application starts;
 * and a fresh ARouter with the build's route table (ARouter's dex scan finds nothing on the JVM).
 */
public final class TestHost {
    private static String backendUrl;
    private static Process backend;

    private TestHost() {
    }

    /** Called by the test Application before the app's own onCreate. */
    public static void prepare(Application app) {
        try {
            resetARouter();
            registerRoutes();
            resetPreferences();
            unsubscribeOldScreens();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        app.getSharedPreferences("sp_debug", Context.MODE_PRIVATE).edit()
                .putString("key_local_url", backendUrl())
                .putInt("key_url_index", 5)
                .commit();
        online(app);
    }

    /** The device is on a connected Wi-Fi with Internet (Robolectric's default network has none). */
    private static void online(Application app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = Shadows.shadowOf(cm);
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadow.setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    /** The backend stand-in's base URL, e.g. http://127.0.0.1:41234 (started on first use). */
    public static synchronized String backendUrl() {
        if (backendUrl == null) {
            try {
                String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
                ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                        "-Dbackend.watchStdin=true", "-cp", cp, "backend.BackendServer", "0");
                pb.redirectError(ProcessBuilder.Redirect.INHERIT);
                backend = pb.start();
                String line = new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine();
                if (line == null || !line.contains("http://")) {
                    throw new IllegalStateException("backend stand-in did not start: " + line);
                }
                backendUrl = line.substring(line.indexOf("http://")).trim();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return backendUrl;
    }

    /**
     * At a test's end: the app's syncs after a save (the upload a moment after it among them) end on the
     * main thread; they end within this test, not in the next one's start, where its user is gone.
     */
    public static void settle() {
        try {
            Class<?> sync = Class.forName("com.calvovo.dros.nativepackage.SyncEngine");
            Future<?> upload = get(sync, "pendingUpload", Future.class);
            if (upload != null && !upload.isCancelled()) {
                upload.get(60, TimeUnit.SECONDS);
            }
            get(sync, "NET", ExecutorService.class).submit(() -> null).get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // and what the app's other threads still hand to the main thread (replies to the last taps)
        long quietSince = System.currentTimeMillis();
        for (long end = quietSince + 3000; System.currentTimeMillis() < end; ) {
            if (!ShadowLooper.shadowMainLooper().isIdle()) {
                ShadowLooper.idleMainLooper();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 250) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A home card made as the home's card list (HomeWidgetLinearLayout) makes it from its configured path, shown on a screen. */
    public static IHomeWidget homeCard(String path) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IHomeWidget card = (IHomeWidget) ARouter.getInstance().build(path).navigation(home);
        card.getViewHolder().setContext(home);
        card.getViewHolder().invokeInitContentView();
        home.setContentView(card.getView());
        return card;
    }

    /** A content provider of the device's (the phone's contacts, its media store) under its authority: a query answers with the rows made for its uri and columns; it takes no writes. */
    public static void provider(String authority, BiFunction<Uri, String[], Cursor> rows) {
        ShadowContentResolver.registerProviderInternal(authority, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String where, String[] whereArgs, String order) {
                return rows.apply(uri, columns);
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String where, String[] whereArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
                return 0;
            }
        });
    }

    /**
     * Runs the main looper (and lets the app's background threads work) until the condition holds.
     * The bound only ends a test that hangs: on a machine shared with other builds, a first request
     * in a cold JVM can take well over ten seconds.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 60_000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    /** What the arouter-register Gradle plugin does on a device: LogisticsCenter.register(name) for the
     *  generated Root/Providers/Interceptors classes, found on the class path. */
    private static void registerRoutes() throws Exception {
        Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                .getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String n : routeClassNames()) {
            if (n.matches(".*\\.ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$.*")) {
                register.invoke(null, n);
            }
        }
    }

    private static Set<String> routeClassNames() throws Exception {
        Set<String> names = new TreeSet<>();
        Enumeration<URL> dirs = TestHost.class.getClassLoader().getResources(ROUTES.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL u = dirs.nextElement();
            if (!"file".equals(u.getProtocol())) {
                continue;   // the app's own routes are in target/classes; arouter-api's jar holds its own
            }
            String[] files = new File(u.toURI()).list();
            for (String f : files == null ? new String[0] : files) {
                if (f.endsWith(".class")) {
                    names.add(ROUTES + "." + f.substring(0, f.length() - 6));
                }
            }
        }
        return names;
    }

    /** ARouter keeps everything in statics, and a Robolectric sandbox (with its statics) is reused. */
    private static void resetARouter() throws Exception {
        set(ARouter.class, "hasInit", false);
        Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        set(inner, "hasInit", false);
        set(inner, "debuggable", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    /** The last test's screens (and services) stay subscribed to the process's EventBus, whose
     *  singletons outlive a test as they do a screen: the screens are let go, as their end would. */
    private static void unsubscribeOldScreens() throws Exception {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        for (Object s : new java.util.ArrayList<>(get(org.greenrobot.eventbus.EventBus.class, bus, "typesBySubscriber", java.util.Map.class).keySet())) {
            if (s instanceof android.app.Activity || s instanceof androidx.fragment.app.Fragment || s instanceof android.view.View
                    || s instanceof android.app.Dialog || s instanceof android.app.Service) {
                bus.unregister(s);
            }
        }
    }

    /** The app's preference singletons hold the SharedPreferences of the Application they were made
     *  with: a new process (a new Application) starts without them, as the sandbox's statics don't. */
    private static void resetPreferences() throws Exception {
        Class<?> pref = Class.forName("com.calvovo.lib_qccommon.perf.UserInfoPref");
        set(pref, "mUserPref", null);
        get(pref, "caches", java.util.Map.class).clear();
        // the skin store likewise, and the skins and theme kept in memory from it
        set(Class.forName("com.calvovo.lib_skinsupport.utils.SkinPreference"), "sInstance", null);
        set(Class.forName("com.calvovo.lib_skinsupport.utils.SkinDynamicUtil"), "sCache", null);
        set(Class.forName("com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil"), "cacheSkinThemeBeans", null);
        // the tap throttle's last tap: each test's clock starts at the same time again
        Class<?> taps = Class.forName("com.calvovo.lib_qccommon.utils.PreventFastClickUtil");
        set(taps, "lastClickTime", 0L);
        set(taps, "longLastClickTime", 0L);
        get(taps, "timeMap", java.util.Map.class).clear();
        // and the badges' counts with their refresh throttle: a new process fetches them afresh
        set(Class.forName("com.calvovo.lib_qccommon.manager.RedPointManager"), "instance", null);
    }

    private static <T> T get(Class<?> c, String field, Class<T> type) throws Exception {
        return get(c, null, field, type);
    }

    private static <T> T get(Class<?> c, Object o, String field, Class<T> type) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return type.cast(f.get(o));
    }

    private static void set(Class<?> c, String field, Object v) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, v);
    }
}
