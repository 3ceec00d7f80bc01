/*
 * Lets the user choose how notices for one applet alert them: vibrate, quiet, ring, or ring and
 * vibrate. The choice is stored as types 1 to 4 under the applet id in UserInfoPref, while the
 * chosen tone is a FoucesRingBean JSON string cached by PushNoticeUtils. Ring choices are taken
 * only when that string parses; otherwise a tone picker sheet opens. Each choice stores its type
 * and posts EVENT_KEY_FRESH_PUSH_RING, which refreshRing handles by re-reading the type and
 * resyncing the four buttons. setUpBtnSelected then redraws each button's check icon.
 */
package com.calvovo.module_user.ui.remind.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ARouterUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 应用通知
 */
public class OtherRemindActivity extends BaseTitleActivity {

    /**
     * The four choice buttons; their selected flags mark the shown notice type, drive the icon set
     * by setUpBtnSelected, and are read by onDestroy.
     */
    private TextView tvPushVibrate;
    private TextView tvPushQuiet;
    private TextView tvPushRing;
    private TextView tvPushRingAndVibrate;
    /**
     * The ring option's tap is handled on this row rather than on tvPushRing itself.
     */
    private LinearLayout llPushRing;
    /**
     * The applet whose settings are edited; getAppletId() as a string is the key for both the
     * stored notice type and the cached tone.
     */
    private AppLetList appLetList;

    private static final int PUSH_CODE = 0x01;
    private static final int FINISH_CODE = 0x02;


    @Override
    protected int generateLayout() {
        return R.layout.activity_system_notice;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.functions_notificationRingtone);
        // Registered here and unregistered in onDestroy; the click handlers rely on this
        // registration to receive their own EVENT_KEY_FRESH_PUSH_RING posts.
        EventBus.getDefault().register(this);
        Bundle bundle =  getIntent().getExtras();
        // The initial state is restored only when the extra is present; a present but null value
        // ends the screen with an exception.
        if(bundle.containsKey("extras_plan_data")){
            appLetList = (AppLetList) bundle.getSerializable("extras_plan_data");
            if(appLetList == null){
                throw new IllegalArgumentException("Applet 不能为空");
            }
        int noticeType = UserInfoPref.getInstance().getScheduleNoticeType(appLetList.getAppletId()+"");
        // For types 3 and 4 the button is selected only if the cached tone parses, and the tone's
        // title replaces the button text. Example: type 4 with an empty cache string leaves all
        // four buttons unselected, because Gson returns null for empty input.
        if(noticeType == 1){
            tvPushVibrate.setSelected(true);
            setUpBtnSelected(tvPushVibrate);
        }else if(noticeType == 2){
            tvPushQuiet.setSelected(true);
            setUpBtnSelected(tvPushQuiet);
        }else if(noticeType == 3){
            String cacheMusic = PushNoticeUtils.getCacheMusicByType(appLetList.getAppletId() + "");
            Type listType = new TypeToken<FoucesRingBean>() {
            }.getType();

            FoucesRingBean musicTile = GsonUtils.getInstance().getGson().fromJson(cacheMusic, listType);
            if(musicTile!=null) {
                tvPushRing.setSelected(true);
                tvPushRing.setText(musicTile.getTitle());
                setUpBtnSelected(tvPushRing);
            }
        }else if(noticeType ==4){
            String cacheMusic = PushNoticeUtils.getCacheMusicByType(appLetList.getAppletId() + "");
            Type listType = new TypeToken<FoucesRingBean>() {
            }.getType();
            FoucesRingBean musicTile = GsonUtils.getInstance().getGson().fromJson(cacheMusic, listType);
            if(musicTile!= null) {
                tvPushRingAndVibrate.setSelected(true);
                tvPushRingAndVibrate.setText(musicTile.getTitle());
                setUpBtnSelected(tvPushRingAndVibrate);
            }

        }

        }
    }

    @Override
    protected void setListenner() {
        tvPushVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if(tvPushVibrate.isSelected()) return;
                // Clearing both ring texts removes the shown tone title; the cached tone itself
                // stays until onDestroy.
                tvPushRing.setText("");
                tvPushRingAndVibrate.setText("");
                UserInfoPref.getInstance().putScheduleNoticeType(""+appLetList.getAppletId(),1);

                // @Subscribe without a thread mode delivers on the posting thread, so refreshRing
                // runs synchronously here and has already synced the buttons before the
                // setSelected calls below.
                EventBus.getDefault().post("EVENT_KEY_FRESH_PUSH_RING");
                tvPushVibrate.setSelected(true);
                tvPushQuiet.setSelected(false);
                tvPushRing.setSelected(false);
                tvPushRingAndVibrate.setSelected(false);
                setUpBtnSelected(tvPushVibrate);
                setUpBtnSelected(tvPushQuiet);
                setUpBtnSelected(tvPushRing);
                setUpBtnSelected(tvPushRingAndVibrate);
            }
        });
        tvPushQuiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if(tvPushQuiet.isSelected()) return;
                tvPushRing.setText("");
                tvPushRingAndVibrate.setText("");
                UserInfoPref.getInstance().putScheduleNoticeType(""+appLetList.getAppletId(),2);
                EventBus.getDefault().post("EVENT_KEY_FRESH_PUSH_RING");

                tvPushVibrate.setSelected(false);
                tvPushQuiet.setSelected(true);
                tvPushRing.setSelected(false);
                tvPushRingAndVibrate.setSelected(false);


                setUpBtnSelected(tvPushVibrate);
                setUpBtnSelected(tvPushQuiet);
                setUpBtnSelected(tvPushRing);
                setUpBtnSelected(tvPushRingAndVibrate);
            }
        });
        llPushRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A ring choice is stored only when the ring button is not yet selected and a
                // cached tone parses. Otherwise the picker sheet opens with the applet id as
                // PROGRAM_ID and ring_type 3. This includes a tap on the ring option while it is
                // already selected, so that tap is how its tone is changed.
                if(!PreventFastClickUtil.isNotFastClick()) return;
                String cacheMusic = PushNoticeUtils.getCacheMusicByType(appLetList.getAppletId()+"");
                Type listType = new TypeToken<FoucesRingBean>() {
                }.getType();
                FoucesRingBean musicTile = null;
                musicTile = GsonUtils.getInstance().getGson().fromJson(cacheMusic, listType);
                if (!tvPushRing.isSelected()&&musicTile != null) {
                    UserInfoPref.getInstance().putScheduleNoticeType("" + appLetList.getAppletId(), 3);
                    EventBus.getDefault().post("EVENT_KEY_FRESH_PUSH_RING");
                    tvPushVibrate.setSelected(false);
                    tvPushQuiet.setSelected(false);
                    tvPushRing.setSelected(true);
                    tvPushRingAndVibrate.setSelected(false);


                    setUpBtnSelected(tvPushVibrate);
                    setUpBtnSelected(tvPushQuiet);
                    setUpBtnSelected(tvPushRing);
                    setUpBtnSelected(tvPushRingAndVibrate);

                } else {
                    BaseBottomSheetFragment fragment = (BaseBottomSheetFragment) ARouterUtils.getFragment("/mine/music_select_new");
                    Bundle args = new Bundle();
                    args.putString("PROGRAM_ID", appLetList.getAppletId() + "");
                    args.putInt("ring_type", 3);
                    fragment.setArguments(args);
                    fragment.show(getSupportFragmentManager(), TAG);
                }
            }
        });
        tvPushRingAndVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Same rule as the ring row, but this stores type 4 and opens the picker with
                // ring_type 4.
                if(!PreventFastClickUtil.isNotFastClick()) return;
                String cacheMusic = PushNoticeUtils.getCacheMusicByType(appLetList.getAppletId()+"");
                Type listType = new TypeToken<FoucesRingBean>() {
                }.getType();
                FoucesRingBean musicTile = GsonUtils.getInstance().getGson().fromJson(cacheMusic, listType);
                if (!tvPushRingAndVibrate.isSelected() && musicTile != null) {
                    UserInfoPref.getInstance().putScheduleNoticeType("" + appLetList.getAppletId(), 4);
                    EventBus.getDefault().post("EVENT_KEY_FRESH_PUSH_RING");
                    tvPushVibrate.setSelected(false);
                    tvPushQuiet.setSelected(false);
                    tvPushRing.setSelected(false);
                    tvPushRingAndVibrate.setSelected(true);

                    setUpBtnSelected(tvPushVibrate);
                    setUpBtnSelected(tvPushQuiet);
                    setUpBtnSelected(tvPushRing);
                    setUpBtnSelected(tvPushRingAndVibrate);
                } else {
                    BaseBottomSheetFragment fragment = (BaseBottomSheetFragment) ARouterUtils.getFragment("/mine/music_select_new");
                    Bundle args = new Bundle();
                    args.putString("PROGRAM_ID", appLetList.getAppletId() + "");
                    args.putInt("ring_type", 4);
                    fragment.setArguments(args);
                    fragment.show(getSupportFragmentManager(), TAG);
                }
            }
        });
    }

    @Override
    protected void setUpViews() {

        tvPushVibrate = (TextView) findViewById(R.id.tv_push_vibrate);
        tvPushQuiet = (TextView) findViewById(R.id.tv_push_quiet);
        tvPushRing = (TextView) findViewById(R.id.tv_push_ring);
        tvPushRingAndVibrate = (TextView) findViewById(R.id.tv_push_ringAndVibrate);

        llPushRing = (LinearLayout) findViewById(R.id.ll_push_ring);


        // 设置状态栏文字颜色及图标为深色
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving while vibrate or quiet is selected empties this applet's cached tone, so a later
        // ring choice on this screen has to go through the picker again.
        if (tvPushVibrate.isSelected() || tvPushQuiet.isSelected()) {
            PushNoticeUtils.putCacheMusicByType("" + appLetList.getAppletId(), "");
        }
        EventBus.getDefault().unregister(this);
    }
  


    /**
     * 刷新铃声
     */
    @Subscribe
    public void refreshRing(String key) {
        // Only this exact string triggers a resync, and posts of it from any sender on the default
        // bus reach here.
        if ("EVENT_KEY_FRESH_PUSH_RING".equals(key)) {

            int noticeType = UserInfoPref.getInstance().getScheduleNoticeType(appLetList.getAppletId() + "");

            // Types 1 and 2 always set the selection. For 3 and 4, a missing or empty cached tone
            // leaves the buttons as they were; otherwise the button not chosen has its text
            // cleared, so only the active option shows a title. Any other stored value changes
            // only the icons.
            if(noticeType == 1){
                tvPushVibrate.setSelected(true);
                tvPushQuiet.setSelected(false);
                tvPushRing.setSelected(false);
                tvPushRingAndVibrate.setSelected(false);
            }else if(noticeType == 2){
                tvPushVibrate.setSelected(false);
                tvPushQuiet.setSelected(true);
                tvPushRing.setSelected(false);
                tvPushRingAndVibrate.setSelected(false);
            }else if(noticeType == 3){
                String cacheMusic = PushNoticeUtils.getCacheMusicByType(appLetList.getAppletId() + "");
                Type listType = new TypeToken<FoucesRingBean>() {
                }.getType();
                FoucesRingBean musicTile = GsonUtils.getInstance().getGson().fromJson(cacheMusic, listType);
                if (musicTile != null) {
                    tvPushVibrate.setSelected(false);
                    tvPushQuiet.setSelected(false);
                    tvPushRing.setSelected(true);
                    tvPushRingAndVibrate.setSelected(false);
                    tvPushRingAndVibrate.setText("");
                    tvPushRing.setText(musicTile.getTitle());
                }
            }else if(noticeType ==4){
                String cacheMusic = PushNoticeUtils.getCacheMusicByType(appLetList.getAppletId() + "");
                Type listType = new TypeToken<FoucesRingBean>() {
                }.getType();
                FoucesRingBean musicTile = GsonUtils.getInstance().getGson().fromJson(cacheMusic, listType);
                if (musicTile != null) {
                    tvPushVibrate.setSelected(false);
                    tvPushQuiet.setSelected(false);
                    tvPushRing.setSelected(false);
                    tvPushRingAndVibrate.setSelected(true);
                    tvPushRing.setText("");
                    tvPushRingAndVibrate.setText(musicTile.getTitle());
                }
            }

            // Icons are redrawn for all four buttons, because any of them may have changed
            // selection above.
            setUpBtnSelected(tvPushVibrate);
            setUpBtnSelected(tvPushQuiet);
            setUpBtnSelected(tvPushRing);
            setUpBtnSelected(tvPushRingAndVibrate);
        }

    }

    /**
     * Changing the selected flag does not change the drawable by itself, so every such change is
     * followed by this call, which swaps the right-hand icon between checked and unchecked.
     */
    private void setUpBtnSelected(TextView tv) {
        if (tv.isSelected()) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_click, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_unclick, 0);
        }
    }

}
