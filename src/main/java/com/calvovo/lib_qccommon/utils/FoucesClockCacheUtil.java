/*
 * Restores a focus or sleep session that was running when the app was left, then opens the screen
 * that continues it. The session is a FoucesFinish object stored as Gson JSON in UserInfoPref and
 * read back by getFoucesCache. jumpFoucesActivity picks a flow from the cached focus type:
 * countdown, count-up clock, tomato, or lock-phone. Each jump method starts from the last recorded
 * event, or from the session start when there are no events, and adds the wall-clock seconds
 * passed since then. From that total it decides whether the session is still running, resting or
 * finished. It writes the result into the same FoucesFinish and hands it to an ARouter route in a
 * Bundle.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.SleepRecord;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Holds only static helpers and shared static state; nothing here creates instances.
 */
public class FoucesClockCacheUtil {
    /**
     * These three values are the ones put under "FOUCES_TOMOTO_REST_STATUS" for the tomato route.
     * PAGE_REST opens a running rest, PAGE_REST_REQUEST is used after a finished tomato when rest
     * does not start on its own, and PAGE_FINISH_ALL means every tomato is done.
     */
    public final static int PAGE_REST = 0;
    public final static int PAGE_REST_REQUEST = 1;
    public final static int PAGE_FINISH_ALL = 2;

    /**
     * Public mutable static flag shared by every caller in the process; this class never reads or
     * writes it.
     */
    public static boolean jumpFinishFlag = false;

    /**
     * Never returns a freshly null-free object on an empty preference: when nothing is stored, a
     * new FoucesFinish with its default field values is returned instead of parsing.
     */
    public static FoucesFinish getFoucesCache() {
        String foucesCache = UserInfoPref.getInstance().getFoucesCache();
        FoucesFinish foucesFinish;
        // After clearCache stores an empty string, this branch is skipped and callers get a new
        // default FoucesFinish.
        if (!TextUtils.isEmpty(foucesCache)) {
            Type type = new TypeToken<FoucesFinish>() {
            }.getType();
            // The TypeToken gives Gson the target type so the JSON is rebuilt as a FoucesFinish,
            // including its event list.
            foucesFinish = com.calvovo.library.utils.GsonUtils.getInstance().getGson().fromJson(foucesCache, type);
        } else {
            foucesFinish = new FoucesFinish();
        }
        return foucesFinish;
    }

    /**
     * A null argument is ignored, so the previous cache stays in place; otherwise the whole object
     * replaces the stored JSON.
     */
    public static void putFoucesCache(FoucesFinish foucesFinish) {
        if (foucesFinish != null) {
            UserInfoPref.getInstance().putFoucesCache(com.calvovo.library.utils.GsonUtils.getInstance().toJson(foucesFinish));
        }
    }

    /**
     * Builds a SleepRecord from the stored sleep start time (epoch milliseconds) up to now, and
     * opens the sleeping screen with it. Does nothing when no start time is stored.
     */
    public static void jumpClockSleepActivity() {
        String sleepStartTime = UserInfoPref.getInstance().getSleepStartTime();
        if (!TextUtils.isEmpty(sleepStartTime)) {
            // The stored value is a string of epoch milliseconds, so it is parsed before any
            // arithmetic.
            long startTime = StringUtils.parseLong(sleepStartTime);
            long endTime = System.currentTimeMillis();
            // Integer division drops partial minutes; for example 5,430,000 ms elapsed gives 90
            // minutes.
            long useTime = (endTime - startTime) / (1000 * 60);//单位分钟
            SleepRecord sleepRecord = new SleepRecord();
            sleepRecord.setUseTime(useTime);
            sleepRecord.setStartTime("" + DateUtils.transformDate2YYYYMMddHHmm(new DateTime(startTime)));
            sleepRecord.setEndTime("" + DateUtils.transformDate2YYYYMMddHHmm(new DateTime(endTime)));
            // Sessions of a day or more are capped and marked finished. Example: a start 30 hours
            // ago gives 1800 minutes, which is set to 1440, and the end time becomes start +
            // 86,400,000 ms.
            if (useTime >= 24 * 60) {
                sleepRecord.setFinish(true);
                sleepRecord.setUseTime(24 * 60L);
                sleepRecord.setEndTime("" + DateUtils.transformDate2YYYYMMddHHmm(new DateTime(startTime + 24 * 60 * 60 * 1000L)));
            }
            Log.e("hcll", "jumpClockSleepActivity: ");
            // The record is passed as a Serializable extra under "sleepRecord", so the target
            // screen must read that key.
            ARouter.getInstance().build("/alarm_clock/program_sleeping")
                    .withSerializable("sleepRecord", sleepRecord)
                    .navigation();
        }
    }

    /**
     * Empties the stored session JSON and resets the focus-multi preference, so a later
     * getFoucesCache returns a fresh default object.
     */
    public static void clearCache() {
        UserInfoPref.getInstance().putFoucesCache("");
        UserInfoPref.getInstance().putFocusMulti(false);
    }

    /**
     * Entry point for restoring a focus session; isFlot is passed only to the tomato flow, which
     * adds "FOUSE_FLOAT_JUMP_FOCUES" to its Bundle. Focus types other than 1 to 4 open nothing.
     */
    public static void jumpFoucesActivity(Context context, boolean isFlot) {
        FoucesFinish cacheFunFocues = getFoucesCache();
        if (cacheFunFocues != null) {
            // Types 1, 2 and 3 each compute progress from stored times and route to the countdown,
            // clock or tomato screen. Type 4 has no time computation here.
            if (cacheFunFocues.getFocusType() == 1) {
                jump2CountDown(cacheFunFocues);
            } else if (cacheFunFocues.getFocusType() == 2) {
                jump2Timing(cacheFunFocues);
            } else if (cacheFunFocues.getFocusType() == 3) {
                jump2Tomato(cacheFunFocues, isFlot);
            } else if (cacheFunFocues.getFocusType() == 4) {
                // Lock-phone mode needs both the draw-over-other-apps and usage-state permissions.
                // If either is missing, the session is discarded rather than resumed.
                boolean hasDrawOverlaysPermission = PermissionsManage.hasDrawOverlaysPermission(context);
                boolean hasUserStatePermission = PermissionsManage.hasUserStatePermission(context);
                if (hasDrawOverlaysPermission && hasUserStatePermission) {
                    // When the check on home tab "43" passes, the lock-phone service is started
                    // directly through the provider found by route. Otherwise the focus activity
                    // opens with "go_lockphone" set so it can start lock mode itself.
                    if(CustomTabUtil.isOnHomeTab("43")){
                        UserInfoPref.getInstance().putFoucesTitle(com.calvovo.library.utils.StringUtils.getString(R.string.common_lock_machine));
                        IFocusServiceProvider focusService = (IFocusServiceProvider) ARouter.getInstance()
                                .build("/focus/servicec_provider").navigation();
                        if (focusService != null) {
                            focusService.startLockPhoneService(context);
                        }
                    }else{
                        ARouter.getInstance().build("/focus/foucesactiivity")
                                .withBoolean("go_lockphone",true)
                                .navigation();
                    }
                } else {//如果权限不够就不启动了
                    // Clearing the cache here stops the same unusable lock-phone session from
                    // being offered again on the next launch.
                    clearCache();
                }
            }
        }
    }

    /**
     * Rebuilds countdown progress in seconds and routes to "/focus/countdown". getFullTime is
     * treated as minutes and getStartTime as epoch milliseconds. finishState "1" is used once the
     * countdown is over and "0" while it runs.
     */
    private static void jump2CountDown(FoucesFinish funFocues) {
        // With recorded events, progress comes from the last event. With none, it comes only from
        // the session start time.
        if (CollectionUtils.isNotEmpty(funFocues.getEventList())) {
            // Only the newest event matters, because it carries the cumulative focused seconds at
            // the moment it was recorded.
            SuspendList eventListBean = funFocues.getEventList().get(funFocues.getEventList().size() - 1);
            // For event type "1", the recorded seconds are used as-is with no wall-clock time
            // added, so the countdown resumes exactly where that event left it.
            if (eventListBean != null && "1".equals(eventListBean.getEventType())) {
                // The minute count is reduced modulo the full length. Example: fullTime 25 and
                // focusMinute "30" give 5; a fullTime of 0 would throw ArithmeticException here.
                funFocues.setUseTime(StringUtils.parseLong(eventListBean.getFocusMinute()) % (funFocues.getFullTime()));
                // When an "agin" record exists, its minutes are taken off the cumulative seconds,
                // but only if the seconds exceed them. Otherwise the raw seconds are kept so the
                // result never goes negative.
                if (funFocues.getAgin() != null) {
                    long totalScend = funFocues.getEventList().get(funFocues.getEventList().size() - 1).getFocusSecenod();
                    if (totalScend > funFocues.getAgin().getUseTime() * 60) {
                        funFocues.setUseTimeSeconds(totalScend - funFocues.getAgin().getUseTime() * 60);
                    } else {
                        funFocues.setUseTimeSeconds(totalScend);
                    }
                } else {
                    funFocues.setUseTimeSeconds(eventListBean.getFocusSecenod());
                }
                // The countdown is still running at this point, so the state is reset to
                // unfinished before routing.
                funFocues.setFinishState("0");
                Bundle bundle = new Bundle();
                bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                ARouter.getInstance().build("/focus/countdown").with(bundle).navigation();
            } else if (eventListBean != null && "6".equals(eventListBean.getEventType())) {
                // A start time of 0 or less means no valid session, and nothing is opened.
                if (funFocues.getStartTime() > 0) {
                    long awakeTime = funFocues.getFullTime() * 60L;
                    long occurTime = (System.currentTimeMillis() - funFocues.getStartTime()) / 1000L;
                    // Example: fullTime 25 gives 1500 s. A start 1800 s ago reaches it, so the
                    // session is marked finished with useTimeSeconds 1500 and endTime start +
                    // 1,500,000 ms. A start 600 s ago gives useTimeSeconds 600.
                    if (occurTime >= awakeTime) {
                        Bundle bundle = new Bundle();
                        long totalTime = funFocues.getFullTime() * 60;
                        funFocues.setUseTimeSeconds(totalTime);
                        funFocues.setFinishState("1");
                        funFocues.setEndTime(funFocues.getStartTime() + totalTime * 1000);
                        bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                        ARouter.getInstance().build("/focus/countdown").with(bundle).navigation();
                    } else {
                        funFocues.setUseTimeSeconds(occurTime);
                        funFocues.setFinishState("0");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                        ARouter.getInstance().build("/focus/countdown").with(bundle).navigation();
                    }
                }
            } else {
                // For any other event type, the countdown is assumed to have kept running since
                // the event. The time already focused at the event is added to the time passed
                // since then.
                if (funFocues.getStartTime() > 0) {//根据系统时间判断是否倒计时已经结束
                    // The event time string is parsed back to a DateTime so the seconds since the
                    // event can be measured.
                    DateTime occurTime = DateUtils.transformYYYYMMddHHmm2Date(eventListBean.getEventTime());
                    long totalTime = funFocues.getFullTime() * 60;
                    long useTime = 0;
                    // Uses the same "agin" subtraction rule as the type "1" branch to get the
                    // seconds focused before the event.
                    if (funFocues.getAgin() != null) {
                        long totalScend = funFocues.getEventList().get(funFocues.getEventList().size() - 1).getFocusSecenod();
                        if (totalScend > funFocues.getAgin().getUseTime() * 60) {
                            useTime = totalScend - funFocues.getAgin().getUseTime() * 60;
                        } else {
                            useTime = totalScend;
                        }
                    } else {
                        useTime = eventListBean.getFocusSecenod();
                    }
                    // surplus is the time left on the countdown when the event was recorded.
                    // Example: 1500 total and 900 used gives 600.
                    long surplus = totalTime - useTime;
                    // Seconds of wall-clock time between the event and now.
                    long diffTime = (System.currentTimeMillis() - occurTime.getMillis()) / 1000;//相差的时间
                    // If more time has passed than was left, the countdown ended while away. The
                    // end time is set to the event time + surplus, which is the real moment it
                    // would have reached zero. Otherwise used seconds become 900 + diffTime.
                    if (diffTime >= surplus) {
                        funFocues.setUseTimeSeconds(totalTime);
                        funFocues.setFinishState("1");
                        funFocues.setEndTime(occurTime.getMillis() + surplus * 1000);
                    } else {
                        funFocues.setUseTimeSeconds(useTime + diffTime);
                        funFocues.setFinishState("0");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    ARouter.getInstance().build("/focus/countdown").with(bundle).navigation();
                }
            }
        } else {
            // With no events, the countdown is treated as running without pause since the start
            // time.
            if (funFocues.getStartTime() > 0) {
                long totalTime = funFocues.getFullTime() * 60;
                // Whole seconds since the start; the comparison below with fullTime × 60 decides
                // whether the countdown is over.
                long occurTime = (System.currentTimeMillis() - funFocues.getStartTime()) / 1000;
                if (occurTime >= totalTime) {
                    funFocues.setUseTimeSeconds(totalTime);
                    funFocues.setFinishState("1");
                    funFocues.setEndTime(funFocues.getStartTime() + totalTime * 1000);
                } else {
                    funFocues.setUseTimeSeconds(occurTime);
                    funFocues.setFinishState("0");
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                ARouter.getInstance().build("/focus/countdown").with(bundle).navigation();
            }
        }
    }

    /**
     * Rebuilds count-up clock progress and routes to "/focus/clock". Elapsed time is capped at 999
     * minutes, after which the session counts as finished.
     */
    private static void jump2Timing(FoucesFinish funFocues) {
        if (CollectionUtils.isNotEmpty(funFocues.getEventList())) {
            SuspendList eventListBean = funFocues.getEventList().get(funFocues.getEventList().size() - 1);
            // For event type "1", the minutes and seconds stored in that event are used directly
            // and no wall-clock time is added.
            if (eventListBean != null && "1".equals(eventListBean.getEventType())) {
                funFocues.setUseTime(StringUtils.parseLong(eventListBean.getFocusMinute()));
                funFocues.setUseTimeSeconds(eventListBean.getFocusSecenod());
                funFocues.setFinishState("0");
                Bundle bundle = new Bundle();
                bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                ARouter.getInstance().build("/focus/clock").with(bundle).navigation();
            } else {
                // For other events, the clock is assumed to have kept counting since the event:
                // stored seconds plus seconds since the event.
                if (funFocues.getStartTime() > 0) {//根据系统时间计算已经计时的时间
                    DateTime occurTime = DateUtils.transformYYYYMMddHHmm2Date(eventListBean.getEventTime());
                    // Cumulative seconds counted up to the moment of the event.
                    long happenTime = eventListBean.getFocusSecenod();//事件已经发生的时间
                    long currentTime = (System.currentTimeMillis() - occurTime.getMillis()) / 1000;
                    long useTime = happenTime + currentTime;
                    // 999 minutes is 59,940 s. Beyond it the end time is fixed at start +
                    // 59,940,000 ms and useTime at 999. Below it, for example 3700 s gives useTime
                    // 61 minutes and useTimeSeconds 3700.
                    if (useTime > 999 * 60) {
                        funFocues.setEndTime(funFocues.getStartTime() + 999 * 60 * 1000);
                        funFocues.setUseTime(999);
                        funFocues.setFinishState("1");
                    } else {
                        funFocues.setUseTime(useTime / (60));
                        funFocues.setUseTimeSeconds(useTime);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    ARouter.getInstance().build("/focus/clock").with(bundle).navigation();
                }
            }
        } else {
            // With no events, all time since the start counts, under the same 999-minute cap.
            if (funFocues.getStartTime() > 0) {
                long useTime = (System.currentTimeMillis() - funFocues.getStartTime()) / 1000;
                // The (long) cast below keeps the millisecond product in long arithmetic before it
                // is added to the start time.
                if (useTime > 999 * 60) {
                    funFocues.setEndTime(funFocues.getStartTime() + 999 * 60 * (long) 1000);
                    funFocues.setUseTime(999);
                    funFocues.setFinishState("1");
                } else {
                    funFocues.setUseTime(useTime / (60));
                    funFocues.setUseTimeSeconds(useTime);
                    funFocues.setFinishState("0");
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                ARouter.getInstance().build("/focus/clock").with(bundle).navigation();
            }
        }
    }

    /**
     * Restores a tomato (pomodoro) session and routes to "/focus/tomoto". Paused sessions (event
     * type "1") are handled inline. Running ones go to isAutoRestJumpV2 or notAutoRestJump,
     * depending on whether rest follows each tomato automatically.
     */
    private static void jump2Tomato(FoucesFinish funFocues, boolean isFlot) {
        if (CollectionUtils.isNotEmpty(funFocues.getEventList())) {
            SuspendList eventListBean = funFocues.getEventList().get(funFocues.getEventList().size() - 1);
            // For event type "1", no wall-clock time is added; the used seconds come from the
            // event only.
            if (eventListBean != null && "1".equals(eventListBean.getEventType())) {
                TomotoSet set = funFocues.getTomotoSet();
                if (set != null) {
                    // fullTime is the focus seconds of all tomatoes together, excluding rest.
                    // Example: 25 minutes × 4 tomatoes gives 6000 s.
                    int fullTime = set.getFoucesTime() * set.getTomotoNum() * 60;
                    // With an "agin" record, its minutes are subtracted when the event seconds
                    // exceed them. Otherwise the seconds are reduced modulo the full focus length.
                    // Without a TomotoSet, no progress is set and only the finish state changes.
                    if (funFocues.getAgin() != null) {
                        SuspendList eventListBean1 = funFocues.getEventList().get(funFocues.getEventList().size() - 1);
                        if (eventListBean1.getFocusSecenod() > funFocues.getAgin().getUseTime() * 60) {
                            funFocues.setUseTimeSeconds(eventListBean1.getFocusSecenod() - funFocues.getAgin().getUseTime() * 60);
                        } else
                            funFocues.setUseTimeSeconds(eventListBean.getFocusSecenod() % fullTime);
                    } else {
                        funFocues.setUseTimeSeconds(eventListBean.getFocusSecenod() % fullTime);
                    }
                }
                funFocues.setFinishState("0");
                Bundle bundle = new Bundle();
                bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                // The float flag is added only when the restore came from the floating entry, so
                // the target can tell the two cases apart.
                if (isFlot) {
                    bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                }
                ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
            } else {
                // For any other last event, time keeps running, so the chosen helper adds the time
                // since that event.
                if (funFocues.getStartTime() > 0) {//根据系统时间判断番茄钟的进度
                    TomotoSet set = funFocues.getTomotoSet();
                    if (set != null) {
                        // The auto-rest choice decides the model. With auto rest, the session is
                        // one fixed timeline of focus and rest blocks. Without it, each tomato
                        // waits for the user before rest or the next tomato.
                        if (set.isAutoRest()) {
                            isAutoRestJumpV2(set, funFocues, eventListBean, isFlot);
                        } else {
                            notAutoRestJump(set, funFocues, eventListBean, isFlot);
                        }
                    }
                }
            }
        } else {
            // With no events, the helpers get a null event and measure everything from the session
            // start.
            if (funFocues.getStartTime() > 0) {//根据系统时间判断番茄钟的进度
                TomotoSet set = funFocues.getTomotoSet();
                if (set != null) {
                    if (set.isAutoRest()) {
                        isAutoRestJumpV2(set, funFocues, null, isFlot);
                    } else {
                        notAutoRestJump(set, funFocues, null, isFlot);
                    }
                }
            }
        }
    }

    /**
     * Auto-rest restore: models the session as repeated cycles of one tomato followed by one rest,
     * with no rest after the last tomato. It places the session on that timeline, appends missed
     * events, and opens the tomato screen in focus, rest or finished state.
     */
    private static void isAutoRestJumpV2(TomotoSet set, FoucesFinish funFocues, SuspendList eventListBean, boolean isFlot) {
        if (eventListBean != null) {//如果有事件 说明不是第一次进入
            // The last event's time is the anchor for the wall-clock seconds that passed while
            // away.
            DateTime occurTime = DateUtils.transformYYYYMMddHHmm2Date(eventListBean.getEventTime());
            long focusTime = set.getFoucesTime() * 60;//一个番茄钟的时间
            long restTime = set.getRestMinute() * 60;//休息的时间
            //全部番茄钟及其间休息的总时间
            long totalTime = set.getTomotoNum() * focusTime + (set.getTomotoNum() - 1) * restTime;
            // lastUseScond is the focused seconds recorded by the event, with any "agin" minutes
            // removed. Unlike other methods, this subtraction is not guarded and can go below
            // zero.
            long lastUseScond;
            // Because of the "agin" adjustment, later arithmetic uses focus seconds counted since
            // the re-edit, not since the original start.
            if (funFocues.getAgin() != null) {
                // 去掉重新编辑过的时间后已经用过的秒数
                lastUseScond = eventListBean.getFocusSecenod() - funFocues.getAgin().getUseTime() * 60;
            } else {
                lastUseScond = eventListBean.getFocusSecenod();
            }
            // Number of whole tomatoes already focused. Example: 3400 s with 1500 s tomatoes gives
            // 2.
            int useTime = (int) (lastUseScond / focusTime);
            // eventListTime turns focused seconds into a position on the focus+rest timeline at
            // the event's moment. It does this by adding the rests that must have passed, which
            // depends on the event type.
            long eventListTime;
            // Example with focus 1500 s and rest 300 s, so one cycle is 1800 s. For type "4", 3000
            // focused seconds means 2 full tomatoes and 2 rests are behind, giving 2 × 1800 =
            // 3600.
            if ("4".equals(eventListBean.getEventType())) {
                eventListTime = useTime * (focusTime + restTime);
            } else if ("3".equals(eventListBean.getEventType()) || "5".equals(eventListBean.getEventType())) {
                // For types "3" and "5", the event sits right after a tomato ends, so the last
                // rest has not passed yet. 3000 focused seconds gives (2−1) × 1800 + 1500 = 3300.
                eventListTime = (useTime - 1) * (focusTime + restTime) + focusTime;
            } else if ("6".equals(eventListBean.getEventType())) {
                // For type "6", focused seconds are used directly as the timeline position.
                eventListTime = lastUseScond;
            } else if ("2".equals(eventListBean.getEventType())) {
                // For type "2", the position is inside a tomato. 3400 s gives 2 × 1800 + 400 =
                // 4000.
                eventListTime = useTime * (focusTime + restTime) + lastUseScond % focusTime;
            } else {
                // Any other event type places the session at the start of the timeline.
                eventListTime = 0;
            }
            // Seconds passed since the event, added to the event's timeline position below.
            long diffTime = (System.currentTimeMillis() - occurTime.getMillis()) / 1000;
            // A single tomato has no rest, so only focus seconds are compared against one tomato
            // length.
            if (set.getTomotoNum() == 1) {
                long allUsetime_1 = diffTime + lastUseScond;
                // Example: focus 1500, lastUseScond 1200 and 400 s away gives 1600 ≥ 1500, so the
                // session is finished. With 200 s away the total is 1400 and focus continues from
                // there.
                if (allUsetime_1 >= focusTime) {
                    funFocues.setFocusNum(set.getTomotoNum() + "");
                    funFocues.setUseTime(set.getFoucesTime() * set.getTomotoNum());
                    funFocues.setEndTime(funFocues.getStartTime() + focusTime * 1000L);
                    funFocues.setUseTimeSeconds(set.getFoucesTime() * set.getTomotoNum() * 60);
                    Bundle bundle = new Bundle();
                    bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_FINISH_ALL);
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                } else {
                    funFocues.setUseTimeSeconds(allUsetime_1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    bundle.putSerializable("FOUCES_TOMOTO", set);
                    if (isFlot) {
                        bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                    }
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                }
            } else {
                // allUsetime is now the position on the full timeline. Example: 3600 + 1600 =
                // 5200.
                long allUsetime = diffTime + eventListTime;
                // One cycle is one tomato plus its rest.
                long allU = focusTime + restTime;//一趟的时间
                long U = allUsetime / allU;//走过了多少个趟
                long F = allUsetime % allU;//刨除几趟后的剩余时间
                long U1 = 0;//之前走过的几趟
                // U1 counts the cycles already fully behind at the event. Their events already
                // exist in the list, so only cycles U1 to U−1 need new events.
                if (eventListTime > 0) {
                    U1 = eventListTime / allU;
                }
                // Capping U at tomotoNum − 1 stops addTomotoRecord from adding cycles past the
                // last tomato. Example: 8000 s with 1800 s cycles gives 4, which is capped to 3
                // when there are 4 tomatoes.
                if (U >= set.getTomotoNum()) {
                    U = set.getTomotoNum() - 1;
                }
                // Missing tomato and rest events are appended to the existing event list before
                // the state is chosen, so the routed object already holds them.
                addTomotoRecord(funFocues, eventListBean, focusTime, U, U1, restTime);
                //完成了全部的番茄钟
                if (allUsetime >= totalTime) {
                    // totalTime covers all tomatoes plus the rests between them. Example: 4 × 1500
                    // + 3 × 300 = 6900 s.
                    funFocues.setFocusNum(set.getTomotoNum() + "");
                    funFocues.setUseTime(set.getFoucesTime() * set.getTomotoNum());
                    // The end time is the event time plus the timeline seconds that remained after
                    // the event. Example: 6900 − 3600 = 3300 s.
                    funFocues.setEndTime(occurTime.getMillis() + (totalTime - eventListTime) * 1000L);
                    funFocues.setUseTimeSeconds(set.getFoucesTime() * set.getTomotoNum() * 60);
                    Bundle bundle = new Bundle();
                    bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_FINISH_ALL);
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                } else {
                    // F is the position inside the current cycle. Below one tomato length the user
                    // is still focusing; at or above it they are resting.
                    if (F < focusTime) {//在番茄时间内
                        // Focused seconds are the completed tomatoes plus the offset into this
                        // one. Example: U 2 and F 400 give 3400, with focusNum "2".
                        funFocues.setUseTimeSeconds(U * focusTime + F);
                        funFocues.setFocusNum(U + "");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                        bundle.putSerializable("FOUCES_TOMOTO", set);
                        if (isFlot) {
                            bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                        }
                        ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                    } else {// 在休息时间内
                        Bundle bundle = new Bundle();
                        // During rest, the tomato of this cycle counts as complete. Example: U 2
                        // gives 4500 s and focusNum "3".
                        funFocues.setUseTimeSeconds((U + 1) * focusTime);
                        funFocues.setFocusNum((U + 1) + "");
                        bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                        bundle.putSerializable("FOUCES_TOMOTO", set);
                        bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_REST);
                        if (isFlot) {
                            bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                        }
                        // Remaining rest is the rest length minus the time already rested.
                        // Example: 300 − (1600 − 1500) = 200 s.
                        bundle.putLong("FOUCES_TOMOTO_REST_TIME_OFF", restTime - (F - focusTime));//传入从休息页开始进入我们计算的剩余休息时间
                        ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                    }
                }
            }
        } else {
            // In this no-event branch, totalTime means one tomato in seconds, not the whole
            // session.
            long totalTime = set.getFoucesTime() * 60;//一趟的时间
            long restTime = set.getRestMinute() * 60;//休息的时间
            // With no events, the whole timeline is measured from the session start.
            long allUsetime = (System.currentTimeMillis() - funFocues.getStartTime()) / 1000;
            // A single tomato has no rest; the session is finished once more than one tomato
            // length has passed.
            if (set.getTomotoNum() == 1) {
                if (allUsetime > set.getFoucesTime() * 60) {
                    funFocues.setFocusNum(set.getTomotoNum() + "");
                    funFocues.setUseTime(set.getFoucesTime() * set.getTomotoNum());
                    funFocues.setEndTime(funFocues.getStartTime() + totalTime * 1000L);
                    funFocues.setUseTimeSeconds(set.getFoucesTime() * set.getTomotoNum() * 60);
                    Bundle bundle = new Bundle();
                    bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_FINISH_ALL);
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                } else {
                    funFocues.setUseTimeSeconds(allUsetime);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    bundle.putSerializable("FOUCES_TOMOTO", set);
                    if (isFlot) {
                        bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                    }
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                }
            } else {
                // totalTime_1 is the full session length. Example: 4 tomatoes of 1500 s with 300 s
                // rests gives 6900 s.
                long totalTime_1 = totalTime * set.getTomotoNum() + restTime * (set.getTomotoNum() - 1);
                // One focus+rest cycle. Example: 1800 s.
                long allU = restTime + totalTime;
                long U = allUsetime / allU;//走过了多少个趟
                long F = allUsetime % allU;//刨除几趟后的剩余时间
                // The same cap as above keeps U within the tomatoes that exist. Finishing is
                // decided separately, from totalTime_1.
                if (U >= set.getTomotoNum()) {
                    U = set.getTomotoNum() - 1;
                }
                // A new list is built and replaces the stored one, because with no earlier events
                // every completed cycle has to be made up from the start time.
                List<SuspendList> eventList = new ArrayList<>();
                if (U > 0) {
                    // Each completed cycle i adds three events. Type "3" and type "5" share the
                    // time start + (i+1) tomato lengths. Type "4" is stamped start + (i+1) cycles.
                    for (int i = 0; i < U; i++) {//补上已经走过的番茄钟事件及休息事件
                        SuspendList suspendList = new SuspendList();
                        suspendList.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_completion_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                        suspendList.setEventType("3");
                        suspendList.setFocusMinute((((i + 1) * totalTime) / 60) + "");
                        // The focused seconds on each made-up event count only tomatoes, not
                        // rests. Example: i = 1 gives 3000.
                        suspendList.setFocusSecenod(((i + 1) * totalTime));
                        suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(funFocues.getStartTime() + ((i + 1) * totalTime) * 1000L)));
                        eventList.add(suspendList);

                        SuspendList suspendList1 = new SuspendList();
                        suspendList1.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_second_rest));
                        suspendList1.setEventType("5");
                        suspendList1.setFocusMinute((((i + 1) * totalTime) / 60) + "");
                        suspendList1.setFocusSecenod(((i + 1) * totalTime));
                        suspendList1.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(funFocues.getStartTime() + ((i + 1) * totalTime) * 1000L)));
                        eventList.add(suspendList1);

                        SuspendList suspendList2 = new SuspendList();
                        suspendList2.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 2) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                        suspendList2.setEventType("4");
                        suspendList2.setFocusMinute((((i + 1) * totalTime) / 60) + "");
                        suspendList2.setFocusSecenod(((i + 1) * totalTime));
                        // This start event is stamped one full cycle later, after the rest it
                        // follows. Example: i = 0 gives start + 1800 s.
                        suspendList2.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(funFocues.getStartTime() + ((i + 1) * allU) * 1000L)));
                        eventList.add(suspendList2);
                    }
                } else {//没有走完过一个番茄钟，需要我们自己加上番茄钟事件
                    // With no full cycle passed but the first tomato over, the user is in the
                    // first rest. Its end event and rest event are added; otherwise the list stays
                    // empty.
                    if (allUsetime >= totalTime) {
                        SuspendList suspendList = new SuspendList();
                        suspendList.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_finish_st_tomato_clock));
                        suspendList.setEventType("3");
                        suspendList.setFocusMinute(totalTime / 60 + "");
                        suspendList.setFocusSecenod(totalTime);
                        suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(funFocues.getStartTime() + totalTime * 1000L)));
                        eventList.add(suspendList);

                        SuspendList suspendList1 = new SuspendList();
                        suspendList1.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_st_break));
                        suspendList1.setEventType("5");
                        suspendList1.setFocusMinute(totalTime / 60 + "");
                        suspendList1.setFocusSecenod(totalTime);
                        suspendList1.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(funFocues.getStartTime() + totalTime * 1000L)));
                        eventList.add(suspendList1);
                    }
                }
                // From here on the routed object carries the rebuilt list instead of whatever list
                // it had.
                funFocues.setEventList(eventList);
                //完成了全部番茄钟
                if (allUsetime >= totalTime_1) {
                    // All tomatoes are done, so the counts are set to their maximum and the end
                    // time is start + the full session length.
                    funFocues.setFocusNum(set.getTomotoNum() + "");
                    funFocues.setUseTime(set.getFoucesTime() * set.getTomotoNum());
                    funFocues.setEndTime(funFocues.getStartTime() + totalTime_1 * 1000L);
                    funFocues.setUseTimeSeconds(set.getFoucesTime() * set.getTomotoNum() * 60);
                    Bundle bundle = new Bundle();
                    bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_FINISH_ALL);
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                } else {
                    // Example: 4000 s elapsed gives U 2 and F 400, which is focus. useTimeSeconds
                    // is 3400 and useTime is 56 minutes after integer division.
                    if (F < totalTime) {//在番茄时间内
                        funFocues.setUseTimeSeconds(U * (totalTime) + F);
                        funFocues.setFocusNum(U + "");
                        funFocues.setUseTime((U * (totalTime) + F) / 60);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                        bundle.putSerializable("FOUCES_TOMOTO", set);
                        if (isFlot) {
                            bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                        }
                        ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                    } else {// 在休息时间内
                        Bundle bundle = new Bundle();
                        // During rest, the current cycle's tomato counts as complete. Example:
                        // 5200 s gives U 2 and F 1600, so useTimeSeconds is 4500 and focusNum "3".
                        funFocues.setUseTimeSeconds((U + 1) * (totalTime));
                        funFocues.setUseTime(((U + 1) * (totalTime)) / 60);
                        funFocues.setFocusNum(U + 1 + "");
                        bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                        bundle.putSerializable("FOUCES_TOMOTO", set);
                        bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_REST);
                        if (isFlot) {
                            bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                        }
                        //传入从休息页开始进入我们计算的剩余休息时间
                        bundle.putLong("FOUCES_TOMOTO_REST_TIME_OFF", (set.getRestMinute() * 60) - (F - set.getFoucesTime() * 60));
                        // The remaining rest, such as 300 − (1600 − 1500) = 200 s, is passed so
                        // the rest page does not restart the full rest.
                        ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                    }
                }
            }
        }
    }
    /**
     * 向事件列表补上离开期间走过的番茄钟及休息事件
     */
    private static void addTomotoRecord(FoucesFinish foucesFinish, SuspendList eventListBean, long TOMOTO_FOCUES_TIME, long U, long U1, long TOMOTO_SLEEP_TIME) {
        // Appends the events for cycles U1 to U−1 to the session's own list; for each cycle, an
        // end (type "3"), a rest (type "5") and a start (type "4"). lastTime carries the time the
        // previous cycle ended, so later cycles chain in order.
        List<SuspendList> eventList = foucesFinish.getEventList();
        // When no cycle was completed while away, the list is set back unchanged.
        if (U > U1) {
            // The newest event's time is the anchor for the first added cycle.
            DateTime occurTime = DateUtils.transformYYYYMMddHHmm2Date(eventListBean.getEventTime());
            long lastTime = 0;
            // Cycle indexes run from U1, so the i+1 and i+2 in content and seconds continue the
            // numbering already in the list.
            for (long i = U1; i < U; i++) {
                // Only the first added cycle depends on where the last event left the session.
                // Later ones follow the fixed focus-then-rest pattern.
                if (i == U1) { //处理第一条待添加
                    // After type "3" the tomato has already ended, so only its rest and the next
                    // start are added. The next start is the event time + one rest.
                    if (eventListBean != null && "3".equals(eventListBean.getEventType())) {
                        SuspendList suspendList1 = new SuspendList();
                        suspendList1.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_second_rest));
                        suspendList1.setEventType("5");
                        suspendList1.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList1.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        suspendList1.setEventTime(eventListBean.getEventTime());
                        eventList.add(suspendList1);

                        SuspendList suspendList2 = new SuspendList();
                        suspendList2.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 2) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                        suspendList2.setEventType("4");
                        suspendList2.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList2.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        // lastTime becomes the start time of the next tomato, which later
                        // iterations build on.
                        lastTime = occurTime.getMillis() + TOMOTO_SLEEP_TIME * 1000;
                        suspendList2.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(lastTime)));
                        eventList.add(suspendList2);
                    } else if (eventListBean != null && "4".equals(eventListBean.getEventType())) {
                        SuspendList suspendList2 = new SuspendList();
                        suspendList2.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_completion_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                        suspendList2.setEventType("3");
                        suspendList2.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList2.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        // The focus length in seconds times 1000 gives the millisecond offset from
                        // the event.
                        suspendList2.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(occurTime.getMillis()+TOMOTO_FOCUES_TIME *1000)));
                        eventList.add(suspendList2);

                        SuspendList suspendList3 = new SuspendList();
                        suspendList3.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_second_rest));
                        suspendList3.setEventType("5");
                        suspendList3.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList3.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        suspendList3.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(occurTime.getMillis()+TOMOTO_FOCUES_TIME *1000)));
                        eventList.add(suspendList3);

                        SuspendList suspendList4 = new SuspendList();
                        suspendList4.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 2) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                        suspendList4.setEventType("4");
                        suspendList4.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList4.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        // lastTime is set to the event + one tomato + one rest. Example: 1500 +
                        // 300 s after the event.
                        lastTime = occurTime.getMillis() + TOMOTO_FOCUES_TIME * 1000 + TOMOTO_SLEEP_TIME * 1000;
                        suspendList4.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(lastTime)));
                        eventList.add(suspendList4);
                    } else if (eventListBean != null && "5".equals(eventListBean.getEventType())) {
                        SuspendList suspendList2 = new SuspendList();
                        suspendList2.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 2) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                        suspendList2.setEventType("4");
                        suspendList2.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList2.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        // The next start is stamped one rest length after the rest began.
                        lastTime = occurTime.getMillis() + TOMOTO_SLEEP_TIME * 1000;
                        suspendList2.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(lastTime)));
                        eventList.add(suspendList2);
                    } else if (eventListBean != null && "6".equals(eventListBean.getEventType())) {
                        SuspendList suspendList = new SuspendList();
                        suspendList.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_completion_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                        suspendList.setEventType("3");
                        suspendList.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(occurTime.getMillis()+TOMOTO_FOCUES_TIME *1000)));
                        eventList.add(suspendList);

                        suspendList = new SuspendList();
                        suspendList.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_second_rest));
                        suspendList.setEventType("5");
                        suspendList.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(occurTime.getMillis()+TOMOTO_FOCUES_TIME *1000)));
                        eventList.add(suspendList);

                        suspendList = new SuspendList();
                        suspendList.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 2) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                        suspendList.setEventType("4");
                        suspendList.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        lastTime = occurTime.getMillis() + TOMOTO_FOCUES_TIME * 1000 + TOMOTO_SLEEP_TIME * 1000;
                        suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(lastTime)));
                        eventList.add(suspendList);
                    } else if ("2".equals(eventListBean.getEventType())) {
                        // E is the seconds already focused in the current tomato. With an "agin"
                        // record, its minutes are removed first, when the seconds allow it.
                        long E = 0;
                        if (foucesFinish.getAgin() != null) {
                            SuspendList eventListBean1 = eventListBean;
                            if (eventListBean1.getFocusSecenod() > foucesFinish.getAgin().getUseTime() * 60) {
                                long useTime = eventListBean1.getFocusSecenod() - foucesFinish.getAgin().getUseTime() * 60;
                                E = useTime % TOMOTO_FOCUES_TIME;
                            } else {
                                long allUsetime = eventListBean.getFocusSecenod() % TOMOTO_FOCUES_TIME;
                                E = allUsetime;
                            }
                        } else {
                            long allUsetime = eventListBean.getFocusSecenod() % TOMOTO_FOCUES_TIME;
                            E = allUsetime;
                        }
                        // Example: 3400 focused seconds and 1500-second tomatoes give E 400, so
                        // the tomato ends 1100 s after the event.
                        long offSetTime = TOMOTO_FOCUES_TIME - E;//需要补差的时间差
                        SuspendList suspendList2 = new SuspendList();
                        suspendList2.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_completion_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                        suspendList2.setEventType("3");
                        suspendList2.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList2.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        // The end and rest events both fall at the event + the remaining focus
                        // seconds.
                        suspendList2.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(occurTime.getMillis()+ offSetTime *1000)));
                        eventList.add(suspendList2);

                        SuspendList suspendList3 = new SuspendList();
                        suspendList3.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_second_rest));
                        suspendList3.setEventType("5");
                        suspendList3.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList3.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        suspendList3.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(occurTime.getMillis()+ offSetTime *1000)));
                        eventList.add(suspendList3);

                        SuspendList suspendList23 = new SuspendList();
                        suspendList23.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 2) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                        suspendList23.setEventType("4");
                        suspendList23.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                        suspendList23.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                        // The next start follows that end by one rest length.
                        lastTime = occurTime.getMillis() + offSetTime * 1000 + TOMOTO_SLEEP_TIME * 1000;
                        suspendList23.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(lastTime)));
                        eventList.add(suspendList23);
                    }
                } else {//后续的番茄钟依次接在上一次的时间之后
                    //完成页
                    SuspendList suspendList = new SuspendList();
                    // Each later cycle adds a full tomato after the previous cycle's end.
                    suspendList.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_completion_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                    suspendList.setEventType("3");
                    suspendList.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                    suspendList.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                    // The end time is lastTime + one tomato; lastTime is then moved forward to
                    // match.
                    suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(lastTime + TOMOTO_FOCUES_TIME * 1000)));
                    eventList.add(suspendList);
                    //不断加上自己的偏移量
                    lastTime += TOMOTO_FOCUES_TIME * 1000;
                    //休息事件5
                    SuspendList suspendList1 = new SuspendList();
                    suspendList1.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 1) + com.calvovo.library.utils.StringUtils.getString(R.string.common_second_rest));
                    suspendList1.setEventType("5");
                    suspendList1.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                    suspendList1.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                    // The rest starts at the same moment the tomato ends.
                    suspendList1.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(lastTime)));
                    eventList.add(suspendList1);
                    //开始番茄钟4
                    SuspendList suspendList2 = new SuspendList();
                    suspendList2.setContent(com.calvovo.library.utils.StringUtils.getString(R.string.common_start_page) + (i + 2) + com.calvovo.library.utils.StringUtils.getString(R.string.common_a_tomato_clock));
                    suspendList2.setEventType("4");
                    suspendList2.setFocusMinute(((i + 1) * TOMOTO_FOCUES_TIME) / 60 + "");
                    suspendList2.setFocusSecenod((i + 1) * TOMOTO_FOCUES_TIME);
                    // The next tomato starts one rest later, and lastTime advances by the same
                    // amount below, so the next iteration starts from there.
                    suspendList2.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(lastTime + TOMOTO_SLEEP_TIME * 1000)));
                    eventList.add(suspendList2);
                    //更新偏移量
                    lastTime += TOMOTO_SLEEP_TIME * 1000;
                }
            }
        }
        // The list was changed in place and is set again so the object holds it explicitly.
        foucesFinish.setEventList(eventList);
    }

    /**
     * Manual-rest restore: no rest starts on its own, so at most the current tomato or current
     * rest is advanced by wall-clock time. When it ran out while away, the tomato screen is told
     * to show the rest step ("FOUCES_TOMOTO_NEED_JUMP_REST") or the finished state.
     */
    private static void notAutoRestJump(TomotoSet set, FoucesFinish funFocues, SuspendList eventListBean, boolean isFlot) {
        // Type "4" means a tomato was started at the event time, so the time since then counts as
        // focus, up to one tomato length.
        if (eventListBean != null && "4".equals(eventListBean.getEventType())) {
            DateTime occurTime = DateUtils.transformYYYYMMddHHmm2Date(eventListBean.getEventTime());
            // totalTime is all focus seconds for the session and totalTime_1 is one tomato.
            // Example: 6000 s and 1500 s.
            long totalTime = set.getFoucesTime() * set.getTomotoNum() * 60;
            long totalTime_1 = set.getFoucesTime() * 60;
            long allUsetime = 0;
            // allUsetime is the focused seconds before this tomato, with "agin" minutes removed
            // when larger. Otherwise the seconds are taken modulo the whole session.
            if (funFocues.getAgin() != null) {
                SuspendList eventListBean1 = eventListBean;
                if (eventListBean1.getFocusSecenod() > funFocues.getAgin().getUseTime() * 60) {
                    long useTime = eventListBean1.getFocusSecenod() - funFocues.getAgin().getUseTime() * 60;
                    allUsetime = useTime;
                } else {
                    allUsetime = eventListBean.getFocusSecenod() % totalTime;
                }
            } else {
                allUsetime = eventListBean.getFocusSecenod() % totalTime;
            }
            // Seconds since the tomato started.
            long diffTime = (System.currentTimeMillis() - occurTime.getMillis()) / 1000;
            // A full tomato has passed since its start, so it counts as complete whatever the
            // exact time.
            if (diffTime >= totalTime_1) {
                // Tomatoes completed including this one. Example: 3000 s before gives 3000 / 1500
                // + 1 = 3.
                long happenTime = (allUsetime / (set.getFoucesTime() * 60)) + 1;
                // If that was the last tomato, the session is finished and ends one tomato length
                // after the event.
                if (happenTime == set.getTomotoNum()) {
                    funFocues.setFocusNum(set.getTomotoNum() + "");
                    funFocues.setUseTime(set.getFoucesTime() * set.getTomotoNum());
                    // The end time is the tomato's start plus one tomato length in milliseconds.
                    funFocues.setEndTime(occurTime.getMillis() + set.getFoucesTime() * 60L * 1000L);
                    funFocues.setUseTimeSeconds(set.getFoucesTime() * set.getTomotoNum() * 60);
                    Bundle bundle = new Bundle();
                    bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_FINISH_ALL);
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                } else {
                    // Otherwise the focused seconds are rounded to whole tomatoes. Example: 3
                    // gives 4500, and the rest step is requested.
                    funFocues.setUseTimeSeconds(happenTime * (set.getFoucesTime() * 60));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    // Without auto rest, the page gets this flag instead of a remaining-rest
                    // value.
                    bundle.putBoolean("FOUCES_TOMOTO_NEED_JUMP_REST", true);
                    if (isFlot) {
                        bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                    }
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                }
            } else {
                // Still inside the tomato: focused seconds are the earlier total plus the time
                // since it started.
                funFocues.setUseTimeSeconds(allUsetime + diffTime);
                Bundle bundle = new Bundle();
                bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                bundle.putSerializable("FOUCES_TOMOTO", set);
                if (isFlot) {
                    bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                }
                ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
            }
        } else if (eventListBean != null && "3".equals(eventListBean.getEventType())) {
            // After type "3" the tomato ended and rest was not started, so no wall-clock time is
            // added. The page opens in PAGE_REST_REQUEST with the recorded seconds.
            Bundle bundle = new Bundle();
            if (funFocues.getAgin() != null) {
                SuspendList eventListBean1 = eventListBean;
                if (eventListBean1.getFocusSecenod() > funFocues.getAgin().getUseTime() * 60) {
                    funFocues.setUseTimeSeconds(eventListBean1.getFocusSecenod() - funFocues.getAgin().getUseTime() * 60);
                } else {
                    funFocues.setUseTimeSeconds(eventListBean.getFocusSecenod());
                }
            } else {
                funFocues.setUseTimeSeconds(eventListBean.getFocusSecenod());
            }
            bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
            bundle.putSerializable("FOUCES_TOMOTO", set);
            // Tells the tomato page a rest is due but has not begun.
            bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_REST_REQUEST);
            ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
        } else if (eventListBean != null && "5".equals(eventListBean.getEventType())) {
            Bundle bundle = new Bundle();
            // Type "5": a rest was started at the event time, and its length is restMinute × 60
            // seconds.
            DateTime occurTime = DateUtils.transformYYYYMMddHHmm2Date(eventListBean.getEventTime());
            long totalTime = set.getRestMinute() * 60;
            long diffTime = (System.currentTimeMillis() - occurTime.getMillis()) / 1000;
            // If the rest ran out while away, the page opens without a rest status, carrying only
            // the recorded focus seconds.
            if (diffTime > totalTime) {
                if (funFocues.getAgin() != null) {
                    SuspendList eventListBean1 = eventListBean;
                    if (eventListBean1.getFocusSecenod() > funFocues.getAgin().getUseTime() * 60) {
                        funFocues.setUseTimeSeconds(eventListBean1.getFocusSecenod() - funFocues.getAgin().getUseTime() * 60);
                    } else {
                        funFocues.setUseTimeSeconds(eventListBean.getFocusSecenod());
                    }
                } else {
                    funFocues.setUseTimeSeconds(eventListBean.getFocusSecenod());
                }
                bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                if (isFlot) {
                    bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                }
                bundle.putSerializable("FOUCES_TOMOTO", set);
                ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
            } else {
                if (funFocues.getAgin() != null) {
                    SuspendList eventListBean1 = eventListBean;
                    if (eventListBean1.getFocusSecenod() > funFocues.getAgin().getUseTime() * 60) {
                        funFocues.setUseTimeSeconds(eventListBean1.getFocusSecenod() - funFocues.getAgin().getUseTime() * 60);
                    } else {
                        funFocues.setUseTimeSeconds(eventListBean.getFocusSecenod());
                    }
                } else {
                    funFocues.setUseTimeSeconds(eventListBean.getFocusSecenod());
                }
                bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                bundle.putSerializable("FOUCES_TOMOTO", set);
                bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_REST);
                // Remaining rest seconds. Example: rest 300 and 120 s away give 180.
                bundle.putLong("FOUCES_TOMOTO_REST_TIME_OFF", (set.getRestMinute() * 60) - diffTime);//传入从休息页开始进入我们计算的剩余休息时间
                if (isFlot) {
                    bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                }
                ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
            }
        } else if (eventListBean != null && "6".equals(eventListBean.getEventType())) {
            // Type "6": progress is measured from the session start and limited to one tomato
            // length.
            if (funFocues.getStartTime() > 0) {
                long useTime = (System.currentTimeMillis() - funFocues.getStartTime()) / 1000;
                // Past one tomato, the used seconds are capped to that length and the rest step is
                // requested.
                if (useTime > set.getFoucesTime() * 60) {
                    funFocues.setUseTimeSeconds(set.getFoucesTime() * 60);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    bundle.putBoolean("FOUCES_TOMOTO_NEED_JUMP_REST", true);
                    if (isFlot) {
                        bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                    }
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                } else {
                    funFocues.setUseTimeSeconds(useTime);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    bundle.putSerializable("FOUCES_TOMOTO", set);
                    if (isFlot) {
                        bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                    }
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                }
            }
        } else if (eventListBean != null && "2".equals(eventListBean.getEventType())) {
            // Type "2": the event sits partway through a tomato, and the rest of that tomato is
            // counted from the event time.
            DateTime occurTime = DateUtils.transformYYYYMMddHHmm2Date(eventListBean.getEventTime());
            long totalTime = set.getFoucesTime() * set.getTomotoNum() * 60;
            long totalTime_1 = set.getFoucesTime() * 60;
            long allUsetime = 0;
            if (funFocues.getAgin() != null) {
                SuspendList eventListBean1 = eventListBean;
                if (eventListBean1.getFocusSecenod() > funFocues.getAgin().getUseTime() * 60) {
                    long useTime = eventListBean1.getFocusSecenod() - funFocues.getAgin().getUseTime() * 60;
                    allUsetime = useTime;
                } else {
                    allUsetime = eventListBean.getFocusSecenod() % totalTime;
                }
            } else {
                allUsetime = eventListBean.getFocusSecenod() % totalTime;
            }
            // Seconds left in the current tomato. Example: 3400 focused seconds with 1500-second
            // tomatoes gives 1500 − 400 = 1100.
            long offSet = totalTime_1 - allUsetime % totalTime_1;//当前番茄钟剩余的时间
            long diffTime = (System.currentTimeMillis() - occurTime.getMillis()) / 1000;
            // If at least that long has passed, the tomato finished while away.
            if (diffTime >= offSet) {//超出了当前的番茄钟
                // Tomatoes completed including the current one. Example: 3400 / 1500 + 1 = 3.
                long happenTime = (allUsetime / (set.getFoucesTime() * 60)) + 1;
                if (happenTime == set.getTomotoNum()) {
                    funFocues.setFocusNum(set.getTomotoNum() + "");
                    funFocues.setUseTime(set.getFoucesTime() * set.getTomotoNum());
                    // The session ends when the current tomato's remaining seconds run out after
                    // the event.
                    funFocues.setEndTime(occurTime.getMillis() + offSet * 1000L);
                    funFocues.setUseTimeSeconds(set.getFoucesTime() * set.getTomotoNum() * 60);
                    Bundle bundle = new Bundle();
                    bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_FINISH_ALL);
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                } else {
                    funFocues.setUseTimeSeconds(happenTime * (set.getFoucesTime() * 60));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    if (isFlot) {
                        bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                    }
                    bundle.putBoolean("FOUCES_TOMOTO_NEED_JUMP_REST", true);
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                }
            } else {
                // The tomato is still running, so the time since the event is added to the focused
                // seconds.
                funFocues.setUseTimeSeconds(allUsetime + diffTime);
                Bundle bundle = new Bundle();
                bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                bundle.putSerializable("FOUCES_TOMOTO", set);
                if (isFlot) {
                    bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                }
                ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
            }
        } else {
            // Any other event type, or no event: the first tomato is timed from the session start.
            if (funFocues.getStartTime() > 0) {
                long useTime = (System.currentTimeMillis() - funFocues.getStartTime()) / 1000;
                // Once more than one tomato length has passed, that tomato is done.
                if (useTime > set.getFoucesTime() * 60) {
                    // With one tomato the session is finished at start + one tomato. With more,
                    // the rest step is requested with one tomato's seconds.
                    if (set.getTomotoNum() == 1) {
                        funFocues.setFocusNum(set.getTomotoNum() + "");
                        funFocues.setUseTime(set.getFoucesTime() * set.getTomotoNum());
                        funFocues.setEndTime(funFocues.getStartTime() + set.getFoucesTime() * 60 * 1000);
                        funFocues.setUseTimeSeconds(set.getFoucesTime() * set.getTomotoNum() * 60);
                        Bundle bundle = new Bundle();
                        bundle.putInt("FOUCES_TOMOTO_REST_STATUS", PAGE_FINISH_ALL);
                        bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                        ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                    } else {
                        // Only the first tomato counts here, so used seconds stop at one tomato
                        // length.
                        funFocues.setUseTimeSeconds(set.getFoucesTime() * 60);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                        if (isFlot) {
                            bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                        }
                        bundle.putBoolean("FOUCES_TOMOTO_NEED_JUMP_REST", true);
                        ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                    }
                } else {
                    funFocues.setUseTimeSeconds(useTime);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FOCUES_FINISH_CACHE", funFocues);
                    bundle.putSerializable("FOUCES_TOMOTO", set);
                    if (isFlot) {
                        bundle.putBoolean("FOUSE_FLOAT_JUMP_FOCUES", true);
                    }
                    ARouter.getInstance().build("/focus/tomoto").with(bundle).navigation();
                }
            }
        }
    }
}
