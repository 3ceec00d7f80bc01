package com.calvovo.module_fouces.ui.countdown;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_funnelview.listener.FunnelTimeCallBack;
import com.calvovo.lib_funnelview.widget.FunnelView;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.ContextImplUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.FoucesFinishNewActivity;
import com.calvovo.module_fouces.ui.FoucesFinishOneActivity;
import com.calvovo.module_fouces.ui.full.FocusFullActivity;
import com.calvovo.module_fouces.ui.service.FoucesBackService;
import com.calvovo.module_fouces.util.AccelerometerSilentListener;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.module_fouces.widght.FoucesInterruptDIalog;
import com.calvovo.module_fouces.widght.FoucesModeDialog;
import com.calvovo.module_fouces.widght.MusicChooseDialog;
import com.calvovo.module_fouces.widght.SavantWhiteListDialog;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;
import com.calvovo.ui.bottompopupmenu.BottomMenuType;
import com.calvovo.ui.bottompopupmenu.base.BaseMenuListener;
import com.calvovo.ui.bottompopupmenu.base.BottomMenuApi;
import com.calvovo.ui.bottompopupmenu.bean.BottomPopupMenuData;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Routed through ARouter at the path below. The activity is itself the accelerometer helper's
 * direction listener: it is registered with the sensor in setUpDatas and unregistered in
 * onDestroy.
 */
@Route(path = "/focus/countdown")
public class FocusCountDownActivity extends BaseTitleActivity implements AccelerometerSilentListener.OnPhoneDirectionChangeListener {
    private TextView evEnterTitle;
    private TextView tvTime;
    private TextView imStart;
    private TextView imPause;
    private TextView tvLongPress;
    private RelativeLayout llContainer;
    private FunnelView funnelView;
    /**
     * Remaining milliseconds. It is recomputed as total minus elapsed on each funnel callback,
     * rebuilt from the cache on resume and replaced by the full-screen result. Events, records and
     * schedule completion time all derive elapsed time from it. It can drop below zero when the
     * reported elapsed seconds pass the total.
     */
    private long millisUntilFinished;
    private TextView tvMusic;
    private LinearLayout llPhone;
    private SVGAImageView svgaImageView;
    private LinearLayout fl_bottom;
    private LinearLayout layoutFullScreen;
    private LinearLayout layoutFloat;
    private LinearLayout ll_music;
    private LinearLayout ll_mode;
    private TextView tv_mode_name;
    private AccelerometerSilentListener mAccelerometerSilentListener = null;
    private SensorManager mSensorManager = null;
    /**
     * Set once a session has actually begun or was resumed from cache. While it is false,
     * finishFouces just closes the screen, and the start paths stamp startTime.
     */
    private boolean hasZuanzued = false;
    /**
     * True only while the countdown runs. startFoucus and the running branch of resume set it;
     * stopFouces, a face-up flip and the paused branch of resume clear it.
     */
    private boolean isStart = false;
    private boolean isInit = false;
    /**
     * Set together with hasZuanzued by startFoucus and the running branch of resume. With both
     * true, the start paths treat a start as a restart and try addContinueEvent.
     */
    private boolean hasStarted = false;
    /**
     * Last orientation seen by onPhoneDirectionChange. It starts true, so a flip-mode session can
     * only begin from a face-down reading, and repeated readings in the same direction are
     * ignored.
     */
    private boolean currentUp = true;
    /**
     * Session start in epoch milliseconds. It is written into the cache and into finish records,
     * and sendStatic later replaces it with a formatted date.
     */
    private long startTime = 0;
    private TextView tvWhite;
    private MusicChooseDialog musicChooseDialog;
    /**
     * Sent with a five-second delay from startFoucus and from each tap on the container.
     * handleUiMessage then hides the controls if the countdown is still running.
     */
    public static final int MSG_NO_TOUCH_MESSAGE = 1;
    private BottomMenuFactory moreMenuFactory;
    IFocusServiceProvider focusServiceProvider;

    /**
     * Planned length in milliseconds, 25 minutes by default (1,500,000 ms). The FOUCES_TIME extra
     * or the cached full time replaces it.
     */
    private long focusTotalTimeMills = (long) (25 * 1000 * 60);

    private ScheduleEntity scheduleEntity;
    private IDialogObjectApi dialog;
    private CommonDialog commonDialog;
    private FoucesInterruptDIalog foucesInterruptDIalog;
    /**
     * Pause ("1"), continue ("2") and prolong ("6") events in the order they happened. The list is
     * written into the cache whenever this screen adds an event, and it is attached to every
     * finish record.
     */
    private List<SuspendList> suspendLists = new ArrayList<>();
    private long interruptStartTime = 0;
    private SuspendList suspend = null;
    /**
     * Scratch copy of the shared cache. Every write re-reads it from FoucesClockCacheUtil first,
     * so the field carries no state of its own between calls.
     */
    private FoucesFinish cache;
    private BottomMenuApi<BottomPopupMenuData> bottommMenu;
    private long repeatId;
    private boolean isCustomFinish = false;
    private String title;
    /**
     * Set by sendStatic. The funnel callback checks it so that a session already handed to the
     * finish flow is not sent a second time.
     */
    private boolean isStatic = false;
    /**
     * Planned length in whole minutes, used for the cache's full time in initView. It is assigned
     * only from FOUCES_TIME or from a cached session, so otherwise it stays 0.
     */
    private int foucesTotalTimeMinute;
    /**
     * The earlier finished session this one continues, if any. Its use time in minutes is added to
     * elapsed time in events and in the under-one-minute check.
     */
    private FoucesFinish foucesFinishAgin;
    private boolean tabShowFloat = true;

    @Override
    protected int generateLayout() {
        return R.layout.activity_fouces;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display on for the whole session; onDestroy clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpViews() {
        findViewById(R.id.rl_top).setVisibility(View.INVISIBLE);
        evEnterTitle = (TextView) findViewById(R.id.ev_enter_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvMusic = (TextView) findViewById(R.id.tv_music);
        llPhone = (LinearLayout) findViewById(R.id.tv_phone_change);
        svgaImageView = (SVGAImageView) findViewById(R.id.phone_svgaimageview);
        imStart = (TextView) findViewById(R.id.im_start);
        imPause = (TextView) findViewById(R.id.im_pause);
        tvLongPress = (TextView) findViewById(R.id.tv_long_press);
        llContainer = (RelativeLayout) findViewById(R.id.ll_container);
        funnelView = (FunnelView) findViewById(R.id.funel_view);
        layoutFullScreen = (LinearLayout) findViewById(R.id.layout_fullscreen);
        layoutFloat = (LinearLayout) findViewById(R.id.layout_float);
        moreMenuFactory = (BottomMenuFactory) findViewById(R.id.edit_more_menu_factory);
        fl_bottom = findViewById(R.id.ll_bottom_function);
        ll_music = (LinearLayout) findViewById(R.id.ll_music);
        ll_mode = (LinearLayout) findViewById(R.id.ll_mode);
        tv_mode_name = findViewById(R.id.tv_mode_name);
        tvWhite = findViewById(R.id.tv_white);

        setupMusicText();
        applyDynamicSkin();//应用心皮肤
        // Strict mode only dims the pause and end controls here. Their click handlers are what
        // refuse the action and show a toast.
        if (UserInfoPref.getInstance().isFocusStrictOpen()) {
            imPause.setAlpha((float) 0.1);
            tvLongPress.setAlpha((float) 0.1);
        }
    }


    @Override
    protected void setUpDatas() {
        // Registered before any extras are processed so that events this screen reacts to are not
        // missed; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        // The provider is kept in a field because next() later saves offline records through it.
        // stopFloat here pairs with startFloat in the float button handler, which closes this
        // screen and hands the session over.
        focusServiceProvider = (IFocusServiceProvider) ARouter.getInstance()
                .build("/focus/servicec_provider").navigation();
        focusServiceProvider.stopFloat();
        repeatId = getIntent().getLongExtra("REPEAT_ID", 0);
        // Posted so that the status bar change runs once the view is attached.
        evEnterTitle.post(() -> QCStatusBarHelper.setStatusBarDarkMode(context));
        initTracker();

        // The listener is registered in every mode; onPhoneDirectionChange itself checks for flip
        // mode.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mAccelerometerSilentListener = new AccelerometerSilentListener(this);
        mSensorManager.registerListener(mAccelerometerSilentListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Extras are read in a fixed order. FOUCES_FINISH_DATA must set foucesFinishAgin before
        // schedule_bean is handled, because setUpScheduleCache branches on it. A schedule's short
        // title overrides the title extra.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("title")) {
                title = extras.getString("title");
                evEnterTitle.setText(title);
            } else {
                String foucsTitle = UserInfoPref.getInstance().getFoucsTitle();
                if (!TextUtils.isEmpty(foucsTitle)) {
                    evEnterTitle.setText(foucsTitle);
                }
            }
            // Continuing an earlier session: the previous record goes into the cache as the
            // 'again' source, together with its id, so a resumed cache still knows what it
            // continues.
            if (extras.containsKey("FOUCES_FINISH_DATA")) {
                foucesFinishAgin = (FoucesFinish) extras.getSerializable("FOUCES_FINISH_DATA");
                cache = FoucesClockCacheUtil.getFoucesCache();
                cache.setAgin(foucesFinishAgin);
                cache.setId(foucesFinishAgin.getId());
                FoucesClockCacheUtil.putFoucesCache(cache);
            }
            if (extras.containsKey("schedule_bean")) {
                scheduleEntity = (ScheduleEntity) extras.getSerializable("schedule_bean");
                if (scheduleEntity != null) {
                    evEnterTitle.setText(scheduleEntity.getShorttitle());
                    setUpScheduleCache();
                }
            }
            if (extras.containsKey("FOUCES_TIME")) {
                String time;
                int foucesTime = extras.getInt("FOUCES_TIME", 25);
                // The chained assignment sets both the minute field and the millisecond total from
                // one value, and the next line scales the total. For example, 5 becomes 300,000 ms
                // with the label "05:00", and 25 becomes "25:00".
                focusTotalTimeMills = foucesTotalTimeMinute = foucesTime;
                focusTotalTimeMills = focusTotalTimeMills * 1000 * 60;
                time = (foucesTime < 10 ? ("0" + foucesTime) : (foucesTime)) + ":00";
                tvTime.setText(time);
            }
            // A cached session takes over completely. resumeClockFromCache restores remaining time
            // and UI, and the early return skips the REPEAT_ID cache write, the reset of remaining
            // time and initView.
            if (extras.containsKey("FOCUES_FINISH_CACHE")) {
                FoucesFinish foucesFinish = (FoucesFinish) extras.getSerializable("FOCUES_FINISH_CACHE");
                if (foucesFinish != null) {
                    resumeClockFromCache(foucesFinish);
                    return;
                }
            }
            if (extras.containsKey("REPEAT_ID")) {
                cache = FoucesClockCacheUtil.getFoucesCache();
                cache.setRepeatId(extras.getLong("REPEAT_ID", 0));
                FoucesClockCacheUtil.putFoucesCache(cache);
            }
        }
        // Fresh session: the full planned length is still remaining.
        millisUntilFinished = focusTotalTimeMills;
        initView();
    }

    /**
     * Sends a page-view event only when a tracker provider is routed and the caller passed a
     * non-empty Tracker extra. The source is used as both sourceName and fromPath.
     */
    private void initTracker() {
        String sourceName = getIntent().getStringExtra("Tracker");
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (trackerProvider != null && !TextUtils.isEmpty(sourceName)) {
            Map<String, Object> tracker = new HashMap<>();
            tracker.put("sourceName", sourceName);
            tracker.put("fromPath", sourceName);
            tracker.put("toPath", "focus/view_focus");
            trackerProvider.updateTracherViewPageEvent("view_focus", tracker, "focus/view_focus");
        }
    }

    /**
     * In flip mode (status 1) nothing starts yet: only the flip prompt and its animation show, and
     * onPhoneDirectionChange starts the session on a face-down reading. Other modes start at once,
     * first writing start time, full minutes, title and music to the cache. A continued session
     * also gets a prolong event (type "6") carrying the previous use time; 10 minutes gives
     * focusMinute "10" and 600 seconds.
     */
    private void initView() {
        funnelView.setduration(focusTotalTimeMills);
        if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 1) {//手机翻转
            llPhone.setVisibility(View.VISIBLE);
            imStart.setVisibility(View.GONE);
            fl_bottom.setVisibility(View.VISIBLE);
            layoutFullScreen.setVisibility(View.GONE);
            layoutFloat.setVisibility(View.GONE);
            startPhoneAnimation();
        } else {
            layoutFullScreen.setVisibility(View.VISIBLE);
            layoutFloat.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);
            startTime = System.currentTimeMillis();
            cache = FoucesClockCacheUtil.getFoucesCache();
            cache.setStartTime(startTime);//专注开始时间
            cache.setFullTime(foucesTotalTimeMinute);
            cache.setTitle(evEnterTitle.getText().toString());
            cache.setMusicName(tvMusic.getText().toString());
            cache.setFocusType(1);
            FoucesClockCacheUtil.putFoucesCache(cache);
            //专注不为空则设置续专注事件标签
            if (foucesFinishAgin != null) {
                suspend = new SuspendList();
                suspend.setContent(getString(R.string.focusDetails_prolong));
                suspend.setEventType("6");
                suspend.setFocusMinute(String.valueOf(foucesFinishAgin.getUseTime()));
                suspend.setFocusSecenod(foucesFinishAgin.getUseTime() * 60);
                suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
                suspendLists.add(suspend);
                cache = FoucesClockCacheUtil.getFoucesCache();
                cache.setId(foucesFinishAgin.getId());
                cache.setEventList(suspendLists);
                FoucesClockCacheUtil.putFoucesCache(cache);
            }
            // Posted so the animation starts after the funnel view is laid out; startFoucus posts
            // another start the same way.
            funnelView.post(() -> funnelView.startAnimate());
            startFoucus();
            foucesMusicPlay();
        }
        FocusUtils.setModeTextView(tv_mode_name, layoutFloat, layoutFullScreen);
    }


    private void setUpScheduleCache() {
        if (foucesFinishAgin != null) {
            if (scheduleEntity.getType() == 1) {
                ScheduleHelperUtils.queryScheduleById(scheduleEntity.getFromId(), scheduleEntity.getTodotime(), new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity entity) {
                        FocusCountDownActivity.this.scheduleEntity = entity;
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
            } else {
                TodoHelperUtils.queryTodoById(StringUtils.parseLong(scheduleEntity.getFromId()), new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity entity) {
                        FocusCountDownActivity.this.scheduleEntity = entity;
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
            }
        } else {
            cache = FoucesClockCacheUtil.getFoucesCache();
            if (scheduleEntity instanceof DateScheduleEntity) {
                cache.setTodoType("1");
                cache.setTodoId(String.valueOf(scheduleEntity.getFromId()));
                cache.setTodoTime(scheduleEntity.getTodotime());
            } else if (scheduleEntity instanceof TodoEntity) {
                cache.setTodoType("3");
                cache.setTodoId(String.valueOf(scheduleEntity.getFromId()));
            }
            FoucesClockCacheUtil.putFoucesCache(cache);
        }
    }

    //从缓存恢复之前的计时.
    private void resumeClockFromCache(FoucesFinish foucesFinish) {
        //总时间
        foucesTotalTimeMinute = (int) foucesFinish.getFullTime();
        // Cached full minutes become milliseconds, and used seconds are subtracted. For example,
        // full time 25 and 600 used seconds give 1,500,000 − 600,000 = 900,000 ms, shown as
        // "15:00".
        focusTotalTimeMills = foucesFinish.getFullTime() * 1000 * 60;
        //标题;
        if (!TextUtils.isEmpty(foucesFinish.getTitle())) {
            title = foucesFinish.getTitle();
            evEnterTitle.setText(title);
        }
        //时间
        long currentTime = foucesFinish.getUseTimeSeconds();
        millisUntilFinished = focusTotalTimeMills - (currentTime * 1000);
        tvTime.setText(getCountTimeByLong(millisUntilFinished));
        if (!TextUtils.isEmpty(foucesFinish.getTodoType()) && String.valueOf(1).equals(foucesFinish.getTodoType())) {
            ScheduleHelperUtils.queryScheduleById(foucesFinish.getTodoId(), foucesFinish.getTodoTime(),
                    new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            scheduleEntity = entity;
                            if (millisUntilFinished <= 0) {
                                setFinish();
                            }
                        }

                        @Override
                        public void onFail(String message) {

                        }
                    });
        } else if (!TextUtils.isEmpty(foucesFinish.getTodoType()) && String.valueOf(3).equals(foucesFinish.getTodoType())) {
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(foucesFinish.getTodoId()),
                    new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            scheduleEntity = entity;
                            if (millisUntilFinished <= 0) {
                                setFinish();
                            }

                        }

                        @Override
                        public void onFail(String message) {

                        }
                    });
        }
        if (foucesFinish.getAgin() != null) {
            foucesFinishAgin = foucesFinish.getAgin();
        }
        startTime = foucesFinish.getStartTime();
        // Posted so that the funnel gets the full duration and the elapsed seconds after layout;
        // the animation then continues from that point.
        funnelView.post(new Runnable() {
            @Override
            public void run() {
                funnelView.setduration(focusTotalTimeMills);
                funnelView.setCurrentTime(currentTime);
            }
        });
        //中断等标签.
        if (foucesFinish.getEventList() != null && foucesFinish.getEventList().size() > 0) {
            // Restores the event history, so later pause and continue events append after it and
            // the last event can be checked below.
            suspendLists.addAll(foucesFinish.getEventList());
        }

        // Marks the session as begun, so finishFouces offers save or give up instead of just
        // closing.
        hasZuanzued = true;
        BaseApplication.getInstance().putValue("zuanzhu_ing", true);
        FocusUtils.setModeTextView(tv_mode_name, layoutFloat, layoutFullScreen);
        //计时已结束,直接进入完成页
        if (millisUntilFinished <= 0) {
            // An expired session skips the countdown. The record takes the cached end time, and
            // sendStatic with isnext true opens the one-step finish screen and closes this one.
            Bundle bundle = getBundle(foucesFinish.getEndTime());
            if (bundle.containsKey("FOUCES_FINISH_DATA")) {
                FoucesFinish data = (FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA");
                if (data != null) {
                    data.setFocusType(1);
                    sendStatic(data, bundle, true);
                    return;
                }
            }
        }
        int pattern = UserInfoPref.getInstance().getZuanzhuModeStatus();
        // If the last cached event is a pause ("1"), the session comes back paused: start and end
        // buttons visible, pause hidden, and the whitelist button only in mode 2. The countdown
        // stays stopped until the user starts it.
        if (foucesFinish.getEventList() != null && foucesFinish.getEventList().size() > 0
                && "1".equals(foucesFinish.getEventList().get(foucesFinish.getEventList().size() - 1).getEventType())) {
            if (pattern == 1) {
                isStart = false;
                llPhone.setVisibility(View.INVISIBLE);
                imStart.setVisibility(View.VISIBLE);
                tvLongPress.setVisibility(View.VISIBLE);
                imPause.setVisibility(View.GONE);
                tvWhite.setVisibility(View.GONE);
                fl_bottom.setVisibility(View.VISIBLE);
            } else {
                isStart = false;
                llPhone.setVisibility(View.INVISIBLE);
                imStart.setVisibility(View.VISIBLE);
                imPause.setVisibility(View.GONE);
                tvLongPress.setVisibility(View.VISIBLE);
                if (pattern == 2) {
                    tvWhite.setVisibility(View.VISIBLE);
                }
                fl_bottom.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Otherwise flip mode waits again for a face-down reading, while other modes resume
        // running at once with all controls hidden. Unlike startFoucus, this branch neither starts
        // the background service nor queues the five-second hide message. Music is skipped when
        // the intent carries FOUSE_FLOAT_JUMP_FOCUES.
        if (pattern == 1) {//翻转手机
            llPhone.setVisibility(View.VISIBLE);
            imStart.setVisibility(View.GONE);
            fl_bottom.setVisibility(View.VISIBLE);
            layoutFullScreen.setVisibility(View.GONE);
            layoutFloat.setVisibility(View.GONE);
            startPhoneAnimation();
        } else {
            llPhone.setVisibility(View.INVISIBLE);
            startTime = foucesFinish.getStartTime();
            funnelView.setduration(focusTotalTimeMills);
            funnelView.post(new Runnable() {
                @Override
                public void run() {
                    funnelView.startAnimate();
                }
            });
            if (!hasStarted) {
                hasStarted = true;
            }
            isStart = true;
            hasZuanzued = true;
            imPause.setVisibility(View.GONE);
            imStart.setVisibility(View.GONE);
            tvLongPress.setVisibility(View.GONE);
            tvWhite.setVisibility(View.GONE);
            fl_bottom.setVisibility(View.GONE);
            layoutFullScreen.setVisibility(View.GONE);
            layoutFloat.setVisibility(View.GONE);
            BaseApplication.getInstance().putValue("zuanzhu_ing", true);
            if (!getIntent().hasExtra("FOUSE_FLOAT_JUMP_FOCUES")) {
                foucesMusicPlay();
            }

        }

    }


    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_NO_TOUCH_MESSAGE:
                if (isStart) {
                    llPhone.setVisibility(View.GONE);
                    imStart.setVisibility(View.GONE);
                    imPause.setVisibility(View.GONE);
                    tvLongPress.setVisibility(View.GONE);
                    fl_bottom.setVisibility(View.GONE);
                    tvWhite.setVisibility(View.GONE);
                    layoutFullScreen.setVisibility(View.GONE);
                    layoutFloat.setVisibility(View.GONE);
                    evEnterTitle.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }


    @Override
    protected void setListenner() {
        // FunnelView reports elapsed seconds, and remaining time is total minus elapsed. For
        // example, 90 s of a 25-minute session gives 1,410,000 ms and "23:30".
        funnelView.setFunnelTimeCallBack(new FunnelTimeCallBack() {
            @Override
            public void callback(long time) {
                millisUntilFinished = focusTotalTimeMills - time * 1000;
                tvTime.setText(getCountTimeByLong(millisUntilFinished));
                Bundle bundle = null;
                // On completion, setFinish credits the linked item, remaining time is forced to 0
                // and the record is built with the current time as end (-1 is not positive). The
                // notification is shown, and the animation is stopped and released. If sendStatic
                // already ran, the method returns before posting progress; otherwise the record
                // goes through sendStatic to the one-step finish screen.
                if (time * 1000 >= focusTotalTimeMills) {
                    setFinish();
                    millisUntilFinished = 0;
                    bundle = getBundle(-1);
                    showNotifacation();
                    if (funnelView != null) {
                        funnelView.stopAnimate();
                        funnelView.onDestroy();
                    }
                    if (isStatic) {
                        return;
                    }

                    isCustomFinish = true;
                    if (bundle.containsKey("FOUCES_FINISH_DATA")) {
                        FoucesFinish data = (FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA");

                        if (data != null) {
                            data.setFocusType(1);
                            sendStatic(data, bundle, true);

                        }
                    }
                }
                // Progress is posted on every tick with the displayed text; the record bundle is
                // attached only on the completing tick.
                EventActionBean bean = new EventActionBean("EVENT_KEY_FOUCES_REFRESH_PROGRESS");
                bean.setAction_data("plan_progress", tvTime.getText().toString());
                if (bundle != null) {
                    bean.setAction_data("FOUCES_FINISH_DATA", bundle);
                }
                EventBus.getDefault().post(bean);
            }

        });

        // In flip mode, or while already running, this button only brings back the flip prompt;
        // the session then starts from onPhoneDirectionChange.
        imStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 1 || isStart) {
                    llPhone.setVisibility(View.VISIBLE);
                    tvLongPress.setVisibility(View.GONE);
                    tvWhite.setVisibility(View.GONE);
                    imStart.setVisibility(View.GONE);
                    startPhoneAnimation();
                    return;
                }
                // startTime is stamped only before the first start, so resumes keep the original
                // start.
                if (!hasZuanzued) {
                    startTime = System.currentTimeMillis();
                }
                if (!isStart) {
                    startFoucus();
                    foucesMusicPlay();
                }
                // startFoucus has already set both flags, so this also runs on the very first
                // start; addContinueEvent adds nothing while the event list is empty.
                if (hasZuanzued && hasStarted) {
                    addContinueEvent();
                }
            }
        });
        // Strict mode refuses pausing with a toast. Otherwise music stops even when not running,
        // and a running session is paused while the interrupt dialog asks for a reason that
        // becomes a pause event.
        imPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (UserInfoPref.getInstance().isFocusStrictOpen()) {
                    ToastUtils.showCenter(getString(R.string.focus_strict_stop));
                    return;
                }
                FoucesAudioPlayer.getInstance(context).stop();
                if (isStart) {
                    stopFouces();
                    interruptStartTime = System.currentTimeMillis();
                    showInterruptDialog();
                }

            }
        });
        // Tapping the background while running brings the controls and title back. The full-screen
        // and float buttons stay hidden when flip mode has the phone face down. The float button
        // is also hidden when CustomTabUtil reports home tab "43" and tabShowFloat is false.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStart) {
                    imStart.setVisibility(View.GONE);
                    imPause.setVisibility(View.VISIBLE);
                    tvLongPress.setVisibility(View.VISIBLE);
                    int pattern = UserInfoPref.getInstance().getZuanzhuModeStatus();
                    if (pattern == 2) {
                        tvWhite.setVisibility(View.VISIBLE);
                    }
                    fl_bottom.setVisibility(View.VISIBLE);
                    if (pattern == 1 && !currentUp) {
                        layoutFullScreen.setVisibility(View.GONE);
                        layoutFloat.setVisibility(View.GONE);
                    } else {
                        layoutFullScreen.setVisibility(View.VISIBLE);
                        //动态tab行为
                        if (CustomTabUtil.isOnHomeTab("43") && !tabShowFloat) {
                            layoutFloat.setVisibility(View.GONE);
                        } else {
                            layoutFloat.setVisibility(View.VISIBLE);
                        }
                    }

                    evEnterTitle.setVisibility(View.VISIBLE);
                    // Drops the pending hide message, leaving a music start still waiting in
                    // foucesMusicPlay's delay in place, then restarts the 5-second hide from this tap.
                    mUiHandler.removeMessages(MSG_NO_TOUCH_MESSAGE);
                    mUiHandler.sendEmptyMessageDelayed(MSG_NO_TOUCH_MESSAGE, 5000);
                }
            }
        });
        // A normal click ends the session through finishFouces; strict mode refuses it with a
        // toast.
        tvLongPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoPref.getInstance().isFocusStrictOpen()) {
                    ToastUtils.showCenter(getString(R.string.focus_strict_cancel));
                    return;
                }
                finishFouces();
            }
        });
        // The menu dialog and its listener are created once and reused. The item list is rebuilt
        // on every open, so both subtitles show the current choice.
        ll_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog == null) {
                    //弹窗
                    dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
                    dialog.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                        @Override
                        public void onConfirmClick(IDialogMenuBean object) {
                            dialog.onDismiss();
                            switch (object.getId()) {
                                // Item "0" (background): VIP users open the skin chooser for key
                                // "43". Other users get the VIP video page, opened at the index of
                                // the entry with id "3" in the stored VIP function list. If the
                                // list is empty or no entry matches, nothing opens.
                                case "0":
                                    if (UserInfoPref.getInstance().isVip()) {
                                        ARouter.getInstance().build("/user/skin_choose")
                                                .withString("KEY_SKIN_KEY", "43")
                                                .withInt("choose_pos", 0)
                                                .navigation();
                                    } else {
                                        String vipFunctionJson = UserInfoPref.getInstance().getVIPFunctionJson();
                                        java.lang.reflect.Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                                        }.getType();
                                        ArrayList<VipCenter.PrerogativeListBean> videoPath = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(vipFunctionJson, type);
                                        if (videoPath != null && videoPath.size() > 0) {
                                            for (int i = 0; i < videoPath.size(); i++) {
                                                if ("3".equalsIgnoreCase(videoPath.get(i).getId())) {
                                                    ARouter.getInstance().build("/mine/vip_video")
                                                            .withSerializable("videoPath", videoPath)
                                                            .withBoolean("showOpenVIP", true)
                                                            .withString("Tracker", "focus_atmosphere_Bg")
                                                            .withInt("currentIndex", i)
                                                            .navigation();
                                                }
                                            }
                                        }
                                    }
                                    break;
                                // Item "1" (music): cancelling the chooser replays the selection,
                                // which foucesMusicPlay reads fresh from preferences.
                                case "1":
                                    musicChooseDialog = new MusicChooseDialog(context);
                                    musicChooseDialog.show();
                                    musicChooseDialog.loadViewPagerRingList();
                                    musicChooseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialogInterface) {
                                            foucesMusicPlay();
                                        }
                                    });
                                    break;
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            dialog.onDismiss();
                        }
                    });
                }
                // The music subtitle falls back to the first ringtone string when no stored
                // selection parses.
                String selectMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();
                java.lang.reflect.Type type = new TypeToken<FoucesRingBean>() {
                }.getType();
                FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(selectMusic, type);
                String title =  getString(R.string.focusSidebar_notificationSettings_ringtone1);
                if (foucesRingBean != null) {
                    title = foucesRingBean.getTitle();
                }
                // The skin subtitle uses the cached skin's name unless that skin is the default or
                // has no name.
                String skinTitle =  getString(R.string.focusSidebar_notificationSettings_ringtone1);
                SkinBean last = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, "43");
                //上次是缓存数据
                if (last!=null&&!last.isAppletDefault&&!TextUtils.isEmpty(last.name)){
                    skinTitle=last.name;
                }
                IListBean listBean = new IListBean();
                List<IDialogMenuItemBean> menuBeans = new ArrayList<>();
                menuBeans.add(new IDialogMenuItemBean("0", getString(R.string.focus_focusing_background), com.calvovo.lib_qccommon.R.drawable.common_icon_skin,skinTitle));
                menuBeans.add(new IDialogMenuItemBean("1", getString(R.string.focus_focusing_music), com.calvovo.lib_qccommon.R.drawable.common_icon_music,title));
                listBean.setListData(menuBeans);
                listBean.setObjectData( getString(R.string.common_cancel));

                dialog.onShow(listBean);
            }
        });

        // The mode dialog's switch callback only re-applies strict mode here: 0.1 alpha dims pause
        // and end, 1.0 restores them.
        ll_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoucesModeDialog dialog = new FoucesModeDialog(context);
                dialog.show();
                dialog.setOnCheckChangeListener(new FoucesModeDialog.OnCheckChangeListener() {

                    @Override
                    public void onSwitchChange() {
                        if (UserInfoPref.getInstance().isFocusStrictOpen()) {
                            imPause.setAlpha((float) 0.1);
                            tvLongPress.setAlpha((float) 0.1);
                        } else {
                            imPause.setAlpha((float) 1.0);
                            tvLongPress.setAlpha((float) 1.0);
                        }
                    }
                });
            }
        });

        // In flip mode, or while paused, the full-screen page opens with FOCUES_PAUSE true; a
        // running session goes through jumpFullSceen with false. Both use request code 1, which
        // onActivityResult handles. Here fullTime carries milliseconds, unlike the minute values
        // written to the cache and records.
        layoutFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 1 || !isStart) {
                    Bundle bundle = new Bundle();
                    FoucesFinish foucesFinish = new FoucesFinish();
                    foucesFinish.setMillisUntilFinished(millisUntilFinished);
                    foucesFinish.setFullTime(focusTotalTimeMills);
                    if (foucesFinishAgin != null) {
                        foucesFinish.setAgin(foucesFinishAgin);
                    }
                    foucesFinish.setFocusType(1);
                    bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
                    bundle.putBoolean("FOCUES_PAUSE", true);
                    startActivityNeedResult(FocusFullActivity.class, bundle, 1);
                } else {
                    jumpFullSceen();
                }

            }
        });
        // Without overlay permission, the system settings page for this package opens and nothing
        // else happens. Otherwise elapsed seconds, full minutes and the running flag go to the
        // cache; 1,500,000 total and 900,000 remaining give 600 s and 25. The funnel is then
        // released, the provider starts the floating view and this screen closes.
        layoutFloat.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            if (!FoucesModeDialog.hasDrawOverlaysPermission(context)) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
                return;
            }
            cache = FoucesClockCacheUtil.getFoucesCache();
            cache.setUseTimeSeconds((focusTotalTimeMills - millisUntilFinished) / 1000);
            cache.setFocusType(1);
            cache.setFullTime(focusTotalTimeMills / 60000);
            cache.setStart(isStart);

            FoucesClockCacheUtil.putFoucesCache(cache);
            if (funnelView != null) {
                funnelView.stopAnimate();
                funnelView.onDestroy();
            }

            IFocusServiceProvider focusServiceProvider = (IFocusServiceProvider) ARouter.getInstance()
                    .build("/focus/servicec_provider").navigation();

            focusServiceProvider.startFloat();
            finish();
        });
        // Visible in whitelist mode; opens the whitelist dialog, ignoring fast repeat clicks.
        tvWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                //白名单
                SavantWhiteListDialog.showWhiteListDialog(context);
            }
        });
    }


    /**
     * Back is refused in strict mode; otherwise it follows the same end flow as the end button.
     */
    @Override
    public void onBackPressed() {
        if (UserInfoPref.getInstance().isFocusStrictOpen()) {
            ToastUtils.showCenter(getString(R.string.focus_strict_cancel));
            return;
        }
        finishFouces();
    }

    /**
     * pause records whether the session was running, so checkSuspend can later drop the pause
     * event this method adds. A running session is paused and recorded with an empty reason, and a
     * session that never began closes without any record.
     */
    private void finishFouces() {
        boolean pause = isStart;
        if (isStart) {
            stopFouces();
            interruptEvent("");
        }
        if (!hasZuanzued) {
            FoucesAudioPlayer.getInstance(context).stop();
            stopBackGroundService();
            context.finish();
            return;
        }

        // Elapsed minutes are floored and the continued session's minutes added. For example, 45 s
        // alone gives 0 and the short-session dialog, while 45 s after a 10-minute session gives
        // 10 and the save menu.
        long useTime = focusTotalTimeMills - millisUntilFinished;
        if (foucesFinishAgin != null) {
            useTime = useTime / 60000 + foucesFinishAgin.getUseTime();
        } else {
            useTime = useTime / 60000;
        }

        // Under one minute, confirming discards the cache and closes with nothing saved. The left
        // button resumes instead: it adds a continue event when paused, and in flip mode it shows
        // the prompt rather than starting.
        if (useTime < 1) {
            if (commonDialog == null) {
                commonDialog = new CommonDialog(context);
            }
            commonDialog.show();
            commonDialog.setTitle( getString(R.string.focus_focusing_finish_lessThan1min))
                    .settvContentVisbility(View.GONE)
                    .setLeftTitle( getString(R.string.focus_focusing_continueFocus))
                    .setRightTitle( getString(R.string.focus_focusing_jieshu))
                    .setRightTextColor(Color.parseColor("#cc3c3c43"))
                    .setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FoucesClockCacheUtil.clearCache();
                            FoucesAudioPlayer.getInstance(context).stop();
                            stopBackGroundService();
                            context.finish();
                        }
                    })
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            if (!isStart) {
                                addContinueEvent();
                            }
                            if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 1) {
                                llPhone.setVisibility(View.VISIBLE);
                                imStart.setVisibility(View.GONE);
                                imPause.setVisibility(View.GONE);
                                tvLongPress.setVisibility(View.GONE);
                                tvWhite.setVisibility(View.GONE);
                                startPhoneAnimation();
                            } else {
                                startFoucus();
                                foucesMusicPlay();
                            }

                        }
                    });
            return;
        }

        // The bottom menu is obtained once and keeps its listener. Its factory view is made
        // visible on each open and hidden again in onDismiss.
        if (bottommMenu == null) {
            bottommMenu = (BottomMenuApi) moreMenuFactory.obtain(BottomMenuType.COMMON_FOUCES_NO_CLOSE);
        }
        moreMenuFactory.setVisibility(View.VISIBLE);
        bottommMenu.setListData(getMenu());
        bottommMenu.show();
        bottommMenu.setListener(new BaseMenuListener() {
            @Override
            public void onItemClick(View v, int position, BottomPopupMenuData menuBean) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Position 0 asks for confirmation, then stores a give-up record built from the
                // cache through the provider, clears the cache and closes.
                if (position == 0) {//放弃专注
                    CommonDialog giveUpDialog = new CommonDialog(context);
                    giveUpDialog.show();
                    giveUpDialog.setTitle( getString(R.string.focus_focusing_giveUp_hint))
                            .settvContentVisbility(View.GONE);
                    giveUpDialog.setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (funnelView != null) {
                                funnelView.stopAnimate();
                                funnelView.onDestroy();
                            }
                            bottommMenu.onDismiss();
                            //添加放弃专注记录.
                            IFocusServiceProvider provider = (IFocusServiceProvider) ARouter.getInstance()
                                    .build("/focus/servicec_provider").navigation();
                            provider.addFocusGiveUp(context, FoucesClockCacheUtil.getFoucesCache());
                            isCustomFinish = true;
                            FoucesAudioPlayer.getInstance(context).stop();
                            stopBackGroundService();
                            FoucesClockCacheUtil.clearCache();
                            context.finish();
                        }
                    });
                } else if (position == 1) {
                    // Position 1 saves. Controls stay disabled until the menu is dismissed,
                    // setFinish credits the linked item and the pause event added above is
                    // removed. The elapsed time then goes into the early-end record.
                    imStart.setEnabled(false);
                    tvLongPress.setEnabled(false);
                    layoutFloat.setEnabled(false);
                    layoutFullScreen.setEnabled(false);
                    long custonTime = focusTotalTimeMills - millisUntilFinished;
                    isCustomFinish = true;
                    setFinish();
                    checkSuspend(pause);
                    startUnFInishFoucesStaticsActivity(custonTime, false);

                }
            }

            // Dismissing the menu hides its container and re-enables the controls disabled by the
            // save path.
            @Override
            public void onDismiss(ImageView v) {
                moreMenuFactory.setVisibility(View.GONE);
                imStart.setEnabled(true);
                tvLongPress.setEnabled(true);
                layoutFloat.setEnabled(true);
                layoutFullScreen.setEnabled(true);
            }
        });


    }

    /**
     * Removes the last event only when it is a pause and the session was running when the end flow
     * began, which makes it the pause finishFouces just recorded. A pause the user made earlier
     * stays.
     */
    private void checkSuspend(boolean pause) {
        if (pause && suspendLists.size() > 0) {
            if ("1".equals(suspendLists.get(suspendLists.size() - 1).getEventType())) {
                suspendLists.remove(suspendLists.size() - 1);
            }
        }
    }

    private Bundle getBundle(long aloneEndTime) {
        Bundle bundle = new Bundle();
        if (scheduleEntity != null) {
            bundle.putSerializable("schedule_bean", scheduleEntity);
        }
        String fromId = scheduleEntity == null ? "" : "" + scheduleEntity.getFromId();
        String type;
        if (scheduleEntity == null) {
            type = "";
        } else if (scheduleEntity instanceof DateScheduleEntity) {
            type = "todo";
        } else {
            type = "checklist";
        }
        FoucesFinish finish = new FoucesFinish();
        finish.setLinkId(fromId);
        finish.setLinkType(type);
        finish.setFullTime(focusTotalTimeMills / 60000);
        finish.setUseTime(focusTotalTimeMills / 60000);
        finish.setStartTime(startTime);
        if (aloneEndTime > 0) {
            finish.setEndTime(aloneEndTime);
        } else {
            finish.setEndTime(System.currentTimeMillis());
        }
        finish.setTitle(evEnterTitle.getText().toString());
        finish.setFinishState("1");
        finish.setFocusType(1);
        finish.setMusicName(tvMusic.getText().toString());
        finish.setEventList(suspendLists);
        // A REPEAT_ID extra of 0 counts as none, so the repeat id then comes from the cache.
        if (getIntent().getLongExtra("REPEAT_ID", 0) == 0) {
            FoucesFinish foucesCache = FoucesClockCacheUtil.getFoucesCache();
            if (foucesCache != null) {
                finish.setRepeatId(foucesCache.getRepeatId());
            }
        } else {
            finish.setRepeatId(getIntent().getLongExtra("REPEAT_ID", 0));
        }
        // A continued session is flagged as again with the earlier local id. The earlier id is
        // copied only when positive, and a positive id makes next() use the again upload.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("FOUCES_FINISH_DATA")){
            FoucesFinish foucesFinish = (FoucesFinish) getIntent().getExtras().getSerializable("FOUCES_FINISH_DATA");
            if (foucesFinish != null) {
                finish.setAgain(true);
                finish.setAgainLocalId(foucesFinish.getLocalId());
                if(foucesFinish.getId() > 0){
                    finish.setId(foucesFinish.getId());
                }
            }
        }
        bundle.putSerializable("FOUCES_FINISH_DATA", finish);
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        bundle.putBoolean("finish_percent", true);
        return bundle;
    }


    /**
     * Builds the same record as getBundle but for an early end. Use time is elapsed minutes
     * floored (754,000 ms gives 12), total keeps milliseconds, end is now, and finish state is "0"
     * unless isAhead. The title is also remembered in preferences, and sendStatic with isnext
     * false takes the save path.
     */
    private void startUnFInishFoucesStaticsActivity(long custonTime, boolean isAhead) {
        Bundle bundle = new Bundle();
        if (scheduleEntity != null) {
            bundle.putSerializable("schedule_bean", scheduleEntity);
        }
        String fromId = scheduleEntity == null ? "" : "" + scheduleEntity.getFromId();
        String type;
        if (scheduleEntity == null) {
            type = "";
        } else if (scheduleEntity instanceof DateScheduleEntity) {
            type = "todo";
        } else {
            type = "checklist";
        }
        FoucesFinish finish = new FoucesFinish();
        if (getIntent().getLongExtra("REPEAT_ID", 0) == 0) {
            FoucesFinish foucesCache = FoucesClockCacheUtil.getFoucesCache();
            if (foucesCache != null) {
                finish.setRepeatId(foucesCache.getRepeatId());
            }
        } else {
            finish.setRepeatId(getIntent().getLongExtra("REPEAT_ID", 0));
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("FOUCES_FINISH_DATA")){
            FoucesFinish foucesFinish = (FoucesFinish) getIntent().getExtras().getSerializable("FOUCES_FINISH_DATA");
            if (foucesFinish != null) {
                finish.setAgain(true);
                finish.setAgainLocalId(foucesFinish.getLocalId());
               if(foucesFinish.getId() > 0){
                   finish.setId(foucesFinish.getId());
               }
            }
        }
        finish.setLinkId(fromId);
        finish.setLinkType(type);
        finish.setFullTime(focusTotalTimeMills / 60000);
        finish.setTotal(focusTotalTimeMills);
        finish.setStartTime(startTime);
        finish.setEndTime(System.currentTimeMillis());
        finish.setUseTime(custonTime / 60000);
        finish.setTitle(evEnterTitle.getText().toString());
        finish.setFinishState(isAhead ? "1" : "0");
        finish.setMusicName(tvMusic.getText().toString());
        finish.setEventList(suspendLists);
        finish.setFocusType(1);
        bundle.putSerializable("FOUCES_FINISH_DATA", finish);
        //记录专注输入标题
        UserInfoPref.getInstance().putFoucesTitle(evEnterTitle.getText().toString());
        bundle.putBoolean("finish_percent", false);
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        sendStatic(finish, bundle, false);
    }

    /**
     * Turning face up after face down pauses like stopFouces, vibrates for 80 ms and asks for an
     * interrupt reason. currentUp turns false only in the face-down branch, which requires flip
     * mode, so face-up readings do nothing until then.
     */
    @Override
    public void onPhoneDirectionChange(boolean isUp) {
        if (isUp) {
            if (currentUp == true) {
                return;
            }
            currentUp = true;
            PushNoticeUtils.vibrate(context, 80);
            FoucesAudioPlayer.getInstance(context).stop();
            isStart = false;
            llPhone.setVisibility(View.GONE);
            imStart.setVisibility(View.VISIBLE);
            imPause.setVisibility(View.GONE);
            fl_bottom.setVisibility(View.VISIBLE);
            tvLongPress.setVisibility(View.VISIBLE);
            tvWhite.setVisibility(View.GONE);
            funnelView.stopAnimate();
            interruptStartTime = System.currentTimeMillis();
            showInterruptDialog();
        } else {
            if (currentUp == false) {
                return;
            }
            // Face down is acted on only when it is a change, the flip prompt is showing and flip
            // mode is selected.
            if (llPhone.getVisibility() != View.VISIBLE) {
                return;
            }
            if (UserInfoPref.getInstance().getZuanzhuModeStatus() != 1) {
                return;
            }
            currentUp = false;
            PushNoticeUtils.vibrate(context, 80);
            // On the first start in flip mode, startTime is stamped. A continued session then gets
            // a prolong event; otherwise start time, full minutes, title and music go to the
            // cache.
            if (!hasZuanzued) {
                startTime = System.currentTimeMillis();
                if (foucesFinishAgin != null) {
                    suspend = new SuspendList();
                    suspend = new SuspendList();
                    suspend.setContent(getString(com.calvovo.module_fouces.R.string.focusDetails_prolong));
                    suspend.setEventType("6");
                    suspend.setFocusMinute(String.valueOf(foucesFinishAgin.getUseTime()));
                    suspend.setFocusSecenod(foucesFinishAgin.getUseTime() * 60);
                    suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
                    suspendLists.add(suspend);
                    cache = FoucesClockCacheUtil.getFoucesCache();
                    cache.setEventList(suspendLists);
                    FoucesClockCacheUtil.putFoucesCache(cache);
                } else {
                    cache = FoucesClockCacheUtil.getFoucesCache();
                    cache.setStartTime(startTime);//专注开始时间
                    cache.setFullTime(focusTotalTimeMills / (60 * 1000));
                    cache.setTitle(evEnterTitle.getText().toString());
                    cache.setMusicName(tvMusic.getText().toString());
                    cache.setFocusType(1);
                    FoucesClockCacheUtil.putFoucesCache(cache);
                }

            }
            // Starts only if not already running, then drops the flip prompt and stops its
            // animation.
            if (!isStart) {
                startFoucus();
                foucesMusicPlay();
                llPhone.setVisibility(View.GONE);
                if (svgaImageView.isAnimating()) {
                    svgaImageView.stopAnimation();
                }
            }
            layoutFullScreen.setVisibility(View.GONE);
            layoutFloat.setVisibility(View.GONE);
            // After a resume this records a continue event. It also runs on the first start,
            // because startFoucus set both flags, but adds an event only if the list is non-empty
            // and does not already end with a continue.
            if (hasZuanzued && hasStarted) {
                addContinueEvent();
            }

        }
    }

    /**
     * Mode changes: 0 resumes a paused session, stamping startTime if it never began and recording
     * a continue if it did. 1 pauses and shows the flip prompt, so a face-down reading restarts
     * it. 2 resumes if paused and shows the whitelist button. A music change restarts playback
     * only while running and always updates the label.
     */
    @Subscribe
    public void eventBusCallBack(String action) {
        if (action.equals("EVENT_KEY_FOUCES_CHANGE_ZHUANHZU_MODE")) {
            int pattern = UserInfoPref.getInstance().getZuanzhuModeStatus();
            if (pattern == 0) {
                llPhone.setVisibility(View.GONE);
                tvWhite.setVisibility(View.GONE);
                if (!isStart) {
                    if (!hasZuanzued) {
                        startTime = System.currentTimeMillis();
                    }
                    if (hasZuanzued && hasStarted) {
                        addContinueEvent();
                    }
                    startFoucus();
                    foucesMusicPlay();
                    imStart.setVisibility(View.GONE);
                    tvLongPress.setVisibility(View.VISIBLE);
                    imPause.setVisibility(View.VISIBLE);
                }
            } else if (pattern == 1) {//翻转手机
                stopFouces();
                llPhone.setVisibility(View.VISIBLE);
                tvLongPress.setVisibility(View.GONE);
                tvWhite.setVisibility(View.GONE);
                imStart.setVisibility(View.GONE);
                startPhoneAnimation();
            } else if (pattern == 2) {//白名单
                if (!isStart) {
                    startFoucus();
                    foucesMusicPlay();
                }
                tvWhite.setVisibility(View.VISIBLE);
                llPhone.setVisibility(View.GONE);
            }
            FocusUtils.setModeTextView(tv_mode_name, layoutFloat, layoutFullScreen);
        } else if ("EVENT_KEY_FOUCES_CHANGE_MUSIC".equals(action)) {
            if (isStart) {
                foucesMusicPlay();
            }
            setupMusicText();
        }
    }

    /**
     * Skin updates apply only when their key equals getAppId. The full-screen page's status event
     * carries BASE_BOOL_BEAN: true pauses here, false restarts music and countdown.
     */
    @Subscribe
    public void eventBusCallBack(EventActionBean event_action) {
        if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(event_action.getAction_key())) {
            Object key = event_action.getAction_data().get("KEY_SKIN_KEY");
            if (key instanceof String && ((String) key).equals(getAppId())) {
                applyDynamicSkin();
            }
        } else if ("EVENT_KEY_FOUCES_FULLSCREEN_STATUS_CHANGE".equals(
                event_action.getAction_key())) {
            boolean isPause = (boolean) event_action.getAction_data()
                    .get("BASE_BOOL_BEAN");
            if (isPause) {
                stopFouces();
            } else {
                foucesMusicPlay();
                startFoucus();
            }
        }
    }

    /**
     * Releases the funnel, the sensor listener and the EventBus registration, posts the
     * clear-title event and clears both the keep-screen flag and the in-progress value. The focus
     * cache is left as it is here, so a closed session can still be resumed from it.
     */
    @Override
    protected void onDestroy() {
        if (funnelView != null) {
            funnelView.stopAnimate();
            funnelView.onDestroy();
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mAccelerometerSilentListener);
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post("EVENT_KEY_REFRESH_FOCUS_CLEAR_TITLE");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BaseApplication.getInstance().putValue("zuanzhu_ing", false);
        super.onDestroy();
    }

    /**
     * Playback starts after a one-second delay on the UI handler, reading the selection from
     * preferences at run time so a later change wins. For type "1", code "quiet" stops playback,
     * "-1" plays the URL and any other code plays the raw resource of that name. Other types play
     * the downloaded file named by the URL's last path segment, or the bundled blue_sky track when
     * that file is missing. Nothing plays when no selection parses.
     */
    private void foucesMusicPlay() {
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String selectMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();
                java.lang.reflect.Type type = new TypeToken<FoucesRingBean>() {
                }.getType();
                FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(selectMusic, type);
                if (foucesRingBean != null) {
                    if ("1".equals(foucesRingBean.getType())) {
                        if ("quiet".equals(foucesRingBean.getCode())) {
                            FoucesAudioPlayer.getInstance(context).stopPlay();
                        } else if ("-1".equals(foucesRingBean.getCode())) {
                            FoucesAudioPlayer.getInstance(context).play(foucesRingBean.getUrl(), true, false);
                        } else {
                            int rawId = context.getResources().getIdentifier(foucesRingBean.getLocalUrlResource(), "raw", context.getPackageName());
                            FoucesAudioPlayer.getInstance(context).playRaw(rawId, true, false);
                        }
                    } else {
                        Uri fromFile = Uri.parse(foucesRingBean.getUrl());
                        String name = fromFile.getLastPathSegment();
                        File dic = new File(Constant.FOUCES_VOICE_SAVE_DIC + "/" + name);
                        if (dic.exists()) {
                            FoucesAudioPlayer.getInstance(context).play(dic.getAbsolutePath(), true, false);
                        } else {
                            FoucesAudioPlayer.getInstance(context).playRaw(R.raw.blue_sky, true, false);
                        }
                    }
                }
            }
        }, 1000);

    }

    /**
     * Formats milliseconds as zero-padded minutes and seconds, dropping any fraction of a second.
     * For example, 1,410,000 gives "23:30", 65,000 gives "01:05" and 7,200,000 gives "120:00".
     */
    public static String getCountTimeByLong(long finishTime) {
        int totalTime = (int) (finishTime / 1000);//秒
        int minute = totalTime / 60;
        int second = totalTime - minute * 60;
        StringBuilder timeBuilder = new StringBuilder();
        if (minute < 10) {
            timeBuilder.append("0");
            timeBuilder.append(minute);
        } else {
            timeBuilder.append(minute);
        }
        if (second < 10) {
            timeBuilder.append(":0");
            timeBuilder.append(second);
        } else {
            timeBuilder.append(":");
            timeBuilder.append(second);
        }
        return timeBuilder.toString();
    }

    /**
     * Decodes the rotate_phone.svga asset on each call and starts it in the flip prompt once
     * parsed; a parse error leaves the view unchanged.
     */
    private void startPhoneAnimation() {
        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromAssets("rotate_phone.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, list -> {

        });
    }

    /**
     * Sets the music label from the stored selection; with nothing stored, the label keeps its
     * current text.
     */
    private void setupMusicText() {
        String selectMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();
        java.lang.reflect.Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(selectMusic, type);
        if (foucesRingBean != null) {
            tvMusic.setText(foucesRingBean.getTitle());
        }
    }

    /**
     * 应用心皮肤
     */
    private void applyDynamicSkin() {
        // Writes the skin background for key "43", with the bundled wallpaper passed as the
        // ResBean argument, into a JPEG in the cache directory. The funnel's "focus_bg.jpg" image
        // is then pointed at that file. A bitmap is written only if it is not recycled, and a
        // color is drawn into a 1×1 bitmap. Any other drawable leaves the file created empty and
        // the funnel unchanged, and exceptions are only printed.
        try {
            Drawable dynamicBgDrawable = SkinDynamicUtil.getDynamicBgDrawable(context, "43",
                    new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES));
            if (funnelView != null) {
                File bgFile = new File(getCacheDir(), "zdy_app_wallpaper_02.jpg");
                try (FileOutputStream foStream = new FileOutputStream(bgFile)) {
                if (dynamicBgDrawable instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable) dynamicBgDrawable).getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {//如果回收了。不用替换图片

                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, foStream);
                        foStream.flush();
                        foStream.close();
                        //替换资源名
                        HashMap<String, String> absoluteHash = new HashMap<>(1);
                        absoluteHash.put("focus_bg.jpg", bgFile.getAbsolutePath());
                        funnelView.setBunddleImgForAbsoluteHash(absoluteHash);
                        funnelView.setReplaceValue("focus_bg.jpg", bgFile.getAbsolutePath());
                    }
                } else if (dynamicBgDrawable instanceof ColorDrawable) {
                    ColorDrawable colorDrawable = (ColorDrawable) dynamicBgDrawable;
                    Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    canvas.drawColor(colorDrawable.getColor());
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, foStream);
                    foStream.flush();
                    foStream.close();
                    //替换资源名
                    HashMap<String, String> absoluteHash = new HashMap<>(1);
                    absoluteHash.put("focus_bg.jpg", bgFile.getAbsolutePath());
                    funnelView.setBunddleImgForAbsoluteHash(absoluteHash);
                    funnelView.setReplaceValue("focus_bg.jpg", bgFile.getAbsolutePath());
                }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The dialog is created once, and its listeners are set again on each show. Picking a reason
     * records it, and cancelling records a pause with an empty reason.
     */
    private void showInterruptDialog() {
        if (foucesInterruptDIalog == null) {
            foucesInterruptDIalog = new FoucesInterruptDIalog(context);
        }
        foucesInterruptDIalog.show();
        foucesInterruptDIalog.setOnInterruptClickListener(new FoucesInterruptDIalog.OnInterruptClickListener() {
            @Override
            public void onitemClick(int position, String content) {
                interruptEvent(content);
            }
        });
        foucesInterruptDIalog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                //其他方式退出
                interruptEvent("");
            }
        });
    }

    /**
     * Appends a pause event (type "1") with the pause label and the reason. Minutes are floored
     * elapsed time plus the continued session's minutes, and seconds are computed the same way.
     * For example, 754,000 ms elapsed after a 10-minute session gives "22" and 1,354. The list is
     * then saved to the cache, the dialog dismissed and music stopped.
     */
    private void interruptEvent(String reason) {
        suspend = new SuspendList();
        suspend.setContent(getString(R.string.focus_focusing_pause) + ": " + reason);
        suspend.setEventType("1");
        long minute = (focusTotalTimeMills - millisUntilFinished) / 1000 / 60;
        if (foucesFinishAgin != null) {
            suspend.setFocusMinute(minute + foucesFinishAgin.getUseTime() + "");
            suspend.setFocusSecenod(foucesFinishAgin.getUseTime() * 60 + (focusTotalTimeMills - millisUntilFinished) / 1000);
        } else {
            suspend.setFocusMinute(String.valueOf(minute));
            suspend.setFocusSecenod((focusTotalTimeMills - millisUntilFinished) / 1000);
        }
        suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        suspendLists.add(suspend);
        cache = FoucesClockCacheUtil.getFoucesCache();
        cache.setEventList(suspendLists);
        FoucesClockCacheUtil.putFoucesCache(cache);
        if (foucesInterruptDIalog != null) {
            foucesInterruptDIalog.dismiss();
        }
        FoucesAudioPlayer.getInstance(context).stop();
    }


    /**
     * Pauses the countdown and shows the paused controls, relabelling the start button as
     * continue. The background service keeps running.
     */
    private void stopFouces() {
        FoucesAudioPlayer.getInstance(context).stop();
        isStart = false;
        llPhone.setVisibility(View.GONE);
        imStart.setVisibility(View.VISIBLE);
        imPause.setVisibility(View.GONE);
        fl_bottom.setVisibility(View.VISIBLE);
        int pattern = UserInfoPref.getInstance().getZuanzhuModeStatus();
        if (pattern == 2) {
            tvWhite.setVisibility(View.VISIBLE);
        }
        tvLongPress.setVisibility(View.VISIBLE);
        imStart.setText(R.string.focus_focusing_continue);
        funnelView.stopAnimate();
    }

    /**
     * Starts or resumes the session. It launches the foreground service, resets the funnel
     * duration and starts animating after layout, and marks the session running and begun. It also
     * shows pause and end (plus whitelist in mode 2) and queues the five-second hide.
     */
    private void startFoucus() {
        startBackGroundService();
        funnelView.setduration(focusTotalTimeMills);
        funnelView.post(new Runnable() {
            @Override
            public void run() {
                funnelView.startAnimate();
            }
        });
        if (!hasStarted) {
            hasStarted = true;
        }
        isStart = true;
        hasZuanzued = true;
        imPause.setVisibility(View.VISIBLE);
        imStart.setVisibility(View.GONE);
        tvLongPress.setVisibility(View.VISIBLE);
        int pattern = UserInfoPref.getInstance().getZuanzhuModeStatus();
        if (pattern == 2) {
            tvWhite.setVisibility(View.VISIBLE);
        }
        fl_bottom.setVisibility(View.VISIBLE);
        BaseApplication.getInstance().putValue("zuanzhu_ing", true);
        mUiHandler.sendEmptyMessageDelayed(MSG_NO_TOUCH_MESSAGE, 5000);
    }

    /**
     * Stops music and the service and sets isStatic before handing off. A missing start time is
     * derived as end minus use minutes; an end E with 25 minutes gives E − 1,500,000. Both times
     * are then replaced by DateUtils' formatted values.
     */
    private void sendStatic(FoucesFinish foucesFinish, Bundle bundle, boolean isnext) {
        FoucesAudioPlayer.getInstance(context).stop();
        stopBackGroundService();
        isStatic = true;
        if (foucesFinish.getStartTime() == 0 && foucesFinish.getEndTime() > 0) {
            foucesFinish.setStartTime((foucesFinish.getEndTime() - foucesFinish.getUseTime() * 60 * 1000));
        }
        foucesFinish.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(foucesFinish.getStartTime())));
        foucesFinish.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(foucesFinish.getEndTime())));
        foucesFinish.setFocusType(1);
        next(foucesFinish, bundle, isnext);
    }

    /**
     * With isnext true, the one-step finish screen opens with jumpFinishFlag set. Otherwise the
     * record is saved, and offline it goes to local storage through the provider, keeping the
     * returned local id when nonzero. isnext false comes only from the finish menu, where
     * bottommMenu already exists.
     */
    private void next(FoucesFinish foucesFinish, Bundle bundle, boolean isnext) {
        if (bundle != null && foucesFinish != null) {
            bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
        }
        EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_WIDGET");
        if (isnext) {
            FoucesClockCacheUtil.jumpFinishFlag = true;
            startActivity(FoucesFinishOneActivity.class, bundle);
        } else {
            bottommMenu.onDismiss();
            FoucesClockCacheUtil.clearCache();
            if (!NetworkUtil.isNetworkAvailable()) {
                long localId=focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 1);
                if (localId!=0){
                    foucesFinish.setLocalId(localId);
                }
                startActivity(FoucesFinishNewActivity.class, bundle);
                finish();
                return;
            }
            // Online, the upload endpoint depends on the record: a positive id uses focusAginAdd,
            // otherwise a nonzero repeat id uses addMultiFocusRecord, otherwise focusAdd. A
            // request error or an unsuccessful result falls back to local storage, while success
            // copies the server id and use time into the record.
            showLoadingDialog();
            (foucesFinish != null && foucesFinish.getId() > 0
                    ? HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAginAdd(GsonUtils.createJsonRequestBody(foucesFinish))
                    : foucesFinish.getRepeatId() != 0
                    ? HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).addMultiFocusRecord(foucesFinish)
                    : HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAdd(GsonUtils.createJsonRequestBody(foucesFinish)))
                    .subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    hideLoadingDialog();
                    long localId=focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 1);
                    if (localId!=0){
                        foucesFinish.setLocalId(localId);
                    }
                    startActivity(FoucesFinishNewActivity.class, bundle);
                }

                @Override
                public void onNext(BaseResult<FoucesFinish> baseResult) {
                    hideLoadingDialog();
                    if (baseResult.isSuccessful()) {
                        FoucesFinish data = baseResult.getData();
                        if (data!=null&&foucesFinish!=null){
                            foucesFinish.setId(data.getId());
                            foucesFinish.setUseTime(data.getUseTime());
                        }
                        startActivity(FoucesFinishNewActivity.class, bundle);
                    } else {
                        long localId=focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 1);
                        if (localId!=0){
                            foucesFinish.setLocalId(localId);
                        }
                        startActivity(FoucesFinishNewActivity.class, bundle);
                    }
                }
            });
        }
        // Closes this screen in every branch that reaches here, including while the upload is
        // still pending.
        context.finish();
    }

    /**
     * Order matters: index 0 is give up without saving and index 1 is finish and save, matching
     * the positions onItemClick in finishFouces checks.
     */
    public static List<BottomPopupMenuData> getMenu() {
        List<BottomPopupMenuData> listBean = new ArrayList<>();
        listBean.add(new BottomPopupMenuData(R.drawable.focus_close, BaseApplication.getStr(R.string.focus_focusing_giveUp),
                BaseApplication.getStr(R.string.focus_focusing_noSaveRecord)));
        listBean.add(new BottomPopupMenuData(R.drawable.focus_finish, BaseApplication.getStr(R.string.focus_focusing_finish),
                BaseApplication.getStr(R.string.focus_focusing_saveRecord)));
        return listBean;

    }

    /**
     * Started by startFoucus; stopped by sendStatic and the closing paths of finishFouces.
     */
    private void startBackGroundService() {
        ContextImplUtils.startForegroundServiceSafe(context, FoucesBackService.class);
    }

    private void stopBackGroundService() {
        FoucesBackService.stop(context);
    }

    /**
     * Opens the full-screen page for a running session with remaining milliseconds, full time in
     * milliseconds and the again record. The result returns under request code 1.
     */
    private void jumpFullSceen() {
        Bundle bundle = new Bundle();
        FoucesFinish foucesFinish = new FoucesFinish();
        foucesFinish.setMillisUntilFinished(millisUntilFinished);
        foucesFinish.setFocusType(1);
        foucesFinish.setFullTime(focusTotalTimeMills);
        if (foucesFinishAgin != null) {
            foucesFinish.setAgin(foucesFinishAgin);
        }
        bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
        bundle.putBoolean("FOCUES_PAUSE", false);
        startActivityNeedResult(FocusFullActivity.class, bundle, 1);
    }

    /**
     * Only RESULT_OK for request code 1 is used. BASE_BEAN is remaining seconds, so 900 becomes
     * 900,000 ms and "15:00". Events collected on that page are appended, and BASE_BOOL_BEAN true
     * continues straight into finishFouces.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            long baseBean = data.getLongExtra("BASE_BEAN", 0);
            boolean isCustom = data.getBooleanExtra("BASE_BOOL_BEAN", false);
            ArrayList<SuspendList> foucesSuspndList = (ArrayList<SuspendList>) data.getSerializableExtra("FOCUES_SUSPENDLIST");
            if (foucesSuspndList != null) {

                if (this.suspendLists != null) {
                    suspendLists.addAll(foucesSuspndList);
                } else {
                    this.suspendLists = new ArrayList<>();
                    suspendLists.addAll(foucesSuspndList);
                }
            }

            millisUntilFinished = baseBean * 1000;
            tvTime.setText(getCountTimeByLong(millisUntilFinished));

            if (isCustom) {
                finishFouces();
            }


        }
    }


    /**
     * Prefixes the countdown-over text with the user name, or with the nickname when the name is
     * empty. Without either, or without stored user info, the generic text is sent. Tapping the
     * notification fires FocusUtils' pending intent.
     */
    private void showNotifacation() {
        String userName=null;
        String userInfoJson = UserInfoPref.getInstance().getUserMessage();
        if (!TextUtils.isEmpty(userInfoJson)) {
            java.lang.reflect.Type type = new TypeToken<LoginMessage>() {
            }.getType();
            LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userInfoJson, type);
            if (loginMessage!=null){
                if (!TextUtils.isEmpty(loginMessage.getUserName())) {
                    userName=loginMessage.getUserName();
                }else if (!TextUtils.isEmpty(loginMessage.getNickName())){
                    userName=loginMessage.getNickName();
                }
            }
        }
        PendingIntent pendingIntent = FocusUtils.getFocusNotificationPendingIntent(context);
        if (!TextUtils.isEmpty(userName)){
            PushNoticeUtils.sendNotification(userName+", "+ getString(R.string.android_focus_countdownOver), context,pendingIntent);
        }else {
            PushNoticeUtils.sendNotification( getString(R.string.focus_notification_countdown_finish), context,pendingIntent);
        }
    }


    public void setFinish() {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (scheduleEntity != null) {
            if (scheduleEntity.getFinishstate() == 1) {
                long currentTime = (focusTotalTimeMills - millisUntilFinished);//毫秒
                if (currentTime > focusTotalTimeMills) {
                    currentTime = focusTotalTimeMills;
                }
                scheduleEntity.setCompleteTime(currentTime / 1000 + scheduleEntity.getCompleteTime());
                if (!"t".equals(scheduleEntity.getTodosubtype())) {
                    ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            EventActionBean bean = new EventActionBean("event_key_refresh_fouces_finish");
                            bean.setAction_data("schedule_bean", scheduleEntity);
                            EventBus.getDefault().post(bean);
                        }

                        @Override
                        public void onFail(String message) {

                        }
                    });
                } else {
                    TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            EventActionBean bean = new EventActionBean("event_key_refresh_fouces_finish");
                            bean.setAction_data("schedule_bean", scheduleEntity);
                            EventBus.getDefault().post(bean);
                        }

                        @Override
                        public void onFail(String message) {

                        }
                    });
                }
            } else {
                // An unfinished master task is checked through its operate object first, and the
                // returned entity is credited and given a finish time. An unfinished plain item
                // goes through the routed sign service with its dialog, and is then marked
                // finished, credited and reloaded.
                if (scheduleEntity.isMasterTask()) {//如果是父任务.

                    scheduleEntity.getOperate().checkSchedule(new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            scheduleEntity = entity;

                            long currentTime = (focusTotalTimeMills - millisUntilFinished);//毫秒
                            if (currentTime > focusTotalTimeMills) {
                                currentTime = focusTotalTimeMills;
                            }
                            scheduleEntity.setCompleteTime(currentTime / 1000 + scheduleEntity.getCompleteTime());
                            scheduleEntity.setFinishtime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                            if (!"t".equals(scheduleEntity.getTodosubtype())) {
                                ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        EventActionBean bean = new EventActionBean("event_key_refresh_fouces_finish");
                                        bean.setAction_data("schedule_bean", scheduleEntity);
                                        EventBus.getDefault().post(bean);
                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });
                            } else {
                                TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        EventActionBean bean = new EventActionBean("event_key_refresh_fouces_finish");
                                        bean.setAction_data("schedule_bean", scheduleEntity);
                                        EventBus.getDefault().post(bean);
                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(String message) {

                        }
                    });
                } else {
                    ScheduleImpl.SignImpl signService = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity_with_dialog").navigation();
                    signService.signEntity(context, scheduleEntity, new CheckScheduleImpl() {
                        @Override
                        public void refresh(int result, ScheduleEntity entity) {
                            scheduleEntity.setFinishstate(1);
                            scheduleEntity.setFinishtime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                            long currentTime = (focusTotalTimeMills - millisUntilFinished);//毫秒
                            if (currentTime > focusTotalTimeMills) {
                                currentTime = focusTotalTimeMills;
                            }
                            scheduleEntity.setCompleteTime(currentTime / 1000 + scheduleEntity.getCompleteTime());
                            if (!"t".equals(scheduleEntity.getTodosubtype())) {
                                ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        refreshSchedule(result, scheduleEntity);
                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });
                            } else {
                                TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {

                                    @Override
                                    public void onSuccess() {
                                        refreshSchedule(result, scheduleEntity);
                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });
                            }
                        }

                        private void refreshSchedule(int result, ScheduleEntity entity) {
                            if (!TextUtils.isEmpty(entity.getTodotype()) && !"t".equals(scheduleEntity.getTodosubtype())) {
                                ScheduleHelperUtils.queryScheduleById(entity.getFromId(), entity.getTodotime(), new OperateCallBack() {
                                    @Override
                                    public void onSuccess(ScheduleEntity entity) {
                                        scheduleEntity = entity;
                                        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                                        EventActionBean bean = new EventActionBean("event_key_refresh_fouces_finish");
                                        bean.setAction_data("schedule_bean", scheduleEntity);
                                        EventBus.getDefault().post(bean);

                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });
                            } else if (!TextUtils.isEmpty(entity.getTodotype()) && "t".equals(entity.getTodosubtype())) {
                                TodoHelperUtils.queryTodoById(StringUtils.parseLong(entity.getFromId()), new OperateCallBack() {
                                    @Override
                                    public void onSuccess(ScheduleEntity entity) {
                                        scheduleEntity = entity;
                                        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");

                                        EventActionBean bean = new EventActionBean("event_key_refresh_fouces_finish");
                                        bean.setAction_data("schedule_bean", scheduleEntity);
                                        EventBus.getDefault().post(bean);
                                    }

                                    @Override
                                    public void onFail(String message) {

                                    }
                                });

                            }
                        }

                    });
                }
            }
        }
    }

    /**
     * Adds a continue event (type "2") using the same minute and second arithmetic as
     * interruptEvent. It does so only when the list is non-empty and does not already end with a
     * continue, so repeated starts after one pause record it once.
     */
    private void addContinueEvent() {
        if (!CollectionUtils.isEmpty(suspendLists)) {
            if (CollectionUtils.isNotEmpty(suspendLists)
                    && "2".equals(suspendLists.get(suspendLists.size() - 1).getEventType())) {
                return;
            }
            suspend = new SuspendList();
            suspend.setContent( getString(R.string.focus_focusing_continue));
            suspend.setEventType("2");
            long minute = (focusTotalTimeMills - millisUntilFinished) / 1000 / 60;
            if (foucesFinishAgin != null) {
                suspend.setFocusMinute(minute + foucesFinishAgin.getUseTime() + "");
                suspend.setFocusSecenod(foucesFinishAgin.getUseTime() * 60 + (focusTotalTimeMills - millisUntilFinished) / 1000);
            } else {
                suspend.setFocusMinute(String.valueOf(minute));
                suspend.setFocusSecenod((focusTotalTimeMills - millisUntilFinished) / 1000);
            }
            suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
            suspendLists.add(suspend);
            cache = FoucesClockCacheUtil.getFoucesCache();
            cache.setEventList(suspendLists);
            FoucesClockCacheUtil.putFoucesCache(cache);
        }
    }

    /**
     * The key that skin update events are matched against in the EventActionBean callback.
     */
    @Override
    protected String getAppId() {
        return "43";
    }

}
