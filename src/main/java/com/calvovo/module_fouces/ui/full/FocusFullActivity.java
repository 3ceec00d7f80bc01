/*
 * Shows a running focus session full screen with on-screen controls, a skinnable background and
 * scrolling danmaku messages. The timer is a count-up clock when the focus type is 2 and a
 * countdown for any other type. Time and pause state are read from the launching intent once and
 * kept in FocusFullViewModel, and the timer view callbacks push new values back into it. exit()
 * packs that state and the interruption list into a RESULT_OK intent and closes the screen.
 * Controls hide after five seconds without a tap. The timer view is told it is in the background
 * before a child screen opens, and in front again on result and on resume.
 */
package com.calvovo.module_fouces.ui.full;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.ui.clock.ClockFoucesActivity;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.module_fouces.ui.setting.DanmakuSettingActivity;
import com.calvovo.module_fouces.ui.tomato.TomotoFoucesActivity;
import com.calvovo.module_fouces.vm.FocusFullViewModel;
import com.calvovo.module_fouces.widght.FoucesInterruptDIalog;
import com.calvovo.module_fouces.widght.danmaku.Danmaku;
import com.calvovo.module_fouces.widght.danmaku.DanmakuManager;
import com.calvovo.module_fouces.widght.danmaku.EasyL;
import com.calvovo.module_fouces.widght.danmaku.ScreenUtil;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.view.WaggleImageView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 全屏专注页面
 */

@Route(path = "/focus/screen")
public class FocusFullActivity extends BaseActivity {
    private ClockView viewClock;
    private CountdownView viewCountDown;
    private ImageView ivPlay;
    private ImageView ivStop;
    private ImageView ivScreen;
    private ImageView ivBg;
    private ImageView ivSettings;
    private ImageView ivDanmu;
    private ImageView ivExit;
    private FrameLayout layoutDanmu;
    private WaggleImageView viewBg;
    private FrameLayout layoutRoot;
    private FocusFullViewModel viewModel;
    private FoucesFinish focusData;
    /**
     * Defaults to 1 so the countdown view is used when the intent carries no session data; 2
     * selects the clock view, and 3 only changes which screen exit() names.
     */
    private int focusType = 1;
    /**
     * Created on the first pause and reused for later pauses.
     */
    private FoucesInterruptDIalog dialogInterrupt;

    public final static int MSG_NO_OPR = 1000;
    /**
     * Five seconds without a tap before the controls hide.
     */
    public final static int MSG_NO_OPR_MILL = 1000 * 5;
    public final static int REQUEST_CODE_DANMUSETTINGS = 2001;
    public final static int REQUEST_CODE_BACKGROUND = 2002;

    /**
     * Set by loadSkin and read by sendDanmu to pick a text color that stands out against the
     * background.
     */
    private boolean lightTheme;

    @Override
    protected String getAppId() {
        // The same value is the skin key used in loadSkin and in the background chooser, and
        // eventBusCallBack compares incoming skin keys with it.
        return "10043";
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_full_fouces;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole session; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void setUpViews() {
        viewClock = findViewById(R.id.clock_view);
        viewCountDown = findViewById(R.id.countdown_view);
        ivPlay = findViewById(R.id.im_start);
        ivStop = findViewById(R.id.im_stop);
        ivScreen = findViewById(R.id.im_flipscreen);
        ivBg = findViewById(R.id.im_change_bg);
        ivSettings = findViewById(R.id.im_setting);
        ivDanmu = findViewById(R.id.im_DanmakuView);
        ivExit = findViewById(R.id.im_exit);
        layoutDanmu = findViewById(R.id.sv_danmaku);
        viewBg = findViewById(R.id.qc_img_bg);
        layoutRoot = findViewById(R.id.ll_container);
    }

    @Override
    protected void setUpDatas() {
        // Registered here and unregistered in onDestroy so skin-change events reach
        // eventBusCallBack.
        EventBus.getDefault().register(this);
        // The ViewModel outlives the activity recreation caused by a rotation from ivScreen, so it
        // keeps the running time across it.
        viewModel = new ViewModelProvider(this).get(FocusFullViewModel.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle arguments = getIntent().getExtras();
            // 是否是暂停状态
            boolean focusPause = arguments.getBoolean("FOCUES_PAUSE", false);
            ivPlay.setImageResource(focusPause ? R.drawable.focus_icon_play : R.drawable.focus_icon_pause);
            FoucesFinish data = (FoucesFinish) arguments.getSerializable("FOUCES_FINISH_DATA");
            focusData = data;
            if (null != data) {
                focusType = data.getFocusType();
                long currentTime = 0;
                long remainTime = data.getMillisUntilFinished();
                // Seeds time and pause state from the intent only while the ViewModel still holds
                // 0, so a recreated activity continues with the ViewModel's values instead of the
                // older extras.
                if (viewModel.getTime() == 0) {
                    if (2 != focusType) {
                        // Countdown-style sessions arrive in milliseconds and are kept in whole
                        // seconds, truncating: 90500 ms becomes 90. The clock type keeps the value
                        // unchanged.
                        currentTime = remainTime / 1000;
                    } else {
                        currentTime = remainTime;
                    }
                    viewModel.setPause(focusPause);
                    viewModel.setTime(currentTime);
                }
                if (2 == focusType) {
                    // Restarts the visible timer from the stored time, in its stored paused or
                    // running state.
                    viewClock.resume(viewModel.getTime(), viewModel.isPause());
                } else {
                    viewCountDown.resume(viewModel.getTime(), viewModel.isPause());
                }
                initView();
            }
        }

        initObserve();
        // Fetches the danmaku switch; the observer registered just above reacts to the value.
        viewModel.getDanmuSwitch();
        // Starts the hide timer so the controls disappear if the user never taps.
        mUiHandler.sendEmptyMessageDelayed(MSG_NO_OPR, MSG_NO_OPR_MILL);
    }

    @Override
    protected void setListenner() {
        // 倒计时
        viewCountDown.setOnCountDownlistenerl(remainTime -> {
            // At zero the session ends: the time is stored as 0 and the screen closes with
            // fouceStop false, as a normal finish.
            if (remainTime <= 0) {
                viewModel.updateTime(focusType,0);
                exit(false);
            }
            // Ticks are not stored while paused, so the ViewModel keeps the time at which the
            // pause began.
            if (!viewModel.isPause()) {
                viewModel.updateTime(focusType, remainTime);
            }
        });

        // 正计时
        viewClock.setOnClockCallbacklistener(time -> {
            if (!viewModel.isPause()) {
                viewModel.updateTime(focusType,time);
            }
        });

        ivScreen.setOnClickListener(v -> {
            // Any orientation other than landscape, including the unspecified default, switches to
            // landscape, so the first tap from portrait goes to landscape.
            int currentOrientation = getRequestedOrientation();
            if(currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        ivBg.setOnClickListener(v -> {
            //切换背景 VIP用户切换背景，非VIP用户跳转VIP视频页
            if (UserInfoPref.getInstance().isVip()){
                // The timer is put in the background before the skin chooser opens;
                // onActivityResult brings it back using REQUEST_CODE_BACKGROUND.
                clockSwitchBackground(true);
                //权益专注主页背景使用key：10043
                 ARouter.getInstance().build("/user/skin_choose_old")
                        .withString("KEY_SKIN_KEY", String.valueOf(10043))
                        .navigation(context, REQUEST_CODE_BACKGROUND);
            }else{
                // Non-VIP users get the stored VIP feature list parsed from JSON. For each entry
                // whose id is "9", the VIP video page opens with the whole list and that entry's
                // index.
                String mVipInfos = UserInfoPref.getInstance().getVIPFunctionJson();
                Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {}.getType();//这里{}的类型为集合bean
                ArrayList<VipCenter.PrerogativeListBean> videoFunctionList = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(mVipInfos, type);
                if (videoFunctionList != null && videoFunctionList.size() > 0) {
                    VipCenter.PrerogativeListBean vipVideo;
                    for (int i = 0; i < videoFunctionList.size(); i++) {
                        vipVideo = videoFunctionList.get(i);
                        if ("9".equalsIgnoreCase(vipVideo.getId())) {
                            ARouter.getInstance().build("/mine/vip_video")
                                    .withSerializable("videoPath", videoFunctionList)
                                    .withBoolean("showOpenVIP", true)
                                    .withString("Tracker", "focus_ull_screen_mode_custom_background")
                                    .withInt("currentIndex", i).navigation();
                        }
                    }
                }
            }
        });

        ivSettings.setOnClickListener(v -> {
            clockSwitchBackground(true);
            startActivityNeedResult(DanmakuSettingActivity.class, null, REQUEST_CODE_DANMUSETTINGS);
        });

        ivDanmu.setOnClickListener(v -> {
            viewModel.updateDanmuSwitch();
        });

        ivExit.setOnClickListener(v -> {
            // Ignores repeated taps within the guard's interval so that exit runs once.
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            exit(false);
        });

        // 屏幕点击
        layoutRoot.setOnClickListener(v -> {
            // Any tap on the screen shows all seven controls again and restarts the hide timer.
            ivPlay.setVisibility(View.VISIBLE);
            ivStop.setVisibility(View.VISIBLE);
            ivScreen.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.VISIBLE);
            ivSettings.setVisibility(View.VISIBLE);
            ivDanmu.setVisibility(View.VISIBLE);
            ivExit.setVisibility(View.VISIBLE);
            resetOprTime();
        });

        // 开始
        ivPlay.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            // With strict focus on, a running countdown cannot be paused; the clock type and an
            // already paused session are not blocked.
            if (UserInfoPref.getInstance().isFocusStrictOpen() && !viewModel.isPause()&&2!=focusType) {
                ToastUtils.showCenter(getString(R.string.focus_strict_stop));
                return;
            }
            // The branches below follow the pause state as it stands after play(). Pausing asks
            // for an interruption reason and stops the animation. Resuming records a suspend entry
            // with an empty reason and restarts the animation.
            viewModel.play();
            if (viewModel.isPause()) {
                showInterruptDialog();
                ivPlay.setImageResource(R.drawable.focus_icon_play);
                if (focusType == 2) {
                    viewClock.stopAnimate();
                } else {
                    viewCountDown.stopAnimate();
                }
            } else {
                ivPlay.setImageResource(R.drawable.focus_icon_pause);
                // Only resuming restarts the hide timer; after a pause the controls hide on the
                // timer already running.
                resetOprTime();
                viewModel.addSuspend(focusData, "");
                if (focusType == 2) {
                    viewClock.startAnimate();
                } else {
                    viewCountDown.startAnimate();
                }
            }
        });

        // 停止
        ivStop.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            // Same strict-mode rule as for pausing: a running countdown cannot be cancelled.
            if (UserInfoPref.getInstance().isFocusStrictOpen() && !viewModel.isPause() && 2 != focusType) {
                ToastUtils.showCenter(getString(R.string.focus_strict_cancel));
                return;
            }
            // true marks a user-requested stop in the result, unlike the normal-finish and back
            // paths.
            exit(true);
        });
    }

    @Override
    protected void handleUiMessage(Message msg) {
        // Hides the same seven controls that a screen tap shows.
        if (msg.what == MSG_NO_OPR) {
            ivPlay.setVisibility(View.GONE);
            ivStop.setVisibility(View.GONE);
            ivScreen.setVisibility(View.GONE);
            ivBg.setVisibility(View.GONE);
            ivSettings.setVisibility(View.GONE);
            ivDanmu.setVisibility(View.GONE);
            ivExit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens were opened after clockSwitchBackground(true), so the timer returns
        // to the foreground with its current pause state.
        if (requestCode == REQUEST_CODE_DANMUSETTINGS || requestCode== REQUEST_CODE_BACKGROUND) {
            clockSwitchBackground(false);
        }
    }

    @Subscribe
    public void eventBusCallBack(EventActionBean actionBean) {
        // Reloads the skin only when the changed skin key equals this screen's id, so changes for
        // other screens are ignored.
        if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(actionBean.getAction_key())) {
            Object obj = actionBean.getAction_data().get("KEY_SKIN_KEY");
            if (obj instanceof String) {
                String skinKey = (String) obj;
                if (skinKey.equals(getAppId())) {
                    //换肤成功
                    loadSkin();
                }
            }
        }
    }

    /**
     * 中断原因弹框
     */
    private void showInterruptDialog() {
        if (dialogInterrupt == null) {
            dialogInterrupt = new FoucesInterruptDIalog(context);
        }
        dialogInterrupt.show();
        // The listeners are set again on every show. Choosing a reason records it and dismisses
        // the dialog, while cancelling records an empty reason.
        dialogInterrupt.setOnInterruptClickListener((type, interrupt) -> {
            viewModel.addSuspend(focusData, interrupt);
            dialogInterrupt.dismiss();
        });

        dialogInterrupt.setOnCancelListener(dialog -> {
            viewModel.addSuspend(focusData, "");
        });
    }

    // 初始化视图显示
    private void initView() {
        // Exactly one timer view is visible, matching focusType, and the play icon reflects the
        // stored pause state.
        if (2 == focusType) {
            viewClock.setVisibility(View.VISIBLE);
            viewCountDown.setVisibility(View.GONE);
        } else {
            viewClock.setVisibility(View.GONE);
            viewCountDown.setVisibility(View.VISIBLE);
        }
        if (viewModel.isPause()) {
            ivPlay.setImageResource(R.drawable.focus_icon_play);
        } else {
            ivPlay.setImageResource(R.drawable.focus_icon_pause);
        }
    }

    // 重置无操作
    private void resetOprTime() {
        // Removing the pending message first keeps only one hide message queued, so the controls
        // hide five seconds after the last tap.
        mUiHandler.removeMessages(MSG_NO_OPR);
        mUiHandler.sendEmptyMessageDelayed(MSG_NO_OPR, MSG_NO_OPR_MILL);
    }

    // 切换前后台状态
    private void clockSwitchBackground(boolean enTer) {
        // Only the timer view matching focusType is switched. Returning to the front passes the
        // current pause state, so a paused timer stays paused.
        if (2 == focusType) {
            if (enTer) {
                viewClock.inBackGround();
            } else {
                viewClock.inFront(viewModel.isPause());
            }
        } else {
            if (enTer) {
                viewCountDown.inBackGround();
            } else {
                viewCountDown.inFront(viewModel.isPause());
            }
        }

        // Entering the background also re-initialises the danmaku manager on this screen's layout.
        if (enTer) {
            initDanwu();
        }
    }

    private void initObserve() {
        viewModel.danmuSwitch.observe(FocusFullActivity.this, isOpen -> {
            // Turning danmaku on sets up the manager before showing its layout; loadSkin runs on
            // every change so the danmaku icon matches the switch.
            if (isOpen) {
                initDanwu();
                layoutDanmu.setVisibility(View.VISIBLE);
            } else {
                layoutDanmu.setVisibility(View.GONE);
            }
            loadSkin();
        });

        // 收到弹幕消息
        viewModel.danmuReceive.observe(FocusFullActivity.this, s -> {
            sendDanmu(s);
        });
    }

    private void loadSkin() {
        try {
            // Falls back to black when no dynamic background is set for this screen's skin key.
            Drawable childBgDrawable = SkinDynamicUtil.getDynamicBgDrawable(context, String.valueOf(10043), new ResBean(Color.parseColor("#000000"), ResBean.ResType.COLOR_INT));
            // Only one specific solid color counts as light; any other drawable, including images,
            // keeps white icons and a dark status bar.
            if (childBgDrawable instanceof ColorDrawable && ((ColorDrawable) childBgDrawable).getColor() == 0xffe8ebf1) {
                //浅色背景下使用深色图标
                lightTheme = true;
                viewBg.setImageDrawable(childBgDrawable);
                ivScreen.setImageResource(R.drawable.common_icon_flipscreen_black);
                ivBg.setImageResource(R.drawable.common_icon_image_black);
                ivSettings.setImageResource(R.drawable.common_icon_set_black);
                ivDanmu.setImageResource(viewModel.danmuSwitch.getValue() ? R.drawable.barrage_icon_on_lblack : R.drawable.barrage_icon_off_black);
                ivExit.setImageResource(R.drawable.barrage_icon_exit_black);
                QCStatusBarHelper.setStatusBarLightMode(context);
            } else {
                lightTheme = false;
                viewBg.setImageDrawable(childBgDrawable);
                ivScreen.setImageResource(R.drawable.common_icon_flipscreen);
                ivBg.setImageResource(R.drawable.common_icon_image);
                ivSettings.setImageResource(R.drawable.common_icon_set_white);
                ivDanmu.setImageResource(viewModel.danmuSwitch.getValue() ? R.drawable.barrage_icon_on : R.drawable.barrage_icon_off);
                ivExit.setImageResource(R.drawable.barrage_icon_exit);
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDanwu() {
        EasyL.setEnabled(true);
        DanmakuManager instance = DanmakuManager.getInstance();
        instance.init(this, layoutDanmu);
        instance.setMaxDanmakuSize(120);
        DanmakuManager.Config config = instance.getConfig();
        // 1 means portrait (taller than wide) and 0 means landscape.
        int orientation = ScreenUtil.getScreenHeight() > ScreenUtil.getScreenWidth() ? 1 : 0;
        config.setMaxScrollLine(2);
        // Line height is sized from 60 in portrait and from 80 in landscape. At most two lines
        // scroll at once, and the manager holds up to 120 danmaku.
        config.setLineHeight(ScreenUtil.autoSize(orientation != 0 ? 60 : 80));
    }

    private void sendDanmu(String danmu) {
        Danmaku danmaku = new Danmaku();
        if (lightTheme) {
            danmaku.color = "#000000";
        } else {
            danmaku.color = "#ffffffff";
        }
        danmaku.text = danmu;
        int orientation = ScreenUtil.getScreenHeight() > ScreenUtil.getScreenWidth() ? 1 : 0;
        // A message crosses the screen in 5000 ms in portrait and in 10000 ms in landscape.
        danmaku.duration = orientation != 0 ? 5 * 1000 : 10 * 1000;
        DanmakuManager.getInstance().send(danmaku);
    }

    @Override
    public void onBackPressed() {
        // exit sets the result and finishes before the default back handling runs, so the caller
        // still receives the session state.
        exit(false);
        super.onBackPressed();
    }

    // 退出
    private void exit(boolean fouceStop) {
        Intent intent = new Intent();
        // The result carries the current time, whether the user stopped, the pause state and the
        // recorded interruptions.
        intent.putExtra("BASE_BEAN", viewModel.getTime());
        intent.putExtra("BASE_BOOL_BEAN", fouceStop);
        intent.putExtra("FOCUES_PAUSE", viewModel.isPause());
        intent.putExtra("FOCUES_SUSPENDLIST", viewModel.getSuspendLists());
        // The result intent names the screen for the focus type: 3 gives the tomato screen, 2 the
        // clock screen, and any other value the countdown screen.
        if (focusType == 3) {
            intent.setClass(context, TomotoFoucesActivity.class);
        } else if (focusType == 2) {
            intent.setClass(context, ClockFoucesActivity.class);
        } else {
            intent.setClass(context, FocusCountDownActivity.class);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns the timer to the foreground each time the screen becomes visible again.
        clockSwitchBackground(false);
    }


    @Override
    protected void onDestroy() {
        // Both timer views are destroyed, since either one may have been started.
        viewClock.onDestroy();
        viewCountDown.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        // EventBus is unregistered after super.onDestroy, which ends skin event delivery.
        EventBus.getDefault().unregister(this);
    }
}
