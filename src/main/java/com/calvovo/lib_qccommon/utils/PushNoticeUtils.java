/*
 * Plays the end-of-session, schedule-reminder and alarm sounds, posts simple notifications,
 * supplies brand-specific ringtone hint texts and reopens the focus or lock screen that was on
 * top. Each sound method first reads the user's choice from UserInfoPref: a notice-type code, then
 * a ring selection stored as JSON. It parses that JSON into a FoucesRingBean with Gson and hands
 * either a URL or a raw resource id to AudioPlayer. It falls back to a bundled raw sound when
 * nothing is stored. The navigation helpers look at the last entry of BaseApplication's activity
 * list and match its simple class name against the constants below.
 */
package com.calvovo.lib_qccommon.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.AlarmClockBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.UUID;

public class PushNoticeUtils {
    /**
     * Notice-type codes as stored in UserInfoPref and compared in each switch below; any other
     * stored value falls to the default branches, which do nothing.
     */
    public static final int QUIET = 2;
    public static final int VIBRATE = 1;
    public static final int RING = 3;
    public static final int RING_AND_VIBRATE = 4;

    /**
     * These strings are matched against Activity.getClass().getSimpleName(), so each must equal
     * the activity's class name exactly; renaming one of those classes without updating its
     * constant sends the user to the main route instead.
     */
    public static final String LOGIN_GESTURE_ACTIVITY = "LoginGestureActivity";//手势密码页面
    public static final String LOGIN_NUMBER_ACTIVITY = "LoginnNumberActivity";//锁屏密码页面
    public static final String FOUCES_ACTIVITY = "FoucesActivity";//倒计时
    public static final String TOMOTO_FOUCES_ACTIVITY = "TomotoFoucesActivity";//番茄
    public static final String CLOCK_FOUCES_ACTIVITY = "ClockFoucesActivity";//正计时
    public static final String FULL_FOUCES_ACTIVITY = "FullFoucesActivity";//全屏钟

    /**
     * Signals the end of a focus session in the way set by getFinishNoticeType: vibrate for one
     * second, stay silent, ring, or vibrate and then ring. The ring branches ignore the chosen
     * sound when its type is "1" and play the bundled schedule_finish sound instead.
     */
    public static void finishPlayMusic(Context context) {
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        // Both the URL and the raw-resource playback paths below receive this builder, so the
        // finish sound is tagged with the system stream's legacy type.
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
        switch (UserInfoPref.getInstance().getFinishNoticeType()) {
            case PushNoticeUtils.VIBRATE:
                PushNoticeUtils.vibrate(context, 1000);
                break;
            case PushNoticeUtils.QUIET:

                break;
            case PushNoticeUtils.RING://手机铃声/系统铃声
                Type type2 = new TypeToken<FoucesRingBean>() {
                }.getType();
                String finishSelelctMusic = UserInfoPref.getInstance().getFinishSelelctMusic();
                // Gson returns null for a null or empty JSON string, so a user who never picked a
                // sound reaches the else branch and hears the bundled default.
                FoucesRingBean foucesRingBean2 = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic, type2);
                if (foucesRingBean2 != null) {
                    if ("1".equals(foucesRingBean2.getType())) {//本地资源
                        AudioPlayer.getInstance(context).playRaw(R.raw.schedule_finish, attrBuilder, false, false);
                    } else {
                        try {
                            // A remote or file URL can fail to load; the catch replays the bundled
                            // sound, so the user still hears a signal.
                            AudioPlayer.getInstance(context).play(foucesRingBean2.getUrl(), attrBuilder, false, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AudioPlayer.getInstance(context).playRaw(R.raw.schedule_finish, attrBuilder, false, false);
                        }
                    }

                } else {
                    AudioPlayer.getInstance(context).playRaw(R.raw.schedule_finish, attrBuilder, false, false);
                }
                break;
            case PushNoticeUtils.RING_AND_VIBRATE:
                // The vibration is started before playback, so both run together; the rest of this
                // branch repeats the RING logic.
                PushNoticeUtils.vibrate(context, 1000);
                Type type3 = new TypeToken<FoucesRingBean>() {
                }.getType();
                String finishSelelctMusic2 = UserInfoPref.getInstance().getFinishSelelctMusic();
                FoucesRingBean foucesRingBean3 = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic2, type3);
                if (foucesRingBean3 != null) {
                    if ("1".equals(foucesRingBean3.getType())) {//本地资源
                        AudioPlayer.getInstance(context).playRaw(R.raw.schedule_finish, attrBuilder, false, false);
                    } else {
                        try {
                            AudioPlayer.getInstance(context).play(foucesRingBean3.getUrl(), attrBuilder, false, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AudioPlayer.getInstance(context).playRaw(R.raw.schedule_finish, attrBuilder, false, false);
                        }
                    }
                } else {
                    AudioPlayer.getInstance(context).playRaw(R.raw.schedule_finish, attrBuilder, false, false);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Vibrates for time milliseconds; finishPlayMusic passes 1000.
     */
    public static void vibrate(Context context, long time) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

    /**
     * Reminder sound for one schedule: the notice type is read per scheduleId, but the ring
     * selection comes from getCacheMusicByType. Every exception, including a failed URL, is
     * printed and swallowed, so a failure here produces no sound and nothing reaches the caller.
     */
    public static void pushPlayMusic(Context context, String scheduleId) {
        try {
            int noticeType = UserInfoPref.getInstance().getScheduleNoticeType(scheduleId);
            switch (noticeType) {
                case VIBRATE:
                    VibrateUtils.vibrate(context, 2000);
                    break;
                case QUIET:
                    break;
                case RING:
                    Type type = new TypeToken<FoucesRingBean>() {
                    }.getType();
                    String unitiverMusic = getCacheMusicByType(scheduleId);
                    FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(unitiverMusic, type);
                    if (foucesRingBean != null) {
                        if ("1".equals(foucesRingBean.getType())) {
                            // Looks up a raw resource by the stored file name; getIdentifier
                            // yields 0 when no raw resource has that name, and that 0 is passed on
                            // to playRaw unchanged.
                            int resId = context.getResources().getIdentifier(foucesRingBean.getLocalUrlResource(), "raw", context.getPackageName());
                            AudioPlayer.getInstance(context).playRaw(resId, false, false);
                        } else {
                            AudioPlayer.getInstance(context).play(foucesRingBean.getUrl(), false, false);
                        }
                    } else {
                        // No stored selection: fall back to the bundled push_notice sound.
                        int resId = R.raw.push_notice;
                        AudioPlayer.getInstance(context).playRaw(resId, false, false);
                    }
                    break;

                case RING_AND_VIBRATE:
                    // Vibration is started first and lasts 2000 ms; the ring logic is the same as
                    // in RING.
                    VibrateUtils.vibrate(context, 2000);
                    Type type2 = new TypeToken<FoucesRingBean>() {
                    }.getType();
                    String unitiverMusic2 = getCacheMusicByType(scheduleId);
                    FoucesRingBean foucesRingBean2 = GsonUtils.getInstance().getGson().fromJson(unitiverMusic2, type2);
                    if (foucesRingBean2 != null) {
                        if ("1".equals(foucesRingBean2.getType())) {
                            int resId = context.getResources().getIdentifier(foucesRingBean2.getLocalUrlResource(), "raw", context.getPackageName());
                            AudioPlayer.getInstance(context).playRaw(resId, false, false);
                        } else {
                            AudioPlayer.getInstance(context).play(foucesRingBean2.getUrl(), false, false);
                        }
                    } else {
                        int resId = R.raw.push_notice;
                        AudioPlayer.getInstance(context).playRaw(resId, false, false);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //播放闹钟铃声
    public static void clockPlayMusic(Context context, AlarmClockBean alarmClockBean) {
        try {
            if (alarmClockBean != null && alarmClockBean.getSleepTime() != null) {//睡觉
                Type type2 = new TypeToken<FoucesRingBean>() {
                }.getType();
                String finishSelelctMusic2 = UserInfoPref.getInstance().getToSleepingSelelctMusic();
                FoucesRingBean foucesRingBean2 = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic2, type2);
                if (foucesRingBean2 != null) {//type1:默认铃声(raw文件下)  ，2 本地铃声，3自定义铃声
                    // By the code, type "1" with a URL plays that URL. Any other non-empty type,
                    // or "1" without a URL, plays the raw resource named by getLocalUrlResource.
                    // An empty type plays the URL as it is.
                    if (!TextUtils.isEmpty(foucesRingBean2.getType())) {
                        if ("1".equals(foucesRingBean2.getType()) && !TextUtils.isEmpty(foucesRingBean2.getUrl())) {
                            AudioPlayer.getInstance(context).play(foucesRingBean2.getUrl(), true, false);
                        } else {
                            int resId = context.getResources().getIdentifier(foucesRingBean2.getLocalUrlResource(), "raw", context.getPackageName());
                            AudioPlayer.getInstance(context).playRaw(resId, true, false);
                        }
                    } else {
                        AudioPlayer.getInstance(context).play(foucesRingBean2.getUrl(), true, false);
                    }
                } else {
                    // No stored selection: use the bundled default alarm sound.
                    AudioPlayer.getInstance(context).playRaw(R.raw.ring_weac_alarm_clock_default, true, false);
                }
            } else if (alarmClockBean != null && alarmClockBean.getWakeupTime() != null) {//起床
                Type type2 = new TypeToken<FoucesRingBean>() {
                }.getType();
                String finishSelelctMusic2 = UserInfoPref.getInstance().getGetUpSelelctMusic();
                FoucesRingBean foucesRingBean2 = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic2, type2);
                if (foucesRingBean2 != null) {//type1:默认铃声(raw文件下)  ，2 本地铃声，3自定义铃声
                    if (!TextUtils.isEmpty(foucesRingBean2.getType())) {
                        if ("1".equals(foucesRingBean2.getType()) && !TextUtils.isEmpty(foucesRingBean2.getUrl())) {
                            AudioPlayer.getInstance(context).play(foucesRingBean2.getUrl(), true, false);
                        } else {
                            int resId = context.getResources().getIdentifier(foucesRingBean2.getLocalUrlResource(), "raw", context.getPackageName());
                            AudioPlayer.getInstance(context).playRaw(resId, true, false);
                        }
                    } else {
                        AudioPlayer.getInstance(context).play(foucesRingBean2.getUrl(), true, false);
                    }
                } else {
                    AudioPlayer.getInstance(context).playRaw(R.raw.ring_weac_alarm_clock_default, true, false);
                }
            } else if (alarmClockBean != null && alarmClockBean.getTime() != null) {//自定义时间闹钟声音
                // Custom alarms keep their own selection, keyed by the alarm's id.
                String finishSelelctMusic2 = UserInfoPref.getInstance().getGetUpCustomSelelctMusic(alarmClockBean.getId());
                Type type2 = new TypeToken<FoucesRingBean>() {
                }.getType();
                FoucesRingBean foucesRingBean2 = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic2, type2);
                if (foucesRingBean2 != null) {//type1:默认铃声(raw文件下)  ，2 本地铃声，3自定义铃声
                    // This branch ignores the type field: a URL wins, then a local resource name,
                    // then the bundled default.
                    if (!TextUtils.isEmpty(foucesRingBean2.getUrl())) {//先播放网络的
                        AudioPlayer.getInstance(context).play(foucesRingBean2.getUrl(), true, false);
                    } else if (!TextUtils.isEmpty(foucesRingBean2.getLocalUrlResource())) {
                        int resId = context.getResources().getIdentifier(foucesRingBean2.getLocalUrlResource(), "raw", context.getPackageName());
                        AudioPlayer.getInstance(context).playRaw(resId, true, false);
                    } else {
                        AudioPlayer.getInstance(context).playRaw(R.raw.ring_weac_alarm_clock_default, true, false);
                    }
                } else {
                    AudioPlayer.getInstance(context).playRaw(R.raw.ring_weac_alarm_clock_default, true, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores content in one shared preference; the type argument does not choose the entry, so
     * each call replaces the earlier value for every type.
     */
    public static void putCacheMusicByType(String type, String content) {
        UserInfoPref.getInstance().putUnitiveMusic(content);
    }

    /**
     * Returns that same shared value whatever type is passed, so every scheduleId reads the same
     * ring selection.
     */
    public static String getCacheMusicByType(String type) {
        return UserInfoPref.getInstance().getUnitiverMusic();
    }

    /**
     * Sets a label for the schedule's notice type. For RING or RING_AND_VIBRATE with no stored
     * selection, and for unknown codes, the TextView keeps whatever text it already had.
     */
    public static void setUpNoticeRingText(String scheduleId, TextView textView) {
        int noticeType = UserInfoPref.getInstance().getScheduleNoticeType(scheduleId);
        switch (noticeType) {
            case VIBRATE:
                textView.setText(StringUtils.getString(R.string.common_vibration));
                break;
            case QUIET:
                textView.setText(StringUtils.getString(R.string.common_mute));
                break;
            case RING:
            case RING_AND_VIBRATE:
                String unitiverMusic2 = getCacheMusicByType(scheduleId);
                Type type2 = new TypeToken<FoucesRingBean>() {
                }.getType();
                FoucesRingBean foucesRingBean2 = GsonUtils.getInstance().getGson().fromJson(unitiverMusic2, type2);
                if (foucesRingBean2 != null) {
                    textView.setText(StringUtils.getString(R.string.common_ringing_tone));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a notification with no tap action.
     */
    public static void sendNotification(String text, Context context) {
        sendNotification(text, context,null);
    }

    /**
     * Posts a notification titled with the app name and showing text, through NotificationUtils
     * with Type.DONE; pendingIntent may be null.
     */
    public static void sendNotification(String text, Context context,PendingIntent pendingIntent) {
        //发一条默认通知
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.notification_focues_view);
        remoteViews.setImageViewResource(R.id.icon_app,R.drawable.ic_launcher);
        // The pattern gives a 12-hour hour followed by an AM/PM marker.
        remoteViews.setTextViewText(R.id.tv_time,DateUtils.formatDate(new Date(),"hh:mm aa"));
        // An empty or null text hides the title view in the layout rather than showing a blank
        // line.
        if (!TextUtils.isEmpty(text)){
            remoteViews.setViewVisibility(R.id.tv_title,View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_title,text);
        }else {
            remoteViews.setViewVisibility(R.id.tv_title,View.GONE);
        }
        Notification notification = NotificationUtils.createNotification(context,
                BaseApplication.getStr(R.string.app_name), text, pendingIntent, NotificationUtils.Type.DONE);
        // A random id on each call means every notification is posted separately instead of
        // replacing the one before it.
        notificationManager.notify(UUID.randomUUID().hashCode(), notification);
    }

    /**
     * Hint text for ringtone settings by device brand: Huawei, Vivo and Xiaomi share one string,
     * OPPO has its own, and any other brand gets an empty string, so callers should allow for
     * empty text.
     */
    public static String getSettingRingText() {
        if (DeviceUtils.Brand.isBrandHUAWEI()) {
            return StringUtils.getString(R.string.common_in_order_to_ensure_the);
        } else if (DeviceUtils.Brand.isBrandOPPO()) {
            return StringUtils.getString(R.string.common_to_ensure_that_you_can);
        } else if (DeviceUtils.Brand.isBrandVIVO()) {
            return StringUtils.getString(R.string.common_in_order_to_ensure_the);
        } else if (DeviceUtils.Brand.isBrandXIAOMI()) {
            return StringUtils.getString(R.string.common_in_order_to_ensure_the);
        }
        return "";

    }

    /**
     * Title matching getSettingRingText. Unlike that method, it has no empty case: OPPO and
     * unmatched brands both get the message-notification title.
     */
    public static String getSettingTitleText() {
        if (DeviceUtils.Brand.isBrandHUAWEI()) {
            return StringUtils.getString(R.string.common_turn_on_notification_ringtone);
        } else if (DeviceUtils.Brand.isBrandOPPO()) {
            return StringUtils.getString(R.string.common_turn_on_message_notification);
        } else if (DeviceUtils.Brand.isBrandVIVO()) {
            return StringUtils.getString(R.string.common_turn_on_notification_ringtone);
        } else if (DeviceUtils.Brand.isBrandXIAOMI()) {
            return StringUtils.getString(R.string.common_turn_on_notification_ringtone);
        }
        return StringUtils.getString(R.string.common_turn_on_message_notification);

    }
    /**
     * Brings the user back to the screen that was last on top. It takes the last activity in the
     * application's list and maps the two lock screens and the four focus screens to their routes.
     * Anything else, an empty list or a missing list opens the main route. FLAG_ACTIVITY_NEW_TASK
     * lets the start work when the caller is not an activity.
     */
    public static void jumpHomeOrFoucesActivity(){

        if (BaseApplication.getInstance() != null && BaseApplication.getInstance().getAllActivitys() != null
                && BaseApplication.getInstance().getAllActivitys().size() > 0) {
          Activity activity = BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 1);
          if (activity.getClass().getSimpleName().equals(LOGIN_GESTURE_ACTIVITY)){
              ARouter.getInstance().build("/mine/gesture")
                      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
          }else if (activity.getClass().getSimpleName().equals(LOGIN_NUMBER_ACTIVITY)){
              ARouter.getInstance().build("/mine/number")
                      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
          }else if (activity.getClass().getSimpleName().equals(FOUCES_ACTIVITY)){
              ARouter.getInstance().build("/focus/countdown")
                      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
          }else if (activity.getClass().getSimpleName().equals(TOMOTO_FOUCES_ACTIVITY)){
              ARouter.getInstance().build("/focus/tomoto")
                      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
          }else if (activity.getClass().getSimpleName().equals(CLOCK_FOUCES_ACTIVITY)){
              ARouter.getInstance().build("/focus/clock")
                      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
          }else if (activity.getClass().getSimpleName().equals(FULL_FOUCES_ACTIVITY)){
              ARouter.getInstance().build("/focus/screen")
                      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
          }else {
              ARouter.getInstance().build("/main/activity")
                      .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
          }
        }else {
            ARouter.getInstance().build("/main/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }

    /**
     * Returns true only when the top activity is one of the four focus screens. It also navigates
     * to that screen as a side effect, so calling it just to test the state will relaunch the
     * screen. Lock screens are not checked here and give false.
     */
    public static boolean isFoucesOn(){
        boolean isInFoucesActivity = false;
        if (BaseApplication.getInstance() != null && BaseApplication.getInstance().getAllActivitys() != null
                && BaseApplication.getInstance().getAllActivitys().size() > 0) {
            Activity activity = BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 1);
            if (activity.getClass().getSimpleName().equals(FOUCES_ACTIVITY)){
                isInFoucesActivity = true;
                ARouter.getInstance().build("/focus/countdown")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            }else if (activity.getClass().getSimpleName().equals(TOMOTO_FOUCES_ACTIVITY)){
                isInFoucesActivity = true;
                ARouter.getInstance().build("/focus/tomoto")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            }else if (activity.getClass().getSimpleName().equals(CLOCK_FOUCES_ACTIVITY)){
                isInFoucesActivity = true;
                ARouter.getInstance().build("/focus/clock")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            }else if (activity.getClass().getSimpleName().equals(FULL_FOUCES_ACTIVITY)){
                isInFoucesActivity = true;
                ARouter.getInstance().build("/focus/screen")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            } else {
                isInFoucesActivity = false;
            }
        }
        return isInFoucesActivity;
    }
}
