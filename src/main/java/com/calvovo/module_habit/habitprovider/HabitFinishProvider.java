/*
 * Records or reverses a habit's completion for one day by posting to the server, then copies the
 * returned day state into the caller's HabitBean. finishHabit first rejects a null activity or
 * bean, and habits whose status is "complete" or "suspend", and reports each case through the
 * callback's onFail. It then builds a JSON body whose finishState is the inverse of the bean's
 * current day state, so the same call toggles a day between done and not done. On a successful
 * reply it plays a finish sound, writes the server's day info back into the bean, posts a refresh
 * event, may open a remark dialog, and starts a habit sync before calling onSuccess.
 */
package com.calvovo.module_habit.habitprovider;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IHabitFinishProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.widget.dialog.HabitFinishDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Registered under this route path so other modules can look up the IHabitFinishProvider
 * implementation by path instead of by class.
 */
@Route(path = "/habit/finish_provider")
public class HabitFinishProvider implements IHabitFinishProvider {
    /**
     * Nothing to set up, because the provider holds no fields and keeps no state between calls.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void finishHabit(boolean isTarget, FragmentActivity activity, DateTime curDateTime, final HabitBean habitDetailBean, String imgUrl, String remark, String dayFinishGoalActual, final CommonCallBack commonCallBack) {
        // Without an activity there is no context for the Retrofit client or for the dialog, so
        // the call stops before any request is built.
        if (activity == null) {
            if (commonCallBack != null) {
                commonCallBack.onFail("");
            }
            return;
        }
        if (habitDetailBean == null) {
            if (commonCallBack != null) {
                commonCallBack.onFail("");
            }
            return;
        }
        // A finished or paused habit cannot be clocked in, so these checks reject it locally with
        // a localized message and send no request.
        if ("complete".equals(habitDetailBean.getStatus())) {
            if (commonCallBack != null) {
                commonCallBack.onFail(BaseApplication.getStr(R.string.habit_finish_cannot_clockin));
            }
            return;
        }

        if ("suspend".equals(habitDetailBean.getStatus())) {
            if (commonCallBack != null) {
                commonCallBack.onFail(BaseApplication.getStr(R.string.habit_pause_cannot_clockin));
            }
            return;
        }
        Map<String, Object> bodyMap = new HashMap<>();
        // The day comes from curDateTime, so the caller chooses which day is toggled; it need not
        // be today.
        bodyMap.put("day", DateUtils.transformDate2YYYYMMdd(curDateTime));
        // Inverting the current state makes this a toggle: if finishState is false the request
        // marks the day done, and if true it undoes it. getDayFinishInfo() must be non-null at
        // this point.
        bodyMap.put("finishState", !habitDetailBean.getDayFinishInfo().finishState);

        if (habitDetailBean.getId() != null) {
            bodyMap.put("habitId", habitDetailBean.getId());
        }
        // Target check-ins also carry the photo, remark and actual amount, while a plain check-in
        // sends only the day, the state and the id.
        if (isTarget) {

            if (!TextUtils.isEmpty(imgUrl)) {
                bodyMap.put("imgUrl", imgUrl);
            } else {
                // Unlike remark and dayFinishGoalActual, imgUrl is always included for target
                // check-ins, with an empty value when none was given.
                bodyMap.put("imgUrl", "");
            }
            if (!TextUtils.isEmpty(remark)) {
                bodyMap.put("remark", remark);
            }

            if (!TextUtils.isEmpty(dayFinishGoalActual)) {
                bodyMap.put("dayFinishGoalActual", dayFinishGoalActual);
            }
        }
        HttpUtils.createRetrofit(activity, HabitAPIService.API.class)
                .addFinishHabit(GsonUtils.createJsonRequestBody(bodyMap))
                .subscribe(new BaseSubscriber<BaseResult<FinishRemarkBean>>() {

                    @Override
                    public void onNext(BaseResult<FinishRemarkBean> baseResult) {
                        // A null result, or one the server marks unsuccessful, goes to the failure
                        // branch.
                        if (baseResult != null && baseResult.isSuccessful()) {
                            PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                            if (habitDetailBean != null) {
                                // The state stored in the bean comes from the server's reply
                                // rather than the toggled request value, so the local copy matches
                                // what the backend saved.
                                boolean state = baseResult.getData().getDayFinishInfo().finishState;
                                habitDetailBean.setDayFinishInfo(baseResult.getData().getDayFinishInfo());
                                habitDetailBean.setFinishState(state);
                                // Listeners keyed on this string reload habit data, and the bean
                                // has already been updated when they run.
                                EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                                // The remark dialog opens only for a plain check-in that ended in
                                // the finished state, and only when the server reports remarks as
                                // open; target check-ins have already sent their remark.
                                if (!isTarget && habitDetailBean.isFinishState()) {//完成
                                    if (baseResult.getData().isFinishRemarkOpen()) {
                                        HabitFinishDialog habitFinishDialog = new HabitFinishDialog(activity);
                                        habitFinishDialog.show(habitDetailBean, curDateTime, baseResult.getData().getRemark());
                                    }
                                }
                            }
                            // The sync starts before the caller's onSuccess runs.
                            SyncHelperUtils.syncHabit();
                            if (commonCallBack != null) {
                                commonCallBack.onSuccess();
                            }
                        } else {
                            if (commonCallBack != null) {
                                if (baseResult != null) {
                                    commonCallBack.onFail(baseResult.getMsg());
                                } else {
                                    // Without a result there is no server message, so a generic
                                    // failure string is passed on instead.
                                    commonCallBack.onFail(BaseApplication.getStr(R.string.habit_opr_fail));
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (commonCallBack != null) {
                            // Request errors go to the callback and are also shown as a toast
                            // here.
                            commonCallBack.onFail(responeThrowable.message);
                        }
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }


}
