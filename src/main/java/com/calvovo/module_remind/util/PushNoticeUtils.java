/*
 * Turns incoming push payloads into sounds, a custom-layout notification, or navigation to the
 * screen for that push. setUpTransmitData decodes intent extras into a PushEntity and hands it to
 * searchPushEntity. That method first runs msgClear, which maps some push types to an applet id.
 * It then dispatches by push type: schedule and to-do types are checked for completion and
 * reminded after a delay, alarm types go to LocalReminder, and the rest open a home tab, a routed
 * page or the top activity's handler. Shared state lives in preferences: a rotating request code
 * for notification taps, and the key of the last push, kept in a package-scoped file and read by
 * equalsLastPush.
 */
package com.calvovo.module_remind.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AlarmClockBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.NotificationUtils;
import com.calvovo.lib_qccommon.utils.SPUtils;
import com.calvovo.lib_qccommon.utils.SouceSubscriber;
import com.calvovo.lib_qccommon.utils.ThreadPoolManager;
import com.calvovo.lib_qccommon.utils.VibrateUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_remind.R;
import com.calvovo.module_remind.broadcast.PushClickBroadcast;
import com.calvovo.module_remind.remind.LocalReminder;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PushNoticeUtils {
    /**
     * Preference key under which putLastPush stores the string built by genarateKey, inside the
     * SP_NAME file.
     */
    private static final String KEY_PUSH = "KEY_PUSH";
    /**
     * Evaluated when the class is first loaded, so BaseApplication.getInstance() must already be
     * set before any member here is touched; the file name is the package name plus ".push".
     */
    private static final String SP_NAME = BaseApplication.getInstance().getPackageName() + ".push";
    /**
     * These six names are compared by distributeActivity against getSimpleName() of the activity
     * just below the current one, so they must match the activity class names exactly.
     */
    public static  final  String FOUCES_ACTIVITY="FoucesActivity";
    public static  final  String CLOCK_FOUCES_ACTIVITY="ClockFoucesActivity";
    public static  final  String TOMOTO_FOUCES_ACTIVITY="TomotoFoucesActivity";
    public static  final  String LOGIN_NUMBER_ACTIVITY="LoginnNumberActivity";
    public static  final  String LOGIN_GESTURE_ACTIVITY="LoginGestureActivity";
    public static  final  String FULL_FOUCES_ACTIVITY="FullFoucesActivity";
    public static final String TAG = PushNoticeUtils.class.getSimpleName();
    //震动
    public static final int VIBRATE = 1;
    //静音
    public static final int QUIET = 2;
    //铃声
    public static  final  int RING=3;
    /**
     * Value handled by finishPlayMusic: it vibrates and then plays the selected ring, the same as
     * RING.
     */
    public static final int RING_AND_VIBRATE=4;

    /**
     * 完成提醒铃声
     *
     * @param mContext
     */
    public static void finishPlayMusic(final Context mContext) {
        // Only the four constants above are handled; any other stored value falls through every
        // branch and produces neither sound nor vibration.
        int finishNoticeType = UserInfoPref.getInstance().getFinishNoticeType();
        if (finishNoticeType == VIBRATE) {
            VibrateUtils.vibrate(mContext, 1000);
        } else if (finishNoticeType == QUIET) {
            return;
        } else if (finishNoticeType==RING){
            // Ring selection: the chosen sound is stored as FoucesRingBean JSON. A type of "1"
            // plays the bundled finish sound; any other type streams the bean's url, falling back
            // to the bundled sound if that throws.
            Type type = new TypeToken<FoucesRingBean>() {
            }.getType();
            String finishSelelctMusic = UserInfoPref.getInstance().getFinishSelelctMusic();
            // Gson returns null for a null or empty string, which leads to the bundled-sound
            // branch below rather than a crash.
            FoucesRingBean foucsRingBean = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic, type);
            if (foucsRingBean!=null) {
                if ("1".equals(foucsRingBean.getType())) {
                    AudioPlayer.getInstance(mContext).playRaw(R.raw.schedule_finish, false, false);

                } else {
                    // Only the url playback is guarded, so a bad or unreachable url still ends
                    // with the bundled sound instead of silence.
                    try {

                        AudioPlayer.getInstance(mContext).play(foucsRingBean.getUrl(), false, false);
                    }catch (Exception e){
                        e.printStackTrace();
                        AudioPlayer.getInstance(mContext).playRaw(R.raw.schedule_finish, false, false);

                    }
                }

            }else {
                AudioPlayer.getInstance(mContext).playRaw(R.raw.schedule_finish, false, false);

            }

        }else if (finishNoticeType==RING_AND_VIBRATE){
            // Vibration is started before the sound so both run together; the ring selection after
            // it repeats the RING branch step for step.
            VibrateUtils.vibrate(mContext, 1000);
            Type type = new TypeToken<FoucesRingBean>() {
            }.getType();
            String finishSelelctMusic = UserInfoPref.getInstance().getFinishSelelctMusic();
            FoucesRingBean foucsRingBean = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic, type);
            if (foucsRingBean!=null) {
                if ("1".equals(foucsRingBean.getType())) {
                    AudioPlayer.getInstance(mContext).playRaw(R.raw.schedule_finish, false, false);

                } else {
                    try {

                        AudioPlayer.getInstance(mContext).play(foucsRingBean.getUrl(), false, false);
                    }catch (Exception e){
                        e.printStackTrace();
                        AudioPlayer.getInstance(mContext).playRaw(R.raw.schedule_finish, false, false);

                    }
                }

            }else {
                AudioPlayer.getInstance(mContext).playRaw(R.raw.schedule_finish, false, false);

            }

        }
    }

    /**
     * Despite its name, url holds FoucesRingBean JSON. The rule here is the reverse of
     * finishPlayMusic: a type of "1" with a non-empty url streams that url. Any other non-empty
     * type looks up a raw resource by the bean's local resource name. An empty type streams the
     * url directly, and a null bean plays the default alarm ring. Any parse or playback exception
     * is caught and nothing plays.
     */
    public static void clockPlayMusic(final Context mContext,String url) {
            try {
                Type type = new TypeToken<FoucesRingBean>() {
                }.getType();
                FoucesRingBean foucsRingBean = GsonUtils.getInstance().getGson().fromJson(url,type);
                if (foucsRingBean != null) {
                    if (!TextUtils.isEmpty(foucsRingBean.getType())) {
                        if ("1".equals(foucsRingBean.getType()) && !TextUtils.isEmpty(foucsRingBean.getUrl())) {
                            AudioPlayer.getInstance(mContext).play(foucsRingBean.getUrl(), false, false);
                        } else {
                            int ring;
                            // getIdentifier returns 0 when no raw resource has that name. This is
                            // the only call in the file that passes true as the first playRaw
                            // flag.
                            ring = mContext.getResources().getIdentifier(foucsRingBean.getLocalUrlResource(), "raw", mContext.getPackageName());
                            AudioPlayer.getInstance(mContext).playRaw(ring, true, false);
                        }

                    } else {
                        AudioPlayer.getInstance(mContext).play(foucsRingBean.getUrl(), false, false);
                    }
                } else {
                    AudioPlayer.getInstance(mContext).playRaw(R.raw.ring_weac_alarm_clock_default, false, false);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Builds and posts one notification. A tap sends a click-action broadcast to
     * PushClickBroadcast carrying the entity under "push_data"; a dismissal sends a cancel-action
     * broadcast to the same receiver. tickerText is accepted alongside the title and body.
     */
    public static  void sendNotification(PushEntity pushEntity,Bitmap bitmap, String contentTitle, String contentText, String tickerText, Context context) {

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, PushClickBroadcast.class);
        intent.setAction("com.selvanor.manager.click.push");
        intent.addCategory("com.selvanor.manager");
        Bundle bundle=new Bundle();
        bundle.putSerializable("push_data", pushEntity);
        intent.putExtras(bundle);

        Intent intentDelete = new Intent(context, PushClickBroadcast.class);
        intentDelete.setAction("com.selvanor.manager.cancle.push");
        intentDelete.addCategory("com.selvanor.manager");

        // Every notification reuses request code 317. With FLAG_UPDATE_CURRENT they all share one
        // delete PendingIntent, which carries no per-push extras.
        PendingIntent deletePendingIntent=PendingIntent.getBroadcast(context,317,intentDelete,PendingIntent.FLAG_UPDATE_CURRENT);
        // Click intents carry per-push extras, so each needs its own request code; with
        // FLAG_UPDATE_CURRENT a reused code would overwrite the extras of an earlier notification
        // still on screen.
        int pushRequestCode = UserInfoPref.getInstance().getPushRequestCode();
        PendingIntent pendingIntent=PendingIntent.getBroadcast(context,pushRequestCode,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        // The stored counter cycles from 0 to 10000. For example, a stored 9999 is used and 10000
        // is saved; the next call uses 10000 and saves 0.
        if (pushRequestCode==10000){
            UserInfoPref.getInstance().setPushRequestCode(0);
        }else {
            pushRequestCode=pushRequestCode+1;
            UserInfoPref.getInstance().setPushRequestCode(pushRequestCode);
        }
        // The custom layout is only set as the big (expanded) view; the collapsed view uses the
        // standard title and text set on the builder.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        remoteViews.setImageViewResource(R.id.icon_app, R.drawable.ic_launcher);
        // The pattern puts an AM/PM marker after a 12-hour time, for example "02:05 PM".
        remoteViews.setTextViewText(R.id.tv_time, DateUtils.formatDate(new Date(), "hh:mm aa"));
        // With no bitmap, the layout's own image in im_pic is left as it is.
        if(bitmap !=null){
            remoteViews.setImageViewBitmap(R.id.im_pic, bitmap);
        }

        // The title row is hidden when the title is null or empty, but the detail row is hidden
        // only when the text is null, so an empty string leaves a visible, blank detail line.
        if(!TextUtils.isEmpty(contentTitle)){
            remoteViews.setViewVisibility(R.id.tv_title,View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_title, contentTitle);
        }else {
            remoteViews.setViewVisibility(R.id.tv_title,View.GONE);
        }
        if(contentText !=null){
            remoteViews.setViewVisibility(R.id.tv_detail,View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_detail, contentText);
        }else {
            remoteViews.setViewVisibility(R.id.tv_detail,View.GONE);
        }
       // Resource URI of the default alarm ring, built from the package name and raw resource id,
       // and used as the notification sound.
       Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ring_weac_alarm_clock_default);
        try {

            // From Android O a channel is required. The channel id is fixed while its display name
            // is the current title. Creating a channel that already exists does not reset its
            // importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("my_channel", contentTitle, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setAutoCancel(true)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setCustomBigContentView(remoteViews)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSound(uri)
                        .setDeleteIntent(deletePendingIntent)
                        .setContentIntent(pendingIntent);

                // A random id means each call adds a new notification instead of replacing the
                // previous one.
                manager.notify(UUID.randomUUID().hashCode(), builder.build());
            } else {
                // Below O there are no channels, so a null channel id is passed; the rest of the
                // builder matches the branch above.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setAutoCancel(true)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setCustomBigContentView(remoteViews)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSound(uri)
                        .setDeleteIntent(deletePendingIntent)
                        .setContentIntent(pendingIntent);
                manager.notify(UUID.randomUUID().hashCode(), builder.build());
            }
        } catch (Exception e) {
            // Any failure while building or posting is only printed, so the caller gets no sign
            // that nothing was shown.
            e.printStackTrace();
        }
    }
    /**
     * 获取通知的消息
     *
     * @param intent
     */
    public static void setUpTransmitData(Intent intent) {
        // Accepts three payload shapes: "push_data" as a PushEntity or as a Base64 JSON string,
        // and "data" or "params" as a Base64 JSON string. Each decoded entity goes to
        // searchPushEntity with isInApp false.
        if (intent == null)
            return;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                String message = "";
                if (bundle.containsKey("push_data")) {
                    Serializable serializable = bundle.getSerializable("push_data");
                    if (serializable instanceof PushEntity) {
                        PushEntity bubblePushEntity = (PushEntity) serializable;
                        if (null != bubblePushEntity) {
                            LogUtil.Log.i(TAG, "pushentity=" + bubblePushEntity.toString());
                            searchPushEntity(bubblePushEntity, false);
                            // Only the direct PushEntity case returns here. A string "push_data"
                            // continues to the "data"/"params" checks below, so one bundle holding
                            // both can dispatch twice.
                            return;
                        }
                    }else if (serializable instanceof String){

                        message=(String)serializable;
                        // message.getBytes() and new String() both use the platform default
                        // charset; malformed Base64 throws IllegalArgumentException, which the
                        // catch below absorbs.
                        String  data=new String(Base64.decode(message.getBytes(), Base64.DEFAULT));
                        if(!TextUtils.isEmpty(data)){
                            Type type = new TypeToken<PushEntity>(){}.getType();
                            PushEntity pushEntity = GsonUtils.getInstance().getGson().fromJson(data,type);
                            if(pushEntity!=null){
                                searchPushEntity(pushEntity, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "data" takes precedence: "params" is checked only when there is no "data" key.
            if (bundle.containsKey("data")) {
                try {
                String message= bundle.getString("data");
                if(!TextUtils.isEmpty(message)){
                    String  data=new String(Base64.decode(message.getBytes(), Base64.DEFAULT));
                    if(!TextUtils.isEmpty(data)){
                        Type type = new TypeToken<PushEntity>(){}.getType();
                        PushEntity pushEntity = GsonUtils.getInstance().getGson().fromJson(data,type);
                        if(pushEntity!=null){
                            LogUtil.Log.i(TAG, "pushentity=" + pushEntity.toString());
                            searchPushEntity(pushEntity, false);
                        }
                    }
                }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if(bundle.containsKey("params")){
                try {
                    String message = bundle.getString("params");
                    if(!TextUtils.isEmpty(message)){
                        // Unlike the "data" branch, the decoded string is not checked for
                        // emptiness; Gson yields null for empty input, and the null check below
                        // covers that.
                        String  data=new String(Base64.decode(message.getBytes(), Base64.DEFAULT));
                        Type type = new TypeToken<PushEntity>(){}.getType();
                        PushEntity pushEntity = GsonUtils.getInstance().getGson().fromJson(data,type);
                        if(pushEntity!=null){
                            searchPushEntity(pushEntity, false);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }
    public static void searchPushEntity(final PushEntity pushBean, boolean isInApp) {
        // Native helpers are loaded and msgClear runs before the token check, so the applet
        // notification still happens when no user token is stored.
        HttpNativeHelper.firstLoadNative();
        msgClear(pushBean);
        // Without a stored token, nothing after this point runs: no reminder and no navigation.
        if (null == pushBean || TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        //日程待办：已完成的不再提醒
        if(PushEntity.SCHEDULE.equals(pushBean.getPushType())
                || PushEntity.SCHEDULE_CHILD_END.equals(pushBean.getPushType())
                || PushEntity.TODO_CHILD.equals(pushBean.getPushType())
                || PushEntity.TODO_CHILD_END.equals(pushBean.getPushType())
                || PushEntity.REPEAT.equals(pushBean.getPushType())
                || PushEntity.SCHEDULE_CHILD.equals(pushBean.getPushType())
                || PushEntity.SCHEDULE_ENDTIME.equals(pushBean.getPushType())
                || PushEntity.REPEAT_CHILD.equals(pushBean.getPushType())
        ){
            // Schedule and to-do pushes that arrive without their schedule entity are filled in
            // asynchronously by fullPushEntity. An item whose finishstate is 1 is dropped. If the
            // lookup fails, the original bean is reminded anyway.
            List<PushEntity> pushs = new ArrayList<>();
            pushs.add(pushBean);
            if(pushBean.getScheduleEntity() == null){
                ScheduleHelperUtils.fullPushEntity(pushs).subscribe(new SouceSubscriber<PushEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.Log.e(TAG, e.toString());
                        pushRemind(pushBean);
                    }
                    @Override
                    public void onNext(PushEntity pushs) {
                        if(pushs != null && pushs.getScheduleEntity() != null && pushs.getScheduleEntity().getFinishstate() == 1){
                            return;
                        }
                        pushRemind(pushs);
                    }
                });
                return;
            }else{
                // When the schedule entity is already attached, the same finished-item check runs
                // at once with no lookup.
                if(pushBean != null && pushBean.getScheduleEntity() != null && pushBean.getScheduleEntity().getFinishstate() == 1){
                    return;
                }
                pushRemind(pushBean);
            }
            return;
        }
        // The token is already known to be non-empty here, so this reduces to isInApp: an in-app
        // push shows a notification instead of navigating.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken()) && isInApp) {
            sendSpecialNotification(pushBean);
        } else {
            // These branches call equals on the push type itself, so it must be non-null from here
            // on.
            if (pushBean.getPushType().equals(PushEntity.SLEEP_ALARM)){
                // Sleep and wakeup alarms read different stored clock JSON. The main alarm passes
                // 0 as the second argument and the "LATTER" variant passes 1; parsing happens on
                // each call from the current preference value.
                AlarmClockBean alarmClockBean = GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getClockShowDataSleep(), AlarmClockBean.class);
                LocalReminder.getInstance().showAlarmData(alarmClockBean, 0, pushBean);
            }else if (pushBean.getPushType().equals(PushEntity.SLEEP_ALARM_LATTER)){
                AlarmClockBean alarmClockBean = GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getClockShowDataSleep(), AlarmClockBean.class);
                LocalReminder.getInstance().showAlarmData(alarmClockBean, 1, pushBean);
            }else if (pushBean.getPushType().equals(PushEntity.WAKEUP_ALARM)){
                AlarmClockBean alarmClockBean = GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getClockShowDataWakeup(), AlarmClockBean.class);
                LocalReminder.getInstance().showAlarmData(alarmClockBean, 0, pushBean);
            }else if (pushBean.getPushType().equals(PushEntity.WAKEUP_ALARM_LATTER)){
                AlarmClockBean alarmClockBean = GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getClockShowDataWakeup(), AlarmClockBean.class);
                LocalReminder.getInstance().showAlarmData(alarmClockBean, 1, pushBean);
            }else if(pushBean.getPushType().equals(PushEntity.NORMAL_ALARM)){
                // Normal alarms are not stored locally; searchClock fetches the clock by record id
                // and shows it when the server replies.
                searchClock(BaseApplication.getInstance().getApplicationContext(), pushBean);
            } else if (PushEntity.BILL.equals(pushBean.getPushType())
                    || PushEntity.HABIT.equals(pushBean.getPushType())
                    || PushEntity.RUN.equals(pushBean.getPushType())
                    || PushEntity.DIARY.equals(pushBean.getPushType())
                    || PushEntity.DRESS.equals(pushBean.getPushType())
            ) {
                // Like the schedule types, these reach JumpUtils.pushRemind through the one-second
                // delay.
                PushNoticeUtils.pushRemind(pushBean);
            } else if (PushEntity.LOAN.equals(pushBean.getPushType())||PushEntity.CREDIT_CARD_BILL.equals(pushBean.getPushType())) {
                // Loan and credit card pushes are ignored when the user is not logged in;
                // otherwise they go to the home tab if present, or to the repayment page.
                if (!LoginUtils.isLogin(BaseApplication.getInstance())) {
                    return;
                }

                // Each applet branch follows the same pattern: if isJumpHomeTab finds the applet
                // id among the home tabs, it selects that tab and stops; otherwise JumpUtils opens
                // the applet by the same id with the shared tracker source.
                if (isJumpHomeTab("48")) {
                    return;
                }

                ARouter.getInstance().build("/repayment/card")
                        .withString("Tracker", PushBusinessUtils.trackerFrom)
                        .navigation();
            }  else if (PushEntity.DRINKWATER.equals(pushBean.getPushType())) {
                if (isJumpHomeTab("30")) {
                    return;
                }
                JumpUtils.jumpAppById("30", PushBusinessUtils.trackerFrom);
            } else if (PushEntity.MEDICINE.equals(pushBean.getPushType())) {
                if (isJumpHomeTab("32")) {
                    return;
                }
                JumpUtils.jumpAppById("32", PushBusinessUtils.trackerFrom);
            }else if (PushEntity.WORK_REST.equals(pushBean.getPushType())) {
                if (isJumpHomeTab("14")) {
                    return;
                }
                JumpUtils.jumpAppById("14", PushBusinessUtils.trackerFrom);
            }
            else if (PushEntity.READBOOK.equals(pushBean.getPushType())) {
                if (isJumpHomeTab("31")) {
                    return;
                }
                JumpUtils.jumpAppById("31", PushBusinessUtils.trackerFrom);
            }
            else if (PushEntity.WORKSHIFT.equals(pushBean.getPushType())) {
                if (isJumpHomeTab("34")) {
                    return;
                }
                JumpUtils.jumpAppById("34", PushBusinessUtils.trackerFrom);
            } else if (PushEntity.DRESS.equals(pushBean.getPushType())) {
                if (isJumpHomeTab("41")) {
                    return;
                }
                JumpUtils.jumpAppById("41", PushBusinessUtils.trackerFrom);
            }else if (PushEntity.AUNT.equals(pushBean.getPushType())||PushEntity.AUNT_TISSUE.equals(pushBean.getPushType())) {
                if (isJumpHomeTab("11")) {
                    return;
                }
                JumpUtils.jumpAppById("11", PushBusinessUtils.trackerFrom);
            }else if (PushEntity.DALIY_COURSE.equals(pushBean.getPushType())) {
                if (isJumpHomeTab("15")) {
                    return;
                }
                JumpUtils.jumpAppById("15", PushBusinessUtils.trackerFrom);
            } else if (PushEntity.BIRTHDAY.equals(pushBean.getPushType())) {
                // The important-day types all open the same detail route with the record id as
                // event_id; they differ only in the app_id string passed.
                ARouter.getInstance().build("/importantday/detail")
                        .withString("event_id", String.valueOf(pushBean.getRecordId()))
                        .withString("app_id", "4").navigation();
            }
            else if (PushEntity.COUNTDOWN.equals(pushBean.getPushType())) {
                ARouter.getInstance().build("/importantday/detail")
                        .withString("event_id", String.valueOf(pushBean.getRecordId()))
                        .withString("app_id", "13").navigation();
            }
            else if (PushEntity.ANNIVERSARY.equals(pushBean.getPushType())) {
                ARouter.getInstance().build("/importantday/detail")
                        .withString("event_id", String.valueOf(pushBean.getRecordId()))
                        .withString("app_id", "12").navigation();
            }
            else if (PushEntity.FESTIVAL.equals(pushBean.getPushType())) {
                ARouter.getInstance().build("/importantday/detail")
                        .withString("event_id", String.valueOf(pushBean.getRecordId()))
                        .withString("app_id", "5").navigation();
            }else if (PushEntity.DAILY.equals(pushBean.getPushType())) {
                if (isJumpHomeTab("51")) {
                    return;
                }
                JumpUtils.jumpAppById("51", PushBusinessUtils.trackerFrom);
            }else {
                //其他业务推送，交给当前最上层页面处理
                if(BaseApplication.getInstance().getAllActivitys()!=null&&BaseApplication.getInstance().getAllActivitys().size()-1>=0){
                    PushBusinessUtils.pushBusinessClick((Context) BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 1), pushBean.getPushCode(), pushBean);
                }else {
                    PushBusinessUtils.pushBusinessClick(BaseApplication.getInstance(), pushBean.getPushCode(), pushBean);
                }
            }
        }
    }

    /**
     * 按推送类型通知对应的小程序
     * @param pushBean
     */
    private static void msgClear(PushEntity pushBean) {
        // Maps a push type to an applet id. Several types share an id, and a type with no match
        // leaves the string empty, so no call is made.
        String appletId = "";
        String pushType = pushBean.getPushType();
        if(PushEntity.DRINKWATER.equals(pushType)){
            appletId = "30";
        }else if(PushEntity.COUNTDOWN.equals(pushType)){
            appletId = "55";
        }else if(PushEntity.ANNIVERSARY.equals(pushType)){
            appletId = "55";
        }else if(PushEntity.BIRTHDAY.equals(pushType)){
            appletId = "55";
        }else if(PushEntity.FESTIVAL.equals(pushType)){
            appletId = "55";
        }else if(PushEntity.LOAN.equals(pushType)){
            appletId = "48";
        }else if(PushEntity.CREDIT_CARD_BILL.equals(pushType)){
            appletId = "48";
        }else if(PushEntity.AUNT.equals(pushType)){
            appletId = "11";
        }else if(PushEntity.AUNT_TISSUE.equals(pushType)){
            appletId = "11";
        }else if(PushEntity.READBOOK.equals(pushType)){
            appletId = "31";
        }else if(PushEntity.WORKSHIFT.equals(pushType)){
            appletId = "34";
        }else if(PushEntity.MEMORANDUM.equals(pushType)){
            appletId = "36";
        }else if(PushEntity.DIET.equals(pushType)){
            appletId = "42";
        }else if(PushEntity.DAILY.equals(pushType)){
            appletId = "51";
        }else if(PushEntity.WEATHER.equals(pushType)){
            //天气数据
            appletId = "44";
        }else if(PushEntity.COURSE.equals(pushType) || PushEntity.DALIY_COURSE.equals(pushType)){
            //课程
            appletId = "15";
        }else if(PushEntity.WORK_REST.equals(pushType)){
            //休息
            appletId = "14";
        }else if(PushEntity.TARGET.equals(pushType)){
            //目标
            appletId = "58";
        }
        if(!TextUtils.isEmpty(appletId)){
            // Called for every mapped type before searchPushEntity dispatches, whatever navigation
            // follows.
            NotificationUtils.appletClick(appletId,true,null);
        }
    }
    /***
     * 延時一秒執行
     */
    public static void pushRemind(final PushEntity pushBean) {
        // The reminder is scheduled on ThreadPoolManager 1000 ms later instead of running in the
        // caller's flow; the entity is captured as passed.
        ThreadPoolManager.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                JumpUtils.pushRemind(pushBean);
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }

    /***
     * 推送點擊跳轉分發
     */
    public static void distributeActivity(Activity activity, PushEntity pushBean) {
        // Looks at the activity just below the current one (index size-2). Lock screens get the
        // push forwarded in "push_data" through their route. Focus screens cause the push to be
        // dropped. Anything else dispatches it normally. Every branch finishes the given activity.
        if(BaseApplication.getInstance()!=null&&BaseApplication.getInstance().getAllActivitys()!=null&&BaseApplication.getInstance().getAllActivitys().size()>1){

            // The match is by simple class name against the constants, so renaming one of those
            // activities stops its branch from matching.
            Activity mActivty = BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 2);
            if (mActivty.getClass().getSimpleName().equals(LOGIN_GESTURE_ACTIVITY)){
                Bundle bundle=new Bundle();
                bundle.putSerializable("push_data", pushBean);
                ARouter.getInstance().build("/mine/gesture").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                activity.finish();
            }else if(mActivty.getClass().getSimpleName().equals(LOGIN_NUMBER_ACTIVITY)){
                Bundle bundle=new Bundle();
                bundle.putSerializable("push_data", pushBean);
                ARouter.getInstance().build("/mine/number").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                activity.finish();
            }else  if(mActivty.getClass().getSimpleName().equals(FOUCES_ACTIVITY)){
                activity.finish();
            }else  if(mActivty.getClass().getSimpleName().equals(TOMOTO_FOUCES_ACTIVITY)){
                activity.finish();
            }else  if(mActivty.getClass().getSimpleName().equals(CLOCK_FOUCES_ACTIVITY)){
                activity.finish();
            }   else  if(mActivty.getClass().getSimpleName().equals(FULL_FOUCES_ACTIVITY)){
                activity.finish();
            }
            else {
                PushNoticeUtils.searchPushEntity(pushBean, false);
                activity.finish();
            }
        } else {
            // With one tracked activity or fewer, there is nothing beneath to inspect, so the push
            // is dispatched directly.
            PushNoticeUtils.searchPushEntity(pushBean, false);
            activity.finish();
        }
    }

    public static void sendSpecialNotification(PushEntity pushBean) {
        // The short title is preferred and the full title used only when it is null or empty; the
        // same string is passed as both title and ticker, and the remark becomes the body.
        String title = TextUtils.isEmpty(pushBean.getShorttitle()) ? pushBean.getTitle() : pushBean.getShorttitle();
        sendNotification(pushBean, null, title, pushBean.getRemark(), title, BaseApplication.getInstance());
    }

    /**
     * 跳转,首页的指定Tab
     */
    private static boolean isJumpHomeTab(String appletId) {
        // Returns true after selecting the tab and opening the main activity; callers then stop
        // instead of also opening the applet page.
        if (CustomTabUtil.isOnHomeTab(appletId)) {
            CustomTabUtil.putHomeTabById(appletId);
            ARouter.getInstance().build("/main/activity").navigation();
            return true;
        }
        return false;
    }
    /**
     * 判断当前Push与上一次Push是否相同
     */
    public static boolean equalsLastPush(PushEntity push) {
        // A null push never counts as a repeat; otherwise the stored key is compared with a key
        // rebuilt from this push.
        if (push == null) {
            return false;
        }
        String lastPush = SPUtils.getInstance(SP_NAME).getString(KEY_PUSH);
        return lastPush.equals(genarateKey(push));
    }
    /**
     * 保存当前Push信息
     */
    public static void putLastPush(PushEntity push) {
        // Only one key is kept, so each call overwrites the previous push and repeats are detected
        // only against the most recent one.
        SPUtils.getInstance(SP_NAME).put(KEY_PUSH, genarateKey(push));
    }

    /**
     * 根据Push生成Key
     */
    private static String genarateKey(PushEntity push) {
        // A null push yields an empty key, so putLastPush(null) stores "".
        if (push == null) {
            return "";
        }
        // The schedule's fromId is appended only when a schedule entity with a non-null fromId is
        // attached; otherwise nothing is added.
        String id = (push.getScheduleEntity() != null && push.getScheduleEntity().getFromId() != null ? push.getScheduleEntity().getFromId() : "");
        return push.getShorttitle() + push.getTodoTime() + push.getPushType() + id;
    }
    /**
     * Posts a JSON body {"id": recordId} to the clock detail endpoint. When the result is
     * successful and has data, it sets the bean's type to "2" and shows it through LocalReminder
     * with mode 0, the same as a main alarm.
     */
    private static  void  searchClock(Context context, final PushEntity pushBean){
        Map<String, String> map = new HashMap<>();
        map.put("id", ""+ pushBean.getRecordId());
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .clockNormalDetail(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<AlarmClockBean>>() {
            @Override
            public void onNext(BaseResult<AlarmClockBean> baseResult) {

                if (baseResult.isSuccessful() && baseResult.getData()!=null) {

                    AlarmClockBean localReminderBean =baseResult.getData();
                    localReminderBean.setType("2");
                    LocalReminder.getInstance().showAlarmData(localReminderBean, 0,pushBean);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }
}
