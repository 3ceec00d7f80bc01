/*
 * Runs a multi-round tomato focus timer screen. TomotoBoard counts seconds across the configured
 * number of rounds, and its callbacks drive round completion, the rest pages and the final record
 * upload. After events, progress is copied into the persistent focus cache through
 * FoucesClockCacheUtil, so the float window, the rest pages and a relaunch can rebuild state
 * through resumeClockFromCache. The fields isStart, hasStarted, tomotoSends, tomotoNum and
 * suspendLists are shared by every path and must stay consistent: tomotoSends holds total focused
 * seconds, and tomotoNum holds the whole rounds those seconds cover. Mode 1 waits for the phone to
 * be turned face down before it starts; the other modes start at once.
 */
package com.calvovo.module_fouces.ui.tomato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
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
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.ContextImplUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.PushBean;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.FoucesFinishNewActivity;
import com.calvovo.module_fouces.ui.FoucesFinishOneActivity;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.module_fouces.ui.full.FocusFullActivity;
import com.calvovo.module_fouces.ui.service.FoucesBackService;
import com.calvovo.module_fouces.ui.setting.FoucesNoticeActivity;
import com.calvovo.module_fouces.util.AccelerometerSilentListener;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.module_fouces.widght.FoucesInterruptDIalog;
import com.calvovo.module_fouces.widght.FoucesModeDialog;
import com.calvovo.module_fouces.widght.MusicChooseDialog;
import com.calvovo.module_fouces.widght.SavantWhiteListDialog;
import com.calvovo.module_fouces.widght.TomotoBoard;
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
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.view.WaggleImageView;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Routed by ARouter. It also receives orientation callbacks from AccelerometerSilentListener,
 * which start and pause the timer in the flip mode.
 */
@Route(path = "/focus/tomoto")
public class TomotoFoucesActivity extends BaseTitleActivity implements AccelerometerSilentListener.OnPhoneDirectionChangeListener {

    private BottomMenuFactory editMoreMenuFactory;
    private TomotoBoard tomotoBoard;
    private TextView tvModeName;
    private TextView imPause;
    private TextView tvLongPress;
    private TextView tvTime;
    private TextView tvMusic;
    private TextView tvToNum;
    private FrameLayout ffWarther;
    private TextView evEnterTitle;
    private TextView imStart;
    private LinearLayout tvPhoneChange;
    private SVGAImageView phoneSvgaimageview;
    private LinearLayout llMode;
    private LinearLayout ll_music;
    private LinearLayout ll_bottom_function;
    private WaggleImageView mQcImgBg;
    @Autowired
    IFocusServiceProvider focusServiceProvider;
    private SensorManager mSensorManager = null;
    private TextView tvWhite;
    private AccelerometerSilentListener mAccelerometerSilentListener = null;
    /**
     * Becomes true once focusing has begun on this screen, either from startFoucus or from a
     * restored cache. Start paths read it to decide whether to take a fresh startTime and whether
     * a continue event applies.
     */
    private boolean hasZuanzued = false;
    /**
     * True only while the board is counting. The auto-hide message, the pause button, the
     * full-screen button and finishFouces all branch on it, so every start and pause path must
     * update it together with the board.
     */
    private boolean isStart = false;
    /**
     * Last orientation acted on. onPhoneDirectionChange only reacts when the reported side differs
     * from this value, so repeated reports of the same side are ignored.
     */
    private boolean currentUp = true;
    private boolean isCustomFinish = false;
    /**
     * Chooses between TomotoBoard.startCountDown on the first start and resumeCountDown on every
     * later start. It is set in startFoucus and in the restore paths.
     */
    private boolean hasStarted = false;
    /**
     * Earlier record passed in when a finished session is extended. Its focusNum is added to every
     * round number shown or logged, and its useTime is added to the minutes of pause and continue
     * events.
     */
    private FoucesFinish foucesFinishAgin;
    /**
     * Timeline of session events, each tagged with a string code. This class writes "1" with the
     * pause text, "2" with the continue text, "3" with the finished-round text, "4" with the
     * round-start text, "5" with the rest-start text and "6" with the prolong text. The list is
     * copied into the cache after changes.
     */
    private List<SuspendList> suspendLists = new ArrayList<>();
    private PushBean mAlarmClockBean;
    private BottomMenuApi<BottomPopupMenuData> bottommMenu;
    private MusicChooseDialog musicChooseDialog;
    private TomotoSet tomotoSet;
    private long interruptStartTime = 0;
    private SuspendList suspend = null;
    /**
     * Epoch milliseconds at which focusing began. Only the copies handed to other pages get it
     * rewritten as a formatted date through DateUtils.
     */
    private long startTime = 0;
    /**
     * Cache snapshot used by setUpDatas, setUpScheduleCache and the float button; several methods
     * read into a local variable of the same name instead.
     */
    private FoucesFinish cache;
    private ScheduleEntity scheduleEntity;
    private FoucesInterruptDIalog foucesInterruptDIalog;
    private String title;
    private IDialogObjectApi dialog;
    private LinearLayout layoutFullScreen;
    private LinearLayout layoutFloat;
    /**
     * Total focused seconds across all rounds. For example, with 25-minute rounds, 1600 means one
     * round is done and 100 seconds of the second round have passed.
     */
    private int tomotoSends;
    private boolean tabShowFloat = true;
    private SuspendList tempSuspend;
    private RelativeLayout llContainer;
    /**
     * Values of the FOUCES_TOMOTO_REST_STATUS extra read in resumeClockFromCache.
     * PAGE_REST_REQUEST is also the request code for TomotoRestOneActivity results.
     */
    public static final int PAGE_REST=0;
    public static final int PAGE_REST_REQUEST=1;
    public static final int PAGE_FINISH_ALL=2;
    /**
     * What value of the message that handleUiMessage treats as the signal to hide the controls
     * after five seconds without a touch.
     */
    public static final int MSG_NO_TOUCH_MESSAGE=1;
    /**
     * Number of rounds counted as done, derived from tomotoSends divided by the round length in
     * seconds, or set directly when rounds are skipped or finished.
     */
    private int tomotoNum;

    @Override
    protected int generateLayout() {
        return R.layout.activity_tomoto_fouces;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate so the screen stays on for the whole session;
        // onDestroy clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Fills the @Autowired focusServiceProvider, which the upload error path in next() uses to
        // store the record locally.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // 无操作一段时间后隐藏控制按钮
        if (msg.what == MSG_NO_TOUCH_MESSAGE && isStart) {
            tvPhoneChange.setVisibility(View.INVISIBLE);
            imStart.setVisibility(View.GONE);
            ll_bottom_function.setVisibility(View.GONE);
            imPause.setVisibility(View.GONE);
            tvLongPress.setVisibility(View.GONE);
            tvWhite.setVisibility(View.GONE);
            layoutFullScreen.setVisibility(View.GONE);
            layoutFloat.setVisibility(View.GONE);
            evEnterTitle.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void setUpDatas() {
        // The registration must stay paired with the unregister in onDestroy. Both @Subscribe
        // methods depend on it for mode, music, rest and skin events.
        EventBus.getDefault().register(this);
        IFocusServiceProvider iFocusServiceProvider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
        // Any floating timer window is stopped, because this screen now shows the clock.
        iFocusServiceProvider.stopFloat();
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager = sensorManager;
        Sensor senser = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mAccelerometerSilentListener = new AccelerometerSilentListener(this);
        // Orientation changes go to onPhoneDirectionChange, which only acts in mode 1. The
        // listener is unregistered in onDestroy.
        mSensorManager.registerListener(mAccelerometerSilentListener, senser, SensorManager.SENSOR_DELAY_NORMAL);
        if (bottommMenu == null) {
            // The bottom menu is obtained once and reused by every finishFouces call.
            bottommMenu = (BottomMenuApi) editMoreMenuFactory.obtain(BottomMenuType.COMMON_FOUCES_NO_CLOSE);
        }
        // Extras are read in a fixed order. Each later title source overwrites the earlier one:
        // alarm clock, then schedule, then the plain "title" extra. A cached session returns early
        // before the fresh-start code below.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("alarm_clock")) {
                mAlarmClockBean = bundle.getParcelable("alarm_clock");
                if (mAlarmClockBean != null) {
                    evEnterTitle.setText(mAlarmClockBean.getTitle());
                }
            }
            if (bundle.containsKey("FOUCES_FINISH_DATA")) {
                // The prior record is written into the cache as "agin", so a later resume from
                // cache can restore foucesFinishAgin.
                foucesFinishAgin = (FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA");
                FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
                cache.setAgin(foucesFinishAgin);
                cache.setId(foucesFinishAgin.getId());
                FoucesClockCacheUtil.putFoucesCache(cache);
            }
            if (bundle.containsKey("schedule_bean")) {
                scheduleEntity = (ScheduleEntity) bundle.getSerializable("schedule_bean");
                if (scheduleEntity != null) {
                    evEnterTitle.setText(scheduleEntity.getShorttitle());
                    setUpScheduleCache();
                }
            }
            if (bundle.containsKey("FOUCES_TOMOTO")) {
                tomotoSet = (TomotoSet) bundle.getSerializable("FOUCES_TOMOTO");
                if (tomotoSet != null) {
                    if (foucesFinishAgin != null) {
                        // The round counter continues from the earlier record. For example, an
                        // earlier focusNum of "2" shows 3; without an earlier record it shows 1.
                        tvToNum.setText(String.valueOf(StringUtils.parseInt(foucesFinishAgin.getFocusNum()) + 1));
                    } else {
                        tvToNum.setText(String.valueOf(1));
                    }
                }
            }
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
                evEnterTitle.setText(title);
            }
            // A cached session means the clock is being restored, for example from the float
            // window or a rest page. Returning skips the mode start below, so the timer does not
            // restart from zero.
            if (bundle.containsKey("FOCUES_FINISH_CACHE")) {
                cache = (FoucesFinish) bundle.getSerializable("FOCUES_FINISH_CACHE");
                if (cache != null) {
                    resumeClockFromCache(cache);
                    return;
                }
            }
            // The repeat id is stored in the cache; startFoucesStaticsActivity falls back to it
            // when the intent carries none.
            if(bundle.containsKey("REPEAT_ID")){
                cache = FoucesClockCacheUtil.getFoucesCache();
                cache.setRepeatId(getIntent().getExtras().getLong("REPEAT_ID", 0));
                FoucesClockCacheUtil.putFoucesCache(cache);
            }
        }
        /**
         * 判断专注模式
         */
        int zuanzhuModeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
        if (zuanzhuModeStatus == 1) {
            //手机放摇模式
            tvPhoneChange.setVisibility(View.VISIBLE);
            imStart.setVisibility(View.GONE);
            ll_bottom_function.setVisibility(View.VISIBLE);
            layoutFullScreen.setVisibility(View.GONE);
            layoutFloat.setVisibility(View.GONE);
            startPhoneAnimation();
        } else {
            layoutFullScreen.setVisibility(View.VISIBLE);
            layoutFloat.setVisibility(View.VISIBLE);
            if (zuanzhuModeStatus == 2) {
                tvWhite.setVisibility(View.VISIBLE);
            }
            tvPhoneChange.setVisibility(View.INVISIBLE);
            // The cache is seeded with start time, title, music and round settings before
            // starting, so a float or relaunch can resume from it.
            startTime = System.currentTimeMillis();
            FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
            cache.setStartTime(startTime);
            cache.setTitle(evEnterTitle.getText().toString());
            cache.setMusicName(tvMusic.getText().toString());
            cache.setTomotoSet(tomotoSet);
            cache.setFocusType(3);
            FoucesClockCacheUtil.putFoucesCache(cache);
            startFoucus();
            foucesMusicPlay();
            // When extending an earlier record, a "6" event carrying the earlier minutes starts
            // the timeline, so totals in the list include the earlier time.
            if (foucesFinishAgin != null) {
                suspend = new SuspendList();
                suspend.setContent(getResources().getString(R.string.focusDetails_prolong));
                suspend.setEventType("6");
                suspend.setFocusMinute(String.valueOf(foucesFinishAgin.getUseTime()));
                suspend.setFocusSecenod(foucesFinishAgin.getUseTime() * 60L);
                suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
                suspendLists.add(suspend);
                cache = FoucesClockCacheUtil.getFoucesCache();
                cache.setEventList(suspendLists);
                cache.setId(foucesFinishAgin.getId());
                FoucesClockCacheUtil.putFoucesCache(cache);
            }
        }
        // Runs after the visibility block. In mode 1 it hides the full-screen and float buttons
        // again; in modes 0 and 2 it shows them.
        setupFoucesModeText(zuanzhuModeStatus);
    }

    private void setUpScheduleCache() {
        //再次专注时重新查询scheduleEntity
        if (foucesFinishAgin != null) {
            if (scheduleEntity.getType() == 1) {
                // The query is asynchronous. scheduleEntity keeps the passed-in object until
                // onSuccess replaces it, and a failure leaves it unchanged.
                ScheduleHelperUtils.queryScheduleById(scheduleEntity.getFromId(), scheduleEntity.getTodotime(), new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        TomotoFoucesActivity.this.scheduleEntity = scheduleEntity;
                    }

                    @Override
                    public void onFail(String s) {

                    }
                });
            } else {
                TodoHelperUtils.queryTodoById(StringUtils.parseLong(scheduleEntity.getFromId()), new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        TomotoFoucesActivity.this.scheduleEntity = scheduleEntity;
                    }

                    @Override
                    public void onFail(String s) {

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

    /**
     * Rebuilds the screen from a cached session. It restores the linked entity, elapsed seconds,
     * round counter and event list, then routes by the FOUCES_TOMOTO_REST_STATUS extra to a rest
     * page or the finish flow, or by FOUCES_TOMOTO_NEED_JUMP_REST to finishOneTomoto. Without
     * those extras it shows a paused UI when the last event is a pause ("1"), and otherwise
     * resumes counting.
     */
    private void resumeClockFromCache(FoucesFinish cache) {
        if (cache.getAgin() != null) {
            foucesFinishAgin = cache.getAgin();
        }
        if (!TextUtils.isEmpty(cache.getTitle())) {
            title = cache.getTitle();
            evEnterTitle.setText(title);
        }
        // The codes match those written by setUpScheduleCache. setFinish needs scheduleEntity, so
        // the finish-all case also calls it inside the query callback once the entity has loaded.
        if (!TextUtils.isEmpty(cache.getTodoType())) {
            if (String.valueOf(1).equals(cache.getTodoType())) {
                ScheduleHelperUtils.queryScheduleById(cache.getTodoId(), cache.getTodoTime(), new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        TomotoFoucesActivity.this.scheduleEntity = scheduleEntity;
                        if (getIntent().hasExtra("FOUCES_TOMOTO_REST_STATUS")) {
                            int status = getIntent().getIntExtra("FOUCES_TOMOTO_REST_STATUS", -1);
                            if (status == PAGE_FINISH_ALL) {
                                setFinish();
                            }
                        }
                    }

                    @Override
                    public void onFail(String s) {

                    }
                });

            } else if (String.valueOf(3).equals(cache.getTodoType())) {
                TodoHelperUtils.queryTodoById(StringUtils.parseLong(cache.getTodoId()), new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        TomotoFoucesActivity.this.scheduleEntity = scheduleEntity;
                        if (getIntent().hasExtra("FOUCES_TOMOTO_REST_STATUS")) {
                            int status = getIntent().getIntExtra("FOUCES_TOMOTO_REST_STATUS", -1);
                            if (status == PAGE_FINISH_ALL) {
                                setFinish();
                            }
                        }
                    }

                    @Override
                    public void onFail(String s) {

                    }
                });
            }

        }
        startTime = cache.getStartTime();
        tomotoSends = (int) cache.getUseTimeSeconds();
        tomotoSet = cache.getTomotoSet();
        if (tomotoSet != null) {
            // Example: 25-minute rounds give tomotoSeconds 1500. With tomotoSends 1600, 1600 %
            // 1500 = 100, so 1400 seconds remain and the label shows 23:20; tomotoNum becomes 1.
            int tomotoSeconds = tomotoSet.getFoucesTime() * 60;
            long limitMinute = (tomotoSeconds - (tomotoSends % tomotoSeconds)) / 60;
            long limitSecond = (tomotoSeconds - (tomotoSends % tomotoSeconds)) % 60;
            tvTime.setText(DateUtils.getZeroInt(limitMinute) + ":" + DateUtils.getZeroInt(limitSecond));
            tomotoNum = tomotoSends / (tomotoSet.getFoucesTime() * 60);
            int currentSeconds = tomotoSends % (tomotoSet.getFoucesTime() * 60);
            int tomotoFinish = foucesFinishAgin != null ? StringUtils.parseInt(foucesFinishAgin.getFocusNum()) : 0;
            // When every round is done, the counter shows the completed total; otherwise it shows
            // the round in progress, one higher.
            if (tomotoNum == tomotoSet.getTomotoNum()) {
                tvToNum.setText(String.valueOf(tomotoNum + tomotoFinish));
            } else {
                tvToNum.setText(String.valueOf(tomotoNum + tomotoFinish+1));
            }
        }
        // The board is moved to the restored second count before any start or resume, so its ticks
        // continue from tomotoSends.
        tomotoBoard.setCurrentSeconds(tomotoSet.getTomotoNum(),tomotoSet.getFoucesTime(), tomotoSends);
        hasZuanzued = true;
        BaseApplication.getInstance().putValue("zuanzhu_ing", true);
        //恢复模式UI
        int zuanzhuModeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
        setupFoucesModeText(zuanzhuModeStatus);
        // Restored events are appended to suspendLists, so later events extend the saved timeline
        // instead of replacing it.
        if (cache.getEventList() != null && cache.getEventList().size() > 0) {
            suspendLists.addAll(cache.getEventList());
        }
        if(getIntent().hasExtra("FOUCES_TOMOTO_REST_STATUS")){
            int status=getIntent().getIntExtra("FOUCES_TOMOTO_REST_STATUS",-1);
            int focus=(foucesFinishAgin!=null)? StringUtils.parseInt(foucesFinishAgin.getFocusNum()):0;
            // Under a rest status the counter shows only completed rounds plus the earlier record,
            // with no +1 for a round in progress.
            tvToNum.setText(String.valueOf(tomotoNum+focus));
                if(status==PAGE_REST){
                    // The clone gets a formatted start time for the rest page, while the cache
                    // keeps epoch milliseconds.
                    FoucesFinish foucesFinishCpoy = cache.clone();
                    foucesFinishCpoy.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(cache.getStartTime())));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOUCES_FINISH_DATA",foucesFinishCpoy);
                    // Remaining rest seconds are forwarded only when the launcher supplied them.
                    if(getIntent().getExtras().containsKey("FOUCES_TOMOTO_REST_TIME_OFF")){
                        bundle.putLong("FOUCES_TOMOTO_REST_TIME_OFF",getIntent().getExtras().getLong("FOUCES_TOMOTO_REST_TIME_OFF"));
                    }
                    bundle.putBoolean("FOUCES_TOMOTO_REST_STATUS",true);
                    bundle.putSerializable("FOUCES_TOMOTO",tomotoSet);
                    startActivityWithNewTask(TomotoRestActivity.class,bundle);
                    return;
                }else if(status==PAGE_REST_REQUEST){
                    FoucesFinish foucesFinishCpoy = cache.clone();
                    foucesFinishCpoy.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(cache.getStartTime())));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOUCES_FINISH_DATA",foucesFinishCpoy);
                    bundle.putSerializable("FOUCES_TOMOTO",tomotoSet);
                    bundle.putBoolean("FOUCES_TOMOTO_REST_STATUS",true);
                    startActivityNeedResult(TomotoRestOneActivity.class,bundle,PAGE_REST_REQUEST);
                    return;
                }else if(status==PAGE_FINISH_ALL){
                    // The cached end time is passed in, so the final "3" event and the record use
                    // the time the last round actually ended.
                    allTomotoFinish(cache.getEndTime());
                    return;
                }
        }
        // This path shows the next round number, then finishOneTomoto logs the finished round and
        // opens the rest page.
        if(getIntent().hasExtra("FOUCES_TOMOTO_NEED_JUMP_REST")){
              boolean needJump=getIntent().getBooleanExtra("FOUCES_TOMOTO_NEED_JUMP_REST",false);
              if(needJump){
                  int focus=(foucesFinishAgin!=null)? StringUtils.parseInt(foucesFinishAgin.getFocusNum()):0;
                  tvToNum.setText(String.valueOf(tomotoNum+1+focus));
                  finishOneTomoto();
                  return;
              }
        }
        // A last event of "1" means the session was paused when cached, so the paused UI is
        // rebuilt without starting the board.
        if (cache.getEventList() != null && cache.getEventList().size() > 0) {
            if ("1".equals(cache.getEventList().get(cache.getEventList().size() - 1).getEventType())) {
                //判断模式，恢复UI
                if (zuanzhuModeStatus == 1) {
                    //手机放摇模式
                    isStart = false;
                    tvPhoneChange.setVisibility(View.INVISIBLE);
                    imStart.setVisibility(View.VISIBLE);
                    tvLongPress.setVisibility(View.VISIBLE);
                    imPause.setVisibility(View.GONE);
                    tvWhite.setVisibility(View.GONE);
                    ll_bottom_function.setVisibility(View.VISIBLE);
                    layoutFloat.setVisibility(View.GONE);
                    layoutFullScreen.setVisibility(View.GONE);
                } else {
                    isStart = false;
                    tvPhoneChange.setVisibility(View.INVISIBLE);
                    imStart.setVisibility(View.VISIBLE);
                    imPause.setVisibility(View.GONE);
                    tvLongPress.setVisibility(View.VISIBLE);
                    if (zuanzhuModeStatus == 2) {
                        tvWhite.setVisibility(View.VISIBLE);
                    }
                    ll_bottom_function.setVisibility(View.VISIBLE);
                    layoutFloat.setVisibility(View.VISIBLE);
                    layoutFullScreen.setVisibility(View.VISIBLE);
                }
            } else {
                if (zuanzhuModeStatus == 1) {
                    tvPhoneChange.setVisibility(View.VISIBLE);
                    imStart.setVisibility(View.GONE);
                    ll_bottom_function.setVisibility(View.VISIBLE);
                    layoutFullScreen.setVisibility(View.GONE);
                    layoutFloat.setVisibility(View.GONE);
                    startPhoneAnimation();
                } else {
                    tvPhoneChange.setVisibility(View.INVISIBLE);
                    // Resumes counting from the cached start time. The branch mirrors startFoucus,
                    // but without starting the background service or scheduling the auto-hide
                    // message.
                    startTime = cache.getStartTime();
                    if (!hasStarted) {
                        hasStarted = true;
                        isStart = true;
                        if (tomotoSet != null) {
                            tomotoBoard.startCountDown(tomotoSet.getTomotoNum(),tomotoSet.getFoucesTime());
                        }
                    } else {
                        isStart = true;
                        tomotoBoard.resumeCountDown();
                    }
                    hasZuanzued = true;
                    imPause.setVisibility(View.GONE);
                    tvLongPress.setVisibility(View.GONE);
                    tvWhite.setVisibility(View.GONE);
                    imStart.setVisibility(View.GONE);
                    ll_bottom_function.setVisibility(View.GONE);
                    layoutFullScreen.setVisibility(View.GONE);
                    layoutFloat.setVisibility(View.GONE);
                    BaseApplication.getInstance().putValue("zuanzhu_ing", true);
                    // Music is skipped when the launch came from the float window.
                    if (!getIntent().hasExtra("FOUSE_FLOAT_JUMP_FOCUES") ) {
                        foucesMusicPlay();
                    }
                }
            }
        } else {
            if (zuanzhuModeStatus == 1) {
                tvPhoneChange.setVisibility(View.VISIBLE);
                imStart.setVisibility(View.GONE);
                ll_bottom_function.setVisibility(View.VISIBLE);
                layoutFullScreen.setVisibility(View.GONE);
                layoutFloat.setVisibility(View.GONE);
                startPhoneAnimation();
            } else {
                tvPhoneChange.setVisibility(View.INVISIBLE);
                startTime = cache.getStartTime();
                if (!hasStarted) {
                    hasStarted = true;
                    isStart = true;
                    if (tomotoSet != null) {
                        tomotoBoard.startCountDown(tomotoSet.getTomotoNum(),tomotoSet.getFoucesTime());
                    }
                } else {
                    isStart = true;
                    tomotoBoard.resumeCountDown();
                }
                hasZuanzued = true;
                imPause.setVisibility(View.GONE);
                tvLongPress.setVisibility(View.GONE);
                tvWhite.setVisibility(View.GONE);
                imStart.setVisibility(View.GONE);
                ll_bottom_function.setVisibility(View.GONE);
                layoutFullScreen.setVisibility(View.GONE);
                layoutFloat.setVisibility(View.GONE);
                BaseApplication.getInstance().putValue("zuanzhu_ing", true);
                if (!getIntent().hasExtra("FOUSE_FLOAT_JUMP_FOCUES") ) {
                    foucesMusicPlay();
                }
            }

        }

    }

    @Override
    protected void setListenner() {
        // The board reports ticks through the one-argument onCountDown, round ends with timing
        // data through the four-argument variant, and completion through onAllFinih. Each callback
        // keeps tomotoNum and tomotoSends in step with the board.
        tomotoBoard.setOnCountDownCallBackListener(new TomotoBoard.OnCountDownCallBackListener() {
            @Override
            public void onCountDown(int currentSeconds) {
                    // Example: 25-minute rounds at currentSeconds 3000 give tomotoNum 2. 3000 %
                    // 1500 is 0, so the label shows 25:00 and finishOneTomoto runs for the
                    // boundary.
                    tomotoNum=currentSeconds/(tomotoSet.getFoucesTime()*60);
                    tomotoSends=currentSeconds;
                if (tomotoSet != null) {
                    int tomotoSecends = tomotoSet.getFoucesTime() * 60;
                    int limitTomotoTime = tomotoSecends - currentSeconds % tomotoSecends;
                    long limitMinute = limitTomotoTime / 60;
                    long limitSecond = limitTomotoTime % 60;
                    String progress = DateUtils.getZeroInt(limitMinute) + ":" + DateUtils.getZeroInt(limitSecond);
                    tvTime.setText(progress);
                    // The remaining time is also posted so other screens subscribed to
                    // EVENT_KEY_FOUCES_REFRESH_PROGRESS can show the same value.
                    EventActionBean evenEntity = new EventActionBean("EVENT_KEY_FOUCES_REFRESH_PROGRESS");
                    evenEntity.setAction_data("plan_progress", progress);
                    EventBus.getDefault().post(evenEntity);
                   // The tomotoNum > 0 check stops the very first tick at 0 seconds from counting
                   // as a finished round.
                   if(currentSeconds%tomotoSecends==0 && tomotoNum>0) {
                       finishOneTomoto();
                   }

                }

            }

            @Override
            public void onCountDown(int currentTimes,long elapsedRealtime, long pauseTime,int currentSeconds) {
                if (tomotoSet != null) {
                    if (tomotoSet.isAutoRest()) {
                        //自动休息
                        autoRestCountDown(currentTimes,elapsedRealtime,pauseTime,currentSeconds,tomotoSet.getTomotoNum());
                    } else {
                        //手动休息
                        tomotoBoard.pauseCountDown();
                        int nextTomatoNum = currentTimes + 1;
                        // Example: with 4 rounds and currentTimes 3, nextTomatoNum is 4, so this
                        // is the last round; the session is marked complete and
                        // allTomotoFinish(-1) uses the current time.
                        if (nextTomatoNum == tomotoSet.getTomotoNum()) {
                            //最后一个番茄最终
                            int fouces = (foucesFinishAgin != null)? StringUtils.parseInt(foucesFinishAgin.getFocusNum()):0;
                            tomotoNum=tomotoSet.getTomotoNum();
                            tomotoSends=tomotoSet.getTomotoNum()*tomotoSet.getFoucesTime()*60;
                            setFinish();
                            tvToNum.setText(String.valueOf(tomotoNum+fouces));
                            allTomotoFinish(-1L);
                        } else {
                            tomotoNum=nextTomatoNum;
                            tomotoSends=tomotoNum*tomotoSet.getFoucesTime()*60;
                            if (tomotoSet != null) {
                                int tomotoSecends = tomotoSet.getFoucesTime() * 60;
                                int limitTomotoTime = tomotoSecends - currentSeconds% tomotoSecends;
                                long limitMinute = limitTomotoTime / 60;
                                long limitSecond = limitTomotoTime % 60;
                                String progress = DateUtils.getZeroInt(limitMinute) + ":" + DateUtils.getZeroInt(limitSecond);
                                tvTime.setText(progress);
                                EventActionBean evenEntity = new EventActionBean("EVENT_KEY_FOUCES_REFRESH_PROGRESS");
                                evenEntity.setAction_data("plan_progress", progress);
                                EventBus.getDefault().post(evenEntity);
                            }
                            int fouces = (foucesFinishAgin != null)? StringUtils.parseInt(foucesFinishAgin.getFocusNum()):0;
                            tvToNum.setText(String.valueOf(tomotoNum+fouces));
                            // The board is parked exactly on the round boundary before
                            // finishOneTomoto, which logs the round and opens the rest page.
                            tomotoBoard.seekToAndPause(tomotoSends);
                            finishOneTomoto();
                        }

                    }
                }

            }

            @Override
            public void onAllFinih(boolean isFinsihAll) {
                tomotoNum=tomotoSet.getTomotoNum();
                tomotoSends=tomotoSet.getTomotoNum()*tomotoSet.getFoucesTime()*60;
                setFinish();
                allTomotoFinish(-1L);
            }
        });
        imPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps return early, so one tap cannot start two pauses.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Strict mode blocks pausing entirely; the same check guards the end button and
                // the back key.
                if (UserInfoPref.getInstance().isFocusStrictOpen()) {
                    ToastUtils.showCenter(getString(R.string.focus_strict_stop));
                    return;
                }
                FoucesAudioPlayer.getInstance(context).stop();
                if (isStart) {
                    stopFouces();
                    interruptStartTime = System.currentTimeMillis();
                    // interruptStartTime marks when the pause began; the dialog's choice or cancel
                    // then logs a "1" event through interruptEvent.
                    showInterruptDialog();
                }
            }
        });
        layoutFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PreventFastClickUtil.isNotFastClick())
                    return;
                // When paused, or in mode 1, full screen opens with FOCUES_PAUSE true and no
                // music. Otherwise jumpFullSceen keeps music playing. Either way the board is
                // paused here, and the result comes back under request code 2.
                if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 1 || !isStart) {
                    // Example: 25-minute rounds with tomotoSends 1600 give 1,500,000 − 100,000 =
                    // 1,400,000 ms left in the current round.
                    long millisUntilFinished = (tomotoSet != null) ? (tomotoSet.getFoucesTime() * 60 * 1000 - (tomotoSends %  (tomotoSet.getFoucesTime() * 60)) * 1000) : 0;
                    Bundle bundle = new Bundle();
                    FoucesFinish finish = new FoucesFinish();
                    finish.setFocusType(3);
                    finish.setMillisUntilFinished(millisUntilFinished);
                    finish.setFullTime(tomotoSet.getFoucesTime() * 60);
                    if (foucesFinishAgin != null) {
                        finish.setAgin(foucesFinishAgin);
                    }
                    // Integer division keeps only whole rounds: 1600 / 1500 × 1500 = 1500 seconds.
                    finish.setUseTime(tomotoSends/(tomotoSet.getFoucesTime() * 60) * (tomotoSet.getFoucesTime() * 60));
                    bundle.putSerializable("FOUCES_FINISH_DATA", finish);
                    //告诉全屏界面当前玩的时间
                    bundle.putBoolean("FOCUES_PAUSE", true);
                    tomotoBoard.pauseCountDown();
                    startActivityNeedResult(FocusFullActivity.class, bundle,2);
                }else {
                    jumpFullSceen();
                }
            }
        });
        layoutFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PreventFastClickUtil.isNotFastClick())
                    return;
                // Without overlay permission the system settings page opens instead, and nothing
                // is cached.
                if (!FoucesModeDialog.hasDrawOverlaysPermission(context)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"+context.getPackageName()));
                    startActivity(intent);
                } else {
                    // Title and music are rewritten only when paused. Elapsed seconds, settings
                    // and the running flag are always saved, so the float window and a later
                    // resumeClockFromCache continue from here before this activity finishes.
                    cache = FoucesClockCacheUtil.getFoucesCache();
                    if (!isStart) {
                        cache.setTitle(evEnterTitle.getText().toString());
                        cache.setMusicName(tvMusic.getText().toString());
                    }
                    cache.setUseTimeSeconds(tomotoSends);
                    cache.setTomotoSet(tomotoSet);
                    cache.setFocusType(3);
                    cache.setStart(isStart);//写一下开始状态
                    FoucesClockCacheUtil.putFoucesCache(cache);
                    IFocusServiceProvider iFocusServiceProvider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
                    iFocusServiceProvider.startFloat();
                    TomotoFoucesActivity.this.finish();
                }
            }
        });
        ll_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog and its listener are built once; each later tap only refreshes the
                // item subtitles below.
                if (dialog == null) {
                    dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context,DialogType.LIT_PG_MENU_LIST);
                    dialog.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                        @Override
                        public void onConfirmClick(IDialogMenuBean baseBean) {
                            dialog.onDismiss();
                            switch (baseBean.getId()) {
                                case "0" :
                                    // VIP users go to the skin chooser for key "43", the same key
                                    // getAppId returns for skin updates.
                                    if(UserInfoPref.getInstance().isVip()){
                                        ARouter.getInstance().build("/user/skin_choose").withString("KEY_SKIN_KEY", "43")
                                                .withInt("choose_pos", 2).navigation();
                                    }else{
                                        // Non-VIP users get the VIP feature list parsed from
                                        // preferences, and the video page opens at the entry whose
                                        // id is "3".
                                        String videoPath = UserInfoPref.getInstance().getVIPFunctionJson();
                                        int position = 0;
                                        Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {}.getType();
                                        ArrayList<VipCenter.PrerogativeListBean> list = GsonUtils.getInstance().fromJson(videoPath, type );
                                        if (null != list && list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                if ("3".equalsIgnoreCase(list.get(i).getId())) {
                                                    position = i;
                                                    ARouter.getInstance().build("/mine/vip_video").withSerializable("videoPath", list)
                                                            .withBoolean("showOpenVIP", true)
                                                            .withString("Tracker", "focus_atmosphere_Bg")
                                                            .withInt("currentIndex", position).navigation();
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case "1":
                                    musicChooseDialog = new MusicChooseDialog(context);
                                    musicChooseDialog.show();
                                    musicChooseDialog.loadViewPagerRingList();
                                    // Cancelling the music chooser replays the current selection,
                                    // so a newly chosen track takes effect at once.
                                    musicChooseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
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
                // Subtitles are read again on every open: the saved music title, or the default
                // ringtone string, and the cached skin name unless it is the default or empty.
                Type type = new TypeToken<FoucesRingBean>() {}.getType();
                String foucesUserMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();
                FoucesRingBean defaultRingBean = GsonUtils.getInstance().getGson().fromJson(foucesUserMusic, type);
                String title_music = getResources().getString(R.string.focusSidebar_notificationSettings_ringtone1);
                if (defaultRingBean != null) {
                    title_music = defaultRingBean.getTitle();
                }
                String bgTitle = getResources().getString(R.string.focusSidebar_notificationSettings_ringtone1);
                SkinBean skinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, "43");
                if(skinBean != null && !skinBean.isAppletDefault && !TextUtils.isEmpty(skinBean.name)){
                    bgTitle = skinBean.name;
                }
                IListBean bean = new IListBean<IDialogMenuItemBean>();
                List<IDialogMenuItemBean> list = new ArrayList<>();
                list.add(new IDialogMenuItemBean("0", getResources().getString(R.string.focus_focusing_background), com.calvovo.lib_qccommon.R.drawable.common_icon_skin, bgTitle));
                list.add(new IDialogMenuItemBean("1", getResources().getString(R.string.focus_focusing_music), com.calvovo.lib_qccommon.R.drawable.common_icon_music, title_music));
                bean.setListData(list);
                bean.setObjectData(getResources().getString(R.string.focus_singleFocus_cancel));
                dialog.onShow(bean);
            }
        });
        llMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FoucesModeDialog foucesModeDialog = new FoucesModeDialog(context);
                foucesModeDialog.show();
                foucesModeDialog.setOnCheckChangeListener(new FoucesModeDialog.OnCheckChangeListener() {
                    @Override
                    public void onSwitchChange() {
                        // Strict mode is shown by fading the pause and end controls to 10%
                        // opacity; the same rule is applied at setup in setUpViews.
                        if (UserInfoPref.getInstance().isFocusStrictOpen()) {
                            imPause.setAlpha(0.1f);
                            tvLongPress.setAlpha(0.1f);
                        } else {
                            imPause.setAlpha(1f);
                            tvLongPress.setAlpha(1f);
                        }
                    }
                });
            }
        });
        imStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // In mode 1, or while already running, this button only shows the flip prompt
                // again. Otherwise it starts or resumes the count, taking startTime only on the
                // very first start.
                if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 1 || isStart) {
                    tvPhoneChange.setVisibility(View.VISIBLE);
                    tvLongPress.setVisibility(View.GONE);
                    tvWhite.setVisibility(View.GONE);
                    imStart.setVisibility(View.GONE);
                    startPhoneAnimation();
                } else {
                    if (!hasZuanzued) {
                        //第一次start
                        startTime = System.currentTimeMillis();
                    }
                    if (!isStart) {
                        startFoucus();
                        foucesMusicPlay();
                    }
                    // addContinueEvent itself returns early when the list is empty or already ends
                    // with a "2", so repeated starts do not log duplicate continues.
                    if (hasZuanzued && hasStarted) {
                        // 再次进入
                        addContinueEvent();
                    }
                }
            }
        });
        tvLongPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoPref.getInstance().isFocusStrictOpen()) {
                    ToastUtils.showCenter(getString(R.string.focus_strict_cancel));
                    return;
                }
                // Ending goes through finishFouces, which pauses and asks whether to save or give
                // up.
                finishFouces();
            }
        });
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps only matter while running. They re-show the controls for the current mode,
                // and removeCallbacksAndMessages clears any pending hide so the five-second timer
                // restarts.
                if(isStart){
                    imStart.setVisibility(View.GONE);
                    imPause.setVisibility(View.VISIBLE);
                    tvLongPress.setVisibility(View.VISIBLE);
                    int zuanzhuModeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
                    if (zuanzhuModeStatus == 2) {
                        tvWhite.setVisibility(View.VISIBLE);
                    }
                    ll_bottom_function.setVisibility(View.VISIBLE);
                    if(zuanzhuModeStatus==1){
                        layoutFullScreen.setVisibility(View.GONE);
                        layoutFloat.setVisibility(View.GONE);
                    }else {
                        layoutFullScreen.setVisibility(View.VISIBLE);
                        layoutFloat.setVisibility(View.VISIBLE);
                    }
                    evEnterTitle.setVisibility(View.VISIBLE);
                    mUiHandler.removeCallbacksAndMessages(null);
                    mUiHandler.sendEmptyMessageDelayed(MSG_NO_TOUCH_MESSAGE,5*1000);
                }
            }
        });
        tvWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick())
                    return;
                SavantWhiteListDialog.showWhiteListDialog(context);
            }
        });

    }

    /**
     * Handles a round end when rest runs automatically. cutOffSeconds is the time past the round
     * end, minus paused time. A single-round or last-round session finishes at once. A gap shorter
     * than one rest opens the rest page with the remaining rest. A longer gap replays skipped
     * rest/round cycles into suspendLists, then finishes, stays in rest, or enters the next round.
     */
    private void autoRestCountDown(int currentTimes, long elapsedRealtime, long pauseTime, int currentSeconds, int tomotoNums) {
        long tomotoUseTime = tomotoSet.getFoucesTime()*60;
        long tomotoRestTime = tomotoSet.getRestMinute()*60;
        DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(elapsedRealtime);
        // Example: round 1500 s, currentTimes 1, currentSeconds 2000, pauseTime 0 give beyond =
        // 1500 − 1 = 1499 and cutOffSeconds = 2000 − 1499 − 0 = 501.
        long beyond = tomotoUseTime - currentTimes % tomotoUseTime;
        long cutOffSeconds = currentSeconds - beyond - pauseTime;//得到去除暂停剩余时间
        // With one round, every end is the final end; the finish time passed on is the converted
        // board time plus beyond seconds.
        if (tomotoSet.getTomotoNum() == 1) {
            //单番茄时
            tomotoNum=tomotoSet.getTomotoNum();
            tomotoSends=tomotoSet.getTomotoNum()*tomotoSet.getFoucesTime()*60;
            tomotoBoard.seekToAndPause(tomotoSends);
            setFinish();
            allTomotoFinish(dateTime.getMillis() + beyond * 1000);
            return;
        }
        int nextTomatoNum = currentTimes + 1;
        if (nextTomatoNum == tomotoNums) {
            tomotoNum=tomotoSet.getTomotoNum();
            tomotoSends=tomotoSet.getTomotoNum()*tomotoSet.getFoucesTime()*60;
            tomotoBoard.seekToAndPause(tomotoSends);
            setFinish();
            allTomotoFinish(dateTime.getMillis() + beyond * 1000);
            return;
        }
        // Example: with a 300-second rest and cutOffSeconds 120, the rest page gets
        // FOUCES_TOMOTO_REST_TIME_OFF = 180 seconds still to rest.
        if (cutOffSeconds < tomotoRestTime) {
            //弹出休息对话框
            tomotoNum=nextTomatoNum;
            tomotoSends=nextTomatoNum*tomotoSet.getFoucesTime()*60;
            int fouces = (foucesFinishAgin != null)? StringUtils.parseInt(foucesFinishAgin.getFocusNum()):0;
            tvToNum.setText(String.valueOf(tomotoNum+fouces));
            tomotoBoard.seekToAndPause(tomotoNum * tomotoSet.getFoucesTime() *60);
            suspend = new SuspendList();
            if (foucesFinishAgin != null) {
                // The logged and notified round number includes the earlier record's rounds when
                // extending.
                suspend.setContent(getString(R.string.focusDetails_finishedXTomato, (Integer) (StringUtils.parseInt(foucesFinishAgin.getFocusNum()) + currentTimes + 1)));
                showNotifacation(StringUtils.parseInt(foucesFinishAgin.getFocusNum()) + currentTimes + 1,false);
            } else {
                suspend.setContent(getString(R.string.focusDetails_finishedXTomato, (Integer) (tomotoNum)));
                showNotifacation(tomotoNum,false);
            }
            suspend.setEventType("3");
            if (tomotoSet != null) {
                int focusMinute = tomotoSet.getFoucesTime();
                int totalMinutes = (foucesFinishAgin != null) ? (tomotoNum + StringUtils.parseInt(foucesFinishAgin.getFocusNum())) * focusMinute : tomotoNum * focusMinute;
                suspend.setFocusMinute(String.valueOf(totalMinutes));
                suspend.setFocusSecenod(totalMinutes * 60L);
            }
            // The event time is set 20 ms before the computed round end.
            suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(dateTime.getMillis()+beyond*1000-20)));
            suspendLists.add(suspend);
            isStart = false;
            FoucesAudioPlayer.getInstance(context).stop();
            FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
            cache.setEventList(suspendLists);
            // The cache gets the new round count and used minutes before the copy's start time is
            // formatted, so the stored start time stays in epoch milliseconds.
            cache.setFocusNum(String.valueOf(tomotoNum));
            cache.setUseTime(tomotoSet.getFoucesTime() * tomotoNum);
            FoucesClockCacheUtil.putFoucesCache(cache);
            cache.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(cache.getStartTime())));
            Bundle bundle = new Bundle();
            bundle.putSerializable("FOUCES_FINISH_DATA", cache);
            bundle.putLong("FOUCES_TOMOTO_REST_TIME_OFF",tomotoRestTime-cutOffSeconds);
            bundle.putSerializable("FOUCES_TOMOTO",tomotoSet);
            startActivityWithNewTask(TomotoRestActivity.class,bundle);
            // Subscribers are told that rest has started through event_key_focus_rest.
            EventActionBean bean=new EventActionBean("event_key_focus_rest");
            bean.getAction_data().put("event_key_focus_rest",true);
            EventBus.getDefault().post(bean);
            foucesFnishNotice();

        } else {
            //休息时间够长
            long totalTomtoTime=tomotoUseTime+tomotoRestTime;
            long tempJump=cutOffSeconds/totalTomtoTime;
            long reminder=cutOffSeconds%totalTomtoTime;
            // The skip is clamped to the rounds left. Example: 3 rounds, currentTimes 1, tempJump
            // 2 gives 4 ≥ 3, so tempJump becomes 3 − 2 = 1, and the check below then finishes the
            // session.
            if (tempJump  + currentTimes + 1 >= tomotoSet.getTomotoNum()) {
                tempJump = tomotoSet.getTomotoNum() - nextTomatoNum;
            }
            long finishMillis= dateTime.getMillis()+beyond*1000;
            if(tempJump>0) {
                // For each skipped cycle this adds a rest start ("5") at the round end, a round
                // start ("4") one rest later, and, unless that round is the last, a round finish
                // ("3") one round later. finishMillis advances by each step.
                for (int i = currentTimes; i < currentTimes + tempJump; i++) {
                    SuspendList eventRest = new SuspendList();
                    eventRest.setContent(getString(R.string.focusDetails_startXrest, (i + 1)));
                    eventRest.setEventType("5");
                    eventRest.setFocusMinute("" + ((i + 1) * tomotoUseTime) / 60);
                    eventRest.setFocusSecenod((i + 1) * tomotoUseTime);
                    eventRest.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finishMillis)));
                    suspendLists.add(eventRest);
                    SuspendList eventSuspend = new SuspendList();
                    eventSuspend.setContent(getString(R.string.focus_start_tomato_times, (i + 2)));
                    eventSuspend.setEventType("4");
                    eventSuspend.setFocusMinute("" + ((i + 1) * tomotoUseTime) / 60);
                    eventSuspend.setFocusSecenod((i + 1) * tomotoUseTime);
                    finishMillis=finishMillis+tomotoRestTime*1000;
                    eventSuspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finishMillis)));
                    suspendLists.add(eventSuspend);
                    if(i+2==tomotoNums)continue;
                    SuspendList suspendList = new SuspendList();
                    suspendList.setContent(getString(R.string.focusDetails_finishedXTomato, (i + 2)));
                    suspendList.setEventType("3");
                    suspendList.setFocusMinute("" + ((i + 2) * tomotoUseTime) / 60);
                    suspendList.setFocusSecenod((i + 2) * tomotoUseTime);
                    finishMillis=finishMillis+tomotoUseTime*1000;
                    suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finishMillis)));
                    suspendLists.add(suspendList);
                }
            }

            if(tempJump + currentTimes + 1 >= tomotoSet.getTomotoNum()){
                //完成所有番茄
                tomotoNum=tomotoSet.getTomotoNum();
                tomotoSends=tomotoSet.getTomotoNum()*tomotoSet.getFoucesTime()*60;
                tomotoBoard.seekToAndPause(tomotoSends);
                setFinish();
                int focus=(foucesFinishAgin!=null)?StringUtils.parseInt(foucesFinishAgin.getFocusNum()):0;
                tvToNum.setText(String.valueOf(tomotoNum+focus));
                allTomotoFinish(finishMillis);
                return;
            }
            // Example: cycle 1800 s, rest 300 s, cutOffSeconds 4000 gives tempJump 2 and reminder
            // 400; 400 is not below 300, so this rest branch is skipped.
            if(reminder<tomotoRestTime){
                //停留在休息页面
                    isStart=false;
                FoucesAudioPlayer.getInstance(context).stop();
                tomotoNum=(int) (currentTimes+1+tempJump);
                tomotoSends=tomotoNum*tomotoSet.getFoucesTime()*60;
                int focus=(foucesFinishAgin!=null)?StringUtils.parseInt(foucesFinishAgin.getFocusNum()):0;
                tvToNum.setText(String.valueOf(tomotoNum+focus));
                tomotoBoard.seekToAndPause(tomotoNum*tomotoSet.getFoucesTime()*60);
                FoucesFinish finishCache=FoucesClockCacheUtil.getFoucesCache();
                finishCache.setFocusNum(String.valueOf(tomotoNum));
                finishCache.setEventList(suspendLists);
                finishCache.setUseTime(tomotoSet.getFoucesTime()*tomotoNum);
                FoucesClockCacheUtil.putFoucesCache(finishCache);
                finishCache.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finishCache.getStartTime())));
                Bundle bundle = new Bundle();
                bundle.putSerializable("FOUCES_FINISH_DATA", finishCache);
                bundle.putLong("FOUCES_TOMOTO_REST_TIME_OFF",tomotoRestTime-reminder);
                bundle.putSerializable("FOUCES_TOMOTO",tomotoSet);
                startActivityWithNewTask(TomotoRestActivity.class,bundle);
                foucesFnishNotice();
                return;
            }
            //进入一个番茄钟
            tomotoNum=(int) (currentTimes+1+tempJump);
            tomotoSends=(int)(tomotoNum*tomotoSet.getFoucesTime()*60+reminder-tomotoRestTime);
            int focus=(foucesFinishAgin!=null)?StringUtils.parseInt(foucesFinishAgin.getFocusNum()):0;
            tvToNum.setText(String.valueOf(tomotoNum+focus+1));
            tomotoBoard.seekToAndPause(tomotoSends);
            startFoucus();
        }
    }

    @Override
    public void onBackPressed() {
        // Strict mode disables leaving by back; otherwise back is handled like the end button.
        if (UserInfoPref.getInstance().isFocusStrictOpen()) {
            ToastUtils.showCenter(getString(R.string.focus_strict_cancel));
            return;
        }
        finishFouces();
    }

    private void finishFouces() {
        // The running state is saved before stopFouces clears it. The save path uses it to remove
        // the pause event added just below.
        boolean lastStatus = isStart;
        if (isStart) {
            stopFouces();
            interruptEvent("");
        }
        int useMinutes =0;
        if (tomotoSet != null) {
            int focusMinutes = tomotoSet.getFoucesTime();
            // Example: 25-minute rounds, earlier focusNum "2" and tomotoSends 30 give 50 + 0 = 50
            // minutes. Without an earlier record, 30 seconds gives 0, which triggers the
            // short-session dialog.
            useMinutes = (foucesFinishAgin != null) ? focusMinutes*StringUtils.parseInt(foucesFinishAgin.getFocusNum()) + (tomotoSends/60) : tomotoSends/60;
        }
        // Sessions under one minute cannot be saved. The right button discards the session; the
        // left button continues it.
        if (useMinutes < 1) {
            CommonDialog commonDialog = new CommonDialog(context);
            commonDialog.show();
            commonDialog.setTitle(getResources().getString(R.string.focus_focusing_finish_lessThan1min)).settvContentVisbility(View.GONE).setLeftTitle(getResources().getString(R.string.focus_focusing_continueFocus)).setRightTitle(getResources().getString(R.string.focus_focusing_jieshu)).setRightTextColor(Color.parseColor("#cc3c3c43"))
                    .setConfirm(new View.OnClickListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onClick(View v) {
                            // Discarding clears the cache and stops the service and audio without
                            // uploading anything.
                            FoucesClockCacheUtil.clearCache();
                            FoucesAudioPlayer.getInstance(context).stop();
                            stopBackGroundService();
                            context.finish();
                        }
                    })
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commonDialog.dismiss();
                            // Continuing logs a "2" event only when paused, then restarts by the
                            // rules of the current mode.
                            if (!isStart) {
                                //继续专注
                                addContinueEvent();
                            }
                            if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 1) {
                                tvPhoneChange.setVisibility(View.VISIBLE);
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
        editMoreMenuFactory.setVisibility(View.VISIBLE);
        // The menu entries come from FocusCountDownActivity.getMenu(): position 0 gives up,
        // position 1 saves.
        bottommMenu.setListData(FocusCountDownActivity.getMenu());
        bottommMenu.show();
        bottommMenu.setListener(new BaseMenuListener() {
            @Override
            public void onItemClick(View view, int position, BottomPopupMenuData baseBean) {
                if (!PreventFastClickUtil.isNotFastClick())
                    return;
                switch (position) {
                    case 0:
                        CommonDialog dialog = new CommonDialog(context);
                        dialog.show();
                        dialog.setTitle(getResources().getString(R.string.focus_focusing_giveUp_hint)).settvContentVisbility(View.GONE);
                        dialog.setConfirm(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottommMenu.onDismiss();
                                IFocusServiceProvider iFocusServiceProvider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
                                // Give-up hands the current cache to the focus service provider
                                // before the cache is cleared and the screen closes.
                                iFocusServiceProvider.addFocusGiveUp(context, FoucesClockCacheUtil.getFoucesCache());
                                isCustomFinish = true;
                                FoucesAudioPlayer.getInstance(context).stop();
                                stopBackGroundService();
                                tomotoBoard.onDestroy();
                                FoucesClockCacheUtil.clearCache();
                                context.finish();
                            }
                        });
                        break;
                    case 1:
                        // Controls are disabled so nothing can restart the board while the save is
                        // uploading; onDismiss re-enables them.
                        imStart.setEnabled(false);
                        tvLongPress.setEnabled(false);
                        layoutFloat.setEnabled(false);
                        layoutFullScreen.setEnabled(false);
                        tomotoBoard.onDestroy();
                        setFinish();
                        FoucesAudioPlayer.getInstance(context).stop();
                        stopBackGroundService();
                        // When the session was running at the start of finishFouces, the trailing
                        // pause event logged there is removed before the record is built.
                        checkSuspend(lastStatus);
                        startFoucesStaticsActivity(false,false,true,-1L);
                        break;
                }
            }

            @Override
            public void onDismiss(ImageView mDismiss_image) {
                // The overlay is hidden and the controls re-enabled whenever the menu closes,
                // whatever the outcome.
                editMoreMenuFactory.setVisibility(View.GONE);
                imStart.setEnabled(true);
                tvLongPress.setEnabled(true);
                layoutFloat.setEnabled(true);
                layoutFullScreen.setEnabled(true);
            }
        });
    }

    /**
     * Removes the last event only when forceTrigger is set, the list is not empty and that event
     * is a pause ("1").
     */
    private void checkSuspend(boolean forceTrigger) {
        if (forceTrigger) {
            if (suspendLists.size() > 0) {
                if ("1".equals(suspendLists.get(suspendLists.size() - 1).getEventType())) {
                    suspendLists.remove(suspendLists.size() - 1);
                }
            }
        }
    }

    private void showInterruptDialog() {
        // The dialog is created once and reused; listeners are attached again on every show.
        if (foucesInterruptDIalog == null) {
            foucesInterruptDIalog = new FoucesInterruptDIalog(context);
        }
        foucesInterruptDIalog.show();
        foucesInterruptDIalog.setOnInterruptClickListener(new FoucesInterruptDIalog.OnInterruptClickListener() {
            @Override
            public void onitemClick(int position, String data) {
                // The chosen reason text becomes part of the pause event; cancelling logs it with
                // an empty reason.
                interruptEvent(data);
            }

        });
        foucesInterruptDIalog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                interruptEvent("");
            }
        });
    }

    /**
     * 中断事件
     */
    private void interruptEvent(String data) {
        // Logs a "1" event with minutes and seconds at the moment of pausing, adding the earlier
        // record's use time when extending. It then saves the list to the cache, closes the dialog
        // and stops audio. Example: tomotoSends 130 with an earlier useTime of 25 gives 27 minutes
        // and 130 + 1500 = 1630 seconds.
        suspend = new SuspendList();
        suspend.setContent(getResources().getString(R.string.focus_focusing_pause) + ": " + data);
        suspend.setEventType("1");
        if (foucesFinishAgin != null) {
            int s = tomotoSends / 60;
            suspend.setFocusMinute(String.valueOf(s + foucesFinishAgin.getUseTime()));
            suspend.setFocusSecenod(tomotoSends + foucesFinishAgin.getUseTime() * 60L);
        } else {
            int s = tomotoSends / 60;
            suspend.setFocusMinute(String.valueOf(s));
            suspend.setFocusSecenod(tomotoSends);
        }
        suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        suspendLists.add(suspend);
        FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
        cache.setEventList(suspendLists);
        FoucesClockCacheUtil.putFoucesCache(cache);
        if (foucesInterruptDIalog != null) {
            foucesInterruptDIalog.dismiss();
        }
        FoucesAudioPlayer.getInstance(context).stop();
    }

    @Subscribe
    public void eventBusCallBack(String key) {
        if (key.equals("EVENT_KEY_FOUCES_CHANGE_ZHUANHZU_MODE")) {
            int zuanzhuModeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
            // Mode 0 starts or resumes at once if paused, with the same first-start and continue
            // rules as the start button.
            if (zuanzhuModeStatus == 0) {
                tvPhoneChange.setVisibility(View.INVISIBLE);
                tvWhite.setVisibility(View.GONE);
                if (!isStart) {
                    if (!hasZuanzued) {
                        //第一次start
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
            } else if (zuanzhuModeStatus == 1) {
                // Switching to mode 1 pauses and waits for the phone to be turned over.
                stopFouces();
                tvPhoneChange.setVisibility(View.VISIBLE);
                tvLongPress.setVisibility(View.GONE);
                tvWhite.setVisibility(View.GONE);
                imStart.setVisibility(View.GONE);
                startPhoneAnimation();
            } else if (zuanzhuModeStatus == 2) {
                // Mode 2 also starts if paused, and shows the whitelist button.
                if (!isStart) {
                    startFoucus();
                    foucesMusicPlay();
                }
                tvWhite.setVisibility(View.VISIBLE);
                tvPhoneChange.setVisibility(View.GONE);
            }
            setupFoucesModeText(zuanzhuModeStatus);
        } else if ("EVENT_KEY_FOUCES_CHANGE_MUSIC".equals(key)) {

            // Music is replayed only while running, so a change made while paused stays silent
            // until start.
            if (isStart) {
                foucesMusicPlay();
            }
            setupMusicText();
        }else if("EVENT_KEY_FOCUES_FINISH_TOMOTO".equals(key)){
            stopBackGroundService();
            context.finish();
        }
    }

    @SuppressLint("MissingPermission")
    private void startBackGroundService() {
        ContextImplUtils.startForegroundServiceSafe(context, FoucesBackService.class);
    }

    @SuppressLint("MissingPermission")
    private void stopBackGroundService() {
        FoucesBackService.stop(context);
    }

    @Subscribe
    public void eventBusCallBack(EventActionBean baseEventActionBean) {
        if ("EVENT_KEY_FOCUES_TOMOTO_REST_FINISH".equals(baseEventActionBean.getAction_key())) {
            FoucesFinish temp = (FoucesFinish) baseEventActionBean.getAction_data().get("FOUCES_FINISH_DATA");
            if (temp != null) {
                if (temp.getEventList() != null) {
                    // The rest page's event list replaces the local one, because the rest events
                    // were added there.
                    suspendLists = temp.getEventList();
                }
                suspend = new SuspendList();
                if (foucesFinishAgin != null) {
                    suspend.setContent(getString(R.string.focus_start_tomato_times, (StringUtils.parseInt(foucesFinishAgin.getFocusNum()) + StringUtils.parseInt(temp.getFocusNum()) + 1)));
                } else {
                    suspend.setContent(getString(R.string.focus_start_tomato_times, (StringUtils.parseInt(temp.getFocusNum()) + 1)));
                }
                suspend.setEventType("4");
                int fouces = (foucesFinishAgin != null) ? StringUtils.parseInt(foucesFinishAgin.getFocusNum()) : 0;
                tvToNum.setText("" + (StringUtils.parseInt(temp.getFocusNum()) + fouces + 1));
                int focusMinute = tomotoSet.getFoucesTime();
                // Example: 25-minute rounds, tomotoNum 2 and an earlier focusNum "1" give 75
                // minutes and 4500 seconds for the round-start event.
                int m = (foucesFinishAgin != null) ? (tomotoNum + StringUtils.parseInt(foucesFinishAgin.getFocusNum())) * focusMinute : tomotoNum * focusMinute;
                suspend.setFocusMinute(String.valueOf(m));
                suspend.setFocusSecenod(m * 60L);
                suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
                suspendLists.add(suspend);
                FoucesFinish finish = FoucesClockCacheUtil.getFoucesCache();
                finish.setEventList(suspendLists);
                FoucesClockCacheUtil.putFoucesCache(finish);
            }
            if (!isStart) {
                if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 1) {
                    tvPhoneChange.setVisibility(View.VISIBLE);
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
        } else if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(baseEventActionBean.getAction_key())) {
            Object o = baseEventActionBean.getAction_data().get("KEY_SKIN_KEY");
            // Only updates keyed with this screen's app id ("43") reload the skin.
            if (o instanceof String && (((String) o).equals(getAppId()))) {
                setDynamicSkin();
            }
        }else if("EVENT_KEY_FOUCES_FULLSCREEN_STATUS_CHANGE".equals(baseEventActionBean.getAction_key())){
            boolean pause = (Boolean) baseEventActionBean.getAction_data().get("BASE_BOOL_BEAN");
            if(pause){
                FoucesAudioPlayer.getInstance(context).stop();
            }else {
                foucesMusicPlay();
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PAGE_REST_REQUEST) {
            // Same steps as the rest-finish event: log a round start ("4"), update the counter,
            // and resume by mode.
            if (data != null && data.hasExtra("FOUCES_FINISH_DATA")) {
                FoucesFinish temp = (FoucesFinish) data.getSerializableExtra("FOUCES_FINISH_DATA");
                suspend = new SuspendList();
                if (foucesFinishAgin != null) {
                    suspend.setContent(getString(R.string.focus_start_tomato_times, (StringUtils.parseInt(foucesFinishAgin.getFocusNum()) + StringUtils.parseInt(temp.getFocusNum()) + 1)));
                } else {
                    suspend.setContent(getString(R.string.focus_start_tomato_times, (StringUtils.parseInt(temp.getFocusNum()) + 1)));
                }
                suspend.setEventType("4");
                int fouces = (foucesFinishAgin != null) ? StringUtils.parseInt(foucesFinishAgin.getFocusNum()) : 0;
                tvToNum.setText("" + (StringUtils.parseInt(temp.getFocusNum()) + fouces + 1));
                int focusMinute = tomotoSet.getFoucesTime();
                int m = (foucesFinishAgin != null) ? (tomotoNum + StringUtils.parseInt(foucesFinishAgin.getFocusNum())) * focusMinute : tomotoNum * focusMinute;
                suspend.setFocusMinute(String.valueOf(m));
                suspend.setFocusSecenod(m * 60L);
                suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
                suspendLists.add(suspend);
                FoucesFinish finish = FoucesClockCacheUtil.getFoucesCache();
                finish.setEventList(suspendLists);
                FoucesClockCacheUtil.putFoucesCache(finish);

                if (!isStart) {
                    if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 1) {
                        tvPhoneChange.setVisibility(View.VISIBLE);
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
            }
        } else if (requestCode == 2) {
            // BASE_BEAN is time left in the round as counted by the full-screen page, and 0 means
            // the round ran out there. The page's extra events are appended to the local list.
            long extraMin = data.getLongExtra("BASE_BEAN", 0);
            boolean pause = data.getBooleanExtra("FOCUES_PAUSE", false);
            boolean isAllFinish = data.getBooleanExtra("BASE_BOOL_BEAN", false);
            ArrayList<SuspendList> suspendLists = (ArrayList<SuspendList>) data.getSerializableExtra("FOCUES_SUSPENDLIST");
            if (suspendLists != null) {
                if(this.suspendLists!=null) {
                    this.suspendLists.addAll(suspendLists);
                }else {
                    this.suspendLists=new ArrayList<>();
                    this.suspendLists.addAll(suspendLists);
                }
            }
            if(tomotoSet!=null){
                if(extraMin==0){
                    if (tomotoSet != null) {
                        // A finished round while in full screen either finishes everything, if it
                        // was the last, or advances one round and opens the rest page.
                        if ((tomotoNum+1) == tomotoSet.getTomotoNum()) {
                            //最后一个番茄最终
                            showNotifacation(tomotoSet.getTomotoNum(),true);
                            tomotoNum=tomotoSet.getTomotoNum();
                            tomotoSends=tomotoSet.getTomotoNum()*tomotoSet.getFoucesTime()*60;
                            setFinish();
                            allTomotoFinish(-1L);

                        } else {
                            tomotoNum=tomotoNum+1;
                            tomotoSends=tomotoNum*tomotoSet.getFoucesTime()*60;
                            tomotoBoard.seekToAndPause(tomotoSends);
                            int fouces = (foucesFinishAgin != null)? StringUtils.parseInt(foucesFinishAgin.getFocusNum()):0;
                            tvToNum.setText(String.valueOf(tomotoNum+fouces+1));
                            finishOneTomoto();
                        }

                    }
                }else if(pause){
                    isStart=false;
                    // Example: tomotoNum 1, 25-minute rounds and extraMin 600 give 1500 + 1500 −
                    // 600 = 2400 seconds, and the board stays paused there.
                    tomotoSends=(int) (tomotoNum*tomotoSet.getFoucesTime()*60+tomotoSet.getFoucesTime()*60-extraMin);
                    tomotoBoard.seekToAndPause(tomotoSends);
                    if (tomotoSet != null) {
                        int tomotoSeconds = tomotoSet.getFoucesTime() * 60;
                        long limitMinute = (tomotoSeconds - (tomotoSends % tomotoSeconds)) / 60;
                        long limitSecond = (tomotoSeconds - (tomotoSends % tomotoSeconds)) % 60;
                        tvTime.setText(DateUtils.getZeroInt(limitMinute) + ":" + DateUtils.getZeroInt(limitSecond));
                        tomotoNum = tomotoSends / (tomotoSet.getFoucesTime() * 60);
                        int tomotoFinish = foucesFinishAgin != null ? StringUtils.parseInt(foucesFinishAgin.getFocusNum()) : 0;
                        if (tomotoNum == tomotoSet.getTomotoNum()) {
                            tvToNum.setText(String.valueOf(tomotoNum + tomotoFinish));
                        } else {
                            tvToNum.setText(String.valueOf(tomotoNum + tomotoFinish+ 1));
                        }
                    }
                    tvPhoneChange.setVisibility(View.INVISIBLE);
                    imStart.setVisibility(View.VISIBLE);
                    imPause.setVisibility(View.GONE);
                    tvLongPress.setVisibility(View.VISIBLE);
                    if(UserInfoPref.getInstance().getZuanzhuModeStatus()==2){
                        tvWhite.setVisibility(View.VISIBLE);
                    }
                    ll_bottom_function.setVisibility(View.VISIBLE);
                }else {
                    isStart=true;
                    // Running mode uses the same formula but seeks without pausing, and restarts
                    // the auto-hide timer.
                    tomotoSends=(int) (tomotoNum*tomotoSet.getFoucesTime()*60+tomotoSet.getFoucesTime()*60-extraMin);
                    tomotoBoard.seekTo(tomotoSends);
                    mUiHandler.removeCallbacksAndMessages(null);
                    mUiHandler.sendEmptyMessageDelayed(MSG_NO_TOUCH_MESSAGE,5*1000);
                }
            }
            // A finish request from full screen opens the normal end flow after the position is
            // restored.
            if (isAllFinish) {
                finishFouces();
            }

        }
    }
    /**
     * Logs a finished round ("3"), sends the rest notification, and parks the board on the round
     * boundary. It then pauses, opens the rest page (automatic or manual, by tomotoSet.isAutoRest)
     * and plays the finish notice. The counter shows the next round, including earlier rounds when
     * extending.
     */
    private void finishOneTomoto(){
        suspend=new SuspendList();
        if(foucesFinishAgin!=null){
            suspend.setContent(getString(R.string.focusDetails_finishedXTomato,
                    (StringUtils.parseInt(foucesFinishAgin.getFocusNum())+tomotoNum)));
            showNotifacation(StringUtils.parseInt(foucesFinishAgin.getFocusNum())+tomotoNum,false);
            tvToNum.setText(""+(StringUtils.parseInt(foucesFinishAgin.getFocusNum())+tomotoNum+1));
        }else {
            suspend.setContent(getString(R.string.focusDetails_finishedXTomato,tomotoNum));
            showNotifacation(tomotoNum,false);
            tvToNum.setText(""+(tomotoNum+1));
        }
        suspend.setEventType("3");
        if(tomotoSet!=null){
            int focusMinute=tomotoSet.getFoucesTime();
            // Example: earlier focusNum "2", tomotoNum 1 and 25-minute rounds give (2 + 1) × 25 =
            // 75 minutes.
            long totalMinutes=(foucesFinishAgin!=null)?(StringUtils.parseInt(foucesFinishAgin.getFocusNum())+tomotoNum)*focusMinute:tomotoNum*focusMinute;
            tomotoBoard.seekToAndPause(tomotoNum*tomotoSet.getFoucesTime()*60);
            suspend.setFocusMinute(String.valueOf(totalMinutes));
            suspend.setFocusSecenod(totalMinutes*60);
        }
        suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        suspendLists.add(suspend);
        FoucesFinish finish=FoucesClockCacheUtil.getFoucesCache();
        finish.setEventList(suspendLists);
        FoucesClockCacheUtil.putFoucesCache(finish);
        stopFouces();
        if(tomotoSet!=null){
           jumpNextPage(tomotoSet.isAutoRest());
        }
        foucesFnishNotice();
    }
    /**
     * Logs the final "3" event, stops audio and service, and sends the record as all-finished. A
     * positive argument is used as the event and end time in epoch milliseconds; −1 means now.
     */
    private void allTomotoFinish(long useTimeSeconds){
        showNotifacation(0,true);
        suspend=new SuspendList();
        suspend.setEventType("3");
        if(tomotoSet!=null){
            if(foucesFinishAgin!=null){
                suspend.setContent(getString(R.string.focusDetails_finishedXTomato,(StringUtils.parseInt(foucesFinishAgin.getFocusNum())+tomotoSet.getTomotoNum())));
            }else {
                suspend.setContent(getString(R.string.focusDetails_finishedXTomato,tomotoSet.getTomotoNum()));
            }
            int focusMinute=tomotoSet.getFoucesTime();
            int totalMinutes=(foucesFinishAgin!=null)?(StringUtils.parseInt(foucesFinishAgin.getFocusNum())+tomotoSet.getTomotoNum())*focusMinute:tomotoSet.getTomotoNum()*focusMinute;
            // tomotoSends is recomputed from tomotoNum, so callers must set tomotoNum to the full
            // round count first.
            tomotoSends=tomotoNum*focusMinute*60;
            suspend.setFocusMinute(String.valueOf(totalMinutes));
            suspend.setFocusSecenod(totalMinutes*60);
        }
        if(useTimeSeconds>0L){
            suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(useTimeSeconds)));
        }else {
            suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        }

        suspendLists.add(suspend);
        FoucesAudioPlayer.getInstance(context).stop();
        stopBackGroundService();
        startFoucesStaticsActivity(false,true,false,useTimeSeconds);
    }
    /**
     * Builds a snapshot for the rest page: link id and type, used minutes, start and end times,
     * and the event list. It writes the end time, round count and minutes into the cache, then
     * opens TomotoRestActivity for auto rest or TomotoRestOneActivity for a result.
     */
    private void jumpNextPage(boolean autoRest){
        Bundle bundle=new Bundle();
        if(mAlarmClockBean!=null){
            bundle.putParcelable("alarm_clock", mAlarmClockBean);
        }
        if(scheduleEntity!=null){
            bundle.putSerializable("schedule_bean",scheduleEntity);
        }
        String localId="";String localType="";
        if(mAlarmClockBean==null && scheduleEntity==null){

        }else if(mAlarmClockBean!=null){
            localId=localId+mAlarmClockBean.getId();
        }else {
            localId=localId+scheduleEntity.getFromId();
            localType=(scheduleEntity instanceof DateScheduleEntity)? "todo" :"checklist";
        }
        // Minutes and rounds come from tomotoSends by integer division; for example 3000 s with
        // 25-minute rounds gives 50 minutes and focusNum "2".
        long useTime=tomotoSends/60;
        FoucesFinish finishNext=new FoucesFinish();
        finishNext.setLinkId(localId);
        finishNext.setLinkType(localType);
        finishNext.setFullTime(useTime);
        finishNext.setStartTime(startTime);
        finishNext.setEndTime(System.currentTimeMillis());
        finishNext.setUseTime(useTime);
        finishNext.setTitle(evEnterTitle.getText().toString());
        finishNext.setFinishState("1");
        finishNext.setMusicName(tvMusic.getText().toString());
        finishNext.setEventList(suspendLists);
        if(tomotoSet!=null){
            finishNext.setFocusNum(""+tomotoSends/(tomotoSet.getFoucesTime()*60));
        }
        finishNext.setFocusType(3);
        FoucesFinish temp = FoucesClockCacheUtil.getFoucesCache();
        temp.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finishNext.getEndTime())));
        temp.setFocusNum(finishNext.getFocusNum());
        temp.setUseTime(finishNext.getUseTime());
        FoucesClockCacheUtil.putFoucesCache(temp);
        // The clone carries formatted start and end times for display, while finishNext keeps
        // epoch milliseconds.
        FoucesFinish foucesFinishCpoy = finishNext.clone();
        foucesFinishCpoy.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finishNext.getStartTime())));
        foucesFinishCpoy.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finishNext.getEndTime())));
        if(foucesFinishAgin!=null){
            foucesFinishCpoy.setId(foucesFinishAgin.getId());
            foucesFinishCpoy.setAgin(foucesFinishAgin);
        }
        bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinishCpoy);

        UserInfoPref.getInstance().putFoucesTitle(evEnterTitle.getText().toString());
        bundle.putBoolean("finish_percent", false);
        bundle.putSerializable("FOUCES_TOMOTO",tomotoSet);
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        if(autoRest){
            startActivityWithNewTask(TomotoRestActivity.class,bundle);
        }else {
            startActivityNeedResult(TomotoRestOneActivity.class,bundle,PAGE_REST_REQUEST);
        }

    }
    /**
     * Builds the final record and passes it to sendStatic. The end time is the given millis when
     * positive, otherwise now. The repeat id comes from the intent or else the cache, and an
     * intent FOUCES_FINISH_DATA marks the record as an extension of that earlier entry.
     */
    private void startFoucesStaticsActivity(boolean isAgin,boolean isAllFinish,boolean isCustomFinish,long useTimeSeconds) {
        Bundle bundle=new Bundle();
        if(mAlarmClockBean!=null){
            bundle.putParcelable("alarm_clock", mAlarmClockBean);
        }
        if(scheduleEntity!=null){
            bundle.putSerializable("schedule_bean",scheduleEntity);
        }
        String localId="";String localType="";
        if(mAlarmClockBean==null && scheduleEntity==null){

        }else if(mAlarmClockBean!=null){
            localId=localId+mAlarmClockBean.getId();
        }else {
            localId=localId+scheduleEntity.getFromId();
            localType=(scheduleEntity instanceof DateScheduleEntity)? "todo" :"checklist";
        }
        long useTime=tomotoSends/60;
        FoucesFinish finish = new FoucesFinish();
        finish.setLinkId(localId);
        finish.setLinkType(localType);
        finish.setFullTime(useTime);
        finish.setStartTime(startTime);
        if(useTimeSeconds>0L){
            finish.setEndTime(useTimeSeconds);
        }else {
            finish.setEndTime(System.currentTimeMillis());
        }
        finish.setUseTime(useTime);
        finish.setTitle(evEnterTitle.getText().toString());
        finish.setFinishState("1");
        finish.setMusicName(tvMusic.getText().toString());
        finish.setEventList(suspendLists);
        if(tomotoSet!=null){
            finish.setFocusNum(""+tomotoSends/(tomotoSet.getFoucesTime()*60));
        }
        finish.setFocusType(3);
        if(getIntent().getLongExtra("REPEAT_ID",0L)==0){
            FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
            if(cache!=null){
                finish.setRepeatId(cache.getRepeatId());
            }
        }else {
            finish.setRepeatId(getIntent().getLongExtra("REPEAT_ID", 0));
        }
        if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("FOUCES_FINISH_DATA")){
            FoucesFinish temp = (FoucesFinish) getIntent().getExtras().getSerializable("FOUCES_FINISH_DATA");
            if(temp!=null){
                finish.setAgain(true);
                finish.setAgainLocalId(temp.getLocalId());
                // The server id is copied only when positive, so an earlier record that was only
                // stored locally keeps its default id.
                if(temp.getId()>0L){
                    finish.setId(temp.getId());
                }
            }
        }
        bundle.putSerializable("FOUCES_FINISH_DATA", finish);

        UserInfoPref.getInstance().putFoucesTitle(evEnterTitle.getText().toString());
        bundle.putBoolean("finish_percent", false);
        bundle.putSerializable("FOUCES_TOMOTO",tomotoSet);
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }

        sendStatic(finish,bundle,isAllFinish,isCustomFinish);
    }

    /**
     * Shows the loading dialog and converts start and end to formatted dates before next(), so
     * every later path sees the formatted form.
     */
    private void sendStatic(FoucesFinish finish, Bundle bundle, boolean isAllFinish,boolean isCustomFinish) {
        showLoadingDialog();
        finish.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finish.getStartTime())));
        finish.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finish.getEndTime())));
        next(bundle, finish,isAllFinish,isCustomFinish,false);

    }

    /**
     * Routes the record. The all-finished case opens FoucesFinishOneActivity directly and sets
     * jumpFinishFlag. The save case clears the cache and uploads. On upload success the server's
     * id, minutes, start time and round count are copied back before FoucesFinishNewActivity
     * opens; on error the record is stored locally and the same page opens.
     */
    private void next(Bundle bundle, FoucesFinish finish, boolean isAllFinish,boolean isCustomSave,boolean netFail) {
        if (bundle != null && finish != null) {
            bundle.putSerializable("FOUCES_FINISH_DATA", finish);

        }
        if (netFail) {
            if (foucesFinishAgin != null) {
                bundle.putBoolean("FOUCES_AGIN_NET_FAIL", true);
            }
        }

        if (isAllFinish) {
            //专注完成
            FoucesClockCacheUtil.jumpFinishFlag = true;
            startActivityWithNewTask(FoucesFinishOneActivity.class, bundle);
            TomotoFoucesActivity.this.context.finish();
        } else {
            if (isCustomSave) {
                FoucesClockCacheUtil.clearCache();
                NetObservable<BaseResult<FoucesFinish>> observable = null;
                // Endpoint choice: an extension with a server id uses focusAginAdd, a nonzero
                // repeat id uses addMultiFocusRecord, and everything else uses focusAdd.
                if(foucesFinishAgin!=null && foucesFinishAgin.getId()>0L){
                    finish.setId(foucesFinishAgin.getId());
                    observable = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(),
                            FoucesAPIService.API.class).focusAginAdd(GsonUtils.createJsonRequestBody(finish));

                }else if(finish.getRepeatId()!=0L){
                    observable = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(),
                            FoucesAPIService.API.class).addMultiFocusRecord(finish);
                }else {
                    observable = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(),
                            FoucesAPIService.API.class).focusAdd(GsonUtils.createJsonRequestBody(finish));
                }
                observable.subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        // A nonzero local id from the provider is kept on the record, so the
                        // finish page can refer to the local copy.
                        long localId = focusServiceProvider.updateLocalData(getApplicationContext(), finish, 1);
                        if (localId != 0L) {
                            finish.setLocalId(localId);
                        }
                        startActivityWithNewTask(FoucesFinishNewActivity.class, bundle);
                        TomotoFoucesActivity.this.context.finish();
                    }

                    @Override
                    public void onNext(BaseResult<FoucesFinish> finishBaseResult) {
                        hideLoadingDialog();
                        if (finishBaseResult.isSuccessful()) {
                            FoucesFinish temp = finishBaseResult.getData();
                            if (temp != null) {
                                if (finish != null) {
                                    finish.setId(temp.getId());
                                    finish.setUseTime(temp.getUseTime());
                                    finish.setStartTime(temp.getStartTime());
                                    finish.setFocusNum(temp.getFocusNum());
                                }
                            }
                            startActivityWithNewTask(FoucesFinishNewActivity.class, bundle);
                            TomotoFoucesActivity.this.context.finish();
                        } else {
                            // An unsuccessful result only shows the server message; the loading
                            // dialog is hidden and the screen stays open.
                            ToastUtils.show(finishBaseResult.getMsg());
                        }
                    }
                });
            }
        }

    }

    /**
     * 音频播放相关
     */

    private void foucesMusicPlay() {
        // Plays the saved background sound, parsed from preferences as a FoucesRingBean. Type "1"
        // with code "quiet" stops playback, code "-1" plays the stored path, and other codes play
        // the raw resource named by the bean. Other types play the file named by the URL's last
        // segment from the voice folder, or fall back to the bundled blue_sky track when that file
        // is absent. With no saved bean, nothing is played.
        Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        String foucesUserMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();
        FoucesRingBean defaultRingBean = GsonUtils.getInstance().getGson().fromJson(foucesUserMusic, type);
        if (defaultRingBean != null) {
            if ("1".equals(defaultRingBean.getType())) {
                //一些默认场景音频
                if ("quiet".equals(defaultRingBean.getCode())) {
                    //静音
                    FoucesAudioPlayer.getInstance(context).stopPlay();
                } else if ("-1".equals(defaultRingBean.getCode())) {
                    //下载的音频
                    String absolutePath = defaultRingBean.getUrl();
                    FoucesAudioPlayer.getInstance(context).play(absolutePath, true,false);
                } else {
                    //资源文件raw
                    int resId = context.getResources().getIdentifier(defaultRingBean.getLocalUrlResource(), "raw", context.getPackageName());
                    FoucesAudioPlayer.getInstance(context).playRaw(resId, true,false);
                }
            } else {
                //本地音频
                Uri uri = Uri.parse(defaultRingBean.getUrl());
                String fileNames = uri.getLastPathSegment();
                File file = new File(Constant.FOUCES_VOICE_SAVE_DIC + "/" + fileNames);
                if (file.exists()) {
                    FoucesAudioPlayer.getInstance(context).play(file.getAbsolutePath(), true,false);
                } else {
                    FoucesAudioPlayer.getInstance(context).playRaw(R.raw.blue_sky, true,false);
                }
            }

        }
    }

    /**
     * Shows the saved music title; with no saved bean the label keeps its layout text.
     */
    private void setupMusicText() {
        Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        String foucesUserMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();
        FoucesRingBean defaultRingBean = GsonUtils.getInstance().getGson().fromJson(foucesUserMusic, type);
        if (defaultRingBean != null) {
            tvMusic.setText(defaultRingBean.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register in setUpDatas. The zuanzhu_ing flag is cleared,
        // and subscribers are told to clear the focus title.
        EventBus.getDefault().unregister(this);
        BaseApplication.getInstance().putValue("zuanzhu_ing",false);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mAccelerometerSilentListener);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tomotoBoard.onDestroy();
        EventBus.getDefault().post("EVENT_KEY_REFRESH_FOCUS_CLEAR_TITLE");
        super.onDestroy();
    }

    /**
     * Starts the foreground service, then the board: startCountDown on the first call,
     * resumeCountDown after that. It shows the running controls and posts the five-second
     * auto-hide. Callers play music separately.
     */
    private void startFoucus() {
        startBackGroundService();
        if (!hasStarted) {
            hasStarted = true;
            isStart = true;
            if (tomotoSet != null) {
                tomotoBoard.startCountDown(tomotoSet.getTomotoNum(),tomotoSet.getFoucesTime());
            }
        } else {
            isStart = true;
            tomotoBoard.resumeCountDown();
        }
        hasZuanzued = true;
        imPause.setVisibility(View.VISIBLE);
        tvLongPress.setVisibility(View.VISIBLE);
        if(UserInfoPref.getInstance().getZuanzhuModeStatus()==2){
            tvWhite.setVisibility(View.VISIBLE);
        }
        imStart.setVisibility(View.GONE);
        ll_bottom_function.setVisibility(View.VISIBLE);
        BaseApplication.getInstance().putValue("zuanzhu_ing", true);
        mUiHandler.sendEmptyMessageDelayed(MSG_NO_TOUCH_MESSAGE,5*1000);
    }

    /**
     * Stops audio, pauses the board and shows the paused controls. It does not log an event;
     * callers record the pause themselves.
     */
    private void stopFouces() {
        FoucesAudioPlayer.getInstance(context).stop();
        isStart = false;
        tomotoBoard.pauseCountDown();//暂停计时
        tvPhoneChange.setVisibility(View.INVISIBLE);
        imStart.setVisibility(View.VISIBLE);
        imPause.setVisibility(View.GONE);
        tvLongPress.setVisibility(View.VISIBLE);
        if(UserInfoPref.getInstance().getZuanzhuModeStatus()==2){
            tvWhite.setVisibility(View.VISIBLE);
        }
        ll_bottom_function.setVisibility(View.VISIBLE);
    }

    /**
     * Both buttons are made visible first, so only mode 1 hides them; unknown modes show an empty
     * mode name.
     */
    private void setupFoucesModeText(int currentMode) {
        layoutFullScreen.setVisibility(View.VISIBLE);
        layoutFloat.setVisibility(View.VISIBLE);
        if (currentMode == 0) {
            tvModeName.setText(getResources().getString(R.string.focus_focusing_brightMode));
        } else if (currentMode == 1) {
            layoutFullScreen.setVisibility(View.GONE);
            layoutFloat.setVisibility(View.GONE);
            tvModeName.setText(getResources().getString(R.string.focus_main_mode_flap));
        } else if (currentMode == 2) {
            tvModeName.setText(getResources().getString(R.string.focus_focusing_deepFocus));
        } else {
            tvModeName.setText("");
        }
    }

    /**
     * SVG动画加载
     */

    private void startPhoneAnimation() {
        // The animation asset is decoded asynchronously and starts when ready; decode errors leave
        // the view unchanged.
        SVGAParser svgaParser = new SVGAParser(context);
        svgaParser.decodeFromAssets("rotate_phone.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                phoneSvgaimageview.setImageDrawable(svgaDrawable);
                phoneSvgaimageview.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, list -> {
        });
    }

    @Override
    protected void setUpViews() {
        llContainer = (RelativeLayout) findViewById(R.id.ll_container);
        layoutFullScreen = (LinearLayout) findViewById(R.id.layout_fullscreen);
        layoutFloat = (LinearLayout) findViewById(R.id.layout_float);
        evEnterTitle = findViewById(R.id.ev_enter_title);
        ffWarther = findViewById(R.id.ff_warther);
        tomotoBoard = findViewById(R.id.watherview);
        tvTime = findViewById(R.id.tv_time);
        imPause = findViewById(R.id.im_pause);
        tvLongPress = findViewById(R.id.tv_long_press);
        imStart = findViewById(R.id.im_start);
        tvPhoneChange = findViewById(R.id.tv_phone_change);
        phoneSvgaimageview = findViewById(R.id.phone_svgaimageview);
        llMode = findViewById(R.id.ll_mode);
        ll_music = findViewById(R.id.ll_music);
        tvModeName = findViewById(R.id.tv_mode_name);
        ll_bottom_function = findViewById(R.id.ll_bottom_function);
        editMoreMenuFactory = findViewById(R.id.edit_more_menu_factory);
        tvMusic = findViewById(R.id.tv_music);
        mQcImgBg = findViewById(R.id.qc_img_bg);
        tvWhite = findViewById(R.id.tv_white);
        tvToNum = findViewById(R.id.tv_to_Num);
        // Strict mode fades the pause and end controls at setup, matching the switch handler in
        // llMode.
        if (UserInfoPref.getInstance().isFocusStrictOpen()) {
            imPause.setAlpha(0.1f);
            tvLongPress.setAlpha(0.1f);
        }
        setupMusicText();
    }

    /**
     * Turning the phone face up after it was face down pauses, vibrates and opens the interrupt
     * dialog. Turning it face down starts the count only when the flip prompt is visible and the
     * mode is still 1. The first start records startTime, and either a prolong event or fresh
     * cache fields.
     */
    @Override
    public void onPhoneDirectionChange(boolean up) {
        //true 表示手机正面朝上
        if (up) {
            if (!currentUp) {
                //当前状态背面朝上
                currentUp = true;
                PushNoticeUtils.vibrate(context, 80);
                FoucesAudioPlayer.getInstance(context).stop();
                isStart = false;
                tomotoBoard.pauseCountDown();
                tvPhoneChange.setVisibility(View.INVISIBLE);
                imStart.setVisibility(View.VISIBLE);
                imPause.setVisibility(View.GONE);
                ll_bottom_function.setVisibility(View.VISIBLE);
                tvLongPress.setVisibility(View.VISIBLE);
                tvWhite.setVisibility(View.GONE);
                interruptStartTime = System.currentTimeMillis();
                showInterruptDialog();
            }
        } else {
            if (currentUp) {
                //当前界面是正面朝上的相当于start
                if (tvPhoneChange.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (UserInfoPref.getInstance().getZuanzhuModeStatus() != 1) {
                    return;
                }
                currentUp = false;
                // hasZuanzued is captured before startFoucus sets it, so only a real resume logs a
                // continue event.
                boolean wasZuanzued = hasZuanzued;
                PushNoticeUtils.vibrate(context, 80);
                if (!hasZuanzued) {
                    startTime = System.currentTimeMillis();
                    if (foucesFinishAgin != null) {
                        suspend = new SuspendList();
                        suspend = new SuspendList();
                        suspend.setContent(getResources().getString(R.string.focusDetails_prolong));
                        suspend.setEventType("6");
                        suspend.setFocusMinute(String.valueOf(foucesFinishAgin.getUseTime()));
                        suspend.setFocusSecenod(foucesFinishAgin.getUseTime() * 60L);
                        suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
                        suspendLists.add(suspend);
                        FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
                        cache.setEventList(suspendLists);
                        FoucesClockCacheUtil.putFoucesCache(cache);
                    } else {
                        startTime = System.currentTimeMillis();
                        FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
                        cache.setStartTime(startTime);
                        cache.setTitle(evEnterTitle.getText().toString());
                        cache.setMusicName(tvMusic.getText().toString());
                        cache.setTomotoSet(tomotoSet);
                        cache.setFocusType(3);
                        FoucesClockCacheUtil.putFoucesCache(cache);
                    }
                }
                if (!isStart) {
                    startFoucus();
                    foucesMusicPlay();
                    tvPhoneChange.setVisibility(View.INVISIBLE);
                    if (phoneSvgaimageview.isAnimating()) {
                        phoneSvgaimageview.stopAnimation();
                    }
                }
                layoutFloat.setVisibility(View.GONE);
                layoutFullScreen.setVisibility(View.GONE);
                if (wasZuanzued && hasStarted) {
                    // 再次进入
                    addContinueEvent();
                }
            }
        }
    }



    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable skinDrawable, boolean isDefaultSkin) {
        mQcImgBg.setImageDrawable(skinDrawable);
    }

    /**
     * Same payload as the paused full-screen branch, but with FOCUES_PAUSE false and music kept
     * playing. The board is paused here, and the full-screen page reports time back under request
     * code 2.
     */
    private void jumpFullSceen(){
        long millisUntilFinished = (tomotoSet != null) ? (tomotoSet.getFoucesTime() * 60 * 1000 - (tomotoSends %  (tomotoSet.getFoucesTime() * 60)) * 1000) : 0;
        Bundle bundle = new Bundle();
        FoucesFinish finish = new FoucesFinish();
        finish.setFocusType(3);
        finish.setMillisUntilFinished(millisUntilFinished);
        finish.setFullTime(tomotoSet.getFoucesTime() * 60);
        if (foucesFinishAgin != null) {
            finish.setAgin(foucesFinishAgin);
        }
        finish.setUseTime(tomotoSends/(tomotoSet.getFoucesTime() * 60) * (tomotoSet.getFoucesTime() * 60));
        bundle.putSerializable("FOUCES_FINISH_DATA", finish);
        //告诉全屏界面当前玩的时间
        foucesMusicPlay();
        bundle.putBoolean("FOCUES_PAUSE", false);
        tomotoBoard.pauseCountDown();
        startActivityNeedResult(FocusFullActivity.class, bundle,2);
    }
    /**
     * Plays the round-end notice by the saved type. The ring comes from the saved finish ring's
     * URL or raw name, or the bundled fouces_finish sound when none is saved; vibration lasts 1000
     * ms.
     */
    private void foucesFnishNotice(){
        // 0 铃声，1 震动，2铃声与震动
        int noticeType = UserInfoPref.getInstance().getFoucesNoticeType();
        if (noticeType == FoucesNoticeActivity.RING) {
            //只有铃声
            FoucesAudioPlayer.getInstance(context).stopPlay();
            String ringtone = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            FoucesRingBean ringBean = GsonUtils.getInstance().getGson().fromJson(ringtone, FoucesRingBean.class);
            if (ringBean == null) {
                FoucesAudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
            } else {
                if (!TextUtils.isEmpty(ringBean.getUrl())) {
                    FoucesAudioPlayer.getInstance(context).play(ringBean.getUrl(), false, false);
                } else {
                    int resId = QcResourceUtil.getRawIdByName(context, ringBean.getLocalUrlResource());
                    FoucesAudioPlayer.getInstance(context).playRaw(resId, false, false);
                }
            }

        } else if (noticeType == FoucesNoticeActivity.VIBRATE) {
            //只有震动
            PushNoticeUtils.vibrate(context, 1000);
        } else if (noticeType == FoucesNoticeActivity.RING_AND_VIBRATE) {
            //铃声和震动
            String ringtone = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            FoucesRingBean ringBean = GsonUtils.getInstance().getGson().fromJson(ringtone, FoucesRingBean.class);
            if (ringBean == null) {
                FoucesAudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
            } else {
                if (!TextUtils.isEmpty(ringBean.getUrl())) {
                    FoucesAudioPlayer.getInstance(context).play(ringBean.getUrl(), false, false);
                } else {
                    int resId = QcResourceUtil.getRawIdByName(context, ringBean.getLocalUrlResource());
                    FoucesAudioPlayer.getInstance(context).playRaw(resId, false, false);
                }
            }
            PushNoticeUtils.vibrate(context, 1000);
        }
    }
    /**
     * Sends a system notification prefixed with the user name, or else the nickname, followed by a
     * comma. It carries the rest tip with the finished-round count, or the all-finished tip.
     */
    private void showNotifacation(int hasFinishd,boolean isAllFinish) {
        String nickName = null;
        String userMsg = UserInfoPref.getInstance().getUserMessage();
        if (!TextUtils.isEmpty(userMsg)) {
            Type typeUser = new TypeToken<LoginMessage>(){}.getType();
            LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMsg, typeUser);
            if (loginMessage != null) {
                if (!TextUtils.isEmpty(loginMessage.getUserName())) {
                    nickName = loginMessage.getUserName();
                } else if (!TextUtils.isEmpty(loginMessage.getNickName())) {
                    nickName = loginMessage.getNickName();
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(nickName)) {
            builder.append(nickName + ",");
        }
        if (!isAllFinish) {
            String timeOff = getResources().getString(R.string.focus_start_tomato_rest_tips,hasFinishd);
            builder.append(timeOff);
        } else {
            String timeOff2 = getResources().getString(R.string.focus_tomato_finish_tips);
            builder.append(timeOff2);
        }
        PushNoticeUtils.sendNotification(builder.toString(),context,FocusUtils.getFocusNotificationPendingIntent(context));
    }
    public void setFinish(){
        if (scheduleEntity != null) {
            if (scheduleEntity.getFinishstate() == 1) {
                if (tomotoSet != null) {
                    scheduleEntity.setCompleteTime(tomotoSends + scheduleEntity.getCompleteTime());
                }
                if (!"t".equals(scheduleEntity.getTodosubtype())) {
                    ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            EventActionBean eventActionBean = new EventActionBean("event_key_refresh_fouces_finish");
                            eventActionBean.setAction_data("schedule_bean", scheduleEntity);
                            EventBus.getDefault().post(eventActionBean);
                        }

                        @Override
                        public void onFail(String s) {

                        }
                    });
                } else {
                    TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                        @Override
                        public void onSuccess() {
                            EventActionBean eventActionBean = new EventActionBean("event_key_refresh_fouces_finish");
                            eventActionBean.setAction_data("schedule_bean", scheduleEntity);
                            EventBus.getDefault().post(eventActionBean);
                        }

                        @Override
                        public void onFail(String s) {

                        }
                    });
                }
            } else {
                if (scheduleEntity.isMasterTask()) {
                    // The checked entity replaces scheduleEntity before its times are updated, so
                    // the update is saved on the fresh copy.
                    scheduleEntity.getOperate().checkSchedule(new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity scheduleEntity) {
                            TomotoFoucesActivity.this.scheduleEntity = scheduleEntity;
                            if (tomotoSet != null) {
                                TomotoFoucesActivity.this.scheduleEntity.setCompleteTime(tomotoSends + TomotoFoucesActivity.this.scheduleEntity.getCompleteTime());
                                TomotoFoucesActivity.this.scheduleEntity.setFinishtime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                            }
                            if (!"t".equals(TomotoFoucesActivity.this.scheduleEntity.getTodosubtype())) {
                                ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) TomotoFoucesActivity.this.scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        EventActionBean eventActionBean = new EventActionBean("event_key_refresh_fouces_finish");
                                        eventActionBean.setAction_data("schedule_bean", TomotoFoucesActivity.this.scheduleEntity);
                                        EventBus.getDefault().post(eventActionBean);
                                    }

                                    @Override
                                    public void onFail(String s) {

                                    }
                                });
                            } else {
                                TodoHelperUtils.updateTodoCompleteTime((TodoEntity) TomotoFoucesActivity.this.scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        EventActionBean eventActionBean = new EventActionBean("event_key_refresh_fouces_finish");
                                        eventActionBean.setAction_data("schedule_bean", TomotoFoucesActivity.this.scheduleEntity);
                                        EventBus.getDefault().post(eventActionBean);
                                    }

                                    @Override
                                    public void onFail(String s) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(String s) {

                        }
                    });
                } else {
                    ScheduleImpl.SignImpl servicec = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity_with_dialog").navigation();
                    servicec.signEntity(context, scheduleEntity, new CheckScheduleImpl() {
                        @Override
                        public void refresh(int result, ScheduleEntity entity) {
                            scheduleEntity.setFinishstate(1);
                            scheduleEntity.setFinishtime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                            scheduleEntity.setCompleteTime(tomotoSends + scheduleEntity.getCompleteTime());
                            if (!"t".equals(scheduleEntity.getTodosubtype())) {
                                ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        refreshSchedyle(result, scheduleEntity);
                                    }

                                    @Override
                                    public void onFail(String s) {

                                    }
                                });
                            } else {
                                TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        refreshSchedyle(result, scheduleEntity);
                                    }

                                    @Override
                                    public void onFail(String s) {

                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }
    private void refreshSchedyle(int result, ScheduleEntity entity) {
        if (!TextUtils.isEmpty(entity.getTodotype()) && !"t".equals(scheduleEntity.getTodosubtype())) {
            //发送广播刷新列表页面
            ScheduleHelperUtils.queryScheduleById(entity.getFromId(), entity.getTodotime(), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    TomotoFoucesActivity.this.scheduleEntity = scheduleEntity;
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventActionBean evenEntity = new EventActionBean("event_key_refresh_fouces_finish");
                    evenEntity.setAction_data("schedule_bean", TomotoFoucesActivity.this.scheduleEntity);
                    EventBus.getDefault().post(evenEntity);
                }

                @Override
                public void onFail(String s) {

                }
            });
        } else if (!TextUtils.isEmpty(entity.getTodotype()) && "t".equals(entity.getTodosubtype())) {
            //发送广播刷新列表页面
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(entity.getFromId()), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    TomotoFoucesActivity.this.scheduleEntity = scheduleEntity;
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventActionBean evenEntity = new EventActionBean("event_key_refresh_fouces_finish");
                    evenEntity.setAction_data("schedule_bean", TomotoFoucesActivity.this.scheduleEntity);
                    EventBus.getDefault().post(evenEntity);
                }

                @Override
                public void onFail(String s) {

                }
            });
        }
    }

    /**
     * Returns false when the child list is null or empty, and otherwise true only if no child has
     * finishstate 0.
     */
    public boolean isAllChildIsFinish(ScheduleEntity temp) {
        List<ScheduleEntity> list = temp.getSonlist();
        boolean isFinish = true;
        if (list == null || list.size() == 0) {
            return false;
        }
        for (ScheduleEntity entity : list) {
            if (entity.getFinishstate() == 0) {
                isFinish = false;
            }
        }
        return isFinish;
    }
    /**
     * Adds a "2" continue event with the current minutes and seconds, plus the earlier use time
     * when extending, and saves the list to the cache. Nothing is added when the list is empty or
     * already ends in a "2".
     */
    private void addContinueEvent() {
        if (!CollectionUtils.isEmpty(suspendLists)){
            if (CollectionUtils.isNotEmpty(suspendLists)) {
                if ("2".equals(suspendLists.get(suspendLists.size() - 1).getEventType())) {
                    return;
                }
            }
            suspend = new SuspendList();
            suspend.setContent(getResources().getString(R.string.focus_focusing_continue));
            suspend.setEventType("2");
            if (foucesFinishAgin != null) {
                int seconds = tomotoSends / 60;
                suspend.setFocusMinute(String.valueOf(seconds + foucesFinishAgin.getUseTime()));
                suspend.setFocusSecenod(tomotoSends + foucesFinishAgin.getUseTime() * 60L);
            } else {
                int seconds = tomotoSends / 60;
                suspend.setFocusMinute(String.valueOf(seconds));
                suspend.setFocusSecenod(tomotoSends);
            }
            suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
            suspendLists.add(suspend);
            FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
            cache.setEventList(suspendLists);
            FoucesClockCacheUtil.putFoucesCache(cache);
        }
    }

    @Override
    protected String getAppId() {
        // Skin key for this screen, compared in the skin-update event and passed to the skin
        // chooser.
        return "43";
    }
}
