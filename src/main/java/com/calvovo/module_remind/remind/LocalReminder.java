/*
 * Keeps on-device reminders in step with the user's schedule. It queries upcoming push entries,
 * wraps each in a Runnable paired with its trigger time in milliseconds, and hands the batch to
 * the shared remind handler from RemindFactory. When a Runnable fires, the callback from init
 * checks a persisted list of already delivered keys, the work-rest type and a failed parent
 * schedule before notifying and recording it. Every successful refresh resets the handler first,
 * then replaces pushEntities and remindMap. EventBus events for refresh, login, data sync and app
 * exit trigger a re-query or a reset, and showAlarmData routes an alarm to one of the alarm-clock
 * screens.
 */
package com.calvovo.module_remind.remind;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.QueryPushEntityCallBack;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.model.AlarmClockBean;
import com.calvovo.lib_qccommon.model.AndroidDirectPushChannel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ActivityUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_remind.util.PushNoticeUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.remind.RemindFactory;
import com.calvovo.remind.entity.RemindEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class LocalReminder {
    private static final String TAG = LocalReminder.class.getSimpleName();
    private static LocalReminder reminder;

    /**
     * Last batch returned by a non-null query result; replaced wholesale, not merged.
     */
    private List<PushEntity> pushEntities = new ArrayList<PushEntity>();
    /**
     * Maps each posted entry to its Runnable so cancelAlarmClock can remove that exact Runnable;
     * cleared on every successful refresh, so only entries from the latest batch can be cancelled
     * one by one.
     */
    private HashMap<PushEntity, Runnable> remindMap = new HashMap<>();

    private HandlerThread remindThread = new HandlerThread(TAG);
    private Handler reminderHandler;

    public static synchronized LocalReminder getInstance() {
        if (reminder == null) {
            reminder = new LocalReminder();
        }
        return reminder;
    }

    private LocalReminder() {
        remindThread.start();
        reminderHandler = new Handler(remindThread.getLooper());
        // Registering here means the instance held in the static field keeps receiving refresh,
        // sync and exit events.
        EventBus.getDefault().register(this);
    }

    public void init() {
        TraceTimeUtil.startTime("getLocalRemindList");
        // Runs once per fired reminder. Keys already in the persisted cache are skipped, so an
        // entry that reappears in a later query is not delivered twice. Work-rest entries bypass
        // that cache and are never recorded. Entries whose parent schedule has finish state 2 are
        // dropped. The second argument to searchPushEntity is true only when the app is not in
        // front.
        getLocalRemindList(new RemindCallback() {
            @Override
            public void remindCallback(PushEntity pushEntity) {
                if(getCacheRemindList().contains(pushEntity.getUniqueKey())){
                    return;
                }
                if (PushEntity.WORK_REST.equals(pushEntity.getPushType())) {
                    PushNoticeUtils.sendSpecialNotification(pushEntity);
                    return;
                } else {
                    if (pushEntity.getParentSchedule() != null && pushEntity.getParentSchedule().getFinishstate() == 2) {
                        LogUtils.e(pushEntity.getShorttitle() + " not push,because parent " + pushEntity.getParentSchedule().getShorttitle() + " has fail....");
                        return;
                    }
                    PushNoticeUtils.searchPushEntity(pushEntity, !UserInfoPref.getInstance().getIsAtFront());
                    cacheRemind(pushEntity);
                }
            }
        });
        TraceTimeUtil.stopTime("getLocalRemindList");
    }

    /**
     * Appends without checking for duplicates; init tests the cache before calling. The cap works
     * by clearing outright: with 151 keys stored, the next call empties the list and saves just
     * the new key, so at most 151 keys persist.
     */
    public static void cacheRemind(PushEntity pushEntity){
        List<String> localRemindList = getCacheRemindList();
        if(localRemindList.size() > 150){
            localRemindList.clear();
        }
        localRemindList.add(pushEntity.getUniqueKey());
        UserInfoPref.getInstance().putRemindListJson(GsonUtils.getInstance().toJson(localRemindList));
    }

    /**
     * Reads and parses the stored JSON on every call; an empty string or JSON that parses to null
     * both yield a new empty list, so callers never get null.
     */
    public static List<String> getCacheRemindList() {
        String remindListJson = UserInfoPref.getInstance().getRemindListJson();
        List<String> localRemindList;
        if(TextUtils.isEmpty(remindListJson)){
            localRemindList = new ArrayList<>();
        }else{
            Type type = new TypeToken<List<String>>() {
            }.getType();
            localRemindList = (List<String>) GsonUtils.getInstance().fromJson(remindListJson, type);
            if(localRemindList == null){
                localRemindList = new ArrayList<>();
            }
        }
        return localRemindList;
    }

    public interface RemindCallback {
        public void remindCallback(PushEntity pushEntity);
    }

    /**
     * 过滤掉父任务失败的子计划的提醒
     * @param pushEntities
     */
    private void filterMasterFail(ArrayList<PushEntity> pushEntities) {
        // Walks from the end so remove(i) shifts only entries already visited: for [A, B, C] with
        // B's parent at finish state 2, B goes at i = 1 and A is still read at i = 0. Entries with
        // no schedule entity are kept.
        for (int i = pushEntities.size() - 1; i >= 0; i--) {
            PushEntity pushEntity = pushEntities.get(i);
            if (pushEntity.getScheduleEntity() != null) {
                if (pushEntity.getParentSchedule() != null && pushEntity.getParentSchedule().getFinishstate() == 2) {
                    pushEntities.remove(i);
                }
            }
        }
    }

    public void getLocalRemindList(RemindCallback remindCallback) {
        // Without a login token nothing is queried, and reminders already posted stay as they
        // were.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        AndroidDirectPushChannel directPushChannel = AndroidDirectPushChannel.getDirectPushChannelByDeviceModel(AppUtil.getMobileType());
        // Queries from the current time; the last argument tells the query whether this device
        // model has a direct push channel.
        ScheduleHelperUtils.queryRemindSchedules(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()), new QueryPushEntityCallBack() {
            @Override
            public void onSuccess(ArrayList<PushEntity> pushEntitys) {
                // A null result keeps the previously scheduled reminders. An empty one resets them,
                // as onFail does.
                if (pushEntitys != null) {
                    // The reset comes first so the handler holds nothing from the old batch before
                    // the new one is filtered and posted.
                    cancelAlarmAllClock(pushEntities);
                    pushEntities = pushEntitys;
                    remindMap.clear();
                    filterMasterFail(pushEntitys);
                    setAlarmClock(pushEntitys, remindCallback);
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtil.Log.e(TAG, msg);
                // A failed query clears every posted reminder but leaves pushEntities and
                // remindMap untouched.
                cancelAlarmAllClock(null);
            }
        }, directPushChannel != null);
    }

    public void setAlarmClock(List<PushEntity> pushEntitys, RemindCallback remindCallback) {
        // A null or empty list makes no call to the remind handler at all.
        if (pushEntitys != null && pushEntitys.size() > 0) {
            List<RemindEntity> remindEntities = new ArrayList<>();
            for (PushEntity pushEntity : pushEntitys) {
                RemindEntity remindEntity = setOneClock(pushEntity, remindCallback);
                if (remindEntity != null) {
                    remindEntities.add(remindEntity);
                }
            }
            // The whole batch goes to the handler in one call; entries for which setOneClock
            // returned null are left out.
            RemindFactory.getDefauleRemindHandler(BaseApplication.getInstance().getBaseContext()).postRemindInfoList(remindEntities);
        }

    }

    /**
     * 设置单个闹钟
     *
     * @param pushEntity
     */

    public RemindEntity setOneClock(final PushEntity pushEntity, final RemindCallback remindCallback) {
        if (pushEntity != null) {
            Runnable remind = new Runnable() {
                @Override
                public void run() {
                    if (remindCallback != null) {
                        remindCallback.remindCallback(pushEntity);
                    }
                }
            };
            remindMap.put(pushEntity, remind);
            // The trigger time is the entry's pushTime string parsed by DateUtils into epoch
            // milliseconds; the Runnable only forwards the entry to the callback.
            RemindEntity remindEntity = new RemindEntity(DateUtils.transformYYYYMMddHHmm2Date(pushEntity.getPushTime()).getMillis(), remind);
            return remindEntity;
        }
        return null;
    }

    public void cancelAlarmAllClock(List<PushEntity> pushEntitys) {

        // Resets the shared remind handler as a whole, dropping every reminder posted to it from
        // any batch.
        RemindFactory.getDefauleRemindHandler(BaseApplication.getInstance().getBaseContext()).resetRemind();

    }

    public void cancelAlarmClock(PushEntity pushEntity) {
        if (pushEntity == null) {
            return;
        }
        if (remindMap.containsKey(pushEntity)) {
            // Removes it from the shared handler that setAlarmClock posted it to and drops the map
            // entry.
            RemindFactory.getDefauleRemindHandler(BaseApplication.getInstance().getBaseContext()).removeRemind(remindMap.get(pushEntity));
            remindMap.remove(pushEntity);
        }

    }

    @Subscribe
    public void onEvent(String actionKey) {
        // Both the refresh key and a successful login re-run init, which re-queries and reposts
        // the full list.
        if (actionKey != null && (actionKey.equals("event_key_refresh_remide") || actionKey.equals("event_key_login_success"))) {
            init();
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent synEvent) {
        if (synEvent != null) {
            init();
        }
    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        if (eventActionBean != null && "com.calvovo.smarttool.exitapp".equals(eventActionBean.getAction_key())) {
                // On app exit all posted reminders are dropped, and nothing is reposted until init
                // runs again.
                cancelAlarmAllClock(pushEntities);
        }
    }

    /**
     * 超级时钟入口
     *
     * @param alarmClockBean 指的是那条数据
     * @param nap_ran_times
     */
    public void showAlarmData(AlarmClockBean alarmClockBean, int nap_ran_times, PushEntity pushEntity) {
        Postcard postcard;
        Activity topActivity = ActivityUtils.getTopActivity();
        // The puzzle screens are used only on the first ring, with no naps yet, of an alarm whose
        // game type is "99". Snoozed rings and other types go to the plain notification screen,
        // which also receives the nap count.
        if (nap_ran_times == 0 && alarmClockBean != null && alarmClockBean.getGameType() != null && "99".equals(alarmClockBean.getGameType())) {
            // nextInt(4) + 1 gives 1 to 4 with equal odds; 4 falls to the default branch.
            switch (new Random().nextInt(4) + 1) {
                case 1:
                    postcard = ARouter.getInstance().build("/alarm_clock/calculate").withSerializable("push_data", pushEntity).withSerializable("alarm_clock", alarmClockBean);
                    break;
                case 2:
                    postcard = ARouter.getInstance().build("/alarm_clock/gesture").withSerializable("push_data", pushEntity).withSerializable("alarm_clock", alarmClockBean);
                    break;
                case 3:
                    postcard = ARouter.getInstance().build("/alarm_clock/shake").withSerializable("push_data", pushEntity).withSerializable("alarm_clock", alarmClockBean);
                    break;
                default:
                    postcard = ARouter.getInstance().build("/alarm_clock/stoke").withSerializable("push_data", pushEntity).withSerializable("alarm_clock", alarmClockBean);
                    break;
            }
        }else {
            postcard = ARouter.getInstance().build("/alarm_clock/program_notification").withSerializable("push_data", pushEntity).withSerializable("alarm_clock", alarmClockBean).withInt("nap_ran_times", nap_ran_times);
        }
        if (topActivity != null){
            // From a live activity the screen opens with SINGLE_TOP and CLEAR_TOP, so an existing
            // instance is brought forward and activities above it are finished instead of a copy
            // being stacked.
            postcard.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(topActivity);
        } else {
            // With no tracked top activity, ARouter navigates without a caller activity.
            postcard.navigation();
        }

    }
}
