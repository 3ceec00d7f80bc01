/*
 * Implements the focus-module service registered with ARouter at /focus/servicec_provider. It
 * launches the countdown, timing, lock-phone and tomato focus screens and services, and runs a
 * floating countdown window. It manages scheduled timing-lock windows stored in UserInfoPref, and
 * checkTimingLock starts a lock when the current time falls inside a stored window. Finished focus
 * records are written to FocusDb by updateLocalData with a status code; syncOfflineData later
 * reads each status bucket, sends the matching request, and moves rows to status 5 when the server
 * accepts them. The lock-phone start path caches a FoucesFinish through FoucesClockCacheUtil, and
 * the float window and addFocusGiveUp read that cache back.
 */
package com.calvovo.module_fouces.provider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FocusTimingLockBean;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.model.focus.FocusData;
import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.ContextImplUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.db.FocusDao;
import com.calvovo.module_fouces.db.FocusDb;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.receiver.TimingLockReceiver;
import com.calvovo.module_fouces.ui.clock.ClockFoucesActivity;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.module_fouces.ui.service.FoucesBackService;
import com.calvovo.module_fouces.ui.service.LockPhoneService;
import com.calvovo.module_fouces.ui.tomato.TomotoFoucesActivity;
import com.calvovo.module_fouces.util.FocuesCountDownUtil;
import com.calvovo.module_fouces.widght.FocusPermissionDialog;
import com.calvovo.module_fouces.widght.FoucesModeDialog;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import rx.Observable;

@Route(path = "/focus/servicec_provider")
public class FocusServiceProvider implements IFocusServiceProvider {
    /**
     * Countdown helper bound to the floating window's views. It is created in startFloat's layout
     * callback and destroyed by the float's dismiss callback or by floatClickListener, which also
     * resets it to null.
     */
    FocuesCountDownUtil focuesCountDownUtil;

    @Override
    public void startFocusService(final Context context) {
        if (context==null){
            return;
        }
        // A null context is ignored; otherwise the background focus service starts as a foreground
        // service through ContextImplUtils.
        ContextImplUtils.startForegroundServiceSafe(context, FoucesBackService.class);
    }

    @Override
    public void stopFocusService(Context context) {
        if (context==null){
            return;
        }
        // Any exception from stopping is printed and swallowed, so callers never see a failure
        // from this method.
        try {
            FoucesBackService.stop(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void startLockPhoneService(Context context) {
        if (context==null){
            return;
        }
        Intent intent = new Intent(context, LockPhoneService.class);
        // The service receives the lock length last stored with putFoucesTimeLongLock, which
        // startMultiFocusLockQuick writes in minutes.
        intent.putExtra("key_focus_time", UserInfoPref.getInstance().getFoucesTimeLongLock());
        ContextImplUtils.startForegroundServiceSafe(context, intent);
    }

    @Override
    public String getFocusServiceName() {
        // Only the fully qualified class name of the background service is returned; nothing is
        // started or checked.
        return FoucesBackService.class.getName();
    }

    /**
     * 启动对应的多专注模式
     * @param repeatId  重复技能的id
     * @param focusType 专注类型 1倒计时 2计时 4计时锁屏
     * @param focusTime 专注总时长 分钟
     * @param title     专注名称
     */
    @Override
    public void startMultiFocus(Context context, Integer focusType, Long repeatId, String title, Integer focusTime) {
        // Permission gate: lock focus (type 4), or a stored mode status of 2, needs both the
        // draw-over-apps and usage-stats permissions. If either is missing, the dialog shows which
        // ones and the method returns without saving the title or starting anything.
        if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 2 || 4 == focusType.intValue()) {
            boolean overlay = FoucesModeDialog.hasDrawOverlaysPermission(context);
            boolean userState = FoucesModeDialog.hasUserStatePermission(context);
            if (!overlay || !userState) {
                FocusPermissionDialog dialog = new FocusPermissionDialog(context);
                dialog.show();
                dialog.changeFloatPermissionShow(overlay);
                dialog.changeUseStatePermissionShow(userState);
                dialog.showByType("LOCK_PHONE");
                return;
            }
        }
        // The title is saved before dispatch, so a focusType other than 1, 2 or 4 still saves it
        // but starts nothing.
        UserInfoPref.getInstance().putFoucesTitle(title);
        switch (focusType) {
            case 1:
                startMultiFocusCountDown(context, repeatId, title,focusTime);
                break;
            case 2:
                startMultiFocusTiming(context, repeatId, title);
                break;
            case 4:
                // Type 4 starts now and ends focusTime minutes later, through the four-argument
                // overload.
                startMultiFocusLockQuick(context, repeatId, title,focusTime);
                break;
        }
    }

    @Override
    public void startMultiTomatoFocus(Context context, Long repeatId, String title, Integer cycle, Integer timeOfWork, Integer timeOfBreak, Boolean isLongBreak) {
        // Unlike startMultiFocus, only mode status 2 triggers the permission check here.
        if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 2) {
            boolean overlay = FoucesModeDialog.hasDrawOverlaysPermission(context);
            boolean userState = FoucesModeDialog.hasUserStatePermission(context);
            if (!overlay || !userState) {
                FocusPermissionDialog dialog = new FocusPermissionDialog(context);
                dialog.show();
                dialog.changeFloatPermissionShow(overlay);
                dialog.changeUseStatePermissionShow(userState);
                dialog.showByType("LOCK_PHONE");
                return;
            }
        }

        UserInfoPref.getInstance().putFoucesTitle(title);
        // The cycle count is stored as the tomato time length. The whole TomotoSet is saved as
        // JSON and also passed to the screen as a Serializable extra.
        UserInfoPref.getInstance().putFoucesTimeLongTomoto(cycle);

        Bundle bundle = new Bundle();
        TomotoSet tomotoSet = new TomotoSet(timeOfWork.intValue(), timeOfBreak.intValue(), cycle.intValue(), isLongBreak.booleanValue());
        UserInfoPref.getInstance().putFoucesTomotoSet(GsonUtils.getInstance().toJson(tomotoSet));
        bundle.putSerializable("FOUCES_TOMOTO", tomotoSet);
        bundle.putString("title", title);
        bundle.putLong("REPEAT_ID", repeatId);

        Intent intent = new Intent(context, TomotoFoucesActivity.class);
        intent.putExtras(bundle);
        ContextImplUtils.startActivitySafe(context, intent);
    }

    @Override
    public void addFocusGiveUp(Context context, FoucesFinish foucesFinish) {
//        提交专注中断
        if (foucesFinish == null) {
            // When no record is passed, the session cached in FoucesClockCacheUtil is reported
            // instead.
            foucesFinish = FoucesClockCacheUtil.getFoucesCache();
        }
//        切换时间为服务器接收格式
        foucesFinish.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(foucesFinish.getStartTime())));
        // An end time of 0 means the session was never ended, so the current time is used as its
        // end.
        long endTime = foucesFinish.getEndTime() == 0 ? System.currentTimeMillis() : foucesFinish.getEndTime();
        foucesFinish.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(endTime)));
        // The response is not used: success and error are both ignored, and nothing is kept
        // locally if the request fails.
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class).addFocusGiveUp(foucesFinish).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }

            @Override
            public void onNext(BaseResult baseResult) {
            }
        });
    }

    @Override
    public Pair<Boolean, Boolean> checkIfInTimingLock(String weekRule, String startTime, String endTime) {
        // Both bounds are parsed from HHmmss strings onto the same base day, so an overnight
        // window such as 220000 to 060000 parses with its end before its start.
        Date startDate = TimeUtils.string2Date(startTime, "HHmmss");
        Date endDate = TimeUtils.string2Date(endTime, "HHmmss");
        // overTime marks a window that crosses midnight: the end comes before the start, or the
        // span is 24 hours or more. Equal start and end give a span of 0 and count as a same-day
        // window.
        boolean overTime =  !endDate.before(startDate) && endDate.getTime() - startDate.getTime() < 86400000L ? false : true;
        Calendar c = Calendar.getInstance();
        // 周一为1 周日为7
        int weekIndex = c.get(Calendar.DAY_OF_WEEK) - 1;
        // Calendar.DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7. Subtracting one gives Monday 1
        // through Saturday 6 and Sunday 0, and the 0 is remapped to 7.
        weekIndex = weekIndex == 0 ? 7 : weekIndex;
        // 当前时间
        String now = TimeUtils.date2String(c.getTime(), "HHmmss");
        // Formatting now as HHmmss and parsing it back puts the current time of day on the same
        // base day as the bounds, so the comparisons below only compare clock times.
        Date nowTime = TimeUtils.string2Date(now, "HHmmss");
        // weekRule holds one character per weekday, starting with Monday, and a '1' at position
        // weekIndex - 1 flags today. For example, "0010000" flags only Wednesday.
        boolean isTodayTimingLock = "1".equals(Character.toString(weekRule.charAt(weekIndex - 1)));
        boolean isAllowedWeek = false;
        boolean isCurrentTimeAllowed = false;
        if (weekRule.length() >= weekIndex) {
            if (overTime) {
                boolean isYesterdayTimingLock;
                if (weekIndex == 1) {
                    isYesterdayTimingLock = "1".equals(Character.toString(weekRule.charAt(weekRule.length() - 1)));
                } else {
                    // In an overnight window the day also counts if the previous day's flag is set.
                    // On Monday (index 1) the previous day wraps to the last character, Sunday.
                    isYesterdayTimingLock = "1".equals(Character.toString(weekRule.charAt(weekIndex - 2)));
                }
                isAllowedWeek = isTodayTimingLock || isYesterdayTimingLock;
                // If today is flagged, the evening part applies when now is at or after the
                // start. If the previous day is flagged, the early-morning tail applies when now
                // is at or before the end. For example, with 22:00 to 06:00, 23:00 passes on a
                // flagged day and 05:00 passes on a day after a flagged one.
                isCurrentTimeAllowed = (isTodayTimingLock && !nowTime.before(startDate)) || (isYesterdayTimingLock && !nowTime.after(endDate));
            } else {
                isAllowedWeek = isTodayTimingLock;
                // In a same-day window both bounds are inclusive: with 090000 to 180000, both
                // 09:00:00 and 18:00:00 count as inside.
                isCurrentTimeAllowed = !nowTime.before(startDate) && !nowTime.after(endDate);
            }
        }
        // first is true when the lock applies right now. second only reports whether today's flag
        // is set, which checkTimingLock uses to tell which half of an overnight window it is in.
        // Example: on a Wednesday at 10:00, rule "0010000" with window 09:00 to 18:00 gives (true,
        // true).
        return new Pair<>(isAllowedWeek && isCurrentTimeAllowed, isTodayTimingLock);
    }

    @Override
    public void checkTimingLock(Context context) {
        // Nothing runs unless the stored flag says a timing lock exists and the stored config list
        // has entries.
        if (!UserInfoPref.getInstance().hasFocusTimingLock()) {
            return;
        }
        List<FocusTimingLockBean> focusTimingLockConfig =
                UserInfoPref.getInstance().getFocusTimingLockConfig();
        if (focusTimingLockConfig == null || focusTimingLockConfig.size() == 0) {
            return;
        }
        // Entries are checked in stored order. Because of the break below, only the first entry
        // whose window contains now starts a lock.
        for (FocusTimingLockBean config : focusTimingLockConfig) {
            Pair<Boolean, Boolean> ifInTimingLock = checkIfInTimingLock(config.getWeekRule(), config.getStartTime(), config.getEndTime());
            if (ifInTimingLock.first) {
                Date startDate = TimeUtils.string2Date(config.getStartTime(), "HHmmss");
                Date nowDate = TimeUtils.string2Date(TimeUtils.date2String(new Date(), "HHmmss"), "HHmmss");
                Date endDate = TimeUtils.string2Date(config.getEndTime(), "HHmmss");
                // Same midnight-crossing test as in checkIfInTimingLock.
                boolean overDay = endDate.before(startDate) || (endDate.getTime() - startDate.getTime() >= 86400000L);
                // 跨天时：今天开始则结束时间顺延一天，否则开始时间提前一天
                if (overDay) {
                    Calendar calendar = Calendar.getInstance();
                    if (ifInTimingLock.second && !nowDate.before(startDate)) {
                        calendar.setTime(endDate);
                        calendar.add(Calendar.DATE, 1);
                        endDate = calendar.getTime();
                    } else {
                        calendar.setTime(startDate);
                        calendar.add(Calendar.DATE, -1);
                        startDate = calendar.getTime();
                    }
                }
                // Worked case for 22:00 to 06:00. At 23:00 on a flagged day the end moves to 06:00
                // the next day, giving remain 7 h, focusTime 480 and passed 1 h. At 05:00 the
                // start moves to 22:00 the day before, giving remain 1 h, focusTime 480 and passed
                // 7 h. A same-day 09:00 to 18:00 window at 10:00 gives 540 minutes, 1 h passed and
                // 8 h left.
                long remainMillis = endDate.getTime() - nowDate.getTime();
                int focusTime = (int) ((endDate.getTime() - startDate.getTime()) / 60000L);
                long passedMillis = nowDate.getTime() - startDate.getTime();
                long currentMillis = System.currentTimeMillis();
                // The bounds are restated against the real clock as now minus passed and now plus
                // remaining. A lock entered partway through a window therefore still ends at the
                // window's end time.
                startMultiFocusLockQuick(context, config.getRepeatId(), config.getTitle(), focusTime, currentMillis - passedMillis, currentMillis + remainMillis);
                break;
            }
        }
    }

    @Override
    public void startTimingLockAlarm(Context context, Long repeatId, Calendar startTime) {
        Intent intent = new Intent(context, TimingLockReceiver.class);
        intent.putExtra("REPEAT_ID", repeatId);
        // The request code is the minute of the day, for example 08:30 gives 510. With
        // FLAG_CANCEL_CURRENT, an alarm scheduled under the same code replaces the earlier one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(""
                        + (startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE))),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The alarm fires at the exact wall-clock time and wakes the device. It broadcasts to
        // TimingLockReceiver with the repeat id as an extra.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTime.getTimeInMillis(), pendingIntent);
    }

    @Override
    public void startFloat() {
        // The float is attached to the application and shown across all screens. It snaps to the
        // nearer side after a drag and starts at the right edge, halfway down the screen.
        EasyFloat.with(BaseApplication.getInstance())
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setImmersionStatusBar(false)
                .setGravity(Gravity.END, 0, AppUtil.getScreenHeight(BaseApplication.getInstance()) / 2)
                .setLayout(R.layout.layout_float_view, view -> {
                    ImageView ivBg = view.findViewById(R.id.iv_focus_bg);
                    TextView tvTime = view.findViewById(R.id.tv_focus_time);
                    // The countdown resumes from the cached focus session, so the cache must hold
                    // the running session before the float is shown.
                    FoucesFinish foucesCache = FoucesClockCacheUtil.getFoucesCache();
                    focuesCountDownUtil = new FocuesCountDownUtil(BaseApplication.getInstance(), foucesCache, tvTime, ivBg);
                    focuesCountDownUtil.setOnCountDownCallBackListener(finish -> {
                    });
                    focuesCountDownUtil.resumeFocus();
                    // Showing the float records the float flag and makes sure the background focus
                    // service is running; a tap on the view goes to floatClickListener.
                    UserInfoPref.getInstance().putFoucesFloatShow(true);
                    startFocusService(BaseApplication.getInstance());
                    view.setOnClickListener(v -> floatClickListener());
                })
                .registerCallback(builder -> {
                    // While the view is being dragged, both layers use the plain oval background.
                    builder.drag((view, motionEvent) -> {
                        View layoutFloat = view.findViewById(R.id.layout_float);
                        View layoutFocus = view.findViewById(R.id.layout_focus);
                        layoutFloat.setBackgroundResource(R.drawable.shape_drag_view_oval);
                        layoutFocus.setBackgroundResource(R.drawable.shape_drag_view_oval);
                        return null;
                    });
                    builder.dragEnd(view -> {
                        View layoutFloat = view.findViewById(R.id.layout_float);
                        View layoutFocus = view.findViewById(R.id.layout_focus);
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        // On drop, the view's left edge is compared with half the screen width. A
                        // left edge in the left half gets the right_oval background; otherwise the
                        // view gets left_oval.
                        if (location[0] < AppUtil.getScreenWidth(BaseApplication.getInstance()) / 2) {
                            layoutFloat.setBackgroundResource(R.drawable.shape_drag_view_right_oval);
                            layoutFocus.setBackgroundResource(R.drawable.shape_drag_view_right_oval);
                        } else {
                            layoutFloat.setBackgroundResource(R.drawable.shape_drag_view_left_oval);
                            layoutFocus.setBackgroundResource(R.drawable.shape_drag_view_left_oval);
                        }
                        return null;
                    });
                    // Any dismissal releases the countdown helper through onDestroy, whether or
                    // not floatClickListener has already cleared it.
                    builder.dismiss(() -> {
                        if (focuesCountDownUtil != null) {
                            focuesCountDownUtil.onDestroy();
                        }
                        return null;
                    });
                    return null;
                })
                .show();
    }

    @Override
    public void stopFloat() {
        // Nothing happens when no float is showing, so the flag is cleared only together with an
        // actual dismissal.
        if (EasyFloat.isShow()) {
            EasyFloat.dismiss();
            UserInfoPref.getInstance().putFoucesFloatShow(false);
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void syncOfflineData(Context context) {
        // Delegates to the two-argument overload with no callback.
        syncOfflineData(context, null);
    }

    @Override
    public void editTimingLock(Context context, FocusMultiBean focusMultiBean, boolean isOpen) {
        // The stored list, or a new empty one, is edited in place and written back at the end.
        List<FocusTimingLockBean> timingLockConfig = UserInfoPref.getInstance().getFocusTimingLockConfig();
        if (timingLockConfig == null) {
            timingLockConfig = new ArrayList<>();
        }
        FocusMultiBean.RepeatConfigDTO repeatConfig = focusMultiBean.getRepeatConfig();

        // Only lock-type items (type 4) whose repeat config uses the "timing" lock type change the
        // timing-lock list. Any other item leaves the stored data untouched.
        if (4 == focusMultiBean.getFocusType().intValue()
                && "timing".equals(repeatConfig.getLockType())) {
            Iterator<FocusTimingLockBean> iterator = timingLockConfig.iterator();
            while (iterator.hasNext()) {
                FocusTimingLockBean bean = iterator.next();
                // An existing entry for this repeat id is always dropped. When the lock is open,
                // the edited config is added back below.
                if (focusMultiBean.getId() != null && focusMultiBean.getId().equals(bean.getRepeatId())) {
                    FocusMultiBean.RepeatConfigDTO config = focusMultiBean.getRepeatConfig();
                    if (config != null) {
                        iterator.remove();
                    }
                }
            }
            // When opening, the new entry is appended to the list and an alarm is set for its
            // start time.
            if (isOpen) {
                String weekRule = repeatConfig.getWeekRule();
                FocusTimingLockBean focusTimingLockBean = new FocusTimingLockBean(weekRule, repeatConfig.getStartTime(), repeatConfig.getEndTime(), focusMultiBean.getTitle(), focusMultiBean.getId());
                timingLockConfig.add(focusTimingLockBean);

                Date timelockstartTime = TimeUtils.string2Date(repeatConfig.getStartTime(), "HHmmss");
                Calendar startClockTime = Calendar.getInstance();
                startClockTime.setTime(timelockstartTime);
                int starthour = startClockTime.get(Calendar.HOUR_OF_DAY);
                int startminute = startClockTime.get(Calendar.MINUTE);

                // The alarm keeps only the hour and minute of the configured start, placed on
                // today's date with seconds zeroed. A start of 083000 gives an alarm at 08:30:00
                // today, even if that moment has already passed.
                startClockTime.setTimeInMillis(System.currentTimeMillis());
                startClockTime.set(Calendar.HOUR_OF_DAY, starthour);
                startClockTime.set(Calendar.MINUTE, startminute);
                startClockTime.set(Calendar.SECOND, 0);
                startTimingLockAlarm(context, focusMultiBean.getId(), startClockTime);
            }
            // The flag records whether any entry remains. checkTimingLock then starts a lock at
            // once if the current time already falls inside a stored window.
            UserInfoPref.getInstance().putFocusTimingLock(timingLockConfig.size() > 0 ? true : false);
            UserInfoPref.getInstance().putFocusTimingLockConfig(timingLockConfig);
            checkTimingLock(context);
        }
    }


    @Override
    public List<FocusMultiBean> checkAndSetTimingLockConfig(Context context, List<FocusMultiBean> list) {
        List<FocusTimingLockBean> focusTimingLockConfig =
                UserInfoPref.getInstance().getFocusTimingLockConfig();
        // With no stored list at all, every item is marked closed and nothing is written back.
        if (focusTimingLockConfig == null) {
            for (FocusMultiBean bean : list) {
                FocusMultiBean.RepeatConfigDTO config = bean.getRepeatConfig();
                config.setOpened(false);
            }
            return list;
        }
        boolean overlay = FoucesModeDialog.hasDrawOverlaysPermission(context);
        boolean userState = FoucesModeDialog.hasUserStatePermission(context);
        // Without both permissions the stored list is replaced by an empty one, and that empty
        // list is saved. All timing locks are dropped and every item is shown as closed.
        if (!overlay || !userState) {
            focusTimingLockConfig = new ArrayList<>();
        }
        UserInfoPref.getInstance().putFocusTimingLock(focusTimingLockConfig.size() > 0);
        UserInfoPref.getInstance().putFocusTimingLockConfig(focusTimingLockConfig);
        for (FocusMultiBean bean : list) {
            if (CollectionUtils.isEmpty(focusTimingLockConfig)) {
                FocusMultiBean.RepeatConfigDTO config = bean.getRepeatConfig();
                config.setOpened(false);
            } else {
                // An item is marked open when any stored entry has its id. The inner loop marks it
                // closed for each non-matching entry it passes, but the break on a match leaves it
                // open; an item with no match ends closed.
                for (FocusTimingLockBean config : focusTimingLockConfig) {
                    if (bean.getId() != null && bean.getId().equals(config.getRepeatId())) {
                        bean.getRepeatConfig().setOpened(true);
                        break;
                    } else {
                        FocusMultiBean.RepeatConfigDTO repeatConfig = bean.getRepeatConfig();
                        repeatConfig.setOpened(false);
                    }
                }
            }

        }
        return list;
    }

    @Override
    public void removeUnusedTimingLockConfig(Context context, List<FocusMultiBean> list) {
        List<FocusTimingLockBean> focusTimingLockConfig = UserInfoPref.getInstance().getFocusTimingLockConfig();
        // With no stored list nothing changes. An empty or null item list clears both the flag and
        // the stored list.
        if (focusTimingLockConfig == null) {
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            UserInfoPref.getInstance().putFocusTimingLock(false);
            UserInfoPref.getInstance().putFocusTimingLockConfig(new ArrayList<>());
            return;
        }

        boolean overlay = FoucesModeDialog.hasDrawOverlaysPermission(context);
        boolean userState = FoucesModeDialog.hasUserStatePermission(context);
        // As in checkAndSetTimingLockConfig, missing permissions wipe the stored entries. The list
        // is saved here and saved again after pruning.
        if (!overlay || !userState) {
            focusTimingLockConfig = new ArrayList<>();
        }
        UserInfoPref.getInstance().putFocusTimingLock(focusTimingLockConfig.size() > 0);
        UserInfoPref.getInstance().putFocusTimingLockConfig(focusTimingLockConfig);

        Iterator<FocusTimingLockBean> iterator = focusTimingLockConfig.iterator();
        while (iterator.hasNext()) {
            FocusTimingLockBean bean = iterator.next();
            // An entry survives only if some item has the same id and matching non-null start
            // time, end time and week rule. For example, an item whose end time changed from
            // 060000 to 070000 causes its stored entry to be removed.
            boolean remove = true;
            for (FocusMultiBean focusMultiBean : list) {
                FocusMultiBean.RepeatConfigDTO repeatConfig = focusMultiBean.getRepeatConfig();
                if (focusMultiBean.getId() != null && focusMultiBean.getId().equals(bean.getRepeatId())) {
                    if (repeatConfig.getStartTime() != null && repeatConfig.getStartTime().equals(bean.getStartTime())
                            && repeatConfig.getEndTime() != null && repeatConfig.getEndTime().equals(bean.getEndTime())
                            && repeatConfig.getWeekRule() != null && repeatConfig.getWeekRule().equals(bean.getWeekRule())) {
                        remove = false;
                        break;
                    }
                }
            }
            if (remove) {
                iterator.remove();
            }
        }

        UserInfoPref.getInstance().putFocusTimingLockConfig(focusTimingLockConfig);
    }

    @Override
    public void syncOfflineData(Context context, SyncOfflineDataCallback callback) {
        FocusDao focusDao = FocusDb.getInstance(context).focusDao();
        // Returns early when the DAO counts no rows pending sync for the current user.
        if (focusDao.countUnSyncNum(UserInfoPref.getInstance().getuserId()) == 0) {
            return;
        }

        // Each status bucket is read once and its requests are sent asynchronously. The buckets
        // are dispatched in this order, but responses can arrive in any order.
        List<FocusData> dataUnsend = focusDao.queryByStatus(UserInfoPref.getInstance().getuserId(), 1);
        LogUtils.d("dataUnsend::" + com.calvovo.lib_qccommon.utils.GsonUtils.toJson(dataUnsend));
        for (FocusData focusData : dataUnsend) {
            sendLocal(context, focusData, dataUnsend);
        }

        List<FocusData> dataRemark = focusDao.queryByStatus(UserInfoPref.getInstance().getuserId(), 3);
        LogUtils.d("dataRemark::" + com.calvovo.lib_qccommon.utils.GsonUtils.toJson(dataRemark));
        for (FocusData focusData : dataRemark) {
            // A pending-remark row with an empty remark has nothing to send, so it is marked
            // synced directly.
            if (TextUtils.isEmpty(focusData.getRemark())) {
                updateLocalData(context, focusData,  5);
            } else {
                updateRemarkLocal(focusData.getId(), focusData.getRemark(), focusData.getLocalId());
            }
        }

        List<FocusData> dataTitle = focusDao.queryByStatus(UserInfoPref.getInstance().getuserId(), 2);
        LogUtils.d("dataTitle::" + com.calvovo.lib_qccommon.utils.GsonUtils.toJson(dataTitle));
        for (FocusData focusData : dataTitle) {
            updateTitleLocal(focusData.getId(), focusData.getTitle(), focusData.getLocalId());
        }

        List<FocusData> dataDelete = focusDao.queryByStatus(UserInfoPref.getInstance().getuserId(), 4);
        LogUtils.d("dataDelete::" + com.calvovo.lib_qccommon.utils.GsonUtils.toJson(dataDelete));
        for (FocusData focusData : dataDelete) {
            // A deleted row with server id 0 was never uploaded, so it is marked synced without a
            // delete request.
            if (focusData.getId() == 0L) {
                updateLocalData(context, focusData, 5);
                continue;
            }
            deleteLocal(focusData.getId(), focusData.getLocalId());
        }

//        添加提前解锁专注
        List<FocusData> dataCancellock = focusDao.queryByStatus(UserInfoPref.getInstance().getuserId(), 6);
        LogUtils.d("dataCancellock::" + com.calvovo.lib_qccommon.utils.GsonUtils.toJson(dataCancellock));

        // Early-unlocked rows are uploaded like new records and also increment a server
        // early-finish counter. The row is marked synced when the counter request succeeds,
        // separately from the upload's own status updates.
        for (FocusData focusData : dataCancellock) {
            sendLocal(context, focusData, dataCancellock);
            HttpUtils.createRetrofit(context, FoucesAPIService.API.class).addEarLyFinishCount().subscribe(new BaseSubscriber<BaseResult>() {
                @Override
                public void onNext(BaseResult baseResult) {
                    if (baseResult.isSuccessful()) {
                        updateLocalData(context, focusData, 5);
                    }
                }
            });
        }
    }

    @Override
    public void updateLocalData(Context context, FocusData focusData, int status) {
        if (focusData == null) {
            return;
        }
        // Overwrites the status on the passed row and saves it. No lookup is done first, so the
        // row must already exist in the table.
        focusData.setStatus(status);
        FocusDb.getInstance(context).focusDao().update(focusData);
    }

    /**
     * 存储本地
     * 未同步        1
     * 待同步title   2
     * 待同步remark  3
     * 已经删除      4
     * 已同步服务器  5
     * 已经提前解锁  6
     *
     * @param foucesFinish
     */
    @Override
    public long updateLocalData(Context context, FoucesFinish foucesFinish, int status) {
        long id = 0;
        LogUtils.d("updateLocalData:::" + com.calvovo.lib_qccommon.utils.GsonUtils.toJson(foucesFinish) + "\r\n" + status);
        if (foucesFinish == null) {
            return id;
        }

        FocusDb foucesDb = FocusDb.getInstance(context);
        FocusDao focusDao = foucesDb.focusDao();

        // Lookup by local row id comes first. A row marked deleted (4) is left alone, and a row
        // marked early-unlocked (6) keeps that status while its other fields are refreshed.
        if (foucesFinish.getLocalId() > 0) {
            FocusData focusData = focusDao.queryById(foucesFinish.getLocalId());
            if (focusData != null) {
                if (focusData.getStatus() == 4) {
                    return id;
                }
                focusData.setSourceData(com.calvovo.lib_qccommon.utils.GsonUtils.toJson(foucesFinish));
                if (focusData.getStatus() != 6) {
                    focusData.setStatus(status);
                }
                focusData.setRemark(foucesFinish.getRemark());
                focusData.setTitle(foucesFinish.getTitle());
                focusData.setAgain(foucesFinish.isAgain());
                focusDao.update(focusData);
                // Update paths return 0; only the insert paths return the new row id.
                return id;
            }
        }
        // Next the row is matched by server id for the current user. A miss, or a record with no
        // server id, creates a new row; for example, a new session with localId 0 and id 0 goes
        // straight to createLocalData.
        if (foucesFinish.getId() > 0) {
            FocusData focusData = focusDao.queryByFocusId(UserInfoPref.getInstance().getuserId(), foucesFinish.getId());
            if (focusData != null) {
                focusData.setSourceData(com.calvovo.lib_qccommon.utils.GsonUtils.toJson(foucesFinish));
                focusData.setStatus(status);
                focusData.setRemark(foucesFinish.getRemark());
                focusData.setId(foucesFinish.getId());
                focusData.setTitle(foucesFinish.getTitle());
                focusData.setAgain(foucesFinish.isAgain());
                focusData.setRepeatId(foucesFinish.getRepeatId());
                focusDao.update(focusData);
                return id;
            } else {
                return createLocalData(context, foucesFinish, status);
            }
        } else {
            return createLocalData(context, foucesFinish, status);
        }
    }

    @Override
    public FoucesFinish checkFocusAgain(FoucesFinish finish) {
        // Only a continuation record is merged with its earlier session. Other records come back
        // unchanged, as do continuations whose earlier local row no longer exists.
        if (!finish.isAgain()) {
            return finish;
        }
        FocusDb foucesDb = FocusDb.getInstance(BaseApplication.getInstance());
        FocusDao focusDao = foucesDb.focusDao();
        FocusData focusData = focusDao.queryById(finish.getAgainLocalId());
        if (focusData != null) {
            // The JSON round trip makes a separate object, so the caller's finish is not modified.
            FoucesFinish focusAgainFinish = com.calvovo.lib_qccommon.utils.GsonUtils.fromJson(com.calvovo.lib_qccommon.utils.GsonUtils.toJson(finish), FoucesFinish.class);

            FoucesFinish preFocus = convert2FinishData(focusData);
            focusAgainFinish.setStartTime(preFocus.getStartTime());
            // The merged record spans both sessions. It takes the earlier session's start time,
            // sums the times (for example 20 + 15 gives 35), and puts the earlier events first.
            focusAgainFinish.setUseTime(preFocus.getUseTime() + finish.getUseTime());
            focusAgainFinish.setFullTime(preFocus.getFullTime() + finish.getFullTime());

            focusAgainFinish.getEventList().addAll(0, preFocus.getEventList());
            return focusAgainFinish;
        }
        return finish;
    }

    /**
     * 存储本地
     *
     * @param context
     * @param foucesFinish
     * @param status
     */
    public long createLocalData(Context context, FoucesFinish foucesFinish, int status) {
        long id = 0;
        FocusDb focusDb = FocusDb.getInstance(context);
        FocusDao focusDao = focusDb.focusDao();
        // The status is set after conversion, and the id returned by the DAO's insert is passed
        // back to the caller.
        FocusData focusData = convert2FocusData(foucesFinish);
        focusData.setStatus(status);
        id = focusDao.insert(focusData);
        return id;
    }

    /**
     * 存储本地专注状态
     *
     * @param context
     * @param id      id
     */
    public void updateLocalDataStatus(Context context, long id, int status) {
        // An id of 0 or an unknown row is ignored.
        if (id == 0) {
            return;
        }
        FocusDb focusDb = FocusDb.getInstance(context);
        FocusDao focusDao = focusDb.focusDao();
        FocusData focusData = focusDao.queryById(id);
        if (focusData == null) {
            return;
        }
        focusData.setStatus(status);
        focusDao.update(focusData);
    }

    private void sendLocal(Context context, FocusData focusData, List<FocusData> focusDatas) {
        // The upload is rebuilt from the stored JSON; a row whose JSON yields null is skipped.
        FoucesFinish foucesFinish = convert2FinishData(focusData);
        if (foucesFinish == null) {
            return;
        }
        NetObservable observable;
        if (focusData.isAgain()) {
//        专注续接提交
            if (focusData.getId() <= 0) {
                return;
            }
            observable = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAginAdd(GsonUtils.createJsonRequestBody(foucesFinish));
        } else {
            // A record with a repeat id goes to the multi-focus endpoint; all others use the plain
            // add endpoint.
            if (focusData.getRepeatId() != 0) {
                observable = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).addMultiFocusRecord(foucesFinish);
            } else {
                observable = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAdd(GsonUtils.createJsonRequestBody(foucesFinish));
            }
        }
        observable.doOnNext(new NetObservable.OnDoNext<BaseResult, FocusData>() {

            @Override
            public NetObservable<FocusData> doNext(BaseResult result) {
                // On success, the server's id, start time and use time are copied into the JSON
                // and the row, and the row is set to status 3 so a pending remark can be sent
                // next. A failed result emits nothing, leaving the row in its bucket for the next
                // sync.
                if (result.isSuccessful()) {
                    if (!TextUtils.isEmpty(foucesFinish.getLinkId())) {
                        updateSchedule(context, foucesFinish);
                    }
                    FoucesFinish data = (FoucesFinish) result.getData();
                    foucesFinish.setId(data.getId());
                    foucesFinish.setStartTime(data.getStartTime());
                    foucesFinish.setUseTime(data.getUseTime());
                    focusData.setSourceData(com.calvovo.lib_qccommon.utils.GsonUtils.toJson(foucesFinish));
                    focusData.setId(data.getId());
                    focusData.setRemark(foucesFinish.getRemark());
                    updateLocalData(context, focusData, 3);

                    // Continuations in the same batch that point at this row are uploaded now that
                    // its server id exists.
                    sendAgainLocal(context, focusData, focusDatas);
                    return new NetObservable<>(Observable.just(focusData));
                }
                return new NetObservable<>(Observable.<FocusData>empty());
            }
        }).subscribe(new BaseSubscriber<FocusData>() {
            @Override
            public void onNext(FocusData focusData) {
                // The emitted row was just set to status 3, so the branch depends on the remark. A
                // non-empty remark is sent and the row becomes 5 when that request succeeds;
                // otherwise the row becomes 5 at once.
                if (3 == focusData.getStatus() && !TextUtils.isEmpty(focusData.getRemark())) {
                    updateRemarkLocal(focusData.getId(), focusData.getRemark(), focusData.getLocalId());
                } else {
                    updateLocalDataStatus(context, focusData.getLocalId(), 5);
                }
            }
        });
    }

    private void sendAgainLocal(Context context, FocusData focusData, List<FocusData> focusDatas) {
        for (FocusData data : focusDatas) {
            FoucesFinish finish = convert2FinishData(data);
            // Matches only within the given batch: an again row with no server id whose
            // againLocalId equals the just-uploaded row's local id. That row gets the server id in
            // both its fields and its JSON, is reset to status 1, and is uploaded recursively, so
            // a chain of continuations goes out one link after another.
            if (data.isAgain() && data.getId() == 0 && finish.getAgainLocalId() == focusData.getLocalId()) {
                data.setId(focusData.getId());
                FoucesFinish finish1 = convert2FinishData(data);
                finish1.setId(focusData.getId());
                data.setSourceData(com.calvovo.lib_qccommon.utils.GsonUtils.toJson(finish1));
                updateLocalData(context, data, 1);
                sendLocal(context, data, focusDatas);
            }
        }
    }

    private void updateRemarkLocal(long id, String remark, long localId) {
        // Nothing is sent for a row with no server id or an empty remark. The local row moves to 5
        // only when the request succeeds.
        if (id == 0 || TextUtils.isEmpty(remark)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("remark", remark);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), FoucesAPIService.API.class).updateRemark(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.isSuccessful()) {
                    updateLocalDataStatus(BaseApplication.getInstance(), localId, 5);
                }
            }
        });
    }

    private void updateTitleLocal(long id, String title, long localId) {
        // Same pattern as updateRemarkLocal, applied to the title.
        if (id == 0 || TextUtils.isEmpty(title)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("title", title);
        HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).updateTitle(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.isSuccessful()) {
                    updateLocalDataStatus(BaseApplication.getInstance(), localId, 5);
                }
            }
        });
    }

    private void deleteLocal(long id, long localId) {
        // A row with no server id is skipped; the local row becomes 5 only after the server
        // accepts the delete.
        if (id == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusdel(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.isSuccessful()) {
                    updateLocalDataStatus(BaseApplication.getInstance(), localId, 5);
                }
            }
        });
    }

    /**
     * 更新日程状态
     *
     * @param foucesFinish
     */
    private void updateSchedule(Context context, FoucesFinish foucesFinish) {
        if (foucesFinish == null || TextUtils.isEmpty(foucesFinish.getLinkId())) {
            return;
        }
        long linkId = StringUtils.getLong(foucesFinish.getLinkId());
        if ("checklist".equals(foucesFinish.getLinkType())) {
            TodoHelperUtils.queryTodoById(linkId, new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    updateSchedule(context, foucesFinish.getUseTime(), scheduleEntity);
                }

                @Override
                public void onFail(String s) {

                }
            });
        } else {
            ScheduleHelperUtils.queryScheduleById(linkId, new QueryScheduleCallBack() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> arrayList) {
                    if (arrayList.size() > 0) {
                        updateSchedule(context, foucesFinish.getFullTime(), arrayList.get(0));
                    }
                }

                @Override
                public void onFail(String s) {
                }
            });
        }
    }

    private void updateSchedule(Context context, long timeUse, ScheduleEntity scheduleEntity) {
        // The credited amount is the given time multiplied by 60; for example, 25 becomes 1500.
        long useTime = timeUse * 60;
        // A finished entry gains the time only when it has no completion time yet, and an
        // unfinished one opens the sign dialog. Any other finish state is left unchanged.
        if (scheduleEntity.getFinishstate() == 1
                && scheduleEntity.getCompleteTime() <= 0) {
            scheduleEntity.setCompleteTime(useTime + scheduleEntity.getCompleteTime());
            updateCompletTime(scheduleEntity);
        } else if (scheduleEntity.getFinishstate() == 0) {
            ScheduleImpl.SignImpl signImpl = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity_with_dialog").navigation();
            signImpl.signEntity(context, scheduleEntity, (state, sign) -> {
                if (state == 1) {
                    scheduleEntity.setFinishstate(1);
                    scheduleEntity.setCompleteTime(useTime + scheduleEntity.getCompleteTime());
                    scheduleEntity.setFinishtime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));

                    if (!"t".equals(scheduleEntity.getTodosubtype())) {
                        ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                            @Override
                            public void onSuccess() {
                                refreshSchedule(scheduleEntity);
                            }

                            @Override
                            public void onFail(String s) {

                            }
                        });
                    } else {
                        TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                            @Override
                            public void onSuccess() {
                                refreshSchedule(scheduleEntity);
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

    final void refreshSchedule(ScheduleEntity entity) {
        if (!TextUtils.isEmpty(entity.getTodotype()) && !"t".equals(entity.getTodosubtype())) {
            ScheduleHelperUtils.queryScheduleById(entity.getFromId(), entity.getTodotime(), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity item) {
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventActionBean actionBean = new EventActionBean("event_key_refresh_fouces_finish");
                    actionBean.setAction_data("schedule_bean", item);
                    EventBus.getDefault().post(actionBean);
                }

                @Override
                public void onFail(String s) {

                }
            });
        } else if (!TextUtils.isEmpty(entity.getTodotype()) && "t".equals(entity.getTodosubtype())) {
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(entity.getFromId()), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventActionBean actionBean = new EventActionBean("event_key_refresh_fouces_finish");
                    actionBean.setAction_data("schedule_bean", scheduleEntity);
                    EventBus.getDefault().post(actionBean);
                }

                @Override
                public void onFail(String s) {

                }
            });
        }
    }


    /**
     * 更新日程耗时
     *
     * @param scheduleEntity
     */
    private void updateCompletTime(ScheduleEntity scheduleEntity) {

        // Same subtype split as above. The refresh event carries the in-memory entity rather than
        // a reloaded one.
        if (!"t".equals(scheduleEntity.getTodosubtype())) {
            ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                @Override
                public void onSuccess() {
                    EventActionBean actionBean = new EventActionBean("event_key_refresh_fouces_finish");
                    actionBean.setAction_data("schedule_bean", scheduleEntity);
                    EventBus.getDefault().post(actionBean);
                }

                @Override
                public void onFail(String s) {

                }
            });
        } else {
            TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                @Override
                public void onSuccess() {
                    EventActionBean actionBean = new EventActionBean("event_key_refresh_fouces_finish");
                    actionBean.setAction_data("schedule_bean", scheduleEntity);
                    EventBus.getDefault().post(actionBean);
                }

                @Override
                public void onFail(String s) {

                }
            });
        }
    }


    private FoucesFinish convert2FinishData(FocusData focusData) {
        // Rebuilds the upload object from the JSON kept in sourceData.
        return com.calvovo.lib_qccommon.utils.GsonUtils.fromJson(focusData.getSourceData(), FoucesFinish.class);

    }

    private FocusData convert2FocusData(FoucesFinish foucesFinish) {
        // The row's fields come from the record, with id and repeat id copied only when positive.
        // sourceData keeps the full record as JSON so convert2FinishData can rebuild it, and the
        // row belongs to the current user.
        FocusData focusData = new FocusData();
        focusData.setAgain(foucesFinish.getAgin() != null);
        if (foucesFinish.getId() > 0) {
            focusData.setId(foucesFinish.getId());
        }
        if (foucesFinish.getRepeatId() > 0) {
            focusData.setRepeatId(foucesFinish.getRepeatId());
        }
        focusData.setRemark(foucesFinish.getRemark());
        focusData.setTitle(foucesFinish.getTitle());
        focusData.setSourceData(com.calvovo.lib_qccommon.utils.GsonUtils.toJson(foucesFinish));
        focusData.setUserId(UserInfoPref.getInstance().getuserId());
        focusData.setAgain(foucesFinish.isAgain());
        return focusData;
    }

    @Override
    public void floatClickListener() {
        // A tap closes the float, clears the float flag, opens the running focus screen, and
        // releases the countdown helper.
        EasyFloat.dismiss();
        UserInfoPref.getInstance().putFoucesFloatShow(false);
        FoucesClockCacheUtil.jumpFoucesActivity(BaseApplication.getInstance(),true);
        if (focuesCountDownUtil != null) {
            focuesCountDownUtil.onDestroy();
            focuesCountDownUtil = null;
        }
    }

    private void startMultiFocusCountDown(Context context, Long repeatId, String title, Integer countDownTime) {
        // The length is saved first and then read back for the extra, so the screen receives the
        // stored value.
        UserInfoPref.getInstance().putFoucesTimeLongCountDown(countDownTime);
        Bundle bundle = new Bundle();
        bundle.putInt("FOUCES_TIME", UserInfoPref.getInstance().getFoucesTimeLongCountDown());
        bundle.putString("title", title);
        bundle.putLong("REPEAT_ID", repeatId);

        Intent intent = new Intent(context, FocusCountDownActivity.class);
        intent.putExtras(bundle);
        ContextImplUtils.startActivitySafe(context, intent);
    }

    private void startMultiFocusTiming(Context context, Long repeatId, String title) {
        // Timing focus passes no length; the screen gets only the title and repeat id.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putLong("REPEAT_ID", repeatId);

        Intent intent = new Intent(context, ClockFoucesActivity.class);
        intent.putExtras(bundle);
        ContextImplUtils.startActivitySafe(context, intent);
    }

    private void startMultiFocusLockQuick(Context context, Long repeatId, String title,Integer focusTime) {
        long startTime = System.currentTimeMillis();
        // Example: 25 minutes gives a finish time 1,500,000 ms after now.
        long finishTime = startTime + focusTime.intValue() * 60 * 1000;
        startMultiFocusLockQuick(context, repeatId, title,focusTime, startTime, finishTime);
    }

    private void startMultiFocusLockQuick(Context context, Long repeatId, String title,Integer focusTime, long startTime, long finishTime) {
        // Stores the length in minutes, which the service extra below reads back.
        UserInfoPref.getInstance().putFoucesTimeLongLock(focusTime);
        FoucesFinish foucesFinish = new FoucesFinish();
        foucesFinish.setLinkId("");
        foucesFinish.setLinkType("");
        foucesFinish.setStartTime(startTime);
        foucesFinish.setEndTime(finishTime);
        foucesFinish.setUseTime(focusTime.intValue());
        foucesFinish.setTitle(title);
        foucesFinish.setFinishState("1");
        foucesFinish.setRepeatId(repeatId);

        Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        String foucsSelelctMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();

        // The music name is the title parsed from the selected-music JSON, or empty when that
        // title is null.
        foucesFinish.setMusicName(((FoucesRingBean) GsonUtils.getInstance().getGson().fromJson(foucsSelelctMusic, type)).getTitle() == null ? "" : ((FoucesRingBean) GsonUtils.getInstance().getGson().fromJson(foucsSelelctMusic, type)).getTitle());
        foucesFinish.setEventList(new ArrayList<>());

        foucesFinish.setFocusType(4);
        // The session is cached before the lock service starts, so the float and addFocusGiveUp
        // can read it back.
        FoucesClockCacheUtil.putFoucesCache(foucesFinish);

        Intent intent = new Intent(context, LockPhoneService.class);
        intent.putExtra("key_focus_time", UserInfoPref.getInstance().getFoucesTimeLongLock());

        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        ContextImplUtils.startForegroundServiceSafe(context, intent);
    }

}
