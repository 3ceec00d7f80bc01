/*
 * Shows the summary of a finished focus session and lets the user either close it out or extend
 * it. setUpDatas reads the session record, schedule, tomato set and title from the intent extras,
 * fills the name, duration and time-span views, and fires the finish sound or vibration. The
 * finish button uploads the record and then opens FoucesFinishNewActivity. The more button opens a
 * minute picker for type 1 or a tomato-count picker for type 3, then uploads and restarts the
 * matching focus screen. sendStatic is the single upload path: offline or on any failure it stores
 * the record locally through focusServiceProvider, and once past its null check every path ends in
 * next.
 */
package com.calvovo.module_fouces.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.library.utils.TimeUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.clock.ClockFoucesActivity;
import com.calvovo.module_fouces.ui.countdown.FocusCountDownActivity;
import com.calvovo.module_fouces.ui.setting.FoucesNoticeActivity;
import com.calvovo.module_fouces.ui.tomato.TomotoFoucesActivity;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.view.WaggleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

@Route(path = "/focus/finish_one")
public class FoucesFinishOneActivity extends BaseTitleActivity {
    /**
     * Filled by ARouter.inject in setUpDatas; sendStatic uses it to save records locally, so
     * inject has to run before any upload can be triggered.
     */
    @Autowired
    IFocusServiceProvider focusServiceProvider;
    private TextView tvName;
    private TextView tvLong;
    private TextView tvTime;
    private TextView tvMore;
    private TextView imFinish;
    /**
     * Session record from the FOUCES_FINISH_DATA extra. When the intent lacks it, this stays null
     * and both buttons do nothing. It is updated in place with the server id or a localId before
     * being forwarded.
     */
    private FoucesFinish foucesFinish;
    private WaggleImageView mQcImgBg;

    @Override
    protected int generateLayout() {
        return R.layout.activity_fouces_finish_one;
    }

    /**
     * Options for restDialog, built by getTimeDatas in setUpDatas.
     */
    private List<String> restList = new ArrayList<>();
    /**
     * Sent as FOUCES_TIME when focusing again; it stays 25 unless the rest picker returns a key
     * that passes the numeric check.
     */
    private int foucesTime = 25;
    private IDialogObjectApi restDialog;
    /**
     * From the FOUCES_TOMOTO extra; forwarded to the tomato screen, and the tomato-count picker
     * only uploads when it is non-null.
     */
    private TomotoSet tomotoSet;
    private boolean aginFail = false;
    private String mTitleString;
    /**
     * From schedule_bean; when present, jumpFoucesAgin adds it to the bundle for the next focus
     * screen.
     */
    private ScheduleEntity scheduleEntity;

    @Override
    protected void setUpDatas() {
        // Must come first so focusServiceProvider is assigned before the user can reach
        // sendStatic.
        ARouter.getInstance().inject(this);
        // Clears the shared FoucesClockCacheUtil.jumpFinishFlag each time this screen sets up its
        // data.
        FoucesClockCacheUtil.jumpFinishFlag = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("FOUCES_AGIN_NET_FAIL")) {
                aginFail = extras.getBoolean("FOUCES_AGIN_NET_FAIL");
            }
            if (extras.containsKey("FOUCES_TOMOTO")) {
                tomotoSet = (TomotoSet) extras.getSerializable("FOUCES_TOMOTO");
            }
            if (extras.containsKey("title")) {
                mTitleString = extras.getString("title");
            }
            // getSerializable returns null for a missing key, which leaves foucesFinish null and
            // skips filling the summary views.
            FoucesFinish finishData = (FoucesFinish) extras.getSerializable("FOUCES_FINISH_DATA");
            foucesFinish = finishData;
            if (finishData != null) {
                // Name precedence: the record's title is set first, a schedule's short title then
                // overrides it, and finally an empty record title replaces either with
                // focus_notitle. So a schedule paired with an untitled record still shows the
                // no-title text.
                if (!TextUtils.isEmpty(foucesFinish.getTitle())) {
                    tvName.setText(foucesFinish.getTitle());
                }
                // focused duration
                tvLong.setText(getString(R.string.focus_multipleFocus_focusedTime) + ": " + TimeUtils.getFocusDisplayTime(foucesFinish.getUseTime()));
                // start time end time
                DateTime startTime = DateUtils.transformYYYYMMddHHmm2Date(foucesFinish.getStartTime());
                DateTime endTime = DateUtils.transformYYYYMMddHHmm2Date(foucesFinish.getEndTime());
                String timeText;
                // Only the day of month is compared. A 23:40 start with a 00:15 end on the next
                // day gives the start as yyyy/MM/dd HH:mm, a dash, the next-day label and the
                // end's hour and minute through DateUtils.getZeroInt. A same-day session omits the
                // label.
                if (startTime.getDayOfMonth() != endTime.getDayOfMonth()) {
                    timeText = startTime.toString("yyyy/MM/dd HH:mm") + "-" + getResources().getString(R.string.focus_multipleFocus_nextDay) + DateUtils.getZeroInt(endTime.getHourOfDay()) + ":" + DateUtils.getZeroInt(endTime.getMinuteOfHour());
                } else {
                    timeText = startTime.toString("yyyy/MM/dd HH:mm") + "-" + DateUtils.getZeroInt(endTime.getHourOfDay()) + ":" + DateUtils.getZeroInt(endTime.getMinuteOfHour());
                }
                tvTime.setText(timeText);
            }
            if (extras.containsKey("schedule_bean")) {
                ScheduleEntity scheduleData = (ScheduleEntity) extras.getSerializable("schedule_bean");
                this.scheduleEntity = scheduleData;
                if (scheduleData != null) {
                    tvName.setText(scheduleEntity.getShorttitle());
                }
            }
            if (foucesFinish != null && TextUtils.isEmpty(foucesFinish.getTitle())) {
                tvName.setText(R.string.focus_notitle);
            }
        }
        // Plays the sound and/or vibration from the user's notice setting before the picker lists
        // are built.
        foucesFnishNotice();
        restList = getTimeDatas();
        // Fills numList with "1" through "10", the choices offered by the tomato-count picker.
        for (int i = 1; i <= 10; i++) {
            numList.add(String.valueOf(i));
        }


    }

    @Override
    protected void setListenner() {
        // Only focus types 1 and 3 have an extension picker; type 2 or a null record ignores the
        // tap.
        tvMore.setOnClickListener(view -> {
            if (foucesFinish != null) {
                if (foucesFinish.getFocusType() == 1) {
                    showPickRestDialog();
                } else if (foucesFinish.getFocusType() == 3) {
                    showPickNumDialog();
                }
            }
        });
        imFinish.setOnClickListener(view -> {
            // Upload, then move on to FoucesFinishNewActivity rather than focusing again.
            sendStatic(true, false);
        });
    }

    /**
     * Uploads foucesFinish and then calls next, forwarding needFinish and agin unchanged so next
     * decides where to go. The finish button passes (true, false) and both pickers pass (false,
     * true).
     */
    private void sendStatic(boolean needFinish, boolean agin) {
        if (foucesFinish == null) return;
        // The cache is cleared before any upload attempt, so it is cleared even when the record
        // only lands in local storage.
        FoucesClockCacheUtil.clearCache();
        // Offline path: stores the record through focusServiceProvider with 1 as the third
        // argument and keeps a non-zero returned id as localId. It then navigates without any
        // network call.
        if (!NetworkUtil.isNetworkAvailable()) {
            long id = focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 1);
            if (id != 0) {
                foucesFinish.setLocalId(id);
            }
            next(needFinish, agin, foucesFinish);
            return;
        }
        // Hidden again in both onError and onNext before navigating. The remaining endpoint choice
        // is made in order: a non-zero repeatId sends the object to addMultiFocusRecord, otherwise
        // focusAdd gets a JSON body. For example, id 0 with repeatId 7 picks addMultiFocusRecord.
        showLoadingDialog();
        // a record that already has an id is added through the "focus again" endpoint
        (foucesFinish.getId() > 0
                ? HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAginAdd(GsonUtils.createJsonRequestBody(foucesFinish))
                : foucesFinish.getRepeatId() != 0
                ? HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).addMultiFocusRecord(foucesFinish)
                : HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAdd(GsonUtils.createJsonRequestBody(foucesFinish)))
                .subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
            // A request error saves the record locally exactly like the offline path, so the
            // session is kept and navigation still happens.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                hideLoadingDialog();
                long id = focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 1);
                if (id != 0) {
                    foucesFinish.setLocalId(id);
                }
                next(needFinish, agin, foucesFinish);
            }

            @Override
            public void onNext(BaseResult<FoucesFinish> result) {
                hideLoadingDialog();
                // A response that is not successful falls back to the same local save as onError,
                // so the user still moves on.
                if (result.isSuccessful()) {
                    aginFail = false;

                    // When both are non-null, the server's id, use time and focus count are copied
                    // into the local record, so the object passed to next carries the server's
                    // values.
                    FoucesFinish data = result.getData();
                    if (data != null && foucesFinish != null) {
                        foucesFinish.setId(data.getId());
                        foucesFinish.setUseTime(data.getUseTime());
                        foucesFinish.setFocusNum(data.getFocusNum());
                    }
                    // This event is posted only after a successful upload, never on the local-save
                    // paths.
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_WIDGET");
                    next(needFinish, agin, foucesFinish);

                } else {
                    long id = focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 1);
                    if (id != 0) {
                        foucesFinish.setLocalId(id);
                    }
                    next(needFinish, agin, foucesFinish);
                }
            }
        });
    }

    /**
     * Routing after an upload: agin takes priority over needFinish, and with both false nothing
     * happens and the screen stays open. The parameter shadows the field, but every call site
     * passes the field itself.
     */
    private void next(boolean needFinish, boolean agin, FoucesFinish foucesFinish) {
        if (agin) {
            jumpFoucesAgin();
        } else {
            if (needFinish) {
                Bundle bd = new Bundle();
                bd.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
                startActivity(FoucesFinishNewActivity.class, bd);
                context.finish();
            }
        }
    }

    /**
     * Restarts focusing with the same type: type 1 opens FocusCountDownActivity, type 2
     * ClockFoucesActivity, and any other type TomotoFoucesActivity with tomotoSet when present.
     * Both branches pass the record, foucesTime and a non-empty title; only the schedule branch
     * adds schedule_bean. foucesFinish is used without a null check, which holds because
     * sendStatic returns early when it is null.
     */
    private void jumpFoucesAgin() {
        // 再次专注
        if (scheduleEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("schedule_bean", scheduleEntity);
            bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
            // 25 unless the rest picker replaced it.
            bundle.putInt("FOUCES_TIME", foucesTime);
            if (!TextUtils.isEmpty(mTitleString)) {
                bundle.putString("title", mTitleString);
            }
            if (foucesFinish.getFocusType() == 1) {
                startActivity(FocusCountDownActivity.class, bundle);
            } else if (foucesFinish.getFocusType() == 2) {
                startActivity(ClockFoucesActivity.class, bundle);
            } else {
                if (tomotoSet != null) {
                    bundle.putSerializable("FOUCES_TOMOTO", tomotoSet);
                }
                startActivity(TomotoFoucesActivity.class, bundle);
            }
            context.finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
            bundle.putInt("FOUCES_TIME", foucesTime);
            if (!TextUtils.isEmpty(mTitleString)) {
                bundle.putString("title", mTitleString);
            }
            if (foucesFinish.getFocusType() == 1) {
                startActivity(FocusCountDownActivity.class, bundle);
            } else if (foucesFinish.getFocusType() == 2) {
                startActivity(ClockFoucesActivity.class, bundle);
            } else {
                if (tomotoSet != null) {
                    bundle.putSerializable("FOUCES_TOMOTO", tomotoSet);
                }
                startActivity(TomotoFoucesActivity.class, bundle);
            }
            context.finish();
        }
    }

    /////////////////////////////////////////////////
    ////////// 时间选择
    ////////////////////////////////////////////////
    private IDialogObjectApi tvValidityDialog;
    /**
     * Initial choice of the tomato-count picker; it starts at 3 and keeps the last confirmed value
     * for the next opening.
     */
    private int tomotoNum = 3;
    private ArrayList<String> numList = new ArrayList<>();

    /**
     * The dialog and its listener are created only on the first call and then reused; each show
     * passes the current list, selection and title again.
     */
    private void showPickNumDialog() {
        if (tvValidityDialog == null) {
            tvValidityDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER_NUM);
            tvValidityDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> value) {
                    if (value != null) {
                        tvValidityDialog.onDismiss();
                        // Keys come from numList, so the parsed count is between 1 and 10.
                        tomotoNum = Integer.parseInt(value.getKey());
                        // Without a tomato set, the chosen count is kept in tomotoNum, but nothing
                        // is uploaded and the screen stays.
                        if (tomotoSet != null) {
                            tomotoSet.setTomotoNum(tomotoNum);
                            sendStatic(false, true);
                        }
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
        tvValidityDialog.onShow(new INumListBean(tomotoNum, numList, "", getString(R.string.ui_individual)));
        tvValidityDialog.setTitle(getString(R.string.focus_FinishedFocus_extendTomato));
    }

    /**
     * Same build-once pattern as showPickNumDialog, but this picker always opens on 25 whatever
     * was chosen before.
     */
    private void showPickRestDialog() {
        if (restDialog == null) {
            restDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER_NUM);
            restDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> value) {
                    if (value != null) {
                        restDialog.onDismiss();
                        String key = value.getKey();
                        // A key that RegularUtil.isNumeric rejects keeps the previous foucesTime;
                        // the upload and restart happen either way. Leading zeros parse away, so
                        // "05" becomes 5.
                        if (RegularUtil.isNumeric(key)) {
                            foucesTime = Integer.parseInt(key);
                        }
                        sendStatic(false, true);
                    }
                }

                @Override
                public void onCancelClick() {
                }
            });
        }
        restDialog.onShow(new INumListBean(25, restList, "", getString(R.string.ui_minute2)));
        restDialog.setTitle(getString(R.string.focus_FinishedFocus_chooseProlongedTime));
    }


    /**
     * Static and built only on application-level objects, so it needs no activity instance. RING
     * stops current FoucesAudioPlayer playback and then plays the chosen sound. VIBRATE vibrates
     * with 1000 as the duration argument. RING_AND_VIBRATE plays the sound without stopping first
     * and then vibrates. Any other type does nothing.
     */
    public static void foucesFnishNotice() {
        int foucesNoticeType = UserInfoPref.getInstance().getFoucesNoticeType();
        if (foucesNoticeType == FoucesNoticeActivity.RING) {
            //声音
            FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).stopPlay();
            String foucesFinishSelelctMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            // Gson returns null for a null or empty stored string, which selects the bundled
            // fouces_finish sound.
            FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(foucesFinishSelelctMusic, FoucesRingBean.class);
            if (foucesRingBean == null) {
                FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).playRaw(R.raw.fouces_finish, false, false);
            } else {
                // A non-empty URL goes to FoucesAudioPlayer. Otherwise the local resource name is
                // resolved to a raw id and played through AudioPlayer, a different player.
                if (!TextUtils.isEmpty(foucesRingBean.getUrl())) {
                    String url = foucesRingBean.getUrl();
                    quickPlay(url);
                } else {
                    int rawIdByName = QcResourceUtil.getRawIdByName(BaseApplication.getInstance(), foucesRingBean.getLocalUrlResource());
                    quickPlay(rawIdByName);
                }

            }
        } else if (foucesNoticeType == FoucesNoticeActivity.VIBRATE) {
            //震动
            PushNoticeUtils.vibrate(BaseApplication.getInstance(), 1000);
        } else if (foucesNoticeType == FoucesNoticeActivity.RING_AND_VIBRATE) {
            //声音与震动
            String foucesFinishSelelctMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            // Same sound selection as the RING branch.
            FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(foucesFinishSelelctMusic, FoucesRingBean.class);
            if (foucesRingBean == null) {
                FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).playRaw(R.raw.fouces_finish, false, false);
            } else {
                if (!TextUtils.isEmpty(foucesRingBean.getUrl())) {
                    String url = foucesRingBean.getUrl();
                    quickPlay(url);
                } else {
                    int rawIdByName = QcResourceUtil.getRawIdByName(BaseApplication.getInstance(), foucesRingBean.getLocalUrlResource());
                    quickPlay(rawIdByName);
                }
            }
            PushNoticeUtils.vibrate(BaseApplication.getInstance(), 1000);
        }

    }

    /**
     * The String overload hands a URL to FoucesAudioPlayer.play, while the int overload below
     * plays a raw resource id through AudioPlayer.
     */
    private static void quickPlay(String pcmUrl) {
        FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).play(pcmUrl, false, false);
    }

    private static void quickPlay(int rawIdByName) {
        AudioPlayer.getInstance(BaseApplication.getInstance()).playRaw(rawIdByName, false, false);
    }

    /**
     * Builds "01", "05", "08", then 10 to 300 in steps of 5, which adds (300 - 10) / 5 + 1 = 59
     * more for 62 options in all. The first three keep their leading zero as text.
     */
    private List<String> getTimeDatas() {
        List<String> timeList = new ArrayList<>();
        timeList.add("01");
        timeList.add("05");
        timeList.add("08");
        for (int i = 10; i <= 5 * 60; i += 5) {
            timeList.add(String.valueOf(i));
        }
        return timeList;
    }


    /**
     * 判断所有子计划 是否完成
     */
    public boolean isAllChildIsFinish(ScheduleEntity entity) {
        // Returns false for a null or empty child list. Otherwise it returns true only when no
        // child has finishstate 0; for example, states 1 and 2 give true, while 1 and 0 give
        // false.
        List<ScheduleEntity> sonlist = entity.getSonlist();
        if (sonlist == null || sonlist.size() == 0) {
            return false;
        }
        boolean isFinish = true;
        for (ScheduleEntity scheduleEntity : sonlist) {
            if (scheduleEntity.getFinishstate() == 0) {
                isFinish = false;
            }
        }
        return isFinish;
    }

    @Override
    protected void setUpViews() {
        // These views must be assigned before setUpDatas writes into them.
        tvName = findViewById(R.id.tv_name);
        tvLong = findViewById(R.id.tv_long);
        tvTime = findViewById(R.id.tv_time);
        tvMore = findViewById(R.id.tv_more);
        imFinish = findViewById(R.id.im_finish);
        mQcImgBg = findViewById(R.id.qc_img_bg);
    }

    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean isImage) {
        // Puts the drawable supplied by the skin system into the background image view.
        mQcImgBg.setImageDrawable(drawable);
    }

    @Override
    protected String getAppId() {
        return "43";
    }
}
