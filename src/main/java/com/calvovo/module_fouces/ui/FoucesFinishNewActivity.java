/*
 * Shows the summary of a finished focus session and lets the user rename it, delete it or add a
 * remark. initData reads the record and other extras from the intent and draws it at once through
 * setUpWidght, which fills the header and hands a timeline built by getFoucesFInishBean to the
 * recycler UI. loadFoucesDetail then fetches the server copy and draws again; records with id 0,
 * or a failed request, are drawn from focusServiceProvider.checkFocusAgain instead. Title, delete
 * and remark changes go to the server when the network is up and the record has a server id;
 * otherwise they are stored through focusServiceProvider.updateLocalData, and list screens are
 * told through EventBus string events. initData writes to the views bound in setUpViews and uses
 * the provider injected at the start of setUpDatas, and the remark is saved from the finish
 * override.
 */
package com.calvovo.module_fouces.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.InputWebViewUtil;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.BaseSingleEditDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.library.utils.TimeUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.PushBean;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.service.FoucesBackService;
import com.calvovo.module_fouces.ui.setting.FoucesNoticeActivity;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.itemview.RecycleViewItemUIFactory;
import com.calvovo.ui.itemview.RecycleViewUIType;
import com.calvovo.ui.itemview.fouces.finish.FoucesFinishBean;
import com.calvovo.ui.itemview.fouces.finish.FoucesFinishUIAPI;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.view.WaggleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * 专注结束
 */
public class FoucesFinishNewActivity extends BaseTitleActivity {
    private WaggleImageView mQcImgBg;
    private TextView titleText;
    private ImageView imSvgaimageview;
    private TextView tvTitle;
    private TextView tvLong;
    private TextView tv_time;
    private RecycleViewItemUIFactory recycleFactory;
    private ScheduleEntity scheduleEntity;
    private PushBean pushBean;
    /**
     * Filled by the generated ISyringe when ARouter inject runs in setUpDatas; it is null before
     * that, so nothing that calls the provider may run earlier.
     */
    @Autowired
    IFocusServiceProvider focusServiceProvider;
    /**
     * The record on screen, first taken from the intent and then replaced by the server copy in
     * loadFoucesDetail; the rename, delete and remark paths all act on this field. It stays null
     * when the intent has no FOUCES_FINISH_DATA, and then the more button does nothing.
     */
    private FoucesFinish foucesFinish;
    private TextView tvConfirm;
    private TextView tvShare;
    private EditText evRemark;
    private LinearLayout ll_bottom;
    private SoftKeyboardListener softKeyboardListener;
    private String mChangeInfo = "";
    /**
     * The remark text that finish() saves; it is taken from the edit box when the keyboard hides
     * and again in finish(), so text typed without hiding the keyboard is still saved.
     */
    private String mUpdateInfo = "";
    private boolean isFinish;
    /**
     * Set by every path that removes the record, so that updateRemark, run from finish(), does not
     * write the remark back onto a deleted record.
     */
    private boolean isDeleted;
    private ImageView btnMore;
    private IDialogObjectApi dialog;
    private String title;
    private FoucesFinishUIAPI<FoucesFinishBean> UIAPI;
    private ImageView focuesType;
    private NestedScrollView scrollView;


    @Override
    protected int generateLayout() {
        return R.layout.activity_fouces_finish_new;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    @Override
    protected void setUpDatas() {
        // Must come before initData, because loadFoucesDetail calls focusServiceProvider right
        // away for local records.
        ARouter.getInstance().inject(this);
        initData(getIntent());
        InputWebViewUtil.assistActivity(this);
    }

    /**
     * Stops FoucesBackService, then reads each known extra in turn. Each later extra overwrites
     * the title set by an earlier one, so the FOUCES_FINISH_DATA record wins: an alarm_clock bean
     * titled A together with a record titled B shows B. If every source leaves the title empty,
     * the no-title string is used.
     */
    private void initData(Intent intent) {
        FoucesBackService.stop(context);
        // Obtained before any record is read, because setUpWidght calls UIAPI.refreshData.
        UIAPI = (FoucesFinishUIAPI) recycleFactory.obtain(RecycleViewUIType.FOUCES_FINISH);
        if (intent.getExtras() != null && intent.getExtras().containsKey("BASE_BOOL_BEAN")) {
            isFromStatic = intent.getBooleanExtra("BASE_BOOL_BEAN", false);
        }
        if (intent.getExtras() != null && intent.getExtras().containsKey("alarm_clock")) {
            pushBean = intent.getExtras().getParcelable("alarm_clock");
            if (pushBean != null) {
                tvTitle.setText(pushBean.getTitle());
            }
        }

        if (intent.getExtras() != null && intent.getExtras().containsKey("schedule_bean")) {
            scheduleEntity = (ScheduleEntity) intent.getExtras().getSerializable("schedule_bean");
            if (scheduleEntity != null) {
                tvTitle.setText(scheduleEntity.getShorttitle());
            }
        }

        if (intent.getExtras() != null && intent.getExtras().containsKey("FOUCES_FINISH_DATA")) {
            foucesFinish = (FoucesFinish) intent.getExtras().getSerializable("FOUCES_FINISH_DATA");
            if (foucesFinish != null) {
                tvTitle.setText(foucesFinish.getTitle());
                // The intent copy is drawn first so the screen is filled at once; loadFoucesDetail
                // then replaces it with the fetched copy, or with the provider's result for local
                // records.
                setUpWidght(foucesFinish);
                loadFoucesDetail(foucesFinish);
            }
        }
        if (TextUtils.isEmpty(tvTitle.getText().toString())) {
            tvTitle.setText(R.string.focus_notitle);
        }
    }

    /**
     * Redraws every part of the screen from one record and is called again after every load, so it
     * must tolerate repeated calls: each call sets the texts again and replaces the title click
     * listener. The remark box is written only when the record has a remark, so typed text is not
     * cleared by an empty remark.
     */
    private void setUpWidght(FoucesFinish detail) {
        tvTitle.setText(detail.getTitle());
        if (TextUtils.isEmpty(tvTitle.getText().toString())) {
            tvTitle.setText(R.string.focus_notitle);
        }
        // The use time is formatted through TimeUtils.getFocusDisplayTime here; type 4 records
        // replace this text further down.
        tvLong.setText(getString(R.string.focus_multipleFocus_focusedTime) + ": " + TimeUtils.getFocusDisplayTime(detail.getUseTime()));
        DateTime startDate = DateUtils.transformYYYYMMddHHmm2Date(detail.getStartTime());
        DateTime endDate = DateUtils.transformYYYYMMddHHmm2Date(detail.getEndTime());
        // Both times are cut to the start of their day before comparing, so only the calendar day
        // counts. A session from 23:40 to 00:20 shows the start date and time, then the next-day
        // label before 00:20; a same-day session shows only the end HH:mm after the dash.
        if (startDate.withTimeAtStartOfDay().equals(endDate.withTimeAtStartOfDay())) {
            tv_time.setText(startDate.toString("yyyy/MM/dd HH:mm") + "-" + endDate.toString("HH:mm"));
        } else {
            tv_time.setText(startDate.toString("yyyy/MM/dd HH:mm") + "-" + getString(R.string.focus_multipleFocus_nextDay) + endDate.toString("HH:mm"));
        }
        if (!TextUtils.isEmpty(detail.getRemark())) {
            evRemark.setText(detail.getRemark());
        }
        // The type picks the icon: 1 countdown, 2 count, 4 lock, and any other value the tomato
        // icon.
        if (detail.getFocusType() == 1) {
            focuesType.setImageResource(R.drawable.focus_finish_countdown);
        } else if (detail.getFocusType() == 2) {
            focuesType.setImageResource(R.drawable.focus_finish_count);
        } else if (detail.getFocusType() == 4) {
            focuesType.setImageResource(R.drawable.focus_finish_lock);
            // For type 4 the duration line is rebuilt from the locked-mode string with the use
            // time as its argument, overriding the text set above.
            tvLong.setText(getString(R.string.focusDetails_lockedModeXmins,detail.getUseTime()));
        } else {
            focuesType.setImageResource(R.drawable.focus_finish_tomato);
        }
        List<FoucesFinishBean> list = getFoucesFInishBean(detail);

        UIAPI.refreshData(list);
        // Title editing is offered only for records whose type is not 4; type 4 records get no new
        // click listener here.
        if(detail.getFocusType() != 4) {
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final BaseSingleEditDialog baseSingleEditDialog = new BaseSingleEditDialog(context);
                baseSingleEditDialog.show();
                baseSingleEditDialog.setTitle(getResources().getString(R.string.focusSidebar_popupScreenSettings_edit));
                // The dialog limits the text length to 30 and is prefilled with the current header
                // title rather than the record's title.
                baseSingleEditDialog.setDefaultTextLenght(30);
                baseSingleEditDialog.setDefaultTextHint(getResources().getString(R.string.focus_multipleFocus_title));
                baseSingleEditDialog.setDefaultText(tvTitle.getText().toString());
                baseSingleEditDialog.setDefaultTextLines(30);
                baseSingleEditDialog.preformCLick();
                baseSingleEditDialog.setOnConfirmCLick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty title is refused with a toast and the dialog stays open, so the
                        // record is never renamed to an empty string.
                        if (TextUtils.isEmpty(baseSingleEditDialog.getEditText())) {
                            ToastUtils.show(getResources().getString(R.string.focus_statistics_detail_edit_title_hint));
                        } else {
                            baseSingleEditDialog.hideKeybord();
                            // The id comes from the record passed to setUpWidght, while
                            // loadUpdateTitle renames the foucesFinish field and updates the
                            // header.
                            if (detail != null) {
                                // 更新
                                loadUpdateTitle(detail.getId(), baseSingleEditDialog.getEditText(), baseSingleEditDialog);
                            }
                        }
                    }
                });
            }
        });
        }
    }

    @Override
    protected void setListenner() {
        // Registered on the activity and unregistered in onDestroy. A shown keyboard copies the
        // remark into mChangeInfo; a hidden keyboard copies it into mUpdateInfo, which finish()
        // later saves.
        softKeyboardListener = new SoftKeyboardListener().setmVisibilityListener(new SoftKeyboardListener.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible, int keyboardHeight) {
                if (isVisible) {
                    mChangeInfo = evRemark.getText().toString();
                } else {
                    mUpdateInfo = evRemark.getText().toString();
                }
            }
        }).registerActivityV2(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion needs a held record; the confirm button closes the dialog and passes
                // the id as text.
                if (foucesFinish != null) {
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.show();
                    commonDialog.setTitle(getResources().getString(R.string.focusDetails_deletedPop)).settvContentVisbility(View.GONE)
                            .setRightTitle(getResources().getString(R.string.focusDetails_deletedPop_deleted))
                            .setRightTextColor(Color.parseColor("#FFE95157"))
                            .setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    commonDialog.dismiss();
                                    // Concatenating with an empty string gives "0" for a record
                                    // with no server id, which loadFocusDelete treats as local
                                    // only.
                                    loadFocusDelete(foucesFinish.getId() + "");
                                }
                            });
                }
            }
        });

        // Like the back button, it only finishes the activity; the remark is saved by the finish
        // override, not here.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShare();
            }
        });

    }

    @Override
    public void finish() {
        KeyboardUtils.hideSoftInput(this);
        super.finish();
        mUpdateInfo = evRemark.getText().toString();
        updateRemark(foucesFinish);
        IFocusServiceProvider provider = (IFocusServiceProvider) ARouter.getInstance().build("/focus/servicec_provider").navigation();
        provider.checkTimingLock(getApplicationContext());
    }

    /**
     * Renders the whole scroll view onto the skin wallpaper drawable as one bitmap, then passes
     * the bitmap and a route path to ShareUtils.
     */
    private void onShare() {
        Drawable drawable = SkinCompatResources.getDrawable(context, R.drawable.zdy_app_wallpaper_02);
        Bitmap bitmap = ShotUtils.shotMesureNestedScrollView(null, null, scrollView, drawable);
        ShareUtils.doShare(FoucesFinishNewActivity.this, bitmap, "/focus/foucesactiivity");
    }

    private boolean isFromStatic = false;

    /**
     * A record with id 0 has no server copy, so the provider's checkFocusAgain result is drawn and
     * no request is made. Otherwise the detail is fetched by id behind a loading dialog. On error
     * the same local fallback is drawn. On success the fetched record replaces the field and takes
     * the local id of the record passed in, which keeps its link to local storage. An unsuccessful
     * result only hides the dialog and keeps the current screen.
     */
    private void loadFoucesDetail(final FoucesFinish foucesFinish) {
        if (foucesFinish.getId() == 0l) {
           setUpWidght(focusServiceProvider.checkFocusAgain(foucesFinish));
            return;
        }
        showLoadingDialog();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("id", foucesFinish.getId());

        HttpUtils.createRetrofit(context, FoucesAPIService.API.class)
                .foucesDetail(GsonUtils.createJsonRequestBody(mapParams))
                .subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        setUpWidght(focusServiceProvider.checkFocusAgain(foucesFinish));
                    }

                    @Override
                    public void onNext(BaseResult<FoucesFinish> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            FoucesFinish foucesFinish1 = result.getData();
                            if (foucesFinish1 != null) {
                                FoucesFinishNewActivity.this.foucesFinish = foucesFinish1;
                                foucesFinish1.setLocalId(foucesFinish.getLocalId());
                                setUpWidght(foucesFinish1);
                            }
                        }
                    }
                });
    }

    /**
     * The new title is set on the held record before any branch, so every path below stores the
     * renamed record. When offline, or when the id is 0, it is stored locally with status 2, the
     * dialog closes, the header shows the title and the refresh event is posted. Otherwise the
     * title goes to the server.
     */
    private void loadUpdateTitle(long id, final String title, final BaseSingleEditDialog baseSingleEditDialog) {
        // Kept only for the refused-result branch, which puts this title back on the record.
        final String oldTitle = foucesFinish.getTitle();
        foucesFinish.setTitle(title);

        if (!NetworkUtil.isNetworkAvailable()) {
            focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 2);
            if (baseSingleEditDialog != null) {
                baseSingleEditDialog.dismiss();
            }
            tvTitle.setText(title);
            EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_UPDATE_TITLE");
            return;
        }
        if (id == 0l) {
            focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 2);
            if (baseSingleEditDialog != null) {
                baseSingleEditDialog.dismiss();
            }
            tvTitle.setText(title);
            EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_UPDATE_TITLE");
            return;
        }
        showLoadingDialog();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("id", id);
        mapParams.put("title", title);

        HttpUtils.createRetrofit(context, FoucesAPIService.API.class)
                .updateTitle(GsonUtils.createJsonRequestBody(mapParams))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A failed request is handled like the offline case: the record is stored
                        // locally with status 2 and the screen shows the new title anyway.
                        hideLoadingDialog();
                        foucesFinish.setTitle(title);
                        focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 2);
                        if (baseSingleEditDialog != null) {
                            baseSingleEditDialog.dismiss();
                        }
                        tvTitle.setText(title);
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_UPDATE_TITLE");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            if (baseSingleEditDialog != null) {
                                baseSingleEditDialog.dismiss();
                            }
                            // Once the server accepts, the record is stored with status 5; the
                            // detail is then fetched again so the screen shows the server's copy.
                            focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 5);
                            tvTitle.setText(title);
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_UPDATE_TITLE");
                            if (foucesFinish != null) {
                                //刷新
                                loadFoucesDetail(foucesFinish);
                            }
                        } else {
                            // When the server refuses, a toast is shown and the held record gets
                            // its old title back. The dialog and the old title stay.
                            foucesFinish.setTitle(oldTitle);
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }


    /**
     * Offline or with id "0", the record is stored locally with status 4, marked deleted, the
     * delete event is posted and the activity closes. A failed request takes the same path. An
     * accepted request stores status 5 and closes.
     */
    private void loadFocusDelete(final String id) {

        if (!NetworkUtil.isNetworkAvailable()) {
            focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 4);
            isDeleted = true;
            EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_DELETE");
            context.finish();
            return;
        }
        if ("0".equals(id)) {
            focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 4);
            isDeleted = true;
            EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_DELETE");
            context.finish();
            return;
        }

        showLoadingDialog();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("id", id);

        HttpUtils.createRetrofit(context, FoucesAPIService.API.class)
                .focusdel(GsonUtils.createJsonRequestBody(mapParams))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 4);
                        isDeleted = true;
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_DELETE");
                        context.finish();
                    }

                    @Override

                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 5);
                            isDeleted = true;
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_DELETE");
                            context.finish();
                        } else {
                            ToastUtils.show(result.getMsg());
                            focusServiceProvider.updateLocalData(getApplicationContext(), foucesFinish, 4);
                        }
                    }
                });
    }

    /**
     * 更新备注
     */
    private void updateRemark(final FoucesFinish detail) {
        // Nothing is saved when there is no record or it was deleted; mUpdateInfo starts as an
        // empty string, so only an explicit null skips it.
        if (mUpdateInfo == null || detail == null || isDeleted) {
            return;
        }
        // The remark is set on the record before choosing a path, so the locally stored record and
        // the request both carry the new text.
        detail.setRemark(mUpdateInfo);
        // 无网状态,走本地存储
        if (!NetworkUtil.isNetworkAvailable()) {
            focusServiceProvider.updateLocalData(getApplicationContext(), detail, 1);
            focusServiceProvider.syncOfflineData(getApplicationContext());
            return;
        }
        // 需要进行备注重新更新
        if (detail.getId() > 0) {
            Map<String, Object> mapParams = new HashMap<>();
            mapParams.put("id", detail.getId());
            mapParams.put("remark", detail.getRemark());
            HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class)
                    .updateRemark(GsonUtils.createJsonRequestBody(mapParams))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // 更新失败数据到本地缓存
                            focusServiceProvider.updateLocalData(getApplicationContext(), detail, 3);

                        }

                        @Override
                        public void onNext(BaseResult result) {
                            focusServiceProvider.updateLocalData(getApplicationContext(), detail, 5);
                        }
                    });
        } else {
            // 当前记录为新建的，保存更新备注
            focusServiceProvider.updateLocalData(getApplicationContext(), detail, 1);
            focusServiceProvider.syncOfflineData(getApplicationContext());
        }
    }

    /**
     * Builds the timeline for the recycler UI: a start row, one row per event, then an end row; it
     * returns null for a null record. The minutes column counts down for type 1 and counts up for
     * the other types. For example, type 1 with full time 25 and an event at focus minute 10 shows
     * 15 on that row, while type 2 shows 10.
     */
    private List<FoucesFinishBean> getFoucesFInishBean(FoucesFinish foucesFinish) {
        // 这里组装时间和数据
        if (foucesFinish == null) {
            return null;
        }
        List<FoucesFinishBean> beans = new ArrayList<>();
        DateTime startDate = DateUtils.transformYYYYMMddHHmm2Date(foucesFinish.getStartTime());
        FoucesFinishBean bean = new FoucesFinishBean();
        bean.setTitle(getResources().getString(R.string.focus_singleFocus_start));
        bean.setFoucesType(foucesFinish.getFocusType());
        if (foucesFinish.getFocusType() == 1) {
            bean.setMinite(foucesFinish.getFullTime() + "");
        } else {
            bean.setMinite("0");
        }
        bean.setTime(startDate.toString("HH:mm"));
        beans.add(bean);
        boolean isFuseTimeEndTime = false;
        if (foucesFinish.getEventList() != null && foucesFinish.getEventList().size() > 0) {
            for (SuspendList suspendList : foucesFinish.getEventList()) {
                DateTime eventTime = DateUtils.transformYYYYMMddHHmm2Date(suspendList.getEventTime());
                FoucesFinishBean foucesFinishBean = new FoucesFinishBean();
                // Only the day of month is compared with the start; a different day adds the
                // next-day label on a second line.
                if (eventTime.getDayOfMonth() != startDate.getDayOfMonth()) {
                    foucesFinishBean.setTime(eventTime.toString("HH:mm") + "\n" + getResources().getString(R.string.focus_multipleFocus_nextDay));
                } else {
                    foucesFinishBean.setTime(eventTime.toString("HH:mm"));
                }
                foucesFinishBean.setTitle(suspendList.getContent());
                foucesFinishBean.setEventType(suspendList.getEventType());
                if (foucesFinish.getFocusType() == 1) {
                    foucesFinishBean.setMinite((foucesFinish.getFullTime() - StringUtils.getInteger(suspendList.getFocusMinute())) + "");
                } else {
                    foucesFinishBean.setMinite(suspendList.getFocusMinute());
                }
                foucesFinishBean.setFoucesType(foucesFinish.getFocusType());
                beans.add(foucesFinishBean);
            }
            // 最后两条事件时间相同时，按分钟差修正最后一条事件的时间
            if (foucesFinish.getFocusType() == 3 && foucesFinish.getEventList().size() >= 2) {
                SuspendList endList = foucesFinish.getEventList().get(foucesFinish.getEventList().size() - 1);
                SuspendList errorList = foucesFinish.getEventList().get(foucesFinish.getEventList().size() - 2);
                if (endList.getEventType().equals("3") && errorList.getEventType().equals("4")) {
                    if (endList.getEventTime() == errorList.getEventTime()) {
                        DateTime endTimeDate = DateUtils.transformYYYYMMddHHmm2Date(endList.getEventTime());
                        DateTime errorEventTime = DateUtils.transformYYYYMMddHHmm2Date(errorList.getEventTime());
                        int min = StringUtils.parseInt(endList.getFocusMinute()) - StringUtils.parseInt(errorList.getFocusMinute());
                        errorEventTime = errorEventTime.plusMinutes(min);
                        endList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(errorEventTime));
                        if (errorEventTime.getDayOfMonth() != startDate.getDayOfMonth()) {
                            beans.get(beans.size() - 1).setTime(errorEventTime.toString("HH:mm") + "\n" + getResources().getString(R.string.focus_multipleFocus_nextDay));
                        } else {
                            beans.get(beans.size() - 1).setTime(errorEventTime.toString("HH:mm"));
                        }
                        isFuseTimeEndTime = true;
                    }
                }
            }
        }
        DateTime endDate = null;
        // Without the correction the end row uses the record's end time; with it, the corrected
        // time of the last event.
        if (isFuseTimeEndTime && foucesFinish.getEventList() != null && foucesFinish.getEventList().size() > 0) {
            endDate = DateUtils.transformYYYYMMddHHmm2Date(foucesFinish.getEventList().get(foucesFinish.getEventList().size() - 1).getEventTime());
        } else {
            endDate = DateUtils.transformYYYYMMddHHmm2Date(foucesFinish.getEndTime());
        }
        // 添加一项
        FoucesFinishBean endFoucesFinishBean = new FoucesFinishBean();
        endFoucesFinishBean.setTitle(getString(R.string.focus_focusing_jieshu));
        endFoucesFinishBean.setFoucesType(foucesFinish.getFocusType());
        // For type 1 the end row shows the remaining minutes, so full time 25 and use time 18 give
        // 7; other types show the use time itself.
        if (foucesFinish.getFocusType() == 1) {
            endFoucesFinishBean.setMinite((foucesFinish.getFullTime() - foucesFinish.getUseTime()) + "");
        } else {
            endFoucesFinishBean.setMinite(foucesFinish.getUseTime() + "");
        }
        // The same day-of-month rule as for the event rows adds the next-day label to the end row.
        if (endDate.getDayOfMonth() != startDate.getDayOfMonth()) {
            endFoucesFinishBean.setTime(endDate.toString("HH:mm") + "\n" + getString(R.string.focus_multipleFocus_nextDay));
        } else {
            endFoucesFinishBean.setTime(endDate.toString("HH:mm"));
        }
        beans.add(endFoucesFinishBean);
        return beans;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in setListenner.
        softKeyboardListener.unregisterActivity(this);
    }

    /**
     * 专注结束提醒
     */
    private void foucesFnishNotice() {
        int noticeType = UserInfoPref.getInstance().getFoucesNoticeType();
        if (noticeType == FoucesNoticeActivity.RING) {
            // 声音
            FoucesAudioPlayer.getInstance(context).stopPlay();
            // 专注到时间
            String finishName = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            FoucesRingBean bean = GsonUtils.getInstance()
                    .getGson().fromJson(finishName, FoucesRingBean.class);
            if (bean == null) {
                FoucesAudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
            } else {
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    FoucesAudioPlayer.getInstance(context).play(bean.getUrl(), false, false);
                } else {
                    int resource = QcResourceUtil.getRawIdByName(context, bean.getLocalUrlResource());
                    AudioPlayer.getInstance(context).playRaw(resource, false, false);
                }
            }

        } else if (noticeType == FoucesNoticeActivity.VIBRATE) {
            // 震动
            PushNoticeUtils.vibrate(context, 1000L);
        } else if (noticeType == FoucesNoticeActivity.RING_AND_VIBRATE) {
            // 都选择
            String finishName = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            FoucesRingBean bean = GsonUtils.getInstance()
                    .getGson().fromJson(finishName, FoucesRingBean.class);
            if (bean == null) {
                FoucesAudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
            } else {
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    FoucesAudioPlayer.getInstance(context).play(bean.getUrl(), false, false);
                } else {
                    int resource = QcResourceUtil.getRawIdByName(context, bean.getLocalUrlResource());
                    AudioPlayer.getInstance(context).playRaw(resource, false, false);
                }
            }
            PushNoticeUtils.vibrate(context, 1000L);
        }
    }

    @Override
    protected void setUpViews() {
        titleText = (TextView) findViewById(R.id.title_text);

        imSvgaimageview = (ImageView) findViewById(R.id.im_svgaimageview);

        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvLong = (TextView) findViewById(R.id.tv_long);

        tv_time = (TextView) findViewById(R.id.tv_time);

        recycleFactory = (RecycleViewItemUIFactory) findViewById(R.id.recycle_factory);

        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        tvShare = (TextView) findViewById(R.id.tv_share);

        evRemark = (EditText) findViewById(R.id.ev_remark);

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        btnMore = (ImageView) findViewById(R.id.btn_more);
        focuesType = (ImageView) findViewById(R.id.focues_type);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        mQcImgBg = (WaggleImageView) findViewById(R.id.qc_img_bg);

    }





    @Override
    protected ResBean getDefaultResId() {
        return  new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean isNight) {
        mQcImgBg.setImageDrawable(drawable);
    }

    @Override
    protected String getAppId() {
        return "43";
    }
}
