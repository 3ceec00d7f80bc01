/*
 * Runs a count-up focus session screen: a WatcherBoard ticks elapsed seconds into focuesSends,
 * which feeds the time text, progress events and every record built later. Session state lives in
 * isStart, hasStarted, hasZuanzued and the suspendLists pause/continue events, and is mirrored
 * into the FoucesClockCacheUtil cache so a later launch with FOCUES_FINISH_CACHE can resume it.
 * The mode stored in UserInfoPref picks how focus starts: mode 1 waits for the accelerometer
 * listener to report the phone face down, other modes start at once, and mode 2 also shows the
 * whitelist button. Ending goes through finishFouces, which offers continue or discard under one
 * minute and otherwise a give-up/finish menu; finishing builds a FoucesFinish, uploads it in
 * sendStatic (storing it locally when that fails) and opens the finish screen. setUpDatas and
 * setListenner rely on the views and editMoreMenuFactory that setUpViews binds.
 */
package com.calvovo.module_fouces.ui.clock;

import android.app.Activity;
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
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.PushBean;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.FoucesFinishNewActivity;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.module_fouces.ui.full.FocusFullActivity;
import com.calvovo.module_fouces.ui.service.FoucesBackService;
import com.calvovo.module_fouces.util.AccelerometerSilentListener;
import com.calvovo.module_fouces.widght.FoucesInterruptDIalog;
import com.calvovo.module_fouces.widght.FoucesModeDialog;
import com.calvovo.module_fouces.widght.MusicChooseDialog;
import com.calvovo.module_fouces.widght.SavantWhiteListDialog;
import com.calvovo.module_fouces.widght.WatcherBoard;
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
 * 闹钟专注
 */
@Route(path = "/focus/clock")
public class ClockFoucesActivity extends BaseTitleActivity implements AccelerometerSilentListener.OnPhoneDirectionChangeListener {
    /**
     * Tapping this container while focus runs brings the controls back and restarts the 5 s
     * auto-hide.
     */
    private RelativeLayout llContainer;
    private LinearLayout layoutFullScreen;
    private LinearLayout layoutFloat;
    private TextView evEnterTitle;
    private FrameLayout ffWarther;
    /**
     * Counting board: its per-second callback writes focuesSends and tvTime, and its start,
     * resume, pause and seek calls are what actually move the session clock.
     */
    private WatcherBoard watherview;
    private TextView tvTime, im_pause;
    private TextView tvLongPress, im_start;
    /**
     * Turn-phone prompt; onPhoneDirectionChange ignores a face-down report unless this prompt is
     * visible, so its visibility also acts as the flip-mode armed flag.
     */
    private LinearLayout tv_phone_change;
    private SVGAImageView phone_svgaimageview;
    private LinearLayout ll_mode;
    private LinearLayout ll_bottom_function, ll_music;
    private TextView tv_mode_name;
    private TextView tv_music;
    private TextView tv_white;
    private MusicChooseDialog musicChooseDialog;
    /**
     * Created once and reused; showInterruptDialog sets its click and cancel listeners again on
     * every show.
     */
    private FoucesInterruptDIalog foucesInterruptDIalog;

    private WaggleImageView mQcImgBg;
    //是否显示悬浮窗
    private boolean tabShowFloat = true;
    //打断集合
    private List<SuspendList> suspendLists = new ArrayList<>();
    //打断开始时间
    private long interruptStartTime = 0;
    //打断对象
    private SuspendList suspend = null;

    /**
     * Set only when the launch extras carry alarm_clock; when present its id is used as the finish
     * record's link id ahead of the schedule entity's.
     */
    private PushBean mAlarmClockBean ;

    /**
     * The what value of the delayed handler message that hides the controls 5 s after focus starts
     * or after the last background tap.
     */
    public static final int MSG_NO_TOUCH_MESSAGE=1;
    /**
     * Wall-clock millis when focus first began; set only while hasZuanzued is false, restored from
     * the cache on resume, and sent as the record's start time once sendStatic formats it.
     */
    private long startTime=0;
    /**
     * Background/music menu, built lazily on the first music-row tap and reused afterwards; fresh
     * list data is passed in on every show.
     */
    private IDialogObjectApi dialog;
    /**
     * Bound in setUpViews; setUpDatas obtains bottommMenu from it and finishFouces toggles its
     * visibility around the end menu.
     */
    private BottomMenuFactory editMoreMenuFactory;

    private AccelerometerSilentListener mAccelerometerSilentListener = null;
    private SensorManager mSensorManager = null;
    /**
     * Working copy of the persisted focus cache; each change first reloads it with getFoucesCache
     * and then writes it back with putFoucesCache, so changes made elsewhere are kept.
     */
    private FoucesFinish cache;
    /**
     * Once true, startTime is no longer reset, so later starts extend the same session rather than
     * opening a new one.
     */
    private boolean hasZuanzued = false;//是否钻入，标记钻过入，下次进入直接开始计时累加。
    /**
     * True only while the board is counting; the pause button, background tap, auto-hide and
     * finish flow all branch on it.
     */
    private boolean isStart = false;//是否开始
    /**
     * Chooses startCountDown for the first start and resumeCountDown afterwards; together with
     * hasZuanzued it also decides whether a continue event is logged.
     */
    private boolean hasStarted = false;//是否有已经开始了，首次开始false，二次次开始以上ture

    //扭屏过程中，上一次的状态
    private boolean currentUp = true;
    /**
     * Title from the title extra or a restored cache; passed on to the finish screen when
     * non-empty.
     */
    private String title;
    /**
     * End-of-session menu (give up at index 0, finish at index 1), obtained once in setUpDatas.
     */
    private BottomMenuApi<BottomPopupMenuData> bottommMenu;

    private ScheduleEntity scheduleEntity;

    @Override
    protected int generateLayout() {
        return R.layout.activity_clock_fouces;
    }

    /**
     * Keeps the screen on for the whole session (onDestroy clears the flag); injection then fills
     * focusServiceProvider, which sendStatic needs to store records locally.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    /**
     * Filled by the generated ARouter injector; sendStatic uses it to save a finish record locally
     * when the upload fails or is rejected.
     */
    @Autowired
    IFocusServiceProvider focusServiceProvider;



    /**
     * Auto-hide: when the 5 s message arrives and focus is still running, every control and the
     * title are hidden, leaving only the clock; if the session was paused meanwhile nothing
     * changes.
     */
    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_NO_TOUCH_MESSAGE:
                if (isStart) {
                    tv_phone_change.setVisibility(View.INVISIBLE);//隐藏转到手机
                    im_start.setVisibility(View.GONE);//开始按钮
                    ll_bottom_function.setVisibility(View.GONE);//底部深度专注、模式、更多
                    tv_white.setVisibility(View.GONE);
                    im_pause.setVisibility(View.GONE);//暂停按钮
                    tvLongPress.setVisibility(View.GONE);//长压文字按钮
                    layoutFullScreen.setVisibility(View.GONE);
                    layoutFloat.setVisibility(View.GONE);
                    evEnterTitle.setVisibility(View.INVISIBLE);//标题
                }
                break;
        }
    }


    /**
     * 设置页面数据
     */
    @Override
    protected void setUpDatas() {
        // Prepares the session from the launch extras, then either waits for the flip (mode 1) or
        // starts counting at once; a FOCUES_FINISH_CACHE extra hands everything to
        // resumeClockFromCache and skips the fresh-start steps below. Registering here pairs with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        //隐藏小窗进行专注页面
        IFocusServiceProvider foucesService = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
        // Any floating focus window is closed because this screen now shows the session.
        foucesService.stopFloat();
        // The foreground service runs for the whole session; each ending path stops it through
        // stopBackGroundService.
        startBackGroundService();
        // Obtained once; editMoreMenuFactory has to be bound already, which setUpViews does.
        if (bottommMenu == null) {
            bottommMenu = editMoreMenuFactory.obtain(BottomMenuType.COMMON_FOUCES_NO_CLOSE);
        }
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //注意：第三个参数是检测的精确度
        //SENSOR_DELAY_FASTEST 最灵敏 因为太快了没必要使用 这里没使用
        //SENSOR_DELAY_GAME 游戏开发中使用
        //SENSOR_DELAY_UI 更新UI时使用
        //SENSOR_DELAY_NORMAL    //正常
        mAccelerometerSilentListener = new AccelerometerSilentListener(this);
        // Face up and face down reports arrive in onPhoneDirectionChange; the listener is
        // unregistered in onDestroy.
        mSensorManager.registerListener(mAccelerometerSilentListener, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

        //单个钟表
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // An alarm_clock extra titles the screen from the push; without it the last saved
            // focus title is reused. Extras handled below may overwrite either.
            if(bundle.containsKey("alarm_clock")){
                mAlarmClockBean = (PushBean) bundle.getParcelable("alarm_clock");
                if(mAlarmClockBean!=null){
                    evEnterTitle.setText(mAlarmClockBean.getTitle());
                }
            }else {
                String lastFoucsTitle = UserInfoPref.getInstance().getFoucsTitle();
                if (!TextUtils.isEmpty(lastFoucsTitle)){
                    evEnterTitle.setText(lastFoucsTitle);
                }
            }

            if (bundle.containsKey("schedule_bean")){
                scheduleEntity = (ScheduleEntity) bundle.getSerializable("schedule_bean");
                if (scheduleEntity != null){
                    evEnterTitle.setText(scheduleEntity.getShorttitle());
                }
                cache = FoucesClockCacheUtil.getFoucesCache();
                if (scheduleEntity instanceof DateScheduleEntity){
                    cache.setTodoType("1");
                    cache.setTodoId(String.valueOf(scheduleEntity.getFromId()));
                    cache.setTodoTime(scheduleEntity.getTodotime());
                }else if (scheduleEntity instanceof TodoEntity){
                    cache.setTodoType("3");
                    cache.setTodoId(String.valueOf(scheduleEntity.getFromId()));
                }
                FoucesClockCacheUtil.putFoucesCache(cache);
            }
            // An explicit title extra wins over the alarm and schedule titles because it is
            // applied last.
            if (bundle.containsKey("title")){
                title = bundle.getString("title");
                evEnterTitle.setText(title);
            }
            //点击恢复上下次专注
            if (bundle.containsKey("FOCUES_FINISH_CACHE")) {
                FoucesFinish cache = (FoucesFinish) bundle.getSerializable("FOCUES_FINISH_CACHE");
                if (cache != null) {
                    // Resuming returns early, so the REPEAT_ID handling and the auto-start below
                    // are skipped, while the schedule fields already written to the cache stay.
                    resumeClockFromCache(cache);
                    return;
                }
            }
            // The repeat id is kept in the cache; startFoucesStaticsActivity reads it back when
            // the intent's own REPEAT_ID is 0, and a non-zero id routes the record to
            // addMultiFocusRecord.
            if (bundle.containsKey("REPEAT_ID")) {
                cache = FoucesClockCacheUtil.getFoucesCache();
                cache.setRepeatId(bundle.getLong("REPEAT_ID",0));
                FoucesClockCacheUtil.putFoucesCache(cache);
            }
        }
        //开始自动专注
        int modeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
        // Mode 1 (flip) only shows the turn-phone prompt and animation, leaving counting to
        // onPhoneDirectionChange; other modes start counting and music straight away and store
        // start time, title, music name and focus type 2 for a later resume.
        if (modeStatus == 1) {
            tv_phone_change.setVisibility(View.VISIBLE);//转到手机
            im_start.setVisibility(View.GONE);//开始按钮
            ll_bottom_function.setVisibility(View.VISIBLE);//底部深度专注、模式、更多
            layoutFullScreen.setVisibility(View.GONE);
            layoutFloat.setVisibility(View.GONE);
            startPhoneAnimation();//摇动动画
        } else {
            layoutFullScreen.setVisibility(View.VISIBLE);
            layoutFloat.setVisibility(View.VISIBLE);
            if (modeStatus == 2) {
                tv_white.setVisibility(View.VISIBLE);
            }
            tv_phone_change.setVisibility(View.INVISIBLE);//转到手机
            startTime = System.currentTimeMillis();
            startFoucus();//开始专注
            foucesMusicPlay();
            cache = FoucesClockCacheUtil.getFoucesCache();
            cache.setStartTime(startTime);
            cache.setTitle(evEnterTitle.getText().toString());
            cache.setMusicName(tv_music.getText().toString());
            cache.setFocusType(2);
            FoucesClockCacheUtil.putFoucesCache(cache);
        }
        // Sets the mode label and re-applies full-screen/float visibility for the mode, hiding
        // both only in mode 1.
        setupFoucesModeText(modeStatus);
    }

    /**
     * Elapsed focus seconds, not millis; shown and recorded minutes are focuesSends / 60, e.g. 125
     * gives minute 2 and second 5 on the clock and 2 in the record.
     */
    private long focuesSends = 0;

    /**
     * 恢复当次专注
     */
    private void resumeClockFromCache(FoucesFinish cache) {
        // Restores a saved session: elapsed seconds and start time come first so the clock text
        // and board below show the saved point, e.g. 754 saved seconds gives minute 12, second 34.
        this.focuesSends = cache.getUseTimeSeconds();
        startTime=cache.getStartTime();

        if (!TextUtils.isEmpty(cache.getTitle())) {
            this.title = cache.getTitle();
            evEnterTitle.setText(title);
        }

        long minute = focuesSends / 60;
        long second = focuesSends % 60;
        tvTime.setText(DateUtils.getZeroInt(minute) + ":" + DateUtils.getZeroInt(second));

        // A linked item is reloaded by the id stored in setUpDatas; a failed lookup calls
        // PushNoticeUtils.jumpHomeOrFoucesActivity. The lookups report through callbacks, so
        // scheduleEntity can still be null while the rest of this method runs.
        if (!TextUtils.isEmpty(cache.getTodoType()) && String.valueOf(1).equals(cache.getTodoType())) {
            ScheduleHelperUtils.queryScheduleById(cache.getTodoId(), cache.getTodoTime(),new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    ClockFoucesActivity.this.scheduleEntity = scheduleEntity;
                }

                @Override
                public void onFail(String code) {
                    PushNoticeUtils.jumpHomeOrFoucesActivity();
                }
            });
        }else if (!TextUtils.isEmpty(cache.getTodoType()) && String.valueOf(3).equals(cache.getTodoType())){
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(cache.getTodoId()),new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    ClockFoucesActivity.this.scheduleEntity = scheduleEntity;
                }

                @Override
                public void onFail(String code) {
                    PushNoticeUtils.jumpHomeOrFoucesActivity();
                }
            });
        }

        // Seeds the board at the saved second; hasZuanzued set here keeps later starts from
        // resetting startTime.
        watherview.setCurrentSeconds((int) focuesSends);
        hasZuanzued=true;
        // zuanzhu_ing in BaseApplication marks a session in progress; startFoucus also sets it and
        // onDestroy clears it.
        BaseApplication.getInstance().putValue("zuanzhu_ing", true);
        // Finish state 1 means the session had already ended: the controls show the stopped layout
        // and the record goes straight to sendStatic, which opens the finish screen and closes
        // this one.
        if ("1".equals(cache.getFinishState())) {
            //数据已经结束了
            Bundle bundle = new Bundle();
            bundle.putSerializable("FOUCES_FINISH_DATA", cache);
            bundle.putBoolean("finish_percent", false);
            if(!TextUtils.isEmpty(cache.getTitle())){
                bundle.putString("title", cache.getTitle());
            }
            im_pause.setVisibility(View.GONE);
            im_start.setVisibility(View.VISIBLE);
            tvLongPress.setVisibility(View.VISIBLE);
            ll_bottom_function.setVisibility(View.VISIBLE);//底部深度专注、模式、更多
            sendStatic(cache, bundle);
        } else {
            int modeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
            //正在进行中
            setupFoucesModeText(modeStatus);
            // Saved events are appended first so new pauses extend the same list; when the last
            // one is a pause (type 1) the paused layout is shown and the method returns without
            // counting.
            if (cache.getEventList() != null && cache.getEventList().size() > 0) {
                suspendLists.addAll(cache.getEventList());
                if ("1".equals(cache.getEventList().get(cache.getEventList().size() - 1).getEventType())) {
                    // Both branches show the same paused layout; the only difference is that mode
                    // 2 also shows the whitelist button.
                    if(modeStatus==1){
                        isStart = false;
                        tv_phone_change.setVisibility(View.INVISIBLE);
                        im_start.setVisibility(View.VISIBLE);
                        tvLongPress.setVisibility(View.VISIBLE);
                        im_pause.setVisibility(View.GONE);
                        tv_white.setVisibility(View.GONE);
                        ll_bottom_function.setVisibility(View.VISIBLE);//底部深度专注、模式、更多
                    }else{
                        //如果最后的状态是暂停的，，，直接跳转到暂停界面
                        isStart = false;
                        tv_phone_change.setVisibility(View.INVISIBLE);//转到手机

                        im_start.setVisibility(View.VISIBLE);//开始按钮
                        im_pause.setVisibility(View.GONE);//暂停按钮
                        tvLongPress.setVisibility(View.VISIBLE);//长压结束末班
                        if(modeStatus==2){
                            tv_white.setVisibility(View.VISIBLE);
                        }
                        ll_bottom_function.setVisibility(View.VISIBLE);//底部深度专注、模式、更多
                    }
                    return;
                }
            }
            // Otherwise the session was running when saved: mode 1 waits for the flip again, while
            // other modes resume counting immediately with the controls hidden.
            if (modeStatus==1) {
                tv_phone_change.setVisibility(View.VISIBLE);//转到手机
                im_start.setVisibility(View.GONE);//开始按钮
                ll_bottom_function.setVisibility(View.VISIBLE);//底部深度专注、模式、更多
                startPhoneAnimation();
            } else {
                tv_phone_change.setVisibility(View.INVISIBLE);//转到手机

                startTime = cache.getStartTime();
                // Mirrors startFoucus, but keeps the controls hidden and queues no auto-hide
                // message, since there is nothing to hide.
                if (!hasStarted) {
                    hasStarted = true;
                    isStart = true;
                    watherview.startCountDown();
                } else {
                    isStart = true;
                    watherview.resumeCountDown();
                }
                hasZuanzued = true;
                im_pause.setVisibility(View.GONE);//暂停按钮
                im_start.setVisibility(View.GONE);//开始按钮
                tvLongPress.setVisibility(View.GONE);//长压结束末班
                tv_white.setVisibility(View.GONE);
                ll_bottom_function.setVisibility(View.GONE);//底部深度专注、模式、更多
                layoutFullScreen.setVisibility(View.GONE);
                layoutFloat.setVisibility(View.GONE);
                BaseApplication.getInstance().putValue("zuanzhu_ing", true);
                // Music restarts unless the launch intent carries FOUSE_FLOAT_JUMP_FOCUES.
                if(!getIntent().hasExtra("FOUSE_FLOAT_JUMP_FOCUES")) {
                    foucesMusicPlay();
                }
            }
        }

    }

    /**
     * 设置事件
     */
    @Override
    protected void setListenner() {
        // Each tick stores the elapsed seconds, updates tvTime and posts
        // EVENT_KEY_FOUCES_REFRESH_PROGRESS with the same minute:second text under plan_progress.
        watherview.setOnCountDownCallBackListener(new WatcherBoard.OnCountDownCallBackListener() {
            @Override
            public void onCountDown(long currentTime) {
                focuesSends = currentTime;
                long minute = focuesSends / 60;
                long second = focuesSends % 60;
                String timeText = DateUtils.getZeroInt(minute) + ":" + DateUtils.getZeroInt(second);
                tvTime.setText(timeText);
                EventActionBean bean = new EventActionBean("EVENT_KEY_FOUCES_REFRESH_PROGRESS");
                bean.setAction_data("plan_progress",timeText);
                EventBus.getDefault().post(bean);
            }
        });

        // Pause only acts while running: it pauses the board, notes the interrupt time and opens
        // the interrupt dialog, whose choice or cancel records the pause event.
        im_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                FoucesAudioPlayer.getInstance(context).stop();
                if (isStart) {
                    stopFouces();
                    interruptStartTime = System.currentTimeMillis();
                    showInterruptDialog();
                }
            }
        });

        // Full screen: while running in modes 0 and 2 it hands the live clock to
        // FocusFullActivity; otherwise (paused, or mode 1) it sends a snapshot flagged
        // FOCUES_PAUSE true. The result returns to onActivityResult as request 1.
        layoutFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int modeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
                if (modeStatus != 1) {
                    //暂停
                    if (isStart) {
                        jumpFullSceen();
                        return;
                    }
                }
                Bundle bundle=new Bundle();
                // The snapshot carries whole minutes in fullTime and useTime and raw seconds in
                // millisUntilFinished, e.g. 300 s gives 5, 5 and 300.
                FoucesFinish cache = new FoucesFinish();
                cache.setFullTime(focuesSends / 60);
                cache.setStartTime(startTime);
                cache.setEndTime(System.currentTimeMillis());
                cache.setUseTime(focuesSends / 60);
                cache.setTitle(evEnterTitle.getText().toString());
                cache.setFinishState("1");
                cache.setMusicName(tv_music.getText().toString());
                cache.setEventList(suspendLists);
                cache.setFocusType(2);
                cache.setMillisUntilFinished(focuesSends);
                bundle.putSerializable("FOUCES_FINISH_DATA", cache);
                bundle.putBoolean("FOCUES_PAUSE", true);
                startActivityNeedResult(FocusFullActivity.class, bundle, 1);
            }
        });


        // Float window: without overlay permission it only opens the system settings page. With
        // permission it caches the elapsed seconds and running flag, starts the float and closes
        // this screen, so the float continues from the cached point.
        layoutFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                if (!FoucesModeDialog.hasDrawOverlaysPermission(context)) {
                    Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                    startActivity(permissionIntent);
                    return;
                }
                cache = FoucesClockCacheUtil.getFoucesCache();
                cache.setUseTimeSeconds(focuesSends);
                cache.setFocusType(2);
                cache.setStart(isStart);
                FoucesClockCacheUtil.putFoucesCache(cache);

                IFocusServiceProvider foucesService = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
                foucesService.startFloat();
                finish();
            }
        });

        // The music row opens a two-item menu: item 0 (background) opens the skin chooser for VIPs
        // and the VIP intro page for others; item 1 opens the music chooser, and cancelling that
        // chooser replays the selected music.
        ll_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
                    dialog.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                        @Override
                        public void onConfirmClick(IDialogMenuBean callBackBean) {
                            dialog.onDismiss();
                            switch (callBackBean.getId()){
                                case "0":
                                    if (UserInfoPref.getInstance().isVip()) {
                                        ARouter.getInstance().build("/user/skin_choose")
                                                .withString("KEY_SKIN_KEY", "43")
                                                .withInt("choose_pos", 1)
                                                .navigation();
                                    } else {
                                        //数据拉取
                                        String jsonData = UserInfoPref.getInstance().getVIPFunctionJson();
                                        // The VIP page opens at the index of the privilege whose
                                        // id is 3; when the stored list is empty, unparsable or
                                        // has no such entry nothing opens.
                                        Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {}.getType();
                                        ArrayList<VipCenter.PrerogativeListBean> dataList = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(jsonData, type);
                                        if(dataList!=null && dataList.size()>0){
                                            for (int i = 0; i < dataList.size(); i++) {
                                                if ("3".equalsIgnoreCase(dataList.get(i).getId())) {
                                                    ARouter.getInstance().build("/mine/vip_video")
                                                            .withSerializable("videoPath", dataList)
                                                            .withBoolean("showOpenVIP", true)
                                                            .withString("Tracker", "focus_atmosphere_Bg")
                                                            .withInt("currentIndex", i)
                                                            .navigation();
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case "1":
                                    musicChooseDialog = new MusicChooseDialog(context);
                                    musicChooseDialog.show();
                                    musicChooseDialog.loadViewPagerRingList();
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

                // Labels are rebuilt on every tap: the music label falls back to the first
                // ringtone string when no selection is stored, and the background label uses the
                // cached skin name for app id 43 unless that skin is the default or has no name.
                Type type = new TypeToken<FoucesRingBean>() {}.getType();
                String jsonData = UserInfoPref.getInstance().getFoucsSelelctMusic();
                FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(jsonData, type);
                String selectMusic = getResources().getString(R.string.focusSidebar_notificationSettings_ringtone1);
                String selectSkinName = getResources().getString(R.string.focusSidebar_notificationSettings_ringtone1);

                if (foucesRingBean != null) {
                    selectMusic = foucesRingBean.getTitle();
                }

                SkinBean skin = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context,"43");
                if(skin!=null&&!skin.isAppletDefault) {
                    if(!TextUtils.isEmpty(skin.name)) {
                        selectSkinName = skin.name;
                    }
                }


                IListBean<IDialogMenuItemBean> listBean = new IListBean<>();
                List<IDialogMenuItemBean> mData = new ArrayList<>();
                mData.add(new IDialogMenuItemBean("0", getResources().getString(R.string.focus_focusing_background), com.calvovo.lib_qccommon.R.drawable.common_icon_skin, selectSkinName));
                mData.add(new IDialogMenuItemBean("1", getResources().getString(R.string.focus_focusing_music), com.calvovo.lib_qccommon.R.drawable.common_icon_music, selectMusic));
                listBean.setListData(mData);
                listBean.setObjectData(getResources().getString(R.string.focus_singleFocus_cancel));
                dialog.onShow(listBean);
            }
        });

        ll_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoucesModeDialog dialog = new FoucesModeDialog(context);
                dialog.show();
            }
        });

        // Start: in mode 1, or when already running, it only shows the flip prompt and animation;
        // otherwise it begins or resumes counting and music, setting startTime only for the first
        // start of the session.
        im_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                //判定当前模式
                int modeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
                if (modeStatus == 1 || isStart) {
                    tv_phone_change.setVisibility(View.VISIBLE);//转到手机
                    tvLongPress.setVisibility(View.GONE);
                    tv_white.setVisibility(View.GONE);
                    im_start.setVisibility(View.GONE);//开始按钮
                    startPhoneAnimation();
                } else {
                    if (!hasZuanzued) {
                        startTime = System.currentTimeMillis();
                    }
                    if (!isStart) {
                        startFoucus();//开始专注
                        foucesMusicPlay();
                    }
                    // After an earlier start, the restart is logged as a continue event;
                    // addContinueEvent adds nothing if no pause precedes it.
                    if (hasZuanzued && hasStarted) {
                        addContinueEvent();
                    }
                }
            }
        });

        // A click ends the session through finishFouces, the same path as the back key.
        tvLongPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFouces();
            }
        });

        // Tapping the background while running brings the controls back; in mode 1 while face down
        // the full-screen and float buttons stay hidden.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStart) {
                    im_start.setVisibility(View.GONE);//开始按钮
                    im_pause.setVisibility(View.VISIBLE);//暂停按钮
                    tvLongPress.setVisibility(View.VISIBLE);//长压结束按钮
                    int modeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
                    if(modeStatus==2){
                        tv_white.setVisibility(View.VISIBLE);
                    }
                    ll_bottom_function.setVisibility(View.VISIBLE);//底部深度专注、模式、更多
                    if ((modeStatus == 1 && !currentUp)) {
                        layoutFullScreen.setVisibility(View.GONE);
                        layoutFloat.setVisibility(View.GONE);
                    } else {
                        layoutFullScreen.setVisibility(View.VISIBLE);
                        //如果底部没有显示小窗，但是页面已经打开了小窗，那么首页不显示，专注页面才显示
                        if (!(CustomTabUtil.isOnHomeTab("43") && !tabShowFloat)) {
                            layoutFloat.setVisibility(View.VISIBLE);
                        } else {
                            layoutFloat.setVisibility(View.GONE);
                        }
                    }
                    evEnterTitle.setVisibility(View.VISIBLE);
                    // Drops the pending hide message, leaving a music start still waiting in
                    // foucesMusicPlay's 1 s delay in place, then restarts the 5 s hide.
                    mUiHandler.removeMessages(MSG_NO_TOUCH_MESSAGE);
                    mUiHandler.sendEmptyMessageDelayed(MSG_NO_TOUCH_MESSAGE, 5000);
                }

            }
        });

        // Opens the whitelist dialog; the button is only made visible in mode 2.
        tv_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                SavantWhiteListDialog.showWhiteListDialog(context);
            }
        });
    }

    /**
     * Back does not leave the screen directly; it runs the same end flow as the end button.
     */
    @Override
    public void onBackPressed() {
        //start用于记录专注状态，如果返回为true，说明在专注中按暂停才执行
        finishFouces();
    }

    /**
     * Pauses a running session first, logging a pause with an empty reason, then branches on whole
     * minutes: under one minute a dialog offers continue or discard; otherwise the bottom menu
     * offers give up or finish. The running flag is captured before pausing so checkSuspend can
     * later drop the pause added here.
     */
    private void finishFouces() {
        boolean start = isStart;
        if (start) {
            stopFouces();
            interruptEvent("");
        }
        // Integer division: 59 s gives 0 and takes this dialog, 60 s gives 1 and takes the menu.
        if (focuesSends / 60 < 1) {
            CommonDialog dialog = new CommonDialog(context);
            dialog.show();
            dialog.setTitle(getResources().getString(R.string.focus_focusing_finish_lessThan1min))
                    .settvContentVisbility(View.GONE)
                    .setLeftTitle(getResources().getString(R.string.focus_focusing_continueFocus))
                    .setRightTitle(getResources().getString(R.string.focus_focusing_jieshu))
                    .setRightTextColor(Color.parseColor("#cc3c3c43"))
                    .setConfirm(new View.OnClickListener() {
                        // Ending a short session discards it: cache cleared, audio and service
                        // stopped, and nothing uploaded.
                        @Override
                        public void onClick(View v) {
                            FoucesClockCacheUtil.clearCache();
                            FoucesAudioPlayer.getInstance(context).stopPlay();
                            stopBackGroundService();
                            context.finish();
                        }
                    }).setLeftClickListener(new View.OnClickListener() {
                // Continue: a continue event is logged when paused, then mode 1 goes back to
                // waiting for the flip while other modes resume counting and music.
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (!isStart) {
                        addContinueEvent();
                    }
                    if (UserInfoPref.getInstance().getZuanzhuModeStatus()==1){
                        tv_phone_change.setVisibility(View.VISIBLE);//转到手机
                        im_start.setVisibility(View.GONE);//开始按钮
                        im_pause.setVisibility(View.GONE);
                        tvLongPress.setVisibility(View.GONE);
                        tv_white.setVisibility(View.GONE);
                        startPhoneAnimation();
                    }else {
                        startFoucus();//开始专注
                        foucesMusicPlay();
                    }
                }
            });
        } else {
            editMoreMenuFactory.setVisibility(View.VISIBLE);

            // The menu items come from FocusCountDownActivity.getMenu, and the positions handled
            // below follow its order.
            bottommMenu.setListData(FocusCountDownActivity.getMenu());
            bottommMenu.show();
            bottommMenu.setListener(new BaseMenuListener() {
                @Override
                public void onItemClick(View view, int position, BottomPopupMenuData dataBean) {
                    if (!PreventFastClickUtil.isNotFastClick()) return;
                    switch (position) {
                        // Give up: after confirmation the cached session is reported through
                        // addFocusGiveUp, then audio, service and board are stopped and the cache
                        // is cleared before the screen closes.
                        case 0:
                            CommonDialog callphonedialog = new CommonDialog(context);
                            callphonedialog.show();
                            callphonedialog.setTitle(getResources().getString(R.string.focus_focusing_giveUp_hint))
                                    .settvContentVisbility(View.GONE);
                            callphonedialog.setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottommMenu.onDismiss();
                                    IFocusServiceProvider focusService = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
                                    focusService.addFocusGiveUp(context, FoucesClockCacheUtil.getFoucesCache());

                                    FoucesAudioPlayer.getInstance(context).stop();
                                    stopBackGroundService();
                                    watherview.stopAnimate();
                                    FoucesClockCacheUtil.clearCache();
                                    context.finish();
                                }
                            });
                            break;
                        // Finish: the buttons are disabled against repeat taps, the linked item is
                        // credited, the pause finishFouces just added is dropped, and the record
                        // is built and uploaded. checkSuspend has to run before
                        // startFoucesStaticsActivity, which copies suspendLists into the record.
                        case 1:
                            im_start.setEnabled(false);
                            tvLongPress.setEnabled(false);
                            layoutFloat.setEnabled(false);
                            layoutFullScreen.setEnabled(false);
                            watherview.stopAnimate();
                            setFinish();
                            FoucesAudioPlayer.getInstance(context).stop();//结束播放
                            stopBackGroundService();
                            checkSuspend(start);
                            startFoucesStaticsActivity();
                            break;
                    }
                }

                // Dismissing the menu hides the factory view again.
                @Override
                public void onDismiss(ImageView mImgDismiss) {
                    editMoreMenuFactory.setVisibility(View.GONE);
                }
            });
        }
    }

    private void checkSuspend(boolean start) {
        // Drops the trailing pause only when the session was running at finish, meaning the pause
        // came from finishFouces itself, so ending is not recorded as an interruption; a pause the
        // user made earlier stays.
        if (start && suspendLists.size() > 0 && "1".equals(suspendLists.get(suspendLists.size() - 1).getEventType())) {
            suspendLists.remove(suspendLists.size() - 1);
        }
    }

    /**
     * 显示打断弹窗
     */
    private void showInterruptDialog() {
        // The dialog is reused, and its listeners are set again on every show.
        if (foucesInterruptDIalog == null) {
            foucesInterruptDIalog = new FoucesInterruptDIalog(context);
        }
        foucesInterruptDIalog.show();
        foucesInterruptDIalog.setOnInterruptClickListener(new FoucesInterruptDIalog.OnInterruptClickListener() {
            @Override
            public void onitemClick(int position, String content) {
                // A chosen reason or a cancel each record one pause event, and interruptEvent also
                // dismisses the dialog.
                interruptEvent(content);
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
     * 打断方法
     */
    private void interruptEvent(String content) {
        // Appends a pause event (type 1) stamped with the elapsed minutes, the elapsed seconds and
        // the current time, then saves the list into the cache so a resume sees the paused state.
        // The content is the pause label plus ": " and the reason, which may be empty.
        suspend = new SuspendList();
        suspend.setContent(getResources().getString(R.string.focus_focusing_pause) + ": " + content);
        suspend.setEventType("1");
        long minute = focuesSends / 60;
        suspend.setFocusMinute(String.valueOf(minute));
        suspend.setFocusSecenod(focuesSends);
        suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        suspendLists.add(suspend);
        cache = FoucesClockCacheUtil.getFoucesCache();
        cache.setEventList(suspendLists);
        FoucesClockCacheUtil.putFoucesCache(cache);
        if (foucesInterruptDIalog != null)
            foucesInterruptDIalog.dismiss();

        FoucesAudioPlayer.getInstance(context).stop();
    }


    /**
     * 结束专注 开启结束页面
     */
    private void startFoucesStaticsActivity() {
        // Builds the final record and hands it to sendStatic, passing the alarm, schedule entity
        // and title on in the bundle for the finish screen.
        Bundle bundle = new Bundle();
        if (mAlarmClockBean!=null) {
            bundle.putParcelable("alarm_clock", mAlarmClockBean);
        }
        if (scheduleEntity != null){
            bundle.putSerializable("schedule_bean", scheduleEntity);
        }
        String id = "";
        String type = "";
        if (mAlarmClockBean != null || scheduleEntity != null){
            if (mAlarmClockBean != null){
                id = id+mAlarmClockBean.getId();
            }else{
                id = id+scheduleEntity.getFromId();
                if (scheduleEntity instanceof DateScheduleEntity){
                    type = "todo";
                }else {
                    type = "checklist";
                }
            }
        }

        FoucesFinish foucesFinish = new FoucesFinish();
        foucesFinish.setLinkId(id);
        foucesFinish.setLinkType(type);
        // Full and used time are both whole minutes, e.g. 1530 s gives 25 for each.
        foucesFinish.setFullTime(focuesSends / 60);
        foucesFinish.setStartTime(startTime);
        foucesFinish.setEndTime(System.currentTimeMillis());
        foucesFinish.setUseTime(focuesSends / 60);
        foucesFinish.setTitle(evEnterTitle.getText().toString());
        foucesFinish.setFinishState("1");
        foucesFinish.setMusicName(tv_music.getText().toString());
        foucesFinish.setEventList(suspendLists);
        foucesFinish.setFocusType(2);
        bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
        // A REPEAT_ID extra of 0, or none, falls back to the repeat id saved in the cache by
        // setUpDatas.
        if (getIntent().getLongExtra("REPEAT_ID", 0) == 0) {
            FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
            if (cache != null) {
                foucesFinish.setRepeatId(cache.getRepeatId());
            }
        } else {
            foucesFinish.setRepeatId(getIntent().getLongExtra("REPEAT_ID", 0));
        }

        // The title is saved so the next launch without an alarm shows it again.
        UserInfoPref.getInstance().putFoucesTitle(evEnterTitle.getText().toString());
        bundle.putBoolean("finish_percent", false);
        if(!TextUtils.isEmpty(title)){
            bundle.putString("title", title);
        }

        sendStatic(foucesFinish, bundle);


    }

    /**
     * Clears the cache before uploading, then opens the finish screen through next() whether the
     * upload succeeds, is rejected or fails.
     */
    private void sendStatic(final FoucesFinish finishData, final Bundle bundle) {
        FoucesClockCacheUtil.clearCache();
        showLoadingDialog();
        // Start and end millis are replaced by the transformDate2YYYYMMddHHmm text of the same
        // instants before sending.
        finishData.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finishData.getStartTime())));
        finishData.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(finishData.getEndTime())));
        //有重复id时走多次专注记录接口
        (finishData.getRepeatId() != 0
                ? HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).addMultiFocusRecord(finishData)
                : HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAdd(GsonUtils.createJsonRequestBody(finishData)))
                .subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
            // On a network error the record is stored through focusServiceProvider, and a non-zero
            // local id is kept on the record for the finish screen.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                long localId = focusServiceProvider.updateLocalData(getApplicationContext(), finishData, 1);
                if(localId != 0) {
                    finishData.setLocalId(localId);
                }
                next(bundle, finishData);
            }

            @Override
            public void onNext(BaseResult<FoucesFinish> baseResult) {
                hideLoadingDialog();
                // A successful result replaces the local id and used time with the server values;
                // otherwise the record is kept locally as on a network error.
                if (baseResult.isSuccessful()) {
                    // Only the success path dismisses the bottom menu; the other paths leave it to
                    // close with the screen.
                    bottommMenu.onDismiss();
                    FoucesFinish data = baseResult.getData();
                    if(data != null){
                        if (finishData != null){
                            finishData.setId(data.getId());
                            finishData.setUseTime(data.getUseTime());
                        }
                    }
                    next(bundle, finishData);
                } else {
                    long localId = focusServiceProvider.updateLocalData(getApplicationContext(), finishData, 1);
                    if(localId != 0) {
                        finishData.setLocalId(localId);
                    }
                    next(bundle, finishData);
                }
            }
        });
    }

    /**
     * Puts the updated record into the bundle, posts EVENT_KEY_REFRESH_FOUCES_WIDGET, opens the
     * finish screen and closes this one.
     */
    private void next(Bundle bundle, FoucesFinish finishData) {
        if (bundle != null && finishData != null){
            bundle.putSerializable("FOUCES_FINISH_DATA", finishData);
        }
        EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_WIDGET");
        startActivity(FoucesFinishNewActivity.class, bundle);
        context.finish();
    }

    /**
     * 开始专注
     */
    private void startFoucus() {
        // Starts the board on the first call and resumes it on later ones, shows the running
        // controls and queues the 5 s auto-hide. It sets no startTime and logs no event; the
        // callers do that.
        if (!hasStarted) {
            hasStarted = true;
            isStart = true;
            watherview.startCountDown();
        } else {
            isStart = true;
            watherview.resumeCountDown();
        }
        hasZuanzued = true;
        im_pause.setVisibility(View.VISIBLE);//暂停按钮
        im_start.setVisibility(View.GONE);//开始按钮
        tvLongPress.setVisibility(View.VISIBLE);//长压结束按钮
        if(UserInfoPref.getInstance().getZuanzhuModeStatus()==2){
            tv_white.setVisibility(View.VISIBLE);
        }
        ll_bottom_function.setVisibility(View.VISIBLE);//底部深度专注、模式、更多

        BaseApplication.getInstance().putValue("zuanzhu_ing", true);

        mUiHandler.sendEmptyMessageDelayed(MSG_NO_TOUCH_MESSAGE, 5000);
    }


    /**
     * Stops audio, pauses the board and shows the paused controls; it records no pause event, so
     * callers that need one add it through interruptEvent or the interrupt dialog.
     */
    private void stopFouces() {
        FoucesAudioPlayer.getInstance(context).stop();
        isStart = false;
        watherview.pauseCountDown();
        tv_phone_change.setVisibility(View.INVISIBLE);//转到手机
        im_start.setVisibility(View.VISIBLE);//开始按钮
        im_pause.setVisibility(View.GONE);
        tvLongPress.setVisibility(View.VISIBLE);
        if(UserInfoPref.getInstance().getZuanzhuModeStatus()==2){
            tv_white.setVisibility(View.VISIBLE);
        }
        ll_bottom_function.setVisibility(View.VISIBLE);
    }

    /**
     * Eventbus监听
     *
     * @param type
     */
    @Subscribe
    public void eventBusCallBack(String type) {
        // Mode change: mode 0 starts or resumes counting at once, mode 1 pauses and waits for the
        // flip, and mode 2 starts or resumes and shows the whitelist button. A session already
        // running in modes 0 and 2 keeps counting unchanged.
        if (type.equals("EVENT_KEY_FOUCES_CHANGE_ZHUANHZU_MODE")) {
            int modeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
            if (modeStatus==0){
                tv_phone_change.setVisibility(View.INVISIBLE);//转到手机
                tv_white.setVisibility(View.GONE);
                //开始
                if (!isStart){
                    if (!hasZuanzued){
                        startTime = System.currentTimeMillis();
                    }
                    if (hasZuanzued && hasStarted){
                        addContinueEvent();
                    }
                    foucesMusicPlay();
                    startFoucus();
                    im_start.setVisibility(View.GONE);//开始按钮
                    tvLongPress.setVisibility(View.VISIBLE);//长压结束按钮
                    im_pause.setVisibility(View.VISIBLE);//暂停按钮
                }
            }else if (modeStatus==1) {
                // Switching to mode 1 pauses without logging a pause event.
                stopFouces();
                tv_white.setVisibility(View.GONE);
                tv_phone_change.setVisibility(View.VISIBLE);//转到手机
                tvLongPress.setVisibility(View.GONE);//隐藏点击结束按钮
                im_start.setVisibility(View.GONE);//开始按钮
                startPhoneAnimation();
            }else if (modeStatus == 2) {
                if (!isStart){
                    if (!hasZuanzued){
                        startTime = System.currentTimeMillis();
                    }
                    if (hasZuanzued && hasStarted){
                        addContinueEvent();
                    }
                    startFoucus();
                    foucesMusicPlay();
                }
                tv_white.setVisibility(View.VISIBLE);
                tv_phone_change.setVisibility(View.GONE);
            }
            setupFoucesModeText(modeStatus);
        } else if ("EVENT_KEY_FOUCES_CHANGE_MUSIC".equals(type)) {
            if (isStart) {
                foucesMusicPlay();
            }
            setupMusicText();
            cache = FoucesClockCacheUtil.getFoucesCache();
            cache.setMusicName(tv_music.getText().toString());
            FoucesClockCacheUtil.putFoucesCache(cache);
        } else if (type.equals("EVENT_KEY_FOUCES_CHANGE_MUSIC")) {
            setupMusicText();
            cache = FoucesClockCacheUtil.getFoucesCache();
            cache.setMusicName(tv_music.getText().toString());
            FoucesClockCacheUtil.putFoucesCache(cache);
        }
    }

    @Subscribe
    public void eventBusCallBack(EventActionBean bean) {
        // Skin updates are applied only when the event names this screen's app id, 43; full-screen
        // status events stop music on pause and play it again otherwise.
        if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(bean.getAction_key())) {
            Object keyObj = bean.getAction_data().get("KEY_SKIN_KEY");
            if (keyObj instanceof String && ((String) keyObj).equals(getAppId())) {
                //皮肤变化
                setDynamicSkin();
            }
        } else if("EVENT_KEY_FOUCES_FULLSCREEN_STATUS_CHANGE".equals(bean.getAction_key())) {
            // The flag is unboxed directly, so the event must carry a Boolean under
            // BASE_BOOL_BEAN.
            boolean isPause = (boolean)bean.getAction_data().get("BASE_BOOL_BEAN");
            if(isPause) {
                FoucesAudioPlayer.getInstance(context).stop();
            } else {
                foucesMusicPlay();
            }
        }
    }


    /**
     * Plays the stored music selection after 1 s on the UI handler. Type 1 covers silence (code
     * quiet), a remote url (code -1) or a bundled raw resource by name; any other type plays the
     * downloaded file named after the url's last segment in FOUCES_VOICE_SAVE_DIC, falling back to
     * blue_sky when it is missing. With no stored selection nothing plays.
     */
    private void foucesMusicPlay() {
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Type type = new TypeToken<FoucesRingBean>() {}.getType();
                String jsonData = UserInfoPref.getInstance().getFoucsSelelctMusic();
                FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(jsonData, type);
                if (foucesRingBean != null) {
                    int num = -1;
                    if ("1".equals(foucesRingBean.getType())) {
                        if ("quiet".equals(foucesRingBean.getCode())) {
                            FoucesAudioPlayer.getInstance(context).stopPlay();
                        } else if("-1".equals(foucesRingBean.getCode())) {
                            FoucesAudioPlayer.getInstance(context).play(foucesRingBean.getUrl(), true, false);
                        } else {
                            // getIdentifier returns 0 when no raw resource has that name.
                            num = context.getResources().getIdentifier(foucesRingBean.getLocalUrlResource(), "raw", context.getPackageName());
                            FoucesAudioPlayer.getInstance(context).playRaw(num, true, false);
                        }
                    } else {
                        Uri uri = Uri.parse(foucesRingBean.getUrl());
                        String filename = uri.getLastPathSegment();
                        File soundPath = new File(Constant.FOUCES_VOICE_SAVE_DIC + "/" + filename);
                        if (soundPath.exists()) {
                            FoucesAudioPlayer.getInstance(context).play(soundPath.getAbsolutePath(), true, false);
                        } else {
                            num = R.raw.blue_sky;
                            FoucesAudioPlayer.getInstance(context).playRaw(num, true, false);
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * 设置音乐名称
     */
    private void setupMusicText() {
        // Leaves the label unchanged when no music selection is stored.
        Type type = new TypeToken<FoucesRingBean>() {}.getType();
        String jsonData = UserInfoPref.getInstance().getFoucsSelelctMusic();
        FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(jsonData, type);
        if (foucesRingBean != null) {
            tv_music.setText(foucesRingBean.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes what setUpDatas and onCreate set up: EventBus registration, the session flag, the
        // sensor listener and keep-screen-on; it also posts EVENT_KEY_REFRESH_FOCUS_CLEAR_TITLE.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        BaseApplication.getInstance().putValue("zuanzhu_ing", false);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mAccelerometerSilentListener);
        }
        EventBus.getDefault().post("EVENT_KEY_REFRESH_FOCUS_CLEAR_TITLE");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        watherview.onDestroy();
    }

    /**
     * 绑定数据
     */
    @Override
    protected void setUpViews() {
        // Binds every view that the other lifecycle methods use and fills the music label from the
        // stored selection.
        llContainer = findViewById(R.id.ll_container);
        layoutFullScreen = findViewById(R.id.layout_fullscreen);
        layoutFloat = findViewById(R.id.layout_float);
        evEnterTitle = findViewById(R.id.ev_enter_title);
        ffWarther = findViewById(R.id.ff_warther);
        watherview = findViewById(R.id.watherview);
        tvTime = findViewById(R.id.tv_time);
        im_pause = findViewById(R.id.im_pause);
        tvLongPress = findViewById(R.id.tv_long_press);
        im_start = findViewById(R.id.im_start);
        tv_phone_change = findViewById(R.id.tv_phone_change);
        phone_svgaimageview = findViewById(R.id.phone_svgaimageview);
        ll_mode = findViewById(R.id.ll_mode);
        ll_music = findViewById(R.id.ll_music);
        tv_mode_name = findViewById(R.id.tv_mode_name);
        ll_bottom_function = findViewById(R.id.ll_bottom_function);
        editMoreMenuFactory = findViewById(R.id.edit_more_menu_factory);
        tv_music = findViewById(R.id.tv_music);
        tv_white = findViewById(R.id.tv_white);

        mQcImgBg = findViewById(R.id.qc_img_bg);
        setupMusicText();
    }

    /**
     * Drives flip mode from the accelerometer; currentUp remembers the last side acted on, so
     * repeated reports of the same side are ignored. Turning face up pauses with a vibration and
     * the interrupt dialog; because only the face-down branch clears currentUp, that pause follows
     * only a flip that counted.
     */
    @Override
    public void onPhoneDirectionChange(boolean up) {
        //手机正常
        if (up) {
            if (currentUp) {
                return;
            }
            currentUp = true;
            PushNoticeUtils.vibrate(context, 80);
            FoucesAudioPlayer.getInstance(context).stop();
            isStart = false;
            tv_phone_change.setVisibility(View.INVISIBLE);//转到手机
            im_start.setVisibility(View.VISIBLE);//开始按钮
            tvLongPress.setVisibility(View.VISIBLE);
            im_pause.setVisibility(View.GONE);
            tv_white.setVisibility(View.GONE);
            ll_bottom_function.setVisibility(View.VISIBLE);
            isStart = false;
            watherview.pauseCountDown();//暂停
            interruptStartTime = System.currentTimeMillis();

            showInterruptDialog();//打断弹窗
        } else {//手机翻转
            if (!currentUp) {
                return;
            }
            // Face down counts only in mode 1 while the turn-phone prompt is visible, so flipping
            // while the paused layout shows, or in other modes, does nothing.
            if (tv_phone_change.getVisibility() != View.VISIBLE) {
                return;
            }
            int modeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
            if (modeStatus != 1) {
                return;
            }
            currentUp = false;
            PushNoticeUtils.vibrate(context, 80);
            // The first flip of a session records start time, title, music name and focus type in
            // the cache for a later resume.
            if (!hasZuanzued) {
                startTime = System.currentTimeMillis();
                cache = FoucesClockCacheUtil.getFoucesCache();
                cache.setFullTime(focuesSends / 60);
                cache.setStartTime(startTime);
                cache.setTitle(evEnterTitle.getText().toString());
                cache.setMusicName(tv_music.getText().toString());
                cache.setFocusType(2);
                FoucesClockCacheUtil.putFoucesCache(cache);
            }
            if (!isStart) {
                startFoucus();
                foucesMusicPlay();
                tv_phone_change.setVisibility(View.INVISIBLE);//转到手机
                if (phone_svgaimageview.isAnimating()) {
                    phone_svgaimageview.stopAnimation();
                }
            }
            layoutFloat.setVisibility(View.GONE);//不显示浮窗
            layoutFullScreen.setVisibility(View.GONE);
            // A later flip after a pause logs a continue event.
            if (hasZuanzued && hasStarted) {
                addContinueEvent();
            }
        }
    }

    /**
     * Sets the mode label and the full-screen/float visibility: both buttons show except in mode
     * 1, and an unknown mode gets an empty label.
     */
    private void setupFoucesModeText(int mode) {
        layoutFullScreen.setVisibility(View.VISIBLE);
        layoutFloat.setVisibility(View.VISIBLE);
        if (mode == 0) {
            tv_mode_name.setText(getResources().getString(R.string.focus_focusing_brightMode));
        } else if (mode == 1) {
            layoutFullScreen.setVisibility(View.GONE);
            layoutFloat.setVisibility(View.GONE); //翻面模式不显示这两个按钮
            tv_mode_name.setText(getResources().getString(R.string.focus_main_mode_flap));

        } else if (mode == 2) {
            tv_mode_name.setText(getResources().getString(R.string.focus_focusing_deepFocus));
        } else {
            tv_mode_name.setText("");
        }
    }

    /**
     * Decodes rotate_phone.svga from assets and plays it once parsed; decode errors are ignored,
     * and the face-down branch stops the animation.
     */
    private void startPhoneAnimation() {
        SVGAParser parser = new SVGAParser(context);
        String assetName = "rotate_phone.svga";
        parser.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                phone_svgaimageview.setImageDrawable(drawable);
                phone_svgaimageview.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, strings -> {
        });
    }


    /**
     * App id for skin lookups; the skin event handler compares the event's key against it.
     */
    @Override
    protected String getAppId() {
        return "43";
    }


    /**
     * 进入全屏
     */
    private void jumpFullSceen() {
        // Same snapshot as the paused full-screen case, but flagged FOCUES_PAUSE false and with
        // the board paused here while isStart stays true; onActivityResult then seeks the board to
        // the seconds returned.
        Bundle bundle=new Bundle();
        FoucesFinish cache = new FoucesFinish();
        cache.setFullTime(focuesSends / 60);
        cache.setStartTime(startTime);
        cache.setEndTime(System.currentTimeMillis());
        cache.setUseTime(focuesSends / 60);
        cache.setTitle(evEnterTitle.getText().toString());
        cache.setFinishState("1");
        cache.setMusicName(tv_music.getText().toString());
        cache.setEventList(suspendLists);
        cache.setFocusType(2);
        cache.setMillisUntilFinished(focuesSends);
        bundle.putSerializable("FOUCES_FINISH_DATA", cache);
        bundle.putBoolean("FOCUES_PAUSE", false);
        watherview.pauseCountDown();
        startActivityNeedResult(FocusFullActivity.class, bundle, 1);
    }

    /**
     * Merges the full-screen result: returned pause events are appended and cached, and when
     * seconds came back outside mode 1 the board is seeked either paused or running. focuesSends
     * takes the returned value even when it is 0, and BASE_BOOL_BEAN true continues into
     * finishFouces.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
            case 1:
                //返回专注时间
                long focuesTime = data.getLongExtra("BASE_BEAN", 0);
                boolean isPause = data.getBooleanExtra("FOCUES_PAUSE", false);
                boolean isFinish = data.getBooleanExtra("BASE_BOOL_BEAN", false);
                ArrayList<SuspendList> serializableExtra = (ArrayList<SuspendList>) data.getSerializableExtra("FOCUES_SUSPENDLIST");
                if(serializableExtra != null)  {
                    if(suspendLists != null) {
                        suspendLists.addAll(serializableExtra);
                    } else {
                        suspendLists = new ArrayList<>();
                        suspendLists.addAll(serializableExtra);
                    }
                }
                FoucesFinish cache = FoucesClockCacheUtil.getFoucesCache();
                cache.setEventList(suspendLists);
                FoucesClockCacheUtil.putFoucesCache(cache);
                if(focuesTime != 0) {
                    int modeStatus = UserInfoPref.getInstance().getZuanzhuModeStatus();
                    if (modeStatus != 1){
                        //暂停
                        if(isPause) {
                            isStart = false;
                            watherview.seekToAndPause((int) focuesTime);
                            this.focuesSends = focuesTime;
                            long minute = focuesTime / 60;
                            long second = focuesTime % 60;
                            tvTime.setText(DateUtils.getZeroInt(minute) + ":" + DateUtils.getZeroInt(second));
                            im_start.setVisibility(View.VISIBLE);//开始按钮
                            im_pause.setVisibility(View.GONE);//暂停按钮
                            tvLongPress.setVisibility(View.VISIBLE);//长压结束按钮
                            if (modeStatus == 2){
                                tv_white.setVisibility(View.VISIBLE);
                            }
                            ll_bottom_function.setVisibility(View.VISIBLE);
                            if ((modeStatus == 1)) {
                                layoutFullScreen.setVisibility(View.GONE);
                                layoutFloat.setVisibility(View.GONE);
                            } else {
                                layoutFullScreen.setVisibility(View.VISIBLE);
                                layoutFloat.setVisibility(View.VISIBLE);
                            }
                            evEnterTitle.setVisibility(View.VISIBLE);
                        } else {
                            isStart = true;
                            watherview.seekTo((int) focuesTime);
                            im_start.setVisibility(View.GONE);//开始按钮
                            im_pause.setVisibility(View.VISIBLE);//暂停按钮
                            // removeCallbacksAndMessages(null) also drops a music start still
                            // waiting in foucesMusicPlay's delay before the auto-hide is queued
                            // again.
                            mUiHandler.removeCallbacksAndMessages(null);
                            mUiHandler.sendEmptyMessageDelayed(MSG_NO_TOUCH_MESSAGE, 5000);
                        }
                    }
                }
                this.focuesSends = focuesTime;
                if(isFinish) {
                    finishFouces();
                }
                break;
        }
    }

    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES);
    }

    /**
     * The skin drawable becomes the background image.
     */
    @Override
    protected void updateSkin(Drawable skin, boolean load) {
        mQcImgBg.setImageDrawable(skin);
    }

    /**
     * 更新完成状态
     * 如果已经完成，直接累加专注时长
     * 如果是主任务，先勾选完成
     * 否则走签到
     */
    public void setFinish() {
        // Credits the elapsed seconds to the linked item: an item already finished just adds to
        // completeTime; a master task is checked off first; any other goes through the sign dialog
        // and is updated only when it reports result 1. Without a linked item nothing happens.
        if (scheduleEntity!=null) {
            if (scheduleEntity.getFinishstate()==1){
                // focuesSends seconds are added straight onto completeTime, e.g. 600 plus 1500
                // gives 2100.
                scheduleEntity.setCompleteTime(focuesSends+scheduleEntity.getCompleteTime());
                updateCompletTime();
            }else if (scheduleEntity.isMasterTask()) {
                scheduleEntity.getOperate().checkSchedule(new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        ClockFoucesActivity.this.scheduleEntity = scheduleEntity;
                        ClockFoucesActivity.this.scheduleEntity.setFinishtime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                        ClockFoucesActivity.this.scheduleEntity.setCompleteTime(focuesSends + ClockFoucesActivity.this.scheduleEntity.getCompleteTime());
                        updateCompletTime();
                    }

                    @Override
                    public void onFail(String code) {

                    }
                });
            } else {
                ((ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity_with_dialog").navigation()).signEntity(context, scheduleEntity, new CheckScheduleImpl() {
                    @Override
                    public void refresh(int result, ScheduleEntity entity) {
                        if (result == 1) {
                            scheduleEntity.setFinishstate(1);
                            scheduleEntity.setCompleteTime(focuesSends + scheduleEntity.getCompleteTime());
                            scheduleEntity.setFinishtime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                            if (!"t".equals(scheduleEntity.getTodosubtype())) {
                                ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        refreshSchedule(scheduleEntity);
                                    }

                                    @Override
                                    public void onFail(String code) {
                                    }
                                });
                            } else {
                                TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        refreshSchedule(scheduleEntity);
                                    }

                                    @Override
                                    public void onFail(String code) {
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    private void updateCompletTime() {
        if (!"t".equals(scheduleEntity.getTodosubtype())) {
            ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                @Override
                public void onSuccess() {
                    EventActionBean bean = new EventActionBean("event_key_refresh_fouces_finish");
                    bean.setAction_data("schedule_bean",scheduleEntity);
                    EventBus.getDefault().post(bean);
                }

                @Override
                public void onFail(String code) {

                }
            });
        } else {
            TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                @Override
                public void onSuccess() {
                    EventActionBean bean = new EventActionBean("event_key_refresh_fouces_finish");
                    bean.setAction_data("schedule_bean",scheduleEntity);
                    EventBus.getDefault().post(bean);
                }

                @Override
                public void onFail(String code) {

                }
            });
        }
    }

    private void refreshSchedule(ScheduleEntity entity) {
        if (!TextUtils.isEmpty(entity.getTodotype())&& !"t".equals(scheduleEntity.getTodosubtype())) {
            ScheduleHelperUtils.queryScheduleById(entity.getFromId(), entity.getTodotime(), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    ClockFoucesActivity.this.scheduleEntity = scheduleEntity;
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventActionBean bean = new EventActionBean("event_key_refresh_fouces_finish");
                    bean.setAction_data("schedule_bean", ClockFoucesActivity.this.scheduleEntity);
                    EventBus.getDefault().post(bean);
                }

                @Override
                public void onFail(String code) {

                }
            });
        }else if (!TextUtils.isEmpty(entity.getTodotype()) && "t".equals(entity.getTodosubtype())){
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(entity.getFromId()), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    ClockFoucesActivity.this.scheduleEntity = scheduleEntity;
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventActionBean bean = new EventActionBean("event_key_refresh_fouces_finish");
                    bean.setAction_data("schedule_bean", ClockFoucesActivity.this.scheduleEntity);
                    EventBus.getDefault().post(bean);
                }

                @Override
                public void onFail(String code) {

                }
            });
        }
    }

    /**
     * 启动后台服务
     */
    private void startBackGroundService() {
        // Started from setUpDatas; the ending paths stop it through stopBackGroundService.
        ContextImplUtils.startForegroundServiceSafe(context, FoucesBackService.class);
    }

    /**
     * 停止后台服务
     */
    private void stopBackGroundService() {
        FoucesBackService.stop(context);
    }

    /**
     * 获取子集是否全完成
     *
     * @param scheduleEntity
     * @return
     */
    public boolean isAllChildIsFinish(ScheduleEntity scheduleEntity) {
        // True only when there is at least one child and none has finishstate 0; a null or empty
        // list gives false.
        List<ScheduleEntity> sonLists = scheduleEntity.getSonlist();
        if (sonLists == null || sonLists.size() == 0) {
            return false;
        }
        boolean isAllfinish = true;
        for (ScheduleEntity entity : sonLists) {
            if (entity.getFinishstate() == 0) {
                isAllfinish = false;
            }
        }
        return isAllfinish;
    }

    /**
     * 添加继续事件
     */
    private void addContinueEvent() {
        // Appends a continue event (type 2) and caches the list, but only after a pause: an empty
        // list, or one already ending in a continue, adds nothing, so two continues are never
        // adjacent.
        if (CollectionUtils.isEmpty(suspendLists)) {
            return;
        }
        if(CollectionUtils.isNotEmpty(suspendLists) && "2".equals(suspendLists.get(suspendLists.size()-1).getEventType())) {
            return;
        }
        suspend = new SuspendList();
        suspend.setContent(getResources().getString(R.string.focus_focusing_continue));
        suspend.setEventType("2");//1：暂停 2：继续
        long minute = focuesSends / 60;
        suspend.setFocusMinute(String.valueOf(minute));
        suspend.setFocusSecenod(focuesSends);
        suspend.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        suspendLists.add(suspend);
        cache = FoucesClockCacheUtil.getFoucesCache();
        cache.setEventList(suspendLists);
        FoucesClockCacheUtil.putFoucesCache(cache);
    }
}
