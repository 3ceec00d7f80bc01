/*
 * Drives the single-focus start screen. The user picks one of four session types (1 countdown, 2
 * clock, 3 tomato, 4 lock phone), sets a duration on a shared minute picker, and starts the
 * matching activity, or LockPhoneService for type 4. The current type lives in preSelectPosition
 * and is mirrored to UserInfoPref, which also stores one duration for each of types 1, 3 and 4.
 * initView switches type, while setUpFoucesTime and startFouces write the picker value back to
 * those prefs. The title in tvFocusTitle is edited through etFocusTitle while the keyboard is
 * open, or is fixed from a ScheduleEntity. EventBus events refresh music, mode, white list, skin,
 * picker step and schedule state, and an observed unsynced count from FocusDb drives the sync bar.
 */
package com.calvovo.module_fouces.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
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
import com.calvovo.lib_qccommon.impl.AppletsFragmentInterface;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.GuideVideoActivity;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleFragment;
import com.calvovo.library.utils.ContextImplUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.db.FocusDb;
import com.calvovo.module_fouces.ui.clock.ClockFoucesActivity;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.module_fouces.ui.service.LockPhoneService;
import com.calvovo.module_fouces.ui.setting.DanmakuSettingActivity;
import com.calvovo.module_fouces.ui.setting.FoucesNoticeActivity;
import com.calvovo.module_fouces.ui.statics.FocusStatisticsActivity;
import com.calvovo.module_fouces.ui.tomato.TomotoFoucesActivity;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.module_fouces.widght.FocusLockPhoneGuideDialog;
import com.calvovo.module_fouces.widght.FocusPermissionDialog;
import com.calvovo.module_fouces.widght.FocusWhiteListManagerDialog;
import com.calvovo.module_fouces.widght.FoucesModeDialog;
import com.calvovo.module_fouces.widght.MusicChooseDialog;
import com.calvovo.module_fouces.widght.SavantWhiteListDialog;
import com.calvovo.module_fouces.widght.TomotoSettingDialog;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.api.IDialogViewArrayApi;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.ui.view.QCDrawerLayout;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.view.WaggleImageView;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/focus/fouces_frag")
public class FocusSingleFragment extends BaseTitleFragment implements AppletsFragmentInterface {
    /**
     * Shared id used as the skin key, the app id, the shortcut key and the guide's app_id. Skin
     * update events are compared against it.
     */
    private static final String FOCUS_KEY = "43";
    private ImageView ivRight, ivMenu;
    private QCDrawerLayout layoutDrawer;
    private TextView tvSingleFocus;
    private TextView tvMultiFocus;
    private TextView tvCountdown;
    private TextView tvCountdownBg;
    private TextView tvTiming, tvTimingBg;
    private TextView tvTomoto, tvTomotoBg;
    private TextView tvLock, tvLockBg;
    private TextView tvFocusTitle, tvFocusTitleBg, tvModeText;
    private EditText etFocusTitle;
    private View vFocusTitleLine;
    private LinearLayout layoutTime, layoutMusic, layoutMain, layoutCountDown, layoutMode;
    private TextView tvCountDownTime, tvTomatoTime, tvLockTime;
    private ImageView ivTiming, ivTomato, ivMode;
    private RelativeLayout layoutTomato, layoutLock;
    private SVGAImageView sivLock;
    private WaggleImageView wivBg;
    private TextView tvTomotoSettings;
    private TextView tvMusic, tvMode;
    private TextView tvStart;
    private DialogFactory dialogFactory;
    /**
     * Minutes last read from the picker. It stays 25 until a picker commit changes it, and it is
     * the value that type 2 sends as FOUCES_TIME.
     */
    private int foucesTime = 25;
    private IDialogViewArrayApi apiSimple;
    private List<String> timeDatas;
    /**
     * Currently selected focus type, from 1 to 4. It starts at 1, so the first initView animates
     * away from the countdown views. The skin chooser receives it minus 1 as choose_pos.
     */
    int preSelectPosition = 1;
    /**
     * Tomato defaults. initUserData replaces them with the saved TomotoSet, and the settings
     * dialog replaces them too. They reach prefs only when a type 3 session starts.
     */
    int tomotoNum = 3;
    int restMinute = 5;
    boolean autoRest = false;
    private SoftKeyboardListener keyboardListener;
    private ScheduleEntity scheduleEntity;
    /**
     * Set only by refreshBundleData when it attaches a schedule. It gates the clear-title event in
     * reciveCallback.
     */
    private boolean isFromSchedule = false;
    /**
     * A full turn around the view's own centre, used as the spinning sync icon. The sync click
     * configures and starts it, and the unsynced-count observer cancels it at 0.
     */
    private RotateAnimation animation = new RotateAnimation(0, 360,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private LinearLayout layoutSync;
    private TextView tvSync;
    private ImageView ivSync;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public FocusSingleFragment() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_fouces_main;
    }

    @Override
    protected void setUpView(View rootView) {
        // Pushes the title bar below the status bar by the status bar's height.
        rootView.findViewById(R.id.base_titleBar).setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, 0);
        wivBg = rootView.findViewById(R.id.qc_img_bg);
        ivRight = rootView.findViewById(R.id.right_button2);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.common_icon_optimization_white);
        ivMenu = rootView.findViewById(R.id.menu_iv);
        layoutDrawer = rootView.findViewById(R.id.qc_drawerlayout);
        tvSingleFocus = rootView.findViewById(R.id.tv_focus_single);
        tvSingleFocus.setSelected(true);
        tvMultiFocus = rootView.findViewById(R.id.tv_focus_multi);
        tvCountdownBg = rootView.findViewById(R.id.tv_count_bg);
        tvCountdown = rootView.findViewById(R.id.tv_countdown);
        tvTimingBg = rootView.findViewById(R.id.tv_positive_bg);
        tvTiming = rootView.findViewById(R.id.tv_positive);
        tvTomotoBg = rootView.findViewById(R.id.tv_tomato_bg);
        tvTomoto = rootView.findViewById(R.id.tv_tomato);
        tvLockBg = rootView.findViewById(R.id.tv_lock_phone_bg);
        tvLock = rootView.findViewById(R.id.tv_lock_phone);
        layoutMain = rootView.findViewById(R.id.ll_scrollview);
        etFocusTitle = rootView.findViewById(R.id.ev_enter_title);
        tvFocusTitleBg = rootView.findViewById(R.id.ev_enter_bg);
        tvFocusTitle = rootView.findViewById(R.id.ev_enter_notice);
        vFocusTitleLine = rootView.findViewById(R.id.ev_enter_notice_line);
        layoutTime = rootView.findViewById(R.id.ll_time);
        layoutCountDown = rootView.findViewById(R.id.ll_count);
        tvCountDownTime = rootView.findViewById(R.id.tv_time);
        ivTiming = rootView.findViewById(R.id.im_clock);
        layoutTomato = rootView.findViewById(R.id.ll_tomoto);
        tvTomatoTime = rootView.findViewById(R.id.tv_time_tomoto);
        tvTomatoNum = rootView.findViewById(R.id.tv_to_Num);
        ivTomato = rootView.findViewById(R.id.im_tomoto);
        layoutLock = rootView.findViewById(R.id.lock_phone_rl);
        sivLock = rootView.findViewById(R.id.lock_phone_svgaimageview);
        sivLock.setLoops(-1);
        tvLockTime = rootView.findViewById(R.id.tv_lock_phone_time);
        tvTomotoSettings = rootView.findViewById(R.id.tv_tomoto_setting);
        layoutMusic = rootView.findViewById(R.id.ll_music);
        tvMusic = rootView.findViewById(R.id.tv_music);
        layoutMode = rootView.findViewById(R.id.ll_mode);
        tvModeText = rootView.findViewById(R.id.focus_mode_title_tv);
        ivMode = rootView.findViewById(R.id.focus_mode_icon_iv);
        tvMode = rootView.findViewById(R.id.tv_mode_name);
        tvStart = rootView.findViewById(R.id.im_start);
        // The picker container. Its VISIBLE or INVISIBLE state is the flag that setUpFoucesTime
        // and startFouces test to decide whether a picked value still needs committing.
        dialogFactory = rootView.findViewById(R.id.view_time);
        layoutSync = rootView.findViewById(R.id.layout_sync);
        tvSync = rootView.findViewById(R.id.tv_sync);
        ivSync = rootView.findViewById(R.id.iv_sync);
        // Posted so it runs after layout, when tvFocusTitle has a real width. The underline is
        // then sized to match the title.
        tvFocusTitle.post(() -> {
            vFocusTitleLine.getLayoutParams().width = tvFocusTitle.getWidth();
            vFocusTitleLine.requestLayout();
        });
        // The back button and this screen's own wallpaper are hidden only when a back button
        // exists and the host activity is an AppletsMainInterface.
        if (back == null || !(getLifecycleActivity() instanceof AppletsMainInterface)) {
            return;
        }

        back.setVisibility(View.GONE);
        wivBg.setVisibility(View.GONE);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. From here on, all three @Subscribe methods
        // receive events.
        EventBus.getDefault().register(this);
        // Fills focusServiceProvider, which the sync click relies on.
        ARouter.getInstance().inject(this);
        setTracker();
        mTitle.setText(R.string.focus);

        try {
            ((SkinCompatTextView) mTitle).setTextColorResId(R.color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }
        line.setVisibility(View.GONE);

        // A schedule passed in the arguments replaces the title with its short title and disables
        // editing. This path leaves isFromSchedule false, so the clear-title event does not undo
        // it.
        if (getArguments() != null && getArguments().containsKey("schedule_bean")) {
            scheduleEntity = (ScheduleEntity) getArguments().getSerializable("schedule_bean");
            if (scheduleEntity != null) {
                etFocusTitle.setText("");
                tvFocusTitle.setHint("");
                tvFocusTitle.setText(scheduleEntity.getShorttitle());
                etFocusTitle.setEnabled(false);
            }
        }
        // The picker view is rebuilt on each setup by removing old children before obtaining a new
        // one. apiSimple must exist before initView, which positions it for types 1, 3 and 4.
        dialogFactory.removeAllViews();
        apiSimple = (IDialogViewArrayApi) dialogFactory.obtainView(context, DialogType.VIEW_LIT_PG_FILTER_TIME_MIN);
        timeDatas = getTimeDatas();
        apiSimple.setViewDate(timeDatas, 5);
        // Labels are filled from prefs before initView switches to the saved type.
        initUserData();
        initView(UserInfoPref.getInstance().getFoucesType());

        // When FOUCES_TIME_COUNING is true, the session starts at once using the durations just
        // loaded.
        if (getArguments() != null && getArguments().containsKey("FOUCES_TIME_COUNING") && getArguments().getBoolean("FOUCES_TIME_COUNING")) {
            startFouces();
        }
        setupMusicText();

        // Observed for the fragment's lifecycle. A count of 3, for example, shows the bar with 3
        // in its tip. A count of 0 hides the bar, stops the spin and restores the idle icon.
        FocusDb.getInstance(getContext()).focusDao().countUnSync(UserInfoPref.getInstance().getuserId()).observe(this, integer -> {
            layoutSync.setVisibility(integer > 0 ? View.VISIBLE : View.GONE);
            tvSync.setText(BaseApplication.getStr(R.string.focus_sync_tip, integer));
            if (integer == 0) {
                animation.cancel();
                ivSync.setImageResource(R.drawable.focus_ic_unsync);
            }
        });
    }

    private String trackerFrom;
    private TrackerProvider trackerProvider;

    /**
     * Reads the Tracker argument and fetches the tracker provider once through its route. A page
     * view from that source to focus/view_focus is reported only when both exist.
     */
    private void setTracker() {
        /** 上报跟踪*/
        if (getArguments() != null) {
            trackerFrom = getArguments().getString("Tracker");
        }

        if (null == trackerProvider) {
            trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        }

        if (null != trackerProvider && !TextUtils.isEmpty(trackerFrom)) {
            Map<String, Object> params = new HashMap<>();
            params.put("sourceName", trackerFrom);
            params.put("fromPath", trackerFrom);
            params.put("toPath", "focus/view_focus");
            trackerProvider.updateTracherViewPageEvent("view_focus", params, "focus/view_focus");
        }

    }

    /**
     * Loads the saved tomato settings and the three stored durations into their labels. A duration
     * that is not a multiple of the picker step defVal is shown as 5. For example, with step 5 and
     * a stored 23, 23 % 5 = 3, so the label uses 5. The pref itself is not rewritten here.
     */
    private void initUserData() {


        String mGsonSet = UserInfoPref.getInstance().getFoucesTomotoSet();
        // An empty pref, or JSON that parses to null, keeps the field defaults 3, 5 and false.
        if (!TextUtils.isEmpty(mGsonSet)) {
            Type typeSet = new TypeToken<TomotoSet>() {
            }.getType();
            TomotoSet tomotoSet = (TomotoSet) GsonUtils.getInstance().fromJson(mGsonSet, typeSet);
            if (tomotoSet != null) {
                tomotoNum = tomotoSet.getTomotoNum();
                restMinute = tomotoSet.getRestMinute();
                autoRest = tomotoSet.isAutoRest();
                tvTomatoNum.setText(String.valueOf(tomotoNum));
            }
        }
        int defVal = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        //countdown
        int countdownMinute = UserInfoPref.getInstance().getFoucesTimeLongCountDown();
        //不是最小单位的整数倍时回退到5分钟
        if ((countdownMinute % defVal) != 0){
            countdownMinute = 5;
        }
        tvCountDownTime.setText(DateUtils.getZeroInt(countdownMinute) + ":00");

        //tomoto
        int tomotoMinute = UserInfoPref.getInstance().getFoucesTimeLongTomoto();
        if ((tomotoMinute % defVal) != 0){
            tomotoMinute = 5;
        }
        tvTomatoTime.setText(DateUtils.getZeroInt(tomotoMinute) + ":00");

        //lock
        int lockMinute = UserInfoPref.getInstance().getFoucesTimeLongLock();
        if ((lockMinute % defVal) != 0){
            lockMinute = 5;
        }
        tvLockTime.setText(DateUtils.getZeroInt(lockMinute) + ":00");


    }

    /**
     * Sets the text size and alpha on every given view for non-Chinese locales only. When
     * LanguageUtils.isChina() is true, nothing changes.
     */
    private void setEnTextViewStyle(int textSize, float alpha, TextView... views) {
        if (LanguageUtils.isChina()) {
            return;
        }
        for (TextView view : views) {
            view.setTextSize(textSize);
            view.setAlpha(alpha);
        }
    }

    /**
     * Switches the screen to fouceType 1 to 4. Visibilities are set to their final state first,
     * and then showSelectItemAnimation animates from the previous preSelectPosition, so
     * preSelectPosition is updated only at the end. The picker is hidden before setUpFoucesTime,
     * so that call only refreshes labels from prefs and never commits a picker value.
     */
    private void initView(int fouceType) {
        layoutCountDown.setVisibility(1 == fouceType ? View.VISIBLE : View.GONE);
        ivTiming.setVisibility(2 == fouceType ? View.VISIBLE : View.GONE);
        layoutTomato.setVisibility(3 == fouceType ? View.VISIBLE : View.GONE);
        tvTomotoSettings.setVisibility(3 == fouceType ? View.VISIBLE : View.INVISIBLE);
        layoutLock.setVisibility(4 == fouceType ? View.VISIBLE : View.GONE);

        tvCountdownBg.setVisibility(1 == fouceType ? View.VISIBLE : View.GONE);
        tvTimingBg.setVisibility(2 == fouceType ? View.VISIBLE : View.GONE);
        tvTomotoBg.setVisibility(3 == fouceType ? View.VISIBLE : View.GONE);
        tvLockBg.setVisibility(4 == fouceType ? View.VISIBLE : View.GONE);

        // Type 4 has no title, so the title text, its underline and the input are all hidden.
        tvFocusTitle.setVisibility(4 != fouceType ? View.VISIBLE : View.GONE);
        vFocusTitleLine.setVisibility(4 != fouceType ? View.VISIBLE : View.GONE);
        etFocusTitle.setVisibility(4 != fouceType ? View.VISIBLE : View.GONE);
        // Stops the lock ring on every switch. Case 4 restarts it.
        pauseLockSvga();
        showSelectItemAnimation(preSelectPosition, fouceType);
        // All eight tab views are first set to size 11 and alpha 0.75. Each case then raises its
        // selected pair to 16 and 1.
        setEnTextViewStyle(11, 0.75f, tvCountdown, tvCountdownBg, tvTiming, tvTimingBg, tvTomoto, tvTomotoBg, tvLock, tvLockBg);
        switch (fouceType) {
            case 1: {
                // Preselects the picker at the stored countdown minutes, so opening it later shows
                // the current value.
                apiSimple.setCurrentIndexByValue(DateUtils.getZeroInt(UserInfoPref.getInstance().getFoucesTimeLongCountDown()));
                tvModeText.setText(R.string.focus_multipleFocus_focusMode);
                ivMode.setImageResource(R.drawable.focus_mode);
                FocusUtils.setModeTextView(tvMode);
                setEnTextViewStyle(16, 1, tvCountdown, tvCountdownBg);
                break;
            }
            // Lock mode hides the title input, so the blank overlay fades out and the keyboard
            // closes. The mode row shows the white list size instead of the focus mode.
            case 4:
                playLockSvga();
                hideEditTextInputBlankAnimation();
                KeyboardUtils.hideSoftInput(etFocusTitle, getContext());
                apiSimple.setCurrentIndexByValue(DateUtils.getZeroInt(UserInfoPref.getInstance().getFoucesTimeLongLock()));
                tvModeText.setText(R.string.focus_focusing_whiteList);
                ivMode.setImageResource(R.drawable.icon_focus_whitelist);

                tvMode.setText(BaseApplication.getStr(R.string.focus_focusing_Xapplications, UserInfoPref.getInstance().getFocusWhiteList().size()));

                // The guide dialog appears on every switch to type 4 while
                // showFocusLockPhoneGuide() returns true.
                if (UserInfoPref.getInstance().showFocusLockPhoneGuide()) {
                    lockPhoneGuide();
                }
                setEnTextViewStyle(16, 1, tvLock, tvLockBg);
                break;
            // Type 2 has no duration label, so the picker is not positioned.
            case 2: {
                tvModeText.setText(R.string.focus_multipleFocus_focusMode);
                ivMode.setImageResource(R.drawable.focus_mode);
                FocusUtils.setModeTextView(tvMode);
                setEnTextViewStyle(16, 1, tvTiming, tvTimingBg);
                break;
            }
            case 3: {
                apiSimple.setCurrentIndexByValue(DateUtils.getZeroInt(UserInfoPref.getInstance().getFoucesTimeLongTomoto()));
                tvModeText.setText(R.string.focus_multipleFocus_focusMode);
                ivMode.setImageResource(R.drawable.focus_mode);
                FocusUtils.setModeTextView(tvMode);
                setEnTextViewStyle(16, 1, tvTomoto, tvTomotoBg);
                break;
            }
            default:
                break;
        }
        // Persisted so the next setUpData reopens on this type. The label refresh in
        // setUpFoucesTime also reads this value.
        UserInfoPref.getInstance().putFoucesType(fouceType);
        preSelectPosition = fouceType;
        dialogFactory.setVisibility(View.INVISIBLE);
        setUpFoucesTime();
    }

    @Override
    protected void setListenner() {
        // Each tab ignores fast repeat taps and taps on the type already selected, so initView
        // runs only on a real change.
        tvCountdown.setOnClickListener(view -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            if (preSelectPosition == 1) {
                return;
            }
            initView(1);
        });

        tvTiming.setOnClickListener(view -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            if (preSelectPosition == 2) {
                return;
            }
            initView(2);
        });

        tvTomoto.setOnClickListener(view -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            if (preSelectPosition == 3) {
                return;
            }
            initView(3);
        });

        tvLock.setOnClickListener(view -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            if (preSelectPosition == 4) {
                return;
            }
            initView(4);
        });
        ivMenu.setOnClickListener(view -> {
            layoutDrawer.openDrawer(Gravity.LEFT);
        });
        // Opens the app stability page, the same route used by the drawer's stable item.
        ivRight.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            ARouter.getInstance().build("/notice/app_stability").navigation();
        });
        // Swaps between the read-only title and the input as the keyboard opens and closes. On
        // open, with the input focused, the current title is copied in with the cursor at its end,
        // and the time circle is dimmed. On close, the trimmed text moves back to tvFocusTitle and
        // the input is emptied, or the hint returns if nothing was typed. tvFocusTitle therefore
        // holds the title that startFouces reads.
        keyboardListener = new SoftKeyboardListener()
                .setmVisibilityListener((isopen, height) -> {
                    if (isopen) {
                        if (!etFocusTitle.hasFocus()) {
                            return;
                        }
                        showEditTextInputBlankAnimation();
                        etFocusTitle.setText(tvFocusTitle.getText().toString());
                        etFocusTitle.setSelection(etFocusTitle.getText().toString().length());
                        // Type 1 dims the countdown circle. Every other type dims the tomato
                        // circle.
                        if (preSelectPosition == 1) {
                            layoutCountDown.setBackgroundResource(R.drawable.shape_circle_40_bg);
                            tvCountDownTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.focus_start_countdown_up, 0, 0);
                            tvCountDownTime.setTextColor(Color.parseColor("#a1ffffff"));
                        } else {
                            layoutTomato.setBackgroundResource(R.drawable.shape_circle_40_bg);
                            ivTomato.setImageResource(R.drawable.focus_start_tomato_up);
                            tvTomatoTime.setTextColor(Color.parseColor("#a1ffffff"));
                        }
                    } else {
                        etFocusTitle.clearFocus();
                        hideEditTextInputBlankAnimation();
                        if (preSelectPosition == 1) {
                            layoutCountDown.setBackgroundResource(R.drawable.shape_circle_bg);
                            tvCountDownTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.focus_start_countdown, 0, 0);
                            tvCountDownTime.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            layoutTomato.setBackgroundResource(R.drawable.shape_circle_bg);
                            ivTomato.setImageResource(R.drawable.focus_start_tomato);
                            tvTomatoTime.setTextColor(getResources().getColor(R.color.white));
                        }
                        if (TextUtils.isEmpty(etFocusTitle.getText().toString())) {
                            tvFocusTitle.setHint(R.string.focus_singleFocus_writegoal);
                            tvFocusTitle.setText("");

                        } else {
                            tvFocusTitle.setText(etFocusTitle.getText().toString().trim());
                            tvFocusTitle.setHint("");
                            etFocusTitle.setText("");
                        }
                    }

                }).registerActivity(getLifecycleActivity());
        tvStart.setOnClickListener(v -> {
            startFouces();
        });

        // Opens the picker in place of the countdown circle. It is blocked with a toast while
        // getFoucesFloatShow() is true and ignored for type 2. The countdown layout goes INVISIBLE
        // rather than GONE, so it still holds its space.
        tvCountDownTime.setOnClickListener(v -> {
            if (UserInfoPref.getInstance().getFoucesFloatShow()) {
                ToastUtils.showCenter(context.getString(R.string.focus_processing_tips));
                return;
            }
            if (preSelectPosition == 2) {
                return;
            }
            layoutTomato.setVisibility(View.GONE);
            layoutCountDown.setVisibility(View.INVISIBLE);
            dialogFactory.setVisibility(View.VISIBLE);
            apiSimple.setCurrentIndexByValue(DateUtils.getZeroInt(UserInfoPref.getInstance().getFoucesTimeLongCountDown()));
        });

        // Same as the countdown label, but for the tomato duration.
        tvTomatoTime.setOnClickListener(v -> {
            if (UserInfoPref.getInstance().getFoucesFloatShow()) {
                ToastUtils.showCenter(context.getString(R.string.focus_processing_tips));
                return;
            }
            if (preSelectPosition == 2) {
                return;
            }
            layoutTomato.setVisibility(View.INVISIBLE);
            layoutCountDown.setVisibility(View.GONE);
            dialogFactory.setVisibility(View.VISIBLE);
            apiSimple.setCurrentIndexByValue(DateUtils.getZeroInt(UserInfoPref.getInstance().getFoucesTimeLongTomoto()));

        });

        // Lock duration label. It is not checked against the type, because the label only shows in
        // type 4.
        tvLockTime.setOnClickListener(v -> {
            if (UserInfoPref.getInstance().getFoucesFloatShow()) {
                ToastUtils.showCenter(context.getString(R.string.focus_processing_tips));
                return;
            }
            layoutLock.setVisibility(View.GONE);
            dialogFactory.setVisibility(View.VISIBLE);
            apiSimple.setCurrentIndexByValue(DateUtils.getZeroInt(UserInfoPref.getInstance().getFoucesTimeLongLock()));
        });

        // Tapping the page, or the picker itself, commits the picker value through
        // setUpFoucesTime.
        layoutMain.setOnClickListener((View view) -> {
            setUpFoucesTime();
        });

        dialogFactory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutTime.setVisibility(View.VISIBLE);
                setUpFoucesTime();
            }
        });

        // Commits any open picker, then shows the single reused settings dialog. The confirm
        // callback only updates the label and the fields; the TomotoSet is saved when a type 3
        // session starts.
        tvTomotoSettings.setOnClickListener((view) -> {
            if (UserInfoPref.getInstance().getFoucesFloatShow()) {
                ToastUtils.showCenter(context.getString(R.string.focus_processing_tips));
                return;
            }
            setUpFoucesTime();
            if (tomotoSettingDialog == null) {
                tomotoSettingDialog = new TomotoSettingDialog(context);
            }
            tomotoSettingDialog.show();
            // Set again on every click, so the dialog always holds the latest listener.
            tomotoSettingDialog.setOnTomotoConfirmLitener(new TomotoSettingDialog.OnTomotoConfirmLitener() {
                @Override
                public void onTomotoCallback(int maxnum, int resttime, boolean autorest) {
                    tomotoSettingDialog.dismiss();
                    tvTomatoNum.setText(String.valueOf(maxnum));
                    tomotoNum = maxnum;
                    restMinute = resttime;
                    autoRest = autorest;
                }
            });
        });

        // Builds the background and music menu once, then shows it again on each click with fresh
        // subtitles. The action is blocked while getFoucesFloatShow() is true.
        layoutMusic.setOnClickListener(v -> {

            if (UserInfoPref.getInstance().getFoucesFloatShow()) {
                ToastUtils.showCenter(context.getString(R.string.focus_processing_tips));
                return;
            }
            if (musicDialog == null) {
                musicDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
                musicDialog.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                    @Override
                    public void onConfirmClick(IDialogMenuBean result) {
                        musicDialog.onDismiss();
                        // Ids match the item list built below: "0" is background and "1" is music.
                        switch (result.getId()) {
                            case "0":
                                // VIP users go to the skin chooser opened at this type; for
                                // example, type 3 gives choose_pos 2. Other users are sent to the
                                // VIP video page once for each entry whose id is "3", with
                                // currentIndex set to that entry's position.
                                if (UserInfoPref.getInstance().isVip()) {
                                    ARouter.getInstance().build("/user/skin_choose")
                                            .withString("KEY_SKIN_KEY", FOCUS_KEY)
                                            .withInt("choose_pos", preSelectPosition - 1)
                                            .navigation();
                                } else {
                                    String mGson = UserInfoPref.getInstance().getVIPFunctionJson();
                                    Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                                    }.getType();
                                    ArrayList<VipCenter.PrerogativeListBean> goodsDetailBeans = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(mGson, type);

                                    if (goodsDetailBeans != null && goodsDetailBeans.size() > 0) {

                                        for (int i = 0; i < goodsDetailBeans.size(); i++) {
                                            VipCenter.PrerogativeListBean schedule = goodsDetailBeans.get(i);
                                            if ("3".equalsIgnoreCase(schedule.getId())) {
                                                ARouter.getInstance().build("/mine/vip_video").withSerializable("videoPath", goodsDetailBeans).withBoolean("showOpenVIP", true).withString("Tracker", "focus_atmosphere_Bg").withInt("currentIndex", i).navigation();
                                            }
                                        }
                                    }
                                }

                                break;
                            case "1":
                                // A new music dialog is created on every pick, unlike the menu
                                // itself.
                                musicChooseDialog = new MusicChooseDialog(context);
                                musicChooseDialog.show();
                                musicChooseDialog.loadViewPagerRingList();
                                break;
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        musicDialog.onDismiss();
                    }
                });
            }

            // The music subtitle is the saved ring's title, or the ringtone1 string when nothing
            // parses.
            Type type = new TypeToken<FoucesRingBean>() {
            }.getType();
            String saveGson = UserInfoPref.getInstance().getFoucsSelelctMusic();
            FoucesRingBean bean = GsonUtils.getInstance().getGson().fromJson(saveGson, type);
            String mupSwith = getResources().getString(R.string.focusSidebar_notificationSettings_ringtone1);
            if (bean != null) {

                mupSwith = bean.getTitle();
            }

            // The background subtitle starts from the same ringtone1 string. It becomes the cached
            // skin's name only for a non-default skin that has a name.
            String skinSwitch = getResources().getString(R.string.focusSidebar_notificationSettings_ringtone1);

            SkinBean skinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, FOCUS_KEY);
            if (skinBean != null && !skinBean.isAppletDefault && !TextUtils.isEmpty(skinBean.name)) {
                skinSwitch = skinBean.name;
            }

            IListBean skinConfigBean = new IListBean();
            List<IDialogMenuItemBean> itemList = new ArrayList<>();
            itemList.add(new IDialogMenuItemBean("0", getResources().getString(R.string.focus_focusing_background), com.calvovo.lib_qccommon.R.drawable.common_icon_skin, skinSwitch));
            itemList.add(new IDialogMenuItemBean("1", getResources().getString(R.string.focus_focusing_music), com.calvovo.lib_qccommon.R.drawable.common_icon_music, mupSwith));
            skinConfigBean.setListData(itemList);
            skinConfigBean.setObjectData(getResources().getString(R.string.focus_singleFocus_cancel));

            musicDialog.onShow(skinConfigBean);

        });

        // In lock mode the row opens the white list; in other modes it opens the focus mode
        // dialog. Both are blocked while getFoucesFloatShow() is true.
        layoutMode.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            if (UserInfoPref.getInstance().getFoucesFloatShow()) {
                ToastUtils.showCenter(context.getString(R.string.focus_processing_tips));
                return;
            }

            if (preSelectPosition == 4) {

                SavantWhiteListDialog.showWhiteListDialog(context);
            } else {
                new FoucesModeDialog(context).show();
            }

        });

        // Starts an endless 1000 ms linear spin and asks the provider to upload offline records.
        // The spin stops only through the countUnSync observer once the count reaches 0. Without a
        // network, only a toast appears.
        layoutSync.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.show(R.string.network_error);
                return;
            }
            ivSync.setImageResource(R.drawable.focus_ic_sync_uploading);
            animation.setDuration(1000);
            animation.setRepeatCount(-1);
            animation.setInterpolator(new LinearInterpolator());
            ivSync.startAnimation(animation);
            focusServiceProvider.syncOfflineData(getContext());
        });

        setLeftMenuListener();
    }

    /**
     * Wires the drawer items. Each one closes the drawer first, except the skin item, which closes
     * it only for VIP users.
     */
    private void setLeftMenuListener() {
        tvSingleFocus.setOnClickListener((View v) -> {
            layoutDrawer.closeDrawer(Gravity.LEFT);
        });
        // The actual switch to multi focus is left to listeners of EVENT_KEY_FOCUS_TYPE_CHANGE
        // with type 1.
        tvMultiFocus.setOnClickListener((View v) -> {
            layoutDrawer.closeDrawer(Gravity.LEFT);
            EventActionBean event = new EventActionBean();
            event.setAction_key("EVENT_KEY_FOCUS_TYPE_CHANGE");
            event.setAction_data("type", 1);
            EventBus.getDefault().post(event);
        });
        // Queries installed apps on the io scheduler and delivers the result map on the main
        // thread. The white list manager then shows its system, third-party and white-listed
        // lists. The dialog is created once and reused.
        FocusSingleFragment.this.view.findViewById(R.id.tv_whitelist).setOnClickListener(v -> {
            layoutDrawer.closeDrawer(Gravity.LEFT);
            if (null == dialogWhiteList) {
                dialogWhiteList = new FocusWhiteListManagerDialog(getContext());

            }
            showLoadingDialog();
            Observable.create((Subscriber<? super Map<String, List<ApplicationInfo>>> subscriber) -> subscriber.onNext(FocusUtils.queryAppList(getContext())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(map -> {
                        // The loading dialog is closed before the isAlive check, so it is
                        // dismissed even when the fragment is no longer alive.
                        hideLoadingDialog();
                        if (!isAlive()) {
                            return;
                        }
                        dialogWhiteList.show();
                        dialogWhiteList.setDatas(map.get("KEY_APP_SYSTEM"),
                                map.get("KEY_APP_THIRD"),
                                map.get("KEY_APP_WHITELIST"));
                    });
        });
        FocusSingleFragment.this.view.findViewById(R.id.tv_statics).setOnClickListener((View v) -> {
            layoutDrawer.closeDrawer(Gravity.LEFT);
            startActivitywithnoBundle(FocusStatisticsActivity.class);

        });
        FocusSingleFragment.this.view.findViewById(R.id.tv_jili).setOnClickListener((View v) -> {
            layoutDrawer.closeDrawer(Gravity.LEFT);

//弹幕设置跳转
            if (getLifecycleActivity() instanceof BaseActivity) {
                DanmakuSettingActivity.start(((BaseActivity) getLifecycleActivity()));
            }

        });
        FocusSingleFragment.this.view.findViewById(R.id.qc_v_remind).setOnClickListener((View v) -> {
            layoutDrawer.closeDrawer(Gravity.LEFT);
            startActivitywithnoBundle(FoucesNoticeActivity.class);
        });
        // Uses the same VIP gate as the menu's background item, but opens the chooser without
        // choose_pos and tracks the sidebar as the source.
        FocusSingleFragment.this.view.findViewById(R.id.qc_v_skin).setOnClickListener((View v) -> {
            if (UserInfoPref.getInstance().isVip()) {
                layoutDrawer.closeDrawer(Gravity.LEFT);
                ARouter.getInstance().build("/user/skin_choose")
                        .withString("KEY_SKIN_KEY", FOCUS_KEY)
                        .navigation();
            } else {
                String mGson = UserInfoPref.getInstance().getVIPFunctionJson();
                Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                }.getType();
                ArrayList<VipCenter.PrerogativeListBean> prerogativeList =
                        (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(mGson, type);

                if (prerogativeList != null && prerogativeList.size() > 0) {

                    for (int i = 0; i < prerogativeList.size(); i++) {
                        VipCenter.PrerogativeListBean prerogativeListBean = prerogativeList.get(i);
                        if ("3".equalsIgnoreCase(prerogativeListBean.getId())) {
                            ARouter.getInstance().build("/mine/vip_video").withSerializable("videoPath", prerogativeList)
                                    .withBoolean("showOpenVIP", true)
                                    .withString("Tracker", "sidebar_customBg_43")
                                    .withInt("currentIndex", i).navigation();
                        }
                    }
                }
            }
        });

        FocusSingleFragment.this.view.findViewById(R.id.qc_v_desktop).setOnClickListener((View v) -> {
            layoutDrawer.closeDrawer(Gravity.LEFT);
            // Adds a launcher shortcut to FoucesMainActivity keyed by FOCUS_KEY.
            ShortcutUtils.addShortcut(context, FoucesMainActivity.class, FOCUS_KEY);
        });
        FocusSingleFragment.this.view.findViewById(R.id.qc_v_stable).setOnClickListener((View v) -> {
            layoutDrawer.closeDrawer(Gravity.LEFT);
            ARouter.getInstance().build("/notice/app_stability").navigation();
        });

        // Opens the guide video with FOCUS_KEY as app_id and IS_FROM_NAVIGATE set.
        FocusSingleFragment.this.view.findViewById(R.id.qc_v_tomoto).setOnClickListener((View v) -> {
            layoutDrawer.closeDrawer(Gravity.LEFT);
            Intent intent = new Intent(context, GuideVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("app_id", FOCUS_KEY);
            bundle.putBoolean("IS_FROM_NAVIGATE", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    /**
     * Starts a session for preSelectPosition. Nothing starts while getFoucesFloatShow() is true.
     * An open picker is committed first, so the launched screen reads the new duration from prefs.
     * When either overlay or usage-stats permission is missing, FocusPermissionDialog is shown
     * instead of starting. This check applies to every type when getZuanzhuModeStatus() is 2, and
     * always to type 4.
     */
    private void startFouces() {
        if (UserInfoPref.getInstance().getFoucesFloatShow()) {
            ToastUtils.showCenter(context.getString(R.string.focus_processing_tips));
            return;
        }
        if (dialogFactory.getVisibility() == View.VISIBLE) {
            if (preSelectPosition == 1) {
                layoutCountDown.setVisibility(View.VISIBLE);
            } else if (preSelectPosition == 4) {
                layoutLock.setVisibility(View.VISIBLE);
            } else {
                layoutTomato.setVisibility(View.VISIBLE);
            }

            dialogFactory.setVisibility(View.INVISIBLE);
            if (apiSimple != null) {
                ParseData curResult = apiSimple.getCurResult().get(0);
                foucesTime = curResult.getNum();
                if (preSelectPosition == 1) {
                    // Pads single digits: 5 becomes 05:00, while 25 stays 25:00.
                    tvCountDownTime.setText((curResult.getNum() < 10 ? "0" + curResult.getNum() : curResult.getNum()) + ":00");
                    UserInfoPref.getInstance().putFoucesTimeLongCountDown(foucesTime);
                } else if (preSelectPosition == 4) {
                    tvLockTime.setText((curResult.getNum() < 10 ? "0" + curResult.getNum() : curResult.getNum()) + ":00");
                    UserInfoPref.getInstance().putFoucesTimeLongLock(foucesTime);
                } else {
                    tvTomatoTime.setText((curResult.getNum() < 10 ? "0" + curResult.getNum() : curResult.getNum()) + ":00");
                    UserInfoPref.getInstance().putFoucesTimeLongTomoto(foucesTime);
                }
            }
        }

        // Mode status 2 requires both overlay and usage-stats permission, whatever the type.
        if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 2) {
            boolean hasOverlaysPermission = FoucesModeDialog.hasDrawOverlaysPermission(context);
            boolean hasUserStatePermission = FoucesModeDialog.hasUserStatePermission(context);
            if (!hasOverlaysPermission || !hasUserStatePermission) {

                FocusPermissionDialog focusPermissionDialog = new FocusPermissionDialog(context);
                focusPermissionDialog.show();
                focusPermissionDialog.changeFloatPermissionShow(hasOverlaysPermission);
                focusPermissionDialog.changeUseStatePermissionShow(hasUserStatePermission);
                focusPermissionDialog.showByType("LOCK_PHONE");
                return;
            }
        }

        // Types 1 to 3 save the displayed title and pass any attached schedule along.
        if (preSelectPosition == 1) {
            UserInfoPref.getInstance().putFoucesTitle(tvFocusTitle.getText().toString());
            Bundle bundle = new Bundle();
            if (scheduleEntity != null) {
                bundle.putSerializable("schedule_bean", scheduleEntity);
            }
            // The countdown length comes from prefs, which the commit above has already updated.
            bundle.putInt("FOUCES_TIME", UserInfoPref.getInstance().getFoucesTimeLongCountDown());
            bundle.putString("title", tvFocusTitle.getText().toString());
            // the guide comes first until the user asks not to see it again
            startActivity(UserInfoPref.getInstance().getFoucesGuideNotNotice() ? FocusCountDownActivity.class : FoucesGuideActivity.class, bundle);
        } else if (preSelectPosition == 2) {
            UserInfoPref.getInstance().putFoucesTitle(tvFocusTitle.getText().toString());
            Bundle bundle = new Bundle();
            if (scheduleEntity != null) {
                bundle.putSerializable("schedule_bean", scheduleEntity);
            }
            // Type 2 passes foucesTime, which is 25 unless a picker commit changed it.
            bundle.putInt("FOUCES_TIME", foucesTime);
            bundle.putString("title", tvFocusTitle.getText().toString());
            startActivity(ClockFoucesActivity.class, bundle);
        } else if (preSelectPosition == 3) {
            UserInfoPref.getInstance().putFoucesTitle(tvFocusTitle.getText().toString());
            Bundle bundle = new Bundle();
            if (scheduleEntity != null) {
                bundle.putSerializable("schedule_bean", scheduleEntity);
            }
            //保存番茄钟设定数据
            TomotoSet tomotoSet = new TomotoSet(tomotoNum, restMinute, UserInfoPref.getInstance().getFoucesTimeLongTomoto(), autoRest);
            // The tomato length comes from prefs; count, rest and auto-rest come from the fields.
            // The set is saved as JSON so initUserData restores it next time.
            String mGsonSet = GsonUtils.getInstance().toJson(tomotoSet);
            UserInfoPref.getInstance().putFoucesTomotoSet(mGsonSet);
            bundle.putSerializable("FOUCES_TOMOTO", tomotoSet);
            bundle.putString("title", tvFocusTitle.getText().toString());
            startActivity(TomotoFoucesActivity.class, bundle);
        } else if (preSelectPosition == 4) {
            // Lock mode records its fixed lock title rather than tvFocusTitle.
            UserInfoPref.getInstance().putFoucesTitle(getString(R.string.focus_singleFocus_lock));
            boolean hasOverlaysPermission = FoucesModeDialog.hasDrawOverlaysPermission(context);
            boolean hasUserStatePermission = FoucesModeDialog.hasUserStatePermission(context);
            if (hasOverlaysPermission && hasUserStatePermission) {
                int lockTime = UserInfoPref.getInstance().getFoucesTimeLongLock();
                String scheduleId = "";
                String scheduleType = "";
                if (scheduleEntity != null) {
                    scheduleId = scheduleEntity.getFromId() + "";
                    scheduleType = (scheduleEntity instanceof DateScheduleEntity) ? "todo" : "checklist";
                }
                FoucesFinish extra = new FoucesFinish();
                extra.setLinkId(scheduleId);
                extra.setLinkType(scheduleType);
                long longTime = System.currentTimeMillis();
                extra.setStartTime(longTime);
                // End time is the start plus the minutes in ms; for example, 25 min adds 25 * 60 *
                // 1000 = 1,500,000. At the picker's maximum of 300 min the product is 18,000,000,
                // which stays within int range.
                extra.setEndTime(longTime + lockTime * 60 * 1000);
                extra.setUseTime(lockTime);
                extra.setTitle(getString(R.string.focus_singleFocus_lock));
                extra.setFinishState("1");
                extra.setMusicName(tvMusic.getText().toString());
                extra.setEventList(new ArrayList<>());
                extra.setFocusType(4);
                FoucesClockCacheUtil.putFoucesCache(extra);
                Intent intent = new Intent(context, LockPhoneService.class);
                intent.putExtra("key_focus_time", UserInfoPref.getInstance().getFoucesTimeLongLock());
                Bundle bundle = new Bundle();
                if (scheduleEntity != null) {
                    bundle.putSerializable("schedule_bean", scheduleEntity);
                }
                intent.putExtras(bundle);
                // The service receives the lock minutes as key_focus_time and any schedule in its
                // extras.
                ContextImplUtils.startForegroundServiceSafe(context, intent);
            } else {
                FocusPermissionDialog focusPermissionDialog = new FocusPermissionDialog(context);
                focusPermissionDialog.show();
                focusPermissionDialog.changeFloatPermissionShow(hasOverlaysPermission);
                focusPermissionDialog.changeUseStatePermissionShow(hasUserStatePermission);
                focusPermissionDialog.showByType("LOCK_PHONE");
            }

        }
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private void lockPhoneGuide() {
        if (getContext() == null) {
            return;
        }
        new FocusLockPhoneGuideDialog(getContext()).show();
    }

    /**
     * Commits or refreshes the duration label. With the picker open, it hides the picker and
     * restores the current type's view. It then stores the picked minutes in foucesTime and in the
     * pref for type 1, type 4 or otherwise the tomato pref, and updates that label. With the
     * picker closed, it only rewrites the saved type's label from prefs; type 2 has no label.
     */
    private void setUpFoucesTime() {
        if (dialogFactory.getVisibility() == View.VISIBLE) {
            dialogFactory.setVisibility(View.INVISIBLE);
            if (preSelectPosition == 1) {
                layoutCountDown.setVisibility(View.VISIBLE);
            } else if (preSelectPosition == 2) {
                ivTiming.setVisibility(View.VISIBLE);
            } else if (preSelectPosition == 4) {
                layoutLock.setVisibility(View.VISIBLE);

            } else {
                layoutTomato.setVisibility(View.VISIBLE);
            }
            if (apiSimple != null) {
                ParseData curResult = apiSimple.getCurResult().get(0);
                foucesTime = curResult.getNum();
                if (preSelectPosition == 1) {
                    tvCountDownTime.setText((curResult.getNum() < 10 ? "0" + curResult.getNum() : curResult.getNum()) + ":00");
                    UserInfoPref.getInstance().putFoucesTimeLongCountDown(foucesTime);
                } else if (preSelectPosition == 4) {
                    tvLockTime.setText((curResult.getNum() < 10 ? "0" + curResult.getNum() : curResult.getNum()) + ":00");
                    UserInfoPref.getInstance().putFoucesTimeLongLock(foucesTime);
                } else {
                    tvTomatoTime.setText((curResult.getNum() < 10 ? "0" + curResult.getNum() : curResult.getNum()) + ":00");
                    UserInfoPref.getInstance().putFoucesTimeLongTomoto(foucesTime);
                }
            }
        } else {
            switch (UserInfoPref.getInstance().getFoucesType()) {
                case 1:
                    tvCountDownTime.setText(DateUtils.getZeroInt(UserInfoPref.getInstance().getFoucesTimeLongCountDown()) + ":00");
                    break;
                case 4:
                    tvLockTime.setText(DateUtils.getZeroInt(UserInfoPref.getInstance().getFoucesTimeLongLock()) + ":00");
                    break;
                case 2:
                    break;
                case 3:
                    tvTomatoTime.setText(DateUtils.getZeroInt(UserInfoPref.getInstance().getFoucesTimeLongTomoto()) + ":00");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles plain string events; EventBus also delivers every String to onEvent. A music change
     * refreshes the music label from prefs, and a mode change refreshes the mode text. A white
     * list refresh updates the app count only in type 4. The clear-title event detaches the
     * schedule and re-enables input only when isFromSchedule is set.
     */
    @Subscribe
    public void reciveCallback(String object) {
        if (object.equals("EVENT_KEY_FOUCES_CHANGE_MUSIC")) {
            Type type = new TypeToken<FoucesRingBean>() {
            }.getType();
            String saveGson = UserInfoPref.getInstance().getFoucsSelelctMusic();
            FoucesRingBean bean = GsonUtils.getInstance().getGson().fromJson(saveGson, type);
            setupMusicText();
        } else if ("EVENT_KEY_FOUCES_CHANGE_ZHUANHZU_MODE".equals(object)) {
            FocusUtils.setModeTextView(tvMode);
        } else if ("event_key_refresh_focus_white_list".equals(object)) {
            if (preSelectPosition == 4) {
                tvMode.setText(getString(R.string.focus_focusing_Xapplications, UserInfoPref.getInstance().getFocusWhiteList().size()));
            }
        } else if ("EVENT_KEY_REFRESH_FOCUS_CLEAR_TITLE".equals(object) && isFromSchedule) {
            scheduleEntity = null;
            etFocusTitle.setText("");
            tvFocusTitle.setHint(getResources().getString(R.string.focus_singleFocus_writegoal));
            tvFocusTitle.setText("");
            etFocusTitle.setEnabled(true);
            isFromSchedule = false;
        }
    }

    /**
     * Unregisters from EventBus, detaches the keyboard listener from the activity and dismisses
     * the white list dialog, all before the base teardown.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (getLifecycleActivity() != null && keyboardListener != null) {
            keyboardListener.unregisterActivity(getLifecycleActivity());
        }
        if (dialogWhiteList != null) {
            dialogWhiteList.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * Returns the index of foucesTime in the minute list, after formatting it with
     * DateUtils.getZeroInt. With no match it returns 5, which is "30" in the step-5 list and "6"
     * in the step-1 list.
     */
    private int getFoucesTimeSelectIndex(int foucesTime) {
        List<String> timeDatas = getTimeDatas();
        for (int i = 0; i < timeDatas.size(); i++) {
            if (timeDatas.get(i).equals(DateUtils.getZeroInt(foucesTime))) {
                return i;
            }
        }
        return 5;
    }

    /**
     * 时间选择器的分钟数据
     */
    private List<String> getTimeDatas() {
        // A step of 1 gives "1" to "300", which is 300 entries. Any other step gives "05" and then
        // "10" to "300" in fives, which is 60 entries. Only the first entry is zero-padded.
        List<String> datas = new ArrayList<>();
        int defVal = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        if (defVal == 1) {
            for (int i = 1; i <= 300; i++) {
                datas.add(String.valueOf(i));
            }
        } else {
            datas.add("05");
            for (int i = 10; i <= 300; i += 5) {
                datas.add(String.valueOf(i));
            }
        }
        return datas;
    }


    /**
     * Animates the tab switch from the previous type to the new one; the same type does nothing.
     * Countdown and tomato swap in sequence using showAnimationAfterOther. Every other pair fades
     * the old background and content out while the new ones fade in at the same time.
     */
    private void showSelectItemAnimation(int currentFouceType, int selectFouceType) {
        if (currentFouceType == selectFouceType) {
            return;
        }

        if (currentFouceType == 1 && selectFouceType == 3) { //倒计时 切换到 番茄钟

            showAnimationAfterOther(layoutCountDown, layoutTomato);
            hideAnimation(tvCountdownBg);
            showAnimation(tvTomotoBg);
            return;
        }

        if (currentFouceType == 3 && selectFouceType == 1) {//番茄钟 切换到 倒计时

            showAnimationAfterOther(layoutTomato, layoutCountDown);
            hideAnimation(tvTomotoBg);
            showAnimation(tvCountdownBg);
            return;
        }


        switch (currentFouceType) {
            case 1:
                hideAnimation(tvCountdownBg);
                hideAnimation(layoutCountDown);
                break;
            case 2:
                hideAnimation(tvTimingBg);
                hideAnimation(ivTiming);
                break;
            case 3:
                hideAnimation(tvTomotoBg);
                hideAnimation(layoutTomato);
                break;
            case 4:
                hideAnimation(tvLockBg);
                hideAnimation(layoutLock);
                break;
        }
        switch (selectFouceType) {
            case 1:
                showAnimation(tvCountdownBg);
                showAnimation(layoutCountDown);
                break;
            case 2:
                showAnimation(tvTimingBg);
                showAnimation(ivTiming);
                break;
            case 3:
                showAnimation(tvTomotoBg);
                showAnimation(layoutTomato);
                break;
            case 4:
                showAnimation(tvLockBg);
                showAnimation(layoutLock);

                break;
        }


    }

    /**
     * Fades alpha from 1 to 0 and shrinks to 95% over 250 ms. At the end it sets GONE, so the view
     * stops taking space.
     */
    private void hideAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.95f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.95f);
        alphaAnimator.setDuration(250);
        scaleXAnimator.setDuration(250);
        scaleYAnimator.setDuration(250);
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The view is made VISIBLE first, because a GONE view would not show the fade. It then grows
     * from 95% and fades in over 250 ms.
     */
    private void showAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1f);
        alphaAnimator.setDuration(250);
        scaleXAnimator.setDuration(250);
        scaleYAnimator.setDuration(250);
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        set.start();
    }

    /**
     * Runs the three hide animators for 250 ms, then the three show animators for 250 ms, 500 ms
     * in all. showView is set VISIBLE when the hide alpha ends. hideView's visibility is left as
     * initView set it.
     */
    private void showAnimationAfterOther(View hideView, View showView) {

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(hideView, "alpha", 1f, 0);
        ObjectAnimator hideScaleX = ObjectAnimator.ofFloat(hideView, "scaleX", 1f, 0.95f);
        ObjectAnimator hideScaleY = ObjectAnimator.ofFloat(hideView, "scaleY", 1f, 0.95f);
        hideAlpha.setDuration(250);
        hideScaleX.setDuration(250);
        hideScaleY.setDuration(250);

        hideAlpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator showAlpha = ObjectAnimator.ofFloat(showView, "alpha", 0f, 1f);
        ObjectAnimator showScaleX = ObjectAnimator.ofFloat(showView, "scaleX", 0.95f, 1f);
        ObjectAnimator showScaleY = ObjectAnimator.ofFloat(showView, "scaleY", 0.95f, 1f);
        showAlpha.setDuration(250);
        showScaleX.setDuration(250);
        showScaleY.setDuration(250);

        hideScaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // after() makes all three show animators wait until the hide animators finish.
        set.play(showAlpha).with(showScaleX).with(showScaleY).after(hideAlpha).with(hideScaleX).with(hideScaleY);
        set.start();
    }

    /**
     * Fades in the blank backdrop behind the input over 400 ms, while the title and underline fade
     * from 0.8 to 0.
     */
    private void showEditTextInputBlankAnimation() {

        //空白显示
        ObjectAnimator blankAlphaAnimator = ObjectAnimator.ofFloat(tvFocusTitleBg, "alpha", 0f, 1f);
        blankAlphaAnimator.setDuration(400);
        //专注标题
        ObjectAnimator focusTileAlphaAnimator = ObjectAnimator.ofFloat(tvFocusTitle, "alpha", 0.8f, 0f);
        focusTileAlphaAnimator.setDuration(400);
        //分割线
        ObjectAnimator focusLineAlphaAnimator = ObjectAnimator.ofFloat(vFocusTitleLine, "alpha", 0.8f, 0f);
        focusLineAlphaAnimator.setDuration(400);

        tvFocusTitleBg.setVisibility(View.VISIBLE);
        blankAlphaAnimator.start();
        focusTileAlphaAnimator.start();
        focusLineAlphaAnimator.start();

    }

    /**
     * Reverses the show animation in 100 ms, returning the title and underline to 0.8 alpha.
     */
    private void hideEditTextInputBlankAnimation() {
        ObjectAnimator blankAlphaAnimator = ObjectAnimator.ofFloat(tvFocusTitleBg, "alpha", 1f, 0f);
        blankAlphaAnimator.setDuration(100);
        ObjectAnimator focusTileAlphaAnimator = ObjectAnimator.ofFloat(tvFocusTitle, "alpha", 0f, 0.8f);
        focusTileAlphaAnimator.setDuration(100);
        ObjectAnimator focusLineAlphaAnimator = ObjectAnimator.ofFloat(vFocusTitleLine, "alpha", 0f, 0.8f);
        focusLineAlphaAnimator.setDuration(100);

        blankAlphaAnimator.start();
        focusTileAlphaAnimator.start();
        focusLineAlphaAnimator.start();
    }

    /**
     * A change of picker step rebuilds the minute list and resets all three durations to 5, in
     * both prefs and labels. Old values may have no entry in the new list; for example, 7 from a
     * step-1 list does not exist in the step-5 list.
     */
    @Subscribe
    public void onEvent(String key) {
        if ("EVENT_KEY_DEF_MINITE_CHANGE".equals(key)) {
            timeDatas = getTimeDatas();
            apiSimple.setViewDate(timeDatas, 5);

            tvCountDownTime.setText(DateUtils.getZeroInt(5) + ":00");
            UserInfoPref.getInstance().putFoucesTimeLongCountDown(5);

            UserInfoPref.getInstance().putFoucesTimeLongTomoto(5);
            tvTomatoTime.setText(DateUtils.getZeroInt(5) + ":00");

            UserInfoPref.getInstance().putFoucesTimeLongLock(5);
            tvLockTime.setText(DateUtils.getZeroInt(5) + ":00");
        }
    }

    @Subscribe
    public void eventBusCallBack(EventActionBean eventActionBean) {
        if (eventActionBean == null) {
            return;
        }
        if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(eventActionBean.getAction_key())) {
            //监听到设置皮肤，进行皮肤的设置。
            Object ojb = eventActionBean.getAction_data().get("KEY_SKIN_KEY");

            if (ojb instanceof String) {
                String key_skin = (String) ojb;
                if (key_skin.equals(getAppId())) {
                    setDynamicSkin();
                }
            }

        } else if ("EVENT_KEY_FOCUS_LOCK_PHONE_FINISH".equals(eventActionBean.getAction_key())) {
            //完成
            Object ojb = eventActionBean.getAction_data().get("EVENT_KEY_FOCUS_LOCK_PHONE_FINISH");
            if (ojb instanceof Bundle) {
                Serializable bean = ((Bundle) ojb).getSerializable("schedule_bean");
                if (bean instanceof ScheduleEntity) {
                    //刷新完这个计划对应的状态就行
                    ScheduleEntity entity = (ScheduleEntity) bean;
                    entity.getOperate().checkSchedule(new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity checkedEntity) {
                            if (!"t".equals(entity.getTodosubtype())) {
                                ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) entity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        refreshSchedule(1, entity);
                                    }

                                    @Override
                                    public void onFail(String msg) {

                                    }
                                });
                            } else {
                                TodoHelperUtils.updateTodoCompleteTime((TodoEntity) entity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        refreshSchedule(1, entity);
                                    }

                                    @Override
                                    public void onFail(String msg) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.showCenter(msg);
                        }
                    });


                }
            }
        }

    }


    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES);
    }

    /**
     * Sets the wallpaper image from the skin. Non-default themes take the bottom padding from the
     * theme's tab bar height; the default theme uses home_bottom_bar_height.
     */
    @Override
    protected void updateSkin(Drawable drawable, boolean isPureColor) {
        wivBg.setImageDrawable(drawable);
        //嵌在小程序首页时为底部导航栏留出空间
        if (getLifecycleActivity() instanceof AppletsMainInterface && view != null) {
            SkinThemeBean skinThemeBean = SkinCacheLogicUtil.getCacheTheme();
            view.setPadding(0, 0, 0, skinThemeBean.isDefault ? (int) getResources().getDimension(R.dimen.home_bottom_bar_height) : skinThemeBean.getTabBarHeight(context));
        }
    }


    /**
     * These dialogs are created on first use and then reused, except musicChooseDialog, which is
     * created anew on each music pick.
     */
    MusicChooseDialog musicChooseDialog;
    TomotoSettingDialog tomotoSettingDialog;
    IDialogObjectApi musicDialog;
    private FocusWhiteListManagerDialog dialogWhiteList;
    /**
     * Tomato count label, found in setUpView and updated from the saved TomotoSet or the settings
     * dialog.
     */
    TextView tvTomatoNum;

    /**
     * Compared with KEY_SKIN_KEY in skin update events to decide whether setDynamicSkin runs.
     */
    @Override
    protected String getAppId() {
        return FOCUS_KEY;
    }


    /**
     * Shows the saved ring's title. With no saved ring, the label keeps its current text.
     */
    private void setupMusicText() {
        Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        String saveGson = UserInfoPref.getInstance().getFoucsSelelctMusic();
        FoucesRingBean bean = GsonUtils.getInstance().getGson().fromJson(saveGson, type);
        if (bean != null) {
            tvMusic.setText(bean.getTitle());
        }
    }

    /**
     * Decodes the ring animation from assets on every call and starts it once parsing completes. A
     * decode error leaves the view unchanged.
     */
    private void playLockSvga() {
        SVGAParser sVGAParser = new SVGAParser(getContext());
        sVGAParser.decodeFromAssets("fx_focus_color_ring.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                sivLock.setImageDrawable(drawable);
                sivLock.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, urls -> {
        });
    }

    private void pauseLockSvga() {
        sivLock.pauseAnimation();
    }

    /**
     * 刷新计划状态并通知首页与专注完成页
     */
    private void refreshSchedule(int focusCountDown, ScheduleEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getTodotype()) && !"t".equals(entity.getTodosubtype())) {
            ScheduleHelperUtils.queryScheduleById(entity.getFromId(), entity.getTodotime(), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity entity) {

                    scheduleEntity = entity;
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");

                    EventActionBean event = new EventActionBean("event_key_refresh_fouces_finish");
                    event.setAction_data("schedule_bean", scheduleEntity);
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onFail(String msg) {

                }
            });


        } else if (entity != null && !TextUtils.isEmpty(entity.getTodotype()) && "t".equals(entity.getTodosubtype())) {

            //待办
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(entity.getFromId()), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity newEntity) {
                    scheduleEntity = newEntity;

                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    //处理待办事项的显示
                    EventActionBean event = new EventActionBean("event_key_refresh_fouces_finish");
                    event.setAction_data("schedule_bean", scheduleEntity);
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onFail(String msg) {

                }
            });
        }
    }

    /**
     * Attaches a schedule sent to an already created fragment. The view checks allow calls before
     * setUpView: in that case the entity is still stored, but the title and isFromSchedule are not
     * set.
     */
    @Override
    public void refreshBundleData(Bundle bundle) {
        if (bundle != null && bundle.containsKey("schedule_bean")) {
            scheduleEntity = (ScheduleEntity) bundle.getSerializable("schedule_bean");
            if (scheduleEntity != null && tvFocusTitle != null && etFocusTitle != null) {
                etFocusTitle.setText("");
                tvFocusTitle.setHint("");
                tvFocusTitle.setText(scheduleEntity.getShorttitle());
                etFocusTitle.setEnabled(false);
                isFromSchedule = true;
            }
        }
    }


    /**
     * Filled by ARouter's inject in setUpData and used only by the sync click.
     */
    @Autowired
    IFocusServiceProvider focusServiceProvider;
}
