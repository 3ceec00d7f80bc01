/*
 * Runs the app's main screen: a ViewPager of fragments, each looked up by route path, driven by a
 * custom bottom tab strip built from the stored HomeTab list, plus a draggable floating button,
 * guide overlays and a set of dialogs. setUpViews loads the skin, opens the native HTTP layer, and
 * builds homeTabs and the tab strip. setUpDatas then registers with EventBus, creates one fragment
 * per tab and starts background requests whose results mostly land in UserInfoPref. cachePageIndex
 * is the page saved from the last session and is restored after the first global layout;
 * mCurrentIndex then tracks the selected tab. Many methods assume the strip children, homeTabs and
 * fragments share one order and length. Signals from other modules arrive as sticky EventBus
 * events in the two onEvent overloads, which can rebuild tabs, restyle the skin, show sync dialogs
 * or finish the activity.
 */
package com.calvovo.module_main.ui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.adapter.TabFragmentAdapter2;
import com.calvovo.lib_qccommon.bean.GuideDialogHideEvent;
import com.calvovo.lib_qccommon.bean.GuideEndEvent;
import com.calvovo.lib_qccommon.bean.SelectFragmentEvent;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.guide.NewUserGuideManager;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AddViewController;
import com.calvovo.lib_qccommon.impl.AppletsFragmentInterface;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.AppletsShowPassInterface;
import com.calvovo.lib_qccommon.impl.BottomNavigationController;
import com.calvovo.lib_qccommon.impl.FloatingViewCtrlImpl;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.impl.HomeTabChangeListener;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.impl.NotificationCtrlImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.CacheScheduleManager;
import com.calvovo.lib_qccommon.manager.HomeRedPointManager;
import com.calvovo.lib_qccommon.manager.PrivacyNoticeDialogManager;
import com.calvovo.lib_qccommon.manager.RedPointManager;
import com.calvovo.lib_qccommon.model.AppletDefault;
import com.calvovo.lib_qccommon.model.AppletStyle;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.SkinDefault;
import com.calvovo.lib_qccommon.model.UserVipInfo;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.CustomAppUtil;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.sort.bean.HomeTabSortBean;
import com.calvovo.lib_qccommon.utils.ARouterUtils;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.EventBusHelper;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.ThreadUtils;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.utils.UpdateUtils;
import com.calvovo.lib_qccommon.widget.DiscoverAddNoticeDialog;
import com.calvovo.lib_qccommon.widget.DragView;
import com.calvovo.lib_qccommon.widget.FourMobileVersionNoticeDialog;
import com.calvovo.lib_qccommon.widget.SyncProgressDialog;
import com.calvovo.lib_qccommon.widget.VipExpireDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.highlight.AlignType;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.lib_qccommon.widget.tikerview.DisplayUtil;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.lib_qccommon.utils.PreventFastClick;
import com.calvovo.library.widght.BaseNoticeDialog;
import com.calvovo.module_main.R;
import com.calvovo.module_main.bean.DiscoverAddBean;
import com.calvovo.module_main.bean.OperationalActivitiesBean;
import com.calvovo.module_main.net.MainAPIService;
import com.calvovo.module_main.utils.FocuesCountDownUtil;
import com.calvovo.module_main.utils.SkinUtil;
import com.calvovo.module_main.widght.OperationalActivitiesDialog;
import com.calvovo.module_main.widght.Tips370VersionDialog;
import com.calvovo.module_remind.remind.LocalReminder;
import com.calvovo.module_remind.remind.NetworkReminder;
import com.calvovo.module_remind.util.PushNoticeUtils;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registered with ARouter under /main/activity; it implements the bottom-navigation, tab-change,
 * add-view, skin and applet callbacks that fragments and other modules reach through those
 * interfaces rather than through this class.
 */
@Route(path = "/main/activity")
public class HomeActivity extends BaseTitleActivity implements BottomNavigationController,
        HomeTabChangeListener, AddViewController, SkinCompatSupportable, AppletsMainInterface {
    /**
     * Floating drag button. Its visibility follows the float-type preference, its click fades it
     * out and opens HomeAppListDialog, and onDragFinish picks an edge-specific background from the
     * drag status.
     */
    private DragView mQcDv;
    private View ly_tab;
    private ViewPager mViewPager;
    private TabFragmentAdapter2 mPagerAdapter;
    private View mQcFlBottomGuide;
    private View mQcImgBottomTabGuide;
    private View mQcFlCountdownGuide;
    private View mQcBtnIKnow;
    /**
     * Floating image that getUserVip shows when the server asks for the lifetime-member popup.
     * Clicking it records the user in a preference map, and getUserVip keeps it hidden for any
     * user found in that map.
     */
    private ImageView imFloatVip;
    /**
     * SVGA player for the floating ball. loadSVGA fills it once from an asset, and updateSVGA
     * replays frame ranges on it for each open and close of the app list dialog.
     */
    private SVGAImageView mQcSvgaBall;
    /**
     * Scale animators created lazily by showSwitchAnimation and reused for every tab switch, so
     * only one tab icon pulses at a time.
     */
    private ObjectAnimator animatorX;
    private ObjectAnimator animatorY;

    private CommonDialog commonNoticeDialog;
    /**
     * APK path taken from the upload-success event. onActivityResult reads it again after the
     * install-permission settings screen returns.
     */
    private String fileString;
    /**
     * Time of the last back press that showed the exit toast; onKeyDown measures the next press
     * against it with a 2000 ms window.
     */
    private long mExitTime;
    /**
     * Index of the selected tab. It indexes both the tab strip children and homeTabs, so those two
     * must keep the same length and order.
     */
    private int mCurrentIndex;
    private ViewGroup mQcLlTabParent;
    private ImageView mQcImgBg;
    private View mQcVLine;
    /**
     * Created on the first floating-button click and reused afterwards; onDestroy forwards to its
     * own onDestroy.
     */
    private HomeAppListDialog mHomeAppListDialog;
    /**
     * Set by the skin update event and cleared in onResume, which then replays the switch
     * animation on the current tab icon.
     */
    private boolean mNeedUpdateSkin;

    /**
     * Guide overlays. Each stays non-null once created, and that is what stops its delayed
     * runnable from building a second overlay in the same activity instance.
     */
    private CurrentGuide mAppGuide, mAppGuide2, mViewGuide;
    /**
     * Ordered tab model shared by the tab strip, the fragments and the adapter. updateTabs refills
     * this same list object in place instead of replacing it.
     */
    private List<HomeTab> homeTabs;
    private String tabInfo;//动态tab的信息。
    /**
     * Last value from the back-to-today event; the exit-app event replays it when true.
     */
    private boolean isBackTodayOnShow = false;
    /**
     * Tracker source from the launching intent; onNewIntent replaces it with the value from each
     * new intent.
     */
    private String mainTrackerFrom;
    /**
     * Page to restore. setUpViews reads it from preferences, and notifyFragment, the global layout
     * listener and onTabChangeNew reuse or overwrite it.
     */
    private int cachePageIndex = 0;
    private DragView mqcGuide;
    /**
     * Stub inflated only on the first showGuideDragVew call; non-null afterwards marks the guide
     * entry as already inflated.
     */
    private ViewStub vsGuide;

    /**
     * Fragments in the same order as homeTabs. selectTabByAppId and onRestart index into this list
     * by tab position.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Passed to setCurrentItem; false makes every tab switch jump straight to the page without a
     * scroll animation.
     */
    private boolean animate = false;
    /**
     * Progress dialog opened by the show-sync event and fed by sync progress events. A new one is
     * built only when no current dialog is showing.
     */
    private SyncProgressDialog syncDialog;
    /**
     * Shared by both sync failure paths; built once and reconfigured each time it is shown from a
     * hidden state.
     */
    private CommonDialog syncFailDialog;
    private TrackerProvider trackerProvider;
    /**
     * Tracker source chosen from the stored page index in the guess dialog; the voice-add route
     * also sends it.
     */
    private String trackerFrom = "";
    private Tips370VersionDialog tips370VersionDialog;

    private OverallAddVoiceDialog overallAddVoiceDialog;

    private FourMobileVersionNoticeDialog noticeDialog;
    private FocuesCountDownUtil focuesCountDownUtil;
    /**
     * Created on the first showGuessTaskDialog call; later calls only replace its detail text.
     */
    private BaseNoticeDialog guessTaskDialog;
    private OperationalActivitiesDialog activitiesDialog;
    /**
     * Reused by both branches of showVipExpireDialog and dismissed when a recharge-success event
     * arrives.
     */
    private VipExpireDialog vipExpireDialog;

    /**
     * Handles a new intent while the activity is alive. It stops audio, resyncs after login,
     * refreshes settings, routes push jumps to drawer fragments, reopens any cached timer screen
     * and can select a tab by appletId.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AudioPlayer.getInstance(this).stop();
        Bundle extras = intent.getExtras();
        // An intent carrying the from_login key triggers the same full sync that setUpDatas runs
        // at first launch.
        if (extras != null && extras.containsKey("from_login")) {
            loadSyncData();
        }
        loadProgramSettingShow();
        // Stored before the push check, so the value is set even when the loop below returns
        // early.
        mainTrackerFrom = intent.getStringExtra("Tracker");

        //消息通知栏推送消息跳转
        if (intent.hasExtra("push_jump_bool") && intent.getBooleanExtra("push_jump_bool", false)) {
            // Returning here also skips the timer restore and the appletId selection further down
            // this method.
            if (fragments == null) return;
            for (Fragment fragment : fragments) {
                if (fragment instanceof HomeDrawerViewImpl.HomeDrawerCallback) {
                    // choose_pos 1 sends SCHEDULE_SHOW_SCHEDULE; 0, a missing extra (which reads
                    // as -1) or any other value sends SCHEDULE_SHOW_ALL. Every fragment that
                    // implements the drawer callback receives it.
                    int choosePos = intent.getIntExtra("choose_pos", -1);
                    if (choosePos == 0) {
                        ((HomeDrawerViewImpl.HomeDrawerCallback) fragment).callback("SCHEDULE_SHOW_ALL");
                    } else if (choosePos == 1) {
                        ((HomeDrawerViewImpl.HomeDrawerCallback) fragment).callback("SCHEDULE_SHOW_SCHEDULE");
                    } else {
                        ((HomeDrawerViewImpl.HomeDrawerCallback) fragment).callback("SCHEDULE_SHOW_ALL");
                    }
                }
            }
        }

        //恢复计时计时状态
        FoucesFinish foucesFinish = FoucesClockCacheUtil.getFoucesCache();
        // Same priority as in setUpDatas: a cached focus session with a nonzero type wins, then a
        // stored sleep start time, then cached read data. At most one of the three screens is
        // opened.
        String sleepData = UserInfoPref.getInstance().getSleepStartTime();
        String readCacheData = UserInfoPref.getInstance().getReadCacheData();
        if (foucesFinish != null && foucesFinish.getFocusType() != 0) {
            FoucesClockCacheUtil.jumpFoucesActivity(context, false);
        } else if (!TextUtils.isEmpty(sleepData)) {
            FoucesClockCacheUtil.jumpClockSleepActivity();
        } else if (!TextUtils.isEmpty(readCacheData)) {
            ARouter.getInstance().build("/read/play").navigation();
        }
        // Selection goes through the tab view's click handler, so the same throttling, restyling
        // and same-tab behaviour apply as for a user tap.
        if (intent.hasExtra("appletId") && !TextUtils.isEmpty(intent.getStringExtra("appletId"))) {
            selectTabByAppId(intent.getStringExtra("appletId"), intent.getExtras());
        }
    }


    @Override
    protected int generateLayout() {
        return R.layout.activity_main;
    }


    /**
     * Builds the view layer: loads the skin, opens the native HTTP layer for a logged-in user or
     * the demo user, looks up views, and builds homeTabs and the tab strip. It must run before
     * setUpDatas, which reads homeTabs and mViewPager.
     */
    @Override
    protected void setUpViews() {
        TraceTimeUtil.computeTimeFromStartTime("tag_app_launcher", "setUpViews");
        String traceId = getTAG() + ",setUpViews";

        TraceTimeUtil.startTime(traceId);
        // Clears the focus float flag at each launch; onDestroy clears it again on the way out.
        UserInfoPref.getInstance().putFoucesFloatShow(false);
        loadSkin();

        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "locationService.start");
        // With a token the native layer is opened for the stored user. Without one it is opened
        // only for the demo user, and only when the intent asks for demo data; otherwise it is
        // left uninitialised.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            HttpNativeHelper helper = HttpNativeHelper.getInstance();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "HttpNativeHelper getInstance.");
            helper.initHttp4CXX(Http2CXXHelper.getSqlPathPath(this));
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "initHttp4CXX.");
            HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "enterApp.");
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "StaticResourcesServiceManager init.");
        } else {
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("is_show_demo_data")) {
                HttpNativeHelper.getInstance().initHttp4CXX(Http2CXXHelper.getSqlPathPath(this));
                HttpNativeHelper.enterAppWrapper(Constant.DEMO_USERID);
            }
        }
        mQcDv = findViewById(R.id.qc_dv);
        imFloatVip = findViewById(R.id.im_float_vip);
        mQcSvgaBall = findViewById(R.id.qc_svga_ball);
        mQcLlTabParent = findViewById(R.id.qc_ll_tab_parent);
        mQcImgBg = findViewById(R.id.qc_img_bg);
        // Reading the index and then storing 0 lets the global layout listener see that the
        // restored page differs from the stored one; setCurrentFragment writes the real index
        // back. Example: a last session on page 2 gives cachePageIndex 2 and a stored index of 0.
        cachePageIndex = UserInfoPref.getInstance().getMainPageIndex();
        UserInfoPref.getInstance().putMainPageIndex(0);

        // Posted, so the status bar mode is applied after the current setup pass; light or dark
        // follows the skin preference.
        mUiHandler.post(() -> {
            if (SkinPreference.getInstance().isLightMode()) {
                QCStatusBarHelper.setStatusBarLightMode(context);
            } else {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });
        mViewPager = findViewById(R.id.appcenter_viewpager);

        mQcFlBottomGuide = findViewById(R.id.qc_fl_bottom_guide);
        mQcImgBottomTabGuide = findViewById(R.id.qc_img_bottom_tab_guide);
        mQcFlCountdownGuide = findViewById(R.id.qc_fl_countdown_guide);
        mQcBtnIKnow = findViewById(R.id.qc_btn_i_know);

        ly_tab = findViewById(R.id.ly_tab);
        mQcVLine = findViewById(R.id.qc_v_line);
        // A 66 dp offset used as the hidden position of the tab bar in the slide animator pairs
        // built below.
        float def_height = DisplayUtil.dp2px(context, 66);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(ly_tab, "TranslationY", def_height, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ly_tab, "alpha", 0, 1);
        AnimatorSet alphaInAnimator = new AnimatorSet().setDuration(300);
        alphaInAnimator.playTogether(translationY, alpha);

        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(ly_tab, "TranslationY", 0, def_height);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(ly_tab, "alpha", 0.1f, 0);
        AnimatorSet alphaOutAnimator = new AnimatorSet().setDuration(300);
        alphaOutAnimator.playTogether(translationY1, alpha1);

        // buildHomeTab must come first, because buildTabs returns without drawing anything while
        // homeTabs is null.
        buildHomeTab();
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "buildHomeTab");
        buildTabs();

        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "buildTabs");
        // Removes any tint left on tab icons; switchBgAndTabBarBg applies fresh filters later.
        clearTabColorFilter(mQcLlTabParent);

        // Keeps the last frame visible after each segment stops, so the ball stays drawn between
        // updateSVGA calls.
        mQcSvgaBall.setClearsAfterStop(false);
        loadSVGA();


        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "loadSVGA");


        CacheScheduleManager.INSTANCE.setLastUserid(UserInfoPref.getInstance().getuserId());

        TraceTimeUtil.stopTime(traceId);

        AppWidgetUtils.loginAllAppWidgetRefresh();
    }


    /**
     * Starts data work once views exist: proxy warning, crash reporter ids, tracker, EventBus,
     * fragments, reminders, update check and a batch of network requests, then timer restore and
     * the JS file download.
     */
    @Override
    protected void setUpDatas() {
        // Warns only when the network is up and either a Wi-Fi proxy or a VPN is detected.
        if (NetworkUtil.isNetworkAvailable() && (NetworkUtil.isWifiProxy(this) || NetworkUtil.isDeviceInVPN())) {
            ToastUtils.showCenterLong(getString(com.calvovo.library.R.string.tips_use_proxy));
        }

        String traceId = getTAG() + ",setUpDatas";
        TraceTimeUtil.startTime(traceId);

        // Both crash reporters receive the stored email as their user id.
        CrashReport.setUserId(UserInfoPref.getInstance().getEmail());
        FirebaseCrashlytics.getInstance().setUserId(UserInfoPref.getInstance().getEmail());

        mainTrackerFrom = getIntent().getStringExtra("Tracker");
        // Resolved lazily through ARouter. It may stay null if no provider answers the path, and
        // every use below checks for that.
        if (trackerProvider == null) {
            trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        }

        if (trackerProvider != null && !TextUtils.isEmpty(mainTrackerFrom)) {
            // A forum-tab view event is logged only when a tracker source was passed and the
            // stored main page index equals 2.
            if (2 == UserInfoPref.getInstance().getMainPageIndex()) {
                Map<String, Object> map = new HashMap<>();
                map.put("fromPath", mainTrackerFrom);
                map.put("toPath", "forum_tab/view_forum_tab");
                trackerProvider.updateTracherViewPageEvent("view_forum_tab", map, "forum_tab/view_forum_tab");
            }
        }
        // Registering delivers any pending sticky events to the onEvent handlers on the main
        // thread right away.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();

        // Creates one fragment per tab and schedules selection of cachePageIndex 200 ms later.
        notifyFragment();

        // Reminder setup, the audio stop and push payload handling are posted to run after this
        // method returns.
        mUiHandler.post(() -> {
            initReminder();
            AudioPlayer.getInstance(getApplicationContext()).stop();
            PushNoticeUtils.setUpTransmitData(getIntent());
        });
        checkUpdate();

        // These requests are started from an IO thread. All but memberCenter return early when no
        // token is stored.
        ThreadUtils.executeByIo(() -> {
            memberCenter(BaseApplication.getInstance());
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "memberCenter");

            getUserVip();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "getUserVip");

            loadToken2AccessCredentialChange();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "loadToken2AccessCredentialChange");

            loadProgramSettingShow();
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "loadProgramSettingShow");
        });
        // Shows the system floating view again if the user left that option enabled.
        if (UserInfoPref.getInstance().getAddFloatviewShow()) {
            ((FloatingViewCtrlImpl) ARouter.getInstance().build("/appwidget/floatview").navigation()).showFloatingView(this, false);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("from_login")) {
            loadSyncData();
        }
        // The listener removes itself on its first run with a valid cachePageIndex, after
        // restyling the tab bar for that page.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        if (mUiHandler != null) {
            // Uploads queued tracker requests once, 60 seconds after startup, through a freshly
            // resolved provider.
            mUiHandler.postDelayed(() -> {
                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (trackerProvider != null) {
                    trackerProvider.uploadRequestTracher();
                }
            }, 60 * 1000);
        }
        mQcDv.setVisibility(UserInfoPref.getInstance().getIsApplicationShowTypeFloatSelected() ? View.VISIBLE : View.GONE);
        if (mUiHandler != null) {
            // Same restore priority as onNewIntent, posted so it runs after setup finishes.
            mUiHandler.post(() -> {
                FoucesFinish foucesFinish = FoucesClockCacheUtil.getFoucesCache();
                String sleepData = UserInfoPref.getInstance().getSleepStartTime();
                String readCacheData = UserInfoPref.getInstance().getReadCacheData();
                if (foucesFinish != null && foucesFinish.getFocusType() != 0) {
                    FoucesClockCacheUtil.jumpFoucesActivity(context, false);
                } else if (!TextUtils.isEmpty(sleepData)) {
                    FoucesClockCacheUtil.jumpClockSleepActivity();
                } else if (!TextUtils.isEmpty(readCacheData)) {
                    ARouter.getInstance().build("/read/play").navigation();
                }
            });
        }
        //加载并缓存js解析文件
        downloadJSParseFile(this);

        // The navigation cast and the call both sit inside try, so a missing provider only prints
        // a stack trace.
        try {
            IFocusServiceProvider iFocusServiceProvider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
            iFocusServiceProvider.checkTimingLock(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, traceId);
    }

    /**
     * Rebuilds the fragments from each tab's route, attaches a new adapter and keeps every page
     * alive by setting the offscreen limit to the tab count. After 200 ms it selects
     * cachePageIndex, announces it and asks a password-protected fragment to prompt. Example:
     * three tabs and cachePageIndex 1 select page 1 and post SelectFragmentEvent with tab 1's
     * route.
     */
    private void notifyFragment() {
        // Updates the schedule-tab preferences for the page about to be shown.
        setMainTabScheduleStatus(cachePageIndex);
        fragments.clear();
        for (HomeTab tab : homeTabs) {
            fragments.add(ARouterUtils.getFragment(tab.aRouterPath));
        }
        // A new adapter is created each time rather than reusing mPagerAdapter, so jumpSelectView
        // later edits the fragment list of the newest adapter.
        mPagerAdapter = new TabFragmentAdapter2(getSupportFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(homeTabs == null ? 3 : homeTabs.size());
        // Selection is deferred 200 ms after setting the adapter; the runnable checks mViewPager
        // again because it runs later.
        mUiHandler.postDelayed(() -> {
            if (mViewPager != null) {
                setCurrentFragment(cachePageIndex);
                // Guards against a cached index at or beyond the current tab count, for example
                // after tabs were removed.
                if (cachePageIndex < homeTabs.size()) {
                    EventBusHelper.post(new SelectFragmentEvent(homeTabs.get(cachePageIndex).aRouterPath));

                }
                if (fragments != null && fragments.size() > cachePageIndex) {
                    Fragment fragment = fragments.get(cachePageIndex);
                    if (fragment instanceof AppletsShowPassInterface) {
                        ((AppletsShowPassInterface) fragment).showPassWord();
                        LogUtil.Log.i(TAG, "SHOW===1");
                    }
                }
            }
        }, 200);
    }

    /**
     * Variant used after the tab set changes. It does the same rebuild, but the delayed step
     * checks cachePageIndex against the new list, restyles through switchBgAndTabBarBg instead of
     * posting SelectFragmentEvent, and skips selection when the list is empty.
     */
    private void notifyFragmentAndNoCache() {
        setMainTabScheduleStatus(cachePageIndex);
        fragments.clear();
        for (HomeTab tab : homeTabs) {
            fragments.add(ARouterUtils.getFragment(tab.aRouterPath));
        }
        mPagerAdapter = new TabFragmentAdapter2(getSupportFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(homeTabs.size());
        mUiHandler.postDelayed(() -> {
            if (mViewPager != null && homeTabs != null && homeTabs.size() != 0) {
                // Example: cachePageIndex 4 with only four tabs fails this check, so nothing is
                // selected and the pager stays on its default page.
                if (cachePageIndex >= 0 && cachePageIndex < homeTabs.size()) {
                    setCurrentFragment(cachePageIndex);

                    switchBgAndTabBarBg(homeTabs.get(cachePageIndex).appId);

                    if (fragments != null && fragments.size() > cachePageIndex) {
                        Fragment fragment = fragments.get(cachePageIndex);
                        if (fragment instanceof AppletsShowPassInterface) {
                            ((AppletsShowPassInterface) fragment).showPassWord();
                            LogUtil.Log.i(TAG, "SHOW===2");
                        }
                    }
                }

            }
        }, 200);
    }

    /**
     * Only message 63 is handled. With a stored token it opens the voice-add dialog, and a
     * non-empty result is forwarded to the overall-add route together with trackerFrom.
     */
    @Override
    protected void handleUiMessage(Message msg) {
        if (msg.what == 63) {
            if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                return;
            }
            overallAddVoiceDialog = new OverallAddVoiceDialog();
            overallAddVoiceDialog.setIOverallAddVoiceDialog(voice -> {
                if (TextUtils.isEmpty(voice)) {
                    return;
                }
                ARouter.getInstance().build("/schedule/overall_add")
                        .withTransition(R.anim.dialog_enter, -1)
                        .withString("voice_input", voice)
                        .withString("Tracker", trackerFrom).navigation();
            });
            overallAddVoiceDialog.show(getSupportFragmentManager(), "voice_add");
            // Posted so the dialog is shown before a pending down event is forwarded; the field is
            // cleared so that event is used only once.
            mUiHandler.post(() -> {
                if (downMotionEvent != null) {
                    overallAddVoiceDialog.onEvent(downMotionEvent);
                    downMotionEvent = null;
                }
            });
        }

    }

    private MotionEvent downMotionEvent = null;

    /**
     * Wires the pager, guide, drag button and VIP image listeners; the views found in setUpViews
     * must already be set.
     */
    @Override
    protected void setListenner() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps a stale position from reaching homeTabs after the tab
                // list shrinks.
                if (position < homeTabs.size()) {
                    EventBusHelper.post(new SelectFragmentEvent(homeTabs.get(position).aRouterPath));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tapping the bottom-tab guide image hides the whole guide frame.
        mQcImgBottomTabGuide.setOnClickListener(v -> mQcFlBottomGuide.setVisibility(View.GONE));
        mQcFlCountdownGuide.setOnClickListener(v -> {

        });
        mQcBtnIKnow.setOnClickListener(v -> {
            hideCountdownGuide();
        });

        mQcDv.setOnDragListener(new DragView.OnDragListener() {
            @Override
            public void onDrag() {
                mQcDv.setBackgroundResource(R.drawable.shape_drag_view_oval);
            }

            @Override
            public void onDragFinish(int status, float x, float y, float offsetX, float offsetY) {
                // Status 3 selects the right-edge oval background and 5 the left-edge one; any
                // other status keeps the dragging background set in onDrag.
                if (status == 3) {
                    mQcDv.setBackgroundResource(R.drawable.shape_drag_view_right_oval);
                } else if (status == 5) {
                    mQcDv.setBackgroundResource(R.drawable.shape_drag_view_left_oval);
                }
            }

            @Override
            public void onClick(View view) {
                // Fades the button out and plays frames 20 to 18 once; the dialog's dismiss
                // listener fades it back in and plays 0 to 10.
                mQcDv.animate().alpha(0f).setDuration(300).start();
                updateSVGA(1, 20, 18, null);
                showHomeAppListDialog();
            }
        });

        imFloatVip.setOnClickListener(v -> {
            // Stores a JSON map of user id to true, and getUserVip hides the VIP image for any
            // user found in it. Example: an empty preference becomes {userId:true}; an existing
            // map for another user keeps that entry and adds this one; a null parse result starts
            // a fresh map.
            String result = UserInfoPref.getInstance().getVipFloatClickMapString();
            Type type = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            Map<String, Boolean> map = null;

            if (TextUtils.isEmpty(result)) {
                map = new HashMap<>();
                map.put(UserInfoPref.getInstance().getuserId(), true);
            } else {
                map = GsonUtils.getInstance().getGson().fromJson(result, type);
                if (map != null) {
                    map.put(UserInfoPref.getInstance().getuserId(), true);
                } else {
                    map = new HashMap<>();
                    map.put(UserInfoPref.getInstance().getuserId(), true);
                }
            }
            UserInfoPref.getInstance().putVipFloatClickMapString(GsonUtils.getInstance().getGson().toJson(map));
            ARouter.getInstance().build("/mine/vip_home")
                    .withString("Tracker", "life_member_suspension_img")
                    .navigation();
            // Hidden at once; the stored map keeps it hidden on later VIP checks for this user.
            imFloatVip.setVisibility(View.GONE);
        });
    }

    /**
     * Switches the view shown by the tab with appId 9998 between the day, week and month routes.
     * It finds that tab's strip position, rewrites its aRouterPath, stores the choice and the tab
     * list, swaps the adapter's fragment at that position and logs a tracker click. Example: index
     * 112 sets /schedule/week_main and top page index 1.
     */
    public void jumpSelectView(int index) {
        // Defaults to 0 when no strip child carries appId 9998, so the swap then targets the first
        // page.
        int position = 0;
        //找到 当前要显示的是哪个View
        for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
            View tabView = mQcLlTabParent.getChildAt(i);
            Object object = tabView.getTag();
            if (object instanceof HomeTab && "9998".equals(((HomeTab) object).appId)) {
                position = i;
                break;
            }
        }
        //这里的改变是显示状态的改变，不是跳转的改变
        for (HomeTab homeTab : homeTabs) {
            // Only the first 9998 tab is rewritten; codes other than 111 to 114 leave its route
            // unchanged.
            if (!"9998".equals(homeTab.appId)) {
                continue;
            }
            if (index == 112) {
                homeTab.aRouterPath = "/schedule/week_main";
            } else if (index == 113) {
                homeTab.aRouterPath = "/schedule/month_main";
            } else if (index == 114) {
                homeTab.aRouterPath = "/schedule/year_main";
            } else if (index == 111) {
                homeTab.aRouterPath = "/today/fragment";
            }
            break;
        }
        //缓存点击的我的日tab的fragment
        UserInfoPref.getInstance().putMainPageType(index);
        // Stores homeTabs including the rewritten route.
        CustomTabUtil.cacheDynamicTab(homeTabs);
        // Each branch swaps the fragment and stores a top page index from 0 to 3. A code outside
        // 111 to 114 swaps nothing, but the adapter is still notified below.
        if (index == 111) {
            mPagerAdapter.getFragments().set(position, ARouterUtils.getFragment("/today/fragment"));
            UserInfoPref.getInstance().putMainTopPageIndex(0);
            if (trackerProvider != null) {
                trackerProvider.updateTracherClickFunctionEvent("click_my_day_tab", "my_day", "my_day_tab/view_my_day_tab");
            }
        } else if (index == 112) {
            mPagerAdapter.getFragments().set(position, ARouterUtils.getFragment("/schedule/week_main"));
            UserInfoPref.getInstance().putMainTopPageIndex(1);
            if (trackerProvider != null) {
                trackerProvider.updateTracherClickFunctionEvent("click_my_day_tab", "my_week", "my_day_tab/view_my_day_tab");
            }
        } else if (index == 113) {
            mPagerAdapter.getFragments().set(position, ARouterUtils.getFragment("/schedule/month_main"));
            UserInfoPref.getInstance().putMainTopPageIndex(2);
            if (trackerProvider != null) {
                trackerProvider.updateTracherClickFunctionEvent("click_my_day_tab", "my_month", "my_day_tab/view_my_day_tab");
            }
        } else if (index == 114) {
            mPagerAdapter.getFragments().set(position, ARouterUtils.getFragment("/schedule/year_main"));
            UserInfoPref.getInstance().putMainTopPageIndex(3);
            if (trackerProvider != null) {
                trackerProvider.updateTracherClickFunctionEvent("click_my_day_tab", "my_year", "my_day_tab/view_my_day_tab");
            }
        }
        // The replacement was made directly in the adapter's fragment list, so the adapter is told
        // that this position changed.
        mPagerAdapter.notifyItemChanged(position);
    }

    /**
     * Central selection step used by tab clicks, restore and layout. It checks the guide overlays
     * for this tab, records mCurrentIndex, updates the schedule flags, moves the pager without
     * animation, stores the index and broadcasts the selected appId.
     */
    public void setCurrentFragment(int index) {
        showHomeAppViewGuide(index);
        showHomeViewGuide(index);
        this.mCurrentIndex = index;
        setMainTabScheduleStatus(index);
        mViewPager.setCurrentItem(index, animate);
        // Writing the index here is what onGlobalLayoutListener later compares cachePageIndex
        // against.
        UserInfoPref.getInstance().putMainPageIndex(index);

        if (homeTabs != null && homeTabs.size() > index) {
            HomeTab tab = homeTabs.get(index);
            // The anonymous HashMap subclass pre-fills the single key; tab is effectively final,
            // so the initializer block can read it.
            EventBus.getDefault().post(new EventActionBean("EVENT_KEY_MAIN_TAB_SELECT", new HashMap<String, Object>() {{
                put("EVENT_KEY_MAIN_TAB_SELECT", tab.appId);
            }}));

        }
    }

    /**
     * Stores two flags: whether any tab has appId 49, and whether the tab at index has it. An
     * index not below the tab count leaves both unchanged.
     */
    private void setMainTabScheduleStatus(int index) {
        if (homeTabs != null && homeTabs.size() > index) {
            boolean hasSchedule = false;
            for (HomeTab homeTab : homeTabs) {
                if ("49".equals(homeTab.appId)) {
                    hasSchedule = true;
                    break;
                }
            }
            UserInfoPref.getInstance().putMainTabHasSchedule(hasSchedule);
            HomeTab tab = homeTabs.get(index);
            boolean selected = "49".equals(tab.appId);
            UserInfoPref.getInstance().putMainTabScheduleSelected(selected);
        }

    }

    /**
     * Sticky subscriber on the main thread, so the last event posted before registration is
     * delivered on register. It dispatches on the action key, and keys without a branch are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventActionBean eventActionBean) {
        if ("HOME_BACK_TO_TODAY_SHOW".equals(eventActionBean.getAction_key())) {
            // The value is cast and unboxed directly, so the event must carry a Boolean under this
            // key or the cast throws.
            boolean hasShowBackToToday = (boolean) eventActionBean.getAction_data().get("HAS_SHOW_BACK_TO_TODAY");
            isbackToTodayOnShow(hasShowBackToToday);
            isBackTodayOnShow = hasShowBackToToday;
        } else if ("HOME_DRAG_DELETE_TODO".equals(eventActionBean.getAction_key())) {
            // true slides the bottom bar back in; false slides it out by its own height.
            boolean hasShowBottomTab = (boolean) eventActionBean.getAction_data().get("HAS_SHOW_BOTTOM_TAB");
            if (hasShowBottomTab) {
                showNavigationWithAnimation();
            } else {
                hideNavigationWithAnimation();
            }
        } else if ("com.calvovo.smarttool.exitapp".equals(eventActionBean.getAction_key())) {
            if (isBackTodayOnShow) {
                isbackToTodayOnShow(true);
            }
            if (UserInfoPref.getInstance().getNotificationShow()) {
                UserInfoPref.getInstance().putNotificationShow(false);
                ((NotificationCtrlImpl) ARouter.getInstance().build("/appwidget/notification").navigation()).hideNotification(this);
            }
            if (UserInfoPref.getInstance().getAddFloatviewShow()) {
                UserInfoPref.getInstance().putAddFloatviewShow(false);
                ((FloatingViewCtrlImpl) ARouter.getInstance().build("/appwidget/floatview").navigation()).dismissFloatingView(this);
            }
            IFocusServiceProvider iFocusServiceProvider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
            if (iFocusServiceProvider != null && context != null && AppUtils.isServiceRunning(context, iFocusServiceProvider.getFocusServiceName())) {
                iFocusServiceProvider.stopFocusService(context);
            }
            ARouter.getInstance().build("/login/loginoneactiivity")
                    .navigation();
            finish();
        } else if ("event_key_sync_progress".equals(eventActionBean.getAction_key())) {
            Object progress = eventActionBean.getAction_data().get("event_key_sync_progress");
            if (progress instanceof String) {
                // The progress string is a fraction, and -1 marks failure. Example: "0.42" sets
                // the progress dialog to 42.
                double curSyncPercentage = StringUtils.parseDouble((String) progress);
                if (curSyncPercentage == -1) {//同步失败
                    if (syncDialog != null && syncDialog.isShowing())
                        syncDialog.dismiss();
                    if (syncFailDialog == null)
                        syncFailDialog = new CommonDialog(this);
                    // Text and the retry action are set only when the dialog is not already
                    // showing, so repeated failures do not stack dialogs.
                    if (!syncFailDialog.isShowing()) {
                        syncFailDialog.show();
                        syncFailDialog.setTitle(getResources().getString(R.string.main_sync_dail));
                        syncFailDialog.setContent(getResources().getString(R.string.main_check_network));
                        syncFailDialog.setLeftVisibility(View.GONE);
                        syncFailDialog.setRightTitle(getResources().getString(R.string.main_sync_retry));
                        syncFailDialog.setCanceledOnTouchOutside(true);
                        syncFailDialog.setCancelable(true);
                        // Retry re-enters the native layer for the stored user and restarts the
                        // sync.
                        syncFailDialog.setConfirm(v -> {
                            HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());
                            Http2CXXHelper.syncData();
                        });
                    }
                } else {
                    if (syncDialog != null && syncDialog.isShowing()) {
                        syncDialog.setProgress((int) (curSyncPercentage * 100));
                    }
                }
            }
        } else if ("event_key_back_to_front".equals(eventActionBean.getAction_key())) {

        } else if ("EVENT_KEY_UPLOAD_APK_SUCCESS".equals(eventActionBean.getAction_key())) {
            String apkFrom = (String) eventActionBean.getAction_data().get("apk_from");

            if ("2".equals(apkFrom)) {//自动更新
                fileString = (String) eventActionBean.getAction_data().get("url");

                // The install-permission check exists only from API 26; below that nothing happens
                // here and no install is started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        //去设置页开启安装未知来源应用的权限
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageURI);
                        // Request code 10086 is matched in onActivityResult, which installs
                        // fileString once permission has been granted.
                        startActivityForResult(intent, 10086);
                    }
                }
            }
        } else if ("EVENT_KEY_MAIN_NAVIGATION".equals(eventActionBean.getAction_key())) {

        } else if ("EVENT_MAIN_CHANGE_TAB".equals(eventActionBean.getAction_key())) {
            if (eventActionBean.getAction_data() != null) {
                // Expects an int code from 111 to 114 under the type key; jumpSelectView maps each
                // code to a route.
                int type = (int) eventActionBean.getAction_data().get("type");
                jumpSelectView(type);
            }
        } else if ("EVENT_KEY_UPDATE_SKIN".equals(eventActionBean.getAction_key())) {
            mUiHandler.post(() -> {
                if (SkinPreference.getInstance().isLightMode()) {
                    QCStatusBarHelper.setStatusBarLightMode(context);
                } else {
                    QCStatusBarHelper.setStatusBarDarkMode(context);
                }
            });
            clearTabColorFilter(mQcLlTabParent);
            // The icon animation is deferred to onResume through this flag.
            mNeedUpdateSkin = true;
        } else if ("EVENT_KEY_UPDATE_HOME_TAB".equals(eventActionBean.getAction_key())) {//本地更新 首页 tab 展示..
            // Tabs are rebuilt only when the count or the appId order differs from the list on
            // screen.
            if (isTabChange()) {
                updateTabs();
            }
        } else if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(eventActionBean.getAction_key())) {
            // Any failure, such as mCurrentIndex outside homeTabs, is caught here, which also
            // skips the drag margin update below.
            try {
                Object skin_key = eventActionBean.getAction_data().get("KEY_SKIN_KEY");
                if (skin_key instanceof String) {
                    String appId = (String) skin_key;
                    // Only the currently shown tab is restyled; other tabs are restyled when they
                    // are selected.
                    if (appId.equals(homeTabs.get(mCurrentIndex).appId)) {
                        switchBgAndTabBarBg(appId);
                    }
                }

                //更新悬浮按钮距底部的拖动边距
                SkinThemeBean themeBean = SkinCacheLogicUtil.getCacheTheme();
                if (mQcDv != null) {
                    // The default theme uses the fixed bar height dimension; a custom theme
                    // supplies its own tab bar height.
                    mQcDv.setDragMarginBottom(themeBean.isDefault ? getResources().getDimensionPixelSize(R.dimen.home_bottom_bar_height) : themeBean.getTabBarHeight(context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_KEY_REFRESH_JUMP_FOUCES_FRAGMENT".equals(eventActionBean.getAction_key())) {
            String appletId = (String) eventActionBean.getAction_data().get("appletId");
            // Needs both an appletId and a schedule_bean payload; the bean reaches the selected
            // fragment inside a bundle.
            if (!TextUtils.isEmpty(appletId) && eventActionBean.getAction_data().containsKey("schedule_bean")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("schedule_bean", (Serializable) eventActionBean.getAction_data().get("schedule_bean"));
                selectTabByAppId(appletId, bundle);
            }
        } else if ("event_key_sync_tab".equals(eventActionBean.getAction_key())) {
            tabInfo = (String) eventActionBean.getAction_data().get("event_key_sync_tab");
            // Only values prefixed with apptab# are used, and only for VIP users; the prefix is
            // stripped before storage. Example: apptab#X stores X. tabInfo is kept so getUserVip
            // can apply it when VIP status arrives.
            if (!TextUtils.isEmpty(tabInfo) && tabInfo.startsWith("apptab#")) {//同步新数据
                if (UserInfoPref.getInstance().isVip()) {
                    UserInfoPref.getInstance().putDynamicHomeTab("APPLICATION_ID_SGX", tabInfo.replaceFirst("apptab#", ""));
                    if (isTabChange()) {//前后不相等。需要修改tab
                        updateTabs();
                    }
                }
            }
        }
    }

    /**
     * Sticky string events on the main thread; each branch matches one exact key string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String event) {
        if ("event_key_show_syncdialog".equals(event)) {
            // Removed at once so that registering again does not redeliver it and reopen the
            // dialog.
            EventBus.getDefault().removeStickyEvent("event_key_show_syncdialog");
            if (syncDialog != null && syncDialog.isShowing())
                return;
            syncDialog = new SyncProgressDialog.SyncProgressBuilder(HomeActivity.this).createDialog();
            syncDialog.show();
        } else if ("event_key_close_syncdialog".equals(event)) {
            // After sync closes: dismiss the progress dialog, possibly start the new-user guide,
            // then show the privacy dialog and the operational activity dialog.
            if (syncDialog != null && syncDialog.isShowing())
                syncDialog.dismiss();
            LogUtils.d(event);
            if (isActivityLive()) {
                NewUserGuideManager.tryShowNewUserGuideWelcomeFromHome(this);
            }

            if (context != null) {
                UserInfoPref.getInstance().isFirst370Version();
            }
            showPrivacyDialog();
            showActivitiesDialog();
        } else if ("event_key_sync_transfer_fail".equals(event)) {
            // Transfer failures use a non-cancelable variant whose only way out is the retry
            // action, unlike the progress-failure dialog.
            if (syncFailDialog == null)
                syncFailDialog = new CommonDialog(this);
            if (!syncFailDialog.isShowing()) {
                syncFailDialog.show();
                syncFailDialog.setTitle(getResources().getString(R.string.main_sync_error));
                syncFailDialog.setContent(getResources().getString(R.string.main_sync_fail_content));
                syncFailDialog.setLeftVisibility(View.GONE);
                syncFailDialog.setRightTitle(getResources().getString(R.string.main_sync_retry));
                syncFailDialog.setCanceledOnTouchOutside(false);
                syncFailDialog.setBottomVisible(View.GONE);
                syncFailDialog.setCancelable(false);
                syncFailDialog.setConfirm(v -> {
                    HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());
                    Http2CXXHelper.syncData();
                });
            }
        } else if ("event_key_login_success".equals(event)) {
            // Login success resyncs all data and refreshes VIP state.
            loadSyncData();
            getUserVip();
        } else if ("event_key_show_wecat_share_dialog".equalsIgnoreCase(event)) {

        } else if ("event_key_finish_main_guide".equals(event)) {
            finish();
        } else if ("hide_tab".equals(event)) {
            ly_tab.setVisibility(View.GONE);
        } else if ("show_tab".equals(event)) {
            ly_tab.setVisibility(View.VISIBLE);
        } else if ("EVENT_KEY_FLOAT_TYPE_UPDATE".equals(event)) {
            mQcDv.setVisibility(UserInfoPref.getInstance().getIsApplicationShowTypeFloatSelected() ? View.VISIBLE : View.GONE);
        } else if ("EVENT_KEY_SHOW_HOME_SCHEDULE_GUIDE".equals(event)) {
            showHomeViewGuide(mCurrentIndex);
        } else if ("EVENT_KEY_REFRESH_UNREAD_COUNT".equals(event)) {
            // Shows the red point on the tab with appId 9999 only when its count is positive and
            // another tab is current; the guards also reject an out-of-range mCurrentIndex.
            if (mQcLlTabParent == null || mCurrentIndex < 0 || mCurrentIndex >= mQcLlTabParent.getChildCount()) {
                return;
            }

            if (RedPointManager.getInstance().getMineCenterUnreadCount() <= 0) {
                return;
            }

            Object o = mQcLlTabParent.getChildAt(mCurrentIndex).getTag();
            if (!(o instanceof HomeTab) || "9999".equals(((HomeTab) o).appId)) {
                return;
            }

            for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
                View tabView = mQcLlTabParent.getChildAt(i);
                Object curO = tabView.getTag();
                if (!(curO instanceof HomeTab) || !"9999".equals(((HomeTab) curO).appId)) {
                    continue;
                }

                View vRedPoint = tabView.findViewById(R.id.qc_v_red_point);
                if (vRedPoint != null) {
                    vRedPoint.setVisibility(View.VISIBLE);
                }
            }
        } else if ("EVENT_KEY_REFRESH_RECORD_UNREAD_COUNT".equals(event)) {
            // Same rule for appId 49, using the unfinished-record count.
            if (mQcLlTabParent == null || mCurrentIndex < 0 || mCurrentIndex >= mQcLlTabParent.getChildCount()) {
                return;
            }

            if (RedPointManager.getInstance().getRecordUnFinishCount() <= 0) {
                return;
            }

            Object o = mQcLlTabParent.getChildAt(mCurrentIndex).getTag();
            if (!(o instanceof HomeTab) || "49".equals(((HomeTab) o).appId)) {
                return;
            }

            for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
                View tabView = mQcLlTabParent.getChildAt(i);
                Object curO = tabView.getTag();
                if (!(curO instanceof HomeTab) || !"49".equals(((HomeTab) curO).appId)) {
                    continue;
                }

                View vRedPoint = tabView.findViewById(R.id.qc_v_red_point);
                if (vRedPoint != null) {
                    vRedPoint.setVisibility(View.VISIBLE);
                }
            }

        } else if ("event_key_sync_finish".equals(event)) {
            if (isTabChange()) {//前后不相等。需要修改tab
                updateTabs();
            }
        } else if ("EVENT_KEY_REFRESH_VIP_RECHARGE_SUCCESS".equals(event)) {
            if (vipExpireDialog != null)
                vipExpireDialog.dismiss();
        } else if ("event_key_weather_sync_finish".equals(event)) {
            NetworkReminder.getInstance().sendHeatBeat();
        } else if ("EVENT_KEY_REFRESH_HOME_RED_POINT".equals(event)) {
            refreshAppRedPoint();
        } else if ("EVENT_KEY_SCHEDULE_REFRESH_CHANGE_DATE".equals(event)) {
            // Refreshes the day-of-month badge on the 9998 tab. It runs only when strip and list
            // sizes match, since it indexes both with the same i.
            if (homeTabs != null && mQcLlTabParent != null && homeTabs.size() == mQcLlTabParent.getChildCount()) {
                for (int i = 0; i < homeTabs.size(); i++) {
                    if ("9998".equals(homeTabs.get(i).appId)) {
                        View tabView = mQcLlTabParent.getChildAt(i);
                        TextView tvExtra = (TextView) tabView.findViewById(R.id.qc_tv_extra);
                        int day = DateTime.now().getDayOfMonth();
                        tvExtra.setText(String.valueOf(day));
                    }
                }
            }
        }
    }

    /**
     * Full resync, in this order: classification list, the one-time sort migration, native sync
     * for a logged-in user, settings, and widget refresh. loadClockShowDays has an empty body.
     */
    private void loadSyncData() {
        String traceId = getTAG() + "-loadSyncData";
        TraceTimeUtil.startTime(traceId);

        loadClockShowDays();
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "loadClockShowDays");
        loadClassFiedList(false);
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "loadClassFiedList");
        loadtaskSortProcess();
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "loadtaskSortProcess");
        // The native layer is set up again before syncData, so a login that happened after
        // setUpViews still syncs for the stored user.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            HttpNativeHelper.getInstance().initHttp4CXX(Http2CXXHelper.getSqlPathPath(context));
            HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());
            Http2CXXHelper.syncData();
        }
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "Http2CXXHelper");
        loadProgramSettingShow();
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "loadProgramSettingShow");
        AppWidgetUtils.loginAllAppWidgetRefresh();
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "refreshAppWidgetMothCalendar");
        TraceTimeUtil.computeTimeFromStartTimeAndUpdate(traceId, "StaticResourcesServiceManager");
    }


    /**
     * Resumes timer music, refreshes unread counts and, if a skin change arrived while paused,
     * replays the switch animation on the current tab icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (focuesCountDownUtil != null)
            focuesCountDownUtil.resumeMusic();

        RedPointManager.getInstance().refreshUnreadCount(context);
        if (mNeedUpdateSkin) {
            mNeedUpdateSkin = false;
            // Posted after the current pass. mCurrentIndex must be inside the strip, or getChildAt
            // returns null and the lookup below fails.
            mUiHandler.post(() -> {
                if (mQcLlTabParent != null) {
                    View tabView = mQcLlTabParent.getChildAt(mCurrentIndex);
                    ImageView icon = tabView.findViewById(R.id.qc_img_icon);
                    SkinCompatTextView name = tabView.findViewById(R.id.qc_tv_name);
                    showSwitchAnimation(icon);


                }
            });
        }

        TraceTimeUtil.computeTimeFromStartTime(getTAG(), getTAG() + "[onResume]");
        TraceTimeUtil.computeTimeFromStartTime("tag_app_launcher", getTAG() + "[onResume]");
    }

    /**
     * Coming back to the activity asks a password-protected current fragment to prompt again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mViewPager != null && fragments != null && fragments.size() > mViewPager.getCurrentItem()) {
            Fragment fragment = fragments.get(mViewPager.getCurrentItem());
            if (fragment instanceof AppletsShowPassInterface) {
                ((AppletsShowPassInterface) fragment).showPassWord();
            }
        }
    }

    /**
     * Unregisters from EventBus, releases the app list dialog and timer helper, stops the focus
     * service and looping audio, and clears the float and guide state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHomeAppListDialog != null) {
            mHomeAppListDialog.onDestroy();
        }
        //停止正计时的计时音乐
        if (focuesCountDownUtil != null) {
            focuesCountDownUtil.onDestroy();
            focuesCountDownUtil = null;
        }
        //关闭专注
        IFocusServiceProvider iFocusServiceProvider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
        if (iFocusServiceProvider != null) {
            iFocusServiceProvider.stopFocusService(context);
        }
        //取消循环播放音乐
        FoucesAudioPlayer.getInstance(context).stop();
        UserInfoPref.getInstance().putFoucesFloatShow(false);
        NewUserGuideManager.onDestroy();
    }

    /**
     * Back needs two presses within 2000 ms to exit. Example: presses at 0 ms and 1500 ms exit;
     * presses at 0 ms and 2500 ms show the toast again and restart the window. Other keys go to
     * the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showCenter(getResources().getString(R.string.main_back_exit_app));
                mExitTime = System.currentTimeMillis();
            } else {
                // Posted before finish, so subscribers are notified while this activity still
                // exists.
                EventBus.getDefault().post("EVENT_KEY_EXIT_HOME_APP");
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Slides the bar back to its resting position over 350 ms.
     */
    @Override
    public void showNavigationWithAnimation() {
        ly_tab.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(350).start();
    }

    @Override
    public void hideNavigationWithAnimation() {
        // Moves the bar down by its current height; a bar that has not been measured has height 0
        // and stays put.
        ly_tab.animate().translationY(ly_tab.getHeight()).setDuration(350).setInterpolator(new AccelerateInterpolator()).start();

    }


    /**
     * Offers the guessed-task dialog for clipboard text that is non-empty and differs from the
     * last stored content. The text is recorded only while the dialog option is enabled, so the
     * same text can be offered later once the option is turned on.
     */
    @Override
    public void onClipboardCallback(CharSequence text) {
        String lastClipboardContent = UserInfoPref.getInstance().getLastClipboardContent();
        if (!TextUtils.isEmpty(text) && (TextUtils.isEmpty(lastClipboardContent) || !lastClipboardContent.equals(text.toString()))) {

            if (UserInfoPref.getInstance().getIsshowGuessYouAdd()) {
                showGuessTaskDialog(text.toString(), mUiHandler, context);
                UserInfoPref.getInstance().putLastClipboardContent(text.toString());
            }
        }

    }


    /**
     * Builds the dialog once; later calls reuse it and only replace the detail text. An empty
     * guess is ignored.
     */
    public void showGuessTaskDialog(String guess, Handler uiHandler, Context context) {
        if (TextUtils.isEmpty(guess)) {
            return;
        }
        if (guessTaskDialog == null) {
            guessTaskDialog = new BaseNoticeDialog(context);
            guessTaskDialog.show();
            guessTaskDialog.setImageRecouse(R.drawable.img_popups_cnsx);
            guessTaskDialog.setUpNoticeTitle(getResources().getString(R.string.main_guess_add));
            guessTaskDialog.setUpConfirmDialogText(getResources().getString(R.string.importantDay_addCountdown_add));
            guessTaskDialog.setUpScrollViewMaxHeight();
            guessTaskDialog.setUpNoticeDetail(guess);
            guessTaskDialog.setConfirmClickListener(v -> {
                if (guessTaskDialog != null)
                    guessTaskDialog.dismiss();
                // Dismissal comes before the login check, so a logged-out user just closes the
                // dialog.
                if (!LoginUtils.isLogin(context)) {
                    return;
                }
                // Maps stored page indexes 0 to 3 to tracker sources; any other index keeps the
                // previous trackerFrom.
                int index = UserInfoPref.getInstance().getMainPageIndex();
                if (index == 0) {
                    trackerFrom = "my_apps_tab";
                } else if (index == 1) {
                    trackerFrom = "my_day_tab";
                } else if (index == 2) {
                    trackerFrom = "forum_tab";
                } else if (index == 3) {
                    trackerFrom = "my_tab";
                }
                // Sends the dialog's current detail text, which is the latest guess after reuse.
                ARouter.getInstance().build("/schedule/add_schedule").withString("guess", guessTaskDialog.getContentDetail())
                        .withTransition(R.anim.dialog_enter, -1).withString("Tracker", trackerFrom).navigation();
            });
        } else {
            guessTaskDialog.setUpNoticeDetail(guess);
        }
        guessTaskDialog.show();
    }

    /**
     * 初始化提醒
     */
    public void initReminder() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        // Sends a heartbeat, then sets up local reminders; both run only for a logged-in user.
        NetworkReminder.getInstance().sendHeatBeat();
        LocalReminder.getInstance().init();
    }


    /**
     * 相关配置项
     */
    private void loadProgramSettingShow() {
        // Fetches server settings for the listed keys and copies each returned value into
        // preferences. Flags read "1" or "true" as on; a key missing from the response leaves the
        // stored value unchanged, and a failed result shows the server message.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        List<String> customs = new ArrayList<>();
        customs.add("holidayview");
        customs.add("clockviewday");
        customs.add("guessyouwant");
        customs.add("alltodoaheadtype");
        customs.add("habit_hide_finished");
        customs.add("WEEK_START_DAY");
        customs.add("work_rest_schedule_today_view_switch");
        customs.add("is_remind_for_new_todo");
        customs.add("select_tab_index");
        customs.add("initWaterConfig");
        customs.add("planConfig");
        map.put("customs", customs);

        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .loadCustomList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.showCenter(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<Map<String, String>> baseResult) {
                        if (baseResult.isSuccessful()) {
                            Map<String, String> sData = baseResult.getData();
                            if (sData.containsKey("holidayview")) {
                                UserInfoPref.getInstance().putIsshowFestival("1".equals(sData.get("holidayview")));
                            }
                            // The guess-task switch is read from the customValue key of the
                            // response.
                            if (sData.containsKey("customValue")) {
                                UserInfoPref.getInstance().putIsshowGuessYouAdd("1".equals(sData.get("customValue")));
                            }
                            if (sData.containsKey("habit_hide_finished")) {
                                UserInfoPref.getInstance().putHabitHideFinish("1".equals(sData.get("habit_hide_finished")));
                            }
                            if (sData.containsKey("is_remind_for_new_todo")) {
                                UserInfoPref.getInstance().putDefaultAheadtypeRemind("1".equals(sData.get("is_remind_for_new_todo")));
                            }
                            if (sData.containsKey("alltodoaheadtype")) {
                                String remind = sData.get("alltodoaheadtype");
                                UserInfoPref.getInstance().putDefaultAheadtype(remind);
                            }
                            if (sData.containsKey("work_rest_schedule_today_view_switch")) {
                                String status = sData.get("work_rest_schedule_today_view_switch");
                                UserInfoPref.getInstance().putTodayHealthySwitch("1".equals(status));
                            }
                            if (sData.containsKey("initWaterConfig")) {
                                UserInfoPref.getInstance().putIsDrinkWaterInit("1".equals(sData.get("initWaterConfig")));
                            }

                            // Week start mapping: 7 stores 0, 6 stores 2 and 1 stores 1; any other
                            // value leaves the widget setting unchanged.
                            if (sData.containsKey("WEEK_START_DAY")) {
                                if (!TextUtils.isEmpty(sData.get("WEEK_START_DAY"))) {
                                    String day = sData.get("WEEK_START_DAY");
                                    if ("7".equals(day)) {//周日
                                        WidgetUserInfoPref.getInstance(context).putWeekTimeSelectStart(0);
                                    } else if ("6".equals(day)) {//周六
                                        WidgetUserInfoPref.getInstance(context).putWeekTimeSelectStart(2);
                                    } else if ("1".equals(day)) {//周一
                                        WidgetUserInfoPref.getInstance(context).putWeekTimeSelectStart(1);
                                    }
                                }
                            }
                            if (sData.containsKey("defaultImportance")) {
                                if (!TextUtils.isEmpty(sData.get("defaultImportance"))) {
                                    UserInfoPref.getInstance().putRecordConfigImportance(String.valueOf(sData.get("defaultImportance")));
                                }
                            }
                            if (sData.containsKey("defaultClassifyId")) {
                                if (!TextUtils.isEmpty(sData.get("defaultClassifyId"))) {
                                    UserInfoPref.getInstance().putRecordConfigClassify(String.valueOf(sData.get("defaultClassifyId")));
                                }
                            }
                            if (sData.containsKey("isAutoPostponed")) {
                                if (!TextUtils.isEmpty(sData.get("isAutoPostponed"))) {
                                    UserInfoPref.getInstance().putRecordConfigAutoPostponed("true".equals(sData.get("isAutoPostponed")));
                                }
                            }

                            if (sData.containsKey("isFinishLine")) {
                                if (!TextUtils.isEmpty(sData.get("isFinishLine"))) {
                                    // The refresh event is posted only when the server value
                                    // differs from the local one.
                                    boolean confFinishLine = UserInfoPref.getInstance().getIsScheduleDeleteLineEnable();
                                    if ("true".equals(sData.get("isFinishLine")) != confFinishLine) {
                                        UserInfoPref.getInstance().putIsScheduleDeleteLineEnable("true".equals(sData.get("isFinishLine")));
                                        EventBus.getDefault().post("EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE");
                                    }
                                }
                            }


                            if (sData.containsKey("isShowTask")) {
                                if (!TextUtils.isEmpty(sData.get("isShowTask"))) {
                                    UserInfoPref.getInstance().putIsShowScheduleTask("true".equals(sData.get("isShowTask")));
                                    // Without a token, onNext ends here, so the native store is
                                    // written only for a logged-in user.
                                    if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                                        return;
                                    }
                                    // UnsatisfiedLinkError is caught so a missing native library
                                    // does not stop the refresh event below.
                                    try {
                                        String isShow = "true".equals(sData.get("isShowTask")) ? "1" : "0";
                                        CXXOperateHelper.putKeyValue("show_child_task", isShow);
                                    } catch (UnsatisfiedLinkError e) {
                                        e.printStackTrace();
                                    }
                                    EventBus.getDefault().post("refresh_schedule");
                                }
                            }
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载任务分类
     */
    private void loadClassFiedList(boolean isUpdataSync) {
        // Fetches task classifications and stores them as JSON for later local reads. An empty or
        // missing list is ignored; isUpdataSync true also posts event_key_sync_finish.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("classifyVersion", "4");
        map.put("matterClassifyVersion", "4");

        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .classifyConfig(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(BaseResult<ClassifyList> baseResult) {
                        if (baseResult.isSuccessful()) {
                            //直接保存分类。用分类请求都直接读取本地数据
                            ClassifyList conf = baseResult.getData();
                            if (conf != null && conf.getList() != null && conf.getList().size() > 0) {

                                UserInfoPref.getInstance().putClassifyData(GsonUtils.getInstance().getGson().toJson(conf.getList()));
                                ScheduleUtilsNew.refreshTodoClassify(conf.getList());
                                if (isUpdataSync) {
                                    EventBus.getDefault().post("event_key_sync_finish");
                                }
                            }
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载API任务
     */
    private void loadtaskSortProcess() {
        // One-time migration: it runs until the server reports success once, after which the
        // stored flag skips it.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        boolean sortChild = UserInfoPref.getInstance().getScheduleCHildSort();
        if (!sortChild) {
            HttpUtils.createRetrofit(context, MainAPIService.API.class)
                    .taskSortProcess()
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            if (baseResult.isSuccessful()) {
                                UserInfoPref.getInstance().putScheduleCHildSort(true);
                            }
                        }
                    });
        }
    }

    /**
     * 获取用户是否是VIP
     */
    private void getUserVip() {
        getUserVip(true);
    }

    /**
     * Fetches VIP status and stores it with the ad list and loading type. It may show the expiry
     * dialog and the floating lifetime-member image, and applies a pending VIP-only tab layout
     * from tabInfo. isShowExpireDialog false suppresses only the expiry dialog.
     */
    private void getUserVip(boolean isShowExpireDialog) {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .getUserVip()
                .subscribe(new BaseSubscriber<BaseResult<UserVipInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<UserVipInfo> baseResult) {
                        if (baseResult.isSuccessful()) {
                            UserVipInfo userVipInfo = baseResult.getData();
                            if (userVipInfo != null) {
                                UserInfoPref.getInstance().putIsVip(userVipInfo.isVip);
                                UserInfoPref.getInstance().putUserAdList(GsonUtils.getInstance().getGson().toJson(userVipInfo.adList));
                                // Expiry is checked only for users who were ever VIP and are not
                                // lifetime members; vipEndTime is parsed as a number and turned
                                // into a date.
                                if (userVipInfo.everVip && !userVipInfo.allLifeVip) {
                                    DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(userVipInfo.vipEndTime));
                                    if (isShowExpireDialog)
                                        showVipExpireDialog(userVipInfo, dateTime);
                                }
                                // Non-VIP users, and a response without data, get loading type 2.
                                if (!userVipInfo.isVip) {
                                    UserInfoPref.getInstance().putDailyLoadingType(2);
                                }

                                // The floating image appears only after the new-user guide has
                                // ended and only when this user id is not in the click map.
                                // Example: map {otherId:true} with the guide ended shows it; a map
                                // holding this id hides it.
                                if (userVipInfo.isPopupAllLifeVip) {
                                    String mapJson = UserInfoPref.getInstance().getVipFloatClickMapString();
                                    if (TextUtils.isEmpty(mapJson) && NewUserGuideManager.isGuideEnd()) {
                                        imFloatVip.setVisibility(View.VISIBLE);
                                        GlideImageUtil.loadImageFromIntenet(userVipInfo.allLifeVipImage, imFloatVip);
                                    } else {
                                        Type type = new TypeToken<Map<String, Boolean>>() {
                                        }.getType();
                                        Map<String, Boolean> map = null;
                                        map = GsonUtils.getInstance().getGson().fromJson(mapJson, type);
                                        if (map != null && map.containsKey(UserInfoPref.getInstance().getuserId())) {
                                            imFloatVip.setVisibility(View.GONE);
                                        } else {
                                            if (NewUserGuideManager.isGuideEnd()) {
                                                imFloatVip.setVisibility(View.VISIBLE);
                                                GlideImageUtil.loadImageFromIntenet(userVipInfo.allLifeVipImage, imFloatVip);
                                            }
                                        }
                                    }
                                }

                            } else {
                                UserInfoPref.getInstance().putDailyLoadingType(2);
                            }

                            // Applies a tab layout held in tabInfo, such as one received before
                            // VIP status was known.
                            if (userVipInfo != null && userVipInfo.isVip && !TextUtils.isEmpty(tabInfo) && tabInfo.indexOf("apptab#") == 0) {
                                UserInfoPref.getInstance().putDynamicHomeTab("APPLICATION_ID_SGX", tabInfo.replaceFirst("apptab#", ""));
                                if (isTabChange()) {//前后不相等。需要修改tab
                                    updateTabs();
                                }
                            }
                        }

                    }
                });
    }


    /**
     * Only RESULT_OK results are handled: 10086 installs the downloaded APK if permission is now
     * granted, and 9988 opens login and finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10086:
                boolean b = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    b = context.getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        // fileString is set by the upload-success event before the settings screen
                        // is opened.
                        File file = new File(fileString);
                        UpdateUtils.installApk(context, file);
                    }
                }
                break;
            case 9988:
                ARouter.getInstance().build("/login/loginoneactiivity").navigation();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the update dialog unless the update is optional and the stored map marks this version
     * name true; forced updates are always shown. Example: an optional version V with {V:true} is
     * skipped, and with no entry for V it is shown.
     */
    private void checkUpdate() {
        UpdateUtils.checkUpdate(this, false, (updateVersionBean, isMatchWithLocalConf) -> {
            if (updateVersionBean.isNeedUpdate()) {
                boolean updateDialogStatus = false;
                if (!updateVersionBean.isForceUpdate()) {
                    Map<String, Boolean> configs = UserInfoPref.getInstance().getAppUpdateShowDialogMap();
                    // Both conditions are needed: a key mapped to false still shows the dialog.
                    if (configs.containsKey(updateVersionBean.getVersionName()) && configs.get(updateVersionBean.getVersionName())) {
                        updateDialogStatus = true;
                    }
                }
                if (!updateDialogStatus) {
                    UpdateUtils.buildUpdateDialog(this, updateVersionBean, "2", updateVersionBean.isForceUpdate());
                }
            }
        });
    }


    /**
     * Hides the countdown guide and stores that it was seen.
     */
    public void hideCountdownGuide() {
        mQcFlCountdownGuide.setVisibility(View.GONE);
        UserInfoPref.getInstance().putCountdownGuide(true);
    }

    private void showPrivacyDialog() {
        new PrivacyNoticeDialogManager().showPrivacyNoticeDialogOrLogin(this, null);
    }

    /**
     * 运营活动弹窗
     */
    private void showActivitiesDialog() {
        // Fetches one operational activity and shows it in a dialog. It is skipped without a token
        // or while one is showing, and an empty id shows nothing. The buttons route by jump type
        // and log OK or CANCEL.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        if (activitiesDialog != null && activitiesDialog.isShowing()) {
            return;
        }
        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .getActivities()
                .subscribe(new BaseSubscriber<BaseResult<OperationalActivitiesBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(BaseResult<OperationalActivitiesBean> baseResult) {
                        if (baseResult == null || baseResult.getData() == null) {
                            return;
                        }
                        OperationalActivitiesBean activitiesBean = baseResult.getData();
                        // A dialog that appeared while the request ran is replaced by the new one.
                        if (activitiesDialog != null && activitiesDialog.isShowing()) {
                            activitiesDialog.dismiss();
                        }
                        if (context == null || activitiesBean == null || TextUtils.isEmpty(activitiesBean.getId())) {
                            return;
                        }
                        // Attached to whatever activity the application reports as current, which
                        // may be a screen other than this one.
                        activitiesDialog = new OperationalActivitiesDialog(BaseApplication.getInstance().getCurActivity());
                        activitiesDialog.setTitle(activitiesBean.getTitle());
                        activitiesDialog.setContent(activitiesBean.getContent());
                        activitiesDialog.setImageUrl(ImageUtils.getImageUrl(activitiesBean.getImg()));
                        activitiesDialog.setCanceledOnTouchOutside(false);
                        activitiesDialog.show();
                        activitiesDialog.setOnConfirmClickListener(v -> {
                            // URL opens the web route with the URL, MSG opens the mine home and
                            // VIP opens the VIP home; any other type just closes and logs.
                            switch (activitiesBean.getJumpType()) {
                                case "URL":
                                    ARouter.getInstance().build("/util/load_url")
                                            .withString("url", activitiesBean.getUrl())
                                            .navigation();
                                    break;
                                case "MSG":
                                    ARouter.getInstance().build("/mine/home").navigation();
                                    break;
                                case "VIP":
                                    ARouter.getInstance().build("/mine/vip_home").navigation();
                                    break;
                                default:
                                    break;
                            }
                            activitiesDialog.dismiss();
                            addActivitiesLog(activitiesBean.getId(), "OK");
                        });
                        activitiesDialog.setOnCancelClickListener(v -> {
                            activitiesDialog.dismiss();
                            addActivitiesLog(activitiesBean.getId(), "CANCEL");
                        });
                    }
                });
    }

    /**
     * Fire-and-forget log of the user's choice; the result and any errors are ignored.
     */
    private void addActivitiesLog(String id, String eventType) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("eventType", eventType);
        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .addActivitiesLog(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                    }
                });
    }

    /**
     * token 换取访问凭证
     */
    private void loadToken2AccessCredentialChange() {
        // Exchanges the token for an access credential once. It is skipped without a token or when
        // a credential is already stored. The new token replaces the current one and is also
        // stored as the credential, which makes later calls skip.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getTokenAccessCredebtial())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .token2AccessCredential(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(BaseResult<LoginMessage> baseResult) {
                        if (baseResult.isSuccessful() && baseResult != null) {
                            LoginMessage loginMessage = baseResult.getData();
                            if (loginMessage != null && !TextUtils.isEmpty(loginMessage.getToken())) {
                                UserInfoPref.getInstance().putToken(loginMessage.getToken()).putTokenAccessCredebtial(loginMessage.getToken());
                            }
                        }
                    }
                });
    }

    private void loadClockShowDays() {

    }

    /**
     * Shows a two-step guide for the tab with appId 9993 while the preference asks for it. After
     * 1000 ms it highlights the first list row; dismissing that opens the row's right swipe menu
     * and highlights it again with an I-know button. The preference is cleared only after the
     * second step is dismissed.
     */
    private void showHomeAppViewGuide(int index) {
        if (mQcLlTabParent == null || index >= mQcLlTabParent.getChildCount()) {
            return;
        }
        View tabView = mQcLlTabParent.getChildAt(index);
        Object o = tabView.getTag();
        if (!(o instanceof HomeTab) || !"9993".equals(((HomeTab) o).appId)
                || !UserInfoPref.getInstance().getNeedShowHomeAppViewGuide()) {
            return;
        }
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mAppGuide stays set after the first run, so at most one first step is built per
                // activity instance.
                if (mAppGuide != null) {
                    return;
                }

                if (tabView.findViewById(R.id.qc_ll) == null) {
                    return;
                }
                SwipeRecyclerView rvApp = ((SwipeRecyclerView) findViewById(R.id.qc_rv_app));
                // An empty list leaves nothing to highlight; since mAppGuide stays null, the guide
                // is tried again on a later selection of this tab.
                if (null == rvApp || rvApp.getChildCount() <= 0) {
                    return;
                }
                mAppGuide = new CurrentGuide.Builder()
                        .addRectHighLightView(rvApp.getChildAt(0))
                        .addBottomImage(R.drawable.common_img_moreapp_guide_slide, AlignType.CENTER)
                        .setCancelOutSide(true)
                        .create();
                mAppGuide.setOnDismissListener(() -> {
                    for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
                        View childView = mQcLlTabParent.getChildAt(i);
                        // Each child tag is cast directly, so every strip child must carry a
                        // HomeTab tag, as buildTabs sets.
                        if ("9993".equals(((HomeTab) childView.getTag()).appId)) {
                            SwipeRecyclerView rvAppList = ((SwipeRecyclerView) findViewById(R.id.qc_rv_app));
                            if (childView.findViewById(R.id.qc_ll) == null
                                    || null == rvAppList
                                    || rvAppList.getChildCount() == 0) {
                                return;
                            }

                            rvAppList.smoothOpenRightMenu(0);
                            mAppGuide2 = new CurrentGuide.Builder()
                                    .addRectHighLightView(rvAppList.getChildAt(0))
                                    .addBottomImage(R.drawable.common_img_moreapp_guide_02, AlignType.END)
                                    .addIKnowButton()
                                    .customIKnowBtn(true)
                                    .customIKnowBtnLayoutId(R.layout.layout_mask_i_know)
                                    .setCancelOutSide(true)
                                    .create();
                            mAppGuide2.setOnDismissListener(() -> {
                                UserInfoPref.getInstance().putNeedShowHomeAppViewGuide(false);
                            });
                            mAppGuide2.show(context);
                            break;
                        }
                    }
                });
                mAppGuide.show(context);
            }
        }, 1000);
    }

    /**
     * Shows a one-step guide on the 9998 tab's icon area 300 ms after that tab is selected.
     * Dismissal clears the preference, so it is not shown again.
     */
    private void showHomeViewGuide(int index) {
        if (mQcLlTabParent == null || index >= mQcLlTabParent.getChildCount()) {
            return;
        }
        View tabView = mQcLlTabParent.getChildAt(index);
        Object o = tabView.getTag();
        if (!(o instanceof HomeTab) || !"9998".equals(((HomeTab) o).appId)
                || !UserInfoPref.getInstance().getNeedShowHomeViewGuide()) {
            return;
        }
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mViewGuide != null) {
                    return;
                }
                View schedule = tabView.findViewById(R.id.qc_ll);
                if (schedule == null) {
                    return;
                }
                mViewGuide = new CurrentGuide.Builder()
                        .addOvalHighLightView(schedule)
                        .addTipsImage(R.drawable.common_img_view_guide_01, schedule.getHeight())
                        .addIKnowButton()
                        .customIKnowBtn(true)
                        .customIKnowBtnLayoutId(R.layout.layout_view_i_know)
                        .setCancelOutSide(true)
                        .create();
                mViewGuide.setOnDismissListener(() -> UserInfoPref.getInstance().putNeedShowHomeViewGuide(false));
                mViewGuide.show(context);
            }
        }, 300);
    }


    @Override
    public void onTabChange(List<HomeTabSortBean> currentTabBeanList) {

    }

    /**
     * Rebuilds the tab strip and pages after the tab set changes, keeping the given tab selected
     * at its new position. Example: a tab moving from index 3 to index 1 sets cachePageIndex 1; a
     * tab no longer present falls back to 0.
     */
    @Override
    public void onTabChangeNew(HomeTab tab) {
        buildTabs();

        cachePageIndex = 0;

        for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
            Object o = mQcLlTabParent.getChildAt(i).getTag();
            if (o instanceof HomeTab && ((HomeTab) o).appId.equals(tab.appId)) {
                cachePageIndex = i;
                break;
            }
        }
        notifyFragmentAndNoCache();
    }

    /**
     * Returns the add view from the first fragment that provides one, or null when none does.
     */
    @Override
    public View getAddView() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof AddViewController) {
                return ((AddViewController) fragment).getAddView();
            }
        }
        return null;
    }

    @Override
    public void applySkin() {

    }

    /**
     * Loads a cached skin only when a version was cached and the skin system is not yet
     * initialised.
     */
    private void loadSkin() {
        if (SkinPreference.getInstance().getCacheVersionCode() != 0 && !SkinConstants.isInit) {
            SkinUtil.loadSkin(this, true);
        }
    }

    /**
     * Decodes the floating-ball asset. On success it installs the drawable and plays a first
     * segment once; decode errors are ignored and leave the view empty.
     */
    private void loadSVGA() {
        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromAssets("fx_floating_ball.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable mD = new SVGADrawable(videoItem);
                mQcSvgaBall.setImageDrawable(mD);
                updateSVGA(1, 18, 1, null);
            }

            @Override
            public void onError() {
            }
        }, list -> {
        });
    }

    /**
     * Stops the current segment without clearing the frame, then plays the given range with the
     * given loop count. The callback is reset first so an earlier listener is not called for the
     * new segment; a null callback means no notification.
     */
    private void updateSVGA(int loops, int startFrame, int endFrame, SVGACallback callback) {
        if (mQcSvgaBall == null) {
            return;
        }
        //上一 个动画还没结束，取消了它
        mQcSvgaBall.stopAnimation(false);
        //执行下一个动画,结束动画时不清除画面
        mQcSvgaBall.setLoops(loops);
        // The two frame numbers are passed to SVGARange in the order given.
        SVGARange range = new SVGARange(startFrame, endFrame);
        mQcSvgaBall.setCallback(null);
        mQcSvgaBall.setCallback(callback);
        mQcSvgaBall.startAnimation(range, false);
    }

    /**
     * Creates the dialog once; its dismiss listener restores the floating button's opacity and
     * plays frames 0 to 10.
     */
    private void showHomeAppListDialog() {
        if (mHomeAppListDialog == null) {
            mHomeAppListDialog = new HomeAppListDialog(context);
            mHomeAppListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mQcDv.animate().alpha(1.0f).setDuration(300).start();
                    updateSVGA(1, 0, 10, null);
                }
            });
        }
        mHomeAppListDialog.show();
    }

    /**
     * Loads the stored tab list and sets the 9998 tab's route from the saved page type: 111 or 114
     * give the day route, 112 the week route and 113 the month route; other values keep the stored
     * route.
     */
    private void buildHomeTab() {
        homeTabs = CustomTabUtil.getDynamicHomeTabCompatibleOldVersion();
        for (HomeTab tab : homeTabs) {
            if (!"9998".equals(tab.appId)) {
                continue;
            }

            int showPageType = UserInfoPref.getInstance().getMainPageType();
            if (showPageType == 111 || showPageType == 114) {
                tab.aRouterPath = "/today/fragment";
            } else if (showPageType == 112) {
                tab.aRouterPath = "/schedule/week_main";
            } else if (showPageType == 113) {
                tab.aRouterPath = "/schedule/month_main";
            }

            break;
        }
    }

    /**
     * Inflates one equal-width view per tab into the strip and tags it with its HomeTab. It sets
     * icon and label colours for the cached theme, red points for tabs 9999 and 49, and a click
     * handler. The strip children end up in homeTabs order, which other methods rely on.
     */
    private void buildTabs() {
        if (homeTabs == null) {
            return;
        }
        mQcLlTabParent.removeAllViews();
        TraceTimeUtil.startTime("buildTabs");
        SkinThemeBean cacheTheme = SkinCacheLogicUtil.getCacheTheme();
        List<Integer> cacheThemeIconSort = SkinCacheLogicUtil.getCacheThemeIconSort();
        // One typeface instance is created per rebuild and shared by the day badges.
        final Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "MS-Bold.ttf");
        for (int i = 0; i < homeTabs.size(); i++) {
            final int index = i;
            final HomeTab tab = homeTabs.get(i);
            TraceTimeUtil.startTime("addView");
            View it = LayoutInflater.from(context).inflate(R.layout.layout_home_tab_icon_and_name_and_extra_text_constraint, null);
            if ("9998".equals(tab.appId)) {
                final TextView tvExtra = it.findViewById(R.id.qc_tv_extra);
                tvExtra.setVisibility(View.VISIBLE);
                tvExtra.setTypeface(mTypeFace);
                // The day of month is computed on an IO thread and set on the main thread; the
                // badge stays empty until then.
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        TraceTimeUtil.startTime("getDayOfMonth");
                        subscriber.onNext(String.valueOf(DateTime.now().getDayOfMonth()));

                        TraceTimeUtil.stopTime("getDayOfMonth");
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                tvExtra.setText(s);
                            }
                        });
            }
            it.setTag(tab);
            // Zero width with weight 1 gives every tab the same share of the strip.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            mQcLlTabParent.addView(it, params);

            ImageView icon = (ImageView) it.findViewById(R.id.qc_img_icon);
            SkinCompatTextView name = (SkinCompatTextView) it.findViewById(R.id.qc_tv_name);
            // The default theme uses named drawable resources. A custom theme loads icon bitmaps
            // by position in cacheThemeIconSort, which must have an entry for every tab.
            if (cacheTheme.isDefault) {
                icon.setImageResource(QcResourceUtil.getDrawableIdByName(cachePageIndex == index ? context : context, cachePageIndex == index ? tab.selectedRidName : tab.photoTypeUnselectedRidName));
            } else {
                Bitmap iconBitmap = cachePageIndex == index ? cacheTheme.getRealBitmapByType(context, cacheTheme.getResTabIconNameByType(context, "theme_tab_sel_", cacheThemeIconSort.get(index)), 4) : cacheTheme.getRealBitmapByType(context, cacheTheme.getResTabIconNameByType(context, "theme_tab_def_", cacheThemeIconSort.get(index)), 4);
                icon.setImageBitmap(iconBitmap);
            }
            // Initial selected styling follows cachePageIndex; switchBgAndTabBarBg later restyles
            // all tabs.
            name.setTextColorResId(cachePageIndex == index ? R.color.qc_tab_color_selected : R.color.qc_tab_color_unSelect);
            name.setText(tab.name);

            if ("9999".equals(tab.appId)) {
                View vRedPoint = it.findViewById(R.id.qc_v_red_point);
                if (vRedPoint != null && RedPointManager.getInstance().getMineCenterUnreadCount() > 0) {
                    vRedPoint.setVisibility(View.VISIBLE);
                }
            } else if ("49".equals(tab.appId)) {
                View vRedPoint = it.findViewById(R.id.qc_v_red_point);
                if (vRedPoint != null && RedPointManager.getInstance().getRecordUnFinishCount() > 0) {
                    vRedPoint.setVisibility(View.VISIBLE);
                }
            }
            TraceTimeUtil.computeTimeFromStartTimeAndUpdate("buildTabs", tab.name + "." + tab.appId);
            it.setOnClickListener(view -> {
                // Rapid taps are dropped by the shared throttle.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Tapping the current tab does not reselect it: the 9998 tab cycles day, week,
                // month and back to day, and the 9992 tab posts a scroll-to-top event.
                if (mCurrentIndex == index) {
                    if ("9998".equals(tab.appId)) {
                        //再次点击时在 日/周/月 视图间切换
                        if ("/today/fragment".equals(tab.aRouterPath)) {
                            tab.aRouterPath = "/schedule/week_main";
                            jumpSelectView(112);
                        } else if ("/schedule/week_main".equals(tab.aRouterPath)) {
                            tab.aRouterPath = "/schedule/month_main";
                            jumpSelectView(113);
                        } else if ("/schedule/month_main".equals(tab.aRouterPath)) {
                            tab.aRouterPath = "/today/fragment";
                            jumpSelectView(111);
                        }
                    } else if ("9992".equals(tab.appId)) {
                        EventBus.getDefault().post(EventActionBean.EVENT_DISCOVER_SCROLL_TO_TOP);
                    }
                    return;
                }
                //更新首页的红点数据
                RedPointManager.getInstance().refreshUnreadCount(context);
                // Turns points on from the cached counts; the clicked tab's own point is then
                // hidden below.
                showRedPoint();

                if ("9999".equals(tab.appId)) {
                    View vRedPoint = view.findViewById(R.id.qc_v_red_point);
                    if (vRedPoint != null) {
                        vRedPoint.setVisibility(View.INVISIBLE);
                    }
                } else if ("49".equals(tab.appId)) {
                    View vRedPoint = view.findViewById(R.id.qc_v_red_point);
                    if (vRedPoint != null) {
                        vRedPoint.setVisibility(View.INVISIBLE);
                    }
                }
                // Animates the icon, restyles the background and bar for the new tab, then
                // switches the page.
                showSwitchAnimation(icon);
                switchBgAndTabBarBg(tab.appId);
                setCurrentFragment(index);
                EventBus.getDefault().post("EVENT_KEY_REFRESH_HEALTH_WIDGET");
                // Every tab except 43 also posts the focus clear-title event.
                if (!tab.appId.equals("43")) {
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_FOCUS_CLEAR_TITLE");
                }
            });
        }
        TraceTimeUtil.stopTime("buildTabs");
    }

    /**
     * 更新Tab
     */
    private void updateTabs() {
        // Refills homeTabs in place and rebuilds through onTabChangeNew with the tab currently
        // shown, so it stays selected if it still exists.
        homeTabs.clear();
        homeTabs.addAll(CustomTabUtil.getDynamicHomeTabCompatibleOldVersion());
        // The tag is read from the old strip, which still matches the previous tab order.
        if (mQcLlTabParent != null && mCurrentIndex < mQcLlTabParent.getChildCount()) {
            Object tabTag = mQcLlTabParent.getChildAt(mCurrentIndex).getTag();
            if (tabTag instanceof HomeTab) {
                onTabChangeNew((HomeTab) tabTag);
            }
        }
    }

    /**
     * Compares the stored tab list with homeTabs by size, then by appId at each position. Example:
     * [A,B] against [B,A] is a change. Null entries are skipped, and any exception counts as no
     * change.
     */
    private boolean isTabChange() {
        try {
            List<HomeTab> newTabs = CustomTabUtil.getDynamicHomeTabCompatibleOldVersion();
            boolean isChange = newTabs.size() != homeTabs.size();
            if (isChange) {
                return true;
            }
            for (int i = 0; i < newTabs.size(); i++) {
                if (newTabs.get(i) == null || homeTabs.get(i) == null) {
                    continue;
                }
                if (!newTabs.get(i).appId.equals(homeTabs.get(i).appId)) {
                    isChange = true;
                    break;
                }
            }
            return isChange;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only turns points on; hiding is done by the tab click handler.
     */
    private void showRedPoint() {
        if (mQcLlTabParent == null) {
            return;
        }
        int mineUnreadCount = RedPointManager.getInstance().getMineCenterUnreadCount();
        int recordUnFinishCount = RedPointManager.getInstance().getRecordUnFinishCount();
        for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
            View tabView = mQcLlTabParent.getChildAt(i);
            Object o = tabView.getTag();
            if (o instanceof HomeTab) {
                HomeTab homeTab = (HomeTab) o;
                if ("9999".equals(homeTab.appId) && mineUnreadCount > 0) {
                    View vRedPoint = tabView.findViewById(R.id.qc_v_red_point);
                    if (vRedPoint != null) {
                        vRedPoint.setVisibility(View.VISIBLE);
                    }
                } else if ("49".equals(homeTab.appId) && recordUnFinishCount > 0) {
                    View vRedPoint = tabView.findViewById(R.id.qc_v_red_point);
                    if (vRedPoint != null) {
                        vRedPoint.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Selects the tab with appId by simulating a click, then passes the bundle to the fragment at
     * the same position. It relies on strip children and fragments sharing one order; a throttled
     * or same-tab click still delivers the bundle.
     */
    private void selectTabByAppId(String appId, Bundle bundle) {
        for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
            View tabView = mQcLlTabParent.getChildAt(i);
            Object o = tabView.getTag();
            if (!(o instanceof HomeTab) || !appId.equals(((HomeTab) o).appId)) {
                continue;
            }
            tabView.performClick();
            Fragment fragment = fragments.get(i);
            if (fragment instanceof AppletsFragmentInterface) {
                ((AppletsFragmentInterface) fragment).refreshBundleData(bundle);
            }
            break;
        }
    }

    /**
     * Pulses the icon's scale through 1, 1.15, 0.95 and back to 1 over 500 ms on both axes.
     * Running animators are ended first, so retargeting starts from a clean state.
     */
    private void showSwitchAnimation(View childView) {
        if (animatorX == null) {
            animatorX = new ObjectAnimator();
            animatorX.setPropertyName("scaleX");
            animatorX.setFloatValues(1f, 1.15f, 0.95f, 1f, 1f);
            animatorX.setDuration(500);
        }
        if (animatorY == null) {
            animatorY = new ObjectAnimator();
            animatorY.setPropertyName("scaleY");
            animatorY.setFloatValues(1f, 1.15f, 0.95f, 1f, 1f);
            animatorY.setDuration(500);
        }
        if (animatorX.isRunning()) {
            animatorX.end();
        }
        if (animatorY.isRunning()) {
            animatorY.end();
        }
        animatorX.setTarget(childView);
        animatorY.setTarget(childView);
        animatorX.start();
        animatorY.start();
    }


    /**
     * Builds a tab bar background from the bottom strip of the page background. It is posted so
     * sizes are measured, and unmeasured views skip it. Example: a 1080 by 2000 background with
     * tab height 150 crops rows 1850 to 2000 at screen width.
     */
    private void clipBg() {
        mUiHandler.post(() -> {
            try {
                int width = mQcImgBg.getMeasuredWidth();
                int height = mQcImgBg.getMeasuredHeight();
                int tabHeight = ly_tab.getMeasuredHeight();
                if (width <= 0 || height <= 0) {
                    return;
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                mQcImgBg.draw(new Canvas(bitmap));
                if (bitmap.isRecycled()) {//被回收
                    return;
                }
                // Throws if the screen width exceeds the bitmap width; the catch below then leaves
                // the transparent background set by the caller.
                Bitmap tabBitmap = Bitmap.createBitmap(bitmap, 0, height - tabHeight, AppUtil.getScreenWidth(context), tabHeight);
                mQcLlTabParent.setBackground(new BitmapDrawable(getResources(), tabBitmap));
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * HSV values win when any of them is nonzero; otherwise the colour string is parsed. A null
     * bean, no values or a string that fails to parse gives white.
     */
    private int getDynamicColor(SkinBean bean) {
        try {
            if (bean != null) {
                if (bean.hue != 0 || bean.val != 0 || bean.saturation != 0) {
                    return Color.HSVToColor(new float[]{bean.hue, bean.saturation, bean.val});
                } else if (!TextUtils.isEmpty(bean.color)) {
                    return Color.parseColor(bean.color);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.WHITE;
    }

    /**
     * Recursively clears tint from every ImageView under the given view.
     */
    private void clearTabColorFilter(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                clearTabColorFilter(viewGroup.getChildAt(i));
            }
        } else if (view instanceof ImageView) {
            ((ImageView) view).clearColorFilter();
        }
    }


    /**
     * Restyles the page background, status bar, tab bar and every tab for the tab with pAppId. It
     * uses the cached skin for that tab, or a default one merged with the global skin, and returns
     * before any change if no HomeTab matches the id. Strip children are indexed by homeTabs
     * position.
     */
    private void switchBgAndTabBarBg(String pAppId) {
        SkinBean currentSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, pAppId);
        if (currentSkinBean == null) {
            //没有缓存时使用默认皮肤
            currentSkinBean = HomeTab.newSkinBean(pAppId);
            compatibleSkinBean(currentSkinBean);
        }
        final HomeTab curTab = HomeTab.getTabByAppId(pAppId);
        if (curTab == null) {
            return;
        }
        SkinBean skinBean = currentSkinBean;
        mUiHandler.post(() -> {
            // isWhite selects light status bar mode.
            if (skinBean.isWhite) {
                QCStatusBarHelper.setStatusBarLightMode(context);
            } else {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });

        SkinThemeBean cacheTheme = SkinCacheLogicUtil.getCacheTheme();
        List<Integer> cacheThemeIconSort = SkinCacheLogicUtil.getCacheThemeIconSort();
        // A skin naming the cached theme's system theme id shows the theme wallpaper; any other
        // skin uses the dynamic drawable built with the app's default resource.
        if (!TextUtils.isEmpty(currentSkinBean.themeId) && cacheTheme.systemSkinThemeId.equals(currentSkinBean.themeId)) {
            mQcImgBg.clearColorFilter();
            mQcImgBg.setBackground(null);
            mQcImgBg.setImageBitmap(cacheTheme.getRealBitmapByType(context, cacheTheme.getResNameByType(context, "theme_wallpaper.jpg"), 4));
        } else {
            Drawable pdrawable = SkinDynamicUtil.getDynamicBgDrawableBySkinBean(context, currentSkinBean, CustomAppUtil.getDefaultRid(context, pAppId));
            mQcImgBg.clearColorFilter();
            mQcImgBg.setBackground(null);
            mQcImgBg.setImageDrawable(pdrawable);
        }

        //兼容老数据。针对首页。有手动换肤+自动换肤 一种的情况。
        if (currentSkinBean.isAppletDefault && AppletDefault.getAppletDefaultByAppId(currentSkinBean.appletId) != null) {
            SkinDefault skinDefault = AppletDefault.getAppletDefaultByAppId(currentSkinBean.appletId).skinDefault;
            if (skinDefault != null) {
                currentSkinBean.skinType = skinDefault.skinType;
                currentSkinBean.isWhite = skinDefault.isWhite;
            }

        }


        ViewGroup.LayoutParams layoutParams = ly_tab.getLayoutParams();
        // Default theme: fixed height and a visible divider. Paper skins clip the background,
        // non-default skins on tabs without a fixed bar get white, and the rest use the tab's bar
        // colour or transparent.
        if (cacheTheme.isDefault) {
            mQcVLine.setVisibility(View.VISIBLE);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.home_bottom_bar_height);
            ly_tab.setLayoutParams(layoutParams);
            if ("paper".equals(currentSkinBean.skinType)) {
                mQcLlTabParent.setBackgroundColor(Color.TRANSPARENT);
                clipBg();
            } else if ((!currentSkinBean.isAppletDefault && !curTab.fixTabBar)) {
                mQcLlTabParent.setBackgroundColor(Color.WHITE);
            } else {
                mQcLlTabParent.setBackgroundColor(TextUtils.isEmpty(curTab.barColor) ? Color.TRANSPARENT : Color.parseColor(curTab.barColor));
            }
        } else {
            // Custom theme: theme height, no divider, and the theme's bar image when that file
            // exists.
            mQcVLine.setVisibility(View.GONE);
            layoutParams.height = cacheTheme.getTabBarHeight(context);
            ly_tab.setLayoutParams(layoutParams);
            File file = new File(cacheTheme.getResNameByType(context, "theme_tabbar_bg.png"));
            //存在TabbarBg则使用，不存在则裁剪背景图
            if (file.exists()) {
                mQcLlTabParent.setBackground(new BitmapDrawable(getResources(), cacheTheme.getRealBitmapByType(context, file.getAbsolutePath(), 4)));
            } else {
                mQcLlTabParent.setBackgroundColor(Color.TRANSPARENT);
                clipBg();
            }
        }

        for (int i = 0; i < homeTabs.size(); i++) {
            HomeTab tab = homeTabs.get(i);
            if (tab == null) {
                continue;
            }
            View tabView = mQcLlTabParent.getChildAt(i);
            ImageView icon = tabView.findViewById(R.id.qc_img_icon);
            TextView name = tabView.findViewById(R.id.qc_tv_name);
            name.setText(tab.name);
            TextView tvExtra = tabView.findViewById(R.id.qc_tv_extra);

            icon.clearColorFilter();

            // A tab with a fixed bar uses its fixed type, otherwise the skin type decides. Paper
            // picks the light divider colour and the paper colour rules below.
            String tabType = curTab.fixTabBar ? curTab.fixTabBarType : currentSkinBean.skinType;
            boolean isTabFixPaper = "paper".equals(tabType);
            mQcVLine.setBackgroundColor(Color.parseColor(isTabFixPaper ? "#29FFFFFF" : "#1A000000"));
            if (cacheTheme.isDefault) {
                if (tvExtra != null) {
                    tvExtra.setVisibility(View.VISIBLE);
                }
                // The selected tab gets its selected icon, tinted with the tab's fixed colour if
                // set, otherwise the white-skin colour or the skin's dynamic colour. Unselected
                // tabs use fixed greys or translucent white.
                if (tab.appId.equals(pAppId)) {
                    if (isTabFixPaper) {
                        icon.setImageResource(QcResourceUtil.getDrawableIdByName(context, tab.selectedRidName));
                        if (currentSkinBean.isWhite) {

                            if (TextUtils.isEmpty(tab.selectedFixColor)) {
                                icon.setColorFilter(Color.parseColor(tab.whiteTypeTabSelectColor));
                                name.setTextColor(Color.parseColor(tab.whiteTypeTabSelectColor));
                                if (tvExtra != null) {
                                    tvExtra.setTextColor(Color.WHITE);
                                }
                            } else {
                                name.setTextColor(Color.parseColor(tab.selectedFixColor));
                                icon.setColorFilter(Color.parseColor(tab.selectedFixColor));
                                if (tvExtra != null) {
                                    tvExtra.setTextColor(currentSkinBean.isWhite ? Color.WHITE : Color.parseColor("#FF4F5558"));
                                }
                            }
                        } else {
                            name.setTextColor(Color.WHITE);
                            if (tvExtra != null) {
                                tvExtra.setTextColor(Color.parseColor("#FF4F5558"));
                            }
                        }
                    } else {

                        if (tvExtra != null) {
                            tvExtra.setTextColor(Color.WHITE);
                        }
                        icon.setImageResource(QcResourceUtil.getDrawableIdByName(context, tab.selectedRidName));
                        if (TextUtils.isEmpty(tab.selectedFixColor)) {
                            if (currentSkinBean.isWhite) {
                                icon.setColorFilter(Color.parseColor(tab.whiteTypeTabSelectColor));
                                name.setTextColor(Color.parseColor(tab.whiteTypeTabSelectColor));
                            } else {
                                int dcolor = getDynamicColor(currentSkinBean);
                                icon.setColorFilter(dcolor);
                                name.setTextColor(dcolor);
                            }
                        } else {
                            name.setTextColor(Color.parseColor(tab.selectedFixColor));
                            icon.setColorFilter(Color.parseColor(tab.selectedFixColor));
                        }
                    }
                } else {
                    if (isTabFixPaper) {
                        if (currentSkinBean.isWhite) {
                            icon.setImageResource(QcResourceUtil.getDrawableIdByName(context, tab.colorTypeUnselectedRidName));
                            name.setTextColor(Color.parseColor("#FF3C3C43"));
                            if (tvExtra != null) {
                                tvExtra.setTextColor(Color.parseColor("#FF3C3C43"));
                            }
                        } else {
                            icon.setImageResource(QcResourceUtil.getDrawableIdByName(context, tab.photoTypeUnselectedRidName));
                            name.setTextColor(Color.parseColor("#A3FFFFFF"));
                            if (tvExtra != null) {
                                tvExtra.setTextColor(Color.parseColor("#A3FFFFFF"));
                            }
                        }
                    } else {
                        icon.setImageResource((QcResourceUtil.getDrawableIdByName(context, tab.colorTypeUnselectedRidName)));
                        name.setTextColor(Color.parseColor("#FF3C3C43"));
                        if (tvExtra != null) {
                            tvExtra.setTextColor(Color.parseColor("#FF3C3C43"));
                        }
                    }
                }
            } else {
                // Custom theme hides the badges and takes title colours and icon bitmaps from the
                // theme, indexed through cacheThemeIconSort.
                if (tvExtra != null) {
                    tvExtra.setVisibility(View.GONE);
                }
                String tabBarColor, iconFilePath;
                if (tab.appId.equals(pAppId)) {
                    tabBarColor = cacheTheme.tabTitleColorSel;
                    iconFilePath = cacheTheme.getResTabIconNameByType(context, "theme_tab_sel_", cacheThemeIconSort.get(i));
                } else {
                    tabBarColor = cacheTheme.tabTitleColorDef;
                    iconFilePath = cacheTheme.getResTabIconNameByType(context, "theme_tab_def_", cacheThemeIconSort.get(i));
                }
                icon.setImageBitmap(cacheTheme.getRealBitmapByType(context, iconFilePath, 4));
                name.setTextColor(Color.parseColor(tabBarColor));
            }
        }
    }

    /**
     * 特定的tab使用全局皮肤(999)的配置。
     */
    private void compatibleSkinBean(SkinBean currentSkinBean) {
        // For four tab ids, copies the global 999 skin's fields into the default bean and rebuilds
        // alphaMap with tab-specific keys. Example: 49 gets {49: alphaMap.get(10)}, and 9998 gets
        // four entries keyed 9997 to 9994 from entries 1, 3, 2 and 4. Without a cached global skin
        // the bean is left as it was.
        if ("49".equals(currentSkinBean.appletId)
                || "9998".equals(currentSkinBean.appletId)
                || "9993".equals(currentSkinBean.appletId)
                || "9999".equals(currentSkinBean.appletId)) {
            SkinBean cacheSelectedBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, "999");
            if (cacheSelectedBean == null) {
                return;
            }
            currentSkinBean.isDefault = false;
            currentSkinBean.skinType = cacheSelectedBean.skinType;
            currentSkinBean.setPhotoUrl(cacheSelectedBean.getPhotoUrl());
            currentSkinBean.color = cacheSelectedBean.color;
            currentSkinBean.hue = cacheSelectedBean.hue;
            currentSkinBean.saturation = cacheSelectedBean.saturation;
            currentSkinBean.val = cacheSelectedBean.val;
            currentSkinBean.id = cacheSelectedBean.id;
            currentSkinBean.isWhite = cacheSelectedBean.isWhite;
            currentSkinBean.name = cacheSelectedBean.name;
            currentSkinBean.photoBrightness = cacheSelectedBean.photoBrightness;
            if (cacheSelectedBean.alphaMap != null) {
                Map m = new HashMap();
                if ("49".equals(currentSkinBean.appletId)) {
                    m.put(Integer.parseInt(currentSkinBean.appletId), cacheSelectedBean.alphaMap.get(10));
                } else if ("9999".equals(currentSkinBean.appletId)) {
                    m.put(Integer.parseInt(currentSkinBean.appletId), cacheSelectedBean.alphaMap.get(7));
                } else if ("9993".equals(currentSkinBean.appletId)) {
                    m.put(Integer.parseInt(currentSkinBean.appletId), cacheSelectedBean.alphaMap.get(5));
                } else if ("9998".equals(currentSkinBean.appletId)) {
                    m.put(Integer.parseInt("9997"), cacheSelectedBean.alphaMap.get(1));
                    m.put(Integer.parseInt("9996"), cacheSelectedBean.alphaMap.get(3));
                    m.put(Integer.parseInt("9995"), cacheSelectedBean.alphaMap.get(2));
                    m.put(Integer.parseInt("9994"), cacheSelectedBean.alphaMap.get(4));
                }
                currentSkinBean.alphaMap = m;
            }
        }
    }


    /**
     * Returns true only when the strip child at mCurrentIndex is tagged with a HomeTab of that
     * appId; an index past the child count gives false.
     */
    @Override
    public boolean appHomeTabSelect(String appId) {
        // This compares against mCurrentIndex, the tab that is currently selected.
        if (mQcLlTabParent.getChildCount() > mCurrentIndex) {
            Object o = mQcLlTabParent.getChildAt(mCurrentIndex).getTag();
            if (o instanceof HomeTab && appId.equals(((HomeTab) o).appId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When expired (expireDay below 0), shows a buy-or-reset dialog while the show preference is
     * on. Otherwise shows a reminder at most once per calendar day when 4 or fewer days remain,
     * recording the day in a JSON map. Example: expireDay 3 shows the 3-day title, 0 uses the
     * expires-today strings, and 5 shows nothing.
     */
    private void showVipExpireDialog(UserVipInfo userVipInfo, DateTime dateTime) {
        if (userVipInfo.expireDay < 0) {
            if (!UserInfoPref.getInstance().isVipDialogShow()) {
                return;
            }

            {
                if (vipExpireDialog == null)
                    vipExpireDialog = new VipExpireDialog(context);
                vipExpireDialog.show();
                if (TextUtils.isEmpty(userVipInfo.vipId)) {
                    vipExpireDialog.setVipTextVisible(false);
                } else {
                    vipExpireDialog.setVipTextVisible(true);
                    vipExpireDialog.setVipText(userVipInfo.vipId);
                }
                vipExpireDialog.setVipTimeText(getResources().getString(R.string.menber_expiringPopup_title));
                vipExpireDialog.setBootomVisible(false);
                vipExpireDialog.setVipTitle(getResources().getString(R.string.menber_expiringPopup_title));
                vipExpireDialog.setVipDetail(String.format(getResources().getString(R.string.menber_expiringPopup_content), dateTime.toString(UIAdapter.getDateFormat("yyyy年MM月dd日"))));
                vipExpireDialog.setOnVipExpireBtnClickListener(new VipExpireDialog.OnVipExpireBtnClickListener() {
                    @Override
                    public void onReverseClick() {
                        //重置VIP数据
                        resetVipConfig();
                    }

                    @Override
                    public void onBtnBuyClick() {
                        ARouter.getInstance().build("/mine/vip_home").navigation();
                    }
                });
            }
        } else {
            Map<String, String> map;
            String json = UserInfoPref.getInstance().getVipDialogShowTimes();
            if (TextUtils.isEmpty(json)) {
                map = new HashMap<>();
            } else {
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                map = GsonUtils.getInstance().getGson().fromJson(json, type);
            }
            String today = com.calvovo.lib_qccommon.utils.DateUtils.formatDate(new Date());
            // A day counts as already shown once its key holds a non-empty value.
            if (!map.containsKey(today) || TextUtils.isEmpty(map.get(today))) {
                if (userVipInfo.expireDay <= 4) {

                    if (vipExpireDialog == null)
                        vipExpireDialog = new VipExpireDialog(context);
                    vipExpireDialog.show();
                    map.put(today, "1");
                    UserInfoPref.getInstance().putVipDialogShowTimes(GsonUtils.getInstance().getGson().toJson(map).toString());
                    if (TextUtils.isEmpty(userVipInfo.vipId)) {
                        vipExpireDialog.setVipTextVisible(false).setBootomVisible(true);
                    } else {
                        vipExpireDialog.setVipTextVisible(true).setBootomVisible(true);
                        vipExpireDialog.setVipText(userVipInfo.vipId);
                    }
                    vipExpireDialog.setVipTimeText(getResources().getString(R.string.android_member_memberExpires_1));

                    if (userVipInfo.expireDay == 0) {
                        vipExpireDialog.setVipTitle(getResources().getString(R.string.android_member_memberExpires_2)).setVipDetail(getResources().getString(R.string.android_member_memberExpires_3, UIAdapter.getDateFormat(dateTime.toString(UIAdapter.getDateFormat("yyyy年MM月dd日")))));
                    } else {
                        vipExpireDialog.setVipTitle(getString(R.string.android_member_memberExpires_4, userVipInfo.expireDay))
                                .setVipDetail(getString(R.string.android_member_memberExpires_5, userVipInfo.expireDay, UIAdapter.getDateFormat(dateTime.toString(UIAdapter.getDateFormat("yyyy年MM月dd日")))));
                    }


                    vipExpireDialog.setOnVipExpireBtnClickListener(new VipExpireDialog.OnVipExpireBtnClickListener() {
                        @Override
                        public void onReverseClick() {

                        }


                        @Override
                        public void onBtnBuyClick() {
                            ARouter.getInstance().build("/mine/vip_home").navigation();
                        }
                    });
                }
            }
        }
    }

    /**
     * Asks the server to reset the VIP configuration. On success it closes the dialog, turns off
     * further expired dialogs and resets the skin to defaults.
     */
    public void resetVipConfig() {
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .resetVipConfig()
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult != null && baseResult.isSuccessful()) {
                            if (vipExpireDialog != null && vipExpireDialog.isShowing()) {
                                vipExpireDialog.dismiss();
                            }
                            UserInfoPref.getInstance().putVipDialogShow(false);

                            resetSkin();
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Stores the privilege list as JSON when it is non-empty; failures are only printed.
     */
    public void memberCenter(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .prerogative(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<VipCenter>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<VipCenter> baseResult) {
                        if (baseResult != null && baseResult.isSuccessful()) {
                            if (baseResult.getData() != null && baseResult.getData().getPrerogativeList() != null && baseResult.getData().getPrerogativeList().size() > 0) {
                                String json = GsonUtils.getInstance().toJson(baseResult.getData().getPrerogativeList());
                                UserInfoPref.getInstance().putVIPFunctionsJson(json);
                            }
                        }
                    }
                });
    }

    /**
     * Requests discover-add data. needSync triggers a full resync; otherwise an optional popup
     * links to skin choice for the global 999 key, and a launch from login resyncs. Errors and
     * failed results also resync when launched from login.
     */
    public void discoverAdd(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .discoverAdd(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<DiscoverAddBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                        Bundle extras = getIntent().getExtras();
                        if (extras != null && extras.containsKey("from_login")) {
                            loadSyncData();
                        }
                    }

                    @Override
                    public void onNext(BaseResult<DiscoverAddBean> baseResult) {
                        if (baseResult != null && baseResult.isSuccessful() && baseResult.getData() != null) {
                            DiscoverAddBean data = baseResult.getData();
                            UserInfoPref.getInstance().putDiscoverAdd(true);
                            if (data != null) {

                                if (data.needSync) {
                                    loadSyncData();
                                } else {
                                    if (data.needPopup) {
                                        DiscoverAddNoticeDialog discoverAddNoticeDialog = new DiscoverAddNoticeDialog(context);
                                        discoverAddNoticeDialog.show();
                                        discoverAddNoticeDialog.setOnBtnClickListener(new DiscoverAddNoticeDialog.OnBtnClickListener() {
                                            @Override
                                            public void onRightClick() {
                                                ARouter.getInstance().build("/user/skin_choose").withString("KEY_SKIN_KEY", "999").navigation();
                                            }

                                            @Override
                                            public void onLeftClick() {

                                            }
                                        });
                                    }

                                    Bundle extras = getIntent().getExtras();
                                    if (extras != null && extras.containsKey("from_login")) {
                                        loadSyncData();
                                    }
                                }
                            }
                        } else {
                            Bundle extras = getIntent().getExtras();
                            if (extras != null && extras.containsKey("from_login")) {
                                loadSyncData();
                            }
                        }
                    }
                });
    }

    /**
     * Resets tab and skin caches, rebuilds the tabs if the list changed, then posts a
     * specific-skin event for every HomeTab value; onEvent restyles only the one that is current.
     */
    private void resetSkin() {
        //重置皮肤数据
        CustomTabUtil.reset2Default();
        SkinCacheLogicUtil.reset2Default();
        SkinDynamicUtil.clearAllCache();

        if (isTabChange()) {//前后不相等。需要修改tab
            updateTabs();
        }

        for (HomeTab homeTab : HomeTab.values()) {
            EventActionBean message = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
            message.getAction_data().put("KEY_SKIN_KEY", homeTab.appId);
            EventBus.getDefault().post(message);
        }
    }


    /**
     * 加载JS 内容
     */
    private void downloadJSParseFile(Context context) {
        // Downloads the applet JS file into the app files directory; results and errors are
        // ignored.
        if (context == null) {
            return;
        }
        File file = context.getFilesDir();

        DownLoadHelper.getInstance().downloadFile(ImageUtils.getImageUrl("/js/3.10.2/applet.min.js"),
                file.getAbsolutePath(),
                "",
                null,
                new BaseSubscriber<FileInfo>() {
                    @Override
                    public void onNext(FileInfo fileInfo) {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }


    /**
     * Shows the 9993 tab's red point only when its unread count is positive and the applet style
     * is single-list, and hides it otherwise. Does nothing when that tab is not on the home bar.
     */
    private void refreshAppRedPoint() {
        boolean show = CustomTabUtil.isOnHomeTab("9993");
        if (show) {
            for (int i = 0; i < mQcLlTabParent.getChildCount(); i++) {
                View tabView = mQcLlTabParent.getChildAt(i);
                Object tabTag = tabView.getTag();
                if (!(tabTag instanceof HomeTab) || !"9993".equals(((HomeTab) tabTag).appId)) {
                    continue;
                }
                View vRedPoint = tabView.findViewById(R.id.qc_v_red_point);
                if (vRedPoint == null) {
                    break;
                }
                if (HomeRedPointManager.getInstance().getUnreadCount() > 0
                        && UserInfoPref.getInstance().getAppletStyle() == AppletStyle.SINGLE_LIST) {
                    vRedPoint.setVisibility(View.VISIBLE);
                } else {
                    vRedPoint.setVisibility(View.GONE);
                }
                break;
            }
        }
    }


    /**
     * Lets the keyboard helper hide input for touches outside input views, then dispatches the
     * event normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyboardUtils.hideInputWhenTouchOtherViews(this, ev);
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Restores the saved page after layout. If cachePageIndex differs from the stored index it
     * selects that page and prompts for a password; if they are equal it only restyles. Example:
     * cachePageIndex 2 with stored 0 selects page 2, and if notifyFragment already stored 2 only
     * restyling runs. An invalid index returns without removing the listener.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (homeTabs == null || cachePageIndex < 0 || cachePageIndex >= homeTabs.size()) {
                return;
            }
            if (cachePageIndex != UserInfoPref.getInstance().getMainPageIndex()) {
                switchBgAndTabBarBg(homeTabs.get(cachePageIndex).appId);
                setCurrentFragment(cachePageIndex);

                EventBus.getDefault().post("EVENT_KEY_REFRESH_HEALTH_WIDGET");

                if (mViewPager != null && onGlobalLayoutListener != null) {
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                }
                if (fragments != null && fragments.size() > cachePageIndex) {
                    Fragment fragment = fragments.get(cachePageIndex);
                    if (fragment instanceof AppletsShowPassInterface) {
                        ((AppletsShowPassInterface) fragment).showPassWord();
                        LogUtil.Log.i(TAG, "SHOW===3");
                    }
                }
            } else {
                switchBgAndTabBarBg(homeTabs.get(cachePageIndex).appId);
                if (mViewPager != null && onGlobalLayoutListener != null) {
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                }
            }
        }

    };

    /**
     * Shows the floating guide entry when the guide dialog is hidden.
     */
    @Subscribe
    public void onGuideDialogHideEvent(GuideDialogHideEvent event) {
        showGuideDragVew();
    }

    /**
     * Hides the guide entry and rechecks VIP without the expiry dialog; now that the guide has
     * ended, the floating VIP image is allowed to appear.
     */
    @Subscribe
    public void onGuideEndEvent(GuideEndEvent event) {
        if (mqcGuide != null) {
            mqcGuide.setVisibility(View.GONE);
        }
        getUserVip(false);
    }

    /**
     * Inflates the guide stub on first use; its click hides the entry and reopens the new-user
     * guide dialog.
     */
    private void showGuideDragVew() {
        if (vsGuide == null) {
            vsGuide = findViewById(R.id.vsGuide);
            View ll = vsGuide.inflate();
            mqcGuide = ll.findViewById(R.id.qc_guide);
            mqcGuide.setOnClickListener(new PreventFastClick() {
                @Override
                public void onClickNotFast(View v) {
                    mqcGuide.setVisibility(View.GONE);
                    NewUserGuideManager.showNewUserGuideDialog(HomeActivity.this);
                }
            });
        }
        if (mqcGuide != null) {
            mqcGuide.setVisibility(View.VISIBLE);
        }
    }

    public void isbackToTodayOnShow(boolean isShow) {

    }
}
