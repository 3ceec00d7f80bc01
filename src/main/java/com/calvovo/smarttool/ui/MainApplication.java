/*
 * Sets up process-wide services at app start and reacts to the app moving between foreground and
 * background. attachBaseContext and onCreate run setup in a fixed order: server choice, MMKV and
 * the WebView directory in every process, then, in the main process only, crash reporting, push,
 * HTTP, skin and logging on background tasks, ARouter through threadWaitManager, and lifecycle and
 * manager registration on the main thread. A counter of started activities detects the two moves;
 * the time of going to background is kept in startTime and checked on return against the lock
 * timeout to set the need-pass flag, which each resumed activity then acts on by opening a lock
 * screen route.
 */
package com.calvovo.smarttool.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_blur.view.BlurKit;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.AppWidgetUpdateManager;
import com.calvovo.lib_qccommon.manager.DeviceScreenManager;
import com.calvovo.lib_qccommon.manager.RedPointManager;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.BadgeUtil;
import com.calvovo.lib_qccommon.utils.DebugManager;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.SkinManager;
import com.calvovo.lib_qccommon.utils.ThreadUtils;
import com.calvovo.lib_qccommon.utils.ThreadWaitManager;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.lib_qccommon.utils.Utils;
import com.calvovo.lib_qccommon.utils.VibrateUtils;
import com.calvovo.lib_qccommon.widget.CommonRefreshHeader;
import com.calvovo.lib_qccommon.widget.ScreenshotTipsDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_main.net.MainAPIService;
import com.calvovo.module_remind.PushProvider;
import com.calvovo.module_remind.remind.LocalReminder;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.selvanor.manager.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainApplication extends BaseApplication {
    private ScreenshotTipsDialog mScreenshotTipsDialog;
    private String TAG = getClass().getSimpleName();
    /**
     * Started minus stopped activities; it is 0 only when no activity of this process is between
     * onStart and onStop.
     */
    protected int activitycount = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs the ARouter setup task; onCreate calls await() on it after finishing its main-thread
     * steps.
     */
    private ThreadWaitManager threadWaitManager = new ThreadWaitManager();
    /**
     * Epoch milliseconds when the last started activity stopped. It stays 0 until the app first
     * goes to background, so on the first start backgroundMinutes is the whole clock value in
     * minutes, well above any lock timeout.
     */
    private long startTime;

    static {
        // Runs once when the class is loaded, so every SmartRefreshLayout created later gets a
        // CommonRefreshHeader by default.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((Context context, RefreshLayout layout) -> new CommonRefreshHeader(context));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Other processes skip starting the launch timer, yet still reach the timing update below.
        if (isMainProcess(base)) {
            TraceTimeUtil.startTime("tag_app_launcher");
        }
        // androidx分包
        MultiDex.install(this);
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate("tag_app_launcher", "attachBaseContext");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The server chosen in the debug settings (sp_debug) is restored before any request or
        // pool starts.
        initIp();
        TraceTimeUtil.startTime("app show");
        TraceTimeUtil.startTime("app onCreate");
        // MMKV is set up before the main-process check, so every process of the app can use it.
        MMKV.initialize(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            webviewSetPath(this);
        }
        // Everything after this line runs only in the main process.
        if (!isMainProcess(getApplicationContext())) return;
        // Crash reporting, blur, Gson and push setup share this one task and run in this order.
        ThreadUtils.executeByIo(() -> {
            TraceTimeUtil.startTime("App executeByIo");
            initBugly();
            initPlatformConfig();
            BlurKit.init(this.getInstance());
            TraceTimeUtil.startTime("GsonUtils.init");
            // The returned Gson is discarded; the call is kept for its effect inside GsonUtils.
            GsonUtils.getInstance().getGson();
            TraceTimeUtil.stopTime("GsonUtils.init");
            PushProvider.initPushSdk(this);
            TraceTimeUtil.stopTime("App executeByIo");
        });
        // The four lambdas below do not use each other's results and are handed over together as
        // one array.
        ThreadUtils.executeByCached(new Runnable[]{
                () -> {
                    TraceTimeUtil.startTime("HttpNativeHelper.init");
                    HttpNativeHelper.getInstance().setOkHttpClient(HttpUtils.createProjectClient(""));
                    TraceTimeUtil.stopTime("HttpNativeHelper.init");
                },
                () -> {
                    TraceTimeUtil.startTime("initOkHttpClient.init");
                    // The Retrofit setup runs before the two named MainAPIService.API methods are
                    // passed to preLoadService in the same task.
                    HttpUtils.createRetrofit(getApplicationContext(), MainAPIService.API.class);
                    String[] methodNames=new String[]{
                            "loadAppconfig",
                            "getThemes"
                    };
                    ProLoadServiceMethod.preLoadService( MainAPIService.API.class,methodNames);
                    TraceTimeUtil.stopTime("initOkHttpClient.init");
                },
                () -> {
                    TraceTimeUtil.startTime("SkinManager.init");
                    SkinManager.initSkin(this, true);
                    TraceTimeUtil.stopTime("SkinManager.init");
                },
                () -> {
                    TraceTimeUtil.startTime("Utils.init");
                    Utils.init(this);
                    TraceTimeUtil.computeTimeFromStartTimeAndUpdate("Utils.init", "Utils.init");
                    // Logging is configured after Utils.init in the same task, so it always
                    // follows it.
                    initLog();
                    TraceTimeUtil.stopTime("Utils.init");
                }
        });
        // ARouter setup goes to threadWaitManager rather than ThreadUtils, the one helper onCreate
        // calls await() on.
        threadWaitManager.execute(()->{
            initARouter();
        });
        // Registered on the main thread during onCreate, before any activity of the process is
        // started, so activitycount begins from its first activity.
        registerActivityCallBack();
        DeviceScreenManager.getInstance().register();
        AppWidgetUpdateManager.init();
        initMatrix();
        TraceTimeUtil.stopTime("app onCreate");
        // Called after the main-thread steps above, so they are done before this wait starts.
        threadWaitManager.await();
        TraceTimeUtil.computeTimeFromStartTime("tag_app_launcher", getClass().getSimpleName() + "[onResume]");

    }

    private boolean isMainProcess(Context base) {
        // getProcessName may return null, and equalsIgnoreCase(null) returns false, so an unknown
        // process name counts as not the main process.
        return base.getPackageName().equalsIgnoreCase(getProcessName(android.os.Process.myPid()));
    }

    private void initMatrix() {

    }

    private void initARouter() {
        TraceTimeUtil.startTime("ARouter.init");
        ARouter.init(this.getInstance());
        TraceTimeUtil.stopTime("ARouter.init");
    }

    private void initIp() {
        DebugManager.Companion companion = DebugManager.Companion;
        companion.applyServerModel();
    }

    public void initLog() {
        LogUtils.getConfig()
                // 设置 log 总开关，包括输出到控制台和文件，默认开
                .setLogSwitch(false)
                // 设置是否输出到控制台开关，默认开
                .setConsoleSwitch(false)
                // 设置 log 全局标签，默认为空
                // 当全局标签不为空时，我们输出的 log 全部为该 tag，
                // 为空时，如果传入的 tag 为空那就显示类名，否则显示 tag
                .setGlobalTag(null)
                // 设置 log 头信息开关，默认为开
                .setLogHeadSwitch(true)
                // 打印 log 时是否存到文件的开关，默认关
                .setLog2FileSwitch(false)
                // 当自定义路径为空时，写入应用的/cache/log/目录中
                .setDir("")
                // 当文件前缀为空时，默认为"util"，即写入文件为"util-yyyy-MM-dd.txt"
                .setFilePrefix("")
                // 输出日志文件后缀
                .setFileExtension(".log")
                // 输出到控制台的边框开关，默认开
                .setBorderSwitch(false)
                // 一条日志仅输出一条到控制台的开关，而不是输出多条，默认开
                .setSingleTagSwitch(true)
                // 输出到控制台的日志类型，默认 verbose
                .setConsoleFilter(Log.VERBOSE)
                // 输出到文件的日志类型，默认 verbose
                .setFileFilter(Log.VERBOSE)
                // log 栈深度，默认为 1
                .setStackDeep(1)
                // 设置栈偏移
                .setStackOffset(0)
                // 设置日志可保留天数，-1 代表无限制，0 代表无用，默认 3 天
                .setSaveDays(3)
                // 设置日志保存策略，非空则覆盖 dir、prefix、fileExtension
                .setFileWriter(null);
    }

    public void webviewSetPath(Context context) {

        // Repeats the caller's version check so a direct call on an older version does nothing;
        // setDataDirectorySuffix exists only from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        final String processName = AppUtils.getProcessName(MainApplication.this.getApplicationContext());

        if (processName != null) {
            final String packageName = MainApplication.this.getApplicationContext().getPackageName();
            // Only processes whose name differs from the package get a suffix, giving each of them
            // a WebView data directory of its own while the main process keeps the default.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports are uploaded from the main process, and also when the process name cannot
        // be found.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline ends the process name with NUL bytes, and trim() removes them since it
            // strips leading and trailing characters at or below U+0020, so a name followed by
            // NULs comes back bare.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // An empty file gives null from readLine, which is returned as is, without the
            // platform fallback below.
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as an unreadable file, is only logged and falls through to the
            // fallback below.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // No /proc entry for the pid: the platform's own answer (API 28+).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }

    private void initPlatformConfig() {
    }

    private void registerActivityCallBack() {
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            final List<String> whiteActivitys = Arrays.asList("LoginOneSGActivity",
                    "LoginSGActivity",
                    "RegisterSGActivity",
                    "RegisterMobileSGActivity",
                    "SGXAppGuideActivity",
                    "LoadingActivity",
                    "BandPhoneSGActivity");

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // True only on the step from no started activity to one, which is the move to
                // foreground; the increment comes after this check for that reason.
                if (activitycount == 0) {
                    //应用切换到前台
                    LogUtil.Log.d("MainApplication", "切换到前台");
                    UserInfoPref.getInstance().putIsAtFront(true);
                    UserInfoPref.getInstance().putUserStartAppTime(System.currentTimeMillis());
                    EventBus.getDefault().post("event_key_back_to_front");
                    // Integer division drops the remainder: 450,000 ms in background gives 450 s
                    // and then 7 minutes.
                    int backgroundMinutes = (int) ((System.currentTimeMillis() - startTime) / 1000 / 60);
                    SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                    // Native sync and local reminders start only when both a token and a user id
                    // are stored.
                    if (!TextUtils.isEmpty( UserInfoPref.getInstance().getToken()) && !TextUtils.isEmpty( UserInfoPref.getInstance().getuserId())){

                        //初始化http的c++,同步远程数据
                        HttpNativeHelper.getInstance().initHttp4CXX(Http2CXXHelper.getSqlPathPath(activity));
                        HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());
                        TraceTimeUtil.startTime("syncData");
                        Http2CXXHelper.syncData();
                        TraceTimeUtil.stopTime("syncData");
                        LocalReminder.getInstance().init();
                    }
                    // Example: a lock timeout of 5 minutes and 7 minutes away sets the need-pass
                    // flag when a gesture pattern or a numeric password is set; with 4 minutes
                    // away the flag is left as it was.
                    if (safeCenterBean.getPassType() == SafeCenterBean.APP_USE_TYPE && safeCenterBean.getMinute() <= backgroundMinutes) {
                        if (safeCenterBean.isGesturePassLock()
                                && safeCenterBean.getmChosenPattern() != null) {
                            UserInfoPref.getInstance().putAppNeedPass(true);
                        } else if (safeCenterBean.getPasswordType() == SafeCenterBean.PASSWORD_NUM_TYPE
                                && !TextUtils.isEmpty(safeCenterBean.getNumPassString())) {
                            UserInfoPref.getInstance().putAppNeedPass(true);
                        }
                    }
                    //判断取消锁屏震动
                    VibrateUtils.cancelVibrate();
                    //进入前台,判断专注的缓存是否存在
                    FoucesFinish foucesFinish = FoucesClockCacheUtil.getFoucesCache();
                    //如果缓存存在则进入专注结束页
                    if (foucesFinish != null
                            && foucesFinish.getFocusType() != 0
                            && FoucesClockCacheUtil.jumpFinishFlag) {
                        FoucesClockCacheUtil.jumpFoucesActivity(getApplicationContext(), false);
                    }
                }
                activitycount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Checked on every resume, not only on the move to foreground.
                tryShowPassActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                //如果当前是密码保护模式
                SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                // In this mode, pausing a listed activity stores the current time under the key
                // the map gives for its simple name.
                if (safeCenterBean.getPassType() == SafeCenterBean.ENTER_APPLICATION_TYPE) {
                    Map<String, String> activityMap = safeCenterBean.getActivityMap();
                    //保存退出密码保护的activity的退出时间
                    if (activityMap != null && activityMap.containsKey(activity.getClass().getSimpleName())) {
                        putValue(activityMap.get(activity.getClass().getSimpleName()), System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The count reaching 0 here is the move to background.
                activitycount--;
                if (activitycount == 0) {
                    LogUtil.Log.d("MainApplication", "切换到后台");
                    // Read on the next move to foreground to work out backgroundMinutes.
                    startTime = System.currentTimeMillis();
                    UserInfoPref.getInstance().putIsAtFront(false);
                    // The same event string is posted on both moves; the isAtFront value written
                    // just before tells receivers which one happened.
                    EventBus.getDefault().post("event_key_back_to_front");
                    // The badge is set only on devices reporting this manufacturer and only when
                    // the unread count is above 0; at 0 the badge is not touched.
                    if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                        if (RedPointManager.getInstance().getAllUnreadCount() > 0) {
                            BadgeUtil.setBadgeCount(MainApplication.this, RedPointManager.getInstance().getAllUnreadCount(), R.drawable.ic_launcher);
                        }
                    }
                    //退出app时记录日志
                    TrackerProvider exitProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if (null != exitProvider) {
                        exitProvider.updateTracherExitAppInfo(activity.getClass().getSimpleName());
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            private void tryShowIpView(Activity activity) {

            }

            private boolean doNotShowIpView(String activityClassName) {
                // Returns true for classes outside com.calvovo, and for any name ending with a
                // listed name. The suffix match also hits longer names with the same ending.
                if (!activityClassName.startsWith("com.calvovo")) {
                    return true;
                }
                for (String activityName : whiteActivitys) {
                    if (activityClassName.endsWith(activityName)) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * 是否显示验证密码的页面
             */
            private void tryShowPassActivity(Activity activity) {
                // Both the activity check and the stored need-pass flag must pass; the flag is not
                // cleared here.
                if (AppUtils.isNeedShowActivity(activity) && UserInfoPref.getInstance().getAppNeedPass()) {
                    SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                    if (safeCenterBean.getPassType() == SafeCenterBean.APP_USE_TYPE &&  UserInfoPref.getInstance().getIsAtFront()) {
                        // A gesture pattern takes precedence over a numeric password, as in
                        // onActivityStarted; with neither set, nothing opens.
                        if (safeCenterBean.getmChosenPattern() != null
                                && safeCenterBean.isGesturePassLock()) {
                            ARouter.getInstance().build("/mine/gesture").navigation();
                        } else if (safeCenterBean.getPasswordType() == SafeCenterBean.PASSWORD_NUM_TYPE
                                && !TextUtils.isEmpty(safeCenterBean.getNumPassString())) {
                            ARouter.getInstance().build("/mine/number").navigation();
                        }
                    }
                }
            }


        });
    }
}
