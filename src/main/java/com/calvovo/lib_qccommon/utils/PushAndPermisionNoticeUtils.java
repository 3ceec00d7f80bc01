/*
 * Decides when to prompt the user to turn on system push notifications or to bind and follow the
 * external chat account, and shows those prompts. Prompt history lives in UserInfoPref. It is kept
 * as JSON maps from a formatted day string to that day's count, plus a first-prompt timestamp for
 * push and a running total for the chat prompts. Each identify method reads that state, updates it
 * and then shows a dialog. The static reference field is set by showWeixinNoticeDialog and read
 * later by the binding and profile-refresh calls, so those calls depend on a dialog having been
 * shown first.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.impl.UserImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.ScheduleNoticeNoticeDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Every member is static; the only mutable state is the shared activity reference.
 */
public class PushAndPermisionNoticeUtils {

    /**
     * Values accepted by showPushNoticeDialog as noticeType; any other value shows nothing.
     */
    public final static int ALERMCLOCK = 1;
    public final static int HEALTH_SWITCH = 2;
    public final static int SCHEDULE_CREATE = 3;
    /**
     * Activity last passed to showWeixinNoticeDialog, held weakly so this static field does not
     * keep it from being collected; get() returns null once it has been.
     */
    private static WeakReference<BaseActivity > reference;


    /**
     * Rebuilds the per-day push prompt counts from preferences; an empty or missing string yields
     * a fresh empty map, so callers can put into the result and write it back without a null
     * check.
     */
    public static HashMap<String ,Integer> getPushNoticeHashMap(){
        String pushNotice = UserInfoPref.getInstance().getPushNotice();
        if(TextUtils.isEmpty(pushNotice)){
            return new HashMap<>();
        }
        // The TypeToken subclass keeps the generic HashMap<String, Integer> type that erasure
        // would drop, so Gson builds Integer values for the counts.
        Type type = new TypeToken<HashMap<String ,Integer>>(){}.getType();
        return  GsonUtils.getInstance().getGson().fromJson(pushNotice,type);
    }

    /**
     * Same decoding as the push map, but for the chat prompt history, which is stored under a
     * separate preference.
     */
    public static HashMap<String, Integer> getWeixinNoticeHashMap(){
        String weixinNotice = UserInfoPref.getInstance().getWeixinNotice();
        if(TextUtils.isEmpty(weixinNotice)){
            return new HashMap<>();
        }
        Type type = new TypeToken<HashMap<String ,Integer>>(){}.getType();
        return  GsonUtils.getInstance().getGson().fromJson(weixinNotice,type);
    }

    /**
     * 识别推送权限入口
     */
    public static boolean  identifyIfNeedToShowPushNotification(Context context,boolean isActivity ,int noticeType){
        // Day key for the history map; it is recomputed on each call, so counts start over
        // whenever the formatted day string changes.
        String today = DateUtils.formatDate(new Date());
        // When AppUtils reports notifications as enabled, nothing is shown or recorded and the
        // caller gets false.
        if(AppUtils.getNotifacationStatus(context)){
            return false;
        }
        long pushNoticeTime = UserInfoPref.getInstance().getPushNoticeTime();
        // A zero timestamp means no push prompt was ever recorded. The first call stores today's
        // count as 1 and the current time, which anchors the seven-day window; no later call in
        // this class rewrites that time.
        if(pushNoticeTime == 0){
            HashMap<String, Integer> pushNoticeHashMap = getPushNoticeHashMap();
            pushNoticeHashMap.put(today,1);
            UserInfoPref.getInstance().putPushNoticeTime(System.currentTimeMillis());
            UserInfoPref.getInstance().putPushNotice(GsonUtils.getInstance().getGson().toJson(pushNoticeHashMap).toString());
            showPushNoticeDialog(isActivity,context,noticeType);
            return true;
        }
        int day = getIntervalDay(new DateTime(pushNoticeTime),new DateTime(System.currentTimeMillis()));
        // day is the signed day count from the stored first-prompt day to today, at start of day
        // on both. With the stored time passed first, a stored time in the past gives zero or a
        // positive number. For example, a stored time seven days back gives 7, which still passes this check.
        if(day <= 7){
            // Within the window each day allows two prompts. For example, the first call on a day
            // finds no key, shows and stores 1; the second finds 1 < 2, shows and stores 2; a
            // third finds 2 and falls through to false.
            HashMap<String, Integer> pushNoticeHashMap = getPushNoticeHashMap();
            if(!pushNoticeHashMap.containsKey(today)){
                showPushNoticeDialog(isActivity,context,noticeType);
                pushNoticeHashMap.put(today,1);
                UserInfoPref.getInstance().putPushNotice(GsonUtils.getInstance().getGson().toJson(pushNoticeHashMap).toString());
                return true;
            }else{
                if(pushNoticeHashMap.get(today) < 2){
                    showPushNoticeDialog(isActivity, context,noticeType);
                    pushNoticeHashMap.put(today,pushNoticeHashMap.get(today) +1);
                    UserInfoPref.getInstance().putPushNotice(GsonUtils.getInstance().getGson().toJson(pushNoticeHashMap).toString());
                    return true;
                }
            }
        }

        // Reached when notifications are off but the window has passed or today's two prompts are
        // used up.
        return false;
    }

    /**
     * 识别微信通知入口
     */
    public static void identifyIfNeedToShowWeixinNotification(BaseActivity context){
        // Same day key format as the push prompt history.
        String today = DateUtils.formatDate(new Date());
        String userMessage = UserInfoPref.getInstance().getUserMessage();
        // With no cached login message there is nothing to check, so no prompt is shown and no
        // state changes.
        if(TextUtils.isEmpty(userMessage))
            return;
        Type type = new TypeToken<LoginMessage>(){}.getType();
        LoginMessage message = GsonUtils.getInstance().getGson().fromJson(userMessage, type);
        // Flags are compared as strings; "1" for both bind and follow means nothing is left to ask
        // for.
        if("1".equals(message.getWxBind()) && "1".equals(message.getWxConcerns())){
            return;
        }
        // The running total caps chat prompts at three across all days: totals 0, 1 and 2 each
        // allow one more, and a total of 3 or more ends all prompting.
        int weixinNoticeTotal = UserInfoPref.getInstance().getWeixinNoticeTotal();
        if(weixinNoticeTotal == 0){
            // Only an explicit "0" on either flag triggers a prompt. For example, bind "1" with
            // follow null shows nothing and leaves the total at 0, so the next call repeats this
            // check.
            if("0".equals(message.getWxBind())||"0".equals(message.getWxConcerns())){
                HashMap<String, Integer> weixinNoticeHashMap = getWeixinNoticeHashMap();
                weixinNoticeHashMap.put(today,1);
                UserInfoPref.getInstance().putWeixinNotice(GsonUtils.getInstance().getGson().toJson(weixinNoticeHashMap).toString()).putWeixinNoticeTotal(1);
                showWeixinNoticeDialog(context,message);
            }
        }else if(weixinNoticeTotal < 3){
            HashMap<String, Integer> weixinNoticeHashMap = getWeixinNoticeHashMap();
            // This path only ever stores 1 for a day, so a day already present in the map gets no
            // further prompt; chat prompts are at most one per day.
            if(weixinNoticeHashMap.containsKey(today)){
                if(weixinNoticeHashMap.get(today) <1){
                    if("0".equals(message.getWxBind()) || "0".equals(message.getWxConcerns())){
                        // While FirstBandWeixinShow is true, the first eligible call after the
                        // first prompt only clears that flag and returns. It uses up neither
                        // today's slot nor the total, so the prompt waits for the next call.
                        if(UserInfoPref.getInstance().getFirstBandWeixinShow()){
                            UserInfoPref.getInstance().putFirstBandWeixinShow(false);
                            return;
                        }
                        weixinNoticeHashMap.put(today,1);
                        UserInfoPref.getInstance().putWeixinNotice(GsonUtils.getInstance().getGson().toJson(weixinNoticeHashMap).toString()).putWeixinNoticeTotal(weixinNoticeTotal+1);
                        showWeixinNoticeDialog(context, message);
                    }
                }
            }else{
                // On a day not yet recorded with the total below three, this records today, bumps
                // the total and prompts, subject to the same one-time skip flag.
                if("0".equals(message.getWxBind())||"0".equals(message.getWxConcerns())){
                    if(UserInfoPref.getInstance().getFirstBandWeixinShow()){
                        UserInfoPref.getInstance().putFirstBandWeixinShow(false);
                        return;
                    }
                    weixinNoticeHashMap.put(today,1);
                    UserInfoPref.getInstance().putWeixinNotice(GsonUtils.getInstance().getGson().toJson(weixinNoticeHashMap).toString()).putWeixinNoticeTotal(weixinNoticeTotal+1);
                    showWeixinNoticeDialog(context,message);
                }
            }
        }
    }

    /**
     * 弹出绑定微信
     */
    public static void showWeixinNoticeDialog(final BaseActivity context, final LoginMessage loginMessage){
        // Stored before branching so loadWeixinLogin and loadPersonMessage, which read reference,
        // can reach this activity after the dialog closes.
        reference = new WeakReference<>(context);
        // Binding is asked for before following; the follow dialog is reached here only when the
        // bind flag is not "0".
        if("0".equals(loginMessage.getWxBind())){
            final CommonDialog commonDialog = new CommonDialog(context);
            commonDialog.show();
            commonDialog.setTitle(StringUtils.getString(R.string.common_open_wechat_notification));
            commonDialog.setContent(StringUtils.getString(R.string.common_matters_will_remind_you_on));
            commonDialog.setRightTitle(StringUtils.getString(R.string.common_debinding));
            commonDialog.setLeftTitle(StringUtils.getString(R.string.matter_cancel));
            final CommonDialog finalCommonDialog = commonDialog;
            commonDialog.setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalCommonDialog.dismiss();
                }
            });
        }else if("0".equals(loginMessage.getWxConcerns())){
            showWeixinGuanzhuDialog(reference.get());
        }
    }

    /**
     * 复制应用名并打开微信
     */
    public static void showWeixinGuanzhuDialog(final Context context ,Runnable runnable){
        ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null,context.getString(R.string.app_name)));
        // The toast is shown before the launch attempt, so it appears even when the chat app is
        // missing and the install toast follows.
        ToastUtils.show(StringUtils.getString(R.string.common_copy_successfully_enter_wechat_and));
        openWechat(context);
        // runnable runs after openWechat returns, whether the launch succeeded or the install
        // toast was shown; a null runnable means no follow-up.
        if(runnable != null){
            runnable.run();
        }
    }

    /**
     * 关注微信通知弹框
     */
    public static void showWeixinGuanzhuDialog(final Context context){
        // Unlike the two-argument overload, this asks first and only copies the app name and
        // launches when the user confirms.
        final CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.show();
        commonDialog.setTitle(StringUtils.getString(R.string.common_wechat_notification));
        // Content is a string resource, then the app name, then a closing quotation mark, so the
        // name ends the text in quotes.
        commonDialog.setContent(StringUtils.getString(R.string.common_getting_wechat_notice_reminds_n)+context.getString(R.string.app_name)+"”");
        commonDialog.setRightTitle(StringUtils.getString(R.string.common_open));
        commonDialog.setLeftTitle(StringUtils.getString(R.string.matter_cancel));
        final CommonDialog finalCommonDialog = commonDialog;
        commonDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCommonDialog.dismiss();
                ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null,context.getString(R.string.app_name)));
                ToastUtils.show(StringUtils.getString(R.string.common_copy_successfully_enter_wechat_and));
                openWechat(context);
            }
        });

    }

    /**
     * Launches the chat app's launcher activity by explicit component, the same way a home-screen
     * tap would.
     */
    public static void openWechat(Context context){
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an activity, such
            // as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show(StringUtils.getString(R.string.common_please_install_wechat_client_first));
        }
    }

    public static void showPushNoticeDialog(final boolean isActivity,final Context context, int noticeType){
        // ALERMCLOCK uses a CommonDialog, while HEALTH_SWITCH and SCHEDULE_CREATE use a
        // ScheduleNoticeNoticeDialog; any other noticeType shows nothing.
        switch (noticeType){
            case ALERMCLOCK:
                final CommonDialog systemNoticeNoticeDialog = getBaseNoticeDialog(isActivity, context );
                systemNoticeNoticeDialog.show();
                systemNoticeNoticeDialog.setTitle(StringUtils.getString(R.string.common_turn_on_message_notification));
                // Content is built from two string resources placed around the app name.
                systemNoticeNoticeDialog.setContent(StringUtils.getString(R.string.common_when_the_alarm_clock_is)+context.getString(R.string.app_name)+StringUtils.getString(R.string.common_to_remind_you));
                systemNoticeNoticeDialog.setRightTitle(StringUtils.getString(R.string.common_open));
                systemNoticeNoticeDialog.setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        systemNoticeNoticeDialog.dismiss();
                        // Settings are opened with the application context rather than the
                        // dialog's host.
                        AppUtils.jumpPushNoticeSetting(BaseApplication.getInstance().getApplicationContext());
                    }
                });
                break;
            case HEALTH_SWITCH:
                ScheduleNoticeNoticeDialog scheduleNoticeNoticeDialog;
                if(isActivity){
                    scheduleNoticeNoticeDialog = new ScheduleNoticeNoticeDialog(context);
                } else if (BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() -2 >= 0) {
                    scheduleNoticeNoticeDialog = new ScheduleNoticeNoticeDialog(BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() -2));
                } else {
                    scheduleNoticeNoticeDialog = new ScheduleNoticeNoticeDialog(BaseApplication.getInstance().getApplicationContext());
                }
                scheduleNoticeNoticeDialog.show();
                final ScheduleNoticeNoticeDialog finalScheduleNoticeNoticeDialog = scheduleNoticeNoticeDialog;
                scheduleNoticeNoticeDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalScheduleNoticeNoticeDialog.dismiss();
                        // Unlike the other two types, this opens settings with the caller's
                        // context.
                        AppUtils.jumpPushNoticeSetting(context);
                    }
                });
                break;
            case SCHEDULE_CREATE:
                ScheduleNoticeNoticeDialog dialog;
                if(isActivity){
                    dialog = new ScheduleNoticeNoticeDialog(context);
                } else if (BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() -2 >= 0) {
                    dialog = new ScheduleNoticeNoticeDialog(BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() -2));
                } else {
                    dialog = new ScheduleNoticeNoticeDialog(BaseApplication.getInstance().getApplicationContext());
                }
                dialog.show();
                final ScheduleNoticeNoticeDialog finalScheduleNoticeNoticeDialog1 = dialog;
                dialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalScheduleNoticeNoticeDialog1.dismiss();
                        AppUtils.jumpPushNoticeSetting(BaseApplication.getInstance().getApplicationContext());
                    }
                });
                break;
        }


    }

    /**
     * Same host choice as the ScheduleNoticeNoticeDialog branches: the given context when
     * isActivity is true, else the second-to-last tracked activity, else the application context.
     */
    private static CommonDialog getBaseNoticeDialog(boolean isActivity,  Context context){
       return isActivity?new CommonDialog(context):BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() -2 >= 0 ? new CommonDialog(BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() -2)) : new CommonDialog(BaseApplication.getInstance().getApplicationContext());

    }

    /**
     * Returns the signed whole-day difference from the first time to the second, after truncating
     * both to midnight in their own zones, so clock time is ignored. For example, 23:50 one day to
     * 00:10 the next gives 1, and swapping the arguments gives -1.
     */
    public static int getIntervalDay(DateTime dateTime ,DateTime dateTime1){
        return Days.daysBetween(dateTime.withTimeAtStartOfDay(),dateTime1.withTimeAtStartOfDay()).getDays();
    }

    /**
     * Binds the chat account using the given request fields plus a device code, through an API
     * looked up by ARouter path. On success it marks the cached user as bound and refreshes the
     * profile; otherwise it toasts the server message or the error.
     */
    private static void loadWeixinLogin(Map<String ,String> map) {
        Map<String, Object> objectMap = new HashMap<>();
        // The entries are copied into an Object-valued map because the API takes Map<String,
        // Object>; the caller's map is not modified.
        objectMap.putAll(map);
        // Reads the activity stored by showWeixinNoticeDialog, both for the device code and for
        // the request.
        objectMap.put("device", AppUtils.getErminalCode(reference.get()));
        ((UserImpl.BandWeixinApi)ARouter.getInstance().build("/mine/bandweixin").navigation()).loadBandWeiixn(reference.get(),objectMap)
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> loginMessageBaseResult) {
                        // The cached user is patched locally with bind "1" before the refresh, so
                        // the cache records the bind even if loadPersonMessage fails, since that
                        // method ignores its errors.
                        if(loginMessageBaseResult != null && loginMessageBaseResult.isSuccessful()){
                            String userMessage = UserInfoPref.getInstance().getUserMessage();
                            if(TextUtils.isEmpty(userMessage)) return;
                            Type type = new TypeToken<LoginMessage>(){}.getType();
                            LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage, type);
                            loginMessage.setWxBind("1");
                            UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(loginMessage).toString());
                            // loadPersonMessage then replaces the whole cached user with the
                            // server copy.
                            loadPersonMessage();
                        }else{
                            ToastUtils.showCenter(loginMessageBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches the current profile through an ARouter-provided API, replaces the cached user and
     * the stored old mobile, and shows the follow prompt on the stored activity when follow is
     * still "0".
     */
    private static void loadPersonMessage() {
        ((UserImpl.LoadPersonMessageApi)ARouter.getInstance().build("/mine/loadpersonmssage").navigation())
                .loadPersonMessage(reference.get())
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> loginMessageBaseResult) {
                        // Only the successful branch acts; a failed result or a network error
                        // leaves the cache as it was and shows nothing.
                        if(loginMessageBaseResult.isSuccessful()){
                            LoginMessage data = loginMessageBaseResult.getData();
                            UserInfoPref.getInstance()
                                    .putUserMessage(GsonUtils.getInstance().getGson().toJson(data).toString())
                                    .putOldMobile(data.getOldMobile());
                            if("0".equals(data.getWxConcerns())){
                                showWeixinGuanzhuDialog(reference.get());
                            }
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

}
