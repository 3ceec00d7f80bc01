/*
 * Shows the end-of-focus screen. It alerts the user by sound, vibration or both according to a
 * stored preference, fetches a random line of text from the server dictionary, and titles the
 * screen from a PushBean or a ScheduleEntity passed in the intent. Those two fields decide what
 * the buttons do. The finish button either just closes or goes through setFinish, which signs a
 * schedule entity through a routed service and then posts home-refresh events. The again button
 * reopens FocusStartActivity carrying the same extra. mPushBean and scheduleEntity are set only in
 * setUpDatas and are read by the click handlers and the sign callback.
 */
package com.calvovo.module_fouces.ui.old;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.DictListBean;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.PushBean;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.setting.FoucesNoticeActivity;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class FoucesFinishActivity extends BaseTitleActivity {
    private TextView scheduleTitle;
    private TextView scheduleFinish;
    private TextView scheduleAgin;
    /**
     * Set from the "alarm_clock" extra. When non-null, the again button forwards it and the finish
     * button goes through setFinish.
     */
    private PushBean mPushBean;

    /**
     * Filled with a random dictionary text by loadFoucesFinishText. It keeps its layout text if
     * the request fails or returns no rows.
     */
    private TextView tv_finish_notice;

    /**
     * Set from the "schedule_bean" extra. Only this field makes setFinish sign anything, and its
     * type, children and ids drive the refresh and close logic in the sign callback.
     */
    private ScheduleEntity scheduleEntity;


    @Override
    protected int generateLayout() {
        return R.layout.activity_schedule_finish;
    }

    /**
     * Requires setUpViews to have run first, because the extras below are written into
     * scheduleTitle and scheduleFinish.
     */
    @Override
    protected void setUpDatas() {
        int type = UserInfoPref.getInstance().getFoucesNoticeType();//0仅声音，1仅震动，2震动+声音
        // A stored value that matches none of the three constants skips every branch, so the
        // screen shows with neither sound nor vibration.
        if (type == FoucesNoticeActivity.RING) {
            //仅仅播放声音
            AudioPlayer.getInstance(context).stopPlay();
            // Playback is stopped at once, but the finish sound starts only 1000 ms later through
            // the UI handler. The combined branch below does not call stopPlay first.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
                }
            }, 1000);

        } else if (type == FoucesNoticeActivity.VIBRATE) {
            //仅仅震动
            PushNoticeUtils.vibrate(context, 5000);
        } else if (type == FoucesNoticeActivity.RING_AND_VIBRATE) {
            //震动+声音
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
                }
            }, 1000);
            // Vibration starts immediately while the sound waits on the delayed runnable, so the
            // sound joins the vibration about a second in.
            PushNoticeUtils.vibrate(context, 5000);
        }
        // The text request runs whichever extras were passed.
        loadFoucesFinishText();
        // The two extras are checked independently. If both are present, the schedule_bean block
        // runs second and its short title overwrites the push title.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("alarm_clock")) {
            mPushBean = (PushBean) getIntent().getExtras().getParcelable("alarm_clock");
            if (mPushBean != null) {
                scheduleTitle.setText(mPushBean.getTitle());
                scheduleFinish.setText(R.string.focus_matterFinishedFocus_finished);
            }
        }
        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("schedule_bean")) {
            scheduleEntity = (ScheduleEntity) getIntent().getExtras()
                    .getSerializable("schedule_bean");
            if (scheduleEntity != null) {
                scheduleTitle.setText(scheduleEntity.getShorttitle());
                scheduleFinish.setText(R.string.focus_matterFinishedFocus_finished);
            }
        }
    }

    @Override
    protected void setListenner() {
        scheduleFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With neither extra there is nothing to sign, so an exit-notice event is posted
                // for any subscribers before the screen closes.
                if (mPushBean == null && scheduleEntity == null) {
                    EventBus.getDefault().post("event_key_exit_notice_dialog");
                    context.finish();
                } else {
                    setFinish();
                }
            }
        });

        scheduleAgin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The push bean is checked before the schedule entity, the reverse of the title
                // precedence in setUpDatas, so with both extras only the push bean is forwarded.
                // Each path passes its object under the same key it arrived with.
                if (mPushBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("alarm_clock", mPushBean);
                    startActivity(FocusStartActivity.class, bundle);
                    context.finish();
                } else if (scheduleEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("schedule_bean", scheduleEntity);
                    startActivity(FocusStartActivity.class, bundle);
                    context.finish();
                } else {
                    startActivitywithnoBundle(FocusStartActivity.class);
                    context.finish();
                }
            }
        });
    }

    @Override
    protected void setUpViews() {
        scheduleTitle = (TextView) findViewById(R.id.schedule_title);
        scheduleFinish = (TextView) findViewById(R.id.schedule_finish);
        scheduleAgin = (TextView) findViewById(R.id.schedule_agin);
        tv_finish_notice = (TextView) findViewById(R.id.tv_finish_notice);
    }

    /**
     * Signing happens only for a schedule entity, and then the activity closes from inside the
     * callback. Without a schedule entity it closes here.
     */
    private void setFinish() {
        if (scheduleEntity != null) {

            // The routed path is resolved at runtime and the result is cast to SignImpl. A path
            // that resolves to another type fails here with a ClassCastException.
            ScheduleImpl.SignImpl signImpl = (ScheduleImpl.SignImpl) ARouter.getInstance().build("/schedule/sign_entity_with_dialog").navigation();
            signImpl.signEntity(context, scheduleEntity, new CheckScheduleImpl() {
                // Inside this callback the parameter scheduleEntity shadows the field. The code
                // writes FoucesFinishActivity.this.scheduleEntity wherever it means the intent's
                // entity, and reads the parameter only for isChildTask.
                @Override
                public void refresh(int Code, ScheduleEntity scheduleEntity) {
                    // Only a code of 1 is handled. Any other code leaves the activity open and
                    // posts no event.
                    if (Code == 1) {
                        // For type 2, a child task whose sibling list is not all finished only
                        // posts the refresh events and leaves the screen open. isAllChildIsFinish
                        // also returns false for an empty sonlist, so that case stays open too.
                        // Otherwise the check below decides whether a sign dialog is shown, and
                        // the screen closes in both outcomes.
                        if (FoucesFinishActivity.this.scheduleEntity.getType() == 2) {
                            //重复待办
                            if (scheduleEntity.isChildTask() && !isAllChildIsFinish(FoucesFinishActivity.this.scheduleEntity)) {
                                /**
                                 * 刷新主页数据
                                 */
                                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                                EventActionBean eventActionBean1 = new EventActionBean("event_key_refresh_fouces_finish");
                                // The event carries the intent's entity, not the callback
                                // parameter, under the key schedule_bean.
                                eventActionBean1.setAction_data("schedule_bean", FoucesFinishActivity.this.scheduleEntity);
                                EventBus.getDefault().post(eventActionBean1);
                            } else {
                                ScheduleHelperUtils.scheduleIsAllFinishOnDay(FoucesFinishActivity.this.scheduleEntity.getFromId(), FoucesFinishActivity.this.scheduleEntity.getTodotime(), new CommonBooleanCallBack() {
                                    @Override
                                    public void callBack(boolean isShow) {
                                        // The two outcomes differ only in the dialog. Both post
                                        // the same two events and then close the screen.
                                        if (isShow) {
                                            ScheduleImpl.ShowSignDialogImpl imp = (ScheduleImpl.ShowSignDialogImpl) ARouter.getInstance().build("/schedule/repeat_sign_show_dialog").navigation();
                                            // The dialog is hosted by the activity second from the
                                            // end of the application's activity list. The guard
                                            // needs at least two entries; with fewer, the dialog
                                            // is skipped but the events and finish still happen.
                                            if (BaseApplication.getInstance().getAllActivitys() != null && BaseApplication.getInstance().getAllActivitys().size() - 2 >= 0)
                                                imp.showSignDialog((Context) BaseApplication.getInstance().getAllActivitys().get(BaseApplication.getInstance().getAllActivitys().size() - 2), new ScheduleModel(FoucesFinishActivity.this.scheduleEntity));

                                            /**
                                             * 刷新主页数据
                                             */
                                            EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");

                                            EventActionBean eventActionBean1 = new EventActionBean("event_key_refresh_fouces_finish");
                                            eventActionBean1.setAction_data("schedule_bean", FoucesFinishActivity.this.scheduleEntity);
                                            EventBus.getDefault().post(eventActionBean1);
                                            context.finish();
                                        } else {
                                            /**
                                             * 刷新主页数据
                                             */
                                            EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                                            EventActionBean eventActionBean1 = new EventActionBean("event_key_refresh_fouces_finish");
                                            eventActionBean1.setAction_data("schedule_bean", FoucesFinishActivity.this.scheduleEntity);
                                            EventBus.getDefault().post(eventActionBean1);
                                            context.finish();
                                        }
                                    }
                                });
                            }
                        } else {
                            // For non-repeating types, a child task posts the refresh events and
                            // closes only when every child in the intent entity's sonlist is
                            // finished. A non-child task always closes after posting.
                            if (scheduleEntity.isChildTask()) {
                                //子任务
                                /**
                                 * 刷新主页数据
                                 */
                                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                                EventActionBean eventActionBean1 = new EventActionBean("event_key_refresh_fouces_finish");
                                eventActionBean1.setAction_data("schedule_bean", FoucesFinishActivity.this.scheduleEntity);
                                EventBus.getDefault().post(eventActionBean1);
                                if (isAllChildIsFinish(FoucesFinishActivity.this.scheduleEntity)) {
                                    context.finish();
                                }
                            } else {

                                /**
                                 * 刷新主页数据
                                 */
                                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");

                                EventActionBean eventActionBean1 = new EventActionBean("event_key_refresh_fouces_finish");
                                eventActionBean1.setAction_data("schedule_bean", FoucesFinishActivity.this.scheduleEntity);
                                EventBus.getDefault().post(eventActionBean1);
                                context.finish();
                            }
                        }
                    }
                }
            });
        } else {
            context.finish();
        }
    }

    /**
     * Returns true only when sonlist is non-empty and no child has finishstate 0. A null or empty
     * list gives false. For states [1, 0, 1] the result is false, while [1, 2] gives true because
     * any nonzero state counts as finished. The loop checks every child without stopping early.
     */
    public boolean isAllChildIsFinish(ScheduleEntity schedule) {
        List<ScheduleEntity> sonList = schedule.getSonlist();
        if (sonList == null || sonList.size() == 0) {
            return false;
        }
        boolean isFinish = true;
        for (ScheduleEntity child : sonList) {
            if (child.getFinishstate() == 0)
                isFinish = false;
        }
        return isFinish;
    }

    /**
     * Requests the FocusText dictionary with the language fixed to zh_CN and shows one row chosen
     * at random.
     */
    private void loadFoucesFinishText() {
        Map map = new HashMap<>();
        map.put("dictKey", "FocusText");
        map.put("lang", "zh_CN");
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class)
                .sysDict(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<DictListBean>>() {
                    // Errors are ignored, leaving tv_finish_notice unchanged.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(BaseResult<DictListBean> data) {
                        // An unsuccessful result or missing data returns without touching the
                        // text.
                        if (!data.isSuccessful() || null == data || null == data.getData()) {
                            return;
                        }
                        List<DictListBean.DictBean> mDictBeans = data.getData().getRows();
                        // A null or empty rows list leaves the text as is. This check also
                        // guarantees the positive bound that nextInt requires.
                        if (null != mDictBeans && mDictBeans.size() > 0) {
                            Random random = new Random();
                            DictListBean.DictBean mDictBean =
                                    mDictBeans.get(random.nextInt(mDictBeans.size()));
                            tv_finish_notice.setText(mDictBean.getDictValue());
                        }
                    }
                });
    }
}
