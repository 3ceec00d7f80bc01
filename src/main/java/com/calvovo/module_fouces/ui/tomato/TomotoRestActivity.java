package com.calvovo.module_fouces.ui.tomato;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.PushBean;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.FoucesFinishNewActivity;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.module_fouces.ui.setting.FoucesNoticeActivity;
import com.calvovo.module_fouces.util.CountDown;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;
import com.calvovo.ui.bottompopupmenu.BottomMenuType;
import com.calvovo.ui.bottompopupmenu.base.BaseMenuListener;
import com.calvovo.ui.bottompopupmenu.base.BottomMenuApi;
import com.calvovo.ui.bottompopupmenu.bean.BottomPopupMenuData;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.view.WaggleImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * description：番茄休息
 */
public class TomotoRestActivity extends BaseTitleActivity {
    /**
     * Title label that setUpDatas fills from the focus record, then the schedule, then the push
     * data, so the last of those extras present in the bundle decides the text shown.
     */
    private TextView tvName;
    private SVGAImageView svgaimageview;
    private TextView tvTime;
    private TextView tvLongPress;
    private TextView imStart;

    private WaggleImageView mQcImgBg;

    /**
     * Rest settings from the FOUCES_TOMOTO extra; its rest minutes cap the countdown length, and
     * setFinish adds the passed seconds to the complete time only while this is non-null.
     */
    private TomotoSet tomotoSet;
    private ScheduleEntity scheduleEntity;
    /**
     * Record of the current focus session, shared by the rest-finished events, both menu actions
     * and the upload in sendFinishStatic, which writes server values back into it.
     */
    private FoucesFinish foucesFinish;
    /**
     * Obtained once in setUpViews from editMoreMenuFactory; the container view is made visible
     * before each show and hidden again in the menu's onDismiss.
     */
    private BottomMenuApi<BottomPopupMenuData> bottommMenu;
    private BottomMenuFactory editMoreMenuFactory;

    /**
     * Created only when the FOUCES_TOMOTO extra is present; onDestroy cancels it so ticks stop
     * touching views after the screen is gone.
     */
    private CountDown mCountDownTimer;

    private PushBean pushBean;
    /**
     * Filled by ARouter.inject in setUpDatas; only the upload error path uses it, to store the
     * record locally.
     */
    @Autowired
    IFocusServiceProvider focusServiceProvider;

    @Override
    protected int generateLayout() {
        return R.layout.activity_tomoto_rest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate so the window carries it from the
        // start and the display stays awake for the whole countdown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpDatas() {
        // Injection has to happen before any use of focusServiceProvider; doing it first in
        // setUpDatas guarantees that for the upload callbacks.
        ARouter.getInstance().inject(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Each extra is checked on its own, so any combination of record, schedule, push data
            // and rest settings can arrive together.
            if (bundle.containsKey("FOUCES_FINISH_DATA")) {
                foucesFinish = (FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA");
                if (foucesFinish != null) {
                    tvName.setText(foucesFinish.getTitle());
                    // When FOUCES_TOMOTO_REST_STATUS is absent the rest is treated as newly
                    // started and a rest-start event is appended; when it is present the event
                    // list and cache are left untouched, so returning to a rest does not add a
                    // second event.
                    if (!bundle.containsKey("FOUCES_TOMOTO_REST_STATUS")) {
                        //说明表重新计算时间，并且追加事件
                        List<SuspendList> listS = foucesFinish.getEventList();
                        SuspendList suspendList = new SuspendList();
                        // When a follow-up session (getAgin) exists, its numbers are added to the
                        // main ones: focus numbers "2" and "1" give 3 in the text, use times 25
                        // and 5 give "30" minutes and 1500 + 300 = 1800 seconds.
                        if (foucesFinish.getAgin() != null) {
                            suspendList.setContent(getString(R.string.focusDetails_startXrest, StringUtils.parseInt(foucesFinish.getFocusNum()) + StringUtils.parseInt(foucesFinish.getAgin().getFocusNum())));
                            suspendList.setFocusMinute((foucesFinish.getUseTime() + foucesFinish.getAgin().getUseTime()) + "");
                            suspendList.setFocusSecenod((foucesFinish.getUseTime() * 60L) + (foucesFinish.getAgin().getUseTime() * 60L));
                        } else {
                            // Without a follow-up session only the main record counts: a use time
                            // of 25 gives "25" minutes and 1500 seconds.
                            suspendList.setContent(getString(R.string.focusDetails_startXrest, StringUtils.parseInt(foucesFinish.getFocusNum())));
                            suspendList.setFocusMinute(foucesFinish.getUseTime() + "");
                            suspendList.setFocusSecenod((foucesFinish.getUseTime() * 60L));
                        }

                        // The appended entry gets event type "5" and the current time formatted
                        // down to the minute; it is added to the record's own list, which is then
                        // set back on the record.
                        suspendList.setEventType("5");
                        suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
                        listS.add(suspendList);
                        foucesFinish.setEventList(listS);

                        // The same event list and the main use time are written into the cached
                        // record and stored again, keeping the cache in step with the in-memory
                        // record.
                        FoucesFinish cacheFoucesFinish = FoucesClockCacheUtil.getFoucesCache();
                        cacheFoucesFinish.setEventList(listS);
                        cacheFoucesFinish.setUseTime(foucesFinish.getUseTime());
                        FoucesClockCacheUtil.putFoucesCache(cacheFoucesFinish);
                    }
                }
            }
            if (bundle.containsKey("schedule_bean")) {
                scheduleEntity = (ScheduleEntity) bundle.getSerializable("schedule_bean");
                if (scheduleEntity != null) {
                    tvName.setText(scheduleEntity.getShorttitle());
                }
            }
            // Push data is read as a Parcelable, unlike the other extras, and its title overrides
            // any title set above.
            if (bundle.containsKey("alarm_clock")) {
                pushBean = bundle.getParcelable("alarm_clock");
                if (pushBean != null) {
                    tvName.setText(pushBean.getTitle());
                }
            }
            if (bundle.containsKey("FOUCES_TOMOTO")) {
                tomotoSet = (TomotoSet) bundle.getSerializable("FOUCES_TOMOTO");
                // The default duration is the full rest in milliseconds: a 5-minute rest gives 5 *
                // 60 * 1000 = 300000.
                long totalTime = tomotoSet.getRestMinute() * 60 * 1000;
                // A remaining-time extra, given in seconds, replaces the default: 120 becomes
                // 120000 ms.
                if (bundle.containsKey("FOUCES_TOMOTO_REST_TIME_OFF")) {
                    totalTime = bundle.getLong("FOUCES_TOMOTO_REST_TIME_OFF") * 1000L;
                }

                // The remaining time is capped at the full rest: with a 5-minute rest and 400
                // seconds passed in, 400000 > 300000, so the countdown runs 300000 ms.
                if (totalTime > tomotoSet.getRestMinute() * 60 * 1000) {
                    totalTime = tomotoSet.getRestMinute() * 60 * 1000;
                }

                if (tomotoSet != null) {
                    // Ticks every 1000 ms over totalTime; each tick and the finish are delivered
                    // through the listener set below.
                    mCountDownTimer = new CountDown(totalTime, 1000L);
                    mCountDownTimer.start();

                    mCountDownTimer.setCountDownListener(new CountDown.CountDownListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onTick(long l) {
                            // Each tick shows the remaining milliseconds as formatted text and
                            // broadcasts the same text under "plan_progress", so other screens can
                            // mirror the rest progress.
                            tvTime.setText(FocusCountDownActivity.getCountTimeByLong(l));
                            EventActionBean event = new EventActionBean("EVENT_KEY_FOUCES_REST_REFRESH_PROGRESS");
                            event.setAction_data("plan_progress", FocusCountDownActivity.getCountTimeByLong(l));
                            EventBus.getDefault().post(event);
                        }

                        @Override
                        public void onFinish() {
                            // When the rest runs out, the animation stops and a notification is
                            // posted with FocusUtils' pending intent. The rest-finished event with
                            // the record and a rest-state event set to false follow, then the
                            // screen closes.
                            svgaimageview.stopAnimation();
                            PushNoticeUtils.sendNotification(getResources().getString(R.string.focus_finish_rest_tips), context, FocusUtils.getFocusNotificationPendingIntent(context));
                            EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_FOCUES_TOMOTO_REST_FINISH");
                            eventActionBean.setAction_data("FOUCES_FINISH_DATA", foucesFinish);
                            EventBus.getDefault().post(eventActionBean);

                            EventActionBean eventRest = new EventActionBean("event_key_focus_rest");
                            eventRest.getAction_data().put("event_key_focus_rest", false);
                            EventBus.getDefault().post(eventRest);
                            context.finish();
                        }
                    });
                }
            }
        }
        // The wave animation starts whether or not any extras were found.
        startFoucesAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only when rest settings were passed, hence the null check before
        // cancelling.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void setListenner() {
        imStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the rest early. It posts the same two events as the timer's onFinish, so
                // subscribers treat it like a natural end, but no notification is sent.
                svgaimageview.stopAnimation();
                EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_FOCUES_TOMOTO_REST_FINISH");
                eventActionBean.setAction_data("FOUCES_FINISH_DATA", foucesFinish);
                EventBus.getDefault().post(eventActionBean);


                EventActionBean eventRest = new EventActionBean("event_key_focus_rest");
                eventRest.getAction_data().put("event_key_focus_rest", false);
                EventBus.getDefault().post(eventRest);

                context.finish();
            }
        });
        tvLongPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In strict focus mode the menu is blocked: a toast is shown and nothing else
                // happens.
                if (UserInfoPref.getInstance().isFocusStrictOpen()) {
                    ToastUtils.show(getResources().getString(R.string.focus_strict_cancel));
                    return;
                }

                // The container is shown before the menu opens; onDismiss below hides it again, so
                // both must stay paired.
                editMoreMenuFactory.setVisibility(View.VISIBLE);
                bottommMenu.setListData(FocusCountDownActivity.getMenu());
                bottommMenu.show();
                bottommMenu.setListener(new BaseMenuListener() {
                    @Override
                    public void onItemClick(View view, int pos, BottomPopupMenuData data) {
                        // isNotFastClick returns false for rapid repeat taps, which are ignored so
                        // an item cannot fire twice.
                        if (!PreventFastClickUtil.isNotFastClick()) {
                            return;
                        }
                        bottommMenu.onDismiss();

                        // The first item abandons the session after confirmation. The cache is
                        // cleared, the finish string event is posted and the screen closes, with
                        // nothing uploaded or written to the schedule.
                        if (pos == 0) {//放弃本次专注
                            CommonDialog dialog = new CommonDialog(context);
                            dialog.show();
                            dialog.setTitle(getResources().getString(R.string.focus_focusing_giveUp_hint)).settvContentVisbility(View.GONE);
                            dialog.setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FoucesClockCacheUtil.clearCache();
                                    EventBus.getDefault().post("EVENT_KEY_FOCUES_FINISH_TOMOTO");
                                    context.finish();
                                }
                            });
                        } else if (pos == 1) {//不再专注了
                            // The second item ends focusing. The end time is set to now only if
                            // still zero, keeping an existing one. setFinish gets the use time in
                            // seconds (25 minutes gives 1500), and the upload then starts at once,
                            // without waiting for setFinish's callbacks.
                            if (foucesFinish.getEndTime() == 0) {
                                foucesFinish.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
                            }
                            setFinish(foucesFinish.getUseTime() * 60l);
                            sendFinishStatic();
                        }
                    }

                    @Override
                    public void onDismiss(ImageView view) {
                        editMoreMenuFactory.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    /**
     * description：上传统计数据
     */
    private void sendFinishStatic() {
        // The endpoint depends on the record. A positive id sends it as a JSON body to
        // focusAginAdd. Otherwise a non-zero repeat id sends the object to addMultiFocusRecord,
        // and any other record goes to focusAdd as JSON. For example, id 0 and repeat id 7 choose
        // addMultiFocusRecord.
        showLoadingDialog();                    //上报数据
        (foucesFinish != null && foucesFinish.getId() > 0
                ? HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAginAdd(GsonUtils.createJsonRequestBody(foucesFinish))
                : foucesFinish.getRepeatId() != 0
                ? HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).addMultiFocusRecord(foucesFinish)
                : HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAdd(GsonUtils.createJsonRequestBody(foucesFinish)))
                .subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable t) {
                // A failed upload still finishes the flow: the cache is cleared and the record is
                // stored through the focus service. A non-zero returned id becomes the record's
                // local id before the finish screen opens.
                hideLoadingDialog();
                FoucesClockCacheUtil.clearCache();

                long id = focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 1);
                if (id != 0) {
                    foucesFinish.setLocalId(id);
                }
                next(foucesFinish);
            }

            @Override
            public void onNext(BaseResult<FoucesFinish> response) {
                // On a successful result the cache is cleared and the server's id, use time, start
                // time and focus number are copied onto the local record before it is handed on.
                // On an unsuccessful result only a toast is shown; the cache is kept and the
                // screen stays open.
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    FoucesClockCacheUtil.clearCache();
                    FoucesFinish foucesFinish1 = response.getData();
                    if (foucesFinish1 != null) {
                        if (foucesFinish != null) {
                            foucesFinish.setId(foucesFinish1.getId());
                            foucesFinish.setUseTime(foucesFinish1.getUseTime());
                            foucesFinish.setStartTime(foucesFinish1.getStartTime());
                            foucesFinish.setFocusNum(foucesFinish1.getFocusNum());
                        }
                    }
                    next(foucesFinish);
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }
        });
    }

    /**
     * Opens the finish screen in a new task with the record, then posts the finish string event
     * and closes this screen, so the rest screen does not remain behind it.
     */
    private void next(FoucesFinish foucesFinish) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
        startActivityWithNewTask(FoucesFinishNewActivity.class, bundle);
        EventBus.getDefault().post("EVENT_KEY_FOCUES_FINISH_TOMOTO");
        context.finish();
    }


    /**
     * description：开始播放动画
     */
    private void startFoucesAnimation() {
        // The wave animation is decoded from an asset. On success it is set as the view's drawable
        // and started; a decode error leaves the view empty, and the third callback does nothing.
        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromAssets("fx_focus_rest_wave.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaimageview.setImageDrawable(drawable);
                svgaimageview.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, new Function1<List<Long>, Unit>() {
            @Override
            public Unit invoke(List<Long> longs) {
                return null;
            }
        });
    }

    // Plays the finish sound and/or vibrates, depending on the user's notice type
    private void foucesFnishNotice() {
        // For RING, any current playback is stopped first, then the stored selection is parsed
        // from JSON. A null result plays the bundled finish sound, a non-empty URL is streamed,
        // and otherwise the local resource name is resolved to a raw id and played through
        // AudioPlayer rather than FoucesAudioPlayer.
        int noticeType = UserInfoPref.getInstance().getFoucesNoticeType();
        if (noticeType == FoucesNoticeActivity.RING) {
            FoucesAudioPlayer.getInstance(context).stopPlay();
            String selectMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            FoucesRingBean ringBean = GsonUtils.getInstance().getGson().fromJson(selectMusic, FoucesRingBean.class);
            if (ringBean == null) {
                FoucesAudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
            } else if (!TextUtils.isEmpty(ringBean.getUrl())) {
                FoucesAudioPlayer.getInstance(context).play(ringBean.getUrl(), false, false);
            } else {
                int rawId = QcResourceUtil.getRawIdByName(context, ringBean.getLocalUrlResource());
                AudioPlayer.getInstance(context).playRaw(rawId, false, false);
            }
        } else if (noticeType == FoucesNoticeActivity.VIBRATE) {
            // VIBRATE only vibrates, for 1000 ms.
            PushNoticeUtils.vibrate(context, 1000L);
        } else if (noticeType == FoucesNoticeActivity.RING_AND_VIBRATE) {
            // RING_AND_VIBRATE picks the sound the same way as RING, but without stopping earlier
            // playback, and then vibrates for 1000 ms. Any other notice type does nothing.
            String selectMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            FoucesRingBean ringBean = GsonUtils.getInstance().getGson().fromJson(selectMusic, FoucesRingBean.class);
            if (ringBean == null) {
                FoucesAudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
            } else if (!TextUtils.isEmpty(ringBean.getUrl())) {
                FoucesAudioPlayer.getInstance(context).play(ringBean.getUrl(), false, false);
            } else {
                int rawId = QcResourceUtil.getRawIdByName(context, ringBean.getLocalUrlResource());
                AudioPlayer.getInstance(context).playRaw(rawId, false, false);
            }
            PushNoticeUtils.vibrate(context, 1000L);
        }
    }

    @Override
    protected void setUpViews() {
        tvName = (TextView) findViewById(R.id.tv_name);
        svgaimageview = (SVGAImageView) findViewById(R.id.svgaimageview);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvLongPress = (TextView) findViewById(R.id.tv_long_press);
        imStart = (TextView) findViewById(R.id.im_start);

        mQcImgBg = (WaggleImageView) findViewById(R.id.qc_img_bg);
        editMoreMenuFactory = (BottomMenuFactory) findViewById(R.id.edit_more_menu_factory);
        // The menu is obtained only once, so running setUpViews again keeps the same menu and its
        // listener.
        if (bottommMenu == null) {
            bottommMenu = editMoreMenuFactory.obtain(BottomMenuType.COMMON_FOUCES_NO_CLOSE);
        }

        // The animation view is made a square as wide as the screen, height copied from the
        // computed width.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) svgaimageview.getLayoutParams();
        params.width = AppUtil.getScreenWidth(context);
        params.height = params.width;
        svgaimageview.setLayoutParams(params);
    }

    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected String getAppId() {
        return "43";
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean isLightTheme) {
        // The skin drawable passed in is shown on the background image view.
        mQcImgBg.setImageDrawable(drawable);
    }

    /**
     * tomotoSends is in seconds and is added to the existing complete time; 600 plus 1500 gives
     * 2100. Every path saves asynchronously and only its success callbacks post events; failures
     * are ignored, so nothing is shown to the user.
     */
    public void setFinish(final long tomotoSends) {
        if (scheduleEntity != null) {
            //判断是已完成还是未完成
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
                // A master task is checked off through its own operate object first. The entity it
                // returns replaces the field before the complete time and finish time are added
                // and saved.
                if (scheduleEntity.isMasterTask()) {
                    scheduleEntity.getOperate().checkSchedule(new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity scheduleEntityBack) {
                            scheduleEntity = scheduleEntityBack;
                            if (tomotoSet != null) {
                                scheduleEntity.setCompleteTime(tomotoSends + scheduleEntity.getCompleteTime());
                            }
                            scheduleEntity.setFinishtime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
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
                        }

                        @Override
                        public void onFail(String s) {
                        }
                    });
                } else {
                    ((ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity_with_dialog").navigation()).signEntity(context, scheduleEntity, new CheckScheduleImpl() {
                        @Override
                        public void refresh(final int result, ScheduleEntity s) {
                            scheduleEntity.setFinishstate(1);
                            if (tomotoSet != null) {
                                scheduleEntity.setCompleteTime(tomotoSends + scheduleEntity.getCompleteTime());
                            }
                            scheduleEntity.setFinishtime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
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

    private void refreshSchedyle(int result, ScheduleEntity s) {
        if (!TextUtils.isEmpty(s.getTodotype()) && !"t".equals(scheduleEntity.getTodosubtype())) {
            ScheduleHelperUtils.queryScheduleById(s.getFromId(), s.getTodotime(), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntityBack) {
                    scheduleEntity = scheduleEntityBack;
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventActionBean eventActionBean = new EventActionBean("event_key_refresh_fouces_finish");
                    eventActionBean.setAction_data("schedule_bean", scheduleEntity);
                    EventBus.getDefault().post(eventActionBean);
                }

                @Override
                public void onFail(String s) {
                }
            });
        } else {
            if (!TextUtils.isEmpty(s.getTodotype()) && "t".equals(s.getTodosubtype())) {
                TodoHelperUtils.queryTodoById(StringUtils.parseLong(s.getFromId()), new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntityBack) {
                        scheduleEntity = scheduleEntityBack;
                        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                        EventActionBean eventActionBean = new EventActionBean("event_key_refresh_fouces_finish");
                        eventActionBean.setAction_data("schedule_bean", scheduleEntity);
                        EventBus.getDefault().post(eventActionBean);
                    }

                    @Override
                    public void onFail(String s) {
                    }
                });
            }
        }
    }

    /**
     * Returns false for a null or empty child list; otherwise true only if no child has finish
     * state 0, so states [1, 1] give true and [1, 0] give false, and any non-zero state counts as
     * done.
     */
    public boolean isAllChildIsFinish(ScheduleEntity scheduleEntity) {
        List<ScheduleEntity> scheduleEntities = scheduleEntity.getSonlist();
        if (scheduleEntities == null || scheduleEntities.size() == 0) {
            return false;
        }

        boolean allFinish = true;
        for (ScheduleEntity sonItem : scheduleEntities) {
            if (sonItem.getFinishstate() == 0) {
                allFinish = false;
            }
        }
        return allFinish;
    }

    /**
     * Back presses are swallowed, so the rest screen is left through the start button, the menu
     * actions or the end of the countdown.
     */
    @Override
    public void onBackPressed() {
        return;
    }
}
