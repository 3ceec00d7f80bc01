/*
 * Process-wide base Application that holds the singleton, a list of live BaseActivity instances, a
 * key-value store, a lazily created video cache proxy and an IO thread pool exposed as an Rx
 * Scheduler. The singleton is set in onCreate, and getInstance throws before that. BaseActivity
 * adds and removes itself in the list through putActivity and removeActivity and calls the empty
 * on* hooks at each lifecycle step, which subclasses override. attachBaseContext forces English
 * resources for non-Chinese system languages before MultiDex is installed.
 */
package com.calvovo.library.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.danikula.videocache.HttpProxyCacheServer;
import com.calvovo.library.utils.LocationService;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 全局个性化
 */
public abstract class BaseApplication extends Application {


    /**
     * Kept in creation order by BaseActivity's onCreate and onDestroy. It is not synchronized and
     * is returned directly by getAllActivitys.
     */
    public LinkedList<Activity> activitys = new LinkedList<Activity>();
    protected static BaseApplication mApplication;
    public LocationService locationService;
    /**
     * A Hashtable, so the methods are synchronized and a null key or value throws
     * NullPointerException.
     */
    private Hashtable<String, Object> mAppParamsHolder;
    private ThreadPoolExecutor threadPoolExecutor;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // 初始化数据存储
        mAppParamsHolder = new Hashtable<String, Object>();
        ToastUtils.init(this);
        //io 线程池
        threadPoolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                20L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    /**
     * Unlike BaseActivity, the caller here uses the returned locale context as the base context.
     */
    private static Context setAppLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.d("sgx", "sgx locales: " + LocaleList.getDefault());
            config.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            config.setLocales(localeList);
            Context localeContext = context.createConfigurationContext(config);
            try {
                Field mBase = ContextWrapper.class.getDeclaredField("mBase");
                mBase.setAccessible(true);
                // 给ContextWrapper对象中的指定属性赋值
                mBase.set(context, localeContext);
            } catch (Exception e) {
            }
            context = localeContext;
        } else {
            config.setLocale(locale);
        }
        resources.updateConfiguration(config, metrics);

        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {

        Context context = base;
        if (!Locale.getDefault().getLanguage().contains("zh")) {
            context = setAppLanguage(base, Locale.ENGLISH);
        }
        super.attachBaseContext(context);

        // Installed after super.attachBaseContext, once the base context is attached.
        MultiDex.install(this);
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return threadPoolExecutor;
    }

    /**
     * Each call wraps the same executor in a new Scheduler. It throws IllegalStateException if the
     * application has not been created yet.
     */
    public static Scheduler io() {
        return Schedulers.from(getInstance().getThreadPoolExecutor());
    }


    public static BaseApplication getInstance() {
        if (mApplication == null) {
            throw new IllegalStateException("Application is not created.");
        }
        return mApplication;
    }

    /**
     * Resolves through the stored instance directly rather than through getInstance().
     */
    public static String getStr(int id) {
        return mApplication.getString(id);
    }

    public static String getStr(int id, Object... formatArgs) {
        return mApplication.getString(id, formatArgs);
    }

    /**
     * 添加Activity
     *
     * @param activity
     */
    public void putActivity(BaseActivity activity) {
        activitys.add(activity);
    }


    /**
     * 销毁单个Activity
     */
    public void removeActivity(Activity activity) {
        activitys.remove(activity);
    }

    /**
     * Returns the most recently created BaseActivity that has not been destroyed. This is not
     * necessarily the one in the foreground. Returns null when the list is empty.
     */
    public Activity getCurActivity() {
        if (activitys == null || activitys.size() == 0) {
            return null;
        }
        return activitys.getLast();
    }

    public LinkedList<Activity> getAllActivitys() {
        return activitys;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // finish() only requests the close, so each BaseActivity removes itself from the list
        // later in its own onDestroy.
        for (Activity activity : activitys) {
            activity.finish();
        }
    }

    /**
     * 退出应用程序
     */
    public void exitAPP() {
        finishAllActivity();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 获取经纬度缓存
     */
    public Map<String, String> getLocationCache() {
        // Values come from the private "location_cache" preferences, and any missing key maps to
        // an empty string instead of null.
        SharedPreferences preferences = getSharedPreferences("location_cache", Activity.MODE_PRIVATE);
        Map<String, String> map = new HashMap<>();
        map.put("longitude", preferences.getString("longitude", ""));
        map.put("latitude", preferences.getString("latitude", ""));
        map.put("adcode", preferences.getString("adcode", ""));
        map.put("district", preferences.getString("district", ""));
        map.put("address", preferences.getString("address", ""));
        map.put("country", preferences.getString("country", ""));
        map.put("cityName", preferences.getString("cityName", ""));
        map.put("province", preferences.getString("province", ""));
        return map;
    }

    /**
     * 加入全局参数
     */
    public void putValue(String key, Object value) {
        mAppParamsHolder.put(key, value);
    }

    /**
     * 取出全局参数
     */
    public Object getValue(String key) {
        return mAppParamsHolder.get(key);
    }

    /**
     * 判断全局参数
     */
    public boolean containsKey(String key) {
        return mAppParamsHolder.containsKey(key);
    }


    /**
     * 重启
     */
    public void restartApp() {
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // with a looper. After 2000 ms it relaunches the launch intent and then exits the process.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getInstance().getPackageManager().getLaunchIntentForPackage(getInstance().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getInstance().startActivity(intent);
                exitAPP();
            }
        }, 2000);
    }

    private HttpProxyCacheServer proxy;

    /**
     * Created lazily on the application reached through the given context and cached in its proxy
     * field. After shutdownCacheServer, the next call creates a new server.
     */
    public HttpProxyCacheServer getProxy(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        HttpProxyCacheServer httpProxyCacheServer = app.proxy;
        return httpProxyCacheServer == null ? (app.proxy = app.newProxy()) : httpProxyCacheServer;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }


    public void shutdownCacheServer() {
        if (proxy != null) {
            proxy.shutdown();
            proxy = null;
        }
    }

    /**
     * Empty lifecycle hooks that BaseActivity calls. Subclasses override them to observe each
     * activity.
     */
    public void onActiivtyDestroy(BaseActivity baseActivity) {
    }

    public void onActivityPause(BaseActivity baseActivity) {
    }

    public void onActivityRestart(BaseActivity baseActivity) {
    }

    public void onActivityResume(BaseActivity baseActivity) {
    }

    public void onActivityCreate(BaseActivity baseActivity, Bundle bundle) {
    }

    public void onActivityStop(BaseActivity baseActivity) {
    }
}
