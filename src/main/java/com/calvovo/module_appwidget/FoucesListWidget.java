/*
 * Runs a home-screen app widget that lists the user's focus items. Each broadcast reaching
 * onReceive does one of three things: it redraws from cached state, it fetches the multi-focus
 * list from the server and then redraws, or it turns a click_action extra into navigation. The
 * fetched list lives in the static focusMultiListBean, and initRemoteView reads it to choose
 * between the login prompt, the refreshing state, the empty text and the list. The theme is held
 * the same way in the static appwidgetThemeBean and is reloaded from preferences at the start of
 * every onReceive. Every redraw builds a new RemoteViews, wires the click PendingIntents and
 * pushes the result to all widget instances.
 */
package com.calvovo.module_appwidget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FocusTimingLockBean;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.module_appwidget.api.AppWidgetApi;
import com.calvovo.module_appwidget.bean.AppwidgetThemeBean;
import com.calvovo.module_appwidget.detail.AppWidgetJumpDetailActivity;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_appwidget.utils.AppWidgetThemesUtils;
import com.calvovo.module_fouces.bean.FocusMultiListBean;
import com.calvovo.module_fouces.bean.req.FocusMultiReq;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.module_fouces.widght.FoucesModeDialog;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * 专注列表
 */
@Route(path = "/appwidget/fouces_list")
public class FoucesListWidget extends BaseAppWidget {
    /**
     * onReceive handles this action like a day change or an exit broadcast: it starts a data fetch
     * with the refreshing state off.
     */
    public static final String ACTION_PACKAGE_DATA_CLEARED = "com.mediatek.intent.action.SETTINGS_PACKAGE_DATA_CLEARED";
    public static final String NAME = "FOUCES_LIST";
    /**
     * 切换到下一天的广播
     */
    public static final String ACTION_CHANGE_DAY = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_CHANGE_FOUCES_LIST";
    /**
     * 更新专注广播
     */
    public static final String ACTION_UPDATE = BaseApplication.getInstance().getPackageName() + ".appwidget.COUNTDOWN_ACTION_UPDATE_FOUCES_LIST";

    /**
     * 不请求
     */
    public static final String ACTION_UPDATE_NO_FROM_SERVER = BaseApplication.getInstance().getPackageName() + ".appwidget.COUNTDOWN_ACTION_UPDATE_NO_FROM_SERVER_FOUCES_LIST";

    /**
     * 退出登录广播
     */
    public static final String ACTION_EXIT_LOGIN = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_EXIT_LOGIN_FOUCES_LIST";
    /**
     * 点击事件广播
     */
    public static final String ACTION_CLICK = BaseApplication.getInstance().getPackageName() + ".appwidget.COUNTDOWN_CLICK_FOUCES_LIST";
    /**
     * Shared by every instance. loadWidgetTheme replaces it only when a theme string is stored, so
     * until then initRemoteView and isBlackTheme read the default-constructed bean.
     */
    public static AppwidgetThemeBean appwidgetThemeBean = new AppwidgetThemeBean();

    /**
     * Extra key under which a tapped item's FocusMultiBean is read for CLICK_FOUCES and
     * CLICK_TO_CHECK. CLICK_EDIT reads the "data" extra instead.
     */
    public static final String KEY_DATA = "fouces_list_data";
    /**
     * 跳转番茄钟详情标识
     */
    public static final int CLICK_DETAIL = 0;

    /**
     * 点击条目跳转标识
     */
    public static final int CLICK_FOUCES = 1;

    /**
     * 点击抬头跳转标识
     */
    public static final int CLICK_FOUSE_MAIN = 2;


    /**
     * 点击设置跳转标识
     */
    public static final int CLICK_SETTING = 3;

    /**
     * 点击登录
     */
    public static final int CLICK_LOGIN = 4;


    /**
     * 点击跳转编辑页面
     */
    public static final int CLICK_EDIT = 6;

    /**
     * 跳转到多专注首页
     */
    public static final int CLICK_TO_HOME = 7;
    /**
     * 切换打开定时锁开关
     */
    public static final int CLICK_TO_CHECK = 8;

    private static final int MAX_PAGE_SIZE = 18;

    /**
     * Both are rebuilt at the start of each initRemoteView call, and setOnClick and updateWidget
     * depend on them having been set earlier in that same call.
     */
    private ComponentName mComponentName;
    private RemoteViews mRemoteViews;

    @Override
    public void enableRefresh() {
        // Does not fetch directly. It broadcasts ACTION_UPDATE so the fetch runs in a new
        // onReceive, which sets mContext before using it.
        updateAppWidget();
    }

    private void updateAppWidget() {
        Intent updateIntent = new Intent(FoucesListWidget.ACTION_UPDATE);
        // The explicit component delivers the broadcast to this provider class only.
        updateIntent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), FoucesListWidget.class));
        BaseApplication.getInstance().sendBroadcast(updateIntent);
    }

    @Override
    public void exit() {
        // onReceive answers ACTION_EXIT_LOGIN with getFoucesData. If the token is empty by then,
        // that call redraws from cache and sends no request.
        Intent updateIntent = new Intent(FoucesListWidget.ACTION_EXIT_LOGIN);
        updateIntent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), FoucesListWidget.class));
        BaseApplication.getInstance().sendBroadcast(updateIntent);
    }

    /**
     * 获取主题
     */
    private void loadUserAppWidgetTheme() {
        // Without a token no request is made, and the widget keeps whatever theme
        // appwidgetThemeBean already holds.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("customType", "foucesListComponentTheme");
        // The response is only written to preferences and appwidgetThemeBean is left as it is, so
        // the new theme appears on the next onReceive, when loadWidgetTheme parses the stored
        // string.
        HttpUtils.createRetrofit(mContext, AppWidgetApi.class).loadCustomGet(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {

                    @Override
                    public void onNext(BaseResult<Map<String, String>> result) {
                        if (result.isSuccessful() && result.isResultNoEmpty()) {
                            String customValue = result.getData().get("customValue");
                            if (!TextUtils.isEmpty(customValue)) {
                                UserInfoPref.getInstance().putFoucesAppWidgetThemesStr(customValue);
                            }
                        }

                    }
                });
    }

    private boolean isOtherMode(boolean  ischeck) {
        // Returns true once another mode has been opened in place of the requested action, and
        // every caller then returns, dropping the tap. Read mode is checked before sleep mode, and
        // both come before an active focus session.
        if (Constant.modeIsRead) {
            ARouter.getInstance().build("/read/play")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            return true;
        } else if (Constant.modeIsSleep) {
            ARouter.getInstance().build("/alarm_clock/program_sleeping")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            return true;
        }
        FoucesFinish foucesCache = FoucesClockCacheUtil.getFoucesCache();
        // A cached session whose focus type is 0 counts as inactive. Any other type reopens the
        // focus screen and stops the floating window through the focus service provider.
        if (foucesCache != null && foucesCache.getFocusType() != 0) {
            FoucesClockCacheUtil.jumpFoucesActivity(mContext,UserInfoPref.getInstance().getFoucesFloatShow());
            IFocusServiceProvider provider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
            provider.stopFloat();
            return true;
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Set first because loadWidgetTheme, initRemoteView, the network callbacks and the click
        // handlers all read mContext.
        mContext = context;
        // Runs on every broadcast, so a theme string saved since the last broadcast is used in
        // this redraw.
        loadWidgetTheme();
        String action = intent.getAction();
        // Redraws from the cached list and theme without any request.
        if (ACTION_UPDATE_NO_FROM_SERVER.equals(action)) {
            initRemoteView(mContext);
            return;
        }

        // A manual refresh adds two gates over ACTION_UPDATE. Offline it shows a toast and stops,
        // and when logged out it only redraws the logged-out state. It also passes true so the
        // refreshing state shows while the request is pending.
        if (ACTION_UPDATE.equals(intent.getAction()) || ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction())) {
            if (ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction())) {
                if (!isNetworkAvailable()) {
                    ToastUtils.show(getmContext().getString(R.string.network_error));
                    return;
                }
                //如果是未登录状态 不刷新数据
                if (!LoginUtils.isLogin(context)) {
                    updateRemoteViews(context, false);
                    return;
                }
            }
            getFoucesData(ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction()));

        } else if (ACTION_CHANGE_DAY.equals(intent.getAction()) || ACTION_EXIT_LOGIN.equals(action) || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action) || ACTION_PACKAGE_DATA_CLEARED.equals(action)) {
            // In this branch the action is never ACTION_UPDATE, so the argument is always false
            // and no refreshing state is shown.
            getFoucesData(ACTION_UPDATE.equals(intent.getAction()));
            return;
        }

        if (ACTION_CLICK.equals(intent.getAction())) {
            // When the extra is missing, the value falls back to CLICK_DETAIL.
            int click_action = intent.getIntExtra("click_action", CLICK_DETAIL);
            if (click_action == CLICK_DETAIL) {
                if(isOtherMode(true)) return;
                //专注统计详情
                Bundle emptyBundle = new Bundle();
                // AppWidgetJumpDetailActivity reads these bundle keys. This branch differs from
                // the home and edit branches only in passing type 0 instead of 7.
                emptyBundle.putInt("appwidget_type_key", 0);
                emptyBundle.putSerializable("appletId", "43");
                startActivity(AppWidgetJumpDetailActivity.class, emptyBundle);
            } else if (CLICK_SETTING == click_action) {
                if(isOtherMode(true)) return;
                // Settings open only for a logged-in user. Otherwise the tap is ignored with no
                // feedback.
                if (!LoginUtils.isLogin(context))
                    return;
                Bundle emptyBundle = new Bundle();
                emptyBundle.putString("className", getClass().getSimpleName());
                emptyBundle.putSerializable("appwidget_type_key", AppWidgetSettingActivity.THEME_FOUCES_LIST_TYPE);
                startActivity(CommonAppWidgetSettingActivity.class, emptyBundle);
            } else if (CLICK_LOGIN == click_action) {
                // Login is the one click that skips both isOtherMode and the login check.
                ARouter.getInstance().build("/login/loginoneactiivity")
                        .navigation();
            } else if (CLICK_TO_HOME == click_action || CLICK_FOUSE_MAIN == click_action) {
                // The logo (CLICK_TO_HOME) and the title bar (CLICK_FOUSE_MAIN) lead to the same
                // screen here.
                if(isOtherMode(true)) return;
                //进入首页
                if (!LoginUtils.isLogin(context))
                    return;
                Bundle emptyBundle = new Bundle();
                emptyBundle.putInt("appwidget_type_key", 7);
                emptyBundle.putSerializable("appletId", "43");
                startActivity(AppWidgetJumpDetailActivity.class, emptyBundle);
            } else if (CLICK_FOUCES == click_action) {
                if(isOtherMode(false)) return;
                //开始专注
                FocusMultiBean data = (FocusMultiBean) intent.getSerializableExtra(KEY_DATA);
                if(!hasPermisson(data)) return;
                FocusUtils.jumpFouces(mContext, data);
            } else if (CLICK_EDIT == click_action) {
                if(isOtherMode(true)) return;
                //进入编辑界面

                FocusMultiBean data = (FocusMultiBean) intent.getSerializableExtra("data");
                Bundle emptyBundle = new Bundle();
                emptyBundle.putInt("appwidget_type_key", 7);
                emptyBundle.putSerializable("appletId", "43");
                emptyBundle.putSerializable("data", data);
                startActivity(AppWidgetJumpDetailActivity.class, emptyBundle);
            } else if (CLICK_TO_CHECK == click_action) {
                if(isOtherMode(true)) return;
                // A connection is required before toggling. editTimingLock receives the inverse of
                // the item's current checked state, and getFoucesData(true) then shows the
                // refreshing state and reloads the list, so the switch is redrawn from fresh data.
                if(!NetworkUtil.isNetworkAvailable()){
                    ToastUtils.showCenter(mContext.getString(com.calvovo.module_fouces.R.string.network_error));
                    return;
                }
                FocusMultiBean data = (FocusMultiBean) intent.getSerializableExtra(KEY_DATA);
                if(!hasPermisson(data)) return;
                IFocusServiceProvider provider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
                provider.editTimingLock(mContext,data,!data.isChecked());
                getFoucesData(true);
            }
        }
    }

    @Override
    protected void updateRemoteViews(Context context, boolean isRefreshing) {
        // Both base-class render hooks lead into initRemoteView, so every redraw, from any caller,
        // goes through one path.
        initRemoteView(context, isRefreshing);
    }

    @Override
    protected void updateRemoteViews(Context context) {
        initRemoteView(context);
    }


    /**
     * 根据全局配置判断是否需要权限
     * @param data
     * @return
     */
    private boolean hasPermisson(FocusMultiBean data) {
        // Permissions are checked only when the global focus mode status is 2 or the item's focus
        // type is 4; otherwise the method returns true at once. When the status is not 2, data and
        // its focus type must be non-null because the type is unboxed.
        if (UserInfoPref.getInstance().getZuanzhuModeStatus() ==2
                ||(4 == data.getFocusType().intValue())
        ) {
            boolean check = FoucesModeDialog.hasDrawOverlaysPermission(mContext);
            boolean userState = FoucesModeDialog.hasUserStatePermission(mContext);
            // Both the overlay and the usage-state permission must be granted. If either is
            // missing, the detail screen opens with dialog_show set and false tells the caller to
            // drop the click.
            if (!check||!userState) { // 没有权限
                Bundle emptyBundle = new Bundle();
                emptyBundle.putInt("appwidget_type_key", 7);
                emptyBundle.putSerializable("appletId", "43");
                emptyBundle.putBoolean("dialog_show",true);
                startActivity(AppWidgetJumpDetailActivity.class, emptyBundle);
                return false;
            }
        }
        return true;
    }

    private void updMultiFocus(FocusMultiBean bean, boolean isChecked) {

        // Builds an update from the item's id, type, title and repeat config, with opened set to
        // isChecked.
        FocusMultiReq focusMultiReq = new FocusMultiReq();
        focusMultiReq.setId(bean.getId());
        focusMultiReq.setFocusType(bean.getFocusType());
        focusMultiReq.setTitle(bean.getTitle());
        focusMultiReq.setRepeatConfig(bean.getRepeatConfig());
        focusMultiReq.getRepeatConfig().setOpened(isChecked);
        HttpUtils.createRetrofit(mContext, FoucesAPIService.API.class).updMultiFocus(focusMultiReq)
                .subscribe(new BaseSubscriber<BaseResult<FocusMultiBean>>() {
            @Override
            public void onNext(BaseResult<FocusMultiBean> result) {
                if (!result.isSuccessful() && result.getData() == null) {
                    ToastUtils.show(result.getMsg());
                }else {
                    // handleTimingLock reschedules or clears the timing lock based on the item the
                    // server returned.
                    handleTimingLock(result.getData());
                }
                // With no cached list there is nothing to patch or redraw.
                if (focusMultiListBean == null){
                    return;
                }
                int index = -1;
                if (focusMultiListBean.getUnFinishList()!=null) {
                    // indexOf matches by the bean's equals. The widget is redrawn only when the
                    // item is found in the unfinished list; a miss, or a null unfinished list,
                    // leaves index at -1.
                    index = focusMultiListBean.getUnFinishList().indexOf(bean);
                }
                if (index != -1) {
                    FocusMultiBean focusMultiBean = focusMultiListBean.getUnFinishList().get(index);
                    focusMultiBean.getRepeatConfig().setOpened(isChecked);
                    initRemoteView(mContext);
                }

            }

            // Errors are swallowed here, so the cached list and the widget stay as they were.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable res) {
            }
        });
    }

    private void handleTimingLock(FocusMultiBean data) {
        // Only a type 4 item whose lockType is "timing" and whose config is opened becomes a
        // timing lock. Its week rule, start and end times, title and id are saved, and an alarm is
        // scheduled.
        IFocusServiceProvider provider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
        List<FocusTimingLockBean> bean = new ArrayList<>();
        FocusMultiBean.RepeatConfigDTO repeatConfig = data.getRepeatConfig();
        int focusType = data.getFocusType();
        boolean state = false;
        if (4 == focusType && "timing".equals(repeatConfig.getLockType()) && repeatConfig.getOpened()) {
            String repeatRule = repeatConfig.getWeekRule();
            FocusTimingLockBean focusTimingLockBean = new FocusTimingLockBean(repeatRule, repeatConfig.getStartTime(), repeatConfig.getEndTime(), data.getTitle(), data.getId());
            bean.add(focusTimingLockBean);
            state = true;
            //设置闹钟在开始时启动
            Date startDate = TimeUtils.string2Date(repeatConfig.getStartTime(), "HHmmss");
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(startDate);
            int hourOfDay = calendar1.get(Calendar.HOUR_OF_DAY);
            int minute = calendar1.get(Calendar.MINUTE);
            calendar1.setTimeInMillis(System.currentTimeMillis());//设置为当前时间
            calendar1.set(Calendar.HOUR_OF_DAY, hourOfDay);//设置为开始时间的小时
            calendar1.set(Calendar.MINUTE, minute);//设置为开始时间的分钟
            calendar1.set(Calendar.SECOND, 0);//设置Calendar.SECOND为0
            provider.startTimingLockAlarm(mContext, data.getId(), calendar1);
        }
        // The flag is written on every call, but the lock config is written only when it is true.
        // When the flag is false, the earlier stored config stays in place. checkTimingLock runs
        // in both cases.
        UserInfoPref.getInstance().putFocusTimingLock(state);
        if (state) {
            UserInfoPref.getInstance().putFocusTimingLockConfig(bean);
        }
        provider.checkTimingLock(mContext);
    }

    private void loadWidgetTheme() {
        //加载主题
        String themesStr = UserInfoPref.getInstance().getFoucesAppWidgetThemesStr();
        // An empty stored string starts the network load. That load only saves the string, so this
        // redraw keeps the current appwidgetThemeBean.
        if (TextUtils.isEmpty(themesStr)) {
            loadUserAppWidgetTheme();
        } else {
            appwidgetThemeBean = AppWidgetThemesUtils.getAppwidgetThemeBean(themesStr);
        }
    }

    /***
     * 是否为黑色主题
     *
     * @return
     */
    public static boolean isBlackTheme() {
        // Theme 25 counts as black. Custom theme 26 is resolved by its text colour: if it parses
        // to opaque white (#ffffff or #ffffffff) the theme becomes 25, and any other colour makes
        // it 24. If the colour fails to parse, the id stays 26, which is not black.
        int themeId = appwidgetThemeBean.themeId;
        if (themeId == 26) {
            //自定义主题如果textColor = #ffffff,则是黑色主题，否则是白色主题
            try {
                int whiteColor = Color.parseColor("#ffffff");
                int themeTextColor = Color.parseColor(appwidgetThemeBean.textColor);
                if (whiteColor == themeTextColor) {
                    themeId = 25;
                } else {
                    themeId = 24;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return themeId == 25;
    }

    /**
     * 更新视图
     *
     * @param context
     */
    @SuppressLint("NewApi")
    protected void initRemoteView(Context context, boolean isRefreshing) {
        // A new RemoteViews on every call, so actions recorded by earlier redraws are not carried
        // along when the whole view set is replaced.
        mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_fouces_list_widget);
        mComponentName = new ComponentName(context, FoucesListWidget.class);
        // 设置背景
        setViewBitmap(mRemoteViews, R.id.schedule_appwidget_bg_iv, appwidgetThemeBean, 150, 180);
        // 设置背景透明度
        int alpha = (int) (appwidgetThemeBean.transparency.intValue() / 100f * 255);
        mRemoteViews.setInt(R.id.schedule_appwidget_bg_iv, "setAlpha", alpha);
        mRemoteViews.setTextViewText(R.id.appwidget_memo_head_name_tv, context.getString(R.string.editMatter_focus));
        mRemoteViews.setTextColor(R.id.appwidget_memo_head_name_tv, Color.parseColor(appwidgetThemeBean.textColor));

        int themeId = appwidgetThemeBean.themeId;
        // This is the same custom-theme mapping as isBlackTheme. The local themeId only selects
        // icon drawables and hint colours, and appwidgetThemeBean itself is not changed.
        if (appwidgetThemeBean.themeId == 26) {
            try {
                //自定义主题如果textColor = #ffffff,则是黑色主题，否则是白色主题
                int whiteColor = Color.parseColor("#ffffff");
                int themetextColor = Color.parseColor(appwidgetThemeBean.textColor);
                if (whiteColor == themetextColor) {
                    themeId = 25;
                } else {
                    themeId = 24;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mRemoteViews.setImageViewResource(R.id.iv_setting, AppWidgetThemesUtils.getAppwidgetSettingtnDrawableId(themeId));
        mRemoteViews.setImageViewResource(R.id.iv_add_schedule, AppWidgetThemesUtils.getAppwidgetAddBtnDrawableId(themeId));
        mRemoteViews.setImageViewResource(R.id.appwidget_memo_head_sync_iv, AppWidgetThemesUtils.getAppwidgetRefreshBtnDrawableId(themeId));
        mRemoteViews.setImageViewResource(R.id.appwidget_memo_head_camera_iv, AppWidgetThemesUtils.getAppwidgetCameraDrawableId(themeId));
        mRemoteViews.setImageViewResource(R.id.appwidget_memo_head_video_iv, AppWidgetThemesUtils.getAppwidgetVoiceDrawableId(themeId));
        // The black theme (25) uses translucent white hint text; every other id uses translucent
        // dark grey.
        mRemoteViews.setTextColor(R.id.qc_tv_no_data, themeId == 25 ? Color.parseColor("#80FFFFFF") : Color.parseColor("#803C3C43"));
        mRemoteViews.setTextColor(R.id.qc_tv_to_login, themeId == 25 ? Color.parseColor("#80FFFFFF") : Color.parseColor("#803C3C43"));
        //设置Logo显示
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_logo, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "Logo") ? View.VISIBLE : View.GONE);
        //设置名称显示
        mRemoteViews.setViewVisibility(R.id.appwidget_memo_head_name_tv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "title") ? View.VISIBLE : View.GONE);
        //设置添加按钮显示
        mRemoteViews.setViewVisibility(R.id.iv_add_schedule, View.GONE);

        //设置刷新按钮显示
        mRemoteViews.setViewVisibility(R.id.appwidget_memo_head_sync_iv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "refresh") ? View.VISIBLE : View.GONE);
        //设置相机按钮显示
        mRemoteViews.setViewVisibility(R.id.appwidget_memo_head_camera_iv, View.GONE);
        //设置语音按钮显示
        mRemoteViews.setViewVisibility(R.id.appwidget_memo_head_video_iv, View.GONE);

        //判断是否登录,未登录数据为空显示登录
        if (!LoginUtils.isLoginNoJumpActivity(context)) {
            // Logged out: the empty text and the list are hidden, and updateTipsContainer is
            // called with only its last flag set, for the login prompt.
            mRemoteViews.setViewVisibility(R.id.qc_tv_no_data, View.GONE);
            //设置数据和空显示
            mRemoteViews.setViewVisibility(R.id.qc_lv_fouces, View.GONE);
            //设置提示显示
            updateTipsContainer(mRemoteViews, themeId, false, false, true);
        } else {
            //如果点击更新，显示更新中
            if (isRefreshing) {
                // While refreshing, the visibility of the list and the empty text is not set.
                // Because the RemoteViews is new, the layout's own defaults apply.
                updateing(mRemoteViews, true, themeId);
            } else {
                //数据为空显示无日程
                if (focusMultiListBean == null || (focusMultiListBean.getFinishList() == null && focusMultiListBean.getUnFinishList() == null) || (focusMultiListBean.getUnFinishList() != null && focusMultiListBean.getUnFinishList().isEmpty() && focusMultiListBean.getFinishList() != null && focusMultiListBean.getFinishList().isEmpty())) {
                    // "Empty" covers three cases: no cached list, both lists null, or both lists
                    // present and empty. If one list is null and the other is empty, none of these
                    // matches, so the list view is shown.
                    mRemoteViews.setViewVisibility(R.id.qc_tv_no_data, View.VISIBLE);
                    //设置数据和空显示
                    mRemoteViews.setViewVisibility(R.id.qc_lv_fouces, View.GONE);
                    updateing(mRemoteViews, false, themeId);
                } else {
                    mRemoteViews.setViewVisibility(R.id.qc_tv_no_data, View.GONE);
                    //设置数据和空显示
                    mRemoteViews.setViewVisibility(R.id.qc_lv_fouces, View.VISIBLE);
                    updateing(mRemoteViews, false, themeId);
                }
            }
        }
        //设置数据
        Intent localIntent = new Intent(context, FoucesListViewService.class);
        // The rows come from FoucesListViewService. The notifyAppWidgetViewDataChanged call in
        // updateWidget makes existing instances reload them.
        mRemoteViews.setRemoteAdapter(R.id.qc_lv_fouces, localIntent);
        // 设置监听
        setOnClick(context);
        // 更新 widget
        updateWidget(context);
    }

    /**
     * 更新视图
     */
    protected void initRemoteView(Context context) {
        initRemoteView(context, false);
    }

    /**
     * 绑定Action
     *
     * @param context
     */
    private void setOnClick(Context context) {
        //点击Item
        Intent clickIntent = new Intent(mContext, FoucesListWidget.class);
        clickIntent.setAction(ACTION_CLICK);
        // List rows cannot carry their own PendingIntents. They send clicks through this template,
        // with each row's fill-in extras (click_action, KEY_DATA) merged into it.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, -1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setPendingIntentTemplate(R.id.qc_lv_fouces, clickPendingIntent);


        //设置
        Intent settingManageIntent = new Intent(context, FoucesListWidget.class);
        settingManageIntent.setAction(ACTION_CLICK);
        settingManageIntent.putExtra("click_action", CLICK_SETTING);
        // Request codes keep these PendingIntents apart. Intents with the same action and
        // component that differ only in extras count as one PendingIntent, so with
        // FLAG_UPDATE_CURRENT a shared code would give the later extras to both.
        PendingIntent settingManagePI = PendingIntent.getBroadcast(context, 201, settingManageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_setting, settingManagePI);

        //登录
        Intent loginIntent = new Intent(context, FoucesListWidget.class);
        loginIntent.setAction(ACTION_CLICK);
        loginIntent.putExtra("click_action", CLICK_LOGIN);
        PendingIntent loginPI = PendingIntent.getBroadcast(context, 202, loginIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.qc_tv_to_login, loginPI);

        //刷新
        Intent refreshIntent = new Intent(context, FoucesListWidget.class);
        // Refresh uses its own action instead of a click_action, so onReceive sends it to the
        // fetch branch with the network and login gates.
        refreshIntent.setAction(ACTION_UPDATE_BY_REFRESH_CLICK);
        PendingIntent refreshPI = PendingIntent.getBroadcast(context, 203, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_memo_head_sync_iv, refreshPI);


        //抬头
        Intent headIntent = new Intent(context, FoucesListWidget.class);
        headIntent.setAction(ACTION_CLICK);
        headIntent.putExtra("click_action", CLICK_FOUSE_MAIN);
        PendingIntent headAddPI = PendingIntent.getBroadcast(context, 206, headIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A tap anywhere on the title bar opens the focus home, unless a child view has its own
        // handler.
        mRemoteViews.setOnClickPendingIntent(R.id.title_bar, headAddPI);

        //Logo
        Intent logoIntent = new Intent(context, FoucesListWidget.class);
        logoIntent.setAction(ACTION_CLICK);
        logoIntent.putExtra("click_action", CLICK_TO_HOME);
        PendingIntent logoPI = PendingIntent.getBroadcast(context, 207, logoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_logo, logoPI);

        //名称
        Intent nameIntent = new Intent(context, FoucesListWidget.class);
        nameIntent.setAction(ACTION_CLICK);
        nameIntent.putExtra("click_action", CLICK_FOUSE_MAIN);
        PendingIntent namePI = PendingIntent.getBroadcast(context, 207, logoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_memo_head_name_tv, namePI);
    }

    /**
     * 更新小部件*
     *
     * @param context
     */
    private void updateWidget(Context context) {
        // Replaces the views of every instance of this provider, then tells each instance's list
        // to fetch its rows again.
        AppWidgetManager.getInstance(context).updateAppWidget(mComponentName, mRemoteViews);
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(AppWidgetManager.getInstance(context).getAppWidgetIds(mComponentName), R.id.qc_lv_fouces);
    }

    /**
     * 获取专注数据
     */
    public void getFoucesData(final boolean isRefreshing) {

        // Offline, or without a token, the widget is redrawn from cache with no refreshing state.
        // The login check inside initRemoteView then decides which layout appears.
        if (!isNetworkAvailable()) { //无网络情况
            initRemoteView(mContext);
            return;
        }
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            //无数据时，显示登录
            initRemoteView(mContext);
            return;
        }
        // Drawn before the request so a manual refresh shows its refreshing state while pending.
        // The response handler draws again with isRefreshing false.
        initRemoteView(mContext, isRefreshing);
        //请求服务端数据
        HttpUtils.createRetrofit(mContext, FoucesAPIService.API.class).getMultiFocusList()
                .subscribe(new AppWidgetSubscriber<BaseResult<FocusMultiListBean>>() {
            @Override
            public void onNext(BaseResult<FocusMultiListBean> result) {
                // When data is null the cached list is kept, but the redraw below still runs and
                // clears the refreshing state.
                if (result.getData() != null) {
                    FocusMultiListBean data = result.getData();
                    IFocusServiceProvider provider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
                    List<FocusMultiBean> finishListTemp = data.getFinishList();

                    // Both lists go through checkAndSetTimingLockConfig, and the returned lists
                    // replace the originals before the bean is cached for the next redraw.
                    finishListTemp = provider.checkAndSetTimingLockConfig(mContext,finishListTemp);
                    data.setFinishList(finishListTemp);

                    List<FocusMultiBean> unFinishListTemp = data.getUnFinishList();
                    unFinishListTemp = provider.checkAndSetTimingLockConfig(mContext,unFinishListTemp);
                    data.setUnFinishList(unFinishListTemp);

                    setFocusMultiListBean(data);
                }
                initRemoteView(mContext);
            }
        });

    }

    @Override
    public void refreshWithTimeChange() {
        // The stored yyyyMMdd date is compared with today's, so refresh is scheduled at most once
        // per calendar day for this widget class.
        String refreshDate = UserInfoPref.getInstance().getAppWidgetRefreshTime(FoucesListWidget.class.getSimpleName());
        String nowDate = DateTime.now().toString("yyyyMMdd");
        if (TextUtils.isEmpty(refreshDate) || !nowDate.equals(refreshDate)) {
            // The date is saved before the delayed refresh runs, so a second call on the same day
            // does nothing even if the first refresh is still waiting. The delay comes from
            // getAppwidgetRefreshRandom.
            UserInfoPref.getInstance().putAppWidgetRefreshTime(FoucesListWidget.class.getSimpleName(), DateTime.now().toString("yyyyMMdd"));
            new Handler(Looper.getMainLooper()).postDelayed(this::refresh, AppWidgetUtils.getAppwidgetRefreshRandom());
        }
    }

    public static FocusMultiListBean getFocusMultiListBean() {
        return focusMultiListBean;
    }

    public static void setFocusMultiListBean(FocusMultiListBean focusMultiListBean) {
        FoucesListWidget.focusMultiListBean = focusMultiListBean;
    }

    /**
     * The cached list, shared by every instance and by later broadcasts in the same process.
     * getFoucesData sets it through setFocusMultiListBean, and updMultiFocus patches entries in
     * place.
     */
    private static FocusMultiListBean focusMultiListBean;


}
