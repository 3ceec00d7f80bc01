/*
 * Lets the user choose how two kinds of alerts notify: the finish notice and the schedule push
 * notice, each with vibrate, quiet or a ringtone. Current choices come from UserInfoPref as
 * integer types (1 vibrate, 2 quiet, 3 or 4 ringtone), and the chosen ringtone is stored as
 * FoucesRingBean JSON. Tapping vibrate or quiet writes the type at once and clears the stored
 * music. Tapping a ring row opens a ringtone screen. refreshRing listens on EventBus for String
 * keys and re-reads the preferences to redraw the matching group, and setUpBtnSelected mirrors
 * each option's selected state as a check icon.
 */
package com.calvovo.module_user.ui.customization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.ringsetting.FinishRingActivity;
import com.calvovo.module_user.ui.ringsetting.PushRingSettingActivity;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 完成时通知
 */
public class FinishNoticeActivity extends BaseTitleActivity {
    /**
     * These are the finish-notice options. After a tap, exactly one of the three is marked
     * selected.
     */
    private TextView tvVibrate;
    private TextView tvQuiet;
    private TextView tvRing;
    /**
     * These are the schedule push options, kept mutually exclusive in the same way.
     */
    private TextView tvPushVibrate;
    private TextView tvPushQuiet;
    private TextView tvPushRing;
    private static final int PUSH_CODE = 1;
    private static final int FINISH_CODE = 2;
    /**
     * These rows open the ringtone screens when tapped; tvRing and tvPushRing have no click
     * listener of their own here.
     */
    private LinearLayout llRing;
    private LinearLayout llPushRing;
    private TextView tvRingAndVibrate;

    @Override
    protected int generateLayout() {
        return R.layout.activity_finish_notice;
    }

    @Override
    protected void setUpViews() {
        tvVibrate = findViewById(R.id.tv_vibrate);
        tvQuiet = findViewById(R.id.tv_quiet);
        tvRing = findViewById(R.id.tv_ring);
        tvPushVibrate = findViewById(R.id.tv_push_vibrate);
        tvPushQuiet = findViewById(R.id.tv_push_quiet);
        tvPushRing = findViewById(R.id.tv_push_ring);
        llRing = findViewById(R.id.ll_ring);
        llPushRing = findViewById(R.id.ll_push_ring);
        tvRingAndVibrate = findViewById(R.id.tv_ring_and_vibrate);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.functions_finishRingtone);
        // Registration stays active until onDestroy, so refreshRing still receives events while a
        // ringtone screen is on top.
        EventBus.getDefault().register(this);
        // Any value other than 1 to 4 leaves all three finish options unselected.
        int finishNoticeType = UserInfoPref.getInstance().getFinishNoticeType();
        if (finishNoticeType == 1) { //振动
            tvVibrate.setSelected(true);
            setUpBtnSelected(tvVibrate);
        } else if (finishNoticeType == 2) { //静音
            tvQuiet.setSelected(true);
            setUpBtnSelected(tvQuiet);
        } else if (finishNoticeType == 3 || finishNoticeType == 4) { //铃声 + 震动
            Type type = new TypeToken<FoucesRingBean>() {}.getType();
            String finishSelelctMusic = UserInfoPref.getInstance().getFinishSelelctMusic();
            // If the stored JSON parses to null, no finish option is marked even though the type
            // is 3 or 4.
            FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic, type);
            if (foucesRingBean != null) {
                tvRing.setSelected(true);
                tvRing.setText(foucesRingBean.getTitle());
                setUpBtnSelected(tvRing);
            }
        }
        // The push group uses the same type codes, read from its own preference keys.
        int scheduleNoticeType = UserInfoPref.getInstance().getScheduleNoticeType();
        if (scheduleNoticeType == 1) {
            tvPushVibrate.setSelected(true);
            setUpBtnSelected(tvPushVibrate);
        } else if (scheduleNoticeType == 2) {
            tvPushQuiet.setSelected(true);
            setUpBtnSelected(tvPushQuiet);
        } else if (scheduleNoticeType == 3 || scheduleNoticeType == 4) {
            String pushSelelctMusic = UserInfoPref.getInstance().getPushSelelctMusic();
            Type type = new TypeToken<FoucesRingBean>() {}.getType();
            FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(pushSelelctMusic, type);
            if (foucesRingBean != null) {
                tvPushRing.setSelected(true);
                tvPushRing.setText(foucesRingBean.getTitle());
                setUpBtnSelected(tvPushRing);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpDatas, so events stop reaching this destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListenner() {
        tvVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected does nothing, which avoids a
                // repeated write and event.
                if (tvVibrate.isSelected()) {
                    return;
                }
                tvVibrate.setSelected(true);
                tvQuiet.setSelected(false);
                tvRing.setSelected(false);
                setUpBtnSelected(tvVibrate);
                setUpBtnSelected(tvQuiet);
                setUpBtnSelected(tvRing);
                // Choosing vibrate drops any ringtone: the title is blanked and the stored music
                // cleared, so the next load will not show it.
                tvRing.setText("");
                UserInfoPref.getInstance().putFinishNoticeType(1);
                UserInfoPref.getInstance().putFinishSelectMusic("");
                // This lets listeners of the finish ring title refresh. refreshRing here ignores
                // the key, because it only handles EVENT_KEY_FRESH_PUSH_RING and
                // EVENT_KEY_FRESH_FINISH_RING.
                EventBus.getDefault().post("EVENT_KEY_FRESH_FINISH_RING_TITLE");
            }
        });
        tvQuiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvQuiet.isSelected()) {
                    return;
                }
                tvVibrate.setSelected(false);
                tvQuiet.setSelected(true);
                tvRing.setSelected(false);
                setUpBtnSelected(tvVibrate);
                setUpBtnSelected(tvQuiet);
                setUpBtnSelected(tvRing);
                tvRing.setText("");
                // Quiet stores type 2 with the same ringtone cleanup as vibrate.
                UserInfoPref.getInstance().putFinishNoticeType(2);
                UserInfoPref.getInstance().putFinishSelectMusic("");
                EventBus.getDefault().post("EVENT_KEY_FRESH_FINISH_RING_TITLE");
            }
        });
        llRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is selected or stored here; the ring option only changes when
                // refreshRing or setUpDatas reads the preferences.
                startActivitywithnoBundle(FinishRingActivity.class);
            }
        });
        tvPushVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvPushVibrate.isSelected()) {
                    return;
                }
                tvPushVibrate.setSelected(true);
                tvPushQuiet.setSelected(false);
                tvPushRing.setSelected(false);
                setUpBtnSelected(tvPushVibrate);
                setUpBtnSelected(tvPushQuiet);
                setUpBtnSelected(tvPushRing);
                tvPushRing.setText("");
                // Push choices write the type and clear the music but post no event, unlike the
                // finish group.
                UserInfoPref.getInstance().putScheduleNoticeType(1);
                UserInfoPref.getInstance().putPushSelectMusic("");
            }
        });
        tvPushQuiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvPushQuiet.isSelected()) {
                    return;
                }
                tvPushVibrate.setSelected(false);
                tvPushQuiet.setSelected(true);
                tvPushRing.setSelected(false);
                setUpBtnSelected(tvPushVibrate);
                setUpBtnSelected(tvPushQuiet);
                setUpBtnSelected(tvPushRing);
                tvPushRing.setText("");
                UserInfoPref.getInstance().putScheduleNoticeType(2);
                UserInfoPref.getInstance().putPushSelectMusic("");
            }
        });
        llPushRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(PushRingSettingActivity.class);
            }
        });
    }

    @Subscribe
    public void refreshRing(String refreshRing) {
        // Type 3 or 4 with music that parses to null falls through and keeps the previous push
        // selection.
        if ("EVENT_KEY_FRESH_PUSH_RING".equals(refreshRing)) {
            //日程通知提醒
            int scheduleNoticeType = UserInfoPref.getInstance().getScheduleNoticeType();
            if (scheduleNoticeType == 1) { //振动
                tvPushVibrate.setSelected(true);
                tvPushQuiet.setSelected(false);
                tvPushRing.setSelected(false);
            } else if (scheduleNoticeType == 2) {//静音
                tvPushVibrate.setSelected(false);
                tvPushQuiet.setSelected(true);
                tvPushRing.setSelected(false);
            } else if (scheduleNoticeType==3||scheduleNoticeType==4){
                String pushSelelctMusic = UserInfoPref.getInstance().getPushSelelctMusic();
                Type type = new TypeToken<FoucesRingBean>() {}.getType();
                FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(pushSelelctMusic, type);
                if (foucesRingBean != null) {
                    tvPushVibrate.setSelected(false);
                    tvPushQuiet.setSelected(false);
                    tvPushRing.setSelected(true);
                    tvPushRing.setText(foucesRingBean.getTitle());
                }

            }
            // The icons are redrawn after every branch, including when no type matched, so they
            // follow the current selected flags.
            setUpBtnSelected(tvPushVibrate);
            setUpBtnSelected(tvPushQuiet);
            setUpBtnSelected(tvPushRing);
        } else if ("EVENT_KEY_FRESH_FINISH_RING".equals(refreshRing)) {
            int finishNoticeType = UserInfoPref.getInstance().getFinishNoticeType();
            if (finishNoticeType == 1) {
                tvVibrate.setSelected(true);
                tvQuiet.setSelected(false);
                tvRing.setSelected(false);
            } else if (finishNoticeType == 2) {
                tvVibrate.setSelected(false);
                tvQuiet.setSelected(true);
                tvRing.setSelected(false);
            } else if (finishNoticeType == 3 || finishNoticeType == 4) { //铃声 + 震动
                Type type = new TypeToken<FoucesRingBean>() {}.getType();
                String finishSelelctMusic = UserInfoPref.getInstance().getFinishSelelctMusic();
                FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic, type);
                if (foucesRingBean != null) {
                    tvVibrate.setSelected(false);
                    tvQuiet.setSelected(false);
                    tvRing.setSelected(true);
                    tvRing.setText(foucesRingBean.getTitle());
                }
            }
            // The title event is re-sent after a finish refresh. This method ignores that key, so
            // the post cannot re-enter this branch.
            EventBus.getDefault().post("EVENT_KEY_FRESH_FINISH_RING_TITLE");
            setUpBtnSelected(tvVibrate);
            setUpBtnSelected(tvQuiet);
            setUpBtnSelected(tvRing);
        }
    }

    /**
     * Shows uc_icon_click at the end of the text when selected and uc_icon_unclick otherwise. Set
     * the selected flag first, because the icon reads the current state.
     */
    private void setUpBtnSelected(TextView textView) {
        if(textView.isSelected()){
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.uc_icon_click,0);
        }else{
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.uc_icon_unclick,0);
        }
    }
}
