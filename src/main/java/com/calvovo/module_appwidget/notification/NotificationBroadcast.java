package com.calvovo.module_appwidget.notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ActivityUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.AddOrEditTargetRecordFragment;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;
import com.calvovo.module_appwidget.utils.ComponentSignUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NotificationBroadcast extends BroadcastReceiver {
    /**
     * The action strings are built from the package name at class load. The manager uses these
     * same constants, so the sender and the receiver always agree on them.
     */
    public static final String ACTION_NOTIFICATION_CHECK = BaseApplication.getInstance().getPackageName() + ".notification.check";
    public static final String ACTION_NOTIFICATION_NEXT = BaseApplication.getInstance().getPackageName() + ".notification.NEXT";
    public static final String ACTION_NOTIFICATION_CLICK = BaseApplication.getInstance().getPackageName() + ".notification.CLICK";
    public static final String NOTIFICATION_CATEGORY = BaseApplication.getInstance().getPackageName();
    /**
     * Created lazily and reused for later dialogs shown by this receiver instance.
     */
    private AddOrEditTargetRecordFragment targetEditDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // An intent with a null action matches none of these comparisons, so it falls through and
        // is ignored.
        if (ACTION_NOTIFICATION_NEXT.equalsIgnoreCase(intent.getAction())) {
            //如果点了下一个 position + 1
            int position = UserInfoPref.getInstance().getNotificationPosition();
            // Only increments here; the wrap back to 0 happens in sendNotification when the list
            // is shorter than the position.
            UserInfoPref.getInstance().putNotificationPosition(position + 1);
            AppWidgetNotificationManager.sendNotification(context);

        } else if (ACTION_NOTIFICATION_CLICK.equalsIgnoreCase(intent.getAction())) {
            //如果点击通知
            openApp();

        } else if (ACTION_NOTIFICATION_CHECK.equalsIgnoreCase(intent.getAction())) {
            //如果点击选择打卡日程
            AppwidgetScheduleDayBean.ViewDataBean.TodosBean todoBean = (AppwidgetScheduleDayBean.ViewDataBean.TodosBean) intent.getSerializableExtra("schedule_bean");
            String theDataStr = "";
            if (todoBean.isApplet()) {
                String appletId = String.valueOf(todoBean.getTodoType());
                DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(todoBean.getTodoTime()));
                theDataStr = dateTime.getYear() + DateUtils.parseDayStr(dateTime.getMonthOfYear()) + DateUtils.parseDayStr(dateTime.getDayOfMonth());
                if ("32".equals(String.valueOf(todoBean.getTodoType()))) {
                    theDataStr = todoBean.getTodoTime();
                } else if ("13".equals(appletId)) {
                    theDataStr = new DateTime().toString("yyyyMMdd");
                } else if ("58".equals(appletId)) {
                    //收起通知栏
                    collapseStatusBar(context);
                    openApp();
                    Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            showTargetDialog(new DateTime().toString("yyyyMMdd"), todoBean.getId());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
                    // This type never reaches the sign request below.
                    return;
                }
            } else {
                theDataStr = todoBean.getTodoTime();
            }

            // finishState != 0 passes the item's current finished flag along with its id, date
            // string and type.
            NetObservable<BaseResult> netObservable = ComponentSignUtil.compomentSign(context, todoBean.getId(), theDataStr, todoBean.getFinishState() != 0, String.valueOf(todoBean.getTodoType()));
            // When no observable is returned, nothing is sent and no feedback is shown.
            if (netObservable != null) {
                netObservable.subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(TimeStrUtils.getString(R.string.android_operationFailed));
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // On success, any playing reminder sound is stopped, and type 32 also
                        // triggers a refresh of the medicine widget.
                        if (baseResult.isSuccessful()) {
                            //完成时停止播放声音
                            PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                            if ("32".equals(String.valueOf(todoBean.getTodoType()))) {
                                EventBus.getDefault().post("EVENT_KEY_REFRESH_MEDICINE_WIDGET");
                            }
                        } else {
                            // These two response codes get a specific message; any other failure
                            // code gets the generic failure toast.
                            if ("5002010".equals(baseResult.getCode()) || "5001005".equals(baseResult.getCode()) ) {
                                ToastUtils.show(TimeStrUtils.getString(R.string.android_desktopWidget_myDay_cancelingTheTasks));
                            } else {
                                ToastUtils.show(TimeStrUtils.getString(R.string.android_operationFailed));
                            }
                        }
                        // Runs for both successful and unsuccessful responses, but not when
                        // onError fires.
                        ScheduleHelperUtils.updateAppwidget();
                        EventActionBean eventActionBean = new EventActionBean("event_key_schedule_update");
                        EventBus.getDefault().post(eventActionBean);
                        // A native data sync starts only while the app is flagged as being in the
                        // foreground.
                        if(UserInfoPref.getInstance().getIsAtFront()){
                            HttpNativeHelper.getInstance();
                            Http2CXXHelper.syncData();
                        }
                    }
                });
            }
        }
    }

    /**
     * 打开app
     */
    private void openApp() {
        // Routes by the simple class name of the last tracked activity, so renaming those activity
        // classes silently sends the user to the main route. The focus routes are built without
        // FLAG_ACTIVITY_NEW_TASK.
        if (BaseApplication.getInstance() != null && BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() > 0) {
            Activity activity = BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 1);
            if (activity.getClass().getSimpleName().equals("LoginGestureActivity")) {
                ARouter.getInstance().build("/mine/gesture").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            } else if (activity.getClass().getSimpleName().equals("LoginnNumberActivity")) {
                ARouter.getInstance().build("/mine/number").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            } else if (activity.getClass().getSimpleName().equals("FoucesActivity")) {
                ARouter.getInstance().build("/focus/countdown").navigation();
            } else if (activity.getClass().getSimpleName().equals("TomotoFoucesActivity")) {
                ARouter.getInstance().build("/focus/tomoto").navigation();
            } else if (activity.getClass().getSimpleName().equals("ClockFoucesActivity")) {
                ARouter.getInstance().build("/focus/clock").navigation();
            } else if (activity.getClass().getSimpleName().equals("FullFoucesActivity")) {
                ARouter.getInstance().build("/focus/screen").navigation();
            } else {
                ARouter.getInstance().build("/main/activity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            }
        } else {
            ARouter.getInstance().build("/main/activity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }

    /**
     * Looks up collapsePanels on StatusBarManager by reflection. Any failure is printed and
     * ignored, leaving the panel as it was.
     */
    private void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            if (statusBarService != null) {
                Method collapse = statusbarManager.getMethod("collapsePanels");
                collapse.setAccessible(true);
                collapse.invoke(statusBarService);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 弹出打卡窗口
     */
    private void showTargetDialog(String date, String id) {

        // The dialog is shown only when the top activity is a BaseActivity; otherwise the call
        // does nothing.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof BaseActivity) {
            if (targetEditDialog == null) {
                targetEditDialog = new AddOrEditTargetRecordFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("date", date);
            // Arguments are replaced on each call, so the reused fragment always carries the
            // latest id and date.
            targetEditDialog.setArguments(bundle);
            targetEditDialog.show(((BaseActivity) activity).getSupportFragmentManager(), "targetEditDialog");
        }

    }
}
