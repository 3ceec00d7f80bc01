/*
 * Runs the launch screen: it checks the task stack, applies a cached skin and fetches the system
 * configuration, then sends the user to login, a daily loading page, the main screen or the app
 * guide, based on the stored token and preferences. The config response calls showPrivacyDialog,
 * which starts init when no token is stored; with a token, initDatas calls init directly. init
 * starts the navigation first, then fires background loaders that cache server settings into
 * UserInfoPref, copies the demo database and syncs push and timezone data. The canJump flag is
 * shared between onPause, onResume and jumpWhenCanClick, and EventBus string events can close the
 * screen at any time.
 */
package com.calvovo.module_main.ui.loading;

import android.app.ActivityManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IPushProvider;
import com.calvovo.lib_qccommon.impl.IUserServiceProvider;
import com.calvovo.lib_qccommon.impl.LifeDayImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.PrivacyNoticeDialogManager;
import com.calvovo.lib_qccommon.model.AppwidgetThemesBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.DictListBean;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.MenstruationConfigBean;
import com.calvovo.lib_qccommon.model.SystemConfig;
import com.calvovo.lib_qccommon.model.UserVipInfo;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppletGuideCacheUtil;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.ThreadUtils;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.ReflectUtils;
import com.calvovo.module_main.R;
import com.calvovo.module_main.net.MainAPIService;
import com.calvovo.module_main.utils.SkinUtil;
import com.calvovo.module_remind.util.PushNoticeUtils;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Launch activity; the layout comes from generateLayout, and setUpViews is where every step
 * starts.
 */
public class LoadingActivity extends BasePermissionsActivity {
    private LinearLayout ll_bottom;
    private TextView tv_skip;
    private final String SKIP_TEXT = BaseApplication.getStr(R.string.main_skip_d);
    private FrameLayout splashContainer;
    private String adId = "";
    private UserVipInfo.AdThirdpartySource mAdThirdpartySource;
    private boolean mForceGoMain;
    /**
     * Set true at the end of each onResume and cleared in each onPause, so jumpWhenCanClick only
     * navigates when canJump is already true on entry to onResume.
     */
    public boolean canJump = false;

    @Override
    protected void setUpViews() {
        // Paired with the unregister in onDestroy; while registered, registerSuccess receives
        // posted String events.
        EventBus.getDefault().register(this);
        final String s = getTAG() + ",setUpViews";
        TraceTimeUtil.startTime(s);
        splashContainer = findViewById(R.id.ll_container);
        tv_skip = findViewById(R.id.skip_view);
        ll_bottom = findViewById(R.id.ll_bottom);
        try {
            ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Only the most recent task is asked for; if it already holds more than one activity,
            // this screen was opened on top of a running app and closes itself. finish() does not
            // return here, so the config request and initDatas below still run.
            List<ActivityManager.RunningTaskInfo> taskInfoList = mActivityManager.getRunningTasks(1);
            if (taskInfoList.size() > 0 && taskInfoList.get(0).numActivities > 1) {
                LogUtil.d("LoadingActivity", "finish");
                finish();
            } else {
                loadSkin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the task query throws, the skin is loaded as though this were a fresh start.
            loadSkin();
        }
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s, ",loadSkin init");
        // The config request runs before initDatas; its onNext or onError callback later calls
        // showPrivacyDialog, which is the only way init is reached when no token is stored.
        requestSystemConfig();
        initDatas();
        TraceTimeUtil.stopTime(s);

    }

    private void initDatas() {
        final String s = getTAG() + ",initDatas";
        TraceTimeUtil.startTime(s);
        // No token: the native HTTP layer is set up on the local SQL directory and enters the app
        // as the demo user instead of running init.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            HttpNativeHelper instance = HttpNativeHelper.getInstance();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s,"getInstance");
            instance.initHttp4CXX(Http2CXXHelper.getSqlPathPath(this));
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s,"initHttp4CXX");
            HttpNativeHelper.enterAppWrapper(Constant.DEMO_USERID);
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s,"enterApp");
        } else {
            // A stored token means a logged-in session, so init runs now and not from the config
            // callback.
            init();
        }
    }

    /**
     * description：显示协议隐私
     */
    private void showPrivacyDialog() {
        // With a token, init has already run from initDatas, so this returns so init does not run
        // twice.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        // The manager returns whether it showed a dialog; when shown, the lambda runs init from
        // the dialog action, otherwise init runs directly below.
        final boolean show = new PrivacyNoticeDialogManager().showPrivacyNoticeDialogOrLogin(this, view -> {
            init();
        });
        if (!show) {
            init();
        }
    }

    /**
     * Runs once the session is decided: navigation first, then background loaders whose results
     * are written to UserInfoPref for later screens.
     */
    private void init() {
        final String s = getTAG() + ",init";
        // This may start the next activity and finish this one, but the loaders below still run;
        // their network callbacks write to shared preferences, not to this screen's views.
        loadDialyAndJump();
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s, "loadDialyAndJump");
        // The first runnable runs five loaders one after another. Each one that needs a token
        // returns early without it, except loadDictTips, which always sends its request.
        ThreadUtils.executeByIo(new Runnable[]{() -> {
            final String s1 = "executeByIo";
            TraceTimeUtil.startTime(s1);
            loadClassFiedList();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s1, "loadClassFiedList");
            loadDictTips();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s1, "loadDictTips");
            loadProgramSettingShow();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s1, "loadProgramSettingShow");
            loadClockShowDays();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s1, "loadClockShowDays");
            loadtaskSortProcess();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s1, "loadtaskSortProcess");
            TraceTimeUtil.stopTime(s1);
        }, () -> {
            setUpJpushTags();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s, "setUpJpushTags");
        }});
        // The demo database copy runs on a separate cached-pool thread, so it does not wait behind
        // the IO loaders.
        ThreadUtils.executeByCached(() -> installDemoData());
        requestThemesList();
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s, "requestThemesList");
        // Two stored widget theme settings are fetched under their custom keys; each response is
        // written to a different preference.
        loadUserAppWidgetTheme("componentTheme");
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s, "APPWIDGET_SCHEDULE_THEME_KEY");
        loadUserAppWidgetTheme("todoTheme");
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s, "APPWIDGET_TODO_THEME_KEY");
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s, "LoadMenstruationSwitch");
        getLifeDayData();
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s, "LoadMenstruationSwitch");
        // Loads every applet guide into the cache, using this activity as the context.
        AppletGuideCacheUtil.getInstance().getAllGuides(this);
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(s, "getAllGuides");
        TraceTimeUtil.stopTime(s);

        //发送push token 到后台
        final IPushProvider pushprovider = (IPushProvider) ARouter.getInstance()
                .build("/push/servicec_provider")
                .navigation();
        // Sends the push token through the ARouter push provider, then reads push data carried in
        // the launch intent and syncs the user's timezone.
        pushprovider.sendPushToken();
        //处理PUSH传入的数据
        PushNoticeUtils.setUpTransmitData(getIntent());
        //同步更新时区数据
        try {
            ((IUserServiceProvider) ARouter.getInstance().build("/user/service_provider").navigation()).syncUserTimezone(context);
        } catch (Exception e) {
            // A failure to reach or run the user service provider is only printed, so init still
            // finishes.
            e.printStackTrace();
        }
    }

    /**
     * Logged-in only: copies the month display switch and first time from the menstruation config
     * into Constant and saves the first time in UserInfoPref.
     */
    private void LoadMenstruationSwitch() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        MainAPIService.API api = HttpUtils.createRetrofit(BaseApplication.getInstance(), MainAPIService.API.class);
        api.getMenstruationConfig().subscribe(new BaseSubscriber<BaseResult<MenstruationConfigBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {

            }

            @Override
            public void onNext(BaseResult<MenstruationConfigBean> configBeanBaseResult) {
                // A null result or null data leaves the earlier Constant values as they were.
                if (configBeanBaseResult != null && configBeanBaseResult.getData() != null) {
                    Constant.isShowMenses = configBeanBaseResult.getData().monthDisplaySwitch;
                    Constant.firstTime = configBeanBaseResult.getData().firstTime;
                    UserInfoPref.getInstance().putFirst2Menses(Constant.firstTime);
                }

            }
        });
    }

    private void loadDictTips() {
        final Map<String, Object> params = new HashMap<>();
        params.put("dictKey", "TodoListTips");
        params.put("lang", "zh_CN");
        final MainAPIService.API api = HttpUtils.createRetrofit(context, MainAPIService.API.class);
        api.getDictList(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<DictListBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {

            }

            @Override
            public void onNext(BaseResult<DictListBean> dictListBeanBaseResult) {
                if (dictListBeanBaseResult != null && dictListBeanBaseResult.isSuccessful() && dictListBeanBaseResult.isResultNoEmpty()) {
                    final String json = GsonUtils.getInstance().getGson().toJson(dictListBeanBaseResult.getData());
                    UserInfoPref.getInstance().putTodoListTips(json);
                }
            }
        });
        // The user's own classification list is fetched only when a token exists, unlike the tips
        // request above.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            loadUserClassFiedList();
        }
    }

    private void loadUserAppWidgetTheme(final String key) {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("customType", key);
        final MainAPIService.API api = HttpUtils.createRetrofit(this, MainAPIService.API.class);
        api.loadCustomGet(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {

                    }

                    @Override
                    public void onNext(BaseResult<Map<String, String>> mapBaseResult) {
                        if (mapBaseResult.isSuccessful() && mapBaseResult.isResultNoEmpty()) {
                            final String customValue = mapBaseResult.getData().get("customValue");
                            // An empty customValue leaves the stored theme unchanged, so a blank
                            // server value does not wipe a local setting.
                            if (!TextUtils.isEmpty(customValue)) {
                                if ("componentTheme".equalsIgnoreCase(key)) {
                                    UserInfoPref.getInstance().putUserAppWidgetThemesStr(customValue);
                                } else if ("todoTheme".equalsIgnoreCase(key)) {
                                    UserInfoPref.getInstance().putTodoUserAppWidgetThemesStr(customValue);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Logged-in only: fetches the component theme list for zh_CN and caches the whole data object
     * as JSON.
     */
    private void requestThemesList() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("langKey", "zh_CN");
        params.put("type", "component");
        final MainAPIService.API api = HttpUtils.createRetrofit(this, MainAPIService.API.class);
        api.getThemes(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<AppwidgetThemesBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {

                    }

                    @Override
                    public void onNext(BaseResult<AppwidgetThemesBean> baseResult) {
                        if (baseResult.isSuccessful() && baseResult.isResultNoEmpty()) {
                            final AppwidgetThemesBean data = baseResult.getData();
                            final String json = GsonUtils.getInstance().toJson(data);
                            UserInfoPref.getInstance().putAppWidgetThemesListStr(json);
                        }
                    }
                });

    }

    /**
     * 设置布局
     *
     * @return
     */
    @Override
    protected int generateLayout() {
        return R.layout.activity_loading;
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListenner() {

    }

    /**
     * 设置数据
     */
    @Override
    protected void setUpDatas() {

    }

    /**
     * Records the app start event, then routes: a logged-in user goes through loadDialy and this
     * screen closes; otherwise the login path follows the privacy notice.
     */
    private void loadDialyAndJump() {
        // An intent with the focus extra closes this screen at once, with no tracking and no
        // navigation.
        if (getIntent().hasExtra("focus")) {
            finish();
            return;
        }
        // When the tracker provider resolves, the stored new-user flag is sent as first and then
        // cleared, so only the first tracked start reports true.
        final TrackerProvider p = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (p != null) {
            final Map<String, Object> params = new HashMap<>();
            params.put("first", UserInfoPref.getInstance().getIsNewUser());
            p.updateTracherInfoV2("ApplicationStartEvent", "app_start", params, "/start/app_start");
            UserInfoPref.getInstance().putIsNewUser(false);
            UserInfoPref.getInstance().putUserStartAppTime(System.currentTimeMillis());
        }
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            // loadDialy starts the next screen before this one finishes.
            loadDialy();
            context.finish();
        } else {
            //未登录状态，需要重新登录
            if (!new PrivacyNoticeDialogManager().showPrivacyNoticeDialogOrLogin(this, true, view -> {
                // Runs from the privacy dialog's action, so login opens only after the user
                // responds.
                gotoLogin(true, false);

            })) {
                // No dialog was shown, so the login screen opens at once.
                gotoLogin(true, false);
            }

        }
    }

    /**
     * description：去登录
     */
    private void gotoLogin(boolean fromLoading, boolean isExit) {
        // Returns when isActivityLive reports false, so a login screen is not started from a dead
        // activity; this matters when onError and the login branch both end up here.
        if (!isActivityLive()) {
            return;
        }
        // Opens the login screen tagged KEY_FROM = loading, then closes this screen.
        ARouter.getInstance()
                .build("/login/loginoneactiivity")
                .withString("KEY_FROM", "loading")
                .navigation();
        context.finish();

    }

    /**
     * description：执行跳转
     */
    private void jumpWhenCanClick() {
        // The first call only arms the flag; a call while the flag is already true opens the main
        // activity and finishes this screen.
        LogUtils.d("AdHubsDemo jumpWhenCanClick canJumpImmediately== " + canJump);
        if (canJump) {
            ARouter.getInstance()
                    .build("/main/activity")
                    .navigation();
            context.finish();
        } else {
            canJump = true;
        }
    }

    /**
     * 日常加载页：按配置决定进入日常加载页、首页或引导页
     */
    private void loadDialy() {
        TraceTimeUtil.startTime("loadDialy");
        // The saved login message decides the route: empty goes to the app guide, otherwise
        // dailyLoadingType picks daily loading page or main.
        final String userMessage = UserInfoPref.getInstance().getUserMessage();
        if (!TextUtils.isEmpty(userMessage)) {
            final LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage, new TypeToken<LoginMessage>() {
            }.getType());
            // 0 shows the daily loading page once per day, 1 shows it every launch, 2 and any
            // other value go straight to main.
            final int dailyLoadingType = UserInfoPref.getInstance().getDailyLoadingType();
            if (dailyLoadingType == 0) {
                //每天只显示一次
                final String dateCache = UserInfoPref.getInstance().getDailyLoadingDayOnceDateCache();
                // The cache holds a JSON set of yyyyMMdd strings; today's key in the set means the
                // page was already shown today.
                final DateTime now = DateTime.now();
                if (TextUtils.isEmpty(dateCache)) {
                    // An empty cache means the page has never been shown: today is recorded and
                    // the page opens.
                    UserInfoPref.getInstance().putDailyLoadingDayOnceDateCache(now);
                    startActivity(DailyLoadingActivity.class, null);
                } else {
                    final HashSet<String> dates = (HashSet<String>) GsonUtils.getInstance().fromJson(dateCache, new TypeToken<HashSet<String>>() {
                    }.getType());
                    if (dates != null && dates.size() != 0) {
                        // Today already in the set goes to main; otherwise today is added to the
                        // cache and the daily page opens.
                        if (dates.contains(now.toString("yyyyMMdd"))) {
                            ARouter.getInstance()
                                    .build("/main/activity")
                                    .navigation();
                        } else {
                            UserInfoPref.getInstance().putDailyLoadingDayOnceDateCache(now);
                            startActivity(DailyLoadingActivity.class, null);
                        }
                    } else {
                        // A set that parses to null or empty opens the page without recording
                        // today, so the next launch shows it again.
                        startActivity(DailyLoadingActivity.class, null);
                    }
                }
            } else if (1 == dailyLoadingType) {
                startActivity(DailyLoadingActivity.class, null);
            } else if (2 == dailyLoadingType) {
                ARouter.getInstance()
                        .build("/main/activity")
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build("/main/activity")
                        .navigation();
            }
        } else {
            // No stored login message leads to the app guide even when a token exists.
            ARouter.getInstance()
                    .build("/login/app_guide")
                    .navigation();
        }
        TraceTimeUtil.stopTime("loadDialy");
    }

    /**
     * The empty body means the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 处理按钮事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home return true without calling super, so they are consumed; every other key
        // goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //返回键，拦截
                break;
            case KeyEvent.KEYCODE_HOME:
                //Home键，收到此键值表示Activity被切到后台
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Posts a JSON body with a fixed channel key and version key to fetch the system config, which
     * decides the privacy flow that follows.
     */
    private void requestSystemConfig() {
        final Map<String, Object> params = new HashMap<>();
        params.put("channelKey", "SGX_86");
        params.put("versionKey", "1");
        final String tag = "requestSystemConfig";
        TraceTimeUtil.startTime(tag);
        final MainAPIService.API api = HttpUtils.createRetrofit(context, MainAPIService.API.class);
        final String json = GsonUtils.getInstance().getGson().toJson(params);
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(tag, "toJson");
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(tag, "createJsonRequestBody");
        try {
            // Looks up the loadAppconfig interface method and calls Retrofit's private
            // loadServiceMethod on it by reflection, so Retrofit builds that method's service data
            // before the real call below. Any failure is only printed and the request still goes
            // out.
            final Method getMethod = ReflectUtils.reflect(MainAPIService.API.class).getMethod("loadAppconfig");
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(tag, "getMethod");
            final Method loadMethod = HttpUtils.retrofit.getClass().getDeclaredMethod("loadServiceMethod", Method.class);
            loadMethod.setAccessible(true);
            loadMethod.invoke(HttpUtils.retrofit, getMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(tag, "loadServiceMethod");
        final NetObservable<BaseResult<SystemConfig>> observable = api.loadAppconfig(requestBody);
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(tag, "loadAppconfig");
        observable.subscribe(new BaseSubscriber<BaseResult<SystemConfig>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                // On failure the login screen is opened, and then the privacy flow still runs.
                gotoLogin(true, false);
                showPrivacyDialog();
            }

            @Override
            public void onNext(BaseResult<SystemConfig> configBaseResult) {
                // Only a successful result with data replaces Constant.systemConfig and saves the
                // import help URL and agreement text; otherwise the earlier config stays.
                if (configBaseResult.isSuccessful()) {
                    if (null != configBaseResult.getData()) {
                        Constant.systemConfig = configBaseResult.getData();
                        if (Constant.systemConfig.getAccoutBook() != null) {
                            UserInfoPref.getInstance().putImportAccoutLearnUrl(Constant.systemConfig.getAccoutBook().dataImportHelp);
                        }
                        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(tag, "onNext");
                        //保存协议信息
                        PrivacyNoticeDialogManager.saveAgreement(Constant.systemConfig);
                    }
                }

                // Runs whether the call succeeded or not, so the privacy or init step is never
                // skipped after a response.
                showPrivacyDialog();
            }

        });
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(tag, "subscribe");
        TraceTimeUtil.stopTime(tag);
    }

    private void loadScreenAd(String adId) {
    }

    /**
     * Logged-in only: fetches version 4 of the shared classification lists; a failed result shows
     * the server message as a centered toast.
     */
    private void loadClassFiedList() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("classifyVersion", "4");
        params.put("matterClassifyVersion", "4");
        final BaseHttpService.API api = HttpUtils.createRetrofit(context, BaseHttpService.API.class);
        api.classifyConfig(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {

                    }

                    @Override
                    public void onNext(BaseResult<ClassifyList> classListBaseResult) {
                        if (classListBaseResult.isSuccessful()) {
                            final ClassifyList data = classListBaseResult.getData();
                            if (data != null) {
                                LogUtil.Log.i("LoadingActivity", GsonUtils.getInstance().getGson().toJson(data.getList()));
                                if (data.getList() != null && data.getList().size() > 0) {
                                    UserInfoPref.getInstance().putClassifyData(GsonUtils.getInstance().getGson().toJson(data.getList()));
                                    ScheduleUtilsNew.refreshTodoClassify(data.getList());
                                }
                            }
                        } else {
                            ToastUtils.showCenter(classListBaseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the user's own classification list; the caller only calls it with a token present.
     */
    private void loadUserClassFiedList() {
        final Map<String, Object> params = new HashMap<>();
        params.put("classifyVersion", "4");
        params.put("matterClassifyVersion", "4");
        final MainAPIService.API api = HttpUtils.createRetrofit(context, MainAPIService.API.class);
        api.getUserClassfied(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {

                    }

                    @Override
                    public void onNext(BaseResult<ClassifyList> classListBaseResult) {
                        if (classListBaseResult.isSuccessful()) {
                            final ClassifyList data = classListBaseResult.getData();
                            // Unlike loadClassFiedList, an empty list is still stored and checked,
                            // which replaces the cached user classifications.
                            if (data != null && data.getList() != null) {
                                UserInfoPref.getInstance().putMineClassifyData(GsonUtils.getInstance().getGson().toJson(data.getList()));
                                ScheduleUtilsNew.checkTodoClassifyId(data.getList());
                            }
                        }
                    }
                });
    }

    @Subscribe
    public void registerSuccess(final String eventKey) {
        // Any of these four event keys closes this screen, so a finished login, registration,
        // password change or home exit leaves no splash behind.
        if ("register".equals(eventKey) || "chang_password".equals(eventKey) || "event_key_login_success".equals(eventKey) || "EVENT_KEY_EXIT_HOME_APP".equals(eventKey)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in setUpViews; without it the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        TraceTimeUtil.stopTime(getTAG() + ",app show");
    }

    /**
     * Logged-in only: requests a batch of custom settings by key and copies each returned value
     * into UserInfoPref or WidgetUserInfoPref.
     */
    private void loadProgramSettingShow() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }

        final Map<String, Object> params = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("holidayview");
        list.add("clockviewday");
        list.add("guessyouwant");
        list.add("alltodoaheadtype");
        list.add("habit_hide_finished");
        list.add("WEEK_START_DAY");
        list.add("is_remind_for_new_todo");
        list.add("work_rest_schedule_today_view_switch");
        list.add("select_tab_index");
        list.add("initWaterConfig");
        list.add("planConfig");
        // The keys go as a single customs list; the response is a flat map of key to string value.
        params.put("customs", list);
        final MainAPIService.API api = HttpUtils.createRetrofit(context, MainAPIService.API.class);
        api.loadCustomList(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                ToastUtils.showCenter(error.getMessage());
            }

            @Override
            public void onNext(BaseResult<Map<String, String>> mapBaseResult) {
                if (mapBaseResult.isSuccessful()) {
                    Map<String, String> datas = mapBaseResult.getData();
                    // For these flags only the string 1 means on; any other present value stores
                    // false, and a missing key leaves the old setting.
                    if (datas.containsKey("holidayview")) {
                        UserInfoPref.getInstance().putIsshowFestival("1".equals(datas.get("holidayview")));
                    }
                    if (datas.containsKey("guessyouwant")) {
                        UserInfoPref.getInstance().putIsshowGuessYouAdd("1".equals(datas.get("guessyouwant")));
                    }
                    if (datas.containsKey("habit_hide_finished")) {
                        UserInfoPref.getInstance().putHabitHideFinish("1".equals(datas.get("habit_hide_finished")));
                    }
                    if (datas.containsKey("is_remind_for_new_todo")) {
                        UserInfoPref.getInstance().putDefaultAheadtypeRemind("1".equals(datas.get("is_remind_for_new_todo")));
                    }
                    if (datas.containsKey("alltodoaheadtype")) {
                        String tag = datas.get("alltodoaheadtype");
                        UserInfoPref.getInstance().putDefaultAheadtype(tag);
                    }
                    if (datas.containsKey("work_rest_schedule_today_view_switch")) {
                        String tag = datas.get("work_rest_schedule_today_view_switch");
                        String isShowHealthy = tag;
                        UserInfoPref.getInstance().putTodayHealthySwitch("1".equals(isShowHealthy));

                    }
                    if (datas.containsKey("initWaterConfig")) {
                        UserInfoPref.getInstance().putIsDrinkWaterInit("1".equals(datas.get("initWaterConfig")));
                    }
                    //周选择显示问题
                    if (datas.containsKey("WEEK_START_DAY") && !TextUtils.isEmpty(datas.get("WEEK_START_DAY"))) {
                        // Maps the server's week start to the widget index: 7 (Sunday) gives 0, 1
                        // (Monday) gives 1, 6 (Saturday) gives 2; other values change nothing.
                        String tag = datas.get("WEEK_START_DAY");
                        if ("7".equals(tag)) { // 一周从周日开始 取到的值是7
                            WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).putWeekTimeSelectStart(0);
                        } else if ("6".equals(tag)) { // 一周从周六开始 取到的值是6
                            WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).putWeekTimeSelectStart(2);
                        } else if ("1".equals(tag)) { // 一周从周一开始 取到的值是1
                            WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).putWeekTimeSelectStart(1);
                        }
                    }
                    //计划&习惯设置
                    if (datas.containsKey("defaultImportance") && !TextUtils.isEmpty(datas.get("defaultImportance"))) {
                        // These keys are read only when present and non-empty; unlike the flags
                        // above, they compare against the string true.
                        UserInfoPref.getInstance().putRecordConfigImportance(String.valueOf(datas.get("defaultImportance")));
                    }
                    if (datas.containsKey("defaultClassifyId") && !TextUtils.isEmpty(datas.get("defaultClassifyId"))) {
                        UserInfoPref.getInstance().putRecordConfigClassify(String.valueOf(datas.get("defaultClassifyId")));
                    }
                    if (datas.containsKey("isAutoPostponed") && !TextUtils.isEmpty(datas.get("isAutoPostponed"))) {
                        UserInfoPref.getInstance().putRecordConfigAutoPostponed("true".equals(datas.get("isAutoPostponed")));
                    }
                    //日程
                    if (datas.containsKey("isFinishLine") && !TextUtils.isEmpty(datas.get("isFinishLine"))) {
                        UserInfoPref.getInstance().putIsScheduleDeleteLineEnable("true".equals(datas.get("isFinishLine")));
                    }
                    //计划父任务
                    if (datas.containsKey("isShowTask") && !TextUtils.isEmpty(datas.get("isShowTask"))) {
                        //保存是否显示子任务，并通知ui层刷新日程
                        UserInfoPref.getInstance().putIsShowScheduleTask("true".equals(datas.get("isShowTask")));
                        // If the token was cleared while the request ran, the native write and
                        // refresh event are skipped.
                        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                            return;
                        }

                        // Writes 1 or 0 to the native key-value store; a missing native library is
                        // logged and does not stop the refresh event.
                        try {
                            CXXOperateHelper.putKeyValue("show_child_task",
                                                         "true".equals(datas.get("isShowTask")) ? "1" : "0");
                        } catch (UnsatisfiedLinkError e) {
                            LogUtils.d("error");
                            e.printStackTrace();
                        }

                        // Tells listening screens to redraw the schedule with the new child task
                        // setting.
                        EventBus.getDefault().post("refresh_schedule");

                    }
                } else {
                    ToastUtils.showCenter(mapBaseResult.getMsg());
                }
            }
        });
    }

    private void loadtaskSortProcess() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        // Once a task sort request has succeeded, the stored flag stops this request on later
        // launches; a failure leaves the flag false so it retries.
        if (UserInfoPref.getInstance().getScheduleCHildSort()) {
            return;
        }
        final MainAPIService.API api = HttpUtils.createRetrofit(context, MainAPIService.API.class);
        api.taskSortProcess()
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {

                    }

                    @Override
                    public void onNext(BaseResult baseResultBaseResult) {
                        if (baseResultBaseResult.isSuccessful()) {
                            UserInfoPref.getInstance().putScheduleCHildSort(true);
                        }
                    }
                });
    }

    private void loadClockShowDays() {
    }

    private void loadSkin() {
        // A cached skin version of 0 means no downloaded skin, so the default theme stays.
        if (SkinPreference.getInstance().getCacheVersionCode() != 0) {
            SkinUtil.loadSkin(this, false);
        }
    }

    private void setUpJpushTags() {
    }

    private void getLifeDayData() {
        // Gets the life day provider through ARouter and asks it to load its data.
        final LifeDayImpl lifeDay = (LifeDayImpl) ARouter.getInstance()
                .build("/importantday/GET_LIFE_DAY_DATA")
                .navigation();
        lifeDay.getLifeDay();
    }

    /**
     * 安装演示数据数据库
     */
    private void installDemoData() {
        final String sqlPathPath = Http2CXXHelper.getSqlPathPath(this);
        // The demo database is written as the demo user id plus .db inside the same SQL directory
        // that initDatas gives the native HTTP layer.
        final String demoDbPath = sqlPathPath + File.separator + Constant.DEMO_USERID + ".db";
        try {
            // Copies the bundled sample_data.db asset over that path on every init; an IOException
            // is only printed.
            FileUtils.copyFile(this.getAssets().open("sample_data.db"), demoDbPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        //界面恢复，取消闪屏暂停时长的统计
        final String tag = getTAG() + ",app show";
        TraceTimeUtil.stopTime(tag, "onResume", false);
        LogUtils.d("AdHubsDemo onResume canJumpImmediately== " + canJump);
        // Navigation happens here only when canJump is already true; the assignment after it arms
        // the flag for a later call.
        if (canJump) {
            jumpWhenCanClick();
        }
        canJump = true;

        String tag1 = getTAG() + "[onResume]";
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(getTAG(), tag1);
        TraceTimeUtil.computeTimeFromStartTime("tag_app_launcher", tag1);
    }

    @Override
    public void onPause() {
        super.onPause();

        //界面暂停，统计闪屏暂停时长
        final String tag = getTAG() + ",app show";
        TraceTimeUtil.stopTime(tag, "onPause", false);

        LogUtils.d("AdHubsDemo onPause canJumpImmediately== " + canJump);
        // Clearing the flag means the next onResume cannot jump at once; it only re-arms.
        canJump = false;
    }
}
