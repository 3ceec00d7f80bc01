/*
 * Drives the reminder screen shown for a pushed schedule or habit. It sends start, acknowledge and
 * finish requests, plays the user's chosen alert, and broadcasts EventBus events so other screens
 * refresh. Network calls share one pattern: show loading if a view is attached, hide it in both
 * the success and error callbacks, finish the passed activity on success, and otherwise show the
 * server message or error as a toast. Start requests go to a local loopback HTTP server, the
 * others to the default Retrofit base URL.
 */
package com.calvovo.module_remind.ui;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.CommonCallBackFailToast;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_remind.R;
import com.calvovo.module_remind.api.RemindAPIService;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class ScheduleNoticePresenter extends BasePresenter<ScheduleNoticeContract.IScheduleNoticeView>
        implements ScheduleNoticeContract.IScheduleNoticePresenter {

    public ScheduleNoticePresenter(ScheduleNoticeContract.IScheduleNoticeView mView) {
        super(mView);
    }

    @Override
    public void loadUserCollectMessage() {

    }

    @Override
    public void modifySystemDataStatus(PushEntity pushEntity) {
        switch (pushEntity.getPushType()) {
            case "70":
                break;
            case "88":
                break;
            case "90":
                break;
            case "91":
                break;
        }
    }

    @Override
    public void loadDurationStart(Activity activity, PushEntity pushEntity, ScheduleEntity scheduleEntity) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", pushEntity.getFromId());
        paramsMap.put("todoTime", pushEntity.getTodoTime());
        if (scheduleEntity != null && scheduleEntity.getTodosubtype().equals("d")) {
            StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime());
            String todoTime = String.valueOf(scheduleEntity.getTodotime());
            // Parsing and later formatting both use the default time zone, so the end string keeps
            // the start's zone.
            DateTime startTime = DateTime.parse(todoTime, DateTimeFormat.forPattern("yyyyMMddHHmmss"));
            long startTimeMillis = startTime.getMillis();
            // Duration is in seconds, and the long literal keeps the product from overflowing int.
            // For example, a duration of 1800 adds 1,800,000 ms, giving an end 30 minutes after
            // the start.
            long endTimeMillis = startTimeMillis + (scheduleEntity.getDuration() * 1000l);
            String endTimeStr = new DateTime(endTimeMillis).toString("yyyyMMddHHmmss");
            paramsMap.put("endTme", endTimeStr);
        }
        // The loopback port is read from CXXOperateHelper on each call.
        RemindAPIService.API api = HttpUtils.createRetrofit(activity, "http://127.0.0.1:" +
                CXXOperateHelper.getHttpPort(), RemindAPIService.API.class);
        api.startPush(GsonUtils.createJsonRequestBody(paramsMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    // Failures show a message and the screen stays open.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // On success the view is told first and then the activity closes; a failed
                        // result only shows the server message.
                        if (baseResult.isSuccessful()) {
                            if (mView != null) {
                                mView.loadDurationStartSuccess();
                            }
                            activity.finish();
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }
                });
    }

    @Override
    public void planiKnow(final Activity activity, String todoId,String todoTime) {
        if (mView != null) {
            //开启进场loading
            mView.showLoading();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("todoId", todoId);
        paramsMap.put("todoTime", todoTime);
        // The two-argument createRetrofit is used here, unlike the loopback URL in
        // loadDurationStart.
        RemindAPIService.API api = HttpUtils.createRetrofit(activity, RemindAPIService.API.class);
        api.planiKnow(GsonUtils.createJsonRequestBody(paramsMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.show(e.getMessage());
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        // Loading is hidden before the result is checked, so it clears whether or
                        // not the server accepted the acknowledgement.
                        if (baseResult.isSuccessful()) {
                            activity.finish();
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 完成日程
     */
    public void setFinish(ScheduleEntity scheduleEntity, PushEntity pushEntity, BaseActivity activity) {
        if (mView != null) {
            //开启进场loading
            mView.showLoading();
        }
        // Exactly one branch runs. A schedule entity is signed through the routed sign provider.
        // Without one, this particular push code marks a habit as done for today, and any other
        // push is confirmed through its own operate object.
        long pushCode = pushEntity.getPushCode();
        if (scheduleEntity != null) {
            // ARouter resolves the path to a provider, which is cast to the sign interface.
            ScheduleImpl.SignImpl mSignImpl = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity")
                    .navigation();
            mSignImpl.signEntity(activity, scheduleEntity, new CheckScheduleImpl() {
                @Override
                public void refresh(int action, ScheduleEntity bean) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                    // The activity closes only when the sign action is 1 and the returned entity
                    // is marked finished; every refresh hides the loading.
                    if (action == 1) {
                        if (bean.getFinishstate() == 1) {
                            notifyChange(bean);
                            activity.finish();
                        }
                    }
                }
            });
        } else if (1200540013 == pushCode) {
            Map<String, Object> map = new HashMap<>();
            // The day sent is today's date from DateUtils, turned into a string.
            String currentDate = String.valueOf(DateUtils.transformDate2YYYYMMdd(DateTime.now()));
            map.put("day", currentDate);
            map.put("finishState", true);
            // Concatenating with an empty string sends the record id as text.
            map.put("habitId", pushEntity.getRecordId()+"");
            RemindAPIService.API api = HttpUtils.createRetrofit(activity, RemindAPIService.API.class);
            api.addFinishHabit(GsonUtils.createJsonRequestBody(map))
                    .subscribe(new BaseSubscriber<BaseResult<FinishRemarkBean>>() {

                        @Override
                        public void onNext(BaseResult<FinishRemarkBean> finishHabitBaseResult) {
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            // A missing or failed result only hides the loading: there is no
                            // toast, and the screen stays open.
                            if (finishHabitBaseResult == null || !finishHabitBaseResult.isSuccessful()) {
                                return;
                            }

                            // This branch uses the lib_qccommon PushNoticeUtils with the activity,
                            // whereas the other-push branch uses the module_remind one with the
                            // application context. The activity is not finished here and is left
                            // to the view's finishHabitSuccess.
                            PushNoticeUtils.finishPlayMusic(activity);
                            if (mView != null) {
                                mView.finishHabitSuccess(finishHabitBaseResult.getData());
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            ToastUtils.show(e.getMessage());
                        }
                    });
        } else {
            //其他推送
            pushEntity.getOperate().checkPush(new CommonCallBackFailToast() {
                @Override
                public void onSuccess() {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                    notifyChange();
                    com.calvovo.module_remind.util.PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                    activity.finish();
                }

                @Override
                public void onFail(final String message) {
                    // The base callback's own failure handling runs first; here the loading is
                    // hidden, the message logged and the screen left open.
                    super.onFail(message);
                    if (mView != null) {
                        mView.hideLoading();
                    }
                    LogUtil.Log.e(TAG, message);
                }
            });
        }
    }

    /**
     * 按提醒方式振动或播放音乐
     */
    public void playRing(PushEntity pushEntity, Context context) {
        // Nothing plays without a push entity. The saved notice type selects 1 for vibration, 3
        // for music and 4 for both, and any other value stays silent. Any exception from the
        // preference or player is printed and swallowed.
        if (pushEntity != null) {
            try {
                int type = UserInfoPref.getInstance().getScheduleNoticeType();
                if (type == 1) {
                    vibrate(context);
                } else if (type == 3) {
                    playMusic(context);
                } else if (type == 4) {
                    vibrate(context);
                    playMusic(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放音乐
     */
    public void playMusic(Context context) {

        // The saved selection is JSON, and Gson returns null for a missing or empty string, which
        // falls back to the bundled push_notice sound. Type "1" names a raw resource in this
        // package; anything else is played from its URL.
        Type noticeType = new TypeToken<FoucesRingBean>() {
        }.getType();
        String pushSelelctMusic = UserInfoPref.getInstance().getPushSelelctMusic();
        FoucesRingBean noticeMusic = GsonUtils.getInstance().getGson().fromJson(pushSelelctMusic, noticeType);
        if (noticeMusic != null) {
            if ("1".equals(noticeMusic.getType())) {
                //预置音乐
                int resId = context.getResources().getIdentifier(noticeMusic.getLocalUrlResource(), "raw", context.getPackageName());
                AudioPlayer.getInstance(context).playRaw(resId, false, false);
            } else {
                AudioPlayer.getInstance(context).play(noticeMusic.getUrl(), false, false);
            }
        } else {
            AudioPlayer.getInstance(context).playRaw(R.raw.push_notice, false, false);
        }

    }

    public void vibrate(Context context) {
        // Because playback is stopped first, in playRing's type 4 the vibration cuts off any
        // current sound before the new music starts.
        AudioPlayer.getInstance(context).stop();
        AudioPlayer.getInstance(context).vibrate();
    }

    public void notifyChange(ScheduleEntity scheduleEntity) {
        EventActionBean scheduleUpdate = new EventActionBean();
        scheduleUpdate.setAction_key("event_key_schedule_update");
        scheduleUpdate.setAction_data("schedule_bean", scheduleEntity);
        EventBus.getDefault().post(scheduleUpdate);

        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");

        // the same event object is reused for the todo update
        scheduleUpdate.setAction_key("event_key_todo_update");
        scheduleUpdate.setAction_data("tododata_bean", scheduleEntity);
        EventBus.getDefault().post(scheduleUpdate);
    }

    public void notifyChange() {
        // Only this string is posted; no entity travels with it.
        EventBus.getDefault().post("batch_add_schedule");
    }
}
