/*
 * Runs a lock session as a foreground service. onStartCommand takes the start time and length from
 * the intent or the cached session record, shows a full-screen overlay and starts a one-second
 * countdown whose ticks put the overlay back over any non-whitelisted app that comes to the front.
 * The timer's end or a confirmed early exit goes through doFinish: it fills the static bundle with
 * a FoucesFinish record, finish reads it back and reports early exits, and sendStatistic uploads
 * or stores the record before opening the result screen. onDestroy tears down the overlay and
 * music.
 */
package com.calvovo.module_fouces.ui.service;

import android.app.Notification;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FocusTimingLockBean;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.NotificationUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.FoucesFinishNewActivity;
import com.calvovo.module_fouces.ui.FoucesFinishOneActivity;
import com.calvovo.module_fouces.widght.LockPhoneMusicChooseWindowDialog;
import com.calvovo.module_fouces.widght.LockPhoneTipsWindowDialog;
import com.calvovo.module_fouces.widght.LockPhoneWhiteListWindowDialog;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.view.WaggleImageView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class LockPhoneService extends Service {

    private static final String TAG = LockPhoneService.class.getSimpleName();
    /**
     * Broadcast action name built from the application package name once when the class loads, so
     * BaseApplication must already exist by then.
     */
    public static final String LOCKPHONE_BROADCAST_ACTION = BaseApplication.
            getInstance().getPackageName() + ".lockphone.alarm";
    /**
     * Window type for the overlay, set by API level in the static block: TYPE_SYSTEM_ALERT up to
     * Android 7.1, TYPE_APPLICATION_OVERLAY from Android 8.0, where apps can no longer add the
     * older system alert types.
     */
    private static int OVERLAY_TYPE = 0;

    /**
     * Root view of the overlay; kept after a temporary removal so addLayoutView can re-add the
     * same view with mParams.
     */
    private View layoutView;
    private WindowManager.LayoutParams mParams;
    /**
     * Non-null once the overlay is being built, which tells onStartCommand that a session is
     * already running; destroy_2 clears it after removing the view.
     */
    private WindowManager windowManager;
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Ticks every second until the planned end; onTick re-checks the foreground app and onFinish
     * ends the session normally.
     */
    private CountDownTimer countDownTimer;
    /**
     * Session start in epoch milliseconds, from the intent's datetime extra or replaced by a
     * non-zero cached start time.
     */
    private long startTime;
    /**
     * Planned session length in minutes; every elapsed-time calculation below is clamped to this
     * value.
     */
    private int focuesMin;
    /**
     * Linked schedule item from the intent, or null; it decides the link type and gets the focused
     * seconds added to its completion time at the end.
     */
    private ScheduleEntity scheduleEntity;
    /**
     * Static handoff from startFoucesStaticsActivity to finish; replaced with a fresh Bundle on
     * each accepted start.
     */
    private static Bundle bundle = new Bundle();
    private TextView musicTv;
    private TextView modeNameTv;
    /**
     * True when the user ended early; copied into the bundle, where it decides whether finish
     * reports an early exit.
     */
    private boolean stopByUser = false;
    /**
     * Static list of events recorded during the session, such as opening a whitelisted app;
     * cleared on each accepted start and used as the event list when the cached record has none.
     */
    private static List<SuspendList> suspendLists = new ArrayList<>();
    private TextView timeTv;

    static {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            OVERLAY_TYPE = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            OVERLAY_TYPE = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
    }

    /**
     * Fixed id, so the early-finish path and the normal path post the same foreground
     * notification.
     */
    private static final int NOTIFICATION_ID = 7083262;

    /**
     * Filled by ARouter.inject in onCreate through the generated Autowired class; finish and
     * sendStatistic use it to store records locally when a request fails, so the injection must
     * happen before any finish path runs.
     */
    @Autowired
    IFocusServiceProvider focusServiceProvider;

    /**
     * Binding is not supported; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registers for EventBus string tags, injects the provider, then starts the selected music
     * before any overlay exists.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        foucesMusicPlay();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A live overlay means a session is already running, so repeated starts are ignored rather
        // than adding a second view.
        if (windowManager != null) {
            return START_STICKY;
        }
        // A null intent leaves nothing to set up, so the call returns without an overlay.
        if (intent == null) {
            return START_STICKY;
        }
        // Resets the static state left by any earlier session before this one starts.
        suspendLists.clear();
        bundle = new Bundle();
        if (intent.getExtras() != null) {
            Bundle b = intent.getExtras();
            if (b.containsKey("schedule_bean")) {
                scheduleEntity = (ScheduleEntity) b.getSerializable("schedule_bean");
                FoucesFinish foucesFinish = FoucesClockCacheUtil.getFoucesCache();
                if (foucesFinish != null) {
                    if (scheduleEntity instanceof DateScheduleEntity) {
                        foucesFinish.setTodoType("1");
                        foucesFinish.setTodoId(String.valueOf(scheduleEntity.getFromId()));
                        foucesFinish.setTodoTime(scheduleEntity.getTodotime());
                        FoucesClockCacheUtil.putFoucesCache(foucesFinish);
                    } else if (scheduleEntity instanceof TodoEntity) {
                        foucesFinish.setTodoType("3");
                        foucesFinish.setTodoId(String.valueOf(scheduleEntity.getFromId()));
                        FoucesClockCacheUtil.putFoucesCache(foucesFinish);
                    }
                }
            }
        }
        // Defaults are 10 minutes and the current time when the extras are missing.
        focuesMin = intent.getIntExtra("key_focus_time", 10);
        startTime = intent.getLongExtra("datetime", System.currentTimeMillis());

        // A cached record wins over the intent, so a restarted service resumes the original
        // session; a zero in either cached field keeps the intent value.
        FoucesFinish foucesFinish = FoucesClockCacheUtil.getFoucesCache();

        if (foucesFinish != null) {
            long timeMin = foucesFinish.getUseTime();
            long startTimeMin = foucesFinish.getStartTime();
            if (timeMin != 0) {
                focuesMin = (int) timeMin;
            }
            if (startTimeMin != 0) {
                startTime = startTimeMin;
            }
        }
        // Planned end in milliseconds, e.g. a start at 10:00 with 25 minutes gives start +
        // 1,500,000 ms, which is 10:25.
        long foucesEndTime = startTime + focuesMin * 60 * 1000;
        long currentTime = System.currentTimeMillis();
        // A session whose end has already passed is finished at once without an overlay; the
        // foreground notification is still posted first.
        if (currentTime > foucesEndTime) {
            //已经完成了 结束
            startForeground(NOTIFICATION_ID, createNotification(this));
            doFinish();
            return START_STICKY;
        }
        layoutView = LayoutInflater.from(this).inflate(R.layout.layout_fouces_lock_phone,
                null, false);
        WaggleImageView qcImgBg = layoutView.findViewById(R.id.qc_img_bg);
        timeTv = layoutView.findViewById(R.id.windows_lock_phone_time_tv);
        TextView durationTv = layoutView.findViewById(R.id.windows_lock_phone_duration_tv);
        LinearLayout modeLl = layoutView.findViewById(R.id.ll_mode);
        modeNameTv = layoutView.findViewById(R.id.tv_mode_name);
        LinearLayout layout2 = layoutView.findViewById(R.id.ll_music);
        // The mode label shows how many apps are on the whitelist; eventBusCallBack refreshes it
        // when the list changes.
        List<String> whiteList = UserInfoPref.getInstance().getFocusWhiteList();
        modeNameTv.setText(getString(R.string.focus_focusing_Xapplications, whiteList.size()));
        // Loads the skinned background drawable; any failure is only logged and the layout's own
        // background stays.
        try {
            Drawable drawable = SkinDynamicUtil.getDynamicBgDrawable(this, "43", new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES));
            File cacheFile = new File(getCacheDir(), "zdy_app_wallpaper_02.jpg");
            new FileOutputStream(cacheFile, true).close();
            qcImgBg.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        musicTv = layoutView.findViewById(R.id.tv_music);
        // The stored music choice is JSON; a null parse result leaves the layout's default title.
        Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        String foucsSelect = UserInfoPref.getInstance().getFoucsSelelctMusic();
        FoucesRingBean bean = GsonUtils.getInstance().getGson().fromJson(foucsSelect, type);
        if (bean != null) {
            musicTv.setText(bean.getTitle());
        }
        // The clock label starts at the session start and is then set to the current time on each
        // timer tick.
        DateTime fouceStartTime = new DateTime(startTime);
        timeTv.setText(fouceStartTime.toString("HH:mm:ss"));
        DateTime fouceEndDateTime = null;
        fouceEndDateTime = fouceStartTime.plusMinutes(focuesMin);
        // When the end falls on the next calendar day, the next-day label goes before the end
        // time: a 23:50 start with 25 minutes shows 23:50 - followed by that label and 00:15.
        if (fouceStartTime.plusDays(1).withTimeAtStartOfDay().getMillis() == fouceEndDateTime.withTimeAtStartOfDay().getMillis()) {
            String resText = getResources().getString(R.string.focus_multipleFocus_nextDay);
            durationTv.setText(fouceStartTime.toString("HH:mm") + " - " + resText + "" + fouceEndDateTime.toString("HH:mm"));
        } else {
            durationTv.setText(fouceStartTime.toString("HH:mm") + " - " + fouceEndDateTime.toString("HH:mm"));
        }
        TextView cancelTv = layoutView.findViewById(R.id.cancel_tv);
        // Cancel first asks the server how many early exits are allowed and how many are used
        // before deciding whether the user may leave.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUtils.createRetrofit(getBaseContext(), FoucesAPIService.API.class)
                        .getEarlyFinishCount()
                        .subscribe(new BaseSubscriber<BaseResult<LockPhoneCountBean>>() {
                            // If the count cannot be fetched, the session ends as a user stop
                            // without any dialog.
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                stopByUser = true;
                                doFinish();
                            }

                            @Override
                            public void onNext(BaseResult<LockPhoneCountBean> result) {
                                if (result != null && result.getData() != null) {
                                    LockPhoneCountBean bean = result.getData();
                                    if (bean != null) {
                                        int allTimes = bean.getAllTimes();
                                        int records = bean.getRecordTimes();
                                        // Exits remain: the dialog shows which exit this would be,
                                        // e.g. 2 used of 5 shows 3 and 5; the debounced confirm
                                        // ends the session as a user stop, and the left button
                                        // keeps it running.
                                        if (records < allTimes) {
                                            //挽留弹窗
                                            final LockPhoneTipsWindowDialog dialog = new LockPhoneTipsWindowDialog(cancelTv.getContext());
                                            Spanned span = Html.fromHtml(getString(R.string.focus_focusing_lockPop_content_1, (records + 1), allTimes));
                                            dialog.setTitle(new SpannableString(span));
                                            dialog.setContent(getString(R.string.focus_focusing_lockPop_content_2));
                                            dialog.show();
                                            dialog.setLeftClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.setConfirm(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!PreventFastClickUtil.isNotFastClick()) {
                                                        return;
                                                    }
                                                    dialog.dismiss();
                                                    stopByUser = true;
                                                    doFinish();
                                                }
                                            });
                                        } else {
                                            // No exits left, e.g. 5 used of 5: only a dismiss
                                            // button is offered, so the session continues.
                                            final LockPhoneTipsWindowDialog dialog = new LockPhoneTipsWindowDialog(cancelTv.getContext());
                                            Spanned span = Html.fromHtml(getString(R.string.focus_interrupt_lock_content, allTimes));
                                            dialog.setTitle(new SpannableString(span));
                                            dialog.setContent(getResources().getString(R.string.focus_focusing_lockRunOut));
                                            dialog.show();
                                            dialog.setRightTextVisible(false);
                                            dialog.setLeftClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    } else {
                                        // An empty response stops the service without building a
                                        // finish record; onDestroy then removes the overlay.
                                        stopSelf();
                                    }
                                } else {
                                    stopSelf();
                                }
                            }
                        });
            }
        });
        // The mode row opens the whitelist picker; choosing an app leaves the lock for a while to
        // open it.
        modeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                LockPhoneWhiteListWindowDialog dialog = new LockPhoneWhiteListWindowDialog(modeLl.getContext());
                dialog.show();
                dialog.setOnItemClickListener(new LockPhoneWhiteListWindowDialog.WhiteListViewPagerHolder.OnItemClickListener() {
                    @Override
                    public void onClick(View view, ApplicationInfo appInfo) {

                        if (appInfo == null) {
                            return;
                        }
                        // Apps whose package name contains this app's own package prefix are
                        // ignored here.
                        if (!TextUtils.isEmpty(appInfo.packageName) && appInfo.packageName.contains("com.calvovo")) {
                            return;
                        }
                        try {
                            // Only the view is removed; windowManager and layoutView stay set, so
                            // the session stays active and addLayoutView can show the same overlay
                            // again when a non-whitelisted app comes forward.
                            if (windowManager != null && layoutView != null) {
                                dialog.dismiss();
                                windowManager.removeView(layoutView);
                                try {
                                    FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).stop();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any exception from launching the app or recording the event is only
                        // logged.
                        try {
                            String pkg = appInfo.packageName;
                            PackageManager pm = getPackageManager();
                            Intent intent = pm.getLaunchIntentForPackage(pkg);
                            startActivity(intent);

                            //埋点
                            SuspendList suspendList = new SuspendList();
                            // Records an event of type 7 with the time focused so far in whole
                            // minutes, clamped to the plan: 7 min 30 s elapsed gives 7 minutes and
                            // 420 seconds.
                            suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                            suspendList.setEventType("7");
                            long currentTime = System.currentTimeMillis();
                            int min;
                            if (currentTime - startTime > focuesMin * 60 * 1000) {
                                min = focuesMin;
                            } else {
                                min = (int) ((currentTime - startTime) / 1000 / 60);
                            }

                            suspendList.setFocusMinute(String.valueOf(min));
                            suspendList.setFocusSecenod(min * 60);
                            suspendList.setContent(getResources().getString(R.string.focus_open_whitelist) + appInfo.loadLabel(pm));
                            // The event goes into the static list and into the cached record's
                            // list; if the cached record has no list yet, the static list itself
                            // is set as its list.
                            suspendLists.add(suspendList);
                            FoucesFinish foucesFinish = FoucesClockCacheUtil.getFoucesCache();
                            if (foucesFinish != null) {
                                List<SuspendList> suspendListList = foucesFinish.getEventList();
                                if (suspendListList != null) {
                                    suspendListList.add(suspendList);
                                } else {
                                    foucesFinish.setEventList(suspendLists);
                                }
                            }
                            FoucesClockCacheUtil.putFoucesCache(foucesFinish);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // The music row opens the music picker and loads its ring list after showing it.
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                LockPhoneMusicChooseWindowDialog dialog = new LockPhoneMusicChooseWindowDialog(layoutView.getContext());
                dialog.show();
                dialog.loadViewPagerRingList();
            }
        });


        // Promotes the service to the foreground with the lock notification before the timer and
        // the overlay start.
        startForeground(NOTIFICATION_ID, createNotification(this));
        // Counts down only the remaining time, so a resumed session still ends at the original
        // planned end.
        countDownTimer = new CountDownTimer(foucesEndTime - currentTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick shows the current clock time and checks whether the overlay must be
                // put back.
                if (timeTv != null) {
                    timeTv.setText(DateTime.now().toString("HH:mm:ss"));
                }
                getTopApp();
            }

            @Override
            public void onFinish() {
                // A timer end counts as a normal finish, not a user stop.
                stopByUser = false;
                doFinish();
            }
        }.start();

        DisplayMetrics dm = new DisplayMetrics();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        mParams = new WindowManager.LayoutParams();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.type = OVERLAY_TYPE;

        // Android 7.1 and below use FLAG_ALT_FOCUSABLE_IM, later versions dim what lies behind;
        // neither sets FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCHABLE, so the overlay takes input.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            mParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        } else {
            mParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }

        // Translucent format lets transparent parts of the overlay show through.
        mParams.format = PixelFormat.TRANSLUCENT;
        // Showing a window of this type requires the user to have granted the permission to draw
        // over other apps.
        windowManager.addView(layoutView, mParams);

        // 3 is the value of START_REDELIVER_INTENT, so after the process is killed the system
        // restarts the service with this intent again.
        return 3;
    }

    /**
     * Removes the overlay, clears the window fields and cancels the timer in one guarded block,
     * then stops the music separately, so a failed removal does not keep it playing; if removeView
     * throws, the fields stay set.
     */
    private void destroy_2() {
        if (windowManager != null && layoutView != null) {
            try {
                windowManager.removeView(layoutView);
                windowManager = null;
                layoutView = null;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Teardown runs on every stop, whether the session ran out, was cancelled or got an empty
     * count response.
     */
    @Override
    public void onDestroy() {
        destroy_2();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the lock notification with the app name plus the lock-in-progress text as both its
     * title and its text.
     */
    private static Notification createNotification(Context context) {
        return NotificationUtils.createNotification(context,
                context.getString(R.string.app_name) + " " + context
                        .getString(R.string.focus_processing_lock),
                context.getString(R.string.app_name) + " " + context
                        .getString(R.string.focus_processing_lock),null, NotificationUtils.Type.FOCUS_LOCK);
    }

    /**
     * Checks foreground moves within the last two seconds, which covers the timer's one-second
     * tick, and puts the overlay back when the app that came forward is not allowed; only runs on
     * API 22 and above.
     */
    private void getTopApp() {
        //检查最近切到前台的应用，非白名单应用则重新显示锁机界面
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager m = (UsageStatsManager) this.getSystemService(USAGE_STATS_SERVICE);
            long cureentTime = System.currentTimeMillis();
            long realCurrentTime = cureentTime;
            UsageEvents usageEvents = m.queryEvents(realCurrentTime - 1000 * 2, realCurrentTime);
            UsageEvents.Event event = new UsageEvents.Event();
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    String pkgName = event.getPackageName();
                    // This app in front while the at-front preference is set shows the overlay
                    // again and ends the scan.
                    if (!TextUtils.isEmpty(pkgName) && pkgName.contains("com.calvovo") && UserInfoPref.getInstance().getIsAtFront()) {
                        addLayoutView();
                        return;
                    }
                    // A whitelisted app ends the scan for this tick without showing the overlay.
                    if (!TextUtils.isEmpty(pkgName) && UserInfoPref.getInstance().getFocusWhiteList().contains(pkgName)) {
                        return;
                    }

                    // Two system packages are let through without showing the overlay.
                    if ("com.huawei.android.internal.app".equalsIgnoreCase(pkgName)) {
                        return;
                    }
                    if ("android".equalsIgnoreCase(pkgName)) {
                        return;
                    }
                    // Any other app shows the overlay again; the scan goes on, but addLayoutView
                    // does nothing once the view has a parent.
                    addLayoutView();
                }
            }
        }
    }

    /**
     * Re-attaches the overlay only while a session is active and the view is detached, then
     * restarts the music that the whitelist launch stopped; errors are logged.
     */
    private void addLayoutView() {
        try {
            if (windowManager != null && layoutView != null) {
                if (layoutView.getParent() == null && mParams != null) {
                    windowManager.addView(layoutView, mParams);
                    foucesMusicPlay();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two string tags: a music change updates the label and restarts playback, a whitelist
     * change refreshes the app count; both skip while the overlay views are not built.
     */
    @Subscribe
    public void eventBusCallBack(String tag) {
        if (tag.equals("EVENT_KEY_FOUCES_CHANGE_MUSIC")) {
            if (musicTv != null) {
                Type type = new TypeToken<FoucesRingBean>() {
                }.getType();
                String foucsSelect = UserInfoPref.getInstance().getFoucsSelelctMusic();
                FoucesRingBean bean = GsonUtils.getInstance().getGson().fromJson(foucsSelect, type);
                if (bean != null) {
                    musicTv.setText(bean.getTitle());
                }
                foucesMusicPlay();
            }
        } else if ("event_key_refresh_focus_white_list".equals(tag)) {
            if (modeNameTv != null) {
                modeNameTv.setText(getResources().getString(R.string.focus_focusing_Xapplications, UserInfoPref.getInstance().getFocusWhiteList().size()));
            }
        }
    }

    /**
     * Plays the stored music choice; does nothing when no choice is stored.
     */
    private void foucesMusicPlay() {
        Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        String foucsSelect = UserInfoPref.getInstance().getFoucsSelelctMusic();
        FoucesRingBean bean = GsonUtils.getInstance().getGson().fromJson(foucsSelect, type);
        if (bean != null) {
            // Type 1 is built in: code quiet stops playback, code -1 plays the item's URL, any
            // other code names a raw resource looked up by name.
            if ("1".equals(bean.getType())) {
                if ("quiet".equals(bean.getCode())) {
                    FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).stopPlay();
                } else if ("-1".equals(bean.getCode())) {
                    FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).play(bean.getUrl(), true, false);
                } else {
                    // getIdentifier returns 0 when no raw resource has that name.
                    int resourseId = BaseApplication.getInstance().getResources().getIdentifier(bean.getLocalUrlResource(), "raw", BaseApplication.getInstance().getPackageName());
                    FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).playRaw(resourseId, true, false);
                }
            } else {
                // Other types play a downloaded file named after the URL's last path segment in
                // the voice folder, falling back to the bundled blue_sky track when the file is
                // missing.
                Uri uri = Uri.parse(bean.getUrl());
                String tempFileName = uri.getLastPathSegment();
                File file = new File(Constant.FOUCES_VOICE_SAVE_DIC + "/" + tempFileName);
                if (file.exists()) {
                    FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).play(file.getAbsolutePath(), true, false);
                } else {
                    FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).playRaw(R.raw.blue_sky, true, false);
                }
            }
        }
    }


    /**
     * Builds the finish record from the cached one, or a new one, puts it in the static bundle and
     * hands over to finish before stopping the service.
     */
    private void startFoucesStaticsActivity() {
        String linkId = "";
        String linkType = "";
        if (scheduleEntity == null) {
            linkId = "";
            linkType = "";
        } else {
            linkId = linkId + scheduleEntity.getFromId();
            if (scheduleEntity instanceof DateScheduleEntity) {
                linkType = "todo";
            } else {
                linkType = "checklist";
            }
        }

        FoucesFinish foucesFinish = FoucesClockCacheUtil.getFoucesCache();
        if (foucesFinish == null) {
            foucesFinish = new FoucesFinish();
        }

        foucesFinish.setLinkId(linkId);
        foucesFinish.setLinkType(linkType);
        foucesFinish.setStartTime(startTime);
        long currentTime = System.currentTimeMillis();
        foucesFinish.setEndTime(currentTime);
        int min = 0;
        int seconds;
        // Time spent is clamped to the plan: past the planned end, use time is the full plan and
        // the end time moves back to the planned end; otherwise 12 min 40 s elapsed gives 12
        // minutes and 760 seconds.
        if (currentTime - startTime > focuesMin * 60 * 1000) {
            min = focuesMin;
            seconds = focuesMin * 60;
            foucesFinish.setUseTime(min);
            foucesFinish.setEndTime(startTime + focuesMin * 60 * 1000);
        } else {
            min = (int) ((currentTime - startTime) / 1000 / 60);
            seconds = (int) ((currentTime - startTime) / 1000);
            foucesFinish.setUseTime(min);
        }
        foucesFinish.setTitle(getResources().getString(R.string.focus_singleFocus_lock));
        foucesFinish.setFinishState("1");
        if (musicTv != null) {
            foucesFinish.setMusicName(musicTv.getText().toString());
        }
        // Keeps the cached event list when it has entries; otherwise this session's static list is
        // used.
        if (foucesFinish.getEventList() == null || foucesFinish.getEventList().size() == 0) {
            foucesFinish.setEventList(suspendLists);
        }
        foucesFinish.setFocusType(4);
        // Adds the exact seconds focused, not whole minutes, to the linked item's completion time.
        if (scheduleEntity != null) {
            scheduleEntity.setCompleteTime(scheduleEntity.getCompleteTime() + seconds);
            bundle.putSerializable("schedule_bean", scheduleEntity);
        }
        bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
        bundle.putBoolean("finish_percent", false);
        bundle.putString("title", getResources().getString(R.string.focus_singleFocus_lock));
        UserInfoPref.getInstance().putFoucesTitle(getResources().getString(R.string.focus_singleFocus_lock));
        // finish reads this flag and the record back from the bundle, so all of them must be put
        // in before the call.
        bundle.putBoolean("EVENT_KEY_FOCUS_STOP_BY_USER", stopByUser);
        finish();
        stopSelf();
    }


    /**
     * 结束调用
     * 需要对 锁机提前结束数据做上传
     */
    private void doFinish() {
        startFoucesStaticsActivity();
    }

    /**
     * A user stop without network goes straight to sendStatistic as a user stop. With network, a
     * user stop first raises the server's early-exit count, and either outcome drops the linked
     * timing lock; the record is then sent with the user-stop flag false, so a failed upload is
     * stored with status 1.
     */
    private void finish() {

        boolean isStopByUser = bundle.getBoolean("EVENT_KEY_FOCUS_STOP_BY_USER", false);
        final FoucesFinish foucesFinish = (FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA");
        if (isStopByUser) {
            if (!NetworkUtil.isNetworkAvailable()) {
                //没有网络直接走失败
                sendStatistic((FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA"), true);
                return;
            }
            HttpUtils.createRetrofit(getBaseContext(), FoucesAPIService.API.class)
                    .addEarLyFinishCount()
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            e.printStackTrace();
                            if (foucesFinish.getRepeatId() > 0) {
                                removeTimingLockConfig(foucesFinish.getRepeatId());
                            }
                            // When the count request fails, the record is also stored locally with
                            // status 6 and keeps its local id if that is non-zero.
                            long localId = focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 6);
                            if (localId != 0) {
                                foucesFinish.setLocalId(localId);
                            }
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            //这里清楚锁机配置
                            if (bundle.getSerializable("FOUCES_FINISH_DATA") instanceof FoucesFinish) {
                                FoucesFinish finish = (FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA");
                                if (finish.getRepeatId() > 0) {
                                    removeTimingLockConfig(finish.getRepeatId());
                                }
                            }

                        }
                    });
        }

        sendStatistic((FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA"), false);
    }


    /**
     * Drops every timing lock entry with the given repeat id, saves the list back and posts a
     * change tag; with no stored entries nothing is saved or posted.
     */
    private void removeTimingLockConfig(long repeatId) {
        List<FocusTimingLockBean> timingLockBeans = UserInfoPref.getInstance().getFocusTimingLockConfig();
        if (timingLockBeans == null || timingLockBeans.size() == 0) {
            return;
        }
        Iterator<FocusTimingLockBean> iterator = timingLockBeans.iterator();
        if (iterator == null) {
            return;
        }
        while (iterator.hasNext()) {
            FocusTimingLockBean bean = iterator.next();
            if (repeatId == bean.getRepeatId()) {
                iterator.remove();
            }
        }
        UserInfoPref.getInstance().putFocusTimingLockConfig(timingLockBeans);
        EventBus.getDefault().post("EVENT_KEY_FOCUS_TIMINGLOCK_CHANGE");
    }


    /**
     * Clears the cached session, rewrites the start and end times through DateUtils, then uploads
     * the record: a non-zero repeat id goes to the multi-focus endpoint, otherwise it goes to
     * focusAdd as a JSON body.
     */
    private void sendStatistic(final FoucesFinish foucesFinish, final boolean stopByUser) {
        FoucesClockCacheUtil.clearCache();
        foucesFinish.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(foucesFinish.getStartTime())));
        foucesFinish.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(foucesFinish.getEndTime())));
        (foucesFinish.getRepeatId() != 0
                ? HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).addMultiFocusRecord((foucesFinish))
                : HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAdd(GsonUtils.createJsonRequestBody(foucesFinish)))
                .subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Upload failure drops the linked timing lock, stores the record locally with
                // status 6 for a user stop or 1 otherwise, and still opens the result screen with
                // the local copy.
                if (foucesFinish.getRepeatId() > 0) {
                    removeTimingLockConfig(foucesFinish.getRepeatId());
                }
                long localId = focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, stopByUser ? 6 : 1);
                if (localId != 0) {
                    foucesFinish.setLocalId(localId);
                }
                next(foucesFinish);
            }

            @Override
            public void onNext(BaseResult<FoucesFinish> result) {
                // An unsuccessful response opens nothing; a successful one opens the result screen
                // with the server's copy of the record.
                if (result.isSuccessful()) {
                    final FoucesFinish foucesFinish = result.getData();
                    next(foucesFinish);
                }
            }
        });
        // Called right after subscribing, so it runs before the upload completes.
        FoucesFinishOneActivity.foucesFnishNotice();
    }

    /**
     * Posts the widget refresh tag and opens the result screen with the record under
     * FOUCES_FINISH_DATA; FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
     * context.
     */
    private void next(FoucesFinish foucesFinish) {
        Bundle data = new Bundle();
        data.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
        EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_WIDGET");
        Intent intent = null;
        intent = new Intent(getBaseContext(), FoucesFinishNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(data);
        startActivity(intent);
    }


    /**
     * Response body of the early-exit count request: the number of exits allowed and the number
     * already used.
     */
    public static class LockPhoneCountBean {
        /**
         * Starts at 5 and keeps that value unless a setter or the deserializer overwrites it.
         */
        private int allTimes = 5;
        private int recordTimes;

        public int getAllTimes() {
            return allTimes;
        }

        public void setAllTimes(int allTimes) {
            this.allTimes = allTimes;
        }

        public int getRecordTimes() {
            return recordTimes;
        }

        public void setRecordTimes(int recordTimes) {
            this.recordTimes = recordTimes;
        }
    }

}
