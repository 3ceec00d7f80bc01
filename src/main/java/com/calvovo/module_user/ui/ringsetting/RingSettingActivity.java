/*
 * Shows the current alert choice for two reminder kinds, schedule reminders and task-completion
 * reminders, and each row opens its own settings screen. The label comes from the notice type
 * stored in UserInfoPref: vibrate and mute get fixed strings, and both ring types show the title
 * of the ring saved there as JSON. The activity registers with EventBus in setUpDatas and
 * unregisters in onDestroy. Between those two calls, refreshRing re-reads one row when a matching
 * string event is posted.
 */
package com.calvovo.module_user.ui.ringsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RingSettingActivity extends BaseTitleActivity {


    @Override
    protected int generateLayout() {
        return R.layout.activity_ring_setting2;
    }

    private LinearLayout pushLinear;
    //提醒管理下面两项属性
    private TextView tvPushRing;//(vibrata, sounds, ring)
    /**
     * These values are compared with the stored notice types. RING and RING_AND_VIBRATE show the
     * same thing, the selected ring's title.
     */
    public static final int VIBRATE = 1;//振动

    public static final int QUIET = 2; //静音
    public static final int RING = 3;//响铃
    public static final int RING_AND_VIBRATE = 4;//响铃并振动
    private LinearLayout noticeLinear;
    //	任务完成提醒管理下尾两项属性
    private TextView tvNoticeRing;

    @Override
    protected void setUpViews() {
        pushLinear = findViewById(R.id.push_linear);
        tvPushRing = findViewById(R.id.tv_push_ring);
        noticeLinear = findViewById(R.id.notice_linear);
        tvNoticeRing = findViewById(R.id.tv_notice_ring);

    }

    @Override
    protected void setUpDatas() {
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity and keeps calling refreshRing on it.
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.user_ring_setting_title);
        //设置text属性
        int scheduleNoticeType = UserInfoPref.getInstance().getScheduleNoticeType();
        if (scheduleNoticeType == VIBRATE) {
            tvPushRing.setText(getString(R.string.functions_vibrate));
        } else if (scheduleNoticeType == QUIET) {
            tvPushRing.setText(getString(R.string.functions_mute));
        } else if (scheduleNoticeType == RING || scheduleNoticeType == RING_AND_VIBRATE) {//响铃
            Type FoucesRingBeanType = new TypeToken<FoucesRingBean>() {
            }.getType();
            String pushSelelctMusic = UserInfoPref.getInstance().getPushSelelctMusic();
            // Gson returns null for a null or empty stored string, so with no saved ring the label
            // is left unchanged.
            FoucesRingBean pushFoucesRingBean = GsonUtils.getInstance().getGson().fromJson(pushSelelctMusic, FoucesRingBeanType);
            if (pushFoucesRingBean != null) {
                tvPushRing.setText(pushFoucesRingBean.getTitle());
            }
        }

        int finishNoticeType = UserInfoPref.getInstance().getFinishNoticeType();
        if (finishNoticeType == VIBRATE) {
            tvNoticeRing.setText(getString(R.string.functions_vibrate));
        } else if (finishNoticeType == QUIET) {
            tvNoticeRing.setText(getString(R.string.functions_mute));
        } else if (finishNoticeType == RING || finishNoticeType == RING_AND_VIBRATE) {//响铃 RING

            String finishSelelctMusic = UserInfoPref.getInstance().getFinishSelelctMusic();
            Type FoucesRingBeanType = new TypeToken<FoucesRingBean>() {
            }.getType();
            // Decoded the same way as the schedule ring, but from the separately stored
            // completion-ring JSON.
            FoucesRingBean finishFoucesRingBean = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic, FoucesRingBeanType);
            if (finishFoucesRingBean != null) {
                tvNoticeRing.setText(finishFoucesRingBean.getTitle());
            }

        }
    }

    @Override
    protected void setListenner() {
//提醒管理
        pushLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both rows open screens with no extras; those screens post the refresh events
                // handled in refreshRing.
                startActivitywithnoBundle(PushRingSettingActivity.class);
            }
        });
//任务完成提醒管理
        noticeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitywithnoBundle(FinishRingActivity.class);
            }
        });

    }

    private static final int LOADER_ID = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default bus. Only the two keys below act, each
     * refreshing just its own row, and any other string is ignored.
     */
    @Subscribe
    public void refreshRing(String message) {
        if ("EVENT_KEY_FRESH_PUSH_RING".equals(message)) {
            //设置text属性
            int scheduleNoticeType = UserInfoPref.getInstance().getScheduleNoticeType();
            if (scheduleNoticeType == VIBRATE) {
                tvPushRing.setText(getString(R.string.functions_vibrate));
            } else if (scheduleNoticeType == QUIET) {
                tvPushRing.setText(getString(R.string.functions_mute));
            } else if (scheduleNoticeType == RING || scheduleNoticeType == RING_AND_VIBRATE) {//响铃
                Type FoucesRingBeanType = new TypeToken<FoucesRingBean>() {
                }.getType();
                String pushSelelctMusic = UserInfoPref.getInstance().getPushSelelctMusic();
                FoucesRingBean pushFoucesRingBean = GsonUtils.getInstance().getGson().fromJson(pushSelelctMusic, FoucesRingBeanType);
                if (pushFoucesRingBean != null) {
                    tvPushRing.setText(pushFoucesRingBean.getTitle());
                }
            }
        } else if ("EVENT_KEY_FRESH_FINISH_RING".equals(message)){
            // Mirrors the completion-row logic from setUpDatas.
            int finishNoticeType = UserInfoPref.getInstance().getFinishNoticeType();
            if (finishNoticeType == VIBRATE) {
                tvNoticeRing.setText(getString(R.string.functions_vibrate));
            } else if (finishNoticeType == QUIET) {
                tvNoticeRing.setText(getString(R.string.functions_mute));
            } else if (finishNoticeType == RING || finishNoticeType == RING_AND_VIBRATE) {//响铃 RING

                String finishSelelctMusic = UserInfoPref.getInstance().getFinishSelelctMusic();
                Type FoucesRingBeanType = new TypeToken<FoucesRingBean>() {
                }.getType();
                FoucesRingBean finishFoucesRingBean = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic, FoucesRingBeanType);
                if (finishFoucesRingBean != null) {
                    tvNoticeRing.setText(finishFoucesRingBean.getTitle());
                }

            }
        }

    }
}
